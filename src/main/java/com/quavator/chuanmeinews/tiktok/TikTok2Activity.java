/*
 * Plays the items of the "data" array in the videoData JSON one after another, starting at the
 * "index" extra, and each completion advances to the next item until the array ends. Each item
 * supplies a caption in "content" and a string field that holds a JSON array of video URLs.
 */
package com.quavator.chuanmeinews.tiktok;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.quavator.chuanmeinews.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短视频：播放 videoData 的 data 数组里第 index 条，放完接着播下一条
 */
public class TikTok2Activity extends Activity {

    private JSONArray data;
    /**
     * The position of the item now playing; the completion listener reads it to choose the next
     * item.
     */
    private int index;
    private VideoView videoView;
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktok);
        videoView = findViewById(R.id.video_view);
        content = findViewById(R.id.content);
        videoView.setOnCompletionListener(mp -> play(index + 1));
        try {
            data = new JSONObject(getIntent().getStringExtra("videoData")).getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
            // If videoData cannot be parsed, the error is logged and nothing plays.
            return;
        }
        play(getIntent().getIntExtra("index", 0));
    }

    private void play(int i) {
        // Example: with 3 items, finishing index 2 calls play(3), which returns and leaves the
        // last video stopped.
        if (i >= data.length()) {
            return;
        }
        // If the item is malformed, the error is logged and playback stops there, because no
        // completion event follows.
        index = i;
        try {
            JSONObject item = data.getJSONObject(i);
            content.setText(item.optString("content"));
            // blog_info_videos 是字符串里的 JSON 数组，第一个是视频地址
            videoView.setVideoPath(new JSONArray(item.getString("blog_info_videos")).getString(0));
            videoView.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
