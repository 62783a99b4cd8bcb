/*
 * Checks the messages screen opened from the main drawer. It lists messages kept in the local
 * DataBase together with ones the server sends, marks unread ones, and clears the mark once a
 * message is opened and confirmed read. Each test logs the same phone in after
 * TestSupport.startServer. The helpers openFromDrawer and row do the navigation and the row-count
 * check that every assertion relies on.
 */
package ua.eldeno.client.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.MessageActivity;
import ua.eldeno.client.activities.MessageDetailActivity;
import ua.eldeno.client.database.DataBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8, job 4: the messages from the server and the database, and a message read on opening it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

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
     * Clicks the drawer's messages row and starts the intent that click launched, giving a new
     * MessageActivity on each call.
     */
    private MessageActivity openFromDrawer() {
        main.findViewById(R.id.relativeLayoutMenuUserMessage).performClick();
        return TestSupport.start(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Asserts that the adapter holds exactly count rows, then builds the first row with no
     * recycled view so that it shows the adapter's current data.
     */
    private static View row(MessageActivity messages, int count) {
        ListView list = messages.findViewById(R.id.listViewMessage);
        assertEquals(count, list.getAdapter().getCount());
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void listsServerAndStoredMessagesAndMarksOneRead() {
        // One stored message plus one sent by the server gives two rows, and the first row is the
        // server's unread message.
        new DataBase(TestSupport.app()).addNewMessage("s1", "2", "Stored earlier", "2020-01-01T10:00:00", 1);
        TestSupport.server.sendMessage(Constants.userData.getIdUser(), "1", "The driver's phone: +380671234567");

        MessageActivity messages = openFromDrawer();
        View row = row(messages, 2);
        assertEquals("The driver's phone: +380671234567", ((TextView) row.findViewById(R.id.textViewMessageText)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.viewNewMessage).getVisibility());

        // The row starts the detail screen for a result. The result set by the detail's Back
        // button is handed back by hand, because Robolectric does not carry results between
        // activities by itself.
        shadowOf((ListView) messages.findViewById(R.id.listViewMessage)).performItemClick(0);
        ShadowActivity.IntentForResult forResult = shadowOf(messages).getNextStartedActivityForResult();
        MessageDetailActivity detail = TestSupport.start(forResult.intent);
        detail.findViewById(R.id.paperButtonBack).performClick();
        shadowOf(messages).receiveResult(forResult.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestSupport.idle();
        assertEquals(messages.getString(R.string.server_message_is_read), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(messages, 2).findViewById(R.id.viewNewMessage).getVisibility());
    }

    @Test
    public void aMessageIsStoredOnceAndStaysUnreadWhenTheServerIsGone() {
        TestSupport.server.sendMessage(Constants.userData.getIdUser(), "2", "Discount today");
        MessageActivity messages = openFromDrawer();
        ((SwipeRefreshLayout.OnRefreshListener) messages.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
        TestSupport.idle();
        row(messages, 1);

        // With the server stopped, a cancelled detail result brings the offline toast, and a newly
        // opened list still shows the message as unread.
        TestSupport.stop();
        shadowOf((ListView) messages.findViewById(R.id.listViewMessage)).performItemClick(0);
        ShadowActivity.IntentForResult forResult = shadowOf(messages).getNextStartedActivityForResult();
        shadowOf(messages).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertEquals(messages.getString(R.string.error_service_offline), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(openFromDrawer(), 1).findViewById(R.id.viewNewMessage).getVisibility());
    }
}
