/*
 * Sends a link to other apps. share builds a web-page message for the WX open SDK, using the app
 * id from the WX_APPID manifest meta-data, optional thumbnail bytes and a scene chosen from type.
 * The other three methods go through the system text share, aimed at one fixed package, with the
 * description and URL joined into one text.
 */
package com.quavator.chuanmeinews.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.quavator.chuanmeinews.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

    /**
     * 微信网页分享：type 1 好友，2 朋友圈
     */
    public static void share(Activity activity, int type, String title, String des, String imgUrl, String url, String imgPath, Bitmap thumb, String format) {
        // If WX_APPID is absent, getMetaValue returns null and that null becomes the app id.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ValueUtil.getMetaValue(activity, "WX_APPID"));
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = des;
        if (thumb != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // format must be a CompressFormat name such as "PNG", "JPEG" or "WEBP"; valueOf throws
            // IllegalArgumentException for any other string and NullPointerException for null.
            // Quality 100 is the top setting, and PNG ignores it.
            thumb.compress(Bitmap.CompressFormat.valueOf(format), 100, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction string tags the request so a response can be matched to it.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only type 1 picks the chat scene; 2 and any other value go to the timeline.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // sendReq reports whether the request was handed over, not whether the user completed the
        // share.
        Log.i("tagg", "wx share sent=" + api.sendReq(req));
    }

    public static void qqShare(Activity activity, String title, String desc, String url, String imgUrl) {
        textShare(activity, "com.tencent.mobileqq", title, desc, url);
    }

    public static void qzoneShare(Activity activity, String title, String desc, String url, String imgUrl) {
        textShare(activity, "com.qzone", title, desc, url);
    }

    public static void weiboShare(Activity activity, String title, String desc, String url, String imgUrl) {
        textShare(activity, "com.sina.weibo", title, desc, url);
    }

    // 系统文本分享，交给指定的应用；没装时提示
    private static void textShare(Activity activity, String pkg, String title, String desc, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(pkg);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // Example: desc "Campus news" and url "u" give "Campus news u"; a null desc becomes "null
        // u".
        intent.putExtra(Intent.EXTRA_TEXT, desc + " " + url);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
