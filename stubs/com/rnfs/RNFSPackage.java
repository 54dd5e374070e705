// Stand-in for the file system React Native plug-in, not served here: it gives JS no native modules.
package com.rnfs;

import com.facebook.react.ReactPackage;

public class RNFSPackage implements ReactPackage {
}
