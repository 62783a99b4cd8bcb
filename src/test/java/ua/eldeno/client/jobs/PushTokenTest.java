/*
 * Checks two paths by which the Firebase token reaches the server. In the first, the login screen
 * starts the registration service, whose run stores the token in Constants.GCMToken and marks it
 * sent, and the phone and SMS-password login then saves that token for the user. In the second, a
 * token-refresh event handled after login sends the token again, so the server's user record holds
 * it. Each test starts its own test server and stops it afterwards.
 */
package ua.eldeno.client.jobs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.LoginActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.service.gcm.RegistrationIntentServiceTaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push token: fetched for the login screen, sent with the login, sent again when it is refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    private static final String PHONE = "501234567";

    @Before
    public void start() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void stop() {
        TestSupport.stop();
    }

    @Test
    public void theLoginSendsTheTokenTheRegistrationServiceGot() {
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        LoginActivity login = TestSupport.start(LoginActivity.class);
        Intent registration = null;
        // Keeps the last explicit service intent and skips those with no component; if none was
        // explicit, registration stays null and the next line fails.
        for (Intent started : shadowOf(TestSupport.app()).getAllStartedServices()) {
            if (started.getComponent() != null) registration = started;
        }
        assertEquals(RegistrationIntentServiceTaxi.class.getName(), registration.getComponent().getClassName());
        // Robolectric only records started services, so the registration service is run by hand.
        TestSupport.startService(registration);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The service must leave the current instance token in the static Constants.GCMToken that
        // the login reads.
        assertEquals(token, Constants.GCMToken);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(TestSupport.app()).getBoolean("sentTokenToServer", false));

        ((TextView) login.findViewById(R.id.editTextPhoneNumber)).setText(PHONE);
        login.findViewById(R.id.paperButtonGetPassword).performClick();
        TestSupport.idle();
        // The server issues the SMS password for the full number, so the country code shown on
        // screen is put before the typed digits.
        String phone = ((TextView) login.findViewById(R.id.textViewCountryPhoneCode)).getText() + PHONE;
        ((TextView) login.findViewById(R.id.editTextPassword)).setText(TestSupport.server.smsPassword(phone));
        login.findViewById(R.id.buttonRectangleLogin).performClick();
        TestSupport.idle();
        // After login the same token must be saved with the user under USER_GCM_TOCEN.
        assertEquals(token, TestSupport.app().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE)
                .getString(Constants.USER_GCM_TOCEN, ""));
    }

    @Test
    public void aRefreshedTokenReachesTheServer() {
        TestSupport.login(PHONE);
        // The refresh event goes to the service TestSupport resolves for the instance-id action;
        // running it should send the token again.
        TestSupport.startService(TestSupport.serviceFor("com.google.firebase.INSTANCE_ID_EVENT"));

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, Constants.GCMToken);
        String phone = TestSupport.app().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE).getString(Constants.USER_PHONE, "");
        // Logs in again with the stored phone and password but an empty token; since this call
        // sends none, the token then found in Constants.userData must come from the server's
        // record.
        assertEquals(Constants.STATUS_CODE, JsonClient.userAutorisation(phone,
                TestSupport.app().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE).getString(Constants.USER_PASSWORD, ""), ""));
        assertEquals(token, Constants.userData.getGcmTokens());
    }
}
