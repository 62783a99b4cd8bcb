/*
 * Keeps a Firebase Realtime Database listener on one user's order and turns each update into local
 * broadcasts and a custom status notification. An intent with START_SERVICE_ACTION stores the
 * order and user ids, calls subscribeOnOrderStatus and promotes the service to the foreground.
 * Each snapshot then goes through onDataChange, which broadcasts the parsed state and skips any
 * update whose execution and driver status pair matches the last one. For a changed status,
 * onDataChange either rebuilds the notification through createNotification and initRemoteView or
 * stops the service. The listener callback and the start, stop, disable and unbound actions all
 * read and reset the same fields: the last statuses, the stored required time, the builder and its
 * RemoteViews.
 */
package ua.eldeno.client.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import org.joda.time.DateTime

import ua.eldeno.client.R
import ua.eldeno.client.data.mappers.toDomainOrderState
import ua.eldeno.client.data.mappers.toFoundAddressesList
import ua.eldeno.client.data.preferences.CurrentCityPreferences
import ua.eldeno.client.data.responses.OrderStateResponse
import ua.eldeno.client.domain.models.OrderState
import ua.eldeno.client.domain.models.enums.DriverExecutionStatus
import ua.eldeno.client.domain.models.enums.ExecutionStatus
import ua.eldeno.client.domain.models.enums.NotificationClickAction
import ua.eldeno.client.domain.models.enums.NotificationType
import ua.eldeno.client.activities.MainActivity

class OrderTrackingService : Service() {

    companion object {
        /**
         * Both local broadcasts use this action. A receiver tells them apart by the extra:
         * ORDER_STATE_KEY carries the whole OrderState, while ORDER_STATUS_KEY carries only the
         * raw execution status int.
         */
        const val ORDER_STATE_BROADCAST_KEY = "order_state_broadcast"
        const val ORDER_STATE_KEY = "order_state"
        const val ORDER_UID_KEY = "order_uid_key"
        const val USER_ID_KEY = "user_id_key"
        const val CITY_FREE_WAITING_MINUTES_KEY = "free_waiting_minutes_key"

        const val ORDER_STATUS_KEY = "order_status"
        const val STOP_SERVICE_ACTION = "stop_service"
        const val START_SERVICE_ACTION = "start_service"
        const val UNBOUND_SERVICE_ACTION = "unbound_service"
        const val DISABLE_NOTIFICATION_ACTION = "disable_notification"

        private const val TAG = "OrderTrackingService"
        private const val FIREBASE_ORDER_DATABASE_URL = "https://taxi-orders.example/users"
        private val notificationVibrationPattern = longArrayOf(0, 250, 250, 250)
    }

    /**
     * Only START_SERVICE_ACTION sets these two ids. Both form the database path userId/orderUid,
     * so without userId no listener is created.
     */
    private var orderUid: String? = null
    private var userId: String? = null

    /**
     * Added to the car's arrival time in getFreeWaitingTextTime. The same value is the fallback
     * when the start intent has no such extra.
     */
    private var freeWaitingMinutes: Int = 5

    /**
     * The listener and its reference are kept so that clearReferenceComponents can remove this
     * exact listener instance.
     */
    private var eventListener: ValueEventListener? = null
    private var orderReference: DatabaseReference? = null

    /**
     * This field and driverExecutionStatus together hold the last processed status pair, which
     * onDataChange uses to detect duplicates. clearReferenceComponents and UNBOUND_SERVICE_ACTION
     * reset only this field, not driverExecutionStatus.
     */
    private var orderExecutionStatus = ExecutionStatus.NOT_STATUS
    private var driverExecutionStatus: Int = -1

    /**
     * Kept between snapshots so the duplicate branch can change the title text and post again
     * without rebuilding the notification.
     */
    private var builder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null

    // remoteViews
    private var contentView: RemoteViews? = null
    private var bigContentView: RemoteViews? = null
    /**
     * An empty value means no required time has been stored yet. The first state fills it, and
     * after that only the duplicate branch updates it. clearReferenceComponents does not reset it.
     */
    private var requiredTimeCar: String = ""
    /**
     * Cleared by DISABLE_NOTIFICATION_ACTION and set again by START_SERVICE_ACTION. While it is
     * false, the next status change stops the service instead of posting a notification.
     */
    private var isNotificationEnabled = true

