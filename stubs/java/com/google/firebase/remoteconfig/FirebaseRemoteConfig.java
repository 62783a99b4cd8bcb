/*
 * Stand-in for Firebase Remote Config, which Maven Central does not serve. It keeps only the
 * calls the app makes: apply settings, fetch-and-activate, read a string. There is no config
 * server here, so a fetch activates no values and every key reads as "", which is what the real
 * client returns for a key it has no value for.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private final Map<String, String> activeValues = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * The result tells whether new values were activated; with no server it is always false.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        return value != null ? value : "";
    }
}
