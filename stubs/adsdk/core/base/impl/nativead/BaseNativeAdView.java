package adsdk.core.base.impl.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.zallalio.ad.oemadsdk.bean.NativeAdInfo;
import com.zallalio.ad.oemadsdk.holder.AdViewHolder;

/**
 * Stands in for the ad SDK's native ad holder: a root view whose asset views a subclass finds and
 * fills in bindAd.
 */
public abstract class BaseNativeAdView implements AdViewHolder {
    protected View rootView;
    protected TextView titleView;
    protected TextView contentView;
    protected ImageView iconView;
    protected MediaView mediaView;
    protected TextView buttonView;

    public BaseNativeAdView(View rootView) {
        this.rootView = rootView;
    }

    public abstract void bindAd(NativeAdInfo adInfo, boolean forceRefresh);

    @Override
    public View getAdView() {
        return rootView;
    }

    @Override
    public MediaView getMediaView(Context context) {
        return mediaView;
    }

    @Override
    public View getIconView() {
        return iconView;
    }

    @Override
    public View getHeadlineView() {
        return titleView;
    }

    @Override
    public View getBodyView() {
        return contentView;
    }

    @Override
    public View getCallToActionView() {
        return buttonView;
    }

    /**
     * Each ad handed over is a new one, so every view is refreshed.
     */
    @Override
    public void setAdInfo(NativeAdInfo adInfo) {
        bindAd(adInfo, true);
    }

    /**
     * The holder keeps nothing beyond its views, which go with their parent.
     */
    @Override
    public void destroy() {
    }
}
