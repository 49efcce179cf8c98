package com.google.firebase.remoteconfig;

/**
 * Plain stand-in for Firebase Remote Config's info object: only the settings it carries.
 */
public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings();

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
