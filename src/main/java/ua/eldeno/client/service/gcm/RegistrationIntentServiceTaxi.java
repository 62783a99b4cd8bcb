/*
 * Runs once per start intent on the IntentService worker thread, so the token read stays off the
 * main thread. The service stops itself when its queue is empty.
 */
package ua.eldeno.client.service.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;

import ua.eldeno.client.Constants;

/**
 * Started by LoginActivity. Reads the push token into Constants.GCMToken, where the login reads
 * it to send it with the authorisation, marks it in the default preferences (SENT_TOKEN_TO_SERVER)
 * and broadcasts REGISTRATION_COMPLETE locally. With no token yet the mark is false.
 */
public class RegistrationIntentServiceTaxi extends IntentService {

    public RegistrationIntentServiceTaxi() {
        super("RegistrationIntentServiceTaxi");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("OptimalTaxi", "RegistrationIntentServiceTaxi, token = " + token);
        // A null token leaves any earlier Constants.GCMToken in place instead of clearing it.
        if (token != null) {
            Constants.GCMToken = token;
        }
        // apply() updates the in-memory preferences at once, so a receiver of the broadcast below
        // already sees the flag.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(PreferencesGcmTaxi.SENT_TOKEN_TO_SERVER, token != null).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(PreferencesGcmTaxi.REGISTRATION_COMPLETE));
    }
}
