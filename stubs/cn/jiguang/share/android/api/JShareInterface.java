// Stand-in for the JShare SDK, not served here: plain.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.util.Log;

public class JShareInterface {
  public static void init(Context context) {
    Log.i("JShare", "init " + context.getPackageName());
  }
}
