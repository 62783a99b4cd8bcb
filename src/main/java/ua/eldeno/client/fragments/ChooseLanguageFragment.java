/*
 * Shows a dialog listing languages fetched from the server and, when one is tapped, saves that
 * language to the user's server profile, stores it locally, switches the app locale and refreshes
 * the stored city name in the new language. Control runs from onCreateView to LanguageDownloader,
 * which fills the list, then through the item click to ChangeProfileLanguageAsyncTask, which on
 * success starts CitiesAsyncTask. The static fields (activity, languages and the views) are shared
 * by the fragment and its static nested adapter and downloader, so they always hold the objects of
 * the most recently created dialog. The save call sends the user's other profile fields from the
 * app's private SharedPreferences together with the new language id.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.splunk.mint.Mint;

import java.util.List;
import java.util.Locale;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.City;
import ua.eldeno.client.model.Language;
import ua.eldeno.client.views.CircularProgress;

public class ChooseLanguageFragment extends DialogFragment {

    /**
     * Status string the profile-save call must return for the change to count as saved; any other
     * non-null value shows the edit-error toast instead.
     */
    private final static String SAVE_STATUS_CODE_OK = "3";
    /**
     * Static so that the static LanguageAdapter and LanguageDownloader can reach the host activity
     * and views; every onCreateView overwrites these with the newest dialog's objects.
     */
    private static Activity activity;
    private static LanguageAdapter languageAdapter;
    private static List<Language> languages;
    private static List<City> cities;
    private static ListView listViewLanguages;
    private static CircularProgress circularProgressLanguage;
    private static TextView textViewNoResult;
    private SharedPreferences.Editor editorPreferences;
    private SharedPreferences optimalTaxiPreferences;
    private String saveStatus;
    /**
     * Set in the click listener before the save task starts, then read by that task on its
     * background thread and in onPostExecute, after the dialog is already dismissed.
     */
    private Language language;
    private String newLanguageName;
    private int newLanguageId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        getDialog().setTitle(getResources().getString(R.string.language_dialog_tittle_language));
        View view = inflater.inflate(R.layout.chosse_language, null);
        activity = getActivity();
        // Private preferences file holding the user's profile fields and settings; both background
        // tasks read from it and the success path writes to it.
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        listViewLanguages = (ListView) view.findViewById(R.id.listViewLanguages);
        circularProgressLanguage = (CircularProgress) view.findViewById(R.id.circularProgressLanguage);
        textViewNoResult = (TextView) view.findViewById(R.id.textViewNoResult);

        listViewLanguages.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The item comes from LanguageAdapter, whose data is the static languages list.
                language = (Language) (parent.getItemAtPosition(position));
                newLanguageId = language.getIdLanguage();
                newLanguageName = language.getNameLanguage();

                // отключаем диалоговое окно
                dismiss();
                // ChangeProfileLanguageAsyncTask is a non-static inner class, so it keeps this
                // fragment and its fields reachable after dismiss() has closed the dialog.
                new ChangeProfileLanguageAsyncTask().execute();
            }
        });

        // The download starts at once; the progress view stays visible until onPostExecute
        // switches to the list or to the no-result text.
        new LanguageDownloader().execute();
        return view;
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    // класс для создания адаптера
    public static class LanguageAdapter extends ArrayAdapter<Language> {
        private LayoutInflater inflater;
        private TextView textViewLanguageName;
        private View view;
        private Context context;

        /**
         * The list reaches ArrayAdapter, but getCount and getCustomView read the static languages
         * field, so both must refer to the same list, as they do when LanguageDownloader creates
         * the adapter.
         */
        public LanguageAdapter(Context context, int language_item, List<Language> languages) {
            super(context, language_item, languages);
            this.context = context;
        }

        /**
         * Dropdown and normal rows share getCustomView, so both show only the language name.
         */
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * The count comes from the static list rather than from the adapter's own storage.
         */
        public int getCount() {
            return languages.size();
        }

        public View getCustomView(int position, View convertView,
                                  ViewGroup parent) {

            // Each call inflates a new row from the stored activity's inflater; convertView is not
            // reused.
            inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.choose_language_item, parent, false);

            textViewLanguageName = (TextView) view.findViewById(R.id.textViewLanguageName);
            textViewLanguageName.setText(languages.get(position).getNameLanguage());

            return view;
        }
    }

    /**
     * Static task: all state it touches lives in the static fields set by onCreateView.
     */
    private static class LanguageDownloader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread; the result is stored in the static list and read on the
            // UI thread in onPostExecute.
            languages = JsonClient.getLanguage();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Three outcomes: a non-empty list is shown; an empty or null list shows
            // textViewNoResult; the progress view is hidden in every case.
            if (languages != null) {
                if (languages.size() > 0) {
                    languageAdapter = new LanguageAdapter(activity, R.layout.choose_language_item, languages);
                    listViewLanguages.setAdapter(languageAdapter);

                    circularProgressLanguage.setVisibility(View.GONE);
                    listViewLanguages.setVisibility(View.VISIBLE);
                    textViewNoResult.setVisibility(View.GONE);
                } else {
                    circularProgressLanguage.setVisibility(View.GONE);
                    listViewLanguages.setVisibility(View.GONE);
                    textViewNoResult.setVisibility(View.VISIBLE);
                }
            } else {
                circularProgressLanguage.setVisibility(View.GONE);
                listViewLanguages.setVisibility(View.GONE);
                textViewNoResult.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the locale in the activity's resource configuration and applies it with the current
     * display metrics, so strings loaded afterwards from these resources use the new locale; for
     * example ("en", "GB") gives Locale en_GB.
     */
    private void changeAppLocale(String l, String c) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Configuration conf = activity.getResources().getConfiguration();
        conf.locale = new Locale(l, c);
        activity.getResources().updateConfiguration(conf, dm);
    }

    // класс для изменения языка в профиле пользователя
    private class ChangeProfileLanguageAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Sends the full profile: every field but the language comes from the stored
            // preferences, with an empty string when a key is absent, and the language is the
            // tapped id as a string, for example 4 becomes "4".
            saveStatus = JsonClient.editUserProfile(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    optimalTaxiPreferences.getString(Constants.USER_NAME, ""),
                    "" + newLanguageId,
                    optimalTaxiPreferences.getString(Constants.USER_CITY, ""),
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

            // A null status shows the service-offline toast, a non-matching status shows the
            // edit-error toast, and only the matching code leads to the local save and locale
            // switch.
            if (saveStatus != null) {
                if (saveStatus.equals(SAVE_STATUS_CODE_OK)) {
                    // The settings label lives in the host activity, not in this dialog, so the host
                    // layout must contain textViewSettingsLanguage. It changes once the server saved.
                    TextView textViewSettingsLanguage = (TextView) activity.findViewById(R.id.textViewSettingsLanguage);
                    textViewSettingsLanguage.setText(newLanguageName);
                    // The language is stored under three keys: its name, its int id, and the id as
                    // a string under USER_LANG, so id 2 is kept as 2 and "2".
                    editorPreferences = optimalTaxiPreferences.edit();
                    editorPreferences.putString(Constants.SETTINGS_USER_LANGUAGE_NAME, newLanguageName);
                    editorPreferences.putInt(Constants.SETTINGS_USER_LANGUAGE_ID, newLanguageId);

                    editorPreferences.putString(Constants.USER_LANG, newLanguageId + "");

                    // After the commit, CitiesAsyncTask's read of SETTINGS_USER_LANGUAGE_ID sees
                    // the new id.
                    editorPreferences.commit();

                    // Ids 1 to 5 map to uk_UA, ru_RU, en_GB, pl_PL and lt_LT; any other id leaves
                    // the locale unchanged, although the preferences still store it.
                    switch (newLanguageId) {
                        case 1:
                            changeAppLocale("uk", "UA");
                            break;
                        case 2:
                            changeAppLocale("ru", "RU");
                            break;
                        case 3:
                            changeAppLocale("en", "GB");
                            break;
                        case 4:
                            changeAppLocale("pl", "PL");
                            break;
                        case 5:
                            changeAppLocale("lt", "LT");
                            break;
                    }

                    // языковые данные поменяны, меняем соответствующий город
                    new CitiesAsyncTask().execute();

                    // The message is looked up after the locale switch, so for ids 1 to 5 it comes
                    // from the new language's resources.
                    Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message_language_changing), Toast.LENGTH_LONG).show();

                } else {
                    // в процессе сохранения произошла ошибка
                    Toast.makeText(activity, activity.getResources().getString(R.string.message_result_edit_error), Toast.LENGTH_LONG).show();
                }
            } else {
                // сервис не отвечает
                Toast.makeText(activity, activity.getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

    // класс для получения города пользователя
    private class CitiesAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The language code comes from userLocalePrefs and uses the id just committed,
            // defaulting to 1 ("uk") if the key is missing; ids outside 1 to 5 pass null.
            cities = JsonClient.getCities(userLocalePrefs(optimalTaxiPreferences.getInt(Constants.SETTINGS_USER_LANGUAGE_ID, 1)), activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Finds the city whose id equals the stored USER_CITY and stores its name in the new
            // language, stopping at the first match; with no match or a null or empty list, the
            // stored name stays unchanged.
            if (cities != null && cities.size() > 0) {
                for (City city : cities) {
                    if (city.getIdCity().equals(optimalTaxiPreferences.getString(Constants.USER_CITY, ""))) {
                        editorPreferences = optimalTaxiPreferences.edit();
                        editorPreferences.putString(Constants.SETTINGS_USER_CITY_NAME, city.getNameCity());
                        editorPreferences.apply();

                        // SettingsFragment's static label is updated only when it is non-null.
                        if (SettingsFragment.textViewSettingsCity != null) {
                            SettingsFragment.textViewSettingsCity.setText(city.getNameCity());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same mapping as the locale switch, but it yields only the language code: for example 4 gives
     * "pl", and ids outside 1 to 5 give null.
     */
    private String userLocalePrefs(int languageId) {
        String lang = null;
        switch (languageId) {
            case 1:
                lang = "uk";
                break;
            case 2:
                lang = "ru";
                break;
            case 3:
                lang = "en";
                break;
            case 4:
                lang = "pl";
                break;
            case 5:
                lang = "lt";
                break;
        }
        return lang;
    }
}
