/*
 * Shows a dialog-styled screen where the rider rates a finished trip and can pay a tip. onCreate
 * reads the order id, the reference id and the route addresses from the intent extras, and hides
 * the tip card unless a usable reference id is present. The stars and the slider mirror each other
 * through their listeners. The two save buttons start AsyncTasks that send the stored user id and
 * password to JsonClient. Each task blocks the screen with the progress dialog, reports the
 * server's answer in a toast and then finishes the activity.
 */
package ua.eldeno.client.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.widget.Slider;
import com.splunk.mint.Mint;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.views.FloatingEditText;
import ua.eldeno.client.views.PaperButton;

public class DialogRatingTrip extends Activity implements View.OnClickListener,
        RatingBar.OnRatingBarChangeListener, Slider.OnPositionChangeListener {

    private TextView textViewAddressStart;
    private TextView textViewAddressEnd;
    private EditText editTextCountTip;
    private FloatingEditText floatingEditTextComment;
    private RatingBar ratingBarTrip;
    private Slider sliderRating;
    private PaperButton buttonRectangleSaveRating;
    private PaperButton buttonRectangleSaveTip;
    private CardView cardViewRatingTripTip;
    private ProgressDialog progressDialog;
    private SharedPreferences optimalTaxiPreferences;
    /**
     * Set only when the extra passes the checks in onCreate. Otherwise it stays null and is still
     * passed to both payTip and addRating.
     */
    private String orderId;
    /**
     * Written by AddRatingAsyncTask on the background thread and read in its onPostExecute. A null
     * value is reported to the user as the service being offline.
     */
    private String addRatingStatus;
    /**
     * Assigned only when the tip card stays visible. It is filled by the same checks that decide
     * the card's visibility.
     */
    private String referanceId;
    /**
     * Holds the payTip result for AddTipAsyncTask. It follows the same null-means-offline rule as
     * addRatingStatus.
     */
    private String payStatus;
    private RelativeLayout relativeLayoutDialogTitle;
    private ImageView imageViewCloseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Integrate mint library splunk
        Mint.initAndStartSession(this, getString(R.string.mint_id));

        setContentView(R.layout.fragment_rating_trip);

        // Both tasks read the user id and password from these preferences, with "" as the fallback
        // when a key is missing.
        optimalTaxiPreferences = getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        textViewAddressStart = (TextView)findViewById(R.id.textViewAddressStart);
        textViewAddressEnd = (TextView)findViewById(R.id.textViewAddressEnd);
        editTextCountTip = (EditText)findViewById(R.id.editTextCountTip);
        floatingEditTextComment = (FloatingEditText)findViewById(R.id.floatingEditTextComment);
        ratingBarTrip = (RatingBar)findViewById(R.id.ratingBarTrip);
        ratingBarTrip.setOnRatingBarChangeListener(this);
        sliderRating = (Slider) findViewById(R.id.sliderRating);
        sliderRating.setOnPositionChangeListener(this);
        findViewById(R.id.imageViewLike).setOnClickListener(this);
        findViewById(R.id.imageViewDislike).setOnClickListener(this);
        buttonRectangleSaveRating = (PaperButton)findViewById(R.id.buttonRectangleSaveRating);
        buttonRectangleSaveRating.setOnClickListener(this);
        buttonRectangleSaveTip = (PaperButton)findViewById(R.id.buttonRectangleSaveTip);
        buttonRectangleSaveTip.setOnClickListener(this);
        cardViewRatingTripTip = (CardView)findViewById(R.id.cardViewRatingTripTip);

        relativeLayoutDialogTitle = (RelativeLayout) findViewById(R.id.relativeLayoutDialogTitle);
        relativeLayoutDialogTitle.setVisibility(View.VISIBLE);
        imageViewCloseDialog = (ImageView) findViewById(R.id.imageViewCloseDialog);
        imageViewCloseDialog.setOnClickListener(this);

        // The dialog cannot be cancelled, so it stays up until a task's onPostExecute dismisses
        // it. This keeps the user from starting a second request while one is running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.search_hint));

        // An extra counts as usable only if it is non-null, non-empty and not the literal text
        // "null". The same three checks are repeated for both addresses.
        if(getIntent().getExtras().getString("rating_trip_dispatching_order_uid") != null &&
                !getIntent().getExtras().getString("rating_trip_dispatching_order_uid").equals("") &&
                !getIntent().getExtras().getString("rating_trip_dispatching_order_uid").equals("null")) {
            orderId = getIntent().getExtras().getString("rating_trip_dispatching_order_uid");
        }
        // Any failed check hides the tip card. For example, an extra of "null" hides the card and
        // leaves referanceId null.
        if(getIntent().getExtras().getString("rating_trip_reference_id") != null) {
            if (!getIntent().getExtras().getString("rating_trip_reference_id").equals("")) {
                if (!getIntent().getExtras().getString("rating_trip_reference_id").equals("null")) {
                    referanceId = getIntent().getExtras().getString("rating_trip_reference_id");
                } else {
                    cardViewRatingTripTip.setVisibility(View.GONE);
                }
            } else {
                cardViewRatingTripTip.setVisibility(View.GONE);
            }
        } else {
            cardViewRatingTripTip.setVisibility(View.GONE);
        }
        // If an address extra fails the checks, the text view keeps whatever the layout gives it.
        if(getIntent().getExtras().getString("rating_trip_route_address_from") != null &&
                !getIntent().getExtras().getString("rating_trip_route_address_from").equals("") &&
                !getIntent().getExtras().getString("rating_trip_route_address_from").equals("null")) {
            textViewAddressStart.setText(getIntent().getExtras().getString("rating_trip_route_address_from"));
        }
        if(getIntent().getExtras().getString("rating_trip_route_address_to") != null &&
                !getIntent().getExtras().getString("rating_trip_route_address_to").equals("") &&
                !getIntent().getExtras().getString("rating_trip_route_address_to").equals("null")) {
            textViewAddressEnd.setText(getIntent().getExtras().getString("rating_trip_route_address_to"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewCloseDialog:
                finish();
                break;
            // like and dislike set the stars and the slider as in RatingTripFragment
            case R.id.imageViewLike:
                // Setting the slider with true fires onPositionChanged, which copies the value to
                // the stars as well.
                sliderRating.setValue(5, true);
                ratingBarTrip.setRating(5);
                break;
            case R.id.imageViewDislike:
                sliderRating.setValue(2, true);
                ratingBarTrip.setRating(2);
                break;
            case R.id.buttonRectangleSaveRating:
                // The rating is not validated. Whatever the stars show when the request is built
                // is sent.
                new AddRatingAsyncTask().execute();
                break;

            case R.id.buttonRectangleSaveTip:
                // The tip request starts only when validation passes. Otherwise the field itself
                // carries the error, except when the text fails to parse as a number.
                if(isTipFieldValid()) {
                    new AddTipAsyncTask().execute();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Copies the stars to the slider for both user and programmatic changes, so the two
        // controls show the same value.
        sliderRating.setValue(rating, true);
    }

    @Override
    public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        // Reads the slider's current value instead of the newValue argument, and passes it on to
        // the stars.
        ratingBarTrip.setRating(view.getValue());
    }

    /**
     * Returns true only for a whole number from 1 to 100; the local named error holds true while
     * the input is valid. For example, "0" and "101" set the range error, an empty field sets an
     * error built from the field's hint, and "abc" is only logged and returns false without an
     * error on the field.
     */
    private boolean isTipFieldValid() {
        boolean error = true;
        if(editTextCountTip.getText().length() == 0) {

            editTextCountTip.setError(getResources().getString(R.string.edit_text_field) + " " + editTextCountTip.getHint().toString() + " " + getResources().getString(R.string.edit_text_field_not_empty));
            error = false;
        } else {
            try {
                if(Integer.parseInt(editTextCountTip.getText().toString()) <1 || Integer.parseInt(editTextCountTip.getText().toString())>100) {
                    editTextCountTip.setError(getResources().getString(R.string.rating_trip_invalid_field_tip));
                    error = false;
                }
            } catch (NumberFormatException nfe) {
                Log.d("OptimalTaxi", "Could not parse tip exception = " + nfe);
                error = false;
            }
        }
        return error;
    }

    /**
     * Sends the tip for orderId using the raw text of the tip field. The server's reply is kept in
     * payStatus.
     */
    private class AddTipAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            payStatus = JsonClient.payTip(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    orderId,
                    editTextCountTip.getText().toString());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(payStatus != null) {
                // Only the string "3" is treated as success. In that case the tip card is hidden;
                // any other non-null string gets the failure toast.
                if (payStatus.equals("3")) {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.tip_Pay_succesfull_toast_text), Toast.LENGTH_LONG).show();
                    cardViewRatingTripTip.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.tip_Pay_invalid_toast_text), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
            // The dialog is dismissed and the activity finishes on every outcome, so each attempt
            // closes the screen.
            progressDialog.dismiss();
            finish();
        }
    }

    /**
     * Sends the rating and comment for orderId, and returns to MainActivity when the server
     * accepts them.
     */
    private class AddRatingAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The third argument is always "", and the rating is sent as a float string. For
            // example, 4 stars is sent as "4.0".
            addRatingStatus = JsonClient.addRating(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    "",
                    String.valueOf(ratingBarTrip.getRating()),
                    floatingEditTextComment.getText().toString(),
                    orderId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(addRatingStatus != null) {
                // Only the string "4" is treated as success. REORDER_TO_FRONT brings an existing
                // MainActivity forward, and its onResume then clears the stored order values in
                // Constants.
                if (addRatingStatus.equals("4")) {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.user_comments_add_rating), Toast.LENGTH_LONG).show();
                    buttonRectangleSaveRating.setVisibility(View.GONE);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.user_comments_not_add_rating), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
            // The dialog is dismissed and the activity finishes whether the rating was saved,
            // refused or got no answer.
            progressDialog.dismiss();
            finish();
        }
    }
}
