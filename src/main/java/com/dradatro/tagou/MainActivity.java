/*
 * Hosts the React Native UI and is the native side of incoming video calls and Huawei push. On
 * each resume it installs an RTM call listener, logs the RTM client in again with the stored phone
 * number and token, checks permissions and clears notifications. An incoming invitation fills
 * CallActivity's static call state and opens CallActivity. Call endings come back as sticky
 * EventBus string events, which show a short hint dialog and finish the call through VideoCall.
 * CallActivity.isVideoCallOn decides whether a new instance runs at all, and EventBus registration
 * in onCreate marks which instances onDestroy must tear down.
 */
package com.dradatro.tagou;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.google.gson.Gson;
import com.dradatro.tagou.agorapi.CallHintDialog;
import com.dradatro.tagou.agorapi.CallConstants;
import com.dradatro.tagou.agorapi.OpenBusinessDialog;
import com.dradatro.tagou.push.NotificationsUtils;
import com.dradatro.tagou.push.huaweipush.common.handler.ConnectHandler;
import com.dradatro.tagou.push.huaweipush.push.HMSAgent;
import com.dradatro.tagou.push.huaweipush.push.HuaweiPushRevicer;
import com.dradatro.tagou.push.huaweipush.push.handler.GetTokenHandler;
import com.orhanobut.logger.Logger;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmStatusCode;

