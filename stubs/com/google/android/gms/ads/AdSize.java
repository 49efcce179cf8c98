package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for the Google Mobile Ads banner size, in dp.
 */
public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The full given width at the standard banner height of 50 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
