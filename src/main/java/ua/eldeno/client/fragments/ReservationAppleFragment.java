/*
 * Places a taxi order as soon as the screen opens, then lets the user cancel it or leave.
 * onViewCreated copies the order options from the hosting activity's intent extras into fields and
 * starts AsyncTaskOrderReservation, which sends them through JsonClient and then shows either the
 * new order's buttons or an error text. The cancel button runs AsyncTaskCheckCar, which fetches
 * the order status and chains into AsyncTaskCancelOrder only when that status passes its check;
 * the main screen button just finishes the activity. All three tasks share one ProgressDialog and
 * hand their results through fields written in doInBackground and read in onPostExecute.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.splunk.mint.Mint;

import java.util.ArrayList;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.AddAddress;
import ua.eldeno.client.model.OrderInfo;
import ua.eldeno.client.model.OrderStatus;
import ua.eldeno.client.views.PaperButton;

public class ReservationAppleFragment extends Fragment implements View.OnClickListener {

    private Activity activity;
    private LinearLayout linearLayoutButtons;
    private TextView textViewReservationText;
    private PaperButton paperButtonCancelOrder;
    private PaperButton paperButtonMainScreen;
    private SharedPreferences optimalTaxiPreferences;
    private ProgressDialog progressDialog;
    /**
     * Written off the UI thread by AsyncTaskOrderReservation and read in its onPostExecute, which
     * AsyncTask runs after doInBackground returns; a null value selects the offline text.
     */
    private OrderInfo orderInfo;
    private CardView cardReservation;
    /**
     * When the order's error message equals this string exactly, the result text shows the
     * search_car_when_dublicat string instead of the generic error followed by the server's error
     * text.
     */
    private static String ORDER_ID_ERROR_MESSAGE_21 = "-21";
    /**
     * The cancel reply must equal this whole string exactly; any other non-null reply, even one
     * that differs only in spacing, shows the error toast and leaves the screen open.
     */
    private static String CANCEL_CAR_RESULT = "order_client_cancel_result = 1";
    /**
     * Filled by AsyncTaskCheckCar in the background and read in its onPostExecute to decide
     * whether the cancel request is sent.
     */
    private OrderStatus statusOrderModel;
    /**
     * Raw reply of the cancel request, compared whole against CANCEL_CAR_RESULT.
     */
    private String cancelStatus;
    /**
     * Stays null until a reservation succeeds; it is the only order id that the status and cancel
     * requests send.
     */
    private String idOrderReservation;
    private String payType;
    private String paymentType;
    private double lat;
    private double lng;
    private boolean babyChair;
    private boolean meetingSign;
    private boolean willSmoke;
    private boolean nonsmokingDriver;
    private boolean onCity;
    /**
     * These labels are static, so every instance shares them, and each onViewCreated overwrites
     * them from the current resources; they are passed with the order next to the matching
     * booleans.
     */
    private static String nameBabyCair;
    private static String nameMeeting;
    private static String nameSmoke;
    private static String nameNonSmoking;
    private boolean isEditAddtitionalCost;
    private double newAddCost;
    private double newMultiplier;
    /**
     * Boxed but filled from getDouble, so they hold 0.0 rather than null when the extra is
     * missing.
     */
    private Double startHouseLat;
    private Double startHouseLng;
    private Double endHouseLng;
    private Double endHouseLat;
    private String addCost;
    private String payBonuses;
    private boolean check;
    private String columnId;
    private String endStreet;
    private String endBuildingNumber;
    private String friendName;
    private String routeAddressEntranceFrom;
    private String clientSubCard;
    private String friendPhone;
    private String comment;
    private String requiredTime;
    private boolean wagon;
    private boolean salon;
    private boolean beast;
    private boolean conditioner;
    private boolean courier;
    private boolean micro;
    private boolean premium;
    private String city;
    private String startBuildingNumber;
    private String userData;
    /**
     * Stays null unless the intent carries route_add, and is passed to the order request either
     * way.
     */
    private ArrayList<AddAddress> addAddressArrayList;
    private static String streetNameStart;
    private static String streetNameEnd;
    private String startStreet;
    private static String coordinateDialogStartLat;
    private static String coordinateDialogStartLng;
    private static String coordinateDialogEndLat;
    private static String coordinateDialogEngLng;
    private boolean flexibleTariff;
    private boolean terminal;
    private boolean reservation;
    private String cost;

    /**
     * Takes no arguments, because all order data comes from the activity's intent rather than from
     * fragment arguments.
     */
    public static ReservationAppleFragment newInstance() {
        return new ReservationAppleFragment();
    }

    public ReservationAppleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_reservation_apply, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a Splunk Mint session with the key from resources each time the view is built.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        activity = getActivity();

        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES,
                Context.MODE_PRIVATE);

        linearLayoutButtons = (LinearLayout) view.findViewById(R.id.linearLayoutButtons);
        cardReservation = (CardView) view.findViewById(R.id.cardReservation);
        textViewReservationText = (TextView) view.findViewById(R.id.textViewReservationText);

        // Each option is read from the activity's intent extras. A missing boolean key reads as
        // false and a missing double key as 0.0, while a missing string stays null and is sent on
        // as null.
        reservation = getActivity().getIntent().getExtras().getBoolean("reservation");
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
        // Extra keys and field names differ here: baggage fills salon, animal fills beast,
        // courierDelivery fills courier, and receipt later fills check.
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
        friendName = getActivity().getIntent().getExtras().getString("order_friend_name");
        friendPhone = getActivity().getIntent().getExtras().getString("order_friend_phone");
        // onCity comes from order_friend_phone_to_city, a boolean read next to the friend's name
        // and phone.
        onCity = getActivity().getIntent().getExtras().getBoolean("order_friend_phone_to_city");
        lat = getActivity().getIntent().getExtras().getDouble("order_user_lat");
        lng = getActivity().getIntent().getExtras().getDouble("order_user_lng");
        coordinateDialogStartLat = getActivity().getIntent().getExtras().getString("order_coordinate_start_lat");
        coordinateDialogStartLng = getActivity().getIntent().getExtras().getString("order_coordinate_start_lng");
        coordinateDialogEndLat = getActivity().getIntent().getExtras().getString("order_coordinate_end_lat");
        coordinateDialogEngLng = getActivity().getIntent().getExtras().getString("order_coordinate_end_lng");
        streetNameStart = getActivity().getIntent().getExtras().getString("order_coordinate_street_start");
        streetNameEnd = getActivity().getIntent().getExtras().getString("order_coordinate_street_end");
        babyChair = getActivity().getIntent().getExtras().getBoolean("put_intent_order_baby_chair");
        meetingSign = getActivity().getIntent().getExtras().getBoolean("put_intent_order_meeting_sign");
        willSmoke = getActivity().getIntent().getExtras().getBoolean("put_intent_order_will_smoke");
        nonsmokingDriver = getActivity().getIntent().getExtras().getBoolean("put_intent_order_nonsmoking_driver");

        // Resolved from resources so the option names sent with the order follow the device
        // locale.
        nameBabyCair = getResources().getString(R.string.check_box_services_baby_chair);
        nameMeeting = getResources().getString(R.string.check_box_services_meeting_with_sign);
        nameSmoke = getResources().getString(R.string.radio_button_servvises_will_smoke);
        nameNonSmoking = getResources().getString(R.string.radio_button_servvises_nonsmoking_driver);

        startHouseLat = getActivity().getIntent().getExtras().getDouble("put_intent_order_start_house_lat");
        startHouseLng = getActivity().getIntent().getExtras().getDouble("put_intent_order_start_house_lng");
        endHouseLng = getActivity().getIntent().getExtras().getDouble("put_intent_order_end_house_lng");
        endHouseLat = getActivity().getIntent().getExtras().getDouble("put_intent_order_end_house_lat");
        isEditAddtitionalCost = getActivity().getIntent().getExtras().getBoolean("put_intent_order_is_edit_new_add_cost");
        newAddCost = getActivity().getIntent().getExtras().getDouble("put_intent_order_new_order_cost_additional");
        newMultiplier = getActivity().getIntent().getExtras().getDouble("put_intent_order_multiplier");
        Log.wtf("OptimalTaxi", "isEditAddtitionalCost = " + isEditAddtitionalCost + ", newAddCost = " + newAddCost + ", newMultiplier = " + newMultiplier);

        // The list is read only when route_add is present, so without that extra
        // addAddressArrayList keeps its null.
        if (getActivity().getIntent().getSerializableExtra("route_add") != null) {
            addAddressArrayList = getActivity().getIntent().getParcelableArrayListExtra("route_add");
        }

        // The key order_pey_type is read as spelled; payType is a separate value from paymentType,
        // and both are sent.
        payType = getActivity().getIntent().getExtras().getString("order_pey_type");
        userData = getActivity().getIntent().getExtras().getString("user_data");


        paperButtonMainScreen = (PaperButton) view.findViewById(R.id.paperButtonMainScreen);
        // Both buttons route to onClick on this fragment, which tells them apart by view id.
        paperButtonMainScreen.setOnClickListener(this);
        paperButtonCancelOrder = (PaperButton) view.findViewById(R.id.paperButtonCancelOrder);
        paperButtonCancelOrder.setOnClickListener(this);

        // Not cancelable, so the user cannot dismiss it while a request runs. Every onPostExecute
        // path dismisses it, or onDestroyView when the screen goes first.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.sidebar_details_reservation) + "...");

        Log.wtf("OptimalTaxi", "ReservFragment PayType = " + payType);
        // The order request starts as soon as the view exists and waits for no user input, so each
        // new view sends another request.
        new AsyncTaskOrderReservation().execute();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still running when the view goes changes nothing on return, so its dialog closes here
        progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Cancel goes through a status check first instead of cancelling directly; the main screen
        // button closes the whole activity, not just this fragment.
        switch (v.getId()) {
            case R.id.paperButtonCancelOrder:
                new AsyncTaskCheckCar().execute();
                break;
            case R.id.paperButtonMainScreen:
                getActivity().finish();
                break;
        }
    }

    /**
     * Sends the order once and turns the reply into one of four screen states: duplicate text,
     * error text with the server's message, visible buttons, or offline text.
     */
    private class AsyncTaskOrderReservation extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // At this point the dialog still shows the reservation message set in onViewCreated.
            progressDialog.show();
            // Logs a CreateOrder event to Facebook app events each time an order request starts,
            // before its result is known.
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            logger.logEvent("CreateOrder");
            Log.wtf("OptimalTaxi", "Create order additionalCost = "+addCost);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread. The user id comes from preferences, with an empty string
            // when none is stored, and the reply lands in orderInfo for onPostExecute.
            orderInfo = JsonClient.getTimeOutSearchCar(
                    reservation,
                    startStreet,
                    startBuildingNumber,
                    endStreet,
                    endBuildingNumber,
                    columnId,
                    city,
                    friendName,
                    friendPhone,
                    requiredTime,
                    comment,
                    wagon,
                    premium,
                    salon,
                    beast,
                    conditioner,
                    courier,
                    onCity,
                    terminal,
                    check,
                    routeAddressEntranceFrom,
                    clientSubCard,
                    addCost,
                    paymentType,
                    payBonuses,
                    optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    userData,
                    addAddressArrayList,
                    micro,
                    lat,
                    lng,
                    coordinateDialogStartLat,
                    coordinateDialogStartLng,
                    coordinateDialogEndLat,
                    coordinateDialogEngLng,
                    streetNameStart,
                    streetNameEnd,
                    payType,
                    flexibleTariff,
                    babyChair,
                    meetingSign,
                    willSmoke,
                    nonsmokingDriver,
                    nameBabyCair,
                    nameMeeting,
                    nameSmoke,
                    nameNonSmoking,
                    startHouseLng,
                    startHouseLat,
                    endHouseLng,
                    endHouseLat,
                    isEditAddtitionalCost,
                    newAddCost,newMultiplier
            );
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Once the fragment is detached, getResources and the view fields can't be used, so
            // the result is dropped; onDestroyView has already closed the dialog.
            if (!isAdded()) {
                return;
            }
            if (orderInfo != null) {
                if (orderInfo.getErrorMessage() != null) {
                    // With error message "-21" only the duplicate text is shown; any other
                    // non-null message shows the generic error, a newline, then
                    // getErrorMessageText.
                    if (orderInfo.getErrorMessage().equals(ORDER_ID_ERROR_MESSAGE_21)) {
                        textViewReservationText.setText(getResources().getString(R.string.search_car_when_dublicat));
                    } else {
                        textViewReservationText.setText(getResources().getString(R.string.search_car_order_error)
                                + "\n"
                                + orderInfo.getErrorMessageText());
                    }

                } else {
                    // Only a reply with no error message stores the order id, and the buttons are
                    // made visible only here, so the cancel path has an id to send.
                    idOrderReservation = orderInfo.getOrderId();
                    linearLayoutButtons.setVisibility(View.VISIBLE);
                }
            } else {
                textViewReservationText.setText(getResources().getString(R.string.error_service_offline));
            }
            // The card is shown on every attached path, so the user sees either the buttons or an
            // explanatory text.
            cardReservation.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
        }
    }


    /**
     * Checks the order's current status before any cancel is sent, reusing the shared dialog.
     */
    private class AsyncTaskCheckCar extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Overwrites the reservation message, and nothing sets it back, so later showings of
            // the dialog keep the cancel text.
            progressDialog.setMessage(getResources().getString(R.string.message_dialog_button_cancel) + "...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Sends the idOrderReservation stored by the successful reservation; the reply lands
            // in statusOrderModel.
            statusOrderModel = JsonClient.getOrderStatus(
                    idOrderReservation,
                    city,
                    userData);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (statusOrderModel != null) {
                // Cancel proceeds only when the close reason is -1 or lower and the car info is
                // the literal text "null". This is a string compare, not a null check. On that
                // path the dialog stays shown, and AsyncTaskCancelOrder dismisses it.
                if (statusOrderModel.getOrderStatusCloseReason() <= -1 && statusOrderModel.getOrderStatusCarInfo().equals("null")) {
                    new AsyncTaskCancelOrder().execute();
                } else if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.call_to_support_when_cancel_order), Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            } else if (isAdded()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Sends the cancel itself. It sets no dialog text and shows nothing in onPreExecute, relying
     * on the dialog that AsyncTaskCheckCar left showing.
     */
    private class AsyncTaskCancelOrder extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Uses the same order id and city as the status check; the reply string lands in
            // cancelStatus.
            cancelStatus = JsonClient.setCancelOrder(
                    idOrderReservation,
                    city,
                    userData);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!isAdded()) {
                return;
            }
            if (cancelStatus != null) {
                // Only an exact match shows the success toast and closes the activity; any other
                // reply leaves the screen open, so cancel can be tapped again.
                if (cancelStatus.equals(CANCEL_CAR_RESULT)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.message_result_text_apply), Toast.LENGTH_LONG).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.message_result_text_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
            // Reached on every attached path, including after finish has been requested, so the
            // dialog never outlives a completed cancel.
            progressDialog.dismiss();
        }
    }


}
