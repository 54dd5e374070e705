/*
 * Logs vivo push notification clicks and registration ids delivered to this receiver, and offers
 * static helpers that bind or unbind a user alias through PushClient. Both helpers return at once
 * on a null alias, report the asynchronous outcome in an IPushActionListener, and catch any
 * exception thrown while starting the call so that it is only logged.
 */
package com.dradatro.tagou.push.vivopush;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    /**
     * 通知点击回调
     * @param context 应用上下文
     * @param msg     被点击的通知消息
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // Logs the message id together with the skip content under the label customContent.
        Logger.i("VivoPush::通知点击 msgId " + msg.getMsgId() + " ;customContent=" + msg.getSkipContent());
    }

    /**
     * 以回调的形式获取regId。
     * @param regId 注册的id
     */
    @Override
    public void onReceiveRegId(Context context, String regId) {
        Logger.i("VivoPush::" + "onReceiveRegId regId = " + regId);
    }

    /**
     * 以alias的方式绑定用户。
     * @param context The context of the receiver.
     * @param alias   The alias to be bound.
     */
    public static void setAlias(Context context, String alias) {
        if (alias == null){
            return ;
        }
        try {
            // The result arrives later in onStateChanged: state 0 means success, and any other
            // value is logged as failure with the code appended, so state 101 gives the failure
            // text followed by 101.
            PushClient.getInstance(context).bindAlias(alias, new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    String message = state == 0 ? "VivoPush设置别名成功" : "VivoPush设置别名失败" + state;
                    Logger.w(message);
                }
            });
        } catch (Exception e){
            Logger.e(e.getMessage());
        }
    }

    /**
     * 以alias的方式解绑用户。
     * @param context The context of the receiver.
     * @param alias   The alias to be unbound.
     */
    public static void unsetAlias(Context context, String alias) {
        Logger.e("alias:"+alias);
        if (alias == null){
            return ;
        }
        try {
            // Same reporting rule as setAlias: only state 0 counts as unbound.
            PushClient.getInstance(context).unBindAlias(alias, new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    String message = state == 0 ? "VivoPush取消设置别名成功" : "VivoPush取消设置别名失败" + state;
                    Logger.w(message);
                }
            });
        } catch (Exception e){
            Logger.e(e.getMessage());
        }
    }
}
