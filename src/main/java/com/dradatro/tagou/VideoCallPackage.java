/*
 * Registers one React Native module: createNativeModules builds a single VideoCall bound to the
 * given context and returns it in an immutable one-element list.
 */
package com.dradatro.tagou;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * Gives JS the "VideoCall" module.
 */
public class VideoCallPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new VideoCall(reactContext));
    }
}
