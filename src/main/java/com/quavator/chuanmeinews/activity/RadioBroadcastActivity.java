package com.quavator.chuanmeinews.activity;

import android.app.Activity;

// SKELETON: to be written
public class RadioBroadcastActivity extends Activity {
}
