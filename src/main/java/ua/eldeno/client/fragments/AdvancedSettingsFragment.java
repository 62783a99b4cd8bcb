/*
 * Shows one checkbox for the user's advert setting and saves each change to the server in the
 * background. When the view is created, the box is set from the stored USER_ADVERT value in the
 * shared preferences. Each toggle sets messageShowStatus and starts a ChangeProfileAsyncTask,
 * which sends the whole stored profile with that one field replaced. The preference is written
 * only after the server returns the success code; any other result shows an error message and
 * leaves the stored value as it was.
 */
package ua.eldeno.client.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.rey.material.widget.CheckBox;
import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;

import static ua.eldeno.client.Constants.APP_PREFERENCES;
import static ua.eldeno.client.Constants.USER_ADVERT;
import static ua.eldeno.client.Constants.USER_BIRTHDAY;
import static ua.eldeno.client.Constants.USER_CITY;
import static ua.eldeno.client.Constants.USER_EMAIL;
import static ua.eldeno.client.Constants.USER_GCM_TOCEN;
import static ua.eldeno.client.Constants.USER_ID;
import static ua.eldeno.client.Constants.USER_LANG;
import static ua.eldeno.client.Constants.USER_NAME;
import static ua.eldeno.client.Constants.USER_PASSWORD;
import static ua.eldeno.client.Constants.USER_PAY_TYPE;

public class AdvancedSettingsFragment extends Fragment {

    /**
     * The server's reply to the profile edit is compared with this string; only an exact match
     * counts as a successful save.
     */
    private static String SAVE_STATUS_CODE_OK = "3";
    /**
     * saveStatus is written on the background thread and read in onPostExecute. messageShowStatus
     * is written by the checkbox listener and read by both of those steps.
     */
    private String saveStatus, messageShowStatus;
    private SharedPreferences optimalTaxiPreferences;
    private SharedPreferences.Editor editorPreferences;
    private CheckBox checkBoxAdvancedSettings;

    public static AdvancedSettingsFragment newInstance() {
        return new AdvancedSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_advanced_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        checkBoxAdvancedSettings = (CheckBox) view.findViewById(R.id.checkBoxAdvancedSettings);

        // The same preferences file supplies every profile field sent to the server. It is also
        // where the confirmed advert value is stored.
        optimalTaxiPreferences = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        // Only "1" and "0" change the checkbox. A missing key or any other stored value leaves the
        // checkbox in its layout default.
        if ((optimalTaxiPreferences != null) && (optimalTaxiPreferences.contains(USER_ADVERT))) {
            if (optimalTaxiPreferences.getString(USER_ADVERT, "").equals("1")) {
                checkBoxAdvancedSettings.setChecked(true);
            }
            if (optimalTaxiPreferences.getString(USER_ADVERT, "").equals("0")) {
                checkBoxAdvancedSettings.setChecked(false);
            }
        }

        // The listener is attached after the initial setChecked calls. Because of that order,
        // loading the stored state does not fire it or send a save request.
        checkBoxAdvancedSettings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    messageShowStatus = "1";
                    new ChangeProfileAsyncTask().execute();
                } else {
                    messageShowStatus = "0";
                    new ChangeProfileAsyncTask().execute();
                }
            }
        });
    }

    private class ChangeProfileAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each profile field comes from preferences, and a missing key is sent as an empty
            // string. Only the advert field uses messageShowStatus, read when the task runs. A
            // null result is treated as no reply from the service in onPostExecute.
            saveStatus = JsonClient.editUserProfile(
                    optimalTaxiPreferences.getString(USER_ID, ""),
                    optimalTaxiPreferences.getString(USER_PASSWORD, ""),
                    optimalTaxiPreferences.getString(USER_NAME, ""),
                    optimalTaxiPreferences.getString(USER_LANG, ""),
                    optimalTaxiPreferences.getString(USER_CITY, ""),
                    messageShowStatus,
                    optimalTaxiPreferences.getString(USER_GCM_TOCEN, ""),
                    optimalTaxiPreferences.getString(USER_PAY_TYPE, ""),
                    optimalTaxiPreferences.getString(USER_EMAIL, ""),
                    optimalTaxiPreferences.getString(USER_BIRTHDAY, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // There are three outcomes: null means no reply and shows the offline message; the OK
            // code persists the value; any other code shows the edit-error message. If the save
            // fails, the checkbox keeps the user's new state while the stored preference keeps the
            // old one.
            if (saveStatus != null) {
                if (saveStatus.equals(SAVE_STATUS_CODE_OK)) {
                    editorPreferences = optimalTaxiPreferences.edit();
                    editorPreferences.putString(USER_ADVERT, messageShowStatus);
                    editorPreferences.apply();
                    // If the fragment no longer has an activity, the method returns before the
                    // success toast, which needs a context.
                    if (getActivity() != null) {
                        getActivity().finish();
                    } else {
                        return;
                    }
                    Toast toastSaveCorrect = Toast.makeText(getActivity(),
                            getResources().getString(R.string.message_result_edit_apply),
                            Toast.LENGTH_LONG);
                    toastSaveCorrect.show();
                    getActivity().finish();
                } else if (isAdded()) {
                    Toast toastOrderNotMade = Toast.makeText(getActivity(),
                            getResources().getString(R.string.message_result_edit_error),
                            Toast.LENGTH_LONG);
                    toastOrderNotMade.show();
                }
            } else if (isAdded()) {
                Toast toastServerError = Toast.makeText(getActivity(),
                        getResources().getString(R.string.error_service_offline),
                        Toast.LENGTH_LONG);
                toastServerError.show();
            }
        }
    }
}
