/*
 * Robolectric run that drives the launcher the way its page would. It starts the activity, asks
 * Helper for a scan and feeds a scan result back, opens a page through openVolunteer and logs in
 * through loginSuccess. After each step it prints what was started, evaluated or bound, and it
 * asserts nothing, so the printed output is what must be read.
 */
package com.quavator.chuanmeinews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.igexin.sdk.PushManager;
import com.quavator.chuanmeinews.activity.MyPandoraEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the web host once: starts the app, calls a few Helper methods as a page would and prints
 * what each did. Run it with: mvn -q test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        // setup runs create, start and resume, so onCreate has already loaded the page URL and set
        // the static context.
        MyPandoraEntryActivity activity = Robolectric.buildActivity(MyPandoraEntryActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        System.out.println("launcher loads " + shadowOf(webView).getLastLoadedUrl());
        Helper helper = new Helper();

        helper.JS2Native(activity, "{\"action\":\"scan\"}");
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("JS2Native scan starts " + scan.intent.getComponent().getShortClassName() + " for request " + scan.requestCode);
        // The page receives this only if the recorded request code is 1000, the code
        // onActivityResult turns into a "scan" message; "abc" then appears in the Native2Js call
        // printed next.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "abc"));
        System.out.println("scan result to the page: " + shadowOf(webView).getLastEvaluatedJavascript());

        // The JSON keys url and title match WebParamBean fields, which is how Gson fills them.
        helper.openVolunteer(activity, "{\"url\":\"https://campus.example/news\",\"title\":\"News\"}");
        Intent web = shadowOf(activity).getNextStartedActivity();
        System.out.println("openVolunteer starts " + web.getComponent().getShortClassName() + " on " + web.getStringExtra("url") + " titled " + web.getStringExtra("title"));

        helper.loginSuccess(activity, "{\"autoId\":\"1001\",\"categoryId\":11,\"eduStatus\":1}");
        // Printing tags[0] needs loginSuccess to have set at least one tag.
        System.out.println("loginSuccess binds alias " + PushManager.getInstance().alias + " and tag " + PushManager.getInstance().tags[0].getName());
    }
}
