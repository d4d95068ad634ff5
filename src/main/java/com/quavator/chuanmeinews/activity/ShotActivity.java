/*
 * Opens the PictureSelector camera at once and relays its result to whoever started this activity.
 * On success it returns the captured paths as a JSON array under "data", plus the caller's
 * pagePath, with RESULT_OK. On cancel no result is set, so the caller sees RESULT_CANCELED.
 */
package com.quavator.chuanmeinews.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.quavator.chuanmeinews.util.UriImageEngine;

/**
 * 拍照/摄像：结果（data、pagePath）交回启动页（请求 102）
 */
public class ShotActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // forResult 要求设置 imageEngine
        PictureSelector.create(this)
                .openCamera(getIntent().getIntExtra("type", 0))
                .imageEngine(new UriImageEngine())
                .recordVideoSecond(getIntent().getIntExtra("recordVideoTime", 0))
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // Reuses the gallery helper, so camera and gallery results share the same JSON array
            // format.
            intent.putExtra("data", PictureSelectActivity.paths(data));
            intent.putExtra("pagePath", getIntent().getStringExtra("pagePath"));
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
