// Stand-in for the Splunk MINT crash reporter (com.splunk.mint:mint, not served; the service is
// discontinued). It only notes in the log that a session was started; no report leaves the device.
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {

    private static boolean sessionStarted;

    private Mint() {
    }

    /**
     * The app calls this from every screen; only the first call of the process starts the session.
     */
    public static synchronized void initAndStartSession(Context context, String apiKey) {
        // Unlike the real reporter, this one never reads the apiKey.
        if (!sessionStarted) {
            sessionStarted = true;
            Log.d("Mint", "session started for " + context.getPackageName());
        }
    }
}
