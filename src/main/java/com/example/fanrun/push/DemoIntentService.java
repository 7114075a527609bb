/*
 * Handles callbacks from the igexin push SDK. A pass-through message is acknowledged and logged,
 * and its payload is parsed as JSON. The integer "state" field then picks a tab position, and
 * MessageCenterActivity is opened on that tab. onReceiveClientId stores the client id on
 * MyApp.instance. The other callbacks have empty bodies, so those events are accepted and
 * otherwise ignored.
 */
package com.example.fanrun.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.fanrun.MyApp;
import com.example.fanrun.activity.MessageCenterActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoIntentService extends GTIntentService {

    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // Decoded with the platform default charset.
            String data = new String(payload);
            Log.d("GTIntentService", "receiver payload = " + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                // optInt yields 0 for a missing or non-numeric state, which matches no branch, so
                // nothing is opened.
                int state = jsonObject.optInt("state");
                jsonObject.optString("message");
                // State 1 opens position "0", 2 opens "2", and 3 and 4 both open "1", passed as a
                // string extra. NEW_TASK is needed to start an activity from a service, and
                // CLEAR_TOP drops activities above an existing MessageCenterActivity in that task.
                if (state == 1) {
                    Intent intent = new Intent(context, MessageCenterActivity.class);
                    intent.putExtra("position", "0");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (state == 2) {
                    Intent intent = new Intent(context, MessageCenterActivity.class);
                    intent.putExtra("position", "2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (state == 3) {
                    Intent intent = new Intent(context, MessageCenterActivity.class);
                    intent.putExtra("position", "1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (state == 4) {
                    Intent intent = new Intent(context, MessageCenterActivity.class);
                    intent.putExtra("position", "1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // Requires MyApp.instance to be set before the SDK delivers the id.
        MyApp.instance.setClientid(clientid);
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
