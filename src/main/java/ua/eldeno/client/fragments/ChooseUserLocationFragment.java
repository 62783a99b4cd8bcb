/*
 * Lets the user pick a street address or named object near a map point from a server lookup, then
 * writes the choice into UserLocationFragment's static fields and into a label in the host
 * activity. onCreateView copies UserLocationFragment.loc and starts LocationDownloader. That task
 * fetches streets with houses, and objects, within the stored search radius and flattens them into
 * one list of GeoStreet rows for the adapter. When nothing is found the dialog closes and an alert
 * offers to finish the host activity, returning the raw coordinates and the Google street name. A
 * server error message closes the dialog and is shown as a toast.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.GeoObject;
import ua.eldeno.client.model.GeoStreet;
import ua.eldeno.client.model.ObjectStreetLatitude;
import ua.eldeno.client.views.CircularProgress;

public class ChooseUserLocationFragment extends DialogFragment {
    private Activity activity;
    private TextView textViewNoResult;
    private CircularProgress circularProgress;
    private ListView listViewStreet;
    private StreetObjectAdapter streetObjectAdapter;
    private ObjectStreetLatitude objectStreetLatitudes;
    private List<GeoStreet> geoStreetList;
    /**
     * The flattened list shown in the dialog has one entry per house of each street, followed by
     * one per object with an empty building number; the adapter reads this field directly.
     */
    private List<GeoStreet> geoStreetListForDialog;
    private List<GeoObject> geoObjectList;
    /**
     * A new LatLng built from UserLocationFragment.loc when the view is created, so later changes
     * to that field do not affect this lookup; loc must be non-null at that point.
     */
    private LatLng loc;
    private SharedPreferences optimalTaxiPreferences;
    private GeoStreet geoStreet;
    /**
     * Stays null unless Constants.STREET_DIALOG_GOOGLE is non-empty; it is returned as the
     * "street_name_google" extra when no address is found.
     */
    private String streetNameGoogle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        getDialog().setTitle(getResources().getString(R.string.dialog_title_user_street));
        // Reuses the language-choice layout and its ids (listViewLanguages,
        // circularProgressLanguage, textViewNoResult) for the street list.
        View view = inflater.inflate(R.layout.chosse_language, null);
        activity = getActivity();
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        loc = new LatLng(UserLocationFragment.loc.latitude, UserLocationFragment.loc.longitude);

        if (Constants.STREET_DIALOG_GOOGLE != null && !Constants.STREET_DIALOG_GOOGLE.equals("")) {
            streetNameGoogle = Constants.STREET_DIALOG_GOOGLE;
        }
        // Created empty before the download so that the adapter built later fills this same list.
        geoStreetListForDialog = new ArrayList<>();
        listViewStreet = (ListView) view.findViewById(R.id.listViewLanguages);
        circularProgress = (CircularProgress) view.findViewById(R.id.circularProgressLanguage);
        textViewNoResult = (TextView) view.findViewById(R.id.textViewNoResult);

        listViewStreet.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                geoStreet = (GeoStreet) (parent.getItemAtPosition(position));
                // The label is looked up in the host activity, so the host layout must contain
                // textViewUserLocationStreet.
                TextView textViewUserLocationStreet = (TextView) getActivity().findViewById(R.id.textViewUserLocationStreet);

                // Object rows have an empty building number, so their label is the name followed
                // by a space.
                textViewUserLocationStreet.setText(geoStreet.getStreetName() + " " + geoStreet.getBuldingStreet());
                UserLocationFragment.street = geoStreet.getStreetName();
                UserLocationFragment.buildingNumber = geoStreet.getBuldingStreet();

                // The chosen entry replaces any pair held in coordinatesLat/Lng; after a pick only
                // houseLatitude and houseLongitude carry the position.
                UserLocationFragment.coordinatesLat = null;
                UserLocationFragment.coordinatesLng = null;

                UserLocationFragment.houseLatitude = geoStreet.getStreetLat();
                UserLocationFragment.houseLongitude = geoStreet.getStreetLng();

                Log.d("OptimalTaxi", "choose street : lng = " + geoStreet.getStreetLng() + ", lat = " + geoStreet.getStreetLat());
                dismiss();
            }
        });


        new LocationDownloader().execute();
        return view;
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    public class StreetObjectAdapter extends ArrayAdapter<GeoStreet> {
        private LayoutInflater inflater;
        private TextView textViewLanguageName;
        private View view;

        /**
         * The context goes only to ArrayAdapter; rows are inflated from the fragment's activity
         * field.
         */
        public StreetObjectAdapter(Context context, int city_item, List<GeoStreet> cities) {
            super(context, city_item, cities);
        }

        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * The count comes from geoStreetListForDialog, which is the same list LocationDownloader
         * passes to the constructor.
         */
        public int getCount() {
            return geoStreetListForDialog.size();
        }

        public View getCustomView(int position, View convertView,
                                  ViewGroup parent) {

            inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.choose_language_item, parent, false);

            textViewLanguageName = (TextView) view.findViewById(R.id.textViewLanguageName);
            textViewLanguageName.setText(geoStreetListForDialog.get(position).getStreetName() + " " + geoStreetListForDialog.get(position).getBuldingStreet());

            return view;
        }
    }

    private class LocationDownloader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Arguments are the city id from preferences, the copied point, the radius (100
                // when none is stored), the stored authorization string, and fixed values 1 and
                // false. A NullPointerException during the call is only printed, and the field
                // then keeps its previous value (null on the first run).
                objectStreetLatitudes = JsonClient.getObjectStreetLatitude(optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                        loc.latitude,
                        loc.longitude,
                        optimalTaxiPreferences.getInt(Constants.USER_LOCATION_RADIUS_SEARCH, 100),
                        optimalTaxiPreferences.getString("authorization_data_prefs", ""), 1, false, getActivity());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Stops if the fragment is no longer attached, for example when dismissed before the
            // download finished, because the steps below need getActivity() and the views.
            if (!isAdded()) {
                return;
            }

            if (objectStreetLatitudes != null) {
                // The street list must be non-null to build rows, and the object list is then used
                // too, so it must also be non-null.
                if (objectStreetLatitudes.getGeoStreetList() != null) {
                    geoStreetList = objectStreetLatitudes.getGeoStreetList();
                    geoObjectList = objectStreetLatitudes.getGeoObjectList();

                    // проверяем, если адреса в указаном радиусе нет, то выводим сообщение
                    if (geoStreetList.size() <= 0 && geoObjectList.size() <= 0) {
                        // закрываем текущий диалог и сообщаем пользователю, что улица не найдена
                        dismiss();
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.message_dialog_no_address_title)
                                .setMessage(R.string.message_dialog_no_address_text)
                                .setPositiveButton(getString(R.string.message_dialog_button_apply), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        // The positive button returns RESULT_OK with the
                                        // coordinates as strings (latitude 50.45 becomes "50.45"),
                                        // adds the Google street name, and finishes the host
                                        // activity.
                                        Intent returnIntent = new Intent();
                                        if (loc != null) {
                                            returnIntent.putExtra("coordinates_lat_dialog", loc.latitude + "");
                                            returnIntent.putExtra("coordinates_lng_dialog", loc.longitude + "");
                                        }
                                        returnIntent.putExtra("street_name_google", streetNameGoogle);
                                        activity.setResult(Activity.RESULT_OK, returnIntent);
                                        activity.finish();
                                    }
                                })
                                .setNegativeButton(getString(R.string.message_dialog_button_cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // This only closes the alert; the host activity stays open
                                        // and this dialog is already dismissed.
                                        dialog.cancel();
                                    }
                                }).show();
                    } else {

                        // For example, one street with houses "1" and "3" plus one object gives
                        // three rows: the street with "1", the street with "3", and the object
                        // name with an empty building.
                        for (int j = 0; j < geoStreetList.size(); j++) {
                            for (int i = 0; i < geoStreetList.get(j).getStreetHouse().size(); i++) {
                                GeoStreet geoStreet = new GeoStreet();
                                geoStreet.setBuldingStreet(geoStreetList.get(j).getStreetHouse().get(i).getHouseNumber());
                                geoStreet.setStreetName(geoStreetList.get(j).getStreetName());

                                geoStreet.setStreetLat(geoStreetList.get(j).getStreetHouse().get(i).getHouseLat());
                                geoStreet.setStreetLng(geoStreetList.get(j).getStreetHouse().get(i).getHouseLng());

                                geoStreetListForDialog.add(geoStreet);
                            }
                        }

                        for (int n = 0; n < geoObjectList.size(); n++) {
                            GeoStreet geoStreet = new GeoStreet();
                            geoStreet.setBuldingStreet("");
                            geoStreet.setStreetName(geoObjectList.get(n).getObjectName());

                            geoStreet.setStreetLng(geoObjectList.get(n).getObjectLng());
                            geoStreet.setStreetLat(geoObjectList.get(n).getObjectLat());

                            geoStreetListForDialog.add(geoStreet);
                        }

                        streetObjectAdapter = new StreetObjectAdapter(activity, R.layout.choose_language_item, geoStreetListForDialog);
                        listViewStreet.setAdapter(streetObjectAdapter);

                        circularProgress.setVisibility(View.GONE);
                        listViewStreet.setVisibility(View.VISIBLE);
                        textViewNoResult.setVisibility(View.GONE);
                    }
                }

                // This check runs even after the list was filled, so any error message closes the
                // dialog and is shown as a toast.
                if (objectStreetLatitudes.getErrorMessage() != null) {
                    // закрываем диалог
                    dismiss();
                    Toast.makeText(getActivity(), objectStreetLatitudes.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
