/*
 * Robolectric tests that drive the payment card screens against a server that TestSupport starts
 * before each test and stops after it, with the user already logged in on the main screen. Each
 * test acts through the screens and then checks three things: the rows on screen, the cards the
 * server reports through JsonClient, and the card count kept in the app's shared preferences.
 * setUp must start the server before logging in, and each test depends on that login. The row
 * helper fills the list before reading a child, and the cards helper reads the server's list with
 * the stored id and password.
 */
package ua.eldeno.client.jobs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.AddUserCardActivity;
import ua.eldeno.client.activities.ListCardActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.Cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: the payment cards: list, add through the provider's page, choose the current one, remove one.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCardsTest {

    /**
     * The main screen returned by the login in setUp, which the tests use to open other screens
     * and to look up strings.
     */
    private MainActivity main;
    /**
     * The app's preferences file, where the tests read the card count that the screens keep there.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Every test starts logged in with this number, so it only works once the server from the
        // line above is up.
        main = TestSupport.login("501234567");
        prefs = main.getSharedPreferences(Constants.APP_PREFERENCES, 0);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void addTwoCardsChooseTheSecondAndRemoveTheFirst() throws Exception {
        // With no cards yet, the main screen's card panel is hidden; the last checks of this test
        // expect it shown.
        assertEquals(View.GONE, main.findViewById(R.id.relativeLayoutCard).getVisibility());
        main.findViewById(R.id.relativeLayoutMenuUserCard).performClick();
        // Builds the list screen from the intent that main actually started, and setup carries it
        // through to resumed.
        ActivityController<ListCardActivity> list = Robolectric.buildActivity(ListCardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Lets the pending load finish, so the empty-result text is checked after the server's
        // answer and not before it.
        TestSupport.idle();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.textViewNoResult).getVisibility());

        shadowOf(list.get()).clickMenuItem(R.id.addCard);
        Activity add = TestSupport.start(shadowOf(list.get()).getNextStartedActivityForResult().intent);
        assertEquals(AddUserCardActivity.class, add.getClass());
        // Adds two cards using the address that the add screen's web page loaded.
        TestSupport.addCards(shadowOf((WebView) add.findViewById(R.id.webViewAddCard)).getLastLoadedUrl(), 2);
        add.finish();
        // The pause and resume, followed by idle, is what brings the two new rows into view before
        // both counts are checked.
        list.pause().resume();
        TestSupport.idle();
        ListView rows = (ListView) list.get().findViewById(R.id.listViewCards);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(2, prefs.getInt(Constants.PREFS_USER_CARD_COUNT, 0));

        // Position 1 is the second card, the one this test makes current.
        View choice = row(rows, 1).findViewById(R.id.radioButtonCurrentCard);
        assertTrue(choice.isShown());
        choice.performClick();
        TestSupport.idle();
        assertEquals(main.getString(R.string.list_cards_delete_current_ok), ShadowToast.getTextOfLatestToast());
        // The choice is checked on the server, not only on screen: card 1 is current and card 0 is
        // not.
        assertEquals(1, cards().get(1).getCardCurrent());
        assertEquals(0, cards().get(0).getCardCurrent());

        // The removed card's id is kept, so the test can show afterwards that the card left behind
        // is a different one.
        int removed = cards().get(0).getCardId();
        row(rows, 0).findViewById(R.id.imageViewDeleteCard).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(main.getString(R.string.list_cards_delete_message_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(cards().get(0).getCardId() != removed);
        assertEquals(1, prefs.getInt(Constants.PREFS_USER_CARD_COUNT, 0));

        // back on the main screen, the services tab offers the card instead of adding one
        TestSupport.controller(main).pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeLayoutCard).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.relativeLayoutCardAdd).getVisibility());
    }

    @Test
    public void aCardGoneFromTheServerOrNoServerIsReported() throws Exception {
        // One card is added with no page address before the list opens, so the list starts with a
        // single row.
        TestSupport.addCards(null, 1);
        ListCardActivity list = TestSupport.start(ListCardActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.listViewCards);
        // Deletes that card on the server behind the screen's back, so the row still shown refers
        // to a card that no longer exists.
        JsonClient.deleteUserCards(TestSupport.pref(Constants.USER_ID), TestSupport.pref(Constants.USER_PASSWORD), String.valueOf(cards().get(0).getCardId()));

        row(rows, 0).findViewById(R.id.relativeLayoutIsCurrentCard).performClick();
        TestSupport.idle();
        assertEquals(main.getString(R.string.user_address_not_edit_message), ShadowToast.getTextOfLatestToast());

        // With the server stopped, the add screen shows its no-result text in place of the card
        // form, and a delete gives the offline toast.
        TestSupport.stop();
        Activity add = TestSupport.start(AddUserCardActivity.class);
        assertEquals(View.VISIBLE, add.findViewById(R.id.textViewNoResult).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.cardViewAddCard).getVisibility());
        row(rows, 0).findViewById(R.id.imageViewDeleteCard).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(main.getString(R.string.error_service_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefreshThatFailsKeepsTheCardsShownWholeUntilItsAnswerIsShown() throws Exception {
        TestSupport.addCards(null, 1);
        ListCardActivity list = TestSupport.start(ListCardActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.listViewCards);
        // Stopping the server makes the refresh started by the next resume fail.
        TestSupport.stop();
        TestSupport.controller(list).pause().resume();
        shadowOf(rows).populateItems();
        // Before idle runs, the failing refresh has not been answered yet, and the one row is
        // still shown in full.
        assertEquals(1, rows.getChildCount());
        TestSupport.idle();
        // Only after the failed answer is handled does the no-result text appear.
        assertEquals(View.VISIBLE, list.findViewById(R.id.textViewNoResult).getVisibility());
    }

    @Test
    public void aCardRemovedJustBeforeTheScreenIsLeftStillLowersTheCardCount() throws Exception {
        TestSupport.addCards(null, 2);
        ListCardActivity list = TestSupport.start(ListCardActivity.class);
        assertEquals(2, prefs.getInt(Constants.PREFS_USER_CARD_COUNT, 0));
        row((ListView) list.findViewById(R.id.listViewCards), 0).findViewById(R.id.imageViewDeleteCard).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen is ended right after the delete is confirmed, with no idle in between, and
        // the count still drops from 2 to 1.
        TestSupport.end(list);
        assertEquals(1, prefs.getInt(Constants.PREFS_USER_CARD_COUNT, 0));
    }

    /**
     * A Robolectric ListView has no child views until its items are populated, so this runs on
     * every call to match the adapter's current data.
     */
    private View row(ListView rows, int position) {
        shadowOf(rows).populateItems();
        return rows.getChildAt(position);
    }

    /**
     * Reads the cards straight from the server with the stored id and password, independently of
     * what any screen shows.
     */
    private List<Cards> cards() {
        return JsonClient.getCardsList(TestSupport.pref(Constants.USER_ID), TestSupport.pref(Constants.USER_PASSWORD));
    }
}