import org.devio.rn.splashscreen.SplashScreen;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ReactActivity implements HuaweiPushRevicer.IPushCallback {
    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        // This name must match the component registered on the JavaScript side, or React Native
        // has nothing to render in this activity.
        return "qingyulan";
    }

    public static String mChannelID;
    /**
     * Set to this user's phone number when an invitation arrives, then passed to CallActivity as
     * the channel name.
     */
    public static String mAccount;
    /**
     * Runs the delayed dismissal of the hint dialog. onDestroy clears its queue and sets it to
     * null.
     */
    private Handler mHandler = new Handler();
    /**
     * Sent as the "type" extra so CallActivity knows the call is incoming.
     */
    private final int CALL_IN = 1;
    /**
     * The call time string from the last invitation's JSON content. It is null when the content
     * does not parse to an object.
     */
    public static String mCallTime;
    private CallHintDialog mCallHintDialog;
    private OpenBusinessDialog openBusinessDialog;
    /**
     * Copied once in onCreate. An instance that finished early keeps false, so it never starts the
     * Huawei token request in onResume.
     */
    private boolean isHuawei;

    /**
     * The order matters: checkSelfPermission uses the index of the first missing entry as the
     * request code, and onRequestPermissionsResult maps code 0 to RECORD_AUDIO and code 1 to
     * READ_PHONE_STATE.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // While a call is on, this activity closes at once and skips EventBus registration, the
        // splash screen and push setup. A second instance then cannot take the incoming call
        // listener from the call screen. The framework still needs the super call.
        if (CallActivity.isVideoCallOn) {//当前正在通话，则直接结束此MainActivity
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // Registration comes before super.onCreate, so sticky call-end events still pending are
        // delivered to this instance.
        EventBus.getDefault().register(this);
        SplashScreen.show(this);  // 这里显示的Splashscreen
        super.onCreate(savedInstanceState);
        isHuawei = MainApplication.getInstance().isHuawei;
        //华为推送
        if (isHuawei)
            registerHuaweiPush();
    }

    @Override
    public Resources getResources() {
        // Every call replaces the configuration with defaults. This keeps values such as the font
        // scale at their defaults, whatever the system settings are.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
                // Gesture handling in React Native needs this root view instead of the plain
                // ReactRootView.
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
        };
    }

    private void registerHuaweiPush() {
        // The connect result is only logged. Push messages reach this activity through onReceive
        // once the callback below is registered.
        HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                //打印连接结果
                Logger.i("HuaweiPush Connect result:" + rst);
            }
        });        //注册接收Push消息的回调
        HuaweiPushRevicer.registerPushCallback(this);
    }

    @Override
    public void onReceive(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only the "action.updateToken" action is handled. The "log" extra is logged for every
        // intent, even one without extras.
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if ("action.updateToken".equals(action)) {
                String token = bundle.getString("action.updateToken");
                //将token放入全局变量
                if (!TextUtils.isEmpty(token)) {
                    MainApplication.getInstance().huaweiPushToken = token;
                    Logger.i("HuaweiPush::Revicer on receive MainActivity:" + token);
                }

            }
        }
        String logStr = intent.getStringExtra("log");
        Logger.w("HuaweiPush Log:" + logStr);
    }

    //显示通话提示弹窗，3秒后自动关闭
    private void showCallHintDialog(String content) {
        try {
            // Only one hint dialog shows at a time. While one is open, a new message is dropped
            // rather than queued. The field is set back to null after 3000 ms so the next message
            // can show.
            if (mCallHintDialog == null) {
                mCallHintDialog = new CallHintDialog(MainActivity.this, R.style.dialog, content);
                mCallHintDialog.show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallHintDialog != null) {
                            mCallHintDialog.dismiss();
                        }
                        mCallHintDialog = null;
                    }
                }, 3000);
            }
        } catch (Exception e) {
            Logger.e("异常2" + e.getMessage());
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // An instance closed early in onCreate never registered with EventBus, so it skips this
        // cleanup.
        if (!EventBus.getDefault().isRegistered(this)) {//通话中创建的MainActivity直接结束
            return;
        }
        SplashScreen.hide(this);
        EventBus.getDefault().unregister(this);
        Logger.d("MainActivity on Destroy !!!");

        if (mHandler != null) {
            // Removing every pending callback stops the delayed dialog dismissal from running
            // after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mCallHintDialog != null) {
            mCallHintDialog.dismiss();
            mCallHintDialog = null;
        }
        //在应用销毁后，移除对登陆 状态变化的监听
        if (MainApplication.getInstance().getChatManager() != null) {
            MainApplication.getInstance().getChatManager().unregisterListener(new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    Logger.e("todo:---MainActivity on Destroy - RTM ChatManager unregisterListener- onConnectionStateChanged:" + state + reason);
                    if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED || state == RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED) {
                        MainApplication.getInstance().getChatManager();
                    }
                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String s) {

                }

                @Override
                public void onTokenExpired() {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is installed on every resume, not only in onCreate.
        addCallback();
        // The boolean result is not used here. A missing permission triggers a request, and
        // onRequestPermissionsResult reports a denial.
        checkSelfPermission(REQUESTED_PERMISSIONS);
        //检查当前是否已经开启了通知权限和前置窗口权限
        NotificationsUtils.checkNotificationAndOverlay(MainActivity.this);
        // The login runs only when a phone number is stored, using the stored token and that
        // number as the user id.
        if (MainApplication.getInstance().tel != null && !MainApplication.getInstance().tel.isEmpty()) {
            //重新登陆RTM
            MainApplication.getInstance().getChatManager().getRtmClient().login(MainApplication.getInstance().token, MainApplication.getInstance().tel, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    Log.i("VideoCall", "rtmClient login success");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.e("VideoCall", "rtmClient  login failed: " + errorInfo.toString());
                    // The toast is posted to the UI thread because the failure callback is not
                    // assumed to arrive there.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("VideoCall", "rtmClient login onFailure" + errorInfo.toString());
                            // 错误码8（已登陆）时不提示
                            if (errorInfo.getErrorCode() != 8) {
                                Toast.makeText(MainActivity.this, "rtmClient login onFailure" + " on Main" + errorInfo.toString(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });
        }


        if (isHuawei) {
            try {
                // Only the result code is logged here. A new token is stored when it arrives in
                // onReceive under the "action.updateToken" action.
                HMSAgent.Push.getToken(new GetTokenHandler() {
                    @Override
                    public void onResult(int rtnCode) {
                        //获取Token的结果码
                        Logger.i("HuaweiPush get token: end" + " code=" + rtnCode);
                    }
                });
            } catch (Exception e) {
                Logger.e("HuaweiPush get token error: " + e.getMessage());
            }
        }
        //打印各推送渠道标记
        Logger.i("推送v：" + MainApplication.getInstance().isHuawei);
        Logger.i("推送m：" + MainApplication.getInstance().isXiaomi);
        Logger.i("推送vi：" + MainApplication.getInstance().isVivo);
        Logger.i("推送op：" + MainApplication.getInstance().isOppo);
        // Notifications are cleared both here and in onStop.
        MainApplication.clearAllNotification();//清楚所有通知栏
        Logger.d("清楚通知栏1");
    }

    @Override
    protected void onStop() {
        super.onStop();
        MainApplication.clearAllNotification();//清楚所有通知栏
        Logger.d("清楚通知栏2");
    }

    //查看语音和手机状态权限
    public boolean checkSelfPermission(String[] PERMISSIONS_STORAGE) {
        // The check stops at the first missing permission and requests the whole array under that
        // index. Example: RECORD_AUDIO granted and READ_PHONE_STATE missing gives request code 1
        // and a return of false.
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            if (ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, i);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so no message is shown.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        // Request codes come from the loop index in checkSelfPermission; the whole array is
        // requested, so each code reads the result at its own index.
        switch (requestCode) {
            case 0:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请开启权限'RECORD_AUDIO'", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请开启权限'READ_PHONE_STATE'", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    //通话邀请接收监听
    private void addCallback() {
        MainApplication.getInstance().getChatManager().getRtmClient().getRtmCallManager().setEventListener(new RtmCallEventListener() {
            //被呼叫，接收呼叫邀请
            @Override
            public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {

                Log.i("VideoCall", "MainActivity RtmCallEventListener 收到一条呼叫邀请2 on MainAct" + remoteInvitation.getCallerId() + remoteInvitation.getChannelId() + remoteInvitation.getContent() + remoteInvitation.getState() + remoteInvitation.getResponse());
                // The flag is set before CallActivity starts, so any MainActivity created during
                // the call finishes at once in onCreate.
                CallActivity.isVideoCallOn = true;
                // CallActivity reads the invitation from this static field, not from the intent.
                CallActivity.remoteInvitation = remoteInvitation;
                VideoCall.studentId = remoteInvitation.getCallerId();

                mAccount = MainApplication.getInstance().tel;
                // The raw invitation JSON is kept globally alongside the parsed call time.
                MainApplication.getInstance().freeTimesJson = remoteInvitation.getContent();
                VideoCallBean callBean = new Gson().fromJson(remoteInvitation.getContent(), VideoCallBean.class);
                // Empty content parses to null; the call screen then counts from its default.
                mCallTime = callBean != null ? callBean.getCallTime() : null;

                Logger.i("倒计时" + mCallTime);
                // The SDK callback is not assumed to be on the main thread, so the activity is
                // started from the UI thread.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jumpToCallActivity(mAccount, mCallTime);
                    }
                });
            }


            @Override
            public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                //主叫已取消呼叫邀请
                Log.e("VideoCall", "RtmCallEventListener 主叫已取消呼叫邀请");
            }

            @Override
            public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
                Log.i("VideoCall", "RtmCallEventListener 接受呼叫邀请成功");
            }

            @Override
            public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
                Log.i("VideoCall", "RtmCallEventListener 拒绝呼叫邀请成功");
                // This is the only remote-invitation callback here that ends the call state.
                // Canceled and failed invitations are only logged.
                VideoCall.onVideoCallFinished();
            }

            @Override
            public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
                Log.e("VideoCall", "RtmCallEventListener 来自主叫的邀请过程失败---" + errorCode);
            }

            @Override
            public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {

            }

            @Override
            public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {

            }

            @Override
            public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {

            }

            @Override
            public void onLocalInvitationCanceled(LocalInvitation localInvitation) {

            }

            @Override
            public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {

            }

        });
    }

    private void jumpToCallActivity(String mAccount, String mCallTime) {
        Intent intent = new Intent(MainActivity.this, CallActivity.class);
        intent.putExtra("studentName", MainApplication.getInstance().studentName);
        // The image extra is left out when no picture is stored, so CallActivity sees no
        // "studentImg" extra at all.
        if (MainApplication.getInstance().studentPic != null) {
            intent.putExtra("studentImg", MainApplication.getInstance().studentPic);
        }
        intent.putExtra("channelName", mAccount);
        intent.putExtra("type", CALL_IN);
        intent.putExtra("callTime", mCallTime);
        // The flag lets the start work even when this activity is not in the foreground.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //通话结束事件的 EventBus 接收
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(String event) {
        Logger.i("MainActivity onMessageEvent :" + event);
        switch (event) {
            // Unlike the other two end events, this branch leaves CallActivity.isVideoCallOn
            // unchanged.
            case CallConstants.INVITE_MYSELF_OUT_END://我方挂断
                showCallHintDialog("通话结束");
                VideoCall.onVideoCallFinished();
                break;
            case CallConstants.INVITE_PARENT_OUT_END://对方挂断
                CallActivity.isVideoCallOn = false;//正在通话为false,可以进行其他通话
                showCallHintDialog("对方已挂断，通话结束");
                VideoCall.onVideoCallFinished();
                break;
            case CallConstants.TIME_IS_OVER://通话时间已到上限
                CallActivity.isVideoCallOn = false;//正在通话为false,可以进行其他通话
                showCallHintDialog("通话时间已达上限，通话结束");
                VideoCall.onVideoCallFinished();
                break;

        }
        //删除对应的粘性事件
        EventBus.getDefault().removeStickyEvent(event);
    }
}
