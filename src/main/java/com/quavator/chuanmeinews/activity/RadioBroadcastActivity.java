/*
 * Streams fm_url with one MediaPlayer that starts itself once asynchronous preparation finishes.
 * The button toggles pause and resume, and its label names the action the next press will take.
 * The player is released when the activity is destroyed.
 */
package com.quavator.chuanmeinews.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;

import com.quavator.chuanmeinews.R;

import java.io.IOException;

/**
 * 校园广播：播放 fm_url 的直播流，按钮暂停/继续
 */
public class RadioBroadcastActivity extends Activity {

    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);
        Button button = findViewById(R.id.play_button);
        player = new MediaPlayer();
        // prepareAsync returns at once, so playback begins here, in the prepared callback, not in
        // onCreate.
        player.setOnPreparedListener(mp -> mp.start());
        try {
            player.setDataSource(getString(R.string.fm_url));
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        button.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
                button.setText(R.string.play);
            } else {
                player.start();
                button.setText(R.string.pause);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native player; this object must not be used after this call.
        player.release();
    }
}
