/*
 * Gives the absolute paths of the app's internal files and cache directories and its external
 * "apps" directory. Each is resolved through MyApp's static instance, so MyApp.onCreate must have
 * run first.
 */
package com.quavator.chuanmeinews.util;

import java.io.File;

import com.quavator.chuanmeinews.MyApp;

public class LocalPathUtil {

    public static String getFilesPath() {
        return MyApp.getApplication().getFilesDir().getAbsolutePath();
    }

    public static String getCachePath() {
        return MyApp.getApplication().getCacheDir().getAbsolutePath();
    }

    /**
     * 外部存储不可用时为 null
     */
    public static String getAppsPath() {
        File apps = MyApp.getApplication().getExternalFilesDir("apps");
        return apps == null ? null : apps.getAbsolutePath();
    }
}
