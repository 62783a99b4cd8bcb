/*
 * Lets the user choose the start address of a trip and hands it back to the host activity as a
 * result intent. Typed text starts a server street search after a 700 ms pause. Picking a street
 * that has houses switches the field into house-filtering mode. When enabled, a lookup around the
 * user's location fills a separate "nearby" section below the search results. Most state lives in
 * static fields, so the static click handlers can reach the views and lists, and those handlers
 * depend on onViewCreated having run first. Every final choice is sent through setResult followed
 * by finish.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import su.j2e.rvjoiner.JoinableAdapter;
import su.j2e.rvjoiner.JoinableLayout;
import su.j2e.rvjoiner.RvJoiner;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.UserLocationActivity;
import ua.eldeno.client.adapters.HousesStartTripAdapter;
import ua.eldeno.client.adapters.StreetRecycleAdapter;
import ua.eldeno.client.adapters.StreetStartTripAdapter;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.City;
import ua.eldeno.client.model.GeoObject;
import ua.eldeno.client.model.GeoStreet;
import ua.eldeno.client.model.ObjectStreetLatitude;
import ua.eldeno.client.model.Streets;
import ua.eldeno.client.model.StreetsHouses;
import ua.eldeno.client.model.UserInfo;
import ua.eldeno.client.utils.Utils;

public class StartTripFragment
        extends Fragment {
    /**
     * Host activity that receives setResult and finish from the static click handlers. It is
     * assigned only in onViewCreated, so those handlers need the view to have been created.
     */
    private static Activity contextMain;
    /**
     * The single input field shared by the watcher, the prefill logic and the static handlers. Its
     * text drives street searches, or house filtering when in house mode.
     */
    private static AutoCompleteTextView autoCompleteTextViewStartStreet;
    private Intent intent;
    /**
     * The same host activity as contextMain. It is passed as the Context to every adapter and
     * JsonClient call.
     */
    private static Activity activity;
    private LinearLayout linearLayoutRecycleParent;
    /**
     * Card wrapping the result list. It is made visible when any section has rows and hidden when
     * none do.
     */
    private static CardView cardViewGoogleStreets;

    /**
     * Every assignment here sets it to 1 or 2, and it is sent as a string under
     * RESULT_START_TRIP_TYPE. Items with a house number, and type-1 streets returned directly, use
     * 1; objects and items without a number use 2.
     */
    private static int streetType;
    /**
     * Coordinates of the chosen place. They are reset to 0.0 in onViewCreated, then overwritten
     * from the launching intent or from whichever item is picked.
     */
    private static Double startHouseLat;
    private static Double startHouseLng;
    /**
     * Written only in onActivityResult from the map screen's result, and forwarded as-is by the
     * click handlers. They stay null until a map result arrives, and being static they keep their
     * last value across fragment instances.
     */
    private static String coordinateFromDialogLat;
    private static String coordinateFromDialogLng;

    /**
     * One RecyclerView for all sections. Its adapter is replaced by a freshly built RvJoiner
     * adapter each time the results change.
     */
    private static RecyclerView listViewGoogleStreets;
    /**
     * Message shown when there is no usable search text or the search returned nothing. It is
     * hidden while a search is pending or showing results.
     */
    private TextView textViewNonStreetStart;
    /**
     * Progress indicator shown from the moment a search is scheduled until getStreetsAsyncTask
     * posts its result.
     */
    private RelativeLayout relativeLayoutStartProgress;

    /**
     * Results of the last typed-street search. The reference is replaced on the background thread
     * in getStreetsAsyncTask.
     */
    private List<Streets> streetsList;
    /**
     * Houses of the currently selected street, filtered against the full field text through
     * housesStartTripAdapter.filterSearch.
     */
    private static List<StreetsHouses> streetsHousesList;

    private StreetStartTripAdapter streetStartTripAdapter;
    private static HousesStartTripAdapter housesStartTripAdapter;

    /**
     * True while the field holds "street, " and the user is typing a house number. The text
     * watcher then filters houses instead of searching streets; emptying the field turns it off.
     */
    private static boolean isSearchHouse;
    /**
     * Text that the code itself last put into the field. The watcher compares against it so that
     * its own setText calls filter houses rather than start a new street search. For example,
     * after prefill "Main 5, 3" equals tempStreet, so no search is scheduled.
     */
    private static String tempStreet = "";
    
    /**
     * Debounce handler. Message code 1 means "run the street search", handled by hc.
     */
    private Handler handler;
    
    /**
     * Source of the authorization data, city id and language sent with each JsonClient request.
     */
    private static SharedPreferences optimalTaxiPreferences;
    
    /**
     * Place id from the launching intent, used by getHousesAsyncTask to fetch that street's
     * houses.
     */
    private String googleStreetId;

    /**
     * One-shot flag set when the fragment is launched with street, house and place id. The first
     * time a house list is shown it forces a filter by the prefilled text, then it is reset to
     * false.
     */
    private static boolean isHaveStreet;

    /**
     * Response of the nearby lookup. It stays null if that lookup threw or was never started.
     */
    private ObjectStreetLatitude streetLatitudes;

    /**
     * Flattened nearby houses and objects. Whenever non-empty, it is appended as the last section
     * under header_street_item, and rebuilt as a new list each time the nearby lookup finishes.
     */
    private static List<GeoStreet> geoStreetListForDialog;
    private List<GeoStreet> geoStreetList;
    private List<GeoObject> geoObjectList;

    private List<City> citiesList;

    /**
     * Location taken from Constants.userInfo. Both coordinates must be non-zero for the nearby
     * lookup to start.
     */
    private UserInfo userInfoLatLng;

    private static StreetRecycleAdapter streetRecycleAdapter;

    /**
     * Created only when the nearby lookup is started, and dismissed at the end of that task's
     * onPostExecute.
     */
    private ProgressDialog progressDialog;
    
    /**
     * Takes no arguments; inputs come from the host activity's intent, read in getIntent.
     */
    public static StartTripFragment newInstance() {
        return new StartTripFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the clear/map items never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_trip, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));
        // The static flags outlive earlier instances of this fragment, so they are reset for each
        // new view.
        isSearchHouse = false;
        contextMain = getActivity();

        // Uses the callback hc. Because it is created here on the main thread, the delayed search
        // is started on the UI thread.
        handler = new Handler(hc);
        
        // Stops coordinates left over from an earlier instance from being returned if nothing sets
        // them.
        startHouseLat = 0.0;
        startHouseLng = 0.0;

        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        textViewNonStreetStart = (TextView) view.findViewById(R.id.textViewNonStreetStart);
        relativeLayoutStartProgress = (RelativeLayout) view.findViewById(R.id.relativeLayoutStartProgress);

        // Default type. getIntent or a selection may change it.
        streetType = 1;

        activity = getActivity();

        autoCompleteTextViewStartStreet = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewStartStreet);

        // Must run after the field is found, because it sets its text, and before the watcher is
        // attached, so that prefilled text does not trigger a search. The house task it may start
        // posts its result later on the UI thread, after the list views below are set up.
        getIntent();

        // The nearby lookup needs the feature flag, known user info, non-zero latitude and
        // longitude, and a passing connection check. If any of these fails, no dialog is shown and
        // the nearby section stays empty.
        if (Constants.IS_FIND_FIRST_ADDRESS) {
            if (Constants.userInfo != null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getResources().getString(R.string.search_hint));

                userInfoLatLng = Constants.userInfo;

                if (userInfoLatLng.getUserLatitude() != 0.0 && userInfoLatLng.getUserLongitude() != 0.0) {
                    if (Utils.checkConnectionOnClickButton(getActivity())) {
                        progressDialog.show();
                        new SearchNearbyStreetsAsyncTask().execute();
                    }
                }
            }
        }

        linearLayoutRecycleParent = (LinearLayout) view.findViewById(R.id.linearLayoutRecycleParent);
        cardViewGoogleStreets = (CardView) view.findViewById(R.id.cardViewGoogleStreets);
        listViewGoogleStreets = (RecyclerView) view.findViewById(R.id.listViewGoogleStreets);
        // The list does not take focus, so focus is requested for the parent container instead.
        listViewGoogleStreets.setFocusable(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        listViewGoogleStreets.setLayoutManager(linearLayoutManager2);
        listViewGoogleStreets.setItemAnimator(new DefaultItemAnimator());

        linearLayoutRecycleParent.requestFocus();

        // Three cases decide what a text change does: a user edit outside house mode schedules a
        // street search, text equal to tempStreet filters houses, and house mode filters houses
        // until the field is emptied.
        autoCompleteTextViewStartStreet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {               

                // Not in house mode, so the text is either a typed street or text the code has
                // just set.
                if (isSearchHouse != true) {

                    // The text differs from what the code set, so it is a user edit.
                    if (!tempStreet.equals(autoCompleteTextViewStartStreet.getText().toString())) {
                        // Two or more characters schedule a search. For example, "Sh" schedules
                        // one and "S" does not.
                        if (autoCompleteTextViewStartStreet.getText().toString().length() > 1) {

                            textViewNonStreetStart.setVisibility(View.GONE);
                            relativeLayoutStartProgress.setVisibility(View.VISIBLE);
                            
                            // debounce: the street search starts once typing pauses
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1,700);
                        } else {
                            // With fewer than two characters, street results are dropped and only
                            // the nearby section, if any, is rebuilt.
                            textViewNonStreetStart.setVisibility(View.VISIBLE);
                            relativeLayoutStartProgress.setVisibility(View.GONE);
                            if (geoStreetListForDialog != null && geoStreetListForDialog.size() > 0) {

                                RvJoiner rvJoiner = new RvJoiner();
                                streetRecycleAdapter = new StreetRecycleAdapter(geoStreetListForDialog, activity);
                                rvJoiner.add(new JoinableLayout(R.layout.header_street_item));
                                rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                                listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());

                                cardViewGoogleStreets.setVisibility(View.VISIBLE);

                            } else {
                                cardViewGoogleStreets.setVisibility(View.GONE);
                            }
                            // Cancels a search scheduled by an earlier, longer text so that it
                            // does not run after the field was shortened.
                            handler.removeMessages(1);
                            if (autoCompleteTextViewStartStreet.getText().toString().length() > 1
                                    && housesStartTripAdapter != null && streetsHousesList != null
                                    && streetsHousesList.size() > 0) {

                                housesStartTripAdapter.filterSearch(autoCompleteTextViewStartStreet.getText().toString());

                            }
                        }
                    } else {

                        // The text matches tempStreet, meaning the code set it, so house filtering
                        // is refreshed instead of searching.
                        if (autoCompleteTextViewStartStreet.getText().toString().length() > 1
                                && housesStartTripAdapter != null && streetsHousesList != null
                                && streetsHousesList.size() > 0) {

                            housesStartTripAdapter.filterSearch(autoCompleteTextViewStartStreet.getText().toString());

                        }
                    }
                } else {
                    // In house mode, clearing the field returns to street search. Any other text
                    // of two or more characters is passed whole, street prefix included, to the
                    // house filter.
                    if (autoCompleteTextViewStartStreet.getText().toString().length() == 0) {
                        tempStreet = "";
                        isSearchHouse = false;
                    } else if (autoCompleteTextViewStartStreet.getText().toString().length() > 1
                            && housesStartTripAdapter != null && streetsHousesList != null
                            && streetsHousesList.size() > 0) {

                        housesStartTripAdapter.filterSearch(autoCompleteTextViewStartStreet.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * Runs when the debounce message fires. It rechecks the length at that moment before starting
     * the street search. Returning false also lets the Handler's own handleMessage run.
     */
    Handler.Callback hc = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (autoCompleteTextViewStartStreet.getText().toString().length() > 1){
                    new getStreetsAsyncTask().execute();
                }
            }
            return false;
        }
    };

    /**
     * Prefills the field from the host intent. An extra counts as absent when it is null, "" or
     * the literal "null". Street plus house gives "Street, 12"; street alone gives "Street " with
     * a trailing space. tempStreet is set to the same text so the watcher does not search it.
     */
    private void getIntent() {
        if (getActivity().getIntent().getStringExtra("start_trip_street_name") != null &&
                !getActivity().getIntent().getStringExtra("start_trip_street_name").equals("") &&
                !getActivity().getIntent().getStringExtra("start_trip_street_name").equals("null")) {

            isSearchHouse = false;

            if (getActivity().getIntent().getStringExtra("start_trip_house_number") != null &&
                    !getActivity().getIntent().getStringExtra("start_trip_house_number").equals("") &&
                    !getActivity().getIntent().getStringExtra("start_trip_house_number").equals("null")) {

                tempStreet = getActivity().getIntent().getStringExtra("start_trip_street_name") + ", " +
                        getActivity().getIntent().getStringExtra("start_trip_house_number");

                autoCompleteTextViewStartStreet.setText(getActivity().getIntent().
                        getStringExtra("start_trip_street_name") + ", " +
                        getActivity().getIntent().getStringExtra("start_trip_house_number"));

                // With a place id as well, the fragment enters house mode and fetches that
                // street's houses; isHaveStreet makes the first list filter by the prefilled text.
                if (getActivity().getIntent().getStringExtra("start_trip_google_id") != null &&
                        !getActivity().getIntent().getStringExtra("start_trip_google_id").equals("") &&
                        !getActivity().getIntent().getStringExtra("start_trip_google_id").equals("null")) {

                    googleStreetId = getActivity().getIntent().getStringExtra("start_trip_google_id");
                    isSearchHouse = true;
                    isHaveStreet = true;
                    new getHousesAsyncTask().execute();
                }
            } else {

                tempStreet = getActivity().getIntent().getStringExtra("start_trip_street_name") + " ";

                autoCompleteTextViewStartStreet.setText(getActivity().getIntent().
                        getStringExtra("start_trip_street_name") + " ");
            }
            // Puts the cursor after the prefilled text.
            autoCompleteTextViewStartStreet.setSelection(autoCompleteTextViewStartStreet.getText().length());

            // Only "1" or "2" change the type. Any other value leaves the default of 1.
            if (getActivity().getIntent().getStringExtra("start_trip_type") != null &&
                    !getActivity().getIntent().getStringExtra("start_trip_type").equals("") &&
                    !getActivity().getIntent().getStringExtra("start_trip_type").equals("null")) {

                if (getActivity().getIntent().getStringExtra("start_trip_type").equals("1")) {
                    streetType = 1;
                }
                if (getActivity().getIntent().getStringExtra("start_trip_type").equals("2")) {
                    streetType = 2;
                }
            }
            // Missing coordinate extras become 0.0.
            startHouseLat = getActivity().getIntent().getDoubleExtra("intent_start_house_lat", 0.0);
            startHouseLng = getActivity().getIntent().getDoubleExtra("intent_start_house_lng", 0.0);
        }
    }

    /**
     * Handles the map screen started with request code 1. A result carrying "street" is forwarded
     * as a full address; one with only coordinates is forwarded as coordinates alone. In both
     * cases the host finishes, and results that are not OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getStringExtra("street") != null) {

                    String street = data.getStringExtra("street");
                    String buildNumber = data.getStringExtra("buildingNumber");
                    
                    startHouseLat = data.getDoubleExtra("result_select_house_lat", 0.0);
                    startHouseLng = data.getDoubleExtra("result_select_house_lng", 0.0);

                    coordinateFromDialogLat = data.getStringExtra("coordinates_lat_dialog");
                    coordinateFromDialogLng = data.getStringExtra("coordinates_lng_dialog");

                    // A missing street_type counts as 1.
                    streetType = data.getIntExtra("street_type", 1);

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("street", street);

                    // Removes the literal text "null" anywhere in the number, e.g. "12null"
                    // becomes "12" and "null" becomes "". A place picked on the map has none.
                    returnIntent.putExtra("buildingNumber", buildNumber != null ? buildNumber.replaceAll("null", "") : "");
                    returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
                    returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
                    // The type travels as a string, for example 2 becomes "2".
                    returnIntent.putExtra(Constants.RESULT_START_TRIP_TYPE, streetType + "");
                    returnIntent.putExtra("result_select_house_lat", startHouseLat);
                    returnIntent.putExtra("result_select_house_lng", startHouseLng);
                    // Map picks carry no place id, so an empty one is sent.
                    returnIntent.putExtra("result_start_google_id", "");

                    contextMain.setResult(Activity.RESULT_OK, returnIntent);
                    contextMain.finish();
                } else if (data.getStringExtra("coordinates_lat_dialog") != null &&
                        data.getStringExtra("coordinates_lng_dialog") != null) {

                    coordinateFromDialogLat = data.getStringExtra("coordinates_lat_dialog");
                    coordinateFromDialogLng = data.getStringExtra("coordinates_lng_dialog");

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
                    returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
                    returnIntent.putExtra("result_start_google_id", "");
                    // Only coordinates and an empty place id are returned here; the street,
                    // building and type extras are not set.
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the clear and map items handled in onOptionsItemSelected.
        inflater.inflate(R.menu.clear_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {


            // Loads the city list first so the map can open at the user's saved city.
            case R.id.locationOnMap:

                    new getCityLocationAsyncTask().execute();

                result = true;
                break;

            // Returns the screen to its empty state, keeping only the nearby section.
            case R.id.clearAllFields:

                textViewNonStreetStart.setVisibility(View.VISIBLE);
                relativeLayoutStartProgress.setVisibility(View.GONE);

                // tempStreet is emptied before setText(null), so the watcher sees "" equal to
                // tempStreet and does nothing.
                tempStreet = "";
                isSearchHouse = false;
                autoCompleteTextViewStartStreet.setText(null);

                if (streetsList != null) {
                    streetsList.clear();
                }

                if (streetsHousesList != null) {
                    streetsHousesList.clear();
                }

                if (geoStreetListForDialog != null && geoStreetListForDialog.size() > 0) {

                    RvJoiner rvJoiner = new RvJoiner();
                    streetRecycleAdapter = new StreetRecycleAdapter(geoStreetListForDialog, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_item));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                    listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());

                    cardViewGoogleStreets.setVisibility(View.VISIBLE);

                } else {
                    cardViewGoogleStreets.setVisibility(View.GONE);
                }
                // Drops any search still pending from earlier typing.
                handler.removeMessages(1);

                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Opens the map with request code 1, which onActivityResult matches. (0, 0) is passed when the
     * city's position is unknown.
     */
    private void startUserLocationActivity(double lon, double lat) {
        intent = new Intent(getActivity(), UserLocationActivity.class);

        intent.putExtra("intent_longitude_user_city", lon);
        intent.putExtra("intent_latitude_user_city", lat);

        startActivityForResult(intent, 1);
    }

    /**
     * Picks an item from the nearby section and returns it at once. Nearby objects are stored with
     * an empty building, so they get type 2; houses with a number get type 1.
     */
    public static void StreetClickable(GeoStreet geoStreetItem) {
        if (geoStreetItem.getBuldingStreet() != null &&
                !geoStreetItem.getBuldingStreet().equals("") &&
                !geoStreetItem.getBuldingStreet().equals("null")) {

            streetType = 1;
        } else {
            streetType = 2;
        }

        startHouseLat = geoStreetItem.getStreetLat();
        startHouseLng = geoStreetItem.getStreetLng();

        Intent returnIntent = new Intent();

        returnIntent.putExtra("street", geoStreetItem.getStreetName());
        // A null building becomes "" and any "null" inside it is removed, the same treatment as in
        // onActivityResult.
        returnIntent.putExtra("buildingNumber", geoStreetItem.getBuldingStreet() != null
                ? geoStreetItem.getBuldingStreet().replaceAll("null", "") : "");
        returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
        returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
        returnIntent.putExtra(Constants.RESULT_START_TRIP_TYPE, streetType + "");
        returnIntent.putExtra("result_select_house_lat", startHouseLat);
        returnIntent.putExtra("result_select_house_lng", startHouseLng);
        returnIntent.putExtra("result_start_google_id", "");

        contextMain.setResult(Activity.RESULT_OK, returnIntent);
        contextMain.finish();
    }

    /**
     * Dispatches on getTypeStreet. Type 1 either enters house mode, when the street has houses, or
     * returns the street. Type 2 returns it as an object. Type 3 acts like type 1 when
     * getTypeGoogleStreet is "1", and like an object otherwise.
     */
    public static void StartStreetClickable(Streets streetItem) {

        if (streetItem.getTypeStreet() == 1) {

            // Set before setText, so the watcher's callback takes the house-mode branch and
            // filters instead of searching.
            isSearchHouse = true;

            // Clears the previous house list before the reference is replaced.
            if (streetsHousesList != null) {
                streetsHousesList.clear();
            }

            if (streetItem.getStreetsHousesList() != null &&
                    streetItem.getStreetsHousesList().size() > 0) {

                streetsHousesList = streetItem.getStreetsHousesList();

                housesStartTripAdapter = new HousesStartTripAdapter(streetsHousesList, activity);

                // The field becomes the street name followed by ", " so the user can type the
                // number after it. tempStreet matches it so leaving house mode can be detected.
                tempStreet = Utils.getStreetName(activity, streetsHousesList.get(0).getStreetNameTitle()) + ", ";

                autoCompleteTextViewStartStreet.setText(Utils.getStreetName(activity, streetsHousesList.get(0)
                        .getStreetNameTitle()) + ", ");

                autoCompleteTextViewStartStreet.setSelection(autoCompleteTextViewStartStreet.getText().length());

                // Section order is the street's houses under header_street_google, then the nearby
                // section, if non-empty, under header_street_item.
                RvJoiner rvJoiner = new RvJoiner();
                rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));

                if (geoStreetListForDialog != null && geoStreetListForDialog.size() > 0) {

                    streetRecycleAdapter = new StreetRecycleAdapter(geoStreetListForDialog, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_item));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                }

                listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());

                // The isHaveStreet one-shot filter from getIntent is applied only once, then
                // cleared.
                if (isHaveStreet){
                    isHaveStreet = false;
                    housesStartTripAdapter.filterSearch(autoCompleteTextViewStartStreet.getText().toString());
                }


                if (autoCompleteTextViewStartStreet.getText().toString().length() > 1
                        && housesStartTripAdapter != null && streetsHousesList != null
                        && streetsHousesList.size() > 0) {

                    housesStartTripAdapter.filterSearch(autoCompleteTextViewStartStreet.getText().toString());

                }
                cardViewGoogleStreets.setVisibility(View.VISIBLE);

            } else {
                // A type-1 street without houses is returned directly as type 1, with an empty
                // building and its place id.
                streetType = 1;

                startHouseLat = streetItem.getLatStreet();
                startHouseLng = streetItem.getLngStreet();

                Intent returnIntent = new Intent();
                returnIntent.putExtra("street", streetItem.getNameStreet());

                returnIntent.putExtra("buildingNumber", "");
                returnIntent.putExtra(Constants.RESULT_START_TRIP_TYPE, streetType + "");
                returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
                returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
                returnIntent.putExtra("result_select_house_lat", startHouseLat);
                returnIntent.putExtra("result_select_house_lng", startHouseLng);
                returnIntent.putExtra("result_start_google_id", streetItem.getPlaceIdStreet());

                contextMain.setResult(Activity.RESULT_OK, returnIntent);
                contextMain.finish();
            }
        }

        // Type 2 items are returned as objects without a building.
        if (streetItem.getTypeStreet() == 2) {
            ObjectStartClickable(streetItem);
        }

        if (streetItem.getTypeStreet() == 3) {

            // Type 3 items choose their path through the string getTypeGoogleStreet; only "1"
            // takes the street/house path.
            if (streetItem.getTypeGoogleStreet().equals("1")) {

                isSearchHouse = true;

                if (streetItem.getStreetsHousesList() != null &&
                        streetItem.getStreetsHousesList().size() > 0) {

                    streetsHousesList = streetItem.getStreetsHousesList();

                    housesStartTripAdapter = new HousesStartTripAdapter(streetsHousesList, activity);

                    tempStreet = Utils.getStreetName(activity, streetsHousesList.get(0).getStreetNameTitle()) + ", ";

                    autoCompleteTextViewStartStreet.setText(Utils.getStreetName(activity, streetsHousesList.get(0)
                            .getStreetNameTitle()) + ", ");

                    autoCompleteTextViewStartStreet.setSelection(autoCompleteTextViewStartStreet.getText().length());

                    RvJoiner rvJoiner = new RvJoiner();
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                    rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));

                    if (geoStreetListForDialog != null && geoStreetListForDialog.size() > 0) {

                        streetRecycleAdapter = new StreetRecycleAdapter(geoStreetListForDialog, activity);
                        rvJoiner.add(new JoinableLayout(R.layout.header_street_item));
                        rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                    }

                    listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());

                    if (isHaveStreet){
                        isHaveStreet = false;
                        housesStartTripAdapter.filterSearch(autoCompleteTextViewStartStreet.getText().toString());
                    }

                    if (autoCompleteTextViewStartStreet.getText().toString().length() > 1
                            && housesStartTripAdapter != null && streetsHousesList != null
                            && streetsHousesList.size() > 0) {

                        housesStartTripAdapter.filterSearch(autoCompleteTextViewStartStreet.getText().toString());

                    }
                    cardViewGoogleStreets.setVisibility(View.VISIBLE);

                } else {
                    streetType = 1;

                    startHouseLat = streetItem.getLatStreet();
                    startHouseLng = streetItem.getLngStreet();

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("street", streetItem.getNameStreet());

                    returnIntent.putExtra("buildingNumber", "");
                    returnIntent.putExtra(Constants.RESULT_START_TRIP_TYPE, streetType + "");
                    returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
                    returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
                    returnIntent.putExtra("result_select_house_lat", startHouseLat);
                    returnIntent.putExtra("result_select_house_lng", startHouseLng);
                    returnIntent.putExtra("result_start_google_id", streetItem.getPlaceIdStreet());

                    contextMain.setResult(Activity.RESULT_OK, returnIntent);
                    contextMain.finish();
                }

            } else {
                ObjectStartClickable(streetItem);
            }
        }
    }

    /**
     * Returns the item as type 2, with an empty building and an empty place id, then finishes the
     * host.
     */
    private static void ObjectStartClickable(Streets streetItem) {
        streetType = 2;

        startHouseLat = streetItem.getLatStreet();
        startHouseLng = streetItem.getLngStreet();

        Intent returnIntent = new Intent();
        returnIntent.putExtra("street", streetItem.getNameStreet());

        returnIntent.putExtra("buildingNumber", "");
        returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
        returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
        returnIntent.putExtra(Constants.RESULT_START_TRIP_TYPE, streetType + "");
        returnIntent.putExtra("result_select_house_lat", startHouseLat);
        returnIntent.putExtra("result_select_house_lng", startHouseLng);
        returnIntent.putExtra("result_start_google_id", "");

        contextMain.setResult(Activity.RESULT_OK, returnIntent);
        contextMain.finish();
    }

    /**
     * Returns the chosen house. Its type is 1 when it has a number and 2 otherwise, and it carries
     * the house's own coordinates and place id.
     */
    public static void HouseStartClickable(StreetsHouses geoStreetItem) {
        if (geoStreetItem.getHouseNumber() != null &&
                !geoStreetItem.getHouseNumber().equals("") &&
                !geoStreetItem.getHouseNumber().equals("null")) {

            streetType = 1;
        } else {
            streetType = 2;
        }

        startHouseLat = geoStreetItem.getHouseLat();
        startHouseLng = geoStreetItem.getHouseLng();

        Intent returnIntent = new Intent();

        returnIntent.putExtra("street", geoStreetItem.getStreetNameTitle());
        // A null number becomes ""; otherwise "null" text inside it is removed.
        returnIntent.putExtra("buildingNumber", geoStreetItem.getHouseNumber() != null
                ? geoStreetItem.getHouseNumber().replaceAll("null", "") : "");
        returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
        returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
        returnIntent.putExtra(Constants.RESULT_START_TRIP_TYPE, streetType + "");
        returnIntent.putExtra("result_select_house_lat", startHouseLat);
        returnIntent.putExtra("result_select_house_lng", startHouseLng);
        returnIntent.putExtra("result_start_google_id", geoStreetItem.getPlaceId());

        contextMain.setResult(Activity.RESULT_OK, returnIntent);
        contextMain.finish();
    }

    /**
     * Fetches the houses of googleStreetId using the saved authorization, city and locale. On
     * success it shows them above the nearby section; otherwise only the nearby section, if any,
     * is shown.
     */
    private class getHousesAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before the background step replaces the list reference.
            if (streetsHousesList != null) {
                streetsHousesList.clear();
            }
        }

        @Override
        protected Void doInBackground(Void... paramVoid) {

            streetsHousesList = JsonClient.getHousesFromPlaceId(googleStreetId,
                    optimalTaxiPreferences.getString("authorization_data_prefs", ""),
                    optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                    Utils.cityLocale(activity),
                    activity);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (streetsHousesList != null &&
                    streetsHousesList.size() > 0 ) {

                housesStartTripAdapter = new HousesStartTripAdapter(streetsHousesList, activity);

                autoCompleteTextViewStartStreet.setSelection(autoCompleteTextViewStartStreet.getText().length());

                RvJoiner rvJoiner = new RvJoiner();
                rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));

                if (geoStreetListForDialog != null && geoStreetListForDialog.size() > 0) {

                    streetRecycleAdapter = new StreetRecycleAdapter(geoStreetListForDialog, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_item));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                }

                listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());

                // On the first house list after a prefilled launch, filters by the prefilled text
                // once.
                if (isHaveStreet){
                    isHaveStreet = false;
                    housesStartTripAdapter.filterSearch(autoCompleteTextViewStartStreet.getText().toString());
                }

                if (autoCompleteTextViewStartStreet.getText().toString().length() > 1
                        && housesStartTripAdapter != null && streetsHousesList != null
                        && streetsHousesList.size() > 0) {

                    Log.d("OptimalTaxi", "House size = " + streetsHousesList.size());
                    housesStartTripAdapter.filterSearch(autoCompleteTextViewStartStreet.getText().toString());

                }
                cardViewGoogleStreets.setVisibility(View.VISIBLE);
                
            } else {
                if (geoStreetListForDialog != null && geoStreetListForDialog.size() > 0) {

                    streetRecycleAdapter = new StreetRecycleAdapter(geoStreetListForDialog, activity);

                    RvJoiner rvJoiner = new RvJoiner();

                    rvJoiner.add(new JoinableLayout(R.layout.header_street_item));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));

                    listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());

                    cardViewGoogleStreets.setVisibility(View.VISIBLE);

                } else {
                    cardViewGoogleStreets.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Searches streets matching the field text. Language and city default to "1" when they are not
     * saved. Results go above the nearby section.
     */
    private class getStreetsAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (streetsList != null) {

                streetsList.clear();
            }
        }

        @Override
        protected Void doInBackground(Void... paramVoid) {

            // The field text is read when the task runs, about 700 ms after the last edit, so it
            // reflects the text at that moment.
            streetsList = JsonClient.getAddressStreet(autoCompleteTextViewStartStreet.getText().toString(),
                    optimalTaxiPreferences.getString(Constants.USER_LANG, "1"),
                    optimalTaxiPreferences.getString(Constants.USER_CITY, "1"),
                    Utils.cityLocale(activity),
                    activity);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // When results arrive, both the empty-state message and the progress indicator are
            // hidden.
            if (streetsList != null && streetsList.size() > 0) {

                textViewNonStreetStart.setVisibility(View.GONE);
                relativeLayoutStartProgress.setVisibility(View.GONE);

                streetStartTripAdapter = new StreetStartTripAdapter(streetsList, activity);

                RvJoiner rvJoiner = new RvJoiner();
                rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                rvJoiner.add(new JoinableAdapter(streetStartTripAdapter));

                if (geoStreetListForDialog != null && geoStreetListForDialog.size() > 0) {

                    streetRecycleAdapter = new StreetRecycleAdapter(geoStreetListForDialog, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_item));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                }

                listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());

                cardViewGoogleStreets.setVisibility(View.VISIBLE);


            } else {
                // With no results, the message is shown and only the nearby section is rebuilt;
                // the card's visibility is not changed here.
                textViewNonStreetStart.setVisibility(View.VISIBLE);
                relativeLayoutStartProgress.setVisibility(View.GONE);
                if (geoStreetListForDialog != null && geoStreetListForDialog.size() > 0) {

                    streetRecycleAdapter = new StreetRecycleAdapter(geoStreetListForDialog, activity);

                    RvJoiner rvJoiner = new RvJoiner();

                    rvJoiner.add(new JoinableLayout(R.layout.header_street_item));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));

                    listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());
                }
            }
        }
    }

    /**
     * Loads all cities, finds the one whose id matches the saved USER_CITY, and opens the map at
     * its coordinates. If the list is null or empty, the map is not opened.
     */
    private class getCityLocationAsyncTask extends AsyncTask<Void, Void, Void> {

        private double latitude;
        private double longitude;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.d("OptimalTaxi", "search city from list");

        }

        @Override
        protected Void doInBackground(Void... paramVoid) {

            citiesList = JsonClient.getCities("", activity);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (citiesList != null && citiesList.size() > 0) {

                String cityIdFromPrefs = optimalTaxiPreferences.getString(Constants.USER_CITY, "");
                Log.d("OptimalTaxi", "cityIdFromPrefs = " + cityIdFromPrefs);

                // Stops at the first matching id. With no match, latitude and longitude keep their
                // default 0.
                for (City city : citiesList) {
                    Log.d("OptimalTaxi", "city = " + city.getIdCity() + ", Longitude = " + city.getLongitudeCity()
                            + ", Latitude = " + city.getLatitudeCity());
                    if (city.getIdCity().equals(cityIdFromPrefs)) {
                        longitude = city.getLongitudeCity();
                        latitude = city.getLatitudeCity();
                        break;
                    }
                }

                // Both values must be non-zero. For example, a city found at lon 24.0, lat 49.8
                // opens there, while no match opens at (0, 0).
                if (longitude != 0 && latitude != 0) {

                    startUserLocationActivity(longitude, latitude);
                } else {

                    startUserLocationActivity(0, 0);
                }
            }
        }
    }

    /**
     * Queries the server for streets and objects around the user's location. It flattens the
     * answer into geoStreetListForDialog and rebuilds the list, with any street or house results
     * first and the nearby section last.
     */
    private class SearchNearbyStreetsAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... paramVoid) {

            // A NullPointerException is caught and printed, leaving streetLatitudes as it was,
            // which is null on the first run.
            try {

                streetLatitudes = JsonClient.getObjectStreetLatitude(
                        optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                        userInfoLatLng.getUserLatitude(),
                        userInfoLatLng.getUserLongitude(),
                        200,
                        optimalTaxiPreferences.getString("authorization_data_prefs", ""),
                        1,
                        false,
                        getActivity());

            } catch (NullPointerException e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A fresh list replaces the previous one even if the response is null, so stale nearby
            // rows are dropped.
            geoStreetListForDialog = new ArrayList<>();

            if (streetLatitudes != null) {

                if (streetLatitudes.getGeoStreetList() != null) {
                    geoStreetList = streetLatitudes.getGeoStreetList();
                    if (geoStreetList != null && geoStreetList.size() > 0) {
                        // one entry per house of every nearby street
                        for (int j = 0; j < geoStreetList.size(); j++) {
                            // For example, 2 streets with 3 and 1 houses give 4 entries, each
                            // carrying its own house coordinates.
                            for (int i = 0; i < geoStreetList.get(j).getStreetHouse().size(); i++) {

                                GeoStreet geoStreet = new GeoStreet();
                                geoStreet.setBuldingStreet(geoStreetList.get(j).getStreetHouse().get(i).getHouseNumber());
                                geoStreet.setStreetName(geoStreetList.get(j).getStreetName());
                                geoStreet.setStreetLat(geoStreetList.get(j).getStreetHouse().get(i).getHouseLat());
                                geoStreet.setStreetLng(geoStreetList.get(j).getStreetHouse().get(i).getHouseLng());

                                geoStreetListForDialog.add(geoStreet);
                            }
                        }
                    }
                }
                if (streetLatitudes.getGeoObjectList() != null) {
                    geoObjectList = streetLatitudes.getGeoObjectList();
                    if (geoObjectList != null && geoObjectList.size() > 0) {
                        for (int n = 0; n < geoObjectList.size(); n++) {
                            GeoStreet geoObject = new GeoStreet();
                            // Objects get an empty building, so StreetClickable returns them as
                            // type 2.
                            geoObject.setBuldingStreet("");
                            geoObject.setStreetName(geoObjectList.get(n).getObjectName());
                            geoObject.setStreetLng(geoObjectList.get(n).getObjectLng());
                            geoObject.setStreetLat(geoObjectList.get(n).getObjectLat());

                            geoStreetListForDialog.add(geoObject);
                        }
                    }
                }

                // With nearby rows, the order is street results, then houses, then the nearby
                // section under header_street_item.
                if (geoStreetListForDialog != null && geoStreetListForDialog.size() > 0) {

                    streetRecycleAdapter = new StreetRecycleAdapter(geoStreetListForDialog, activity);

                    RvJoiner rvJoiner = new RvJoiner();

                    if (streetsList != null && streetsList.size() > 0) {
                        streetStartTripAdapter = new StreetStartTripAdapter(streetsList, activity);
                        rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                        rvJoiner.add(new JoinableAdapter(streetStartTripAdapter));
                    }

                    if (streetsHousesList != null && streetsHousesList.size() > 0) {
                        housesStartTripAdapter = new HousesStartTripAdapter(streetsHousesList, activity);

                        rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                        rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));
                    }

                    rvJoiner.add(new JoinableLayout(R.layout.header_street_item));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));

                    listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());

                    cardViewGoogleStreets.setVisibility(View.VISIBLE);

                    // Every branch of onPostExecute dismisses the dialog that onViewCreated
                    // showed.
                    progressDialog.dismiss();

                } else {
                    // With no nearby rows, the street results win over houses, and at most one of
                    // the two sections is shown.
                    if (streetsList != null && streetsList.size() > 0) {

                        RvJoiner rvJoiner = new RvJoiner();

                        streetStartTripAdapter = new StreetStartTripAdapter(streetsList, activity);
                        rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                        rvJoiner.add(new JoinableAdapter(streetStartTripAdapter));

                        listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());
                        cardViewGoogleStreets.setVisibility(View.VISIBLE);

                    } else if (streetsHousesList != null && streetsHousesList.size() > 0) {

                        housesStartTripAdapter = new HousesStartTripAdapter(streetsHousesList, activity);

                        RvJoiner rvJoiner = new RvJoiner();

                        rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                        rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));

                        listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());
                    } else {
                        cardViewGoogleStreets.setVisibility(View.GONE);
                    }
                    progressDialog.dismiss();
                }

            } else {
                // Same choice when the lookup returned nothing: street results, else houses, else
                // the card is hidden.
                if (streetsList != null && streetsList.size() > 0) {

                    RvJoiner rvJoiner = new RvJoiner();

                    streetStartTripAdapter = new StreetStartTripAdapter(streetsList, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                    rvJoiner.add(new JoinableAdapter(streetStartTripAdapter));

                    listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());
                    cardViewGoogleStreets.setVisibility(View.VISIBLE);

                } else if (streetsHousesList != null && streetsHousesList.size() > 0) {

                    housesStartTripAdapter = new HousesStartTripAdapter(streetsHousesList, activity);

                    RvJoiner rvJoiner = new RvJoiner();

                    rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                    rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));

                    listViewGoogleStreets.setAdapter(rvJoiner.getAdapter());
                } else {
                    cardViewGoogleStreets.setVisibility(View.GONE);
                }
                progressDialog.dismiss();
            }
            // The threshold here is three characters, unlike two elsewhere, so "Ab" is not
            // filtered at this point.
            if (autoCompleteTextViewStartStreet.getText().toString().length() > 2
                    && housesStartTripAdapter != null && streetsHousesList != null
                    && streetsHousesList.size() > 0) {

                housesStartTripAdapter.filterSearch(autoCompleteTextViewStartStreet.getText().toString());

            }
        }
    }

}
