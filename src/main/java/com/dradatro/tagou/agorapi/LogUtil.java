/*
 * Wraps android.util.Log behind a global debug switch: each logging method drops null, empty,
 * "null" or whitespace-only messages through isEmptyOrNull, then picks a level by isDebug. The tag
 * is the given class's simple name, LogUtil's own for the one-argument forms, or a caller-supplied
 * tag.
 */
package com.dradatro.tagou.agorapi;

import android.util.Log;

public class LogUtil {
    /**
     * Static and process-wide: setDebugMode affects every caller, and until it is called only i, w
     * and e produce output.
     */
    private static boolean isDebug = false; //不是调试模式

    public static void setDebugMode(boolean isDebug) {
        LogUtil.isDebug = isDebug;
    }


    public static void d(Class<?> mClass, String msg) {
        if (isEmptyOrNull(msg)) {
            return;
        }

        // d and v write at warn level, not debug or verbose, and only in debug mode.
        if (isDebug) {
            Log.w(mClass.getSimpleName(), msg);
        }
    }


    public static void d(String msg) {
        d(LogUtil.class, msg);
    }


    public static void v(Class<?> mClass, String msg) {
        if (isEmptyOrNull(msg)) {
            return;
        }

        if (isDebug) {
            Log.w(mClass.getSimpleName(), msg);
        }
    }


    public static void v(String msg) {
        v(LogUtil.class, msg);
    }


    public static void i(String msg) {
        i(LogUtil.class, msg);
    }


    public static void e(String msg) {
        e(LogUtil.class, msg);
    }


    public static void w(String msg) {
        w(LogUtil.class, msg);
    }


    public static void i(Class<?> mClass, String msg) {
        if (isEmptyOrNull(msg)) {
            return;
        }

        // i always writes something: warn level in debug mode, info level otherwise.
        if (isDebug) {
            Log.w(mClass.getSimpleName(), msg);
        } else {
            Log.i(mClass.getSimpleName(), msg);
        }
    }


    public static void w(Class<?> mClass, String msg) {
        if (isEmptyOrNull(msg)) {
            return;
        }
        Log.w(mClass.getSimpleName(), msg);
    }


    public static void e(Class<?> mClass, String msg) {
        if (isEmptyOrNull(msg)) {
            return;
        }
        Log.e(mClass.getSimpleName(), msg);
    }


    public static void e(String tag, String msg) {
        if (isEmptyOrNull(msg)) {
            return;
        }
        Log.e(tag, msg);
    }


    /**
     * The "" and "null" checks match only String arguments, though an empty CharSequence still
     * returns true through the zero-length loop; only space, tab, CR and LF count as blank, so "
     * \n" is empty and " a " is not.
     */
    public static boolean isEmptyOrNull(CharSequence chars) {
        if (chars == null
                || "".equals(chars)
                || "null".equals(chars)) {
            return true;
        }
        int l = chars.length();
        for (int i = 0; i < l; i++) {
            char c = chars.charAt(i);
            if (c != ' '
                    && c != '\t'
                    && c != '\r'
                    && c != '\n') {
                return false;
            }
        }
        return true;
    }
}
