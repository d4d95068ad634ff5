package com.quavator.chuanmeinews.view;

import android.app.Activity;

// SKELETON: to be written
public class FloatView {
    public static FloatView getInstance(Activity activity) { return new FloatView(); }
    public void mediaRePlay(String json) {}
    public void mediaPause() {}
    public void mediaPlay() {}
}
