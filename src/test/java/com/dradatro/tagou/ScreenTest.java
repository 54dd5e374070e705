/*
 * Robolectric tests of screens and dialogs: the WeChat entry activities, DialogUtils' dialogs and
 * popup, CallPhoneDialog, the base screen as HttpCallActivity inherits it, and LogUtil's
 * filtering. Dialog callbacks append to the shared calls list, so one assertion checks both which
 * callbacks ran and their order. Shown dialogs are found through ShadowDialog and log output
 * through ShadowLog.
 */
package com.dradatro.tagou;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.tagou.agorapi.BaseExtraBean;
import com.dradatro.tagou.agorapi.CallPhoneDialog;
import com.dradatro.tagou.agorapi.DialogUtils;
import com.dradatro.tagou.agorapi.LogUtil;
import com.dradatro.tagou.wxapi.WXEntryActivity;
import com.dradatro.tagou.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static com.dradatro.tagou.CallTest.idle;
import static com.dradatro.tagou.CallTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16, 18, 20 and 21: WeChat callbacks, dialogs, the base screen and LogUtil. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    /**
     * JUnit makes a new test instance per test, so this list starts empty in each one.
     */
    final List<String> calls = new ArrayList<>();

    /**
     * One listener for every DialogUtils dialog; each callback appends a marker so the order of
     * calls can be compared as one string.
     */
    final DialogUtils.DoWhat doWhat = new DialogUtils.DoWhat() {
        public void doWhat() {
            calls.add("doWhat");
        }

        public void doCancel() {
            calls.add("doCancel");
        }

        public void selectWhich(int which) {
            calls.add("select " + which);
        }
    };

    /**
     * A plain Activity taken through setup so dialogs and popups have a window to attach to.
     */
    static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void weChatCallbacksHandTheIntentOnAndClose() {
        MainApplication app = MainApplication.getInstance();
        Intent intent = new Intent(app, WXEntryActivity.class).putExtra("_wxapi_command_type", 1);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
        Intent pay = new Intent(app, WXPayEntryActivity.class).putExtra("_wxapi_command_type", 5);
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get().isFinishing());
        assertTrue(logged("WeChatModule", "_wxapi_command_type=1"));
        assertTrue(logged("WeChatModule", "_wxapi_command_type=5"));
    }

    @Test
    public void dialogButtonsAndChoicesCallBack() {
        Activity activity = screen();
        AlertDialog confirm = DialogUtils.getDialogOne(activity, doWhat, "确认？");
        confirm.show();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Shown again because a button click dismisses an AlertDialog; the first show gives
        // doWhat, this one doCancel.
        confirm.show();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The last argument is 0 in both calls while the clicks pick 1 and 2, and 1 and 2 are what
        // is recorded, so selectWhich gets the clicked index.
        AlertDialog choice = DialogUtils.getDialogTwo(activity, doWhat, "选择", new String[]{"a", "b"}, 0);
        choice.show();
        shadowOf(choice).clickOnItem(1);
        AlertDialog list = DialogUtils.getDialogFour(activity, doWhat, "列表", new String[]{"a", "b", "c"}, 0);
        list.show();
        shadowOf(list).clickOnItem(2);
        assertEquals("[doWhat, doCancel, select 1, select 2]", calls.toString());

        // The tip text given here must appear in the layout's tipTextView.
        Dialog loading = DialogUtils.createLoadingDialog(activity, "努力加载中");
        loading.show();
        assertEquals("努力加载中", ((TextView) loading.findViewById(R.id.tipTextView)).getText().toString());

        View anchor = activity.getWindow().getDecorView();
        // showPw must leave the popup showing over the decor view, and dismiss must close it.
        PopupWindow popup = DialogUtils.getPopupWindow(new TextView(activity), 0x80000000);
        DialogUtils.showPw(popup, anchor);
        assertTrue(popup.isShowing());
        DialogUtils.dismiss(popup);
        assertFalse(popup.isShowing());
    }

    @Test
    public void callPhoneDialogShowsItsTextsAndButtonsCallTheirListeners() {
        // The first listener is wired to the right button and gets true, the second to the left
        // and gets false; the setters return the dialog, so they chain.
        CallPhoneDialog dialog = new CallPhoneDialog(screen(), R.style.dialog, "开通业务", "是否拨打？",
                (d, confirm) -> calls.add("right " + confirm), (d, confirm) -> calls.add("left " + confirm))
                .setPositiveButton("拨打").setNegativeButton("不了");
        dialog.show();
        assertEquals("是否拨打？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        TextView title = dialog.findViewById(R.id.title);
        // A title given to the constructor must make the title view visible.
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("开通业务", title.getText().toString());
        TextView right = dialog.findViewById(R.id.rigltBtn);
        TextView left = dialog.findViewById(R.id.leftBtn);
        assertEquals("拨打", right.getText().toString());
        assertEquals("不了", left.getText().toString());
        right.performClick();
        left.performClick();
        assertEquals("[right true, left false]", calls.toString());
    }

    @Test
    public void baseScreenHidesTheTitleForCallsAndShowsOneWaitDialog() {
        ActivityController<HttpCallActivity> controller = Robolectric.buildActivity(HttpCallActivity.class).setup();
        HttpCallActivity activity = controller.get();
        // HttpCallActivity's call layout means the base title bar must be hidden, while the call
        // views are present.
        assertEquals(View.GONE, activity.findViewById(R.id.base_title_rl).getVisibility());
        assertNotNull(activity.findViewById(R.id.call_layout_callin));

        // Counted first because dialogs shown earlier stay in the list; two showWaitDialog calls
        // must add only one.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.showWaitDialog(true);
        activity.showWaitDialog(true);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        activity.dismissWaitDialog();
        assertFalse(wait.isShowing());

        // The bean must travel in the intent as a Serializable under "baseExtraBean".
        activity.startThisActivity(MainActivity.class, new BaseExtraBean());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getSerializableExtra("baseExtraBean") instanceof BaseExtraBean);

        // A wait dialog still open when the activity finishes must be closed by the time destroy
        // returns.
        activity.showWaitDialog(true);
        wait = ShadowDialog.getLatestDialog();
        activity.finish();
        controller.pause().stop().destroy();
        assertFalse(wait.isShowing());
    }

    @Test
    public void logUtilPrintsDebugOnlyInDebugModeAndDropsEmptyMessages() {
        LogUtil.d("debug off");
        LogUtil.v("verbose off");
        LogUtil.i("info");
        LogUtil.e("");
        LogUtil.e("null");
        LogUtil.w(" \t\r\n");
        LogUtil.setDebugMode(true);
        LogUtil.d("debug on");
        LogUtil.v("verbose on");
        // Restores the static mode so later tests in the same JVM start with debug off.
        LogUtil.setDebugMode(false);
        List<String> printed = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogUtil")) {
            printed.add(item.type + " " + item.msg);
        }
        assertEquals("[" + Log.INFO + " info, " + Log.WARN + " debug on, " + Log.WARN + " verbose on]", printed.toString());
    }
}
