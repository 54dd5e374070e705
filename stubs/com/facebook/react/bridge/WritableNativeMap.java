// Stand-in for React Native (the host of the JS app): a map sent to JS, printed as its entries.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

/**
 * A plain LinkedHashMap, not React Native's natively backed map.
 */
public class WritableNativeMap extends LinkedHashMap<String, Object> implements WritableMap {
  @Override
  public void putString(String key, String value) {
    put(key, value);
  }
}
