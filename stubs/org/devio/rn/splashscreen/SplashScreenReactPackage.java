// Stand-in for the splash screen React Native plug-in, not served here: it gives JS no native modules.
package org.devio.rn.splashscreen;

import com.facebook.react.ReactPackage;

public class SplashScreenReactPackage implements ReactPackage {
}
