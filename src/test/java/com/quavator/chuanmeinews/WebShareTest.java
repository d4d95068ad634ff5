/*
 * Robolectric tests for the web, share and payment bridges: openVolunteer opening WebviewActivity,
 * the share dialog, plain send intents to other apps, WeChat payment, and the mini-program launch.
 * For WeChat calls, installWeChat registers a package carrying the signature the SDK checks. The
 * SDK's requests then appear either as a started activity aimed at com.tencent.mm or as a query on
 * a content URI, and the tests read each request back through the SDK's bundle keys or query
 * arguments.
 */
package com.quavator.chuanmeinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.quavator.chuanmeinews.activity.MyPandoraEntryActivity;
import com.quavator.chuanmeinews.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WebShareTest {

    private static final String URL = "https://campus.example/news/1";
    private static final String SHARE = "https://campus.example/share/1";
    private MyPandoraEntryActivity page;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(MyPandoraEntryActivity.class).setup().get();
    }

    // A stand-in WeChat package signed with the certificate the SDK checks for: sendReq then hands the
    // real request to WeChat as the SDK does on a phone (startActivity, or a content query).
    private void installWeChat() throws Exception {
        // The expected certificate is read from the SDK's WX_APP_SIGNATURE field through
        // reflection, so the package matches whatever the bundled SDK compares against.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) cert.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        shadowOf(page.getPackageManager()).installPackage(wx);
    }

    private Bundle sentToWeChat() {
        // Fails unless the next started activity targets com.tencent.mm, then returns the extras
        // the SDK wrote the request into.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }

    private WebviewActivity openWeb() {
        return Robolectric.buildActivity(WebviewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openVolunteerShowsUrlTitleAndColour() {
        // An empty URL opens nothing. The other three overloads, with no extra, a number and a
        // string, must each behave alike, so one loop checks all three screens.
        Helper helper = new Helper();
        helper.openVolunteer(page, "", "#FF0000", "Given");
        assertNull(shadowOf(page).getNextStartedActivity());
        helper.openVolunteer(page, URL, "#FF0000", "Given");
        helper.openVolunteer(page, URL, "#FF0000", "Given", 7);
        helper.openVolunteer(page, URL, "#FF0000", "Given", "cb");
        for (int i = 0; i < 3; i++) {
            WebviewActivity web = openWeb();
            WebView webView = web.findViewById(R.id.web_view);
            assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
            assertEquals("Given", text(web, R.id.title));
            // #FF0000 must give Color.RED on the title bar. The share button is not visible in
            // this form, and the page's own title replaces the given one once it arrives.
            assertEquals(Color.RED, ((ColorDrawable) web.findViewById(R.id.title_bar).getBackground()).getColor());
            assertNotEquals(View.VISIBLE, web.findViewById(R.id.share).getVisibility());
            shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Page");
            assertEquals("Page", text(web, R.id.title));
        }
    }

    @Test
    public void openVolunteerJsonSetsCookieKeepsTitleAndShares() throws Exception {
        // The JSON form sets the cookie for the URL and passes no color extra. titleNotUpdate
        // keeps T even after the page reports its own title.
        installWeChat();
        new Helper().openVolunteer(page, "{\"url\":\"" + URL + "\",\"title\":\"T\",\"des\":\"D\",\"cookie\":\"sid=1\","
                + "\"titleNotUpdate\":true,\"zkwgShareUrl\":\"" + SHARE + "\"}");
        WebviewActivity web = openWeb();
        assertFalse(web.getIntent().hasExtra("color"));
        assertEquals("sid=1", CookieManager.getInstance().getCookie(URL));
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Page");
        assertEquals("T", text(web, R.id.title));

        // Share then grid item 0 sends zkwgShareUrl, not the loaded URL, with title T, description
        // D and scene 0.
        web.findViewById(R.id.share).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
        Bundle req = sentToWeChat();
        assertEquals(SHARE, req.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("T D 0", req.getString("_wxobject_title") + " " + req.getString("_wxobject_description")
                + " " + req.getInt("_wxapi_sendmessagetowx_req_scene"));
    }

    @Test
    public void shareSendsWebpageToChosenSceneOnlyWithTitle() throws Exception {
        installWeChat();
        new Helper().share(page, "{\"title\":\"T\",\"des\":\"D\",\"url\":\"" + SHARE + "\"}");
        // The grid lists the two labels in this order. Item 1 closes the dialog and sends scene 1,
        // so the grid position becomes the scene number.
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.share_grid);
        assertEquals("微信好友", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.word)).getText());
        assertEquals("朋友圈", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.word)).getText());
        grid.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        Bundle req = sentToWeChat();
        assertEquals("T D " + SHARE + " 1", req.getString("_wxobject_title") + " " + req.getString("_wxobject_description")
                + " " + req.getString("_wxwebpageobject_webpageUrl") + " " + req.getInt("_wxapi_sendmessagetowx_req_scene"));

        // Without a title the dialog still opens, but choosing an item sends nothing.
        new Helper().share(page, "{\"des\":\"D\",\"url\":\"" + SHARE + "\"}");
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((GridView) dialog.findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void shareToQQQzoneAndWeiboSendTextToTheirApp() {
        Helper helper = new Helper();
        // The last argument 1 targets QQ and 2 Qzone. Like the Weibo call, each starts ACTION_SEND
        // to that app's package with the title as subject and text that begins with the
        // description and ends with the URL.
        helper.shareToQQ(page, "T", "D", SHARE, "", 1);
        helper.shareToQQ(page, "T", "D", SHARE, "", 2);
        helper.shareToWeibo(page, "T", "D", SHARE, "");
        for (String app : new String[]{"com.sina.weibo", "com.qzone", "com.tencent.mobileqq"}) { // latest first
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(app + " " + Intent.ACTION_SEND + " T", intent.getPackage() + " " + intent.getAction()
                    + " " + intent.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).matches("D.*" + SHARE));
        }
        // app not installed
        shadowOf(page.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, so
        // the Weibo call must show the not-installed toast.
        helper.shareToWeibo(page, "T", "D", SHARE, "");
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wxPayMentSendsTheSevenFieldsOnlyWhenAllGiven() throws Exception {
        installWeChat();
        // Leaving out sign alone sends nothing. With it, all seven fields reach the request in
        // order, the package value under the packagevalue key.
        String pay = "{\"appid\":\"a\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\"";
        new Helper().wxPayMent(page, pay + "}");
        assertNull(shadowOf(page).getNextStartedActivity());
        new Helper().wxPayMent(page, pay + ",\"sign\":\"s\"}");
        Bundle req = sentToWeChat();
        StringBuilder fields = new StringBuilder();
        for (String key : new String[]{"appid", "partnerid", "prepayid", "packagevalue", "noncestr", "timestamp", "sign"}) {
            fields.append(req.getString("_wxapi_payreq_" + key)).append(' ');
        }
        assertEquals("a p pp Sign=WXPay n 1 s ", fields.toString());
    }

    @Test
    public void openWeChatAppletLaunchesUserNameAndPath() throws Exception {
        installWeChat();
        // The mini-program launch goes through a content query on this URI. The cursor records the
        // selection arguments, with the user name at position 1 and the path at 2.
        RoboCursor launch = new RoboCursor();
        shadowOf(page.getContentResolver()).setCursor(Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"), launch);
        new Helper().openWeChatApplet(page, "{\"id\":\"gh_1\",\"url\":\"pages/x\"}");
        assertEquals("gh_1 pages/x", launch.selectionArgs[1] + " " + launch.selectionArgs[2]);
        // An empty url still launches, only with an empty path.
        new Helper().openWeChatApplet(page, "{\"id\":\"gh_2\",\"url\":\"\"}");
        assertEquals("gh_2 ", launch.selectionArgs[1] + " " + launch.selectionArgs[2]); // path left at the SDK default ""
    }
}
