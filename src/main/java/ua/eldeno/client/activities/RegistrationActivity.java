/*
 * Registers a user by phone in two steps. The first button checks the phone field and runs
 * AsyncTaskGetPassword, which asks JsonClient for a code in the background and, on success,
 * reveals the code field and save button. Save checks both fields and returns the typed phone and
 * code through setResult before finishing. Cancel just finishes, so the caller gets the default
 * cancelled result.
 */
package ua.eldeno.client.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.views.CircularProgress;
import ua.eldeno.client.views.FloatingEditText;
import ua.eldeno.client.views.PaperButton;

public class RegistrationActivity extends Activity implements View.OnClickListener {

    /**
     * Kept so the inner task can pass a Context to AppEventsLogger.newLogger.
     */
    private Activity activity;
    private RelativeLayout relativeLayoutRegistration;
    private LinearLayout linearLayoutButtonsRegistration;
    private PaperButton buttonPaperRegistration;
    private CircularProgress circularProgressRegistration;
    private CardView cardRegistration;

    private FloatingEditText editTextRegistrationPhoneNumber;
    private FloatingEditText editTextRegistrationCode;
    private PaperButton buttonPaperSave;
    private PaperButton buttonPaperCancelRegistration;

    /**
     * Status string from JsonClient.getPassword; it is written in doInBackground and read in
     * onPostExecute, which AsyncTask runs after the background step completes, so the read sees
     * the write.
     */
    private String statusPassword;

    // Data returned to the calling activity
    private Intent returnIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_registration);
        activity = this;
        cardRegistration = (CardView) findViewById(R.id.cardRegistration);
        circularProgressRegistration = (CircularProgress) findViewById(R.id.circularProgressRegistration);
        linearLayoutButtonsRegistration = (LinearLayout) findViewById(R.id.linearLayoutButtonsRegistration);
        relativeLayoutRegistration = (RelativeLayout) findViewById(R.id.relativeLayoutRegistration);

        editTextRegistrationPhoneNumber = (FloatingEditText) findViewById(R.id.editTextRegistrationPhoneNumber);
        editTextRegistrationCode = (FloatingEditText) findViewById(R.id.editTextRegistrationCode);

        buttonPaperRegistration = (PaperButton) findViewById(R.id.buttonPaperRegistration);
        buttonPaperRegistration.setOnClickListener(this);

        buttonPaperCancelRegistration  = (PaperButton) findViewById(R.id.buttonPaperCancelRegistration);
        buttonPaperCancelRegistration.setOnClickListener(this);

        buttonPaperSave = (PaperButton) findViewById(R.id.buttonPaperSave);
        buttonPaperSave.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.buttonPaperRegistration:
                // Only the phone field is checked here; the code field is not required until save.
                if (validateField(editTextRegistrationPhoneNumber)) {
                    new AsyncTaskGetPassword().execute();
                }
                break;
            case R.id.buttonPaperCancelRegistration:
                finish();
                break;
            case R.id.buttonPaperSave:
                // The && short-circuits, so when the phone field is empty only it gets an error
                // mark and the code field is not checked.
                if (validateField(editTextRegistrationPhoneNumber) && validateField(editTextRegistrationCode)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_registration_ok), Toast.LENGTH_LONG).show();
                    returnIntent = new Intent();
                    // This is the number as typed, without the phone_code prefix that the
                    // background request puts in front of it.
                    returnIntent.putExtra("phone", editTextRegistrationPhoneNumber.getText().toString());
                    returnIntent.putExtra("password", editTextRegistrationCode.getText().toString());
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                break;
        }
    }

    /**
     * Passes any non-empty text, including spaces only; on empty text it marks the field with a
     * message built from R.string.edit_text_field, the field hint and
     * R.string.edit_text_field_not_empty, and returns false.
     */
    private boolean validateField(FloatingEditText editText) {
        boolean isValidText = false;
        if (editText.getText().length() > 0) {
            isValidText = true;
        } else {
            editText.setValidateResult(false,
                    getResources().getString(R.string.edit_text_field) + " " + editText.getHint().toString() + " " + getResources().getString(R.string.edit_text_field_not_empty));
        }
        return isValidText;
    }

    /**
     * Restores the buttons and card that onPreExecute hid, so the user can retry, and shows the
     * given text as a toast.
     */
    private void errorQueryGetPassword(String toast) {
        linearLayoutButtonsRegistration.setVisibility(View.VISIBLE);
        cardRegistration.setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_LONG).show();
    }

    /**
     * Reveals the card, the code field and the save button so the second step can start.
     */
    private void okQueryGetPassword() {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.registration_message_user), Toast.LENGTH_LONG).show();
        cardRegistration.setVisibility(View.VISIBLE);
        editTextRegistrationCode.setVisibility(View.VISIBLE);
        buttonPaperSave.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the input while the request runs, then maps the returned status string to the success
     * or error handlers.
     */
    private class AsyncTaskGetPassword extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linearLayoutButtonsRegistration.setVisibility(View.GONE);
            cardRegistration.setVisibility(View.GONE);
            circularProgressRegistration.setVisibility(View.VISIBLE);
            // Logs a SMSCodeSend event with the Facebook app events logger each time a request
            // starts.
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            logger.logEvent("SMSCodeSend");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The request number is the phone_code extra of the launching intent followed by the
            // typed digits, e.g. extra "+12" and typed "3456" give "+123456".
            statusPassword = JsonClient.getPassword(getIntent().getStringExtra("phone_code")
                    + editTextRegistrationPhoneNumber.getText().toString(), "");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // null reopens the form with R.string.error_service_offline; "1" and "2" both go to
            // the code step, "-33" and "-34" reopen the form with their own messages, and any
            // other value matches no branch, leaving the card and buttons hidden.
            if (statusPassword != null) {
                if (statusPassword.equals("1")) {
                    okQueryGetPassword();
                }
                if (statusPassword.equals("2")) {
                    okQueryGetPassword();
                }
                if (statusPassword.equals("-33")) {
                    errorQueryGetPassword(getResources().getString(R.string.registration_message_many_attempts));
                }
                if (statusPassword.equals("-34")) {
                    errorQueryGetPassword(getResources().getString(R.string.registration_message_invalid_phone));
                }
            } else {
                errorQueryGetPassword(getResources().getString(R.string.error_service_offline));
            }
            // Runs after every outcome, so the spinner does not stay on.
            circularProgressRegistration.setVisibility(View.GONE);
        }
    }
}
