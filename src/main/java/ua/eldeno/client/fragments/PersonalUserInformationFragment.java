/*
 * Shows and edits a user's profile, or collects a friend's name and phone, depending on the static
 * flag Constants.INTENT_IS_FRIEND. onViewCreated fills the fields from shared preferences or
 * intent extras, loads the stored credentials into fields, and then starts background tasks that
 * fetch points and the avatar. Saving runs the field checks, sends the profile through JsonClient
 * and writes the accepted values back to preferences. The avatar path runs CropActivity, then
 * onActivityResult, then AsyncTaskGetBase64 and getImageBase64, then AsyncTaskSaveAvatar, and on
 * success AsyncTaskGetUserIcon runs again. The inner tasks share state through this fragment's
 * fields, so a field must be set before the task that reads it starts.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mrengineer13.snackbar.SnackBar;
import com.splunk.mint.Mint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.CropActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.utils.Utils;
import ua.eldeno.client.views.FloatingEditText;
import ua.eldeno.client.views.PaperButton;

/**
 * Acts as its own click listener for the save, cancel and edit-avatar views and as the SnackBar
 * action listener. The inner AsyncTasks return nothing and leave their results in this fragment's
 * fields.
 */
public class PersonalUserInformationFragment extends Fragment implements View.OnClickListener, SnackBar.OnMessageClickListener {

    /**
     * Permission request codes. onRequestPermissionsResult matches them to pick which crop request
     * code, 31 or 30, to start once access is granted.
     */
    private static final int REQUEST_ID_READ_WRITE_PERMISSIONS = 1;
    private static final int REQUEST_ID_PERMISSIONS = 2;
    /**
     * Durations passed to the SnackBar builder in showSnackBar. The short one is used after a
     * successful avatar upload, the long one for errors and cancellations.
     */
    public static final short SHORT_SNACK = 2000;
    public static final short LONG_SNACK = 5000;
    /**
     * The only editUserProfile reply treated as a successful save. Any other non-null reply shows
     * the edit-error toast.
     */
    private static String SAVE_STATUS_CODE_OK = "3";
    private Context context;
    private Activity activity;
    private View snackBarView;
    private PaperButton buttonRectanglePersonalDataSave;
    private PaperButton buttonRectanglePersonalDataCancel;
    private TextView textViewUserPoint, textViewFriendHint;
    /**
     * Source of the stored profile and credentials at start, and destination of the saved profile,
     * points and avatar.
     */
    private SharedPreferences optimalTaxiPreferences;
    private SharedPreferences.Editor editorPreferences;
    private FloatingEditText floatingEditTextPersonalName;
    private FloatingEditText floatingEditTextPersonalPhone;
    private FloatingEditText floatingEditTextPersonalEmail;
    private FloatingEditText floatingEditTextYear, floatingEditTextMonth, floatingEditTextDay;
    /**
     * lang, cityId, userId, userPassword and userAdvert are loaded from preferences in
     * onViewCreated and passed unchanged to the requests. Each stays null if its key is missing.
     */
    private String lang;
    private String cityId;
    private String userAdvert;
    private String userId;
    private String userPassword;
    /**
     * Filled in ChangeProfileAsyncTask.onPreExecute, sent and stored on success, then cleared.
     */
    private String userNameFromEditText;
    /**
     * Loaded raw from preferences, even the literal "null". It is overwritten with the field text
     * only after every save check passes.
     */
    private String userEmail;
    /**
     * yyyy-MM-dd string built by isDateValid. It stays null until a complete date passes
     * validation, and ChangeProfileAsyncTask sends it as it is.
     */
    private String birthday;
    private String saveStatus;
    /**
     * Result of the points request. Zero is treated as "nothing new" and is not stored.
     */
    private float userPoints;
    /**
     * One non-cancelable dialog shared by avatar loading and avatar upload. Each path dismisses it
     * when it ends.
     */
    private ProgressDialog progressDialog;
    /**
     * Raw icon reply: either Base64 image data or a status word such as EMPTY, BAD REQUEST or BAD
     * AUTH.
     */
    private String userIcon;
    /**
     * base64String and md5String are produced by getImageBase64 and consumed by
     * AsyncTaskSaveAvatar. That task only starts once both are non-empty.
     */
    private String base64String;
    private String md5String;
    private ImageView imageViewEditAvatar;
    /**
     * Static, so every instance shares one reference. Each onViewCreated rebinds it to the current
     * view, and the icon task draws into it.
     */
    private static ImageView imageViewAvatar;
    /**
     * Upload reply. Only "DONE" counts as success, and null shows the service-offline message.
     */
    private String statusAddAvatar;
    /**
     * String form of the image Uri received under request 15 or 19. It is forwarded to
     * CropActivity as the URI_IMAGE extra once permissions are granted.
     */
    private String uriImage;

