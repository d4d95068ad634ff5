/*
 * Shows the page from the "url" extra under a title bar whose text, colour, share button and
 * cookie all come from intent extras. The title starts as the "title" extra and is replaced by the
 * page's own title unless titleNotUpdate is true. The share button passes title, des and the share
 * URL to Helper.share as one JSON string.
 */
package com.quavator.chuanmeinews.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavator.chuanmeinews.Helper;
import com.quavator.chuanmeinews.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页：标题栏（返回、标题、分享）加 WebView
 */
public class WebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        final Intent intent = getIntent();
        final String url = intent.getStringExtra("url");
        final TextView titleView = findViewById(R.id.title);
        titleView.setText(intent.getStringExtra("title"));
        String color = intent.getStringExtra("color");
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything else, which would stop onCreate.
            findViewById(R.id.title_bar).setBackgroundColor(Color.parseColor(color));
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());

        // 只有给了 zkwgShareUrl 才显示分享
        final String shareUrl = intent.getStringExtra("zkwgShareUrl");
        // Only null hides the button, so an empty string still shows it.
        if (shareUrl != null) {
            View share = findViewById(R.id.share);
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(v -> {
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("title", intent.getStringExtra("title"));
                    jo.put("des", intent.getStringExtra("des"));
                    jo.put("url", shareUrl);
                    // Example payload: {"title":"News","des":"...","url":"<share url>"}.
                    // JSONObject.put with a null value removes the key, so a missing title or des
                    // is simply left out.
                    new Helper().share(this, jo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        String cookie = intent.getStringExtra("cookie");
        if (cookie != null) {
            // The cookie is stored for the target URL before loadUrl, so the first request already
            // carries it.
            CookieManager.getInstance().setCookie(url, cookie);
        }
        final boolean titleNotUpdate = intent.getBooleanExtra("titleNotUpdate", false);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!titleNotUpdate) {
                    titleView.setText(title);
                }
            }
        });
        webView.loadUrl(url);
    }
}
