/*
 * Implements the picker's ImageEngine by parsing each path or URL into a Uri and setting it on the
 * ImageView directly, on the calling thread, with no cache or resizing. ImageView.setImageURI
 * reads only local sources: content, file and resource URIs or bare file paths.
 */
package com.quavator.chuanmeinews.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载：直接 setImageURI
 */
public class UriImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Example: "/sdcard/a.jpg" parses to a Uri with no scheme, which ImageView opens as a file
        // path.
        imageView.setImageURI(Uri.parse(url));
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        imageView.setImageURI(Uri.parse(url));
    }

    @Override
    public void loadFolderImage(Context context, String path, ImageView imageView) {
        imageView.setImageURI(Uri.parse(path));
    }

    @Override
    public void loadGridImage(Context context, String path, ImageView imageView) {
        imageView.setImageURI(Uri.parse(path));
    }
}
