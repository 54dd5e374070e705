// Stand-in for the device info React Native plug-in, not served here: it gives JS no native modules.
package com.learnium.RNDeviceInfo;

import com.facebook.react.ReactPackage;

public class RNDeviceInfo implements ReactPackage {
}
