/*
 * Provides the settings screen, where the user picks language, city and payment type and can
 * contact support. onViewCreated inflates nothing itself but finds each row, registers this
 * fragment as their click listener, fills labels from SharedPreferences, and starts
 * LanguageAsyncTask or CitiesAsyncTask to turn a stored id into a display name when a label still
 * shows its placeholder. onClick opens dialogs or activities; pay type and city choices come back
 * through onActivityResult. A changed pay type is sent to the server by ChangePayTypeAsyncTask,
 * which on success saves it locally and pushes the change into the static state of the order tabs.
 * Calling support goes through a runtime CALL_PHONE check that finishes in
 * onRequestPermissionsResult.
 */
package ua.eldeno.client.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TaxiApplication;
import ua.eldeno.client.activities.AboutActivity;
import ua.eldeno.client.activities.AdvancedSettingsActivity;
import ua.eldeno.client.activities.ChooseCityFromCountryActivity;
import ua.eldeno.client.activities.PersonalUserInformationActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.dialog.PayTypeDialog;
import ua.eldeno.client.model.City;
import ua.eldeno.client.model.Language;

/**
 * Serves as its own OnClickListener, so every settings row is handled by the single switch in
 * onClick, keyed on the clicked view's id.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    private static final String DIALOG_CITY = "city";
    /**
     * Fragment-manager tag under which the language chooser dialog is shown.
     */
    private static final String DIALOG_LANGUAGE = "language";
    private SharedPreferences optimalTaxiPreferences;
    private RelativeLayout relativeLayoutLanguage;
    private TextView textViewPayType;
    /**
     * Static, so the reference is shared by all instances and points at the label of the most
     * recently created view.
     */
    private static TextView textViewSettingsLanguage;
    public static TextView textViewSettingsCity;
    private RelativeLayout relativeLayoutCity, relativeLayoutPersonalData, relativeLayoutPayType, relativeLayoutBonusSettings, relativeLayoutSupportMail, relativeLayoutCallSupport, relativeLayoutAbout;
    /**
     * Saved city id, later matched against City.getIdCity; it stays null when the preference is
     * missing or empty, and then no city matches.
     */
    private String userCityID;
    private ProgressDialog progressDialog;
    /**
     * Static list filled by CitiesAsyncTask on the background thread and read in its
     * onPostExecute.
     */
    private static List<City> cities;
    private List<Language> languages;
    private Activity activity;
    private static final int REQUEST_ID_PERMISSIONS = 1;
    private Intent intent;
    /**
     * Status string the profile-edit call must return for a pay type change to be stored locally;
     * any other non-null reply counts as a failure.
     */
    private static String SAVE_STATUS_CODE_OK = "3";
    /**
     * "0" is treated as cash everywhere in this class and any other value as card;
     * onActivityResult overwrites payType before ChangePayTypeAsyncTask reads it in the
     * background.
     */
    private String saveStatusPayType, payType = "0";
    private SharedPreferences.Editor editorPreferences;
    private Tracker mTracker;

    public SettingsFragment() {
    }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts a Mint session each time the view is created, before any UI work.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        TaxiApplication application = (TaxiApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Settings");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        activity = getActivity();
        // Private app preferences hold the user's profile, saved language, city, pay type and
        // support number read throughout this class.
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        relativeLayoutLanguage = (RelativeLayout) view.findViewById(R.id.relativeLayoutLanguage);
        relativeLayoutLanguage.setOnClickListener(this);
        relativeLayoutCity = (RelativeLayout) view.findViewById(R.id.relativeLayoutCity);
        relativeLayoutCity.setOnClickListener(this);
        relativeLayoutPersonalData = (RelativeLayout) view.findViewById(R.id.relativeLayoutPersonalData);
        relativeLayoutPersonalData.setOnClickListener(this);
        relativeLayoutBonusSettings = (RelativeLayout) view.findViewById(R.id.relativeLayoutBonusSettings);
        relativeLayoutBonusSettings.setOnClickListener(this);
        relativeLayoutSupportMail = (RelativeLayout) view.findViewById(R.id.relativeLayoutSupportMail);
        relativeLayoutSupportMail.setOnClickListener(this);
        relativeLayoutCallSupport = (RelativeLayout) view.findViewById(R.id.relativeLayoutCallSupport);
        relativeLayoutCallSupport.setOnClickListener(this);
        relativeLayoutAbout = (RelativeLayout) view.findViewById(R.id.relativeLayoutAbout);
        relativeLayoutAbout.setOnClickListener(this);
        relativeLayoutPayType = (RelativeLayout) view.findViewById(R.id.relativeLayoutPayType);
        relativeLayoutPayType.setOnClickListener(this);
        textViewSettingsCity = (TextView) view.findViewById(R.id.textViewSettingsCity);
        textViewSettingsLanguage = (TextView) view.findViewById(R.id.textViewSettingsLanguage);
        // One non-cancelable dialog is shared by both loading tasks; each shows it in onPreExecute
        // and dismisses it in onPostExecute.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.search_hint));
        // The language name is stored directly, so it can fill the label at once; only the city id
        // is stored, so the city name needs a lookup.
        if (optimalTaxiPreferences != null) {
            if (optimalTaxiPreferences.contains(Constants.SETTINGS_USER_LANGUAGE_NAME))
                textViewSettingsLanguage.setText(optimalTaxiPreferences.getString(Constants.SETTINGS_USER_LANGUAGE_NAME, ""));
            // An empty stored city string is treated the same as a missing one, leaving userCityID
            // null.
            if (optimalTaxiPreferences.contains(Constants.USER_CITY) && !(optimalTaxiPreferences.getString(Constants.USER_CITY, "").equals("")))
                userCityID = optimalTaxiPreferences.getString(Constants.USER_CITY, "");
        }
        // A network lookup runs only while a label's text still equals its placeholder resource,
        // so a language name already restored from preferences skips the language fetch.
        if (textViewSettingsLanguage.getText().toString().equals(getString(R.string.text_view_language)))
            new LanguageAsyncTask().execute();
        if (textViewSettingsCity.getText().toString().equals(getString(R.string.text_view_city_name)))
            new CitiesAsyncTask().execute();

        //Типы оплаты
        textViewPayType = (TextView) view.findViewById(R.id.textViewPayType);

        // The pay type is appended to the label's existing text: "0" adds the cash name, any other
        // non-empty value adds the card name, and a missing or empty value leaves the label as
        // inflated.
        if (optimalTaxiPreferences.contains(Constants.USER_PAY_TYPE) && !(optimalTaxiPreferences.getString(Constants.USER_PAY_TYPE, "").equals(""))) {
            if (optimalTaxiPreferences.getString(Constants.USER_PAY_TYPE, "").equals("0"))
                textViewPayType.setText(textViewPayType.getText() + " " + getResources().getString(R.string.settings_pay_type_cash));
            else
                textViewPayType.setText(textViewPayType.getText() + " " + getResources().getString(R.string.settings_pay_type_card));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayoutLanguage:
                // The language chooser is a DialogFragment shown on the activity's fragment
                // manager, not a child of this fragment.
                DialogFragment fragment = new ChooseLanguageFragment();
                fragment.show(getActivity().getFragmentManager(), DIALOG_LANGUAGE);
                break;
            case R.id.relativeLayoutCity:
                intent = new Intent(getActivity(), ChooseCityFromCountryActivity.class);
                // Request code 20 is matched in onActivityResult, which copies the returned city
                // name into the city label.
                startActivityForResult(intent, 20);

                break;
            case R.id.relativeLayoutPersonalData:
                intent = new Intent(getActivity(), PersonalUserInformationActivity.class);
                // Resets the static flag to false before launching the personal data screen.
                Constants.INTENT_IS_FRIEND = false;
                startActivity(intent);
                break;
            case R.id.relativeLayoutPayType:
                intent = new Intent(getActivity(), PayTypeDialog.class);
                // Request code 18 is matched in onActivityResult, which reads the chosen pay type
                // from the result.
                startActivityForResult(intent, 18);
                break;
            case R.id.relativeLayoutBonusSettings:
                intent = new Intent(getActivity(), AdvancedSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.relativeLayoutSupportMail:
                // Stays empty if the package lookup throws, so the mail body then shows no version
                // after its label.
                String appVersion = "";
                try {
                    PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    appVersion = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The mailto URI addresses the support mailbox; the body carries app version,
                // device name with the saved phone number, and the support text, one per line.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", getString(R.string.email_support), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.support_mail_version_app) + " "
                                + appVersion + "\n"
                                + getString(R.string.support_mail_phone_info) + " "
                                + getDeviceName() + " ("  + optimalTaxiPreferences.getString(Constants.USER_PHONE, "") + ")" + "\n"
                                + getString(R.string.support_mail_text) + "\n"
                );
                startActivity(Intent.createChooser(intent, getString(R.string.email_intent_title)));
                break;
            case R.id.relativeLayoutCallSupport:
                // The call is offered only when the stored support number exists, is non-empty and
                // is not the literal string "null"; otherwise the click does nothing.
                if (optimalTaxiPreferences != null && optimalTaxiPreferences.contains(Constants.CITY_SUPPORT_NUMBER) &&
                        !optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, "").equals("") &&
                        !optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, "").equals("null")) {
                    checkPermissions();
                }
                break;
            case R.id.relativeLayoutAbout:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Avoids repeating the maker, e.g. manufacturer "acme" with model "acme one" gives "Acme One",
     * while model "X100" gives "Acme X100"; the startsWith test is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter after the start or after whitespace; a non-letter does not
     * consume the flag, so "1st phone" becomes "1St Phone". Null or empty input is returned
     * unchanged.
     */
    private static String capitalize(String phrase) {
        if (!TextUtils.isEmpty(phrase)) {
            boolean capitalizeNext = true;
            String result = "";
            for (char c : phrase.toCharArray()) {
                if (capitalizeNext && Character.isLetter(c)) {
                    result += Character.toUpperCase(c);
                    capitalizeNext = false;
                    continue;
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                result += c;
            }
            return result;
        } else
            return phrase;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The server call starts only when the returned pay type differs from the saved one, so
        // re-selecting the current type sends nothing.
        if (requestCode == 18)
            if (resultCode == Activity.RESULT_OK) {
                String selectedPayType = data.getStringExtra("intent_change_pay_ttype");
                if (!optimalTaxiPreferences.getString(Constants.USER_PAY_TYPE, "").equals(selectedPayType)) {
                    payType = selectedPayType;
                    new ChangePayTypeAsyncTask().execute();
                }
            }
        if (requestCode == 20)
            if (resultCode == Activity.RESULT_OK) {
                textViewSettingsCity.setText(data.getStringExtra("return_intent_change_city"));
            }
    }

    /**
     * Saves the new pay type by re-sending the whole profile read from preferences, with only
     * payType taken from the field.
     */
    private class ChangePayTypeAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The server reply is kept in a field because doInBackground returns nothing;
            // onPostExecute reads it on the main thread.
            saveStatusPayType = JsonClient.editUserProfile(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    optimalTaxiPreferences.getString(Constants.USER_NAME, ""),
                    optimalTaxiPreferences.getString(Constants.USER_LANG, ""),
                    optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
                    optimalTaxiPreferences.getString(Constants.USER_ADVERT, ""),
                    optimalTaxiPreferences.getString(Constants.USER_GCM_TOCEN, ""),
                    payType,
                    optimalTaxiPreferences.getString(Constants.USER_EMAIL, ""),
                    optimalTaxiPreferences.getString(Constants.USER_BIRTHDAY, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Three outcomes: a null reply shows the offline toast, the OK code saves and applies
            // the change, and any other code shows the edit-error toast.
            if (saveStatusPayType != null) {
                if (saveStatusPayType.equals(SAVE_STATUS_CODE_OK)) {
                    // The preference is written before the isAdded check, so the new pay type is
                    // saved even when the fragment has already left its activity.
                    editorPreferences = optimalTaxiPreferences.edit();
                    editorPreferences.putString(Constants.USER_PAY_TYPE,
                            payType);
                    editorPreferences.apply();
                    if (!isAdded()) {
                        return;
                    }
                    // For cash the label is rebuilt from its resource rather than appended to, the
                    // order tab's services and userData switch to the "authorization_data_prefs"
                    // value, and the radio buttons flip; cost is recalculated only when the cost
                    // flag is set and neither trip field still shows its hint.
                    if (payType.equals("0")) {
                        textViewPayType.setText(getResources().getString(R.string.text_view_pay_type) + " " + getResources().getString(R.string.settings_pay_type_cash));
                        TabOneOrderFragment.selectedServiceShowing(10, "", false, true);
                        TabOneOrderFragment.selectedServiceShowing(11, "", true, true);
                        TabOneOrderFragment.userData = optimalTaxiPreferences.getString("authorization_data_prefs", "");
                        TabTwoServicesFragment.radioButtonCash.setChecked(true);
                        TabTwoServicesFragment.radioButtonCard.setChecked(false);
                        if (TabOneOrderFragment.cost) {
                            if ((!(TabOneOrderFragment.textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) && (!(TabOneOrderFragment.textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))))) {
                                new TabOneOrderFragment.AsyncGetOrderCostTask().execute();
                            }
                        }
                    } else {
                        textViewPayType.setText(getResources().getString(R.string.text_view_pay_type) + " " + getResources().getString(R.string.settings_pay_type_card));
                        // Mirror of the cash branch: userData comes from
                        // "authorization_data_pay_card" and the true/false arguments of the two
                        // selectedServiceShowing calls are swapped.
                        TabOneOrderFragment.userData = optimalTaxiPreferences.getString("authorization_data_pay_card", "");
                        TabOneOrderFragment.selectedServiceShowing(10, "", true, true);
                        TabOneOrderFragment.selectedServiceShowing(11, "", false, true);
                        TabTwoServicesFragment.radioButtonCash.setChecked(false);
                        TabTwoServicesFragment.radioButtonCard.setChecked(true);
                        if (TabOneOrderFragment.cost) {
                            if ((!(TabOneOrderFragment.textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint)))) && (!(TabOneOrderFragment.textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))))) {
                                new TabOneOrderFragment.AsyncGetOrderCostTask().execute();
                            }
                        }
                    }
                    // Reached only after both branches applied the change, so this toast confirms
                    // a saved and applied pay type.
                    Toast.makeText(getActivity(), getResources().getString(R.string.message_result_edit_apply), Toast.LENGTH_LONG).show();
                } else if (isAdded()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.message_result_edit_error), Toast.LENGTH_LONG).show();
                }
            } else if (isAdded()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Заполнение языков при инициализации
     */
    private class LanguageAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread; the list is read back in onPostExecute through the
            // field.
            languages = JsonClient.getLanguage();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Takes the first language whose id equals CONSTANT_USER_LANGUAGE_ID; with a null or
            // empty list, or no match, the label keeps its text, and the dialog is dismissed
            // either way.
            if (languages != null && languages.size() > 0)
                for (Language lang : languages) {
                    if (lang.getIdLanguage() == Constants.CONSTANT_USER_LANGUAGE_ID) {
                        textViewSettingsLanguage.setText(lang.getNameLanguage());
                        break;
                    }
                }
            progressDialog.dismiss();
        }
    }

    /**
     * Заполнение городов при инициализации
     */
    private class CitiesAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The city request is localised by the saved language id; when no id is saved, or it
            // maps to no tag, an empty language string is sent instead.
            if (optimalTaxiPreferences != null && optimalTaxiPreferences.contains(Constants.SETTINGS_USER_LANGUAGE_ID) &&
                    (userLocalePrefs(optimalTaxiPreferences.getInt(Constants.SETTINGS_USER_LANGUAGE_ID, 1)) != null))
                cities = JsonClient.getCities(userLocalePrefs(optimalTaxiPreferences.getInt(Constants.SETTINGS_USER_LANGUAGE_ID, 1)), activity);
            else
                cities = JsonClient.getCities("", activity);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (cities != null && cities.size() > 0)
                for (City city : cities) {
                    // Uses equals on the server id, so a null userCityID never matches and the
                    // label keeps its placeholder.
                    if (city.getIdCity().equals(userCityID)) {
                        textViewSettingsCity.setText(city.getNameCity());
                        break;
                    }
                }
            progressDialog.dismiss();
        }
    }

    /**
     * Maps language ids 1 to 5 to the tags uk, ru, en, pl and lt; any other id yields null, which
     * CitiesAsyncTask treats as no language.
     */
    private String userLocalePrefs(int languageID) {
        String languageTag = null;
        switch (languageID) {
            case 1:
                languageTag = "uk";
                break;
            case 2:
                languageTag = "ru";
                break;
            case 3:
                languageTag = "en";
                break;
            case 4:
                languageTag = "pl";
                break;
            case 5:
                languageTag = "lt";
                break;
        }
        return languageTag;
    }

    /**
     * If CALL_PHONE is already granted the support number is dialled at once; otherwise the
     * permission is requested and the call is placed later from onRequestPermissionsResult.
     */
    private void checkPermissions() {
        int permissionCall = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCall != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
            if (!listPermissionsNeeded.isEmpty()) {
                requestPermissions(listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), REQUEST_ID_PERMISSIONS);
            }
        } else {
            intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, "")));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Re-checks the current grant state rather than reading grantResults; on denial nothing
        // happens and the user must tap the row again.
        int permissionCall = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (permissionCall == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, "")));
            startActivity(intent);
        }
    }
}
