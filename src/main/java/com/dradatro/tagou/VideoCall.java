/*
 * Connects the app to Agora RTM as the phone number passed from JavaScript, opens the call screen
 * when an incoming invitation arrives, and reports finished calls back to JavaScript as a device
 * event. State is shared through fields on the MainApplication singleton and through static fields
 * here, so the static onVideoCallFinished can report without a module instance. setup must run
 * before any invitation can be handled, because addCallback takes its call manager from the client
 * that setup fetches. Vendor push is chosen by the isHuawei, isOppo, isVivo and isXiaomi flags:
 * setup resumes push, setUserId binds aliases, getPushToken waits for a token, and logout unbinds
 * or pauses.
 */
package com.dradatro.tagou;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.coloros.mcssdk.PushManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.dradatro.tagou.agorapi.CallConstants;
import com.dradatro.tagou.push.huaweipush.push.HMSAgent;
import com.dradatro.tagou.push.huaweipush.push.handler.DeleteTokenHandler;
import com.dradatro.tagou.push.huaweipush.push.handler.EnableReceiveNormalMsgHandler;
import com.dradatro.tagou.push.huaweipush.push.handler.GetTokenHandler;
import com.dradatro.tagou.push.vivopush.VivoPushMessageReceiver;
import com.orhanobut.logger.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import org.greenrobot.eventbus.EventBus;

public class VideoCall extends ReactContextBaseJavaModule {

    /**
     * Sent as the "type" extra so CallActivity opens in incoming-call mode.
     */
    private final int CALL_IN = 1;
    private RtmClient rtmClient;
    private RtmCallManager rtmCallManager;

    /**
     * Static so onVideoCallFinished can emit events without an instance; it stays null until the
     * constructor has run, and the emit is skipped while it is null.
     */
    private static ReactApplicationContext reactAppContext;
    private Context mContext;

    /**
     * Caller id of the most recent received invitation, read later when the hang-up event is
     * built.
     */
    public static String studentId;
    /**
     * Set by setUserId and read by logout to unbind the same alias; null if setUserId never ran
     * for that vendor.
     */
    public static String xmAlias;
    public static String vivoAlias;

    /**
     * Kept per module instance; token is written back to MainApplication once login succeeds.
     */
    private String tel;
    private String token;

    private String studentName;
    private String studentPic;

    public VideoCall(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        reactAppContext = reactContext;

        // Seeds the display name from the application so the field holds a value before
        // updateStudentInfo is called.
        studentName = MainApplication.getInstance().studentName;
    }

    //上连呼叫服务 - setup
    @ReactMethod
    public void setup(final String tel, String token, String tokenJoin) {
        // React methods run off the main thread, so the toasts below are posted to the UI thread.
        Logger.i("VideoCall setup---tel:" + tel);
        // A null or empty tel aborts setup entirely: no login, no listener and no push resume.
        if (tel == null || tel.isEmpty()) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "Video Call on setup Error ! tel is Null.", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        } else {
            this.tel = tel;
            this.token = token;
            MainApplication.getInstance().token = token;
            MainApplication.getInstance().tokenJoin = tokenJoin;
        }

