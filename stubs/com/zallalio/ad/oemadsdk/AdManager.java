package com.zallalio.ad.oemadsdk;

import android.content.Context;

/**
 * Plain stand-in for the ad SDK's entry point that lets the app's code run. There is no ad
 * network here, so starting the SDK has nothing to connect to and an interstitial request never
 * brings an ad to show.
 */
public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Starts the SDK for the given app id.
     */
    public void init(Context context, String appId) {
    }

    /**
     * Asks adSource for an interstitial ad with the given unit id.
     */
    public void loadInterstitialAD(Context context, int adSource, String adUnitId) {
    }
}
