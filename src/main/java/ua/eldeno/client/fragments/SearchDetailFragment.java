/*
 * Shows the live state of one placed taxi order: car, driver phone and rating, cost, pickup time
 * and the car's position on a map. The user can call the driver or support, open the driver
 * comment screen, toggle a full-screen map and cancel the order. onViewCreated first fills the
 * views from the launching Intent and static Constants fields, then attaches a Firebase Realtime
 * Database listener on the order node whose onDataChange keeps updating the views and closes the
 * screen when a close_reason arrives. onStart signs in to Firebase with the custom token in
 * Constants.USER_FIREBASE_TOKEN and fetches a new token through GetUserTokenFirebase when it is
 * missing or sign-in fails. The driver rating, the polled car position and cancellation run as
 * AsyncTasks against JsonClient, and the rating task always chains into the position task;
 * location, driverPhone and map are shared between the listener, the map callback and those tasks.
 */
package ua.eldeno.client.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.app.Fragment;
import android.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.CarNotFoundActivity;
import ua.eldeno.client.activities.CommentAboutDriver;
import ua.eldeno.client.activities.SearchAutoActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.CarLocationOnOrder;
import ua.eldeno.client.utils.Utils;
import ua.eldeno.client.views.ButtonFloatSmall;
import ua.eldeno.client.views.PaperButton;

public class SearchDetailFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {
    /**
     * Status value that AsyncTaskCarPosition compares against the JsonClient result; the Firebase
     * listener compares the same text as a literal, so the two must be changed together.
     */
    private static final String CAR_GPS_STATUS_ACTUAL = "gpsOk";
    /**
     * Request codes that let onRequestPermissionsResult tell a call permission request from a
     * location request.
     */
    private static final int REQUEST_ID_CALL_PERMISSIONS = 1;
    private static final int REQUEST_ID_LOCATION_PERMISSIONS = 2;
    /**
     * Prefix that turns a bare phone number into the "tel:" URI that getCall parses, e.g.
     * "0501234567" becomes "tel:0501234567".
     */
    private static String TEL = "tel:";
    /**
     * The exact response text from JsonClient.setCancelOrder that counts as a successful cancel;
     * any other non-null text is treated as a refusal.
     */
    private static String CANCEL_CAR_RESULT = "order_client_cancel_result = 1";
    /**
     * Context cached in onViewCreated and used for toasts from asynchronous callbacks, where
     * getActivity() may already return null.
     */
    private Context activity;
    /**
     * Last known car position, written by the Firebase listener and by AsyncTaskCarPosition and
     * read by showCarMarker; it stays null until a usable position arrives.
     */
    private LatLng location;
    private CarLocationOnOrder carLocation;
    /**
     * Written on the background thread of AsyncTaskCancelOrder and read in its onPostExecute; null
     * there means the service could not be reached.
     */
    private String cancelStatus;
    /**
     * Full "tel:" URI stored before the permission check, so it is still available when
     * onRequestPermissionsResult dials after the user grants the permission.
     */
    private String callNumber;
    private TextView textViewOrderCost, textViewSearchDetailCar, textViewSearchDetailPhone, textViewRequiredTime;
    private PaperButton buttonFlatDriverCall, buttonFlatSupportCall, buttonFlatRefresh, buttonCancelOrder;
    private ButtonFloatSmall buttonFloatFullScreen;
    private RelativeLayout linearLayoutMap, relativeLayoutSearchDraiverRating;
    private RatingBar ratingBarSearchDraiverRating;
    /**
     * Tracks whether the details card is hidden; onClick flips it together with the button icon,
     * so the two always agree.
     */
    private boolean isFullScreen;
    private CardView cardSearchDetail;
    /**
     * Null until onMapReady runs; code that draws markers must either check it or run after the
     * map is ready.
     */
    private GoogleMap map;
    private Marker markerCar, markerStartTrip;
    private LatLng locationStartTrip;
    private Intent intent;
    /**
     * For driverPhone, null, "" and the text "null" all mean that no phone is known; the checks in
     * onMapReady and onClick treat the three the same way.
     */
    private String driverPhone, carInfo, routeFrom, routeTo, requiredTime, userDataAuthorization, orderId;
    private SharedPreferences optimalTaxiPreferences;
    private double startTripLat, startTripLng;
    /**
     * Filled on the background thread of AsyncTaskGetDriverRating and shown in its onPostExecute.
     */
    private float driverRating;
    private ImageView imageViewDriverComment;
    private FirebaseAuth mAuth;
    /**
     * Reference to this order's database node; orderListener is kept so onDestroyView can detach
     * exactly the listener added in onViewCreated.
     */
    private DatabaseReference database;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private ValueEventListener orderListener;

