/*
 * A single playback bar, added to the bottom of an activity's content, that shows a title and a
 * play/pause button over a MediaPlayer it owns. getInstance builds it only on the first call, in
 * that call's activity; later calls return the same bar whatever activity they pass. mediaRePlay
 * swaps in a new player for each track, and playback starts once it is prepared.
 */
package com.quavator.chuanmeinews.view;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavator.chuanmeinews.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 悬浮播放条：盖在页面底部（标题、播放/暂停），播放自媒体音频
 */
public class FloatView extends LinearLayout {

    /**
     * Shared by every getInstance caller; it is set once and never cleared here.
     */
    private static FloatView instance;
    /**
     * Replaced on each mediaRePlay; the button listener reads this field at click time, so it
     * always drives the current player.
     */
    private MediaPlayer player = new MediaPlayer();
    private TextView title;
    private Button button;

    private FloatView(Activity activity) {
        super(activity);
        inflate(activity, R.layout.float_view, this);
        setBackgroundResource(R.color.float_bg);
        title = findViewById(R.id.float_title);
        button = findViewById(R.id.float_button);
        button.setOnClickListener(v -> {
            if (player.isPlaying()) {
                mediaPause();
            } else {
                mediaPlay();
            }
        });
        // addContentView places the bar over the layout already set, anchored to the bottom by the
        // FrameLayout gravity.
        activity.addContentView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public static FloatView getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatView(activity);
        }
        return instance;
    }

    /**
     * 播放新音频：json 的 url，显示 title
     */
    public void mediaRePlay(String json) throws JSONException, IOException {
        // Parsing comes first, so bad JSON throws before the current track is touched. A JSON
        // without "url" throws only after the old player is released, which leaves a new player
        // with no source.
        JSONObject jo = new JSONObject(json);
        player.release();
        player = new MediaPlayer();
        // prepareAsync returns at once; the prepared callback starts playback and switches the
        // button to pause.
        player.setOnPreparedListener(mp -> mediaPlay());
        player.setDataSource(jo.getString("url"));
        player.prepareAsync();
        // optString gives "" when title is absent.
        title.setText(jo.optString("title"));
    }

    public void mediaPause() {
        player.pause();
        button.setText(R.string.play);
    }

    public void mediaPlay() {
        player.start();
        button.setText(R.string.pause);
    }
}
