// Stand-in for Oppo's push SDK (a phone maker's push service), not served here: the answers of
// PushManager's calls.
package com.coloros.mcssdk.callback;

import com.coloros.mcssdk.mode.SubscribeResult;

import java.util.List;

public interface PushCallback {
  void onRegister(int code, String registerId);

  void onUnRegister(int code);

  void onGetAliases(int code, List<SubscribeResult> list);

  void onSetAliases(int code, List<SubscribeResult> list);

  void onUnsetAliases(int code, List<SubscribeResult> list);

  void onGetPushStatus(int code, int status);

  void onGetNotificationStatus(int code, int status);

  void onSetPushTime(int code, String result);
}
