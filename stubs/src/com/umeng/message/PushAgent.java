/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, a push service not rebuilt here): one agent per process;
 * the app's start report goes nowhere.
 */
package com.umeng.message;

import android.content.Context;

public final class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
