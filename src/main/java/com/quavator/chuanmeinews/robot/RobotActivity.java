package com.quavator.chuanmeinews.robot;

import android.app.Activity;

// SKELETON: to be written
public class RobotActivity extends Activity {
}
