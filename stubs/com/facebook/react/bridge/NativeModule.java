// Stand-in for React Native (the host of the JS app): a module JS reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
