package com.quavator.chuanmeinews.location;

import android.app.Activity;

// SKELETON: to be written
public class Mark1Activity extends Activity {
}
