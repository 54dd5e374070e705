// Stand-in for React Native (the host of the JS app): starts the JS app in a root view and shows it.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(mActivity);
  }

  protected void onCreate(Bundle savedInstanceState) {
    // Loads the app even when the component name is null, unlike React Native, which then loads
    // nothing.
    ReactNativeHost host = ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    ReactRootView rootView = createRootView();
    rootView.startReactApplication(host.getReactApplicationContext(), mMainComponentName);
    mActivity.setContentView(rootView);
  }
}
