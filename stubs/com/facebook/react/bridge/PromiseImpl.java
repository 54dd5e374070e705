// Stand-in for React Native (the host of the JS app): the Promise the host hands a module for a
// JS call; the value it is resolved with is logged under ReactNativeJS and kept for the JS side.
package com.facebook.react.bridge;

import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PromiseImpl implements Promise {
  private final CountDownLatch mResolved = new CountDownLatch(1);
  private volatile Object mValue;

  @Override
  public void resolve(Object value) {
    mValue = value;
    // Logs the value instead of calling back into JS, as React Native's PromiseImpl does.
    Log.i("ReactNativeJS", "promise resolved: " + value);
    mResolved.countDown();
  }

  /** The resolved value, waiting at most timeoutMs for it; null when it has not come. */
  public Object await(long timeoutMs) throws InterruptedException {
    mResolved.await(timeoutMs, TimeUnit.MILLISECONDS);
    return mValue;
  }
}
