// Stand-in for HMS Core (Huawei's push service), not served here: turns the service's token
// broadcast into onToken.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
  public abstract void onToken(Context context, String token, Bundle extras);

  @Override
  public void onReceive(Context context, Intent intent) {
    String token = intent.getStringExtra("device_token");
    if (token != null) {
      onToken(context, token, intent.getExtras());
    }
  }
}
