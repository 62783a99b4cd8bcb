/*
 * Walks the referral screens opened from the main menu. For a logged-in user the partner code is
 * read from the screen, copied by tapping its card and shared through a chooser. A password
 * request for a second phone then uses the code, which earns points and puts that phone in the
 * referral list. The info page loads its promo page in a WebView. An anonymous user gets an
 * offline toast and the no-data card instead, yet can still reach the info page. openReferral() is
 * called again after the server's state changes, so each check sees a freshly started screen.
 */
package ua.eldeno.client.jobs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.BrowserReferralActivity;
import ua.eldeno.client.activities.LoginActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.client.JsonClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17: the referral programme: the code and the points, copy and share the code, my referrals, the info page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void theCodeIsCopiedSharedAndBringsAFriend() {
        MainActivity main = TestSupport.login("501234567");
        Activity referral = openReferral(main);
        String code = ((TextView) referral.findViewById(R.id.textViewPartnerCode)).getText().toString();
        // Before any friend has used the code, the my-referrals button is hidden.
        assertEquals(View.GONE, referral.findViewById(R.id.paperButtonMyReferral).getVisibility());

        // Tapping the code card copies it to the clipboard and confirms with a toast.
        referral.findViewById(R.id.cardViewReferral).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copy_to_clipboard), ShadowToast.getTextOfLatestToast());

        referral.findViewById(R.id.paperButtonShare).performClick();
        // The share button starts a chooser; the ACTION_SEND intent sits inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(referral).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // share_text is formatted with the code as its only argument.
        assertEquals(main.getString(R.string.share_text, code), share.getStringExtra(Intent.EXTRA_TEXT));

        // a friend signs up with the code
        JsonClient.getPassword("+380509876543", code);
        // The screen is opened again rather than refreshed, so the new points come from a fresh
        // server read.
        referral = openReferral(main);
        // One friend gives 20.0 points, shown as the raw decimal; the same figure appears against
        // the friend in the list.
        assertEquals("20.0", ((TextView) referral.findViewById(R.id.textViewUserPoints)).getText().toString());
        referral.findViewById(R.id.paperButtonMyReferral).performClick();
        Activity mine = TestSupport.start(shadowOf(referral).getNextStartedActivity());
        ListView friends = (ListView) mine.findViewById(R.id.listViewMyReferral);
        // populateItems makes the ListView create its rows, so getChildAt works without a layout
        // pass.
        shadowOf(friends).populateItems();
        assertEquals(1, friends.getChildCount());
        assertEquals("+380509876543", ((TextView) friends.getChildAt(0).findViewById(R.id.textViewFriendName)).getText().toString());
        assertEquals("20.0", ((TextView) friends.getChildAt(0).findViewById(R.id.textViewFriendPoints)).getText().toString());

        // For a logged-in user the info button loads one exact promo page address.
        referral.findViewById(R.id.paperButtonInfo).performClick();
        Activity info = TestSupport.start(shadowOf(referral).getNextStartedActivity());
        assertEquals("https://cabs.example/api/pages/promo/3",
                shadowOf((WebView) info.findViewById(R.id.webViewReferralInfo)).getLastLoadedUrl());
    }

    @Test
    public void anAnonymousUserGetsNoCodeButTheInfoPage() {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        // The anonymous button leads to the main screen with no account, so the referral lookup
        // fails.
        login.findViewById(R.id.buttonRectangleAnonym).performClick();
        TestSupport.idle();
        MainActivity main = TestSupport.start(shadowOf(login).getNextStartedActivity());

        Activity referral = openReferral(main);
        // The failed lookup is shown as the offline message, with the no-data card in place of the
        // code card.
        assertEquals(main.getString(R.string.error_service_offline), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, referral.findViewById(R.id.cardViewNoData).getVisibility());
        assertEquals(View.GONE, referral.findViewById(R.id.cardViewReferral).getVisibility());

        // The no-data card has its own info button, so the page stays reachable.
        referral.findViewById(R.id.paperButtonNoInfo).performClick();
        Activity info = TestSupport.start(shadowOf(referral).getNextStartedActivity());
        assertTrue(info instanceof BrowserReferralActivity);
        // Only the start of the address is checked here, unlike the exact address for a logged-in
        // user.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.webViewReferralInfo)).getLastLoadedUrl()
                .startsWith("https://cabs.example/api/pages/promo"));
    }

    private static Activity openReferral(MainActivity main) {
        // The menu click only records the intent; it is started by hand to get the live referral
        // activity.
        main.findViewById(R.id.relativeLayoutMenuPartnerSystem).performClick();
        return TestSupport.start(shadowOf(main).getNextStartedActivity());
    }
}
