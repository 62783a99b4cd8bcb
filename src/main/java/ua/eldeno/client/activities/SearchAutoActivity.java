/*
 * Shows the car search screen while an order is in progress and reacts when it ends. onCreate sets
 * up the layout, toolbar and back arrow, stores this instance in a static field for getInstance,
 * adds a SearchAutoFragment only on a fresh start, and writes the app status flag. Each onResume
 * reads the shared Constants.CLOSE_REASON and, for recognised codes, shows a toast or opens
 * SearchDetailActivity or CarNotFoundActivity with order data copied from Constants, then finishes
 * and stops OrderServices. An empty or unrecognised code leaves the screen open.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.splunk.mint.Mint;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.fragments.SearchAutoFragment;
import ua.eldeno.client.service.OrderServices;
import ua.eldeno.client.utils.Utils;

public class SearchAutoActivity extends BaseActivity {

    /**
     * Holds the most recently created instance; it is set in onCreate and not cleared in this
     * class, so getInstance may return an activity that has already finished.
     */
    private static SearchAutoActivity searchAutoActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);

        // Initialise toolBar
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        // Initialise back arrow on the back of toolbar
        setBackButton(R.id.toolbar);

        searchAutoActivity = this;
        // After a rotation the fragment that placed the order is restored, not replaced
        if (savedInstanceState == null) {
            showSearchAutoFragment();
        }

        // Mark the application as not hidden
        Log.d("Optimal-Taxi", "SearchAutoActivity onCreate, set app hide to false");
        Utils.setAppStatus(getApplicationContext(), false);
    }

    private void showSearchAutoFragment() {
        SearchAutoFragment searchAutoFragment = SearchAutoFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Set animation for open fragment
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, searchAutoFragment);
        fragmentTransaction.commit();
    }


    /**
     * Returns null until the first onCreate; callers must check for that.
     */
    public static SearchAutoActivity getInstance() {
        return searchAutoActivity;
    }

    /**
     * Runs on first show and on every return to the screen, so an order that ended while the
     * activity was in the background is handled as soon as it comes to the front.
     */
    @Override
    public void onResume() {
        super.onResume();

        // An empty CLOSE_REASON means nothing happens. The branches are separate ifs, but each
        // tests different values, so at most one runs per call.
        if (!Constants.CLOSE_REASON.equals("")) {
            // "-1" opens the detail screen only when ORDER_CAR_INFO is non-null and non-empty;
            // with "-1" and empty car info no branch fires and the screen stays.
            if ((Constants.CLOSE_REASON.equals("-1")) && (Constants.ORDER_CAR_INFO != null) && (!Constants.ORDER_CAR_INFO.equals(""))) {
                // SearchDetailActivity receives the order id, car info, driver phone, currency and
                // required time straight from the static Constants fields.
                Intent intentCarInfo = new Intent(this, SearchDetailActivity.class);
                intentCarInfo.putExtra("idOrder", Constants.ORDER_ID);
                intentCarInfo.putExtra("order_car_info", Constants.ORDER_CAR_INFO);
                intentCarInfo.putExtra("driver_phone", Constants.DRIVER_PHONE);
                intentCarInfo.putExtra("currency", Constants.CURRENCY);
                intentCarInfo.putExtra("requiredTime", Constants.REQUIRED_TIME);
                intentCarInfo.putExtra("is_from_notification", false);
                // If activity already open, close it and all the activities above it
                intentCarInfo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentCarInfo);
                // finish only schedules the close, so the stopService line after it still runs in
                // this call.
                finish();
                stopService(new Intent(this, OrderServices.class));
            }

            // Codes "0" and "8" both show R.string.order_is_succesfull_text and close the screen.
            if (Constants.CLOSE_REASON.equals("0") || Constants.CLOSE_REASON.equals("8")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.order_is_succesfull_text), Toast.LENGTH_LONG).show();
                finish();
                stopService(new Intent(this, OrderServices.class));
            }

            // Code "2" copies the stored order parameters from Constants, including route,
            // addresses, coordinates, options and payment, into extras for CarNotFoundActivity.
            if (Constants.CLOSE_REASON.equals("2")) {
                Intent intentNoCar = new Intent(getApplicationContext(), CarNotFoundActivity.class);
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
                // The extra route points go as a parcelable list, so
                // Constants.PUT_INTENT_ORDER_ROUTE_ADD_CONST must be an ArrayList of Parcelable
                // items.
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
                intentNoCar.putExtra("is_from_notification", false);
                // The key is spelled order_pey_type, and the receiving screen must read the same
                // spelling.
                intentNoCar.putExtra("order_pey_type", Constants.PUT_INTENT_ORDER_PAY_TYPE_CONST);
                // user_data comes from the private preferences file named by
                // Constants.APP_PREFERENCES, key user_data_authorization, and is an empty string
                // when that key is missing.
                intentNoCar.putExtra("user_data", getSharedPreferences(Constants.APP_PREFERENCES, MODE_PRIVATE).getString("user_data_authorization", ""));
                // setFlags replaces any flags set earlier, unlike addFlags in the "-1" branch;
                // this intent has no other flags, so both leave FLAG_ACTIVITY_CLEAR_TOP alone.
                intentNoCar.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentNoCar);
                finish();
                stopService(new Intent(this, OrderServices.class));
            }

            // Code "1" shows R.string.user_cancel_order_text before closing.
            if (Constants.CLOSE_REASON.equals("1")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.user_cancel_order_text), Toast.LENGTH_LONG).show();
                finish();
                stopService(new Intent(this, OrderServices.class));
            }

            // Codes "3" to "7" and "9" share one error toast, R.string.order_error_text; any other
            // value, such as "10", matches no branch, so the screen stays open and stopService is
            // not called.
            if (Constants.CLOSE_REASON.equals("3") || Constants.CLOSE_REASON.equals("4")
                    || Constants.CLOSE_REASON.equals("5") || Constants.CLOSE_REASON.equals("6")
                    || Constants.CLOSE_REASON.equals("7") || Constants.CLOSE_REASON.equals("9")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.order_error_text), Toast.LENGTH_LONG).show();
                finish();
                stopService(new Intent(this, OrderServices.class));
            }
        }
    }
}
