/*
 * Shows the details of one archived taxi order and offers actions on it, with every value read
 * from the hosting activity's intent extras in onViewCreated. Those extras fill the views and also
 * the fields that later actions reuse: street, house and coordinates for repeat or return trips,
 * the archive, city and driver ids for server calls, and the driver phone for calling. A
 * background task then swaps the city id on screen for a city name, keeping the details hidden
 * behind a progress dialog until it ends. Clicks and a popup menu open the rating dialog, place a
 * call behind a CALL_PHONE check, start other activities, or run background requests that send the
 * saved user id and password, show a toast for each reply code and, on some successes, close the
 * hosting activity.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.widget.RadioButton;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.CommentAboutDriver;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.UserCommentsActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.ArchiveRoute;
import ua.eldeno.client.model.City;
import ua.eldeno.client.views.PaperButton;

/**
 * Fragment that is its own click listener for the comment button, call button, rating row and menu
 * image wired in onViewCreated; onClick picks the action by view id.
 */
public class DetailsOrderFragment extends Fragment implements View.OnClickListener {

    // Permissions
    private static final int REQUEST_ID_PERMISSIONS = 2;
    // Rating constants
    private static final String RATING_ONE_STAR = "1";
    private static final String RATING_TWO_STAR = "2";
    private static final String RATING_THREE_STAR = "3";
    private static final String RATING_FOUR_STAR = "4";
    private static final String RATING_FIVE_STAR = "5";
    /**
     * Static, so one list is shared by every instance of this fragment; CitiesAsyncTask overwrites
     * it on each run and its onPostExecute treats null as no data.
     */
    private static List<City> cities;
    /**
     * Static and assigned in onViewCreated; each background request reads the user id and password
     * from it, so no request may start before onViewCreated has run.
     */
    private static SharedPreferences optimalTaxiPreferences;

    /**
     * Scheme prefix that getCall joins with the stored phone number to build the call URI.
     */
    private static String TEL = "tel:";
    private TextView textViewDetailsOrderDate;
    private TextView textViewDetailsOrderCity;
    private TextView textViewDetailsOrderStartTrip;
    private TextView textViewDetailsOrderEndTrip;
    private TextView textViewDetailsOrderPrice;
    private TextView textViewDetailsOrderCar;
    private TextView textViewRoutes;
    private TextView textViewPaymentType;
    private RatingBar ratingBarDetailsOrderRating;
    private RatingBar ratingBarDraiverRating;
    private PaperButton paperButtonComment;
    private PaperButton paperButtonCallDriver;
    private RelativeLayout relativeLayoutDetailsOrderTripRating;
    private RelativeLayout relativeLayoutRoutes;
    private Activity activity;
    private ProgressDialog progressDialog;
    private ScrollView scrollViewDetail;
    private ImageView imageViewDetailsOrder;
    /**
     * Holds "1" to "5" once a star is picked in the rating dialog; null before any pick and set
     * back to "" after each finished rating request, and the dialog's save button rejects both of
     * those.
     */
    private String ratingValue;
    private String ratingComment;
    /**
     * Reply text of the rating request, written on the worker thread in doInBackground and read on
     * the main thread in onPostExecute; the other status fields below follow the same pattern.
     */
    private String addStatus;
    /**
     * Archive id sent with the rating, delete and black list requests and passed to the comments
     * screen; stays null when the extra is missing or holds the text "null".
     */
    private String archiveOrderId;
    /**
     * Keeps the raw city id even after the city view is switched to a name, so the repeat and
     * return actions compare ids, not names.
     */
    private String archiveCityId;
    /**
     * Set only from a usable driverPhone extra; the call button and the driver info screen both
     * rely on it.
     */
    private String driverPhoneForCall;
    private String carInfo;
    // vars for repeat order
    private String streetNameFrom;
    private String houseNumberFrom;
    private String streetNameTo;
    private String houseNumberTo;
    /**
     * These four stay at 0.0 unless both values of their pair are non-zero in the intent.
     */
    private double startHouseLat;
    private double startHouseLng;
    private double endHouseLat;
    private double endHouseLng;
    private String driverId;
    private String deleteFromArchiveStatus;
    private String addDriverToBlackListStatus;
    private String deleteDriverFromBlackListStatus;
    /**
     * Compared with 1 in showPopupMenu: 1 means the driver is on the black list, and any other
     * value, including the 0 that getInt gives for a missing key, means not on it.
     */
    private int isDriverInBlackList;

