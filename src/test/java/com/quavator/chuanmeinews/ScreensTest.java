/*
 * Robolectric tests for the native screens Helper opens from the page: location prompts and map
 * screens, video and feed playback, the FM and news audio players, the text editor and the robot
 * web page. Most tests call a Helper method on the page activity, take the intent it started
 * through started or next, build that screen from it and read its views. Messages meant for the
 * page are checked as the last script its web view evaluated. setUp configures ShadowMediaPlayer
 * to report every data source as 1000 ms long and ready at once, and to keep the latest player
 * created, so the audio tests can read its data source and state.
 */
package com.quavator.chuanmeinews;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.quavator.chuanmeinews.activity.EditActivity;
import com.quavator.chuanmeinews.activity.MyPandoraEntryActivity;
import com.quavator.chuanmeinews.activity.RadioBroadcastActivity;
import com.quavator.chuanmeinews.activity.VideoPlayActivity;
import com.quavator.chuanmeinews.location.LocationActivity;
import com.quavator.chuanmeinews.location.Mark1Activity;
import com.quavator.chuanmeinews.location.MarkActivity;
import com.quavator.chuanmeinews.robot.RobotActivity;
import com.quavator.chuanmeinews.tiktok.TikTok2Activity;
import com.quavator.chuanmeinews.view.FloatView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private MyPandoraEntryActivity page;
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(MyPandoraEntryActivity.class).setup().get();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
    }

    /**
     * Fails unless the page's next started activity is cls, then fully sets up that screen from
     * the same intent so it reads the extras it was given.
     */
    private <T extends Activity> ActivityController<T> started(Class<T> cls) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private <T extends Activity> T next(Class<T> cls) {
        return started(cls).get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String mapText(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.map_text);
    }

    private static String videoPath(Activity screen) {
        return shadowOf((VideoView) screen.findViewById(R.id.video_view)).getVideoPath();
    }

    private String lastJs() {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastEvaluatedJavascript();
    }

    /**
     * Gives one provider a last known location of 30.5, 114.25; the expected texts below are built
     * from these two numbers.
     */
    private void setLocation(String provider) {
        Location location = new Location(provider);
        location.setLatitude(30.5);
        location.setLongitude(114.25);
        shadowOf((LocationManager) page.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, location);
    }

    @Test
    public void getLocationState() {
        // The first call, without permission, requests it with code 1 and shows no dialog. A
        // second identical call shows an alert dialog instead.
        Helper helper = new Helper();
        helper.getLocationState(page);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, shadowOf(page).getLastRequestedPermission().requestCode);
        helper.getLocationState(page);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Once a rationale should be shown, the test expects the last request still to carry code
        // 1.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        helper.getLocationState(page);
        assertEquals(1, shadowOf(page).getLastRequestedPermission().requestCode);

        // With permission granted and a GPS fix, the coordinates reach the page as a JSON string
        // under location, but only after the main looper runs.
        shadowOf(page.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        setLocation(LocationManager.GPS_PROVIDER);
        helper.getLocationState(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Native2Js({\"action\":\"location\",\"data\":\"{\\\"latitude\\\":30.5,\\\"longitude\\\":114.25}\"})", lastJs());
    }

    @Test
    public void locationScreens() {
        // 只有网络定位：GPS 没有时取网络
        setLocation(LocationManager.NETWORK_PROVIDER);
        // The expected lines come from string resources, so the test does not depend on their
        // wording.
        String position = page.getString(R.string.location_position, "30.5", "114.25");
        Helper helper = new Helper();
        // With JSON, the screen shows the position line, a newline, then the place line built from
        // the raw JSON. Without an argument, only the position line appears.
        helper.locationActivity(page, "{\"name\":\"图书馆\"}");
        assertEquals(position + "\n" + page.getString(R.string.location_place, "{\"name\":\"图书馆\"}"), mapText(next(LocationActivity.class)));
        helper.locationActivity(page);
        assertEquals(position, mapText(next(LocationActivity.class)));
        // jfLocation opens Mark1Activity showing only the place line, without coordinates.
        helper.jfLocation(page, "{\"name\":\"食堂\"}");
        assertEquals(page.getString(R.string.location_place, "{\"name\":\"食堂\"}"), mapText(next(Mark1Activity.class)));
        // Types 1 and 2 each open MarkActivity with the mark_type line above the position; type 3
        // opens nothing.
        for (int type = 1; type <= 2; type++) {
            helper.switchPlace(page, "" + type);
            assertEquals(page.getString(R.string.mark_type, type) + "\n" + position, mapText(next(MarkActivity.class)));
        }
        helper.switchPlace(page, "3");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void playVideo() {
        // playVideo plays the URL with the cover hidden. playVideo1 with a cover URI shows the
        // cover until the video view reports it is prepared.
        String url = "https://campus.example/v.mp4";
        Helper helper = new Helper();
        helper.playVideo(page, url);
        Activity screen = next(VideoPlayActivity.class);
        assertEquals(url, videoPath(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.cover).getVisibility());

        helper.playVideo1(page, url, "android.resource://com.quavator.chuanmeinews/drawable/app_icon");
        screen = next(VideoPlayActivity.class);
        assertEquals(url, videoPath(screen));
        ImageView cover = screen.findViewById(R.id.cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertNotNull(cover.getDrawable());
        // Firing the prepared listener by hand is the only trigger the test gives, and it must
        // hide the cover.
        shadowOf((VideoView) screen.findViewById(R.id.video_view)).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, cover.getVisibility());

        // The JSON form of playVideo1 takes url; with no url, nothing starts.
        helper.playVideo1(page, "{\"url\":\"" + url + "\"}");
        assertEquals(url, videoPath(next(VideoPlayActivity.class)));
        helper.playVideo1(page, "{}");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * One feed item: content holds the name, and blog_info_videos holds a JSON array of the video
     * URL then the cover URL, stored as a string.
     */
    private static String video(String name) throws Exception {
        return new JSONObject().put("content", name)
                .put("blog_info_videos", new JSONArray().put("https://campus.example/" + name + ".mp4").put("https://campus.example/" + name + ".jpg").toString())
                .toString();
    }

    @Test
    public void startPagePlay() throws Exception {
        Helper helper = new Helper();
        // The first call with item a starts nothing. The second, with the same numbers, opens
        // TikTok2Activity on a, and when a completes, playback moves on to b and its content text.
        helper.startPagePlay(page, video("a"), 0, 1, 2, "{}", 0, "");
        assertNull(shadowOf(page).getNextStartedActivity());
        helper.startPagePlay(page, video("b"), 0, 1, 2, "{}", 0, "");
        Activity screen = next(TikTok2Activity.class);
        assertEquals("https://campus.example/a.mp4", videoPath(screen));
        assertEquals("a", text(screen.getWindow().getDecorView(), R.id.content));
        shadowOf((VideoView) screen.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        assertEquals("https://campus.example/b.mp4", videoPath(screen));
        assertEquals("b", text(screen.getWindow().getDecorView(), R.id.content));

        // With the second and third numbers changed to 2 and 1, a new screen opens and plays c
        // first.
        helper.startPagePlay(page, video("c"), 0, 2, 1, "{}", 0, "");
        assertEquals("https://campus.example/c.mp4", videoPath(next(TikTok2Activity.class)));
    }

    @Test
    public void toFM() {
        // After the looper idles, fm_url is playing. Each click on the play button toggles pause
        // and start, and its label names the next action. Destroying the screen leaves the player
        // in END.
        new Helper().toFM(page);
        ActivityController<RadioBroadcastActivity> radio = started(RadioBroadcastActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(page.getString(R.string.fm_url)), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        Button button = radio.get().findViewById(R.id.play_button);
        button.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertEquals(page.getString(R.string.play), button.getText().toString());
        button.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(page.getString(R.string.pause), button.getText().toString());
        radio.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void playNews() {
        Helper helper = new Helper();
        // State 1 plays the given URL and shows the title in the float view's float_title; state 2
        // pauses and state 3 resumes the same player.
        helper.playNews(page, "{\"state\":1,\"url\":\"https://campus.example/news.mp3\",\"title\":\"早间新闻\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource("https://campus.example/news.mp3"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals("早间新闻", text(FloatView.getInstance(page), R.id.float_title));
        helper.playNews(page, "{\"state\":2}");
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        helper.playNews(page, "{\"state\":3}");
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void startEditor() {
        // The editor opens with the given text. Pressing done sends the current text to the page
        // under edit and finishes the editor.
        new Helper().startEditor(page, "草稿");
        Activity editor = next(EditActivity.class);
        EditText editText = editor.findViewById(R.id.edit_text);
        assertEquals("草稿", editText.getText().toString());
        editText.setText("定稿");
        editor.findViewById(R.id.done).performClick();
        assertEquals("Native2Js({\"action\":\"edit\",\"data\":\"定稿\"})", lastJs());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void jump() {
        // jump opens RobotActivity, whose web view loads robot_url.
        new Helper().jump(page);
        WebView webView = next(RobotActivity.class).findViewById(R.id.web_view);
        assertEquals(page.getString(R.string.robot_url), shadowOf(webView).getLastLoadedUrl());
    }
}
