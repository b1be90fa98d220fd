package com.drarevik.yozocloud.ui.share.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarevik.yozocloud.ui.share.fragment.AddShareFragment;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.util.List;

/**
 * Two pages, both AddShareFragment, differing only in the tag they are given.
 */
public class InviteShareAddAdapter extends FragmentPagerAdapter {
    List<String> titles;
    FragmentManager fm;

    //保存位置为0和1的fragment
    private AddShareFragment testFragment1;
    private AddShareFragment testFragment2;

    /**
     * These fields are set only inside getItem. They stay null until that position has been
     * created through it.
     */
    public AddShareFragment getTestFragment1() {
        return testFragment1;
    }

    public AddShareFragment getTestFragment2() {
        return testFragment2;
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
                testFragment1 = new AddShareFragment();
                // Page 0 uses tag 1 for enterprise accounts and tag 3 otherwise. Page 1 always
                // uses tag 2.
                if (CommonFunUtil.isEnterprise()){
                    testFragment1.setFragmenttag(1);
                }else {
                    testFragment1.setFragmenttag(3);
                }
                return testFragment1;
            }
            case 1: {
                testFragment2 = new AddShareFragment();
                testFragment2.setFragmenttag(2);
                return testFragment2;
            }
        }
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
