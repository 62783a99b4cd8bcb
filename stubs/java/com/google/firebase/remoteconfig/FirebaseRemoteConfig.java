/*
 * Stand-in for Firebase Remote Config, which Maven Central does not serve. It keeps only the
 * calls the app makes: apply settings, fetch-and-activate, read a string. There is no config
 * server here, so a fetch activates no values and every key reads as "", the value of a key that
 * has none.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    /**
     * With no server to fetch from, the settings change nothing.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * The result tells whether new values were activated; with no server it is always false.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return "";
    }
}
