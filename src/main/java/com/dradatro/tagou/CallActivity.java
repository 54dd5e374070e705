/*
 * Runs one incoming or outgoing video call screen on an RTC engine and an RTM call manager that
 * MainApplication owns and shares. initData builds the views and asks for microphone, camera and
 * storage permission. Once all three are granted, initAgoraEngineAndJoinChannel attaches this
 * screen's engine handler and RTM listeners, sets the video profile, and calls setupData.
 * setupData reads the intent, plays a ring or dial tone and starts the local preview; an outgoing
 * call joins the channel at once, and an incoming call joins only on pickup, which also accepts
 * the invitation and starts the FreeTimer countdown. Every end path goes through onEndCallClicked,
 * which posts a sticky EventBus string and finishes; onDestroy then releases the player, timers,
 * engine handler and listeners. Two static fields are shared with the rest of the app:
 * remoteInvitation and isVideoCallOn.
 */
package com.dradatro.tagou;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.tagou.agorapi.ASPUtils;
import com.dradatro.tagou.agorapi.BaseImageView;
import com.dradatro.tagou.agorapi.BaseParentsActivity;
import com.dradatro.tagou.agorapi.BaseResponse;
import com.dradatro.tagou.agorapi.BitmapUtil;
import com.dradatro.tagou.agorapi.CallConstants;
import com.dradatro.tagou.agorapi.CallHintDialog;
import com.dradatro.tagou.agorapi.Constant;
import com.dradatro.tagou.agorapi.FreeTimer;
import com.orhanobut.logger.Logger;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmStatusCode;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the engine callback interface so that, after initAgoraEngineAndJoinChannel registers
 * this activity, MainApplication can forward remote video and user events here.
 */
public class CallActivity extends BaseParentsActivity implements MainApplication.OnAgoraEngineInterface {

    private final String TAG = CallActivity.class.getSimpleName();

    /**
     * Never given a non-null value in this class; it is read to accept or refuse the call and to
     * match a cancel or offline event to this channel, and it is cleared in onEndCallClicked, in
     * onDestroy and after a successful refusal.
     */
    public static RemoteInvitation remoteInvitation;
    /**
     * Goes true in onCreate and false in onDestroy; the delayed hang-up in onMessageEvent checks
     * it so a screen that is already gone does not hang up again.
     */
    public static boolean isVideoCallOn = false;

    /**
     * Three consecutive request codes let onRequestPermissionsResult tell which permission
     * answered and which to ask for next.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private static final int PERMISSION_REQ_ID_CAMERA = PERMISSION_REQ_ID_RECORD_AUDIO + 1;
    private static final int PERMISSION_REQ_ID_STORAGE = PERMISSION_REQ_ID_RECORD_AUDIO + 2;
    /**
     * Milliseconds; used as the minimum gap between taps that count as fresh, and as the extra
     * delay before hiding the overlay after a quick tap.
     */
    private static final int MIN_CLICK_DELAY_TIME = 5000;

    private RelativeLayout mLayoutCallIn;
    private RelativeLayout mLayoutCallOut;
    private FrameLayout mLayoutBigView;
    private FrameLayout mLayoutSmallView;
    private TextView mCallTitle;

    private BaseImageView callPhoneIv;
    private TextView callPhoneNameTv;
    private TextView freeTimeTv;
    private TextView callFirstFreeTimeTv;

    private RelativeLayout callPhoneBg;
    private RelativeLayout callPhoneBg1;
    private RelativeLayout callPhoneTitleRl;
    private TextView callPhoneTv;
    private ValueAnimator valueAnimator;
    private FreeTimer freeTimer;

    private RtcEngine mRtcEngine;
    private IRtcEngineEventHandler mEngineHandler;
    private RtmClientListener mRtmListener;
    private RtmCallManager rtmCallManager;
    private MediaPlayer mPlayer;

    /**
     * Replaced in setupData by the intent's channelName extra; the initial text is also what the
     * cancel handler tests for.
     */
    private String channelName = "channelid";
    private int callType = -1;

    private boolean mIsCallInRefuse = false;
    /**
     * Call length in seconds as text, parsed on pickup to size the FreeTimer.
     */
    private String mCallTime;
    /**
     * Set by joinChannel from the app's tel value and again by onFirstRemoteVideoDecoded;
     * onRemoteUserLeft ends the call only for this uid. joinChannel also passes it as the uid
     * argument of the engine's joinChannel.
     */
    private int mRemoteUid = 0;
    private boolean isClick;
    /**
     * Static, so the 5000 ms tap window carries over from one call screen to the next.
     */
    private static long lastClickTime;

