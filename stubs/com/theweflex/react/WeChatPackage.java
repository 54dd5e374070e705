// Stand-in for the WeChat React Native plug-in, not served here: it gives JS no native modules.
package com.theweflex.react;

import com.facebook.react.ReactPackage;

public class WeChatPackage implements ReactPackage {
}
