// Stand-in for React Native (the host of the JS app): the view a JS component renders into.
package com.facebook.react;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactApplicationContext;

public class ReactRootView extends FrameLayout {
  private String mJSModuleName;

  public ReactRootView(Context context) {
    super(context);
  }

  public void startReactApplication(ReactApplicationContext reactContext, String moduleName) {
    // Only records and logs the name and renders nothing, unlike React Native.
    mJSModuleName = moduleName;
    Log.i("ReactNative", "Running application \"" + moduleName + "\" in " + getClass().getSimpleName());
  }

  public String getJSModuleName() {
    return mJSModuleName;
  }
}
