/*
 * One bottom-navigation item that inflates its own icon, title and dot views and records the
 * Fragment class it stands for. init fills the views and derives the tag from that class name. The
 * caller later stores the created instance with setFragment and reads it back to show or hide it.
 * setSelected passes the selected state to both the icon and the title so their state drawables
 * switch together.
 */
package cn.zalrefen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.draberex.base_util.databinding.LayoutNavItemBinding;

/**
 * 底部导航的一项：图标、标题、消息红点，以及它对应的 Fragment
 */

public class NavigationButton extends FrameLayout {

    private final LayoutNavItemBinding mBinding;
    /**
     * Null until the caller stores an instance with setFragment.
     */
    private Fragment mFragment;
    private Class<?> mClx;
    private String mTag;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutNavItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * @param resId 图标（按选中状态变化的 drawable）
     * @param strId 标题
     * @param clx   对应的 Fragment 类，类名也作为它的 tag
     */
    public void init(int resId, int strId, Class<?> clx) {
        mBinding.navIvIcon.setImageResource(resId);
        mBinding.navTvTitle.setText(strId);
        mClx = clx;
        // Example: the class com.x.HomeFragment gives the tag com.x.HomeFragment. Before init is
        // called, the tag is null.
        mTag = clx.getName();
    }

    public Class<?> getClx() {
        return mClx;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Returns this class-name tag, not a tag set through View.setTag.
     */
    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mBinding.navIvIcon.setSelected(selected);
        mBinding.navTvTitle.setSelected(selected);
    }

    /**
     * 显示或隐藏消息红点
     */
    public void setNum(boolean visible) {
        mBinding.navTvDot.setVisibility(visible ? VISIBLE : GONE);
    }
}
