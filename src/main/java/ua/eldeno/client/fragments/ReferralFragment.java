/*
 * Shows the signed-in user's referral promo code and points, fetched from the server with the user
 * id and password kept in the app's shared preferences. When the view is created, a connectivity
 * check chooses between showing a no-data card at once and starting ReferralAsyncTask. The task
 * stores its result in the referral field off the main thread, and onPostExecute then fills the
 * code, points and share text and decides which cards and buttons are visible. Clicks on the
 * buttons and the code card then open the info page, share the code, list the user's referrals or
 * copy the code to the clipboard.
 */
package ua.eldeno.client.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.splunk.mint.Mint;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.BrowserReferralActivity;
import ua.eldeno.client.activities.UserReferralActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.Referral;
import ua.eldeno.client.utils.Utils;
import ua.eldeno.client.views.CircularProgress;
import ua.eldeno.client.views.PaperButton;

public class ReferralFragment extends Fragment implements View.OnClickListener {

    private Intent intentMyReferral;
    private Intent intentWeb;

    private ImageView imageViewReferral;

    private TextView textViewPartnerCode;
    private TextView textViewUserPoints;

    /**
     * Holds the share message built from R.string.share_text and the promo code; it stays null
     * until a load succeeds, so sharing before that sends no text.
     */
    private String promoCode;

    /**
     * Static, so every instance shares it; it is reassigned in each onViewCreated and read by the
     * background task.
     */
    private static SharedPreferences optimalTaxiPreferences;

    /**
     * Written by doInBackground and read in onPostExecute; it stays null when offline, since the
     * task never runs then.
     */
    private Referral referral;

    private CircularProgress circularProgressReferral;

    private CardView cardViewReferral;
    private CardView cardViewNoData;

    private PaperButton paperButtonInfo;
    private PaperButton paperButtonShare;
    private PaperButton paperButtonMyReferral;
    private PaperButton paperButtonNoInfo;

    /**
     * Takes no arguments; everything the fragment shows is loaded after the view exists.
     */
    public static ReferralFragment newInstance() {
        ReferralFragment referralFragment = new ReferralFragment();
        return referralFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_referral, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts a Mint session each time the view is created, not once per fragment.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        cardViewNoData = (CardView) view.findViewById(R.id.cardViewNoData);

        cardViewReferral = (CardView) view.findViewById(R.id.cardViewReferral);
        cardViewReferral.setOnClickListener(this);

        paperButtonNoInfo = (PaperButton) view.findViewById(R.id.paperButtonNoInfo);
        paperButtonNoInfo.setOnClickListener(this);

        circularProgressReferral = (CircularProgress) view.findViewById(R.id.circularProgressReferral);

        paperButtonShare = (PaperButton) view.findViewById(R.id.paperButtonShare);
        paperButtonShare.setOnClickListener(this);

        paperButtonMyReferral = (PaperButton) view.findViewById(R.id.paperButtonMyReferral);
        paperButtonMyReferral.setOnClickListener(this);

        // Must be assigned before the task starts, because doInBackground reads the credentials
        // from it.
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        textViewPartnerCode = (TextView) view.findViewById(R.id.textViewPartnerCode);
        textViewUserPoints = (TextView) view.findViewById(R.id.textViewUserPoints);

        paperButtonInfo = (PaperButton) view.findViewById(R.id.paperButtonInfo);
        paperButtonInfo.setOnClickListener(this);

        imageViewReferral = (ImageView) view.findViewById(R.id.imageViewReferral);

        // Offline branch: no request is made, and the progress, image and share button are hidden
        // in favour of the no-data card. The referral card and the my-referral button keep
        // whatever visibility the layout gives them.
        if (!Utils.checkConnectionOnClickButton(getActivity())) {
            showToast(getResources().getString(R.string.show_message_when_internet_off));
            circularProgressReferral.setVisibility(View.GONE);
            imageViewReferral.setVisibility(View.GONE);
            cardViewNoData.setVisibility(View.VISIBLE);
            paperButtonShare.setVisibility(View.GONE);
        } else {
            new ReferralAsyncTask().execute();
        }
    }

    @Override
    public void onClick(View v) {
        // The info button and the no-info button both open the same referral web page.
        switch (v.getId()) {
            case R.id.paperButtonNoInfo:
                openDetailReferralURL();
                break;
            case R.id.paperButtonInfo:
                openDetailReferralURL();
                break;
            case R.id.paperButtonMyReferral:
                // This button is only made visible after a load whose referral list is non-empty,
                // which is also when Constants.REFERRAL_CONSTANT is set.
                intentMyReferral = new Intent(getActivity(), UserReferralActivity.class);
                startActivity(intentMyReferral);
                break;
            case R.id.paperButtonShare:
                shareApp();
                break;
            case R.id.cardViewReferral:
                // Below API 11 only the older android.text clipboard exists; newer versions take a
                // ClipData, here with an empty label. Both copy the code currently shown in
                // textViewPartnerCode.
                if (Build.VERSION.SDK_INT < 11) {
                    @SuppressWarnings("deprecation")
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(textViewPartnerCode.getText().toString());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("", textViewPartnerCode.getText().toString());
                    clipboard.setPrimaryClip(clip);
                }
                // The confirmation toast is shown whichever clipboard path ran.
                Toast.makeText(getActivity(), getString(R.string.copy_to_clipboard), Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void openDetailReferralURL() {
        intentWeb = new Intent(getActivity(), BrowserReferralActivity.class);
        startActivity(intentWeb);
    }

    private void showToast(String toast) {
        Toast.makeText(getActivity(), toast, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends plain text through the system chooser, with the app name as subject and promoCode as
     * body.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSub = getResources().getString(R.string.app_name);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, promoCode);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.sare_from_text)));
    }

    private class ReferralAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; missing credentials are passed as empty strings, and the
            // call may yield null, which onPostExecute handles.
            referral = JsonClient.getReferral(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The task can finish after the fragment is detached; getResources() and the views
            // must not be touched then, so the result is dropped. Without a referral (no answer, or
            // an anonymous user the server refuses) the no-data card stays, as when offline.
            if (isAdded() && referral == null) {
                showToast(getResources().getString(R.string.error_service_offline));
                circularProgressReferral.setVisibility(View.GONE);
                cardViewNoData.setVisibility(View.VISIBLE);
            } else if (isAdded()) {
                textViewPartnerCode.setText(referral.getPromoCode());
                // The share text embeds the same code shown on screen, so sharing only carries a
                // code after this line has run.
                promoCode = getResources().getString(R.string.share_text, referral.getPromoCode());
                textViewUserPoints.setText(referral.getUserPoints());
                imageViewReferral.setVisibility(View.VISIBLE);
                cardViewReferral.setVisibility(View.VISIBLE);
                paperButtonShare.setVisibility(View.VISIBLE);
                circularProgressReferral.setVisibility(View.GONE);
                cardViewNoData.setVisibility(View.GONE);
                // For example, a referral with two invited users shows the my-referral button and
                // is kept in the static Constants.REFERRAL_CONSTANT. With an empty list the button
                // is hidden and the static keeps any value stored by an earlier load.
                if (referral.getUserReferralList().size() > 0) {
                    paperButtonMyReferral.setVisibility(View.VISIBLE);
                    Constants.REFERRAL_CONSTANT = referral;
                } else {
                    paperButtonMyReferral.setVisibility(View.GONE);
                }
            } else {
                // Reached when the fragment is no longer added. The result is only logged and no
                // view changes.
                Log.d("OptimalTaxi", "No added");
            }
        }

    }

}
