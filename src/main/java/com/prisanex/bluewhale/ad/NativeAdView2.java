/*
 * Native ad view that inflates dialog_view_native_item and assigns the title, content, icon, media
 * and button fields it inherits from BaseNativeAdView to that layout's children. bindAd then fills
 * them from a NativeAdInfo: a missing icon, title or content becomes INVISIBLE, while the button
 * stays visible and shows "install" when the ad gives no label. Each field is null-checked before
 * use, so a layout without one of those ids binds the others.
 */
package com.prisanex.bluewhale.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adsdk.core.base.impl.nativead.BaseNativeAdView;

import com.bluewhale.wallpaper.R;
import com.zallalio.ad.oemadsdk.bean.NativeAdInfo;

public class NativeAdView2 extends BaseNativeAdView {
    public NativeAdView2(Context context) {
        // Inflating with a null parent and no attach means the root's layout_* attributes are not
        // applied until a container adds the view.
        super(LayoutInflater.from(context).inflate(R.layout.dialog_view_native_item, null, false));
        titleView = (TextView) rootView.findViewById(R.id.ad_title);
        contentView = rootView.findViewById(R.id.ad_content);
        iconView = rootView.findViewById(R.id.ad_icon);
        this.mediaView = rootView.findViewById(R.id.ad_media);
        ImageView adImageView = rootView.findViewById(R.id.ad_image);
        buttonView = rootView.findViewById(R.id.ad_button);
    }

    @Override
    public void bindAd(NativeAdInfo object, boolean forceRefresh) {
        // Made visible first so a view hidden by an earlier bind shows again when the new ad has
        // an icon.
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
            if (object.getIconDrawable() != null){
                iconView.setImageDrawable(object.getIconDrawable());
            }else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the ad layout does
                // not shift between ads.
                iconView.setVisibility(View.INVISIBLE);
            }
        }
        if (titleView != null) {
            if(!TextUtils.isEmpty(object.getTitle())){
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(object.getTitle());
            }else {
                titleView.setVisibility(View.INVISIBLE);
            }
        }
        if (contentView != null) {
            if(!TextUtils.isEmpty(object.getContent())){
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(object.getContent());
            }else {
                contentView.setVisibility(View.INVISIBLE);
            }
        }

        if (buttonView != null) {
            buttonView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(object.getButton())){
                buttonView.setText(object.getButton());
            }else {
                // Fallback label when the ad provides no button text.
                buttonView.setText("install");
            }
        }
    }
}
