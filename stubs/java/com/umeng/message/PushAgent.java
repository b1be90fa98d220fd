// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, not served here). Push is a vendor service that
// is not rebuilt: the agent exists so that screens can report their start, and does nothing with it.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
    }
}
