// Stand-in for the Google Analytics tracker (play-services-analytics, only 8.4.0 is served and it
// does not load here). Hits are written to the log instead of being sent.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private String screenName;

    public Tracker(Context context) {
    }

    /**
     * The name is sent with every later hit, until it is set again.
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put("screen", screenName);
        }
        Log.d("Analytics", "hit " + hit);
    }
}
