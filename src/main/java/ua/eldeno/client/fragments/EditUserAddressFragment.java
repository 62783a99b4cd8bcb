/*
 * Lets the user add or edit one saved address. Text typed into the street box is sent to the
 * server for lookup after a 700 ms pause, and the streets, houses or objects that come back are
 * shown in a joined list. A pick from that list, a pick from the map screen, or the extras of the
 * launching intent fill selectedAddressToSave and the coordinates. StartStreetClickable and
 * HouseStartClickable are public and static, so they work on static fields that are shared across
 * instances. tempStreet and isSearchHouse decide whether a text change starts a lookup, filters
 * the house list or is ignored. The accept menu item checks the pick and then sends an add or edit
 * request in an AsyncTask, and the activity closes when the request succeeds.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.Fragment;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.splunk.mint.Mint;

import java.util.List;

import su.j2e.rvjoiner.JoinableAdapter;
import su.j2e.rvjoiner.JoinableLayout;
import su.j2e.rvjoiner.RvJoiner;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.UserLocationActivity;
import ua.eldeno.client.adapters.HousesFavoriteTripAdapter;
import ua.eldeno.client.adapters.StreetFavoriteTripAdapter;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.FavoriteAddress;
import ua.eldeno.client.model.Streets;
import ua.eldeno.client.model.StreetsHouses;
import ua.eldeno.client.utils.Utils;

public class EditUserAddressFragment extends Fragment {
    /**
     * When true, accept sends the edit request, and when false it sends the add request.
     * onViewCreated sets it to false when the intent carries EDIT_USER_ADDRESS_TITLE.
     */
    private boolean addOrEditStatus = true;
    private LinearLayout linearLayoutFavRecycleParent;
    private static CardView cardViewFavGoogleStreets;
    /**
     * Holds the houses of the street last picked. The text watcher and StartStreetClickable filter
     * the house adapter only while this list is non-empty.
     */
    private static List<StreetsHouses> streetsHousesList;
    private static SharedPreferences optimalTaxiPreferences;
    private static RecyclerView listViewFavGoogleStreets;
    private static HousesFavoriteTripAdapter housesStartTripAdapter;
    private StreetFavoriteTripAdapter streetStartTripAdapter;
    private static AutoCompleteTextView autoCompleteTextViewFavStreet;
    private EditText floatingEditTextHouse;
    private EditText floatingEditTextNote;
    /**
     * The type sent with the address: 1 when a house number was picked, 2 for a street without a
     * number or for an object. It defaults to 1 for intent and map results.
     */
    private static int streetType;
    /**
     * The latitude and longitude sent with the request. Accept refuses 0.0, so a zero value means
     * no location has been chosen yet.
     */
    private static Double houseLatitude;
    private static Double houseLongitude;
    private Context context;
    private Intent intent;
    private List<Streets> streetsList;
    /**
     * The address being built. Null means nothing is picked, and accept then shows the not-added
     * toast. Each pick replaces it with a new object instead of changing the old one.
     */
    private static ua.eldeno.client.model.FavoriteAddress selectedAddressToSave;
    /**
     * Debounces street lookups. The text watcher removes any pending message 1 before posting a
     * new one, so only the last pause in typing starts a lookup.
     */
    private Handler handler;
    /**
     * The raw server replies, read in onPostExecute. The edit reply counts as success when it is
     * "3", and the add reply when it is "1".
     */
    private String editStatus;
    private String addStatus;
    /**
     * Both values are set only from the intent and only the edit request sends them. They stay
     * null when the intent has no usable "id".
     */
    private String addressId;
    private String favCityId;
    private static Activity activity;
    /**
     * True while the list shows the houses of a picked street. Typing then filters that list
     * instead of starting a street lookup.
     */
    private static boolean isSearchHouse = false;
    /**
     * The text last written into the street box by code. While the box equals it, street mode
     * starts no lookup, so a setText after a pick does not start a search of its own.
     */
    private static String tempStreet = "";

    public EditUserAddressFragment() {
    }

    public static EditUserAddressFragment newInstance() {
        EditUserAddressFragment fragment = new EditUserAddressFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This call is required, or onCreateOptionsMenu and onOptionsItemSelected are never called
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_user_address, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a Mint crash-reporting session with the app's mint_id string.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        // The static fields outlive this fragment, so the coordinates and the pick are reset here.
        // 0.0 keeps save refused until a location comes from the intent, the map or the list.
        houseLatitude = 0.0;
        houseLongitude = 0.0;
        selectedAddressToSave = null;
        isSearchHouse = false;
        tempStreet = "";
        // hc is a field initializer, so it is already set when the fragment is constructed, before
        // this line runs.
        handler = new Handler(hc);
        context = getActivity();
        activity = getActivity();
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        autoCompleteTextViewFavStreet = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewFavStreet);
        floatingEditTextHouse = (EditText) view.findViewById(R.id.floatingEditTextHouse);
        floatingEditTextNote = (EditText) view.findViewById(R.id.floatingEditTextNote);

        // A title extra switches accept to the add request. Without a title, the edit request
        // stays selected.
        if(getActivity().getIntent().getExtras().getString(Constants.EDIT_USER_ADDRESS_TITLE) != null){
            addOrEditStatus = false;
        }

        // Prefills the form only when an "id" other than the text "null" is passed. Every extra
        // below is skipped when it is absent or is the literal "null".
        if(getActivity().getIntent().getExtras().getString("id") != null &&
                !getActivity().getIntent().getExtras().getString("id").equals("null")) {
            addressId = getActivity().getIntent().getExtras().getString("id");

            selectedAddressToSave = new ua.eldeno.client.model.FavoriteAddress();

            if (getActivity().getIntent().getExtras().getString("name") != null &&
                    !getActivity().getIntent().getExtras().getString("name").equals("null")) {
                floatingEditTextHouse.setText(getActivity().getIntent().getExtras().getString("name"));
            }
            if (getActivity().getIntent().getExtras().getString("street") != null &&
                    !getActivity().getIntent().getExtras().getString("street").equals("null")) {
                selectedAddressToSave.setFavAddressStreet(getActivity().getIntent().getStringExtra("street"));
                isSearchHouse = false;
                // With a house number the box reads "street house", for example "Main 5". Without
                // one it reads "Main " with a trailing space. tempStreet gets the same text, so
                // the watcher starts no lookup for it.
                if (getActivity().getIntent().getExtras().getString("house") != null
                        && !getActivity().getIntent().getExtras().getString("house").equals("")
                        && !getActivity().getIntent().getExtras().getString("house").equals("null")) {
                    selectedAddressToSave.setFavAddressHouse(getActivity().getIntent().getExtras().getString("house").replaceAll("null", ""));
                    tempStreet = getActivity().getIntent().getStringExtra("street") + " " + getActivity().getIntent().getExtras().getString("house");
                    autoCompleteTextViewFavStreet.setText(getActivity().getIntent().getStringExtra("street") + " " + getActivity().getIntent().getExtras().getString("house"));
                } else {
                    tempStreet = getActivity().getIntent().getStringExtra("street") + " ";
                    autoCompleteTextViewFavStreet.setText(getActivity().getIntent().getStringExtra("street") + " ");
                }
                // Moves the cursor to the end of the prefilled text.
                autoCompleteTextViewFavStreet.setSelection(autoCompleteTextViewFavStreet.getText().length());
            }
            if (getActivity().getIntent().getExtras().getString("note") != null &&
                    !getActivity().getIntent().getExtras().getString("note").equals("null")) {
                floatingEditTextNote.setText(getActivity().getIntent().getExtras().getString("note"));
            }
            // The type defaults to 1. A "type" extra that is not a number is printed and leaves
            // the value at 1.
            streetType = 1;
            if (getActivity().getIntent().getExtras().getString("type") != null) {
                try {
                    streetType = Integer.parseInt(getActivity().getIntent().getExtras().getString("type"));
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }
            }
            selectedAddressToSave.setFavAddressType(streetType + "");
            if (getActivity().getIntent().getExtras().getString("fav_city_id") != null) {
                favCityId = getActivity().getIntent().getExtras().getString("fav_city_id");
            }
            // Missing coordinates read as 0.0, which keeps accept refused until a pick supplies a
            // real location.
            houseLatitude = getActivity().getIntent().getExtras().getDouble("fav_house_latitude", 0.0);
            houseLongitude = getActivity().getIntent().getExtras().getDouble("fav_house_longitude", 0.0);
            selectedAddressToSave.setFavLatitude(houseLatitude);
            selectedAddressToSave.setFavLongitude(houseLongitude);
        }


        linearLayoutFavRecycleParent = (LinearLayout) view.findViewById(R.id.linearLayoutFavRecycleParent);
        cardViewFavGoogleStreets = (CardView) view.findViewById(R.id.cardViewFavGoogleStreets);
        listViewFavGoogleStreets =  (RecyclerView) view.findViewById(R.id.listViewFavGoogleStreets);
        // The list does not take focus. Focus goes to the parent layout instead of the street box.
        listViewFavGoogleStreets.setFocusable(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listViewFavGoogleStreets.setLayoutManager(linearLayoutManager);
        listViewFavGoogleStreets.setItemAnimator(new DefaultItemAnimator());

        linearLayoutFavRecycleParent.requestFocus();

        autoCompleteTextViewFavStreet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Log.d("SampleApp", "temp = '"+tempStreet+"', text = '"+autoCompleteTextViewFavStreet.getText().toString()+"'");
                // Street mode: only text that differs from tempStreet counts as typing by the
                // user.
                if (!isSearchHouse) {
                    if(!tempStreet.equals(autoCompleteTextViewFavStreet.getText().toString())) {
                        // With two or more characters the 700 ms timer restarts. For example,
                        // typing "Ma" and then "Mai" within 700 ms cancels the first message, so
                        // only "Mai" is looked up.
                        if (autoCompleteTextViewFavStreet.getText().toString().length() > 1) {
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1, 700);
                        } else {
                            selectedAddressToSave = null;
                            cardViewFavGoogleStreets.setVisibility(View.GONE);
                            handler.removeMessages(1);
                        }
                    }
                } else {
                    // House mode: the whole box text, including the street prefix such as "Main,
                    // 1", is passed to the house adapter's filter.
                    if (autoCompleteTextViewFavStreet.getText().toString().length() > 1) {
                        Log.d("SampleApp", "googleStreetHouseRecycleAdapter length > 2");
                        if (housesStartTripAdapter != null && streetsHousesList != null && streetsHousesList.size() > 0) {
                            housesStartTripAdapter.filterSearch(autoCompleteTextViewFavStreet.getText().toString());
                        }
                    } else {
                        // Clearing the box to fewer than two characters leaves house mode, so the
                        // next typing starts a street lookup again.
                        tempStreet = "";
                        isSearchHouse = false;
                        selectedAddressToSave = null;
                        Log.d("SampleApp", "googleStreetHouseRecycleAdapter length == 0");
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.add_fav_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.locationFavOnMap:
                // The map screen is opened with request code 1, and its result arrives in
                // onActivityResult.
                intent = new Intent(getActivity(), UserLocationActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.clearFavFields:
                // Resets the pick, the mode, all three fields and both lists, and cancels any
                // pending lookup. The next typing then starts from street mode.
                tempStreet = "";
                isSearchHouse = false;
                selectedAddressToSave = null;
                autoCompleteTextViewFavStreet.setText(null);
                floatingEditTextHouse.setText(null);
                floatingEditTextNote.setText(null);
                if(streetsList != null) {
                    streetsList.clear();
                }
                if(streetsHousesList != null) {
                    streetsHousesList.clear();
                }
                cardViewFavGoogleStreets.setVisibility(View.GONE);
                handler.removeMessages(1);
                break;
            case R.id.acceptFavStreet:
                // The house field must not be blank. After that, the pick needs a street and a
                // type that are neither empty nor "null", and both coordinates present and
                // non-zero.
                if(!floatingEditTextHouse.getText().toString().trim().isEmpty()) {
                    floatingEditTextHouse.setError(null);
                    // For example, a street picked from the list whose latitude came back as 0.0
                    // is refused with the not-added toast and no request is sent.
                    if (selectedAddressToSave != null && selectedAddressToSave.getFavAddressStreet() != null
                            && !selectedAddressToSave.getFavAddressStreet().equals("")
                            && !selectedAddressToSave.getFavAddressStreet().equals("null")
                            && !selectedAddressToSave.getFavAddressType().equals("")
                            && !selectedAddressToSave.getFavAddressType().equals("null")
                            && selectedAddressToSave.getFavLatitude() != null
                            && !(selectedAddressToSave.getFavLatitude() == 0.0)
                            && selectedAddressToSave.getFavLongitude() != null
                            && !(selectedAddressToSave.getFavLongitude() == 0.0)) {
                        // addOrEditStatus true runs the edit task. It is false only when the
                        // intent carried EDIT_USER_ADDRESS_TITLE.
                        if (addOrEditStatus) {
                            new EditFavoriteAddressAsyncTask().execute();
                        } else {
                            new AddFavoriteAddressAsyncTask().execute();
                        }
                    } else {
                        Toast.makeText(getActivity(), context.getResources().getString(R.string.user_address_not_add_message), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The error text is built from two fixed strings with the field's hint between
                    // them.
                    floatingEditTextHouse.setError(context.getResources().getString(R.string.edit_text_field)+" "+floatingEditTextHouse.getHint().toString()+" "+context.getResources().getString(R.string.edit_text_field_not_empty));
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1, returned with RESULT_OK and a street, is handled. Any other result
        // leaves the current pick unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data.getStringExtra("street") != null) {

            String street = data.getStringExtra("street");
            String buildNumber = "";
            if (data.getStringExtra("buildingNumber") != null
                    && !data.getStringExtra("buildingNumber").equals("")
                    && !data.getStringExtra("buildingNumber").equals("null")) {
                buildNumber = data.getStringExtra("buildingNumber");
            }
            // The type defaults to 1 and the coordinates default to 0.0. A result without
            // coordinates therefore still fails the accept check.
            streetType = data.getIntExtra("street_type", 1);
            houseLatitude = data.getDoubleExtra("result_select_house_lat", 0.0);
            houseLongitude = data.getDoubleExtra("result_select_house_lng", 0.0);
            selectedAddressToSave = new ua.eldeno.client.model.FavoriteAddress();
            selectedAddressToSave.setFavAddressStreet(street);
            selectedAddressToSave.setFavAddressHouse(buildNumber.replaceAll("null", ""));
            selectedAddressToSave.setFavAddressType(streetType + "");
            selectedAddressToSave.setFavLatitude(houseLatitude);
            selectedAddressToSave.setFavLongitude(houseLongitude);
            // The map result returns the form to street mode. tempStreet equals the new text, so
            // no lookup starts. For example, street "Main" with no building becomes "Main " with a
            // trailing space.
            isSearchHouse = false;
            tempStreet = street + " " + buildNumber.replaceAll("null", "");
            autoCompleteTextViewFavStreet.setText(street + " " + buildNumber.replaceAll("null", ""));
        }
    }


    // Runs the delayed street lookup once the input has more than one character
    Handler.Callback hc = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only message 1 is handled. The length is checked again when the message runs, and
            // returning false lets the handler's own handleMessage run as well.
            if (msg.what == 1) {
                if(autoCompleteTextViewFavStreet.getText().toString().length() > 1) {
                    new getStreetsAsyncTask().execute();
                }
            }
            return false;
        }
    };

    /**
     * Dispatches on getTypeStreet. Type 1 opens the house list, and type 2 saves the item as an
     * object. Type 3 opens the house list when getTypeGoogleStreet is "1" and otherwise saves it
     * as an object. Any other type changes nothing.
     */
    public static void StartStreetClickable(Streets streetItem) {
        if (streetItem.getTypeStreet() == 1) {
            // isSearchHouse becomes true even when the item has no houses. In that case the old
            // list stays cleared and nothing is shown.
            isSearchHouse = true;
            if(streetsHousesList != null) {
                streetsHousesList.clear();
            }
            if (streetItem.getStreetsHousesList() != null && streetItem.getStreetsHousesList().size() > 0) {

                streetsHousesList = streetItem.getStreetsHousesList();
                housesStartTripAdapter = new HousesFavoriteTripAdapter(streetsHousesList, activity);
                // The box and tempStreet get the street name followed by ", ". Because
                // isSearchHouse is already true, this setText makes the watcher filter the house
                // list with that text.
                tempStreet = Utils.getStreetName(activity, streetsHousesList.get(0).getStreetNameTitle()) + ", ";
                autoCompleteTextViewFavStreet.setText(Utils.getStreetName(activity, streetsHousesList.get(0).getStreetNameTitle()) + ", ");
                autoCompleteTextViewFavStreet.setSelection(autoCompleteTextViewFavStreet.getText().length());

                // RvJoiner puts the header layout above the house adapter and gives the list a
                // single joined adapter.
                RvJoiner rvJoiner = new RvJoiner();
                rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));
                listViewFavGoogleStreets.setAdapter(rvJoiner.getAdapter());

                if (autoCompleteTextViewFavStreet.getText().toString().length() > 1 && housesStartTripAdapter != null
                        && streetsHousesList != null && streetsHousesList.size() > 0) {
                    housesStartTripAdapter.filterSearch(autoCompleteTextViewFavStreet.getText().toString());
                }

                cardViewFavGoogleStreets.setVisibility(View.VISIBLE);
            }
        }
        if (streetItem.getTypeStreet() == 2) {
            ObjectStartClickable(streetItem);
        }
        if (streetItem.getTypeStreet() == 3) {
            if(streetItem.getTypeGoogleStreet().equals("1")) {
                isSearchHouse = true;
                // Same house-list path as type 1, except that the previous house list is replaced
                // without being cleared first.
                if (streetItem.getStreetsHousesList() != null && streetItem.getStreetsHousesList().size() > 0) {

                    streetsHousesList = streetItem.getStreetsHousesList();
                    housesStartTripAdapter = new HousesFavoriteTripAdapter(streetsHousesList, activity);
                    tempStreet = Utils.getStreetName(activity, streetsHousesList.get(0).getStreetNameTitle()) + ", ";
                    autoCompleteTextViewFavStreet.setText(Utils.getStreetName(activity, streetsHousesList.get(0).getStreetNameTitle()) + ", ");
                    autoCompleteTextViewFavStreet.setSelection(autoCompleteTextViewFavStreet.getText().length());

                    RvJoiner rvJoiner = new RvJoiner();
                    rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                    rvJoiner.add(new JoinableAdapter(housesStartTripAdapter));
                    listViewFavGoogleStreets.setAdapter(rvJoiner.getAdapter());

                    if (autoCompleteTextViewFavStreet.getText().toString().length() > 1 && housesStartTripAdapter != null
                            && streetsHousesList != null && streetsHousesList.size() > 0) {
                        housesStartTripAdapter.filterSearch(autoCompleteTextViewFavStreet.getText().toString());
                    }

                    cardViewFavGoogleStreets.setVisibility(View.VISIBLE);
                }
            } else {
                ObjectStartClickable(streetItem);
            }
        }
    }

    /**
     * Accepts only items with a name that is not empty or "null" and with both coordinates
     * non-zero. Any other item leaves the pick and the text as they were.
     */
    private static void ObjectStartClickable(Streets streetItem) {
        if (streetItem.getNameStreet() != null && !streetItem.getNameStreet().equals("")
                && !streetItem.getNameStreet().equals("null")
                && !(streetItem.getLatStreet() == 0.0)
                && !(streetItem.getLngStreet() == 0.0)) {
            // Objects are saved as type 2 with an empty house number.
            streetType = 2;
            houseLatitude = streetItem.getLatStreet();
            houseLongitude = streetItem.getLngStreet();
            selectedAddressToSave = new ua.eldeno.client.model.FavoriteAddress();
            selectedAddressToSave.setFavAddressStreet(streetItem.getNameStreet());
            selectedAddressToSave.setFavAddressHouse("");
            selectedAddressToSave.setFavAddressType(streetType + "");
            selectedAddressToSave.setFavLatitude(houseLatitude);
            selectedAddressToSave.setFavLongitude(houseLongitude);
            // tempStreet is set before setText so the resulting text change starts no street
            // lookup, while later typing starts one.
            isSearchHouse = false;
            tempStreet = streetItem.getNameStreet();
            autoCompleteTextViewFavStreet.setText(streetItem.getNameStreet());
        }
    }

    /**
     * Type 1 is used when the house has a number and type 2 when it does not. The coordinates are
     * copied without a zero check, so a house without a location is still refused on accept.
     */
    public static void HouseStartClickable(StreetsHouses geoStreetItem) {
        if (geoStreetItem.getHouseNumber() != null && !geoStreetItem.getHouseNumber().equals("")
                && !geoStreetItem.getHouseNumber().equals("null")) {
            streetType = 1;
        } else {
            streetType = 2;
        }
        houseLatitude = geoStreetItem.getHouseLat();
        houseLongitude = geoStreetItem.getHouseLng();
        selectedAddressToSave = new ua.eldeno.client.model.FavoriteAddress();
        // The saved street is the raw getStreetNameTitle value, while the house-list prefix was
        // written through Utils.getStreetName.
        selectedAddressToSave.setFavAddressStreet(geoStreetItem.getStreetNameTitle());
        // replaceAll removes every literal "null" substring, not only a whole "null" value: "null"
        // becomes "" and "12null" becomes "12". A missing number reads "null" too, so it becomes "".
        selectedAddressToSave.setFavAddressHouse(String.valueOf(geoStreetItem.getHouseNumber()).replaceAll("null", ""));
        selectedAddressToSave.setFavAddressType(streetType + "");
        selectedAddressToSave.setFavLatitude(houseLatitude);
        selectedAddressToSave.setFavLongitude(houseLongitude);
        // isSearchHouse is left true here, so this setText filters the house list with the new
        // text. For example, title "Main" with number "12" gives "Main, 12", and a null number
        // gives "Main, ".
        tempStreet = geoStreetItem.getStreetNameTitle() + ", " + String.valueOf(geoStreetItem.getHouseNumber()).replaceAll("null", "");
        autoCompleteTextViewFavStreet.setText(geoStreetItem.getStreetNameTitle() + ", " + String.valueOf(geoStreetItem.getHouseNumber()).replaceAll("null", ""));
    }

    /**
     * Fetches streets for the current box text. The old list is cleared on the UI thread, the
     * request runs in the background, and the list is then shown or hidden on the UI thread.
     */
    private class getStreetsAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(streetsList != null) {
                streetsList.clear();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Replaces streetsList with the server result. Language and city fall back to "1" when
            // they are not in the preferences.
            streetsList = JsonClient.getAddressStreet(autoCompleteTextViewFavStreet.getText().toString(),
                    optimalTaxiPreferences.getString(Constants.USER_LANG, "1"),
                    optimalTaxiPreferences.getString(Constants.USER_CITY, "1"),
                    Utils.cityLocale(activity), activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A null or empty result hides the list card, and any result with items replaces the
            // list's adapter.
            if (streetsList != null && streetsList.size() > 0) {
                streetStartTripAdapter = new StreetFavoriteTripAdapter(streetsList, activity);
                RvJoiner rvJoiner = new RvJoiner();
                rvJoiner.add(new JoinableLayout(R.layout.header_street_google));
                rvJoiner.add(new JoinableAdapter(streetStartTripAdapter));
                listViewFavGoogleStreets.setAdapter(rvJoiner.getAdapter());
                cardViewFavGoogleStreets.setVisibility(View.VISIBLE);
            } else {
                cardViewFavGoogleStreets.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the edited address. The field texts are read on the UI thread in onPreExecute, the
     * request runs in the background, and the reply is handled back on the UI thread.
     */
    private class EditFavoriteAddressAsyncTask extends AsyncTask<Void, Void, Void> {
        private String house;
        private String houseNumber;
        private String note;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            house = floatingEditTextHouse.getText().toString();
            note = floatingEditTextNote.getText().toString();
            // The house number is sent as an empty string when the pick has none or holds "null".
            if (selectedAddressToSave.getFavAddressHouse() != null && !selectedAddressToSave.getFavAddressHouse().equals("")
                    && !selectedAddressToSave.getFavAddressHouse().equals("null")) {
                houseNumber = selectedAddressToSave.getFavAddressHouse();
            } else {
                houseNumber = "";
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Uses the stored user id and password, the addressId and favCityId from the intent,
            // and the static type and coordinates set by the last pick.
            editStatus = JsonClient.editFavoriteAddress(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    addressId,
                    house,
                    selectedAddressToSave.getFavAddressStreet(),
                    houseNumber,
                    "",
                    note,
                    String.valueOf(streetType),
                    favCityId,
                    houseLatitude,
                    houseLongitude);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A fragment that is no longer attached cannot reach its activity or resources, so the
            // reply is dropped.
            if (!isAdded()) {
                return;
            }
            // A null reply shows the service-offline toast. "3" shows the edited toast and closes
            // the activity, and any other reply shows the not-edited toast.
            if (editStatus != null) {
                if (editStatus.equals("3")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_edit_message), Toast.LENGTH_LONG).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_not_edit_message), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends a new address the same way as the edit task, but without an address id, and takes the
     * city from the USER_CITY preference, defaulting to "".
     */
    private class AddFavoriteAddressAsyncTask extends AsyncTask<Void, Void, Void> {
        private String house;
        private String houseNumber;
        private String note;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            house = floatingEditTextHouse.getText().toString();
            note = floatingEditTextNote.getText().toString();
            if (selectedAddressToSave.getFavAddressHouse() != null && !selectedAddressToSave.getFavAddressHouse().equals("")
                    && !selectedAddressToSave.getFavAddressHouse().equals("null")) {
                houseNumber = selectedAddressToSave.getFavAddressHouse();
            } else {
                houseNumber = "";
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            addStatus = JsonClient.addFavoriteAddress(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    house,
                    selectedAddressToSave.getFavAddressStreet(),
                    houseNumber,
                    "",
                    note,
                    String.valueOf(streetType),
                    optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                    houseLatitude,
                    houseLongitude);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }

            // A null reply means the service is offline. "1" means the address was added, "-111"
            // that it already exists, and any other value that it was not added.
            if (addStatus != null) {
                if (addStatus.equals("1")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_add_message), Toast.LENGTH_LONG).show();
                    getActivity().finish();
                } else if (addStatus.equals("-111")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_add_exist_message), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_not_add_message), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }
}
