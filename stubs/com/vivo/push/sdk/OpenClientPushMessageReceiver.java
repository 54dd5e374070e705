// Stand-in for Vivo's push SDK (a phone maker's push service), not served here: turns the push
// service's broadcasts into the receiver's callbacks, a register id or a clicked notification.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
  public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

  public abstract void onReceiveRegId(Context context, String regId);

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.hasExtra("regId")) {
      onReceiveRegId(context, intent.getStringExtra("regId"));
    } else if (intent.hasExtra("msgId")) {
      UPSNotificationMessage msg = new UPSNotificationMessage();
      msg.setMsgId(intent.getLongExtra("msgId", 0));
      msg.setSkipContent(intent.getStringExtra("skipContent"));
      onNotificationMessageClicked(context, msg);
    }
  }
}
