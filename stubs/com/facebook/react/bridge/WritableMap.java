// Stand-in for React Native (the host of the JS app): a map sent to JS.
package com.facebook.react.bridge;

public interface WritableMap {
  void putString(String key, String value);
}
