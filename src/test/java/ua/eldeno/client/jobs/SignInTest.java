/*
 * Robolectric tests that drive LoginActivity against the test server from TestSupport, which setUp
 * starts before granting RECEIVE_SMS and opening the login screen, and which tearDown stops. Each
 * test clicks and types through the click, type and text helpers, which always act on the current
 * login field. It then calls TestSupport.idle so queued work and server replies are handled before
 * it checks toasts, field errors, visibility, shared preferences and the server's own records of
 * SMS passwords and orders. Results that land in static Constants fields are read after the flow,
 * and the sms helper hands the screen a raw SMS through the SMS_RECEIVED broadcast.
 */
package ua.eldeno.client.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.LoginActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.activities.RegistrationActivity;
import ua.eldeno.client.client.JsonClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2-4 from the launcher: the country code picker, the SMS password, login, registration and anonymous entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * National number with no country code; the screen's default code makes it +380, which is how
     * the asserts and server lookups spell it.
     */
    private static final String PHONE = "501234567";
    /**
     * Reassigned in promoCodeGoesWithThePasswordRequest; the helpers read this field, so from then
     * on they act on the new screen.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // With the permission held, Get password sends its request at once;
        // thePasswordIsAskedForAlsoWhenSmsReadingIsRefused takes the permission back to reach the
        // permission prompt.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        login = TestSupport.start(LoginActivity.class);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void smsPasswordLogsTheUserIntoTheMainScreen() {
        MainActivity main = TestSupport.login(PHONE);

        assertFalse(Constants.ANONYMUS_USER);
        assertEquals("+380" + PHONE, main.getSharedPreferences(Constants.APP_PREFERENCES, 0).getString(Constants.USER_PHONE, ""));
        assertFalse(main.isFinishing());
    }

    @Test
    public void loginMovesAProfileInAnotherLanguageToThePhoneLanguage() {
        TestSupport.login(PHONE);
        SharedPreferences prefs = TestSupport.app().getSharedPreferences(Constants.APP_PREFERENCES, 0);
        String id = prefs.getString(Constants.USER_ID, "");
        // Edits the stored profile through the client directly, so the second login finds a
        // profile that differs from the phone; afterwards the locale id, USER_LANG and the
        // settings language id must all read 3, and a fresh userAutorisation shows that the server
        // copy changed too.
        JsonClient.editUserProfile(id, prefs.getString(Constants.USER_PASSWORD, ""), "", "2", "1", "1", "", "0", "", "");

        TestSupport.login(PHONE);

        assertEquals("3", Constants.CONSTANT_PHONE_LOCALE_ID);
        assertEquals("3", prefs.getString(Constants.USER_LANG, ""));
        assertEquals(3, prefs.getInt(Constants.SETTINGS_USER_LANGUAGE_ID, 0));
        JsonClient.userAutorisation("+380" + PHONE, prefs.getString(Constants.USER_PASSWORD, ""), "");
        assertEquals("3", Constants.userData.getLangUser());
    }

    @Test
    public void countryPickerFiltersAndSetsFlagAndCode() {
        click(R.id.linearLayoutPhoneList);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.country_dialog_rv);
        // Unfiltered, the picker lists 11 countries; the search then narrows it to 1 for "pol" and
        // 4 for "+37", so it matches names as well as dialling codes.
        assertEquals(11, list.getAdapter().getItemCount());

        ((TextView) dialog.findViewById(R.id.search_edt)).setText("pol");
        // idle runs the queued work, so the adapter count reflects the new query before it is
        // read.
        TestSupport.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        ((TextView) dialog.findViewById(R.id.search_edt)).setText("+37");
        TestSupport.idle();
        assertEquals(4, list.getAdapter().getItemCount());

        ((TextView) dialog.findViewById(R.id.search_edt)).setText("");
        TestSupport.idle();
        // The list is measured and laid out by hand so that its rows exist as child views; if no
        // row matches, row stays null and the click below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View row = null;
        // Walks the attached rows and keeps the last one whose code reads +48.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.textViewLanguageSubNameNew)).getText().toString().equals("+48")) {
                row = list.getChildAt(i);
            }
        }
        // The click goes to the row's inner parent layout, which closes the dialog and fills the
        // code and flag checked below.
        row.findViewById(R.id.relativeLayoutParentNew).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("+48", text(R.id.textViewCountryPhoneCode));
        // getCreatedFromResId gives the resource the ImageView's drawable was loaded from, so the
        // flag is checked by its id.
        assertEquals(R.drawable.flag_poland,
                shadowOf(((android.widget.ImageView) login.findViewById(R.id.imageViewSelectedCountryFlag)).getDrawable()).getCreatedFromResId());
        type(R.id.editTextPhoneNumber, "123456789");
        click(R.id.paperButtonGetPassword);
        TestSupport.idle();
        // The SMS password is kept under the picked code joined to the typed digits: +48 and
        // 123456789 give +48123456789.
        assertNotNull(TestSupport.server.smsPassword("+48123456789"));
    }

    @Test
    public void getPasswordAnswersNewKnownTooManyAndBadPhone() {
        click(R.id.paperButtonGetPassword);
        // With no phone typed, the field shows an error and no toast appears, so no server reply
        // was shown.
        assertNotNull(((TextView) login.findViewById(R.id.editTextPhoneNumber)).getError());
        assertNull(ShadowToast.getLatestToast());

        type(R.id.editTextPhoneNumber, PHONE);
        click(R.id.paperButtonGetPassword);
        TestSupport.idle();
        // A known number gets the registration_message_user toast, and the screen swaps the
        // request buttons row for the password field.
        assertEquals(login.getString(R.string.registration_message_user), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.editTextPassword).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.linearLayoutButtonsPassword).getVisibility());

        // Together with the request above, these make five accepted requests for the number; the
        // sixth, below, gets registration_message_many_attempts.
        for (int i = 0; i < 4; i++) {
            click(R.id.paperButtonGetPassword);
            TestSupport.idle();
            assertEquals(login.getString(R.string.registration_message_user), ShadowToast.getTextOfLatestToast());
        }
        click(R.id.paperButtonGetPassword);
        TestSupport.idle();
        assertEquals(login.getString(R.string.registration_message_many_attempts), ShadowToast.getTextOfLatestToast());

        // A two-digit number gets the invalid phone toast once idle has run.
        type(R.id.editTextPhoneNumber, "12");
        click(R.id.paperButtonGetPassword);
        TestSupport.idle();
        assertEquals(login.getString(R.string.registration_message_invalid_phone), ShadowToast.getTextOfLatestToast());

        // Stopping the server here makes the next request fail with error_service_offline;
        // tearDown still calls TestSupport.stop afterwards.
        TestSupport.server.stop();
        click(R.id.paperButtonGetPassword);
        TestSupport.idle();
        assertEquals(login.getString(R.string.error_service_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePasswordIsAskedForAlsoWhenSmsReadingIsRefused() {
        shadowOf(TestSupport.app()).denyPermissions(Manifest.permission.RECEIVE_SMS);
        type(R.id.editTextPhoneNumber, PHONE);
        click(R.id.paperButtonGetPassword);
        // With the permission denied, the click only asks for it, so the server holds no password
        // yet.
        assertNull(TestSupport.server.smsPassword("+380" + PHONE));

        // Robolectric records the permission request without answering it, so the denied result is
        // fed back with the request code the activity used; after that the password request goes
        // out anyway.
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECEIVE_SMS}, new int[]{PackageManager.PERMISSION_DENIED});
        TestSupport.idle();
        assertEquals(login.getString(R.string.registration_message_user), ShadowToast.getTextOfLatestToast());
        assertNotNull(TestSupport.server.smsPassword("+380" + PHONE));
    }

    @Test
    public void promoCodeGoesWithThePasswordRequest() {
        // A second user logs in first to own a promo code, which is read back through getReferral;
        // a new login screen is then opened for PHONE.
        TestSupport.login("509999999");
        SharedPreferences prefs = TestSupport.app().getSharedPreferences(Constants.APP_PREFERENCES, 0);
        String id = prefs.getString(Constants.USER_ID, "");
        String password = prefs.getString(Constants.USER_PASSWORD, "");
        String promo = JsonClient.getReferral(id, password).getPromoCode();

        login = TestSupport.start(LoginActivity.class);
        type(R.id.editTextPhoneNumber, PHONE);
        ((android.widget.CompoundButton) login.findViewById(R.id.checkBoxPromoCode)).setChecked(true);
        assertEquals(View.VISIBLE, login.findViewById(R.id.floatingEditTextPromoCode).getVisibility());
        click(R.id.paperButtonGetPassword);
        // With the box ticked and the promo field empty, the field shows an error and no SMS
        // password is issued.
        assertNotNull(((TextView) login.findViewById(R.id.floatingEditTextPromoCode)).getError());
        assertNull(TestSupport.server.smsPassword("+380" + PHONE));

        type(R.id.floatingEditTextPromoCode, promo);
        click(R.id.paperButtonGetPassword);
        TestSupport.idle();
        // Sending the owner's promo code with the password request leaves exactly one entry in the
        // owner's referral list.
        assertEquals(1, JsonClient.getReferral(id, password).getUserReferralList().size());
    }

    @Test
    public void smsFromTheOperatorFillsThePasswordAndLogsIn() {
        type(R.id.editTextPhoneNumber, PHONE);
        click(R.id.paperButtonGetPassword);
        TestSupport.idle();
        String password = TestSupport.server.smsPassword("+380" + PHONE);

        // An SMS from another sender is ignored and leaves the password field empty; the one from
        // Eldeno fills the field and starts the login.
        sms("5551234", password);
        assertEquals("", text(R.id.editTextPassword));
        sms("Eldeno", password);

        assertEquals(password, text(R.id.editTextPassword));
        assertMainStarted(false);
    }

    @Test
    public void registrationReturnsPhoneAndCodeAndTheLoginRuns() {
        click(R.id.buttonFlatRegistration);
        // The same intent is kept so that receiveResult below can match the registration result to
        // this request.
        Intent request = shadowOf(login).getNextStartedActivity();
        RegistrationActivity registration = TestSupport.start(request);
        ((TextView) registration.findViewById(R.id.editTextRegistrationPhoneNumber)).setText(PHONE);
        registration.findViewById(R.id.buttonPaperRegistration).performClick();
        TestSupport.idle();
        // The code field is visible once the server has answered the registration request.
        assertEquals(View.VISIBLE, registration.findViewById(R.id.editTextRegistrationCode).getVisibility());
        ((TextView) registration.findViewById(R.id.editTextRegistrationCode)).setText(TestSupport.server.smsPassword("+380" + PHONE));
        registration.findViewById(R.id.buttonPaperSave).performClick();
        // Saving finishes the registration screen with a result code and intent, which
        // receiveResult then passes to login's result handling.
        assertTrue(registration.isFinishing());

        shadowOf(login).receiveResult(request, shadowOf(registration).getResultCode(), shadowOf(registration).getResultIntent());
        TestSupport.idle();

        // The result puts the phone back into the login field, and the login runs without another
        // click.
        assertEquals(PHONE, text(R.id.editTextPhoneNumber));
        assertMainStarted(false);
    }

    @Test
    public void anonymousEntryOpensTheMainScreen() {
        // Location is granted first, so the fix that TestSupport.fix feeds later can reach the
        // main screen.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(R.id.buttonRectangleAnonym);

        MainActivity main = assertMainStarted(true);
        // The anonymous user has no phone to show in the drawer header.
        assertEquals("", ((TextView) main.findViewById(R.id.textViewUserPhoneDrawerHeader)).getText().toString());
        // in Lviv the order tab moves to the nearest city and finds the start street; there is no profile to save
        TestSupport.fix(main, 49.8439, 24.0263);
        assertEquals("2", main.getSharedPreferences(Constants.APP_PREFERENCES, 0).getString(Constants.USER_CITY, ""));
        assertEquals("просп. Свободи 1", ((TextView) main.findViewById(R.id.textViewStartTrip)).getText().toString().trim());

        // the order is placed for the city with no user id
        OrderingTest.pick(main, R.id.linearLayoutEndTrip, R.id.autoCompleteTextViewEndStreet, "Город", "вул. Городоцька",
                "вул. Городоцька, 120");
        // The cost button asks for the search screen; the test starts it itself from the recorded
        // intent.
        main.findViewById(R.id.buttonCost).performClick();
        Activity search = TestSupport.start(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.search_car_text), OrderingTest.text(search, R.id.textViewSearchHint));
        JsonObject order = TestSupport.server.order(Constants.ORDER_ID);
        // An anonymous order goes out with an empty user_id.
        assertEquals("", order.get("user_id").getAsString());
        assertEquals("2", order.get("city").getAsString());
        assertEquals("вул. Городоцька", order.getAsJsonArray("route").get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void loginErrorsShowTheirMessages() {
        // A password with no phone gives the phone field an error; once PHONE is typed, "1234" is
        // sent and refused with error_autorization.
        type(R.id.editTextPassword, "1234");
        click(R.id.buttonRectangleLogin);
        assertNotNull(((TextView) login.findViewById(R.id.editTextPhoneNumber)).getError());

        type(R.id.editTextPhoneNumber, PHONE);
        click(R.id.buttonRectangleLogin);
        TestSupport.idle();
        assertEquals(login.getString(R.string.error_autorization), ShadowToast.getTextOfLatestToast());

        TestSupport.server.stop();
        click(R.id.buttonRectangleLogin);
        TestSupport.idle();
        assertEquals(login.getString(R.string.error_service_offline), ShadowToast.getTextOfLatestToast());
        // Neither failure starts another activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Checks that the login screen is closing, starts the activity it launched, then compares the
     * static anonymous flag; the started screen is returned for further steps.
     */
    private MainActivity assertMainStarted(boolean anonymous) {
        assertTrue(login.isFinishing());
        MainActivity main = TestSupport.start(shadowOf(login).getNextStartedActivity());
        assertEquals(anonymous, Constants.ANONYMUS_USER);
        return main;
    }

    /**
     * These three helpers find views on the current login field.
     */
    private void click(int id) {
        login.findViewById(id).performClick();
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    // An SMS as the radio hands it over: a GSM SMS-DELIVER PDU with an alphanumeric sender, 7-bit text
    private static void sms(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // No service-centre address: its length octet is 0.
        pdu.write(0);
        // First octet of an SMS-DELIVER, with message type bits 00.
        pdu.write(0x04);
        // The address length counts the useful semi-octets of the packed sender, rounded up:
        // "Eldeno" is 6 × 7 = 42 bits, and (42 + 3) / 4 = 11.
        pdu.write((sender.length() * 7 + 3) / 4);
        // Alphanumeric type of address, so the sender is packed like text and can be a word such
        // as Eldeno.
        pdu.write(0xD0);
        byte[] address = septets(sender);
        pdu.write(address, 0, address.length);
        // Protocol identifier 0, then data coding scheme 0, the GSM 7-bit default alphabet.
        pdu.write(0);
        pdu.write(0);
        // A fixed seven-octet service-centre time stamp.
        byte[] time = {0x62, 0x21, 0x51, 0x21, 0, 0, 0};
        pdu.write(time, 0, time.length);
        // The user data length counts septets, that is characters, not packed bytes.
        pdu.write(body.length());
        byte[] text = septets(body);
        pdu.write(text, 0, text.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The PDU goes into the pdus extra as a one-element array, the way the platform packs
        // SMS_RECEIVED.
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        TestSupport.app().sendBroadcast(intent);
        // idle lets the receiver handle the broadcast before the caller checks the password field.
        TestSupport.idle();
    }

    /**
     * Packs each character as 7 bits, least significant first, into consecutive bytes; letters and
     * digits have the same codes in the GSM default alphabet as in ASCII, so masking to 7 bits is
     * enough for them.
     */
    private static byte[] septets(String text) {
        // Rounds 7n / 8 up: 6 characters take 42 bits, so 6 bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            int c = text.charAt(i) & 0x7f;
            // The low bits go into the byte holding the start bit; the compound assignment drops
            // whatever overflows that byte.
            packed[bit / 8] |= c << (bit % 8);
            // At bit offset 0 or 1 all 7 bits fit; beyond that, the rest spills into the next
            // byte. For i = 1 the offset is 7, so one bit goes to byte 0 and the other six, c >>
            // 1, go into byte 1.
            if (bit % 8 > 1) packed[bit / 8 + 1] |= c >> (8 - bit % 8);
        }
        return packed;
    }
}
