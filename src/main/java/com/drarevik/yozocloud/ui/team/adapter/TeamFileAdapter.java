/*
 * Supplies a two-page pager for one file: page 0 is a file fragment handed the FileInfo, and page
 * 1 is a chat fragment created from that file's id. The page count and titles both come from the
 * titles list, while getItem only builds fragments for positions 0 and 1 and returns null for any
 * other position.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.ui.team.fragment.TeamChatFragement;
import com.drarevik.yozocloud.ui.team.fragment.TeamFileFragement;

import java.util.List;

public class TeamFileAdapter extends FragmentPagerAdapter {
    private TeamFileFragement fileFragment;
    private TeamChatFragement chatFragment;

    private List<String> titles;
private FragmentManager fm;

    private FileInfo fileInfo;




    public TeamFileAdapter(FragmentManager fm, List<String> titles, FileInfo fileInfo) {
        super(fm);
        this.titles = titles;
        this.fm = fm;
        this.fileInfo = fileInfo;
    }

@Override
public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position){
        case 0:
            // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment
            // for that page, so this field holds the most recently created instance.
            fileFragment = new TeamFileFragement();
            fileFragment.setFileInfo(fileInfo);
            fragment = fileFragment;
        break;
            case 1:
                // Needs a non-null fileInfo, since its file id is read here.
                chatFragment=TeamChatFragement.newInstance(fileInfo.getFileId());
            fragment = chatFragment;
        break;
        }
        return fragment;
        }

@Override
public int getCount() {
            // The titles list decides how many pages exist, so it should hold exactly the two
            // pages built above.
            return titles.size();
        }

@Override
public CharSequence getPageTitle(int position) {
        return titles.get(position);
        }



    }
