/*
 * Forwards a refreshed FCM instance-id token. The token is always placed in Constants.GCMToken.
 * When it is non-null and a user id is stored, it is also saved in preferences and sent by
 * re-posting the whole stored profile through JsonClient.editUserProfile on a background
 * AsyncTask.
 */
package ua.eldeno.client.service.fcm;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import ua.eldeno.client.Constants;
import ua.eldeno.client.client.JsonClient;

public class InstanceIDListenerServiceTaxi extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("OptimalTaxi", "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    // The login sends Constants.GCMToken, every profile save the stored USER_GCM_TOCEN
    private void sendRegistrationToServer(String token) {
        // Set before the checks, so even a null token or a missing user still updates
        // Constants.GCMToken.
        Constants.GCMToken = token;
        final SharedPreferences preferences = getSharedPreferences(Constants.APP_PREFERENCES, MODE_PRIVATE);
        if (token == null || preferences.getString(Constants.USER_ID, "").equals("")) {
            return;
        }
        // apply writes to disk later but updates the in-memory preferences at once, so the read in
        // doInBackground already sees the new token.
        preferences.edit().putString(Constants.USER_GCM_TOCEN, token).apply();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // editUserProfile takes the full profile, so every stored field is sent again,
                // with "" for any that is not saved.
                JsonClient.editUserProfile(preferences.getString(Constants.USER_ID, ""), preferences.getString(Constants.USER_PASSWORD, ""),
                        preferences.getString(Constants.USER_NAME, ""), preferences.getString(Constants.USER_LANG, ""),
                        preferences.getString(Constants.USER_CITY, ""), preferences.getString(Constants.USER_ADVERT, ""),
                        preferences.getString(Constants.USER_GCM_TOCEN, ""), preferences.getString(Constants.USER_PAY_TYPE, ""),
                        preferences.getString(Constants.USER_EMAIL, ""), preferences.getString(Constants.USER_BIRTHDAY, ""));
                return null;
            }
        }.execute();
    }
}
