/*
 * Stand-in for the campus sign-in service (com.wisedu.idsauthsdk), not rebuilt: it signs nobody
 * in and only logs the request.
 */
package com.wisedu.idsauthsdk;

import android.app.Activity;
import android.util.Log;

public class IdsLogOutUtil {
    public static void startIdsAuthForResult(Activity activity, String serverUrl, String appId, String appKey, boolean isDebug, int requestCode) {
        Log.i("IdsLogOutUtil", "sign-in requested at " + serverUrl + " for " + appId + " (request " + requestCode + "): nobody is signed in");
    }
}
