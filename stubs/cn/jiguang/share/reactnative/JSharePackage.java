// Stand-in for the JShare React Native plug-in, not served here: it gives JS no native modules.
package cn.jiguang.share.reactnative;

import com.facebook.react.ReactPackage;

public class JSharePackage implements ReactPackage {
  /**
   * Both flags are ignored here; the JShare plug-in uses them to turn off its toasts and logs.
   */
  public JSharePackage(boolean shutdownToast, boolean shutdownLog) {
  }
}
