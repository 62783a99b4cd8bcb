/*
 * Lets the user choose a trip end address and hands it back to the launching activity as an
 * activity result. Typing two or more characters in the autocomplete field queues a delayed street
 * search through the handler, and the results are shown in one joined RecyclerView, usually above
 * the user's previously traveled streets. Picking a street that has houses switches the field into
 * house-filter mode. Picking a house, an object, a street without houses, a traveled street, or a
 * map or favorites result fills a return Intent and finishes the activity. Most state is static so
 * that the static click entry points can reach it without a fragment instance, which means
 * onViewCreated must run first to reset and bind it.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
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

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import su.j2e.rvjoiner.JoinableAdapter;
import su.j2e.rvjoiner.JoinableLayout;
import su.j2e.rvjoiner.RvJoiner;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.UserAddressActivity;
import ua.eldeno.client.activities.UserLocationActivity;
import ua.eldeno.client.adapters.EndStreetRecycleAdapter;
import ua.eldeno.client.adapters.HousesEndTripAdapter;
import ua.eldeno.client.adapters.StreetEndTripAdapter;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.City;
import ua.eldeno.client.model.Streets;
import ua.eldeno.client.model.StreetsHouses;
import ua.eldeno.client.model.UserTraveledStreet;
import ua.eldeno.client.utils.Utils;

public class EndTripFragment extends Fragment {

    /**
     * Holds the same getActivity() value as contextMain; both are set in onViewCreated and used by
     * the static click handlers to build adapters and finish with a result.
     */
    private static Activity activity;
    private static AutoCompleteTextView autoCompleteTextViewEndStreet;
    private static CardView cardViewGoogleEndStreets;
    private TextView textViewNonStreet;
    private RelativeLayout relativeLayoutProgress;
    /**
     * Supplies USER_CITY, USER_LANG, USER_ID, USER_PASSWORD and the authorization data to the
     * background loaders.
     */
    private static SharedPreferences optimalTaxiPreferences;
    /**
     * Wraps the hc callback; message 1 on this handler is the pending, delayed street search.
     */
    private Handler handler;
    /**
     * Text the code itself last wrote into the field, such as the "Street, " prefix or the intent
     * prefill. afterTextChanged compares the field against it to tell user edits from programmatic
     * ones, so it must be updated together with every setText made by the code.
     */
    private static String tempStreet = "";
    private ProgressDialog progressDialog;
    private static EndStreetRecycleAdapter streetRecycleAdapter;
    /**
     * Loaded once per view creation and sorted by street type; most list rebuilds append it under
     * the travel header.
     */
    private static List<UserTraveledStreet> userTraveledStreetList;
    private static TabOneOrderFragment tabOneOrderFragment;
    /**
     * Map-dialog coordinates kept as strings, copied unchanged into every return Intent; they are
     * reset to null on each view creation.
     */
    private static String coordinateFromDialogLat;
    private static String coordinateFromDialogLng;
    /**
     * Set to 1 for a street or a house with a number and 2 for an object or a house without one;
     * it is sent as the string extra "street_type".
     */
    private static int streetType;
    private Intent intent;
    private List<City> citiesList;
    private List<Streets> streetsList;
    /**
     * Field text captured right after the intent prefill; the accept menu item finishes without a
     * new result only while the field still equals it.
     */
    private String endTripStreet;
    private static RecyclerView listViewGoogleEndStreets;
    private static Activity contextMain;
    /**
     * End coordinates returned as result_select_house_lat/lng; 0.0 means none were chosen yet.
     */
    private static Double endHouseLat;
    private static Double endHouseLng;
    private StreetEndTripAdapter streetStartTripAdapter;
    private static HousesEndTripAdapter housesStartTripAdapter;
    /**
     * True while the field filters the chosen street's houses locally instead of searching
     * streets; it is cleared when the field becomes empty or is cleared from the menu.
     */
    private static boolean isSearchHouse;
    /**
     * Houses of the chosen street, taken either from the picked Streets item or fetched by place
     * id in getHousesAsyncTask.
     */
    private static List<StreetsHouses> streetsHousesList;
    /**
     * Place id from the launching intent, read by getHousesAsyncTask.
     */
    private String googleStreetId;
    private LinearLayout linearLayoutEndRecycleParent;
    /**
     * Set by getIntent when the prefill includes a house number and a place id. Its true value
     * skips the initial traveled-street load, and the first house-adapter build consumes it by
     * filtering once and resetting it to false.
     */
    private static boolean isHaveStreet;
    /**
     * Read from the launching intent; it decides which of the accept and favorites menu items is
     * hidden.
     */
    private boolean isAdditionalStreet;

    public static EndTripFragment newInstance() {
        return new EndTripFragment();
    }

    public EndTripFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_end_trip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Mint session is started each time the view is created, keyed by the mint_id string
        // resource.
        Mint.initAndStartSession(getActivity(),  getString(R.string.mint_id));

        // These statics outlive any fragment instance, so they are reset here. Otherwise a
        // previous screen's coordinates or house mode would leak into the next return Intent.
        isSearchHouse = false;
        isHaveStreet = false;
        endHouseLat = 0.0;
        endHouseLng = 0.0;
        coordinateFromDialogLat = null;
        coordinateFromDialogLng = null;
        streetType = 1;

        activity = getActivity();
        contextMain = getActivity();
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        // The handler is created on the main thread, so hc runs there, which lets it start the
        // AsyncTask and touch views.
        handler = new Handler(hc);
        // Not cancelable by the user; it is dismissed when UserTraveledStreetAsyncTask finishes.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.search_hint));
        // Every selection path toggles buttonAddAddress on this instance after finishing the
        // activity.
        tabOneOrderFragment = new TabOneOrderFragment();
        autoCompleteTextViewEndStreet = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewEndStreet);
        textViewNonStreet = (TextView) view.findViewById(R.id.textViewNonStreet);
        relativeLayoutProgress = (RelativeLayout) view.findViewById(R.id.relativeLayoutProgress);
        // Must be read before the options menu is built, because onCreateOptionsMenu uses it.
        isAdditionalStreet = getActivity().getIntent().getBooleanExtra("intent_end_trip_is_additional_street", false);
        // Runs after the field is bound because it writes into it, and before the TextWatcher is
        // attached, so the prefilled text does not trigger a search. It also runs before the
        // isHaveStreet check below, because it may set that flag.
        getIntent();

        // The traveled-street load is skipped when the connection check fails, and also when
        // getIntent already started a house fetch by place id.
        if(Utils.checkConnectionOnClickButton(getActivity())) {
            if (!isHaveStreet) {
                Log.d("OptimalTaxi", "FIND ONLY STREET");
                new UserTraveledStreetAsyncTask().execute();
            }
        }

        linearLayoutEndRecycleParent = (LinearLayout) view.findViewById(R.id.linearLayoutEndRecycleParent);
        cardViewGoogleEndStreets = (CardView) view.findViewById(R.id.cardViewGoogleEndStreets);
        listViewGoogleEndStreets = (RecyclerView) view.findViewById(R.id.listViewGoogleEndStreets);
        // Together with requestFocus on the parent layout below, this keeps the suggestion list
        // from taking focus when the screen opens.
        listViewGoogleEndStreets.setFocusable(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        listViewGoogleEndStreets.setLayoutManager(linearLayoutManager2);
        listViewGoogleEndStreets.setItemAnimator(new DefaultItemAnimator());
        linearLayoutEndRecycleParent.requestFocus();
        autoCompleteTextViewEndStreet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("OptimalTaxi", "temp = '" + tempStreet + "', text = '" + autoCompleteTextViewEndStreet.getText().toString() + "'");
                // Street mode: only text that differs from tempStreet counts as a user edit.
                if (!isSearchHouse) {
                    if (!tempStreet.equals(autoCompleteTextViewEndStreet.getText().toString())) {
                        // Two or more characters show the progress view and requeue the search.
                        // Shorter text shows the no-street hint and falls back to the
                        // traveled-street list.
                        if (autoCompleteTextViewEndStreet.getText().toString().length() > 1) {
                            textViewNonStreet.setVisibility(View.GONE);
                            int MESSAGE_UPDATE_UI = 1;
                            relativeLayoutProgress.setVisibility(View.VISIBLE);
                            // Debounce: the street search starts 700 ms after the last edit
                            handler.removeMessages(MESSAGE_UPDATE_UI);
                            handler.sendEmptyMessageDelayed(MESSAGE_UPDATE_UI, 700);
                        } else {
                            textViewNonStreet.setVisibility(View.VISIBLE);
                            relativeLayoutProgress.setVisibility(View.GONE);
                            if (userTraveledStreetList != null && userTraveledStreetList.size() > 0) {
                                Log.wtf("OptimalTaxi", "afterTextChanged, userTraveledStreetList > 0");
                                RvJoiner rvJoiner = new RvJoiner();
                                streetRecycleAdapter = new EndStreetRecycleAdapter(userTraveledStreetList, activity);
                                rvJoiner.add(new JoinableLayout(R.layout.header_travel));
                                rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                                listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());
                                cardViewGoogleEndStreets.setVisibility(View.VISIBLE);
                            } else {
                                cardViewGoogleEndStreets.setVisibility(View.GONE);
                            }
                            // Drops a search queued for longer text, so deleting back to one
                            // character cancels it.
                            handler.removeMessages(1);
                            if (autoCompleteTextViewEndStreet.getText().toString().length() > 1 && housesStartTripAdapter != null && streetsHousesList != null && streetsHousesList.size() > 0) {
                                housesStartTripAdapter.filterSearch(autoCompleteTextViewEndStreet.getText().toString());
                            }
                        }
                    } else {
                        // Text equal to tempStreet (for example, just written by the code) starts
                        // no new search; only the house list is filtered.
                        if (autoCompleteTextViewEndStreet.getText().toString().length() > 1 && housesStartTripAdapter != null && streetsHousesList != null && streetsHousesList.size() > 0) {
                            housesStartTripAdapter.filterSearch(autoCompleteTextViewEndStreet.getText().toString());
                        }
                    }
                } else {
                    // House mode: emptying the field returns to street mode, so the next edit
                    // searches streets again. Any other text, including the "Street, " prefix plus
                    // typed characters such as "Street, 1", is passed to the house filter.
                    if (autoCompleteTextViewEndStreet.getText().toString().length() == 0) {
                        tempStreet = "";
                        isSearchHouse = false;
                    } else {
                        if (autoCompleteTextViewEndStreet.getText().toString().length() > 1 && housesStartTripAdapter != null && streetsHousesList != null && streetsHousesList.size() > 0) {
                            housesStartTripAdapter.filterSearch(autoCompleteTextViewEndStreet.getText().toString());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is UserLocationActivity from startUserLocationActivity. Its result carries
        // either a full address with a "street" extra or only coordinates.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Full-address result: the selected values are stored in the statics and forwarded
                // under the same keys this screen uses for its other selections, with street_type
                // as a string.
                if (data.getStringExtra("street") != null) {
                    String street = data.getStringExtra("street");
                    String buildNumber = data.getStringExtra("buildingNumber");
                    endHouseLat = data.getDoubleExtra("result_select_house_lat", 0);
                    endHouseLng = data.getDoubleExtra("result_select_house_lng", 0);
                    coordinateFromDialogLat = data.getStringExtra("coordinates_lat_dialog");
                    coordinateFromDialogLng = data.getStringExtra("coordinates_lng_dialog");
                    streetType = data.getIntExtra("street_type", 1);
                    // Cleared on every address selection; only the within-city dialog sets it to
                    // true.
                    Constants.IS_FOR_CITY = false;
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("on_city", false);
                    returnIntent.putExtra("street", street);
                    returnIntent.putExtra("buildingNumber", buildNumber);
                    returnIntent.putExtra("street_type", "" + streetType);
                    returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
                    returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
                    returnIntent.putExtra("result_select_house_lat", endHouseLat);
                    returnIntent.putExtra("result_select_house_lng", endHouseLng);
                    returnIntent.putExtra("result_end_google_id", "");
                    // setResult must come before finish so that the caller receives this Intent.
                    contextMain.setResult(Activity.RESULT_OK, returnIntent);
                    contextMain.finish();
                    tabOneOrderFragment.buttonAddAddress.setVisibility(View.VISIBLE);
                } else if (data.getStringExtra("coordinates_lat_dialog") != null && data.getStringExtra("coordinates_lng_dialog") != null) {
                    Constants.IS_FOR_CITY = false;
                    coordinateFromDialogLat = data.getStringExtra("coordinates_lat_dialog");
                    coordinateFromDialogLng = data.getStringExtra("coordinates_lng_dialog");
                    String streetName = data.getStringExtra("street_name_google");
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
                    returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
                    returnIntent.putExtra("street_name_google", streetName);
                    returnIntent.putExtra("result_end_google_id", "");
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();
                }
            }
        }
        // Request 1234 is UserAddressActivity opened from the favorites menu item. Its
        // start_trip_* and intent_start_house_* extras are remapped onto the keys this screen
        // returns.
        if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("street", data.getStringExtra("start_trip_address"));
                returnIntent.putExtra("buildingNumber", data.getStringExtra("start_trip_builder"));
                returnIntent.putExtra("result_select_house_lat", data.getDoubleExtra("intent_start_house_lat", 0));
                returnIntent.putExtra("result_select_house_lng", data.getDoubleExtra("intent_start_house_lng", 0));
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.from_menu, menu);
        // Exactly one of the two items is hidden: accept for an additional street, favorites
        // otherwise.
        if (isAdditionalStreet) {
            MenuItem item = menu.findItem(R.id.acceptEndStreet);
            item.setVisible(false);
        } else {
            MenuItem item = menu.findItem(R.id.favoriteList);
            item.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retval = true;
        switch (item.getItemId()) {
            case R.id.favoriteList:
                Intent intent = new Intent(getActivity(), UserAddressActivity.class);
                intent.putExtra("intent_trip", "1");
                startActivityForResult(intent, 1234);
                break;
            // Loads the city list first, so the map can be centered on the user's saved city.
            case R.id.locationEndOnMap:
                new getCityLocationAsyncTask().execute();
                break;
            // Returns to an empty street-mode state and shows only traveled streets. Resetting
            // tempStreet to "" before clearing the text makes the watcher see unchanged text, so
            // it starts no search.
            case R.id.clearAllEndField:
                textViewNonStreet.setVisibility(View.VISIBLE);
                relativeLayoutProgress.setVisibility(View.GONE);
                tempStreet = "";
                isSearchHouse = false;
                autoCompleteTextViewEndStreet.setText(null);
                // The lists are cleared in place, so any adapter still holding them sees them
                // empty.
                if (streetsList != null)
                    streetsList.clear();
                if (streetsHousesList != null)
                    streetsHousesList.clear();

                if (userTraveledStreetList != null && userTraveledStreetList.size() > 0) {
                    Log.wtf("OptimalTaxi", "onOptionsItemSelected, userTraveledStreetList > 0");
                    RvJoiner rvJoiner = new RvJoiner();
                    streetRecycleAdapter = new EndStreetRecycleAdapter(userTraveledStreetList, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_travel));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                    listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());
                    cardViewGoogleEndStreets.setVisibility(View.VISIBLE);
                } else {
                    cardViewGoogleEndStreets.setVisibility(View.GONE);
                }
                // Cancels a search queued by earlier typing, so it cannot refill the list after
                // the clear.
                handler.removeMessages(1);
                break;
            case R.id.acceptEndStreet:
                // Finishes without setting a new result only when the field still holds the
                // non-empty, non-"null" prefill. For example, a prefill of "Main, 5" left
                // untouched finishes directly, while any edit opens the within-city dialog.
                if (endTripStreet == null || endTripStreet.equals("") || endTripStreet.equals("null") || !endTripStreet.equals(autoCompleteTextViewEndStreet.getText().toString())) {
                    alertOnCityDialog();
                } else {
                    activity.finish();
                }
                break;
            default:
                // Items not handled here go to the default handling.
                retval = super.onOptionsItemSelected(item);
                break;
        }
        return retval;
    }

    /**
     * Runs when the debounce delay expires. The length is checked again because the text may have
     * shrunk since the message was queued. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    Handler.Callback hc = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 1 && autoCompleteTextViewEndStreet.getText().toString().length() > 1) {
                new getStreetsAsyncTask().execute();
            }
            return false;
        }
    };

    /**
     * The result comes back to onActivityResult with request code 1.
     */
    private void startUserLocationActivity(double lon, double lat) {
        intent = new Intent(getActivity(), UserLocationActivity.class);
        intent.putExtra("intent_longitude_user_city", lon);
        intent.putExtra("intent_latitude_user_city", lat);
        startActivityForResult(intent, 1);
    }

    /**
     * The OK button returns on_city=true instead of an address, sets IS_FOR_CITY and hides
     * buttonAddAddress. Cancel only closes the dialog.
     */
    public void alertOnCityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.message_dialog_no_address_title))
                .setMessage(activity.getResources().getString(R.string.on_city_dialog_text, activity.getResources().getString(R.string.end_trip_chech_box_city)))
                .setPositiveButton(activity.getResources().getString(R.string.user_addresses_dialog_button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // As in the clear action, tempStreet is reset before setText(null) so the
                        // watcher stays silent.
                        tempStreet = "";
                        isSearchHouse = false;
                        if (streetsList != null) {
                            streetsList.clear();
                        }
                        autoCompleteTextViewEndStreet.setText(null);
                        cardViewGoogleEndStreets.setVisibility(View.GONE);
                        Constants.IS_FOR_CITY = true;
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("on_city", true);
                        returnIntent.putExtra("result_end_google_id", "");
                        contextMain.setResult(Activity.RESULT_OK, returnIntent);
                        contextMain.finish();
                        tabOneOrderFragment.buttonAddAddress.setVisibility(View.GONE);
                        dialog.cancel();

                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.user_addresses_dialog_button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Returns a traveled street. Only the name and house number come from the item; streetType,
     * the coordinates and the dialog values are the current statics.
     */
    public static void StreetClickable(UserTraveledStreet geoStreetItem) {
        Constants.IS_FOR_CITY = false;
        Intent returnIntent = new Intent();
        returnIntent.putExtra("on_city", false);
        returnIntent.putExtra("street", geoStreetItem.getStreetName());
        // Every literal "null" substring is removed, so a house number stored as "null" becomes
        // "".
        returnIntent.putExtra("buildingNumber", geoStreetItem.getHouseNumber().replaceAll("null", ""));
        returnIntent.putExtra("street_type", "" + streetType);
        returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
        returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
        returnIntent.putExtra("result_select_house_lat", endHouseLat);
        returnIntent.putExtra("result_select_house_lng", endHouseLng);
        returnIntent.putExtra("result_end_google_id", "");

        contextMain.setResult(Activity.RESULT_OK, returnIntent);
        contextMain.finish();
        tabOneOrderFragment.buttonAddAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on getTypeStreet: 1 is a street; 2 is an object; 3 acts as a street when
     * getTypeGoogleStreet is "1" and as an object otherwise. Any other type does nothing.
     */
    public static void StartStreetClickable(Streets streetItem) {

        // A street that carries houses switches to house mode. A street without houses is returned
        // at once with streetType 1, an empty building number and its place id.
        if (streetItem.getTypeStreet() == 1) {
            isSearchHouse = true;
            // Clears the previous list object in place before the reference is replaced.
            if (streetsHousesList != null)
                streetsHousesList.clear();
            if (streetItem.getStreetsHousesList() != null && streetItem.getStreetsHousesList().size() > 0) {
                streetsHousesList = streetItem.getStreetsHousesList();
                // The adapter is assigned before setText, because setText fires the watcher, which
                // in house mode filters housesStartTripAdapter with the field text.
                housesStartTripAdapter = new HousesEndTripAdapter(streetsHousesList, activity);
                // tempStreet and the field get the same "Street, " text, so clearing back to it is
                // recognised as programmatic.
                tempStreet = Utils.getStreetName(activity, streetsHousesList.get(0).getStreetNameTitle()) + ", ";
                autoCompleteTextViewEndStreet.setText(Utils.getStreetName(activity, streetsHousesList.get(0).getStreetNameTitle()) + ", ");
                autoCompleteTextViewEndStreet.setSelection(autoCompleteTextViewEndStreet.getText().length());

                Log.wtf("OptimalTaxi", "StartStreetClickable, streetType = 1");
                // The list shows the houses under the street header, followed by traveled streets
                // when there are any.
                RvJoiner rvJoiner = new RvJoiner();
                rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));
                if (userTraveledStreetList != null && userTraveledStreetList.size() > 0) {
                    streetRecycleAdapter = new EndStreetRecycleAdapter(userTraveledStreetList, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_travel));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                }
                listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());

                // The first house build after an intent prefill consumes isHaveStreet and filters
                // once by the prefilled text.
                if (isHaveStreet) {
                    isHaveStreet = false;
                    housesStartTripAdapter.filterSearch(autoCompleteTextViewEndStreet.getText().toString());
                }

                if (autoCompleteTextViewEndStreet.getText().toString().length() > 1 && housesStartTripAdapter != null && streetsHousesList != null && streetsHousesList.size() > 0) {
                    housesStartTripAdapter.filterSearch(autoCompleteTextViewEndStreet.getText().toString());
                }
                cardViewGoogleEndStreets.setVisibility(View.VISIBLE);
            } else {
                streetType = 1;
                endHouseLat = streetItem.getLatStreet();
                endHouseLng = streetItem.getLngStreet();
                Constants.IS_FOR_CITY = false;
                Intent returnIntent = new Intent();
                returnIntent.putExtra("on_city", false);
                returnIntent.putExtra("street", streetItem.getNameStreet());
                returnIntent.putExtra("buildingNumber", "");
                returnIntent.putExtra("street_type", "" + streetType);
                returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
                returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
                returnIntent.putExtra("result_select_house_lat", endHouseLat);
                returnIntent.putExtra("result_select_house_lng", endHouseLng);
                returnIntent.putExtra("result_end_google_id", streetItem.getPlaceIdStreet());
                contextMain.setResult(Activity.RESULT_OK, returnIntent);
                contextMain.finish();
                tabOneOrderFragment.buttonAddAddress.setVisibility(View.VISIBLE);
            }
        }

        if (streetItem.getTypeStreet() == 2) {
            ObjectStartClickable(streetItem);
        }

        // Type 3 repeats the type-1 house-mode or direct-return path, gated on
        // getTypeGoogleStreet.
        if (streetItem.getTypeStreet() == 3) {
            if (streetItem.getTypeGoogleStreet().equals("1")) {
                isSearchHouse = true;
                if (streetItem.getStreetsHousesList() != null && streetItem.getStreetsHousesList().size() > 0) {
                    streetsHousesList = streetItem.getStreetsHousesList();
                    housesStartTripAdapter = new HousesEndTripAdapter(streetsHousesList, activity);
                    tempStreet = Utils.getStreetName(activity, streetsHousesList.get(0).getStreetNameTitle()) + ", ";
                    autoCompleteTextViewEndStreet.setText(Utils.getStreetName(activity, streetsHousesList.get(0).getStreetNameTitle()) + ", ");
                    autoCompleteTextViewEndStreet.setSelection(autoCompleteTextViewEndStreet.getText().length());
                    Log.wtf("OptimalTaxi", "StartStreetClickable, streetType = 3");
                    RvJoiner rvJoiner = new RvJoiner();
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                    rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));
                    if (userTraveledStreetList != null && userTraveledStreetList.size() > 0) {
                        streetRecycleAdapter = new EndStreetRecycleAdapter(userTraveledStreetList, activity);
                        rvJoiner.add(new JoinableLayout(R.layout.header_travel));
                        rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                    }
                    listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());

                    if (isHaveStreet) {
                        isHaveStreet = false;
                        housesStartTripAdapter.filterSearch(autoCompleteTextViewEndStreet.getText().toString());
                    }

                    if (autoCompleteTextViewEndStreet.getText().toString().length() > 1 && housesStartTripAdapter != null && streetsHousesList != null && streetsHousesList.size() > 0) {
                        housesStartTripAdapter.filterSearch(autoCompleteTextViewEndStreet.getText().toString());
                    }

                    cardViewGoogleEndStreets.setVisibility(View.VISIBLE);
                } else {
                    streetType = 1;
                    endHouseLat = streetItem.getLatStreet();
                    endHouseLng = streetItem.getLngStreet();
                    Constants.IS_FOR_CITY = false;
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("on_city", false);
                    returnIntent.putExtra("street", streetItem.getNameStreet());
                    returnIntent.putExtra("buildingNumber", "");
                    returnIntent.putExtra("street_type", "" + streetType);
                    returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
                    returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
                    returnIntent.putExtra("result_select_house_lat", endHouseLat);
                    returnIntent.putExtra("result_select_house_lng", endHouseLng);
                    returnIntent.putExtra("result_end_google_id", streetItem.getPlaceIdStreet());
                    contextMain.setResult(Activity.RESULT_OK, returnIntent);
                    contextMain.finish();
                    tabOneOrderFragment.buttonAddAddress.setVisibility(View.VISIBLE);
                }

            } else {
                ObjectStartClickable(streetItem);

            }
        }
    }

    /**
     * Objects are returned with streetType 2, an empty building number and an empty place id,
     * using the item's own coordinates.
     */
    private static void ObjectStartClickable(Streets streetItem) {
        streetType = 2;
        endHouseLat = streetItem.getLatStreet();
        endHouseLng = streetItem.getLngStreet();
        Constants.IS_FOR_CITY = false;
        Intent returnIntent = new Intent();
        returnIntent.putExtra("on_city", false);
        returnIntent.putExtra("street", streetItem.getNameStreet());
        returnIntent.putExtra("buildingNumber", "");
        returnIntent.putExtra("street_type", "" + streetType);
        returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
        returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
        returnIntent.putExtra("result_select_house_lat", endHouseLat);
        returnIntent.putExtra("result_select_house_lng", endHouseLng);
        returnIntent.putExtra("result_end_google_id", "");
        contextMain.setResult(Activity.RESULT_OK, returnIntent);
        contextMain.finish();
        tabOneOrderFragment.buttonAddAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a picked house. A real number such as "5" gives streetType 1; a null, empty or
     * "null" number gives 2 and an empty building number.
     */
    public static void HouseStartClickable(StreetsHouses geoStreetItem) {
        if (geoStreetItem.getHouseNumber() != null && !geoStreetItem.getHouseNumber().equals("") && !geoStreetItem.getHouseNumber().equals("null"))
            streetType = 1;

        else
            streetType = 2;

        endHouseLat = geoStreetItem.getHouseLat();
        endHouseLng = geoStreetItem.getHouseLng();
        Constants.IS_FOR_CITY = false;
        Intent returnIntent = new Intent();
        returnIntent.putExtra("on_city", false);
        returnIntent.putExtra("street", geoStreetItem.getStreetNameTitle());
        // A null number becomes "", and any "null" substring is stripped, as in StreetClickable.
        returnIntent.putExtra("buildingNumber", geoStreetItem.getHouseNumber() == null ? "" : geoStreetItem.getHouseNumber().replaceAll("null", ""));
        returnIntent.putExtra("street_type", "" + streetType);
        returnIntent.putExtra("coordinates_lat_dialog", coordinateFromDialogLat);
        returnIntent.putExtra("coordinates_lng_dialog", coordinateFromDialogLng);
        returnIntent.putExtra("result_select_house_lat", endHouseLat);
        returnIntent.putExtra("result_select_house_lng", endHouseLng);
        // Unlike traveled streets and objects, the house's place id is returned as
        // result_end_google_id.
        returnIntent.putExtra("result_end_google_id", geoStreetItem.getPlaceId());

        contextMain.setResult(Activity.RESULT_OK, returnIntent);
        contextMain.finish();
        tabOneOrderFragment.buttonAddAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Prefills the field from the launching activity's extras. An empty string or the text "null"
     * is treated the same as a missing extra. Only the launching intent is read here, not any
     * result.
     */
    private void getIntent() {

        if (getActivity().getIntent().getStringExtra("end_trip_street_name") != null &&
                !getActivity().getIntent().getStringExtra("end_trip_street_name").equals("") &&
                !getActivity().getIntent().getStringExtra("end_trip_street_name").equals("null")) {

            isSearchHouse = false;

            if (getActivity().getIntent().getStringExtra("end_trip_house_number") != null &&
                    !getActivity().getIntent().getStringExtra("end_trip_house_number").equals("") &&
                    !getActivity().getIntent().getStringExtra("end_trip_house_number").equals("null")) {
                // With a house number the text becomes "Street, N"; for example, "Main" and "5"
                // give "Main, 5".
                tempStreet = getActivity().getIntent().getStringExtra("end_trip_street_name") + ", " + getActivity().getIntent().getStringExtra("end_trip_house_number");
                autoCompleteTextViewEndStreet.setText(getActivity().getIntent().getStringExtra("end_trip_street_name") + ", " + getActivity().getIntent().getStringExtra("end_trip_house_number"));

                // A place id as well turns on house mode and fetches that street's houses.
                // isHaveStreet makes the first house list filter by this prefilled text.
                if (getActivity().getIntent().getStringExtra("end_trip_google_id") != null &&
                        !getActivity().getIntent().getStringExtra("end_trip_google_id").equals("") &&
                        !getActivity().getIntent().getStringExtra("end_trip_google_id").equals("null")) {

                    googleStreetId = getActivity().getIntent().getStringExtra("end_trip_google_id");
                    isSearchHouse = true;
                    isHaveStreet = true;
                    new getHousesAsyncTask().execute();
                }
            } else {
                // Without a house number only the street name is shown, followed by a trailing
                // space.
                tempStreet = getActivity().getIntent().getStringExtra("end_trip_street_name") + " ";
                autoCompleteTextViewEndStreet.setText(getActivity().getIntent().getStringExtra("end_trip_street_name") + " ");
            }
            // Captured after setText, so the accept item compares against exactly the prefilled
            // text.
            endTripStreet = autoCompleteTextViewEndStreet.getText().toString();
            autoCompleteTextViewEndStreet.setSelection(autoCompleteTextViewEndStreet.getText().length());

            // Only "1" and "2" change streetType; any other value keeps the 1 set in
            // onViewCreated.
            if (getActivity().getIntent().getStringExtra("end_trip_type") != null &&
                    !getActivity().getIntent().getStringExtra("end_trip_type").equals("") &&
                    !getActivity().getIntent().getStringExtra("end_trip_type").equals("null")) {

                if (getActivity().getIntent().getStringExtra("end_trip_type").equals("1"))
                    streetType = 1;
                if (getActivity().getIntent().getStringExtra("end_trip_type").equals("2"))
                    streetType = 2;
            }
            // Missing coordinate extras default to 0, the same as the values reset in
            // onViewCreated.
            endHouseLat = getActivity().getIntent().getDoubleExtra("intent_start_house_lat", 0);
            endHouseLng = getActivity().getIntent().getDoubleExtra("intent_start_house_lng", 0);
        }
    }

    /**
     * Loads the city list in the background, finds the entry whose id equals the saved USER_CITY,
     * and opens the map centered on it. A null or empty list opens nothing.
     */
    private class getCityLocationAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Both default to 0, so when no city matches, the check below sends 0.0, 0.0.
         */
        private double longitude;
        private double latitude;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("OptimalTaxi", "search city from list");
        }

        @Override
        protected Void doInBackground(Void... params) {
            citiesList = JsonClient.getCities("", activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (citiesList != null && citiesList.size() > 0) {
                String cityIdFromPrefs = optimalTaxiPreferences.getString(Constants.USER_CITY, "");
                Log.d("OptimalTaxi", "cityIdFromPrefs = " + cityIdFromPrefs);
                for (City city : citiesList) {
                    Log.d("OptimalTaxi", "city = " + city.getIdCity() + ", Longitude = " + city.getLongitudeCity() + ", Latitude = " + city.getLatitudeCity());
                    if (city.getIdCity().equals(cityIdFromPrefs)) {
                        longitude = city.getLongitudeCity();
                        latitude = city.getLatitudeCity();
                        break;
                    }
                }

                // Both coordinates must be non-zero; a city with either value at 0 also opens the
                // map at 0.0, 0.0.
                if (longitude != 0 && latitude != 0)
                    startUserLocationActivity(longitude, latitude);
                else {
                    startUserLocationActivity(0.0, 0.0);
                }
            }
        }
    }

    /**
     * Fetches the houses of the street identified by googleStreetId. It is started only from
     * getIntent when a place id was passed in.
     */
    private class getHousesAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the previous list in place before doInBackground replaces the reference.
            if (streetsHousesList != null)
                streetsHousesList.clear();
        }

        @Override
        protected Void doInBackground(Void... params) {
            streetsHousesList = JsonClient.getHousesFromPlaceId(googleStreetId, optimalTaxiPreferences.getString("authorization_data_prefs", ""), optimalTaxiPreferences.getString(Constants.USER_CITY, ""), Utils.cityLocale(activity), activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // There are three outcomes: houses, then traveled streets, are shown; with no houses,
            // only traveled streets are shown under the street-item header; with neither, the card
            // is hidden.
            if (streetsHousesList != null && streetsHousesList.size() > 0) {
                housesStartTripAdapter = new HousesEndTripAdapter(streetsHousesList, activity);
                autoCompleteTextViewEndStreet.setSelection(autoCompleteTextViewEndStreet.getText().length());
                RvJoiner rvJoiner = new RvJoiner();
                rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));

                if (userTraveledStreetList != null && userTraveledStreetList.size() > 0) {
                    streetRecycleAdapter = new EndStreetRecycleAdapter(userTraveledStreetList, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_travel));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                }
                listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());

                // Consumes the intent flag. Because the prefilled text is also longer than one
                // character, the filter below runs a second time with the same text.
                if (isHaveStreet) {
                    isHaveStreet = false;
                    housesStartTripAdapter.filterSearch(autoCompleteTextViewEndStreet.getText().toString());
                }

                if (autoCompleteTextViewEndStreet.getText().toString().length() > 1 && housesStartTripAdapter != null && streetsHousesList != null && streetsHousesList.size() > 0) {
                    Log.d("OptimalTaxi", "House size = " + streetsHousesList.size());
                    housesStartTripAdapter.filterSearch(autoCompleteTextViewEndStreet.getText().toString());
                }

                cardViewGoogleEndStreets.setVisibility(View.VISIBLE);
            } else if (userTraveledStreetList != null && userTraveledStreetList.size() > 0) {
                streetRecycleAdapter = new EndStreetRecycleAdapter(userTraveledStreetList, activity);
                RvJoiner rvJoiner = new RvJoiner();
                rvJoiner.add(new JoinableLayout(R.layout.header_street_item));
                rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());
                cardViewGoogleEndStreets.setVisibility(View.VISIBLE);
            } else {
                cardViewGoogleEndStreets.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the debounced street search for the field's text. USER_LANG and USER_CITY fall back to
     * "1" when unset.
     */
    private class getStreetsAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the previous result list in place before the background call replaces it.
            if (streetsList != null)
                streetsList.clear();
        }

        @Override
        protected Void doInBackground(Void... params) {
            streetsList = JsonClient.getAddressStreet(autoCompleteTextViewEndStreet.getText().toString(), optimalTaxiPreferences.getString(Constants.USER_LANG, "1"), optimalTaxiPreferences.getString(Constants.USER_CITY, "1"), Utils.cityLocale(activity), activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Results are shown under the street header with traveled streets after them. With no
            // results, the hint is shown, and only traveled streets are listed if there are any;
            // otherwise the list and card keep their previous state.
            if (streetsList != null && streetsList.size() > 0) {
                textViewNonStreet.setVisibility(View.GONE);
                relativeLayoutProgress.setVisibility(View.GONE);
                streetStartTripAdapter = new StreetEndTripAdapter(streetsList, activity);
                Log.wtf("OptimalTaxi", "getStreetsAsyncTask, streetsList > 0");
                RvJoiner rvJoiner = new RvJoiner();
                rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                rvJoiner.add(new JoinableAdapter(streetStartTripAdapter));

                if (userTraveledStreetList != null && userTraveledStreetList.size() > 0) {
                    streetRecycleAdapter = new EndStreetRecycleAdapter(userTraveledStreetList, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_travel));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                }

                listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());
                cardViewGoogleEndStreets.setVisibility(View.VISIBLE);
            } else {
                textViewNonStreet.setVisibility(View.VISIBLE);
                relativeLayoutProgress.setVisibility(View.GONE);
                if (userTraveledStreetList != null && userTraveledStreetList.size() > 0) {
                    streetRecycleAdapter = new EndStreetRecycleAdapter(userTraveledStreetList, activity);
                    Log.wtf("OptimalTaxi", "getStreetsAsyncTask, streetsList < 0, userTraveledStreetList > 0");
                    RvJoiner rvJoiner = new RvJoiner();
                    rvJoiner.add(new JoinableLayout(R.layout.header_travel));
                    rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                    listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());
                }
            }

        }
    }

    /**
     * Loads the user's traveled streets with the saved user id and password, and sorts them by
     * FishNameComparator.
     */
    private class UserTraveledStreetAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                userTraveledStreetList = JsonClient.getUserTraveledStreet(optimalTaxiPreferences.getString(Constants.USER_ID, ""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));
                Collections.sort(userTraveledStreetList, new FishNameComparator());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The list is built in this order: street results, then houses, each under the street
            // header, then traveled streets under the travel header.
            if (userTraveledStreetList != null && userTraveledStreetList.size() > 0) {
                streetRecycleAdapter = new EndStreetRecycleAdapter(userTraveledStreetList, activity);
                Log.wtf("OptimalTaxi", "UserTraveledStreetAsyncTask, userTraveledStreetList > 0");
                RvJoiner rvJoiner = new RvJoiner();

                if (streetsList != null && streetsList.size() > 0) {
                    streetStartTripAdapter = new StreetEndTripAdapter(streetsList, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                    rvJoiner.add(new JoinableAdapter(streetStartTripAdapter));
                }

                if (streetsHousesList != null && streetsHousesList.size() > 0) {
                    housesStartTripAdapter = new HousesEndTripAdapter(streetsHousesList, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                    rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));
                }

                rvJoiner.add(new JoinableLayout(R.layout.header_travel));
                rvJoiner.add(new JoinableAdapter(streetRecycleAdapter));
                listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());

                cardViewGoogleEndStreets.setVisibility(View.VISIBLE);
                // The dialog is dismissed in both branches, once the load has finished.
                progressDialog.dismiss();
            } else {

                // Without traveled streets, street results win over houses, and the card is hidden
                // when both are empty.
                if (streetsList != null && streetsList.size() > 0) {
                    RvJoiner rvJoiner = new RvJoiner();
                    Log.wtf("OptimalTaxi", "UserTraveledStreetAsyncTask, userTraveledStreetList < 0, streetsList > 0");
                    streetStartTripAdapter = new StreetEndTripAdapter(streetsList, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                    rvJoiner.add(new JoinableAdapter(streetStartTripAdapter));
                    listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());
                    cardViewGoogleEndStreets.setVisibility(View.VISIBLE);
                } else if (streetsHousesList != null && streetsHousesList.size() > 0) {
                    Log.wtf("OptimalTaxi", "UserTraveledStreetAsyncTask, userTraveledStreetList < 0, streetsHousesList > 0");
                    RvJoiner rvJoiner = new RvJoiner();
                    housesStartTripAdapter = new HousesEndTripAdapter(streetsHousesList, activity);
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                    rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));
                    listViewGoogleEndStreets.setAdapter(rvJoiner.getAdapter());
                    cardViewGoogleEndStreets.setVisibility(View.VISIBLE);
                } else {
                    cardViewGoogleEndStreets.setVisibility(View.GONE);
                }
                progressDialog.dismiss();
            }

            // This filter requires more than two characters, while the other filter calls require
            // more than one.
            if (autoCompleteTextViewEndStreet.getText().toString().length() > 2 && housesStartTripAdapter != null && streetsHousesList != null && streetsHousesList.size() > 0) {
                housesStartTripAdapter.filterSearch(autoCompleteTextViewEndStreet.getText().toString());
            }
        }
    }

    /**
     * Orders traveled streets ascending by getStreetType's compareTo. Collections.sort is stable,
     * so streets with equal types keep the order in which they were fetched.
     */
    private class FishNameComparator implements Comparator<UserTraveledStreet> {
        @Override
        public int compare(UserTraveledStreet left, UserTraveledStreet right) {
            return left.getStreetType().compareTo(right.getStreetType());
        }
    }

}
