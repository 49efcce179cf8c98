package com.zallalio.ad.oemadsdk.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zallalio.ad.oemadsdk.listener.AdLoadListener;

/**
 * Plain stand-in for the ad SDK's native ad loader that lets the app's code run. There is no ad
 * network here, so every load answers on the main thread that no ad came; destroy drops answers
 * still pending.
 */
public class NativeAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * No ad ever comes, so there is no AdChoices logo to place.
     */
    public void setAdChoicesPlacement(int adChoicesPlacement) {
    }

    public void loadAd(Context context, int adSource, final String adId, final AdLoadListener listener, boolean isForceUpdate) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure("No ad for " + adId);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
