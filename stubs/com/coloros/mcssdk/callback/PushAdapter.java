// Stand-in for Oppo's push SDK (a phone maker's push service), not served here: a PushCallback
// that ignores every answer.
package com.coloros.mcssdk.callback;

import com.coloros.mcssdk.mode.SubscribeResult;

import java.util.List;

public class PushAdapter implements PushCallback {
  public void onRegister(int code, String registerId) {
  }

  public void onUnRegister(int code) {
  }

  public void onGetAliases(int code, List<SubscribeResult> list) {
  }

  public void onSetAliases(int code, List<SubscribeResult> list) {
  }

  public void onUnsetAliases(int code, List<SubscribeResult> list) {
  }

  public void onGetPushStatus(int code, int status) {
  }

  public void onGetNotificationStatus(int code, int status) {
  }

  public void onSetPushTime(int code, String result) {
  }
}
