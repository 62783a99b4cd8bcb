/*
 * Handles incoming Firebase Cloud Messaging messages about orders. It reads msg_type and a set of
 * optional string keys from the data payload, then, depending on the stored USER_ADVERT setting
 * and the message type, posts a system notification, sends a local broadcast with order details,
 * or opens the trip-rating dialog. The parsed values sit in instance fields that are reset on each
 * message and passed on as arguments to the private senders. The three notification senders share
 * notificationBuilder() for the channel and all post under notification id 0, so each new
 * notification replaces the one shown. After dispatch, a message that carries an id is reported as
 * delivered through JsonClient.
 */
package ua.eldeno.client.service.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.CarNotFoundActivity;
import ua.eldeno.client.activities.DialogRatingTrip;
import ua.eldeno.client.activities.MessageActivity;
import ua.eldeno.client.activities.RatingTripActivity;
import ua.eldeno.client.activities.SearchDetailActivity;
import ua.eldeno.client.client.JsonClient;

public class FcmListenerServiceTaxi extends FirebaseMessagingService {

    /**
     * Log tag for every message in this service.
     */
    private static final String TAG = "OptimalTaxi-GcmService";
    /**
     * Channel created in notificationBuilder() and used by all three notification senders.
     */
    private static final String CHANNEL_ID = "android_main_channel";
    /**
     * Values from the last message's data payload; they outlive a call, which is why
     * onMessageReceived clears them before parsing.
     */
    private String dispatching_order_uid;
    private String order_car_info;
    private String required_time;
    private String order_cost;
    private String driver_phone;
    private String close_reason;
    private SharedPreferences optimalTaxiPreferences;
    private SharedPreferences.Editor editorPreferences;
    private String order_is_archive;
    /**
     * Shared by sendNotificationCarInfo and sendNotificationRating, each of which overwrites it.
     */
    private Intent intentCarInfo;
    /**
     * Holds the intent for the rating dialog that type 4 messages start directly.
     */
    private Intent intentRatingDialog;
    private String route_address_from;
    private String route_address_to;
    private String reference_id;
    private String messageId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        Log.d(TAG, "Message bundle: " + data.toString());


