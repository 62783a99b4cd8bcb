/*
 * Shows the waiting screen after a taxi order is placed: it reads the trip from the hosting
 * activity's intent, sends the order once in the background, and then waits for order updates that
 * arrive as local broadcasts. AsyncCarFoundingTask submits the order and, on success, starts
 * OrderServices with the new order id and copies the trip into static Constants fields through
 * saveToConstant. OrderInfoReceiver is registered only between onStart and onStop. It stores each
 * update and, once a close reason arrives, runs GetUserTokenFirebase, which opens either
 * SearchDetailActivity or CarNotFoundActivity. The cancel button first asks for the order status
 * through AsyncTaskCheckCar and cancels only while no car is assigned.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.splunk.mint.Mint;

import java.util.ArrayList;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.CarNotFoundActivity;
import ua.eldeno.client.activities.SearchDetailActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.AddAddress;
import ua.eldeno.client.model.OrderInfo;
import ua.eldeno.client.model.OrderStatus;
import ua.eldeno.client.service.OrderServices;
import ua.eldeno.client.views.PaperButton;
import ua.eldeno.client.views.ProgressBarCircularIndeterminate;

/**
 * Holds the whole order as instance fields, so every background task and the receiver read the
 * same values. Each task writes its result into a field (orderInfo, statusOrderModel,
 * cancelStatus) in doInBackground, and its onPostExecute reads that field on the main thread.
 */
public class SearchAutoFragment extends Fragment implements View.OnClickListener {
    private boolean reservation;
    private String startStreet, startBuildingNumber, endStreet, endBuildingNumber, columnId, city, requiredTime, comment;
    private boolean wagon, premium, micro, salon, beast, conditioner, courier, onCity, terminal, check;
    /**
     * payType starts as "0", but onViewCreated replaces it with the intent's "order_pey_type"
     * value, and Bundle.getString gives null when that key is missing.
     */
    private String routeAddressEntranceFrom,clientSubCard,addCost,cost, payType = "0", friendName, friendPhone, payBonuses, paymentType;
    private ArrayList<AddAddress> addAddressArrayList;
    private boolean flexibleTariff;
    private double lat, lng, startTripLat, startTripLng, newAddCost, newMultiplier;
    private SharedPreferences optimalTaxiPreferences;
    private SharedPreferences.Editor editorPreferences;
    /**
     * These are static, so one set of values is shared by every instance of this fragment class
     * and outlives any single instance. Each onViewCreated overwrites them from the newest intent.
     */
    private static String coordinateDialogStartLat, coordinateDialogStartLng,coordinateDialogEndLat, coordinateDialogEngLng, streetNameStart, streetNameEnd,
                          nameBabyCair, nameMeeting, nameSmoke, nameNonSmoking;
    private boolean babyChair, meetingSign, willSmoke, nonsmokingDriver;

    private OrderStatus statusOrderModel;
    private OrderInfo orderInfo;
    /**
     * OrderInfoReceiver sets these from each update broadcast. orderMainID is first set from the
     * placed order and then replaced by the broadcast's order id, while orderCurrency comes only
     * from the placed order.
     */
    private String cancelStatus, userData, carInfo, orderCost, driverPhone, closeReason, orderIsArchive,
                   orderMainID, orderCurrency;
    private TextView textViewSearchHint, textViewSearchDetailsStartTrip, textViewSearchDetailsEndTrip, textViewSearchDetailsPriceTrip;
    private PaperButton paperButtonCancelOrder;
    private ProgressBarCircularIndeterminate circularProgressSearch;
    private Activity activity;
    // Start + Double to save to Const
    private Double startHouseLat, startHouseLng, endHouseLat, endHouseLng;
    private boolean isEditAddtitionalCost;

    /**
     * A cancel reply counts as a success only if it equals CANCEL_CAR_RESULT exactly, because
     * AsyncCancelOrderTask compares the two with equals. Any other text, even with a change in
     * spacing, is shown as an error.
     */
    private static String CANCEL_CAR_RESULT = "order_client_cancel_result = 1",
            ORDER_ID_ERROR_MESSAGE_21 = "-21",
            ORDER_ID_ERROR_MESSAGE_23_BLACKLIST = "-23",
            ORDER_ID_ERROR_MESSAGE_51_NO_BONUSES = "-51";

