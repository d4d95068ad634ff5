/*
 * Robolectric tests that drive Helper's bridge methods against a fully set-up
 * MyPandoraEntryActivity and check the results through shadows: the script last evaluated in its
 * web view, started activities and permission requests, MMKV entries, log lines, and fields on the
 * PushManager singleton. setUp builds a fresh activity and Helper for every test, and page() reads
 * whatever the latest Native2Js call left behind. PushManager state outlives a single call, so
 * several tests null its alias and tags before acting; a later assertion can then pass only if the
 * code under test set them again.
 */
package com.quavator.chuanmeinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.tencent.mmkv.MMKV;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.quavator.chuanmeinews.activity.MyPandoraEntryActivity;
import com.quavator.chuanmeinews.service.MyIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MyPandoraEntryActivity activity;
    private Helper helper;

    @Before
    public void setUp() {
        // setup() runs the whole create-to-visible lifecycle, so the web view has already loaded
        // its URL and push registration has run before any test body starts.
        activity = Robolectric.buildActivity(MyPandoraEntryActivity.class).setup().get();
        helper = new Helper();
    }

    private String page() {
        // Idling the main looper first lets any evaluation posted to the main thread run; without
        // it the shadow could still return the previous message or null.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.web_view);
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void startShowsWebAndInitsOnce() {
        // After setUp the web view shows web_url, the isAgree flag is stored in the info
        // preferences, and MyIntentService is registered with the push SDK.
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(activity.getString(R.string.web_url), shadowOf(webView).getLastLoadedUrl());
        assertTrue(activity.getSharedPreferences("info", Context.MODE_PRIVATE).getBoolean("isAgree", false));
        assertEquals(MyIntentService.class, PushManager.getInstance().intentService);
        // Clearing intentService and then constructing another Helper checks that a Helper
        // constructor does not register the service again.
        PushManager.getInstance().intentService = null;
        new Helper();
        assertNull(PushManager.getInstance().intentService);
    }

    @Test
    public void js2NativeScansLogsOutAndPassesOn() {
        // The scan action must start CaptureActivity for result with request code 1000. A
        // RESULT_OK reply whose codedContent is abc must reach the page as a scan message carrying
        // abc.
        helper.JS2Native(activity, "{\"action\":\"scan\"}");
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(1000, scan.requestCode);
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "abc"));
        assertEquals("Native2Js({\"action\":\"scan\",\"data\":\"abc\"})", page());

        // An unrecognised action is not dropped: the whole incoming JSON goes back as one string
        // under doJSAction, which is why its quotes appear escaped.
        helper.JS2Native(activity, "{\"action\":\"hi\"}");
        assertEquals("Native2Js({\"action\":\"doJSAction\",\"data\":\"{\\\"action\\\":\\\"hi\\\"}\"})", page());

        // Logging in first gives loginOut stored user data and a push alias to clear, so the null
        // checks show that loginOut removed them.
        helper.loginSuccess(activity, "{\"autoId\":\"u1\"}");
        helper.JS2Native(activity, "{\"action\":\"loginOut\"}");
        assertNull(MMKV.defaultMMKV().decodeString("userData", null));
        assertNull(MMKV.defaultMMKV().decodeString("loginTag", null));
        assertNull(MMKV.defaultMMKV().decodeString("autoId", null));
        assertNull(PushManager.getInstance().alias);
    }

    @Test
    public void paramsAndPushReachThePage() {
        // startParam and endParam forward their argument unchanged as the data of a message named
        // after the method.
        helper.startParam("s");
        assertEquals("Native2Js({\"action\":\"startParam\",\"data\":\"s\"})", page());
        helper.endParam("e");
        assertEquals("Native2Js({\"action\":\"endParam\",\"data\":\"e\"})", page());
        // A transparent push message's payload bytes reach the page as text under the push action,
        // so hello in gives hello out.
        new MyIntentService().onReceiveMessageData(activity, new GTTransmitMessage("hello".getBytes()));
        assertEquals("Native2Js({\"action\":\"push\",\"data\":\"hello\"})", page());
    }

    @Test
    public void loginSuccessTagsByCategoryAndClientIdRebinds() {
        // The client-id callback runs once, the alias and tags are cleared, and it runs again;
        // both staying null shows that before any loginSuccess in this test it binds neither.
        PushManager push = PushManager.getInstance();
        new MyIntentService().onReceiveClientId(activity, "cid");
        push.alias = null;
        push.tags = null;
        new MyIntentService().onReceiveClientId(activity, "cid");
        assertNull(push.alias);
        assertNull(push.tags);

        // Tag choice traced by three logins: categoryId 11 with eduStatus 1 gives tag 11, the same
        // category with eduStatus 0 gives 13, and no categoryId gives 6. The alias follows autoId.
        helper.loginSuccess(activity, "{\"autoId\":\"a\",\"categoryId\":11,\"eduStatus\":1}");
        assertEquals("11", push.tags[0].getName());
        helper.loginSuccess(activity, "{\"autoId\":\"a\",\"categoryId\":11,\"eduStatus\":0}");
        assertEquals("13", push.tags[0].getName());
        helper.loginSuccess(activity, "{\"autoId\":\"b\"}");
        assertEquals("6", push.tags[0].getName());
        assertEquals("b", push.alias);
        // loginSuccess keeps the raw JSON string it was given as userData.
        assertEquals("{\"autoId\":\"b\"}", MMKV.defaultMMKV().decodeString("userData", ""));

        // After a login, a new client id must bind the stored user's tag and alias again; clearing
        // them first makes that visible.
        push.alias = null;
        push.tags = null;
        new MyIntentService().onReceiveClientId(activity, "cid");
        assertEquals("6", push.tags[0].getName());
        assertEquals("b", push.alias);
    }

    @Test
    public void pushTurnsOffAndOn() {
        // closePush must clear pushOn and openPush must set it again, checked in that order.
        helper.closePush(activity);
        assertFalse(PushManager.getInstance().pushOn);
        helper.openPush(activity);
        assertTrue(PushManager.getInstance().pushOn);
    }

    @Test
    public void threeLoginAsksSignInAndThreeLogoutLogsOut() {
        // threeLogin is observed only through a log entry under the IdsLogOutUtil tag. threeLogout
        // after a login must remove the stored autoId.
        helper.threeLogin(activity);
        assertFalse(ShadowLog.getLogsForTag("IdsLogOutUtil").isEmpty());
        helper.loginSuccess(activity, "{\"autoId\":\"c\"}");
        helper.threeLogout(activity, "{}");
        assertNull(MMKV.defaultMMKV().decodeString("autoId", null));
    }

    @Test
    public void cacheIsCountedAndCleared() throws Exception {
        // A 1234-byte file is written to the files directory. getCache reports the byte total in a
        // double's string form, so 1234 reads as 1234.0, and after clearCache deletes the file it
        // reads 0.0.
        File file = new File(activity.getFilesDir(), "a.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1234]);
        }
        assertEquals("1234.0", helper.getCache());
        helper.clearCache();
        assertFalse(file.exists());
        assertEquals("0.0", helper.getCache());

        // With external storage in an unknown state, clearCache is only required to return without
        // throwing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        helper.clearCache();
    }

    @Test
    public void appControls() {
        // checkApkExist is true for the app's own package and false for one not installed. The
        // screen size helpers must match the display metrics.
        assertTrue(helper.checkApkExist(activity, activity.getPackageName()));
        assertFalse(helper.checkApkExist(activity, "com.not.installed"));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, helper.getScreenWidth(activity));
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, helper.getScreenHeight(activity));

        // The write-storage request must use request code 1 and ask for WRITE_EXTERNAL_STORAGE
        // first.
        helper.requestWriteExternal(activity);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Together these two calls must log exactly two entries under the hyy tag.
        helper.useLogByAppName(activity, "app");
        helper.operationRecordsLogs(activity, "{}");
        assertEquals(2, ShadowLog.getLogsForTag("hyy").size());

        // Any System.exit inside reStart becomes a SecurityException here, so the test JVM keeps
        // running. checkPermission is left empty so other checks, including restoring the previous
        // manager in finally, are not refused.
        SecurityManager original = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            helper.reStart(activity);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(original);
        }
        // reStart must start a new MyPandoraEntryActivity.
        assertEquals(MyPandoraEntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        helper.quit(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentServiceLogsNotificationsAndCommandResults() {
        // The notification title and the set-tag command's serial number and code are checked only
        // in log messages, the latter in the exact wording shown.
        MyIntentService service = new MyIntentService();
        service.onNotificationMessageArrived(activity, new GTNotificationMessage("news"));
        service.onReceiveCommandResult(activity, new SetTagCmdMessage("42", "0"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("news")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("settag result sn = 42, code = 0")));
    }
}
