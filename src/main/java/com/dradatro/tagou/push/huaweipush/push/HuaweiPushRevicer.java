/*
 * Callbacks live in a static list and are called synchronously, in registration order, on whatever
 * thread delivers onToken. The Intent also carries a "log" extra with a readable line that
 * includes the token.
 */
package com.dradatro.tagou.push.huaweipush.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the HMS push token and hands it to each registered callback as an Intent whose action
 * and extra are both "action.updateToken".
 */
public class HuaweiPushRevicer extends PushReceiver {
    public static final String ACTION_TOKEN = "action.updateToken";
    /**
     * Static so callbacks registered from anywhere reach whichever receiver instance gets the
     * token; copy-on-write so registering during a dispatch is allowed.
     */
    private static final List<IPushCallback> pushCallbacks = new CopyOnWriteArrayList<IPushCallback>();

    public interface IPushCallback {
        void onReceive(Intent intent);
    }

    public static void registerPushCallback(IPushCallback callback) {
        // contains uses equals, so registering the same callback again changes nothing.
        if (!pushCallbacks.contains(callback)) {
            pushCallbacks.add(callback);
        }
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Intent intent = new Intent(ACTION_TOKEN);
        intent.putExtra(ACTION_TOKEN, token);
        intent.putExtra("log", "token received: " + token);
        for (IPushCallback callback : pushCallbacks) {
            callback.onReceive(intent);
        }
    }
}
