// Stand-in for the image picker React Native plug-in, not served here: it gives JS no native modules.
package com.imagepicker;

import com.facebook.react.ReactPackage;

public class ImagePickerPackage implements ReactPackage {
}
