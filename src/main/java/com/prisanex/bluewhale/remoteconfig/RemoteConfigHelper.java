/*
 * Wraps Firebase Remote Config behind a lazily created singleton. init starts FirebaseApp at most
 * once per helper. fetchConfig gets the Remote Config instance, starts a fetch, and activates the
 * result if it succeeds. getBoolean returns the caller's default until fetchConfig has run. Calls
 * are expected in the order init, fetchConfig, then getBoolean.
 */
package com.prisanex.bluewhale.remoteconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigHelper {
    private static RemoteConfigHelper instance;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Stops later init calls from calling FirebaseApp.initializeApp again.
     */
    private boolean initialized = false;

    public static RemoteConfigHelper getInstance() {
        if (instance == null) {
            instance = new RemoteConfigHelper();
        }
        return instance;
    }

    public void init(@NonNull Context context) {
        if (initialized) {
            return;
        }
        FirebaseApp.initializeApp(context);
        initialized = true;
    }

    public void fetchConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // In developer mode the cache expires at once so the config is fetched from the server; otherwise after 1 hour
        long cacheExpiration = remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 3600;

        Task<Void> fetchTask = remoteConfig.fetch(cacheExpiration);

        fetchTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Only a successful fetch is activated. On failure, whatever values were already
                // active stay in use.
                if (task.isSuccessful()) {
                    // apply the fetched config values
                    remoteConfig.activateFetched();
                }
            }
        });

        // Failures are ignored here; the only effect is that nothing gets activated.
        fetchTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Null until fetchConfig has run, so calls made earlier get the caller's default.
        if (remoteConfig == null) {
            return defaultValue;
        } else {
            return remoteConfig.getBoolean(key);
        }
    }
}
