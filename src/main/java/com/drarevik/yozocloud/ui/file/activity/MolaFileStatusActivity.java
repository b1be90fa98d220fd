/*
 * Shows a file's review, focus and tag pages in a ViewPager tied to a TabLayout, and rewrites the
 * tab titles with counts that the pages post on EventBus. BaseActivity's getLayoutId, initView,
 * initEvent and initData supply the layout, the two views, the bus registration and the pages.
 * initData reads the fileInfo extra and builds the three fragments. The three count subscribers
 * address tabs by fixed index, so mFragments, mTitleIds and those indices must keep the same
 * order.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.ui.file.event.FocusCountChangedEvent;
import com.drarevik.yozocloud.ui.file.event.ReviewCountChangedEvent;
import com.drarevik.yozocloud.ui.file.event.TagChangedEvent;
import com.drarevik.yozocloud.ui.file.fragment.FocusFragment;
import com.drarevik.yozocloud.ui.file.fragment.ReviewFragment;
import com.drarevik.yozocloud.ui.file.fragment.TagFragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件状态：评审、关注、标签三页。"fileInfo" 是文件，"status" 选开始的页（1 评审，2 关注，3 标签）；
 * 各页数目变化时页签上显示数目。
 */
public class MolaFileStatusActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Fragment[] mFragments;
    /**
     * Title resources by page index (review 0, focus 1, tag 2); showCount formats each one into
     * the counted title of its tab.
     */
    private final int[] mTitleIds = {R.string.file_status_review, R.string.file_status_focus, R.string.file_status_tag};

    @Override
    public int getLayoutId() {
        return R.layout.activity_mola_file_status;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        mTabLayout = rootView.findViewById(R.id.tab_file_status);
        mViewPager = rootView.findViewById(R.id.vp_file_status);
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        FileInfo fileInfo = (FileInfo) getIntent().getSerializableExtra("fileInfo");
        setTitle(fileInfo.getFileName());
        mFragments = new Fragment[]{ReviewFragment.newInstance(fileInfo.getFileId()),
                FocusFragment.newInstance(fileInfo), TagFragment.newInstance(fileInfo)};
        // Only the visible page is resumed; getItem hands out the fragments built just above
        // instead of creating new ones.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(mTitleIds[position]);
            }
        });
        // A limit equal to the page count keeps all three pages alive once they are created,
        // instead of destroying the ones off screen.
        mViewPager.setOffscreenPageLimit(mFragments.length);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so it has to come
        // after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        int status = getIntent().getIntExtra("status", 1);
        // The 1-based status is clamped into range: status 5 gives min(4, 2) = 2, the tag page;
        // status 0 gives max(0, -1) = 0, the review page.
        mViewPager.setCurrentItem(Math.max(0, Math.min(status - 1, mFragments.length - 1)));
    }

    private void showCount(int position, int count) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            // The base title and the count are formatted through file_status_count; if getTabAt
            // returns null, the title is left as it was.
            tab.setText(getString(R.string.file_status_count, getString(mTitleIds[position]), count));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewCountChanged(ReviewCountChangedEvent event) {
        showCount(0, event.count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusCountChanged(FocusCountChangedEvent event) {
        showCount(1, event.count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChanged(TagChangedEvent event) {
        // The tag tab shows the size of the event's list, because the event has no count field.
        showCount(2, event.tags.size());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
