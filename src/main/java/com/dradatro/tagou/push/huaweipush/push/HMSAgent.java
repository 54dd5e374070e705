/*
 * Static facade over one shared HuaweiApiClient: init creates the client from the application, and
 * every other call passes it to the HMS API and hands the returned code straight to the given
 * handler on the calling thread. init must run before any other call, since the client stays null
 * until then.
 */
package com.dradatro.tagou.push.huaweipush.push;

import android.app.Activity;
import android.app.Application;

import com.dradatro.tagou.push.huaweipush.common.handler.ConnectHandler;
import com.dradatro.tagou.push.huaweipush.push.handler.DeleteTokenHandler;
import com.dradatro.tagou.push.huaweipush.push.handler.EnableReceiveNormalMsgHandler;
import com.dradatro.tagou.push.huaweipush.push.handler.GetTokenHandler;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;

/**
 * The app's entry to HMS push: init once with the application, connect from an activity, then
 * the Push calls. A token asked for reaches HuaweiPushRevicer.
 */
public final class HMSAgent {
    private static HuaweiApiClient client;

    public static void init(Application app) {
        client = new HuaweiApiClient(app);
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(client.connect());
    }

    /**
     * Each method hands the raw HMS return code to its handler synchronously; getToken's handler
     * never sees the token itself.
     */
    public static final class Push {
        public static void getToken(GetTokenHandler handler) {
            handler.onResult(HuaweiPush.getToken(client));
        }

        public static void deleteToken(String token, DeleteTokenHandler handler) {
            handler.onResult(HuaweiPush.deleteToken(client, token));
        }

        public static void enableReceiveNormalMsg(boolean enable, EnableReceiveNormalMsgHandler handler) {
            handler.onResult(HuaweiPush.enableReceiveNormalMsg(client, enable));
        }
    }
}
