/*
 * Title bar that inflates back, title, right-icon, right-text and more-icon views and wires their
 * clicks to one-method listener interfaces. XML attributes fill the title and the three right-side
 * items at construction. Each right-side item hides itself when given null or empty content. The
 * back area finishes the enclosing Activity until setLeftBarClickListener replaces that handler.
 */
package cn.zalrefen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draberex.base_util.databinding.LayoutTitleNormalBinding;

/**
 * 标题栏：左边返回，中间标题，右边图标或文字和“更多”图标。
 * 没有设置返回监听时，点返回关闭所在界面；布局里的 android:text 作为标题
 */

public class YZTitleNormalBar extends FrameLayout {

    public interface LeftBarClickListener {
        void onLeftBarClick();
    }

    public interface RightBarClickListener {
        void onRightBarClick();
    }

    public interface RightTextClickListener {
        void onRightTextClick();
    }

    public interface RightMoreBarClickListener {
        void onRightMoreBarClick();
    }

    private final LayoutTitleNormalBinding mBinding;

    public YZTitleNormalBar(Context context) {
        this(context, null);
    }

    public YZTitleNormalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutTitleNormalBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            // android:text is read through its own one-entry array, so index 0 is that attribute.
            // A missing attribute gives a null title, which shows as empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            setText(a.getString(0));
            a.recycle();
            // Custom attributes that are absent come back as null, which leaves the matching
            // right-side view hidden.
            a = context.obtainStyledAttributes(attrs, cn.draberex.base_util.R.styleable.YZTitleNormalBar);
            setRightICon(a.getDrawable(cn.draberex.base_util.R.styleable.YZTitleNormalBar_rightIcon));
            setRightTitle(a.getString(cn.draberex.base_util.R.styleable.YZTitleNormalBar_rightText));
            setRightMoreICon(a.getDrawable(cn.draberex.base_util.R.styleable.YZTitleNormalBar_rightMoreIcon));
            a.recycle();
        }
        // Default back action. A later setLeftBarClickListener replaces it, because a view keeps
        // only one click listener.
        mBinding.llBack.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity is found. If the
     * chain ends without one it returns null, and the back click then does nothing.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The result is cast to whatever type the caller assigns it to, so a mismatched type fails at
     * the call site with ClassCastException.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public void setText(String title) {
        mBinding.tvTitle.setText(title);
    }

    public String getText() {
        return mBinding.tvTitle.getText().toString();
    }

    public TextView getTitleTv() {
        return mBinding.tvTitle;
    }

    public void setLeftBarClickListener(LeftBarClickListener listener) {
        mBinding.llBack.setOnClickListener(v -> listener.onLeftBarClick());
    }

    /**
     * 右边图标，null 隐藏
     */
    public void setRightICon(Drawable drawable) {
        mBinding.ivRightIcon.setImageDrawable(drawable);
        mBinding.ivRightIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public ImageView getmRightIconIv() {
        return mBinding.ivRightIcon;
    }

    public void setRightBarClickListener(RightBarClickListener listener) {
        // This listener is set on the right container, while setRightTextClickListener attaches to
        // the text view itself.
        mBinding.llRight.setOnClickListener(v -> listener.onRightBarClick());
    }

    /**
     * 右边文字，空文字隐藏
     */
    public void setRightTitle(String title) {
        mBinding.tvRightText.setText(title);
        // Null and empty text both hide the view. Text made only of spaces still shows.
        mBinding.tvRightText.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public String getRightTitle() {
        return mBinding.tvRightText.getText().toString();
    }

    public TextView getmRightTextTv() {
        return mBinding.tvRightText;
    }

    public void setRightTextColor(int color) {
        mBinding.tvRightText.setTextColor(color);
    }

    /**
     * 右边文字后面的小图标
     */
    public void setmRightTitleDrawable(Drawable drawable) {
        mBinding.tvRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightTextClickListener(RightTextClickListener listener) {
        mBinding.tvRightText.setOnClickListener(v -> listener.onRightTextClick());
    }

    /**
     * 最右边的“更多”图标，null 隐藏
     */
    public void setRightMoreICon(Drawable drawable) {
        mBinding.ivRightMore.setImageDrawable(drawable);
        // The more-icon is hidden on null and shown for any drawable. Its click listener sits on
        // its llRightMore container.
        mBinding.ivRightMore.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setRightMOreBarClickListener(RightMoreBarClickListener listener) {
        mBinding.llRightMore.setOnClickListener(v -> listener.onRightMoreBarClick());
    }
}
