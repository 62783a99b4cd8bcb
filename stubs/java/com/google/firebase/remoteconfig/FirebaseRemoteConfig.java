/*
 * Stand-in for Firebase Remote Config, which Maven Central does not serve. It keeps only the
 * calls the app makes: apply settings, fetch-and-activate, read a string. There is no config
 * server here, so a fetch brings no new values; activated values stay as they were (none at
 * first) and an unknown key reads as "", as in the real client.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private final Map<String, String> fetchedValues = new HashMap<>();
    private final Map<String, String> activeValues = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis = -1;

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Fetches unless the last fetch is younger than the minimum interval, then activates what was
     * fetched. The task's result tells whether the active values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis < 0
                || now - lastFetchMillis >= settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            lastFetchMillis = now;
        }
        boolean changed = !activeValues.equals(fetchedValues);
        activeValues.clear();
        activeValues.putAll(fetchedValues);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        return value != null ? value : "";
    }
}
