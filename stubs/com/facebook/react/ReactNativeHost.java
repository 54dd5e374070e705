// Stand-in for React Native (the host of the JS app). The JS side is not run: starting it builds
// the native modules of every package the app lists, so JS reaches each module by its name.
package com.facebook.react;

import android.app.Application;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactApplicationContext mReactContext;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  protected abstract List<ReactPackage> getPackages();

  protected abstract String getJSMainModuleName();

  public abstract boolean getUseDeveloperSupport();

  public ReactApplicationContext getReactApplicationContext() {
    // Built on first call, synchronously and without running any JS, unlike React Native, which
    // loads and runs the JS bundle.
    if (mReactContext == null) {
      mReactContext = new ReactApplicationContext(mApplication);
      for (ReactPackage reactPackage : getPackages()) {
        for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
          mReactContext.addNativeModule(module);
        }
      }
      Log.i("ReactNative", "JS bundle '" + getJSMainModuleName() + "' started, native modules "
          + mReactContext.getNativeModuleNames());
    }
    return mReactContext;
  }
}
