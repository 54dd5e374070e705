// Stand-in for the HTTP cache React Native plug-in, not served here: it gives JS no native modules.
package cn.reactnative.httpcache;

import com.facebook.react.ReactPackage;

public class HttpCachePackage implements ReactPackage {
}
