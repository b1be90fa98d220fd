/*
 * Builds a two-page pager of AddMemberFragment instances that differ only in the tag set on them
 * before they are returned. Page 0 gets QIYETAG or COMMENTTAG depending on
 * CommonFunUtil.isEnterprise(), and page 1 always gets WAIBUTAG. The getters expose the instances
 * most recently created by getItem, so each returns null until the pager has asked for that page.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarevik.yozocloud.ui.team.fragment.AddMemberFragment;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.util.List;

public class TeamMemberAddAdapter extends FragmentPagerAdapter{
    private AddMemberFragment firstPageFragment;

    /**
     * Returns null until getItem has been called for position 0.
     */
    public AddMemberFragment getFirstPageFragment() {
        return firstPageFragment;
    }

    /**
     * Returns null until getItem has been called for position 1.
     */
    public AddMemberFragment getSecondPageFragment() {
        return secondPageFragment;
    }

    private AddMemberFragment secondPageFragment;
    List<String> titles;
    FragmentManager fm;
    public TeamMemberAddAdapter( FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fm = fm;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position){
            case 0:
                firstPageFragment = new AddMemberFragment();
                // The enterprise check happens when the fragment is created, so a later change in
                // that state does not retag a page that already exists.
                if(CommonFunUtil.isEnterprise()){
                    firstPageFragment.setFragmenttag(AddMemberFragment.QIYETAG);
                }else {
                    firstPageFragment.setFragmenttag(AddMemberFragment.COMMENTTAG);
                }

                fragment = firstPageFragment;
                break;
            case 1:
                secondPageFragment = new AddMemberFragment();
                secondPageFragment.setFragmenttag(AddMemberFragment.WAIBUTAG);
                fragment = secondPageFragment;
                break;
        }
        // Positions other than 0 and 1 return null.
        return fragment;
    }

    @Override
    public int getCount() {
        // Page count follows the titles list, while getItem only knows positions 0 and 1.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