    public static PersonalUserInformationFragment newInstance() {
        return new PersonalUserInformationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_user_information, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts the Mint session with the id kept in string resources, before any view work.
        Mint.initAndStartSession(this.getActivity(), getString(R.string.mint_id));

        // Keeps the host activity in two fields because the background tasks and showSnackBar use
        // it after this method returns.
        context = getActivity();
        activity = getActivity();
        // Non-cancelable, so the user cannot dismiss it during a request. The message set here is
        // replaced by AsyncTaskGetUserIcon.onPreExecute before the dialog is first shown.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.progress_dialog_avatar_save));

        // The fragment's root view anchors every SnackBar shown later.
        snackBarView = view;

        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        floatingEditTextPersonalName = (FloatingEditText) view.findViewById(R.id.floatingEditTextPersonalName);
        floatingEditTextPersonalPhone = (FloatingEditText) view.findViewById(R.id.floatingEditTextPersonalPhone);
        floatingEditTextPersonalEmail = (FloatingEditText) view.findViewById(R.id.floatingEditTextPersonalEmail);

        buttonRectanglePersonalDataSave = (PaperButton) view.findViewById(R.id.buttonRectanglePersonalDataSave);
        buttonRectanglePersonalDataSave.setOnClickListener(this);
        buttonRectanglePersonalDataCancel = (PaperButton) view.findViewById(R.id.buttonRectanglePersonalDataCancel);
        buttonRectanglePersonalDataCancel.setOnClickListener(this);

        textViewUserPoint = (TextView) view.findViewById(R.id.textViewUserPoint);

        textViewFriendHint = (TextView) view.findViewById(R.id.textViewFriendHint);
        textViewFriendHint.setOnClickListener(this);

        imageViewAvatar = (ImageView) view.findViewById(R.id.imageViewAvatar);
        imageViewEditAvatar = (ImageView) view.findViewById(R.id.imageViewEditAvatar);
        imageViewEditAvatar.setOnClickListener(this);

        floatingEditTextDay = (FloatingEditText) view.findViewById(R.id.floatingEditTextDay);
        floatingEditTextMonth = (FloatingEditText) view.findViewById(R.id.floatingEditTextMonth);
        floatingEditTextYear = (FloatingEditText) view.findViewById(R.id.floatingEditTextYear);

        // The static flag is read here and again on save. It chooses between prefilling the user's
        // own profile from preferences and prefilling a friend's contact from intent extras.
        if (!Constants.INTENT_IS_FRIEND) {

            if (optimalTaxiPreferences != null) {
                if (optimalTaxiPreferences.contains(Constants.USER_PHONE)) {
                    floatingEditTextPersonalPhone.setText(optimalTaxiPreferences.getString(Constants.USER_PHONE, ""));
                }

                if (optimalTaxiPreferences.contains(Constants.USER_NAME)) {
                    // Both the literal "null" and an empty stored name show the placeholder.
                    // ChangeProfileAsyncTask strips the placeholder again before sending.
                    if (optimalTaxiPreferences.getString(Constants.USER_NAME, "").equals("null") || optimalTaxiPreferences.getString(Constants.USER_NAME, "").equals("")) {
                        floatingEditTextPersonalName.setText(getResources().getString(R.string.user_name_null));
                    } else {
                        floatingEditTextPersonalName.setText(optimalTaxiPreferences.getString(Constants.USER_NAME, ""));
                    }
                }

                if (optimalTaxiPreferences.contains(Constants.USER_EMAIL)) {
                    // A stored "null" shows the unknown-email placeholder, which onClick will not
                    // send. userEmail still receives the raw stored value.
                    if (optimalTaxiPreferences.getString(Constants.USER_EMAIL, "").equals("null")) {
                        floatingEditTextPersonalEmail.setText(getResources().getString(R.string.personal_info_email_unknown));
                    } else {
                        floatingEditTextPersonalEmail.setText(optimalTaxiPreferences.getString(Constants.USER_EMAIL, ""));
                    }
                    userEmail = optimalTaxiPreferences.getString(Constants.USER_EMAIL, "");
                }
            }

        } else {

            // Friend mode has no email: the field is hidden and the hint is shown instead.
            // isFriendFieldValid never looks at email.
            floatingEditTextPersonalEmail.setVisibility(View.GONE);
            textViewFriendHint.setVisibility(View.VISIBLE);

            // Each extra is used only when present and non-empty. A friend name of "null" shows
            // the placeholder, as in own mode.
            if (this.getActivity().getIntent().getStringExtra("put_friend_phone") != null &&
                    !this.getActivity().getIntent().getStringExtra("put_friend_phone").equals("")) {

                floatingEditTextPersonalPhone.setText(this.getActivity().getIntent().getStringExtra("put_friend_phone"));
            }

            if (this.getActivity().getIntent().getStringExtra("put_friend_name") != null &&
                    !this.getActivity().getIntent().getStringExtra("put_friend_name").equals("")) {

                if (this.getActivity().getIntent().getStringExtra("put_friend_name").equals("null")) {
                    floatingEditTextPersonalName.setText(getResources().getString(R.string.user_name_null));
                } else {
                    floatingEditTextPersonalName.setText(this.getActivity().getIntent().getStringExtra("put_friend_name"));
                }
            }
        }

        // Runs in both modes, so the points and save requests use the user's own credentials even
        // while a friend is being entered.
        if (optimalTaxiPreferences != null) {
            if (optimalTaxiPreferences.contains(Constants.USER_LANG))
                lang = optimalTaxiPreferences.getString(Constants.USER_LANG, "");
            if (optimalTaxiPreferences.contains(Constants.USER_CITY))
                cityId = optimalTaxiPreferences.getString(Constants.USER_CITY, "");
            if (optimalTaxiPreferences.contains(Constants.USER_ID))
                userId = optimalTaxiPreferences.getString(Constants.USER_ID, "");
            if (optimalTaxiPreferences.contains(Constants.USER_PASSWORD))
                userPassword = optimalTaxiPreferences.getString(Constants.USER_PASSWORD, "");

            if (optimalTaxiPreferences.contains(Constants.USER_ADVERT)) {
                userAdvert = optimalTaxiPreferences.getString(Constants.USER_ADVERT, "");
            }

            // Expects a value such as "1990-5-9", which splits into "1990", "5" and "9". The
            // fields then show 1990, 05 and 09, because replaceBirthdayString pads the single
            // digits 1 to 9.
            if (optimalTaxiPreferences.contains(Constants.USER_BIRTHDAY) &&
                    !optimalTaxiPreferences.getString(Constants.USER_BIRTHDAY, "").equals("") &&
                    !optimalTaxiPreferences.getString(Constants.USER_BIRTHDAY, "").equals("null")) {

                try {
                    String[] date = optimalTaxiPreferences.getString(Constants.USER_BIRTHDAY, "").split("-");
                    floatingEditTextYear.setText(replaceBirthdayString(date[0]));
                    floatingEditTextMonth.setText(replaceBirthdayString(date[1]));
                    floatingEditTextDay.setText(replaceBirthdayString(date[2]));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }

        // The points task reads the credential fields set just above, so it must start after them.
        // The icon task reads its credentials from preferences directly.
        new AsyncTaskGetUsetPoints().execute();
        new AsyncTaskGetUserIcon().execute();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.buttonRectanglePersonalDataSave:

                // Friend mode makes no network call. The cleaned phone and name go back through
                // the activity result and are also kept in static Constants fields.
                if (Constants.INTENT_IS_FRIEND) {

                    if (isFriendFieldValid()) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("return_friend_phone", replaceString(floatingEditTextPersonalPhone.getText().toString()));
                        returnIntent.putExtra("return_friend_name", floatingEditTextPersonalName.getText().toString());
                        Constants.CONSTANT_FRIEND_NAME = floatingEditTextPersonalName.getText().toString();
                        Constants.CONSTANT_FRIEND_PHONE = replaceString(floatingEditTextPersonalPhone.getText().toString());
                        getActivity().setResult(Activity.RESULT_OK, returnIntent);
                        getActivity().finish();
                    }

                } else {

                    // Own-profile checks run in order: connectivity, non-empty fields, unchanged
                    // phone, email pattern, not the unknown placeholder, then the date. The
                    // request is sent only when all of them pass.
                    if (Utils.checkConnectionOnClickButton(getActivity())) {

                        if (isFieldValid()) {

                            // The phone cannot be changed here. The raw field text must equal the
                            // stored phone; otherwise a toast is shown and the stored value is
                            // restored. Because the comparison uses the unformatted text, an added
                            // space counts as a change.
                            if (floatingEditTextPersonalPhone.getText().toString().equals(optimalTaxiPreferences.getString(Constants.USER_PHONE, ""))) {

                                if (isValidMail(floatingEditTextPersonalEmail.getText().toString())) {

                                    // When the email equals the unknown placeholder, nothing is
                                    // sent and no message is shown.
                                    if (!floatingEditTextPersonalEmail.getText().toString().equals(getResources().getString(R.string.personal_info_email_unknown))) {

                                        if (isDateValid()) {
                                            // userEmail is updated only here, so failed checks
                                            // keep the earlier value.
                                            userEmail = floatingEditTextPersonalEmail.getText().toString();
                                            new ChangeProfileAsyncTask().execute();
                                        }
                                    }
                                } else {
                                    floatingEditTextPersonalEmail.setValidateResult(false,
                                            getResources().getString(R.string.registration_message_invalid_mail));
                                }

                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.toast_changed_phone), Toast.LENGTH_LONG).show();
                                floatingEditTextPersonalPhone.setText(optimalTaxiPreferences.getString(Constants.USER_PHONE, ""));
                            }
                        }

                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.show_message_when_internet_off), Toast.LENGTH_LONG).show();
                    }
                }

                break;

            case R.id.buttonRectanglePersonalDataCancel:

                getActivity().finish();

                break;

            // Opens CropActivity without an image Uri. Its RESULT_OK returns to onActivityResult
            // as request 30, which starts the upload.
            case R.id.imageViewEditAvatar:

                Intent cropIntent = new Intent(context, CropActivity.class);
                startActivityForResult(cropIntent, 30);

                break;
        }
    }

    /**
     * Checks the phone (after replaceString), then the name, then the email, and stops at the
     * first empty one. Only that field gets a message built from its hint. A phone of "( )" counts
     * as empty, and non-empty contents are not checked here.
     */
    private boolean isFieldValid() {

        boolean result = false;

        if (!replaceString(floatingEditTextPersonalPhone.getText().toString()).trim().isEmpty() &&
                replaceString(floatingEditTextPersonalPhone.getText().toString()).length() > 0) {

            if (floatingEditTextPersonalName.getText().length() > 0) {

                if (floatingEditTextPersonalEmail.getText().length() > 0) {
                    result = true;
                } else {
                    floatingEditTextPersonalEmail.setValidateResult(false,
                            getResources().getString(R.string.edit_text_field) + " " +
                                    floatingEditTextPersonalEmail.getHint().toString() + " " +
                                    getResources().getString(R.string.edit_text_field_not_empty));
                }

            } else {
                floatingEditTextPersonalName.setValidateResult(false,
                        getResources().getString(R.string.edit_text_field) + " " +
                                floatingEditTextPersonalName.getHint().toString() + " " +
                                getResources().getString(R.string.edit_text_field_not_empty));
            }
        } else {
            floatingEditTextPersonalPhone.setValidateResult(false,
                    getResources().getString(R.string.edit_text_field) + " " +
                            floatingEditTextPersonalPhone.getHint().toString() + " " +
                            getResources().getString(R.string.edit_text_field_not_empty));
        }

        return result;

    }

    /**
     * Checks only phone and name for emptiness, with no trim on the name. A phone of spaces is
     * empty after replaceString, but a name made only of spaces passes.
     */
    private boolean isFriendFieldValid() {

        boolean isValid = false;

        if (replaceString(floatingEditTextPersonalPhone.getText().toString()).length() == 0) {

            floatingEditTextPersonalPhone.setValidateResult(false,
                    getResources().getString(R.string.edit_text_field) + " " +
                            floatingEditTextPersonalPhone.getHint().toString() + " " +
                            getResources().getString(R.string.edit_text_field_not_empty));

        } else if (floatingEditTextPersonalName.getText().length() == 0) {

            floatingEditTextPersonalName.setValidateResult(false,
                    getResources().getString(R.string.edit_text_field) + " " +
                            floatingEditTextPersonalName.getHint().toString() + " " +
                            getResources().getString(R.string.edit_text_field_not_empty));
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Logs and returns whether the whole text matches the platform phone pattern.
     */
    private boolean isValidMobile(String phone) {
        Log.d("OptimalTaxi", "phone check = " + (Patterns.PHONE.matcher(phone).matches()));
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Removes spaces and all three kinds of brackets and keeps every other character. For example,
     * "+38 (050) 123-45-67" becomes "+38050123-45-67". The result is used for validation, for the
     * phone returned in friend mode and for the phone stored after a save.
     */
    private String replaceString(String text) {
        return text
                .replaceAll(" ", "")
                .replaceAll("\\(", "")
                .replaceAll("\\)", "")
                .replaceAll("\\[", "")
                .replaceAll("\\]", "")
                .replaceAll("\\{", "")
                .replaceAll("\\}", "");
    }

    /**
     * matches() requires the whole string to fit the platform email pattern, so surrounding spaces
     * make it fail.
     */
    private boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    //AsyncTask class for saving the edited profile
    private class ChangeProfileAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reads the view here because this part runs on the UI thread. Every occurrence of the
            // name placeholder is removed, so a name left as the placeholder is sent empty.
            userNameFromEditText = floatingEditTextPersonalName.getText().toString().replace(getResources().getString(R.string.user_name_null), "");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Blocking request on the worker thread. Along with the fields, it sends the stored
            // token and pay type, and the birthday as isDateValid left it.
            saveStatus = JsonClient.editUserProfile(userId, userPassword, userNameFromEditText, lang, cityId, userAdvert,
                    optimalTaxiPreferences.getString(Constants.USER_GCM_TOCEN, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PAY_TYPE, ""), userEmail, birthday);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null reply means the service gave no answer, "3" means the profile was saved, and
            // any other reply is an edit error.
            if (saveStatus != null) {
                if (saveStatus.equals(SAVE_STATUS_CODE_OK)) {
                    // Preferences are written before the isAdded check, so the accepted profile is
                    // stored even if the fragment was detached meanwhile.
                    editorPreferences = optimalTaxiPreferences.edit();

                    editorPreferences.putString(Constants.USER_NAME, userNameFromEditText);
                    // The phone is stored after replaceString cleans it, while onClick compares
                    // the raw field text against it on the next save.
                    editorPreferences.putString(Constants.USER_PHONE, replaceString(floatingEditTextPersonalPhone.getText().toString()));
                    editorPreferences.putString(Constants.USER_LANG, lang);
                    editorPreferences.putString(Constants.USER_CITY, cityId);
                    editorPreferences.putString(Constants.USER_ID, userId);
                    editorPreferences.putString(Constants.USER_ADVERT, userAdvert);
                    editorPreferences.putString(Constants.USER_EMAIL, userEmail);
                    // An empty or unset birthday leaves any stored birthday as it was.
                    if (birthday != null &&
                            !birthday.equals("") &&
                            !birthday.equals("null")) {
                        editorPreferences.putString(Constants.USER_BIRTHDAY, birthday);
                    }

                    editorPreferences.apply();

                    userNameFromEditText = "";
                    if (!isAdded()) {
                        return;
                    }

                    // An empty RESULT_OK intent is set on the host activity, and then the screen
                    // closes.
                    Intent intentAddUserName = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intentAddUserName);

                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.message_result_edit_apply), Toast.LENGTH_LONG).show();

                    getActivity().finish();
                } else if (isAdded()) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.message_result_edit_error), Toast.LENGTH_LONG).show();
                }
            } else if (isAdded()) {
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

    //AsyncTask class for loading the user points
    private class AsyncTaskGetUsetPoints extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Uses the userId and userPassword fields set in onViewCreated.
            userPoints = JsonClient.getUserPoints(userId, userPassword);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A fresh value is stored only when Constants.GET_USER_POINTS_MESSAGE_TEXT is null and
            // the value is not zero. Otherwise the text below shows whatever was stored earlier.
            // This write happens before the isAdded check.
            if (Constants.GET_USER_POINTS_MESSAGE_TEXT == null && userPoints != 0f) {
                editorPreferences = optimalTaxiPreferences.edit();
                editorPreferences.putFloat(Constants.USER_POINTS, userPoints);
                editorPreferences.apply();
            }
            if (!isAdded()) {
                return;
            }

            if (optimalTaxiPreferences != null) {

                if (optimalTaxiPreferences.contains(Constants.USER_POINTS)) {
                    // Positive stored points print as a float, so 12 shows as "12.0". Zero,
                    // negative or missing points show "0".
                    if (optimalTaxiPreferences.getFloat(Constants.USER_POINTS, 0f) > 0f) {
                        textViewUserPoint.setText(getString(R.string.user_point_text) + ": " + optimalTaxiPreferences.getFloat(Constants.USER_POINTS, 0));
                    } else {
                        textViewUserPoint.setText(getString(R.string.user_point_text) + ": 0");
                    }
                } else {
                    textViewUserPoint.setText(getString(R.string.user_point_text) + ": 0");
                }
            } else {
                textViewUserPoint.setText(getString(R.string.user_point_text) + ": 0");
            }
        }
    }

    //AsyncTask class for loading the user avatar
    private class AsyncTaskGetUserIcon extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the dialog message and shows the dialog. onPostExecute dismisses it on
            // every path.
            progressDialog.setMessage(activity.getResources().getString(R.string.search_hint));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads credentials from preferences rather than from the fields, so a restart after
            // an upload behaves the same.
            userIcon = JsonClient.getUserIcon(optimalTaxiPreferences.getString(Constants.USER_ID, ""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Every non-empty reply other than "null" is stored and marks the user as having an
            // avatar, including EMPTY, BAD REQUEST and BAD AUTH. Only other replies are decoded
            // and drawn.
            if (userIcon != null && !userIcon.equals("") && !userIcon.equals("null")) {
                editorPreferences = optimalTaxiPreferences.edit();
                editorPreferences.putString(Constants.USER_ICON, userIcon);
                editorPreferences.putBoolean(Constants.PREFS_IS_HAVE_AVATAR, true);
                editorPreferences.commit();
                if (!userIcon.equals("EMPTY") && !userIcon.equals("BAD REQUEST") && !userIcon.equals("BAD AUTH")) {

                    // Decodes the value just written to preferences. BitmapFactory returns null
                    // for bytes it cannot read.
                    byte[] decodedString = Base64.decode(optimalTaxiPreferences.getString(Constants.USER_ICON, ""), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imageViewAvatar.setImageBitmap(decodedByte);
                }
            }
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 30 and 31 are CropActivity results from the storage path and the camera path.
        // On RESULT_OK (-1), both show the dialog and start the Base64 conversion of the cropped
        // file. Requests 15 and 19 carry an image Uri that must pass the permission checks first.
        switch (requestCode) {
            case 30:
                if (resultCode == -1) {
                    progressDialog.show();
                    new AsyncTaskGetBase64().execute();
                }
                break;
            case 31:
                if (resultCode == -1) {
                    progressDialog.show();
                    new AsyncTaskGetBase64().execute();
                }
                break;
            case 15:
                if (resultCode == -1) {
                    // A missing or empty Uri shows the load-error SnackBar instead of opening
                    // CropActivity.
                    if (data.getData() != null && !data.getData().toString().equals("")) {
                        uriImage = data.getData().toString();
                        checkReadWriteExternalPermissions();
                    } else {
                        showSnackBar(context.getResources().getString(R.string.load_avatar_error), snackBarView, LONG_SNACK);
                    }
                }

                break;
            case 19:
                if (resultCode == -1) {
                    if (data.getData() != null && !data.getData().toString().equals("")) {
                        uriImage = data.getData().toString();
                        checkCameraWriteExternalPermissions();
                    } else {
                        showSnackBar(context.getResources().getString(R.string.load_avatar_error), snackBarView, LONG_SNACK);
                    }
                }

                break;
            default:
                break;
        }
    }

    //reads the cropped avatar from storage and converts it to base64 and MD5
    private void getImageBase64() {
        // Runs on the AsyncTaskGetBase64 worker thread. Both outputs are reset first so that a
        // failed run cannot reuse the previous image.
        base64String = "";
        md5String = "";
        // Reads the image from a fixed file under external storage. The separator character
        // followed by "/EldeNo" yields a doubled slash, which file paths accept.
        Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "/EldeNo/profile.png");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 85 is ignored by Bitmap.compress. A missing or
        // unreadable file leaves the output empty, which the failure branch below reports.
        if (bm != null) {
            bm.compress(Bitmap.CompressFormat.PNG, 85, baos);
        }
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT splits the output into lines. The replaceAll calls that follow join it
        // into a single line with no whitespace before hashing and upload.
        base64String = Base64.encodeToString(b, Base64.DEFAULT);
        base64String = base64String.replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
        Log.d("OptimalTaxi", "imageBase64 = " + base64String.replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", ""));
        // The MD5 is taken of the Base64 text, not of the PNG bytes, and is sent alongside it.
        if (Utils.getMD5(base64String) != null && !Utils.getMD5(base64String).equals("")) {
            md5String = Utils.getMD5(base64String);
            Log.d("OptimalTaxi", "ImageMD5 = " + md5String);
        }
        // The upload starts only when both strings are non-empty. On failure, this branch
        // dismisses the dialog shown in onActivityResult.
        if (base64String != null &&
                !base64String.equals("") &&
                md5String != null &&
                !md5String.equals("")) {
            Log.d("OptimalTaxi", "image size, getWidth = " + bm.getWidth() + ", getHeight = " + bm.getHeight());
            new AsyncTaskSaveAvatar().execute();
        } else {
            progressDialog.dismiss();
            showSnackBar(getResources().getString(R.string.load_avatar_error), snackBarView, LONG_SNACK);
        }
    }

    //AsyncTask class for building the base64 string of the avatar
    private class AsyncTaskGetBase64 extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // All follow-up work happens inside getImageBase64, either starting the upload task or
            // showing the failure SnackBar, so onPostExecute adds nothing.
            getImageBase64();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    //request for saving the avatar
    private class AsyncTaskSaveAvatar extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Sends the strings prepared by getImageBase64 together with credentials read from
            // preferences.
            statusAddAvatar = JsonClient.setUserIcon(optimalTaxiPreferences.getString(Constants.USER_ID, ""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""), base64String, md5String);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (statusAddAvatar != null) {
                // On "DONE", the icon is fetched again so the new avatar is drawn from the
                // server's stored copy. Other replies show the cancel message and null shows the
                // offline message, and every branch dismisses the dialog.
                if (statusAddAvatar.equals("DONE")) {
                    progressDialog.dismiss();
                    new AsyncTaskGetUserIcon().execute();
                    showSnackBar(activity.getResources().getString(R.string.load_avatar_success), snackBarView, SHORT_SNACK);
                } else {
                    showSnackBar(activity.getResources().getString(R.string.load_avatar_cancel), snackBarView, LONG_SNACK);
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                showSnackBar(activity.getResources().getString(R.string.error_service_offline), snackBarView, LONG_SNACK);
            }
        }
    }

    //method for show SnackBar
    private void showSnackBar(String message, View root, short time) {
        // Every SnackBar uses the default style and an "OK" action. A click on it reaches
        // onMessageClick, which only logs.
        SnackBar.Style style = SnackBar.Style.DEFAULT;
        new SnackBar.Builder(context, root)
                .withOnClickListener(this)
                .withMessage(message)
                .withActionMessage("OK")
                .withStyle(style)
                .withDuration(time)
                .show();
    }

    @Override
    public void onMessageClick(Parcelable token) {
        Log.d("OptimalTaxi", "SnackBar message is closed");
    }

    //check permissions for camera and storage
    private void checkCameraWriteExternalPermissions() {
        // Camera and storage-write access must both be granted to open CropActivity with the image
        // Uri under request 31. Otherwise both are requested together under
        // REQUEST_ID_PERMISSIONS, and onRequestPermissionsResult continues from there.
        int permissionCamera = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA);
        int permissionWriteStorage = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<String>();
        if (permissionCamera == PackageManager.PERMISSION_GRANTED && permissionWriteStorage == PackageManager.PERMISSION_GRANTED) {

            Intent cropIntent = new Intent(context, CropActivity.class);
            cropIntent.putExtra("URI_IMAGE", uriImage);
            startActivityForResult(cropIntent, 31);

        } else {
            listPermissionsNeeded.add(android.Manifest.permission.CAMERA);
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The list always holds both entries at this point, so the request is always made.
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_PERMISSIONS);
            }
        }
    }

    private void checkReadWriteExternalPermissions() {
        // Same flow for storage read and write, continuing under request 30 and
        // REQUEST_ID_READ_WRITE_PERMISSIONS.
        int permissionReadStorage = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWriteStorage = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<String>();
        if (permissionReadStorage == PackageManager.PERMISSION_GRANTED && permissionWriteStorage == PackageManager.PERMISSION_GRANTED) {

            Intent cropIntent = new Intent(context, CropActivity.class);
            cropIntent.putExtra("URI_IMAGE", uriImage);
            startActivityForResult(cropIntent, 30);

        } else {
            listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_READ_WRITE_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Re-checks the current permission state instead of reading grantResults. If either
        // permission is still denied, nothing happens and no message is shown.
        if (requestCode == REQUEST_ID_PERMISSIONS) {
            int permissionCamera = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA);
            int permissionWriteStorage = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCamera == PackageManager.PERMISSION_GRANTED && permissionWriteStorage == PackageManager.PERMISSION_GRANTED) {

                Intent cropIntent = new Intent(context, CropActivity.class);
                cropIntent.putExtra("URI_IMAGE", uriImage);
                startActivityForResult(cropIntent, 31);
            }
        }

        if (requestCode == REQUEST_ID_READ_WRITE_PERMISSIONS) {
            int permissionReadStorage = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionWriteStorage = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionReadStorage == PackageManager.PERMISSION_GRANTED && permissionWriteStorage == PackageManager.PERMISSION_GRANTED) {

                Intent cropIntent = new Intent(context, CropActivity.class);
                cropIntent.putExtra("URI_IMAGE", uriImage);
                startActivityForResult(cropIntent, 30);
            }
        }
    }

    /**
     * If all three date fields are empty, the date is valid and birthday is left as it was.
     * Otherwise the year must be 4 characters, the month and day exactly 2, the month 01 to 12 and
     * the day 01 to 31 whatever the month. Any failure, including non-digits caught as
     * NumberFormatException, shows one toast and returns false.
     */
    private boolean isDateValid() {

        boolean result = true;

        if (!floatingEditTextYear.getText().toString().trim().isEmpty() ||
                !floatingEditTextMonth.getText().toString().trim().isEmpty() ||
                !floatingEditTextDay.getText().toString().trim().isEmpty()) {

            try {

                if (!floatingEditTextYear.getText().toString().trim().isEmpty() &&
                        floatingEditTextYear.getText().toString().trim().length() == 4) {

                    // Parsing and printing back drops leading zeros, and replaceBirthdayString
                    // then re-pads single digits, so month "07" becomes "7" and then "07" again.
                    // For example, year 1990, month 05 and day 09 give birthday "1990-05-09".
                    String year = String.valueOf(Integer.parseInt(floatingEditTextYear.getText().toString()));

                    if (!floatingEditTextMonth.getText().toString().trim().isEmpty() &&
                            floatingEditTextMonth.getText().toString().trim().length() == 2) {

                        if (Integer.parseInt(floatingEditTextMonth.getText().toString()) <= 12 &&
                                Integer.parseInt(floatingEditTextMonth.getText().toString()) != 0) {

                            String month = String.valueOf(Integer.parseInt(floatingEditTextMonth.getText().toString()));

                            if (!floatingEditTextDay.getText().toString().trim().isEmpty() &&
                                    floatingEditTextDay.getText().toString().trim().length() == 2) {

                                if (Integer.parseInt(floatingEditTextDay.getText().toString()) <= 31 &&
                                        Integer.parseInt(floatingEditTextDay.getText().toString()) != 0) {

                                    String day = String.valueOf(Integer.parseInt(floatingEditTextDay.getText().toString()));
                                    birthday = replaceBirthdayString(year) + "-" +
                                            replaceBirthdayString(month) + "-" +
                                            replaceBirthdayString(day);

                                } else {
                                    Toast.makeText(activity, activity.getResources().getString(R.string.birthday_incoreent), Toast.LENGTH_LONG).show();
                                    result = false;
                                }
                            } else {
                                Toast.makeText(activity, activity.getResources().getString(R.string.birthday_incoreent), Toast.LENGTH_LONG).show();
                                result = false;
                            }
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.birthday_incoreent), Toast.LENGTH_LONG).show();
                            result = false;
                        }
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.birthday_incoreent), Toast.LENGTH_LONG).show();
                        result = false;
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.birthday_incoreent), Toast.LENGTH_LONG).show();
                    result = false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Toast.makeText(activity, activity.getResources().getString(R.string.birthday_incoreent), Toast.LENGTH_LONG).show();
                result = false;
            }
        }

        return result;
    }

    /**
     * Prefixes "0" only to the exact strings "1" to "9". So "7" becomes "07", while "0", "07" and
     * "12" come back unchanged.
     */
    private String replaceBirthdayString(String birthdate) {
        String[] array = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(birthdate)) {
                birthdate = "0" + birthdate;
                break;
            }
        }
        return birthdate;
    }
}
