/*
 * Handles callbacks from the push SDK. A pass-through payload is decoded to a string and posted as
 * a Message to the handler held by MyPandoraEntryActivity.context. When a client id arrives and a
 * login record is stored under "loginTag" in the default MMKV, the service sets that record's cid
 * as the push tag and binds its autoId as the alias. The results of those two commands come back
 * in onReceiveCommandResult, which only logs them. The other callbacks do nothing or only log.
 */
package com.quavator.chuanmeinews.service;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.tencent.mmkv.MMKV;
import com.quavator.chuanmeinews.activity.MyPandoraEntryActivity;
import com.quavator.chuanmeinews.bean.UserTag;

public class MyIntentService extends GTIntentService {

    public MyIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息的处理
        byte[] payload = msg.getPayload();

        Message message = Message.obtain();
        // The receiving handler sees what = 2 and arg1 = 2, and the payload bytes are decoded with
        // the platform default charset.
        message.what = 2;
        message.obj = new String(payload);
        message.arg1 = 2;
        // MyPandoraEntryActivity.context and its handler must already be set when a payload
        // arrives, or this line throws NullPointerException.
        MyPandoraEntryActivity.context.handler.sendMessage(message);


    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("tagg", "clientid: =-=================== " + clientid);
        // An empty default means no login record is stored, so no tag or alias is set.
        String loginTag = MMKV.defaultMMKV().decodeString("loginTag", "");
        if (!TextUtils.isEmpty(loginTag)) {
            Gson gson = new Gson();
            // Gson maps the stored JSON onto UserTag, whose cid becomes the tag and whose autoId
            // becomes the alias.
            UserTag userTag = gson.fromJson(loginTag, UserTag.class);

            //推送tag
            String[] tags = new String[]{userTag.getCid()};
            // One Tag is built per string, so the single cid gives a one-element array.
            Tag[] tagParam = new Tag[tags.length];
            Log.e("tagg", "UserTag.getAutoId(): =-=================== " + userTag.getAutoId());
            for (int i = 0; i < tags.length; i++) {
                Tag t = new Tag();
                t.setName(tags[i]);
                tagParam[i] = t;
            }
            // The current time in milliseconds serves as the request's serial number, which the
            // set-tag result reports back through getSn.
            PushManager.getInstance().setTag(context, tagParam, String.valueOf(System.currentTimeMillis()));
            //别名
            PushManager.getInstance().bindAlias(context, userTag.getAutoId(), "11");

        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("tagg", "onNotificationMessageArrived: =-=================== "+msg.getContent() );
    }



    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        int action = cmdMessage.getAction();
        Log.i("tagg", "action=======" + action);
        // 10009: set-tag result, 10010: bind-alias result
        if (action == 10009) {
            // The cast is only valid because the action code matched. Any other action code falls
            // through both branches and is ignored.
            SetTagCmdMessage setTagCmdMsg = (SetTagCmdMessage) cmdMessage;
            String sn = setTagCmdMsg.getSn();
            String code = setTagCmdMsg.getCode();

            Log.d(TAG, "settag result sn = " + sn + ", code = " + code);
        } else if (action == 10010) {
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            String sn = bindAliasCmdMessage.getSn();
            String code = bindAliasCmdMessage.getCode();

            Log.d(TAG, "bind alias result sn = " + sn + ", code = " + code);
        }
    }
}