    /**
     * The foreground placeholder and every tracking notification share this id, so each notify
     * call replaces the previous notification.
     */
    private val notificationId = 1236

    /**
     * Returning null means the service cannot be bound and is driven only by started intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        Log.d(TAG, "onBind()")
        return null
    }

    /**
     * A null intent or an unknown action does nothing. START_NOT_STICKY keeps the system from
     * recreating the service after it kills the process.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            START_SERVICE_ACTION -> {
                orderUid = intent.getStringExtra(ORDER_UID_KEY)
                userId = intent.getStringExtra(USER_ID_KEY)
                // Missing string extras come back as null, and a missing waiting time falls back
                // to 5.
                freeWaitingMinutes = intent.getIntExtra(CITY_FREE_WAITING_MINUTES_KEY, 5)

                if (orderUid != null) {
                    isNotificationEnabled = true
                    subscribeOnOrderStatus()
                } else {
                    stopService()
                }
                // On Android O and later this posts a placeholder under notificationId. The first
                // real status replaces it because createNotification uses the same id.
                startForeground()
            }
            STOP_SERVICE_ACTION -> stopService()
            // Hides the notification and leaves the foreground state, but the listener stays
            // attached, so state broadcasts continue.
            DISABLE_NOTIFICATION_ACTION -> {
                isNotificationEnabled = false
                cancelNotification()
            }

            // After this reset, the next snapshot is compared against NOT_STATUS, so it is
            // normally handled as a status change and the notification is rebuilt.
            UNBOUND_SERVICE_ACTION -> {
                orderExecutionStatus = ExecutionStatus.NOT_STATUS
            }
        }

        return START_NOT_STICKY
    }

    private fun startForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
            val builder = NotificationCompat.Builder(this, "android_main_channel")
                    .setContentTitle(getString(R.string.Notification_NoStatus))
                    .setContentText("")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(resources.getColor(R.color.color_green_500, null))
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setVibrate(longArrayOf(0))

            startForeground(notificationId, builder.build())
        }
    }

    /**
     * onDestroy repeats this cleanup afterwards. On that second pass eventListener is already
     * null, so removal is skipped.
     */
    private fun stopService() {
        stopSelf()
        clearReferenceComponents()
        cancelNotification()
    }

    override fun onDestroy() {
        super.onDestroy()

        clearReferenceComponents()
        cancelNotification()

    }

