/*
 * Lets the user pick a city grouped by country, then saves that city to local preferences and to
 * the server profile. onCreate starts a chain of AsyncTasks: countries are loaded, then cities,
 * then the header list and per-country city map are built and bound to the expandable list. If any
 * step yields a null or empty list, a toast is shown and the activity finishes. A child click
 * writes the city settings, then ChangeProfileCityAsyncTask sends the profile edit. The shared
 * fields carry data between these steps, so each step depends on the one before it having filled
 * them.
 */
package ua.eldeno.client.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.ExpandableCountryListAdapter;
import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.City;
import ua.eldeno.client.model.Country;
import ua.eldeno.client.utils.Utils;

public class ChooseCityFromCountryActivity extends BaseActivity {
    /**
     * The only server reply treated as a successful profile save in
     * ChangeProfileCityAsyncTask.onPostExecute; any other value, including null, takes the error
     * branch.
     */
    private static final String SAVE_STATUS_CODE_OK = "3";

    /**
     * Localized country names in the same order as countryList, so index i here and in countryList
     * refer to the same country.
     */
    private List<String> listDataHeader;
    private ExpandableListView expandableListView;
    /**
     * Keyed by localized country name; under HashMap semantics, two countries with the same
     * display name would leave only the later country's cities.
     */
    private HashMap<String, List<City>> listDataChild;
    private ExpandableCountryListAdapter listAdapter;
    private List<Country> countryList;
    private List<City> cityList;
    private Activity activity;
    private SharedPreferences optimalTaxiPreferences;
    private RelativeLayout relativeLayoutCountryProgress;
    private SharedPreferences.Editor editorPreferences;
    /**
     * selectedCityName and idCity are set in the child click handler and read later by
     * ChangeProfileCityAsyncTask. saveStatus is written on its background thread and read in
     * onPostExecute.
     */
    private String selectedCityName;
    private String idCity;
    private String saveStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.choosecity_from_country_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setSubtitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Utils.setAppStatus(getApplicationContext(), false);
        activity = this;
        optimalTaxiPreferences = getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);



        relativeLayoutCountryProgress = (RelativeLayout) findViewById (R.id.relativeLayoutCountryProgress);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        // Starts the load chain. The list stays without an adapter until getListViewData succeeds.
        new getCountryAsyncTask().execute();

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // The progress overlay covers the list while the save runs. It is hidden again
                // only on failure, because success finishes the activity.
                relativeLayoutCountryProgress.setVisibility(View.VISIBLE);
                // groupPosition indexes listDataHeader, whose name is then the key into
                // listDataChild; childPosition indexes that country's city list.
                City citySelected = listDataChild.get(
                        listDataHeader.get(groupPosition)).get(
                        childPosition);
                selectedCityName = citySelected.getNameCity();
                idCity = citySelected.getIdCity();



                Log.d("OptimalTaxi", "change city = " + citySelected.getNameCity() + ", id = " + citySelected.getIdCity());

                // These settings are stored before the server answers, so they stay in place even
                // if the profile save below fails. apply() writes to disk asynchronously.
                editorPreferences = optimalTaxiPreferences.edit();
                editorPreferences.putString(Constants.SETTINGS_USER_CITY_NAME, citySelected.getNameCity());
                editorPreferences.putString(Constants.SETTINGS_USER_CITY_ID, citySelected.getIdCity());
                // Concatenating with an empty string turns the numeric coordinates into text,
                // because they are stored as strings.
                editorPreferences.putString(Constants.SETTINGS_USER_CITY_LONGITUDE, "" + citySelected.getLongitudeCity());
                editorPreferences.putString(Constants.SETTINGS_USER_CITY_LATITUDE, "" + citySelected.getLatitudeCity());
                editorPreferences.putString(Constants.CITY_SUPPORT_NUMBER, citySelected.getDispPhone());
                editorPreferences.putInt(Constants.CITY_SERVICE_COST_BABY_CHAIR, citySelected.getCostBabyChair());
                editorPreferences.putInt(Constants.CITY_SERVICE_COST_MEETING, citySelected.getCostMeeting());
                editorPreferences.putInt(Constants.CITY_SERVICE_COST_SMOKE, citySelected.getCostSmoke());
                editorPreferences.putInt(Constants.CITY_SERVICE_COST_NONSMOKING, citySelected.getCostNonsmoking());
                editorPreferences.putString(Constants.CITY_PHONE_PREFIX, citySelected.getPhonePrefix());
                editorPreferences.putString(Constants.CITY_SYMBOL_BEFORE_PRICE, citySelected.getSymbolBeforePrice());
                editorPreferences.putString("prefs_to_be_driver_url", citySelected.getUrlDriverWordk());

                editorPreferences.putBoolean(Constants.PREFS_IS_CHANGED_CITY, true);

                editorPreferences.apply();

                new ChangeProfileCityAsyncTask().execute();

                return false;
            }
        });
    }
    /**
     * Picks the name field matching the phone locale code. Any other code, for example "de", keeps
     * the value from getCountryName().
     */
    private String getCurrentCountryName (Country countryItem) {
        String countryNameOnCurrentLocale = countryItem.getCountryName();
        switch (Utils.getCurrentPhoneLocale(activity)) {
            case "uk":
                countryNameOnCurrentLocale = countryItem.getCountryNameUK();
                break;
            case "ru":
                countryNameOnCurrentLocale = countryItem.getCountryNameRU();
                break;
            case "en":
                countryNameOnCurrentLocale = countryItem.getCountryNameEN();
                break;
            case "pl":
                countryNameOnCurrentLocale = countryItem.getCountryNamePL();
                break;
            case "lt":
                countryNameOnCurrentLocale = countryItem.getCountryNameLT();
                break;
        }
        return countryNameOnCurrentLocale;
    }
    /**
     * For each country index i, gathers every city whose country id equals that country's id and
     * stores the list under listDataHeader.get(i). That means listDataHeader must already be
     * filled. A country with no cities gets an empty list, and a city whose country id matches no
     * country is left out. The work is countries × cities comparisons, for example 5 × 200 = 1000.
     */
    private HashMap<String, List<City>> getCityOnCountry (){
        HashMap<String, List<City>> listCountry;
        listCountry = new HashMap<String, List<City>>();
        List<City> cityArrayList = null;

        for (int i = 0; i < countryList.size(); i++) {
            cityArrayList = new ArrayList<>();
            for (int j = 0; j < cityList.size(); j++) {
                if (countryList.get(i).getCountryId().equals(cityList.get(j).getCountryId())) {
                    cityArrayList.add(cityList.get(j));
                }
            }
            listCountry.put(listDataHeader.get(i), cityArrayList);
        }
        return listCountry;
    }

    /**
     * Sends the full profile with the chosen city id, reading every other field from preferences.
     */
    private class ChangeProfileCityAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Missing preferences are sent as empty strings, not null.
            saveStatus = JsonClient.editUserProfile(
                optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                optimalTaxiPreferences.getString(Constants.USER_NAME, ""),
                optimalTaxiPreferences.getString(Constants.USER_LANG, ""),
                idCity,
                optimalTaxiPreferences.getString(Constants.USER_ADVERT, ""),
                optimalTaxiPreferences.getString(Constants.USER_GCM_TOCEN, ""),
                optimalTaxiPreferences.getString(Constants.USER_PAY_TYPE, ""),
                optimalTaxiPreferences.getString(Constants.USER_EMAIL, ""),
                optimalTaxiPreferences.getString(Constants.USER_BIRTHDAY, ""));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (saveStatus != null && saveStatus.equals(SAVE_STATUS_CODE_OK)) {
                editorPreferences = optimalTaxiPreferences.edit();
                editorPreferences.putString(Constants.USER_CITY, idCity);
                editorPreferences.apply();

                // Hands the chosen city name back to the caller of startActivityForResult under
                // the "return_intent_change_city" extra.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("return_intent_change_city", selectedCityName);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else {
                // On failure the list is shown again so the user can pick another city; the
                // preferences written on click remain.
                relativeLayoutCountryProgress.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getResources().getString(R.string.message_result_edit_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Third step. It builds the headers and the child map off the main thread, using countryList
     * and cityList filled by the earlier tasks.
     */
    private class getListViewData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            listDataHeader = new ArrayList<String>();
            for (int i = 0; i < countryList.size(); i++) {
                listDataHeader.add(getCurrentCountryName(countryList.get(i)));
            }
            listDataChild = getCityOnCountry();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Headers are built one per country, so after the earlier checks both collections are
            // normally non-empty. The else branch guards against that not being the case.
            if (listDataHeader != null && listDataHeader.size() > 0 && listDataChild != null && listDataChild.size() > 0) {
                listAdapter = new ExpandableCountryListAdapter(activity, listDataHeader, listDataChild);
                expandableListView.setAdapter(listAdapter);
                relativeLayoutCountryProgress.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.add_user_card_con_not_add_result), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Second step, started only after a non-empty country list. It fetches cities for the phone
     * locale.
     */
    private class getCityAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            cityList = JsonClient.getCities(Utils.getCurrentPhoneLocale(activity), activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (cityList != null && cityList.size() > 0) {
                new getListViewData().execute();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.add_user_card_con_not_add_result), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * First step of the chain, started from onCreate.
     */
    private class getCountryAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            countryList = JsonClient.getCountryList();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (countryList != null && countryList.size() > 0) {
                new getCityAsyncTask().execute();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.add_user_card_con_not_add_result), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