    /**
     * Takes no arguments; every input comes from the host activity's Intent, the app preferences
     * and static Constants fields.
     */
    public static SearchDetailFragment newInstance() {
        SearchDetailFragment fragment = new SearchDetailFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_detail, container, false);
    }

    /**
     * Reads the order from the Intent, wires the views, builds the database reference and
     * listeners, and finally clears the static order fields in Constants. The listener is attached
     * before that clearing, but it uses the local orderId, so the clearing does not affect which
     * node it watches.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts a Mint crash-reporting session each time this view is created, using the id from
        // string resources.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        // Closes the running SearchAutoActivity through its static instance, when one is set, so
        // that search screen no longer remains in the task beneath this one.
        if (SearchAutoActivity.getInstance() != null) {
            SearchAutoActivity.getInstance().finish();
        }

        activity = getActivity();

        // The map fragment is looked up through the activity's FragmentManager, and onDestroyView
        // removes it through the same manager. getMapAsync calls onMapReady later, possibly after
        // the Firebase listener has already stored a car position.
        MapFragment mapFragment = (MapFragment) getActivity().getFragmentManager()
                .findFragmentById(R.id.supportMapFragmentSearch);
        mapFragment.getMapAsync(this);

        linearLayoutMap = (RelativeLayout) view.findViewById(R.id.linearLayoutMap);
        textViewSearchDetailCar = (TextView) view.findViewById(R.id.textViewSearchDetailCar);
        textViewSearchDetailPhone = (TextView) view.findViewById(R.id.textViewSearchDetailPhone);
        textViewOrderCost = (TextView) view.findViewById(R.id.textViewOrderCost);
        buttonFlatDriverCall = (PaperButton) view.findViewById(R.id.buttonFlatDriverCall);
        buttonFlatDriverCall.setOnClickListener(this);
        buttonFlatSupportCall = (PaperButton) view.findViewById(R.id.buttonFlatSupportCall);
        buttonFlatSupportCall.setOnClickListener(this);
        buttonFlatRefresh = (PaperButton) view.findViewById(R.id.buttonFlatRefresh);
        buttonFlatRefresh.setOnClickListener(this);
        relativeLayoutSearchDraiverRating = (RelativeLayout) view.findViewById(R.id.relativeLayoutSearchDraiverRating);
        ratingBarSearchDraiverRating = (RatingBar) view.findViewById(R.id.ratingBarSearchDraiverRating);
        textViewRequiredTime = (TextView) view.findViewById(R.id.textViewRequiredTime);
        imageViewDriverComment = (ImageView) view.findViewById(R.id.imageViewDriverComment);
        imageViewDriverComment.setOnClickListener(this);

        buttonFloatFullScreen = (ButtonFloatSmall) view.findViewById(R.id.buttonFloatFullScreen);
        buttonFloatFullScreen.setOnClickListener(this);
        cardSearchDetail = (CardView) view.findViewById(R.id.cardSearchDetail);
        // App-wide preferences file that supplies the user id, password, city, support number,
        // authorization data and saved start coordinates used throughout this screen.
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        buttonFloatFullScreen.setDrawableIcon(getResources().getDrawable(R.drawable.ic_fullscreen_white));

        buttonCancelOrder = (PaperButton) view.findViewById(R.id.buttonCancelOrder);
        buttonCancelOrder.setOnClickListener(this);

        // Starts in the normal layout, which matches the fullscreen icon set just above.
        isFullScreen = false;

        // Two Intent shapes are handled. A launch from a notification carries
        // "dispatching_order_uid" and "intent_gcm_order_required_time", while an in-app launch
        // carries "idOrder", "currency" and "requiredTime". In both shapes the literal text "null"
        // means no value, and the car, cost and phone views then show the search_no_data text.
        if (getActivity().getIntent().getExtras().getBoolean("is_from_notification") == true) {
            // orderId is taken even when the extra is the text "null"; the inner checks only
            // decide whether Constants.ORDER_ID is set as well. Example: for the extra "null",
            // orderId becomes "null" and Constants.ORDER_ID keeps its old value.
            orderId = getActivity().getIntent().getStringExtra("dispatching_order_uid");

            if (getActivity().getIntent().getStringExtra("dispatching_order_uid") != null) {
                if (!getActivity().getIntent().getExtras().getString("dispatching_order_uid").equals("null")) {
                    Constants.ORDER_ID = getActivity().getIntent().getStringExtra("dispatching_order_uid");
                    orderId = getActivity().getIntent().getStringExtra("dispatching_order_uid");
                }
            }

            if (getActivity().getIntent().getStringExtra("order_car_info") != null) {
                if (getActivity().getIntent().getExtras().getString("order_car_info").equals("null")) {
                    textViewSearchDetailCar.setText(getResources().getString(R.string.search_no_data));
                } else {
                    textViewSearchDetailCar.setText(getActivity().getIntent().getStringExtra("order_car_info"));
                    carInfo = getActivity().getIntent().getStringExtra("order_car_info");
                }
            }

            if (getActivity().getIntent().getStringExtra("order_cost") != null) {
                if (getActivity().getIntent().getExtras().getString("order_cost").equals("null")) {
                    textViewOrderCost.setText(getResources().getString(R.string.search_no_data));
                } else textViewOrderCost.setText(getActivity().getIntent().getStringExtra("order_cost"));
            }

            if (getActivity().getIntent().getStringExtra("driver_phone") != null) {
                if (getActivity().getIntent().getExtras().getString("driver_phone").equals("null")) {
                    textViewSearchDetailPhone.setText(getResources().getString(R.string.search_no_data));
                    // A null driverPhone later makes onMapReady hide the rating row and makes the
                    // driver call button show an error toast instead of dialing.
                    driverPhone = null;
                } else {
                    textViewSearchDetailPhone.setText(getActivity().getIntent().getStringExtra("driver_phone"));
                    driverPhone = getActivity().getIntent().getStringExtra("driver_phone");
                }
            }

            if (getActivity().getIntent().getStringExtra("intent_gcm_order_required_time") != null) {
                if (!getActivity().getIntent().getExtras().getString("intent_gcm_order_required_time").equals("null")) {
                    textViewRequiredTime.setText(getActivity().getIntent().getStringExtra("intent_gcm_order_required_time"));
                    Log.d("TAG", "INTENT_GCM_ORDER_REQUIRED_TIME = " + getActivity().getIntent().getStringExtra("intent_gcm_order_required_time"));
                }
            }

            // The route addresses are read only on the notification path; the in-app path leaves
            // them null.
            routeFrom = getActivity().getIntent().getStringExtra("route_address_from");
            routeTo = getActivity().getIntent().getStringExtra("route_address_to");
        } else {
            // Same pattern as the notification path, except that an empty string is also rejected
            // before Constants.ORDER_ID is set.
            orderId = getActivity().getIntent().getStringExtra("idOrder");

            Log.d("TAG", "orderId = " + orderId);

            if (getActivity().getIntent().getStringExtra("idOrder") != null) {
                if (!getActivity().getIntent().getExtras().getString("idOrder").equals("null") &&
                        !getActivity().getIntent().getExtras().getString("idOrder").equals("")) {
                    Log.d("TAG", "piy = " + getActivity().getIntent().getStringExtra("idOrder"));
                    Constants.ORDER_ID = getActivity().getIntent().getStringExtra("idOrder");
                    orderId = getActivity().getIntent().getStringExtra("idOrder");
                }
            }

            if (getActivity().getIntent().getStringExtra("order_car_info") != null) {
                if (getActivity().getIntent().getExtras().getString("order_car_info").equals("null")) {
                    textViewSearchDetailCar.setText(getResources().getString(R.string.search_no_data));
                } else {
                    textViewSearchDetailCar.setText(getActivity().getIntent().getStringExtra("order_car_info"));
                    carInfo = getActivity().getIntent().getStringExtra("order_car_info");
                }
            }

            if (getActivity().getIntent().getStringExtra("driver_phone") != null) {
                if (getActivity().getIntent().getExtras().getString("driver_phone").equals("null")) {
                    textViewSearchDetailPhone.setText(getResources().getString(R.string.search_no_data));
                    driverPhone = null;
                } else {
                    textViewSearchDetailPhone.setText(getActivity().getIntent().getStringExtra("driver_phone"));
                    driverPhone = getActivity().getIntent().getStringExtra("driver_phone");
                }
            }

            if (getActivity().getIntent().getStringExtra("order_cost") != null) {
                if (getActivity().getIntent().getExtras().getString("order_cost").equals("null")) {
                    textViewOrderCost.setText(getResources().getString(R.string.search_no_data));
                } else textViewOrderCost.setText(getActivity().getIntent().getStringExtra("order_cost"));
            }

            // The currency is appended directly to whatever cost text was set above, with no space
            // between them. Example: cost "120" and currency "grn" show "120grn"; when the cost
            // was "null", the currency follows the search_no_data text.
            if (getActivity().getIntent().getStringExtra("currency") != null) {
                textViewOrderCost.setText(textViewOrderCost.getText().toString() +
                        getActivity().getIntent().getStringExtra("currency"));
            }

            if (getActivity().getIntent().getStringExtra("requiredTime") != null) {
                if (!getActivity().getIntent().getExtras().getString("requiredTime").equals("null")) {
                    try {
                        // This shows the first 17 characters with "T" replaced by ", ". A shorter
                        // string makes substring throw, and the catch then shows the raw value
                        // with "T" removed.
                        textViewRequiredTime.setText(getActivity().getIntent().getExtras().getString("requiredTime").replace("T", ", ").substring(0, 17));
                    } catch (StringIndexOutOfBoundsException e) {
                        textViewRequiredTime.setText(getActivity().getIntent().getExtras().getString("requiredTime").replaceAll("T", ""));
                    }
                }
            }
        }

        // A non-empty Constants.REQUIRED_TIME other than "null" overrides the time taken from the
        // Intent. It is cleared at the end of this method, so it only affects the first view
        // created after it was set.
        requiredTime = Constants.REQUIRED_TIME;

        if (!requiredTime.equals("")) {
            if (!requiredTime.equals("null")) {
                textViewRequiredTime.setText(requiredTime);
            }
        }

        // Authorization data passed to the cancel and car position calls and forwarded to
        // CarNotFoundActivity.
        userDataAuthorization = optimalTaxiPreferences.getString("user_data_authorization", "");

        // The start coordinates are stored as strings and parsed to double only when the key
        // exists; otherwise the field keeps its default of 0.0.
        if (optimalTaxiPreferences.contains("start_trip_coordinate_lat")) {
            if (optimalTaxiPreferences.getString("start_trip_coordinate_lat", "") != null) {
                startTripLat = Double.parseDouble(optimalTaxiPreferences.getString("start_trip_coordinate_lat", ""));
            } else startTripLat = 0;
        }

        if (optimalTaxiPreferences.contains("start_trip_coordinate_lng")) {
            if (optimalTaxiPreferences.getString("start_trip_coordinate_lng", "") != null) {
                startTripLng = Double.parseDouble(optimalTaxiPreferences.getString("start_trip_coordinate_lng", ""));
            } else startTripLng = 0;
        }

        // Assigned here because onStart, which runs after onViewCreated, registers the auth
        // listener on mAuth and calls auth().
        mAuth = FirebaseAuth.getInstance();
        // The order node's path is built from the stored user id and the local orderId, not from
        // Constants.ORDER_ID, which is cleared at the end of this method.
        Log.d("DETAILS", "id = " + Constants.ORDER_ID);
        Log.d("DETAILS", "https://app-db.example/users/" + optimalTaxiPreferences.getString(Constants.USER_ID, "") + "/" + Constants.ORDER_ID);
        // Reference to the order in the database
        database = FirebaseDatabase.getInstance().getReferenceFromUrl("https://app-db.example/users/"
                + optimalTaxiPreferences.getString(Constants.USER_ID, "") + "/" + orderId);

        // On sign-out a new token is fetched; GetUserTokenFirebase then calls auth() to sign in
        // again. The listener is registered in onStart and removed in onStop.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    Log.d("OptimalTaxi", "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    Log.d("OptimalTaxi", "onAuthStateChanged:signed_out");
                    new GetUserTokenFirebase().execute();
                }
            }
        };

        // Read from the database
        database.addValueEventListener(orderListener = new ValueEventListener() {

            // Each snapshot updates only the fields it carries with usable values, so values taken
            // from the Intent stay visible until the database supplies better ones. close_reason
            // then ends the screen: "0" or "8" means success, "1" means the user cancelled, "2"
            // opens CarNotFoundActivity, and "3" to "7" or "9" mean an error. Any other value is
            // only logged. String.valueOf makes a numeric 2 and the text "2" match alike.
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                // Value event listener for realtime data update

                if (dataSnapshot.child("order_car_info").getValue() != null) {
                    if (!String.valueOf(dataSnapshot.child("order_car_info").getValue()).equals("") &&
                            !String.valueOf(dataSnapshot.child("order_car_info").getValue()).equals("null")) {
                        // carInfo is also what the driver comment screen receives, so it follows
                        // the most recent usable database value.
                        carInfo = (String) dataSnapshot.child("order_car_info").getValue();
                        textViewSearchDetailCar.setText(carInfo);
                        Log.d("TAG", "car info2 = " + carInfo);
                    }
                }

                // cost + add_cost is added as integers before the currency is concatenated,
                // because + is evaluated left to right; e.g. "100", "20" and "grn" show "120grn".
                // A missing or non-numeric value makes parseInt throw NumberFormatException, which
                // leaves the previous cost text unchanged.
                try {
                    int cost = Integer.parseInt((String) dataSnapshot.child("order_cost").getValue());
                    int add_cost = Integer.parseInt((String) dataSnapshot.child("add_cost").getValue());
                    textViewOrderCost.setText(cost + add_cost + (String) dataSnapshot.child("currency").getValue());
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }

                // The formatted time keeps the first 17 characters with "T" replaced by ", ", so
                // "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD, hh:mm". The cancel button is then
                // shown only when Utils.isCanCancelCar accepts that formatted text.
                if (dataSnapshot.child("required_time").getValue() != null) {
                    //replace datetime

                    if (!String.valueOf(dataSnapshot.child("required_time").getValue()).equals("") &&
                            !String.valueOf(dataSnapshot.child("required_time").getValue()).equals("null")) {
                        String time = (String)dataSnapshot.child("required_time").getValue();
                        textViewRequiredTime.setText(time.replace("T", ", ").substring(0, 17));

                        if (!textViewRequiredTime.getText().toString().equals("") && !textViewRequiredTime.getText().toString().equals("null")) {
                            // onClick runs the same isCanCancelCar test before cancelling, so both
                            // places must pass it the same formatted text.
                            if (!Utils.isCanCancelCar(textViewRequiredTime.getText().toString())) {
                                buttonCancelOrder.setVisibility(View.GONE);
                            } else buttonCancelOrder.setVisibility(View.VISIBLE);
                        } else buttonCancelOrder.setVisibility(View.GONE);
                    }

                }

                // Every snapshot that carries a usable phone starts AsyncTaskGetDriverRating,
                // which in turn starts AsyncTaskCarPosition, so each such update makes two server
                // calls.
                if (dataSnapshot.child("driver_phone").getValue() != null) {
                    //get driver phone
                    if (!String.valueOf(dataSnapshot.child("driver_phone").getValue()).equals("") &&
                            !String.valueOf(dataSnapshot.child("driver_phone").getValue()).equals("null")) {
                        driverPhone = (String) dataSnapshot.child("driver_phone").getValue();
                        textViewSearchDetailPhone.setText(driverPhone);

                        //get driver rating

                        new AsyncTaskGetDriverRating().execute();
                    }

                }

                // The map container is visible only when the position status is "gpsOk" and both
                // lat and lng are present; a missing drivercar_position node or any other status
                // hides it.
                if (dataSnapshot.child("drivercar_position").getValue() != null) {

                    //update marker car position

                    if (!String.valueOf(dataSnapshot.child("drivercar_position").child("status").getValue()).equals("gpsOk")) {
                        linearLayoutMap.setVisibility(View.GONE);
                    } else {
                        if ((dataSnapshot.child("drivercar_position").child("lat").getValue()) != null &&
                                (dataSnapshot.child("drivercar_position").child("lng").getValue()) != null) {
                            location = new LatLng((double) dataSnapshot.child("drivercar_position").child("lat").getValue(),
                                    (double) dataSnapshot.child("drivercar_position").child("lng").getValue());

                            // Until onMapReady has set map, only location is kept and onMapReady
                            // places the marker.
                            if (map != null) {
                                showCarMarker();
                            }

                            linearLayoutMap.setVisibility(View.VISIBLE);
                        } else {
                            linearLayoutMap.setVisibility(View.GONE);
                        }
                    }
                } else linearLayoutMap.setVisibility(View.GONE);

                //get close reason

                if (dataSnapshot.child("close_reason").getValue() != null) {

                    //show successfull view and exit from SearchDetailActivity

                    if (String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("0")
                            || String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("8")) {

                        // The listener can fire after the fragment has been detached, when
                        // getResources() throws IllegalStateException and getActivity() returns
                        // null; catching both keeps the callback from crashing the app.
                        try {
                            Toast.makeText(activity, getResources().getString(R.string.order_is_succesfull_text), Toast.LENGTH_LONG).show();
                            getActivity().finish();
                        } catch (IllegalStateException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    //show car not found screen

                    if (String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("2")) {
                        // Rebuilds the whole order for CarNotFoundActivity from the static
                        // Constants.PUT_INTENT_* fields, so those fields must still hold this
                        // order's values when close_reason "2" arrives.
                        try {
                            Intent intentNoCar = new Intent(getActivity(),
                                    CarNotFoundActivity.class);

                            intentNoCar.putExtra("reservation", Constants.PUT_INTENT_ORDER_COST_RESERVATION_CONST);
                            intentNoCar.putExtra("startStreet", Constants.START_TRIP_STREET_CONST);
                            intentNoCar.putExtra("startBuildingNumber", Constants.START_TRIP_BUILDING_NUMBER_CONST);
                            intentNoCar.putExtra("endStreet", Constants.END_TRIP_STREET_CONST);
                            intentNoCar.putExtra("endBuildingNumber", Constants.END_TRIP_BUILDING_NUMBER_CONST);
                            intentNoCar.putExtra("columnId", Constants.PUT_INTENT_ORDER_COST_COLUMN_ID_CONST);
                            intentNoCar.putExtra("city", Constants.PUT_INTENT_ORDER_COST_CITY_CONST);
                            intentNoCar.putExtra("requiredTime", Constants.PUT_INTENT_ORDER_COST_TIME_CONST);
                            intentNoCar.putExtra("comment", Constants.PUT_INTENT_ORDER_COST_COMMENT_CONST);
                            intentNoCar.putExtra("wagon", Constants.PUT_INTENT_ORDER_COST_WAGON_CONST);
                            intentNoCar.putExtra("premium", Constants.PUT_INTENT_ORDER_COST_PREMIUM_CONST);
                            intentNoCar.putExtra("micro", Constants.PUT_INTENT_ORDER_COST_MICRO_CONST);
                            intentNoCar.putExtra("flexible_tariff", Constants.PUT_INTENT_ORDER_COST_FLEXIBLE_TARIF_CONST);
                            intentNoCar.putExtra("baggage", Constants.PUT_INTENT_ORDER_COST_BAGGAGE_CONST);
                            intentNoCar.putExtra("animal", Constants.PUT_INTENT_ORDER_COST_ANIMAL_CONST);
                            intentNoCar.putExtra("conditioner", Constants.PUT_INTENT_ORDER_COST_CONDITIONER_CONST);
                            intentNoCar.putExtra("courierDelivery", Constants.PUT_INTENT_ORDER_COST_DELIVERY_CONST);

                            intentNoCar.putExtra("routeUndefined", Constants.PUT_INTENT_ORDER_COST_ROUTE_UNDEFINED_CONST);
                            intentNoCar.putExtra("terminal", Constants.PUT_INTENT_ORDER_COST_TERMINAL_CONST);
                            intentNoCar.putExtra("receipt", Constants.PUT_INTENT_ORDER_COST_RECEIPT_CONST);

                            intentNoCar.putExtra("routeAddressEntranceFrom", Constants.PUT_INTENT_ORDER_COST_ENTRANCE_FROM_CONST);

                            intentNoCar.putExtra("clientSubCard", Constants.PUT_INTENT_ORDER_COST_CLIENT_CARD_CONST);

                            intentNoCar.putExtra("addCost", Constants.PUT_INTENT_ORDER_COST_ADD_COST_CONST);
                            intentNoCar.putExtra("paymentType", Constants.PUT_INTENT_ORDER_COST_PAYMENT_TYPE_CONST);
                            intentNoCar.putExtra("payBonuses", Constants.PUT_INTENT_ORDER_COST_PAY_BONUSES_CONST);
                            intentNoCar.putExtra("cost", Constants.PUT_INTENT_ORDER_COST_CONST);

                            intentNoCar.putParcelableArrayListExtra("route_add", Constants.PUT_INTENT_ORDER_ROUTE_ADD_CONST);

                            intentNoCar.putExtra("order_friend_name", Constants.PUT_INTENT_ORDER_FRIEND_NAME_CONST);
                            intentNoCar.putExtra("order_friend_phone", Constants.PUT_INTENT_ORDER_FRIEND_PHONE_CONST);

                            intentNoCar.putExtra("order_user_lat", Constants.PUT_INTENT_ORDER_USER_LAT_CONST);
                            intentNoCar.putExtra("order_user_lng", Constants.PUT_INTENT_ORDER_USER_LNG_CONST);

                            intentNoCar.putExtra("order_coordinate_start_lat", Constants.PUT_INTENT_ORDER_COORDINATE_START_LAT_CONST);
                            intentNoCar.putExtra("order_coordinate_start_lng", Constants.PUT_INTENT_ORDER_COORDINATE_START_LNG_CONST);

                            intentNoCar.putExtra("order_coordinate_end_lat", Constants.PUT_INTENT_ORDER_COORDINATE_END_LAT_CONST);
                            intentNoCar.putExtra("order_coordinate_end_lng", Constants.PUT_INTENT_ORDER_COORDINATE_END_LNG_CONST);

                            intentNoCar.putExtra("order_coordinate_street_start", Constants.PUT_INTENT_ORDER_STREET_START_CONST);
                            intentNoCar.putExtra("order_coordinate_street_end", Constants.PUT_INTENT_ORDER_STREET_END_CONST);

                            intentNoCar.putExtra("put_intent_order_baby_chair", Constants.PUT_INTENT_ORDER_BABY_CHAIR_CONST);
                            intentNoCar.putExtra("put_intent_order_meeting_sign", Constants.PUT_INTENT_ORDER_MEETING_SIGN_CONST);
                            intentNoCar.putExtra("put_intent_order_will_smoke", Constants.PUT_INTENT_ORDER_WILL_SMOKE_CONST);
                            intentNoCar.putExtra("put_intent_order_nonsmoking_driver", Constants.PUT_INTENT_ORDER_NONSMOKING_DRIVER_CONST);

                            intentNoCar.putExtra("put_intent_order_start_house_lat", Constants.PUT_INTENT_ORDER_START_HOUSE_LAT_CONST);
                            intentNoCar.putExtra("put_intent_order_start_house_lng", Constants.PUT_INTENT_ORDER_START_HOUSE_LNG_CONST);

                            intentNoCar.putExtra("put_intent_order_end_house_lat", Constants.PUT_INTENT_ORDER_END_HOUSE_LAT_CONST);
                            intentNoCar.putExtra("put_intent_order_end_house_lng", Constants.PUT_INTENT_ORDER_END_HOUSE_LNG_CONST);

                            // The new screen is told it was not opened from a notification and
                            // receives the same authorization data this screen uses for its server
                            // calls.
                            intentNoCar.putExtra("is_from_notification", false);
                            intentNoCar.putExtra("user_data", userDataAuthorization);
                            intentNoCar.putExtra("order_pey_type", Constants.PUT_INTENT_ORDER_PAY_TYPE_CONST);

                            // With FLAG_ACTIVITY_CLEAR_TOP, an existing CarNotFoundActivity in the
                            // task is brought forward and the activities above it are closed; the
                            // host activity is finished afterwards.
                            intentNoCar.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intentNoCar);

                            // The nested try lets a failing finish() be logged without treating
                            // the already started activity as a failure.
                            try {
                                getActivity().finish();
                            } catch (IllegalStateException | NullPointerException e) {
                                e.printStackTrace();
                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    //show message when user cancelled the order

                    if (String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("1")) {
                        try {
                            Toast.makeText(activity, getResources().getString(R.string.user_cancel_order_text), Toast.LENGTH_LONG).show();
                            getActivity().finish();
                        } catch (IllegalStateException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    //show error alert

                    if (String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("3")
                            || String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("4")
                            || String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("5")
                            || String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("6")
                            || String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("7")
                            || String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("9")) {
                        try {
                            Toast.makeText(activity, getResources().getString(R.string.order_error_text), Toast.LENGTH_LONG).show();
                            getActivity().finish();
                        } catch (IllegalStateException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    Log.d("OptimalTaxi", "close_reason is = " + dataSnapshot.child("close_reason").getValue());
                } else Log.d("OptimalTaxi", "onDataChange, close_reason is NULL");

                if (dataSnapshot.child("close_reason").getValue() != null) {
                    if (dataSnapshot.child("order_is_archive").getValue() != null) {
                        if (String.valueOf(dataSnapshot.child("order_is_archive").getValue()).equals("true")) {
                            if (String.valueOf(dataSnapshot.child("close_reason").getValue()).equals("0")) {

                            }
                        }
                    }
                }
            }

            // A failed read is only logged; the views keep the values they last showed.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("TAG", "Failed to read value.", error.toException());
            }
        });

        //clear saved order data

        Constants.CLOSE_REASON = "";
        // Static handoff fields are cleared once they have been read, so a later screen does not
        // show this order's values; the listener keeps working because it holds its own reference
        // built from orderId.
        Constants.ORDER_ID = "";
        Constants.ORDER_CAR_INFO = "";
        Constants.CURRENCY = "";
        Constants.DRIVER_PHONE = "";
        Constants.ROUTE_ADDRESS_FROM = "";
        Constants.ROUTE_ADDRESS_TO = "";
        Constants.REQUIRED_TIME = "";
    }

    /**
     * Puts the car marker at location and zooms to it at level 14. clear() removes every marker on
     * the map, not just the car marker.
     */
    private void showCarMarker() {
        // Requires map to be set; onMapReady and the Firebase listener check for null before
        // calling.
        map.clear();
        markerCar = map.addMarker(new MarkerOptions()
                .position(location)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_taxi)));
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(markerCar.getPosition(), 14.0f));
    }

    /**
     * Stores the map, draws a car position that arrived before the map was ready, asks for
     * location permissions and starts the rating fetch when a driver phone is already known.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(true);
        if (location != null) {
            showCarMarker();
        }
        // Must run after map is assigned, because a granted permission enables the my-location
        // layer on it at once.
        checkLocationPermissions();

        //get driver rating

        if (driverPhone != null) {
            if (!driverPhone.equals("") && !driverPhone.equals("null")) {
                new AsyncTaskGetDriverRating().execute();
            } else relativeLayoutSearchDraiverRating.setVisibility(View.GONE); //no phone, hide rating
        } else relativeLayoutSearchDraiverRating.setVisibility(View.GONE);
    }

    /**
     * Detaches the order listener so later database updates cannot touch views that no longer
     * exist, then removes the map fragment from the activity's manager. A commit after the state
     * has been saved throws IllegalStateException, which is logged and ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (database != null && orderListener != null) {
            database.removeEventListener(orderListener);
        }
        //remove supportmapfragment

        try {
            Fragment fragment = (getActivity().getFragmentManager().findFragmentById(R.id.supportMapFragmentSearch));
            FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        } catch (IllegalStateException legalExceptionError){
            Log.d("OptimalTaxi", "SearchDetailFragment IllegalStateException error=" +legalExceptionError);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dials support only when the stored support number exists and is neither empty nor
            // "null"; otherwise the tap does nothing.
            case R.id.buttonFlatSupportCall:
                //call city support number

                if (optimalTaxiPreferences != null) {
                    if (optimalTaxiPreferences.contains(Constants.CITY_SUPPORT_NUMBER)) {
                        if (!optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, "").equals("")) {
                            if (!optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, "").equals("null")) {
                                callNumber = TEL + optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, "");
                                checkCallPermissions();
                            }
                        }
                    }
                }
                break;

            // The number is dialed only when the view does not show the search_no_data text and
            // driverPhone is usable. The text of the view is dialed, which matches driverPhone
            // because the two are always set together.
            case R.id.buttonFlatDriverCall:
                //call driver

                if (!textViewSearchDetailPhone.getText().toString()
                        .equals(getResources().getString(R.string.search_no_data))) {

                    if (driverPhone != null) {
                        if (!driverPhone.equals("") && !driverPhone.equals("null")) {
                            callNumber = TEL + textViewSearchDetailPhone.getText().toString();
                            checkCallPermissions();
                        } else {
                            Toast.makeText(activity, getResources().getString(R.string.error_driver_phone),
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(activity, getResources().getString(R.string.error_driver_phone),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, getResources().getString(R.string.error_driver_phone),
                            Toast.LENGTH_LONG).show();
                }
                break;
            // Manual refresh of the car position from the server, independent of the Firebase
            // updates.
            case R.id.buttonFlatRefresh:
                new AsyncTaskCarPosition().execute();
                break;
            // Hides or shows the details card and swaps the button icon; a second tap restores the
            // previous layout.
            case R.id.buttonFloatFullScreen:
                if (isFullScreen) {
                    cardSearchDetail.setVisibility(View.VISIBLE);
                    isFullScreen = false;
                    buttonFloatFullScreen.setDrawableIcon(getResources().getDrawable(R.drawable.ic_fullscreen_white));
                } else {
                    cardSearchDetail.setVisibility(View.GONE);
                    isFullScreen = true;
                    buttonFloatFullScreen.setDrawableIcon(getResources().getDrawable(R.drawable.ic_fullscreen_exit_white));
                }
                break;
            // Passes the current phone and car info, either of which may still be null if neither
            // the Intent nor the database supplied them.
            case R.id.imageViewDriverComment:
                //open the comment about driver screen
                this.intent = new Intent(getActivity(),
                        CommentAboutDriver.class);
                this.intent.putExtra("intent_about_driver_phone", driverPhone);
                this.intent.putExtra("intent_about_driver_car_info", carInfo);
                startActivity(this.intent);
                break;
            // Applies the same isCanCancelCar rule that decides the button's visibility; when
            // cancelling is not allowed, the user is told to call support.
            case R.id.buttonCancelOrder:
                if (!textViewRequiredTime.getText().toString().equals("") &&
                        !textViewRequiredTime.getText().toString().equals("null")) {
                    if (Utils.isCanCancelCar(textViewRequiredTime.getText().toString())) {
                        new AsyncTaskCancelOrder().execute();
                    } else {
                        Toast.makeText(activity, getResources().getString(R.string.call_to_support_when_cancel_order),
                                Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(activity, getResources().getString(R.string.call_to_support_when_cancel_order),
                            Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * ACTION_CALL starts the call without a confirmation dialer and needs the CALL_PHONE
     * permission, which checkCallPermissions and onRequestPermissionsResult confirm before calling
     * this; phone must already be a "tel:" URI.
     */
    private void getCall(String phone) {
        intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(phone));
        startActivity(intent);
    }

    /**
     * Sends the cancel request off the main thread and passes the result back through the
     * cancelStatus field. A null status shows the offline toast, an exact CANCEL_CAR_RESULT match
     * confirms the cancel and closes the screen, and any other text shows an error.
     */
    private class AsyncTaskCancelOrder extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            cancelStatus = JsonClient.setCancelOrder(orderId,
                    optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                    userDataAuthorization);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (cancelStatus != null) {
                if (cancelStatus.equals(CANCEL_CAR_RESULT)) {
                    Toast.makeText(activity, getResources().getString(R.string.message_result_text_apply),
                            Toast.LENGTH_LONG).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(activity, getResources().getString(R.string.message_result_text_error),
                            Toast.LENGTH_LONG).show();
                }
            } else Toast.makeText(activity, getResources().getString(R.string.error_service_offline),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches a Firebase token with the stored user id and password. The call's return value is
     * not used; onPostExecute reads Constants.USER_FIREBASE_TOKEN instead and calls auth() when it
     * is non-empty. Because auth() starts this task again after a failed sign-in, each failure
     * leads to another fetch and sign-in attempt.
     */
    private class GetUserTokenFirebase extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            JsonClient.getUserFireBaseToken(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("TAG", "token received = " + (Constants.USER_FIREBASE_TOKEN != null
                    && !Constants.USER_FIREBASE_TOKEN.equals("")));
            if (Constants.USER_FIREBASE_TOKEN != null && !Constants.USER_FIREBASE_TOKEN.equals("")) {
                auth();
            } else {
                Toast.makeText(activity, "Token is null", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the driver's rating for driverPhone with the stored credentials. A non-null
     * Constants.GET_DRIVER_RATING_MESSAGE_TEXT after the call hides the rating row; otherwise the
     * rating bar shows the value. A car position fetch always follows.
     */
    private class AsyncTaskGetDriverRating extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            driverRating = JsonClient.getDriverRating(driverPhone,
                    optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (Constants.GET_DRIVER_RATING_MESSAGE_TEXT != null) {
                relativeLayoutSearchDraiverRating.setVisibility(View.GONE);
            } else ratingBarSearchDraiverRating.setRating(driverRating);

            new AsyncTaskCarPosition().execute();
        }
    }

    /**
     * Polls the server for the car's position. A null result shows the offline toast, the status
     * CAR_GPS_STATUS_ACTUAL moves the marker and shows the map, and any other status or a missing
     * status hides the map.
     */
    private class AsyncTaskCarPosition extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            carLocation = JsonClient.getLocationCarOnOrder(orderId,
                    optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                    userDataAuthorization);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (carLocation != null) {
                if (carLocation.getStatusCar() != null) {
                    if (carLocation.getStatusCar().equals(CAR_GPS_STATUS_ACTUAL)) {
                        location = new LatLng(carLocation.getLatitudeCar(), carLocation.getLongitudeCar());
                        showCarMarker();

                        linearLayoutMap.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutMap.setVisibility(View.GONE);
                    }
                } else linearLayoutMap.setVisibility(View.GONE);

            } else Toast.makeText(activity, getResources().getString(R.string.error_service_offline),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Signs in with the cached token when one is present and fetches a new token otherwise, then
     * registers the auth listener that onStop removes.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (Constants.USER_FIREBASE_TOKEN != null) {
            if (!Constants.USER_FIREBASE_TOKEN.equals("")) {
                auth();
            } else {
                new GetUserTokenFirebase().execute();
            }
        } else {
            new GetUserTokenFirebase().execute();
        }
        mAuth.addAuthStateListener(mAuthListener);
    }

    /**
     * Pairs with onStart so the auth listener is only active while the fragment is started.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    /**
     * Signs in with the custom token. The completion listener is scoped to the activity, so it is
     * dropped when the activity stops; success is handled through the auth state listener, and a
     * missing or empty token starts a fetch instead.
     */
    private void auth() {
        if (Constants.USER_FIREBASE_TOKEN != null) {
            if (!Constants.USER_FIREBASE_TOKEN.equals("")) {
                mAuth.signInWithCustomToken(Constants.USER_FIREBASE_TOKEN)
                        .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                Log.d("OptimalTaxi", "signInWithCustomToken:onComplete:" + task.isSuccessful());

                                // If sign in fails, request a new token. If sign in succeeds
                                // the auth state listener will be notified.
                                if (!task.isSuccessful()) {
                                    Log.w("OptimalTaxi", "signInWithCustomToken", task.getException());
                                    new GetUserTokenFirebase().execute();
                                }
                            }
                        });
            } else {
                new GetUserTokenFirebase().execute();
            }
        } else {
            new GetUserTokenFirebase().execute();
        }
    }

    /**
     * Dials at once when CALL_PHONE is granted. Otherwise it requests the permission through the
     * fragment, so the answer returns to this fragment's onRequestPermissionsResult with
     * REQUEST_ID_CALL_PERMISSIONS, and callNumber is used there.
     */
    private void checkCallPermissions() {
        int permissionCall = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCall != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);

            if (!listPermissionsNeeded.isEmpty()) {
                requestPermissions(listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), REQUEST_ID_CALL_PERMISSIONS);
            }
        } else getCall(callNumber);
    }

    /**
     * Enables the my-location layer only when both fine and coarse location are granted. Otherwise
     * both are requested through the activity with ActivityCompat, unlike the call permission,
     * which is requested through the fragment.
     */
    private void checkLocationPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        int permissionCoarseLocation = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionLocation == PackageManager.PERMISSION_GRANTED &&
                permissionCoarseLocation == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        } else {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);

            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), REQUEST_ID_LOCATION_PERMISSIONS);
            }
        }
    }

    /**
     * Reads the current permission state instead of grantResults, so a permission granted by any
     * means lets the pending action go ahead. A call uses the callNumber stored before the
     * request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_ID_CALL_PERMISSIONS) {
            int permissionCall = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE);

            if (permissionCall == PackageManager.PERMISSION_GRANTED) {
                getCall(callNumber);
            }
        }

        if (requestCode == REQUEST_ID_LOCATION_PERMISSIONS) {
            int permissionLocation = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);

            int permissionCoarseLocation = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION);

            if (permissionLocation == PackageManager.PERMISSION_GRANTED &&
                    permissionCoarseLocation == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            }
        }

    }
}
