/*
 * Lets the user pick a pickup address by panning a map: every camera movement restarts a
 * one-second delay, and when it expires the camera centre and the slider's radius go to a
 * background lookup. The lookup's streets, houses and objects are flattened into one list; the
 * first entry is shown in a label, and the rest are offered through a chooser dialog. Once the map
 * is ready, location permission is checked. Granting it registers a network location listener that
 * places a marker and moves the camera on the first fix, while the my-location button moves the
 * camera to the freshest last-known GPS or network fix. The accept button puts the chosen street,
 * house number and coordinates, held in public static fields, into an Intent result and finishes
 * the activity.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rey.material.widget.Slider;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.GeoObject;
import ua.eldeno.client.model.GeoStreet;
import ua.eldeno.client.model.Houses;
import ua.eldeno.client.model.ObjectStreetLatitude;
import ua.eldeno.client.views.ButtonFloat;
import ua.eldeno.client.views.CircularProgress;

/**
 * Serves as the click listener for the my-location, more-streets and accept views, receives the
 * map once it is ready, and handles snack bar action clicks.
 */
public class UserLocationFragment extends BaseFragment implements View.OnClickListener,
        OnMapReadyCallback, SnackBar.OnMessageClickListener {

    //доступ к gps
    private static final int REQUEST_ID_LOCATION_PERMISSIONS = 1;
    //доступ к gps получить местоположение пользователя
    private static final int REQUEST_ID_USER_LOCATION_PERMISSIONS = 2;
    //значение возраста gps в милисекундах из которого считаем не актуальным
    private static int checkGPSTime = 1000;
    // Snackbar time
    public static final short MED_SNACK = 3500;

    /**
     * Position of the first location fix, or the camera centre of the latest idle lookup; being
     * static, it is shared by every instance and outlives this one.
     */
    public static LatLng loc;
    /**
     * Street name of the first entry of the latest lookup result, copied into the result Intent
     * when the user accepts.
     */
    public static String street;
    /**
     * House number of that first entry, or null when the first entry has none; a non-empty value
     * selects street type 1 on accept, otherwise type 2.
     */
    public static String buildingNumber;
    /**
     * Camera or fix latitude kept as a string for the result Intent; cleared to null whenever a
     * lookup returns streets or objects.
     */
    public static String coordinatesLat;
    public static String coordinatesLng;
    /**
     * Copied from Constants.STREET_DIALOG_GOOGLE in onViewCreated, but only when that value is
     * non-null and non-empty.
     */
    private String streetNameGoogle;

    /**
     * Zero in both house fields means no house is chosen; they are reset to zero on view creation
     * and whenever a lookup finds nothing.
     */
    public static Double houseLatitude;
    public static Double houseLongitude;

    /**
     * Flattened lookup result with one entry per house of every street, followed by one entry per
     * object with an empty building number; entry 0 drives the label.
     */
    private List<GeoStreet> geoStreetListForDialog;
    /**
     * Streets from the latest lookup, each carrying its own house list.
     */
    private List<GeoStreet> geoStreetList;
    /**
     * Named objects from the latest lookup, appended after the houses when the list is flattened.
     */
    private List<GeoObject> geoObjectList;

    /**
     * Reassigned by getLocationByProvider and UserLocation.onPreExecute; onDestroyView uses it to
     * unregister the listener.
     */
    private LocationManager locationManager;
    /**
     * Stays null unless doLocationListener ran while the map was set, and only a non-null listener
     * is registered.
     */
    private LocationListener locationListener;

    //данные gps
    private Location gpsLocation;
    /**
     * Last known network fix, compared with the GPS fix in getBestLocation.
     */
    private Location networkLocation;
    /**
     * Written on a background thread by AsyncTaskUserLocation and read on the UI thread in its
     * onPostExecute.
     */
    private Location userLocation;
    /**
     * Null until onMapReady, which is why the listener setup and the permission flow start only
     * from there.
     */
    private GoogleMap map;
    private Geocoder geocoder;
    /**
     * Set on the first fix and never cleared here, so later fixes neither add another marker nor
     * move the camera.
     */
    private Marker marker;
    // долгота
    private double startCityLongitude;
    // широта
    private double startCityLatitude;
    /**
     * Non-cancelable dialog that stays up until location updates are registered or location
     * permission is refused.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the city, the search radius and the authorization string that each lookup reads.
     */
    private SharedPreferences optimalTaxiPreferences;
    private TextView textViewRadiusValue, textViewUserLocationStreet;
    /**
     * Its value is saved as the search radius on every idle camera stop.
     */
    private Slider sliderRadius;
    private RelativeLayout relativeLayoutMain;
    private CircularProgress circularProgressSearchStreet;
    private ImageView imageViewMyLocation, imageViewMoreStreets;
    /**
     * Reset to null before each lookup; it stays null if the lookup throws, which onPostExecute
     * treats as no answer.
     */
    private ObjectStreetLatitude objectStreetLatitudes;
    private ButtonFloat circleButtonAcceptStreet;
    private SharedPreferences.Editor editorPreferences;
    /**
     * Set only when the launching Intent carries non-zero city coordinates.
     */
    public static LatLng startLocationCamera; // стартовая позиция камеры

    //координаты камеры
    private Double lat, lng;

    //отложенный поиск адреса после остановки камеры
    private Handler handler;

    //возраст данных для каждого из провайдеров
    private boolean gpsIsOld;
    /**
     * True when the network fix is older than the freshness threshold computed in getBestLocation.
     */
    private boolean networkIsOld;
    //возраст данных
    private long old;

    /**
     * Creates the fragment without arguments; it reads its start city from the activity's Intent
     * instead.
     */
    public static UserLocationFragment newInstance() {
        return new UserLocationFragment();
    }


    /**
     * Message 1 is the "camera at rest" signal sent one second after the last camera change; any
     * other message is ignored.
     */
    Handler.Callback hc = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Проверка на idle
            if (msg.what == 1) {
                // Turns the doubles into plain strings, e.g. 50.45 becomes "50.45".
                coordinatesLat = lat + "" + "";
                coordinatesLng = lng + "" + "";
                loc = new LatLng(lat, lng);
                // The radius is stored before the lookup starts because LocationDownloader reads
                // it from preferences rather than from the slider, falling back to 100 when
                // nothing was saved.
                editorPreferences = optimalTaxiPreferences.edit();
                editorPreferences.putInt(Constants.USER_LOCATION_RADIUS_SEARCH, sliderRadius.getValue());
                editorPreferences.apply();
                new LocationDownloader().execute();
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the container attaches the returned view.
        return inflater.inflate(R.layout.fragment_user_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a Mint crash-reporting session using the id from string resources.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));
        // Zeroes mark that no house has been chosen yet.
        houseLatitude = 0.0;
        houseLongitude = 0.0;
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        textViewRadiusValue = (TextView) view.findViewById(R.id.textViewRadiusValue);
        imageViewMoreStreets = (ImageView) view.findViewById(R.id.imageViewMoreStreets);
        imageViewMoreStreets.setOnClickListener(this);
        imageViewMyLocation = (ImageView) view.findViewById(R.id.imageViewMyLocation);
        imageViewMyLocation.setOnClickListener(this);
        circularProgressSearchStreet = (CircularProgress) view.findViewById(R.id.circularProgressSearchStreet);
        sliderRadius = (Slider) view.findViewById(R.id.sliderRadius);
        relativeLayoutMain = (RelativeLayout) view.findViewById(R.id.relativeLayoutMain);
        // Keeps the label in sync with the slider, e.g. value 250 is shown as "250 " followed by
        // the meter unit.
        sliderRadius.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue,
                                          int newValue) {
                textViewRadiusValue.setText(sliderRadius.getValue() + " " +
                        getResources().getString(R.string.text_view_radius_value_meter));
            }
        });
        // Both checks are needed: the null check first, then the empty-string check.
        if (Constants.STREET_DIALOG_GOOGLE != null) {
            if (!Constants.STREET_DIALOG_GOOGLE.equals("")) {
                streetNameGoogle = Constants.STREET_DIALOG_GOOGLE;
            }
        }
        // Blocks the screen while permissions are checked and the location listener is set up.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.main_screen_fragment_text_view_text_start_search) + "...");
        progressDialog.show();
        geoStreetListForDialog = new ArrayList<>();
        // The handler is created on the UI thread, so the delayed idle message and its lookup
        // start run there; the map fragment is then found in the activity's fragment manager, and
        // getMapAsync leads to onMapReady.
        handler = new Handler(hc);
        ((MapFragment) getActivity().getFragmentManager()
                .findFragmentById(R.id.supportMapFragment)).getMapAsync(this);
        circleButtonAcceptStreet = (ButtonFloat) view.findViewById(R.id.circleButtonAcceptStreet);
        circleButtonAcceptStreet.setOnClickListener(this);
        textViewUserLocationStreet = (TextView) view.findViewById(R.id.textViewUserLocationStreet);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Both extras must be non-zero, because 0 is the default for a missing extra; a coordinate
        // of exactly 0 is therefore treated as absent.
        if (getActivity().getIntent().getDoubleExtra("intent_longitude_user_city", 0d) != 0d &&
                getActivity().getIntent().getDoubleExtra("intent_latitude_user_city", 0d) != 0d) {
            startCityLongitude = getActivity().getIntent().getDoubleExtra("intent_longitude_user_city", 0d);
            startCityLatitude = getActivity().getIntent().getDoubleExtra("intent_latitude_user_city", 0d);
            startLocationCamera = new LatLng(startCityLatitude, startCityLongitude);
            // Zoom level 16 is used for every camera move in this class.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(startLocationCamera, 16));
            Log.d("OptimalTaxi", "must be moved");
        }
        // Every camera change, including each animation frame, cancels the pending message and
        // reposts it with a 1000 ms delay, so panning for three seconds and stopping triggers a
        // single lookup.
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                Log.d("OptimalTaxi", "camera lat =" + position.target.latitude);
                Log.d("OptimalTaxi", "camera lng =" + position.target.longitude);
                lat = position.target.latitude;
                lng = position.target.longitude;
                // A zero latitude or longitude is treated as the unset starting position and
                // triggers no lookup.
                if (lat != 0d && lng != 0d) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
        // Permissions are checked only after the map is assigned, because both the listener setup
        // and the camera moves need it.
        checkPermissions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location updates once the view is gone, provided a listener was actually created
        // and registered.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Removes the map fragment from the activity's fragment manager; an IllegalStateException
        // from this transaction, such as one raised after state is saved, is only logged.
        try {
            Fragment f = getActivity().getFragmentManager().findFragmentById(R.id.supportMapFragment);
            FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
            ft.remove(f);
            ft.commit();
        } catch (IllegalStateException legalExceptionError) {
            Log.d("OptimalTaxi", "UserLocationFragment IllegalStateException error=" + legalExceptionError);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewMyLocation:
                // Checks permission again, then moves the camera to the best last-known fix.
                checkUserLocPermissions();
                break;
            case R.id.imageViewMoreStreets:
                // Opens the chooser dialog through the activity's support fragment manager.
                DialogFragment city = new ChooseUserLocationFragment();
                city.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.circleButtonAcceptStreet:
                // Accepts only when the label shows neither the default prompt nor the not-found
                // text, meaning a lookup has filled it.
                if (!textViewUserLocationStreet.getText().toString().equals(getResources()
                        .getString(R.string.user_location_text_view_address)) &&
                        !textViewUserLocationStreet.getText().toString().equals(getResources()
                                .getString(R.string.main_screen_fragment_text_view_text_not_found))) {
                    Intent returnIntent = new Intent();
                    // With a street, the full address is returned; street_type and the trip type
                    // carry the same digit, 1 with a house number and 2 without.
                    if (street != null) {
                        //адрес удачно добыт
                        returnIntent.putExtra("street", street);
                        returnIntent.putExtra("buildingNumber", buildingNumber);
                        if (buildingNumber != null && !buildingNumber.equals("")) {
                            //с номером дома
                            returnIntent.putExtra("street_name_google", street);
                            returnIntent.putExtra("street_type", 1);
                            returnIntent.putExtra(Constants.RESULT_START_TRIP_TYPE, "1");
                        } else {
                            //без номера дома
                            returnIntent.putExtra("street_name_google", street);
                            returnIntent.putExtra("street_type", 2);
                            returnIntent.putExtra(Constants.RESULT_START_TRIP_TYPE, "2");
                        }
                        returnIntent.putExtra("coordinates_lat_dialog", coordinatesLat);
                        returnIntent.putExtra("coordinates_lng_dialog", coordinatesLng);
                        returnIntent.putExtra("result_select_house_lat", houseLatitude);
                        returnIntent.putExtra("result_select_house_lng", houseLongitude);
                    } else {
                        //адрес не удачно добыт но координаты вернуть нужно
                        returnIntent.putExtra("coordinates_lat_dialog", coordinatesLat);
                        returnIntent.putExtra("coordinates_lng_dialog", coordinatesLng);
                        returnIntent.putExtra("street_name_google", street);
                    }
                    // The house coordinates are put in both branches; in the street branch this
                    // overwrites the same values.
                    returnIntent.putExtra("result_select_house_lat", houseLatitude);
                    returnIntent.putExtra("result_select_house_lng", houseLongitude);
                    // Hands the Intent back to the caller with RESULT_OK and closes the screen.
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();
                } else {
                    // Resets the label to the prompt and shows a toast asking the user to choose a
                    // street.
                    textViewUserLocationStreet.setText(getResources().getString(R.string.user_location_text_view_address));
                    Toast.makeText(getActivity(), getResources().getString(R.string.dialog_title_user_street), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Only builds the listener when the map exists; registration happens in
     * UserLocation.onPostExecute, and the listener acts only on the first fix while the marker is
     * still null.
     */
    private void doLocationListener() {
        if (map != null) {
            locationListener = new LocationListener() {
                public void onLocationChanged(Location location) {
                    if (marker == null) {
                        try {
                            // The first fix places the marker, moves the camera and stores the fix
                            // coordinates as strings; a NullPointerException here is printed and
                            // the fix is dropped.
                            loc = new LatLng(location.getLatitude(), location.getLongitude());
                            marker = map.addMarker(new MarkerOptions().position(loc)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location)));
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 16));
                            geocoder = new Geocoder(getActivity(), Locale.getDefault());
                            coordinatesLat = loc.latitude + "";
                            coordinatesLng = loc.longitude + "";
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Status and provider-state callbacks are deliberately empty.
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {
                }
            };
        }
    }

    //Определение наиболее подходящего способа определения местоположения
    private Location getBestLocation() {
        // Chooses between the last GPS and network fixes. Example: now = 10000 ms, so the
        // threshold is 9000; GPS at 9500 is fresh and network at 8000 is old, so GPS wins. If both
        // are fresh, GPS also wins. If GPS is at 7000 and network at 8000, both are old and the
        // later network fix wins.
        Location location;

        gpsLocation = getLocationByProvider("gps");
        networkLocation = getLocationByProvider("network");

        //Проверяем, чтобы данные в полях gpsLocation и networkLocation были инициализированы
        if (gpsLocation != null && networkLocation != null) {
            // The threshold is the current time minus checkGPSTime, 1000 ms, so a fix counts as
            // fresh only if it is under one second old.
            old = System.currentTimeMillis() - checkGPSTime;
            gpsIsOld = (gpsLocation.getTime() < old);
            networkIsOld = (networkLocation.getTime() < old);

            //предпочитаем актуальные данные gps, затем актуальные данные сети
            if ((!gpsIsOld) || (!networkIsOld)) {

                // Reached when at least one fix is fresh; network is used only when GPS is old.
                if (gpsIsOld) {
                    location = networkLocation;
                } else {
                    location = gpsLocation;
                }
            } else {
                //оба устарели: сравниваем данные времени и выбираем поздние данные
                if (gpsLocation.getTime() > networkLocation.getTime()) {
                    location = gpsLocation;
                } else {
                    location = networkLocation;
                }
            }
            // в полях gpsLocation и networkLocation значения не инициализированны
        } else {
            // With one fix missing, the other is returned; with both missing, the result is null.
            if (gpsLocation == null) {
                location = networkLocation;
            } else {
                location = gpsLocation;
            }
        }
        return location;
    }

    // последнее известное местоположение провайдера
    private Location getLocationByProvider(String provider) {
        // Returns the provider's last known fix only while that provider is enabled, otherwise
        // null; an IllegalArgumentException for an unknown provider is logged and also yields
        // null.
        Location location = null;
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        try {
            //Проверяем включен ли модуль определения местоположения
            if (locationManager.isProviderEnabled(provider)) {
                //Определяем местоположение
                location = locationManager.getLastKnownLocation(provider);
            }
        } catch (IllegalArgumentException e) {
            Log.d("OptimalTaxi", "Cannot access Provider " + provider);
        }
        return location;
    }

    private void showSnackBar(String message, View view, short time) {
        // Uses the application context with an "OK" action, and clicks go to onMessageClick.
        SnackBar.Style style = SnackBar.Style.DEFAULT;
        new SnackBar.Builder(getActivity().getApplicationContext(), view)
                .withOnClickListener(this)
                .withMessage(message)
                .withActionMessage("OK")
                .withStyle(style)
                .withDuration(time)
                .show();
    }

    /**
     * The snack bar's OK action needs no handling.
     */
    @Override
    public void onMessageClick(Parcelable token) {
        //no action
    }

    //проверка разрешений
    private void checkPermissions() {
        // Permission is requested only when both fine and coarse location are missing; either one
        // alone is enough to proceed, and request code 1 routes the answer back to the first
        // branch of onRequestPermissionsResult.
        int permissionLocation = ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionLocation2 = ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED &&
                permissionLocation2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                requestPermissions(
                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_ID_LOCATION_PERMISSIONS);
            }
        } else {
            // The my-location button becomes visible only once some location permission is held.
            imageViewMyLocation.setVisibility(View.VISIBLE);
            new UserLocation().execute();
        }
    }

    //проверка разрешений
    private void checkUserLocPermissions() {
        // Same check as checkPermissions, but it uses request code 2, and when permission is held
        // it only moves the camera to the best last-known fix.
        int permissionLocation = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionLocation2 = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED &&
                permissionLocation2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                requestPermissions(
                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_ID_USER_LOCATION_PERMISSIONS);
            }
        } else {
            new AsyncTaskUserLocation().execute();
        }
    }

    /**
     * Re-reads the actual permission state instead of grantResults, so either permission granted
     * in the dialog counts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_ID_LOCATION_PERMISSIONS) {
            int permissionLocation = ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionLocation2 = ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);
            // After the dialog, the flow continues when either permission is granted. Otherwise
            // the progress dialog is dismissed.
            if (permissionLocation == PackageManager.PERMISSION_GRANTED ||
                    permissionLocation2 == PackageManager.PERMISSION_GRANTED) {
                imageViewMyLocation.setVisibility(View.VISIBLE);
                new UserLocation().execute();
            } else {
                progressDialog.dismiss();
            }
        }
        // When the my-location request is refused, nothing happens, and the camera stays where it
        // is.
        if (requestCode == REQUEST_ID_USER_LOCATION_PERMISSIONS) {
            int permissionLocation = ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionLocation2 = ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionLocation == PackageManager.PERMISSION_GRANTED ||
                    permissionLocation2 == PackageManager.PERMISSION_GRANTED) {
                new AsyncTaskUserLocation().execute();
            }
        }
    }

    //user location task
    private class AsyncTaskUserLocation extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Picks the best last-known fix off the UI thread; onPostExecute then runs on the UI
         * thread and may move the camera.
         */
        @Override
        protected Void doInBackground(Void... args) {
            userLocation = getBestLocation();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A missing fix or a zero coordinate produces a not-found snack bar; otherwise the
            // camera moves, which through the camera listener starts a new lookup.
            if (userLocation != null && userLocation.getLongitude() != 0d && userLocation.getLatitude() != 0d) {
                LatLng latLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            } else {
                showSnackBar(getResources().getString(R.string.main_screen_fragment_text_view_text_not_found),
                        relativeLayoutMain, MED_SNACK);
            }
        }

    }

    //user location task
    private class UserLocation extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The manager is fetched on the UI thread before the background step runs.
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        protected Void doInBackground(Void... args) {
            // Only the listener object is built in the background; registration happens in
            // onPostExecute because requestLocationUpdates with a plain listener delivers
            // callbacks on the calling thread's Looper, which the UI thread has.
            doLocationListener();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (locationListener != null) {
                    // Network provider, minimum time 1 ms and minimum distance 0, so every update
                    // is delivered, though the listener uses only the first.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0, locationListener);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            }
            // The progress dialog is dismissed whether or not registration succeeded.
            progressDialog.dismiss();
        }
    }

    // получение данных
    private class LocationDownloader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing the previous result makes a failed lookup read as null rather than showing
            // stale data.
            objectStreetLatitudes = null;
            circularProgressSearchStreet.setVisibility(View.VISIBLE);
            imageViewMoreStreets.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... arg) {
            try {
                // Queries with the saved city (default ""), the camera centre, the saved radius
                // (default 100) and the stored authorization string, plus the fixed arguments 1
                // and false.
                objectStreetLatitudes = JsonClient.
                        getObjectStreetLatitude(optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                                lat, lng,
                                optimalTaxiPreferences.getInt(Constants.USER_LOCATION_RADIUS_SEARCH, 100),
                                optimalTaxiPreferences.
                                        getString("authorization_data_prefs", ""), 1,
                                false, getActivity());
            } catch (NullPointerException e) {
                // A NullPointerException leaves the result null, which onPostExecute treats as no
                // answer.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skips all view updates if the fragment was detached while the lookup ran.
            if (isAdded()) {
                if (objectStreetLatitudes != null) {
                    // A null street list skips the list handling, but the error message below is
                    // still checked.
                    if (objectStreetLatitudes.getGeoStreetList() != null) {
                        geoStreetList = objectStreetLatitudes.getGeoStreetList();
                        geoObjectList = objectStreetLatitudes.getGeoObjectList();
                        if (geoStreetList.size() > 0 || geoObjectList.size() > 0) {
                            geoStreetListForDialog.clear();
                            // Flattening example: street A with houses 1 and 3 plus object B gives
                            // [A 1, A 3, B ""], so the label shows "A 1".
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
                            for (int i = 0; i < geoObjectList.size(); i++) {
                                GeoStreet geoObjectStreet = new GeoStreet();
                                geoObjectStreet.setBuldingStreet("");
                                geoObjectStreet.setStreetName(geoObjectList.get(i).getObjectName());
                                geoObjectStreet.setStreetLng(geoObjectList.get(i).getObjectLng());
                                geoObjectStreet.setStreetLat(geoObjectList.get(i).getObjectLat());
                                geoStreetListForDialog.add(geoObjectStreet);
                            }
                            // After results arrive, the coordinate strings are null unless a later
                            // location fix sets them again.
                            coordinatesLat = null;
                            coordinatesLng = null;
                            // The list can still be empty, e.g. one street whose house list is
                            // empty and no objects.
                            if (geoStreetListForDialog.isEmpty()) {
                                textViewUserLocationStreet.setText(getResources().getString(R.string.main_screen_fragment_text_view_text_not_found));
                                houseLatitude = 0d;
                                houseLongitude = 0d;
                            } else if (geoStreetListForDialog.get(0).getBuldingStreet() != null &&
                                    !geoStreetListForDialog.get(0).getBuldingStreet().equals("")) {
                                // The first entry has a house number, so both the street and the
                                // number are shown and stored.
                                street = geoStreetListForDialog.get(0).getStreetName();
                                buildingNumber = geoStreetListForDialog.get(0).getBuldingStreet();
                                textViewUserLocationStreet.setText(street + " " + buildingNumber);
                                houseLatitude = geoStreetListForDialog.get(0).getStreetLat();
                                houseLongitude = geoStreetListForDialog.get(0).getStreetLng();
                                Log.d("OptimalTaxi", "builder != null lat(0) = " +
                                        geoStreetListForDialog.get(0).getStreetLat() + ", lng(0) = " +
                                        geoStreetListForDialog.get(0).getStreetLng());
                            } else {
                                // The first entry has no number, for example an object, so only
                                // the name is shown and the stored number is cleared.
                                street = geoStreetListForDialog.get(0).getStreetName();
                                buildingNumber = null;
                                textViewUserLocationStreet.setText(street);
                                houseLatitude = geoStreetListForDialog.get(0).getStreetLat();
                                houseLongitude = geoStreetListForDialog.get(0).getStreetLng();
                                Log.d("OptimalTaxi", "builder == null lat(0) = " +
                                        geoStreetListForDialog.get(0).getStreetLat() + ", lng(0) = " +
                                        geoStreetListForDialog.get(0).getStreetLng());
                            }
                            // The more-streets button appears only when there is an alternative to
                            // the first entry.
                            if (geoStreetListForDialog.size() > 1) {
                                imageViewMoreStreets.setVisibility(View.VISIBLE);
                            } else {
                                imageViewMoreStreets.setVisibility(View.GONE);
                            }
                        } else {
                            // Both lists were empty, so nothing is selectable and the house
                            // coordinates are reset.
                            textViewUserLocationStreet.setText(getResources().getString(R.string.main_screen_fragment_text_view_text_not_found));
                            imageViewMoreStreets.setVisibility(View.GONE);
                            houseLatitude = 0d;
                            houseLongitude = 0d;
                        }
                    }
                    // A server error message is shown even when results arrived, and it replaces
                    // the label with the not-found text, which also blocks accept.
                    if (objectStreetLatitudes.getErrorMessage() != null) {
                        Toast.makeText(getActivity(), objectStreetLatitudes.getErrorMessage(), Toast.LENGTH_LONG).show();
                        textViewUserLocationStreet.setText(getResources().getString(R.string.main_screen_fragment_text_view_text_not_found));
                    }
                } else {
                    // With no answer at all, the label returns to the prompt, which accept treats
                    // as nothing chosen.
                    textViewUserLocationStreet.setText(getResources().getString(R.string.user_location_text_view_address));
                }
                // The spinner is hidden on every path that runs while the fragment is still added.
                circularProgressSearchStreet.setVisibility(View.GONE);
            }
        }
    }

}
