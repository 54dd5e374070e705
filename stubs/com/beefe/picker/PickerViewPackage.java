// Stand-in for the picker React Native plug-in, not served here: it gives JS no native modules.
package com.beefe.picker;

import com.facebook.react.ReactPackage;

public class PickerViewPackage implements ReactPackage {
}
