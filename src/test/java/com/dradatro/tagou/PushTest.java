/*
 * Robolectric tests that start MainApplication under a faked phone maker and check that the
 * matching push path runs. That means registering, handing its token to JS through the VideoCall
 * native module, binding on setup or setUserId and unbinding on logout. Everything is checked
 * through log lines and app fields. With LazyApplication ON, the application is only created when
 * start asks for it, so the maker set in start is the one MainApplication sees in onCreate.
 * ShadowLog is reset between tests, so counts and checks see only the current test's logs.
 */
package com.dradatro.tagou;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.dradatro.tagou.push.mipush.PermissionActivity;
import com.dradatro.tagou.push.oppopush.OppoPushMessageService;
import com.facebook.react.bridge.PromiseImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import static com.dradatro.tagou.CallTest.idle;
import static com.dradatro.tagou.CallTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 to 15: the push service of the phone's maker, chosen when the app starts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTest {
    /**
     * The default tag of the orhanobut Logger's pretty format, under which the app's Logger calls
     * appear in ShadowLog.
     */
    static final String LOG = "PRETTY_LOGGER";

    /** Starts the app on a phone of the given maker. */
    static MainApplication start(String manufacturer) {
        // Must come first: the maker is read while the app starts, and the app does not exist
        // until the next line.
        ShadowBuild.setManufacturer(manufacturer);
        // Called for its side effect: with the lazy application this creates the app and runs its
        // onCreate; the instance returned below is what getInstance gives after that.
        RuntimeEnvironment.getApplication();
        return MainApplication.getInstance();
    }

    /**
     * The module JS reaches under the name "VideoCall", cast to its class so tests can call its
     * methods as JS would.
     */
    static VideoCall js(MainApplication app) {
        return (VideoCall) app.getReactNativeHost().getReactApplicationContext().getNativeModule("VideoCall");
    }

    /**
     * Calls getPushToken as JS would and returns what the promise settles with, waiting up to 5000
     * ms.
     */
    static Object pushToken(MainApplication app) throws InterruptedException {
        PromiseImpl promise = new PromiseImpl();
        js(app).getPushToken(promise);
        return promise.await(5000);
    }

    /**
     * Counts matching lines rather than just finding one, so repeats show: two "registerPush"
     * lines would give 2 where a single-call check needs 1.
     */
    static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void huaweiConnectsAndItsTokenReachesMainActivityAndJs() throws Exception {
        MainApplication app = start("HUAWEI");
        assertTrue(app.isHuawei);
        // Unlike OPPO below, the Huawei connect and token lines are only checked after
        // MainActivity is set up and idle has run.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Code 0 in both lines is the success result the test requires for connect and for getting
        // the token.
        assertTrue(logged(LOG, "HuaweiPush Connect result:0"));
        assertTrue(logged(LOG, "HuaweiPush get token: end code=0"));
        assertNotNull(app.huaweiPushToken);
        // The same string must come back through the JS promise, so JS sees the token the app
        // stored.
        assertEquals(app.huaweiPushToken, pushToken(app));

        // setup must switch normal messages on; logout must delete the token and switch them off
        // again.
        js(app).setup("13800138000", "token", "tokenJoin");
        assertTrue(logged("HuaweiPush", "receive normal messages: true"));
        js(app).logout();
        assertTrue(logged(LOG, "HMSAgent.Push.deleteToken onResult:::0"));
        assertTrue(logged("HuaweiPush", "receive normal messages: false"));
    }

    @Test
    public void oppoRegistersAndItsRegisterIdIsThePushToken() throws Exception {
        MainApplication app = start("OPPO");
        // PushManager's register calls back before it returns, so oppoRegId is already set when
        // start returns, with no idle needed.
        String registerId = app.oppoRegId;
        assertNotNull(registerId);
        assertEquals(registerId, pushToken(app));

        js(app).setup("13800138000", "token", "tokenJoin");
        // pausePush and resumePush only log in PushManager, so these log lines are how the calls
        // are seen.
        assertTrue(logged("OppoPush", "resumePush"));
        js(app).logout();
        // PushManager answers the unregister with 0 because it still held a register id, which
        // gives the "code=0" line checked next.
        assertNull(app.oppoRegId);
        assertTrue(logged(LOG, "OppoPush::注销成功code=0"));
        assertTrue(logged("OppoPush", "pausePush"));
        // JS must still get the first register id after logout, even though oppoRegId is now null.
        assertEquals(registerId, pushToken(app));
    }

    @Test
    public void vivoTurnsOnAndBindsTheAliasOfTheUser() {
        MainApplication app = start("vivo");
        idle();
        assertTrue(logged(LOG, "VivoPush::打开push成功"));
        // Only the prefix is matched, since the value of the reg id is not fixed by the test.
        assertTrue(logged(LOG, "VivoPush::onReceiveRegId regId = "));

        // A null user id must log the refusal and bind nothing; "42" is then stored and bound as
        // the alias "p_42".
        js(app).setUserId(null);
        assertTrue(logged(LOG, "userId为空，不能设置别名"));
        js(app).setUserId("42");
        assertEquals("42", app.userId);
        assertTrue(logged("VivoPush", "bindAlias p_42"));
        assertTrue(logged(LOG, "VivoPush设置别名成功"));
        js(app).logout();
        assertTrue(logged(LOG, "VivoPush取消设置别名成功"));
        // A second logout finds no alias left to unbind and must log the failure instead of
        // throwing.
        js(app).logout();
        assertTrue(logged(LOG, "VivoPush取消设置别名失败"));
    }

    @Test
    public void xiaomiRegistersBindsAndLogoutEndsTheSession() throws Exception {
        MainApplication app = start("Xiaomi");
        // registerPush must have run exactly once while the app started under this maker.
        assertEquals(1, count("MiPush", "registerPush"));
        js(app).setup("13800138000", "token", "tokenJoin");
        idle();
        // A null user id must not reach MiPush at all, unlike "42", which is set as "p_42".
        js(app).setUserId(null);
        assertFalse(logged("MiPush", "setAlias"));
        js(app).setUserId("42");
        assertTrue(logged("MiPush", "setAlias p_42 ok"));

        js(app).logout();
        assertTrue(logged("MiPush", "unsetAlias p_42 ok"));
        assertTrue(logged(LOG, "CONNECTION_CHANGE_REASON_LOGOUT"));
        assertNull(app.tel);
        assertNull(app.token);
        // studentName is not cleared to null by logout but reset to this default text.
        assertEquals("您的成员", app.studentName);

        // Static, so it is called on the class, yet it must still reach MiPush's
        // clearNotification.
        MainApplication.clearAllNotification();
        assertTrue(logged("MiPush", "clearNotification"));
    }

    @Test
    public void otherBrandsHaveNoPushToken() throws Exception {
        // A maker none of the four branches take: every brand flag stays false and JS gets the
        // empty string, not null.
        MainApplication app = start("robolectric");
        assertFalse(app.isHuawei || app.isOppo || app.isVivo || app.isXiaomi);
        assertEquals("", pushToken(app));
    }

    @Test
    public void pushDeliveriesReachTheApp() {
        MainApplication app = start("robolectric");
        // Each processMessage overload is called directly; the expected log texts rely on
        // BaseMode's toString, Name{content=...}.
        OppoPushMessageService service = Robolectric.buildService(OppoPushMessageService.class).create().get();
        CommandMessage command = new CommandMessage();
        command.setContent("c");
        service.processMessage(app, command);
        AppMessage message = new AppMessage();
        message.setContent("a");
        service.processMessage(app, message);
        SptDataMessage data = new SptDataMessage();
        data.setContent("s");
        service.processMessage(app, data);
        assertTrue(logged(LOG, "OPPOPush：Receive CommandMessage：CommandMessage{content=c}"));
        assertTrue(logged(LOG, "OPPOPush：Receive AppMessage:AppMessage{content=a}"));
        assertTrue(logged(LOG, "OPPOPush：Receive SptDataMessage:SptDataMessage{content=s}"));

        // setPackage limits delivery to the app's own receivers; msgId is put as the long 7L,
        // which the log shows as 7.
        app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.getPackageName())
                .putExtra("msgId", 7L).putExtra("skipContent", "open"));
        idle();
        assertTrue(logged(LOG, "VivoPush::通知点击 msgId 7 ;customContent=open"));

        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        Intent intent = new Intent(app, PermissionActivity.class).putExtra("permissions", permissions);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A grant answered with request code 1 must register MiPush and close the activity.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // This test started under a maker with no push branch, so the single registerPush line
        // comes from the granted permission above.
        assertEquals(1, count("MiPush", "registerPush"));
        assertTrue(activity.isFinishing());
    }
}
