/*
 * Robolectric tests for the media-picking bridge. Helper.jump2, given positional arguments or a
 * JSON string, must first request camera and then microphone permission, then open ShotActivity
 * for shooting or PictureSelectActivity for the gallery. Those screens configure the
 * PictureSelector library and pass the chosen paths back to the page. Each test walks the chain by
 * hand: it takes the intent the page started, builds that screen from it, takes the intent that
 * screen started, and feeds a result back with receiveResult. PictureSelectionConfig is a static
 * singleton, so setUp destroys it before each test.
 */
package com.quavator.chuanmeinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.luck.picture.lib.PicturePlayAudioActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.quavator.chuanmeinews.activity.MyPandoraEntryActivity;
import com.quavator.chuanmeinews.activity.PictureSelectActivity;
import com.quavator.chuanmeinews.activity.ShotActivity;
import com.quavator.chuanmeinews.bean.Native2JsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {
    /**
     * %d fills selectType and %s appends extra members such as pagePath. String.format(JSON, 0,
     * "") therefore asks for 3 items of type 1, with recordVideoTime and localVideoTime both 10.
     */
    private static final String JSON = "{\"number\":3,\"type\":1,\"selectType\":%d,\"recordVideoTime\":10,\"localVideoTime\":10%s}";
    private MyPandoraEntryActivity activity;
    private ShadowActivity shadow;
    private final Helper helper = new Helper();

    @Before
    public void setUp() {
        // Destroying the singleton stops one test's maxSelectNum, chooseMode or selectionMode from
        // carrying over into the next.
        PictureSelectionConfig.destroy();
        activity = Robolectric.buildActivity(MyPandoraEntryActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    // builds the started activity, PictureSelector's 800 ms double-click guard reset
    private <T extends Activity> T build(Class<T> c, Intent intent) {
        assertEquals(c.getName(), intent.getComponent().getClassName());
        // Without zeroing, a screen built soon after an earlier one would fall inside the guard
        // window and its launch would be ignored.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * Wraps the paths, in order, as one LocalMedia each in the library's own result intent, so the
     * screens get the same shape a real pick returns.
     */
    private static Intent result(String... paths) {
        LocalMedia[] media = new LocalMedia[paths.length];
        for (int i = 0; i < paths.length; i++) {
            media[i] = new LocalMedia();
            media[i].setPath(paths[i]);
        }
        return PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media)));
    }

    private String sent() {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastEvaluatedJavascript();
    }

    private static String js(String action, String data, String pagePath) {
        // The expected message comes from Native2JsBean through Gson, so it follows that bean's
        // field order and escaping rather than hand-typed JSON.
        return "Native2Js(" + new Gson().toJson(new Native2JsBean(action, data, pagePath)) + ")";
    }

    @Test
    public void shotAsksPermissionsThenResultReachesPage() {
        // Positional order is number, type, selectType, recordVideoTime, then a fifth value;
        // selectType 0 means shooting.
        helper.jump2(activity, 2, 1, 0, 15, 10);
        // Permissions are asked one at a time: CAMERA first under request code 1, and RECORD_AUDIO
        // only after CAMERA is granted.
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        helper.jump2(activity, String.format(JSON, 0, ""));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadow.clearNextStartedActivities(); // the permission requests

        // With both permissions granted, shooting starts ShotActivity for result with request code
        // 102, carrying the call's values as extras.
        helper.jump2(activity, 2, 1, 0, 15, 10);
        ShadowActivity.IntentForResult shot = shadow.getNextStartedActivityForResult();
        assertEquals(102, shot.requestCode);
        assertEquals(15, shot.intent.getIntExtra("recordVideoTime", 0));
        assertEquals(2, shot.intent.getIntExtra("number", 0));
        // The JSON form passes number, type and the optional pagePath through as extras as well.
        helper.jump2(activity, String.format(JSON, 0, ",\"pagePath\":\"p\""));
        shot = shadow.getNextStartedActivityForResult();
        assertEquals(3, shot.intent.getIntExtra("number", 0));
        assertEquals(1, shot.intent.getIntExtra("type", 0));
        assertEquals("p", shot.intent.getStringExtra("pagePath"));

        // ShotActivity at once opens the library's camera screen, having set recordVideoSecond to
        // 10 and chooseMode to images for type 1.
        ShotActivity shotActivity = build(ShotActivity.class, shot.intent);
        ShadowActivity.IntentForResult camera = shadowOf(shotActivity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(10, PictureSelectionConfig.getInstance().recordVideoSecond);
        assertEquals(PictureMimeType.ofImage(), PictureSelectionConfig.getInstance().chooseMode);
        // A camera result makes ShotActivity finish. Robolectric does not route results between
        // separately built activities, so its result code and intent are handed to the page by
        // hand. The page then sends the paths as a JSON array string under shot, with pagePath p.
        shadowOf(shotActivity).receiveResult(camera.intent, Activity.RESULT_OK, result("/a.jpg"));
        assertTrue(shotActivity.isFinishing());
        shadow.receiveResult(shot.intent, shadowOf(shotActivity).getResultCode(), shadowOf(shotActivity).getResultIntent());
        assertEquals(js("shot", "[\"/a.jpg\"]", "p"), sent());
    }

    @Test
    public void galleryOpensForNumberAndTypeAndResultReachesPage() {
        // selectType 2: one item, single selection; cancelled: nothing sent
        helper.jump2(activity, 3, PictureMimeType.ofVideo(), 2, 10, 10);
        // The page starts PictureSelectActivity with a plain start rather than for result; the
        // picker then opens the library gallery for result.
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("selectType", 0));
        PictureSelectActivity select = build(PictureSelectActivity.class, intent);
        ShadowActivity.IntentForResult gallery = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // For selectType 2 the limit is 1 with single selection even though number was 3, and type
        // ofVideo becomes the chooseMode.
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        assertEquals(1, config.maxSelectNum);
        assertEquals(PictureMimeType.ofVideo(), config.chooseMode);
        assertEquals(PictureConfig.SINGLE, config.selectionMode);
        // A cancel finishes the picker and sends nothing, so no script has been evaluated in this
        // test.
        shadowOf(select).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        assertTrue(select.isFinishing());
        assertNull(sent());

        // selectType 1 (JSON form): that many items; the choice reaches the page
        helper.jump2(activity, String.format(JSON, 1, ",\"pagePath\":\"p\""));
        select = build(PictureSelectActivity.class, shadow.getNextStartedActivity());
        gallery = shadowOf(select).getNextStartedActivityForResult();
        config = PictureSelectionConfig.getInstance();
        // For selectType 1 the number 3 becomes maxSelectNum with multiple selection.
        assertEquals(3, config.maxSelectNum);
        assertEquals(PictureMimeType.ofImage(), config.chooseMode);
        assertEquals(PictureConfig.MULTIPLE, config.selectionMode);
        // Both paths reach the page in order as a JSON array under select, even a video path under
        // an image chooseMode.
        shadowOf(select).receiveResult(gallery.intent, Activity.RESULT_OK, result("/a.jpg", "/b.mp4"));
        assertTrue(select.isFinishing());
        assertEquals(js("select", "[\"/a.jpg\",\"/b.mp4\"]", "p"), sent());
    }

    @Test
    public void jsonKeys() {
        // selectType 1 in JSON form routes to the picker with number copied. Removing the type key
        // makes jump2 start nothing at all.
        helper.jump2(activity, String.format(JSON, 1, ""));
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(PictureSelectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("number", 0));
        helper.jump2(activity, String.format(JSON, 1, "").replace("\"type\":1,", ""));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void playAudio() {
        // playAudio also passes the library's click guard, so the timestamp is zeroed first; the
        // path travels as the audioPath extra.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        helper.playAudio(activity, "/sdcard/a.mp3");
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(PicturePlayAudioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/sdcard/a.mp3", intent.getStringExtra("audioPath"));
    }
}
