/*
 * Exercises the order archive and order details screens against the test server, logging in anew
 * for each test. A finished order is made by placing one, reporting a car with a given driver
 * phone and marking it done. Popup menus on the details screen or on archive rows drive rating,
 * comments, the driver's reviews, the blacklist and deletion. Results from the details screen are
 * handed back to the archive by hand, and the outcome is checked on the server's copy of the
 * order. The last test covers answers that arrive after the screens that asked for them are gone.
 */
package ua.eldeno.client.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.ArchivesOrdersActivity;
import ua.eldeno.client.activities.CommentAboutDriver;
import ua.eldeno.client.activities.DetailsOrderActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.UserCommentsActivity;
import ua.eldeno.client.client.JsonClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
/**
 * Issue 8, job 2: the archive of orders and an order's details: rating, comments, the driver's reviews, the blacklist
 * and deleting.
 */
public class OrderArchiveTest {

    /**
     * Logged-in main screen; the menu entries and the saved password used by direct server calls
     * come from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        main = TestSupport.login("501112233");
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    /**
     * Makes one finished order on the server, placed, given a car and a driver phone and then
     * marked done, and returns its uid for later lookups.
     */
    private static String doneOrder(String driverPhone) {
        String uid = TestSupport.placeOrder();
        TestSupport.server.carFound(uid, "AA1234BB Skoda", driverPhone);
        TestSupport.server.orderDone(uid);
        return uid;
    }

