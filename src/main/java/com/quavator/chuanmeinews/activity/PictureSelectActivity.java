/*
 * Has no layout of its own: it opens the PictureSelector gallery at once. When the user confirms,
 * it sends the chosen paths as a JSON array to the launcher page in a "select" message, with the
 * caller's pagePath. It then closes, whatever the result. ShotActivity reuses paths for camera
 * results.
 */
package com.quavator.chuanmeinews.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavator.chuanmeinews.bean.Native2JsBean;
import com.quavator.chuanmeinews.util.UriImageEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择：结果（路径的 JSON 数组）交给网页
 */
public class PictureSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "number" caps the selection and defaults to 1; the value 1 also switches the picker to
        // single mode.
        int number = getIntent().getIntExtra("number", 1);
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(getIntent().getIntExtra("type", 0))
                .imageEngine(new UriImageEngine())
                .maxSelectNum(number);
        if (number == 1) {
            model.selectionMode(PictureConfig.SINGLE);
        }
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            MyPandoraEntryActivity.context.sendToJs(new Native2JsBean("select", paths(data), getIntent().getStringExtra("pagePath")));
        }
        // Finishing on every outcome, cancel included, keeps this view-less activity off the back
        // stack.
        finish();
    }

    // PictureSelector 结果中的路径，JSON 数组
    static String paths(Intent data) {
        // Example: two picked images with paths /a.jpg and /b.jpg give the string
        // ["/a.jpg","/b.jpg"].
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            paths.add(media.getPath());
        }
        return new Gson().toJson(paths);
    }
}
