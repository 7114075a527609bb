// Stand-in for the push SDK's PushManager. No network: initialize gives this install a client id,
// and the app's registered GTIntentService is handed that id and each message delivered through
// deliverMessage (what the push server would send), as Intents the service dispatches to its
// callbacks. Feedback receipts are kept.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

    private static final PushManager instance = new PushManager();

    private String clientId;
    private Class<? extends GTIntentService> serviceClass;
    private final List<String> feedback = new ArrayList<>();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        sendClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        serviceClass = service;
        sendClientId(context);
    }

    /** Keeps the receipt "taskid/messageid/actionid"; true once kept. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        feedback.add(taskid + "/" + messageid + "/" + actionid);
        return true;
    }

    public List<String> getFeedback() {
        return feedback;
    }

    /** A message from the push server: handed to the registered service with this client id. */
    public void deliverMessage(Context context, String taskId, String messageId, byte[] payload) {
        if (serviceClass == null || clientId == null) {
            return;
        }
        GTTransmitMessage msg = new GTTransmitMessage(context.getPackageName(), taskId, messageId,
                payload, context.getPackageName(), clientId);
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(GTIntentService.EXTRA_MESSAGE, msg);
        context.startService(intent);
    }

    private void sendClientId(Context context) {
        if (serviceClass == null || clientId == null) {
            return;
        }
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        context.startService(intent);
    }
}
