package com.quavator.chuanmeinews.activity;

import android.app.Activity;

// SKELETON: to be written
public class EditActivity extends Activity {
}
