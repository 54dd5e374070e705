// Stand-in for React Native core modules, not served here: it gives JS no native modules.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
