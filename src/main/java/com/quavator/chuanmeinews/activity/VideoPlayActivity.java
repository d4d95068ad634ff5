/*
 * Plays the videoUrl extra in a VideoView with standard playback controls. When coverImgPath is
 * given, that image covers the view until the video is prepared.
 */
package com.quavator.chuanmeinews.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.quavator.chuanmeinews.R;

/**
 * 播放 videoUrl；给了 coverImgPath 时先显示封面，开始播放后隐藏
 */
public class VideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        VideoView videoView = findViewById(R.id.video_view);
        ImageView cover = findViewById(R.id.cover);
        String coverImgPath = getIntent().getStringExtra("coverImgPath");
        // Null and empty paths both skip the cover, leaving it at the layout's default visibility.
        if (!TextUtils.isEmpty(coverImgPath)) {
            cover.setImageURI(Uri.parse(coverImgPath));
            cover.setVisibility(View.VISIBLE);
        }
        // Prepared fires once the video is ready to play, so the cover disappears just before
        // playback can show frames.
        videoView.setOnPreparedListener(mp -> cover.setVisibility(View.GONE));
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videoUrl"));
        // start may be called before preparation; VideoView starts playback once the source is
        // ready.
        videoView.start();
    }
}
