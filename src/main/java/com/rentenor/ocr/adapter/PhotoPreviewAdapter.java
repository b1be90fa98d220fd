/*
 * Feeds a pager with up to two photo-editing pages: position 0 is built from mFrontByte and
 * position 1 from mBackByte, and pageCount sets how many pages the pager asks for. Each getItem
 * call creates a fresh EditPhotoFragment and keeps it in frontFragment or backFragment so other
 * code can reach the page. Those fields stay null until the pager requests that position.
 */
package com.rentenor.ocr.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rentenor.ocr.fragment.EditPhotoFragment;

public class PhotoPreviewAdapter extends FragmentPagerAdapter {

    public int pageCount;

    public EditPhotoFragment frontFragment;
    public EditPhotoFragment backFragment;

    public byte[] mFrontByte;
    public byte[] mBackByte;

    public PhotoPreviewAdapter(@NonNull FragmentManager fm, int pageCount, byte[] mFrontByte, byte[] mBackByte) {
        super(fm);
        this.pageCount = pageCount;
        this.mFrontByte = mFrontByte;
        this.mBackByte = mBackByte;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return frontFragment = new EditPhotoFragment(mFrontByte, 0);
            case 1:
                return backFragment = new EditPhotoFragment(mBackByte, 1);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
