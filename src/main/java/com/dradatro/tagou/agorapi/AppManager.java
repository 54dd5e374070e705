/*
 * Lazily created single instance holding a Stack of activities; addActivity pushes onto it in call
 * order, and the first getAppManager call creates the instance.
 */
package com.dradatro.tagou.agorapi;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that the base screen has opened.
 */
public class AppManager {
  private static AppManager instance;
  private final Stack<Activity> activityStack = new Stack<Activity>();

  public static AppManager getAppManager() {
    if (instance == null) {
      instance = new AppManager();
    }
    return instance;
  }

  public void addActivity(Activity activity) {
    activityStack.add(activity);
  }
}
