/*
 * Shows the "data" text extra in an editor and, on Done, passes the edited text to the launcher
 * page as an "edit" message, then closes.
 */
package com.quavator.chuanmeinews.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.quavator.chuanmeinews.R;
import com.quavator.chuanmeinews.bean.Native2JsBean;

/**
 * 编辑 data，完成后把文字交给网页（edit）
 */
public class EditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        EditText editText = findViewById(R.id.edit_text);
        editText.setText(getIntent().getStringExtra("data"));
        findViewById(R.id.done).setOnClickListener(v -> {
            // Reaches the page through the launcher's static instance, so that activity must have
            // been created before this button is pressed.
            MyPandoraEntryActivity.context.sendToJs(new Native2JsBean("edit", editText.getText().toString(), null));
            finish();
        });
    }
}
