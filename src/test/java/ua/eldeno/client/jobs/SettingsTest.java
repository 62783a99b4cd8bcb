/*
 * Robolectric tests that drive the settings screen against a test server, checking after each
 * choice the shown text, the shared prefs and the server-side profile. setUp starts the server,
 * logs in at a fixed number and location, and opens settings from the main menu. Child screens are
 * started by hand from the intents the settings activity recorded, and their results are handed
 * back with receiveResult, because the shadows only record those starts. Some tests stop the
 * server partway to show that a failed save leaves views and prefs as they were.
 */
package ua.eldeno.client.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.ListCardActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.fragments.TabTwoServicesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: settings: language, city, payment type, advanced settings, about. Each choice is saved on the server and
 * in the prefs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Logged-in main activity; its prefs and string resources are used for the expected values.
     */
    private MainActivity main;
    private SharedPreferences prefs;
    private Activity settings;

    /**
     * Order matters: the server must run before login, and the menu click records the intent that
     * the next line starts.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        main = TestSupport.loginAt("501234567", 50.4475, 30.5221);
        prefs = main.getSharedPreferences(Constants.APP_PREFERENCES, 0);
        main.findViewById(R.id.relativeLayoutMenuSettings).performClick();
        settings = TestSupport.start(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Also runs after tests that already stopped the server themselves.
     */
    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void languageCityAndPayTypeAreSavedAndShown() throws Exception {
        assertEquals("English", text(R.id.textViewSettingsLanguage));
        assertEquals("Київ", text(R.id.textViewSettingsCity));

        // Idling after the click lets the language dialog be shown, so clickLanguage can find it
        // by tag.
        settings.findViewById(R.id.relativeLayoutLanguage).performClick();
        TestSupport.idle();
        clickLanguage(1);
        assertEquals("Русский", text(R.id.textViewSettingsLanguage));
        assertEquals("Киев", text(R.id.textViewSettingsCity));
        // List position 1 maps to language id 2, which is stored as an int, as a string and on the
        // server profile.
        assertEquals(2, prefs.getInt(Constants.SETTINGS_USER_LANGUAGE_ID, 0));
        assertEquals("2", prefs.getString(Constants.USER_LANG, ""));
        assertEquals("2", TestSupport.profile().getLangUser());

        settings.findViewById(R.id.relativeLayoutCity).performClick();
        // The picker is started for result, so its intent comes from the for-result queue and is
        // reused below to route the result back.
        Intent chooseCity = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity cities = TestSupport.start(chooseCity);
        ExpandableListView list = (ExpandableListView) cities.findViewById(R.id.expandableListView);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        // Without populateItems the list has no child views and getChildAt would return null.
        shadowOf(list).populateItems();
        // With group 0 expanded, flat position 0 is the group header, so position 2 is the second
        // city in that group.
        list.performItemClick(list.getChildAt(2), 2, 0);
        TestSupport.idle();
        // The picker finishes itself only once the save has succeeded.
        assertTrue(cities.isFinishing());
        shadowOf(settings).receiveResult(chooseCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("Lviv", text(R.id.textViewSettingsCity));
        assertEquals("2", prefs.getString(Constants.USER_CITY, ""));
        assertEquals("+380320000002", prefs.getString(Constants.CITY_SUPPORT_NUMBER, ""));
        assertEquals("2", TestSupport.profile().getCityUser());

        // with a card saved, the payment type dialog offers it
        chooseCardPayment();
        TestSupport.idle();
        // The label is the prefix string, a space, then the card payment string.
        assertEquals(main.getString(R.string.text_view_pay_type) + " " + main.getString(R.string.settings_pay_type_card),
                text(R.id.textViewPayType));
        assertEquals("1", prefs.getString(Constants.USER_PAY_TYPE, ""));
        // The services tab's radio button is static, so the payment choice reaches it without that
        // tab being open.
        assertTrue(TabTwoServicesFragment.radioButtonCard.isChecked());
        assertEquals("1", TestSupport.profile().getPayType());
    }

    @Test
    public void advancedSettingsAndAbout() {
        // The advanced screen is started without a result, so it comes from the plain
        // started-activity queue.
        settings.findViewById(R.id.relativeLayoutBonusSettings).performClick();
        Activity advanced = TestSupport.start(shadowOf(settings).getNextStartedActivity());
        CheckBox adverts = (CheckBox) advanced.findViewById(R.id.checkBoxAdvancedSettings);
        assertTrue(adverts.isChecked());
        // Unchecking alone saves the choice and closes the screen; there is no apply step.
        adverts.setChecked(false);
        TestSupport.idle();
        assertTrue(advanced.isFinishing());
        assertEquals("0", prefs.getString(Constants.USER_ADVERT, ""));
        assertEquals("0", TestSupport.profile().getUserAdvert());

        settings.findViewById(R.id.relativeLayoutAbout).performClick();
        Activity about = TestSupport.start(shadowOf(settings).getNextStartedActivity());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.textViewAboutInfo)).getText().toString());
        about.findViewById(R.id.buttonFlatEldeno).performClick();
        // The about button opens the home page by sending an ACTION_VIEW intent with the page
        // address as data.
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(main.getString(R.string.home_page_eldeno), page.getDataString());
    }

    @Test
    public void withoutTheServerNothingChanges() {
        // The server is stopped only after the dialog is open, so the failure comes from saving
        // the choice.
        settings.findViewById(R.id.relativeLayoutLanguage).performClick();
        TestSupport.idle();
        TestSupport.stop();
        clickLanguage(1);
        assertEquals(main.getString(R.string.error_service_offline), ShadowToast.getTextOfLatestToast());
        assertEquals("English", text(R.id.textViewSettingsLanguage));
        assertFalse(prefs.contains(Constants.SETTINGS_USER_LANGUAGE_ID));
        // "3" is the language value left from login, untouched by the failed save.
        assertEquals("3", prefs.getString(Constants.USER_LANG, ""));

        settings.findViewById(R.id.relativeLayoutCity).performClick();
        Activity cities = TestSupport.start(shadowOf(settings).getNextStartedActivityForResult().intent);
        // With the server down the city picker closes at once with a toast and city "1" stays.
        assertTrue(cities.isFinishing());
        assertEquals(main.getString(R.string.add_user_card_con_not_add_result), ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs.getString(Constants.USER_CITY, ""));
    }

    @Test
    public void aCityThatCannotBeSavedLeavesTheListOpenAndUsable() {
        settings.findViewById(R.id.relativeLayoutCity).performClick();
        Activity cities = TestSupport.start(shadowOf(settings).getNextStartedActivityForResult().intent);
        ExpandableListView list = (ExpandableListView) cities.findViewById(R.id.expandableListView);
        list.expandGroup(0);
        shadowOf(list).populateItems();
        // Stopping after the list is loaded makes the failure come from saving the city, not from
        // loading the list.
        TestSupport.stop();
        list.performItemClick(list.getChildAt(2), 2, 0);
        TestSupport.idle();
        assertFalse(cities.isFinishing());
        // The progress overlay is hidden again, so the list can be used after the error.
        assertEquals(View.GONE, cities.findViewById(R.id.relativeLayoutCountryProgress).getVisibility());
        assertEquals(main.getString(R.string.message_result_edit_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSupportCallGoesOutOnceCallsAreAllowed() {
        settings.findViewById(R.id.relativeLayoutCallSupport).performClick();
        // The call click first asks for the call permission, which the shadow records as an
        // activity started for result.
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Clearing the queue makes the next started activity the call itself, not the permission
        // request.
        shadowOf(settings).clearNextStartedActivities();
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The extras use the names the platform puts in a permission request's result, so the
        // activity reads a granted CALL_PHONE.
        shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CALL_PHONE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+380440000001", call.getDataString());
    }

    @Test
    public void choicesSentJustBeforeTheScreenIsLeftAreKept() throws Exception {
        settings.findViewById(R.id.relativeLayoutBonusSettings).performClick();
        Activity advanced = TestSupport.start(shadowOf(settings).getNextStartedActivity());
        ((CheckBox) advanced.findViewById(R.id.checkBoxAdvancedSettings)).setChecked(false);
        TestSupport.end(advanced);
        assertEquals("0", prefs.getString(Constants.USER_ADVERT, ""));

        chooseCardPayment();
        TestSupport.end(settings);
        assertEquals("1", prefs.getString(Constants.USER_PAY_TYPE, ""));
        assertEquals("1", TestSupport.profile().getPayType());
    }

    /** Saves a card, then picks card payment in the payment type dialog and hands the choice back to the settings. */
    private void chooseCardPayment() throws Exception {
        // Adds a single card so that the payment dialog offers card payment.
        TestSupport.addCards(null, 1);
        TestSupport.start(ListCardActivity.class);
        settings.findViewById(R.id.relativeLayoutPayType).performClick();
        // Same round trip as the city picker: the result is handed back using the recorded request
        // intent.
        Intent payTypeIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity payType = TestSupport.start(payTypeIntent);
        payType.findViewById(R.id.relativeLayoutCard).performClick();
        payType.findViewById(R.id.buttonApplyType).performClick();
        shadowOf(settings).receiveResult(payTypeIntent, shadowOf(payType).getResultCode(), shadowOf(payType).getResultIntent());
    }

    /**
     * Needs the language dialog already shown under the tag "language"; otherwise the lookup
     * returns null and the cast or getView fails.
     */
    private void clickLanguage(int position) {
        DialogFragment dialog = (DialogFragment) settings.getFragmentManager().findFragmentByTag("language");
        ListView languages = (ListView) dialog.getView().findViewById(R.id.listViewLanguages);
        shadowOf(languages).populateItems();
        languages.performItemClick(languages.getChildAt(position), position, 0);
        // Idling runs the save and the label update before the caller asserts.
        TestSupport.idle();
    }


    /**
     * Always reads from the settings activity, not from child screens.
     */
    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

}
