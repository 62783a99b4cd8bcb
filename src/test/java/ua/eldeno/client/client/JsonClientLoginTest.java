package ua.eldeno.client.client;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.eldeno.client.Constants;
import ua.eldeno.client.stub.TaxiServerStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/**
 * Login against the taxi server stand-in: SMS password for a new phone, then authorisation.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonClientLoginTest {

    private static final String PHONE = "+380501234567";
    private TaxiServerStub server;

    @Before
    public void startServer() throws Exception {
        server = new TaxiServerStub();
        Constants.SERVER_URL = server.start(0);
        Constants.userData = null;
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void smsPasswordLogsTheNewUserIn() {
        assertEquals("1", JsonClient.getPassword(PHONE, null));

        assertEquals(Constants.STATUS_CODE, JsonClient.userAutorisation(PHONE, server.smsPassword(PHONE), ""));
        assertEquals("1", Constants.userData.getIdUser());
        assertEquals(Constants.CONSTANT_PHONE_LOCALE_ID, Constants.userData.getLangUser());
    }

    @Test
    public void wrongPasswordAndNoServerAreRefused() {
        assertEquals("1", JsonClient.getPassword(PHONE, ""));
        assertNotEquals(Constants.STATUS_CODE, JsonClient.userAutorisation(PHONE, "wrong", ""));
        assertNull(Constants.userData);

        server.stop();
        server = null;
        assertNull(JsonClient.getPassword(PHONE, ""));
    }
}
