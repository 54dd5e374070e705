// Stand-in for the splash screen React Native plug-in, not served here: shows nothing, logs.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.util.Log;

public class SplashScreen {
  public static void show(Activity activity) {
    Log.i("SplashScreen", "show over " + activity.getClass().getSimpleName());
  }

  public static void hide(Activity activity) {
    Log.i("SplashScreen", "hide over " + activity.getClass().getSimpleName());
  }
}
