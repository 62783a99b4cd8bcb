/*
 * Robolectric tests for the user's profile screen, the avatar upload, and the edit screen used to
 * order for a friend. As in the card tests, each test runs against a server started in setUp after
 * a login, and the server is stopped in tearDown. Input goes in through the type helper, which
 * sets a TextView's text. Results are read back from field text and errors, toasts, the app's
 * preferences, and the server through TestSupport.profile or JsonClient. openProfile reaches the
 * profile through the drawer header, and the friend screen is started from main for a result,
 * which the test then hands back to main itself.
 */
package ua.eldeno.client.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.EditPersonalInfoActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.PersonalUserInformationActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.UserData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: the user's profile with the points, the avatar, and a friend's name and phone for an order.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * The logged-in number as the screens show it: the +380 country code followed by the nine
     * digits given to login.
     */
    private static final String PHONE = "+380501234567";
    private MainActivity main;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        main = TestSupport.login("501234567");
        prefs = main.getSharedPreferences(Constants.APP_PREFERENCES, 0);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void theProfileShowsThePointsAndSavesTheChanges() {
        // a friend signs up with the user's promo code, which earns the user 20 points
        JsonClient.getPassword("+380509876543", JsonClient.getReferral(TestSupport.pref(Constants.USER_ID), TestSupport.pref(Constants.USER_PASSWORD)).getPromoCode());
        // The referral on the line above happens before the profile opens, so the points it earns
        // are already there when the profile loads.
        Activity profile = openProfile();
        assertEquals(main.getString(R.string.user_name_null), text(profile, R.id.floatingEditTextPersonalName));
        assertEquals(PHONE, text(profile, R.id.floatingEditTextPersonalPhone));
        // The 20 points show as 20.0 after the label and a colon, that is, as a float.
        assertEquals(main.getString(R.string.user_point_text) + ": 20.0", text(profile, R.id.textViewUserPoint));

        type(profile, R.id.floatingEditTextPersonalName, "Olena");
        type(profile, R.id.floatingEditTextPersonalEmail, "olena@example.com");
        // The date is typed as three fields and stored joined as year-month-day: 1990, 07 and 05
        // become "1990-07-05", both in prefs and on the server.
        type(profile, R.id.floatingEditTextYear, "1990");
        type(profile, R.id.floatingEditTextMonth, "07");
        type(profile, R.id.floatingEditTextDay, "05");
        profile.findViewById(R.id.buttonRectanglePersonalDataSave).performClick();
        TestSupport.idle();
        assertTrue(profile.isFinishing());
        assertEquals("Olena", prefs.getString(Constants.USER_NAME, ""));
        assertEquals("1990-07-05", prefs.getString(Constants.USER_BIRTHDAY, ""));
        UserData saved = TestSupport.profile();
        assertEquals("Olena", saved.getNameUser());
        assertEquals("olena@example.com", saved.getEmail());
        assertEquals("1990-07-05", saved.getBirthday());
    }

    @Test
    public void eachFieldIsCheckedBeforeTheProfileIsSent() {
        Activity profile = openProfile();
        // Pressing save with the email empty stops at that field, with an error made of three
        // strings joined by single spaces.
        profile.findViewById(R.id.buttonRectanglePersonalDataSave).performClick();
        assertEquals(main.getString(R.string.edit_text_field) + " " + main.getString(R.string.email_hint) + " "
                + main.getString(R.string.edit_text_field_not_empty), error(profile, R.id.floatingEditTextPersonalEmail));

        type(profile, R.id.floatingEditTextPersonalEmail, "olena@");
        profile.findViewById(R.id.buttonRectanglePersonalDataSave).performClick();
        assertEquals(main.getString(R.string.registration_message_invalid_mail), error(profile, R.id.floatingEditTextPersonalEmail));

        type(profile, R.id.floatingEditTextPersonalEmail, "olena@example.com");
        // A changed phone is refused with a toast, and the field is put back to the logged-in
        // number.
        type(profile, R.id.floatingEditTextPersonalPhone, "+380500000000");
        profile.findViewById(R.id.buttonRectanglePersonalDataSave).performClick();
        assertEquals(main.getString(R.string.toast_changed_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, text(profile, R.id.floatingEditTextPersonalPhone));

        // The five bad dates are a two-digit year, a one-digit month, month 13, day 32, and a
        // month that is not all digits; each must give the birthday toast.
        String[][] wrongDates = {{"90", "07", "05"}, {"1990", "7", "05"}, {"1990", "13", "05"}, {"1990", "07", "32"}, {"1990", "0x", "05"}};
        for (String[] date : wrongDates) {
            // Clearing the toasts on each pass makes sure the toast checked came from this attempt
            // and not an earlier one.
            ShadowToast.reset();
            type(profile, R.id.floatingEditTextYear, date[0]);
            type(profile, R.id.floatingEditTextMonth, date[1]);
            type(profile, R.id.floatingEditTextDay, date[2]);
            profile.findViewById(R.id.buttonRectanglePersonalDataSave).performClick();
            // The month is passed as the assertion message, to tell which date failed.
            assertEquals(date[1], main.getString(R.string.birthday_incoreent), ShadowToast.getTextOfLatestToast());
        }
        TestSupport.idle();
        assertFalse(profile.isFinishing());
        // None of the rejected saves reached the server, whose email is still empty.
        assertEquals("", TestSupport.profile().getEmail());
    }

    @Test
    public void aCroppedAvatarIsUploadedAndShown() throws Exception {
        Activity profile = openProfile();
        profile.findViewById(R.id.imageViewEditAvatar).performClick();
        // The avatar click starts a crop screen for a result, and the crop screen in turn asks for
        // content to be picked.
        Intent cropIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity crop = TestSupport.start(cropIntent);
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = File.createTempFile("picture", ".png");
        // A 40 by 30 picture, written as a PNG to a temporary file and returned as the picked
        // content, stands in for the user's choice.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(crop.isFinishing());

        // The crop screen's result code is handed back to the profile with no data, as the crop
        // screen returns it.
        shadowOf(profile).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
        TestSupport.idle();
        String icon = JsonClient.getUserIcon(TestSupport.pref(Constants.USER_ID), TestSupport.pref(Constants.USER_PASSWORD));
        // The server's icon is no longer the "EMPTY" value, and the same string is what the app
        // stored in prefs.
        assertNotEquals("EMPTY", icon);
        assertEquals(icon, prefs.getString(Constants.USER_ICON, ""));
        Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.imageViewAvatar)).getDrawable()).getBitmap();
        // The avatar shown is 30 by 30, the shorter side of the 40 by 30 picture, so the picture
        // reaches the screen squared.
        assertEquals(30, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void pointsAndChangesThatArriveAfterAProfileScreenIsLeftAreStillStored() {
        JsonClient.getPassword("+380509876543", JsonClient.getReferral(TestSupport.pref(Constants.USER_ID), TestSupport.pref(Constants.USER_PASSWORD)).getPromoCode());
        main.findViewById(R.id.relativeHeaderClickable).performClick();
        // The profile screen is created and destroyed before its load is answered; after idle the
        // 20 points are still stored.
        Robolectric.buildActivity(PersonalUserInformationActivity.class, shadowOf(main).getNextStartedActivity()).create().start().stop().destroy();
        TestSupport.idle();
        assertEquals(20f, prefs.getFloat(Constants.USER_POINTS, 0), 0.01);

        Activity profile = openProfile();
        type(profile, R.id.floatingEditTextPersonalName, "Olena");
        type(profile, R.id.floatingEditTextPersonalEmail, "olena@example.com");
        profile.findViewById(R.id.buttonRectanglePersonalDataSave).performClick();
        // Ending the screen right after save, with no idle between them, still leaves the new name
        // stored.
        TestSupport.end(profile);
        assertEquals("Olena", prefs.getString(Constants.USER_NAME, ""));

        // The points are removed so that the check below can only pass if the edit screen, opened
        // and destroyed here, stores them again.
        prefs.edit().remove(Constants.USER_POINTS).commit();
        main.findViewById(R.id.relativeLayoutUserInfo).performClick();
        Robolectric.buildActivity(EditPersonalInfoActivity.class, shadowOf(main).getNextStartedActivityForResult().intent)
                .create().start().stop().destroy();
        TestSupport.idle();
        assertEquals(20f, prefs.getFloat(Constants.USER_POINTS, 0), 0.01);
    }

    @Test
    public void aFriendRidesInsteadOfTheUser() {
        main.findViewById(R.id.relativeLayoutUserInfo).performClick();
        Intent editIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity friend = TestSupport.start(editIntent);
        assertEquals(PHONE, text(friend, R.id.floatingEditTextPersonalPhone));

        // the contact picker opens once reading the contacts is allowed
        shadowOf(friend).clickMenuItem(R.id.contact);
        // Choosing contacts first requests READ_CONTACTS; the grant and its result are then
        // delivered by hand, after which the picker starts on the contacts list.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(friend).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        friend.onRequestPermissionsResult(shadowOf(friend).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(friend).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.getData());

        // "12ab" is rejected as a phone; a formatted number is accepted, and main shows it with
        // the spaces and parentheses removed: "+38 (050) 765 43 21" becomes "+380507654321".
        type(friend, R.id.floatingEditTextPersonalPhone, "12ab");
        friend.findViewById(R.id.buttonRectanglePersonalDataSave).performClick();
        assertEquals(main.getString(R.string.registration_message_invalid_phone), error(friend, R.id.floatingEditTextPersonalPhone));
        type(friend, R.id.floatingEditTextPersonalPhone, "+38 (050) 765 43 21");
        type(friend, R.id.floatingEditTextPersonalName, "");
        // With the name empty, save leaves the screen open.
        friend.findViewById(R.id.buttonRectanglePersonalDataSave).performClick();
        assertFalse(friend.isFinishing());
        type(friend, R.id.floatingEditTextPersonalName, "Taras");
        friend.findViewById(R.id.buttonRectanglePersonalDataSave).performClick();
        assertTrue(friend.isFinishing());
        // The friend screen's result code and intent are passed to main by hand, as the system
        // would pass them.
        shadowOf(main).receiveResult(editIntent, shadowOf(friend).getResultCode(), shadowOf(friend).getResultIntent());
        assertEquals("Taras", text(main, R.id.textViewUserName));
        assertEquals("+380507654321", text(main, R.id.textViewUserPhone));

        // the drawer's header still opens the user's own profile
        Activity profile = openProfile();
        // Ordering for a friend leaves the user's own profile as it was, with the email field
        // shown and the user's own phone.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.floatingEditTextPersonalEmail).getVisibility());
        assertEquals(PHONE, text(profile, R.id.floatingEditTextPersonalPhone));
    }

    private Activity openProfile() {
        main.findViewById(R.id.relativeHeaderClickable).performClick();
        // The header opens the profile with a plain start, not for a result, so it is taken from
        // the next started activity.
        return TestSupport.start(shadowOf(main).getNextStartedActivity());
    }


    /**
     * Sets the text directly, with no key events, so validation only runs when a test presses
     * save.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives null when the field has no error set, so an assertion against a message fails instead
     * of throwing.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

}
