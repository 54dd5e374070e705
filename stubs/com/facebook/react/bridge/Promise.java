// Stand-in for React Native (the host of the JS app): the answer a module gives a JS call.
package com.facebook.react.bridge;

/**
 * Has only resolve, while React Native's Promise also has reject.
 */
public interface Promise {
  void resolve(Object value);
}
