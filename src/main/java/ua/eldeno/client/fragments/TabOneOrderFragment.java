/*
 * Runs the first tab of the order screen. The rider picks a start address, an end address or a
 * city-only trip, extra stops, services and a payment method, gets a price from the server, and
 * then hands the whole form to the search or reservation screen. Nearly all state sits in static
 * fields, so the static helpers and AsyncTask classes, and outside callers through the public
 * ones, can read and change it without a fragment reference; onViewCreated has to run first
 * because it fills them. Picker results come back through onActivityResult, which stores the
 * choice, marks the price stale through cost and isGetCost, and usually starts
 * AsyncGetOrderCostTask, whose answer unlocks the order buttons. Once Play services connects,
 * permission and location settings are checked, and the first fix starts a chain of tasks that
 * finds the nearest city, switches the saved city when it differs, and fills the start field from
 * the first street or object found for that fix.
 */
package ua.eldeno.client.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TaxiApplication;
import ua.eldeno.client.activities.ChooseCityFromCountryActivity;
import ua.eldeno.client.activities.CurrentOrderActivity;
import ua.eldeno.client.activities.EditPersonalInfoActivity;
import ua.eldeno.client.activities.EndTripActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.ReservationAppleActivity;
import ua.eldeno.client.activities.SearchAutoActivity;
import ua.eldeno.client.activities.SearchDetailActivity;
import ua.eldeno.client.activities.StartTripActivity;
import ua.eldeno.client.activities.UserAddressActivity;
import ua.eldeno.client.activities.UserLocationActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.dialog.AdditionalCostDialog;
import ua.eldeno.client.model.AddAddress;
import ua.eldeno.client.model.ArchiveRoute;
import ua.eldeno.client.model.City;
import ua.eldeno.client.model.CurrentOrders;
import ua.eldeno.client.model.GeoObject;
import ua.eldeno.client.model.GeoStreet;
import ua.eldeno.client.model.NearLocCity;
import ua.eldeno.client.model.ObjectStreetLatitude;
import ua.eldeno.client.model.Order;
import ua.eldeno.client.model.UserInfo;
import ua.eldeno.client.utils.Utils;
import ua.eldeno.client.views.PaperButton;

/**
 * Listens to its own view clicks and to the Play services client callbacks; onConnected is where
 * the whole location flow begins.
 */