        // getNotification() is null for data-only messages; title and body then stay null.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Log.d(TAG, "Notification bundle: " +
                "title=" + (notification != null ? notification.getTitle() : null) +
                ", body=" + (notification != null ? notification.getBody() : null));

        // Title and body come only from the notification part; all order data comes from the data
        // map.
        String message = notification != null ? notification.getBody() : null;
        String title = notification != null ? notification.getTitle() : null;
        // Unlike the keys below, msg_type is read outside a try, so a message without it throws
        // here and nothing after this line runs.
        String msg_type = data.get("msg_type").toString();
        // Each optional key is read in its own try. When the key is absent, toString on null
        // throws, and the field stays null.
        dispatching_order_uid = order_car_info = required_time = order_cost = driver_phone = close_reason = null;
        route_address_from = route_address_to = order_is_archive = reference_id = messageId = null;
        try {
            dispatching_order_uid = data.get("dispatching_order_uid").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            order_car_info = data.get("order_car_info").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            required_time = data.get("required_time").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            order_cost = data.get("order_cost").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            driver_phone = data.get("driver_phone").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            close_reason = data.get("close_reason").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            route_address_from = data.get("route_address_from").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            route_address_to = data.get("route_address_to").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            order_is_archive = data.get("order_is_archive").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            reference_id = data.get("reference_id").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // The payload key "id" is the message id used for the delivery report at the end.
            messageId = data.get("id").toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "dispatching_order_uid: " + dispatching_order_uid);
        Log.d(TAG, "order_car_info: " + order_car_info);
        Log.d(TAG, "required_time: " + required_time);
        Log.d(TAG, "order_cost: " + order_cost);
        Log.d(TAG, "driver_phone: " + driver_phone);
        Log.d(TAG, "close_reason: " + close_reason);
        Log.d(TAG, "route_address_from: " + route_address_from);
        Log.d(TAG, "route_address_to: " + route_address_to);
        Log.d(TAG, "reference_id: " + reference_id);
        Log.d(TAG, "messageId: " + messageId);

        // Preferences are read again on every message, so a changed USER_ADVERT takes effect on
        // the next one.
        optimalTaxiPreferences = getSharedPreferences(Constants.APP_PREFERENCES, MODE_PRIVATE);

        if (optimalTaxiPreferences != null) {
            // Without a stored USER_ADVERT no notification, broadcast or dialog follows, but the
            // delivery report below still runs.
            if (optimalTaxiPreferences.contains(Constants.USER_ADVERT)) {

                // Only "0" and "1" are handled; any other stored value posts nothing. The "0"
                // default is not reached, since contains was checked above.
                switch (optimalTaxiPreferences.getString(Constants.USER_ADVERT, "0")) {
                    case "0":
                        if (msg_type != null) {
                            // In mode "0" only types 1, 3 and 4 act; any other type is ignored.
                            if (msg_type.equals("1")) {
                                sendNotification(title, message);
                            }
                            if (msg_type.equals("3")) {

                                // The broadcast goes out for every type 3 message before the
                                // notification is chosen below, so screens registered for it get
                                // the new values whichever notification follows.
                                sendMessageToActivity(dispatching_order_uid, order_car_info, order_cost, driver_phone, close_reason, order_is_archive, getApplicationContext(), required_time);

                                // Picks the notification target. close_reason "-1" with car info
                                // gives 1; close_reason "0" with car info and order_is_archive
                                // "true" gives 2; anything else, including missing car info, gives
                                // 0. For example, "0" with car info present and archive "false"
                                // gives 0.
                                if (close_reason != null && close_reason.equals("-1") && close_reason.equals("-1") && order_car_info != null) {
                                    sendNotificationCarInfo(title, message, dispatching_order_uid, order_car_info, required_time, order_cost, driver_phone, close_reason, route_address_from, route_address_to, 1);
                                } else if (close_reason != null && close_reason.equals("0") && order_car_info != null && "true".equals(order_is_archive)) {
                                    sendNotificationCarInfo(title, message, dispatching_order_uid, order_car_info, required_time, order_cost, driver_phone, close_reason, route_address_from, route_address_to, 2);
                                } else {
                                    sendNotificationCarInfo(title, message, dispatching_order_uid, order_car_info, required_time, order_cost, driver_phone, close_reason, route_address_from, route_address_to, 0);
                                }


                            }

                            if (msg_type.equals("4")) {
                                // A type 4 message both posts a rating notification and opens
                                // DialogRatingTrip at once with the same four values.
                                sendNotificationRating(title, message, dispatching_order_uid, route_address_from, route_address_to, reference_id);
                                intentRatingDialog = new Intent(FcmListenerServiceTaxi.this, DialogRatingTrip.class);
                                intentRatingDialog.putExtra("rating_trip_dispatching_order_uid", dispatching_order_uid);
                                intentRatingDialog.putExtra("rating_trip_reference_id", reference_id);
                                intentRatingDialog.putExtra("rating_trip_route_address_from", route_address_from);
                                intentRatingDialog.putExtra("rating_trip_route_address_to", route_address_to);
                                // A service is not an activity, so starting an activity from it
                                // needs FLAG_ACTIVITY_NEW_TASK.
                                intentRatingDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intentRatingDialog);
                            }
                        }
                        break;
                    // Mode "1" handles types 3 and 4 as above, but every other type, "1" included,
                    // falls through to the plain notification.
                    case "1":
                        if (msg_type != null) {

                            if (msg_type.equals("3")) {

                                sendMessageToActivity(dispatching_order_uid, order_car_info, order_cost, driver_phone, close_reason, order_is_archive, getApplicationContext(), required_time);

                                if (close_reason != null && close_reason.equals("-1") && order_car_info != null) {
                                    sendNotificationCarInfo(title, message, dispatching_order_uid, order_car_info, required_time, order_cost, driver_phone, close_reason, route_address_from, route_address_to, 1);
                                } else if (close_reason != null && close_reason.equals("0") && order_car_info != null && "true".equals(order_is_archive)) {
                                    sendNotificationCarInfo(title, message, dispatching_order_uid, order_car_info, required_time, order_cost, driver_phone, close_reason, route_address_from, route_address_to, 2);
                                } else {
                                    sendNotificationCarInfo(title, message, dispatching_order_uid, order_car_info, required_time, order_cost, driver_phone, close_reason, route_address_from, route_address_to, 0);
                                }
                            } else if (msg_type.equals("4")) {
                                sendNotificationRating(title, message, dispatching_order_uid, route_address_from, route_address_to, reference_id);
                                intentRatingDialog = new Intent(FcmListenerServiceTaxi.this, DialogRatingTrip.class);
                                intentRatingDialog.putExtra("rating_trip_dispatching_order_uid", dispatching_order_uid);
                                intentRatingDialog.putExtra("rating_trip_reference_id", reference_id);
                                intentRatingDialog.putExtra("rating_trip_route_address_from", route_address_from);
                                intentRatingDialog.putExtra("rating_trip_route_address_to", route_address_to);
                                intentRatingDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intentRatingDialog);
                            } else {
                                sendNotification(title, message);
                            }

                        }
                        break;
                }

            }

            // An empty id or the text "null" counts as no id. onMessageReceived runs on a
            // background thread, so this call runs off the main thread.
            if (messageId != null && !messageId.equals("") && !messageId.equals("null")) {
                JsonClient.setMessageDelivered(optimalTaxiPreferences.getString(Constants.USER_ID,""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""), messageId);
            }
        }

    }

    /**
     * Posts a plain notification that opens MessageActivity; its text is the notification body,
     * which is null for data-only messages.
     */
    private void sendNotification(String title, String message) {
        Intent intent = new Intent(this, MessageActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Apps targeting Android 12 or later must set a mutability flag on pending intents;
        // FLAG_ONE_SHOT lets this one be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap icon = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.ic_launcher);

        String titleNotif;

        // A null or empty title falls back to the app name.
        if (title != null && title.length() > 0) {
            titleNotif = title;
        }else{
            titleNotif = getBaseContext().getResources().getString(R.string.app_name);
        }

        NotificationCompat.Builder notificationBuilder = notificationBuilder()
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(icon)
                .setContentTitle(titleNotif)
                .setContentText(message)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is shared with the other two senders, so a new notification of any kind replaces
        // the visible one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * car_is_found picks the screen: 0 opens CarNotFoundActivity with no order extras, while 1 and
     * 2 open SearchDetailActivity with identical extras. Callers pass only 0, 1 or 2; with another
     * value the field would keep the intent from an earlier call.
     */
    private void sendNotificationCarInfo(String title, String message, String dispatching_order_uid, String order_car_info, String required_time, String order_cost, String driver_phone, String close_reason, String route_address_from, String route_address_to, int car_is_found) {
        switch (car_is_found) {
            case 0:
                intentCarInfo = new Intent(this, CarNotFoundActivity.class);
                intentCarInfo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case 1:
                intentCarInfo = new Intent(this, SearchDetailActivity.class);
                intentCarInfo.putExtra("dispatching_order_uid", dispatching_order_uid);
                intentCarInfo.putExtra("order_car_info", order_car_info);
                intentCarInfo.putExtra("order_cost", order_cost);
                intentCarInfo.putExtra("driver_phone", driver_phone);
                intentCarInfo.putExtra("route_address_from", route_address_from);
                intentCarInfo.putExtra("route_address_to", route_address_to);
                // required_time travels under its own key name, unlike the other extras, whose
                // keys match the payload keys.
                intentCarInfo.putExtra("intent_gcm_order_required_time", required_time);
                intentCarInfo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case 2:
                intentCarInfo = new Intent(this, SearchDetailActivity.class);
                intentCarInfo.putExtra("dispatching_order_uid", dispatching_order_uid);
                intentCarInfo.putExtra("order_car_info", order_car_info);
                intentCarInfo.putExtra("order_cost", order_cost);
                intentCarInfo.putExtra("driver_phone", driver_phone);
                intentCarInfo.putExtra("route_address_from", route_address_from);
                intentCarInfo.putExtra("route_address_to", route_address_to);
                intentCarInfo.putExtra("intent_gcm_order_required_time", required_time);
                intentCarInfo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
        }

        // Added to every variant after the switch.
        intentCarInfo.putExtra("is_from_notification", true);

        // With request code 0, a pending intent for the same activity left by an earlier
        // notification is reused, and FLAG_UPDATE_CURRENT replaces its extras with this order's
        // values.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intentCarInfo,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap icon = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.ic_launcher);

        String titleNotif;

        if (title != null && title.length() > 0) {
            titleNotif = title;
        } else {
            titleNotif = getBaseContext().getResources().getString(R.string.app_name);
        }

        NotificationCompat.Builder notificationBuilder = notificationBuilder()
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(icon)
                .setContentTitle(titleNotif)
                .setContentText(message)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Sends the order values as a local broadcast with action CarInfoUpdates, which reaches only
     * receivers registered in this app's process. The method is static, so the context comes in as
     * a parameter, and every extra key carries a receiver_ prefix.
     */
    private static void sendMessageToActivity(String dispatching_order_uid, String order_car_info, String order_cost, String driver_phone, String close_reason, String order_is_archive, Context context, String required_time) {
        Log.d(TAG, "SAND TO ACTIVITY");
        Intent intent = new Intent("CarInfoUpdates");

        intent.putExtra("receiver_dispatching_order_uid", dispatching_order_uid);
        intent.putExtra("receiver_order_car_info", order_car_info);
        intent.putExtra("receiver_order_cost", order_cost);
        intent.putExtra("receiver_driver_phone", driver_phone);
        intent.putExtra("receiver_close_reason", close_reason);
        intent.putExtra("receiver_order_is_archive", order_is_archive);
        intent.putExtra("receiver_required_time", required_time);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Builds the RatingTripActivity intent with the same four extras as the dialog intent and
     * stores it in intentCarInfo, replacing any car-info intent held there.
     */
    private void sendNotificationRating(String title, String message, String dispatching_order_uid, String route_address_from, String route_address_to, String reference_id) {
        intentCarInfo = new Intent(this, RatingTripActivity.class);
        intentCarInfo.putExtra("rating_trip_dispatching_order_uid", dispatching_order_uid);
        intentCarInfo.putExtra("rating_trip_reference_id", reference_id);
        intentCarInfo.putExtra("rating_trip_route_address_from", route_address_from);
        intentCarInfo.putExtra("rating_trip_route_address_to", route_address_to);
        intentCarInfo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses request code 0 like the other senders, but without FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intentCarInfo,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap icon = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.ic_launcher);

        String titleNotif;

        if (title != null && title.length() > 0) {
            titleNotif = title;
        } else {
            titleNotif = getBaseContext().getResources().getString(R.string.app_name);
        }

        NotificationCompat.Builder notificationBuilder = notificationBuilder()
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(icon)
                .setContentTitle(titleNotif)
                .setContentText(message)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }

    // From Android 8 a notification is shown only on a channel; the tracking service's channel
    private NotificationCompat.Builder notificationBuilder() {
        // Runs before each notification. On Android 8 and later, creating a channel whose id
        // already exists keeps its importance and may only update its name; on earlier versions
        // the call does nothing.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH).setName(getString(R.string.channel_name)).build());
        return new NotificationCompat.Builder(this, CHANNEL_ID);
    }

}