    // intent
    private Intent intent;

    // addresses
    private ArrayList<ArchiveRoute> addAddressArrayList;

    public DetailsOrderFragment() {
    }

    /**
     * Takes no arguments; all data comes from the hosting activity's intent rather than fragment
     * arguments.
     */
    public static DetailsOrderFragment newInstance() {
        DetailsOrderFragment fragment = new DetailsOrderFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached here; attachToRoot is false because the fragment manager adds
        // the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_details_order, container, false);
    }

    /**
     * Expects the hosting activity's intent to carry an extras bundle, since every read below
     * calls getExtras() with no null check. The order matters: views are bound before they are
     * filled, and progressDialog is built before CitiesAsyncTask starts, because that task's
     * onPreExecute shows it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init Crash report
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        // init activity
        activity = getActivity();

        // inflate views
        textViewDetailsOrderDate = (TextView) view.findViewById(R.id.textViewDetailsOrderDate);
        textViewDetailsOrderCity = (TextView) view.findViewById(R.id.textViewDetailsOrderCity);
        textViewDetailsOrderStartTrip = (TextView) view.findViewById(R.id.textViewDetailsOrderStartTrip);
        textViewDetailsOrderEndTrip = (TextView) view.findViewById(R.id.textViewDetailsOrderEndTrip);
        textViewDetailsOrderPrice = (TextView) view.findViewById(R.id.textViewDetailsOrderPrice);
        textViewDetailsOrderCar = (TextView) view.findViewById(R.id.textViewDetailsOrderCar);
        ratingBarDetailsOrderRating = (RatingBar) view.findViewById(R.id.ratingBarDetailsOrderRating);
        ratingBarDraiverRating = (RatingBar) view.findViewById(R.id.ratingBarDraiverRating);
        paperButtonComment = (PaperButton) view.findViewById(R.id.paperButtonComment);
        paperButtonComment.setOnClickListener(this);
        paperButtonCallDriver = (PaperButton) view.findViewById(R.id.paperButtonCallDriver);
        paperButtonCallDriver.setOnClickListener(this);
        relativeLayoutDetailsOrderTripRating = (RelativeLayout) view.findViewById(R.id.relativeLayoutDetailsOrderTripRating);
        relativeLayoutDetailsOrderTripRating.setOnClickListener(this);

        // get preferences
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        // init more views
        scrollViewDetail = (ScrollView) view.findViewById(R.id.scrollViewDetail);
        imageViewDetailsOrder = (ImageView) view.findViewById(R.id.imageViewDetailsOrder);
        imageViewDetailsOrder.setOnClickListener(this);
        relativeLayoutRoutes = (RelativeLayout) view.findViewById(R.id.relativeLayoutRoutes);
        textViewRoutes = (TextView) view.findViewById(R.id.textViewRoutes);
        textViewPaymentType = (TextView) view.findViewById(R.id.textViewPaymentType);

        // fill views
        ratingBarDetailsOrderRating.setRating(getActivity().getIntent().getExtras().getInt("rating_trip"));
        ratingBarDraiverRating.setRating(getActivity().getIntent().getExtras().getInt("driver_rating"));

        // Each string extra is used only when it is neither null nor the literal text "null";
        // otherwise the view keeps its layout text and the matching field stays null.
        if (getActivity().getIntent().getExtras().getString("dateCreateOrder") != null && !getActivity().getIntent().getExtras().getString("dateCreateOrder").equals("null")) {
            textViewDetailsOrderDate.setText(getActivity().getIntent().getExtras().getString("dateCreateOrder"));
        }
        if (getActivity().getIntent().getExtras().getString("addressFrom") != null && !getActivity().getIntent().getExtras().getString("addressFrom").equals("null")) {
            textViewDetailsOrderStartTrip.setText(getActivity().getIntent().getExtras().getString("addressFrom"));
            // set vars for repeat order
            streetNameFrom = getActivity().getIntent().getExtras().getString("addressFrom");
        }
        if (getActivity().getIntent().getExtras().getString("houseFrom") != null && !getActivity().getIntent().getExtras().getString("houseFrom").equals("null")) {
            // The house number is appended to the start text set just above; e.g. street "Main"
            // and house "5" give "Main 5". If the street was skipped, the number is appended to
            // whatever text the view already held.
            textViewDetailsOrderStartTrip.setText(textViewDetailsOrderStartTrip.getText().toString() + " " + getActivity().getIntent().getExtras().getString("houseFrom"));
            // set vars for repeat order
            houseNumberFrom = getActivity().getIntent().getExtras().getString("houseFrom");
        }
        if (getActivity().getIntent().getExtras().getString("addressTo") != null && !getActivity().getIntent().getExtras().getString("addressTo").equals("null")) {
            textViewDetailsOrderEndTrip.setText(getActivity().getIntent().getExtras().getString("addressTo"));
            // set vars for repeat order
            streetNameTo = getActivity().getIntent().getExtras().getString("addressTo");
        }
        if (getActivity().getIntent().getExtras().getString("houseTo") != null && !getActivity().getIntent().getExtras().getString("houseTo").equals("null")) {
            // Same appending as for the start address: the destination house number follows the
            // destination street after a space.
            textViewDetailsOrderEndTrip.setText(textViewDetailsOrderEndTrip.getText().toString() + " " + getActivity().getIntent().getExtras().getString("houseTo"));
            // set vars for repeat order
            houseNumberTo = getActivity().getIntent().getExtras().getString("houseTo");
        }
        if (getActivity().getIntent().getExtras().getString("archiveOrderCost") != null && !getActivity().getIntent().getExtras().getString("archiveOrderCost").equals("null")) {
            // The cost is shown with the currency suffix from resources appended after a space.
            textViewDetailsOrderPrice.setText(getActivity().getIntent().getExtras().getString("archiveOrderCost")+" "+getResources().getString(R.string.text_view_add_price_grn));
        }
        if (getActivity().getIntent().getExtras().getString("carInfo") != null && !getActivity().getIntent().getExtras().getString("carInfo").equals("null")) {
            textViewDetailsOrderCar.setText(getActivity().getIntent().getExtras().getString("carInfo"));
            carInfo = getActivity().getIntent().getExtras().getString("carInfo");
        }
        // The call button is made visible only here, so without a usable phone number it keeps its
        // layout visibility.
        if (getActivity().getIntent().getExtras().getString("driverPhone") != null && !getActivity().getIntent().getExtras().getString("driverPhone").equals("null")) {
            driverPhoneForCall = getActivity().getIntent().getExtras().getString("driverPhone");
            paperButtonCallDriver.setVisibility(View.VISIBLE);
        }
        if (getActivity().getIntent().getExtras().getString("cityId") != null && !getActivity().getIntent().getExtras().getString("cityId").equals("null")) {
            // The view first shows the raw id; CitiesAsyncTask later replaces it with the matching
            // city name if one is found.
            textViewDetailsOrderCity.setText(getActivity().getIntent().getExtras().getString("cityId"));
            archiveCityId = getActivity().getIntent().getExtras().getString("cityId");
        }
        // set info from entrance
        if (getActivity().getIntent().getExtras().getString("entranceFrom") != null && !getActivity().getIntent().getExtras().getString("entranceFrom").equals("")) {
            // Unlike the other extras, the entrance is tested against an empty string rather than
            // "null"; when present it is appended to the start address after the entrance label.
            textViewDetailsOrderStartTrip.setText(textViewDetailsOrderStartTrip.getText().toString()+" "+getResources().getString(R.string.edit_text_entrance_hint)+ " "+ getActivity().getIntent().getExtras().getString("entranceFrom"));
        }

        // get archive id for comments
        if (getActivity().getIntent().getExtras().getString("archive_id") != null && !getActivity().getIntent().getExtras().getString("archive_id").equals("null")) {
            // Needed by the comments screen and by every server request made from this fragment.
            archiveOrderId = getActivity().getIntent().getExtras().getString("archive_id");
        }

        // get GPS coordinates
        if (getActivity().getIntent().getDoubleExtra("archive_from_lat", 0) != 0.0 && getActivity().getIntent().getDoubleExtra("archive_from_lng", 0) != 0.0) {
            // Both values of a pair must be non-zero for either to be kept; e.g. lat 50.4 with lng
            // 0.0 leaves both fields at 0.0.
            startHouseLat = getActivity().getIntent().getDoubleExtra("archive_from_lat", 0);
            startHouseLng = getActivity().getIntent().getDoubleExtra("archive_from_lng", 0);
        }
        if (getActivity().getIntent().getDoubleExtra("archive_to_lat", 0) != 0.0 && getActivity().getIntent().getDoubleExtra("archive_to_lng", 0) != 0.0) {
            endHouseLat = getActivity().getIntent().getDoubleExtra("archive_to_lat", 0);
            endHouseLng = getActivity().getIntent().getDoubleExtra("archive_to_lng", 0);
        }


        // get additional addreses
        if (getActivity().getIntent().getParcelableArrayListExtra("second_routes") != null) {
            // The list holds the whole route, with the start at index 0 and the destination at the
            // last index; it is also passed on unchanged to MainActivity by the repeat and return
            // actions.
            addAddressArrayList = getActivity().getIntent().getParcelableArrayListExtra("second_routes");
            // An empty list, or one with only the two ends, leaves the routes block with its
            // layout visibility and no text.
            if (addAddressArrayList.size() > 0) {
                // check quantity of addresses. If only two, then only start and end addresses
                if (addAddressArrayList.size() > 2) {
                    relativeLayoutRoutes.setVisibility(View.VISIBLE);
                    // Only the stops between the ends are listed, one per line: with four entries,
                    // indices 1 and 2 are shown and 0 and 3 are skipped. The first stop replaces
                    // the text and later ones append with a newline, so no earlier text is kept.
                    for (int i = 1; i < addAddressArrayList.size() - 1; i++) {
                        if (i == 1) {
                            textViewRoutes.setText(addAddressArrayList.get(i).getArchiveRouteName() + " " + addAddressArrayList.get(i).getArchiveRouteNumber());
                        } else {
                            textViewRoutes.setText(textViewRoutes.getText().toString() + "\n" + addAddressArrayList.get(i).getArchiveRouteName() + " " + addAddressArrayList.get(i).getArchiveRouteNumber());
                        }
                    }
                }
            }
        }

        // get archive payment type
        if (getActivity().getIntent().getExtras().getString("archive_payment_type") != null && !getActivity().getIntent().getExtras().getString("archive_payment_type").equals("null")) {
            // Shown as received; no mapping of payment type values is done here.
            textViewPaymentType.setText(getActivity().getIntent().getExtras().getString("archive_payment_type"));
        }

        // get driver id
        if (getActivity().getIntent().getExtras().getString("archive_driver_id") != null && !getActivity().getIntent().getExtras().getString("archive_driver_id").equals("null")) {
            // Sent with both black list requests; stays null when the extra is missing or "null".
            driverId = getActivity().getIntent().getExtras().getString("archive_driver_id");
        }

        // get driver in black list status
        isDriverInBlackList = getActivity().getIntent().getExtras().getInt("archive_driver_in_blacklist");

        // Not cancelable, so the user cannot dismiss it while the city lookup runs;
        // CitiesAsyncTask's onPostExecute dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.search_hint));

        // start async task
        new CitiesAsyncTask().execute();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.imageViewDetailsOrder:
                // create context menu
                showPopupMenu(v);
                break;
            case R.id.relativeLayoutDetailsOrderTripRating:
                // add trip rating
                rateAdd();
                break;
            case R.id.paperButtonCallDriver:
                // The phone must be non-null, non-empty and not the text "null"; then
                // checkPermissions either calls at once or asks for CALL_PHONE first.
                if (driverPhoneForCall != null && driverPhoneForCall.length()>0) {
                    if (!driverPhoneForCall.equals("null")) {
                        checkPermissions();
                    }
                }
                break;
            case R.id.paperButtonComment:
                // start comments activity
                intent = new Intent(getActivity(), UserCommentsActivity.class);
                // archiveOrderId may be null here if the intent had no usable archive_id.
                intent.putExtra("archive_id", archiveOrderId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order actions menu anchored to the tapped image; the listener below returns true
     * for the items it handles and false for any other id.
     */
    private void showPopupMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.inflate(R.menu.pop_up_menu_order);

