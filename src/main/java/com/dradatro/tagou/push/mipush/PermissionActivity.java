/*
 * Asks for the permissions named in the launching intent's "permissions" extra and, when the
 * result reports any of them granted, reinitialises Mi push through MainApplication before
 * finishing.
 */
package com.dradatro.tagou.push.mipush;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.dradatro.tagou.MainApplication;

/**
 * 申请 intent 中传入的权限，
 * 如果授权成功，则重新初始化小米推送。
 */

public class PermissionActivity extends Activity {
        /**
         * Shared request code; onRequestPermissionsResult ignores results carrying any other code.
         */
        private final static int PERMISSION_REQUEST = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runtime permissions exist only from API 23, so below it nothing is requested.
            if (Build.VERSION.SDK_INT >= 23) {
                String []permissions = getIntent().getStringArrayExtra("permissions");
                for (int i=0;i<permissions.length;++i){
                    // One missing permission is enough to request the whole array in a single
                    // call; returning avoids issuing the request more than once.
                    if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(permissions ,PERMISSION_REQUEST);
                        return;
                    }
                }

            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if(requestCode == PERMISSION_REQUEST){
                boolean granted = false;
                // Any one grant counts: results [DENIED, GRANTED] still set granted to true.
                for (int i=0;i<grantResults.length;++i){
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED)
                        granted = true;
                }
                if(granted){
                    Log.w("PermissionActivity","Permissions granted:");
                    MainApplication.reInitMiPush(this);
            }

            finish();
        }
    }
}
