/*
 * Static wrapper over one private preferences file named by NAME; getString reads through the
 * handle that init keeps in sp.
 */
package com.dradatro.tagou.agorapi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences; init must run (MainApplication.onCreate) before getString.
 */
public class ASPUtils {
  private static final String NAME = "tagou_prefs";
  private static SharedPreferences sp;

  public static void init(Context context) {
    sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
  }

  public static String getString(String key, String defValue) {
    return sp.getString(key, defValue);
  }

  /**
   * Opens the file from the given context instead of using sp, so it works before init; apply
   * writes in the background.
   */
  public static void remove(Context context, String key) {
    context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
  }
}
