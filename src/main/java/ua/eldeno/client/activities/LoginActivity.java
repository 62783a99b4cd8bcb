/*
 * Drives the sign-in screen: the user picks a country code, enters a phone number, asks the server
 * for a password or types one, and is then authorised and sent to MainActivity. Button clicks
 * arrive in onClick, which checks the fields and starts one of the inner AsyncTask classes. Each
 * task writes its server result to an activity field in doInBackground and acts on it on the UI
 * thread in onPostExecute. A password that arrives as a local broadcast fills the password field
 * and starts authorisation the same way the login button does. After a successful login, profile
 * fields are copied into SharedPreferences. If the language differs from the phone locale it is
 * sent to the server first, and only then is MainActivity launched.
 */
package ua.eldeno.client.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.rey.material.widget.CheckBox;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TaxiApplication;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.dialog.CountryPhoneListDialog;
import ua.eldeno.client.model.LoginCountry;
import ua.eldeno.client.model.UserData;
import ua.eldeno.client.service.gcm.RegistrationIntentServiceTaxi;
import ua.eldeno.client.utils.Utils;
import ua.eldeno.client.views.ButtonFlat;
import ua.eldeno.client.views.FloatingEditText;
import ua.eldeno.client.views.PaperButton;

/**
 * Handles its own button clicks and the promo-code checkbox. The static fields below are shared by
 * every instance, so the static changeCountryPhoneCode can reach the current views and dialog
 * without an instance.
 */
