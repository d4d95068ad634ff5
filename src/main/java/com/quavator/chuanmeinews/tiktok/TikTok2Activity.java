package com.quavator.chuanmeinews.tiktok;

import android.app.Activity;

// SKELETON: to be written
public class TikTok2Activity extends Activity {
}