public class TabOneOrderFragment extends Fragment implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * Host activity stored in onViewCreated. Static helpers and static tasks use it for resources,
     * permission checks and starting screens, so none of them may run before the first
     * onViewCreated.
     */
    private static Activity activity;

    /**
     * Compared for exact equality with the server error text in AsyncGetOrderCostTask; a match
     * shows the localized bad-address message, and any other text is shown raw after the generic
     * error label.
     */
    public static final String INVALID_ROUTE = "Invalid route.";
    /**
     * Differs from the request codes of the address screens (1, 2, 5, 6, 8), so returning from
     * them does not reach the settings switch at the end of onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x4;
    /**
     * Request code for the fine-location prompt raised in checkPermissions; it is public, and a
     * grant result is handed back through LocationPermissionGet.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x2;
    /**
     * Status text that JsonClient.editUserProfile must return for AsyncTaskChangeUserCity to keep
     * the new city; the anonymous path assigns it directly so the same success branch runs.
     */
    private static final String SAVE_STATUS_CODE_OK = "3";

    /**
     * Row list of extra route stops; AddAddressAsyncTask sets a fresh adapter on it and hides it
     * when there are no stops.
     */
    private static RecyclerView recycleViewAddress;
    private RelativeLayout relativeLayoutUserInfo;
    /**
     * Public so outside code can reach the extra-stop button; city-only mode hides it and picking
     * a saved end address shows it again.
     */
    public static PaperButton buttonAddAddress;
    public static PaperButton buttonReservationBonuses;
    private PaperButton buttonCost;
    private ImageView imageViewSelectStartLocation, imageViewSelectEndLocation;
    private ImageView imageViewUserLocation;
    public static ImageView imageViewAdditional;
    public static TextView textViewStartTrip;
    private static TextView textViewUserPhone, textViewUserName;
    private TextView textViewDialogClose, textViewDialogEnableGPS, textViewDialogOpenSettings;
    public static TextView textViewSelectedServices, textViewServiceCostPrice, textViewServiceCarType;
    private static TextView textViewServiceTerminal, textViewServiceCheck;
    private static TextView textViewServiceSalonLoad, textViewServiceBeast, textViewServiceConditioner;
    private static TextView textViewCarTime, textViewServiceCourier;
    public static TextView textViewEndTrip;
    private static TextView textViewReservation, textViewReservationDate;
    public static TextView textViewPayMethod, textViewPayMethodCash;
    private TextView textViewUserDataTitle, textViewUserPoint;
    private static TextView textViewServiceBabyChair, textViewServiceMeetingSign;
    private static TextView textViewServiceWillSmoke, textViewServiceNonsmokingDriver;
    public static TextView textViewCostNew;
    private static TextView textViewCostMulti, textViewSearchCityHint;
    public static AutoCompleteTextView floatingEditTextNote;

    public static LinearLayout LinearLayoutCost;
    private static LinearLayout LinearLayoutReservation;

    private LinearLayout linearLayoutAdditionalServices;

    /**
     * payType holds "0" or "1" as set by service positions 10 and 11 in selectedServiceShowing,
     * and it decides which saved credential ends up in userData. reservationDate is the chosen
     * time sent with price and order requests, "" when none is set.
     */
    public static String reservationDate, startTripApartment, payType, streetNameCoordinateStart;
    private static String saveStatusNewCity;
    /**
     * Value of the "intent_trip" extra that opens UserAddressActivity as a saved-address picker;
     * the start (code 5) and end (code 6) pickers both send it.
     */
    private static String OPEN_ARCHIVE_SELECT = "1";
    private static String typeStreetStart, carTime, nameBabyCair, nameMeeting, nameSmoke;
    public static String endStreetName, startBuildingNumber, endBuildingNumber, startStreetName;
    /**
     * Extra amount as text, "0" when none. It goes through Double.parseDouble whenever the total
     * is adjusted, because the old value is subtracted before the new one is added. It can hold
     * integer text such as "30" or a double's text such as "15.0".
     */
    public static String additionalCost = "0";
    private static String nameNonSmoking;
    /**
     * userData is the credential string sent with price, car-time and order requests: the
     * "authorization_data_prefs" value for cash, the "authorization_data_pay_card" value when
     * payType is "1". The coordinateDialog fields hold picker coordinates as text and stay null
     * unless the picker returned both values.
     */
    public static String streetNameCoordinateEnd, userData, coordinateDialogEngLng, coordinateDialogEndLat;
    public static String coordinateDialogStartLat, coordinateDialogStartLng;

    /**
     * Car class flags. Each matching car-type label in selectedServiceShowing sets one of wagon,
     * premium, micro and flexibleTariff and clears the other three. reservation marks a timed
     * order, which sends both order buttons to setOrderReservation.
     */
    public static boolean wagon, premium, reservation;
    private static boolean beast, salon, check, terminal;
    private static boolean conditioner, courier, babyChair, meetingSign, willSmoke, nonsmokingDriver;
    /**
     * onCity is city-only mode, where no end address is needed and the price checks look only at
     * the start field. isNewCost is true while the last price came with a multiplier other than 1,
     * and isEditNewAdditionalCost is set to its opposite and sent with the order.
     */
    public static boolean onCity, flexibleTariff, micro, isNewCost, isEditNewAdditionalCost;
    /**
     * Paired with cost. True means the next tap on the price field should fetch a price; false
     * means a price is on screen, and a tap then opens the extra-amount dialog.
     */
    public static boolean isGetCost;

    /**
     * Set by the first usable fix, so later fixes repeat the city search only after the app was
     * hidden. Being static, it keeps its value for the life of the process, not just of this
     * fragment.
     */
    private static boolean isSecondOpenActivity;

    /**
     * Four parallel lists, one entry per extra stop, each change in this class keeping them the
     * same length and order: street, house, latitude, longitude. AddAddressAsyncTask zips them
     * into addAddressList, so removing a stop must remove the same index from all of them.
     */
    public static List<String> addAddressStreetList;
    private static List<String> addAddressHouseList;
    private static List<Double> houseLatitudeList, houseLongitudeList;

    /**
     * Raw object results of the street lookup; used when no street with houses came back.
     */
    private static List<GeoObject> geoObjectList;
    private static List<GeoStreet> geoStreetList;
    /**
     * Flat list of one entry per house, or per object, whose first element becomes the detected
     * start address.
     */
    private static List<GeoStreet> geoStreetListForDialog;

    /**
     * Running orders from the server; one opens the order detail screen, several open the list of
     * orders.
     */
    private List<CurrentOrders> currentOrdersList;
    /**
     * Archive route read from the repeat or return intent, whose inner entries become extra stops.
     */
    private ArrayList<ArchiveRoute> addAddressArrayList;

    private ArrayAdapter<String> autoCompleteAdapter;
    /**
     * Earlier notes offered as autocomplete hints, stored by saveArray as a JSON array string
     * under "prefs_comment_hint_list" and read back by getArray.
     */
    private ArrayList<String> commentHintLit;

    /**
     * The rider's own fix, sent with price and order requests. It is set only when the detected
     * start has no house number and goes back to 0 whenever the user picks an address.
     */
    public static double lat, lng;

    /**
     * Picker extras kept so the pickers can reopen with the current choice; a place id is "" when
     * the picker returned null or the text "null". userIcon is the downloaded avatar text.
     */
    private String typeStreetEnd, endTripPlaceId, startStripPlaceId, userIcon;

    /**
     * Analytics tracker taken from the application; each click branch sends an event through it.
     */
    private Tracker mTracker;
    /**
     * Blocking dialog shown while running orders are fetched at start.
     */
    private ProgressDialog progressDialogCurrentOrder;
    private View viewUser;

    /**
     * Static copies shared with the static helpers. optimalTaxiPreferences is the app preference
     * file from which every task reads city, user id, password and credentials.
     */
    private static Context context;
    private static SharedPreferences.Editor editorPreferences;
    private static SharedPreferences optimalTaxiPreferences;

    /**
     * Server city list used only to find the saved city's centre for the map screen.
     */
    private List<City> citiesList;

    /**
     * Non-cancelable progress shown by AsyncGetOrderCostTask from onPreExecute until
     * onPostExecute, which dismisses it on every outcome.
     */
    private static ProgressDialog progressDialog;

    /**
     * Shows the price multiplier; visible only on the multiplier path, where imageViewAdditional
     * is hidden in its place.
     */
    public static LinearLayout relativeLayoutCostMulti;

    //GPS
    private static LinearLayout relativeLayoutGPSOff, relativeLayoutSearch;

    /**
     * Holds the car arrival time; hidden while there is no start coordinate or no usable answer.
     */
    public static RelativeLayout relativeLayoutCarTime;
    private static RelativeLayout relativeLayoutCostNew;

    /**
     * Opening animation for the GPS-off panel, built on the first pre-draw once the panel's full
     * height is known. While it is null, expand only makes the panel visible.
     */
    private static ValueAnimator gpsDialogAnimDown;
    /**
     * Last car-time blink, kept so an empty answer later can cancel it.
     */
    private static ObjectAnimator textColorAnim;

    /**
     * Play services client for fused location and settings checks; built in onViewCreated and
     * disconnected in onStop.
     */
    private static GoogleApiClient googleApiClient;
    /**
     * Last known or newest fix. The city and street tasks read its latitude and longitude in the
     * background, so they may only start after a fix has been stored here.
     */
    private static Location googleApiClientLocation;
    /**
     * Nearest city found for the fix; read later in the same chain by AsyncTaskChangeUserCity and
     * FindSupportNumberAsyncTask.
     */
    private static NearLocCity nearLocCity;

    /**
     * House coordinates of the start and end points, 0 when unknown. A non-zero start pair is what
     * allows the car-time lookup.
     */
    public static Double startHouseLat, startHouseLng, endHouseLat, endHouseLng;

    /**
     * Detected start address built by AsyncTaskFindStartStreet, also published as
     * Constants.userInfo.
     */
    private static UserInfo userInfo;

    /**
     * Raw answer of the street and object lookup for the current fix.
     */
    private static ObjectStreetLatitude objectStreetLatitudes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout without attaching it; all wiring happens in onViewCreated.
        return inflater.inflate(R.layout.fragment_tab_one_order, container, false);
    }

    /**
     * Binds every view into the static fields, restores saved user data, applies repeat or return
     * intents, checks for running orders and the GPS provider, and starts the Play services
     * client. The static tasks read these fields directly, so none may run before this method.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts the Mint crash-reporting session with the key from resources.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        TaxiApplication application = (TaxiApplication) getActivity().getApplication();
        // Reports this screen to analytics once per view creation.
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Main Screen - Tab One");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Preference file read throughout the class and by every static task.
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        // Cash credential by default; the payment block at the end replaces it once payType is
        // known.
        userData = optimalTaxiPreferences.getString("authorization_data_prefs", "");
        payType = optimalTaxiPreferences.getString(Constants.USER_PAY_TYPE, "0");
        Log.d("OptimalTaxi", "TabOne Create payType = "+payType+", prefs = "+optimalTaxiPreferences
                .getString(Constants.USER_PAY_TYPE, "0"));
        // A fresh form has no price yet, so both flags start true and the first tap on the price
        // field asks for one.
        isGetCost = true;
        cost = true;
        onCity = false;

        // No timed order and no date until the services tab sets them.
        reservation = false;
        reservationDate = "";

        // Kept statically for the helpers and tasks that hold no fragment reference.
        context = getActivity();
        activity = getActivity();

        // New, empty stop lists for each view creation; repeatOrBackTrip below may fill them from
        // the opening intent.
        addAddressStreetList = new ArrayList<>();
        addAddressHouseList = new ArrayList<>();
        houseLatitudeList = new ArrayList<>();
        houseLongitudeList = new ArrayList<>();

        recycleViewAddress = (RecyclerView) view.findViewById(R.id.recycleViewAddress);
        // The stop list neither takes focus nor scrolls on its own, so it scrolls with the
        // surrounding layout.
        recycleViewAddress.setFocusable(false);
        recycleViewAddress.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleViewAddress.setLayoutManager(linearLayoutManager);
        recycleViewAddress.setItemAnimator(new DefaultItemAnimator());

        // Row that shows the extra amount, toggled by service position 1 and by the price results.
        LinearLayoutCost = (LinearLayout) view.findViewById(R.id.LinearLayoutCost);
        LinearLayoutReservation = (LinearLayout) view.findViewById(R.id.LinearLayoutReservation);

        textViewServiceCostPrice = (TextView) view.findViewById(R.id.textViewServiceCostPrice);

        textViewReservationDate = (TextView) view.findViewById(R.id.textViewReservationDate);
        textViewReservation = (TextView) view.findViewById(R.id.textViewReservation);

        // Opens the saved-address picker for the start point.
        imageViewSelectStartLocation = (ImageView) view.findViewById(R.id.imageViewSelectStartLocation);
        imageViewSelectStartLocation.setOnClickListener(this);

        imageViewUserLocation = (ImageView) view.findViewById(R.id.imageViewUserLocation);
        imageViewUserLocation.setOnClickListener(this);

        // Tapping the start field opens the start picker with code 1.
        linearLayoutStartTrip = (LinearLayout) view.findViewById(R.id.linearLayoutStartTrip);
        linearLayoutStartTrip.setOnClickListener(this);

        linearLayoutEndTrip = (LinearLayout) view.findViewById(R.id.linearLayoutEndTrip);
        linearLayoutEndTrip.setOnClickListener(this);

        relativeLayoutUserInfo = (RelativeLayout) view.findViewById(R.id.relativeLayoutUserInfo);
        relativeLayoutUserInfo.setOnClickListener(this);

        // Opens the end picker in extra-stop mode with code 8.
        buttonAddAddress = (PaperButton) view.findViewById(R.id.buttonAddAddress);
        buttonAddAddress.setOnClickListener(this);

        imageViewSelectEndLocation = (ImageView) view.findViewById(R.id.imageViewSelectEndLocation);
        imageViewSelectEndLocation.setOnClickListener(this);

        textViewStartTrip = (TextView) view.findViewById(R.id.textViewStartTrip);

        textViewEndTrip = (TextView) view.findViewById(R.id.textViewEndTrip);

        textViewUserPhone = (TextView) view.findViewById(R.id.textViewUserPhone);
        textViewUserName = (TextView) view.findViewById(R.id.textViewUserName);
        textViewSelectedServices = (TextView) view.findViewById(R.id.textViewSelectedServices);
        textViewServiceTerminal = (TextView) view.findViewById(R.id.textViewServiceTerminal);
        textViewServiceCheck = (TextView) view.findViewById(R.id.textViewServiceCheck);
        textViewServiceCarType = (TextView) view.findViewById(R.id.textViewServiceCarType);
        textViewServiceSalonLoad = (TextView) view.findViewById(R.id.textViewServiceSalonLoad);
        textViewServiceBeast = (TextView) view.findViewById(R.id.textViewServiceBeast);
        textViewServiceConditioner = (TextView) view.findViewById(R.id.textViewServiceConditioner);
        textViewServiceCourier = (TextView) view.findViewById(R.id.textViewServiceCourier);
        textViewUserDataTitle = (TextView) view.findViewById(R.id.textViewUserDataTitle);
        viewUser = (View) view.findViewById(R.id.viewUser);

        // Bonus order button; hidden until a price is known and the points cover it.
        buttonReservationBonuses = (PaperButton) view.findViewById(R.id.buttonReservationBonuses);
        buttonReservationBonuses.setOnClickListener(this);

        // Places the order once a current price exists.
        buttonCost = (PaperButton) view.findViewById(R.id.buttonCost);
        buttonCost.setOnClickListener(this);

        // Whole services row; a tap switches the host pager to its services page.
        linearLayoutAdditionalServices = (LinearLayout) view.findViewById(R.id.linearLayoutAdditionalServices);
        linearLayoutAdditionalServices.setOnClickListener(this);

        textViewUserPoint = (TextView) view.findViewById(R.id.textViewUserPoint);
        textViewPayMethod = (TextView) view.findViewById(R.id.textViewPayMethod);
        textViewPayMethodCash = (TextView) view.findViewById(R.id.textViewPayMethodCash);
        textViewServiceBabyChair = (TextView) view.findViewById(R.id.textViewServiceBabyChair);
        textViewServiceMeetingSign = (TextView) view.findViewById(R.id.textViewServiceMeetingSign);
        textViewServiceWillSmoke = (TextView) view.findViewById(R.id.textViewServiceWillSmoke);
        textViewServiceNonsmokingDriver = (TextView) view.findViewById(R.id.textViewServiceNonsmokingDriver);

        // Free-text note for the driver, with autocomplete from saved hints.
        floatingEditTextNote = (AutoCompleteTextView) view.findViewById(R.id.floatingEditTextNote);

        relativeLayoutCarTime = (RelativeLayout) view.findViewById(R.id.relativeLayoutCarTime);
        textViewCarTime = (TextView) view.findViewById(R.id.textViewCarTime);

        // Search panel with a hint text, shown while the city and street lookups run.
        relativeLayoutSearch = (LinearLayout) view.findViewById(R.id.relativeLayoutSearch);
        textViewSearchCityHint = (TextView) view.findViewById(R.id.textViewSearchCityHint);

        // Price field: shows the price, or the calculate label when the price is stale, and
        // handles taps.
        relativeLayoutCostNew = (RelativeLayout) view.findViewById(R.id.relativeLayoutCostNew);
        relativeLayoutCostNew.setOnClickListener(this);

        relativeLayoutCostMulti = (LinearLayout) view.findViewById(R.id.relativeLayoutCostMulti);
        textViewCostMulti = (TextView) view.findViewById(R.id.textViewCostMulti);

        textViewCostNew = (TextView) view.findViewById(R.id.textViewCostNew);

        // Icon that stands where the multiplier would be; hidden on the multiplier path.
        imageViewAdditional = (ImageView) view.findViewById(R.id.imageViewAdditional);

        //GPS
        relativeLayoutGPSOff = (LinearLayout) view.findViewById(R.id.relativeLayoutGPSOff);
        // Waits for the first layout so the panel's full height is measured, then removes itself,
        // hides the panel and builds the opening animation from 0 to that height. Returning true
        // lets the frame draw.
        relativeLayoutGPSOff.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so this runs once; later layouts must not rebuild the
                        // animator or hide the panel again.
                        relativeLayoutGPSOff.getViewTreeObserver().removeOnPreDrawListener(this);
                        relativeLayoutGPSOff.setVisibility(View.GONE);
                        gpsDialogAnimDown = slideAnimator(0, relativeLayoutGPSOff.getMeasuredHeight());
                        return true;
                    }
                });

        // Three actions on the GPS panel: close it, retry the location setup, or pick a city by
        // hand.
        textViewDialogClose = (TextView) view.findViewById(R.id.textViewDialogClose);
        textViewDialogClose.setOnClickListener(this);
        textViewDialogEnableGPS = (TextView) view.findViewById(R.id.textViewDialogEnableGPS);
        textViewDialogEnableGPS.setOnClickListener(this);
        textViewDialogOpenSettings = (TextView) view.findViewById(R.id.textViewDialogOpenSettings);
        textViewDialogOpenSettings.setOnClickListener(this);

        // Localized service names sent with the price request next to the service flags.
        nameBabyCair = getResources().getString(R.string.check_box_services_baby_chair);
        nameMeeting = getResources().getString(R.string.check_box_services_meeting_with_sign);
        nameSmoke = getResources().getString(R.string.radio_button_servvises_will_smoke);
        nameNonSmoking = getResources().getString(R.string.radio_button_servvises_nonsmoking_driver);

        // Built once here; AsyncGetOrderCostTask only shows and dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.search_hint));

        // Car time stays hidden until a start coordinate produces an answer.
        textViewCarTime.setText("");
        relativeLayoutCarTime.setVisibility(View.GONE);

        // Loads the name, phone and points saved for the account.
        if (optimalTaxiPreferences != null) {
            if (optimalTaxiPreferences.contains(Constants.USER_PHONE)) {
                textViewUserPhone.setText(optimalTaxiPreferences.getString(Constants.USER_PHONE, ""));
            }
            if (optimalTaxiPreferences.contains(Constants.USER_NAME)) {
                // A stored name of "null" is shown as the localized placeholder.
                if (optimalTaxiPreferences.getString(Constants.USER_NAME, "").equals("null")) {
                    textViewUserName.setText(getResources().getString(R.string.user_name_null));
                } else {
                    textViewUserName.setText(optimalTaxiPreferences.getString(Constants.USER_NAME, ""));
                }
            }
            if (optimalTaxiPreferences.contains(Constants.USER_POINTS)) {
                // Points are shown only when positive; otherwise, and when none are stored, a
                // literal 0 follows the label.
                if (optimalTaxiPreferences.getFloat(Constants.USER_POINTS, 0) > 0) {
                    textViewUserPoint.setText(getString(R.string.user_point_text)
                            + ": "
                            + optimalTaxiPreferences.getFloat(Constants.USER_POINTS, 0));
                } else {
                    textViewUserPoint.setText(getString(R.string.user_point_text) + ": 0");
                }
            } else {
                textViewUserPoint.setText(getString(R.string.user_point_text) + ": 0");
            }

            // Per-service surcharges of the current city. After each price answer they are added
            // to the server price when the matching service is on, and AsyncTaskChangeUserCity
            // replaces them when the city changes.
            prefsBabyCair = optimalTaxiPreferences.getInt(Constants.CITY_SERVICE_COST_BABY_CHAIR, 0);
            prefsMeeting = optimalTaxiPreferences.getInt(Constants.CITY_SERVICE_COST_MEETING, 0);
            prefsSmoke = optimalTaxiPreferences.getInt(Constants.CITY_SERVICE_COST_SMOKE, 0);
            prefsNonSmoking = optimalTaxiPreferences.getInt(Constants.CITY_SERVICE_COST_NONSMOKING, 0);
        }

        //для анонимных пользователей скрываем поля имя, номер телефона
        if (Constants.ANONYMUS_USER) {
            // Anonymous users have no profile, so the name, phone row and their title are hidden.
            relativeLayoutUserInfo.setVisibility(View.GONE);
            textViewUserDataTitle.setVisibility(View.GONE);
            viewUser.setVisibility(View.GONE);
        }

        // Must run after the stop lists exist and the route fields are bound, because it appends
        // to those lists and writes those fields.
        repeatOrBackTrip();

        // Separate dialog for the running-order check, so it does not clash with the price dialog.
        progressDialogCurrentOrder = new ProgressDialog(getActivity());
        progressDialogCurrentOrder.setCancelable(false);
        progressDialogCurrentOrder.setMessage(getResources().getString(R.string.search_hint));

        // A current order id other than "", "null" or "-1" means the account may have an order in
        // progress, so the server is asked for running orders.
        if (Constants.userData != null
                && !Constants.userData.getCurrentOrderId().equals("")
                && !Constants.userData.getCurrentOrderId().equals("null")
                && !Constants.userData.getCurrentOrderId().equals("-1")) {
            Log.d("OptimalTaxi", "current orders start ");
            new getCurrentOrdersAsyncTask().execute();
        } else {
            Log.d("OptimalTaxi", "no current orders");
        }

        // With the GPS provider off at start, the GPS panel is shown at once; a null system
        // service is caught and only logged.
        LocationManager statusLocationCheck = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            if(!statusLocationCheck.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                expand();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (optimalTaxiPreferences != null) {
            // The avatar is fetched only when preferences record that one exists.
            if (optimalTaxiPreferences.contains(Constants.PREFS_IS_HAVE_AVATAR)) {
                if (optimalTaxiPreferences.getBoolean(Constants.PREFS_IS_HAVE_AVATAR, false)) {
                    new AsyncTaskGetUserIcon().execute();
                }
            }
        }

        //Подсказки в комментарии
        commentHintLit = getArray("prefs_comment_hint_list");
        // getArray returns null when nothing is saved or the JSON is bad; an empty list replaces
        // it so saveArray can add to it later.
        if ((commentHintLit != null) && (commentHintLit.size() > 0)) {
            autoCompleteAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line,
                    commentHintLit);
            floatingEditTextNote.setAdapter(autoCompleteAdapter);
        } else {
            commentHintLit = new ArrayList<>();
        }

        // enableAutoManage binds the client to the host activity's lifecycle with client id 0 and
        // routes failures to onConnectionFailed; connect leads to onConnected and the permission
        // check.
        googleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(getActivity(), 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        //код для отображения способа оплаты
        if (!payType.equals("")) {
            // Both pay toggles are applied and the last call decides payType. For "0", position 10
            // off sets "0" and 11 on keeps "0"; for "1", 10 on sets "1" and 11 off keeps "1". The
            // credential in userData follows the same choice.
            if (payType.equals("0")) {
                selectedServiceShowing(10, "", false, false);
                selectedServiceShowing(11, "", true, false);
                userData = optimalTaxiPreferences.getString("authorization_data_prefs", "");
            }
            if (payType.equals("1")) {
                userData = optimalTaxiPreferences.getString("authorization_data_pay_card", "");
                selectedServiceShowing(10, "", true, false);
                selectedServiceShowing(11, "", false, false);
            }
            Log.wtf("OptimalTaxi", "TabOne OnCreate payType = "+payType);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failed connection only logs; no location flow starts and the GPS panel is left as it
        // was.
        Log.d("OptimalTaxi", "onConnectionFailed");
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Location work starts only from here or from the GPS panel's enable action.
        checkPermissions();
    }

    /**
     * Suspension is ignored; the flow starts again only through onConnected.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * When fine location is missing, raises the system prompt and collapses the GPS panel while it
     * is open; LocationPermissionGet handles the grant result. With permission already granted it
     * goes straight to getMyLocation.
     */
    private void checkPermissions() {
        Log.d("OptimalTaxi", "checkPermissions");
        int permissionLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        Log.d("OptimalTaxi", "checkPermissions permissionLocation = "+permissionLocation);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            Log.d("OptimalTaxi", "checkPermissions permissionLocation == DENIED ");
            // The list holds the one permission added just above, so the prompt is raised every
            // time this branch runs.
            if (!listPermissionsNeeded.isEmpty()) {
                Log.d("OptimalTaxi", "checkPermissions start dialog");
                ActivityCompat.requestPermissions(activity, listPermissionsNeeded.
                        toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
            // The panel slides shut so it does not sit behind the system prompt.
            collapse();
        } else {
            Log.d("OptimalTaxi", "checkPermissions permissionLocation == GRANTED ");
            getMyLocation();
        }
    }

    /**
     * Needs a connected client and granted permission, and only logs otherwise. Reads the last
     * known fix, subscribes to high-accuracy updates every 30 s (at most every 20 s), and asks the
     * settings API whether the device meets that request, opening the system dialog when the user
     * can fix it and the GPS panel when not.
     */
    private static void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                Log.d("OptimalTaxi", "getMyLocation permissionLocation = "+permissionLocation);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {

                    // Can be null until the device has a fix; the listener below replaces it with
                    // each new fix.
                    googleApiClientLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    // Intervals are in milliseconds.
                    locationRequest.setInterval(30000);
                    locationRequest.setFastestInterval(20000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);

                    LocationServices.FusedLocationApi
                            .requestLocationUpdates(googleApiClient, locationRequest, new LocationListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    // Each fix is stored before the checks below, so the tasks
                                    // started from here read this same location.
                                    googleApiClientLocation = location;
                                    if (googleApiClientLocation != null) {
                                        // A zero latitude or longitude is treated as no fix and
                                        // ignored.
                                        if ((googleApiClientLocation.getLatitude() != 0) && (googleApiClientLocation.getLongitude() != 0)) {
                                            Double latitude = googleApiClientLocation.getLatitude();
                                            Double longitude = googleApiClientLocation.getLongitude();
                                            Log.d("OptimalTaxi", "googleApiClient lat = " + latitude + ", lng = " + longitude);
                                            // The first usable fix starts the city search. Later
                                            // fixes do so only when preferences say the app was
                                            // hidden, which onStop sets; the flag is cleared
                                            // first, so one return from the background leads to
                                            // one search.
                                            if (!isSecondOpenActivity) {
                                                isSecondOpenActivity = true;
                                                //поиск города и изменение города при необходимости
                                                new FindUserCityAsyncTask().execute();
                                            } else {
                                                if (optimalTaxiPreferences.getBoolean(Constants.PREFS_IS_APP_HIDE, false)) {
                                                    Log.d("Optimal-Taxi", "Tab onLocationChanged, set to False and changeStreet");
                                                    // Cleared before the search starts, so the next fix
                                                    // does not start a second one.
                                                    Utils.setAppStatus(context, false);
                                                    if ((latitude != 0) && (longitude!= 0)) {
                                                        //поиск города и изменение города при необходимости
                                                        new FindUserCityAsyncTask().execute();
                                                    } else {
                                                        if (relativeLayoutGPSOff.getVisibility() == View.GONE) {
                                                            expand();
                                                        }
                                                    }
                                                } else {
                                                    Log.d("Optimal-Taxi", "Tab onLocationChanged, nothing");
                                                }
                                            }
                                        }
                                    }

                                }
                            });
                    // Runs beside the update subscription; its answer decides between the system
                    // dialog and the GPS panel.
                    PendingResult<LocationSettingsResult> result2 =
                            LocationServices.SettingsApi.checkLocationSettings(
                                    googleApiClient,
                                    builder.build());
                    result2.setResultCallback(new ResultCallback() {
                        @Override
                        public void onResult(@NonNull Result result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // All location settings are satisfied.
                                    if (isSecondOpenActivity) {
                                        // The panel is closed only once a first fix has come in;
                                        // before that it stays as it is.
                                        collapse();
                                    }
                                    int permissionLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        // Permission is checked again because this callback runs
                                        // later, after the surrounding check.
                                        googleApiClientLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    Log.d("OptimalTaxi", "getMyLocation SUCCESS");
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied.
                                    // But could be fixed by showing the user a dialog.
                                    try {
                                        // Show the dialog by calling startResolutionForResult(),
                                        // and check the result in onActivityResult().
                                        status.startResolutionForResult(
                                                activity,
                                                REQUEST_CHECK_SETTINGS_GPS);
                                        Log.d("OptimalTaxi", "getMyLocation RESOLUTION_REQUIRED");
                                    } catch (IntentSender.SendIntentException e) {
                                        // If the system dialog cannot be started, the GPS panel
                                        // lets the user turn location on by hand.
                                        expand();
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    // Location settings are not satisfied. However, we have no way to fix the
                                    // settings so we won't show the dialog.
                                    expand();
                                    // The panel has already been shown for this case by the line
                                    // above.
                                    Log.d("OptimalTaxi", "getMyLocation SETTINGS_CHANGE_UNAVAILABLE");
                                    break;
                            }
                        }
                    });
                }
            } else {
                // A client that is not connected yet skips the whole setup; onConnected calls it
                // again through checkPermissions.
                Log.d("OptimalTaxi", "googleApi disconnect");
            }
        } else {
            Log.d("OptimalTaxi", "googleApi == null");
        }
    }

    //---------------------------------------------------------| buttons actions

    private LinearLayout linearLayoutStartTrip, linearLayoutEndTrip;
    /**
     * Last launched intent, reused by every launcher method; it only matters while one intent is
     * being built.
     */
    private Intent intent;

    /**
     * Dispatches on the view id. Each branch ends by sending an analytics event with its own
     * action name, even when it only shows a message.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the start picker with code 1, passing the current start data so it can be
            // edited; the result arrives in onActivityResult.
            case R.id.linearLayoutStartTrip:
                intent = new Intent(getActivity(), StartTripActivity.class);
                intent.putExtra("start_trip_street_name", startStreetName);
                intent.putExtra("start_trip_house_number", startBuildingNumber);
                intent.putExtra("start_trip_apartment", startTripApartment);
                intent.putExtra("start_trip_type", typeStreetStart);

                intent.putExtra("intent_start_house_lat", startHouseLat);
                intent.putExtra("intent_start_house_lng", startHouseLng);

                intent.putExtra("start_trip_google_id", startStripPlaceId);

                // Code 1 is also used by startUserLocationActivity, so results of both screens go
                // through the same branch.
                startActivityForResult(intent, 1);

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Select start address")
                        .build());
                break;
            case R.id.imageViewUserLocation:
                // Opens the map at the start house when both coordinates are known and non-zero;
                // otherwise getCityLocationAsyncTask first looks up the saved city's centre.
                if ((startHouseLat != null) && (startHouseLng != null)) {
                    if ((startHouseLat != 0) && (startHouseLng != 0)) {
                        startUserLocationActivity(startHouseLng, startHouseLat);
                    } else {
                        new getCityLocationAsyncTask().execute();
                    }
                } else {
                    new getCityLocationAsyncTask().execute();
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("User location")
                        .build());
                break;
            // Saved addresses exist only for signed-in users; anonymous users get a message and no
            // picker.
            case R.id.imageViewSelectStartLocation:
                if (!Constants.ANONYMUS_USER) {
                    intent = new Intent(getActivity(), UserAddressActivity.class);
                    intent.putExtra("intent_trip", OPEN_ARCHIVE_SELECT);
                    startActivityForResult(intent, 5);

                } else {
                    showUserMessage();
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Select start location")
                        .build());
                break;
            // Opens the end picker with code 2 in normal mode, not as an extra stop.
            case R.id.linearLayoutEndTrip:
                intent = new Intent(getActivity(), EndTripActivity.class);
                intent.putExtra("end_trip_street_name", endStreetName);
                intent.putExtra("end_trip_house_number", endBuildingNumber);
                intent.putExtra("end_trip_type", typeStreetEnd);
                intent.putExtra("intent_end_trip_is_additional_street", false);
                intent.putExtra("end_trip_google_id", endTripPlaceId);
                startActivityForResult(intent, 2);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Select end address")
                        .build());
                break;
            case R.id.imageViewSelectEndLocation:
                if (!Constants.ANONYMUS_USER) {
                    intent = new Intent(getActivity(), UserAddressActivity.class);
                    intent.putExtra("intent_trip", OPEN_ARCHIVE_SELECT);
                    startActivityForResult(intent, 6);

                } else {
                    showUserMessage();
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("User addresses")
                        .build());
                break;
            case R.id.buttonAddAddress:
                intent = new Intent(getActivity(), EndTripActivity.class);
                // Extra stops cannot be city-only, so that choice is hidden in the picker.
                intent.putExtra("hide_for_city", "1");
                intent.putExtra("intent_end_trip_is_additional_street", true);
                startActivityForResult(intent, 8);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Add address")
                        .build());
                break;
            // Opens the user data screen with code 9, prefilled with the shown phone and name.
            case R.id.relativeLayoutUserInfo: //данные пользователя
                intent = new Intent(getActivity(), EditPersonalInfoActivity.class);
                intent.putExtra("put_friend_phone", textViewUserPhone.getText().toString());
                intent.putExtra("put_friend_name", textViewUserName.getText().toString());
                startActivityForResult(intent, 9);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("User info")
                        .build());
                break;
            case R.id.linearLayoutAdditionalServices:
                ((MainActivity) getActivity()).pager.setCurrentItem(1);
                // Only the tab switch happens here; service changes come back through
                // selectedServiceShowing.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Additional services")
                        .build());
                break;
            // The three alternatives together mean at least one address still shows the hint, and
            // then a tap opens the extra-amount dialog. With both set, a stale price (isGetCost)
            // is fetched when online and cost is also true; a current price opens the dialog.
            case R.id.relativeLayoutCostNew:
                if (((textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) && (textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) ||
                        ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) && (textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) ||
                        ((textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) && (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))))) {
                    showAdditionalCostDialog();
                } else {
                    if (isGetCost) {
                        if (Utils.checkConnectionOnClickButton(getActivity())) {
                            if (cost) {
                                // City-only mode needs just the start; normal mode needs both
                                // fields filled.
                                if (!onCity) {
                                    if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))
                                            && (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                                        new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.show_message_when_address_is_null), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    if (!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) {
                                        new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.show_message_when_address_is_null), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } else {
                            // Offline taps show a message and start no request.
                            Toast.makeText(getActivity(), getResources().getString(R.string.show_message_when_internet_off), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showAdditionalCostDialog();
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Order")
                        .build());
                break;
            // A start with no end first asks whether to make this a city-only trip. Otherwise the
            // order is placed only while cost is false, through SearchAutoActivity or, for a timed
            // order, ReservationAppleActivity.
            case R.id.buttonCost:
                if (Utils.checkConnectionOnClickButton(getActivity())) {
                    if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))
                            && (textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                        // The question text joins the order prompt with the city-only label and a
                        // closing quote and question mark.
                        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                .setTitle(context.getResources().getString(R.string.message_dialog_no_address_title))
                                .setMessage(context.getResources().getString(R.string.order_dialog_text)
                                        +context.getResources().getString(R.string.end_trip_chech_box_city)+"\"?")
                                .setCancelable(false)
                                .setPositiveButton(R.string.user_addresses_dialog_button_ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                textViewEndTrip.setText(getString(R.string.end_trip_chech_box_city));
                                                textViewEndTrip.setTextColor(getResources().getColor(R.color.text_color_main_black));
                                                buttonAddAddress.setVisibility(View.GONE);
                                                // Accepting switches to city-only mode, hides the
                                                // extra-stop button and requests a new price at
                                                // once; cancelling changes nothing.
                                                Constants.IS_FOR_CITY = true;
                                                onCity = true;
                                                cost = false;
                                                isGetCost = false;
                                                // The field shows the calculate label until the new
                                                // price replaces it.
                                                textViewCostNew.setText(context.getString(R.string.button_calc_order_cost));
                                                //Получение стоимости заказа
                                                new AsyncGetOrderCostTask().execute();
                                            }
                                        })
                                .setNegativeButton(R.string.user_addresses_dialog_button_cancel,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        })
                                .create();
                        dialog.show();
                    } else {
                        // Ordering is possible only while cost is false, that is after a price
                        // answer or an accepted extra amount.
                        if (!cost) {
                            if (!onCity) {
                                if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))
                                        && (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                                    //адреса отправления и назначения не по городу
                                    if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))
                                            && (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                                        // A timed order goes to the reservation screen, any other
                                        // to the search screen; false means pay by the chosen
                                        // method, not by points.
                                        if (!reservation) {
                                            setOrder(userData, false);
                                        } else {
                                            setOrderReservation(userData, false);
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.show_message_when_address_is_null), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.show_message_when_address_is_null), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                if (!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) {
                                    if (!reservation) {
                                        setOrder(userData, false);
                                    } else {
                                        setOrderReservation(userData, false);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.show_message_when_address_is_null), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.show_message_when_internet_off), Toast.LENGTH_LONG).show();
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Cost adding")
                        .build());
                break;
            // Same checks as the order button, but pays with points: the order methods then send
            // pay type "2" with the bonus credential.
            case R.id.buttonReservationBonuses:
                if (Utils.checkConnectionOnClickButton(getActivity())) {
                    if (!cost) {
                        if (!onCity) {
                            if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) &&
                                    (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                                if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) &&
                                        (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                                    if (!reservation) {
                                        setOrder(userData, true);
                                    } else {
                                        setOrderReservation(userData, true);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.show_message_when_address_is_null), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.show_message_when_address_is_null), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) {
                                if (!reservation) {
                                    setOrder(userData, true);
                                } else {
                                    setOrderReservation(userData, true);
                                }
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.show_message_when_address_is_null), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.show_message_when_internet_off), Toast.LENGTH_LONG).show();
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Order by bonus")
                        .build());
                break;
            // Runs the permission check again, which leads to getMyLocation and, if needed, the
            // system settings dialog.
            case R.id.textViewDialogEnableGPS:
                Log.d("OptimalTaxi", "textViewDialogEnableGPS");
                checkPermissions();
                break;
            // Closes the panel and opens the screen for picking a city from a list.
            case R.id.textViewDialogOpenSettings:
                collapse();
                activity.startActivity(new Intent(activity, ChooseCityFromCountryActivity.class));
                break;
            // Only closes the panel; location stays off and nothing else changes.
            case R.id.textViewDialogClose:
                collapse();
                break;
        }
    }

    /**
     * Price shown to the user: server price plus any extra amount and the surcharges of selected
     * services. Null until the first price answer, and read by the extra-amount dialog launcher.
     */
    public static Double costService;

    //вывод выбраных сервисов
    public static void selectedServiceShowing(int servicePos, String data, boolean isChecked, boolean isDialog) {
        // Static entry for service changes: servicePos picks one option and isChecked turns it on
        // or off, updating its summary view and flag. Positions: 1 extra amount, 2 to 7 and 12 to
        // 15 single services, 8 car type by label in data, 9 reservation label with date in data,
        // 10 card, 11 cash. The summary header is hidden on each call.
        textViewSelectedServices.setVisibility(View.GONE);
        // Checking only shows the current extra amount with the fixed currency suffix; unchecking
        // hides it and drops the amount to "0".
        if (servicePos == 1) {
            if (isChecked) {
                LinearLayoutCost.setVisibility(View.VISIBLE);
                textViewServiceCostPrice.setText(" (" + additionalCost + ") грн");
            } else {
                LinearLayoutCost.setVisibility(View.GONE);
                additionalCost = "0";
            }
        }
        if (servicePos == 2) {
            if (isChecked) {
                textViewServiceTerminal.setVisibility(View.VISIBLE);
                terminal = true;
            } else {
                textViewServiceTerminal.setVisibility(View.GONE);
                terminal = false;
            }
        }
        if (servicePos == 3) {
            if (isChecked) {
                textViewServiceCheck.setVisibility(View.VISIBLE);
                check = true;
            } else {
                textViewServiceCheck.setVisibility(View.GONE);
                check = false;
            }
        }
        if (servicePos == 4) {
            if (isChecked) {
                textViewServiceSalonLoad.setVisibility(View.VISIBLE);
                salon = true;
            } else {
                textViewServiceSalonLoad.setVisibility(View.GONE);
                salon = false;
            }
        }
        if (servicePos == 5) {
            if (isChecked) {
                textViewServiceBeast.setVisibility(View.VISIBLE);
                beast = true;
            } else {
                textViewServiceBeast.setVisibility(View.GONE);
                beast = false;
            }
        }
        if (servicePos == 6) {
            if (isChecked) {
                textViewServiceConditioner.setVisibility(View.VISIBLE);
                conditioner = true;
            } else {
                textViewServiceConditioner.setVisibility(View.GONE);
                conditioner = false;
            }
        }
        if (servicePos == 7) {
            if (isChecked) {
                textViewServiceCourier.setVisibility(View.VISIBLE);
                courier = true;
            } else {
                textViewServiceCourier.setVisibility(View.GONE);
                courier = false;
            }
        }
        // Car type: the chosen label in data is shown after a dash and ends with a semicolon.
        if (servicePos == 8) {
            if (isChecked) {
                textViewServiceCarType.setText("- " + data + ";");
                textViewServiceCarType.setVisibility(View.VISIBLE);
            } else {
                textViewServiceCarType.setVisibility(View.GONE);
                // Unchecking blanks data, so none of the four labels below match.
                data = "";
            }
            //Premium || Minibus ||Universal
            if (data.equals(context.getResources().getString(R.string.tab_services_radio_button_premium))) {
                wagon = false;
                premium = true;
                micro = false;
                flexibleTariff = false;
            }
            if (data.equals(context.getResources().getString(R.string.tab_services_radio_button_universal))) {
                wagon = true;
                premium = false;
                micro = false;
                flexibleTariff = false;
            }
            if (data.equals(context.getResources().getString(R.string.tab_services_radio_button_micro))) {
                wagon = false;
                premium = false;
                micro = true;
                flexibleTariff = false;
            }
            if (data.equals(context.getResources().getString(R.string.tab_services_radio_button_flexible_tariff))) {
                flexibleTariff = true;
                wagon = false;
                premium = false;
                micro = false;
            }
        }
        // Checking shows the services label and the date. Unchecking clears the date and the
        // reservation flag and shows data as the label; reservation is not set true here.
        if (servicePos == 9) {
            if (isChecked) {
                textViewReservation.setText(context.getString(R.string.services_nine));
                textViewReservationDate.setVisibility(View.VISIBLE);
                textViewReservationDate.setText(data);
                LinearLayoutReservation.setVisibility(View.VISIBLE);
            } else {
                textViewReservationDate.setVisibility(View.GONE);
                textViewReservation.setText(data);
                LinearLayoutReservation.setVisibility(View.VISIBLE);
                reservationDate = "";
                reservation = false;
            }
        }
        // Positions 10 and 11 mirror each other: 10 on or 11 off gives "1", 10 off or 11 on gives
        // "0". Only the view of the called position changes.
        if (servicePos == 10) {
            if (isChecked) {
                textViewPayMethod.setVisibility(View.VISIBLE);
                payType = "1";
                Log.d("OptimalTaxi", "TabOne servicePos = 10 payType = "+payType+", prefs = "+optimalTaxiPreferences
                        .getString(Constants.USER_PAY_TYPE, "0"));
            } else {
                textViewPayMethod.setVisibility(View.GONE);
                payType = "0";
                Log.d("OptimalTaxi", "TabOne servicePos = 10 payType = "+payType+", prefs = "+optimalTaxiPreferences
                        .getString(Constants.USER_PAY_TYPE, "0"));
            }
        }
        if (servicePos == 11) {
            if (isChecked) {
                textViewPayMethodCash.setVisibility(View.VISIBLE);
                payType = "0";
                Log.d("OptimalTaxi", "TabOne servicePos = 11 payType = "+payType+", prefs = "+optimalTaxiPreferences
                        .getString(Constants.USER_PAY_TYPE, "0"));
            } else {
                textViewPayMethodCash.setVisibility(View.GONE);
                payType = "1";
                Log.d("OptimalTaxi", "TabOne servicePos = 11 payType = "+payType+", prefs = "+optimalTaxiPreferences
                        .getString(Constants.USER_PAY_TYPE, "0"));
            }
        }
        if (servicePos == 12) {
            if (isChecked) {
                textViewServiceBabyChair.setVisibility(View.VISIBLE);
                babyChair = true;
            } else {
                textViewServiceBabyChair.setVisibility(View.GONE);
                babyChair = false;
            }
        }
        if (servicePos == 13) {
            if (isChecked) {
                textViewServiceMeetingSign.setVisibility(View.VISIBLE);
                meetingSign = true;
            } else {
                textViewServiceMeetingSign.setVisibility(View.GONE);
                meetingSign = false;
            }
        }
        if (servicePos == 14) {
            if (isChecked) {
                textViewServiceWillSmoke.setVisibility(View.VISIBLE);
                willSmoke = true;
            } else {
                textViewServiceWillSmoke.setVisibility(View.GONE);
                willSmoke = false;
            }
        }
        if (servicePos == 15) {
            if (isChecked) {
                textViewServiceNonsmokingDriver.setVisibility(View.VISIBLE);
                nonsmokingDriver = true;
            } else {
                textViewServiceNonsmokingDriver.setVisibility(View.GONE);
                nonsmokingDriver = false;
            }
        }

        // A change made from the services dialog makes the shown price stale: the calculate label
        // returns, the bonus button hides and both flags become true, so the next tap on the price
        // field fetches a price. Context and the bonus button are checked for null first.
        if (isDialog) {
            if (context != null) {
                textViewCostNew.setText(context.getString(R.string.button_calc_order_cost));
            }
            if (buttonReservationBonuses != null) {
                buttonReservationBonuses.setVisibility(View.GONE);
            }
            cost = isDialog;
            isGetCost = isDialog;
        }
    }

    /**
     * Handles the screens this tab starts: 1 start picker or map, 2 end picker, 5 and 6 saved
     * address as start or end, 8 extra stop, 9 user data, 17 extra-amount dialog, and the settings
     * dialog code. Picks with RESULT_OK reset the rider fix and the old picker coordinates before
     * storing new ones.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Optimal-Taxi", "Tab onActivityResult, set app hide to false");
        // Any return clears the app-hidden flag, so the next fix is not taken as a return from the
        // background.
        Utils.setAppStatus(getActivity(), false);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The new pick replaces the rider fix and old picker coordinates; they are only
                // set again below when the picker returned them.
                lat = 0;
                lng = 0;
                coordinateDialogStartLat = null;
                coordinateDialogStartLng = null;
                // The third argument is the picker's coordinate text, shown only when no street
                // came back; for example a pin at 10.5 and 20.25 with no street shows "10.5,
                // 20.25".
                getAndShowingActivityResult(textViewStartTrip, data.getStringExtra("street"), data.getStringExtra("buildingNumber"),
                        data.getStringExtra("coordinates_lat_dialog")+", "+data.getStringExtra("coordinates_lng_dialog"));

                startStreetName = data.getStringExtra("street");
                startBuildingNumber = data.getStringExtra("buildingNumber");

                //добавляем в результаты нахождение координат выбраных улицы и дома
                startHouseLng = data.getDoubleExtra("result_select_house_lng", 0);
                startHouseLat = data.getDoubleExtra("result_select_house_lat", 0);
                // Car time is asked for only at a known, non-zero house position; otherwise any
                // old time is hidden.
                if ((startHouseLat != 0) && (startHouseLng != 0)) {
                    new AsyncGetGetComeCarTime().execute();
                } else {
                    textViewCarTime.setText("");
                    relativeLayoutCarTime.setVisibility(View.GONE);
                }
                // The apartment is only replaced when the picker sent one.
                if (data.getStringExtra("apartment") != null) {
                    startTripApartment = data.getStringExtra("apartment");
                }
                // A place id of null or the text "null" is stored as "".
                if ((data.getStringExtra("result_start_google_id") != null)
                        && !data.getStringExtra("result_start_google_id").equals("null")) {
                    startStripPlaceId = data.getStringExtra("result_start_google_id");
                } else {
                    startStripPlaceId = "";
                }
                // Street type of the start, sent again when the start picker reopens.
                typeStreetStart = data.getStringExtra(Constants.RESULT_START_TRIP_TYPE);
                // Picker coordinates and the street name they came with are kept only when both
                // coordinates came back.
                if ((data.getStringExtra("coordinates_lat_dialog") != null)
                        && (data.getStringExtra("coordinates_lng_dialog") != null)) {
                    coordinateDialogStartLat = data.getStringExtra("coordinates_lat_dialog");
                    coordinateDialogStartLng = data.getStringExtra("coordinates_lng_dialog");
                    streetNameCoordinateStart = data.getStringExtra("street_name_google");
                }
                // Prices at once: in normal mode only when both fields are filled, in city-only
                // mode when the start is filled, which is the case after any pick.
                if (!onCity) {
                    if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))
                        && (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                        //адреса отправления и назначения не по городу
                        new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                    }
                } else {
                    if (!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) {
                        //адреса отправления и назначения по городу
                        new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.show_message_when_address_is_null), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // End picker result. Its "on_city" extra decides the mode: true makes the trip city-only
        // and clears the end place id and house coordinates; false stores the picked end.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                coordinateDialogEngLng = null;
                coordinateDialogEndLat = null;
                lat = 0;
                lng = 0;
                onCity = data.getBooleanExtra("on_city", false);
                // Normal end: stored with its street type, house coordinates and, when both came
                // back, picker coordinates.
                if (!onCity) {
                    getAndShowingActivityResult(textViewEndTrip, data.getStringExtra("street"),data.getStringExtra("buildingNumber"),
                            data.getStringExtra("coordinates_lat_dialog")+", "+data.getStringExtra("coordinates_lng_dialog"));
                    endStreetName = data.getStringExtra("street");
                    endBuildingNumber = data.getStringExtra("buildingNumber");
                    typeStreetEnd = data.getStringExtra("street_type");
                    //добавляем в результаты нахождение координат выбраных улицы и дома
                    endHouseLng = data.getDoubleExtra("result_select_house_lng", 0);
                    endHouseLat = data.getDoubleExtra("result_select_house_lat", 0);
                    if ((data.getStringExtra("coordinates_lat_dialog") != null)
                            && (data.getStringExtra("coordinates_lng_dialog") != null)) {
                        coordinateDialogEndLat = data.getStringExtra("coordinates_lat_dialog");
                        coordinateDialogEngLng = data.getStringExtra("coordinates_lng_dialog");
                        streetNameCoordinateEnd = data.getStringExtra("street_name_google");
                    }

                    // A new end only triggers a price when a start is already set.
                    if (!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) {
                        if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))
                                && (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                            //адреса отправления и назначения не по городу
                            new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                        }
                    }

                    Log.d("OptimalTaxi", "TabOne googleId = "+data.getStringExtra("result_end_google_id"));
                    // Same place id rule as for the start: null or "null" becomes "".
                    if ((data.getStringExtra("result_end_google_id") != null)
                            && !data.getStringExtra("result_end_google_id").equals("null")) {
                        endTripPlaceId = data.getStringExtra("result_end_google_id");
                    } else {
                        endTripPlaceId = "";
                    }
                } else {
                    endTripPlaceId = "";
                    endHouseLng = 0d;
                    endHouseLat = 0d;

                    // City-only mode puts the city label into the end field in the main colour, so
                    // the field no longer shows the hint.
                    textViewEndTrip.setText(getString(R.string.end_trip_chech_box_city));
                    textViewEndTrip.setTextColor(getResources().getColor(R.color.text_color_main_black));
                    if (!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) {
                        //адреса отправления и назначения по городу
                        new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.show_message_when_address_is_null), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // Saved address used as the start. The house coordinates come from the saved entry, and a
        // non-empty saved comment is added to the note.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                lat = 0;
                lng = 0;
                coordinateDialogStartLng = null;
                coordinateDialogStartLat = null;
                // Saved entries carry no picker coordinates, so "" is the fallback text.
                getAndShowingActivityResult(textViewStartTrip, data.getStringExtra("start_trip_address"), data.getStringExtra("start_trip_builder"), "");
                startStreetName = data.getStringExtra("start_trip_address");
                startBuildingNumber = data.getStringExtra("start_trip_builder");
                //добавляем в результаты нахождение координат выбраных улицы и дома
                startHouseLng = data.getDoubleExtra("intent_start_house_lng", 0);
                startHouseLat = data.getDoubleExtra("intent_start_house_lat", 0);

                if (data.getStringExtra("start_trip_apartment") != null) {
                    startTripApartment = data.getStringExtra("start_trip_apartment");
                }
                if ((data.getStringExtra("start_trip_comment") != null)
                        && !data.getStringExtra("start_trip_comment").equals("") &&
                        !data.getStringExtra("start_trip_comment").equals("null")
                        && (data.getStringExtra("start_trip_comment").length() > 0)) {
                    // The saved comment is appended after a comma, e.g. a note of "gate" and a
                    // comment of "entrance 2" give "gate, entrance 2"; an empty note takes the
                    // comment alone.
                    if ((!floatingEditTextNote.getText().toString().equals("")) || (floatingEditTextNote.getText().length() != 0)) {
                        floatingEditTextNote.setText(floatingEditTextNote.getText().toString() + ", " +
                                data.getStringExtra("start_trip_comment"));
                    } else {
                        floatingEditTextNote.setText(data.getStringExtra("start_trip_comment"));
                    }
                }
                if (!onCity) {
                    if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) &&
                            (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                        //адреса отправления и назначения не по городу
                        new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                    }

                } else {
                    if (!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) {
                        new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                    }
                }

                // Same car-time rule as for the start picker.
                if ((startHouseLat != 0) && (startHouseLng != 0)) {
                    new AsyncGetGetComeCarTime().execute();
                } else {
                    textViewCarTime.setText("");
                    relativeLayoutCarTime.setVisibility(View.GONE);
                }
                // Saved addresses leave the start place id as "".
                startStripPlaceId = "";
            }
        }
        // Saved address used as the end. It also leaves city-only mode, shows the extra-stop
        // button again and prices when the start is filled.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                lat = 0;
                lng = 0;
                coordinateDialogEngLng = null;
                coordinateDialogEndLat = null;
                getAndShowingActivityResult(textViewEndTrip, data.getStringExtra("start_trip_address"), data.getStringExtra("start_trip_builder"), "");
                endStreetName = data.getStringExtra("start_trip_address");
                endBuildingNumber = data.getStringExtra("start_trip_builder");
                //добавляем в результаты нахождение координат выбраных улицы и дома
                endHouseLng = data.getDoubleExtra("intent_start_house_lng", 0);
                endHouseLat = data.getDoubleExtra("intent_start_house_lat", 0);

                // Same comment merge as for a saved start.
                if ((data.getStringExtra("start_trip_comment") != null)
                        && !data.getStringExtra("start_trip_comment").equals("") &&
                        !data.getStringExtra("start_trip_comment").equals("null")
                        && (data.getStringExtra("start_trip_comment").length() > 0)) {
                    if ((!floatingEditTextNote.getText().toString().equals("")) ||
                            (floatingEditTextNote.getText().length() != 0)) {
                        floatingEditTextNote.setText(floatingEditTextNote.getText().toString() + ", " +
                                data.getStringExtra("start_trip_comment"));
                    } else {
                        floatingEditTextNote.setText(data.getStringExtra("start_trip_comment"));
                    }
                }
                // A concrete end cancels city-only mode, here and in the shared constant.
                onCity = false;
                Constants.IS_FOR_CITY = false;
                buttonAddAddress.setVisibility(View.VISIBLE);
                if (!onCity) {
                    if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))
                            && (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                        //адреса отправления и назначения не по городу
                        new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                    }

                } else {
                    new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                }

                // Saved addresses leave the end place id as "".
                endTripPlaceId = "";
            }
        }
        // Appends the stop to all four parallel lists at the same index, then rebuilds the list.
        // AsyncTask.execute runs tasks one at a time on the default serial executor, so the price
        // task started next reads the rebuilt addAddressList.
        if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                lat = 0;
                lng = 0;
                addAddressStreetList.add(data.getStringExtra("street"));
                addAddressHouseList.add(data.getStringExtra("buildingNumber"));
                houseLatitudeList.add(data.getDoubleExtra("result_select_house_lat", 0));
                houseLongitudeList.add(data.getDoubleExtra("result_select_house_lng", 0));

                // The lists were just added to, so this check passes whenever this branch runs.
                if (addAddressStreetList.size() > 0) {
                    new AddAddressAsyncTask().execute();
                    if ((!textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) &&
                            (!textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) {
                        new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                    }

                }
                // The price is marked stale at once, whether or not a price request was started.
                textViewCostNew.setText(getString(R.string.button_calc_order_cost));
                buttonReservationBonuses.setVisibility(View.GONE);
                cost = true;
                isGetCost = true;
            }
        }
        //Intent User Data
        if (requestCode == 9) {
            // Shows the name and phone returned by the user data screen.
            if (resultCode == Activity.RESULT_OK) {
                textViewUserName.setText(data.getStringExtra("return_friend_name"));
                textViewUserPhone.setText(data.getStringExtra("return_friend_phone"));
            }
        } else {
            // Any other request code reloads the name from preferences, with "null" shown as the
            // placeholder.
            if (optimalTaxiPreferences.contains(Constants.USER_NAME)) {
                if (optimalTaxiPreferences.getString(Constants.USER_NAME, "").equals("null")) {
                    textViewUserName.setText(getResources().getString(R.string.user_name_null));
                } else {
                    textViewUserName.setText(optimalTaxiPreferences.getString(Constants.USER_NAME, ""));
                }
            }
        }
        //диалоговое окно выбора стоимости заказа
        if (requestCode == 17) {
            // Extra-amount dialog result, used only when "additional_cost_dialog_cancel" equals
            // "OK". On the multiplier path a double comes back; otherwise integer text comes back.
            if (resultCode == Activity.RESULT_OK) {
                if (data.getStringExtra("additional_cost_dialog_cancel") != null) {
                    if (data.getStringExtra("additional_cost_dialog_cancel").equals("OK")) {
                        // Any accepted change first leaves multiplier mode; the branch below may
                        // enter it again.
                        if (isNewCost) {
                            isNewCost = false;
                            isEditNewAdditionalCost = true;
                            relativeLayoutCostMulti.setVisibility(View.GONE);
                            imageViewAdditional.setVisibility(View.VISIBLE);
                        }
                        if (data.getBooleanExtra("additional_cost_is_from_new_cost", false)) {
                            // On the multiplier path the dialog returns the whole chosen amount as
                            // a double, 0 when missing.
                            double costWithAdditional = data.getDoubleExtra("additional_cost_dialog", 0.00d);
                            Log.wtf("OptimalTaxi", "COST INTENT = "+costWithAdditional
                                    +", from service = "+orderCost.getAddCostNew()+", is == "
                                    +(costWithAdditional==orderCost.getAddCostNew()));
                            // Exact double equality: only the unchanged server add-on amount keeps
                            // the multiplier display.
                            if (costWithAdditional == orderCost.getAddCostNew()) {
                                relativeLayoutCostMulti.setVisibility(View.VISIBLE);
                                imageViewAdditional.setVisibility(View.GONE);

                                isNewCost = true;
                                isEditNewAdditionalCost = false;
                            } else {
                                isNewCost = false;
                                isEditNewAdditionalCost = true;
                                // A positive manual amount ticks the services tab's extra-amount
                                // box and replaces the old extra in the total.
                                if (costWithAdditional > 0) {
                                    TabTwoServicesFragment.checkBoxAdditionalCost.setChecked(true);
                                    // The old extra is swapped for the new one, e.g. costService
                                    // 115 with additionalCost "15.0" and a new 25.0 give 115 - 15
                                    // + 25 = 125.
                                    String tempAdditionalValue = additionalCost;
                                    additionalCost = String.valueOf(costWithAdditional);
                                    costService = (costService
                                            - Double.parseDouble(tempAdditionalValue)
                                            + Double.parseDouble(additionalCost));

                                    LinearLayoutCost.setVisibility(View.VISIBLE);
                                    textViewServiceCostPrice.setText(" (" + additionalCost + ") грн");
                                    // The price shows the city's currency symbol first when one is
                                    // stored and is neither "" nor "null", then the total and the
                                    // currency name.
                                    if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE)
                                            && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("")
                                            && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                                        textViewCostNew.setText(optimalTaxiPreferences
                                                .getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                                + costService + " " + orderCost.getCurrency());
                                    } else {
                                        textViewCostNew.setText(costService + " " + orderCost.getCurrency());
                                    }
                                    Log.wtf("OptimalTaxi"," cost > 0, set text = "+ textViewCostNew.getText().toString());
                                } else {
                                    // Zero or less drops the extra amount and falls back to the
                                    // server's minimum new-order price.
                                    additionalCost = "0";
                                    costService = orderCost.getCostMinNew();
                                    TabTwoServicesFragment.checkBoxAdditionalCost.setChecked(false);
                                    LinearLayoutCost.setVisibility(View.GONE);
                                    if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE)
                                            && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("")
                                            && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                                        textViewCostNew.setText(optimalTaxiPreferences
                                                .getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                                + costService + " " + orderCost.getCurrency());
                                    } else {
                                        textViewCostNew.setText(costService + " " + orderCost.getCurrency());
                                    }
                                }
                                // The total is current again: ordering is allowed, and another tap
                                // on the price field opens the dialog instead of asking for a
                                // price.
                                cost = false;
                                isGetCost = false;
                            }
                        } else {
                            isNewCost = false;
                            isEditNewAdditionalCost = true;
                            // Integer text such as "30"; text that does not parse is logged,
                            // leaving only the mode flags set above changed.
                            String costCount = data.getStringExtra("additional_cost_dialog");
                            try {
                                int additionalCostDialog = Integer.parseInt(costCount);
                                // With no price yet there is no total to change.
                                if ((costService == null) || (orderCost == null)) {
                                    return;
                                }
                                // For example, costService 120 with additionalCost "0" and "30"
                                // give 150; a later "0" subtracts the 30 again and gives 120.
                                if (additionalCostDialog > 0) {
                                    String tempAdditionalValue = additionalCost;
                                    additionalCost = costCount;
                                    costService = (costService
                                            - Double.parseDouble(tempAdditionalValue)
                                            + Double.parseDouble(additionalCost));
                                    if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE)
                                            && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("")
                                            && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                                        textViewCostNew.setText(optimalTaxiPreferences
                                                .getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                                + costService + " " + orderCost.getCurrency());
                                    } else {
                                        textViewCostNew.setText(costService + " " + orderCost.getCurrency());
                                    }
                                    // The services tab's extra-amount box and summary row follow
                                    // the new amount.
                                    TabTwoServicesFragment.checkBoxAdditionalCost.setChecked(true);
                                    LinearLayoutCost.setVisibility(View.VISIBLE);
                                    textViewServiceCostPrice.setText(" (" + additionalCost + ") грн");
                                    Log.wtf("OptimalTaxi"," cost > 0, set text = "+textViewCostNew.getText().toString());
                                } else {
                                    TabTwoServicesFragment.checkBoxAdditionalCost.setChecked(false);
                                    LinearLayoutCost.setVisibility(View.GONE);
                                    String tempAdditionalValue = additionalCost;
                                    additionalCost = "0";
                                    // Zero or less removes the old extra from the total and resets
                                    // the amount to "0".
                                    costService = (costService - Double.parseDouble(tempAdditionalValue));
                                    if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE)
                                            && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("")
                                            && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                                        textViewCostNew.setText(optimalTaxiPreferences
                                                .getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                                + costService + " " + orderCost.getCurrency());
                                    } else {
                                        textViewCostNew.setText(costService + " " + orderCost.getCurrency());
                                    }
                                    Log.wtf("OptimalTaxi"," cost < 0 or == 0, set text = "+textViewCostNew.getText().toString());
                                }
                                cost = false;
                                isGetCost = false;
                            } catch (NumberFormatException nfe) {
                                Log.d("OptimalTaxi", "Could not parse additional cost = "+nfe);
                            }
                        }
                    }
                }
            }
        }
        // Reached for the settings dialog started in getMyLocation.
        switch (requestCode) {
            // RESULT_OK from the settings dialog retries the whole location setup; cancel opens
            // the GPS panel.
            case REQUEST_CHECK_SETTINGS_GPS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        getMyLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.d("OptimalTaxi", "RESULT_CANCELED");
                        expand();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Writes a picked address into a route field and marks the price stale. Street and house are
     * joined by a space, e.g. "Main" and "5" give "Main 5"; a house of null, "" or "null" leaves
     * the street alone; a null street shows noStreet instead.
     */
    private void getAndShowingActivityResult(TextView editText, String street, String buildingNumber, String noStreet) {

        String showText;

        if (street != null) {
            if ((buildingNumber != null) && (!buildingNumber.equals("")) && (!buildingNumber.equals("null"))) {
                showText = street+" "+buildingNumber;
            } else {
                showText = street;
            }
        } else  {
            showText = noStreet;
        }

        // The field switches from the grey hint colour to the main text colour.
        editText.setTextColor(getResources().getColor(R.color.text_color_main_black));
        editText.setText(showText);
        Log.d("OptimalTaxi", "getAndShowingActivityResult change Text of button");
        // A changed address always needs a new price, so the bonus button hides and both flags go
        // true.
        textViewCostNew.setText(getString(R.string.button_calc_order_cost));
        buttonReservationBonuses.setVisibility(View.GONE);
        cost = true;
        isGetCost = true;
    }

    //------------------------------------------------------------------------------------------------------------|
    @Override
    public void onResume() {
        // Refreshes the shown name and phone each time the tab resumes, then resets the whole form
        // if PREFS_IS_CHANGED_CITY is set.
        super.onResume();

        // INTENT_IS_FRIEND means ordering for someone else; with no friend phone set, the
        // account's own data is shown instead.
        if (!Constants.INTENT_IS_FRIEND) {
            if (optimalTaxiPreferences.contains(Constants.USER_PHONE)) {
                textViewUserPhone.setText(optimalTaxiPreferences.getString(Constants.USER_PHONE, ""));
            }
            if (optimalTaxiPreferences.contains(Constants.USER_NAME)) {
                if (optimalTaxiPreferences.getString(Constants.USER_NAME, "").equals("null")) {
                    textViewUserName.setText(getResources().getString(R.string.user_name_null));
                } else {
                    textViewUserName.setText(optimalTaxiPreferences.getString(Constants.USER_NAME, ""));
                }
            }
        } else {
            if (Constants.CONSTANT_FRIEND_PHONE != null) {
                textViewUserPhone.setText(Constants.CONSTANT_FRIEND_PHONE);
                textViewUserName.setText(Constants.CONSTANT_FRIEND_NAME);
            } else {
                if (optimalTaxiPreferences.contains(Constants.USER_PHONE)) {
                    textViewUserPhone.setText(optimalTaxiPreferences.getString(Constants.USER_PHONE, ""));
                }
                if (optimalTaxiPreferences.contains(Constants.USER_NAME)) {
                    if (optimalTaxiPreferences.getString(Constants.USER_NAME, "").equals("null")) {
                        textViewUserName.setText(getResources().getString(R.string.user_name_null));
                    } else {
                        textViewUserName.setText(optimalTaxiPreferences.getString(Constants.USER_NAME, ""));
                    }
                }
            }
        }

        //Изменилась настройка города пользователя
        if ((optimalTaxiPreferences != null)) {
            // The city changed, so both route fields, the note, all stops, coordinates and
            // extra-amount state go back to a fresh form with a stale price.
            if (optimalTaxiPreferences.contains(Constants.PREFS_IS_CHANGED_CITY)) {
                if (optimalTaxiPreferences.getBoolean(Constants.PREFS_IS_CHANGED_CITY, false)) {
                    textViewStartTrip.setText(getResources().getString(R.string.text_view_to_hint));
                    textViewStartTrip.setTextColor(getResources().getColor(R.color.text_color_gray));
                    textViewEndTrip.setText(getResources().getString(R.string.text_view_to_hint));
                    textViewEndTrip.setTextColor(getResources().getColor(R.color.text_color_gray));
                    floatingEditTextNote.setText(null);

                    startStreetName = "";
                    startBuildingNumber = "";
                    endStreetName = "";
                    endBuildingNumber = "";
                    onCity = false;
                    startTripApartment = "";

                    // The stop view is only rebuilt when there were stops to clear.
                    if ((addAddressStreetList != null) && (addAddressStreetList.size() > 0)) {
                        addAddressStreetList.clear();
                        addAddressHouseList.clear();
                        houseLatitudeList.clear();
                        houseLongitudeList.clear();

                        new AddAddressAsyncTask().execute();
                    }

                    lat = 0;
                    lng = 0;

                    coordinateDialogStartLat = null;
                    coordinateDialogStartLng = null;
                    coordinateDialogEndLat = null;
                    coordinateDialogEngLng = null;

                    streetNameCoordinateStart = null;
                    streetNameCoordinateEnd = null;

                    startHouseLng = 0d;
                    startHouseLat = 0d;
                    endHouseLng = 0d;
                    endHouseLat = 0d;

                    // Both price flags reset so the next tap asks for a price; multiplier mode is
                    // left as well.
                    isGetCost = true;
                    cost = true;
                    isNewCost = false;
                    isEditNewAdditionalCost = true;

                    additionalCost = "0";
                    relativeLayoutCostMulti.setVisibility(View.GONE);
                    imageViewAdditional.setVisibility(View.VISIBLE);
                    // The services tab's extra-amount box is unticked to match the reset amount.
                    TabTwoServicesFragment.checkBoxAdditionalCost.setChecked(false);
                    LinearLayoutCost.setVisibility(View.GONE);

                    relativeLayoutCarTime.setVisibility(View.GONE);

                    Log.d("OptimalTaxi", "onResume clear fields change Text of button");
                    buttonReservationBonuses.setVisibility(View.GONE);
                    textViewCostNew.setText(getString(R.string.button_calc_order_cost));

                    // The flag is cleared so the reset runs once per change.
                    editorPreferences = optimalTaxiPreferences.edit();
                    editorPreferences.putBoolean(Constants.PREFS_IS_CHANGED_CITY, false);
                    editorPreferences.apply();

                    relativeLayoutCostMulti.setVisibility(View.GONE);
                    imageViewAdditional.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shown instead of the saved-address picker for anonymous users.
     */
    private void showUserMessage() {
        Toast.makeText(getActivity(), getString(R.string.show_message_when_user_anonym), Toast.LENGTH_LONG).show();
    }

    /**
     * Int surcharges of the current city for baby chair, meeting sign, smoking and non-smoking
     * driver.
     */
    private static int prefsBabyCair, prefsMeeting, prefsSmoke, prefsNonSmoking;

    /**
     * Sends the form to SearchAutoActivity. It reads orderCost, and the shown callers reach it
     * only while cost is false, after a price answer. "cost" carries costService with the server
     * currency, and "paymentType" is the fixed "0" while the chosen method travels in
     * "order_pey_type".
     */
    private void setOrder(String userDataOrder, boolean isBonuses) {
        Log.wtf("OptimalTaxi", "TabOne order payType = "+payType);
        // The note is stored as a hint before it is read into the intent and cleared.
        saveArray("prefs_comment_hint_list");

        intent = new Intent(getActivity(), SearchAutoActivity.class);
        intent.putExtra("reservation", reservation);
        intent.putExtra("startStreet", startStreetName);
        intent.putExtra("startBuildingNumber", startBuildingNumber);
        intent.putExtra("endStreet", endStreetName);
        intent.putExtra("endBuildingNumber", endBuildingNumber);
        intent.putExtra("routeEndTrip", textViewEndTrip.getText().toString());
        intent.putExtra("columnId", "0");
        intent.putExtra("city", optimalTaxiPreferences.getString(Constants.USER_CITY, ""));
        intent.putExtra("requiredTime", reservationDate);
        intent.putExtra("comment", floatingEditTextNote.getText().toString());
        // The note is cleared once it is in the intent, so the next order starts with an empty
        // note.
        floatingEditTextNote.setText(null);

        intent.putExtra("wagon", wagon);
        intent.putExtra("premium", premium);
        intent.putExtra("micro", micro);
        intent.putExtra("flexible_tariff", flexibleTariff);
        intent.putExtra("baggage", salon);
        intent.putExtra("animal", beast);
        intent.putExtra("conditioner", conditioner);
        intent.putExtra("courierDelivery", courier);
        intent.putExtra("routeUndefined", false);
        intent.putExtra("terminal", terminal);
        intent.putExtra("receipt", check);

        intent.putExtra("routeAddressEntranceFrom", startTripApartment);
        intent.putExtra("clientSubCard", "");
        intent.putExtra("addCost", additionalCost);
        // Fixed values for the payment type, sub card and bonus amount extras.
        intent.putExtra("paymentType", "0");
        intent.putExtra("payBonuses", "");
        intent.putExtra("cost", costService + " " + orderCost.getCurrency());
        intent.putExtra("order_friend_name", textViewUserName.getText().toString());
        intent.putExtra("order_friend_phone", textViewUserPhone.getText().toString());

        // Stop models built by AddAddressAsyncTask, sent as the extra route points.
        intent.putParcelableArrayListExtra("route_add", addAddressList);

        intent.putExtra("order_friend_phone_to_city", onCity);
        // Rider fix, 0 unless the detected start had no house number.
        intent.putExtra("order_user_lat", lat);
        intent.putExtra("order_user_lng", lng);

        // Picker coordinates as text, null when the picker did not return them.
        intent.putExtra("order_coordinate_start_lat", coordinateDialogStartLat);
        intent.putExtra("order_coordinate_start_lng", coordinateDialogStartLng);
        intent.putExtra("order_coordinate_end_lat", coordinateDialogEndLat);
        intent.putExtra("order_coordinate_end_lng", coordinateDialogEngLng);

        intent.putExtra("order_coordinate_street_start", streetNameCoordinateStart);
        intent.putExtra("order_coordinate_street_end", streetNameCoordinateEnd);

        // Bonus orders send pay type "2" with the bonus credential; others send payType with the
        // credential passed in.
        if (isBonuses) {
            intent.putExtra("order_pey_type", "2");
            intent.putExtra("user_data", optimalTaxiPreferences.getString("authorization_data_bonuses_prefs", ""));
        } else {
            intent.putExtra("order_pey_type", payType);
            intent.putExtra("user_data", userDataOrder);
        }
        Log.d("OptimalTaxi", "TabOne Order payType = "+payType+", prefs = "+optimalTaxiPreferences
                .getString(Constants.USER_PAY_TYPE, "0"));

        intent.putExtra("put_intent_order_baby_chair", babyChair);
        intent.putExtra("put_intent_order_meeting_sign", meetingSign);
        intent.putExtra("put_intent_order_will_smoke", willSmoke);
        intent.putExtra("put_intent_order_nonsmoking_driver", nonsmokingDriver);
        intent.putExtra("put_intent_order_start_house_lat", startHouseLat);
        intent.putExtra("put_intent_order_start_house_lng", startHouseLng);
        intent.putExtra("put_intent_order_end_house_lat", endHouseLat);
        intent.putExtra("put_intent_order_end_house_lng", endHouseLng);

        // Multiplier state, the server add-on amount and the multiplier, so the next screen can
        // tell a server-set extra from a manual one.
        intent.putExtra("put_intent_order_is_edit_new_add_cost", isEditNewAdditionalCost);
        intent.putExtra("put_intent_order_new_order_cost_additional", orderCost.getAddCostNew());
        intent.putExtra("put_intent_order_multiplier", orderCost.getCostMultiplierNew());

        // Started without a result code; this tab does not wait for the order outcome.
        startActivity(intent);
    }

    /**
     * Same extras as setOrder, but for ReservationAppleActivity, and "cost" carries the server
     * base price orderCost.getOrderCost() rather than costService.
     */
    private void setOrderReservation(String userDataOrder, boolean isBonuses) {
        saveArray("prefs_comment_hint_list");

        intent = new Intent(getActivity(), ReservationAppleActivity.class);
        intent.putExtra("reservation", reservation);
        intent.putExtra("startStreet", startStreetName);
        intent.putExtra("startBuildingNumber", startBuildingNumber);
        intent.putExtra("endStreet", endStreetName);
        intent.putExtra("endBuildingNumber", endBuildingNumber);
        intent.putExtra("routeEndTrip", textViewEndTrip.getText().toString());
        intent.putExtra("columnId", "0");
        intent.putExtra("city", optimalTaxiPreferences.getString(Constants.USER_CITY, ""));
        intent.putExtra("requiredTime", reservationDate);
        intent.putExtra("comment", floatingEditTextNote.getText().toString());
        floatingEditTextNote.setText(null);

        intent.putExtra("wagon", wagon);
        intent.putExtra("premium", premium);
        intent.putExtra("micro", micro);
        intent.putExtra("flexible_tariff", flexibleTariff);
        intent.putExtra("baggage", salon);
        intent.putExtra("animal", beast);
        intent.putExtra("conditioner", conditioner);
        intent.putExtra("courierDelivery", courier);
        intent.putExtra("routeUndefined", false);
        intent.putExtra("terminal", terminal);
        intent.putExtra("receipt", check);

        intent.putExtra("routeAddressEntranceFrom", startTripApartment);
        intent.putExtra("clientSubCard", "");
        intent.putExtra("addCost", additionalCost);
        intent.putExtra("paymentType", "0");
        intent.putExtra("payBonuses", "");
        intent.putExtra("cost", orderCost.getOrderCost()+" "+orderCost.getCurrency());
        intent.putExtra("order_friend_name", textViewUserName.getText().toString());
        intent.putExtra("order_friend_phone", textViewUserPhone.getText().toString());

        intent.putParcelableArrayListExtra("route_add", addAddressList);

        intent.putExtra("order_friend_phone_to_city", onCity);
        intent.putExtra("order_user_lat", lat);
        intent.putExtra("order_user_lng", lng);

        intent.putExtra("order_coordinate_start_lat", coordinateDialogStartLat);
        intent.putExtra("order_coordinate_start_lng", coordinateDialogStartLng);
        intent.putExtra("order_coordinate_end_lat", coordinateDialogEndLat);
        intent.putExtra("order_coordinate_end_lng", coordinateDialogEngLng);

        intent.putExtra("order_coordinate_street_start", streetNameCoordinateStart);
        intent.putExtra("order_coordinate_street_end", streetNameCoordinateEnd);

        if (isBonuses) {
            intent.putExtra("order_pey_type", "2");
            intent.putExtra("user_data", optimalTaxiPreferences.getString("authorization_data_bonuses_prefs", ""));
        } else {
            intent.putExtra("order_pey_type", payType);
            intent.putExtra("user_data", userDataOrder);
        }
        Log.d("OptimalTaxi", "TabOne Reserv payType = "+payType+", prefs = "+optimalTaxiPreferences
                .getString(Constants.USER_PAY_TYPE, "0"));

        intent.putExtra("put_intent_order_baby_chair", babyChair);
        intent.putExtra("put_intent_order_meeting_sign", meetingSign);
        intent.putExtra("put_intent_order_will_smoke", willSmoke);
        intent.putExtra("put_intent_order_nonsmoking_driver", nonsmokingDriver);
        intent.putExtra("put_intent_order_start_house_lat", startHouseLat);
        intent.putExtra("put_intent_order_start_house_lng", startHouseLng);
        intent.putExtra("put_intent_order_end_house_lat", endHouseLat);
        intent.putExtra("put_intent_order_end_house_lng", endHouseLng);

        intent.putExtra("put_intent_order_is_edit_new_add_cost", isEditNewAdditionalCost);
        intent.putExtra("put_intent_order_new_order_cost_additional", orderCost.getAddCostNew());
        intent.putExtra("put_intent_order_multiplier", orderCost.getCostMultiplierNew());

        startActivity(intent);
    }

    //в случае повторного заказа или возврата данные передаются через интенты
    private void repeatOrBackTrip() {
        //повторение поездки. поля "откуда"
        if (getActivity().getIntent().getStringExtra("repeat_street_name_from") != null) {
            // Repeat extras fill the start field first; a house number, when present, is appended
            // after a space.
            startStreetName  = getActivity().getIntent().getStringExtra("repeat_street_name_from");
            textViewStartTrip.setText(startStreetName);
            textViewStartTrip.setTextColor(getResources().getColor(R.color.text_color_main_black));
        }
        if (getActivity().getIntent().getStringExtra("repeat_house_number_from") != null) {
            startBuildingNumber  = getActivity().getIntent().getStringExtra("repeat_house_number_from");
            textViewStartTrip.setText(textViewStartTrip.getText().toString()+" "+startBuildingNumber);
        }
        //поля "куда"
        if (getActivity().getIntent().getStringExtra("repeat_street_name_to") != null) {
            // The end field is filled the same way from the repeat extras.
            endStreetName  = getActivity().getIntent().getStringExtra("repeat_street_name_to");
            textViewEndTrip.setText(endStreetName);
            textViewEndTrip.setTextColor(getResources().getColor(R.color.text_color_main_black));
        }
        if (getActivity().getIntent().getStringExtra("repeat_house_number_to") != null) {
            endBuildingNumber  = getActivity().getIntent().getStringExtra("repeat_house_number_to");
            textViewEndTrip.setText(textViewEndTrip.getText().toString()+" "+endBuildingNumber);
        }
        //широта и долгота
        if ((getActivity().getIntent().getDoubleExtra("repeat_house_lat_from", 0.0) != 0)
                && (getActivity().getIntent().getDoubleExtra("repeat_house_lng_from", 0.0) != 0)) {
            // Coordinates are only used when both are non-zero; a start pair also asks for the car
            // arrival time.
            startHouseLat = getActivity().getIntent().getDoubleExtra("repeat_house_lat_from", 0.0);
            startHouseLng = getActivity().getIntent().getDoubleExtra("repeat_house_lng_from", 0.0);
            if ((startHouseLat != 0) && (startHouseLng != 0)) {
                new AsyncGetGetComeCarTime().execute();
            } else {
                textViewCarTime.setText("");
                relativeLayoutCarTime.setVisibility(View.GONE);
            }
        }
        if ((getActivity().getIntent().getDoubleExtra("repeat_house_lat_to", 0.0) != 0)
                && (getActivity().getIntent().getDoubleExtra("repeat_house_lng_to", 0.0) != 0)) {
            endHouseLat = getActivity().getIntent().getDoubleExtra("repeat_house_lat_to", 0.0);
            endHouseLng = getActivity().getIntent().getDoubleExtra("repeat_house_lng_to", 0.0);
        }
        //дополнительные адреса
        if (getActivity().getIntent().getParcelableArrayListExtra("additional_routes") != null) {
            // Archive routes list the whole trip, so the first and last entries are skipped; with
            // four entries only indices 1 and 2 become stops, each with coordinates 0.0.
            addAddressArrayList = getActivity().getIntent().getParcelableArrayListExtra("additional_routes");
            // Lists of two or fewer entries add no stops.
            if ((addAddressArrayList.size() > 0) && (addAddressArrayList.size() > 2)) {
                for (int i = 1; i < addAddressArrayList.size()-1; i++) {
                    addAddressStreetList.add(addAddressArrayList.get(i).getArchiveRouteName());
                    addAddressHouseList.add(addAddressArrayList.get(i).getArchiveRouteNumber());
                    houseLatitudeList.add(0.0);
                    houseLongitudeList.add(0.0);
                }
                new AddAddressAsyncTask().execute();
            }
        }
        //повторение поездки. возврат. поля "откуда"
        if (getActivity().getIntent().getStringExtra("back_street_name_from") != null) {
            // Return-trip extras are applied after the repeat ones, so when both are present they
            // replace them.
            startStreetName  = getActivity().getIntent().getStringExtra("back_street_name_from");
            textViewStartTrip.setText(startStreetName);
            textViewStartTrip.setTextColor(getResources().getColor(R.color.text_color_main_black));
        }
        if (getActivity().getIntent().getStringExtra("back_house_number_from") != null) {
            startBuildingNumber  = getActivity().getIntent().getStringExtra("back_house_number_from");
            textViewStartTrip.setText(textViewStartTrip.getText().toString()+" "+startBuildingNumber);
        }
        //поля "куда"
        if (getActivity().getIntent().getStringExtra("back_street_name_to") != null) {
            endStreetName  = getActivity().getIntent().getStringExtra("back_street_name_to");
            textViewEndTrip.setText(endStreetName);
            textViewEndTrip.setTextColor(getResources().getColor(R.color.text_color_main_black));
        }
        if (getActivity().getIntent().getStringExtra("back_house_number_to") != null) {
            endBuildingNumber  = getActivity().getIntent().getStringExtra("back_house_number_to");
            textViewEndTrip.setText(textViewEndTrip.getText().toString()+" "+endBuildingNumber);
        }
        //широта и долгота
        if ((getActivity().getIntent().getDoubleExtra("back_house_lat_from", 0.0) != 0)
                && (getActivity().getIntent().getDoubleExtra("back_house_lng_from", 0.0) != 0)) {
            startHouseLat = getActivity().getIntent().getDoubleExtra("back_house_lat_from", 0.0);
            startHouseLng = getActivity().getIntent().getDoubleExtra("back_house_lng_from", 0.0);
            if ((startHouseLat != 0) && (startHouseLng != 0)) {
                new AsyncGetGetComeCarTime().execute();
            } else {
                textViewCarTime.setText("");
                relativeLayoutCarTime.setVisibility(View.GONE);
            }
        }
        if ((getActivity().getIntent().getDoubleExtra("back_house_lat_to", 0.0) != 0)
                && (getActivity().getIntent().getDoubleExtra("back_house_lng_to", 0.0) != 0)) {
            endHouseLat = getActivity().getIntent().getDoubleExtra("back_house_lat_to", 0.0);
            endHouseLng = getActivity().getIntent().getDoubleExtra("back_house_lng_to", 0.0);
        }
        //дополнительные адреса
        if (getActivity().getIntent().getParcelableArrayListExtra("additional_routes_back") != null) {
            // Same stop rules for the return route.
            addAddressArrayList = getActivity().getIntent().getParcelableArrayListExtra("additional_routes_back");
            if ((addAddressArrayList.size() > 0) && (addAddressArrayList.size() > 2)) {
                for (int i = 1; i < addAddressArrayList.size()-1; i++) {
                    addAddressStreetList.add(addAddressArrayList.get(i).getArchiveRouteName());
                    addAddressHouseList.add(addAddressArrayList.get(i).getArchiveRouteNumber());
                    houseLatitudeList.add(0.0);
                    houseLongitudeList.add(0.0);
                }
                new AddAddressAsyncTask().execute();
            }
        }
        // One price request when either a repeat or a return start street came in, even if the end
        // field still shows the hint.
        if ((getActivity().getIntent().getStringExtra("repeat_street_name_from") != null)
                || (getActivity().getIntent().getStringExtra("back_street_name_from") != null)) {
            new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
        }
    }

    /**
     * Opens the map centred on the given point with code 1, so its result is handled like a start
     * pick; 0 and 0 are passed when no city centre is known.
     */
    private void startUserLocationActivity(double longitude, double latitude) {
        intent = new Intent(getActivity(), UserLocationActivity.class);
        intent.putExtra("intent_longitude_user_city", longitude);
        intent.putExtra("intent_latitude_user_city", latitude);
        startActivityForResult(intent, 1);
    }

    //открываем диалоговое окно доп стоимости заказа
    private void showAdditionalCostDialog() {
        // Opens the extra-amount dialog with the current extra and total; on the multiplier path
        // it also passes the server's minimum and maximum new-order prices. The result comes back
        // as code 17.
        intent = new Intent(getActivity(), AdditionalCostDialog.class);
        Log.wtf("OptimalTaxi", "SEND_COST = "+additionalCost+"<SEND_PRICE = "+costService);
        intent.putExtra("intent_aditional_cost_count_dialog", additionalCost);
        intent.putExtra("intent_additional_cost_price_dialog", costService);
        intent.putExtra("intent_additional_cost_is_new_cost", isNewCost);
        if (isNewCost) {
            intent.putExtra("intent_additional_cost_new_min_value", orderCost.getCostMinNew());
            intent.putExtra("intent_additional_cost_new_max_value", orderCost.getCostMaxNew());
        }
        startActivityForResult(intent, 17);
    }

    //---------------------------------------------------------| сохранение подсказок комментария
    public void saveArray(String keyPreData) {
        // Adds the current note to the hints only when it is non-empty, not "null" and not already
        // listed.
        if ((!floatingEditTextNote.getText().toString().equals("")) && (!floatingEditTextNote.getText().toString().equals("null"))
                && (floatingEditTextNote.getText().length() > 0) && (!commentHintLit.contains(floatingEditTextNote.getText().toString()))) {
            commentHintLit.add(floatingEditTextNote.getText().toString());
            editorPreferences = optimalTaxiPreferences.edit();
            // The whole list is rewritten as one JSON array string under the key; commit writes it
            // synchronously before the order screen starts.
            JSONArray jArray = new JSONArray(commentHintLit);
            editorPreferences.remove(keyPreData);
            editorPreferences.putString(keyPreData, jArray.toString());
            editorPreferences.commit();
            // A new adapter is set so the added hint appears at once.
            autoCompleteAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line,
                    commentHintLit);
            floatingEditTextNote.setAdapter(autoCompleteAdapter);
        }
    }

    /**
     * Reads the JSON array string saved by saveArray. Returns null when the key is missing,
     * detected through the "NOPREFSAVED" default, or when the text is not a JSON array; otherwise
     * one string per element, e.g. ["a","b"] gives a and b.
     */
    public ArrayList<String> getArray(String keyPreData) {
        ArrayList<String> urls = new ArrayList<>();
        String jArrayString = optimalTaxiPreferences.getString(keyPreData, "NOPREFSAVED");
        if (jArrayString.matches("NOPREFSAVED")) {
            urls = null;
        } else {
            JSONArray jArray;
            try {
                jArray = new JSONArray(jArrayString);
                String url;
                for (int i = 0; i < jArray.length(); i++) {
                    url = jArray.getString(i);
                    urls.add(url);
                }
            } catch (JSONException e) {
                Log.d("OptimalTaxi", "JSONException load comment hint list? error = " + e.getMessage());
                urls = null;
            }
        }
        return urls;
    }

    /**
     * Puts the detected address into the start field without asking, but only while the end field
     * still shows the hint. Without a house number the rider's own fix goes into lat and lng for
     * the price and order requests. It then prices under the usual mode rules and asks for the car
     * arrival time.
     */
    private static void showChangeStreetDialog(UserInfo userInfo) {
        if (textViewEndTrip.getText().toString().equals(context.getResources().getString(R.string.text_view_to_hint))) {

            // Published for other code and flagged as a detected first address.
            Constants.userInfo = userInfo;
            Constants.IS_FIND_FIRST_ADDRESS = true;
            // House coordinates of the first result, which the car-time lookup at the end needs.
            startHouseLat = userInfo.getStartHouseLat();
            startHouseLng = userInfo.getStartHouseLng();
            textViewStartTrip
                    .setText(userInfo
                            .getUserStreet()+" "+userInfo.getUserHouseNumber());
            textViewStartTrip.setTextColor(context.getResources().getColor(R.color.text_color_main_black));
            startStreetName = userInfo.getUserStreet();
            typeStreetStart = userInfo.getStreetType();
            if (userInfo.getUserHouseNumber() != null) {
                if (!userInfo.getUserHouseNumber().equals("")) {
                    startBuildingNumber = userInfo.getUserHouseNumber();
                } else {
                    lat = userInfo.getUserLatitude();
                    lng = userInfo.getUserLongitude();
                }
            } else {
                lat = userInfo.getUserLatitude();
                lng = userInfo.getUserLongitude();
            }
            // cost is cleared before the price answer; a successful answer leaves it false.
            cost = false;
            if (!onCity) {
                if ((!textViewStartTrip.getText().toString().equals(context.getResources().getString(R.string.text_view_to_hint)))
                        && (!textViewEndTrip.getText().toString().equals(context.getResources().getString(R.string.text_view_to_hint)))) {
                    //адреса отправления и назначения не по городу
                    new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                }
            } else {
                if (!textViewStartTrip.getText().toString().equals(context.getResources().getString(R.string.text_view_to_hint))) {
                    //адреса отправления и назначения по городу
                    new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                }
            }
            // Car time is asked for whatever the mode.
            new AsyncGetGetComeCarTime().execute();
        }
    }

    /**
     * Disconnects the location client and marks the app as hidden; after returning, the next fix
     * uses that mark to search for the city again.
     */
    @Override
    public void onStop() {
        Log.d("OptimalTaxi", "onStop");
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
                Log.d("OptimalTaxi", "onStop disconnect");
            }
        }
        super.onStop();
        Log.d("Optimal-Taxi", "Tab onStop, set app hide to true");
        Utils.setAppStatus(getActivity(), true);
    }

    /**
     * Shows the GPS panel, sliding it open when the pre-draw step has already built the animator.
     */
    private static void expand() {
        if (gpsDialogAnimDown == null) {
            relativeLayoutGPSOff.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutGPSOff.setVisibility(View.VISIBLE);
            gpsDialogAnimDown.start();
        }
    }

    /**
     * Slides the panel from its current height to 0 and hides it when done; the opening animator
     * later restores the measured height.
     */
    private static void collapse() {
        ValueAnimator mAnimator = slideAnimator(relativeLayoutGPSOff.getHeight(), 0);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                relativeLayoutGPSOff.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimator.start();
    }

    /**
     * Returns an unstarted int animator that writes each value into the panel's layout height,
     * e.g. 0 to 240 pixels opens it.
     */
    private static ValueAnimator slideAnimator(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = relativeLayoutGPSOff.getLayoutParams();
                layoutParams.height = value;
                relativeLayoutGPSOff.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Public entry for a location permission result: granted starts getMyLocation, anything else
     * closes the GPS panel.
     */
    public static void LocationPermissionGet(int isGranted) {
        Log.d("OptimalTaxi", "LocationPermissionGet isGranted = "+isGranted);
        if (isGranted == PackageManager.PERMISSION_GRANTED) {
            Log.d("OptimalTaxi", "LocationPermissionGet start GetMyLocation");
            getMyLocation();
        } else {
            collapse();
        }
    }

    //---------------------------------------------------------| HELPERS

    //------------------------------------------------------------| FindSupportNumberAsyncTask
    private static class FindSupportNumberAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Last step before the street search after a city switch. It loads all cities, stores the
         * support phone of the one matching nearLocCity, refreshes userData and starts
         * AsyncTaskFindStartStreet.
         */
        List<City> cityArrayList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // No filter; a null or empty list only skips the phone update.
            cityArrayList = JsonClient.getCities("", activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Stops at the first id match; without one, the support phone stays as
            // AsyncTaskChangeUserCity wrote it.
            if ((cityArrayList != null) && (cityArrayList.size() > 0)) {
                for (int i = 0; i < cityArrayList.size(); i++) {
                    if (cityArrayList.get(i).getIdCity().equals(nearLocCity.getCityId())) {
                        editorPreferences = optimalTaxiPreferences.edit();
                        editorPreferences.putString(Constants.CITY_SUPPORT_NUMBER, cityArrayList.get(i).getDispPhone());
                        editorPreferences.apply();
                        break;
                    }
                }
            }
            // getCities has stored the new city's order credentials.
            userData = optimalTaxiPreferences.getString(payType.equals("1") ? "authorization_data_pay_card" : "authorization_data_prefs", "");
            // The street search runs whether or not a phone was found.
            new AsyncTaskFindStartStreet().execute();
        }
    }

    //---------------------------------------------------------------------------------------------| AsyncTaskChangeUserCity
    private static class AsyncTaskChangeUserCity extends AsyncTask<Void, Void, Void> {

        /**
         * Moves the user to nearLocCity: saves it to the profile in the background, and on success
         * stores the city's settings, resets the form and continues with
         * FindSupportNumberAsyncTask.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The search panel shows the city-change message while the profile is saved.
            textViewSearchCityHint.setText(activity.getResources().getString(R.string.progress_search_city_change_message));
            relativeLayoutSearch.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Saves the profile with the nearest city id. Every other field is re-sent from
            // preferences and Constants.userData. An anonymous user has no profile: the city is
            // only kept on the device.
            if (Constants.ANONYMUS_USER) {
                saveStatusNewCity = SAVE_STATUS_CODE_OK;
                return null;
            }
            saveStatusNewCity = JsonClient.editUserProfile(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    optimalTaxiPreferences.getString(Constants.USER_NAME, ""),
                    optimalTaxiPreferences.getString(Constants.USER_LANG, ""),
                    nearLocCity.getCityId(),
                    optimalTaxiPreferences.getString(Constants.USER_ADVERT, ""),
                    Constants.userData.getGcmTokens(),
                    Constants.userData.getPayType(),
                    optimalTaxiPreferences.getString(Constants.USER_EMAIL, ""),
                    optimalTaxiPreferences.getString(Constants.USER_BIRTHDAY, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null status hides the search panel and keeps the old city.
            if (saveStatusNewCity != null) {
                if (saveStatusNewCity.equals(SAVE_STATUS_CODE_OK)) {
                    // Success stores the city id, support phone, surcharges, phone prefix,
                    // currency symbol, name and driver signup link, and clears the city-changed
                    // flag, so onResume does not reset the form a second time.
                    editorPreferences = optimalTaxiPreferences.edit();
                    editorPreferences.putString(Constants.USER_CITY, nearLocCity.getCityId()); //Сам город
                    editorPreferences.putString(Constants.CITY_SUPPORT_NUMBER, nearLocCity.getDisp_phone()); //Номер тех поддержки
                    editorPreferences.putInt(Constants.CITY_SERVICE_COST_BABY_CHAIR, nearLocCity.getCostBabyChair());
                    editorPreferences.putInt(Constants.CITY_SERVICE_COST_MEETING, nearLocCity.getCostMeeting());
                    editorPreferences.putInt(Constants.CITY_SERVICE_COST_SMOKE, nearLocCity.getCostSmoke());
                    editorPreferences.putInt(Constants.CITY_SERVICE_COST_NONSMOKING, nearLocCity.getCostNonsmoking());
                    editorPreferences.putString(Constants.CITY_PHONE_PREFIX, nearLocCity.getPhonePrefix()); //Приставка перед телефоном в городе
                    editorPreferences.putString(Constants.CITY_SYMBOL_BEFORE_PRICE, nearLocCity.getSymbolBeforePrice()); //обозначение валюты перед ценой
                    editorPreferences.putString(Constants.SETTINGS_USER_CITY_NAME, nearLocCity.getCityName()); //Имя города
                    editorPreferences.putString("prefs_to_be_driver_url", nearLocCity.getUrlDriverWork()); //Стать водителем сайт
                    // In-memory surcharges follow at once, so the next price already uses the new
                    // city's values.
                    prefsBabyCair = nearLocCity.getCostBabyChair();
                    prefsMeeting = nearLocCity.getCostMeeting();
                    prefsSmoke = nearLocCity.getCostSmoke();
                    prefsNonSmoking = nearLocCity.getCostNonsmoking();
                    editorPreferences.putBoolean(Constants.PREFS_IS_CHANGED_CITY, false);
                    editorPreferences.apply();

                    // The old addresses belong to the previous city, so the form goes back to the
                    // hint state with a stale price, as in onResume.
                    textViewStartTrip.setText(context.getResources().getString(R.string.text_view_to_hint));
                    textViewStartTrip.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    textViewEndTrip.setText(context.getResources().getString(R.string.text_view_to_hint));
                    textViewEndTrip.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    floatingEditTextNote.setText(null);

                    startStreetName = "";
                    startBuildingNumber = "";
                    endStreetName = "";
                    endBuildingNumber = "";
                    onCity = false;
                    startTripApartment = "";

                    // The stop view is rebuilt only when there were stops to clear.
                    if ((addAddressStreetList != null) && (addAddressStreetList.size() > 0)) {
                        addAddressStreetList.clear();
                        addAddressHouseList.clear();
                        houseLatitudeList.clear();
                        houseLongitudeList.clear();

                        new AddAddressAsyncTask().execute();
                    }

                    lat = 0;
                    lng = 0;

                    coordinateDialogStartLat = null;
                    coordinateDialogStartLng = null;
                    coordinateDialogEndLat = null;
                    coordinateDialogEngLng = null;

                    streetNameCoordinateStart = null;
                    streetNameCoordinateEnd = null;

                    startHouseLng = 0d;
                    startHouseLat = 0d;
                    endHouseLng = 0d;
                    endHouseLat = 0d;

                    isGetCost = true;
                    cost = true;

                    relativeLayoutCarTime.setVisibility(View.GONE);

                    buttonReservationBonuses.setVisibility(View.GONE);
                    textViewCostNew.setText(context.getString(R.string.button_calc_order_cost));

                    // The panel hides before the next task, which shows no panel of its own.
                    relativeLayoutSearch.setVisibility(View.GONE);
                    new FindSupportNumberAsyncTask().execute();
                }
            } else {
                relativeLayoutSearch.setVisibility(View.GONE);
            }
        }
    }

    //---------------------------------------------------------------------------------------------| FindUserCityAsyncTask
    private static class FindUserCityAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * First step of the city chain: shows the search panel while the server is asked for the
         * city nearest the stored fix. The location listener starts it only after storing a fix.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (textViewSearchCityHint != null) {
                textViewSearchCityHint.setText(context.getResources().getString(R.string.progress_search_city_message));
            }
            if (relativeLayoutSearch != null) {
                relativeLayoutSearch.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs in the background and reads the fix directly.
            nearLocCity = JsonClient.getNearLocationCity(googleApiClientLocation.getLatitude(), googleApiClientLocation.getLongitude());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null answer, or one with either error field set, ends the chain and hides the
            // panel.
            if ((nearLocCity != null) && (nearLocCity.getError() == null) && (nearLocCity.getIdError() == null)) {
                // A different city id leads to the city switch; the same id goes straight to the
                // street search.
                if (!nearLocCity.getCityId().equals(optimalTaxiPreferences.getString(Constants.USER_CITY, ""))) {
                    relativeLayoutSearch.setVisibility(View.GONE);
                    new AsyncTaskChangeUserCity().execute();
                } else {
                    new AsyncTaskFindStartStreet().execute();
                }
            } else {
                relativeLayoutSearch.setVisibility(View.GONE);
                // Only logs; the panel's state is not changed on this path.
                if (relativeLayoutGPSOff.getVisibility() == View.GONE) {
                    Log.d("OptimalTaxi", "must show dialog");
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------| AsyncTaskFindStartStreet
    private static class AsyncTaskFindStartStreet extends AsyncTask<Void, Void, Void> {

        /**
         * Asks the server for the streets and objects found for the fix in the saved city, using
         * the cash credential, and turns the first result into the start address.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            textViewSearchCityHint.setText(activity.getResources().getString(R.string.progress_search_street_message));
            relativeLayoutSearch.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // A NullPointerException is caught and logged, leaving objectStreetLatitudes as it
                // was before.
                objectStreetLatitudes = JsonClient.getObjectStreetLatitude(optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                        googleApiClientLocation.getLatitude(),
                        googleApiClientLocation.getLongitude(),
                        100, optimalTaxiPreferences.getString("authorization_data_prefs", ""), 1, true, context);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Starts each answer with an empty list and a new UserInfo.
            geoStreetListForDialog = new ArrayList<>();
            userInfo = new UserInfo();

            if (objectStreetLatitudes != null) {
                if ((objectStreetLatitudes.getGeoStreetList() != null) && (objectStreetLatitudes.getGeoStreetList().size() > 0)) {
                    geoStreetList = objectStreetLatitudes.getGeoStreetList();

                    // Flattens streets and their houses into one list in server order, one entry
                    // per house; e.g. street A with houses 1 and 3 then street B with house 2 give
                    // A 1, A 3, B 2, and A 1 becomes the start.
                    for (int j = 0; j < geoStreetList.size(); j++ ) {
                        for (int i = 0; i < geoStreetList.get(j).getStreetHouse().size(); i++) {
                            GeoStreet geoStreet = new GeoStreet();
                            geoStreet.setBuldingStreet(geoStreetList.get(j).getStreetHouse().get(i).getHouseNumber());
                            geoStreet.setStreetName(geoStreetList.get(j).getStreetName());
                            geoStreet.setStreetLat(geoStreetList.get(j).getStreetHouse().get(i).getHouseLat());
                            geoStreet.setStreetLng(geoStreetList.get(j).getStreetHouse().get(i).getHouseLng());
                            geoStreetListForDialog.add(geoStreet);
                        }
                    }
                    //запись данных пользователя
                    if ((geoStreetListForDialog.get(0).getBuldingStreet() != null) && (!geoStreetListForDialog.get(0).getBuldingStreet().equals(""))) {
                        userInfo.setStreetType("1");
                    } else {
                        userInfo.setStreetType("2");
                    }
                    userInfo.setUserStreet(geoStreetListForDialog.get(0).getStreetName());
                    userInfo.setUserHouseNumber(geoStreetListForDialog.get(0).getBuldingStreet());
                    // The rider's fix is kept next to the house position; showChangeStreetDialog
                    // uses it when the house number is empty.
                    userInfo.setUserLatitude(googleApiClientLocation.getLatitude());
                    userInfo.setUserLongitude(googleApiClientLocation.getLongitude());
                    userInfo.setStartHouseLat(geoStreetListForDialog.get(0).getStreetLat());
                    userInfo.setStartHouseLng(geoStreetListForDialog.get(0).getStreetLng());
                    Constants.userInfo = userInfo;
                    Constants.IS_FIND_FIRST_ADDRESS = true;
                    relativeLayoutSearch.setVisibility(View.GONE);
                    // Hides the panel and fills the start field.
                    showChangeStreetDialog(userInfo);
                } else {
                    // With no streets, named objects are used, with no house number and type "2".
                    geoObjectList = objectStreetLatitudes.getGeoObjectList();
                    if ((geoObjectList != null) && (geoObjectList.size() > 0)) {
                        for (int j = 0; j < geoObjectList.size(); j++) {
                            GeoStreet geoStreet = new GeoStreet();
                            geoStreet.setStreetName(geoObjectList.get(j).getObjectName());
                            geoStreet.setStreetLat(geoObjectList.get(j).getObjectLat());
                            geoStreet.setStreetLng(geoObjectList.get(j).getObjectLng());
                            geoStreetListForDialog.add(geoStreet);
                        }
                        userInfo.setUserStreet(geoStreetListForDialog.get(0).getStreetName());
                        userInfo.setUserHouseNumber("");
                        userInfo.setStreetType("2");
                        userInfo.setUserLatitude(googleApiClientLocation.getLatitude());
                        userInfo.setUserLongitude(googleApiClientLocation.getLongitude());
                        userInfo.setStartHouseLat(geoStreetListForDialog.get(0).getStreetLat());
                        userInfo.setStartHouseLng(geoStreetListForDialog.get(0).getStreetLng());
                        Constants.userInfo = userInfo;
                        Constants.IS_FIND_FIRST_ADDRESS = true;
                        relativeLayoutSearch.setVisibility(View.GONE);
                        showChangeStreetDialog(userInfo);
                    } else {
                        // Nothing found: Constants.userInfo and the first-address flag are cleared
                        // and the start field is left alone.
                        relativeLayoutSearch.setVisibility(View.GONE);
                        Constants.userInfo = null;
                        Constants.IS_FIND_FIRST_ADDRESS = false;
                    }
                }
            } else {
                relativeLayoutSearch.setVisibility(View.GONE);
                Constants.userInfo = null;
                Constants.IS_FIND_FIRST_ADDRESS = false;
            }
        }
    }


    //---------------------------------------------------------------------------------------------| AsyncGetGetComeCarTime
    private static class AsyncGetGetComeCarTime extends AsyncTask<Void, Void, Void> {

        /**
         * Asks the server for the car arrival time at the start house, with the saved language and
         * city and the current credential; startHouseLat and startHouseLng must be set before it
         * runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            carTime = JsonClient.getCarTime(startHouseLat,
                    startHouseLng,
                    optimalTaxiPreferences.getString(Constants.USER_LANG, ""),
                    optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                    userData, "");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A non-empty answer is shown and blinked: the colour animates to the zero ARGB value
            // (transparent) and back, three one-second runs in REVERSE mode, ending transparent,
            // so the end and cancel listeners put the normal colour back.
            if ((carTime != null) && !carTime.equals("") && !carTime.equals("null")) {
                if (textViewCarTime != null) {
                    textViewCarTime.setText(carTime);
                    relativeLayoutCarTime.setVisibility(View.VISIBLE);
                    textColorAnim = ObjectAnimator.ofInt(textViewCarTime, "textColor",
                            context.getResources().getColor(R.color.text_color_car_time), 0x00000000);
                    textColorAnim.setDuration(1000);
                    textColorAnim.setEvaluator(new ArgbEvaluator());
                    textColorAnim.setRepeatCount(2);
                    textColorAnim.setRepeatMode(ObjectAnimator.REVERSE);
                    textColorAnim.start();
                    // Added after start; an animator still reports its end to a listener attached
                    // while it runs.
                    textColorAnim.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {}

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            textViewCarTime
                                    .setTextColor(context.getResources().getColor(R.color.text_color_car_time));
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            textViewCarTime
                                    .setTextColor(context.getResources().getColor(R.color.text_color_car_time));
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    if (relativeLayoutCarTime != null) {
                        relativeLayoutCarTime.setVisibility(View.GONE);
                    }
                }
            } else {
                // An empty or "null" answer cancels any running blink and hides the time.
                if (textColorAnim != null) {
                    if (textColorAnim.isStarted() || textColorAnim.isRunning()) {
                        textColorAnim.cancel();
                    }
                }
                if (textViewCarTime != null) {
                    textViewCarTime.setText("");
                }
                if (relativeLayoutCarTime != null) {
                    relativeLayoutCarTime.setVisibility(View.GONE);
                }
            }
        }
    }

    //----------------------------------------------------|
    private static AddAddressAdapter addAddressAdapter;
    /**
     * Stop models built from the parallel lists; also sent as "route_add" with orders and as the
     * stops of the price request.
     */
    private static ArrayList<AddAddress> addAddressList;

    /**
     * Shows one row per extra stop with a remove button. It reads rows from the static
     * addAddressList by position, which is the list AddAddressAsyncTask passes in when building
     * it.
     */
    public static class AddAddressAdapter extends RecyclerView.Adapter<AddAddressAdapter.WalletViewHolder> {

        private List<AddAddress> walletsList;
        private Context mainContext;

        /**
         * View holder class
         * */
        public class WalletViewHolder extends RecyclerView.ViewHolder {

            private TextView textViewStreetName, textViewHouseNumber;
            private ImageView imageViewClose;

            private WalletViewHolder(View view) {
                super(view);
                textViewStreetName = (TextView) view.findViewById(R.id.textViewStreetName);
                textViewHouseNumber = (TextView) view.findViewById(R.id.textViewHouseNumber);

                imageViewClose = (ImageView) view.findViewById(R.id.imageViewClose);
            }
        }

        /**
         * The list and context are stored as passed.
         */
        public AddAddressAdapter(List<AddAddress> walletsList, Context context) {
            this.walletsList = walletsList;
            this.mainContext = context;
        }

        @Override
        public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_address_item, parent, false);

            // Each row uses the add_address_item layout.
            return new WalletViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final WalletViewHolder holder, final int position) {
            final AddAddress addAddress = walletsList.get(position);
            // Street and house number of the stop at this position.
            holder.textViewStreetName.setText(addAddressList.get(position).getAddStreetName());
            holder.textViewHouseNumber.setText(addAddressList.get(position).getAddHouseNumber());

            // Removing a stop deletes the same index from the model list and all four parallel
            // lists, rebuilds the view and prices again when both addresses are filled.
            holder.imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAddressList.remove(position);
                    addAddressStreetList.remove(position);
                    addAddressHouseList.remove(position);
                    houseLatitudeList.remove(position);
                    houseLongitudeList.remove(position);

                    new AddAddressAsyncTask().execute();
                    if ((!textViewStartTrip.getText().toString().equals(
                            activity.getResources().getString(R.string.text_view_to_hint)))
                            && (!textViewEndTrip.getText().toString().equals(
                            activity.getResources().getString(R.string.text_view_to_hint)))) {
                        //адреса отправления и назначения не по городу
                        new AsyncGetOrderCostTask().execute(); //Получение стоимости заказа
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the list the adapter was built with.
            return walletsList.size();
        }
    }

    //---------------------------------------------------------| AddAddressAsyncTask
    public static class AddAddressAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Rebuilds addAddressList from the four parallel lists and refreshes the stop view; every
         * stop change in this class goes through it. A new empty list is made on the main thread
         * before the background loop fills it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            addAddressList = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Index i of each parallel list makes one stop, so the four lists must have equal
            // length.
            for (int i = 0; i < addAddressStreetList.size(); i++) {
                AddAddress addAddressModel = new AddAddress();
                addAddressModel.setAddStreetName(addAddressStreetList.get(i));
                addAddressModel.setAddHouseNumber(addAddressHouseList.get(i));
                addAddressModel.setAddHouseLatitude(houseLatitudeList.get(i));
                addAddressModel.setAddHouseLongitude(houseLongitudeList.get(i));
                addAddressList.add(addAddressModel);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (addAddressList != null) {
                if (addAddressList.size() > 0) {
                    // A new adapter is set on each run; with no stops the list is hidden.
                    addAddressAdapter = new AddAddressAdapter(addAddressList, activity);
                    addAddressAdapter.notifyDataSetChanged();
                    recycleViewAddress.setAdapter(addAddressAdapter);
                    recycleViewAddress.setVisibility(View.VISIBLE);
                } else {
                    recycleViewAddress.setVisibility(View.GONE);
                }
            } else {
                recycleViewAddress.setVisibility(View.GONE);
            }

            //пользователь удалил или добавил адрес или сделал возврат или повторный заказ
            textViewCostNew.setText(activity.getResources().getString(R.string.button_calc_order_cost));
            buttonReservationBonuses.setVisibility(View.GONE);
            // Stops changed, so both flags go back to true and the next tap on the price field
            // asks for a price.
            cost = true;
            isGetCost = true;
        }
    }

    //---------------------------------------------------------| AsyncGetOrderCostTask
    public static Order orderCost;
    /**
     * The order buttons act only while it is false. Form changes set it true; a price answer or an
     * accepted extra amount sets it false.
     */
    public static boolean cost;

    /**
     * Requests the price for the whole form into orderCost. The shown total becomes costService:
     * server price, plus the server add-on amount on the multiplier path, plus the surcharge of
     * each selected baby chair, meeting sign, smoking or non-smoking service. On success the order
     * buttons unlock, and the bonus button appears when points cover the total.
     */
    public static class AsyncGetOrderCostTask extends AsyncTask<Void, Void, Void> {

        private String userNameFromEditText, userPhoneFromEditText, commentForDriver;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Each request starts outside multiplier mode; the answer decides whether that mode
            // comes back.
            relativeLayoutCostMulti.setVisibility(View.GONE);
            imageViewAdditional.setVisibility(View.VISIBLE);

            progressDialog.show();

            // View text is read here on the main thread, because doInBackground must not touch
            // views.
            userNameFromEditText = textViewUserName.getText().toString();
            userPhoneFromEditText = textViewUserPhone.getText().toString();
            commentForDriver = floatingEditTextNote.getText().toString();

            // The extra amount is reset before the request, so the server prices the trip without
            // it.
            additionalCost = "0";
        }

        @Override
        protected Void doInBackground(Void... params) {
                // Form state is read straight from the static fields; house coordinates are passed
                // longitude before latitude for both start and end.
                orderCost = JsonClient.getOrderCost(reservation,
                        startStreetName,
                        startBuildingNumber,
                        endStreetName,
                        endBuildingNumber,
                        "0",
                        optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                        userNameFromEditText,
                        userPhoneFromEditText,
                        reservationDate,
                        commentForDriver,
                        wagon,
                        premium,
                        salon,
                        beast,
                        conditioner,
                        courier,
                        onCity,
                        terminal,
                        check,
                        startTripApartment,
                        "",
                        additionalCost,
                        payType,
                        addAddressList,
                        micro,
                        lat,
                        lng,
                        userData,

                        coordinateDialogStartLat,
                        coordinateDialogStartLng,
                        coordinateDialogEndLat,
                        coordinateDialogEngLng,
                        streetNameCoordinateStart,
                        streetNameCoordinateEnd,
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
                        endHouseLat);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null answer shows the service-offline message; every outcome dismisses the
            // progress dialog at the end.
            if (orderCost != null) {
                // A positive new-order cost is a multiplier answer; a multiplier of exactly 1 is
                // priced like the plain answer further down.
                if ((orderCost.getCostOrderNew() != null) && (orderCost.getCostOrderNew() > 0)) {
                    Log.wtf("OptimalTaxi", "orderCost.getCostMultiplierNew() = "+orderCost.getCostMultiplierNew()+
                            ", is == 1("+(orderCost.getCostMultiplierNew()==1d)+")");
                    if (orderCost.getCostMultiplierNew() == 1d) {
                        isNewCost = false;
                        isEditNewAdditionalCost = true;
                        // Multiplier 1 clears the extra amount and unticks the services tab's
                        // extra-amount box.
                        additionalCost = "0";
                        relativeLayoutCostMulti.setVisibility(View.GONE);
                        imageViewAdditional.setVisibility(View.VISIBLE);
                        TabTwoServicesFragment.checkBoxAdditionalCost.setChecked(false);
                        LinearLayoutCost.setVisibility(View.GONE);
                        //цена
                        if ((orderCost.getOrderCost() != null)) {
                            // The server price plus selected surcharges, e.g. 100 with a baby
                            // chair at 20 and a meeting sign at 15 gives 135.
                            costService = orderCost.getOrderCost();

                            //считаем новую стоимость заказа если вибран сервис детское кресло или встреча с табличкой
                            if (babyChair) {
                                costService = (costService + prefsBabyCair);
                            }
                            if (meetingSign) {
                                costService = (costService + prefsMeeting);
                            }
                            if (willSmoke) {
                                costService = (costService + prefsSmoke);
                            }
                            if (nonsmokingDriver) {
                                costService = (costService + prefsNonSmoking);
                            }

                            // Currency symbol first when one is stored and is neither "" nor
                            // "null", then the total and the currency name.
                            if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE)
                                    && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("")
                                    && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                                textViewCostNew.setText(optimalTaxiPreferences
                                        .getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                        + costService + " " + orderCost.getCurrency());
                            } else {
                                textViewCostNew.setText(costService + " " + orderCost.getCurrency());
                            }
                            // The currency is published for other screens, and ordering becomes
                            // possible.
                            Constants.COST_TYPE = orderCost.getCurrency();
                            cost = false;
                            //bonuses
                            if (!Constants.ANONYMUS_USER) { //Если пользователь не анонимен
                                if ((orderCost.getOrderCost() != null)) {
                                    // The bonus button appears only for signed-in users whose
                                    // points exceed the total and whose current credential is one
                                    // of the two saved ones.
                                    if ((costService < optimalTaxiPreferences.getFloat(Constants.USER_POINTS, 0))) { //если хватит бонусов - показываем кнопку бонусы
                                        if (((userData.equals(optimalTaxiPreferences.getString("authorization_data_prefs", "")))
                                        || ((userData.equals(optimalTaxiPreferences.getString("authorization_data_pay_card", ""))))) ) {
                                            buttonReservationBonuses.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                            // A price is shown, so the next tap on the price field opens the
                            // extra-amount dialog.
                            isGetCost = false;
                        } else {
                            // No price: the exact INVALID_ROUTE text shows the address message,
                            // other error text follows the generic error label, and no error text
                            // shows nothing.
                            if (orderCost.getErrorMessage() != null) {
                                if (orderCost.getErrorMessage().equals(INVALID_ROUTE)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.error_address), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(context,
                                            context.getResources().getString(R.string.error)+
                                            " " + orderCost.getErrorMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } else {
                        // Multiplier path: the multiplier is shown and the server add-on becomes
                        // the extra amount, e.g. price 100, add-on 15 and a baby chair at 20 give
                        // 135, with additionalCost "15.0".
                        isNewCost = true;
                        isEditNewAdditionalCost = false;
                        relativeLayoutCostMulti.setVisibility(View.VISIBLE);
                        imageViewAdditional.setVisibility(View.GONE);
                        textViewCostMulti.setText(String.valueOf(orderCost.getCostMultiplierNew()));

                        costService = orderCost.getOrderCost();

                        additionalCost = String.valueOf(orderCost.getAddCostNew());
                        // The services tab's box is ticked so the services tab shows the
                        // server-set extra.
                        TabTwoServicesFragment.checkBoxAdditionalCost.setChecked(true);
                        LinearLayoutCost.setVisibility(View.VISIBLE);
                        textViewServiceCostPrice.setText(" (" + additionalCost + ") грн");

                        try {
                            costService = costService + Double.parseDouble(additionalCost);
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                            // If the add-on text does not parse, the server's new-order cost is
                            // used as the total before surcharges.
                            costService = orderCost.getCostOrderNew();
                        }

                        //считаем новую стоимость заказа если вибран сервис детское кресло или встреча с табличкой
                        if (babyChair) {
                            costService = (costService + prefsBabyCair);
                        }
                        if (meetingSign) {
                            costService = (costService + prefsMeeting);
                        }
                        if (willSmoke) {
                            costService = (costService + prefsSmoke);
                        }
                        if (nonsmokingDriver) {
                            costService = (costService + prefsNonSmoking);
                        }

                        if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE)
                                && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("")
                                && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                            textViewCostNew.setText(optimalTaxiPreferences
                                    .getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                    + costService + " " + orderCost.getCurrency());
                        } else {
                            textViewCostNew.setText(costService + " " + orderCost.getCurrency());
                        }
                        Constants.COST_TYPE = orderCost.getCurrency();
                        cost = false;
                        //bonuses
                        if (!Constants.ANONYMUS_USER) { //Если пользователь не анонимен
                            if ((orderCost.getOrderCost() != null)) {
                                if ((costService < optimalTaxiPreferences.getFloat(Constants.USER_POINTS, 0))) { //если хватит бонусов - показываем кнопку бонусы
                                    if (((userData.equals(optimalTaxiPreferences.getString("authorization_data_prefs", "")))
                                            || ((userData.equals(optimalTaxiPreferences.getString("authorization_data_pay_card", ""))))) ) {
                                        buttonReservationBonuses.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        isGetCost = false;
                    }
                } else {
                    // No positive new-order cost: the plain price path, the same steps as for a
                    // multiplier of 1.
                    isNewCost = false;
                    isEditNewAdditionalCost = true;
                    additionalCost = "0";
                    relativeLayoutCostMulti.setVisibility(View.GONE);
                    imageViewAdditional.setVisibility(View.VISIBLE);
                    TabTwoServicesFragment.checkBoxAdditionalCost.setChecked(false);
                    LinearLayoutCost.setVisibility(View.GONE);

                    if ((orderCost.getOrderCost() != null)) {
                        //цена
                        costService = orderCost.getOrderCost();

                        //считаем новую стоимость заказа если вибран сервис детское кресло или встреча с табличкой
                        if (babyChair) {
                            costService = (costService + prefsBabyCair);
                        }
                        if (meetingSign) {
                            costService = (costService + prefsMeeting);
                        }
                        if (willSmoke) {
                            costService = (costService + prefsSmoke);
                        }
                        if (nonsmokingDriver) {
                            costService = (costService + prefsNonSmoking);
                        }

                        if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE)
                                && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("")
                                && !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                            textViewCostNew.setText(optimalTaxiPreferences
                                    .getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                    + costService + " " + orderCost.getCurrency());
                        } else {
                            textViewCostNew.setText(costService + " " + orderCost.getCurrency());
                        }
                        Constants.COST_TYPE = orderCost.getCurrency();
                        cost = false;
                        //bonuses
                        if (!Constants.ANONYMUS_USER) { //Если пользователь не анонимен
                            if ((orderCost.getOrderCost() != null)) {
                                if ((costService < optimalTaxiPreferences.getFloat(Constants.USER_POINTS, 0))) { //если хватит бонусов - показываем кнопку бонусы
                                    if (((userData.equals(optimalTaxiPreferences.getString("authorization_data_prefs", "")))
                                    || ((userData.equals(optimalTaxiPreferences.getString("authorization_data_pay_card", ""))))) ) {
                                        buttonReservationBonuses.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        isGetCost = false;
                     } else {
                        // Same error handling as the multiplier-1 branch above.
                        if (orderCost.getErrorMessage() != null) {
                            if (orderCost.getErrorMessage().equals(INVALID_ROUTE)) {
                                Toast.makeText(context, context.getResources().getString(R.string.error_address), Toast.LENGTH_LONG).show();
                            } else {
                                 Toast.makeText(context, context.getResources().getString(R.string.error)+" "
                                         + orderCost.getErrorMessage(), Toast.LENGTH_LONG).show();
                             }
                        }
                     }
                }
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
            // Dismissed for every answer, including errors and the offline case.
            progressDialog.dismiss();
        }
    }

    //---------------------------------------------------------| getCityLocationAsyncTask
    private class getCityLocationAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Finds the saved city's centre in the server list and opens the map there; both
         * coordinates stay 0 when the city is not listed, and the map then opens at 0 and 0.
         */
        private double longitude, latitude;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Same city list call as FindSupportNumberAsyncTask, here kept in an instance field.
            citiesList = JsonClient.getCities("", activity);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A null or empty list opens nothing.
            if ((citiesList != null) && (citiesList.size() > 0)) {

                String cityIdFromPrefs = optimalTaxiPreferences.getString(Constants.USER_CITY, "");
                Log.d("OptimalTaxi", "cityIdFromPrefs = "+cityIdFromPrefs);

                for (City tempCity: citiesList) {
                    Log.d("OptimalTaxi", "city = "+tempCity.getIdCity()+", Longitude = "+tempCity.getLongitudeCity()+", Latitude = "+tempCity.getLatitudeCity());
                    // The first city whose id matches the saved one wins.
                    if (tempCity.getIdCity().equals(cityIdFromPrefs)) {
                        longitude = tempCity.getLongitudeCity();
                        latitude = tempCity.getLatitudeCity();
                        break;
                    }

                }
                if ((longitude != 0) && (latitude != 0)) { //Если координаты города найдены открываем адресу города
                    startUserLocationActivity(longitude, latitude);
                } else {
                    startUserLocationActivity(0d, 0d); //координаты города не найдены - открываем с 0 (по центру карты)

                }
            }
        }
    }

    //---------------------------------------------------------| getCurrentOrdersAsyncTask
    private class getCurrentOrdersAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Fetches the account's running orders with the saved id and password behind a blocking
         * dialog: exactly one opens its detail screen, more than one opens the list, none leaves
         * this tab as it is.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogCurrentOrder.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            currentOrdersList = JsonClient.getCurrentOrders(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if ((currentOrdersList != null) && (currentOrdersList.size() > 0)) {
                if (currentOrdersList.size() == 1) {
                    // The single order opens with its id, car info, driver phone, cost and time;
                    // currency is sent as "".
                    Intent intentDetails = new Intent(activity, SearchDetailActivity.class);
                    intentDetails.putExtra("idOrder", currentOrdersList.get(0).getOrderId());
                    intentDetails.putExtra("order_car_info", currentOrdersList.get(0).getOrderCarInfo());
                    intentDetails.putExtra("driver_phone", currentOrdersList.get(0).getDriverPhone());
                    intentDetails.putExtra("order_cost", String.valueOf(currentOrdersList.get(0).getOrderCost()));
                    intentDetails.putExtra("currency", "");
                    intentDetails.putExtra("requiredTime", currentOrdersList.get(0).getRequiredTime());
                    intentDetails.putExtra("is_from_notification", false);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing detail screen in the task and
                    // closes the screens above it.
                    intentDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentDetails);
                    progressDialogCurrentOrder.dismiss();
                }
                if (currentOrdersList.size() > 1) {
                    intent = new Intent(activity, CurrentOrderActivity.class);
                    startActivity(intent);
                    progressDialogCurrentOrder.dismiss();
                }
            }
            // Dismissed for every outcome, including no orders and a failed request.
            progressDialogCurrentOrder.dismiss();
        }
    }

    //---------------------------------------------------------| AsyncTaskGetUserIcon
    private class AsyncTaskGetUserIcon extends AsyncTask<Void, Void, Void> {

        /**
         * Downloads the avatar text for the saved user and, when it is neither "" nor "null",
         * stores it and asks MainActivity to refresh the shown icon.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            userIcon = JsonClient.getUserIcon(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if ((userIcon != null) && !userIcon.equals("") && !userIcon.equals("null")) {
                editorPreferences = optimalTaxiPreferences.edit();
                editorPreferences.putString(Constants.USER_ICON, userIcon);
                editorPreferences.apply();
                MainActivity.refresUserIcon(getActivity());
            }
        }
    }
}
