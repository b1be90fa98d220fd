/*
 * Converts dp to pixels using a cached screen density, and sets a window to draw edge to edge
 * behind transparent system bars.
 */
package cn.beldelix;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

/**
 * 与UI相关的UIUtils
 */
public class UIUtils {

    /**
     * Cached by getDensity; 0 means it has not been read yet.
     */
    public static float density;

    /**
     * 根据手机的分辨率从 dip    的单位 转成为 px(像素)
     *
     * @param context 上下文
     * @param dpValue dpValue
     * @return int
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = getDensity(context);
        // Adding 0.5 before truncation rounds to the nearest value for positive input: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取手机设备的像素密度
     *
     * @param context the context
     * @return the density
     */
    public static float getDensity(Context context) {
        try {
            if (density == 0) {
                WindowManager wm = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                density = dm.density;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure 1 is returned without caching, so the next call tries again.
            return 1;
        }
        return density;
    }

    public static void initWindowStyle(Window window, ActionBar actionBar) {
        if (window == null)
            return;
        // These flags let content lay out under the status and navigation bars while the bars stay
        // visible.
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(visibility);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (actionBar != null) {
            actionBar.hide();
        }
    }

}
