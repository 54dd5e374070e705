/*
 * Dialog that shows one fixed text: the constructor keeps it, and onCreate, which runs when the
 * dialog is first shown, inflates the layout and fills call_hint_tv.
 */
package com.dradatro.tagou.agorapi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dradatro.tagou.R;

/**
 * Short hint shown during or after a call.
 */
public class CallHintDialog extends Dialog {
  private final String content;

  public CallHintDialog(Context context, int themeResId, String content) {
    super(context, themeResId);
    this.content = content;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before findViewById, which finds nothing until the layout is set.
    setContentView(R.layout.dialog_call_hint);
    ((TextView) findViewById(R.id.call_hint_tv)).setText(content);
  }
}
