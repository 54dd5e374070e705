// Stand-in for React Native (the host of the JS app), not served here.
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