        //声网登录
        Logger.i("onResume 声网登录1");
        // The client is shared through the chat manager; login is asynchronous, with token as the
        // auth token and tel as the user id.
        rtmClient = MainApplication.getInstance().getChatManager().getRtmClient();
        rtmClient.login(token, tel, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                Log.i("VideoCall", "rtmClient login success");
                // MainApplication.tel is set only on success, and logout checks it to decide
                // whether to log out and clear the credentials.
                MainApplication.getInstance().tel = tel;
                MainApplication.getInstance().token = VideoCall.this.token;
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("VideoCall", "rtmClient  login failed: " + errorInfo.toString());
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("VideoCall", "rtmClient login onFailure" + errorInfo.toString());
                        // Failures with error code 8 are still logged but are not toasted.
                        if (errorInfo.getErrorCode() != 8) {
                            Toast.makeText(mContext, "rtmClient login onFailure on VideoCall" + errorInfo.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        // Registers the invitation listener right away, without waiting for the login callback.
        addCallback();

        // Vendor SDK calls are wrapped so that an exception there is only logged and cannot undo
        // the login above; Vivo and Xiaomi are handled in setUserId.
        try {
            if (MainApplication.getInstance().isHuawei) {
                //恢复token
                Logger.w("HMSAgent.Push.ResumeToken" );
                HMSAgent.Push.enableReceiveNormalMsg(true, new EnableReceiveNormalMsgHandler() {
                    @Override
                    public void onResult(int rtnCode) {
                        Logger.w("恢复接收通知栏消息HMSAgent.Push.enableReceiveNormalMsg onResult:::" + rtnCode);
                    }
                });
                // Only the result code is logged here; getPushToken polls huaweiPushToken for the
                // token itself.
                HMSAgent.Push.getToken(new GetTokenHandler() {
                    @Override
                    public void onResult(int rtnCode) {
                        Logger.e("HuaweiPush get token: end" + " code=" + rtnCode);
                    }
                });
            } else if (MainApplication.getInstance().isOppo) {
                Logger.w("OppoPush::PushManager resumePush---");
                // Resumes push paused by logout, then asks for a registration whose id
                // getPushToken polls through oppoRegId.
                PushManager.getInstance().resumePush();
                PushManager.getInstance().getRegister();
            }
        } catch (Exception e) {

            Logger.e(e.toString());
        }
    }

    //切换上连界面的TelName
    @ReactMethod
    public void updateStudentInfo(String name, String picUrl) {
        // Writes the name and picture to both this module and the application, then posts a sticky
        // event so a subscriber registered later still receives the update.
        Logger.d("name:" + name + ",picUrl:" + picUrl);
        studentName = name;
        studentPic = picUrl;

        MainApplication.getInstance().studentName = name;
        MainApplication.getInstance().studentPic = picUrl;

        EventBus.getDefault().postSticky(CallConstants.UPDATE_STUDENT_INFO);
    }

    //注销声网呼叫
    //声网logout
    @ReactMethod
    public void logout() {

        // Unbinding the push alias below runs even when no login happened.
        Log.w("VideoCall", "声网注销！" + "-" + "tel:" + tel + "/name:" + studentName + "/pic:" + studentPic);

        // A successful login leaves tel set, so this block runs only after that; otherwise the
        // credentials are left untouched.
        if (MainApplication.getInstance().tel != null) {
            if (rtmClient != null) {
                rtmClient.logout(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.i("VideoCall", "rtmClient logout onSuccess");
                        // Cleared only on success; after a failed logout the old client reference
                        // stays in place.
                        rtmClient = null;
                        MainApplication.getInstance().getChatManager().unregisterListener(new RtmClientListener() {
                            @Override
                            public void onConnectionStateChanged(int i, int i1) {
                            }

                            @Override
                            public void onMessageReceived(RtmMessage rtmMessage, String s) {
                            }

                            @Override
                            public void onTokenExpired() {
                            }
                        });
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e("VideoCall", " rtmClient logout onFailure" + errorInfo.toString());
                    }
                });
            }
            MainApplication.getInstance().tel = null;
            // The name falls back to a default display label rather than null.
            MainApplication.getInstance().studentName = "您的成员";
            MainApplication.getInstance().studentPic = null;
            MainApplication.getInstance().token = null;
            MainApplication.getInstance().tokenJoin = null;
        }
        //解除别名绑定
        try {
            // vivoAlias or xmAlias may be null here if setUserId was not called for that vendor.
            if (MainApplication.getInstance().isVivo) {
                VivoPushMessageReceiver.unsetAlias(mContext, vivoAlias);
            } else if (MainApplication.getInstance().isXiaomi) {
                Logger.w("取消别名");
                MiPushClient.unsetAlias(mContext, xmAlias, null);
            } else if (MainApplication.getInstance().isHuawei) {
                Logger.w("HMSAgent.Push.deleteToken");
                HMSAgent.Push.deleteToken(MainApplication.getInstance().huaweiPushToken, new DeleteTokenHandler() {
                    @Override
                    public void onResult(int rtnCode) {
                        Logger.w("HMSAgent.Push.deleteToken onResult:::" + rtnCode);
                    }
                });
                // Notifications are cleared only once the disable call reports back.
                HMSAgent.Push.enableReceiveNormalMsg(false, new EnableReceiveNormalMsgHandler() {
                    @Override
                    public void onResult(int rtnCode) {
                        MainApplication.clearAllNotification();
                        Logger.w("禁止接收通知栏消息HMSAgent.Push.disableReceiveNormalMsg---" + rtnCode);
                    }
                });
            } else if (MainApplication.getInstance().isOppo) {
                Logger.w("OppoPush::PushManager unRegister---");
                PushManager.getInstance().unRegister();
                PushManager.getInstance().pausePush();
                MainApplication.clearAllNotification();
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
        } finally {
            // Runs on every branch, including after an exception, so the next getPushToken waits
            // for a fresh registration id.
            MainApplication.getInstance().oppoRegId = null;
        }
    }

    @ReactMethod
    public void setUserId(String userId) {
        Logger.w("GET userId:::" + userId);
        MainApplication.getInstance().userId = userId;
        if (MainApplication.getInstance().isVivo) {
            if (userId != null) {
                VivoPushMessageReceiver.setAlias(mContext, "p_" + userId);
                vivoAlias = "p_" + userId;
            } else {
                Logger.e("userId为空，不能设置别名");
            }
        } else if (MainApplication.getInstance().isXiaomi) {
            if (userId != null) {
                MiPushClient.setAlias(mContext, "p_" + userId, null);
                xmAlias = "p_" + userId;
            } else {
                Logger.e("userId为空，不能设置别名");
            }
        }
    }

    //返回华为和oppo推送token
    @ReactMethod
    public void getPushToken(final Promise promise) {
        // Polls on a new thread because waiting can block for up to 30 seconds; the promise always
        // resolves, with "" when no token was found or the vendor is neither Huawei nor Oppo.
        Logger.i("---------------get push token---------------");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = "";
                if (MainApplication.getInstance().isHuawei) {
                    token = MainApplication.getInstance().huaweiPushToken;
                    int time = 0;//accumulated time
                    // At most 1000 sleeps of 30 ms, so a token that appears after 90 ms is picked
                    // up after about three passes; an interrupted sleep does not add to time, so
                    // it does not count toward the limit.
                    while (token == null && time < 30000) {//poll every 30 ms, for at most 30 seconds
                        token = MainApplication.getInstance().huaweiPushToken;
                        try {
                            Thread.sleep(30);
                            time += 30;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Logger.d("HuaweiPush::GETing Huawei PUSH TOKEN:" + token + "time:" + time);
                    }
                    // A second read catches a token that arrived during the last sleep.
                    token = MainApplication.getInstance().huaweiPushToken;
                    Logger.i("HuaweiPush::GET HUAWEI PUSH TOKEN:" + token);

                } else if (MainApplication.getInstance().isOppo) {
                    token = MainApplication.getInstance().oppoRegId;
                    int time = 0;//accumulated time
                    while (token == null && time < 30000) {//poll every 30 ms, for at most 30 seconds
                        try {
                            // Registration is requested again on every pass, and a failing request
                            // is only logged before polling continues.
                            PushManager.getInstance().getRegister();
                        } catch (Exception e) {
                            Logger.e(e.toString());
                        }
                        token = MainApplication.getInstance().oppoRegId;
                        try {
                            Thread.sleep(30);
                            time += 30;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Logger.d("OppoPush::GETing OPPO PUSH TOKEN:" + token + "time:" + time);
                    }
                    Logger.i("OppoPush::GET OPPO PUSH TOKEN:" + token);
                }
                if (token == null) {
                    token = "";
                }
                promise.resolve(token);
            }
        }).start();
    }

