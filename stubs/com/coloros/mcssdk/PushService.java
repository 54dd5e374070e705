// Stand-in for Oppo's push SDK (a phone maker's push service), not served here: the service the
// push messages reach; the SDK's own handling of them is left out.
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

public class PushService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  public void processMessage(Context context, CommandMessage commandMessage) {
  }

  public void processMessage(Context context, AppMessage appMessage) {
  }

  public void processMessage(Context context, SptDataMessage sptDataMessage) {
  }
}