public class LoginActivity extends FragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Taken from TaxiApplication in onCreate and used for the screen view and for the login,
     * password-exist and registration click events.
     */
    private Tracker mTracker;

    private ProgressDialog progressDialog;
    private PaperButton buttonRectangleLogin;
    private PaperButton buttonRectangleAnonym;
    private PaperButton paperButtonGetPassword;
    private PaperButton paperButtonPasswordExist;
    private TextView textViewPromoCodeInfo;
    private ButtonFlat buttonFlatRegistration;

    private FloatingEditText floatingEditTextPhoneNumber;
    private FloatingEditText floatingEditTextPassword;
    private FloatingEditText floatingEditTextPromoCode;
    private CheckBox checkBoxPromoCode;
    private LinearLayout linearLayoutButtonsPassword;
    private LinearLayout linearLayoutPromoCode;
    private LinearLayout linearLayoutButtonsIn;

    private LinearLayout linearLayoutPhoneList;
    /**
     * Static so that changeCountryPhoneCode can update them. They always refer to the views set by
     * the most recent onCreate, so a newer instance replaces an older one's views.
     */
    private static ImageView imageViewSelectedCountryFlag;
    private static TextView textViewCountryPhoneCode;

    private Intent intentStartActivity;
    /**
     * Becomes true only when the password request returns "1"; launchStartActivity reads it to
     * decide whether to query the GPS provider.
     */
    private boolean isNewUser;
    /**
     * Written on a background thread by the authorisation task and read in its onPostExecute. A
     * null value means JsonClient gave no answer, which leads to the offline toast.
     */
    private String statusCode;
    /**
     * Same pattern as statusCode, but for the password request; null leads to the offline message.
     */
    private String statusPassword;
    private UserData userData;
    /**
     * Set by the language task and compared with SAVE_STATUS_CODE_OK to decide whether the new
     * language is stored locally.
     */
    private String saveStatus;
    private SharedPreferences optimalTaxiPreferences;
    private SharedPreferences.Editor editorPreferences;

    private Activity activity;
    /**
     * Stays null until the registration broadcast arrives with sentTokenToServer set.
     * Authorisation sends whatever value it holds at that moment, including null.
     */
    private String gcmToken;
    /**
     * Null unless the promo checkbox is checked and its field is non-blank; it is sent along with
     * the password request.
     */
    private String promoCode;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Request code passed to the Play Services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Matched in onRequestPermissionsResult to continue the password request after the SMS
     * permission prompt.
     */
    private static final int REQUEST_ID_PERMISSIONS = 2;

    /**
     * Its phone code is put in front of the typed number by both tasks and is also passed to
     * RegistrationActivity. It is static so the picker callback can replace it.
     */
    private static LoginCountry selectedCountry;
    private List<LoginCountry> countryList;
    /**
     * Kept in a static field so changeCountryPhoneCode can close it once a country has been
     * picked.
     */
    private static CountryPhoneListDialog countryPhoneListDialog;

    /**
     * The only saveStatus value that counts as a successful profile save.
     */
    private static final String SAVE_STATUS_CODE_OK = "3";

    /**
     * Registered in onCreate and removed only in onDestroy, so it also fires while the activity is
     * paused. It ignores a missing extra and the literal text "null". It then runs the same checks
     * as the login button: both fields must be non-empty and a connection must be present before
     * authorisation starts.
     */
    private BroadcastReceiver smsPasswordReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String password = intent.getStringExtra("receiver_sms_password");
            if (password != null && !password.equals("null")) {
                floatingEditTextPassword.setText(password);

                if (isAllInfoValid()) {
                    if (!Utils.checkConnectionOnClickButton(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.show_message_when_internet_off),
                                Toast.LENGTH_LONG).show();
                    } else {
                        new AsyncUserAutorisationDownloadTask().execute();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The crash-reporting session starts before the layout is inflated, so failures during the
        // rest of onCreate fall inside it.
        Mint.initAndStartSession(this, getString(R.string.mint_id));

        setContentView(R.layout.activity_login);

        // Kept for the inner tasks, which pass it to AppEventsLogger.newLogger.
        activity = this;

        TaxiApplication application = (TaxiApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("LoginScreen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        //Default country
        selectedCountry = new LoginCountry(getString(R.string.country_ukraine_code),
                getString(R.string.country_ukraine_number), getString(R.string.country_ukraine_name));

        // Loaded once per onCreate. changePhoneCode searches this list, and the country dialog is
        // built from it.
        countryList = Utils.getAllCountries(getApplicationContext());

        Log.d("Optimal-Taxi", "LoginActivity onBackPressed, set app hide to false");
        // Marks the app as not hidden; launchStartActivity sets the same flag again just before
        // leaving the screen.
        Utils.setAppStatus(getApplicationContext(), false);

        optimalTaxiPreferences = getSharedPreferences(Constants.APP_PREFERENCES, MODE_PRIVATE);

        floatingEditTextPhoneNumber = (FloatingEditText) findViewById(R.id.editTextPhoneNumber);
        floatingEditTextPassword = (FloatingEditText) findViewById(R.id.editTextPassword);
        floatingEditTextPromoCode = (FloatingEditText) findViewById(R.id.floatingEditTextPromoCode);

        buttonRectangleLogin = (PaperButton) findViewById(R.id.buttonRectangleLogin);
        buttonRectangleAnonym = (PaperButton) findViewById(R.id.buttonRectangleAnonym);
        buttonRectangleLogin.setOnClickListener(this);
        buttonRectangleAnonym.setOnClickListener(this);

        buttonFlatRegistration = (ButtonFlat) findViewById(R.id.buttonFlatRegistration);
        // The label joins the registration and forgot-password strings with a slash, and both
        // actions open RegistrationActivity through the same click case.
        buttonFlatRegistration.setText(getString(R.string.button_flat_registration_text) + "/"
                + getString(R.string.button_flat_forgot_password_text));
        buttonFlatRegistration.setOnClickListener(this);

        linearLayoutButtonsPassword = (LinearLayout) findViewById(R.id.linearLayoutButtonsPassword);
        paperButtonGetPassword = (PaperButton) findViewById(R.id.paperButtonGetPassword);
        paperButtonGetPassword.setOnClickListener(this);
        paperButtonPasswordExist = (PaperButton) findViewById(R.id.paperButtonPasswordExist);
        paperButtonPasswordExist.setOnClickListener(this);

        checkBoxPromoCode = (CheckBox) findViewById(R.id.checkBoxPromoCode);
        checkBoxPromoCode.setOnCheckedChangeListener(this);

        textViewPromoCodeInfo = (TextView) findViewById(R.id.textViewPromoCodeInfo);
        linearLayoutPromoCode = (LinearLayout) findViewById(R.id.linearLayoutPromoCode);
        linearLayoutButtonsIn = (LinearLayout) findViewById(R.id.linearLayoutButtonsIn);

        isNewUser = false;

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while authorisation runs. Every outcome of
        // the authorisation task dismisses it, either directly or through launchStartActivity.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.progress_dialog_text));

        linearLayoutPhoneList = (LinearLayout) findViewById(R.id.linearLayoutPhoneList);
        linearLayoutPhoneList.setOnClickListener(this);
        imageViewSelectedCountryFlag = (ImageView) findViewById(R.id.imageViewSelectedCountryFlag);
        textViewCountryPhoneCode = (TextView) findViewById(R.id.textViewCountryPhoneCode);


        // The token registration service starts only when Play Services report SUCCESS. Otherwise
        // gcmToken stays null and login still works, just without a token.
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationIntentServiceTaxi.class);
            startService(intent);
        } else {
            Log.d("OptimalTaxi", "LoginActivity RegistrationIntentService not start");
        }

        //Gcm registration receiver
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast's own extras are not used. Success is read from the
                // sentTokenToServer flag in the default preferences, and the token from
                // Constants.GCMToken.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
                if (sentToken) {
                    gcmToken = Constants.GCMToken;
                } else {
                    Log.d("OptimalTaxi", "LoginActivity, gcmToken is error");
                }
            }
        };

        // Registered on the application context, and onDestroy unregisters it through the same
        // context.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(smsPasswordReceiver,
                new IntentFilter("SMSPassword"));

        //Set phone code from the saved locale
        if (optimalTaxiPreferences != null && optimalTaxiPreferences.contains("prefs_locale_for_phone_code")) {
            Log.wtf("OptimalTaxi", "LANG = " + optimalTaxiPreferences.getString("prefs_locale_for_phone_code", ""));
            // Changes the phone code only for a stored locale that is non-empty and not uk, ru or
            // en. For example, a stored "pl" selects the country whose ISO equals "pl" exactly,
            // while a stored "ru" keeps the default country set above.
            if (!optimalTaxiPreferences.getString("prefs_locale_for_phone_code", "").equals("") &&
                    !optimalTaxiPreferences.getString("prefs_locale_for_phone_code", "").equals("uk") &&
                    !optimalTaxiPreferences.getString("prefs_locale_for_phone_code", "").equals("ru") &&
                    !optimalTaxiPreferences.getString("prefs_locale_for_phone_code", "").equals("en")) {
                changePhoneCode(optimalTaxiPreferences.getString("prefs_locale_for_phone_code", ""));
            }
        } else {
            Log.wtf("OptimalTaxi", "LANG PREFS is null");
        }
    }

    /**
     * Linear search of countryList by exact ISO match. The first match becomes selectedCountry and
     * updates the flag and code views. With no match, nothing changes and the default country
     * stays.
     */
    private void changePhoneCode(String lang) {

        for (int i = 0; i < countryList.size(); i++) {

            if (countryList.get(i).getIso().equals(lang)) {
                selectedCountry = countryList.get(i);
                imageViewSelectedCountryFlag.setImageResource(Utils.getFlagDrawableResId(selectedCountry));
                textViewCountryPhoneCode.setText(selectedCountry.getPhoneCode());
                break;
            }

        }
    }


    /**
     * Static entry point that sets the shared selectedCountry, refreshes the static flag and code
     * views, then closes the country dialog if it is showing. It needs onCreate to have run first,
     * because the static views are assigned only there.
     */
    public static void changeCountryPhoneCode(LoginCountry loginCountry) {
        selectedCountry = loginCountry;
        imageViewSelectedCountryFlag.setImageResource(Utils.getFlagDrawableResId(selectedCountry));
        textViewCountryPhoneCode.setText(selectedCountry.getPhoneCode());

        if (countryPhoneListDialog != null && countryPhoneListDialog.isShowing()) {
            countryPhoneListDialog.dismiss();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.linearLayoutPhoneList:
                // A new dialog is built on every tap and stored in the static field, so the static
                // picker callback can dismiss the one now showing.
                countryPhoneListDialog = new CountryPhoneListDialog(this, countryList);
                countryPhoneListDialog.show();

                break;

            // Fields are checked first, then connectivity. The analytics event below is sent
            // whether or not authorisation actually starts.
            case R.id.buttonRectangleLogin:
                if (isAllInfoValid()) {
                    if (!Utils.checkConnectionOnClickButton(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.show_message_when_internet_off),
                                Toast.LENGTH_LONG).show();
                    } else {
                        new AsyncUserAutorisationDownloadTask().execute();
                    }
                }

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Login")
                        .build());

                break;
            case R.id.buttonRectangleAnonym:
                // Anonymous entry writes "1" for both city and language. It then launches
                // MainActivity with ANONYMUS_USER true, without any server call and without
                // showing the progress dialog.
                editorPreferences = optimalTaxiPreferences.edit();
                editorPreferences.putString(Constants.USER_CITY, "1");
                editorPreferences.putString(Constants.USER_LANG, "1");
                editorPreferences.apply();

                launchStartActivity(true);
                break;

            case R.id.paperButtonGetPassword:

                //Check SMS permission before requesting the password
                checkPermissions();

                break;

            case R.id.paperButtonPasswordExist:
                // Moves straight to the login stage without sending a password request, for a user
                // who already has one.
                hideButtonsPassword();

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Password exist")
                        .build());

                break;

            case R.id.buttonFlatRegistration:
                intentStartActivity = new Intent(this, RegistrationActivity.class);
                // RegistrationActivity gets the selected phone code; its result returns to
                // onActivityResult with request code 7.
                intentStartActivity.putExtra("phone_code", selectedCountry.getPhoneCode());
                startActivityForResult(intentStartActivity, 7);

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Registration")
                        .build());

                break;
        }
    }

    //Checking runtime permission for receiving SMS
    private void checkPermissions() {
        // Without RECEIVE_SMS this only asks for the permission and returns; the password request
        // then continues in onRequestPermissionsResult. With the permission already granted, it
        // checks the fields and sends the request at once.
        String permissionReceiveSMS = Manifest.permission.RECEIVE_SMS;

        int permissionSms = ContextCompat.checkSelfPermission(this,
                permissionReceiveSMS);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionSms != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(permissionReceiveSMS);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_ID_PERMISSIONS);
            }
        } else {
            //if have all permissions
            if (floatingEditTextPhoneNumber.getText().length() == 0) {
                // An empty phone number shows an error on the field and no request is sent. The
                // promo field is checked only after the phone passes.
                floatingEditTextPhoneNumber.setValidateResult(false, getResources().getString(R.string.edit_text_field) + " "
                        + floatingEditTextPhoneNumber.getHint().toString() + " " + getResources().getString(R.string.edit_text_field_not_empty));
            } else if (checkBoxPromoCode.isChecked()) {
                // A checked promo box requires a non-blank code, and a blank one stops the
                // request. An unchecked box forces promoCode to null.
                if (validatePromoCodeField()) {
                    promoCode = floatingEditTextPromoCode.getText().toString();
                    new AsyncTaskGetPassword().execute();
                }
            } else {
                promoCode = null;
                new AsyncTaskGetPassword().execute();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Runs the same checks and request as the granted branch of checkPermissions. grantResults
        // is not inspected, so this happens whether the user allowed or denied the permission.
        if (requestCode == REQUEST_ID_PERMISSIONS) {

            if (floatingEditTextPhoneNumber.getText().length() == 0) {
                floatingEditTextPhoneNumber.setValidateResult(false, getResources().getString(R.string.edit_text_field) + " "
                        + floatingEditTextPhoneNumber.getHint().toString() + " " + getResources().getString(R.string.edit_text_field_not_empty));

            } else if (checkBoxPromoCode.isChecked()) {
                if (validatePromoCodeField()) {
                    promoCode = floatingEditTextPromoCode.getText().toString();
                    new AsyncTaskGetPassword().execute();
                }

            } else {
                promoCode = null;
                new AsyncTaskGetPassword().execute();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //If was click button registration and registration was successful
        if (requestCode == 7 && resultCode == RESULT_OK) {
            // Request code 7 matches the registration launch. The returned phone and password go
            // into the fields, and authorisation starts directly without isAllInfoValid or a
            // connectivity check.
            floatingEditTextPhoneNumber.setText(data.getStringExtra("phone"));
            floatingEditTextPassword.setText(data.getStringExtra("password"));
            new AsyncUserAutorisationDownloadTask().execute();
        }
    }

    /**
     * Final step of every successful path: it stores isAnonym in Constants.ANONYMUS_USER, starts
     * MainActivity, dismisses the progress dialog and finishes this activity. For a new user it
     * also queries the GPS provider, but both outcomes perform the same launch and differ only in
     * the log line.
     */
    private void launchStartActivity(boolean isAnonym) {

        Utils.setAppStatus(getApplicationContext(), false);

        //Check GPS
        if (isNewUser) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Log.d("OptimalTaxi", "GPS off");
                Constants.ANONYMUS_USER = isAnonym;
                intentStartActivity = new Intent(this, MainActivity.class);
                startActivity(intentStartActivity);
                progressDialog.dismiss();
                finish();
            } else {
                Log.d("OptimalTaxi", "GPS on");
                Constants.ANONYMUS_USER = isAnonym;
                intentStartActivity = new Intent(this, MainActivity.class);
                startActivity(intentStartActivity);
                progressDialog.dismiss();
                finish();
            }
        } else {
            Constants.ANONYMUS_USER = isAnonym;
            intentStartActivity = new Intent(this, MainActivity.class);
            startActivity(intentStartActivity);
            progressDialog.dismiss();
            finish();
        }
    }

    /**
     * Checks the phone first. When the phone is empty, only the phone field gets an error, and the
     * password is not looked at until the phone has text. Returns true only when both fields are
     * non-empty.
     */
    private boolean isAllInfoValid() {
        boolean dataValid = true;

        if (floatingEditTextPhoneNumber.getText().length() > 0) {
            if (floatingEditTextPassword.getText().length() > 0) {
                dataValid = true;
            } else {
                dataValid = false;
                floatingEditTextPassword.setValidateResult(false, getResources().getString(R.string.edit_text_field) + " "
                        + floatingEditTextPassword.getHint().toString() + " " + getResources().getString(R.string.edit_text_field_not_empty));
            }
        } else {
            dataValid = false;
            floatingEditTextPhoneNumber.setValidateResult(false, getResources().getString(R.string.edit_text_field) + " "
                    + floatingEditTextPhoneNumber.getHint().toString() + " " + getResources().getString(R.string.edit_text_field_not_empty));
        }

        return dataValid;
    }

    /**
     * Trims before testing, so a code made only of spaces counts as blank and shows the error. The
     * caller still sends the untrimmed text once this passes.
     */
    private boolean validatePromoCodeField() {
        boolean promoCodeValid = true;

        if (floatingEditTextPromoCode.getText().toString().trim().isEmpty()) {
            promoCodeValid = false;
            floatingEditTextPromoCode.setValidateResult(false, getResources().getString(R.string.invalid_field_save_invalid));
        } else {
            promoCodeValid = true;
        }

        return promoCodeValid;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Checking shows the promo field and its info text. Unchecking clears the text, hides both
        // and resets promoCode, so no earlier code is sent with the next password request.
        switch (buttonView.getId()) {
            case R.id.checkBoxPromoCode:
                if (isChecked) {
                    floatingEditTextPromoCode.setVisibility(View.VISIBLE);
                    textViewPromoCodeInfo.setVisibility(View.VISIBLE);
                } else {

                    floatingEditTextPromoCode.setText(null);
                    floatingEditTextPromoCode.setVisibility(View.GONE);
                    textViewPromoCodeInfo.setVisibility(View.GONE);
                    promoCode = null;
                }
                break;

            default:
                break;
        }
    }


    //Check device for Play Services APK
    private boolean checkPlayServices() {
        // Returns true only on SUCCESS. A user-resolvable error shows the Play Services dialog.
        // Otherwise the activity is finished, although onCreate still runs to its end after this
        // returns false.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);

        if (resultCode != ConnectionResult.SUCCESS) {

            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                Log.i("OptimalTxi", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The token receiver is active only between onResume and onPause, so a registration
        // broadcast sent while the screen is paused does not set gcmToken.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }


    /**
     * Switches the form from the get-password stage to the login stage. The password field and
     * login buttons appear, the promo section is hidden and reset, and the phone field's IME
     * action becomes Next so the keyboard moves on to the password.
     */
    private void hideButtonsPassword() {
        linearLayoutButtonsPassword.setVisibility(View.GONE);
        floatingEditTextPassword.setVisibility(View.VISIBLE);
        linearLayoutButtonsIn.setVisibility(View.VISIBLE);
        floatingEditTextPhoneNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        linearLayoutPromoCode.setVisibility(View.GONE);
        textViewPromoCodeInfo.setVisibility(View.GONE);
        checkBoxPromoCode.setChecked(false);
        floatingEditTextPromoCode.setVisibility(View.GONE);
        floatingEditTextPromoCode.setText(null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the SMS receiver registered in onCreate, using the same application context.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(smsPasswordReceiver);
    }


    /**
     * Requests a password for the full number. Results "1" and "2" both show the sent message and
     * switch to the login stage, but only "1" marks the user as new. "-33" and "-34" show their
     * own messages, any other non-null value shows nothing, and null shows the offline message.
     */
    private class AsyncTaskGetPassword extends AsyncTask<Void, Void, Void> {

        private String phone;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            logger.logEvent("SMSCodeSend");

            // The number is built on the UI thread before the background call. For example, phone
            // code "+12" and field text "345" give "+12345".
            phone = selectedCountry.getPhoneCode() + floatingEditTextPhoneNumber.getText().toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // promoCode is read from the activity field on the background thread, as set just
            // before execute: null unless the promo box was checked.
            statusPassword = JsonClient.getPassword(phone, promoCode);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (statusPassword != null) {
                if (statusPassword.equals("1")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.registration_message_user),
                            Toast.LENGTH_LONG).show();
                    hideButtonsPassword();
                    isNewUser = true;
                }
                if (statusPassword.equals("2")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.registration_message_user),
                            Toast.LENGTH_LONG).show();
                    hideButtonsPassword();
                }
                if (statusPassword.equals("-33")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.registration_message_many_attempts),
                            Toast.LENGTH_LONG).show();
                }
                if (statusPassword.equals("-34")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.registration_message_invalid_phone),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_service_offline),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the profile back with CONSTANT_PHONE_LOCALE_ID as the language, using preferences just
     * saved by the authorisation task plus Constants.userData. Whether or not the save succeeds,
     * it ends by launching MainActivity.
     */
    private class AsyncTaskChangeUserLanguage extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... params) {

            // Missing preference values are sent as empty strings. Constants.userData must be
            // non-null here, which the authorisation task checks before starting this task.
            saveStatus = JsonClient.editUserProfile(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""), optimalTaxiPreferences.getString(Constants.USER_NAME, ""),
                    Constants.CONSTANT_PHONE_LOCALE_ID, optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                    optimalTaxiPreferences.getString(Constants.USER_ADVERT, ""), Constants.userData.getGcmTokens(),
                    Constants.userData.getPayType(), optimalTaxiPreferences.getString(Constants.USER_EMAIL, ""),
                    optimalTaxiPreferences.getString(Constants.USER_BIRTHDAY, ""));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Only on SAVE_STATUS_CODE_OK are the new language values stored in preferences and in
            // Constants.CONSTANT_USER_LANGUAGE_ID. On any other result the earlier values remain.
            if (saveStatus != null && saveStatus.equals(SAVE_STATUS_CODE_OK)) {
                editorPreferences = optimalTaxiPreferences.edit();
                editorPreferences.putString(Constants.USER_LANG, Constants.CONSTANT_PHONE_LOCALE_ID);
                editorPreferences.putInt(Constants.SETTINGS_USER_LANGUAGE_ID, Constants.CONSTANT_PHONE_LOCALE_ID_START);
                editorPreferences.apply();
                Constants.CONSTANT_USER_LANGUAGE_ID = Constants.CONSTANT_PHONE_LOCALE_ID_START;
            }

            //Launch only after save config to server
            launchStartActivity(false);
        }
    }

    //Authorizes the user with phone and password
    private class AsyncUserAutorisationDownloadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Both are captured on the UI thread in onPreExecute, so doInBackground never touches the
         * views.
         */
        private String phone;
        private String pass;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown before the request; every later branch dismisses it, directly or through
            // launchStartActivity.
            progressDialog.show();

            phone = selectedCountry.getPhoneCode() + floatingEditTextPhoneNumber.getText().toString();
            pass = floatingEditTextPassword.getText().toString();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Stores the entered credentials when either one is non-empty. apply updates the
            // in-memory preferences immediately, so the read on the next line already sees the new
            // phone.
            if (!pass.equals("") || !phone.equals("")) {
                editorPreferences = optimalTaxiPreferences.edit();
                editorPreferences.putString(Constants.USER_PASSWORD, pass);
                editorPreferences.putString(Constants.USER_PHONE, phone);
                editorPreferences.apply();
            }

            //Use saved credentials if a phone is stored
            if (optimalTaxiPreferences.getString(Constants.USER_PHONE, "").equals("")) {
                // Reached only when the stored phone is empty, such as when nothing was stored
                // before and the built phone is empty. After a normal write, the else branch sends
                // the same phone and password read back from preferences.
                statusCode = JsonClient.userAutorisation(phone, pass, gcmToken);
            } else {
                statusCode = JsonClient.userAutorisation(optimalTaxiPreferences.getString(Constants.USER_PHONE, ""),
                        optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""), gcmToken);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (statusCode != null) {
                // Only Constants.STATUS_CODE counts as success; any other non-null code dismisses
                // the dialog and shows the authorisation error.
                if (statusCode.equals(Constants.STATUS_CODE)) {
                    editorPreferences = optimalTaxiPreferences.edit();

                    //Log successful authorization event
                    AppEventsLogger logger = AppEventsLogger.newLogger(activity);
                    logger.logEvent("SuccessfulAuthorization");

                    // Copies the profile from Constants.userData into preferences. Null strings
                    // and zero points are skipped, so earlier stored values survive, while card
                    // count and pay type are always written.
                    if (Constants.userData != null) {
                        userData = Constants.userData;
                        if (userData.getIdUser() != null) editorPreferences.putString(Constants.USER_ID, userData.getIdUser());
                        if (userData.getNameUser() != null) editorPreferences.putString(Constants.USER_NAME, userData.getNameUser());
                        if (userData.getLangUser() != null) editorPreferences.putString(Constants.USER_LANG, userData.getLangUser());
                        if (userData.getCityUser() != null) editorPreferences.putString(Constants.USER_CITY, userData.getCityUser());
                        if (userData.getUserAdvert() != null) editorPreferences.putString(Constants.USER_ADVERT, userData.getUserAdvert());
                        if (userData.getUserPoints() != 0) editorPreferences.putFloat(Constants.USER_POINTS, userData.getUserPoints());
                        if (userData.getGcmTokens() != null) editorPreferences.putString(Constants.USER_GCM_TOCEN, userData.getGcmTokens());
                        if (userData.getEmail() != null)  editorPreferences.putString(Constants.USER_EMAIL, userData.getEmail());
                        if (userData.getBirthday() != null) editorPreferences.putString(Constants.USER_BIRTHDAY, userData.getBirthday());
                        editorPreferences.putInt(Constants.PREFS_USER_CARD_COUNT, userData.getCardCount());
                        editorPreferences.putString(Constants.USER_PAY_TYPE, userData.getPayType());
                    }

                    // The avatar flag is true only when getHasAvatar returns 1, and false when
                    // userData is null.
                    if (userData != null && userData.getHasAvatar() == 1) {
                        editorPreferences.putBoolean(Constants.PREFS_IS_HAVE_AVATAR, true);
                    } else {
                        editorPreferences.putBoolean(Constants.PREFS_IS_HAVE_AVATAR, false);
                    }

                    editorPreferences.apply();

                    // Starts the language sync when the server language is missing or differs from
                    // CONSTANT_PHONE_LOCALE_ID. That task launches MainActivity itself, so only
                    // one path leaves the screen. With userData null it launches directly.
                    if (userData != null && (userData.getLangUser() == null || !userData.getLangUser().equals(Constants.CONSTANT_PHONE_LOCALE_ID))) {
                        new AsyncTaskChangeUserLanguage().execute();
                    } else {
                        launchStartActivity(false);
                    }

                } else {

                    // The dialog is dismissed before the toast so the user can correct the fields
                    // and retry.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_autorization), Toast.LENGTH_LONG).show();
                }
            } else {

                // A null statusCode means no server answer, so the offline message is shown and
                // the dialog closed.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }
    }

}
