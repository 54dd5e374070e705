/*
 * Wraps MainApplication's two start-up hooks: attachBaseContext fills in the native library path
 * before anything reads it, and onCreate clears state that outlives an app before handing over to
 * the real start.
 */
package com.dradatro.tagou;

import android.content.Context;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;

/**
 * MainApplication as tests start it. Robolectric leaves nativeLibraryDir null, which the real
 * SoLoader.init cannot take, so it gets an empty folder. Tests share one JVM, so the statics that a
 * new app process would start without (the call flags, the event bus, the log adapters) are reset.
 */
public class TestMainApplication extends MainApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Only set when null, so a path already given is kept; mkdirs leaves an existing folder as
        // it is.
        if (getApplicationInfo().nativeLibraryDir == null) {
            File dir = new File(System.getProperty("java.io.tmpdir"), "robolectric-native-libs");
            dir.mkdirs();
            getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
        }
    }

    @Override
    public void onCreate() {
        // Cleared before super.onCreate so the app's own start sees the reset values.
        CallActivity.isVideoCallOn = false;
        CallActivity.remoteInvitation = null;
        Logger.clearLogAdapters();
        try {
            // greenrobot EventBus keeps getDefault's bus in this private static field; nulling it
            // makes the next getDefault build a new bus, dropping subscribers registered by
            // earlier tests.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the start at once rather than letting it run with the old bus.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
