/*
 * Hosts the main web page and carries native results to it: each result is wrapped in a
 * Native2JsBean and passed to sendToJs, which calls the page's Native2Js function. Results arrive
 * three ways: direct calls on the public methods, messages posted to handler, and onActivityResult
 * for request codes 1000 and 102. The static context field lets other activities reach the running
 * instance.
 */
package com.quavator.chuanmeinews.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tencent.mmkv.MMKV;
import com.quavator.chuanmeinews.Helper;
import com.quavator.chuanmeinews.R;
import com.quavator.chuanmeinews.bean.Native2JsBean;
import com.quavator.chuanmeinews.location.LocationActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页：显示网页前端，并把原生结果交给网页（Native2Js）
 */
public class MyPandoraEntryActivity extends Activity {

    /**
     * Set in onCreate; EditActivity and PictureSelectActivity call sendToJs through it, so it must
     * point to a created instance before they deliver results.
     */
    public static MyPandoraEntryActivity context;
    /**
     * While this is false, sendLocation posts nothing even when a fix exists.
     */
    public boolean isWeb;
    private WebView webView;

    /**
     * Bound to the main looper, so a message posted from any thread ends up calling
     * evaluateJavascript on the UI thread. what 500 sends the location; what 2 forwards msg.obj as
     * a "push" message, so obj must be a String.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 500) {
                sendLocation();
            } else if (msg.what == 2) {
                sendToJs(new Native2JsBean("push", (String) msg.obj, null));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.web_url));
    }

    /**
     * Uses LocationActivity.lastKnownLocation (GPS first, then network); with no fix nothing is
     * sent. Example: a fix at 30.5, 114.3 gives the payload string
     * {"latitude":30.5,"longitude":114.3}.
     */
    private void sendLocation() {
        Location location = LocationActivity.lastKnownLocation(this);
        if (location == null || !isWeb) {
            return;
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("latitude", location.getLatitude());
            jo.put("longitude", location.getLongitude());
            sendToJs(new Native2JsBean("location", jo.toString(), null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录：撤销 loginSuccess 保存的用户、推送标签和别名
     */
    public void threeLoginOut(String json) {
        // autoId is read before the removals below; after them decodeString would return the ""
        // default and the alias could not be unbound.
        PushManager.getInstance().unBindAlias(this, MMKV.defaultMMKV().decodeString("autoId", ""), true);
        MMKV.defaultMMKV().removeValueForKey("userData");
        MMKV.defaultMMKV().removeValueForKey("loginTag");
        MMKV.defaultMMKV().removeValueForKey("autoId");
    }

    /**
     * Only action "1" does anything; any other value, null included, is ignored.
     */
    public void doAction(String action) {
        if ("1".equals(action)) {
            new Helper().scan(this);
        }
    }

    public void doJSAction(String msg) {
        sendToJs(new Native2JsBean("doJSAction", msg, null));
    }

    public void startParam(String params) {
        sendToJs(new Native2JsBean("startParam", params, null));
    }

    public void endParam(String params) {
        sendToJs(new Native2JsBean("endParam", params, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are dropped, so the page hears nothing
        // on cancel.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1000) {
            sendToJs(new Native2JsBean("scan", data.getStringExtra("codedContent"), null));
        } else if (requestCode == 102) {
            sendToJs(new Native2JsBean("shot", data.getStringExtra("data"), data.getStringExtra("pagePath")));
        }
    }

    public void sendToJs(Native2JsBean bean) {
        // Gson turns the bean into a JavaScript object literal, so the script reads
        // Native2Js({...}); the null callback means the script's return value is ignored.
        webView.evaluateJavascript("Native2Js(" + new Gson().toJson(bean) + ")", null);
    }
}
