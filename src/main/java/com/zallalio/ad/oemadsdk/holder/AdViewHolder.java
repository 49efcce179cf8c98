package com.zallalio.ad.oemadsdk.holder;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.formats.MediaView;
import com.zallalio.ad.oemadsdk.bean.NativeAdInfo;

/**
 * The views of one native ad layout. NativeAdView registers the asset views with the ad, then
 * hands the ad's fields to setAdInfo, which binds them into the views.
 */
public interface AdViewHolder {
    View getAdView();

    MediaView getMediaView(Context context);

    View getIconView();

    View getHeadlineView();

    View getBodyView();

    View getCallToActionView();

    void setAdInfo(NativeAdInfo adInfo);

    void destroy();
}
