/*
 * Two-layer slide-out menu: a content frame on top and a menu view added beneath it at index 0.
 * attachToActivity moves the activity's existing views into the content frame and puts this view
 * in their place. showMenu slides the content aside by the menu width while the menu fades in and
 * moves into place. showContent slides the content back and hides the menu once that finishes.
 * mMenuShowing holds the open state; while it is true, touches on the shifted content are
 * intercepted, and a lifted finger closes the menu.
 */
package cn.zalrefen.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：挂到界面上后，界面内容在上层，菜单在下层；showMenu 把内容移开露出菜单，
 * 菜单打开时点内容区域关闭菜单
 */

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    /**
     * Animation length in milliseconds. When animate is false, 0 is used instead.
     */
    private static final int DURATION = 250;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout mContent;
    private View mMenu;
    private int mMode = LEFT;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mBehindOffset;
    private float mFadeDegree;
    /**
     * Default value 0.33. showMenu uses it to set how far back the menu starts.
     */
    private float mBehindScrollScale = 0.33f;
    private boolean mMenuShowing;
    private OnOpenedListener mOpenedListener;
    private OnClosedListener mClosedListener;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new FrameLayout(context);
        // The content frame is the first child. setMenu later inserts the menu at index 0 so that
        // it draws beneath the content.
        addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * @param mode LEFT 或 RIGHT：菜单在哪一边
     */
    public void setMode(int mode) {
        mMode = mode;
        updateMenuLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    /**
     * 打开时菜单由 1 - fadeDegree 的透明度渐显
     */
    public void setFadeDegree(float fadeDegree) {
        mFadeDegree = fadeDegree;
    }

    /**
     * 打开时菜单随内容移动的比例，0 不动，1 与内容同步
     */
    public void setBehindScrollScale(float scale) {
        mBehindScrollScale = scale;
    }

    /**
     * 菜单打开后内容仍露出的宽度
     */
    public void setBehindOffset(int offset) {
        mBehindOffset = offset;
        updateMenuLayout();
    }

    public void setMenu(int res) {
        setMenu(LayoutInflater.from(getContext()).inflate(res, this, false));
    }

    public void setMenu(View menu) {
        // Any previous menu is removed, so only one menu view is a child at a time.
        if (mMenu != null) {
            removeView(mMenu);
        }
        mMenu = menu;
        // Stays hidden until showMenu makes it visible.
        mMenu.setVisibility(INVISIBLE);
        addView(mMenu, 0);
        updateMenuLayout();
    }

    public View getMenu() {
        return mMenu;
    }

    private void updateMenuLayout() {
        if (mMenu == null) {
            return;
        }
        // The menu width is the screen width less the behind offset, for example 1080 − 200 = 880
        // pixels. The mode pins it to the start or end edge.
        int width = getResources().getDisplayMetrics().widthPixels - mBehindOffset;
        LayoutParams params = new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT,
                (mMode == RIGHT ? Gravity.END : Gravity.START) | Gravity.TOP);
        mMenu.setLayoutParams(params);
    }

    private int menuWidth() {
        return getResources().getDisplayMetrics().widthPixels - mBehindOffset;
    }

    /**
     * 把界面的内容放进侧滑菜单，侧滑菜单占据界面内容的位置
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // SLIDING_WINDOW takes the decor view's children, window decoration included. Any other
        // style takes only the content view's children.
        ViewGroup parent = slideStyle == SLIDING_WINDOW
                ? (ViewGroup) activity.getWindow().getDecorView()
                : activity.findViewById(android.R.id.content);
        // Always takes index 0, so the original child order is kept inside the content frame. Only
        // views present at this call are moved.
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            mContent.addView(child);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu(boolean animate) {
        if (mMenu == null || mMenuShowing) {
            return;
        }
        mMenuShowing = true;
        // Example: with an 880-pixel menu, LEFT shifts the content +880 and RIGHT shifts it −880,
        // uncovering the menu on that side.
        int distance = mMode == RIGHT ? -menuWidth() : menuWidth();
        mMenu.setVisibility(VISIBLE);
        mMenu.setAlpha(1 - mFadeDegree);
        // The menu starts shifted back by distance × (1 − scale) and moves to 0. With 880 and 0.33
        // it starts near −590 on the left. A scale of 0 makes it travel the full 880 alongside the
        // content, and a scale of 1 keeps it still.
        mMenu.setTranslationX(-distance * (1 - mBehindScrollScale));
        long duration = animate ? DURATION : 0;
        mMenu.animate().alpha(1).translationX(0).setDuration(duration).start();
        // The opened listener fires only after the content animation ends, including when the
        // duration is zero.
        mContent.animate().translationX(distance).setDuration(duration).withEndAction(() -> {
            if (mOpenedListener != null) {
                mOpenedListener.onOpened();
            }
        }).start();
    }

    public void showContent(boolean animate) {
        if (!mMenuShowing) {
            return;
        }
        mMenuShowing = false;
        long duration = animate ? DURATION : 0;
        // The menu is hidden and the closed listener is called only after the content has returned
        // to 0.
        mContent.animate().translationX(0).setDuration(duration).withEndAction(() -> {
            mMenu.setVisibility(INVISIBLE);
            if (mClosedListener != null) {
                mClosedListener.onClosed();
            }
        }).start();
    }

    /**
     * 菜单打开时，按在内容区域上的手势都用来关闭菜单
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the menu is open, touches on the shifted content are taken away from the content's
        // children, so its buttons cannot be pressed.
        return mMenuShowing && isOnContent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event on the content is consumed while the menu is open, but only ACTION_UP closes
        // it. A press or drag there therefore never reaches the menu.
        if (mMenuShowing && isOnContent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showContent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnContent(MotionEvent ev) {
        // Maps the touch into the content's own coordinates. With the content shifted 880, a touch
        // at x 900 gives 20 and counts as content, while a touch at x 500 gives −380 and goes to
        // the menu.
        float x = ev.getX() - mContent.getTranslationX();
        return x >= 0 && x <= mContent.getWidth();
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mClosedListener = listener;
    }
}