    /**
     * Opens the popup from its anchor, checks the item is enabled, then calls the popup's listener
     * with that item as a tap would, and waits for the answer.
     */
    private static void menu(View anchor, int item) {
        anchor.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(item).isEnabled());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        TestSupport.idle();
    }

    /**
     * Fills in the latest dialog: taps a star row unless View.NO_ID is passed, which leaves no
     * star chosen, sets the comment and confirms.
     */
    private static void rate(int starRow, String comment) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (starRow != View.NO_ID) dialog.findViewById(starRow).performClick();
        ((EditText) dialog.findViewById(R.id.editTextComment)).setText(comment);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    // Taps the view and starts the screen it opens
    private static <T extends Activity> T follow(Activity from, int view, Class<T> type) {
        // View.NO_ID skips the tap, for a screen an earlier action such as a menu item has already
        // queued.
        if (view != View.NO_ID) from.findViewById(view).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early if the tap opened a different screen than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestSupport.start(intent);
    }

    @Test
    public void ratesCommentsBlacklistsAndDeletesAnArchivedOrder() {
        String uid = doneOrder("+380671234567");
        ArchivesOrdersActivity archives = follow(main, R.id.relativeLayoutMenuArchive, ArchivesOrdersActivity.class);
        ListView list = archives.findViewById(R.id.listViewArchive);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        // The details screen is started for a result, so this record is kept to hand its result
        // back to the archive.
        ShadowActivity.IntentForResult forResult = shadowOf(archives).getNextStartedActivityForResult();
        DetailsOrderActivity details = TestSupport.start(forResult.intent);
        assertEquals("Київ", ((TextView) details.findViewById(R.id.textViewDetailsOrderCity)).getText().toString());

        menu(details.findViewById(R.id.imageViewDetailsOrder), R.id.rate);
        rate(R.id.relativeLayoutFiveStart, "Good driver");
        assertEquals(details.getString(R.string.user_comments_add_rating), ShadowToast.getTextOfLatestToast());
        // The server holds the five stars on the order itself.
        assertEquals(5, TestSupport.server.order(uid).get("rating").getAsInt());

        UserCommentsActivity comments = follow(details, R.id.paperButtonComment, UserCommentsActivity.class);
        ListView commentList = comments.findViewById(R.id.listViewComment);
        // One comment is listed already, the one sent with the rating; posting another makes two.
        assertEquals(1, commentList.getAdapter().getCount());
        ((TextView) comments.findViewById(R.id.floatingEditTextSetComment)).setText("Thanks");
        comments.findViewById(R.id.buttonFlatRegistration).performClick();
        TestSupport.idle();
        assertEquals(2, commentList.getAdapter().getCount());

        menu(details.findViewById(R.id.imageViewDetailsOrder), R.id.aboutDriver);
        // The about-driver menu item already queued the reviews screen, so follow only starts it.
        CommentAboutDriver aboutDriver = follow(details, View.NO_ID, CommentAboutDriver.class);
        ListView driverComments = aboutDriver.findViewById(R.id.listViewArchive);
        // The driver has one review, the one given with the rating.
        assertEquals(1, driverComments.getAdapter().getCount());

        menu(details.findViewById(R.id.imageViewDetailsOrder), R.id.addDriverBlacklist);
        // Blacklisting closes the details screen with RESULT_OK, which the archive acts on once
        // the result is handed back.
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        shadowOf(archives).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        TestSupport.idle();
        // The row built after the result offers removal from the blacklist, and removing the
        // driver just added succeeds.
        menu(list.getAdapter().getView(0, null, list).findViewById(R.id.imageViewDetail), R.id.deleteDriverBlacklist);
        assertEquals(archives.getString(R.string.delete_driver_from_black_list_message_ok), ShadowToast.getTextOfLatestToast());

        shadowOf(list).performItemClick(0);
        forResult = shadowOf(archives).getNextStartedActivityForResult();
        details = TestSupport.start(forResult.intent);
        // the driver's mean rating now holds the 5 stars given above
        assertEquals(5f, ((android.widget.RatingBar) details.findViewById(R.id.ratingBarDraiverRating)).getRating(), 0.01);
        // Deleting from the details screen also returns RESULT_OK; once handed to the archive, the
        // list is empty and shows its empty-state text.
        menu(details.findViewById(R.id.imageViewDetailsOrder), R.id.delete);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        shadowOf(archives).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        TestSupport.idle();
        assertEquals(View.VISIBLE, archives.findViewById(R.id.textViewNoResult).getVisibility());
    }

    @Test
    public void ratingNeedsAStarAndBlacklistRemovalOfAnAbsentDriverIsRefused() {
        String uid = doneOrder("+380671234567");
        ArchivesOrdersActivity archives = follow(main, R.id.relativeLayoutMenuArchive, ArchivesOrdersActivity.class);
        ListView list = archives.findViewById(R.id.listViewArchive);
        menu(list.getAdapter().getView(0, null, list).findViewById(R.id.imageViewDetail), R.id.rate);
        // With no star tapped, the invalid-field toast shows and the server rating stays 0.
        rate(View.NO_ID, "No stars");
        assertEquals(archives.getString(R.string.invalid_field), ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestSupport.server.order(uid).get("rating").getAsInt());

        // Puts the driver on the blacklist from the row's menu, so the row then offers removal.
        menu(list.getAdapter().getView(0, null, list).findViewById(R.id.imageViewDetail), R.id.addDriverBlacklist);
        // the driver leaves the blacklist elsewhere while this list still shows him in it
        JsonClient.deleteDriverFromBlackList(Constants.userData.getIdUser(),
                main.getSharedPreferences(Constants.APP_PREFERENCES, 0).getString(Constants.USER_PASSWORD, ""), "380671234567", "");
        // The row still offers removal, but the server refuses it because the driver is no longer
        // listed.
        menu(list.getAdapter().getView(0, null, list).findViewById(R.id.imageViewDetail), R.id.deleteDriverBlacklist);
        assertEquals(archives.getString(R.string.delete_driver_from_black_list_message_error_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingFromTheListKeepsTheOtherOrders() {
        doneOrder("+380671234567");
        doneOrder("+380679999999");
        ArchivesOrdersActivity archives = follow(main, R.id.relativeLayoutMenuArchive, ArchivesOrdersActivity.class);
        ListView list = archives.findViewById(R.id.listViewArchive);
        // Deleting from a row's menu removes just that row of the two and leaves the archive open.
        menu(list.getAdapter().getView(0, null, list).findViewById(R.id.imageViewDetail), R.id.delete);
        assertEquals(archives.getString(R.string.delete_message_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(archives.isFinishing());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void answersThatComeAfterTheUserMovedOnLeaveTheScreensWhole() {
        String gone = doneOrder("+380671234567");
        String uid = doneOrder("+380679999999");
        ArchivesOrdersActivity archives = follow(main, R.id.relativeLayoutMenuArchive, ArchivesOrdersActivity.class);
        ListView list = archives.findViewById(R.id.listViewArchive);
        // the first order is deleted elsewhere; a pull-to-refresh keeps the rows shown whole until its answer is shown
        JsonClient.deleteItemFromArchive(TestSupport.pref(Constants.USER_ID), TestSupport.pref(Constants.USER_PASSWORD),
                TestSupport.server.order(gone).get("archive_id").getAsString());
        ((SwipeRefreshLayout.OnRefreshListener) archives.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
        // One extra pixel of height forces a layout while the refresh answer is pending; the rows
        // must still build whole.
        list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
        TestSupport.idle();
        // Once the refresh answer is shown, only the second order remains.
        assertEquals(1, list.getAdapter().getCount());

        // the user rates, then goes back before the answer
        menu(list.getAdapter().getView(0, null, list).findViewById(R.id.imageViewDetail), R.id.rate);
        // Five stars are chosen and confirmed, and the archive ends with no idle in between; the
        // rating must still reach the server.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.relativeLayoutFiveStart).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.end(archives);
        assertEquals(5, TestSupport.server.order(uid).get("rating").getAsInt());

        // A fresh archive screen, whose first row is now the remaining order.
        archives = follow(main, R.id.relativeLayoutMenuArchive, ArchivesOrdersActivity.class);
        shadowOf((ListView) archives.findViewById(R.id.listViewArchive)).performItemClick(0);
        DetailsOrderActivity details = TestSupport.start(shadowOf(archives).getNextStartedActivityForResult().intent);
        // posts a comment, then goes back before the answer
        UserCommentsActivity comments = follow(details, R.id.paperButtonComment, UserCommentsActivity.class);
        ((TextView) comments.findViewById(R.id.floatingEditTextSetComment)).setText("Thanks");
        comments.findViewById(R.id.buttonFlatRegistration).performClick();
        // The comment is sent before the screen ends, so the server holds exactly one comment on
        // the order.
        TestSupport.end(comments);
        assertEquals(1, TestSupport.server.order(uid).getAsJsonArray("comments").size());

        // deletes the order from its details, then goes back before the answer
        details.findViewById(R.id.imageViewDetailsOrder).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly, without the enabled check of menu, and the screen
        // ends before anything idles.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete));
        TestSupport.end(details);
        assertTrue(TestSupport.server.order(uid).get("deleted").getAsBoolean());

        // the comments screen is left while its list is loading, and the load fails
        String lastToast = ShadowToast.getTextOfLatestToast();
        // The latest toast is saved and the server stopped, so the next comments load fails.
        TestSupport.stop();
        // Rebuilt from the comments screen's own intent and run through resume so its list load
        // starts.
        ActivityController<UserCommentsActivity> left = Robolectric.buildActivity(UserCommentsActivity.class, comments.getIntent())
                .create().start().resume();
        // Torn down before idling lets the failed load report; no new toast may appear, so the
        // latest toast stays the saved one.
        left.pause().stop().destroy();
        TestSupport.idle();
        assertEquals(lastToast, ShadowToast.getTextOfLatestToast());
    }
}
