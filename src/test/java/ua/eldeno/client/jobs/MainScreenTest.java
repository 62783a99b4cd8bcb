/*
 * Drives MainActivity after a login with Robolectric: switching and backing out of the two tabs,
 * the support-call permission round trip, every drawer row, the driver-page button and logging out
 * from settings. Every test starts from the same fixture. setUp calls TestSupport.startServer,
 * logs a fixed phone in at fixed coordinates and keeps the app preferences, and tearDown calls
 * TestSupport.stop. Started intents are read back from the activity shadow one at a time with
 * getNextStartedActivity, so each test takes them in the order they were launched.
 */
package ua.eldeno.client.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.ArchivesOrdersActivity;
import ua.eldeno.client.activities.CurrentOrderActivity;
import ua.eldeno.client.activities.ListCardActivity;
import ua.eldeno.client.activities.LoginActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.MessageActivity;
import ua.eldeno.client.activities.PersonalUserInformationActivity;
import ua.eldeno.client.activities.ReferralActivity;
import ua.eldeno.client.activities.SettingsActivity;
import ua.eldeno.client.activities.UserAddressActivity;
import ua.eldeno.client.client.JsonClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the main screen after a login: tabs, the support call, the drawer and its rows, the driver link and Exit.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * This is the local part of the phone number, without the country code; the drawer header
     * shows it with the +380 prefix.
     */
    private static final String PHONE = "501234567";
    private MainActivity main;
    /**
     * These are the same preferences the app writes, and the tests read them to check what login
     * and logout stored.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // a new user stands in Kyiv: the order tab saves the nearest city and keeps its support number and driver page
        main = TestSupport.loginAt(PHONE, 50.4475, 30.5221);
        prefs = main.getSharedPreferences(Constants.APP_PREFERENCES, 0);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void tabsSwitchAndBackClosesTheDrawerThenReturnsToTheOrderTab() {
        // The tab host must hold exactly two tabs, and the activity title follows whichever tab is
        // selected.
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.materialTabHost);
        assertEquals(2, tabs.getChildCount());
        assertEquals(main.getString(R.string.tab_order_tittle), main.getTitle().toString());

        // After the second tab is clicked and the looper runs, the pager is on page 1 and the
        // title is the services title.
        tabs.getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals(1, main.pager.getCurrentItem());
        assertEquals(main.getString(R.string.tab_services_tittle), main.getTitle().toString());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawerLayoutMainScreen);
        // Back with the drawer open must leave the page alone, and the drawer is then shut by hand
        // with animation off.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        assertEquals(1, main.pager.getCurrentItem());
        drawer.closeDrawer(GravityCompat.START, false);

        // With the drawer shut and the services tab showing, Back returns to the order tab instead
        // of finishing the activity.
        main.onBackPressed();
        assertEquals(0, main.pager.getCurrentItem());
        assertEquals(main.getString(R.string.tab_order_tittle), main.getTitle().toString());
        assertFalse(main.isFinishing());

        // The hide flag is read with a true default, so the check passes only if the app stored
        // false under that key.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertFalse(prefs.getBoolean(Constants.PREFS_IS_APP_HIDE, true));
    }

    @Test
    public void supportCallDialsTheCityNumberOnceCallsAreAllowed() {
        // The support item asks for a permission with request code 3 instead of dialing at once.
        // Clearing the started activities drops anything launched before the grant.
        shadowOf(main).clickMenuItem(R.id.menu_support_call);
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main).clearNextStartedActivities();

        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered by hand with the same request code 3, and the call must dial the
        // support number stored for the city.
        main.onRequestPermissionsResult(3, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+380440000001", call.getDataString());
    }

    @Test
    public void drawerShowsTheUserAndEachRowOpensItsScreen() {
        // The user is renamed through JsonClient, with the stored id, password, language and city
        // passed back unchanged. The second login builds a new activity whose drawer header shows
        // the new profile.
        JsonClient.editUserProfile(prefs.getString(Constants.USER_ID, ""), prefs.getString(Constants.USER_PASSWORD, ""), "Olena",
                prefs.getString(Constants.USER_LANG, ""), prefs.getString(Constants.USER_CITY, ""), "1", "", "0", "", "");
        main = TestSupport.login(PHONE);
        assertEquals("Olena", text(R.id.textViewUserNameDrawerHeader));
        assertEquals("+380" + PHONE, text(R.id.textViewUserPhoneDrawerHeader));

        // rows and screens are parallel arrays: row i must open screens[i], so a new row needs its
        // activity at the same index.
        int[] rows = {R.id.relativeLayoutMenuHome, R.id.relativeLayoutMenuFavorite, R.id.relativeLayoutMenuCurrent,
                R.id.relativeLayoutMenuArchive, R.id.relativeLayoutMenuUserMessage, R.id.relativeLayoutMenuUserCard,
                R.id.relativeLayoutMenuSettings, R.id.relativeLayoutMenuPartnerSystem, R.id.relativeHeaderClickable};
        Class<?>[] screens = {MainActivity.class, UserAddressActivity.class, CurrentOrderActivity.class,
                ArchivesOrdersActivity.class, MessageActivity.class, ListCardActivity.class, SettingsActivity.class,
                ReferralActivity.class, PersonalUserInformationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = TestSupport.start(intent);
            // Each opened screen must get through start-up without finishing itself.
            assertFalse(screens[i].getName(), screen.isFinishing());
        }
    }

    @Test
    public void beADriverOpensTheCityDriverPage() {
        // The driver button opens an ACTION_VIEW intent with the city's driver page rather than a
        // screen of the app.
        main.findViewById(R.id.paperButtonToBeDriver).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1/drivers", page.getDataString());
    }

    @Test
    public void exitForgetsTheUserAndReturnsToTheLoginScreen() {
        // Exit sits on the settings screen, so the test reaches it through the drawer's settings
        // row.
        main.findViewById(R.id.relativeLayoutMenuSettings).performClick();
        Activity settings = TestSupport.start(shadowOf(main).getNextStartedActivity());

        settings.findViewById(R.id.relativeLayoutMenuExitApp).performClick();

        // Logout must blank these keys to empty strings, and the null default makes a removed key
        // fail the assertion.
        assertEquals("", prefs.getString(Constants.USER_PHONE, null));
        assertEquals("", prefs.getString(Constants.USER_PASSWORD, null));
        assertEquals("", prefs.getString(Constants.CITY_SUPPORT_NUMBER, null));
        assertTrue(settings.isFinishing());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // the main screen under it goes too: Back from the login screen does not lead into the app
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        TestSupport.start(login);
    }

    /**
     * Reads a TextView by id from the current main activity, which is the new one after a second
     * login.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
