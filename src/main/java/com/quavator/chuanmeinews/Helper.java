/*
 * Routes requests, many carrying a JSON string, to native Android features. Most methods take the
 * calling Activity, return quietly when it is null, and then start a screen with intent extras,
 * call the push, WeChat, share or scanner libraries, or pass the message on to the static
 * MyPandoraEntryActivity.context. Most JSON parse failures are caught and printed rather than
 * thrown. Three pieces of state span calls: the "info" preferences file (the isAgree and
 * locationAsked flags), the jsonArray buffer that startPagePlay fills until a page is full, and
 * the floatView that playNews creates once and then reuses.
 */
package com.quavator.chuanmeinews;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.luck.picture.lib.PictureSelector;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.wisedu.idsauthsdk.IdsLogOutUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.quavator.chuanmeinews.activity.EditActivity;
import com.quavator.chuanmeinews.activity.MyPandoraEntryActivity;
import com.quavator.chuanmeinews.activity.PictureSelectActivity;
import com.quavator.chuanmeinews.activity.RadioBroadcastActivity;
import com.quavator.chuanmeinews.activity.ShotActivity;
import com.quavator.chuanmeinews.activity.VideoPlayActivity;
import com.quavator.chuanmeinews.activity.WebviewActivity;
import com.quavator.chuanmeinews.bean.UserTag;
import com.quavator.chuanmeinews.bean.WebParamBean;
import com.quavator.chuanmeinews.location.LocationActivity;
import com.quavator.chuanmeinews.location.Mark1Activity;
import com.quavator.chuanmeinews.location.MarkActivity;
import com.quavator.chuanmeinews.robot.RobotActivity;
import com.quavator.chuanmeinews.tiktok.TikTok2Activity;
import com.quavator.chuanmeinews.util.FileUtils;
import com.quavator.chuanmeinews.util.LocalPathUtil;
import com.quavator.chuanmeinews.util.ShareUtil;
import com.quavator.chuanmeinews.util.ValueUtil;
import com.quavator.chuanmeinews.view.BottomCirTraDialog;
import com.quavator.chuanmeinews.view.FloatView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each Helper keeps its own jsonArray buffer, so page collection only works if the same instance
 * receives every startPagePlay call for that page.
 */
public class Helper {

    private Activity context;
    /**
     * Created in the constructor. The params overload of openVolunteer rebuilds it if it is null.
     */
    private Gson gson = null;
    private FloatView floatView;
    /**
     * Null between pages. startPagePlay creates it on demand and drops it after launching the
     * player.
     */
    private JSONArray jsonArray = null;
    /**
     * Points at the private "info" preferences file, which holds the isAgree and locationAsked
     * flags.
     */
    private SharedPreferences sharedPreferences;
    public Helper() {
        gson = new Gson();
        // The field has no initializer, so it is null at this point in every construction and this
        // block runs for each new Helper.
        if (sharedPreferences == null) {
            sharedPreferences = MyApp.getApplication().getSharedPreferences("info", Context.MODE_PRIVATE);
            boolean isAgree = sharedPreferences.getBoolean("isAgree", false);
            Log.i("tagg","isAgree=="+isAgree);
            // Only the first Helper ever built on the device finds isAgree false. It writes true
            // synchronously with commit() and then runs MyApp init, so later Helpers and later
            // launches skip the init call.
            if (isAgree == false) {
                sharedPreferences.edit().putBoolean("isAgree", true).commit();
                MyApp.getApplication().init();
            }
        }
    }

