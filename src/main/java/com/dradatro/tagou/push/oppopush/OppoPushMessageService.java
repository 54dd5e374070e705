/*
 * Receives OPPO push command, app and SPT data messages by overriding the three PushService
 * processMessage overloads; each passes the message to the base implementation first and then logs
 * it.
 */
package com.dradatro.tagou.push.oppopush;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.orhanobut.logger.Logger;

/**
 * 用以接收OPPO推送消息等操作。
 */

public class OppoPushMessageService extends PushService {

    @Override
    public void processMessage(Context applicationContext, CommandMessage commandMessage) {
        super.processMessage(applicationContext, commandMessage);
        Logger.i("OPPOPush：Receive CommandMessage：" + commandMessage);
    }

    @Override
    public void processMessage(Context applicationContext, AppMessage appMessage) {
        super.processMessage(applicationContext, appMessage);
        Logger.i("OPPOPush：Receive AppMessage:" + appMessage.toString());
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // Unlike the other two overloads, this one hands the base class the application context
        // rather than the context it was given.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        Logger.i("OPPOPush：Receive SptDataMessage:" + sptDataMessage.toString());
    }
}
