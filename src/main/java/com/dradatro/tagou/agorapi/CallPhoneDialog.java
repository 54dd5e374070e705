/*
 * Two-button confirmation dialog whose content, optional title and button labels come from the
 * constructors or the chained setters. Stored text is applied in initView, which onCreate calls
 * when the dialog is first shown. So setTitle, setPositiveButton and setNegativeButton only take
 * effect if called before that point. The right button calls OnRightBtnListener with true and the
 * left calls OnLeftBtnListener with false. Neither click dismisses the dialog, so the listener has
 * to.
 */
package com.dradatro.tagou.agorapi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradatro.tagou.R;

public class CallPhoneDialog extends Dialog {

  private Context mContext;
  private TextView rightBtn;
  private TextView leftBtn;
  private TextView contentTxt;
  private TextView titleTxt;
  private String content;
  private String title;
  private String positiveName;
  private String negativeName;
  private OnRightBtnListener listener;
  private OnLeftBtnListener leftBtnListener;

  public CallPhoneDialog(Context context) {
    super(context);
    mContext = context;
  }

  public CallPhoneDialog(Context context, int themeResId,String content) {
    super(context, themeResId);
    mContext = context;
    this.content=content;
  }

  public CallPhoneDialog(Context context, int themeResId, String content, OnRightBtnListener lis) {
    super(context, themeResId);
    mContext = context;
    this.content=content;
    this.listener=lis;
  }

  public CallPhoneDialog(Context context, int themeResId, String content, OnRightBtnListener lis, OnLeftBtnListener leftBtnListener) {
    super(context, themeResId);
    mContext = context;
    this.content = content;
    this.listener = lis;
    this.leftBtnListener = leftBtnListener;
  }

  public CallPhoneDialog(Context context, int themeResId, String title, String content, OnRightBtnListener lis, OnLeftBtnListener leftBtnListener) {
    super(context, themeResId);
    mContext = context;
    this.title = title;
    this.content = content;
    this.listener = lis;
    this.leftBtnListener = leftBtnListener;
  }

  public CallPhoneDialog(Context context, int themeResId, String content, OnLeftBtnListener lis) {
    super(context, themeResId);
    mContext = context;
    this.content = content;
    this.leftBtnListener = lis;

  }

  /**
   * The left listener comes before the right here, the reverse of the five-argument constructor
   * above; the parameter types pick the overload.
   */
  public CallPhoneDialog(Context context, int themeResId, String content, OnLeftBtnListener leftBtnListener, OnRightBtnListener rightBtnListener) {
    super(context, themeResId);
    mContext = context;
    this.content = content;
    this.listener = rightBtnListener;
    this.leftBtnListener = leftBtnListener;

  }

  /**
   * No content is set here, so the content view gets setText(null) and shows empty text.
   */
  protected CallPhoneDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    mContext = context;
  }

  /**
   * Takes a String, so a call with a String argument picks this method over
   * Dialog.setTitle(CharSequence); it returns this for chaining.
   */
  public CallPhoneDialog setTitle(String title) {
    this.title = title;
    return this;
  }

  public CallPhoneDialog setPositiveButton(String name) {
    this.positiveName = name;
    return this;
  }

  public CallPhoneDialog setNegativeButton(String name) {
    this.negativeName = name;
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.dialog_call_phone);
    // Touches outside the dialog do not cancel it; the cancelable flag is left unchanged.
    this.setCanceledOnTouchOutside(false);
    initView();
  }

  private void initView() {
    contentTxt = findViewById(R.id.content);
    titleTxt = findViewById(R.id.title);
    rightBtn = findViewById(R.id.rigltBtn);
    leftBtn = findViewById(R.id.leftBtn);
    rightBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onClick(CallPhoneDialog.this, true);
        }
      }
    });
    leftBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (leftBtnListener != null) {
          leftBtnListener.onClick(CallPhoneDialog.this, false);
        }
      }
    });
    contentTxt.setText(content);
    // Labels are only replaced when non-empty; otherwise the text from the layout stays.
    if (!TextUtils.isEmpty(positiveName)) {
      rightBtn.setText(positiveName);
    }
    if (!TextUtils.isEmpty(negativeName)) {
      leftBtn.setText(negativeName);
    }
    // The title view is only made visible when a non-empty title is set.
    if (!TextUtils.isEmpty(title)) {
      titleTxt.setVisibility(View.VISIBLE);
      titleTxt.setText(title);
    }
  }
  /**
   * The button fields are assigned in initView, so this and the setters below throw
   * NullPointerException if called before the dialog is first shown.
   */
  public void setGoneView(){
    leftBtn.setVisibility(View.GONE);
  }


  public void setLeftBtnTv(String message){
    leftBtn.setText(message);
  }

  public void setRightBtnTv(String message){
    rightBtn.setText(message);
  }

  /**
   * The int goes to setTextColor, so it must be a color value such as 0xFF000000, not a resource
   * id.
   */
  public void setLeftColor(int resource){
    leftBtn.setTextColor(resource);
  }

  public void setRightColor(int resource){
    rightBtn.setTextColor(resource);
  }

  /**
   * Both listener interfaces have the same shape; confirm is false for the left button and true
   * for the right.
   */
  public interface OnLeftBtnListener {
    public void onClick(Dialog dialog, boolean confirm);
  }

  public interface OnRightBtnListener {
    public void onClick(Dialog dialog, boolean confirm);
  }

}
