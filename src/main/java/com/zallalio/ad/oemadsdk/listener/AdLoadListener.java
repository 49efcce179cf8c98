package com.zallalio.ad.oemadsdk.listener;

/**
 * Told the outcome of one ad load: the ad object (an AdMob native ad or a custom ad) with its id,
 * or a failure message.
 */
public interface AdLoadListener {
    void onAdLoaded(Object ad, String adId);

    void onFailure(String msg);
}
