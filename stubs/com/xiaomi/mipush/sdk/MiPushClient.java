// Stand-in for Xiaomi's MiPush SDK (a phone maker's push service), not served here: plain. It
// keeps the registration and aliases of this app and logs each answer under the tag MiPush.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class MiPushClient {
  private static final String TAG = "MiPush";
  private static final Set<String> aliases = new CopyOnWriteArraySet<String>();
  private static String regId;

  public static void registerPush(Context context, String appId, String appKey) {
    // Registration finishes at once, while MiPush reports results asynchronously to the app's
    // receiver.
    regId = UUID.nameUUIDFromBytes((context.getPackageName() + appId + appKey).getBytes()).toString();
    Log.i(TAG, "registerPush appId=" + appId + " regId=" + regId);
  }

  public static void setAlias(Context context, String alias, String category) {
    if (regId == null) {
      Log.w(TAG, "setAlias " + alias + " failed: not registered");
      return;
    }
    aliases.add(alias);
    Log.i(TAG, "setAlias " + alias + " ok, aliases=" + aliases);
  }

  public static void unsetAlias(Context context, String alias, String category) {
    Log.i(TAG, "unsetAlias " + alias + (aliases.remove(alias) ? " ok" : " failed: not set") + ", aliases=" + aliases);
  }

  public static void clearNotification(Context context) {
    Log.i(TAG, "clearNotification " + context.getPackageName());
  }
}
