// Stand-in for Vivo's push SDK (a phone maker's push service), not served here: plain. Each call
// answers its listener from the client's state (0 for success); turning push on delivers a
// register id, made from the package name, to the app's receiver.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class PushClient {
  public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
  private static final int ERR_NOT_INITIALIZED = 1002;
  private static final int ERR_ALIAS_NOT_BOUND = 1003;
  private static PushClient instance;

  private final Context context;
  private final Set<String> aliases = new CopyOnWriteArraySet<String>();
  private boolean initialized;

  private PushClient(Context context) {
    this.context = context.getApplicationContext();
  }

  public static synchronized PushClient getInstance(Context context) {
    if (instance == null || instance.context != context.getApplicationContext()) {
      instance = new PushClient(context);
    }
    return instance;
  }

  public void initialize() {
    initialized = true;
  }

  public void turnOnPush(IPushActionListener listener) {
    if (!initialized) {
      listener.onStateChanged(ERR_NOT_INITIALIZED);
      return;
    }
    // The listener is called at once on the calling thread, and the register id is not issued by
    // the push server, while the Vivo SDK answers asynchronously.
    listener.onStateChanged(0);
    String regId = UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString();
    context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName()).putExtra("regId", regId));
  }

  public void bindAlias(String alias, IPushActionListener listener) {
    if (!initialized) {
      listener.onStateChanged(ERR_NOT_INITIALIZED);
      return;
    }
    aliases.add(alias);
    Log.i("VivoPush", "bindAlias " + alias + ", aliases=" + aliases);
    listener.onStateChanged(0);
  }

  public void unBindAlias(String alias, IPushActionListener listener) {
    boolean removed = aliases.remove(alias);
    Log.i("VivoPush", "unBindAlias " + alias + ", aliases=" + aliases);
    listener.onStateChanged(removed ? 0 : ERR_ALIAS_NOT_BOUND);
  }
}
