package adsdk.core.base.impl.reward;

import android.content.Context;

/**
 * Plain stand-in for the ad SDK's rewarded ad manager that lets the app's code run. There is no
 * ad network here, so a load request never brings a rewarded ad.
 */
public class RewardAdManager {
    private static RewardAdManager instance;

    public static synchronized RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    public void loadRewardAD(Context context, int adSource, String adUnitId) {
    }
}
