// Stand-in for HMS Core (Huawei's push service), not served here: the connection to the HMS app.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiClient {
  private final Context context;
  private boolean connected;

  public HuaweiApiClient(Context context) {
    this.context = context.getApplicationContext();
  }

  /** Connects; 0 when connected. */
  public int connect() {
    connected = true;
    return 0;
  }

  public boolean isConnected() {
    return connected;
  }

  public Context getContext() {
    return context;
  }
}
