/*
 * Builds Android dialogs and popup windows through static factory methods but does not show them:
 * callers call show() on the returned AlertDialog or Dialog, or pass a PopupWindow to showPw and
 * later to dismiss. Button and list clicks are forwarded to a caller-supplied DoWhat, and each
 * builder uses only some of its three callbacks. The popup helpers keep no state; the caller holds
 * the PopupWindow, and showPw and dismiss both check for null and for the current showing state
 * first.
 */
package com.dradatro.tagou.agorapi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.tagou.R;

//对话框工具类
//使用静态方法
public class DialogUtils {

	/**
	 * Implementers must supply all three methods even though each dialog below calls only some of
	 * them.
	 */
	public interface DoWhat {
		void doWhat();
		void doCancel();
		void selectWhich(int which);
	}

	//-------------------------确认/取消对话框-----------------------------------

	public static AlertDialog getDialogOne(Context context, final DoWhat doWhat,
			String str) {
		// Not cancelable, so back presses and outside touches do not close it; OK runs doWhat,
		// while Cancel closes the dialog and then runs doCancel.
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setMessage(str).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						doWhat.doWhat();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						doWhat.doCancel();
					}
				});
		return adb.create();
	}

	//-------------------------两个按钮的单选对话框-----------------------------------

	public static AlertDialog getDialogTwo(Context context, final DoWhat doWhat,
			String title, String[] array, int icon) {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setIcon(icon);
		adb.setTitle(title);
		// Item 0 starts checked, but selectWhich fires only when an item is tapped, so a user who
		// presses OK at once leaves the choice unreported and the caller must assume 0; tapping an
		// item does not close the dialog.
		adb.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				doWhat.selectWhich(which);
			}
		});
		adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				doWhat.doWhat();
			}
		});
		// Cancel only closes the dialog; doCancel is not called here.
		adb.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		return adb.create();
	}

	//-------------------------单选对话框（按钮无操作）-----------------------------------

	public static AlertDialog getDialogThree(Context context, final DoWhat doWhat,
			String title, String[] array, int icon) {
		// Same list as getDialogTwo, but both buttons merely close it, so selectWhich is the only
		// callback this dialog makes.
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setIcon(icon);
		adb.setTitle(title);
		adb.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				doWhat.selectWhich(which);
			}
		});
		adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		adb.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		return adb.create();
	}

	//-------------------------列表对话框-----------------------------------
	public static AlertDialog getDialogFour(Context context, final DoWhat doWhat,
			String title, String[] array, int icon) {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setIcon(icon);
		adb.setTitle(title);
		// Plain items come with no buttons: a tap reports its index through selectWhich and the
		// dialog closes itself.
		adb.setItems(array, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				doWhat.selectWhich(which);
			}
		});
		return adb.create();
	}

	//-------------------------提示是否确认对话框-----------------------------------
	public static AlertDialog getDialogFour(Context context, final DoWhat doWhat,
			String title,String msg) {
		// Like getDialogOne but with a title, and Cancel does not call doCancel.
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setTitle(title).setMessage(msg).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						doWhat.doWhat();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		return adb.create();
	}

		//-------------------------自定义对话框-----------------------------------

	//加载窗口
	public static Dialog createLoadingDialog(Context context, String msg) {
		// Defaults to a dialog the back key can close.
		return createLoadingDialog(context,msg,true);
	}

	public static Dialog createLoadingDialog(Context context, String msg, boolean isCancelable){
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent; the dialog_view layout found inside becomes the dialog's
		// content, and the animation starts before the dialog is shown, which is left to the
		// caller.
		View v = inflater.inflate(R.layout.loading_dialog, null);        // 加载布局
		LinearLayout layout = v.findViewById(R.id.dialog_view);
		ImageView loadingImage = v.findViewById(R.id.img);
		TextView tipTextView = v.findViewById(R.id.tipTextView);
		Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);        // 加载动画
		loadingImage.startAnimation(loadingAnimation);        // 使用ImageView显示动画
		tipTextView.setText(msg);        // 设置加载信息
		Dialog loadingDialog = new Dialog(context, R.style.DialogStyle);        // 创建自定义样式dialog
		loadingDialog.setCancelable(isCancelable);        // 是否可以用"返回键"取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(            LinearLayout.LayoutParams.FILL_PARENT,            LinearLayout.LayoutParams.FILL_PARENT));        // 设置布局
		return loadingDialog;
	}

	public static PopupWindow getPopupWindow(View contentView,int c) {
		// The PopupWindow(View) constructor leaves width and height at 0, so the window needs a
		// size, such as showPw sets, before it displays anything.
		PopupWindow pw = new PopupWindow(contentView);
		pw.setBackgroundDrawable(new ColorDrawable(c)); // 要为popWindow设置一个背景才有效
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		return pw;
	}
	public static PopupWindow getPopupWindow(View contentView) {
		PopupWindow pw = new PopupWindow(contentView);
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		return pw;
	}

	public static void showPw(PopupWindow pw,View anchor) {
		// Does nothing for null or an already visible window; otherwise stretches it to fill its
		// parent and centres it over the anchor's window with no offset.
		if (pw != null && !pw.isShowing()) {
			pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			pw.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		}
	}

	public static void dismiss(PopupWindow pw) {
		// Null or hidden windows are left alone, so repeated calls do nothing.
		if (pw != null && pw.isShowing()) {
			pw.dismiss();
		}
	}


}
