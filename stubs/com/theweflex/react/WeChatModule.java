// Stand-in for the WeChat React Native plug-in, not served here: a WeChat callback intent is
// logged instead of being handed to the WeChat SDK.
package com.theweflex.react;

import android.content.Intent;
import android.util.Log;

public class WeChatModule {
  public static void handleIntent(Intent intent) {
    Log.i("WeChatModule", "handleIntent " + intent.toUri(0));
  }
}
