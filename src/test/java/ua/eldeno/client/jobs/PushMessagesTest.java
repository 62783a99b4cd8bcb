/*
 * Drives the app's FCM messaging service directly with hand-built RemoteMessage bundles and checks
 * what each message type produces: a posted notification, the screen its tap intent targets,
 * activities started at once, and the delivered flag the test server records. login() starts the
 * server, logs in, and builds the service once into fcm. push() assembles a bundle, calls
 * onMessageReceived and idles, so the test can assert straight after it. notification() demands
 * exactly one shown notification on an existing channel, so a test that posts again first clears
 * the manager with cancelAll() or expects the new post to leave only one shown.
 */
package ua.eldeno.client.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.CarNotFoundActivity;
import ua.eldeno.client.activities.DialogRatingTrip;
import ua.eldeno.client.activities.MessageActivity;
import ua.eldeno.client.activities.RatingTripActivity;
import ua.eldeno.client.activities.SearchAutoActivity;
import ua.eldeno.client.activities.SearchDetailActivity;
import ua.eldeno.client.service.fcm.FcmListenerServiceTaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages as FCM hands them to the app's messaging service, for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * The service under test, built with the messaging-event intent; every push calls its
     * onMessageReceived directly rather than going through a broadcast.
     */
    private FcmListenerServiceTaxi fcm;
    /**
     * The logged-in user's id, read from prefs after login; the server keys its message records by
     * it, so every delivered check passes it.
     */
    private String userId;

    @Before
    public void login() throws Exception {
        // The server must be running before login, which talks to it.
        TestSupport.startServer();
        TestSupport.login("501234567");
        userId = preferences().getString(Constants.USER_ID, "");
        Intent event = TestSupport.serviceFor("com.google.firebase.MESSAGING_EVENT");
        // create() runs the service's onCreate and get() hands back the instance, so tests can
        // call its handler themselves.
        fcm = Robolectric.buildService(FcmListenerServiceTaxi.class, event).create().get();
    }

    @After
    public void stop() {
        TestSupport.stop();
    }

    @Test
    public void aMessageShowsANotificationThatOpensTheMessagesAndIsReportedDelivered() {
        // The message is created on the server first so the push can carry a real id; the
        // delivered flag on that server record is the proof that the app reported it.
        String id = TestSupport.server.sendMessage(userId, "1", "Free ride on Sunday");
        push("Taxi news", "Free ride on Sunday", "msg_type", "1", "id", id);

        Notification notification = notification();
        assertEquals("Taxi news", notification.extras.getString(Notification.EXTRA_TITLE));
        // Starting the tap intent must also succeed, not just name MessageActivity.
        TestSupport.start(opens(notification, MessageActivity.class));
        assertTrue(TestSupport.server.message(userId, id).get("delivered").getAsBoolean());
    }

    @Test
    public void aDataOnlyMessageIsStillReportedDelivered() {
        String id = TestSupport.server.sendMessage(userId, "1", "New cars");
        // A null title makes push() leave out the notification keys, so this is a data-only
        // message; delivery must be reported even with nothing to tap.
        push(null, null, "msg_type", "1", "id", id);
        assertTrue(TestSupport.server.message(userId, id).get("delivered").getAsBoolean());
    }

    @Test
    public void aCarInfoMessageMovesTheWaitingSearchOnAndNotifies() {
        // An open search screen is needed because the car-info message is expected to move it on
        // to the details screen.
        SearchAutoActivity search = TestSupport.searchCar();
        String uid = Constants.ORDER_ID;
        // The server is given the same car and driver as the push, so push and server agree on the
        // order uid.
        TestSupport.server.carFound(uid, "black Skoda Octavia AA1234BB", "+380671112233");
        // close_reason -1 with order_car_info is the found-car case; the later push with
        // close_reason 2 and no car info is the no-car case.
        push("Car found", "black Skoda Octavia AA1234BB", "msg_type", "3", "dispatching_order_uid", uid,
                "order_car_info", "black Skoda Octavia AA1234BB", "close_reason", "-1", "driver_phone", "+380671112233",
                "order_cost", "83", "order_is_archive", "false", "required_time", "2026-12-15T14:30:00");

        // The search activity itself starts the details screen, apart from the notification.
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("black Skoda Octavia AA1234BB", details.getStringExtra("order_car_info"));
        // The tap intent carries the order uid and is_from_notification true, so the details
        // screen can tell that a tap opened it.
        Intent tap = opens(notification(), SearchDetailActivity.class);
        assertEquals(uid, tap.getStringExtra("dispatching_order_uid"));
        assertTrue(tap.getBooleanExtra("is_from_notification", false));

        // no car: the close reason alone, with no car info of its own
        push("No car", "No free car was found", "msg_type", "3", "dispatching_order_uid", uid, "close_reason", "2");
        // notification() still expects exactly one shown, so this second post must not add to the
        // first; its tap goes to CarNotFoundActivity.
        assertTrue(opens(notification(), CarNotFoundActivity.class).getBooleanExtra("is_from_notification", false));
    }

    @Test
    public void aRatingMessageNotifiesAndOpensTheRatingDialog() {
        // A rating message with a tip reference and both route addresses; it should give both a
        // notification and a dialog started at once.
        push("Rate the trip", "How was it?", "msg_type", "4", "dispatching_order_uid", "a1", "reference_id", "r1",
                "route_address_from", "вул. Хрещатик, 1", "route_address_to", "просп. Перемоги, 37");

        assertEquals("a1", opens(notification(), RatingTripActivity.class).getStringExtra("rating_trip_dispatching_order_uid"));
        // The dialog is started from the application context, so its intent is read from the app's
        // shadow, not from an activity.
        Intent dialog = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(DialogRatingTrip.class.getName(), dialog.getComponent().getClassName());
        // Starting the dialog checks that it took the end address from the push and, with
        // reference_id present, shows the tip card.
        DialogRatingTrip rating = TestSupport.start(dialog);
        assertEquals("просп. Перемоги, 37", ((TextView) rating.findViewById(R.id.textViewAddressEnd)).getText().toString());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.cardViewRatingTripTip).getVisibility());

        // a later trip without a tip reference gets none from the earlier message
        push("Rate the trip", "How was it?", "msg_type", "4", "dispatching_order_uid", "a2");
        // The next started activity comes from the second push: a null reference extra shows
        // nothing is carried over from the first message.
        assertNull(shadowOf(TestSupport.app()).getNextStartedActivity().getStringExtra("rating_trip_reference_id"));
    }

    @Test
    public void theAdvertSettingDecidesWhichMessagesShow() {
        // With the default advert setting, a msg_type 2 push shows; notification() asserts exactly
        // one.
        push("Discount", "Ten percent off", "msg_type", "2");
        notification();

        // commit() writes at once, so the next push already reads "0".
        preferences().edit().putString(Constants.USER_ADVERT, "0").commit();
        // Cleared first so the earlier advert does not count in the size checks below.
        cancelAll();
        push("Discount", "Ten percent off", "msg_type", "2");
        // With adverts at "0", a msg_type 2 push posts nothing, yet a msg_type 1 message still
        // shows.
        assertEquals(0, shown().size());
        push("Taxi news", "New cars", "msg_type", "1");
        notification();

        // with no setting stored nothing shows, yet the delivery is still reported
        preferences().edit().remove(Constants.USER_ADVERT).commit();
        cancelAll();
        String id = TestSupport.server.sendMessage(userId, "1", "New cars");
        push("Taxi news", "New cars", "msg_type", "1", "id", id);
        assertEquals(0, shown().size());
        assertTrue(TestSupport.server.message(userId, id).get("delivered").getAsBoolean());
    }

    /** A notification message with data, as FCM delivers it; with no title, a data-only message. */
    private void push(String title, String body, String... data) {
        Bundle bundle = new Bundle();
        // Each call gets a fresh message id from nanoTime, so two pushes in one test never share
        // one.
        bundle.putString("google.message_id", "0:" + System.nanoTime());
        if (title != null) {
            // These keys give the bundle a notification part as FCM builds it; the body is stored
            // even when null.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.notification.title", title);
            bundle.putString("gcm.notification.body", body);
        }
        // data holds key, value pairs in turn; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        // The handler runs on the test thread; TestSupport.idle() follows so the work it starts
        // can finish before any assertion.
        fcm.onMessageReceived(new RemoteMessage(bundle));
        TestSupport.idle();
    }

    private Intent opens(Notification notification, Class<?> screen) {
        // Robolectric's PendingIntent shadow keeps the intent it was made from, so the target and
        // extras can be checked without sending it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Notification notification() {
        List<Notification> shown = shown();
        assertEquals(1, shown.size());
        // The channel must exist in the manager as well, since on Android 8.0 and later a
        // notification on an unregistered channel is not shown.
        assertNotNull(manager().getNotificationChannel(shown.get(0).getChannelId()));
        return shown.get(0);
    }

    private List<Notification> shown() {
        // Robolectric's record of the notifications currently posted; cancelAll() removes them
        // from it.
        return shadowOf(manager()).getAllNotifications();
    }

    private void cancelAll() {
        manager().cancelAll();
    }

    private NotificationManager manager() {
        return (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The app's own prefs file, where login stores the user id and the advert setting lives.
     */
    private static android.content.SharedPreferences preferences() {
        return TestSupport.app().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
    }
}
