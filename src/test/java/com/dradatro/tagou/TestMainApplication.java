package com.dradatro.tagou;

import android.content.Context;

import java.io.File;

/**
 * MainApplication as tests start it: Robolectric leaves nativeLibraryDir null, which the real
 * SoLoader.init cannot take, so it gets an empty folder.
 */
public class TestMainApplication extends MainApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (getApplicationInfo().nativeLibraryDir == null) {
            File dir = new File(System.getProperty("java.io.tmpdir"), "robolectric-native-libs");
            dir.mkdirs();
            getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
        }
    }
}
