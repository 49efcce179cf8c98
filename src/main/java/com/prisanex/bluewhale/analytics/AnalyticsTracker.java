/*
 * Sends Firebase Analytics events through one shared tracker, and creates the Firebase handle the
 * first time an event is logged. On that first call, getFirebaseAnalytics takes the handle from
 * the application context and sets device user properties on it. Both logEvent overloads go
 * through that getter, so the properties are set before any event is sent. Later calls reuse the
 * cached handle.
 */
package com.prisanex.bluewhale.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prisanex.bluewhale.WallpaperApplication;

import java.util.Locale;
import java.util.TimeZone;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Guards the lazy creation of firebaseAnalytics, so that when two threads log their first
     * event at once, only one creates the handle and sets the user properties.
     */
    private final Object lock = new Object();


    /**
     * Private, so instances come only from getInstance.
     */
    private AnalyticsTracker() {

    }

    private FirebaseAnalytics getFirebaseAnalytics() {
        synchronized (lock) {
            if (firebaseAnalytics == null) {
                // The context comes from the application class, so callers of logEvent never have
                // to supply one.
                Context ctx = WallpaperApplication.getAppContext();
                firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
                //country
                firebaseAnalytics.setUserProperty("x_country", Locale.getDefault().getCountry());

                //language
                firebaseAnalytics.setUserProperty("x_language", Locale.getDefault().getLanguage());

                //manufacturer
                firebaseAnalytics.setUserProperty("x_manufacturer", Build.MANUFACTURER);

                //time zone
                firebaseAnalytics.setUserProperty("x_time_zone", TimeZone.getDefault().getID());

                //screen info
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                // The size is sent as width "x" height in raw pixels. For example, 1080 by 2340
                // becomes "1080x2340".
                firebaseAnalytics.setUserProperty("x_screen_size", displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
                firebaseAnalytics.setUserProperty("x_screen_density_dpi", String.valueOf(displayMetrics.densityDpi));

                //network operator
                try {
                    // Any exception from this lookup is swallowed, such as a null service on a
                    // device without telephony. The other properties and later event logging still
                    // work.
                    String networkOperator = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
                    // A null or empty operator name leaves the property unset rather than storing
                    // a blank.
                    if (!TextUtils.isEmpty(networkOperator)) {
                        firebaseAnalytics.setUserProperty("x_network_operator", networkOperator);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        return firebaseAnalytics;
    }

    /**
     * Synchronized so that two threads cannot each create their own tracker.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void logEvent(@NonNull String event, @NonNull Bundle params) {
        getFirebaseAnalytics().logEvent(event, params);
    }

    public void logEvent(@NonNull String event) {
        // Sends the event with no parameters by passing an empty Bundle.
        logEvent(event, new Bundle());
    }
}
