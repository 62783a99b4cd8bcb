/*
 * Stand-in for Firebase Remote Config settings (see FirebaseRemoteConfig): built with the minimum
 * fetch interval the app sets, which matters only to a config server, and there is none here.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        /**
         * Unlike the library, which rejects a negative interval, this builder accepts one.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
