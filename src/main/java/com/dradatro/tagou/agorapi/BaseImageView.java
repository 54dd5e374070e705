/*
 * ImageView subclass adding nothing; its two-argument constructor lets layouts inflate it from XML
 * attributes.
 */
package com.dradatro.tagou.agorapi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The caller's picture on the call screen.
 */
public class BaseImageView extends ImageView {
  public BaseImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
