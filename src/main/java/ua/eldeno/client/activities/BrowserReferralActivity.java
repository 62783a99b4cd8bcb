/*
 * Shows the referral promo page in a WebView inside a screen with the shared toolbar and drawer.
 * onCreate builds the toolbar and back arrow, reads the stored language from its own preferences
 * handle, and loads the page with JavaScript enabled; a WebViewClient keeps every followed link
 * inside the same WebView.
 */
package ua.eldeno.client.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.splunk.mint.Mint;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;

public class BrowserReferralActivity extends BaseActivity {

    private WebView webViewReferralInfo;
    /**
     * A per-instance handle, separate from the base class's private static one.
     */
    private SharedPreferences optimalTaxiPreferences;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Mint.initAndStartSession(this, getString(R.string.mint_id)); // Initial Mint
        setContentView(R.layout.browser_referral_info);
        // This layout names its drawer and navigation view differently from activity_main, hence
        // the distinct ids.
        toolBarInitialize(R.id.toolbar, false,
                R.id.drawerLayoutReferralScreen, R.id.navigationViewReferralScreen);
        setBackButton(R.id.toolbar);
        optimalTaxiPreferences = getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        webViewReferralInfo = (WebView) findViewById(R.id.webViewReferralInfo);
        webViewReferralInfo.getSettings().setJavaScriptEnabled(true);
        webViewReferralInfo.setWebViewClient(new WebViewClientAddCard());
        // The language suffix is added only when a non-empty, non-"null" language is stored.
        if (optimalTaxiPreferences.getString(Constants.USER_LANG, "") != null &&
                !optimalTaxiPreferences.getString(Constants.USER_LANG, "").equals("") &&
                !optimalTaxiPreferences.getString(Constants.USER_LANG, "").equals("null")) {
            // For example, a stored language of "2" loads the promo page with "/2" appended to its
            // path.
            webViewReferralInfo.loadUrl("https://cabs.example/api/pages/promo/" + optimalTaxiPreferences.getString(Constants.USER_LANG, ""));
        } else {
            webViewReferralInfo.loadUrl("https://cabs.example/api/pages/promo");
        }
    }

    /**
     * Keeps navigation in this WebView and leaves certificate errors to the default handling.
     */
    private class WebViewClientAddCard extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

}
