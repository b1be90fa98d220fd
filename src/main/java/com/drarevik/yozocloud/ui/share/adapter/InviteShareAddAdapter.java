/*
 * Builds a two-page pager of AddShareFragment instances that differ only by the tag each is given.
 * Position 0 gets QIYETAG in enterprise mode and COMMENTTAG otherwise; position 1 always gets
 * WAIBUTAG. The fragments created are kept in fields so the host can reach them through the
 * getters.
 */
package com.drarevik.yozocloud.ui.share.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarevik.yozocloud.ui.share.fragment.AddShareFragment;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.util.List;

public class InviteShareAddAdapter extends FragmentPagerAdapter {
    List<String> titles;
    FragmentManager fm;

    //保存位置为0和1的fragment
    private AddShareFragment firstPageFragment;
    private AddShareFragment secondPageFragment;

    /**
     * Returns null until the pager has asked for position 0, and returns whichever instance
     * getItem created most recently.
     */
    public AddShareFragment getFirstPageFragment() {
        return firstPageFragment;
    }

    public AddShareFragment getSecondPageFragment() {
        return secondPageFragment;
    }

    public InviteShareAddAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                firstPageFragment = new AddShareFragment();
                // The enterprise check runs when the page is built, not when the adapter is
                // constructed.
                if (CommonFunUtil.isEnterprise()){
                    firstPageFragment.setFragmenttag(AddShareFragment.QIYETAG);
                }else {
                    firstPageFragment.setFragmenttag(AddShareFragment.COMMENTTAG);
                }
                return firstPageFragment;
            }
            case 1: {
                secondPageFragment = new AddShareFragment();
                secondPageFragment.setFragmenttag(AddShareFragment.WAIBUTAG);
                return secondPageFragment;
            }
        }
        // Any position other than 0 or 1 returns null, so the titles list should have at most two
        // entries.
        return null;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