    /**
     * No arguments are set here; all order data comes from the hosting activity's intent in
     * onViewCreated.
     */
    public static SearchAutoFragment newInstance() {
        return new SearchAutoFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a rotation, so the order placed and its pending answer stay with this screen
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_auto, container, false);
    }

    /**
     * Reads every order field from the hosting activity's intent, fills the three trip labels and
     * wires the cancel button. It sends the order only for a fresh view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the Mint crash-reporting session with the app's configured id before the intent
        // is read.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));
        // Kept in a field because AsyncCarFoundingTask.onPreExecute logs its event with this
        // activity.
        activity = getActivity();
        // One preferences file serves the payment-label checks below, the user id sent with the
        // order, the saved login strings, and the id and password used by GetUserTokenFirebase.
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        /// receive from Intent
        reservation = getActivity().getIntent().getExtras().getBoolean("reservation");
        // getExtras() must not be null: every read here calls through it, so the activity has to
        // be started with extras. A missing string key reads as null, a missing boolean as false
        // and a missing double as 0.0.
        startStreet = getActivity().getIntent().getExtras().getString("startStreet");
        startBuildingNumber = getActivity().getIntent().getExtras().getString("startBuildingNumber");
        endStreet = getActivity().getIntent().getExtras().getString("endStreet");
        endBuildingNumber = getActivity().getIntent().getExtras().getString("endBuildingNumber");
        columnId = getActivity().getIntent().getExtras().getString("columnId");
        city = getActivity().getIntent().getExtras().getString("city");
        requiredTime = getActivity().getIntent().getExtras().getString("requiredTime");
        comment = getActivity().getIntent().getExtras().getString("comment");
        wagon = getActivity().getIntent().getExtras().getBoolean("wagon");
        premium = getActivity().getIntent().getExtras().getBoolean("premium");
        micro = getActivity().getIntent().getExtras().getBoolean("micro");
        flexibleTariff = getActivity().getIntent().getExtras().getBoolean("flexible_tariff");
        salon = getActivity().getIntent().getExtras().getBoolean("baggage");
        beast = getActivity().getIntent().getExtras().getBoolean("animal");
        conditioner = getActivity().getIntent().getExtras().getBoolean("conditioner");
        courier = getActivity().getIntent().getExtras().getBoolean("courierDelivery");
        terminal = getActivity().getIntent().getExtras().getBoolean("terminal");
        check = getActivity().getIntent().getExtras().getBoolean("receipt");
        routeAddressEntranceFrom = getActivity().getIntent().getExtras().getString("routeAddressEntranceFrom");
        clientSubCard = getActivity().getIntent().getExtras().getString("clientSubCard");
        addCost = getActivity().getIntent().getExtras().getString("addCost");
        paymentType = getActivity().getIntent().getExtras().getString("paymentType");
        payBonuses = getActivity().getIntent().getExtras().getString("payBonuses");
        cost = getActivity().getIntent().getExtras().getString("cost");
        // This key is spelled "order_pey_type", and the same spelling is used when the order is
        // passed on to CarNotFoundActivity, so both places must change together.
        payType = getActivity().getIntent().getExtras().getString("order_pey_type");
        babyChair = getActivity().getIntent().getExtras().getBoolean("put_intent_order_baby_chair");
        meetingSign = getActivity().getIntent().getExtras().getBoolean("put_intent_order_meeting_sign");
        willSmoke = getActivity().getIntent().getExtras().getBoolean("put_intent_order_will_smoke");
        nonsmokingDriver = getActivity().getIntent().getExtras().getBoolean("put_intent_order_nonsmoking_driver");
        // The service names come from string resources and go to the order call next to the
        // matching boolean flags.
        nameBabyCair = getResources().getString(R.string.check_box_services_baby_chair);
        nameMeeting = getResources().getString(R.string.check_box_services_meeting_with_sign);
        nameSmoke = getResources().getString(R.string.radio_button_servvises_will_smoke);
        nameNonSmoking = getResources().getString(R.string.radio_button_servvises_nonsmoking_driver);
        // Bundle.getDouble gives a primitive that is boxed into these Double fields, so a missing
        // key gives 0.0, never null.
        startHouseLat = getActivity().getIntent().getExtras().getDouble("put_intent_order_start_house_lat");
        startHouseLng = getActivity().getIntent().getExtras().getDouble("put_intent_order_start_house_lng");
        endHouseLng = getActivity().getIntent().getExtras().getDouble("put_intent_order_end_house_lng");
        endHouseLat = getActivity().getIntent().getExtras().getDouble("put_intent_order_end_house_lat");
        userData = getActivity().getIntent().getExtras().getString("user_data");
        friendName = getActivity().getIntent().getExtras().getString("order_friend_name");
        friendPhone = getActivity().getIntent().getExtras().getString("order_friend_phone");
        onCity = getActivity().getIntent().getExtras().getBoolean("order_friend_phone_to_city");
        lat = getActivity().getIntent().getExtras().getDouble("order_user_lat");
        lng = getActivity().getIntent().getExtras().getDouble("order_user_lng");
        // Coordinates from the map dialog arrive as strings, unlike the double user position read
        // just above.
        coordinateDialogStartLat = getActivity().getIntent().getExtras().getString("order_coordinate_start_lat");
        coordinateDialogStartLng = getActivity().getIntent().getExtras().getString("order_coordinate_start_lng");
        coordinateDialogEndLat = getActivity().getIntent().getExtras().getString("order_coordinate_end_lat");
        coordinateDialogEngLng = getActivity().getIntent().getExtras().getString("order_coordinate_end_lng");
        streetNameStart = getActivity().getIntent().getExtras().getString("order_coordinate_street_start");
        streetNameEnd = getActivity().getIntent().getExtras().getString("order_coordinate_street_end");
        isEditAddtitionalCost = getActivity().getIntent().getExtras().getBoolean("put_intent_order_is_edit_new_add_cost");
        newAddCost = getActivity().getIntent().getExtras().getDouble("put_intent_order_new_order_cost_additional");
        newMultiplier = getActivity().getIntent().getExtras().getDouble("put_intent_order_multiplier");

        /// init views
        textViewSearchHint = (TextView) view.findViewById(R.id.textViewSearchHint);
        circularProgressSearch = (ProgressBarCircularIndeterminate) view.findViewById(R.id.circularProgressSearch);

        // init start text view
        textViewSearchDetailsStartTrip = (TextView) view.findViewById(R.id.textViewSearchDetailsStartTrip);
        // The label is set only when a start street exists; otherwise the layout's own text stays.
        if (startStreet != null) {
            textViewSearchDetailsStartTrip.setText(startStreet + " " + startBuildingNumber);
        }

        // init End text view
        textViewSearchDetailsEndTrip = (TextView) view.findViewById(R.id.textViewSearchDetailsEndTrip);
        if (endStreet != null) {
            textViewSearchDetailsEndTrip.setText(endStreet + " " + endBuildingNumber);
        }

        // init Price text view
        textViewSearchDetailsPriceTrip = (TextView) view.findViewById(R.id.textViewSearchDetailsPriceTrip);
        // The price suffix is chosen by matching userData against three saved login strings. The
        // checks run in order and each match overwrites the text set before it, so a userData
        // equal to more than one ends with the last match, the cash label. With no match the bare
        // cost is shown. Example: cost "85" with userData equal to the saved card login shows "85"
        // followed by the card label.
        if (getActivity().getIntent().getExtras().getString("cost") != null) {
            textViewSearchDetailsPriceTrip.setText(getActivity().getIntent().getExtras().getString("cost"));

            // userData must not be null once a cost is present, because equals is called on it.
            if (userData.equals(optimalTaxiPreferences.getString("authorization_data_bonuses_prefs", ""))) {
                textViewSearchDetailsPriceTrip.setText(getActivity().getIntent().getExtras().getString("cost") + " " + getResources().getString(R.string.search_auto_fragment_price_bonuses));
            }

            if (userData.equals(optimalTaxiPreferences.getString("authorization_data_pay_card", ""))) {
                textViewSearchDetailsPriceTrip.setText(getActivity().getIntent().getExtras().getString("cost") + " " + getResources().getString(R.string.search_auto_pay_card));
            }

            if (userData.equals(optimalTaxiPreferences.getString("authorization_data_prefs", ""))) {
                textViewSearchDetailsPriceTrip.setText(getActivity().getIntent().getExtras().getString("cost") + " " + getResources().getString(R.string.settings_pay_type_cash));
            }
        }

        // Init Cancel button
        paperButtonCancelOrder = (PaperButton) view.findViewById(R.id.paperButtonCancelOrder);
        paperButtonCancelOrder.setOnClickListener(this);

        // receive routeAdd from Intent
        if (getActivity().getIntent().getSerializableExtra("route_add") != null) {
            addAddressArrayList = getActivity().getIntent().getParcelableArrayListExtra("route_add");
        }

        Log.wtf("OptimalTaxi", "SearchAotoFragment PayType = " + payType);

        // Only the first view sends the order. A view rebuilt after a rotation has a saved state
        // and keeps the order already placed.
        if (savedInstanceState == null) {
            new AsyncCarFoundingTask().execute(); // make Order
        }
    }

        // on Click Listener ...
        @Override
        public void onClick(View v) {
            // Only the cancel button is handled, and a cancel always begins with a status check,
            // never a direct cancel request.
            switch (v.getId()) {
                case R.id.paperButtonCancelOrder :
                    new AsyncTaskCheckCar().execute();
                    break;
            }
        }

        /**
         * Fetches the order status before cancelling, so a cancel request is sent only when the
         * status shows no car.
         */
        private class AsyncTaskCheckCar extends AsyncTask<Void, Void, Void> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Uses orderMainID, which holds the placed order's id, or the id from the latest
                // broadcast once one has arrived.
                statusOrderModel = JsonClient.getOrderStatus(orderMainID, city, userData);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The request can end after the fragment is detached, when there is no activity
                // for the toast or resources, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                if (statusOrderModel != null) {
                    // Cancelling goes ahead when the close reason is -1 or lower and the car info
                    // is the literal text "null". getOrderStatusCarInfo() must not return null
                    // here, because equals is called on it. Example: close reason -1 with car info
                    // "null" sends the cancel; close reason -1 with any other car text shows the
                    // call-support message.
                    if (statusOrderModel.getOrderStatusCloseReason() <= -1 && statusOrderModel.getOrderStatusCarInfo().equals("null")) {
                        Log.d("OptimalTaxi", "Car not found, canceled");
                        new AsyncCancelOrderTask().execute();

                    } else {
                        Log.d("OptimalTaxi", "Car is found, need call to support");
                        Toast.makeText(getActivity(), getResources().getString(R.string.call_to_support_when_cancel_order), Toast.LENGTH_LONG).show();
                    }

                } else {
                    // A null status is shown to the user as the service being offline.
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
                }
            }
        }

        //AsyncTask for Cancel Order
        private class AsyncCancelOrderTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {

                // Reads the id from orderInfo, so this needs AsyncCarFoundingTask to have produced
                // a non-null order first.
                cancelStatus = JsonClient.setCancelOrder(orderInfo.getOrderId(), city, userData);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Same detach guard as the status check: a late reply after the fragment has left
                // its activity is ignored.
                if (!isAdded()) {
                    return;
                }
                if (cancelStatus != null) {
                    // On an exact match the activity is finished, so the user leaves the waiting
                    // screen. Any other reply leaves the screen open with an error toast.
                    if (cancelStatus.equals(CANCEL_CAR_RESULT)) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.message_result_text_apply), Toast.LENGTH_LONG).show();
                        getActivity().finish();

                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.message_result_text_error), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
                }
            }
        }


        // AsyncTask for Finding car
        private class AsyncCarFoundingTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Logs a "CreateOrder" app event on the main thread before the request starts, using
            // the activity kept in onViewCreated.
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            logger.logEvent("CreateOrder");

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Runs off the main thread with the values read in onViewCreated plus the saved user
            // id. The start and end house coordinates are passed longitude first, then latitude,
            // so any change to this call must keep that position order.
            orderInfo = JsonClient.getTimeOutSearchCar(reservation,
                    startStreet, startBuildingNumber,
                    endStreet, endBuildingNumber,
                    columnId, city,
                    friendName, friendPhone,
                    requiredTime, comment, wagon, premium, salon, beast,
                    conditioner, courier, onCity,
                    terminal, check, routeAddressEntranceFrom,
                    clientSubCard, addCost,
                    paymentType, payBonuses, optimalTaxiPreferences.getString(Constants.USER_ID, ""), userData, addAddressArrayList,
                    micro, lat, lng, coordinateDialogStartLat, coordinateDialogStartLng, coordinateDialogEndLat,
                    coordinateDialogEngLng, streetNameStart, streetNameEnd, payType, flexibleTariff, babyChair,
                    meetingSign, willSmoke, nonsmokingDriver, nameBabyCair, nameMeeting, nameSmoke, nameNonSmoking,
                    startHouseLng, startHouseLat, endHouseLng, endHouseLat, isEditAddtitionalCost, newAddCost, newMultiplier);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Detach guard: with no activity, none of the views, dialogs or services below can be
            // used.
            if (!isAdded()) {
                return;
            }
            // There are three outcomes: null means no reply, a non-null error message means the
            // order was refused, and anything else is an accepted order.
            if (orderInfo != null) {
                if (orderInfo.getErrorMessage() != null) {
                    // On a refused order the spinner and cancel button are hidden, since there is
                    // no order to wait for or cancel. A dialog that cannot be cancelled shows the
                    // error text, and its OK button only closes it.
                    textViewSearchHint.setText(getResources().getString(R.string.order_error_title) + " " + orderInfo.getErrorMessageText());
                    circularProgressSearch.setVisibility(View.GONE);
                    paperButtonCancelOrder.setVisibility(View.GONE);
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.message_dialog_no_address_title))
                            .setMessage(getResources().getString(R.string.order_error_title) + " " + orderInfo.getErrorMessageText())
                            .setCancelable(false)
                            .setPositiveButton(R.string.user_addresses_dialog_button_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .create();
                    dialog.show();

                } else {

                    Log.d("TAG", "order i d = " + Constants.ORDER_ID);
                    // The order id is the only extra the service gets; it is sent before
                    // orderMainID is set just below.
                    Intent serviceIntent = new Intent(getActivity(), OrderServices.class);
                    serviceIntent.putExtra("id", orderInfo.getOrderId());
                    getActivity().startService(serviceIntent);

                    // Stored so the cancel check and the details screen use this order's id and
                    // currency.
                    orderMainID = orderInfo.getOrderId();
                    orderCurrency = orderInfo.getCurrency();
                    // SearchAutoActivity builds the car-not-found screen from these once OrderServices
                    // reports the order closed.
                    saveToConstant();

                    // Saves the login string used for this order and the order's start
                    // coordinates. Concatenating with "" turns the coordinates into strings, and
                    // apply writes them without blocking the main thread.
                    editorPreferences = optimalTaxiPreferences.edit();
                    editorPreferences.putString("user_data_authorization", userData);

                    editorPreferences.putString("start_trip_coordinate_lat", orderInfo.getLatitudeIn() + "");
                    editorPreferences.putString("start_trip_coordinate_lng", orderInfo.getLongitudeIn() + "");
                    editorPreferences.apply();

                }

            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

    // BroadCast Receiver to get Data from FCM Service
    private BroadcastReceiver OrderInfoReceiver = new BroadcastReceiver() {

        // Each "CarInfoUpdates" broadcast overwrites every update field, with null for any missing
        // extra. Only a close reason that is not null, empty or the text "null" moves on to
        // GetUserTokenFirebase; other broadcasts just store data.
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("OptimalTaxi", "GET DATA ON ACTIVITY FROM FCM");

            orderMainID = intent.getStringExtra("receiver_dispatching_order_uid");
            carInfo = intent.getStringExtra("receiver_order_car_info");
            orderCost = intent.getStringExtra("receiver_order_cost");
            driverPhone = intent.getStringExtra("receiver_driver_phone");
            closeReason = intent.getStringExtra("receiver_close_reason");
            orderIsArchive = intent.getStringExtra("receiver_order_is_archive");
            // This replaces the requested time read from the intent, so later screens and
            // saveToConstant get the broadcast's time.
            requiredTime = intent.getStringExtra("receiver_required_time");

            if (closeReason != null && !closeReason.equals("") && !closeReason.equals("null")) {
                new GetUserTokenFirebase().execute();
            }
        }
    };

    // AsyncTask get USER_FIREBASE_TOKEN
    private class GetUserTokenFirebase extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Requests the token with the saved user id and password. The result is not returned;
         * onPostExecute checks Constants.USER_FIREBASE_TOKEN instead.
         */
        @Override
        protected Void doInBackground(Void... params) {
            JsonClient.getUserFireBaseToken(optimalTaxiPreferences.getString(Constants.USER_ID, ""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!isAdded()) {
                return;
            }
            // Logs only whether a token exists, never its value.
            Log.d("TAG", "token = " + (Constants.USER_FIREBASE_TOKEN != null ? "received" : "null"));

            // The close reason is checked again because another broadcast can change that field
            // while the request runs. With no token nothing happens and the screen keeps waiting.
            if (Constants.USER_FIREBASE_TOKEN != null && closeReason != null && !closeReason.equals("") && !closeReason.equals("null")) {

                // Close reason "-1" with car info opens the details screen, and so does "0" with
                // car info on an archived order. Every other case goes to CarNotFoundActivity with
                // the original order. orderIsArchive must not be null when the reason is "0" and
                // car info exists, because equals is called on it. Example: reason "0", car info
                // present and archive "false" falls through to the not-found branch.
                if (closeReason.equals("-1") && carInfo != null) {
                    Intent intentDetails = new Intent(getActivity(), SearchDetailActivity.class);
                    intentDetails.putExtra("idOrder", orderMainID);
                    intentDetails.putExtra("order_car_info", carInfo);
                    intentDetails.putExtra("driver_phone", driverPhone);
                    intentDetails.putExtra("order_cost", orderCost);
                    intentDetails.putExtra("currency", orderCurrency);
                    intentDetails.putExtra("address_in_lat", startTripLat);
                    intentDetails.putExtra("address_in_lng", startTripLng);
                    intentDetails.putExtra("requiredTime", requiredTime);
                    intentDetails.putExtra("is_from_notification", false);
                    // CLEAR_TOP clears the activities above an existing copy of
                    // SearchDetailActivity in the task. finish() then closes the hosting activity,
                    // so back does not return to the waiting screen.
                    intentDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // The trip is copied to Constants again, now with the requiredTime that came
                    // in the broadcast.
                    saveToConstant();

                    startActivity(intentDetails);
                    getActivity().finish();

                } else if (closeReason.equals("0") && carInfo != null && orderIsArchive.equals("true")) {
                    Intent intentDetails = new Intent(getActivity(), SearchDetailActivity.class);
                    intentDetails.putExtra("idOrder", orderMainID);
                    intentDetails.putExtra("order_car_info", carInfo);
                    intentDetails.putExtra("driver_phone", driverPhone);
                    intentDetails.putExtra("order_cost", orderCost);
                    intentDetails.putExtra("currency", orderCurrency);
                    intentDetails.putExtra("address_in_lat", startTripLat);
                    intentDetails.putExtra("address_in_lng", startTripLng);
                    intentDetails.putExtra("requiredTime", requiredTime);
                    intentDetails.putExtra("is_from_notification", false);
                    intentDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Same copy as in the "-1" branch, so both branches leave Constants in the
                    // same state before the details screen opens.
                    saveToConstant();

                    startActivity(intentDetails);
                    getActivity().finish();

                } else {
                    // Rebuilds the order with the same keys onViewCreated reads, so the not-found
                    // screen gets the data this screen started with. onCity is the exception: it
                    // goes out under "routeUndefined" instead of the key it was read from.
                    Intent intentNoCar = new Intent(getActivity(), CarNotFoundActivity.class);
                    intentNoCar.putExtra("reservation", reservation);
                    intentNoCar.putExtra("startStreet", startStreet);
                    intentNoCar.putExtra("startBuildingNumber", startBuildingNumber);
                    intentNoCar.putExtra("endStreet", endStreet);
                    intentNoCar.putExtra("endBuildingNumber", endBuildingNumber);
                    intentNoCar.putExtra("columnId", columnId);
                    intentNoCar.putExtra("city", city);
                    intentNoCar.putExtra("requiredTime", requiredTime);
                    intentNoCar.putExtra("comment", comment);
                    intentNoCar.putExtra("wagon", wagon);
                    intentNoCar.putExtra("premium", premium);
                    intentNoCar.putExtra("micro", micro);
                    intentNoCar.putExtra("flexible_tariff", flexibleTariff);
                    intentNoCar.putExtra("baggage", salon);
                    intentNoCar.putExtra("animal", beast);
                    intentNoCar.putExtra("conditioner", conditioner);
                    intentNoCar.putExtra("courierDelivery", courier);
                    intentNoCar.putExtra("routeUndefined", onCity);
                    intentNoCar.putExtra("terminal", terminal);
                    intentNoCar.putExtra("receipt", check);
                    intentNoCar.putExtra("routeAddressEntranceFrom", routeAddressEntranceFrom);
                    intentNoCar.putExtra("clientSubCard", clientSubCard);
                    intentNoCar.putExtra("addCost", addCost);
                    intentNoCar.putExtra("paymentType", paymentType);
                    intentNoCar.putExtra("payBonuses", payBonuses);
                    intentNoCar.putExtra("cost", cost);
                    intentNoCar.putExtra("order_pey_type", payType);
                    intentNoCar.putExtra("user_data", userData);
                    intentNoCar.putParcelableArrayListExtra("route_add", addAddressArrayList);
                    intentNoCar.putExtra("order_friend_name", friendName);
                    intentNoCar.putExtra("order_friend_phone", friendPhone);
                    intentNoCar.putExtra("order_user_lat", lat);
                    intentNoCar.putExtra("order_user_lng", lng);
                    intentNoCar.putExtra("order_coordinate_start_lat", coordinateDialogStartLat);
                    intentNoCar.putExtra("order_coordinate_start_lng", coordinateDialogStartLng);
                    intentNoCar.putExtra("order_coordinate_end_lat", coordinateDialogEndLat);
                    intentNoCar.putExtra("order_coordinate_end_lng", coordinateDialogEngLng);
                    intentNoCar.putExtra("order_coordinate_street_start", streetNameStart);
                    intentNoCar.putExtra("order_coordinate_street_end", streetNameEnd);
                    intentNoCar.putExtra("put_intent_order_baby_chair", babyChair);
                    intentNoCar.putExtra("put_intent_order_meeting_sign", meetingSign);
                    intentNoCar.putExtra("put_intent_order_will_smoke", willSmoke);
                    intentNoCar.putExtra("put_intent_order_nonsmoking_driver", nonsmokingDriver);
                    intentNoCar.putExtra("put_intent_order_start_house_lat", startHouseLat);
                    intentNoCar.putExtra("put_intent_order_start_house_lng", startHouseLng);
                    intentNoCar.putExtra("put_intent_order_end_house_lat", endHouseLat);
                    intentNoCar.putExtra("put_intent_order_end_house_lng", endHouseLng);
                    // Always false on this path, as it is for both details-screen launches above.
                    intentNoCar.putExtra("is_from_notification", false);
                    intentNoCar.putExtra("put_intent_order_is_edit_new_add_cost", isEditAddtitionalCost);
                    intentNoCar.putExtra("put_intent_order_new_order_cost_additional", newAddCost);
                    intentNoCar.putExtra("put_intent_order_multiplier", newMultiplier);

                    // Same flags and finish as the details branches, so this screen is gone once
                    // the not-found screen starts.
                    intentNoCar.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentNoCar);
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Copies every order field into static Constants fields, so other screens can read the current
     * order without an intent. It runs after an order is accepted and again before the details
     * screen opens, and each call overwrites the previous values.
     */
    private void saveToConstant() {
        Constants.PUT_INTENT_ORDER_COST_RESERVATION_CONST = reservation;
        Constants.START_TRIP_STREET_CONST = startStreet;
        Constants.START_TRIP_BUILDING_NUMBER_CONST = startBuildingNumber;
        Constants.END_TRIP_STREET_CONST = endStreet;
        Constants.END_TRIP_BUILDING_NUMBER_CONST = endBuildingNumber;
        Constants.PUT_INTENT_ORDER_COST_COLUMN_ID_CONST = columnId;
        Constants.PUT_INTENT_ORDER_COST_CITY_CONST = city;
        Constants.PUT_INTENT_ORDER_COST_TIME_CONST = requiredTime;
        Constants.PUT_INTENT_ORDER_COST_COMMENT_CONST = comment;
        Constants.PUT_INTENT_ORDER_COST_WAGON_CONST = wagon;
        Constants.PUT_INTENT_ORDER_COST_PREMIUM_CONST = premium;
        Constants.PUT_INTENT_ORDER_COST_MICRO_CONST = micro;
        Constants.PUT_INTENT_ORDER_COST_FLEXIBLE_TARIF_CONST = flexibleTariff;
        Constants.PUT_INTENT_ORDER_COST_BAGGAGE_CONST = salon;
        Constants.PUT_INTENT_ORDER_COST_ANIMAL_CONST = beast;
        Constants.PUT_INTENT_ORDER_COST_CONDITIONER_CONST = conditioner;
        Constants.PUT_INTENT_ORDER_COST_DELIVERY_CONST = courier;
        Constants.PUT_INTENT_ORDER_COST_ROUTE_UNDEFINED_CONST = onCity;
        Constants.PUT_INTENT_ORDER_COST_TERMINAL_CONST = terminal;
        Constants.PUT_INTENT_ORDER_COST_RECEIPT_CONST = check;
        Constants.PUT_INTENT_ORDER_COST_ENTRANCE_FROM_CONST = routeAddressEntranceFrom;
        Constants.PUT_INTENT_ORDER_COST_CLIENT_CARD_CONST = clientSubCard;
        Constants.PUT_INTENT_ORDER_COST_ADD_COST_CONST = addCost;
        Constants.PUT_INTENT_ORDER_COST_PAYMENT_TYPE_CONST = paymentType;
        Constants.PUT_INTENT_ORDER_COST_PAY_BONUSES_CONST = payBonuses;
        Constants.PUT_INTENT_ORDER_PAY_TYPE_CONST = payType;
        Constants.PUT_INTENT_ORDER_COST_CONST = cost;
        Constants.PUT_INTENT_ORDER_ROUTE_ADD_CONST = addAddressArrayList;
        Constants.PUT_INTENT_ORDER_FRIEND_NAME_CONST = friendName;
        Constants.PUT_INTENT_ORDER_FRIEND_PHONE_CONST = friendPhone;
        Constants.PUT_INTENT_ORDER_USER_LAT_CONST = lat;
        Constants.PUT_INTENT_ORDER_USER_LNG_CONST = lng;
        Constants.PUT_INTENT_ORDER_COORDINATE_START_LAT_CONST = coordinateDialogStartLat;
        Constants.PUT_INTENT_ORDER_COORDINATE_START_LNG_CONST = coordinateDialogStartLng;
        Constants.PUT_INTENT_ORDER_COORDINATE_END_LAT_CONST = coordinateDialogEndLat;
        Constants.PUT_INTENT_ORDER_COORDINATE_END_LNG_CONST = coordinateDialogEngLng;
        Constants.PUT_INTENT_ORDER_STREET_START_CONST = streetNameStart;
        Constants.PUT_INTENT_ORDER_STREET_END_CONST = streetNameEnd;
        Constants.PUT_INTENT_ORDER_BABY_CHAIR_CONST = babyChair;
        Constants.PUT_INTENT_ORDER_MEETING_SIGN_CONST = meetingSign;
        Constants.PUT_INTENT_ORDER_WILL_SMOKE_CONST = willSmoke;
        Constants.PUT_INTENT_ORDER_NONSMOKING_DRIVER_CONST = nonsmokingDriver;
        Constants.PUT_INTENT_ORDER_START_HOUSE_LAT_CONST = startHouseLat;
        Constants.PUT_INTENT_ORDER_START_HOUSE_LNG_CONST = startHouseLng;
        Constants.PUT_INTENT_ORDER_END_HOUSE_LAT_CONST = endHouseLat;
        Constants.PUT_INTENT_ORDER_END_HOUSE_LNG_CONST = endHouseLng;
    }

    /**
     * Unregisters in onStop, so no update reaches the fragment while it is stopped. A broadcast
     * sent while stopped is missed, and the screen reacts only to the next one.
     */
    @Override
    public void onStop() {

        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(OrderInfoReceiver);
    }

    /**
     * Pairs with onStop, so the receiver is active only while the fragment is started, including
     * after a rotation rebuilds the view.
     */
    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                OrderInfoReceiver, new IntentFilter("CarInfoUpdates"));
    }

}
