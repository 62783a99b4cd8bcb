/*
 * Robolectric tests of rating a trip and tipping, on RatingTripActivity and on DialogRatingTrip.
 * setUp starts the test server, logs a user in, adds one card, places an order and marks a car
 * found; each test then either calls orderDone to end the trip or leaves it open. Each screen is
 * started from ratingIntent, which passes the extras naming the order and the payment reference.
 * starsAndSliderGoTogether and tip drive both screens through the view ids they share, and the
 * results are read from toasts and from the server's record of the order.
 */
package ua.eldeno.client.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rey.material.widget.Slider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.DialogRatingTrip;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.RatingTripActivity;
import ua.eldeno.client.client.JsonClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: rate a finished trip and leave a tip, on the screen the rating notification opens and in the dialog the
 * push message starts.
 */
@RunWith(RobolectricTestRunner.class)
public class TripRatingTest {

    private MainActivity main;
    /**
     * The dispatching order uid from placeOrder; it goes into the screens' extras and is used to
     * look the order up on the server.
     */
    private String order;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        main = TestSupport.login("501234567");
        // The single card pays the tips; anOpenTripIsNotRatedAndATipNeedsACurrentCard deletes it
        // to see a tip refused.
        TestSupport.addCards(null, 1);
        order = TestSupport.placeOrder();
        TestSupport.server.carFound(order, "Skoda Octavia AA1234AA", "+380671112233");
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void theRatingScreenSetsTheStarsPaysATipAndSavesTheRating() {
        TestSupport.server.orderDone(order);
        // A payment reference keeps the tip card shown; the string "null" hides it, as the last
        // test shows.
        Activity rating = TestSupport.start(ratingIntent(RatingTripActivity.class, "ref-1"));
        assertEquals("вул. Хрещатик 1", ((TextView) rating.findViewById(R.id.textViewAddressStart)).getText().toString());
        starsAndSliderGoTogether(rating);

        // 150 is refused with a field error and nothing is paid; 10 is paid, the card hides so no
        // second tip can be given, and the server's order records the amount.
        tip(rating, "150");
        assertEquals(main.getString(R.string.rating_trip_invalid_field_tip),
                ((TextView) rating.findViewById(R.id.editTextCountTip)).getError().toString());
        tip(rating, "10");
        assertEquals(main.getString(R.string.tip_Pay_succesfull_toast_text), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, rating.findViewById(R.id.cardViewRatingTripTip).getVisibility());
        assertEquals("10", TestSupport.server.order(order).get("tips").getAsString());

        ((TextView) rating.findViewById(R.id.floatingEditTextComment)).setText("Quick and polite");
        // starsAndSliderGoTogether left the stars at 3, so the server must store 3 along with the
        // comment.
        rating.findViewById(R.id.buttonRectangleSaveRating).performClick();
        TestSupport.idle();
        assertEquals(main.getString(R.string.user_comments_add_rating), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(rating).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rating.isFinishing());
        assertEquals(3, TestSupport.server.order(order).get("rating").getAsInt());
        assertEquals("Quick and polite", TestSupport.server.order(order).get("rating_comment").getAsString());
    }

    @Test
    public void theRatingDialogTakesOnlyWholeTipsAndSavesTheRating() {
        TestSupport.server.orderDone(order);
        Activity dialog = TestSupport.start(ratingIntent(DialogRatingTrip.class, "ref-1"));
        starsAndSliderGoTogether(dialog);

        // Neither 5.5 nor 0 is paid in the dialog: it stays open and the order gets no tips field.
        tip(dialog, "5.5");
        tip(dialog, "0");
        assertFalse(dialog.isFinishing());
        assertFalse(TestSupport.server.order(order).has("tips"));

        dialog.findViewById(R.id.buttonRectangleSaveRating).performClick();
        TestSupport.idle();
        assertEquals(main.getString(R.string.user_comments_add_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        assertEquals(3, TestSupport.server.order(order).get("rating").getAsInt());
    }

    @Test
    public void anOpenTripIsNotRatedAndATipNeedsACurrentCard() {
        // Without orderDone the trip is still open, so saving is refused and the screen stays.
        Activity rating = TestSupport.start(ratingIntent(RatingTripActivity.class, "ref-1"));
        rating.findViewById(R.id.imageViewLike).performClick();
        rating.findViewById(R.id.buttonRectangleSaveRating).performClick();
        TestSupport.idle();
        assertEquals(main.getString(R.string.user_comments_not_add_rating), ShadowToast.getTextOfLatestToast());
        assertFalse(rating.isFinishing());

        String id = TestSupport.pref(Constants.USER_ID), password = TestSupport.pref(Constants.USER_PASSWORD);
        // Deletes the one card from setUp, at index 0, so the tip has no current card: the invalid
        // toast appears and the tip card stays for another try.
        JsonClient.deleteUserCards(id, password, String.valueOf(JsonClient.getCardsList(id, password).get(0).getCardId()));
        tip(rating, "10");
        assertEquals(main.getString(R.string.tip_Pay_invalid_toast_text), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.cardViewRatingTripTip).getVisibility());

        // a trip without a payment reference offers no tip
        Activity noTip = TestSupport.start(ratingIntent(RatingTripActivity.class, "null"));
        assertEquals(View.GONE, noTip.findViewById(R.id.cardViewRatingTripTip).getVisibility());
    }

    // the slider, like, dislike and the stars all move each other; the trip ends on three stars
    private static void starsAndSliderGoTogether(Activity screen) {
        RatingBar stars = (RatingBar) screen.findViewById(R.id.ratingBarTrip);
        Slider slider = (Slider) screen.findViewById(R.id.sliderRating);
        // The second argument false sets the value without animation. Trace: slider 4 gives 4
        // stars, like gives 5 on both, dislike gives 2 on both, then 3 stars move the slider to 3.
        slider.setValue(4, false);
        assertEquals(4f, stars.getRating(), 0);
        screen.findViewById(R.id.imageViewLike).performClick();
        assertEquals(5f, stars.getRating(), 0);
        assertEquals(5, slider.getValue());
        screen.findViewById(R.id.imageViewDislike).performClick();
        assertEquals(2f, stars.getRating(), 0);
        assertEquals(2, slider.getValue());
        stars.setRating(3);
        assertEquals(3, slider.getValue());
    }

    /**
     * Types the amount, saves, and idles so the payment reply is handled before the caller's
     * checks.
     */
    private static void tip(Activity screen, String amount) {
        ((TextView) screen.findViewById(R.id.editTextCountTip)).setText(amount);
        screen.findViewById(R.id.buttonRectangleSaveTip).performClick();
        TestSupport.idle();
    }

    // the extras FcmListenerServiceTaxi gives the rating screens for a finished trip
    private Intent ratingIntent(Class<? extends Activity> screen, String referenceId) {
        Intent intent = new Intent(TestSupport.app(), screen);
        intent.putExtra("rating_trip_dispatching_order_uid", order);
        intent.putExtra("rating_trip_reference_id", referenceId);
        intent.putExtra("rating_trip_route_address_from", "вул. Хрещатик 1");
        intent.putExtra("rating_trip_route_address_to", "вул. Хрещатик 15");
        return intent;
    }
}
