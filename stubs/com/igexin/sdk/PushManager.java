/*
 * Stand-in for the push service's client (com.igexin.sdk.PushManager), a host that is not
 * rebuilt: it keeps what the app tells it in fields and logs it, and delivers nothing.
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final String TAG = "PushManager";
    private static PushManager instance;

    public Class<?> pushService;
    public Class<?> intentService;
    public boolean pushOn = true;
    public Tag[] tags;
    public String alias;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        pushService = userServiceClass;
        Log.i(TAG, "initialize " + userServiceClass.getName());
    }

    public void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
        intentService = userIntentServiceClass;
        Log.i(TAG, "registerPushIntentService " + userIntentServiceClass.getName());
    }

    public void turnOnPush(Context context) {
        pushOn = true;
        Log.i(TAG, "turnOnPush");
    }

    public void turnOffPush(Context context) {
        pushOn = false;
        Log.i(TAG, "turnOffPush");
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        this.tags = tags;
        Log.i(TAG, "setTag " + tags.length + " sn=" + sn);
        // Always returns 0 and sends nothing; the real client sends the tags to the push server
        // and reports the outcome later through onReceiveCommandResult.
        return 0;
    }

    public boolean bindAlias(Context context, String alias, String sn) {
        this.alias = alias;
        Log.i(TAG, "bindAlias " + alias + " sn=" + sn);
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        Log.i(TAG, "unBindAlias " + alias);
        return true;
    }
}
