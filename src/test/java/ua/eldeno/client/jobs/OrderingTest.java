/*
 * Covers ordering a taxi across the main screen's order and services tabs, the address screens,
 * the search, car-found, car-not-found and reservation screens, and the OrderServices service.
 * Tests log in at given coordinates, pick addresses by typing and tapping rows, and read costs and
 * order fields back from the test server, which the test also tells when a car is found, not
 * found, or the order is done or cancelled. Because Robolectric neither delivers activity results
 * nor runs a started service on its own, the helpers hand results back and start OrderServices
 * from the intent the search screen queued. Constants.ORDER_ID is read as the id of the order
 * placed last.
 */
package ua.eldeno.client.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.CarNotFoundActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.ReservationAppleActivity;
import ua.eldeno.client.activities.SearchAutoActivity;
import ua.eldeno.client.activities.SearchDetailActivity;
import ua.eldeno.client.service.OrderServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ordering a taxi: the order tab finds where the user stands, the address screens fill the route, the price comes
 * from the server, and the order is followed through OrderServices while the test plays the dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

    /**
     * Number without the country code; the bonus test adds +380 in front of it to call the server
     * directly.
     */
    private static final String PHONE = "501234567";
    /**
     * Null until a test logs in; order uses that to decide whether to log in and pick the route
     * first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void orderTabFindsTheStartTheCarTimeAndTheCost() {
        loginAt(50.4475, 30.5221);
        // At the login point the start resolves to house 15 of the nearest street, and the
        // car-time row is shown with 2 in it.
        assertEquals("вул. Хрещатик 15", text(main, R.id.textViewStartTrip));
        assertTrue(main.findViewById(R.id.relativeLayoutCarTime).isShown());
        assertEquals("2", text(main, R.id.textViewCarTime));

        // Setting the end by searching and tapping the street and house gives both ends, and the
        // server's price, 66.0, appears; later tests build on this figure.
        pick(R.id.linearLayoutEndTrip, R.id.autoCompleteTextViewEndStreet, "Перем", "просп. Перемоги", "просп. Перемоги, 2");
        assertEquals("просп. Перемоги 2", text(main, R.id.textViewEndTrip));
        assertEquals("66.0 грн", text(main, R.id.textViewCostNew));
    }

    @Test
    public void orderTabMovesToTheNearestCity() {
        // The point lies in another city; the app stores city 2 with its support number and
        // resolves the start there.
        loginAt(49.8439, 24.0263);
        android.content.SharedPreferences prefs = main.getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        assertEquals("2", prefs.getString(Constants.USER_CITY, ""));
        assertEquals("+380320000002", prefs.getString(Constants.CITY_SUPPORT_NUMBER, ""));
        assertEquals("просп. Свободи 1", text(main, R.id.textViewStartTrip));
    }

    @Test
    public void surgePricesAndBonusesReachTheCostAndTheOrder() {
        // five friends joined with the user's promo code: 100 points
        String phone = "+380" + PHONE;
        // Gets an SMS password and signs in directly so that the referral call can read this
        // user's promo code.
        ua.eldeno.client.client.JsonClient.getPassword(phone, "");
        ua.eldeno.client.client.JsonClient.userAutorisation(phone, TestSupport.server.smsPassword(phone), "");
        String promo = ua.eldeno.client.client.JsonClient.getReferral(Constants.userData.getIdUser(),
                TestSupport.server.smsPassword(phone)).getPromoCode();
        // Five new phones register with that promo code, which gives the account enough bonus
        // points to pay with.
        for (int i = 1; i <= 5; i++) ua.eldeno.client.client.JsonClient.getPassword("+38050999000" + i, promo);
        // A 1.5 surge turns the 66.0 base price into 99.0, since 66 × 1.5 = 99.
        TestSupport.server.surge(1.5);

        loginAt(50.4475, 30.5221);
        pick(R.id.linearLayoutEndTrip, R.id.autoCompleteTextViewEndStreet, "Перем", "просп. Перемоги", "просп. Перемоги, 2");
        assertEquals("99.0 грн", text(main, R.id.textViewCostNew));
        assertEquals("1.5", text(main, R.id.textViewCostMulti));
        assertTrue(main.findViewById(R.id.relativeLayoutCostMulti).isShown());
        // With bonus points on the account, the pay-with-bonuses button is shown.
        assertTrue(main.findViewById(R.id.buttonReservationBonuses).isShown());

        main.findViewById(R.id.buttonReservationBonuses).performClick();
        // Paying with bonuses starts the search screen, whose setup places the order.
        Robolectric.buildActivity(SearchAutoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TestSupport.idle();
        JsonObject placed = TestSupport.server.order(Constants.ORDER_ID);
        assertEquals(1, placed.get("pay_bonus").getAsInt());
        // The extra cost sent with the order is the surge part of the price, 99 − 66 = 33.
        assertEquals(33, placed.get("add_cost").getAsInt());
    }

    @Test
    public void startAddressFromTheSearchAndFromTheMap() {
        loginAt(50.4475, 30.5221);
        // The start can be replaced by search just like the end; the field shows the street and
        // house without the comma.
        pick(R.id.linearLayoutStartTrip, R.id.autoCompleteTextViewStartStreet, "Саксаг", "вул. Саксаганського",
                "вул. Саксаганського, 10");
        assertEquals("вул. Саксаганського 10", text(main, R.id.textViewStartTrip));

        main.findViewById(R.id.linearLayoutStartTrip).performClick();
        // Peeking keeps the request to match the result later; getting it removes it from the
        // queue and starts the screen.
        Intent toStart = shadowOf(main).peekNextStartedActivity();
        Activity start = TestSupport.start(shadowOf(main).getNextStartedActivity());
        shadowOf(start).clickMenuItem(R.id.locationOnMap);
        TestSupport.idle();
        Intent toMap = shadowOf(start).peekNextStartedActivity();
        Activity map = TestSupport.start(shadowOf(start).getNextStartedActivity());
        // Two seconds of looper time let the map settle and resolve the address under it, house 1
        // rather than the login point's house 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.idle();
        assertEquals("вул. Хрещатик 1", text(map, R.id.textViewUserLocationStreet));
        map.findViewById(R.id.imageViewMoreStreets).performClick();
        TestSupport.idle();
        tap(map, "Майдан Незалежності");
        map.findViewById(R.id.circleButtonAcceptStreet).performClick();
        // Results unwind in reverse: the map's result goes to the start screen first, and that
        // screen's result then goes to main.
        hand(start, toMap, map);
        hand(main, toStart, start);
        assertEquals("Майдан Незалежності", text(main, R.id.textViewStartTrip));
    }

    @Test
    public void carFoundShowsTheCarAndTheDriver() {
        ActivityController<SearchAutoActivity> search = order();
        String uid = Constants.ORDER_ID;
        TestSupport.server.carFound(uid, "Toyota Camry AA1234", "+380671112233");
        // Coming back to the search screen makes it act on the car-found event OrderServices
        // received.
        Activity detail = follow(search);
        assertEquals(SearchDetailActivity.class, detail.getClass());
        assertEquals("Toyota Camry AA1234", text(detail, R.id.textViewSearchDetailCar));
        // This screen shows the cost as a whole number with no space before the currency.
        assertEquals("66грн", text(detail, R.id.textViewOrderCost));
        // The required time yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd, HH:mm once the T is replaced
        // by a comma and space and the text cut to 17 characters.
        assertEquals(TestSupport.server.order(uid).get("required_time").getAsString().replace("T", ", ").substring(0, 17),
                text(detail, R.id.textViewRequiredTime));
        assertTrue(detail.findViewById(R.id.linearLayoutMap).isShown());
        // A one-element array lets the callback hand the map out of the lambda.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) detail.getFragmentManager().findFragmentById(R.id.supportMapFragmentSearch)).getMapAsync(m -> map[0] = m);
        TestSupport.idle();
        JsonObject car = TestSupport.server.order(uid).getAsJsonObject("car");
        // Both the car's marker and the camera sit on the car's coordinates as the server holds
        // them.
        assertEquals(car.get("lat").getAsDouble(), map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(car.get("lng").getAsDouble(), map[0].getCameraPosition().target.longitude, 1e-9);

        // Finishing the order shows the success toast and closes the car-found screen.
        TestSupport.server.orderDone(uid);
        TestSupport.idle();
        assertEquals(main.getString(R.string.order_is_succesfull_text), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        TestSupport.end(detail);
    }

    @Test
    public void carNotFoundRetriesTheSameOrderWithTheExtraCostAdded() {
        loginAt(50.4475, 30.5221);
        pick(R.id.linearLayoutEndTrip, R.id.autoCompleteTextViewEndStreet, "Перем", "просп. Перемоги", "просп. Перемоги, 2");
        // Card payment is chosen before ordering, so the search screen appends the card note to
        // the price.
        main.findViewById(R.id.radioButtonCard).performClick();
        TestSupport.idle();
        ActivityController<SearchAutoActivity> search = order();
        assertEquals("66.0 грн by card", text(search.get(), R.id.textViewSearchDetailsPriceTrip));
        // Each retry places a new order, so the first order's id is kept to compare routes.
        String first = Constants.ORDER_ID;
        // Two rounds, each adding 15 on top of the extra cost already carried, so add_cost is 15
        // after the first and 30 after the second.
        for (int retry = 1; retry <= 2; retry++) {
            TestSupport.server.carNotFound(Constants.ORDER_ID);
            Activity notFound = follow(search);
            assertEquals(CarNotFoundActivity.class, notFound.getClass());
            notFound.findViewById(R.id.linearLayoutAddCost).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((TextView) find(dialog.getWindow().getDecorView(), "")).setText("15");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.idle();
            // On this screen the button starts a new search screen, which places the retried
            // order.
            notFound.findViewById(R.id.paperButtonCancelOrder).performClick();
            search = search(shadowOf(notFound).getNextStartedActivity());
            assertFalse(search.get().isFinishing());
            JsonObject again = TestSupport.server.order(Constants.ORDER_ID);
            assertEquals(TestSupport.server.order(first).get("route"), again.get("route"));
            // The route stays the first order's, the extra cost grows by 15 each round, and
            // pay_card 1 keeps the card choice.
            assertEquals(15 * retry, again.get("add_cost").getAsInt());
            assertEquals(1, again.get("pay_card").getAsInt());
        }
    }

    @Test
    public void doneAndCancelledOrdersCloseTheSearchWithTheirToast() {
        ActivityController<SearchAutoActivity> search = order();
        TestSupport.server.orderDone(Constants.ORDER_ID);
        TestSupport.idle();
        // The order ended while the screen was in the background; on resume it shows the matching
        // toast and finishes.
        search.pause().resume();
        assertEquals(main.getString(R.string.order_is_succesfull_text), ShadowToast.getTextOfLatestToast());
        assertTrue(search.get().isFinishing());

        // The same steps with a cancelled order give the user-cancel toast instead.
        search = order();
        TestSupport.server.orderCancelled(Constants.ORDER_ID);
        TestSupport.idle();
        search.pause().resume();
        assertEquals(main.getString(R.string.user_cancel_order_text), ShadowToast.getTextOfLatestToast());
        assertTrue(search.get().isFinishing());
    }

    @Test
    public void servicesReachTheCostAndTheOrder() {
        loginAt(50.4475, 30.5221);
        pick(R.id.linearLayoutEndTrip, R.id.autoCompleteTextViewEndStreet, "Перем", "просп. Перемоги", "просп. Перемоги, 2");
        // Page 1 of the pager is the services tab.
        main.pager.setCurrentItem(1);
        main.findViewById(R.id.radioButtonPremium).performClick();
        main.findViewById(R.id.checkBoxBabyChair).performClick();
        main.findViewById(R.id.radioButtonCard).performClick();
        // Saving returns to the order tab, page 0, where premium, a baby chair and card raise 66.0
        // to 119.0.
        main.findViewById(R.id.buttonSave).performClick();
        TestSupport.idle();
        assertEquals(0, main.pager.getCurrentItem());
        assertEquals("119.0 грн", text(main, R.id.textViewCostNew));

        order();
        JsonObject placed = TestSupport.server.order(Constants.ORDER_ID);
        // The order carries the same 119 as its cost, and pay_card 1.
        assertEquals(119, placed.get("order_cost").getAsInt());
        assertEquals(1, placed.get("pay_card").getAsInt());
    }

    @Test
    public void additionalCostDialogAddsToTheCostAndTheOrder() {
        loginAt(50.4475, 30.5221);
        pick(R.id.linearLayoutEndTrip, R.id.autoCompleteTextViewEndStreet, "Перем", "просп. Перемоги", "просп. Перемоги, 2");
        main.pager.setCurrentItem(1);
        CompoundButton box = main.findViewById(R.id.checkBoxAdditionalCost);
        // Ticking the box opens a cost dialog; cancelling it unticks the box and leaves 66.0.
        box.performClick();
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity dialog = TestSupport.start(shadowOf(main).getNextStartedActivity());
        dialog.findViewById(R.id.buttonCancelCost).performClick();
        hand(main, request, dialog);
        assertFalse(box.isChecked());
        assertEquals("66.0 грн", text(main, R.id.textViewCostNew));

        box.performClick();
        request = shadowOf(main).peekNextStartedActivity();
        dialog = TestSupport.start(shadowOf(main).getNextStartedActivity());
        // Picks the 20 option, then plus, plus, minus: 66 + 20 + 1 + 1 − 1 = 87.0, an extra of 21.
        dialog.findViewById(R.id.relativeLayoutCost20).performClick();
        dialog.findViewById(R.id.buttonPlus).performClick();
        dialog.findViewById(R.id.buttonPlus).performClick();
        dialog.findViewById(R.id.buttonMinus).performClick();
        assertEquals("87.0", text(dialog, R.id.textViewPrice));
        dialog.findViewById(R.id.buttonApplyCost).performClick();
        hand(main, request, dialog);
        assertEquals("87.0 грн", text(main, R.id.textViewCostNew));

        order();
        assertEquals(21, TestSupport.server.order(Constants.ORDER_ID).get("add_cost").getAsInt());
    }

    @Test
    public void reservationIsPlacedAndCancelled() {
        loginAt(50.4475, 30.5221);
        pick(R.id.linearLayoutEndTrip, R.id.autoCompleteTextViewEndStreet, "Перем", "просп. Перемоги", "просп. Перемоги, 2");
        main.pager.setCurrentItem(1);
        // Dismissing the date picker with its negative button falls back to the faster option and
        // unchecks the reservation.
        main.findViewById(R.id.radioButtonReservation).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue(((CompoundButton) main.findViewById(R.id.radioButtonFaster)).isChecked());
        assertFalse(((CompoundButton) main.findViewById(R.id.radioButtonReservation)).isChecked());

        // Books tomorrow at 9:05 and taps cost; the reservation screen it opens sends the order.
        java.util.Calendar tomorrow = reserveTomorrowAtNineFive();
        Activity reservation = TestSupport.start(shadowOf(main).getNextStartedActivity());
        JsonObject placed = TestSupport.server.order(Constants.ORDER_ID);
        assertEquals(1, placed.get("reservation").getAsInt());
        // required_time holds the date without zero padding and the fixed time, in the form
        // yyyy-M-dT09:05:00.
        assertEquals(new java.text.SimpleDateFormat("yyyy-M-d'T'09:05:00").format(tomorrow.getTime()), placed.get("required_time").getAsString());

        reservation.findViewById(R.id.paperButtonCancelOrder).performClick();
        TestSupport.idle();
        assertEquals(main.getString(R.string.message_result_text_apply), ShadowToast.getTextOfLatestToast());
        // Cancelling the reservation sets close_reason to 1 and closes the screen.
        assertEquals("1", placed.get("close_reason").getAsString());
        assertTrue(reservation.isFinishing());
    }

    @Test
    public void anOrderIsCancelledWhileSearchingAndAfterTheCarIsFound() {
        ActivityController<SearchAutoActivity> search = order();
        JsonObject first = TestSupport.server.order(Constants.ORDER_ID);
        // the phone is turned while the car is searched for: the screen keeps the order it placed
        search.recreate();
        TestSupport.idle();
        assertTrue(search.get().findViewById(R.id.paperButtonCancelOrder).isShown());
        // Pressing cost again while the order is live opens a second search screen that only
        // reports the same order as placed, with no cancel button.
        main.findViewById(R.id.buttonCost).performClick();
        Activity again = TestSupport.start(shadowOf(main).getNextStartedActivity());
        assertTrue(text(again, R.id.textViewSearchHint).endsWith("The same order is already placed"));
        assertFalse(again.findViewById(R.id.paperButtonCancelOrder).isShown());

        search.get().findViewById(R.id.paperButtonCancelOrder).performClick();
        TestSupport.idle();
        // Cancelling while the car is searched for closes the first order with reason 1.
        assertEquals("1", first.get("close_reason").getAsString());
        assertTrue(search.get().isFinishing());

        search = order();
        JsonObject second = TestSupport.server.order(Constants.ORDER_ID);
        TestSupport.server.carFound(Constants.ORDER_ID, "Toyota Camry AA1234", "+380671112233");
        // Once a car is found, cancelling from the search screen is refused: a toast asks to call
        // support and close_reason stays -1.
        search.get().findViewById(R.id.paperButtonCancelOrder).performClick();
        TestSupport.idle();
        assertEquals(main.getString(R.string.call_to_support_when_cancel_order), ShadowToast.getTextOfLatestToast());
        assertEquals("-1", second.get("close_reason").getAsString());
        Activity detail = follow(search);
        // From the car-found screen the cancel goes through and sets reason 1.
        detail.findViewById(R.id.buttonCancelOrder).performClick();
        TestSupport.idle();
        assertEquals("1", second.get("close_reason").getAsString());
        assertEquals(main.getString(R.string.message_result_text_apply), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        TestSupport.end(detail);
    }

    @Test
    public void carFoundScreenShowsTheDriversRatingCallsAndListsComments() {
        ActivityController<SearchAutoActivity> search = order();
        String first = Constants.ORDER_ID;
        TestSupport.server.carFound(first, "Toyota Camry AA1234", "+380671112233");
        // A first order with the same driver is finished and rated 4 with a comment through the
        // client directly, so the driver has a rating when the next order finds him.
        TestSupport.server.orderDone(first);
        TestSupport.idle();
        search.pause().resume();
        android.content.SharedPreferences prefs = main.getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        ua.eldeno.client.client.JsonClient.addRating(prefs.getString(Constants.USER_ID, ""), prefs.getString(Constants.USER_PASSWORD, ""),
                "", "4", "Ввічливий водій", first);

        search = order();
        TestSupport.server.carFound(Constants.ORDER_ID, "Toyota Camry AA1234", "+380671112233");
        Activity detail = follow(search);
        // The driver's one rating, 4, is what the screen shows.
        assertEquals(4f, ((android.widget.RatingBar) detail.findViewById(R.id.ratingBarSearchDraiverRating)).getRating(), 0.01);

        // CALL_PHONE is granted first so the call button starts ACTION_CALL with the driver's
        // number.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.buttonFlatDriverCall).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+380671112233", call.getDataString());

        detail.findViewById(R.id.imageViewDriverComment).performClick();
        Activity comments = TestSupport.start(shadowOf(detail).getNextStartedActivity());
        // The driver's comments screen shows the comment given with the rating.
        assertNotNull(find(comments.getWindow().getDecorView(), "Ввічливий водій"));
    }

    @Test
    public void endAddressWithTravelledStreetsFavouritesAndExtraStops() {
        // Places and cancels one order from the login point, so its start is one of the travelled
        // streets the end screen lists later.
        ActivityController<SearchAutoActivity> search = order();
        search.get().findViewById(R.id.paperButtonCancelOrder).performClick();
        TestSupport.idle();
        android.content.SharedPreferences prefs = main.getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        // Adds a favourite directly; its latitude later appears as the route's middle point.
        ua.eldeno.client.client.JsonClient.addFavoriteAddress(prefs.getString(Constants.USER_ID, ""), prefs.getString(Constants.USER_PASSWORD, ""),
                "Дім", "вул. Саксаганського", "41", "", "", "1", "1", 50.4376, 30.5021);

        // a stop from the favourites
        main.findViewById(R.id.buttonAddAddress).performClick();
        Intent toStop = shadowOf(main).peekNextStartedActivity();
        Activity stop = TestSupport.start(shadowOf(main).getNextStartedActivity());
        // The stop screen's favourites menu opens the list; tapping the saved name sends it back
        // through both screens in reverse.
        shadowOf(stop).clickMenuItem(R.id.favoriteList);
        Intent toFavourites = shadowOf(stop).peekNextStartedActivity();
        Activity favourites = TestSupport.start(shadowOf(stop).getNextStartedActivity());
        tap(favourites, "Дім");
        hand(stop, toFavourites, favourites);
        hand(main, toStop, stop);
        assertEquals("вул. Саксаганського", text(main, R.id.textViewStreetName));

        // the end from the travelled streets
        main.findViewById(R.id.linearLayoutEndTrip).performClick();
        Intent toEnd = shadowOf(main).peekNextStartedActivity();
        Activity end = TestSupport.start(shadowOf(main).getNextStartedActivity());
        ((TextView) end.findViewById(R.id.autoCompleteTextViewEndStreet)).setText("");
        TestSupport.idle();
        tap(end, "вул. Хрещатик 15");
        hand(main, toEnd, end);
        assertEquals("вул. Хрещатик 15", text(main, R.id.textViewEndTrip));

        order();
        com.google.gson.JsonArray route = TestSupport.server.order(Constants.ORDER_ID).getAsJsonArray("route");
        // Three points, start, the favourite as a stop at 50.4376, and the end street; with the
        // stop the cost becomes 72.0.
        assertEquals(3, route.size());
        assertEquals(50.4376, route.get(1).getAsJsonObject().get("lat").getAsDouble(), 1e-6);
        assertEquals("вул. Хрещатик", route.get(2).getAsJsonObject().get("name").getAsString());
        assertEquals("72.0 грн", text(main, R.id.textViewCostNew));
    }

    @Test
    public void aReservationOrSearchScreenLeftBeforeTheAnswerClosesQuietly() {
        loginAt(50.4475, 30.5221);
        pick(R.id.linearLayoutEndTrip, R.id.autoCompleteTextViewEndStreet, "Перем", "просп. Перемоги", "просп. Перемоги, 2");
        main.pager.setCurrentItem(1);
        reserveTomorrowAtNineFive();
        // With the server stopped, the reservation screen is created and started but never
        // answered.
        TestSupport.stop();
        ActivityController<ReservationAppleActivity> reservation = Robolectric.buildActivity(ReservationAppleActivity.class,
                shadowOf(main).getNextStartedActivity()).create().start();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Tearing it down must dismiss its progress dialog.
        reservation.stop().destroy();
        TestSupport.idle();
        assertFalse(progress.isShowing());

        // A search screen built from a bare intent holding only a city is torn down before any
        // answer; nothing may fail while it closes.
        ActivityController<SearchAutoActivity> search = Robolectric.buildActivity(SearchAutoActivity.class,
                new Intent(TestSupport.app(), SearchAutoActivity.class).putExtra("city", "1")).create().start();
        search.stop().destroy();
        TestSupport.idle();
    }

    @Test
    public void orderServicesFollowsTheOrderItIsStartedForAndStopsWithIt() {
        loginAt(50.4475, 30.5221);
        String uid = TestSupport.placeOrder();
        // back on the main screen, the app forgets the order it placed last
        TestSupport.controller(main).pause().resume();
        // Starts the service for this uid explicitly, with the same extra that search relays.
        org.robolectric.android.controller.ServiceController<OrderServices> service = Robolectric.buildService(OrderServices.class,
                new Intent(TestSupport.app(), OrderServices.class).putExtra("id", uid)).create().startCommand(0, 1);
        TestSupport.idle();
        TestSupport.server.carFound(uid, "AA1234BB Skoda", "+380671234567");
        TestSupport.idle();
        // The service copies the car into Constants, while CLOSE_REASON stays -1 as the order
        // runs.
        assertEquals("AA1234BB Skoda", Constants.ORDER_CAR_INFO);
        assertEquals("-1", Constants.CLOSE_REASON);
        // Once the service is destroyed, finishing the order no longer reaches Constants, so
        // CLOSE_REASON keeps -1.
        service.destroy();
        TestSupport.server.orderDone(uid);
        TestSupport.idle();
        assertEquals("-1", Constants.CLOSE_REASON);
    }

    /** On the services tab, books the car for tomorrow at 9:05, then taps the cost button on the order tab; returns the day. */
    private java.util.Calendar reserveTomorrowAtNineFive() {
        main.findViewById(R.id.radioButtonReservation).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Calendar.add rolls the month and year over, so on a month's last day tomorrow is the
        // first of the next month.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        ((android.widget.DatePicker) picker.findViewById(R.id.datePicker)).updateDate(tomorrow.get(java.util.Calendar.YEAR),
                tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        ((android.widget.TimePicker) picker.findViewById(R.id.timePicker)).setHour(9);
        ((android.widget.TimePicker) picker.findViewById(R.id.timePicker)).setMinute(5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Back on the order tab, the cost button queues the reservation screen for the caller to
        // start.
        main.pager.setCurrentItem(0);
        main.findViewById(R.id.buttonCost).performClick();
        return tomorrow;
    }

    private void loginAt(double lat, double lng) {
        main = TestSupport.loginAt(PHONE, lat, lng);
    }

    /** From the launcher to a placed order from Khreshchatyk 15 to Peremohy 2; OrderServices runs. */
    private ActivityController<SearchAutoActivity> order() {
        // Logs in and picks the route only when no test step has logged in yet; later calls reuse
        // the session and its route.
        if (main == null) {
            loginAt(50.4475, 30.5221);
            pick(R.id.linearLayoutEndTrip, R.id.autoCompleteTextViewEndStreet, "Перем", "просп. Перемоги", "просп. Перемоги, 2");
        }
        main.findViewById(R.id.buttonCost).performClick();
        return search(shadowOf(main).getNextStartedActivity());
    }

    /** The search screen the app started places the order, and the system starts OrderServices for it. */
    private static ActivityController<SearchAutoActivity> search(Intent intent) {
        // setup runs the search screen through resume; the idle after it lets the screen place the
        // order.
        ActivityController<SearchAutoActivity> search = Robolectric.buildActivity(SearchAutoActivity.class, intent).setup();
        TestSupport.idle();
        Intent service;
        // Skips queued services that are not OrderServices.
        do {
            service = shadowOf(TestSupport.app()).getNextStartedService();
        } while (service.getComponent() == null || !service.getComponent().getClassName().equals(OrderServices.class.getName()));
        // The service is only recorded, not run, so it is created and given one start command
        // here.
        Robolectric.buildService(OrderServices.class, service).create().startCommand(0, 1);
        TestSupport.idle();
        // The service has to follow the order just placed.
        assertEquals(Constants.ORDER_ID, service.getStringExtra("id"));
        return search;
    }

    /** The user comes back to the search screen, which acts on what OrderServices heard; returns the screen it opened. */
    private static Activity follow(ActivityController<SearchAutoActivity> search) {
        // Idling delivers what the service heard; pause and resume make the search screen act on
        // it, and the screen it queues is started and returned.
        TestSupport.idle();
        search.pause().resume();
        return TestSupport.start(shadowOf(search.get()).getNextStartedActivity());
    }

    /** Opens an address screen from the order tab, searches, taps the street and the house, and hands the choice back. */
    private void pick(int row, int field, String query, String street, String house) {
        pick(main, row, field, query, street, house);
    }

    /**
     * Works from any activity; a null house taps only the street.
     */
    static void pick(Activity main, int row, int field, String query, String street, String house) {
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        Activity screen = TestSupport.start(shadowOf(main).getNextStartedActivity());
        ((TextView) screen.findViewById(field)).setText(query);
        // One second of looper time passes the search delay before the rows are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.idle();
        tap(screen, street);
        if (house != null) tap(screen, house);
        hand(main, intent, screen);
    }

    /** The finished screen's result goes back to the screen that started it. */
    private static void hand(Activity caller, Intent request, Activity screen) {
        // Fails if the screen did not finish itself after the choice.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestSupport.end(screen);
    }

    static String text(Activity activity, int id) {
        // Trims the text, so trailing spaces such as the one after a place's name do not matter.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /** Taps the clickable row (of the screen or a dialog over it) that shows the text. */
    static void tap(Activity activity, String text) {
        // A showing dialog is searched first, since its rows sit over the activity; otherwise the
        // activity's own views are searched.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " shown", view);
        while (!view.isClickable() && !(view.getParent() instanceof android.widget.AdapterView)) view = (View) view.getParent();
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            // List rows are clicked through performItemClick so the list's item listener runs with
            // the row's position.
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        TestSupport.idle();
    }

    private static View find(View view, String text) {
        // Searches depth-first and returns the first shown TextView whose trimmed text matches;
        // hidden views are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
