/*
 * Tracks open activities in a static stack, oldest first and most recent last, so other code can
 * find, close or unwind screens. addActivity creates the stack on first use and adds each instance
 * at most once. The finish methods remove an activity from the stack before asking it to finish,
 * which lets finishActivitiesAbove keep taking the new top until it reaches the requested class.
 * Methods that read the stack directly rather than through getTopActivity expect addActivity to
 * have run at least once.
 */
package com.valrevan.ebao.state;

import android.app.Activity;
import android.util.Log;

import java.util.Iterator;
import java.util.Stack;

/**
 * activity页面栈管理
 */
public class ScreenManager {
    /**
     * Static, so every ScreenManager instance shares it; null until the first addActivity call.
     */
    private static Stack<Activity> activityStack;
    private static ScreenManager   instance;

    private ScreenManager() {

    }

    /**
     * 单例
     */
    public static ScreenManager getInstance() {
        // Lazy creation with no locking.
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Duplicate adds are ignored, so an activity appears at most once in the stack.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 结束当前Activity
     */
    public void finishTopActivity() {
        // Requires at least one tracked activity: lastElement throws on an empty stack.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing first keeps the stack accurate even for an activity that is already
            // finishing; the isFinishing check avoids a second finish call.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        Activity activity = null;
        if (activityStack != null && !activityStack.isEmpty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 判断指定类名的Activity是否在堆栈中
     */
    public boolean hasActivity(Class<Activity> cls) {
        boolean result = false;
        for (Activity activity : activityStack) {
            // Compares the exact component class name, so subclasses do not match. Iteration runs
            // from the bottom, so the oldest matching instance is found.
            if (activity.getComponentName().getClassName().equals(cls.getName())) {
                result = true;
                Log.i("ScreenManager", cls.getName() + " is found.");
                break;
            }
        }
        return result;
    }

    /**
     * 获取指定类名的Activity
     */
    public Activity getActivity(Class<Activity> cls) {
        Activity result = null;
        for (Activity activity : activityStack) {
            // Returns the oldest matching instance, or null if none matches.
            if (activity.getComponentName().getClassName().equals(cls.getName())) {
                result = activity;
                Log.i("ScreenManager", cls.getName() + " is found.");
                break;
            }
        }
        return result;
    }

    /**
     * 结束指定类名的Activity之上的Activity
     */
    public void finishActivitiesAbove(Class cls) {
        // Each pass finishes the current top until the top is of class cls or the stack is empty.
        // For example, with stack [Home, List, Detail] and cls Home, Detail and then List are
        // finished and Home stays. A null cls finishes every tracked activity.
        while (true) {
            Activity activity = getTopActivity();
            if (activity != null) {
                if (cls != null) {
                    if (activity.getClass().getName().equals(cls.getName())) {
                        break;
                    }
                }
                finishActivity(activity);
            } else {
                break;
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivities(Class... cls) {
        // For each class only its oldest tracked instance is finished; other instances of that
        // class stay open.
        for (Class c : cls) {
            Activity activity = getActivity(c);
            if (activity != null) {
                finishActivity(activity);
            }
        }
    }
}
