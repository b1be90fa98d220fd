/*
 * Shows shared files in two tab pages, each a MolaFileListFragment, page 0 built with
 * newInstance(3L) and page 1 with newInstance(2L), on top of the file-list behaviour of the base
 * activity. The activity keeps the base class's current list fragment in step with the visible
 * page, both when the user swipes and when the pager hands back restored fragments. The screen
 * title follows the visible page: the tab name at a list's root, otherwise the current folder's
 * name shortened by getSubString. Menu, action-button and edit-status callbacks reach the base
 * class depending on which page is shown.
 */
package com.drarevik.yozocloud.ui.share.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.ui.file.activity.MolaFileBaseActivity;
import com.drarevik.yozocloud.ui.file.adapter.MolaFileAdapter;
import com.drarevik.yozocloud.ui.me.activity.RecycleFragment;
import com.drarevik.yozocloud.ui.old.widget.FileListEditingTopBar;
import com.drarevik.yozocloud.ui.old.widget.FileToolBar;
import com.drarevik.yozocloud.ui.team.fragment.MolaFileListFragment;

import java.util.List;

public class MolaSharedFileActivity extends MolaFileBaseActivity implements MolaFileAdapter.OnOpenFileListener {

    /**
     * Created once in onCreate and read by the page listener and by the initial
     * setmFileListFragment call.
     */
    private SectionsSharedPagerAdapter mSectionsSharedPagerAdapter;

    private ViewPager mViewPager;

    private TabLayout mTabLayout;

    /**
     * Public accessor for the tab bar that onOpenFile hides when a folder is opened.
     */
    public TabLayout getmTabLayout() {
        return mTabLayout;
    }

    /**
     * setContentView must come before every findViewById here. The pager starts on page 0 and
     * onPageSelected is not fired for that initial page, so the joined list is made the current
     * list fragment by hand after the tabs are set up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mola_shared_file);
        initActionBarTitle();

        FileListEditingTopBar editingTopBar = (FileListEditingTopBar) findViewById(R.id.file_list_editing_topbar);
        setFileListEditingTopBar(editingTopBar);

        FileToolBar fileToolBar = (FileToolBar) findViewById(R.id.file_shared_fileToolBar);
        setFileToolBar(fileToolBar);

        setTitle(getString(R.string.A0213));

        mViewPager = (ViewPager) findViewById(R.id.file_shared_viewpager);
        mSectionsSharedPagerAdapter = new SectionsSharedPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsSharedPagerAdapter);
        // viewpager改变时
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                cancelFileListEditing();
                // A folder stack of size 1 means the list is at its root, so the tab name is
                // shown; deeper stacks show the current folder name cut by getSubString, e.g.
                // "Quarterly Reports" becomes "Quarterl...".
                if (position == 0) {
                    setmFileListFragment(mSectionsSharedPagerAdapter.getJoinedFileListFragment());
                    if (mSectionsSharedPagerAdapter.getJoinedFileListFragment().getmFoldersStack().size() != 1) {
                        setTitle(getSubString(mSectionsSharedPagerAdapter.getJoinedFileListFragment().getFileAdapter().getCurrentFolder().getFileName()));
                    } else {
                        setTitle(getString(R.string.A0213));
                    }
                } else {
                    // Page 1 is switched to only when the adapter, its fragment and its folder
                    // stack exist; otherwise the current list fragment and the title stay as they
                    // were.
                    if (mSectionsSharedPagerAdapter != null && mSectionsSharedPagerAdapter.getmSharedFileListFragment() != null && mSectionsSharedPagerAdapter.getmSharedFileListFragment().getmFoldersStack() != null) {
                        setmFileListFragment(mSectionsSharedPagerAdapter.getmSharedFileListFragment());
                        if (mSectionsSharedPagerAdapter.getmSharedFileListFragment().getmFoldersStack().size() != 1) {
                            // A deeper stack with no current folder still falls back to the tab
                            // name.
                            if (mSectionsSharedPagerAdapter.getmSharedFileListFragment().getFileAdapter().getCurrentFolder() == null) {
                                setTitle(getString(R.string.A0214));
                            } else {
                                setTitle(getSubString(mSectionsSharedPagerAdapter.getmSharedFileListFragment().getFileAdapter().getCurrentFolder().getFileName()));
                            }

                        } else {
                            setTitle(getString(R.string.A0214));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout = findViewById(R.id.file_shared_tablayout);
        mTabLayout.setupWithViewPager(mViewPager);
        setmFileListFragment(mSectionsSharedPagerAdapter.getJoinedFileListFragment());

        // 延迟刷新标题
        mTabLayout.postDelayed(() -> getCurrentTitle(), 200);
    }

    /**
     * Strings longer than 8 characters become their first 8 characters plus "...", so a
     * 12-character name turns into 11 characters; 8 or fewer are returned unchanged.
     */
    private String getSubString(String str) {
        return str.length() > 8 ? str.substring(0, 8) + "..." : str;
    }

