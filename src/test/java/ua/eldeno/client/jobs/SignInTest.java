package ua.eldeno.client.jobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.eldeno.client.Constants;
import ua.eldeno.client.TestSupport;
import ua.eldeno.client.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Jobs 3-4: an SMS password, a login, registration and anonymous entry, from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void smsPasswordLogsTheUserIntoTheMainScreen() {
        MainActivity main = TestSupport.login("501234567");

        assertFalse(Constants.ANONYMUS_USER);
        assertEquals("+380501234567", main.getSharedPreferences(Constants.APP_PREFERENCES, 0).getString(Constants.USER_PHONE, ""));
        assertFalse(main.isFinishing());
    }
}
