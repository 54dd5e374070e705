// Stand-in for the gesture handler React Native plug-in, not served here: it gives JS no native modules.
package com.swmansion.gesturehandler.react;

import com.facebook.react.ReactPackage;

public class RNGestureHandlerPackage implements ReactPackage {
}