    private FrameLayout container;

    /**
     * Four frames of the calling dots; the animator's value picks one by modulo.
     */
    private String[] dotsText = new String[]{"     ", ".    ", ". .  ", ". . ."};
    /**
     * Created by the TIME_IS_OVER_SELF event and cancelled in onDestroy so a pending hang-up
     * cannot fire after the screen is gone.
     */
    private Timer mTimer;


    /**
     * Looks up every view the rest of the class writes to, so it has to run before setupData; it
     * also wires the mute box and starts the dots animation.
     */
    private void InitUI() {
        mCallTitle = findViewById(R.id.meet_title);

        CheckBox muteBtn = findViewById(R.id.call_mute_button);
        muteBtn.setOnCheckedChangeListener(muteCheckedChangeListener);

        mLayoutCallIn = findViewById(R.id.call_layout_callin);
        mLayoutBigView = findViewById(R.id.remote_video_view_container);
        mLayoutSmallView = findViewById(R.id.local_video_view_container);
        freeTimeTv = findViewById(R.id.call_free_time_tv);
        callFirstFreeTimeTv = findViewById(R.id.call_first_free_time_tv);

        mLayoutCallOut = findViewById(R.id.call_layout_callout);
        callPhoneTitleRl = findViewById(R.id.call_phone_title_rl);
        callPhoneIv = findViewById(R.id.call_phone_iv);
        callPhoneNameTv = findViewById(R.id.call_phone_name);
        callPhoneBg = findViewById(R.id.call_phone_bg);
        callPhoneBg1 = findViewById(R.id.call_phone_bg1);
        callPhoneTv = findViewById(R.id.call_phone_tv);

        if (null == valueAnimator) {
            // The null check keeps a single animator and a single update listener. start() still
            // runs on every call, and the animator repeats once per second until pickup or
            // onDestroy cancels it.
            valueAnimator = ValueAnimator.ofInt(0, 4).setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // ofInt(0, 4) yields 0 through 4, and 4 % 4 = 0, so the end of each cycle
                    // shows the blank frame again, the same as its start.
                    int currentStep = (int) animation.getAnimatedValue();
                    callPhoneTv.setText("邀请你进行视频通话" + dotsText[currentStep % dotsText.length]);
                }
            });
        }
        valueAnimator.start();
    }

    /**
     * Uses mRtcEngine, which initializeAgoraEngine sets; a checked box mutes the local audio
     * stream and an unchecked one sends it again.
     */
    private CompoundButton.OnCheckedChangeListener muteCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mRtcEngine.muteLocalAudioStream(isChecked);
        }
    };

    /**
     * Reads the intent, fills the caller's name and picture, then starts the ring for an incoming
     * call or the dial tone for an outgoing one, with a local preview in both cases. A type that
     * is neither CALL_IN nor CALL_OUT, such as the default -1, leaves both tones off and starts no
     * preview.
     */
    private void setupData() {
        Intent intent = getIntent();
        boolean isFirstCallPhone = intent.getBooleanExtra("isFirstCallPhone", false);
        // The extra defaults to false, so the free-minutes notice appears only when the caller
        // sets it to true.
        if (isFirstCallPhone) {
            callFirstFreeTimeTv.setText("第一次拨打视频电话，有三分钟免费时长，请您及时开通业务");
        }

        channelName = intent.getStringExtra("channelName");
        mCallTime = intent.getStringExtra("callTime");

        Log.i(TAG, "get INTENT:---channelName:" + channelName);
        String studentName = MainApplication.getInstance().studentName;
        String studentPic = MainApplication.getInstance().studentPic;

        // A null or empty name or picture leaves whatever the layout already shows.
        if (null != studentName && !"".equals(studentName)) {
            callPhoneNameTv.setText(studentName);
        }

        if (null != studentPic && !"".equals(studentPic)) {
            BitmapUtil.displayHeader(this, callPhoneIv, studentPic);
        }

        ASPUtils.remove(CallActivity.this, "jpush_name");
        ASPUtils.remove(CallActivity.this, "jpush_header");

        int type = intent.getIntExtra("type", -1);
        callType = type;
        // A new intent runs this again; the tone that is already playing is released first.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // An incoming call only rings and previews here; the channel is joined when the user picks
        // up.
        if (type == Constant.CALL_IN) {
            mIsCallInRefuse = true;

            mLayoutCallIn.setVisibility(View.VISIBLE);
            mLayoutCallOut.setVisibility(View.GONE);
            // MediaPlayer.create returns null when the sound cannot be loaded, so the following
            // call would throw; the catch lets the call go on without a tone.
            try {
                mPlayer = MediaPlayer.create(this, R.raw.basic_ring);
                mPlayer.setLooping(true);
                mPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 设置自己的大字段
            setupLocalVideo();

        } else if (type == Constant.CALL_OUT) {
            // An outgoing call shows its own layout, plays the dial tone and joins the channel
            // right away.
            mLayoutCallIn.setVisibility(View.GONE);
            mLayoutCallOut.setVisibility(View.VISIBLE);
            try {
                mPlayer = MediaPlayer.create(this, R.raw.basic_tones);
                mPlayer.setLooping(true);
                mPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 设置自己的大字段
            setupLocalVideo();
            // 呼出 加入频道
            joinChannel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setupData();
    }

    /**
     * 第一个远端视频Decode
     *
     * @param uid     uid
     * @param width   宽
     * @param height  高
     * @param elapsed 流逝
     */
    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        Log.i("VideoCall", "onFirstRemoteVideoDecoded:uid=" + uid);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRemoteUid = uid;
                setupRemoteVideo(uid);
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRemoteUserLeft(uid);
            }
        });
    }

    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRemoteUserVideoMuted(uid, muted);
            }
        });
    }

    /**
     * Handles the three call buttons by view id: refuse an incoming call, pick it up, or hang up.
     */
    public void CallClickInit(View v) {
        switch (v.getId()) {
            case R.id.call_in_hangup:// 呼入挂断
                callInRefuse();
                break;
            case R.id.call_in_pickup:
                MainApplication.getInstance().isAccept = "1";
                MainApplication.clearAllNotification();
                Logger.w("CallClickInit()----call_in_pickup-----");

                mIsCallInRefuse = false;
                // Joins the RTC channel first and then accepts the RTM invitation; both depend on
                // initializeAgoraEngine having run, and with no call manager the acceptance is
                // skipped.
                joinChannel();

                if (null != rtmCallManager) {
                    rtmCallManager.acceptRemoteInvitation(remoteInvitation, new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.i("VideoCall", "rtmCallManager acceptRemoteInvitation onSuccess");
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            Log.e("VideoCall", "rtmCallManager acceptRemoteInvitation onFailure---" + errorInfo.toString());
                        }
                    });
                }
                // Turns the incoming screen into the in-call overlay: the dots stop, the title and
                // background are hidden, and the remaining time is shown.
                mLayoutCallOut.setVisibility(View.VISIBLE);
                valueAnimator.cancel();
                callPhoneTitleRl.setVisibility(View.GONE);
                freeTimeTv.setVisibility(View.VISIBLE);
                callPhoneBg.setVisibility(View.GONE);

                // mCallTime is in seconds: "120" gives 120 * 1000 + 50 = 120050 ms, ticking every
                // 1000 ms, and with no extra it is 180050 ms. Text that is not an integer makes
                // Integer.valueOf throw.
                if (null != mCallTime) {
                    freeTimer = new FreeTimer(Integer.valueOf(mCallTime) * 1000 + 50, 1000, this, freeTimeTv);
                } else {
                    freeTimer = new FreeTimer(180 * 1000 + 50, 1000, this, freeTimeTv);// 180秒，即三分钟
                }

                freeTimer.start();

                // The warning dialog is dismissed by a main-thread Handler after 3000 ms, whether
                // or not the user closed it first.
                freeTimer.setOneMinuteLeftListener(new FreeTimer.OnOneMinuteLeftListener() {
                    @Override
                    public void onOneMinuteLeft() {
                        // 提示用户一分钟
                        Logger.i("通话时间剩余一分钟，请注意");
                        final CallHintDialog dialog = new CallHintDialog(CallActivity.this, R.style.dialog, "通话时间还有一分钟，请注意");
                        dialog.show();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 3000);
                    }
                });

                // 添加点击事件，点击完全屏，再次点击退出完全屏
                callPhoneBg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while the overlay is hidden shows it. If at least 5000 ms have
                        // passed since the last counted tap, isClick is true and the overlay hides
                        // 5000 ms later; otherwise it hides after 5000 + 5000 = 10000 ms. For
                        // example, taps at 0 and 3000 ms give isClick false. isClick is read when
                        // each runnable fires, so the newest tap decides for runnables still
                        // pending. A tap while the overlay is showing hides it at once.
                        if (mLayoutCallOut.getVisibility() == View.GONE) {
                            long currentTime = System.currentTimeMillis();
                            // 两次点击之间的间隔是否达到5000毫秒
                            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                                lastClickTime = currentTime;
                                isClick = true;
                            } else {
                                isClick = false;
                            }

                            mLayoutCallOut.setVisibility(View.VISIBLE);
                            freeTimeTv.setVisibility(View.VISIBLE);

                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isClick) {
                                        mLayoutCallOut.setVisibility(View.GONE);
                                        freeTimeTv.setVisibility(View.GONE);
                                    } else {
                                        Handler handler1 = new Handler();
                                        handler1.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLayoutCallOut.setVisibility(View.GONE);
                                                freeTimeTv.setVisibility(View.GONE);
                                            }
                                        }, MIN_CLICK_DELAY_TIME);
                                    }
                                }
                            }, 5000);

                        } else {
                            freeTimeTv.setVisibility(View.GONE);
                            mLayoutCallOut.setVisibility(View.GONE);
                        }
                    }

                });
                // 显示呼出的那个界面
                mLayoutCallIn.setVisibility(View.GONE);
                mLayoutCallOut.setVisibility(View.VISIBLE);
                mCallTitle.setVisibility(View.GONE);
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                // 过三秒钟之后让背景消失
                Handler handler = new Handler();
                // Hides the overlay and time 3000 ms after pickup, leaving only the video.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutCallOut.setVisibility(View.GONE);
                        callPhoneTitleRl.setVisibility(View.GONE);
                        freeTimeTv.setVisibility(View.GONE);
                    }
                }, 3000);
                break;
            // Hangs up as the local user, from both the outgoing screen and an active call.
            case R.id.call_button_hangup:
                callOutHangup();
                break;
        }
    }

    /**
     * 呼出-挂断
     */
    private void callOutHangup() {
        onEndCallClicked(true);
    }

    /**
     * 呼入-拒绝
     */
    private void callInRefuse() {
        // The refusal is sent asynchronously and the screen ends without waiting for it; the
        // invitation has already been passed in, so clearing the field in onEndCallClicked does
        // not affect the request.
        if (null != rtmCallManager) {
            rtmCallManager.refuseRemoteInvitation(remoteInvitation, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.i("VideoCall", "rtmCallManager refuseRemoteInvitation onSuccess");
                    remoteInvitation = null;
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.e("VideoCall", "rtmCallManager refuseRemoteInvitation onFailure---" + errorInfo.toString());
                }
            });
        }
        onEndCallClicked(true);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Log.w("VideoCall", "加入频道成功！" +channel+"-"+uid);
    }

    /**
     * Posts to the UI thread, so it can be called from any thread.
     */
    public final void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        Logger.i("CallActivity onResume---");
        super.onResume();
        MainApplication.clearAllNotification();
    }

    @Override
    protected boolean controlTitle() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_call;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        Logger.d("CallActivity onCreate---");
        isVideoCallOn = true;
    }

    @Override
    protected void initData() {
        InitUI();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The && short-circuits, so only the first missing permission is requested here. The
        // remaining missing ones are requested one at a time from onRequestPermissionsResult, which
        // starts the engine once all three are granted. If all three are already granted, the
        // engine starts at once.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO) &&
                checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA) &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQ_ID_STORAGE)) {
            initAgoraEngineAndJoinChannel();
        }
        // Registering the sticky subscriber delivers any sticky string already posted, and the
        // views it reads are already in place at this point.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isVideoCallOn = false;
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.i(TAG, "onDestroy");
        // The player is stopped before release; this also covers a ring that is still playing when
        // the user leaves before pickup.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (null != valueAnimator) {
            valueAnimator.cancel();
        }

        if (mRtcEngine != null) {
            mRtcEngine.stopPreview();
            // This repeats the engine cleanup from onEndCallClicked, so leaving through any path
            // stops the preview and leaves the channel. The engine outlives this screen, so its
            // handler goes with it.
            mRtcEngine.leaveChannel();
            mRtcEngine.removeHandler(mEngineHandler);
        }
        // Removes the RTM client listener that initializeAgoraEngine registered.
        MainApplication.getInstance().getChatManager().unregisterListener(mRtmListener);

        if (null != freeTimer) {
            freeTimer.cancel();
        }

        // Clearing the static invitation keeps a later screen from acting on this call.
        remoteInvitation = null;

        // Cancelling the timer drops a pending three-second hang-up.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer.purge();
        }

        Logger.d("CallActivity---onDestory----");
    }

    public void onSwitchCameraClicked(View view) {
        mRtcEngine.switchCamera();
    }

    /**
     * 结束通话
     */
    public void onEndCallClicked(boolean isSelfHangup) {

        if (null != freeTimer && freeTimer.isTimeOver) {
            EventBus.getDefault().postSticky(CallConstants.TIME_IS_OVER);
        } else {
            if (isSelfHangup) {
                EventBus.getDefault().postSticky(CallConstants.INVITE_MYSELF_OUT_END);
            } else {
                EventBus.getDefault().postSticky(CallConstants.INVITE_PARENT_OUT_END);
            }
        }

        if (null != freeTimer) {
            freeTimer.cancel();
        }
        // Stops the preview and leaves the channel here; removing the engine handler is left to
        // onDestroy.
        if (mRtcEngine != null) {
            mRtcEngine.stopPreview();
            mRtcEngine.leaveChannel();
        }
        remoteInvitation = null;
        finish();
    }

    @SuppressLint("SdCardPath")
    private void initializeAgoraEngine() {
        mRtcEngine = MainApplication.getInstance().getmRtcEngine();
        // 通话过程事件回调
        mRtcEngine.addHandler(mEngineHandler = new IRtcEngineEventHandler() {
            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                Logger.i("CallActivity-----onFirstRemoteVideoDecoded");
            }

            @Override
            public void onUserOffline(final int uid, int reason) {
                Logger.w("CallActivity-----onUserOffline-uid:" + uid + ",reason:" + reason + "，channnelId:"
                        + (remoteInvitation != null ? remoteInvitation.getChannelId() : null));
                if (remoteInvitation != null && remoteInvitation.getChannelId().equals(channelName)) {
                    onEndCallClicked(false);
                }
            }

            @Override
            public void onUserMuteVideo(final int uid, final boolean muted) {
                Logger.i("CallActivity-----onUserMuteVideo");
            }

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onJoinChannelSuccess(channel, uid, elapsed);
                Logger.i("CallActivity-----onJoinChannelSuccess");
            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
                Logger.e("CallActivity----------------Co nnec tion L o s t ---------------");
            }

            @Override
            public void onConnectionStateChanged(int state, int reason) {
                super.onConnectionStateChanged(state, reason);
                Logger.w("CallActivity------------onConnectionStateChanged-------" + state + "|" + reason);
            }

            @Override
            public void onError(int err) {
                super.onError(err);
                Logger.e("CallActivity-----IRtcEngineEventHandler onError" + err);
            }
        });

        rtmCallManager = MainApplication.getInstance().getChatManager().getRtmClient().getRtmCallManager();
        // Only a cancel by the caller changes anything; every other invitation event is just
        // logged.
        rtmCallManager.setEventListener(new RtmCallEventListener() {
            @Override
            public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
                Log.d("VideoCall", "CallActivity onRemoteInvitationReceived");
            }

            @Override
            public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
                Log.d("VideoCall", "CallActivity onRemoteInvitationAccepted");
            }

            @Override
            public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
                Log.d("VideoCall", "CallActivity onRemoteInvitationRefused");
            }

            @Override
            public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                Log.w("VideoCall", "CallActivity RtmCallEventListener 主叫已取消呼叫邀请" + channelName + "--" + remoteInvitation.getChannelId());
                // "channelid" is the field's initial value, so a cancel that arrives before
                // setupData has read channelName from the intent does not finish the activity.
                // A cancel of another caller's invitation leaves this call alone.
                if (!channelName.equals("channelid") && channelName.equals(remoteInvitation.getChannelId())) {
                    onEndCallClicked(false);
                }
            }

            @Override
            public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {
                Log.d("VideoCall", "CallActivity onRemoteInvitationFailure");
            }

            @Override
            public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
                Log.d("VideoCall", "CallActivity onLocalInvitationReceivedByPeer");
            }

            @Override
            public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
                Log.d("VideoCall", "CallActivity onLocalInvitationAccepted");
            }

            @Override
            public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
                Log.d("VideoCall", "CallActivity onLocalInvitationRefused");
            }

            @Override
            public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
                Log.d("VideoCall", "CallActivity onLocalInvitationCanceled");
            }

            @Override
            public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {
                Log.d("VideoCall", "CallActivity onLocalInvitationFailure");
            }
        });
        // Only logs RTM connection, message and token events; it is kept in mRtmListener so
        // onDestroy can unregister it.
        MainApplication.getInstance().getChatManager().registerListener(mRtmListener = new RtmClientListener() {
            @Override
            public void onConnectionStateChanged(int state, int reason) {
                switch (state) {
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED:
                        Logger.i("CallActivity---rtm--State:CONNECTION_STATE_DISCONNECTED");
                        break;
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING:
                        Logger.i("CallActivity---rtm--State:CONNECTION_STATE_CONNECTING");
                        break;
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED:
                        Logger.i("CallActivity---rtm--State:CONNECTION_STATE_CONNECTED");
                        break;
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING:
                        Logger.i("CallActivity---rtm--State:CONNECTION_STATE_RECONNECTING");
                        break;
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED:
                        Logger.e("CallActivity---rtm--State:CONNECTION_STATE_ABORTED");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onMessageReceived(RtmMessage rtmMessage, String s) {
                Logger.i("MainApplication---rtm--onMessageReceived");
            }

            @Override
            public void onTokenExpired() {
                Logger.e("MainApplication---rtm--onTokenExpired");
            }
        });

        Log.i(TAG, "initializeAgoraEngine" + " mRtcEngine :" + mRtcEngine);
        // 存储SDK日志
        if (mRtcEngine != null) {
            mRtcEngine.setLogFile("/sdcard/sdklog.txt");
        }
        setupVideoProfile();
    }

    /**
     * Sets a 360x360, 15 fps encoder with adaptive orientation, turns video on and enables the
     * dual stream mode.
     */
    private void setupVideoProfile() {
        // 设置视频属性
        VideoEncoderConfiguration videoEncoderConfiguration = new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_360x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        mRtcEngine.setVideoEncoderConfiguration(videoEncoderConfiguration);
        mRtcEngine.enableVideo();

        ASPUtils.getString("config_resolution_ratio", "40");

        //打开双流模式
        mRtcEngine.enableDualStreamMode(true);
        //设置远端用户的视频流类型
        mRtcEngine.setRemoteVideoStreamType(mRemoteUid, 0);

        //查询是否支持闪光灯功能
        mRtcEngine.isCameraTorchSupported();
        //查询是否支持对焦功能
        mRtcEngine.isCameraFocusSupported();
        //查询是否支持人脸对焦功能
        mRtcEngine.isCameraAutoFocusFaceModeSupported();
    }

    // 设置自己的大字段
    private void setupLocalVideo() {
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        mLayoutBigView.addView(surface);
        // setupLocalVideo
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        mLayoutBigView.setVisibility(View.VISIBLE);
        mRtcEngine.startPreview();
    }

    private void joinChannel() {
        // Takes tel from index 2 onward: "ab1234" gives 1234. A tel shorter than two characters, a
        // remainder that is not numeric, or a number above Integer.MAX_VALUE makes this line
        // throw.
        mRemoteUid = Integer.valueOf(MainApplication.getInstance().tel.substring(2));

        if (null != mRtcEngine) {
            // 加入视频频道
            Log.i("VideoCall", "joinChannel --- enter ret :" + mRtcEngine.joinChannel(MainApplication.getInstance().tokenJoin, channelName,
                    "Extra Optional Data", mRemoteUid) + "," + MainApplication.getInstance().tokenJoin + "---channelName = " + channelName + "   mRemoteUid" + mRemoteUid);
        } else {
            Logger.e("joinChannel-----mRtcEngine == null!!!");
        }
    }

    /**
     * After the first remote frame: the big container is cleared of the preview, the local camera
     * moves to the small container, and the remote video fills the big one.
     */
    private void setupRemoteVideo(int uid) {
        if (mLayoutBigView.getChildCount() >= 1) {
            mLayoutBigView.removeAllViews();
        }
        // 设置自己的小字段
        SurfaceView localFrame = RtcEngine.CreateRendererView(getBaseContext());
        // Draws the small local surface on top of the big remote surface, since both are
        // SurfaceViews.
        localFrame.setZOrderMediaOverlay(true);
        mLayoutSmallView.addView(localFrame);
        mRtcEngine.setupLocalVideo(new VideoCanvas(localFrame, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        mLayoutSmallView.setVisibility(View.VISIBLE);

        // 设置对方的大字段
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // The uid tag is what onRemoteUserVideoMuted matches against.
        surface.setTag(uid);
        mLayoutBigView.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        mLayoutBigView.setVisibility(View.VISIBLE);
    }

    /**
     * Events for any uid other than mRemoteUid are ignored.
     */
    private void onRemoteUserLeft(int uid) {
        Log.e("VideoCall", "onRemoteUserLeft");
        if (uid == mRemoteUid) {
            onEndCallClicked(false);
        }
    }

    /**
     * Reads the first child of the big container. After setupRemoteVideo that is the uid-tagged
     * remote surface; before it, it is the untagged local preview, so nothing changes.
     */
    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        container = findViewById(R.id.remote_video_view_container);

        SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);

        Object tag = surfaceView.getTag();
        // The tag is unboxed to compare with uid; only the matching surface is hidden while muted
        // and shown again afterwards.
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 检查权限是否授予
     *
     * @param permission 权限
     * @param requestCode 请求码
     *
     * @return 是否给了权限
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + (grantResults.length > 0 ? grantResults[0] : -1) + " " + requestCode);
        // Each request code continues the chain with the next permission: audio (22), then camera
        // (23), then storage (24); once none is left to ask, the engine starts. Any denial shows a
        // toast and ends the call as a self hang-up.
        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                // An empty result array, which Android sends when the request is interrupted,
                // counts as a denial and ends the call.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQ_ID_STORAGE)) {
                        initAgoraEngineAndJoinChannel();
                    }
                } else {
                    showLongToast("No permission for " + Manifest.permission.RECORD_AUDIO);
                    onEndCallClicked(true);
                }
                break;
            }
            case PERMISSION_REQ_ID_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQ_ID_STORAGE)) {
                        initAgoraEngineAndJoinChannel();
                    }
                } else {
                    showLongToast("No permission for " + Manifest.permission.CAMERA);
                    onEndCallClicked(true);
                }
                break;
            }
            case PERMISSION_REQ_ID_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initAgoraEngineAndJoinChannel();
                } else {
                    showLongToast("No permission for " + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    onEndCallClicked(true);
                }
                break;
            }
        }
    }

    private void initAgoraEngineAndJoinChannel() {
        // Order matters: the engine and handlers come first because setupData's preview and join
        // use mRtcEngine; the interface registration lets MainApplication forward events; the
        // speakerphone goes last.
        initializeAgoraEngine();
        MainApplication.getInstance().setOnAgoraEngineInterface(this);
        setupData();
        if (null != mRtcEngine) {
            mRtcEngine.setEnableSpeakerphone(true);
        }
    }

    /**
     * 通知来了
     *
     * @param message 事件内容
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        Logger.i("CallActivity onMessageEvent :" + message);
        if (message.equals(CallConstants.UPDATE_STUDENT_INFO)) {
            if (mLayoutCallIn.getVisibility() == View.VISIBLE) {// 来电界面显示时更新学生信息
                String studentName = MainApplication.getInstance().studentName;
                String studentPic = MainApplication.getInstance().studentPic;

                if (null != studentName) {
                    callPhoneNameTv.setText(studentName);
                }

                if (null != studentPic) {
                    BitmapUtil.displayHeader(this, callPhoneIv, studentPic);
                }
            }
        } else if (message.equals(CallConstants.TIME_IS_OVER_SELF)) {
            // Fires once, 3000 ms later, on the Timer's own thread, and hangs up only if
            // isVideoCallOn is still true.
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 三秒后仍在通话则挂断
                    if (isVideoCallOn) {
                        callOutHangup();
                    }
                }
            }, 3000L);
        } else {
            // The call end events this activity posts itself stay sticky for MainActivity.
            return;
        }
        // Handled events are removed from the sticky store so the next registration does not
        // deliver them again.
        EventBus.getDefault().removeStickyEvent(message);
    }

    @Override
    public void onSuccess(String method, BaseResponse res) {

    }

    @Override
    public void onBackPressed() {
    }
}
