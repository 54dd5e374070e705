/*
 * Checks at most one missing permission per call and, if one is found, shows a two-button dialog
 * whose positive button opens the matching system settings page for this package. Notifications
 * are checked first; the overlay check runs only when notifications are on, so a user missing both
 * sees the overlay prompt only on a later call.
 */
package com.dradatro.tagou.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Tells the user when notifications are off or the app may not draw over others, and leads to
 * that settings screen.
 */
public class NotificationsUtils {

    public static void checkNotificationAndOverlay(final Activity activity) {
        final Intent intent;
        String message;
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            message = "通知权限未开启，将收不到视频来电提醒，请去设置中开启";
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            message = "悬浮窗权限未开启，来电时无法弹出通话界面，请去设置中开启";
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
        } else {
            // Both permissions are in place, so no dialog is shown.
            return;
        }
        // The negative button has no listener, so it only dismisses the dialog; the intent is
        // final so the click listener can capture it.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
