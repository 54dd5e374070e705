// Stand-in for HMS Core (Huawei's push service), not served here: plain. Each call answers 0, or
// an error when the client is not connected; a token, made from the package name, reaches the
// app's PushReceiver as a broadcast.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.api.HuaweiApiClient;

import java.util.UUID;

public class HuaweiPush {
  public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
  private static final int ERR_NOT_CONNECTED = 1;
  private static final int ERR_UNKNOWN_TOKEN = 2;

  private static String tokenOf(Context context) {
    // The token is fixed for each package, while HMS tokens are issued by its server.
    return UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString().replace("-", "");
  }

  public static int getToken(HuaweiApiClient client) {
    if (client == null || !client.isConnected()) {
      return ERR_NOT_CONNECTED;
    }
    Context context = client.getContext();
    context.sendBroadcast(new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName())
        .putExtra("device_token", tokenOf(context)));
    return 0;
  }

  public static int deleteToken(HuaweiApiClient client, String token) {
    if (client == null || !client.isConnected()) {
      return ERR_NOT_CONNECTED;
    }
    return tokenOf(client.getContext()).equals(token) ? 0 : ERR_UNKNOWN_TOKEN;
  }

  public static int enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
    if (client == null || !client.isConnected()) {
      return ERR_NOT_CONNECTED;
    }
    Log.i("HuaweiPush", "receive normal messages: " + enable);
    return 0;
  }
}