    /**
     * Reads only the "action" key to choose a branch, but every branch receives the whole message.
     * If the JSON is malformed, action stays "" and the message goes to doJSAction. While the
     * entry activity is null, all three branches drop the message silently.
     */
    public void JS2Native(Activity activty, String msg) {
        String action = "";
        try {
            action = new JSONObject(msg).optString("action");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("tagg","JS2Native="+msg);
        if("loginOut".equals(action)){
            if (MyPandoraEntryActivity.context!=null){
                // Takes the same path as threeLogout: the full JSON is handed over for the logout.
                MyPandoraEntryActivity.context.threeLoginOut(msg);
            }
        }else if("scan".equals(action)){
            if (MyPandoraEntryActivity.context!=null){
                // For the scan action only the fixed argument "1" is passed, and the rest of msg
                // is ignored.
                MyPandoraEntryActivity.context.doAction("1");
            }
        }else {
            if (MyPandoraEntryActivity.context!=null){
                MyPandoraEntryActivity.context.doJSAction(msg);
            }
        }
    }

    /**
     * Only stores the activity in the context field.
     */
    public void VersionUpdate(Activity activty) {
        if (activty == null) {
            return;
        }
        this.context = activty;
    }

    public void appBack(Activity activity) {
        if(activity == null){
            return;
        }
        // With false, Android moves the task to the back only when this activity is the root of
        // its task. Otherwise the call has no effect.
        activity.moveTaskToBack(false);
    }

    /**
     * 包名判断是否安装了应用
     *
     */
    public boolean checkApkExist(Context context, String packageName) {
        // Returns false for a null context, a null or empty name, or an uninstalled package.
        // getApplicationInfo throws NameNotFoundException in the last case, and that exception is
        // turned into false here.
        if(context == null){
            return false;
        }
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Deletes the same three locations that getCache measures, so getCache reports what this call
     * removes. The apps path is skipped when LocalPathUtil returns null for it.
     */
    public void clearCache() {
        FileUtils.deleteDir(new File(LocalPathUtil.getFilesPath()));
        FileUtils.deleteDir(new File(LocalPathUtil.getCachePath()));
        String appsPath = LocalPathUtil.getAppsPath();
        if (appsPath != null) {
            FileUtils.deleteDir(new File(appsPath));
        }
    }

    public void closePush(Activity activity) {
        if(activity == null){
            return;
        }
        // Affects only push delivery through the push SDK's PushManager. Tags and alias bound in
        // loginSuccess are left as they are.
        PushManager.getInstance().turnOffPush(activity);
    }

    public void accessModule(Activity activity,String tagName) {

    }

    /**
     * Forwards to the entry activity and does nothing while that activity is null. startParam is
     * its counterpart.
     */
    public void endParam(String params) {
        if (MyPandoraEntryActivity.context!=null){
            MyPandoraEntryActivity.context.endParam(params);
        }
    }

    /**
     * Adds up the sizes of the files dir, the cache dir and, when present, the apps dir as a
     * float. The result is returned as its string form, for example "0.0" when all are empty, in
     * whatever unit FileUtils.getCacheSize uses.
     */
    public String getCache() {
        float cache = FileUtils.getCacheSize(LocalPathUtil.getFilesPath());
        cache += FileUtils.getCacheSize(LocalPathUtil.getCachePath());
        String appsPath = LocalPathUtil.getAppsPath();
        if (appsPath != null) {
            cache += FileUtils.getCacheSize(appsPath);
        }
        return String.valueOf(cache);
    }


    public void getLocationState(Activity context){
        if(context == null){
            return;
        }
        //申请定位权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // This is false both before the first request and after the user chose not to be asked
            // again; the stored locationAsked flag tells them apart, so only the second case shows
            // the settings dialog instead of the system prompt.
            if (sharedPreferences.getBoolean("locationAsked", false) && !ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Reached only when the user already saw the system prompt and chose not to be
                // asked again. The user is sent to the app's settings page instead, because
                // requestPermissions would return at once without showing anything.
                new AlertDialog.Builder(context)
                        .setTitle("权限提醒：")
                        .setMessage("请到设置里边手动授权位置信息权限")
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI opens
                                // the details page for this app alone.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                context.startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        })
                        .show();

            } else {
                // The flag is saved before the request so that the next call, if the user denied
                // and blocked the prompt, goes to the dialog branch. The request code 1 is shared
                // with the camera, audio and storage requests in this class.
                sharedPreferences.edit().putBoolean("locationAsked", true).apply();
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            // When the permission is already held, the entry activity's handler is signalled
            // instead of prompting. This line and the isWeb line assume that the activity exists.
            MyPandoraEntryActivity.context.handler.sendEmptyMessage(500);
        }
        // Set on every path past the null check, including the dialog and request paths, not only
        // when the permission is granted.
        MyPandoraEntryActivity.context.isWeb = true;
    }

    /**
     * Reads the default display's metrics in pixels. Returns 0 for a null context instead of
     * throwing.
     */
    public int getScreenHeight(Context context) {
        if(context == null){
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Same approach as getScreenHeight but returns widthPixels.
     */
    public int getScreenWidth(Context context) {
        if(context == null){
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void jfLocation(Activity context, String jsonData) {
        if(context == null){
            return;
        }
        // The JSON is not parsed here. Mark1Activity receives it unchanged under the "data" key.
        Intent intent = new Intent(context, Mark1Activity.class);
        intent.putExtra("data",jsonData);
        context.startActivity(intent);
    }

    public void jump(Activity activity) {
        if(activity == null){
            return;
        }
        Intent intent = new Intent(activity, RobotActivity.class);
        activity.startActivity(intent);
    }

    /**
     * @param number 张数
     */
    public void jump2(Activity context, int number, int type) {
        // Only passes number and type on. Unlike the longer overloads, it sends no selectType, so
        // PictureSelectActivity uses its own default.
        if(context == null){
            return;
        }
        Intent intent = new Intent(context, PictureSelectActivity.class);
        intent.putExtra("number",number);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    /**
     * @param number         张数
     * @param recordVideoTime 摄像时间
     */
    public void jump2(Activity context, int number, int type, int selectType, int recordVideoTime, int localVideoTime) {
        if(context == null){
            return;
        }
        // selectType 0 means shooting. In that case each call requests at most one missing
        // permission and then returns. With neither granted, call one asks for CAMERA, call two
        // asks for RECORD_AUDIO, and only call three opens ShotActivity. The caller must call
        // again after each grant.
        if (selectType == 0) {
            //照相
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 1);
            }else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }else {
                Intent intent = new Intent(context, ShotActivity.class);
                intent.putExtra("recordVideoTime",recordVideoTime);
                intent.putExtra("type",type);
                intent.putExtra("number",number);
               // The result comes back to this activity's onActivityResult with request code 102.
               context.startActivityForResult(intent, 102);
            }
        } else {
            Intent intent = new Intent(context, PictureSelectActivity.class);
            // Type 2 always picks a single item, whatever number was sent. Any other non-zero
            // selectType passes number through.
            if(selectType == 2){
                intent.putExtra("number",1);
            }else {
                intent.putExtra("number",number);
            }
            intent.putExtra("type",type);
            intent.putExtra("selectType",selectType);
            context.startActivity(intent);
        }
    }

    public void locationActivity(Activity activity, String jsonData) {
        if(activity == null){
            return;
        }
        // Passes the JSON unparsed under "jsonData". The one-argument overload further down starts
        // the same screen with no extras.
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra("jsonData",jsonData);
        activity.startActivity(intent);
    }
    public void loginSuccess(Activity context,String json){
        Log.i("tagg",json);

        try {
            JSONObject data = new JSONObject(json);
            String principalCardNo = data.optString("autoId");
            // Missing keys fall back to categoryId 6 and eduStatus 0. The push tag is derived as
            // follows: categoryId 11 gives "11" when eduStatus is 1 and "13" otherwise, and any
            // other categoryId becomes its decimal text, so 7 gives "7" and a missing value gives
            // "6".
            int categoryId = data.optInt("categoryId",6);
            int eduStatus = data.optInt("eduStatus",0);
            String cid = "";
            if(categoryId == 11){
                if(eduStatus == 1){
                    cid = "11";
                }else {
                    cid = "13";
                }
            }else {
                cid = "" + categoryId;
            }

            Log.i("tagg","cid========"+cid);
            Log.i("tagg","autoId========"+principalCardNo);
            // The three MMKV writes come before the push calls, so a push failure caught below
            // leaves the stored login data in place. autoId is "" when absent, because optString
            // does not return null here.
            MMKV.defaultMMKV().encode("userData",json);
            MMKV.defaultMMKV().encode("loginTag",new Gson().toJson(new UserTag(principalCardNo,cid)));
            MMKV.defaultMMKV().encode("autoId",principalCardNo);

            // The array always holds one entry, so exactly one Tag is built and sent. The current
            // time in milliseconds is passed as the third argument of setTag.
            String[] alias = new String[]{cid};
            final Tag[] tags = new Tag[alias.length];
            for(int i = 0;i<alias.length;i++){
                Tag tag = new Tag();
                tag.setName(alias[i]);
                tags[i] = tag;
            }
            PushManager.getInstance().setTag(context,tags,String.valueOf(System.currentTimeMillis()));
            PushManager.getInstance().bindAlias(context,principalCardNo, "11");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void openPush(Activity activity){
        if(activity == null){
            return;
        }
        PushManager.getInstance().turnOnPush(activity);
    }

    public void openVolunteer(Activity context,String url,String color,String title) {
        // Both a null activity and a null or empty url stop the call, and the url is logged in
        // either case.
        if (context == null||TextUtils.isEmpty(url)) {
            Log.i("tagg","url ==="+url);
            return;
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("color", color);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public void openWeChatApplet(Activity activty, String jsonStr) {
        if(activty == null){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws when "id" or "url" is absent, and the catch then skips the launch.
            // The "url" key must therefore exist, but it may be empty.
            String id = jsonObject.getString("id");
            String url = jsonObject.getString("url");
            WXLaunchMiniProgram.Req launchMiniProReq = new WXLaunchMiniProgram.Req();
            launchMiniProReq.userName = id;  //拉起的小程序的username（原始ID）

            // An empty url leaves path unset, so the mini program opens without a path argument.
            if(url != null && !url.isEmpty()){
                launchMiniProReq.path = url;
            }

            launchMiniProReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            // The WeChat app id comes from ValueUtil.getMetaValue with the key WX_APPID. The same
            // lookup is used by wxPayMent.
            IWXAPI api = WXAPIFactory.createWXAPI(activty, ValueUtil.getMetaValue(activty,"WX_APPID"));
            api.sendReq(launchMiniProReq);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * @param media      音频地址url或本地路径
     * @Description:播放音频
     */
    public void playAudio(Activity context, String media) {
        if(context == null){
            return;
        }
        // The media string goes straight to PictureSelector without any check that the URL or file
        // exists.
        PictureSelector.create(context).externalPictureAudio(media);
    }

    /**
     * @Description: 播放自媒体 事件
     */
    public void playNews(Activity context,String json) {

        // The FloatView is taken from the activity passed on the first call and kept for all later
        // calls on this Helper.
        if(floatView == null){
            floatView = FloatView.getInstance(context);
        }
        try {
            JSONObject jo = new JSONObject(json);
            int state = jo.getInt("state");

            // state 1 restarts playback with the whole JSON, 2 pauses and 3 resumes. Any other
            // value does nothing. A missing or non-integer "state" throws inside the try and is
            // only printed.
            if (state == 1) {
                //开始播放新音频
                floatView.mediaRePlay(json);
            }
            if (state == 2) {
                //播放当前暂停
                floatView.mediaPause();
            } else if (state == 3) {
                //播放当前继续
                floatView.mediaPlay();
            }
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    /**
     * @param media      视频地址url或本地路径
     * @Description:播放视频
     */
    public void playVideo(Activity context, String media) {
        if(context == null){
            return;
        }
        // VideoPlayActivity gets the raw string as "videoUrl". playVideo1 adds a cover image, and
        // the JSON overload of playVideo1 extracts the url first.
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl",media);
        context.startActivity(intent);
    }
    public void playVideo1(Activity context, String media, String imgPath) {
        if(context == null){
            return;
        }
        Log.i("tagg",media);
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl",media);
        intent.putExtra("coverImgPath",imgPath);
        context.startActivity(intent);
    }

    public  void quit(Activity activity){
        // Finishes only the given activity, with no null check.
        activity.finish();
    }
    public  void reStart(Activity activity){
        if(activity== null){
            return;
        }
        // The start request is handed off first, and then System.exit(0) ends the whole process,
        // discarding every in-memory state including this Helper.
        Intent mStartActivity = new Intent(activity, MyPandoraEntryActivity.class);
        activity.startActivity(mStartActivity);
        System.exit(0);
    }
    public void requestWriteExternal(Activity activity){
        // Requests storage access only when it is missing, with request code 1. The outcome is
        // delivered to the activity, not to this method.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

    }


    public void scan(Activity activity){
        // The scanner's result returns to the calling activity's onActivityResult with request
        // code 1000.
        Intent intent = new Intent(activity, CaptureActivity.class);
        /*ZxingConfig是配置类  可以设置是否显示底部布局，闪光灯，相册，是否播放提示音  震动等动能
         * 也可以不传这个参数
         * 不传的话  默认都为默认不震动  其他都为true
         * */

        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放扫描声音 默认为true
        config.setShake(true);//是否震动  默认为true
        config.setDecodeBarCode(true);//是否扫描条形码 默认为true
        config.setReactColor(R.color.colorAccent);//设置扫描框四个角的颜色 默认为白色
        config.setFrameLineColor(R.color.colorAccent);//设置扫描框边框颜色 默认无色
        config.setScanLineColor(R.color.colorAccent);//设置扫描线的颜色 默认白色
        // Full-screen mode decodes codes anywhere in the preview, not only inside the drawn frame.
        config.setFullScreenScan(true);//是否全屏扫描  默认为true  设为false则只会在扫描框中扫描
        intent.putExtra("zxingConfig", config);
        activity.startActivityForResult(intent, 1000);
    }
    public void share(final Activity context, String shareInfo) {
        // The list order fixes the mapping from dialog positions to share targets: position 0
        // sends 1 and position 1 sends 2 to ShareUtil.share.
        final List<Integer> shareIcons = new ArrayList<>();
        shareIcons.add(1);
        shareIcons.add(2);
        Dialog mAnimationDialog = new BottomCirTraDialog(context,
                R.style.ActionSheetDialogStyle, new BottomCirTraDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // shareInfo is parsed only when an item is tapped. If "title", "des" or "url"
                    // is missing, getString throws and that tap shares nothing.
                    JSONObject jo = new JSONObject(shareInfo);
                    ShareUtil.share(context,shareIcons.get(position),jo.getString("title"),jo.getString("des"),"",jo.getString("url"),"",null,"PNG");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, shareIcons);
        // Showing a dialog on a finishing activity fails with a window token error, so the dialog
        // is skipped in that state.
        if(!context.isFinishing()){
            mAnimationDialog.show();
        }
    }
    public void shareToQQ(Activity activity, String title, String desc, String url, String imgUrl, int type){
        if(activity == null){
            return;
        }
        // 1 goes to ShareUtil.qqShare, and any other value, including 0, goes to qzoneShare.
        if(type == 1){
            ShareUtil.qqShare(activity, title, desc, url, imgUrl);
        }else {
            ShareUtil.qzoneShare(activity, title, desc, url, imgUrl);
        }

    }
    public void shareToWeibo(Activity activity, String title, String desc, String url, String imgUrl){
        if(activity == null){
            return;
        }
        ShareUtil.weiboShare(activity, title, desc, url, imgUrl);
    }
    /*
    * 开始编辑
     */
    public void startEditor(Activity activity, String data){
        if(activity == null){
            return;
        }
        // The data string reaches EditActivity unchanged under "data".
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }


    public void startPagePlay(Activity activity, String jsonInfo, int index, int page, int pageSize, String userInfo, int videoType, String otherUid){
        // The array lives on this Helper and is cleared once the player opens.
        if(jsonArray == null){
            jsonArray = new JSONArray();
        }
        try {
            // For malformed jsonInfo the JSONObject constructor throws before put, so the buffer
            // keeps only the earlier items.
            jsonArray.put(new JSONObject(jsonInfo));
            // Launches only once the collected count reaches pageSize. With pageSize 3, calls 1
            // and 2 only store, call 3 opens the player with 3 items, and calls 4 to 6 collect the
            // next page.
            if(jsonArray.length() >= pageSize){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("data", jsonArray);
                // Only this final call's index, page, userInfo, videoType and otherUid travel with
                // the page. Those sent with the earlier collecting calls are discarded. A pageSize
                // of 0 or less launches on every call with a single item.
                Intent intent = new Intent(activity, TikTok2Activity.class);
                intent.putExtra("videoData", jsonObject.toString());
                intent.putExtra("index", index);
                intent.putExtra("page", page);
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("videoType", videoType);
                intent.putExtra("otherUid", otherUid);
                activity.startActivity(intent);
                jsonArray = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of endParam. Params are forwarded only while the entry activity exists.
     */
    public void startParam(String params) {
        if (MyPandoraEntryActivity.context!=null){
            MyPandoraEntryActivity.context.startParam(params);
        }
    }

    public void switchPlace(Activity activity, String type){
        if(activity == null){
            return;
        }
        Intent intent = new Intent(activity, MarkActivity.class);
        // A non-numeric type makes Integer.valueOf throw NumberFormatException out of this method.
        // Numbers other than 1 and 2 build the intent but start nothing.
        int types = Integer.valueOf(type);
        intent.putExtra("type",types);
        if (types==1) {
            activity.startActivity(intent);
        }else if (types==2){
            activity.startActivity(intent);
        }
    }

    //三方登录
    public void threeLogin(Activity activity){
        // Starts the IDS auth SDK with the given server URL, credentials and flags. The result is
        // handled outside this class.
        IdsLogOutUtil.startIdsAuthForResult(  activity,
                "https://sso.campus.example/authserver",
                "IDS_APP_ID_PLACEHOLDER",
                "IDS_APP_KEY_PLACEHOLDER",
                true,
                1
        );
    }
    /**
     * Has the same effect as the loginOut action of JS2Native. The activity argument is not
     * consulted.
     */
    public void threeLogout(Activity activity,String json) {
        if (MyPandoraEntryActivity.context!=null){
            MyPandoraEntryActivity.context.threeLoginOut(json);
        }

    }
    public void toFM(Activity activity) {
        if(activity == null){
            return;
        }
        // Starts RadioBroadcastActivity with no extras.
        activity.startActivity(new Intent(activity, RadioBroadcastActivity.class));
    }

    public void useLogByAppName(Activity activity,String appName) {
        Log.e("hyy","useLogByAppName");
    }

    public void operationRecordsLogs(Activity activity,String json) {
        Log.e("hyy","operationRecordsLogs");
    }

    /**
     * 调用微信支付
     *
     */
    public void wxPayMent(Context context, String param) {
        if(context == null){
            return;
        }
        // registerApp runs before param is parsed, so registration happens even if param is
        // invalid.
        IWXAPI api = WXAPIFactory.createWXAPI(context, ValueUtil.getMetaValue(context,"WX_APPID"));
        api.registerApp(ValueUtil.getMetaValue(context,"WX_APPID"));
        PayReq request = new PayReq();
        try {
            JSONObject jsonObject = new JSONObject(param);
            // All seven keys are required. The first one missing throws before sendReq, so a
            // partial PayReq is never sent.
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.packageValue = jsonObject.getString("package");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.sign = jsonObject.getString("sign");
            api.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void locationActivity(Activity activity) {
        if(activity == null){
            return;
        }
        // This overload sends no extras. Compare the jsonData overload above.
        Intent intent = new Intent(activity, LocationActivity.class);
        activity.startActivity(intent);
    }

    public void playVideo1(Activity activity, String media) {
        // Logs before the null check. Only the "url" field of the media JSON is used, and a
        // missing url aborts without launching.
        Log.e("hyy",media);
        if(activity == null){
            return;
        }
        try {
            JSONObject mediaObj = new JSONObject(media);
            String url = mediaObj.getString("url");
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("videoUrl",url);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openVolunteer(Activity context,String url,String color,String title, int userId) {
        if (context == null||TextUtils.isEmpty(url)) {
            Log.i("tagg","url ==="+url);
            return;
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("color", color);
        intent.putExtra("title", title);
        // The integer is sent as text, so 42 arrives as the string "42" under "userId".
        intent.putExtra("userId", "" + userId);
        context.startActivity(intent);
    }

    public void jump2(Activity activity, String shotData) {
        if(activity == null){
            return;
        }
        int number = 0;
        int type = 0;
        int selectType = 0;
        String pagePath =null;
        int recordVideoTime = 0;
        int localVideoTime = 0;
        try {
            JSONObject shotJo = new JSONObject(shotData);
            // The five integer keys are required. If any one is missing, getInt throws to the
            // outer catch before any permission check, so nothing opens.
            number = shotJo.getInt("number");
            type = shotJo.getInt("type");
            selectType = shotJo.getInt("selectType");
            recordVideoTime = shotJo.getInt("recordVideoTime");
            localVideoTime = shotJo.getInt("localVideoTime");
            // pagePath is optional. Its own try leaves it null when absent and lets the flow
            // continue.
            try {
                pagePath = shotJo.getString("pagePath");
            }catch (Exception e){
                e.printStackTrace();
            }
            // Follows the same permission sequence and request code 102 as the integer overload,
            // plus the pagePath extra.
            if (selectType == 0) {
                //照相
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
                }else if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                }else {
                    Intent intent = new Intent(activity, ShotActivity.class);
                    intent.putExtra("recordVideoTime",recordVideoTime);
                    intent.putExtra("type",type);
                    intent.putExtra("number",number);
                    intent.putExtra("pagePath",pagePath);
                    activity.startActivityForResult(intent, 102);
                }
            } else {
                Intent intent = new Intent(activity, PictureSelectActivity.class);
                if(selectType == 2){
                    intent.putExtra("number",1);
                }else {
                    intent.putExtra("number",number);
                }
                intent.putExtra("type",type);
                intent.putExtra("selectType",selectType);
                intent.putExtra("pagePath", pagePath);
                activity.startActivity(intent);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other url-taking overloads, this one does not check url, so an empty or null url
     * still opens the page. The callback is stored under the key "callBack".
     */
    public void openVolunteer(Activity activity, String url, String color, String title, String callback){
        if(activity == null){
            return;
        }
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("color", color);
        intent.putExtra("title", title);
        intent.putExtra("callBack", callback);
        activity.startActivity(intent);
    }
    public void openVolunteer(Activity activity, String params){
        Log.e("hyy","原始json:"+params);
        if(activity == null){
            return;
        }
        if(TextUtils.isEmpty(params)){
            return;
        }
        if(gson == null){
            gson = new Gson();
        }
        try {
            // Gson maps the JSON onto WebParamBean. Malformed input throws inside this try and is
            // only printed.
            WebParamBean webParamBean = gson.fromJson(params,WebParamBean.class);
            Intent intent = new Intent(activity, WebviewActivity.class);
            if(webParamBean.getTitle() != null){
                intent.putExtra("title", webParamBean.getTitle());
            }
            if (webParamBean.getDes()!=null) {
                intent.putExtra("des", webParamBean.getDes());
            }
            // "url" is always put, as "" when absent. Most other optional fields are put only when
            // non-null, so the web screen keeps its own defaults for them.
            if(webParamBean.getUrl() != null){
                intent.putExtra("url", webParamBean.getUrl());
            }else {
                intent.putExtra("url", "");
            }
            if(webParamBean.getColor() != null){
                intent.putExtra("color", webParamBean.getColor());
            }
            if(webParamBean.getUserId() != null){
                intent.putExtra("userId", webParamBean.getUserId());
            }
            if(webParamBean.getCallback() != null){
                intent.putExtra("callBack", webParamBean.getCallback());
            }
            if(webParamBean.getCookie() != null){
                intent.putExtra("cookie", webParamBean.getCookie());
            }
            if(webParamBean.getToken() != null){
                intent.putExtra("token", webParamBean.getToken());
            }
            if(webParamBean.getImages() != null){
                intent.putExtra("thumb", webParamBean.getImages());
            }
            // interactionTime, customContent and titleNotUpdate are put unconditionally, whatever
            // value the bean holds.
            intent.putExtra("interactionTime",webParamBean.getInteractionTime());
            if (webParamBean.getPagePath()!=null) {
                intent.putExtra("pagePath", webParamBean.getPagePath());
            }

            // The share URL is forwarded only when it is non-empty, so an empty string is treated
            // like a missing value.
            if(webParamBean.getZkwgShareUrl() != null && !webParamBean.getZkwgShareUrl().isEmpty()){
                intent.putExtra("zkwgShareUrl", webParamBean.getZkwgShareUrl());
            }
            intent.putExtra("customContent", webParamBean.getCustomContent());
            intent.putExtra("titleNotUpdate", webParamBean.getTitleNotUpdate());
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
