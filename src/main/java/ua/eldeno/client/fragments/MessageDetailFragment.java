/*
 * Shows one message as HTML in a WebView, turning phone-number-like words into tel: links. Any
 * link the user taps is handed to another app through an ACTION_VIEW intent instead of being
 * opened inside the view. The text comes from the host activity's intent extra "message_text", and
 * the back button finishes that activity with RESULT_OK.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.splunk.mint.Mint;

import java.util.ArrayList;

import ua.eldeno.client.R;
import ua.eldeno.client.model.PhoneMessage;
import ua.eldeno.client.views.PaperButton;

public class MessageDetailFragment extends Fragment implements View.OnClickListener {

    private PaperButton paperButtonBack;
    private WebView webViewMessage;
    private WebSettings settingsWebView;

    private static final String HTTP_TAG_EQUALS = "http://";
    private static final String HTTPS_TAG_EQUALS = "https://";

    public static MessageDetailFragment newInstance() {
        return new MessageDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating the layout for this fragment
        return inflater.inflate(R.layout.fragment_message_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        webViewMessage = (WebView) view.findViewById(R.id.webViewMessage);
        settingsWebView = webViewMessage.getSettings();
        settingsWebView.setDefaultFontSize(16);


        // Nothing is loaded when the extra is missing or empty, so the WebView stays blank.
        if (getActivity().getIntent().getStringExtra("message_text") != null && !getActivity().getIntent().getStringExtra("message_text").equals("")) {
            Log.d("OptimalTaxi", "data=" + getActivity().getIntent().getStringExtra("message_text"));

            // A null base URL means the HTML is loaded with no origin of its own, and links in it
            // are taken as written.
            webViewMessage.loadDataWithBaseURL(null, changePhoneNumber(getActivity().getIntent().getStringExtra("message_text")), "text/html", "UTF-8", null);
        }

        // Every tapped link, whether http, https, tel or any other scheme, becomes an ACTION_VIEW
        // intent. Returning true stops the WebView from loading it itself. If no app can handle
        // the link, the ActivityNotFoundException is only logged.
        webViewMessage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (url.contains(HTTP_TAG_EQUALS) || url.contains(HTTPS_TAG_EQUALS)) {
                        intent.setData(Uri.parse(url));
                        Log.d("OptimalTaxi", "open url=" + url);
                    } else {
                        intent.setData(Uri.parse(url));
                        Log.d("OptimalTaxi", "open url=" + url);
                    }
                    startActivity(intent);
                } catch (NoSuchMethodError e) {
                    Log.d("OptimalTaxi", "NoSuchMethodError=" + e);
                } catch (ActivityNotFoundException ex) {
                    Log.d("OptimalTaxi", "ActivityNotFoundException=" + ex);
                }
                return true;
            }
        });

        paperButtonBack = (PaperButton) view.findViewById(R.id.paperButtonBack);
        paperButtonBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back to the previous activity.
            case R.id.paperButtonBack:
                Intent returnIntent = new Intent();
                // Returns RESULT_OK with an empty intent to whoever started the host activity,
                // then closes it.
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }


    /**
     * Wraps phone-like tokens in tel: anchors. It first collects matching tokens, then rewrites
     * every token equal to one of them, then joins everything back with single spaces.
     */
    private String changePhoneNumber(String text) {

        String value = "";

        // Splits only on single spaces, so a word joined to its neighbour by a newline or tab
        // stays part of one token and will usually fail the length checks.
        String[] temp = text.split(" ");


        ArrayList<PhoneMessage> phoneList = new ArrayList<>();

        for (int i = 0; i < temp.length; i++) {

            String tempItemString = temp[i];
            // Separators are stripped before checking. Example: "+38(050)123-45-67," becomes
            // "+380501234567", which is 13 characters, so the first check below accepts it.
            tempItemString = tempItemString.replaceAll(",", "");
            tempItemString = tempItemString.replaceAll("-", "");
            tempItemString = tempItemString.replaceAll("\\.", "");
            tempItemString = tempItemString.replaceAll("\\(", "");
            tempItemString = tempItemString.replaceAll("\\)", "");

            // Each prefix is paired with one exact length after stripping: 13 for "+38", 11 for
            // "+48" and 12 for "+370". Because the lengths differ, a token matches at most one of
            // these checks.
            if (tempItemString.contains("+38") && tempItemString.length() == 13) {

                PhoneMessage ua = new PhoneMessage();
                ua.setOriginal(temp[i]);
                ua.setChanged(tempItemString);
                phoneList.add(ua);

            }

            if (tempItemString.contains("+48") && tempItemString.length() == 11) {

                PhoneMessage pl = new PhoneMessage();
                pl.setOriginal(temp[i]);
                pl.setChanged(tempItemString);
                phoneList.add(pl);

            }

            if (tempItemString.contains("+370") && tempItemString.length() == 12) {

                PhoneMessage lt = new PhoneMessage();
                lt.setOriginal(temp[i]);
                lt.setChanged(tempItemString);
                phoneList.add(lt);

            }

            // Tokens of 9 or 10 characters without a prefix must also match the platform's
            // Patterns.PHONE, so plain numbers of that length can qualify.
            if (tempItemString.length() == 9 || tempItemString.length() == 10) {

                if (Patterns.PHONE.matcher(tempItemString).matches()) {
                    PhoneMessage shortNum = new PhoneMessage();
                    shortNum.setOriginal(temp[i]);
                    shortNum.setChanged(tempItemString);
                    phoneList.add(shortNum);
                }
            }
        }


        for (int i = 0; i < temp.length; i++) {

            for (int j = 0; j < phoneList.size(); j++) {
                // Once a token is wrapped, it no longer equals any original, so each token is
                // wrapped at most once even if it appears twice in phoneList.
                if (phoneList.get(j).getOriginal().equals(temp[i])) {
                    temp[i] = "<a href=\"tel:" + phoneList.get(j).getChanged() + "\">" + temp[i] + "</a>";
                }

            }
        }


        for (int i = 0; i < temp.length; i++) {
            // Each token gets a leading space, so the result always starts with a space.
            value += " " + temp[i];
        }
        // Removes every occurrence of "null" anywhere in the rebuilt text, including inside
        // ordinary words of the message.
        value = value.replaceAll("null", "");

        return value;
    }
}
