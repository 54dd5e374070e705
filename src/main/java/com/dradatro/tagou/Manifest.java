/*
 * Holds the app's custom permission names as string constants in a nested permission class, so
 * code can refer to them by name.
 */
package com.dradatro.tagou;

public final class Manifest {
  public static final class permission {
    public static final String PROCESS_PUSH_MSG = "com.dradatro.tagou.permission.PROCESS_PUSH_MSG";
    public static final String JPUSH_MESSAGE = "com.dradatro.tagou.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.dradatro.tagou.permission.MIPUSH_RECEIVE";
  }
  public Manifest() {
  }
}
