/*
 * Runs OrderTrackingService on an order placed through the app and checks its notification and
 * broadcasts as the test server moves the order through search, car found, arrival, trip and
 * completion, or cancellation. Before each test, the setup logs in and searches for a car, then
 * takes the uid from Constants.ORDER_ID. It then registers a local receiver for the state
 * broadcast and starts the service with the start action, the uid and the stored user id. The
 * receiver records every status in arrival order, so the sequence can be compared whole at the
 * end. Each server change is followed by TestSupport.idle before the notification is read.
 */
package ua.eldeno.client.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.domain.models.OrderState;
import ua.eldeno.client.services.OrderTrackingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order tracking: the notification follows the order's state as the dispatcher changes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackingTest {

    /**
     * Filled by the receiver in arrival order and compared as a whole list in the happy-path test.
     */
    private final List<String> statuses = new ArrayList<>();
    private String orderUid;
    /**
     * Kept so assertStopped can query its shadow. The stop test replaces it with the instance that
     * the stop intent reaches.
     */
    private OrderTrackingService service;

    @Before
    public void placeOrder() throws Exception {
        TestSupport.startServer();
        TestSupport.login("501234567");
        TestSupport.searchCar();
        orderUid = Constants.ORDER_ID;
        // The receiver is registered before the service starts, so broadcasts sent on start are
        // recorded too.
        LocalBroadcastManager.getInstance(TestSupport.app()).registerReceiver(receiver, new IntentFilter(OrderTrackingService.ORDER_STATE_BROADCAST_KEY));
        service = TestSupport.startService(new Intent(TestSupport.app(), OrderTrackingService.class)
                .setAction(OrderTrackingService.START_SERVICE_ACTION).putExtra(OrderTrackingService.ORDER_UID_KEY, orderUid)
                .putExtra(OrderTrackingService.USER_ID_KEY, TestSupport.app().getSharedPreferences(Constants.APP_PREFERENCES, 0)
                        .getString(Constants.USER_ID, "")));
    }

    @After
    public void stop() {
        LocalBroadcastManager.getInstance(TestSupport.app()).unregisterReceiver(receiver);
        TestSupport.stop();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast on this action without a status must carry an OrderState for this same
            // order, and a mismatch fails the test from inside the receiver.
            if (intent.hasExtra(OrderTrackingService.ORDER_STATUS_KEY)) {
                statuses.add(intent.getStringExtra(OrderTrackingService.ORDER_STATUS_KEY));
            } else {
                assertEquals(orderUid, ((OrderState) intent.getParcelableExtra(OrderTrackingService.ORDER_STATE_KEY)).getDispatcherOrderUID());
            }
        }
    };

    @Test
    public void theNotificationFollowsTheOrderUntilItIsDone() {
        assertNotification("Looking for a car", "We will tell you as soon as a car is found");

        TestSupport.server.carFound(orderUid, "white Skoda Octavia AA 1234 KA", "+380671112233");
        TestSupport.idle();
        String arrival = TestSupport.server.order(orderUid).get("required_time_car").getAsString();
        // substring(11, 16) takes the HH:mm part of a date-time string shaped yyyy-MM-ddTHH:mm:ss,
        // so the title shows only hours and minutes.
        assertNotification("Car found, it arrives at " + arrival.substring(11, 16), "");
        // the nearest free car in Kyiv, as the server assigned it
        android.view.View car = notificationView();
        // The car line is split in two: the description goes in one view and the registration
        // plate in the other.
        assertEquals("white Skoda Octavia", ((TextView) car.findViewById(R.id.tv_car_text_info)).getText().toString());
        assertEquals("AA 1234 KA", ((TextView) car.findViewById(R.id.tv_car_number)).getText().toString());

        TestSupport.server.carArrived(orderUid);
        TestSupport.idle();
        DateTime arrived = new DateTime(TestSupport.server.order(orderUid).get("arrived_time_car").getAsString());
        // The free wait ends five minutes after the server's arrival time, formatted as HH:mm. For
        // example, an arrival at 10:58 gives "Free waiting until 11:03".
        assertNotification("The car is waiting for you", "Free waiting until " + arrived.plusMinutes(5).toString("HH:mm"));

        TestSupport.server.tripStarted(orderUid);
        TestSupport.idle();
        assertNotification("On the way", "просп. Перемоги, 37");

        // A tap opens MainActivity with the order uid under "dispatching_order_uid", and starting
        // that intent checks that the main screen opens with it mid-trip.
        Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(orderUid, tap.getStringExtra("dispatching_order_uid"));
        TestSupport.start(tap);

        TestSupport.server.orderDone(orderUid);
        TestSupport.idle();
        assertStopped();
        List<String> expected = new ArrayList<>();
        // Running appears twice, once after the arrival and once after the trip starts, and
        // Executed follows completion.
        for (String status : new String[]{"SearchesForCar", "CarFound", "Running", "Running", "Executed"}) expected.add(status);
        assertEquals(expected, statuses);
    }

    @Test
    public void aCancelledOrderOrAStopEndsTracking() {
        TestSupport.server.orderCancelled(orderUid);
        TestSupport.idle();
        assertStopped();

        // Starting the service with only the stop action, and no uid, must also leave it stopped
        // with no notification.
        service = TestSupport.startService(new Intent(TestSupport.app(), OrderTrackingService.class)
                .setAction(OrderTrackingService.STOP_SERVICE_ACTION));
        assertStopped();
    }

    /**
     * Returns the single posted notification. It fails if there are none or several, or if the
     * notification's channel is not registered with the manager.
     */
    private Notification notification() {
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertTrue(manager.getNotificationChannel(shown.get(0).getChannelId()) != null);
        return shown.get(0);
    }

    private android.view.View notificationView() {
        // Inflates the expanded custom layout into a throwaway parent so its text views can be
        // read.
        return notification().bigContentView.apply(TestSupport.app(), new FrameLayout(TestSupport.app()));
    }

    private void assertNotification(String title, String body) {
        android.view.View view = notificationView();
        assertEquals(title, ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(body, ((TextView) view.findViewById(R.id.tv_body)).getText().toString());
    }

    /**
     * Tracking counts as ended only when the service stopped itself and the notification manager
     * holds nothing.
     */
    private void assertStopped() {
        assertTrue(shadowOf(service).isStoppedBySelf());
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(manager).getAllNotifications().size() > 0);
    }
}
