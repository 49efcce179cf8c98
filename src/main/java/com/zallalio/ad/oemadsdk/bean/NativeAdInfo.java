/*
 * Flattens an ad into the plain texts and images a view holder shows: title, body, button text,
 * icon and large image. An AdMob UnifiedNativeAd fills the texts, icon drawable and icon URI; a
 * CustomAdInfo fills the texts and parses its icon and image URLs. Any field the source lacks
 * stays null.
 */
package com.zallalio.ad.oemadsdk.bean;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zallalio.ad.oemadsdk.config.CustomAdInfo;

public class NativeAdInfo {
    private String mTitle;
    private String mContent;
    private String mButton;
    private Drawable mIconDrawable;
    private Uri mIconUri;
    private Uri mImageUri;//原生大图

    /**
     * Any other type, or null, fails both tests and leaves every field null.
     */
    public NativeAdInfo(Object obj) {
        if (obj instanceof UnifiedNativeAd) {
            initAdmobInfo((UnifiedNativeAd) obj);
        }
        if (obj instanceof CustomAdInfo) {
            initCustomAd((CustomAdInfo) obj);
        }

    }

    public NativeAdInfo(UnifiedNativeAd unifiedNativeAd) {
        initAdmobInfo(unifiedNativeAd);
    }

    /**
     * Each text is converted only when non-null; the image URI is never set on this path.
     */
    private void initAdmobInfo(UnifiedNativeAd unifiedNativeAd) {
        CharSequence title = unifiedNativeAd.getHeadline();
        if (null != title) {
            mTitle = title.toString();
        }
        CharSequence content = unifiedNativeAd.getBody();
        if (null != content) {
            mContent = content.toString();
        }
        CharSequence button = unifiedNativeAd.getCallToAction();
        if (null != button) {
            mButton = button.toString();
        }
        // Both icon values come from the same image object.
        if (null != unifiedNativeAd.getIcon()) {
            mIconDrawable = unifiedNativeAd.getIcon().getDrawable();
            mIconUri = unifiedNativeAd.getIcon().getUri();
        }
    }

    /**
     * Texts are copied as they are, null included; a null or empty URL leaves its URI null instead
     * of being parsed. The icon drawable is never set on this path.
     */
    private void initCustomAd(CustomAdInfo custom) {
        this.mTitle = custom.title;
        this.mContent = custom.content;
        this.mButton = custom.button;
        if (!TextUtils.isEmpty(custom.iconUrl)) {
            this.mIconUri = Uri.parse(custom.iconUrl);
        }
        if (!TextUtils.isEmpty(custom.imageUrl)) {
            this.mImageUri = Uri.parse(custom.imageUrl);
        }
    }

    public String getButton() {
        return mButton;
    }

    public String getContent() {
        return mContent;
    }

    public Drawable getIconDrawable() {
        return mIconDrawable;
    }

    public Uri getIconUri() {
        return mIconUri;
    }

    public Uri getImageUri() {
        return mImageUri;
    }

    public String getTitle() {
        return mTitle;
    }
}
