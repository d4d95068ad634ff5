/*
 * Loads robot_url in a JavaScript-enabled WebView that keeps navigation inside itself; no data
 * passes between this screen and the native side.
 */
package com.quavator.chuanmeinews.robot;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavator.chuanmeinews.R;

/**
 * 智能问答机器人页面
 */
public class RobotActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.robot_url));
    }
}
