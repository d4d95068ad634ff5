/*
 * Shows the last known position as text, plus the place named in the jsonData extra when one is
 * given. lastKnownLocation and position are shared: the launcher uses the first to send
 * coordinates to its page, and MarkActivity uses the second to show the same position line.
 */
package com.quavator.chuanmeinews.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.quavator.chuanmeinews.R;

/**
 * 定位页：地图是渲染器，这里用文字代替，显示最近一次的位置和传入的地点（jsonData）
 */
public class LocationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        String text = position(this);
        String jsonData = getIntent().getStringExtra("jsonData");
        if (jsonData != null) {
            // jsonData is shown as received, without parsing.
            text += "\n" + getString(R.string.location_place, jsonData);
        }
        ((TextView) findViewById(R.id.map_text)).setText(text);
    }

    /**
     * 最近一次的位置：GPS，没有则取网络定位
     */
    public static Location lastKnownLocation(Context context) {
        // Only cached fixes are read, so the result can be null even when location is on; without
        // location permission getLastKnownLocation throws SecurityException.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    static String position(Activity activity) {
        Location location = lastKnownLocation(activity);
        // With no fix, the location_unknown string takes the place of coordinates.
        if (location == null) {
            return activity.getString(R.string.location_unknown);
        }
        // Example: a fix at 30.5, 114.3 fills location_position with "30.5" and "114.3", at full
        // double precision, via String.valueOf.
        return activity.getString(R.string.location_position,
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }
}