    // 接听挂断通话
    public static void onVideoCallFinished() {
        // Builds the hang-up event from shared state: caller id, name, phone number, the saved
        // invitation content and the accept flag.
        String json = MainApplication.getInstance().freeTimesJson;
        Log.i("VideoCall", "onVideoCallFinished studentId=" + studentId + "---json" + json);
        WritableMap params = new WritableNativeMap();
        params.putString("studentId", studentId);
        params.putString("studentName", MainApplication.getInstance().studentName);
        params.putString("phoneNum", MainApplication.getInstance().tel);
        params.putString("content", json);
        params.putString("isAccept", MainApplication.getInstance().isAccept);
        // Reset after it is read so the next call starts with an empty flag.
        MainApplication.getInstance().isAccept = "";

        // When no React context exists yet, the event is dropped rather than queued.
        if (reactAppContext != null) {
            reactAppContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("VideoCallHungUpNotification", params);
        }
    }

    //声网callback
    private void addCallback() {
        // Needs the rtmClient set in setup; only incoming-invitation events trigger any work,
        // while local-invitation callbacks do nothing.
        rtmCallManager = rtmClient.getRtmCallManager();
        //设置回调事件
        rtmCallManager.setEventListener(new RtmCallEventListener() {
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
            public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {
            }

            @Override
            public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
                //在此处拦截呼叫界面
                Log.i("VideoCall", "VideoCall RtmCallEventListener 收到一条呼叫邀请1" + remoteInvitation.getChannelId());
                // The invitation is handed to CallActivity through static fields so the call
                // screen can accept or refuse it.
                CallActivity.isVideoCallOn = true;
                CallActivity.remoteInvitation = remoteInvitation;
                studentId = remoteInvitation.getCallerId();
                //保存json用户信息，挂断时作为content发送
                MainApplication.getInstance().freeTimesJson = remoteInvitation.getContent();

                //倒计时
                String json = remoteInvitation.getContent();
                // Malformed JSON makes Gson throw here, before the call screen is started.
                VideoCallBean callBean = new Gson().fromJson(json, VideoCallBean.class);
                // Final so the UI runnable below can capture it. Empty content parses to null, and
                // the call screen then counts from its default.
                final String callTime = callBean != null ? callBean.getCallTime() : null;
                Logger.i("倒计时" + callTime);

                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mContext, CallActivity.class);
                        // The channel name is the logged-in phone number.
                        intent.putExtra("channelName", MainApplication.getInstance().tel);
                        intent.putExtra("type", CALL_IN);
                        intent.putExtra("callTime", callTime);
                        // The "ignoreAd" event goes to JavaScript just before the call screen
                        // starts.
                        reactAppContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("ignoreAd", null);
                        //在新任务中开启呼叫页面
                        Logger.i("---FLAG_ACTIVITY_NEW_TASK");
                        // mContext is not an Activity, and starting an activity from such a
                        // context requires a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
            }

            @Override
            public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                Log.e("VideoCall", "VideoCall RtmCallEventListener 主叫已取消呼叫邀请");
            }

            @Override
            public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
                //接听
                Log.i("VideoCall", "VideoCall RtmCallEventListener 接受呼叫邀请成功");
            }

            @Override
            public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
                Log.i("VideoCall", "VideoCall RtmCallEventListener 拒绝呼叫邀请");
                // Only a refusal reports the call as finished; cancellation and failure are just
                // logged.
                onVideoCallFinished();//主动挂断
            }

            @Override
            public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {
                Log.e("VideoCall", "VideoCall RtmCallEventListener 来自主叫的邀请过程失败---" + i);
            }

        });
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.VideoCall.
        return "VideoCall";
    }
}