    /**
     * Detaching first means that a repeated START_SERVICE_ACTION replaces the subscription instead
     * of leaving an older listener attached to the previous reference.
     */
    private fun subscribeOnOrderStatus() {
        clearReferenceComponents()

        if (eventListener == null) {
            if (orderUid == null) return

            // When userId is null, no reference or listener is created, and the final attach check
            // does nothing.
            userId?.also { userId ->
                orderReference = FirebaseDatabase
                        .getInstance()
                        .getReferenceFromUrl(FIREBASE_ORDER_DATABASE_URL)
                        .child(userId)
                        .child(this@OrderTrackingService.orderUid!!)

                eventListener = object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // A parse or mapping exception is logged and treated like an empty
                        // snapshot, which stops the service.
                        val orderState =
                                try {
                                    snapshot.getValue(OrderStateResponse::class.java)?.toDomainOrderState()
                                }catch (e: Exception){
                                    Log.e(TAG, e.localizedMessage ?: "")
                                    null
                                }


                        if (orderState != null) {
                            // send broadcast if order status is defined
                            LocalBroadcastManager.getInstance(this@OrderTrackingService)
                                    .sendBroadcast(Intent(ORDER_STATE_BROADCAST_KEY).apply {
                                        putExtra(ORDER_STATE_KEY, orderState)
                                    })

                            // save value
                            if (requiredTimeCar.isEmpty()) {
                                requiredTimeCar = orderState.requiredTimeCar
                            }

                            // skip status if notification and order statuses are duplicated
                            if ((orderState.executionStatus == orderExecutionStatus.value) && (orderState.driverExecutionStatus == driverExecutionStatus)) {
                                // change required time if driver status is same
                                if (requiredTimeCar != orderState.requiredTimeCar &&
                                        orderExecutionStatus != ExecutionStatus.WAITING_CAR_SEARCH &&
                                        orderExecutionStatus != ExecutionStatus.SEARCH_FOR_CAR) {
                                    requiredTimeCar = orderState.requiredTimeCar

                                    contentView?.setTextViewText(R.id.tv_title, getTitleText(orderState.driverExecutionStatus, requiredTimeCar))
                                    bigContentView?.setTextViewText(R.id.tv_title, getTitleText(orderState.driverExecutionStatus, requiredTimeCar))

                                    if (isNotificationEnabled) builder?.also{
                                        NotificationManagerCompat.from(this@OrderTrackingService).notify(notificationId, it.build())
                                    }
                                }
                                return
                            }

                            // set order exec status
                            orderExecutionStatus = ExecutionStatus.getInstance(orderState.executionStatus)
                            driverExecutionStatus = orderState.driverExecutionStatus

                            LocalBroadcastManager.getInstance(this@OrderTrackingService)
                                    .sendBroadcast(Intent(ORDER_STATE_BROADCAST_KEY).apply {
                                        putExtra(ORDER_STATUS_KEY, orderState.executionStatus)
                                    })


                            // Duplicates return earlier, so this runs only when the status changes
                            // to EXECUTED. Any throwable from analytics is ignored so the stop
                            // below still runs.
                            if (orderExecutionStatus == ExecutionStatus.EXECUTED) {
                                try {
                                    sendAnalytics(orderState)
                                } catch (e: Throwable) {
                                }
                            }

                            // CANCELED and EXECUTED end tracking. A disabled notification also
                            // ends it on any new status.
                            if (isNotificationEnabled && orderExecutionStatus != ExecutionStatus.CANCELED && orderExecutionStatus != ExecutionStatus.EXECUTED) {
                                createNotification(orderState)
                            } else {
                                stopService()
                            }

                        } else {
                            stopService()
                        }
                    }

                    // Any database error, such as a denied read, ends tracking.
                    override fun onCancelled(error: DatabaseError) {
                        stopService()
                    }
                }
            }
        }

        // Firebase calls onDataChange once with the current value when the listener is added, and
        // again on every later change.
        if (eventListener != null && orderReference != null) {
            orderReference?.addValueEventListener(eventListener as ValueEventListener)
        }

    }

    /**
     * Tapping the notification opens MainActivity in a fresh task with the car info message type
     * and the dispatcher order uid. Request code 0 with FLAG_UPDATE_CURRENT reuses one
     * PendingIntent and replaces its extras each time, and FLAG_IMMUTABLE provides the mutability
     * flag that newer Android versions require.
     */
    private fun createNotification(orderState: OrderState) {
        val resultIntent = Intent(this, MainActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.action = NotificationClickAction.OPEN_CARINFO.name

            putExtras(Bundle().apply {
                putString("msg_type", NotificationType.CAR_INFO.msgType.toString())
                putString("dispatching_order_uid", orderState.dispatcherOrderUID)
            })
        }

        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, flags)

        // Both views are built again for each new status and stored, so the duplicate branch can
        // edit their titles.
        contentView = initRemoteView(orderState, false)
        bigContentView = initRemoteView(orderState, true)

        //  create builder
        builder = NotificationCompat.Builder(this, "android_main_channel")
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(resources.getColor(R.color.color_green_500, null))
                .setVibrate(notificationVibrationPattern)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(resultPendingIntent)
                .setOngoing(false)
                .setAutoCancel(false)
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)

        builder?.also {
            NotificationManagerCompat.from(this).notify(notificationId, it.build())
        }
    }


    /**
     * Chooses the collapsed or expanded layout, then fills the title, body, progress image and car
     * details from the execution status and driver status.
     */
    private fun initRemoteView(orderState: OrderState, isFullView: Boolean): RemoteViews {

        val view = if (isFullView) {
            RemoteViews(packageName, R.layout.order_tracking_service_search_auto_full)
        } else {
            RemoteViews(packageName, R.layout.order_tracking_service_search_auto)
        }

        val isCarFound = ExecutionStatus.getInstance(orderState.executionStatus) == ExecutionStatus.CAR_FOUND
        // The car details container is visible only while the execution status is CAR_FOUND.
        val carInfoVisbility = if (isCarFound) View.VISIBLE else View.GONE

        val carInfo = "${orderState.driverInfo?.carColor} ${orderState.driverInfo?.carModel}"

        // init body, title, img
        var title: String? = null
        var body: String? = null
        var progressBarImg: Int? = null

        // Both search statuses get fixed texts and the search image. EXECUTED gets only a title,
        // so its body is hidden. Every other status derives the title, body and image from the
        // driver status.
        when (orderState.executionStatus) {
            ExecutionStatus.SEARCH_FOR_CAR.value, ExecutionStatus.WAITING_CAR_SEARCH.value -> {
                title = getString(R.string.Notification_CarSearching_Title)
                body = getString(R.string.Notification_CarSearching_Body)
                progressBarImg = R.drawable.ic_notification_search_car
            }

            ExecutionStatus.EXECUTED.value -> {
                title = getString(R.string.Ride_Rate_Title)
            }

            ExecutionStatus.RUNNING.value -> {
                title = getTitleText(orderState.driverExecutionStatus, orderState.requiredTimeCar)
                body = getBodyText(orderState)
                progressBarImg = getProgressBarImage(orderState.driverExecutionStatus)
            }
            else -> {
                title = getTitleText(orderState.driverExecutionStatus, orderState.requiredTimeCar)
                progressBarImg = getProgressBarImage(orderState.driverExecutionStatus)
                body = getBodyText(orderState)
            }
        }


        // With a null image, the layout's own drawable stays in place.
        if (progressBarImg != null) {
            view.setImageViewResource(R.id.iv_progress_bar, progressBarImg)
        }

        view.setTextViewText(R.id.tv_title, title)
        view.setTextViewText(R.id.tv_car_text_info, carInfo)
        view.setTextViewText(R.id.tv_car_number, orderState.driverInfo?.carNumber)
        view.setTextViewText(R.id.tv_body, body)
        view.setViewVisibility(R.id.car_info_container, carInfoVisbility)
        // The body is hidden when it is null. In the collapsed view it is also hidden once a car
        // is found, which leaves room for the title and car details.
        view.setViewVisibility(R.id.tv_body, if (body == null || (isCarFound && !isFullView)) View.GONE else View.VISIBLE)

        return view
    }

    /**
     * Maps groups of driver statuses to one of three progress images. Any other driver status
     * returns null, so the layout's image is kept.
     */
    private fun getProgressBarImage(driverExecutionStatus: Int): Int? {
        return when (DriverExecutionStatus.getInstance(driverExecutionStatus)) {
            DriverExecutionStatus.DEFAULT, DriverExecutionStatus.LATE -> R.drawable.ic_notification_car_found
            DriverExecutionStatus.BY_ADDRESS, DriverExecutionStatus.TAKE_PASSENGER -> R.drawable.ic_notification_car_waiting
            DriverExecutionStatus.WITH_PASSENGER -> R.drawable.ic_notification_in_the_way
            else -> null
        }
    }

    /**
     * For the waiting statuses, the body shows a time. If the car's arrival time is known, it is
     * that time plus the free waiting minutes, otherwise it is the formatted required time. With a
     * passenger on board, the body shows the full name of the route's last address.
     */
    private fun getBodyText(orderState: OrderState): String? {
        return when (DriverExecutionStatus.getInstance(orderState.driverExecutionStatus)) {
            DriverExecutionStatus.BY_ADDRESS, DriverExecutionStatus.TAKE_PASSENGER, DriverExecutionStatus.IDLE -> {
                val time = if (orderState.arrivedTimeCar.isNullOrEmpty()) {
                    formatTime(orderState.requiredTime)
                } else {
                    orderState.arrivedTimeCar?.let {
                        getFreeWaitingTextTime(it)
                    }
                }
                getString(R.string.Notification_CarFilled_Body, time)
            }

            DriverExecutionStatus.WITH_PASSENGER -> {
                orderState.orderRoute?.toFoundAddressesList()?.last()?.getFullAddressName()
            }

            else -> null
        }
    }

    /**
     * Joda parses the string and converts it to the device's default time zone. Example: an
     * arrival at 14:20 with freeWaitingMinutes of 5 gives "14:25". Text that cannot be parsed
     * gives an empty string.
     */
    private fun getFreeWaitingTextTime(arrivedTimeCar: String): String {
        val waitingTime = try {
            val dateTime = DateTime(arrivedTimeCar)
            dateTime.plusMinutes(freeWaitingMinutes).toString("HH:mm")
        } catch (e: Throwable) {
            null
        }

        return waitingTime ?: ""
    }

    /**
     * Only DEFAULT and LATE put the required time into the title. This is why the duplicate branch
     * can refresh the title just by passing a new required time.
     */
    private fun getTitleText(driverExecutionStatus: Int, requiredTimeCar: String): String {
        return when (DriverExecutionStatus.getInstance(driverExecutionStatus)) {
            DriverExecutionStatus.DEFAULT, DriverExecutionStatus.LATE -> {
                getString(R.string.Notification_CarFound_Title, formatTime(requiredTimeCar))
            }

            DriverExecutionStatus.BY_ADDRESS, DriverExecutionStatus.TAKE_PASSENGER, DriverExecutionStatus.IDLE -> {
                getString(R.string.Notification_CarFilled_Title)
            }
            DriverExecutionStatus.WITH_PASSENGER -> {
                getString(R.string.Notification_OnTheWay_Title)
            }
            else -> getString(R.string.Notification_NoStatus)
        }
    }

    /**
     * Returns the hour and minute of a Joda-parsable timestamp in the default time zone, or an
     * empty string if parsing throws.
     */
    private fun formatTime(time: String): String {
        val reqTime = try {
            val date = DateTime(time)
            date.toString("HH:mm")
        } catch (e: Throwable) {
            null
        }

        return reqTime ?: ""
    }


    /**
     * Logs a "purchase" event with the city currency from preferences, the order cost as the
     * value, and the dispatcher order uid with "_fb" appended as the transaction id.
     */
    private fun sendAnalytics(orderState: OrderState) {
        FirebaseAnalytics.getInstance(this).apply {
            val params = Bundle().apply {
                putString("currency", CurrentCityPreferences(this@OrderTrackingService).getCityCurrency())
                putDouble("value", orderState.orderCost.toDouble())
                putString("transaction_id", "${orderState.dispatcherOrderUID}_fb")
            }

            logEvent("purchase", params)
        }
    }

    /**
     * Called before each foreground start on Android O and later. The channel id must match the
     * one both builders use.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_desc)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("android_main_channel", name, importance)
            channel.description = description
            channel.enableVibration(true)
            channel.vibrationPattern = notificationVibrationPattern

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager?.createNotificationChannel(channel)

        }
    }

    /**
     * STOP_FOREGROUND_REMOVE drops the foreground state together with its notification. cancelAll
     * then clears every notification this app has posted, not only notificationId.
     */
    private fun cancelNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        // NotificationManagerCompat is used so this also works before Android O, where
        // notificationManager is never assigned.
        NotificationManagerCompat.from(this).cancelAll()
    }

    /**
     * The listener is nulled only when both fields are set. The reference itself is kept until the
     * next subscription replaces it. Resetting the execution status means the next snapshot is not
     * treated as a duplicate.
     */
    private fun clearReferenceComponents() {
        if (eventListener != null && orderReference != null) {
            orderReference?.removeEventListener(eventListener as ValueEventListener)
            eventListener = null
        }
        orderExecutionStatus = ExecutionStatus.NOT_STATUS
    }

}
