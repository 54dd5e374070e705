/*
 * Robolectric tests of the incoming video call: a second RtmClient in the test plays the caller
 * and invites TEL, the app opens CallActivity, and each test clicks its buttons, advances the main
 * looper and checks what the caller heard, what the engine and JS logged, and which toasts, hint
 * dialogs and media players appeared. State is shared through MainApplication fields,
 * CallActivity's static fields and the engine's handler list, so tests read and set them directly.
 * The helpers chain the steps in the order the app needs: grant permissions, build MainActivity,
 * call setup, send the invitation, then build the activity from the intent the app started.
 */
package com.dradatro.tagou;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.tagou.agorapi.CallHintDialog;
import com.facebook.react.bridge.ReactApplicationContext;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 to 10: the video call, from JS setup through the RTM invitation to the call screen. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * The tel given to setup; every invitation is addressed to it, and it is also the default
     * channel.
     */
    static final String TEL = "13800138000";
    /**
     * Uid the engine log must show in joinChannel after pickup.
     */
    static final int UID = 800138000;
    /**
     * Invitation content; callTime 120 is counted as seconds, so the countdown opens at 02:00 and
     * shows 01:00 after 60 seconds.
     */
    static final String CONTENT = "{\"callTime\":\"120\",\"callid\":\"c1\",\"srcNum\":\"s1\",\"start_time\":1}";

    MainApplication app;
    /**
     * Caller-side invitation events in arrival order, filled by the listener in callerCalls.
     */
    final List<String> callerEvents = new ArrayList<>();
    /**
     * Every MediaPlayer created, in order, via the shadow's create listener; index 0 is the first
     * ring.
     */
    final List<Object> players = new ArrayList<>();
    /**
     * Both are replaced by each callerCalls, so a test that needs an earlier caller must copy them
     * first.
     */
    RtmClient caller;
    LocalInvitation invitation;
    /**
     * Read when callerCalls runs; tests change them between calls to send from another id or on
     * another channel.
     */
    String callerId = "s1";
    String channel = TEL;

    @Before
    public void setUp() {
        app = MainApplication.getInstance();
        // Gives every data source a 1000 ms duration with no preparation delay, so the ring can be
        // prepared instead of failing on unknown media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Collects each player as it is created so tests can count rings and inspect their state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Takes the module from the live React context, so setup and updateStudentInfo run on the
     * instance the app itself registered.
     */
    VideoCall js() {
        ReactApplicationContext context = app.getReactNativeHost().getReactApplicationContext();
        return (VideoCall) context.getNativeModule("VideoCall");
    }

    /**
     * Runs every task already due on the main looper without moving its clock; work the app posts
     * there happens only after this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The other side: an RTM client logged in as the caller, recording what it hears. */
    void callerCalls(String content) throws Exception {
        // A separate client, independent of the app's ChatManager client; messages it receives are
        // ignored.
        caller = RtmClient.createInstance(app, "app", new RtmClientListener() {
            public void onConnectionStateChanged(int state, int reason) {
            }

            public void onMessageReceived(RtmMessage message, String peerId) {
            }

            public void onTokenExpired() {
            }
        });
        // Only the local-invitation callbacks record anything, since this client only sends
        // invitations and never receives them.
        caller.getRtmCallManager().setEventListener(new RtmCallEventListener() {
            public void onLocalInvitationReceivedByPeer(LocalInvitation i) {
                callerEvents.add("received");
            }

            public void onLocalInvitationAccepted(LocalInvitation i, String response) {
                callerEvents.add("accepted");
            }

            public void onLocalInvitationRefused(LocalInvitation i, String response) {
                callerEvents.add("refused");
            }

            public void onLocalInvitationCanceled(LocalInvitation i) {
                callerEvents.add("canceled");
            }

            public void onLocalInvitationFailure(LocalInvitation i, int errorCode) {
                callerEvents.add("failure " + errorCode);
            }

            public void onRemoteInvitationReceived(RemoteInvitation r) {
            }

            public void onRemoteInvitationAccepted(RemoteInvitation r) {
            }

            public void onRemoteInvitationRefused(RemoteInvitation r) {
            }

            public void onRemoteInvitationCanceled(RemoteInvitation r) {
            }

            public void onRemoteInvitationFailure(RemoteInvitation r, int errorCode) {
            }
        });
        // Logs in without a token as callerId; the result is ignored, so a failed login shows up
        // only as missing events.
        caller.login(null, callerId, NO_RESULT);
        // Addressed to TEL, the id the app logs in with through setup.
        invitation = caller.getRtmCallManager().createLocalInvitation(TEL);
        invitation.setContent(content);
        invitation.setChannelId(channel);
        caller.getRtmCallManager().sendLocalInvitation(invitation, NO_RESULT);
        // Lets the app's invitation handler run, so the call screen intent is already queued when
        // this returns.
        idle();
    }

    /**
     * Shared no-op callback; tests judge outcomes by callerEvents, logs and activity state
     * instead.
     */
    static final ResultCallback<Void> NO_RESULT = new ResultCallback<Void>() {
        public void onSuccess(Void v) {
        }

        public void onFailure(ErrorInfo errorInfo) {
        }
    };

    /** MainActivity up, JS setup done, the caller's invitation rung: the call screen as it opens. */
    ActivityController<CallActivity> ringing(String... granted) throws Exception {
        // Permissions are granted before anything starts, because CallActivity checks them when it
        // is created; granting none makes it request them one by one.
        shadowOf(app).grantPermissions(granted);
        Robolectric.buildActivity(MainActivity.class).setup();
        js().setup(TEL, "token", "tokenJoin");
        idle();
        callerCalls(CONTENT);
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the screen from the app's own intent and runs it through create, start and
        // resume, as the system would.
        return Robolectric.buildActivity(CallActivity.class, intent).setup();
    }

    ActivityController<CallActivity> pickedUp() throws Exception {
        ActivityController<CallActivity> controller = ringing(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The pickup click joins the channel and accepts the invitation; idle lets the queued
        // results land.
        controller.get().findViewById(R.id.call_in_pickup).performClick();
        idle();
        return controller;
    }

    /**
     * Substring match over every entry logged under tag; true at the first hit, false when none
     * match or the tag has no entries.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** An event of the other side of the call, as the engine reports it to the app's handlers. */
    void remote(java.util.function.Consumer<IRtcEngineEventHandler> event) {
        // Calls the event on every handler registered with the engine, as if the engine had
        // reported it, then idles so posted UI work runs.
        app.getmRtcEngine().handlers.forEach(event);
        idle();
    }

    /**
     * Fails the test unless the newest dialog is a CallHintDialog; returns the text its onCreate
     * set.
     */
    static String hint() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CallHintDialog);
        return ((TextView) dialog.findViewById(R.id.call_hint_tv)).getText().toString();
    }

    @Test
    public void setupLogsInOnlyWithATelAndToastsFailuresOtherThanAlreadyLoggedIn() {
        // An empty tel is refused before login, with a toast and nothing stored.
        js().setup("", "token", "tokenJoin");
        idle();
        assertEquals("Video Call on setup Error ! tel is Null.", ShadowToast.getTextOfLatestToast());
        assertNull(app.tel);
        assertNull(app.token);

        // A single space passes the tel check, but login fails with a toast and tel stays null, so
        // tel is stored only after a successful login.
        js().setup(" ", "token", "tokenJoin");
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("rtmClient login onFailure on VideoCall"));
        assertNull(app.tel);

        js().setup(TEL, "token", "tokenJoin");
        idle();
        assertEquals(TEL, app.tel);
        assertEquals("tokenJoin", app.tokenJoin);
        // Calling setup again with the same tel adds no toast: the already-logged-in failure is
        // not shown.
        int toasts = ShadowToast.shownToastCount();
        js().setup(TEL, "token", "tokenJoin");
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void invitationOpensTheRingingCallScreenThroughVideoCallAndMainActivity() throws Exception {
        // Setup alone, without MainActivity, is enough for an invitation to start CallActivity
        // with type 1, callTime and channelName taken from the invitation, and the raw content
        // kept in freeTimesJson.
        js().setup(TEL, "token", "tokenJoin");
        idle();
        callerCalls(CONTENT);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", -1));
        assertEquals("120", intent.getStringExtra("callTime"));
        assertEquals(TEL, intent.getStringExtra("channelName"));
        assertEquals(CONTENT, app.freeTimesJson);
        assertTrue(callerEvents.contains("received"));

        // No call screen of the first invitation was built or closed, so the flag is cleared by
        // hand before the next one.
        CallActivity.isVideoCallOn = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        callerId = "s2";
        callerCalls(CONTENT.replace("120", "90"));
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", -1));
        assertEquals("90", intent.getStringExtra("callTime"));
        assertEquals("s2", CallActivity.remoteInvitation.getCallerId());
        // The event sent to JS carries studentId s2, the caller's RTM id, although the content's
        // srcNum is still s1.
        VideoCall.onVideoCallFinished();
        assertTrue(logged("ReactNativeJS", "{studentId=s2,"));

        callerId = "s3";
        // An empty content starts the screen without a callTime extra, both before and after a
        // repeated setup.
        callerCalls("");
        assertNull(shadowOf(app).getNextStartedActivity().getStringExtra("callTime"));
        js().setup(TEL, "token", "tokenJoin");
        idle();
        callerId = "s4";
        callerCalls("");
        assertNull(shadowOf(app).getNextStartedActivity().getStringExtra("callTime"));
    }

    @Test
    public void updateStudentInfoShowsTheNameWhileRinging() throws Exception {
        CallActivity activity = ringing(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).get();
        // The picture URL points at a port with nothing listening, so only the name is checked.
        js().updateStudentInfo("Name", "http://127.0.0.1:1/p.png");
        assertEquals("Name", ((TextView) activity.findViewById(R.id.call_phone_name)).getText().toString());
    }

    @Test
    public void pickupJoinsAcceptsStopsTheRingAndCountsDown() throws Exception {
        CallActivity activity = pickedUp().get();
        // Pickup joins TEL's channel as UID and sends an accept the caller sees.
        assertTrue(logged("AgoraRtc", "joinChannel channel=" + TEL + " uid=" + UID));
        assertTrue(callerEvents.contains("accepted"));
        // The first player is the ring; pickup stops it.
        assertFalse(((android.media.MediaPlayer) players.get(0)).isPlaying());
        TextView free = activity.findViewById(R.id.call_free_time_tv);
        assertEquals("剩余通话时长： 02:00", free.getText().toString());

        // 60 seconds of looper time take the 120-second countdown to 01:00 and raise the hint
        // checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("剩余通话时长： 01:00", free.getText().toString());
        assertEquals("通话时间还有一分钟，请注意", hint());
        Dialog warning = ShadowDialog.getLatestDialog();
        // Ten more seconds: no newer dialog appears and the warning has closed by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(warning, ShadowDialog.getLatestDialog());
        assertFalse(warning.isShowing());

        View bar = activity.findViewById(R.id.call_layout_callout);
        assertEquals(View.GONE, bar.getVisibility());
        // Taps on call_phone_bg1 toggle call_layout_callout between GONE and VISIBLE.
        activity.findViewById(R.id.call_phone_bg1).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        activity.findViewById(R.id.call_phone_bg1).performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void pickupWithoutCallTimeCountsFromThreeMinutes() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No setup ran here, so tel is set by hand and the intent carries no callTime; the
        // countdown then starts at the 180-second default, shown as 03:00.
        app.tel = TEL;
        Intent intent = new Intent(app, CallActivity.class).putExtra("type", 1).putExtra("channelName", TEL);
        CallActivity activity = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        activity.findViewById(R.id.call_in_pickup).performClick();
        idle();
        assertEquals("剩余通话时长： 03:00",
                ((TextView) activity.findViewById(R.id.call_free_time_tv)).getText().toString());
    }

    @Test
    public void refusingEndsTheCallAndTellsJs() throws Exception {
        CallActivity activity = ringing(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).get();
        // Hanging up while ringing refuses the invitation and finishes the screen.
        activity.findViewById(R.id.call_in_hangup).performClick();
        idle();
        assertTrue(callerEvents.contains("refused"));
        assertTrue(activity.isFinishing());
        assertEquals("通话结束", hint());
        // The JS event carries the caller's id, TEL and the raw content; the isAccept value is
        // left out of the match.
        assertTrue(logged("ReactNativeJS", "emit [VideoCallHungUpNotification, {studentId=s1, studentName=您的成员, phoneNum="
                + TEL + ", content=" + CONTENT + ", isAccept="));
    }

    @Test
    public void hangingUpAfterPickupReportsTheCallAccepted() throws Exception {
        CallActivity activity = pickedUp().get();
        // After pickup the same event ends with isAccept=1, and the engine leaves the channel.
        activity.findViewById(R.id.call_button_hangup).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("通话结束", hint());
        assertTrue(logged("ReactNativeJS", "isAccept=1}"));
        assertTrue(logged("AgoraRtc", "leaveChannel"));
    }

    @Test
    public void onlyTheCallersOwnCancelEndsTheRingingCall() throws Exception {
        CallActivity activity = ringing(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).get();
        // callerCalls replaces caller and invitation, so the ringing call's are kept here.
        RtmClient ownCaller = caller;
        LocalInvitation own = invitation;
        callerId = "s3";
        channel = "other";
        // A second caller invites on another channel while the first rings; cancelling that
        // invitation leaves the open screen alone.
        callerCalls(CONTENT);
        caller.getRtmCallManager().cancelLocalInvitation(invitation, NO_RESULT);
        idle();
        assertFalse(activity.isFinishing());
        // Only the cancel from the caller whose invitation is on screen finishes it.
        ownCaller.getRtmCallManager().cancelLocalInvitation(own, NO_RESULT);
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("对方已挂断，通话结束", hint());
    }

    @Test
    public void callEndReachesAMainScreenThatOpensLater() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tel = TEL;
        Intent intent = new Intent(app, CallActivity.class).putExtra("type", 1).putExtra("channelName", TEL);
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, intent).setup();
        controller.get().findViewById(R.id.call_in_hangup).performClick();
        idle();
        // The screen is destroyed before any MainActivity exists; the end hint still shows once
        // MainActivity is created.
        controller.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals("通话结束", hint());
    }

    @Test
    public void aClosedCallScreenLeavesTheNextCallAlone() throws Exception {
        ActivityController<CallActivity> first = ringing(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        first.get().findViewById(R.id.call_in_hangup).performClick();
        idle();
        // The first screen is destroyed before the next call rings.
        first.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        callerId = "s2";
        callerCalls(CONTENT);
        // An offline report reaching every registered handler, including any left by the closed
        // screen, must not end the new call.
        remote(handler -> handler.onUserOffline(42, 0));
        assertTrue(CallActivity.isVideoCallOn);
    }

    @Test
    public void aNewIntentWhileRingingLeavesOneRingPlaying() throws Exception {
        ActivityController<CallActivity> controller = ringing(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Redelivering the same intent builds a second ring player; the first must not stay
        // started, so only one ring sounds.
        controller.newIntent(controller.get().getIntent());
        assertEquals(2, players.size());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) players.get(0)).getState());
    }

    @Test
    public void remoteUserOfflineEndsTheCall() throws Exception {
        CallActivity activity = pickedUp().get();
        // Uid 42's first frame comes before its offline report, as on a call that was showing
        // video.
        remote(handler -> handler.onFirstRemoteVideoDecoded(42, 360, 360, 0));
        remote(handler -> handler.onUserOffline(42, 0));
        assertTrue(activity.isFinishing());
        assertEquals("对方已挂断，通话结束", hint());
    }

    @Test
    public void timeLimitHangsUpThreeSecondsAfterTheTimerEnds() throws Exception {
        CallActivity activity = pickedUp().get();
        // 121 seconds end the 120-second countdown, yet the screen is not finishing at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertFalse(activity.isFinishing());
        // The hang-up is awaited in wall-clock time, polling up to 100 times at 50 ms, five
        // seconds in all; idle then runs the work it posted.
        for (int waited = 0; !activity.isFinishing() && waited < 100; waited++) {
            Thread.sleep(50);
        }
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("通话时间已达上限，通话结束", hint());
    }

    @Test
    public void callControlsReachTheEngineAndPlaceTheVideos() throws Exception {
        CallActivity activity = pickedUp().get();
        // Checking the mute box mutes the local audio stream; the camera switch is called with a
        // null view.
        activity.<android.widget.CheckBox>findViewById(R.id.call_mute_button).setChecked(true);
        assertTrue(logged("AgoraRtc", "muteLocalAudioStream true"));
        activity.onSwitchCameraClicked(null);
        assertTrue(logged("AgoraRtc", "switchCamera"));

        // The remote first frame puts one view tagged with its uid in the large container and
        // shows the local SurfaceView in the small one.
        remote(handler -> handler.onFirstRemoteVideoDecoded(42, 360, 360, 0));
        ViewGroup big = activity.findViewById(R.id.remote_video_view_container);
        ViewGroup small = activity.findViewById(R.id.local_video_view_container);
        assertEquals(1, big.getChildCount());
        assertEquals(42, big.getChildAt(0).getTag());
        assertEquals(View.VISIBLE, small.getVisibility());
        assertTrue(small.getChildAt(0) instanceof SurfaceView);

        // Muting the remote video hides that view rather than removing it.
        remote(handler -> handler.onUserMuteVideo(42, true));
        assertEquals(View.GONE, big.getChildAt(0).getVisibility());
    }

    @Test
    public void permissionsAreAskedInTurnAndADenialEndsTheCall() throws Exception {
        // With nothing granted, the screen asks for audio first; each grant under codes 22, 23 and
        // 24 leads to the next request.
        CallActivity activity = ringing().get();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(22, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(23, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A denial of storage shows a toast naming the permission, finishes the screen and shows
        // the end hint.
        activity.onRequestPermissionsResult(24, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("No permission for android.permission.WRITE_EXTERNAL_STORAGE", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("通话结束", hint());
    }

    @Test
    public void audioGrantedAfterTheOtherPermissionsStillStartsTheCall() throws Exception {
        // Audio is the only permission missing, so no ring player exists until its grant arrives;
        // then exactly one is created.
        CallActivity activity = ringing(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).get();
        assertTrue(players.isEmpty());
        activity.onRequestPermissionsResult(22, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, players.size());
    }
}
