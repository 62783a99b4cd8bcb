// Stand-in for FirebaseInstanceId (firebase-iid): the served client gets its token from Google's
// servers through the Google Play services app, which these machines lack, so its getToken()
// stays null. This one issues the push token on the device: a random one, kept in the app's
// private preferences until the app's data is cleared.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFERENCES = "firebase_instance_id";
    private static final String TOKEN = "token";
    private static FirebaseInstanceId instance;

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized String getToken() {
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            // Gives 32 hex digits, a random UUID without its dashes, from the first call on, while
            // the library's getToken() can return null until its servers answer.
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(TOKEN, token).apply();
        }
        return token;
    }
}
