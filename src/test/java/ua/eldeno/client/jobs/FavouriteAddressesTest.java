/*
 * Drives the favourite-address screens end to end against the test server. Each test logs in at a
 * fixed point and opens the favourites list from the main menu, then reaches the add or edit
 * screen through the list's menu or a row's buttons. An address is chosen by typing into the
 * street field and tapping search rows, by handing a prepared house to the fragment, or by moving
 * the camera on the map screen and handing its result back by hand. Outcomes are checked through
 * toasts, list rows and the favourites fetched from the server with the saved password. Several
 * tests cover answers that arrive after a screen is closed or while a list reloads.
 */
package ua.eldeno.client.jobs;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.EditUserAddressActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.UserAddressActivity;
import ua.eldeno.client.activities.UserLocationActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.fragments.EditUserAddressFragment;
import ua.eldeno.client.model.FavoriteAddress;
import ua.eldeno.client.model.StreetsHouses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8, job 3: favourite addresses: the list, adding one found by street and house or near a point on the map,
 * editing and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteAddressesTest {

    /**
     * Logged-in main screen; its preferences hold the password that the direct server calls below
     * reuse.
     */
    private MainActivity main;
    /**
     * Kept as a controller so tests can pause, resume or destroy the list to force a reload or to
     * leave it before an answer.
     */
    private ActivityController<UserAddressActivity> addresses;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        main = TestSupport.loginAt("501112233", 50.4475, 30.5221);
        // The menu click only queues an intent; building the activity from that intent and calling
        // setup runs it through resume so the list starts loading.
        main.findViewById(R.id.relativeLayoutMenuFavorite).performClick();
        addresses = Robolectric.buildActivity(UserAddressActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Lets the first load of favourites finish before any test reads the list or its
        // empty-state text.
        TestSupport.idle();
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    /**
     * Taps the list's add menu item and starts the activity it queued, returning the add screen
     * ready for input.
     */
    private EditUserAddressActivity addScreen() {
        shadowOf(addresses.get()).clickMenuItem(R.id.addFavAddress);
        return TestSupport.start(shadowOf(addresses.get()).getNextStartedActivity());
    }

    // Types in the street field, waits out the pause before the search and taps a street, then a house (row 0: header)
    private static void find(EditUserAddressActivity add, String text, int street, int house) {
        ((TextView) add.findViewById(R.id.autoCompleteTextViewFavStreet)).setText(text);
        // Advancing the main looper clock by 700 ms and then draining pending work fires the
        // delayed search and delivers its results before any row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        TestSupport.idle();
        // The list is looked up, laid out and read again on each pass, so the house tap sees the
        // rows left by the street tap.
        for (int row : new int[]{street, house}) {
            RecyclerView list = add.findViewById(R.id.listViewFavGoogleStreets);
            // A RecyclerView makes view holders only during layout; measuring and laying it out at
            // a fixed 480 by 1600 makes the rows exist, so findViewHolderForAdapterPosition
            // returns them.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.relativeLayoutParentNew).performClick();
        }
    }

    /**
     * Puts the given text into the floatingEditTextHouse field, which these tests use for the
     * address's title, taps the save menu item and waits for the server answer.
     */
    private static void save(EditUserAddressActivity add, String name) {
        ((EditText) add.findViewById(R.id.floatingEditTextHouse)).setText(name);
        shadowOf(add).clickMenuItem(R.id.acceptFavStreet);
        TestSupport.idle();
    }

    /**
     * Cycling pause and resume reloads the list; the adapter then must hold exactly one favourite,
     * and its row view is built straight from the adapter so no laid-out child is needed.
     */
    private View firstRow() {
        addresses.pause().resume();
        TestSupport.idle();
        ListView list = addresses.get().findViewById(R.id.listViewFavoriteAddress);
        assertEquals(1, list.getAdapter().getCount());
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void addsEditsAndDeletesAFavouriteAddress() {
        // With no favourites saved yet, the empty-state text is visible.
        assertEquals(View.VISIBLE, addresses.get().findViewById(R.id.textViewNoResult).getVisibility());
        EditUserAddressActivity add = addScreen();
        // Picks street row 1 and then row 2 of the refreshed list; the saved row later reads as
        // that street with house 15.
        find(add, "Хрещ", 1, 2);
        save(add, "Home");
        assertEquals(add.getString(R.string.user_address_add_message), ShadowToast.getTextOfLatestToast());
        // A successful add closes the add screen.
        assertTrue(add.isFinishing());
        View row = firstRow();
        assertEquals("вул. Хрещатик 15", ((TextView) row.findViewById(R.id.textViewAddress)).getText().toString());

        // The edit icon on the row opens the edit screen for this address; saving it under a new
        // name must give the edit toast, not the add one.
        row.findViewById(R.id.imageViewEditTittle).performClick();
        EditUserAddressActivity edit = TestSupport.start(shadowOf(addresses.get()).getNextStartedActivity());
        save(edit, "Work");
        assertEquals(edit.getString(R.string.user_address_edit_message), ShadowToast.getTextOfLatestToast());
        row = firstRow();
        assertEquals("Work", ((TextView) row.findViewById(R.id.textViewTittle)).getText().toString());

        // Deleting asks for confirmation first; only the alert's positive button sends the delete.
        row.findViewById(R.id.imageViewDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // The edit screen serves here only as a Context for the string lookup.
        assertEquals(edit.getString(R.string.user_address_delete_message), ShadowToast.getTextOfLatestToast());
        // With the one address gone, the list falls back to its empty-state text.
        assertEquals(View.VISIBLE, addresses.get().findViewById(R.id.textViewNoResult).getVisibility());
    }

    @Test
    public void addsAPlaceChosenNearAPointOnTheMap() {
        EditUserAddressActivity add = addScreen();
        shadowOf(add).clickMenuItem(R.id.locationFavOnMap);
        // The map screen is started for a result, so this record is kept to hand the result back
        // to the add screen later.
        ShadowActivity.IntentForResult forResult = shadowOf(add).getNextStartedActivityForResult();
        // Both location permissions are granted before the map screen starts, so it does not stop
        // to ask for them.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        UserLocationActivity map = TestSupport.start(forResult.intent);
        ((MapFragment) map.getFragmentManager().findFragmentById(R.id.supportMapFragment)).getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap googleMap) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.4475, 30.5225), 16));
            }
        });
        TestSupport.idle();
        // One second of looper time lets any delayed lookup after the camera move run; the idle
        // after it delivers the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TestSupport.idle();
        assertEquals("вул. Хрещатик 15", ((TextView) map.findViewById(R.id.textViewUserLocationStreet)).getText().toString());

        // The more-streets button opens a dialog fragment tagged with the empty string, whose list
        // reuses the listViewLanguages id.
        map.findViewById(R.id.imageViewMoreStreets).performClick();
        TestSupport.idle();
        ListView places = ((DialogFragment) map.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.listViewLanguages);
        // Three nearby places are offered; picking index 2 and accepting puts that square's name,
        // with a trailing space, in the street field.
        assertEquals(3, places.getAdapter().getCount());
        shadowOf(places).performItemClick(2);
        map.findViewById(R.id.circleButtonAcceptStreet).performClick();
        // Robolectric does not deliver activity results on its own, so the map's result code and
        // intent are fed to the add screen by hand.
        shadowOf(add).receiveResult(forResult.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("Майдан Незалежності ", ((TextView) add.findViewById(R.id.autoCompleteTextViewFavStreet)).getText().toString());

        save(add, "Square");
        assertEquals(add.getString(R.string.user_address_add_message), ShadowToast.getTextOfLatestToast());
        // Reads the stored favourite straight from the server; a place chosen on the map is saved
        // with type 2 and the map's latitude, 50.45 within 0.001.
        FavoriteAddress saved = JsonClient.getFavoriteAddresses(Constants.userData.getIdUser(),
                main.getSharedPreferences(Constants.APP_PREFERENCES, 0).getString(Constants.USER_PASSWORD, ""), "1").get(0);
        assertEquals("2", saved.getFavAddressType());
        assertEquals(50.45, saved.getFavLatitude(), 0.001);
    }

    @Test
    public void theMapScreenDropsItsSpinnerWhenLocationIsRefused() {
        EditUserAddressActivity add = addScreen();
        shadowOf(add).clickMenuItem(R.id.locationFavOnMap);
        // Both location permissions are denied before the map screen starts, so it has to ask for
        // them.
        shadowOf(add.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        UserLocationActivity map = TestSupport.start(shadowOf(add).getNextStartedActivityForResult().intent);
        // The map screen shows a progress dialog while it waits for a location.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Robolectric records the permission request as an activity started for a result; its
        // request code is reused to answer it.
        ShadowActivity.IntentForResult asked = shadowOf(map).getNextStartedActivityForResult();
        // Answering with two denials must dismiss the spinner rather than leave it showing.
        map.onRequestPermissionsResult(asked.requestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestSupport.idle();
        assertFalse(progress.isShowing());
    }

    @Test
    public void anAddressNeedsANameAPickOfItsOwnAndMustBeNew() {
        EditUserAddressActivity add = addScreen();
        find(add, "Хрещ", 1, 2);
        // An empty name puts an error on the name field and nothing is saved, so the same screen
        // can save again.
        save(add, "");
        assertNotNull(((EditText) add.findViewById(R.id.floatingEditTextHouse)).getError());
        save(add, "Home");
        assertEquals(add.getString(R.string.user_address_add_message), ShadowToast.getTextOfLatestToast());

        // the next add screen does not keep the last screen's pick
        add = addScreen();
        // A fresh add screen has no street picked, so saving is refused with the not-added toast.
        save(add, "Office");
        assertEquals(add.getString(R.string.user_address_not_add_message), ShadowToast.getTextOfLatestToast());
        find(add, "Хрещ", 1, 2);
        // The same street and house already saved as Home is refused even under a different name.
        save(add, "Office");
        assertEquals(add.getString(R.string.user_address_add_exist_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressSavedOrDeletedJustBeforeItsScreenIsLeftIsKeptSo() {
        EditUserAddressActivity add = addScreen();
        find(add, "Хрещ", 1, 2);
        ((EditText) add.findViewById(R.id.floatingEditTextHouse)).setText("Home");
        // Save is tapped and the screen ended with no idle in between, so the server answer comes
        // after the screen is gone; the list must still show the address.
        shadowOf(add).clickMenuItem(R.id.acceptFavStreet);
        TestSupport.end(add);
        View row = firstRow();
        row.findViewById(R.id.imageViewEditTittle).performClick();
        EditUserAddressActivity edit = TestSupport.start(shadowOf(addresses.get()).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.floatingEditTextHouse)).setText("Work");
        // The rename is sent and the edit screen ended at once as well; the next list read must
        // show the new title.
        shadowOf(edit).clickMenuItem(R.id.acceptFavStreet);
        TestSupport.end(edit);
        row = firstRow();
        assertEquals("Work", ((TextView) row.findViewById(R.id.textViewTittle)).getText().toString());

        row.findViewById(R.id.imageViewDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list is torn down right after the delete is confirmed and before its answer runs;
        // the server must still end up with no favourites.
        addresses.pause().stop().destroy();
        TestSupport.idle();
        assertTrue(JsonClient.getFavoriteAddresses(Constants.userData.getIdUser(),
                main.getSharedPreferences(Constants.APP_PREFERENCES, 0).getString(Constants.USER_PASSWORD, ""), "1").isEmpty());
    }

    @Test
    public void aListThatShrinksOnResumeStaysWholeUntilTheAnswerIsShown() {
        EditUserAddressActivity add = addScreen();
        find(add, "Хрещ", 1, 2);
        save(add, "Home");
        // Makes sure the list shows the one saved address before it is removed behind the screen's
        // back.
        firstRow();
        // the address is deleted elsewhere; back on the list, a layout (the keyboard going, say) before the new answer is shown finds the rows whole
        String password = main.getSharedPreferences(Constants.APP_PREFERENCES, 0).getString(Constants.USER_PASSWORD, "");
        // Deletes on the server directly, using the id of the first favourite fetched with the
        // saved password.
        JsonClient.deleteFavoriteAddress(Constants.userData.getIdUser(), password,
                JsonClient.getFavoriteAddresses(Constants.userData.getIdUser(), password, "1").get(0).getFavAddressId());
        // Resume starts a reload, but nothing has idled yet, so the adapter still holds the old
        // row.
        addresses.pause().resume();
        ListView list = addresses.get().findViewById(R.id.listViewFavoriteAddress);
        // Growing the height by one pixel forces a layout while the reload is pending; the rows
        // must still be built from the old data without failing.
        list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
        TestSupport.idle();
        // Once the empty answer is shown, the empty-state text appears.
        assertEquals(View.VISIBLE, addresses.get().findViewById(R.id.textViewNoResult).getVisibility());
    }

    @Test
    public void aHouseWithoutANumberIsSavedAsAPlaceAndTypingOverAPlaceSearchesAgain() {
        EditUserAddressActivity add = addScreen();
        TextView street = add.findViewById(R.id.autoCompleteTextViewFavStreet);
        // A house built from JSON with a street and coordinates but no house number.
        StreetsHouses house = new com.google.gson.Gson().fromJson("{\"street\": \"вул. Хрещатик\", \"lat\": 50.4474, \"lng\": 30.5222}",
                StreetsHouses.class);
        // Handing it to the fragment's static handler fills the street field with the street name
        // followed by a comma and a space.
        EditUserAddressFragment.HouseStartClickable(house);
        assertEquals("вул. Хрещатик, ", street.getText().toString());
        save(add, "Street");
        // A house without a number is saved with type 2, the same type as a place picked on the
        // map.
        assertEquals("2", JsonClient.getFavoriteAddresses(Constants.userData.getIdUser(),
                main.getSharedPreferences(Constants.APP_PREFERENCES, 0).getString(Constants.USER_PASSWORD, ""), "1").get(0).getFavAddressType());

        add = addScreen();
        street = add.findViewById(R.id.autoCompleteTextViewFavStreet);
        // Typing part of a square's name and tapping row 1 after the search pause fills the field
        // with the place's name.
        street.setText("Майдан");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        TestSupport.idle();
        RecyclerView list = add.findViewById(R.id.listViewFavGoogleStreets);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativeLayoutParentNew).performClick();
        assertEquals("Майдан Незалежності", street.getText().toString());
        // Typing a street over the place must start a fresh search that again offers streets and
        // then houses, so the address can be saved.
        find(add, "Саксаг", 1, 2);
        save(add, "Home");
        assertEquals(add.getString(R.string.user_address_add_message), ShadowToast.getTextOfLatestToast());
    }
}
