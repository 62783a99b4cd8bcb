/*
 * Shows a form where the user enters or picks a friend's name and phone number, checks them and
 * hands them back to the host activity. onViewCreated fills the fields from the host intent's
 * extras, reads the stored user id and password from preferences, and then starts a background
 * task that fetches and shows the user's point balance. An options menu item checks the
 * READ_CONTACTS permission and opens the contact picker; onActivityResult then reads the picked
 * contact through two content resolver queries that share uriContact and contactID. Save strips
 * the phone number, validates both fields, stores them in the extras and in static Constants
 * fields, and finishes the activity.
 */
package ua.eldeno.client.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.PersonalUserInformationActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.views.FloatingEditText;
import ua.eldeno.client.views.PaperButton;

public class EditPersonalInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code sent with the READ_CONTACTS permission request and compared in
     * onRequestPermissionsResult; it differs from the activity request codes 1 (hint screen) and
     * 16 (contact picker).
     */
    private static final int REQUEST_ID_PERMISSIONS = 2;
    private TextView textViewFriendHint, textViewUserPoint;
    private FloatingEditText floatingEditTextPersonalName, floatingEditTextPersonalPhone;
    private PaperButton buttonRectanglePersonalDataSave, buttonRectanglePersonalDataCancel;
    /**
     * Set from the picker's result data in onActivityResult before retrieveContactName and
     * retrieveContactNumber run, since both query this URI.
     */
    private Uri uriContact;
    /**
     * Written by the first query in retrieveContactNumber and used as the selection argument of
     * the second. If the first cursor is empty it keeps the id from an earlier pick.
     */
    private String contactID;
    private SharedPreferences optimalTaxiPreferences;
    private SharedPreferences.Editor editorPreferences;
    /**
     * Read from preferences only when the key exists; otherwise stays null and is passed to
     * JsonClient that way.
     */
    private String userId, userPassword;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute; a value of 0
     * is never saved to preferences.
     */
    private float userPoints;

    public static EditPersonalInfoFragment newInstance() {
        return new EditPersonalInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the menu callbacks below are not invoked, and the menu is the only way
        // into the contact picker.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_edit_personal_user_information, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init Mint crash tracking
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        // init preferences
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context
                .MODE_PRIVATE);

        // get views

        textViewFriendHint = (TextView) view.findViewById(R.id.textViewFriendHint);
        floatingEditTextPersonalName = (FloatingEditText) view.findViewById(R.id.floatingEditTextPersonalName);
        floatingEditTextPersonalPhone = (FloatingEditText) view.findViewById(R.id
                .floatingEditTextPersonalPhone);
        textViewUserPoint = (TextView) view.findViewById(R.id
                .textViewUserPoint);

        // set clicks

        buttonRectanglePersonalDataSave = (PaperButton) view.findViewById(R.id
                .buttonRectanglePersonalDataSave);

        // The fragment is the single listener for both buttons and the hint text; onClick tells
        // them apart by view id.
        buttonRectanglePersonalDataSave.setOnClickListener(this);

        buttonRectanglePersonalDataCancel = (PaperButton) view.findViewById(R.id
                .buttonRectanglePersonalDataCancel);

        buttonRectanglePersonalDataCancel.setOnClickListener(this);

        textViewFriendHint.setOnClickListener(this);

        // set text to friend hint view and default fields from intent
        textViewFriendHint.setText(Html.fromHtml(getResources().getString(R.string.prsonal_information_friemd_hint_text)));

        // The phone extra is copied only when it is present and non-empty, so a missing extra
        // leaves the field as the layout defines it.
        if (getActivity().getIntent().getStringExtra("put_friend_phone") != null &&
                !getActivity().getIntent().getStringExtra("put_friend_phone").equals("")) {
            floatingEditTextPersonalPhone.setText(getActivity().getIntent().getStringExtra
                    ("put_friend_phone"));
        }

        if (getActivity().getIntent().getStringExtra("put_friend_name") != null &&
                !getActivity().getIntent().getStringExtra("put_friend_name").equals("")) {
            // The literal text "null" is swapped for a localized placeholder, so a name that
            // arrived as the string "null" is never shown as is.
            if (getActivity().getIntent().getStringExtra("put_friend_name").equals("null")) {
                floatingEditTextPersonalName.setText(getResources().getString(R.string.user_name_null));
            } else {
                floatingEditTextPersonalName.setText(getActivity().getIntent().getStringExtra(
                        "put_friend_name"));
            }
        }

        // get user ID and password
        if (optimalTaxiPreferences != null) {

            // Credentials are read here, before the points task starts below, because
            // doInBackground uses them.
            if (optimalTaxiPreferences.contains(Constants.USER_ID)) {
                userId = optimalTaxiPreferences.getString(Constants.USER_ID, "");
            }
            if (optimalTaxiPreferences.contains(Constants.USER_PASSWORD)) {
                userPassword = optimalTaxiPreferences.getString(Constants.USER_PASSWORD, "");
            }
        }

        // Started last so userId and userPassword are already set when the background thread reads
        // them.
        new AsyncTaskGetUsetPoints().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the user's own information screen with request code 1. INTENT_IS_FRIEND is
            // cleared first, and the result is handled in onActivityResult, which reloads the
            // fields from preferences.
            case R.id.textViewFriendHint:
                Constants.INTENT_IS_FRIEND = false;
                Intent intent = new Intent(getActivity(), PersonalUserInformationActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.buttonRectanglePersonalDataSave:

                // The stripped phone is checked against the phone pattern first, and the emptiness
                // checks run only after that; for example "(067) 123 45 67" is tested as
                // "0671234567".
                if (isValidMobile(replaceString(floatingEditTextPersonalPhone.getText().toString()))) {
                    if (isFriendFieldValid()) {
                        // The result is delivered twice, as return_friend_phone and
                        // return_friend_name extras and as static Constants fields. The phone is
                        // stored stripped, and the name is stored as typed.
                        Constants.INTENT_IS_FRIEND = true;
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("return_friend_phone", replaceString
                                (floatingEditTextPersonalPhone.getText().toString()));
                        returnIntent.putExtra("return_friend_name", floatingEditTextPersonalName
                                .getText().toString());

                        Constants.CONSTANT_FRIEND_NAME = floatingEditTextPersonalName.getText().toString();
                        Constants.CONSTANT_FRIEND_PHONE = replaceString(floatingEditTextPersonalPhone
                                .getText().toString());

                        // setResult must come before finish so the caller receives RESULT_OK with
                        // these extras.
                        getActivity().setResult(Activity.RESULT_OK, returnIntent);
                        getActivity().finish();
                    }
                } else {
                    // Only the phone field shows an error on this path; the name is not checked
                    // until the phone matches.
                    floatingEditTextPersonalPhone.setValidateResult(false, getResources().getString(R.string
                            .registration_message_invalid_phone));
                }
                break;
            case R.id.buttonRectanglePersonalDataCancel:
                // Finishing without setResult leaves the caller with the default RESULT_CANCELED
                // and no extras.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Check for non empty name and phone field
     *
     * @return true if not empty and false if empty
     */

    private boolean isFriendFieldValid() {

        // Returns at the first failing field, with the phone checked before the name, so only one
        // error is shown per attempt. The name check uses the raw length, so a name of spaces
        // passes.
        boolean isFriendFieldValid = false;

        if (replaceString(floatingEditTextPersonalPhone.getText().toString()).trim().isEmpty() ||
                replaceString(floatingEditTextPersonalPhone.getText().toString()).length() == 0) {
            floatingEditTextPersonalPhone.setValidateResult(false, getResources().getString(R.string
                    .edit_text_field) + " " + floatingEditTextPersonalPhone.getHint().toString() + " " +
                    getResources().getString(R.string.edit_text_field_not_empty));
        } else if (floatingEditTextPersonalName.getText().length() == 0) {
            floatingEditTextPersonalName.setValidateResult(false, getResources().getString(R.string
                    .edit_text_field) + " " + floatingEditTextPersonalName.getHint().toString() + " " +
                    getResources().getString(R.string.edit_text_field_not_empty));
        } else {
            isFriendFieldValid = true;
        }

        return isFriendFieldValid;
    }

    /**
     * Validate @param phone String object on compliance the standard PHONE pattern
     *
     * @param phone - String phone number object
     * @return true if matches and false if not
     */

    private boolean isValidMobile(String phone) {

        boolean validity = false;

        // matches() requires the whole string to fit Patterns.PHONE, so "+380671234567" passes
        // while "call 0671234567" fails.
        validity = Patterns.PHONE.matcher(phone).matches();

        Log.d("OptimalTaxi", "phone check = " + validity);

        return validity;
    }

    /**
     * Replace spaces and brackets in user phone number
     *
     * @param s - input string
     * @return formatted string value
     */

    private String replaceString(String s) {
        // Each replaceAll takes a regular expression, so the brackets are escaped. Hyphens, dots
        // and the plus sign are kept: "+38 (067) 123-45-67" becomes "+38067123-45-67".
        return s.replaceAll(" ", "").replaceAll("\\(", "").replaceAll("\\)",
                "").replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\{", "").replaceAll("\\}", "");
    }

    /**
     * Return values from the PersonalUserInformationActivity and the contact picker
     *
     * @param requestCode - request code number
     * @param resultCode  - result code number
     * @param data        - requesting intent
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result from the hint screen opened in onClick. The fields are refilled from the
        // USER_NAME and USER_PHONE preferences, not from the returned intent, and each only if its
        // key exists.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {

                if (optimalTaxiPreferences != null) {
                    if (optimalTaxiPreferences.contains(Constants.USER_NAME)) {
                        floatingEditTextPersonalName.setText(optimalTaxiPreferences.getString(Constants
                                .USER_NAME, ""));
                    }

                    if (optimalTaxiPreferences.contains(Constants.USER_PHONE)) {
                        floatingEditTextPersonalPhone.setText(optimalTaxiPreferences.getString(Constants
                                .USER_PHONE, ""));
                    }
                }
            }
        }

        // The outer catch handles a NullPointerException, such as the one raised when the picker
        // returns null data, and shows the same toast as the other failure paths.
        try {

            if (requestCode == 16 && resultCode == Activity.RESULT_OK) {

                try {
                    // The name is read before the number; both queries depend on uriContact being
                    // set here first.
                    uriContact = data.getData();
                    String name = retrieveContactName();
                    String phone = retrieveContactNumber();

                    // Both values must be non-null, non-empty and not the text "null". If either
                    // fails, neither field changes and a toast is shown instead.
                    if (name != null && !name.equals("") && !name.equals("null") && phone != null && !phone
                            .equals("") && !phone.equals("null")) {
                        floatingEditTextPersonalName.setText(name);
                        floatingEditTextPersonalPhone.setText(phone);
                    } else {
                        Toast toastGetContactInfoError = Toast.makeText(getActivity(), getResources
                                        ().getString(R.string.get_contact_info_error),
                                Toast.LENGTH_LONG);
                        toastGetContactInfoError.show();
                    }
                } catch (IllegalArgumentException error) {
                    // Failures while reading the contact are only logged and shown as the same
                    // toast; the fields keep their earlier values.
                    Log.d("OptimalTaxi", "get contact info error = " + error.getMessage());
                    Toast toastGetContactInfoError = Toast.makeText(getActivity(), getResources()
                                    .getString(R.string.get_contact_info_error),
                            Toast.LENGTH_LONG);
                    toastGetContactInfoError.show();
                }
            }

        } catch (NullPointerException nullError) {
            Log.d("OptimalTaxi", "get contact (nullpointer) info error = " + nullError.getMessage());
            Toast toastGetContactInfoError = Toast.makeText(getActivity(), getResources().getString(R
                            .string.get_contact_info_error),
                    Toast.LENGTH_LONG);
            toastGetContactInfoError.show();
        }
    }

    /**
     * Retrieves the mobile phone number of the picked contact
     *
     * @return phone number or null if not found
     */

    private String retrieveContactNumber() {
        // Takes two steps: it reads the contact's _ID from the picked URI, then queries the phone
        // table for rows with that CONTACT_ID and TYPE_MOBILE. A contact with only home or work
        // numbers yields null.
        String contactNumber = null;

        // getting contacts ID
        Cursor cursorID = getActivity().getContentResolver().query(uriContact,
                new String[]{ContactsContract.Contacts._ID},
                null, null, null);

        // contactID changes only when the contact query returns a row.
        if (cursorID.moveToFirst()) {

            contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
        }

        cursorID.close();

        Log.d("OptimalTaxi", "Contact ID: " + contactID);

        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = getActivity().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,

                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},

                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +

                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,

                new String[]{contactID},
                null);

        // Only the first matching mobile number is returned when a contact has several.
        if (cursorPhone.moveToFirst()) {
            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));
        }

        cursorPhone.close();

        Log.d("OptimalTaxi", "Contact Phone Number: " + contactNumber);

        return contactNumber;
    }

    /**
     * Retrieves the display name of the picked contact
     *
     * @return contact name or null if not found
     */

    private String retrieveContactName() {

        // Queries every column of the picked contact URI and takes DISPLAY_NAME from the first
        // row; it returns null when the cursor is empty.
        String contactName = null;

        // querying contact data store
        Cursor cursor = getActivity().getContentResolver().query(uriContact, null, null, null, null);

        if (cursor.moveToFirst()) {

            // DISPLAY_NAME = The display name for the contact.
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts
                    .DISPLAY_NAME));

        }
        cursor.close();

        Log.d("OptimalTaxi", "Contact Name: " + contactName);
        return contactName;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.contact_friend, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.contact:

                // The contact item always counts as handled; the picker opens now if permission is
                // already granted, otherwise after the user grants it.
                checkPermissions();

                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }


        return handled;
    }

    /**
     * Check the contacts permission, then open the contact picker
     */

    private void checkPermissions() {

        // Only READ_CONTACTS is requested. When it is already granted, the picker opens at once
        // with request code 16.
        int permissionContacts = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                .READ_CONTACTS);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionContacts != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);

            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new
                                String[listPermissionsNeeded.size()]),
                        REQUEST_ID_PERMISSIONS);
            }
        } else {
            // ACTION_PICK on the contacts URI returns the chosen contact's URI as the result data,
            // which onActivityResult reads under request code 16.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 16);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {

        // Permission is checked again with checkSelfPermission, not read from grantResults, before
        // the picker opens.
        if (requestCode == REQUEST_ID_PERMISSIONS) {
            int permissionContacts = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                    .READ_CONTACTS);

            if (permissionContacts == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 16);

            } else {

                // On denial only a toast is shown and the picker is not opened.
                Toast toastAllertPermisionNull = Toast.makeText(getActivity(), getResources().getString
                        (R.string.permission_closed_message), Toast.LENGTH_LONG);
                toastAllertPermisionNull.show();

            }
        }
    }

    /**
     * Fetches the point balance off the main thread, saves it to preferences when allowed, and
     * shows the stored value in textViewUserPoint.
     */
    private class AsyncTaskGetUsetPoints extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // get user points from Optimal Taxi server

            userPoints = JsonClient.getUserPoints(userId, userPassword);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The fetched value is saved only when no points message is set and the value is
            // non-zero. A result of 0 keeps the earlier stored balance, so that balance is what
            // gets shown.
            if (Constants.GET_USER_POINTS_MESSAGE_TEXT == null) {
                if (userPoints != 0) {
                    editorPreferences = optimalTaxiPreferences.edit();
                    editorPreferences.putFloat(Constants.USER_POINTS, userPoints);
                    editorPreferences.commit();
                }
            }

            // The save above runs even if the fragment has been detached; the return here only
            // stops getString and view updates on a fragment that is no longer added.
            if (!isAdded()) {
                return;
            }
            // fill user points values

            if (optimalTaxiPreferences != null) {

                if (optimalTaxiPreferences.contains(Constants.USER_POINTS)) {

                    // The float is appended as is: a stored 12.5 shows "12.5" and 10 shows "10.0",
                    // while zero or negative values show "0".
                    if (optimalTaxiPreferences.getFloat(Constants.USER_POINTS, 0) > 0) {
                        textViewUserPoint.setText(getString(R.string.user_point_text) + ": " +
                                optimalTaxiPreferences.getFloat(Constants.USER_POINTS, 0));
                    } else {
                        textViewUserPoint.setText(getString(R.string.user_point_text) + ": " + "0");
                    }
                } else {
                    // A missing USER_POINTS key, or missing preferences below, also shows "0".
                    textViewUserPoint.setText(getString(R.string.user_point_text) + ": " + "0");
                }
            } else {
                textViewUserPoint.setText(getString(R.string.user_point_text) + ": " + "0");
            }
        }
    }
}
