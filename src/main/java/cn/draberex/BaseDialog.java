/*
 * Gives dialogs a shared theme and a binding set up in the constructor, plus helpers that size the
 * window from the screen size minus margins.
 */
package cn.draberex;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import cn.beldelix.YZScreenTool;
import cn.draberex.base_util.R;

/**
 * 对话框基类：构造时 getViewBinding 并设为内容
 */

public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {

    protected Context mContext;
    protected VB mBinding;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        // Called from this constructor before subclass field initializers run, so getViewBinding
        // must not rely on subclass fields.
        mBinding = getViewBinding();
        setContentView(mBinding.getRoot());
    }

    protected abstract VB getViewBinding();

    /**
     * 宽度为屏幕宽减去左右边距，高度随内容
     */
    public void setFullScreenWidth(int left, int right) {
        // E.g. a 1080-wide screen with margins 40 and 40 gives a width of 1000, in the units
        // YZScreenTool reports.
        setWindowSize(YZScreenTool.getScreenWidth(mContext) - left - right, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 宽高为屏幕宽高减去四边边距
     */
    public void setFullScreen(int left, int top, int right, int bottom) {
        setWindowSize(YZScreenTool.getScreenWidth(mContext) - left - right,
                YZScreenTool.getScreenHeight(mContext) - top - bottom);
    }

    private void setWindowSize(int width, int height) {
        Window window = getWindow();
        // With no window the request is dropped silently.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }
}
