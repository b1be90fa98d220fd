/*
 * Binds recycle-bin entries (FileInfo) into recycle_item rows for a BaseQuickAdapter that offers
 * load-more through LoadMoreModule. Each convert call sets the file name, the type icon and the
 * selected or unselected check drawable. It also writes a deletion description built from the
 * deleting user and a timestamp, and shows the view_floor spacer only under the last item.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welrolor.FileInfo;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import java.util.Date;

public class RecycleAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * These view references are overwritten on every convert call, so they only hold the row bound
     * most recently.
     */
    private TextView mFileNameView;
    private TextView mFileDesView;
    private ImageView mFileTypeImage;
    private ImageView mFileCheck;
    private View mViewFloor;

    public RecycleAdapter() {
        super(R.layout.recycle_item);
    }

    @Override
    public void convert(BaseViewHolder holderView, FileInfo item) {
        mFileNameView = holderView.getView(R.id.recycle_item_fileName);
        mFileDesView = holderView.getView(R.id.recycle_item_fileDes);
        mFileTypeImage = holderView.getView(R.id.recycle_item_fileTypeImage);
        mFileCheck = holderView.getView(R.id.file_check);
        mViewFloor = holderView.getView(R.id.view_floor);
        if (getData() == null) {
            return;
        }
        // The position is looked up from the item. The spacer is visible only for the final
        // element; for example, with 5 items only position 4 shows it.
        int position = getItemPosition(item);
        if (position == getData().size()-1) {
            mViewFloor.setVisibility(View.VISIBLE);
        } else {
            mViewFloor.setVisibility(View.GONE);
        }
        if (item.selected) {
            mFileCheck.setBackground(getContext().getResources().getDrawable(R.mipmap.file_selected));
        } else {
            mFileCheck.setBackground(getContext().getResources().getDrawable(R.mipmap.file_selected_no));
        }
        mFileNameView.setText(item.getName());
        // An empty user name becomes "" so the format string never receives a null.
        String deleteByUsername = "";
        if (!YZStringUtil.isEmpty(item.deleteByUsername)) {
            deleteByUsername = item.deleteByUsername;
        }
        String value = "";
        // When deleteVersionTime is zero, A0561 is filled with the user and delTime. Otherwise
        // A0560 is filled with the user, a version number and deleteVersionTime.
        if (item.deleteVersionTime == 0) {
            String delTime = YZDateUtils.dateToString(new Date(item.delTime));
            value = String.format(YoZoApplication.instance.getString(R.string.A0561), deleteByUsername, delTime);
        } else {
            String delTime = YZDateUtils.dateToString(new Date(item.deleteVersionTime));
            // The shown version number is one more than deleteVersionId; for example, an id of 2
            // is displayed as 3.
            value = String.format(YoZoApplication.instance.getString(R.string.A0560), deleteByUsername, item.deleteVersionId +1, delTime);
        }
        mFileDesView.setText(value);
        mFileTypeImage.setBackgroundResource(item.getFileTypeResourceId());
    }
}
