// Stand-in for Oppo's push SDK (a phone maker's push service), not served here: plain. A
// registration answers through the callback the app gave, with a register id made from the
// package name and app key; the other calls answer from its state.
package com.coloros.mcssdk;

import android.content.Context;
import android.util.Log;

import com.coloros.mcssdk.callback.PushCallback;

import java.util.UUID;

public class PushManager {
  private static final PushManager INSTANCE = new PushManager();
  private Context context;
  private String appKey;
  private PushCallback callback;
  private String registerId;

  public static PushManager getInstance() {
    return INSTANCE;
  }

  /**
   * appSecret is ignored and the answer arrives inside this call, unlike Oppo's SDK, which
   * registers with its servers and answers later.
   */
  public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    this.context = context.getApplicationContext();
    this.appKey = appKey;
    this.callback = callback;
    getRegister();
  }

  public void getRegister() {
    if (callback == null) {
      throw new IllegalArgumentException("please call the register first!");
    }
    registerId = UUID.nameUUIDFromBytes((context.getPackageName() + appKey).getBytes()).toString();
    callback.onRegister(0, registerId);
  }

  public void unRegister() {
    if (callback == null) {
      throw new IllegalArgumentException("please call the register first!");
    }
    callback.onUnRegister(registerId != null ? 0 : -1);
    registerId = null;
  }

  /**
   * Only logs here; in Oppo's SDK this and resumePush stop and restart push delivery.
   */
  public void pausePush() {
    Log.i("OppoPush", "pausePush " + registerId);
  }

  public void resumePush() {
    Log.i("OppoPush", "resumePush " + registerId);
  }
}
