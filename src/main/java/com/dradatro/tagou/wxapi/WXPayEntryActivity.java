/*
 * Handles WeChat payment results: the launch intent goes to WeChatModule.handleIntent and the
 * activity finishes immediately.
 */
package com.dradatro.tagou.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

/**
 * 微信支付，入口
 */

public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WeChatModule.handleIntent(getIntent());

        finish();
    }
}
