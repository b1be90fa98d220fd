/*
 * Shows, hides and detects an activity's soft keyboard. Detection takes the gap between the root
 * view's height and the bottom of the window's visible frame, and counts a gap above a fifth of
 * the screen height as an open keyboard. The observer repeats that test after each global layout.
 */
package cn.beldelix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */

public class YZKeyboardUtil {

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }

    public static void hideInputMethod(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still names the window, so the keyboard can
        // be hidden anyway.
        hideInputMethod(view != null ? view : activity.getWindow().getDecorView());
    }

    /**
     * 弹出（show 为 true）或收起 view 的软键盘
     */
    public static void toggleKeyboard(Activity activity, View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 可见区域比屏幕矮出的高度，即软键盘高度
     */
    private static int keyboardHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Example: a 2400 px root view with the visible frame ending at 1500 gives 900.
        return decorView.getRootView().getHeight() - rect.bottom;
    }

    public static boolean isSoftShowing(Activity activity) {
        // With heightPixels 2000 the threshold is 400 px, so a 900 px gap counts as showing and a
        // 120 px gap does not.
        return keyboardHeight(activity) > activity.getResources().getDisplayMetrics().heightPixels / 5;
    }

    /**
     * 监听软键盘弹出与收起
     */
    public static void observeSoftKeyboard(Activity activity, OnSoftKeyboardChangeListener listener) {
        View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so the listener is first called when the keyboard is found open, and
            // after that only when the state flips.
            boolean visible;

            @Override
            public void onGlobalLayout() {
                boolean showing = isSoftShowing(activity);
                if (showing != visible) {
                    visible = showing;
                    listener.onSoftKeyBoardChange(keyboardHeight(activity), showing);
                }
            }
        });
    }
}
