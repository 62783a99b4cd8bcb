/*
 * Fetches the URL of a card-adding page from the server in the background and shows that page in
 * an embedded WebView, or a no-result message if none comes back. onViewCreated opens the app
 * preferences, sets up the WebView with JavaScript and its own client, and only then starts
 * ChangeCardAsyncTask. The task reads the stored user id and password and calls JsonClient off the
 * main thread. Back on the main thread, it swaps the progress spinner for either the card view or
 * the message. The preferences field must be assigned before the task runs, because doInBackground
 * reads it.
 */
package ua.eldeno.client.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.views.CircularProgress;

import static ua.eldeno.client.Constants.APP_PREFERENCES;
import static ua.eldeno.client.Constants.USER_ID;
import static ua.eldeno.client.Constants.USER_PASSWORD;

public class AddUserCardFragment extends BaseFragment {

    private CardView cardViewAddCard;
    private WebView webViewAddCard;
    private String addCardURL;
    /**
     * Static, so every instance of this fragment shares it, and it is reassigned whenever a view
     * is created.
     */
    private static SharedPreferences optimalTaxiPreferences;
    private CircularProgress circularProgressAddCard;
    private TextView textViewNoResult;

    public static AddUserCardFragment newInstance() {
        return new AddUserCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_user_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        optimalTaxiPreferences = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        cardViewAddCard = (CardView) view.findViewById(R.id.cardViewAddCard);
        webViewAddCard = (WebView) view.findViewById(R.id.webViewAddCard);
        // JavaScript stays enabled for every page loaded here, including pages reached through
        // links.
        webViewAddCard.getSettings().setJavaScriptEnabled(true);
        // The custom client keeps link navigation inside this WebView and handles certificate
        // errors with a dialog.
        webViewAddCard.setWebViewClient(new WebViewClientAddCard());

        circularProgressAddCard = (CircularProgress) view.findViewById(R.id.circularProgressAddCard);
        textViewNoResult = (TextView) view.findViewById(R.id.textViewNoResult);

        // Started last, after every view that onPostExecute changes has been found.
        new ChangeCardAsyncTask().execute();
    }

    private class WebViewClientAddCard extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each link in this same WebView and returns true, so the URL is not handed to
            // another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.ssl_error));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton(getString(R.string.button_paper_cancel_text), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Has no parameters or result type; it passes the URL through the addCardURL field.
     */
    private class ChangeCardAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Missing credentials are sent as empty strings, and the returned URL is kept in the
            // field for onPostExecute.
            addCardURL = JsonClient.getUrlForAddUserCard(optimalTaxiPreferences.getString(USER_ID, ""),
                    optimalTaxiPreferences.getString(USER_PASSWORD, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Null and empty URLs both count as no result: the spinner and card are hidden and the
            // message is shown. Only a non-empty URL is loaded and the card view revealed.
            if (addCardURL != null) {
                if (!addCardURL.equals("")) {
                    webViewAddCard.loadUrl(addCardURL);
                    circularProgressAddCard.setVisibility(View.GONE);
                    cardViewAddCard.setVisibility(View.VISIBLE);
                    textViewNoResult.setVisibility(View.GONE);
                } else {
                    circularProgressAddCard.setVisibility(View.GONE);
                    cardViewAddCard.setVisibility(View.GONE);
                    textViewNoResult.setVisibility(View.VISIBLE);
                }
            } else {
                circularProgressAddCard.setVisibility(View.GONE);
                cardViewAddCard.setVisibility(View.GONE);
                textViewNoResult.setVisibility(View.VISIBLE);
            }
        }
    }
}
