package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

/**
 * Plain stand-in for Firebase Remote Config that lets the app's code run. There is no remote
 * config server, so every fetch fails, nothing is ever activated and each key keeps its default.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forException(new FirebaseException("No remote config server to fetch from"));
    }

    /**
     * Returns whether fetched values were activated; no fetch ever succeeds here.
     */
    public boolean activateFetched() {
        return false;
    }

    /**
     * No default was set and nothing was fetched, so every key reads as false.
     */
    public boolean getBoolean(String key) {
        return false;
    }
}
