package ua.eldeno.client.jobs;

import android.content.Intent;
import android.view.View;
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
import ua.eldeno.client.activities.CurrentOrderActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.SearchDetailActivity;
import ua.eldeno.client.model.AddAddress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8, job 1: the current orders from the drawer, their state, cancelling one and opening one's details.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentOrdersTest {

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

    private CurrentOrderActivity openFromDrawer() {
        main.findViewById(R.id.relativeLayoutMenuCurrent).performClick();
        return TestSupport.start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void listsTheOrdersCancelsOneAndOpensTheOneWithACar() {
        String first = TestSupport.placeOrder();
        AddAddress stop = new AddAddress();
        stop.setAddStreetName("вул. Хрещатик");
        stop.setAddHouseNumber("15");
        stop.setAddHouseLatitude(50.4474);
        stop.setAddHouseLongitude(30.5222);
        String second = TestSupport.placeOrder("вул. Саксаганського", "10", 50.4389, 30.5118, "вул. Хрещатик", "36", 50.4431, 30.5194, stop);
        TestSupport.server.carFound(second, "AA1234BB Skoda", "+380671234567");

        CurrentOrderActivity activity = openFromDrawer();
        ListView list = activity.findViewById(R.id.listViewCurrentOrders);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("вул. Хрещатик 1", ((TextView) row.findViewById(R.id.textViewStartTrip)).getText().toString());
        View found = list.getAdapter().getView(1, null, list);
        assertEquals("вул. Хрещатик 15", ((TextView) found.findViewById(R.id.textViewRoutes)).getText().toString());
        assertEquals(View.VISIBLE, found.findViewById(R.id.buttonFlatWhereCar).getVisibility());
        assertEquals(View.GONE, found.findViewById(R.id.buttonFlatCancelOrder).getVisibility());
        found.findViewById(R.id.buttonFlatWhereCar).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(second, details.getStringExtra("idOrder"));
        SearchDetailActivity car = TestSupport.start(details);
        assertEquals("AA1234BB Skoda", ((TextView) car.findViewById(R.id.textViewSearchDetailCar)).getText().toString());

        row.findViewById(R.id.buttonFlatCancelOrder).performClick();
        TestSupport.idle();
        assertEquals(activity.getString(R.string.message_result_text_apply), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1", TestSupport.server.order(first).get("close_reason").getAsString());
    }

    @Test
    public void anOrderWithACarIsNotCancelledAndNoServerShowsNoOrders() {
        String uid = TestSupport.placeOrder();
        CurrentOrderActivity activity = openFromDrawer();
        ListView list = activity.findViewById(R.id.listViewCurrentOrders);
        // the car is found while the list still offers to cancel
        TestSupport.server.carFound(uid, "AA1234BB Skoda", "+380671234567");
        list.getAdapter().getView(0, null, list).findViewById(R.id.buttonFlatCancelOrder).performClick();
        TestSupport.idle();
        assertEquals(activity.getString(R.string.call_to_support_when_cancel_order), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("-1", TestSupport.server.order(uid).get("close_reason").getAsString());

        TestSupport.stop();
        activity = openFromDrawer();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewNoResultCurrentOrders).getVisibility());
    }
}
