/*
 * Keeps a static stack of open activities and starts activities with optional extras. addActivity
 * pushes an activity and removeActivity takes it off and finishes it; skipActivityAndFinishAll
 * finishes every stacked activity, empties the stack and starts the target in a new, cleared task.
 */
package cn.beldelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 界面跳转与打开的界面栈；BaseActivity 创建时入栈，销毁时出栈
 */

public class YZActivityUtil {

    private static final Stack<Activity> activityStack = new Stack<>();

    /**
     * Returns the live stack itself, so changes made by callers change the stack this class uses.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 出栈并关闭界面
     */
    public static void removeActivity(Activity activity) {
        if (activity != null) {
            // Removes the first matching entry; finish is skipped when the activity is already
            // finishing so it isn't finished twice.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finish(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void skipActivityForResult(Activity activity, Class<?> goal, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void skipActivityForResult(Fragment fragment, Class<?> goal, Bundle bundle, int requestCode) {
        // fragment.getContext() is null while the fragment isn't attached, so call this only while
        // it is attached.
        Intent intent = new Intent(fragment.getContext(), goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开新界面并关闭其他所有界面
     */
    public static void skipActivityAndFinishAll(Context context, Class<?> goal) {
        // Iterates over a copy so the loop isn't broken if finishing an activity changes the
        // stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
        Intent intent = new Intent(context, goal);
        // CLEAR_TASK with NEW_TASK drops whatever remains in the task, leaving the target as its
        // only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
