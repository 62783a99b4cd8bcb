/*
 * Lets the user rate a finished trip with a comment and optionally pay a tip. The order id, tip
 * reference and route addresses come from the host activity's intent, and the rating_trip_ extras
 * replace the plain ones when they hold a real value. A rating bar and a slider mirror each other,
 * and two image shortcuts set both at once. Saving the rating runs a background request with the
 * stored credentials and returns to the main screen on success. The tip button first validates the
 * amount, then sends it and hides the tip card on success. One non-cancelable progress dialog
 * covers the screen during either request.
 */
package ua.eldeno.client.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.widget.Slider;
import com.splunk.mint.Mint;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.views.FloatingEditText;
import ua.eldeno.client.views.PaperButton;

public class RatingTripFragment extends Fragment implements
		RatingBar.OnRatingBarChangeListener, Slider.OnPositionChangeListener,
		View.OnClickListener {

	private ImageView imageViewLike;
	private ImageView imageViewDislike;
	private TextView textViewAddressStart;
	private TextView textViewAddressEnd;
	private EditText editTextCountTip;
	private FloatingEditText floatingEditTextComment;
	private RatingBar ratingBarTrip;
	private PaperButton buttonRectangleSaveRating;
	/**
	 * Raw reply of the last rating request, written in the background and read in onPostExecute;
	 * null is treated as the service being unreachable.
	 */
	private String addRatingStatus;
	private SharedPreferences optimalTaxiPreferences;
	/**
	 * Order the rating and tip are sent for; a usable rating_trip_dispatching_order_uid extra
	 * overrides the value read first.
	 */
	private String orderId;
	private String referanceId;
	private ProgressDialog progressDialog;
	private Slider sliderRating;
	private PaperButton buttonRectangleSaveTip;
	private CardView cardViewRatingTripTip;
	/**
	 * Raw reply of the last tip request; only the string "3" is handled as success.
	 */
	private String payStatus;

	public static RatingTripFragment newInstance()
	{
		RatingTripFragment ratingTripFragment = new RatingTripFragment();
		return ratingTripFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_rating_trip, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

		optimalTaxiPreferences = getActivity().getSharedPreferences(
				Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
		textViewAddressStart = (TextView) view
				.findViewById(R.id.textViewAddressStart);
		textViewAddressEnd = (TextView) view
				.findViewById(R.id.textViewAddressEnd);
		editTextCountTip = (EditText) view.findViewById(R.id.editTextCountTip);
		floatingEditTextComment = (FloatingEditText) view
				.findViewById(R.id.floatingEditTextComment);
		ratingBarTrip = (RatingBar) view.findViewById(R.id.ratingBarTrip);
		ratingBarTrip.setOnRatingBarChangeListener(this);

		sliderRating = (Slider) view.findViewById(R.id.sliderRating);
		sliderRating.setOnPositionChangeListener(this);

		buttonRectangleSaveRating = (PaperButton) view
				.findViewById(R.id.buttonRectangleSaveRating);
		buttonRectangleSaveRating.setOnClickListener(this);

		buttonRectangleSaveTip = (PaperButton) view
				.findViewById(R.id.buttonRectangleSaveTip);
		buttonRectangleSaveTip.setOnClickListener(this);

		imageViewLike = (ImageView) view.findViewById(R.id.imageViewLike);
		imageViewLike.setOnClickListener(this);
		imageViewDislike = (ImageView) view.findViewById(R.id.imageViewDislike);
		imageViewDislike.setOnClickListener(this);
		cardViewRatingTripTip = (CardView) view
				.findViewById(R.id.cardViewRatingTripTip);
		// Created once per view and reused by both request tasks; setCancelable(false) stops the
		// user from dismissing it with back while a request runs.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources()
				.getString(R.string.search_hint));

		// The plain extras are read first as defaults; the blocks below overwrite them only when
		// the rating_trip_ variant is neither empty nor the literal text "null".
		Intent intent = getActivity().getIntent();
		orderId = intent.getStringExtra("dispatching_order_uid");
		referanceId = intent.getStringExtra("reference_id");
		textViewAddressStart.setText(intent
				.getStringExtra("route_address_from"));
		textViewAddressEnd
				.setText(intent.getStringExtra("route_address_to"));
		if (getActivity().getIntent().getExtras()
				.getString("rating_trip_dispatching_order_uid") != null) {
			// An empty value or the text "null" leaves the order id taken from
			// dispatching_order_uid unchanged.
			if (!getActivity().getIntent().getExtras()
					.getString("rating_trip_dispatching_order_uid").equals("")
					&& !getActivity().getIntent().getExtras()
							.getString("rating_trip_dispatching_order_uid")
							.equals("null"))
				orderId = getActivity()
						.getIntent()
						.getExtras()
						.getString("rating_trip_dispatching_order_uid");
		}

		// The tip card is only shown when a valid reference id was passed
		if (getActivity().getIntent().getExtras()
				.getString("rating_trip_reference_id") != null) {
			// Unlike the other overrides, each rejected case here also hides the tip card, while
			// an accepted value replaces referanceId.
			if (!getActivity().getIntent().getExtras()
					.getString("rating_trip_reference_id").equals("")) {
				if (!getActivity().getIntent().getExtras()
						.getString("rating_trip_reference_id").equals("null"))
					referanceId = getActivity().getIntent().getExtras()
							.getString("rating_trip_reference_id");
				else
					cardViewRatingTripTip.setVisibility(View.GONE);
			} else
				cardViewRatingTripTip.setVisibility(View.GONE);
		} else
			cardViewRatingTripTip.setVisibility(View.GONE);

		// Overrides the start address taken from route_address_from under the same empty and
		// "null" rules; the end address below follows them too.
		if (getActivity().getIntent().getExtras()
				.getString("rating_trip_route_address_from") != null) {
			if (!getActivity().getIntent().getExtras()
					.getString("rating_trip_route_address_from").equals("")
					&& !getActivity().getIntent().getExtras()
							.getString("rating_trip_route_address_from")
							.equals("null"))
				textViewAddressStart.setText(getActivity().getIntent()
						.getExtras()
						.getString("rating_trip_route_address_from"));
		}

		if (getActivity().getIntent().getExtras()
				.getString("rating_trip_route_address_to") != null) {
			if (!getActivity().getIntent().getExtras()
					.getString("rating_trip_route_address_to").equals("")
					&& !getActivity().getIntent().getExtras()
							.getString("rating_trip_route_address_to")
							.equals("null"))
				textViewAddressEnd.setText(getActivity().getIntent()
						.getExtras().getString("rating_trip_route_address_to"));
		}
	}

	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Copies the bar's value into the slider with animation; together with onPositionChanged,
		// this keeps both controls showing the same rating whichever one the user moves.
		sliderRating.setValue(ratingBar.getRating(), true);
	}

	@Override
	public void onPositionChanged(Slider view, boolean fromUser,
			float oldPos, float newPos, int oldValue, int newValue) {
		// Pushes the slider's value back into the bar, which is the control the rating request
		// reads.
		ratingBarTrip.setRating(view.getValue());
	}

	private class AddRatingAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Sends the bar's float as text, so 4 stars becomes "4.0", together with the comment
			// text and orderId; the third argument is always an empty string.
			addRatingStatus = JsonClient.addRating(
					optimalTaxiPreferences.getString(Constants.USER_ID, ""),
					optimalTaxiPreferences.getString(Constants.USER_PASSWORD,
							""), "", String.valueOf(ratingBarTrip.getRating()),
					floatingEditTextComment.getText().toString(), orderId);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if (addRatingStatus != null) {
				// Only the reply "4" counts as saved; any other non-null reply shows the not-added
				// toast and leaves the screen open for another try.
				if (addRatingStatus
						.equals("4")) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.user_comments_add_rating),
							Toast.LENGTH_LONG).show();

					buttonRectangleSaveRating.setVisibility(View.GONE);

					Intent intentStartActivity = new Intent(getActivity(),
							MainActivity.class);
					// REORDER_TO_FRONT brings an existing main activity instance in the task
					// forward instead of stacking a new copy, and finish() then removes this
					// screen.
					intentStartActivity
							.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					getActivity().startActivity(intentStartActivity);
					getActivity().finish();
				} else
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.user_comments_not_add_rating),
							Toast.LENGTH_LONG).show();
			} else
				Toast.makeText(getActivity(),
						getResources().getString(R.string.error_service_offline),
						Toast.LENGTH_LONG).show();
			// Reached on every branch, including after finish(), so the dialog is closed whatever
			// the reply was.
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageViewLike:
			// The like shortcut sets both controls to 5 and the dislike shortcut sets both to 2;
			// setting both directly keeps them equal without relying on the listeners.
			sliderRating.setValue(5, true);
			ratingBarTrip.setRating(5);
			break;
		case R.id.imageViewDislike:
			sliderRating.setValue(2, true);
			ratingBarTrip.setRating(2);
			break;
		case R.id.buttonRectangleSaveRating:
			new AddRatingAsyncTask().execute();
			break;
		case R.id.buttonRectangleSaveTip:
			// Validation marks the field on empty or out-of-range input and returns false, so
			// nothing is sent.
			if (isTipFieldValid())
				new AddTipAsyncTask().execute();
			break;
		default:
			break;
		}
	}

	/**
	 * Accepts only an integer from 1 to 100 inclusive: "" sets a not-empty error built from the
	 * field's hint, "0" or "101" set the range error, and "50" passes. Text that does not parse,
	 * such as "5a", is logged and rejected without any error on the field.
	 */
	private boolean isTipFieldValid() {
		boolean isTipValid = false;
		if (editTextCountTip.getText().length() == 0) {
			editTextCountTip.setError(getResources().getString(
					R.string.edit_text_field)
					+ " "
					+ editTextCountTip.getHint().toString()
					+ " "
					+ getResources().getString(
							R.string.edit_text_field_not_empty));
		} else {
			try {
				if (Integer.parseInt(editTextCountTip.getText().toString()) < 1
						|| Integer.parseInt(editTextCountTip.getText()
								.toString()) > 100)
					editTextCountTip
							.setError(getResources()
									.getString(
											R.string.rating_trip_invalid_field_tip));
				else
					isTipValid = true;
			} catch (NumberFormatException nfe) {
				Log.d("OptimalTaxi", "Could not parse tip exception = " + nfe);
			}
		}
		return isTipValid;
	}

	private class AddTipAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The tip is sent as the raw field text, already checked by isTipFieldValid, for the
			// same orderId as the rating.
			payStatus = JsonClient.payTip(optimalTaxiPreferences.getString(
					Constants.USER_ID, ""), optimalTaxiPreferences.getString(
					Constants.USER_PASSWORD, ""), orderId, editTextCountTip
					.getText().toString());
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if (payStatus != null) {
				if (payStatus.equals("3")) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.tip_Pay_succesfull_toast_text),
							Toast.LENGTH_LONG).show();
					// Hiding the card after success removes the tip button, so the same tip can't
					// be submitted again from this screen.
					cardViewRatingTripTip.setVisibility(View.GONE);
				} else
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.tip_Pay_invalid_toast_text),
							Toast.LENGTH_LONG).show();
			} else
				Toast.makeText(getActivity(),
						getResources().getString(R.string.error_service_offline),
						Toast.LENGTH_LONG).show();
			progressDialog.dismiss();
		}
	}
}
