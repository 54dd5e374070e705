// Stand-in for the JPush React Native plug-in, not served here: it gives JS no native modules.
package cn.jpush.reactnativejpush;

import com.facebook.react.ReactPackage;

public class JPushPackage implements ReactPackage {
  /**
   * Both flags are ignored here; the JPush plug-in uses them to turn off its toasts and logs.
   */
  public JPushPackage(boolean shutdownToast, boolean shutdownLog) {
  }
}
