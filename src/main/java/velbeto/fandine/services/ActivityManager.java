/*
 * Keeps an app-wide stack of open activities so other code can finish the top one, every one of a
 * given class, every one not of a given class, or all of them. Activities enter through
 * addActivity and leave through removeActivity; finishing calls Activity.finish but leaves entries
 * in the stack, except in finishAllActivity, which clears it. A separate field holds the current
 * BaseActivity set by callers.
 */
package velbeto.fandine.services;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.ui.activities.BaseActivity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityManager {
  private static ActivityManager instance = new ActivityManager();
  private Stack<Activity> mActivityStack;

  private ActivityManager() {
  }

  public static ActivityManager getInstance() {
    return instance;
  }

  /**
   * Creates the stack lazily on first access, so every method that goes through here gets a
   * non-null stack.
   */
  public Stack<Activity> getActivityStack() {
    if (mActivityStack == null) {
      mActivityStack = new Stack<>();
    }
    return mActivityStack;
  }

  public void addActivity(Activity activity) {
    getActivityStack().add(activity);
  }

  public void finishActivity() {
    try {
      // lastElement throws on an empty stack; the catch prints that, so calling this with no
      // tracked activities finishes nothing.
      Activity activity = getActivityStack().lastElement();
      finishActivity(activity);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void finishActivity(Activity activity) {
    if (activity != null) {
      activity.finish();
    }
  }

  public void removeActivity(Activity activity) {
    mActivityStack.remove(activity);
  }

  public void finishActivity(Class<?> cls) {
    Activity activity;
    Stack<Activity> activities = getActivityStack();
    for (Activity activity1 : activities) {
      activity = activity1;
      // Exact class match, so an instance of a subclass of cls is not finished.
      if (activity.getClass().equals(cls)) {
        finishActivity(activity);
      }
    }
  }

  public List<Activity> getActivity(Class<?> cls) {
    List<Activity> activities = new ArrayList<>();
    for (Activity activity : getActivityStack()) {
      if (activity.getClass().equals(cls)) {
        activities.add(activity);
      }
    }
    return activities;
  }

  /**
   * Returns the live stack, not a copy.
   */
  public Stack<Activity> getAllActivity() {
    return getActivityStack();
  }

  public void finishAllActivity() {
    Stack<Activity> mActivityStack = getActivityStack();
    int size = mActivityStack.size();
    // The size is read once, and entries are only cleared after every one has been asked to
    // finish.
    for (int i = 0; i < size; i++) {
      if (mActivityStack.get(i) != null) {
        mActivityStack.get(i).finish();
      }
    }
    mActivityStack.clear();
  }

  public void close() {
    finishAllActivity();
    ((android.app.ActivityManager) FanDineApplication.getAppContext()
        .getSystemService(Context.ACTIVITY_SERVICE))
        .killBackgroundProcesses(FanDineApplication.getAppContext().getPackageName());
    instance = null;
  }

  private BaseActivity currentActivity;

  public void setCurrentActivity(BaseActivity activity){
    currentActivity = activity;
  }

  public BaseActivity currentActivity(){
    return currentActivity;
  }

  /**
   * Finishes each tracked activity whose class is not exactly cls: with [Main, Detail, Pay] and
   * cls Main, Detail and Pay get finish() while the stack is left as is.
   */
  public void returnToActivity(Class<?> cls){
    Activity activity;
    Stack<Activity> activities = getActivityStack();
    for (Activity activity1 : activities) {
      activity = activity1;
      if (!activity.getClass().equals(cls)) {
        finishActivity(activity);
      }
    }
  }
}
