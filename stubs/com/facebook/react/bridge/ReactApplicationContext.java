// Stand-in for React Native (the host of the JS app): holds the native modules by name; what is
// sent to a JS module (events, calls) is logged under the tag ReactNativeJS, as JS would see it.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ReactApplicationContext extends ContextWrapper {
  private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<String, NativeModule>();

  public ReactApplicationContext(Context context) {
    super(context);
  }

  public void addNativeModule(NativeModule module) {
    mNativeModules.put(module.getName(), module);
  }

  public NativeModule getNativeModule(String name) {
    return mNativeModules.get(name);
  }

  public Set<String> getNativeModuleNames() {
    return mNativeModules.keySet();
  }

  @SuppressWarnings("unchecked")
  public <T> T getJSModule(final Class<T> jsInterface) {
    return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
        new InvocationHandler() {
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) {
            // Each JS call is only logged and gives null, while React Native passes it on to JS.
            Log.i("ReactNativeJS", jsInterface.getSimpleName() + "." + method.getName() + " " + Arrays.toString(args));
            return null;
          }
        });
  }
}
