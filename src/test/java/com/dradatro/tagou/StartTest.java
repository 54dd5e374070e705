/*
 * Starts the app as the launcher does and checks what the first screen sets up: the React root
 * view, native modules and engines, the call notification channel and the runtime permission
 * request. Further tests cover closing during a call, the toasts for denied permissions, clearing
 * notifications on stop and restart, and the settings dialogs for switched-off notifications or
 * overlay. Every test starts through launch, so the activity always gets the manifest's launcher
 * intent.
 */
package com.dradatro.tagou;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;

import com.dradatro.tagou.push.NotificationsUtils;
import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the app starts as Android starts it, MainApplication then MainActivity from its launcher
 * intent. README's start command runs this class and prints what the start shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Takes the intent from the package manager, so the activity gets what the manifest's launcher
     * entry gives, and setup runs it up to resume.
     */
    private ActivityController<MainActivity> launch() {
        MainApplication app = MainApplication.getInstance();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void startShowsTheRootViewOfQingyulan() {
        MainApplication app = MainApplication.getInstance();
        MainActivity activity = launch().get();

        // The React root is the first child of the content view; it must be the gesture-handler
        // subclass running the JS module "qingyulan".
        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root instanceof RNGestureHandlerEnabledRootView);
        assertEquals("qingyulan", root.getJSModuleName());
        assertNotNull(app.getReactNativeHost().getReactApplicationContext().getNativeModule("VideoCall"));
        assertNotNull(app.getChatManager().getRtmClient());
        assertNotNull(app.getmRtcEngine());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("videocall"));
        // Both runtime permissions must be asked for in one request, audio first.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        System.out.println("Activity on screen: " + activity.getClass().getName());
        System.out.println("Root view: " + root.getClass().getSimpleName() + " running \"" + root.getJSModuleName() + "\"");
        System.out.println("Log of the start:");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Drops the border lines, the "│ Thread" header and the source-location lines that
            // Logger's pretty format adds around each message; (?s) lets a multi-line entry
            // starting with a border character be dropped whole.
            if (!item.msg.matches("(?s)[┌├└].*|│ Thread.*|.*\\(\\w+\\.java:\\d+\\)")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

    @Test
    public void aMainScreenStartedDuringACallClosesAtOnce() {
        // Static, but TestMainApplication.onCreate resets it to false, so this only affects this
        // test's launch.
        CallActivity.isVideoCallOn = true;
        assertTrue(launch().get().isFinishing());
    }

    @Test
    public void deniedPermissionToastsAndNotificationsAreCleared() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        String[] asked = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        // Request codes 0 and 1 are both handled; the toast names the denied permission without
        // its prefix, so android.permission.RECORD_AUDIO shows as 'RECORD_AUDIO'.
        activity.onRequestPermissionsResult(0, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("请开启权限'RECORD_AUDIO'", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("请开启权限'READ_PHONE_STATE'", ShadowToast.getTextOfLatestToast());

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(1, new Notification.Builder(activity, "videocall").setContentTitle("call").build());
        // Stopping must clear the notification posted while the activity was up, and restart and
        // resume must clear the one posted while it was stopped.
        controller.pause().stop();
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        nm.notify(2, new Notification.Builder(activity, "videocall").setContentTitle("call").build());
        controller.restart().resume();
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void switchedOffNotificationsOrOverlayLeadToTheirSettings() {
        MainActivity activity = launch().get();
        // Taken off the queue so that the next started activity read below is the one the dialog
        // button opens.
        shadowOf(activity).getNextStartedActivity(); // the permission request
        AlertDialog overlay = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(overlay).getMessage().toString().startsWith("悬浮窗权限未开启"));
        overlay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CallTest.idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before the check is run again by hand, so this time the
        // notification dialog is the latest and its button opens the app's details settings.
        shadowOf(nm).setNotificationsEnabled(false);
        NotificationsUtils.checkNotificationAndOverlay(activity);
        AlertDialog notifications = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(notifications).getMessage().toString().startsWith("通知权限未开启"));
        notifications.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CallTest.idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
