// Stand-in for the contacts React Native plug-in, not served here: it gives JS no native modules.
package com.lynxit.contactswrapper;

import com.facebook.react.ReactPackage;

public class ContactsWrapperPackage implements ReactPackage {
}
