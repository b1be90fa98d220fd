/*
 * Base dialog in the shared dialog style. It keeps its context for subclasses and can widen its
 * window to the screen width minus side margins.
 */
package com.drarevik.yozocloud.base;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.RxScreenTool;

/**
 * Dialog of the older versions; subclasses set their own content.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    /**
     * 宽度为屏幕宽减去左右边距，高度随内容
     */
    public void setFullScreenWidth(int left, int right) {
        Window window = getWindow();
        // Without a window, nothing is changed.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: a 1080-pixel screen with margins of 40 and 40 gives a 1000-pixel window,
            // and the height follows the content.
            params.width = RxScreenTool.getScreenWidth(mContext) - left - right;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
