// Stand-in for the linear gradient React Native plug-in, not served here: it gives JS no native modules.
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

public class LinearGradientPackage implements ReactPackage {
}
