// Stand-in for the Sentry React Native plug-in, not served here: it gives JS no native modules.
package io.sentry;

import com.facebook.react.ReactPackage;

public class RNSentryPackage implements ReactPackage {
}
