/*
 * Shows the "data" extra as a place line, formatted with location_place in the shared location
 * layout.
 */
package com.quavator.chuanmeinews.location;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quavator.chuanmeinews.R;

/**
 * 显示 data 里的地点
 */
public class Mark1Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the location layout, so that layout must keep the map_text view this code looks
        // up.
        setContentView(R.layout.activity_location);
        ((TextView) findViewById(R.id.map_text)).setText(
                getString(R.string.location_place, getIntent().getStringExtra("data")));
    }
}
