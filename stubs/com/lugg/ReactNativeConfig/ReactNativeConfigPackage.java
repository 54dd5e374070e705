// Stand-in for the config React Native plug-in, not served here: it gives JS no native modules.
package com.lugg.ReactNativeConfig;

import com.facebook.react.ReactPackage;

public class ReactNativeConfigPackage implements ReactPackage {
}