    /**
     * The toolbar is installed as the support action bar before the base class version runs;
     * topToolbar is a field inherited from the base class.
     */
    protected void initActionBarTitle() {
        topToolbar = (Toolbar) findViewById(R.id.toolbar);
        topToolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.icon_more));
        setSupportActionBar(topToolbar);
        super.initActionBarTitle();
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsSharedPagerAdapter extends FragmentPagerAdapter {

        /**
         * Cached page fragments; the page listener and the base class reach the lists through
         * these fields, so they must point at the instances the pager actually attached.
         */
        private MolaFileListFragment mSharedFileListFragment;
        private MolaFileListFragment mJoinedFileListFragment;

        public SectionsSharedPagerAdapter(FragmentManager fm) {
            super(fm);
            // Created eagerly so the getters return non-null fragments before the pager has asked
            // for any page.
            mJoinedFileListFragment = MolaFileListFragment.newInstance(3L);
            mSharedFileListFragment = MolaFileListFragment.newInstance(2L);
        }

        public MolaFileListFragment getmSharedFileListFragment() {
            return mSharedFileListFragment;
        }

        public MolaFileListFragment getJoinedFileListFragment() {
            return mJoinedFileListFragment;
        }

        public void setJoinedFileListFragment(MolaFileListFragment joinedFileListFragment) {
            mJoinedFileListFragment = joinedFileListFragment;
        }

        /**
         * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
         * that position; the null checks recreate a missing cached fragment with the same
         * argument.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (mJoinedFileListFragment == null) {
                    mJoinedFileListFragment = MolaFileListFragment.newInstance(3L);
                }
                return mJoinedFileListFragment;
            } else if (position == 1) {
                if (mSharedFileListFragment == null) {
                    mSharedFileListFragment = MolaFileListFragment.newInstance(2L);
                }
                return mSharedFileListFragment;
            }
            return RecycleFragment.newInstance(-1);
        }

        /**
         * After the activity is recreated, the fragment manager returns the restored fragment
         * without calling getItem, so the eagerly created one would never be shown. This swaps the
         * cache to the returned instance and, when that page is visible, makes it the base class's
         * current list fragment.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item != mJoinedFileListFragment) {
                mJoinedFileListFragment = (MolaFileListFragment) item;
                if (mViewPager.getCurrentItem() == 0) {
                    setmFileListFragment(mJoinedFileListFragment);
                }
            } else if (position == 1 && item != mSharedFileListFragment) {
                mSharedFileListFragment = (MolaFileListFragment) item;
                if (mViewPager.getCurrentItem() == 1) {
                    setmFileListFragment(mSharedFileListFragment);
                }
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.A0213);
                case 1:
                    return getString(R.string.A0214);
            }
            return null;
        }

        /**
         * Only positions 0 and 1 are ever requested, matching the two titles from getPageTitle.
         */
        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * The toolbar home button steps back through folders with backFolder and consumes the event
     * instead of leaving it to default up navigation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                // 监听左上角导航按钮 Up 按钮的点击事件
                backFolder();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSelectedFileChanged(List<FileInfo> selectedFiles) {
        int selectedViewPagerItem = mViewPager.getCurrentItem();
        if (selectedViewPagerItem == 0) {
            super.onSelectedFileChanged(selectedFiles);
        } else {
            super.onSelectedFileChanged(selectedFiles);
        }
    }

    /**
     * File action buttons are forwarded only on page 1; taps on page 0 are dropped.
     */
    @Override
    public void onClickFileActionButton(FileInfo fileInfo, View buttonView) {
        int selectedViewPagerItem = mViewPager.getCurrentItem();
        if (selectedViewPagerItem != 0) {
            super.onClickFileActionButton(fileInfo, buttonView);
        }
    }

    @Override
    public void onOpenFile(FileInfo fileInfo) {
        // Only directories hide the tab bar; opening a plain file leaves it showing.
        if (fileInfo.isDir()) {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only page 0 forwards edit status changes to the base class.
     */
    @Override
    public void onEditStatusChanged(boolean isEditing) {
        int selectedViewPagerItem = mViewPager.getCurrentItem();
        if (selectedViewPagerItem == 0) {
            super.onEditStatusChanged(isEditing);
        } else {
            // 由于共享文件夹不可以编辑、删除、也不可以通过topbar的menu进入编辑模式，所以不需要此处的处理
        }
    }
}
