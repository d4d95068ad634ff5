/*
 * Keeps the process-wide Application instance and starts the storage and push SDKs. It does so at
 * launch only when the saved consent flag is already set; otherwise something must call init
 * later.
 */
package com.quavator.chuanmeinews;

import android.app.Application;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.tencent.mmkv.MMKV;
import com.quavator.chuanmeinews.service.MyIntentService;
import com.quavator.chuanmeinews.service.MyPushService;

public class MyApp extends Application {

    /**
     * Null until onCreate runs, so callers such as LocalPathUtil depend on onCreate having run
     * first.
     */
    private static MyApp application;

    public static MyApp getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // The SDKs start only after the user agreed to the privacy terms (the first Helper records it).
        if (getSharedPreferences("info", Context.MODE_PRIVATE).getBoolean("isAgree", false)) {
            init();
        }
    }

    /**
     * MMKV must be initialized before any MMKV.defaultMMKV call, such as the ones in
     * MyPandoraEntryActivity. Because this method is public, it can also run after launch, once
     * consent is given.
     */
    public void init() {
        MMKV.initialize(this);
        PushManager.getInstance().initialize(this, MyPushService.class);
        PushManager.getInstance().registerPushIntentService(this, MyIntentService.class);
    }
}
