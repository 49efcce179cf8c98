package com.google.firebase.remoteconfig;

/**
 * Plain stand-in for Firebase Remote Config's settings. Nothing turns developer mode on, so it
 * stays at its default, off.
 */
public class FirebaseRemoteConfigSettings {
    public boolean isDeveloperModeEnabled() {
        return false;
    }
}
