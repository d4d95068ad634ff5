/*
 * Shows the "type" extra (0 when absent) above the position line built by
 * LocationActivity.position, in the shared location layout.
 */
package com.quavator.chuanmeinews.location;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quavator.chuanmeinews.R;

/**
 * 显示 type（1 或 2）和最近一次的位置
 */
public class MarkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ((TextView) findViewById(R.id.map_text)).setText(
                getString(R.string.mark_type, getIntent().getIntExtra("type", 0)) + "\n" + LocationActivity.position(this));
    }
}