        // disable the black list action that does not apply to the driver
        if (isDriverInBlackList != 1) {
            // Exactly one of the two black list items stays enabled: delete when the driver is
            // listed (value 1), add otherwise.
            popupMenu.getMenu().findItem(R.id.deleteDriverBlacklist).setEnabled(false);
        } else {
            popupMenu.getMenu().findItem(R.id.addDriverBlacklist).setEnabled(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Allowed only when the saved user city id equals the order's city id; a
                    // missing preference gives "" and a null archiveCityId never matches, so both
                    // fall through to the toast.
                    case R.id.back:
                        // invert start and finish addresses
                        // check order city and current city
                        if (optimalTaxiPreferences.getString(Constants.USER_CITY, "").equals(archiveCityId)) {
                            // send data to main activity
                            intent = new Intent(getActivity(), MainActivity.class);
                            // The return trip swaps the ends: the old destination street, house
                            // and coordinates become the start, and the old start becomes the
                            // destination.
                            intent.putExtra("back_street_name_from", streetNameTo);
                            intent.putExtra("back_house_number_from", houseNumberTo);
                            intent.putExtra("back_street_name_to", streetNameFrom);
                            intent.putExtra("back_house_number_to", houseNumberFrom);
                            intent.putExtra("back_house_lat_from", endHouseLat);
                            intent.putExtra("back_house_lng_from", endHouseLng);
                            intent.putExtra("back_house_lat_to", startHouseLat);
                            intent.putExtra("back_house_lng_to", startHouseLng);
                            intent.putParcelableArrayListExtra("additional_routes_back", addAddressArrayList);
                            startActivity(intent);
                            // The hosting activity is closed after MainActivity is started, so the
                            // details screen is not left behind it.
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.order_was_in_other_city_text_message), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case R.id.repeat:
                        // send all data for order repeat
                        if (optimalTaxiPreferences.getString(Constants.USER_CITY, "").equals(archiveCityId)) {
                            // send data to main activity
                            intent = new Intent(getActivity(), MainActivity.class);
                            // Repeat keeps the ends in their original order and uses repeat_ keys,
                            // with the route list under "additional_routes" instead of the
                            // "additional_routes_back" key used by the return action.
                            intent.putExtra("repeat_street_name_from", streetNameFrom);
                            intent.putExtra("repeat_house_number_from", houseNumberFrom);
                            intent.putExtra("repeat_street_name_to", streetNameTo);
                            intent.putExtra("repeat_house_number_to", houseNumberTo);
                            intent.putExtra("repeat_house_lat_from", startHouseLat);
                            intent.putExtra("repeat_house_lng_from", startHouseLng);
                            intent.putExtra("repeat_house_lat_to", endHouseLat);
                            intent.putExtra("repeat_house_lng_to", endHouseLng);
                            intent.putParcelableArrayListExtra("additional_routes", addAddressArrayList);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.order_was_in_other_city_text_message), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case R.id.rate:
                        // send rate
                        rateAdd();
                        break;
                    case R.id.delete:
                        // send delete from archive
                        new AsyncTaskDeleteFromArchive().execute();
                        break;
                    case R.id.aboutDriver:
                        // open info about driver
                        intent = new Intent(getActivity(), CommentAboutDriver.class);
                        // Either value may be null if its extra was missing; the driver info
                        // screen receives them as they are.
                        intent.putExtra("intent_about_driver_phone", driverPhoneForCall);
                        intent.putExtra("intent_about_driver_car_info", carInfo);
                        startActivity(intent);
                        break;
                    case R.id.addDriverBlacklist:
                        // add driver to black list
                        new AsyncTaskAddDriverBlacklist().execute();
                        break;
                    case R.id.deleteDriverBlacklist:
                        // delete driver from black list
                        new AsyncTaskDeleteDriverFromBlacklist().execute();
                        break;
                    default:
                        // Returning false reports the item as not handled by this listener.
                        return false;
                }
                return true;
            }
        });

        popupMenu.show();
    }

    /**
     * Shows a dialog with five star rows and a comment box; the chosen star is kept in ratingValue
     * and the save button starts AddRatingAsyncTask. Both the row and the radio button of a star
     * set the choice, and each handler unchecks the other four itself so at most one star stays
     * checked.
     */
    private void rateAdd() {
        // inflate dialog
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root and attachToRoot false, because the view is handed to the
        // dialog below, which attaches it.
        View formElementsView = inflater.inflate(R.layout.trip_rating_element_dialog, null, false);
        // init radio group
        final RadioButton radioButtonOneStar = (RadioButton) formElementsView.findViewById(R.id.radioButtonOneStar);
        final RadioButton radioButtonTwoStar = (RadioButton) formElementsView.findViewById(R.id.radioButtonTwoStar);
        final RadioButton radioButtonThreeStar = (RadioButton) formElementsView.findViewById(R.id.radioButtonThreeStar);
        final RadioButton radioButtonFourStar = (RadioButton) formElementsView.findViewById(R.id.radioButtonFourStar);
        final RadioButton radioButtonFiveStar = (RadioButton) formElementsView.findViewById(R.id.radioButtonFiveStar);
        // layout for start click
        RelativeLayout relativeLayoutOneStart = (RelativeLayout) formElementsView.findViewById(R.id.relativeLayoutOneStart);
        RelativeLayout relativeLayoutTwoStart = (RelativeLayout) formElementsView.findViewById(R.id.relativeLayoutTwoStart);
        RelativeLayout relativeLayoutThreeStart = (RelativeLayout) formElementsView.findViewById(R.id.relativeLayoutThreeStart);
        RelativeLayout relativeLayoutFourStart = (RelativeLayout) formElementsView.findViewById(R.id.relativeLayoutFourStart);
        RelativeLayout relativeLayoutFiveStart = (RelativeLayout) formElementsView.findViewById(R.id.relativeLayoutFiveStart);
        // onClick starts
        relativeLayoutOneStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonOneStar.setChecked(true);
                radioButtonTwoStar.setChecked(false);
                radioButtonThreeStar.setChecked(false);
                radioButtonFourStar.setChecked(false);
                radioButtonFiveStar.setChecked(false);
                ratingValue = RATING_ONE_STAR;
            }
        });
        relativeLayoutTwoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonTwoStar.setChecked(true);
                radioButtonOneStar.setChecked(false);
                radioButtonThreeStar.setChecked(false);
                radioButtonFourStar.setChecked(false);
                radioButtonFiveStar.setChecked(false);
                ratingValue = RATING_TWO_STAR;
            }
        });
        relativeLayoutThreeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonThreeStar.setChecked(true);
                radioButtonOneStar.setChecked(false);
                radioButtonTwoStar.setChecked(false);
                radioButtonFourStar.setChecked(false);
                radioButtonFiveStar.setChecked(false);
                ratingValue = RATING_THREE_STAR;
            }
        });

        relativeLayoutFourStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonFourStar.setChecked(true);
                radioButtonOneStar.setChecked(false);
                radioButtonTwoStar.setChecked(false);
                radioButtonThreeStar.setChecked(false);
                radioButtonFiveStar.setChecked(false);
                ratingValue = RATING_FOUR_STAR;
            }
        });

        relativeLayoutFiveStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonFiveStar.setChecked(true);
                radioButtonOneStar.setChecked(false);
                radioButtonTwoStar.setChecked(false);
                radioButtonThreeStar.setChecked(false);
                radioButtonFourStar.setChecked(false);
                ratingValue = RATING_FIVE_STAR;
            }
        });

        // onClick for check cell
        radioButtonOneStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A direct radio tap acts only when the button ended up checked; otherwise
                // ratingValue and the other buttons are left as they were.
                if (radioButtonOneStar.isChecked()) {
                    radioButtonTwoStar.setChecked(false);
                    radioButtonThreeStar.setChecked(false);
                    radioButtonFourStar.setChecked(false);
                    radioButtonFiveStar.setChecked(false);
                    ratingValue = RATING_ONE_STAR;
                }
            }
        });
        radioButtonTwoStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonTwoStar.isChecked()) {
                    radioButtonOneStar.setChecked(false);
                    radioButtonThreeStar.setChecked(false);
                    radioButtonFourStar.setChecked(false);
                    radioButtonFiveStar.setChecked(false);
                    ratingValue = RATING_TWO_STAR;
                }
            }
        });
        radioButtonThreeStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonThreeStar.isChecked()) {
                    radioButtonOneStar.setChecked(false);
                    radioButtonTwoStar.setChecked(false);
                    radioButtonFourStar.setChecked(false);
                    radioButtonFiveStar.setChecked(false);
                    ratingValue = RATING_THREE_STAR;
                }
            }
        });
        radioButtonFourStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonFourStar.isChecked()) {
                    radioButtonOneStar.setChecked(false);
                    radioButtonTwoStar.setChecked(false);
                    radioButtonThreeStar.setChecked(false);
                    radioButtonFiveStar.setChecked(false);
                    ratingValue = RATING_FOUR_STAR;
                }
            }
        });
        radioButtonFiveStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonFiveStar.isChecked()) {
                    radioButtonOneStar.setChecked(false);
                    radioButtonTwoStar.setChecked(false);
                    radioButtonThreeStar.setChecked(false);
                    radioButtonFourStar.setChecked(false);
                    ratingValue = RATING_FIVE_STAR;
                }
            }
        });
        // init edittext for rating comment
        final EditText editTextAddRatingComment = (EditText) formElementsView.findViewById(R.id.editTextComment);

        // The dialog has only a save button; closing it any other way sends nothing and leaves
        // ratingValue as last picked.
        new AlertDialog.Builder(getActivity())
                .setView(formElementsView)
                .setTitle(R.string.user_comments_edit_text_rating)
                .setPositiveButton(R.string.edit_user_address_rectangle_button_save,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The comment is read when save is pressed and may be empty; only
                                // the star choice is validated.
                                ratingComment = editTextAddRatingComment.getText().toString();
                                // check data
                                if (ratingValue != null) {
                                    // Both null (nothing picked yet) and "" (reset by the last
                                    // finished rating request) are rejected with the same toast.
                                    if (!ratingValue.equals("")) {
                                        new AddRatingAsyncTask().execute();
                                    } else {
                                        Toast.makeText(getActivity(), R.string.invalid_field, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), R.string.invalid_field, Toast.LENGTH_LONG).show();
                                }
                            }
                        }).show();
    }

    /**
     * Places the call directly with ACTION_CALL, which needs CALL_PHONE, so it is reached only
     * after that permission is found granted. The URI is the tel: prefix plus the stored number,
     * e.g. number "123" gives "tel:123".
     */
    private void getCall() {
        intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(TEL + driverPhoneForCall));
        startActivity(intent);
    }

    private void checkPermissions() {
        // Checks the one permission needed for ACTION_CALL before deciding whether to call now or
        // ask first.
        int permissionCall = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCall != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.CALL_PHONE);
            // The list was just given an entry, so it is never empty here and the request is
            // always made on this path.
            if (!listPermissionsNeeded.isEmpty()) {
                // The request goes through the hosting activity with REQUEST_ID_PERMISSIONS as its
                // code; the call itself waits for onRequestPermissionsResult.
                ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_PERMISSIONS);
            }
        } else {
            getCall();
        }
    }

    /**
     * Ignores the request code and the grant arrays and rechecks CALL_PHONE directly, so whenever
     * this runs with the permission held the driver is called; if it was denied nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        int permissionCall = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE);
        if (permissionCall == PackageManager.PERMISSION_GRANTED) {
            getCall();
        }
    }

    /**
     * Loads the city list off the main thread, then on the main thread replaces the city id in the
     * city view with its name. The details scroll view is hidden and the progress dialog shown for
     * the whole fetch, and both are restored in onPostExecute whatever the result.
     */
    private class CitiesAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            scrollViewDetail.setVisibility(View.GONE);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The result goes into the static cities field, shared by all instances; an empty
            // search string is passed with the activity captured in onViewCreated.
            cities = JsonClient.getCities("", activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // check null
            if (cities != null) {
                // check size
                if (cities.size() > 0) {
                    // compare with city name and id
                    for (City city : cities) {
                        // Matches on the text now in the view, which at this point is the id from
                        // the cityId extra; e.g. view text "7" and a city with id "7" shows that
                        // city's name. With no match, or a null or empty list, the id stays on
                        // screen.
                        if (city.getIdCity().equals(textViewDetailsOrderCity.getText().toString())) {
                            // change city id with city name
                            textViewDetailsOrderCity.setText(city.getNameCity());
                            break;
                        }
                    }
                }
            }
            // Runs on every outcome, so the details always reappear and the dialog is always
            // closed once the fetch ends.
            scrollViewDetail.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
        }

    }

    /**
     * Sends the archive delete for archiveOrderId with the saved credentials and reports the reply
     * in a toast.
     */
    private class AsyncTaskDeleteFromArchive extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Missing credentials are sent as empty strings, since the preference reads default to
            // "".
            deleteFromArchiveStatus = JsonClient.deleteItemFromArchive(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    archiveOrderId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Stops when the fragment is no longer attached, because getActivity() and
            // getResources() below need a host.
            if (!isAdded()) {
                return;
            }
            if (deleteFromArchiveStatus != null) {
                // The reply "3" is handled as success; any other non-null text gets the
                // not-deleted toast, and a null reply the service offline toast.
                if (deleteFromArchiveStatus.equals("3")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.delete_message_ok), Toast.LENGTH_LONG).show();
                    // The details screen is closed after a successful delete, since the order no
                    // longer exists in the archive; RESULT_OK makes the archive list reload.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_not_delete_message), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Sends the star and comment picked in rateAdd for this archived order and reports the reply.
     */
    private class AddRatingAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Uses ratingValue and ratingComment as set when save was pressed, plus an empty final
            // argument.
            addStatus = JsonClient.addRating(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    archiveOrderId, ratingValue, ratingComment, "");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }
            if (addStatus != null) {
                // The reply "4" is handled as success; any other non-null text gets the not-added
                // toast.
                if (addStatus.equals("4")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_comments_add_rating), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_comments_not_add_rating), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
            // Resetting to "" makes the next save without a fresh pick fail rateAdd's check; the
            // reset is skipped when the fragment was detached, since the early return comes first.
            ratingValue = "";
            ratingComment = "";
        }

    }

    /**
     * Asks the server to remove this order's driver from the user's black list and reports the
     * reply.
     */
    private class AsyncTaskDeleteDriverFromBlacklist extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Sends both driverId and archiveOrderId; either may be null if its extra was missing.
            deleteDriverFromBlackListStatus = JsonClient.deleteDriverFromBlackList(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    driverId, archiveOrderId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }
            if (deleteDriverFromBlackListStatus != null) {
                // The reply "5" is handled as success: the hosting activity gets RESULT_OK with an
                // empty intent and is closed. "-111" gets its own message and any other text the
                // generic error.
                if (deleteDriverFromBlackListStatus.equals("5")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.delete_driver_from_black_list_message_ok), Toast.LENGTH_LONG).show();
                    Intent returnIntent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK,returnIntent);
                    getActivity().finish();
                } else if (deleteDriverFromBlackListStatus.equals("-111")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.delete_driver_from_black_list_message_error_exist), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.delete_driver_from_black_list_message_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Asks the server to add this order's driver to the user's black list and reports the reply.
     */
    private class AsyncTaskAddDriverBlacklist extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Same credentials and ids as the removal request, read from the shared preferences
            // and the fields set in onViewCreated.
            addDriverToBlackListStatus = JsonClient.addDriverToBlackList(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    driverId, archiveOrderId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }
            if (addDriverToBlackListStatus != null) {
                // The reply "1" is handled as success, which sets RESULT_OK with an empty intent
                // and closes the hosting activity; any other non-null text only shows the error
                // toast.
                if (addDriverToBlackListStatus.equals("1")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.add_driver_to_black_list_message_ok), Toast.LENGTH_LONG).show();
                    Intent returnIntent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK,returnIntent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.add_driver_to_black_list_message_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }

    }
}
