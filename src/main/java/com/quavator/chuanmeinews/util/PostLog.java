/*
 * Gathers device details into one shared object and sends several kinds of JSON log records to a
 * remote log service, keeping some in the "info" SharedPreferences file so they can be sent on a
 * later launch. getInstance must run before anything else, because it opens the preferences that
 * every other method reads and writes and it fills the device fields once. init then sends an
 * install record when the app version has changed and uploads whatever earlier runs stored. Each
 * upload posts the same three parameters: the current time, the JSON passed through
 * DesUtil.encrypt with the des_key string, and a token from MD5Util.string2MD5 over that encrypted
 * text, the time and the key. Usage data handed in through operationLog is enriched and stored by
 * saveLastLog, and the next postLastLogData sends it.
 */
package com.quavator.chuanmeinews.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.quavator.chuanmeinews.MyApp;
import com.quavator.chuanmeinews.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostLog {
    /**
     * Set by getInstance when no instance exists yet. saveLastLog writes it as ft and uses it as
     * the base of use_duration.
     */
    private static Long startUpTime = 0L; //启动app时间
    private static PostLog instance = null;
    /**
     * Shared by every instance method, so calling any of them before getInstance has opened the
     * preferences leaves sp and editor null.
     */
    private static SharedPreferences sp = null;
    private static SharedPreferences.Editor editor = null;
    /**
     * Raw JSON object text from operationLog(String). saveLastLog parses it, and text that is not
     * a JSON object is caught and printed there, so nothing is stored.
     */
    private String operationLog = null;
    private String lat;
    private String lot;
    private String country;
    private String province;
    private String city;
    private String deviceModel; //设备型号  手机型号等
    private String osVersion; //设备系统版本
    private String brand; //设备品牌
    private String lang; //支持的语言 语言-国家
    private String screenWidth; //设备屏幕宽度
    private String screenHeight;//设备屏幕高度
    private String osName; //设备系统名 android ios
    /**
     * Holds ANDROID_ID only if "isAgree" was true when the instance was built; otherwise it stays
     * null. Android's JSONObject.put with a null value removes the key, so records then carry no
     * device_uuid.
     */
    private String u_cookie;
    private String key;
    /**
     * Written as start_source into the record that saveLastLog stores; it defaults to 1 until
     * setStart_source changes it.
     */
    private int start_source = 1;

    /**
     * The first null check skips the lock once the instance exists, and the second check inside
     * the lock stops two threads from both building it. The device fields are read only during
     * that single build, so a consent given later does not fill u_cookie in this process.
     */
    public static PostLog getInstance() {
        if (sp == null) {
            sp = MyApp.getApplication().getSharedPreferences("info", MyApp.MODE_PRIVATE);
            editor = sp.edit();
        }
        if (instance == null) {
            //避免锁定同步块
            startUpTime = new Date().getTime();
            synchronized (PostLog.class) {
                //第二次检查，单例被其他创建，直接返回
                if (instance == null) {
                    instance = new PostLog();
                    instance.setDeviceModel(Build.MODEL);
                    instance.setOsVersion(Build.VERSION.RELEASE);
                    instance.setBrand(Build.BRAND);
                    // Joins language and country with a dash, for example "en" and "US" give
                    // "en-US", while an empty country gives "en-".
                    instance.setLang(Locale.getDefault().getLanguage() + '-' + Locale.getDefault().getCountry());
                    WindowManager wm = (WindowManager) MyApp.getApplication().getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);

                    instance.setScreenWidth(String.valueOf(dm.widthPixels));
                    instance.setScreenHeight(String.valueOf(dm.heightPixels));
                    instance.setOsName("android");
                    //隐私同意后才获取deviceId
                    if (sp.getBoolean("isAgree", false)) {
                        String android_id = Settings.System.getString(MyApp.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
                        instance.setU_cookie(android_id);
                    }
                    instance.setKey(MyApp.getApplication().getString(R.string.des_key));
                }
            }
        }
        return instance;
    }

    /**
     * Sends the install record first, then uploads records left from earlier runs.
     */
    public void init() {
       initDownloadLog();
       postLastLogData();

    }

    /**
     * Does nothing until operationLog(String) has supplied data. Each call replaces the single
     * stored "operationLog" entry, and commit writes it synchronously before returning.
     */
    public void saveLastLog() {
        if(operationLog!=null){
            try {
                JSONObject data = new JSONObject(operationLog);
                data.put("device_uuid", getU_cookie());
                data.put("lt", new Date().getTime()); //结束浏览时间
                data.put("ft",startUpTime); //启动时间，app初始化的时候存储起来
                // Example: with startUpTime 1000 and the current time 61000, use_duration is
                // 60000. lt comes from a separate Date, so it can differ from the end time used
                // here by a few milliseconds.
                data.put("use_duration", new Date().getTime() - startUpTime); //使用时长
                data.put("mobile_brand", getBrand());
                // Joined with no separator, so "android" and "13" give "android13".
                data.put("mobile_system", getOsName() + getOsVersion());
                data.put("country", getCountry());
                data.put("province", getProvince());
                data.put("city", getCity());
                data.put("start_source", start_source);
                editor.putString("operationLog", data.toString()).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void operationLog(String data) {
        operationLog = data;
    }

    /**
     * Sends at once and stores nothing. The same endTime string goes into both the time parameter
     * and the token, so the two values match.
     */
    public void accessModule(String jsonStr) {
        try {
            String endTime = System.currentTimeMillis() + "";

            JSONObject jsonObject = new JSONObject(jsonStr);
            jsonObject.put("device_uuid", getU_cookie());
            jsonObject.put("ft", "" + MyApp.OPENTIME);
            Map<String, String> param = new HashMap<>();
            param.put("time", endTime);
            param.put("json_data", DesUtil.encrypt(jsonObject.toString(), MyApp.getApplication().getString(R.string.des_key)));
            // The token hashes the encrypted payload, then the time, then the key, in that order;
            // changing any of these or their order changes the token.
            String md5Token = MD5Util.string2MD5(DesUtil.encrypt(jsonObject.toString(), MyApp.getApplication().getString(R.string.des_key)) + endTime + MyApp.getApplication().getString(R.string.des_key));
            param.put("token", md5Token);
            postLogData("http://logs.example:10018/log_api/accessModuleLog", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records whose operation_id is not "4" overwrite the single stored "operationRecordsLogs"
     * entry. A "4" sends only this record and then clears the stored one. device_uuid is read here
     * from Settings, not taken from u_cookie.
     */
    public void operationRecordsLogs(String data) {
        try {
            JSONObject log = new JSONObject(data);
            log.put("device_uuid", Settings.System.getString(MyApp.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID));
            // Android's getString turns a numeric 4 into "4". If operation_id is missing, a
            // JSONException is thrown and caught, and nothing is stored or sent.
            if (!log.getString("operation_id").equals("4")) {
                editor.putString("operationRecordsLogs", log.toString()).commit();
            } else {
                String time = System.currentTimeMillis() + "";
                Map<String, String> param = new HashMap<>();
                try {
                    param.put("time", time);
                    param.put("json_data", DesUtil.encrypt(log.toString(), MyApp.getApplication().getString(R.string.des_key)));
                    String md5Token = MD5Util.string2MD5(DesUtil.encrypt(log.toString(), MyApp.getApplication().getString(R.string.des_key)) + time + MyApp.getApplication().getString(R.string.des_key));
                    param.put("token", md5Token);
                    postLogData("http://logs.example:10018/log_api/operationRecordsLog", param);
                    editor.remove("operationRecordsLogs").commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //上传上次未上传的日志
    public void postLastLogData() {
        // "logData" already holds finished parameters plus submitUrl, so it is replayed without
        // encrypting again. A missing key throws JSONException, which is caught, and the entry
        // stays stored.
        String log = sp.getString("logData", null);
        if (log != null && !log.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(log);
                Map<String, String> param = new HashMap<>();
                param.put("time", jsonObject.getString("time"));
                param.put("json_data", jsonObject.getString("json_data"));
                param.put("token", jsonObject.getString("token"));
                if (jsonObject.getString("submitUrl") != null) {
                    postLogData(jsonObject.getString("submitUrl"), param);
                    editor.remove("logData");
                    editor.commit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String operationRecordsLogs = sp.getString("operationRecordsLogs", null);
        // isEmpty also covers the null default, so no entry means no request.
        if (!TextUtils.isEmpty(operationRecordsLogs)) {
            String time = System.currentTimeMillis() + "";
            Map<String, String> param = new HashMap<>();
            try {
                param.put("time", time);
                param.put("json_data", DesUtil.encrypt(operationRecordsLogs, MyApp.getApplication().getString(R.string.des_key)));
                String md5Token = MD5Util.string2MD5(DesUtil.encrypt(operationRecordsLogs, MyApp.getApplication().getString(R.string.des_key)) + time + MyApp.getApplication().getString(R.string.des_key));
                param.put("token", md5Token);
                postLogData("http://logs.example:10018/log_api/operationRecordsLog", param);
                editor.remove("operationRecordsLogs").commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This local variable hides the field of the same name, so the stored text from a previous
        // saveLastLog is sent here, not the current in-memory data.
        String operationLog = sp.getString("operationLog", "");
        if (!TextUtils.isEmpty(operationLog)) {
            String time = System.currentTimeMillis() + "";
            Map<String, String> param = new HashMap<>();
            try {
                param.put("time", time);
                param.put("json_data", DesUtil.encrypt(operationLog, MyApp.getApplication().getString(R.string.des_key)));
                String md5Token = MD5Util.string2MD5(DesUtil.encrypt(operationLog, MyApp.getApplication().getString(R.string.des_key)) + time + MyApp.getApplication().getString(R.string.des_key));
                param.put("token", md5Token);
                postLogData("http://logs.example:10018/log_api/useLogByAppname", param);
                editor.remove("operationLog").commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares the stored "downloadLog" version with the installed versionName. For example, a
     * stored "1.0" and an installed "1.1" send a record and store "1.1", and the next launch on
     * 1.1 sends nothing. On a first install the stored value is empty, so a record is sent.
     */
    public void initDownloadLog() {
        String downloadLog = sp.getString("downloadLog", "");
        PackageManager manager = MyApp.getApplication().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(MyApp.getApplication().getPackageName(), 0);
            //获取app的版本号
            String appVersion = info.versionName;
            //记录安装版本号 如果一样就不发送安装包日志
            if (TextUtils.isEmpty(downloadLog) || !downloadLog.equals(appVersion)) {
                Map<String, String> param = new HashMap<>();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_uuid", getU_cookie());
                jsonObject.put("app_info_id", MyApp.getApplication().getString(R.string.app_info_id));
                jsonObject.put("app_name", MyApp.getApplication().getString(R.string.app_name));
                jsonObject.put("download_time", String.valueOf(System.currentTimeMillis()));
                String time = System.currentTimeMillis() + "";
                param.put("time", time);
                param.put("json_data", DesUtil.encrypt(jsonObject.toString(), MyApp.getApplication().getString(R.string.des_key)));
                String md5Token = MD5Util.string2MD5(DesUtil.encrypt(jsonObject.toString(), MyApp.getApplication().getString(R.string.des_key)) + time + MyApp.getApplication().getString(R.string.des_key));
                param.put("token", md5Token);
                postLogData("http://logs.example:10018/log_api/downloadAppLog", param);
                // Stored as soon as the request is handed to postLogData, so the outcome of the
                // request does not affect it.
                editor.putString("downloadLog", appVersion);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Sends the given parameters, then drops any stored "logData" entry.
     */
    public void postData(String url, Map<String, String> param) {
        postLogData(url, param);
        editor.remove("logData");
        editor.commit();
    }

    public void postLogData(String url, Map<String, String> param) {
        // The response is ignored because both callbacks are empty.
        NetworkUtil.getInstance().postLog(url, param, new NetworkUtil.RequestResponse() {
            @Override
            public void success(String response) {

            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Affects only records that saveLastLog stores after this call.
     */
    public void setStart_source(int start_source) {
        this.start_source = start_source;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getU_cookie() {
        return u_cookie;
    }

    public void setU_cookie(String u_cookie) {
        this.u_cookie = u_cookie;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
