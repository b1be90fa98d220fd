/*
 * Builds the fragments for a share pager that shows a link page and an invite page, each given the
 * file info, the role list and the canManager flag. showIndex and canManager are read only when
 * getItem builds a fragment, so they have to be set before the pager first asks for a page.
 * FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for that
 * position, so later setter calls do not reach pages that are already built. The page count and
 * titles come from the titles list.
 */
package com.drarevik.yozocloud.ui.share.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.ui.share.fragment.InviteShareFragment;
import com.drarevik.yozocloud.ui.share.fragment.LinkShareFragment;

import java.util.List;

public class InviteShareAdapter extends FragmentPagerAdapter {
    List<String> titles;
    FragmentManager fm;
    private FileInfo fileInfo;
    private List<RoleInfo> roleInfos;
    private RoleInfo defaultRole;
    /**
     * Overwritten each time getItem builds a link page.
     */
    private LinkShareFragment linkShareFragment;
    private InviteShareFragment inviteShareFragment;
    /**
     * The default 1 puts the link page at position 0; any other value makes position 0 an invite
     * page as well.
     */
    private int showIndex = 1;

    private boolean canManager = false;

    public InviteShareAdapter(FragmentManager fm, List<String> titles, FileInfo fileInfo,List<RoleInfo> roleInfos,RoleInfo defaultRole) {
        super(fm);
        this.titles = titles;
        this.fm = fm;
        this.fileInfo = fileInfo;
        this.roleInfos = roleInfos;
        this.defaultRole = defaultRole;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public void setCanManager(boolean canManager) {
        this.canManager = canManager;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are built for positions 0 and 1 only; any other position returns null.
        switch (position) {
            case 0: {
                // Only the link fragment is given defaultRole; the invite fragment never receives
                // it.
                if (showIndex == 1){
                    linkShareFragment = new LinkShareFragment();
                    linkShareFragment.setFileInfo(fileInfo);
                    linkShareFragment.setRoleInfos(roleInfos);
                    linkShareFragment.setDefaultRole(defaultRole);
                    linkShareFragment.setCanManager(canManager);
                    return linkShareFragment;
                }else {
                    inviteShareFragment = new InviteShareFragment();
                    inviteShareFragment.setFileInfo(fileInfo);
                    inviteShareFragment.setRoleInfos(roleInfos);
                    inviteShareFragment.setCanManager(canManager);
                    return inviteShareFragment;
                }
            }
            case 1: {

                inviteShareFragment = new InviteShareFragment();
                inviteShareFragment.setFileInfo(fileInfo);
                inviteShareFragment.setRoleInfos(roleInfos);
                inviteShareFragment.setCanManager(canManager);
                return inviteShareFragment;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        // The page count follows the titles list, so it should hold no more entries than the
        // positions getItem handles.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
