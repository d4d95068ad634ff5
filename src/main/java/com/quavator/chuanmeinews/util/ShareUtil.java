package com.quavator.chuanmeinews.util;

import android.app.Activity;
import android.graphics.Bitmap;

// SKELETON: to be written
public class ShareUtil {
    public static void share(Activity activity, int type, String title, String des, String imgUrl, String url, String imgPath, Bitmap thumb, String format) {}
    public static void qqShare(Activity activity, String title, String desc, String url, String imgUrl) {}
    public static void qzoneShare(Activity activity, String title, String desc, String url, String imgUrl) {}
    public static void weiboShare(Activity activity, String title, String desc, String url, String imgUrl) {}
}
