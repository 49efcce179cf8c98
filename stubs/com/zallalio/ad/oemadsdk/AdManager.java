package c.e.a.a.e;

import android.content.Context;

/**
 * Plain stand-in for the ad SDK's entry point, named as the app calls it, that lets the app's code
 * run. There is no ad network here, so starting the SDK has nothing to connect to and an
 * interstitial request never brings an ad to show.
 */
public class b_2 {
    private static b_2 instance;

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /**
     * Starts the SDK for the given app id.
     */
    public void a(Context context, String appId) {
    }

    /**
     * Asks adSource for an interstitial ad with the given unit id.
     */
    public void a(Context context, int adSource, String adUnitId) {
    }
}
