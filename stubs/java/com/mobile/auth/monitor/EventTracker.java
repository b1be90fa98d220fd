// Stand-in for the carrier one-key sign-in SDK (no Maven coordinate). Its event tracking goes to the
// vendor, which is not rebuilt: events are written to the log.
package com.mobile.auth.monitor;

import android.content.Context;
import android.util.Log;

public class EventTracker {
    private EventTracker() {
    }

    public static void track(Context context, String eventId, String value) {
        Log.d("EventTracker", eventId + " " + value);
    }
}
