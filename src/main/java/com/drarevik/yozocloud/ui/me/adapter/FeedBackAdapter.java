/*
 * Shows feedback image thumbnails, where an entry with an empty path is the add-image placeholder,
 * drawn with the add icon and no delete button. Deleting an image asks for confirmation, deletes
 * the file through RxGlideUtil, removes the row and the matching entry in the shared
 * BitmapUtil.selectedImagePaths, and puts the placeholder back at the front if it is missing.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.me.FeedBackImageBean;
import com.drarevik.yozocloud.ui.me.util.BitmapUtil;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.widget.CommonDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FeedBackAdapter extends CommonAdapter<FeedBackImageBean> {


    public FeedBackAdapter(Context context, int layoutId, List<FeedBackImageBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, FeedBackImageBean feedbackImage, int position) {
        ImageView mImageView = holder.getView(R.id.img_show);
        RxGlideUtil.loadImageView(mContext, feedbackImage.getNewPath(), mImageView, R.mipmap.addiamge_icon, R.mipmap.addiamge_icon);
        ImageView deleteImageView = holder.getView(R.id.delete);
        if (feedbackImage.getNewPath().equals("")) {
            deleteImageView.setVisibility(View.GONE);
        } else {
            deleteImageView.setVisibility(View.VISIBLE);
        }
        deleteImageView.setOnClickListener(v ->
        {
            if (!feedbackImage.getNewPath().equals("")) {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setContent(mContext.getString(R.string.A2015));
                dialog.setLeftBtnText("取消");
                dialog.setRightBtnText("确定");
                dialog.setRightListener(view -> {
                    dialog.dismiss();
                    RxGlideUtil.deleteFolderFile(feedbackImage.getNewPath(), true);
                    if (mDatas == null) return;
                    if (mDatas.size() > position) {
                        mDatas.remove(position);
                    } else {
                        return;
                    }
                    if (BitmapUtil.selectedImagePaths == null) return;
                    // A list of 5 paths is treated as having no placeholder row ahead of the
                    // images, so the row position is the path index; otherwise row 0 is the
                    // placeholder and the index is position - 1, e.g. rows [placeholder, a, b, c]
                    // and deleting row 2 removes path index 1.
                    if (BitmapUtil.selectedImagePaths.size() == 5) {
                        if (BitmapUtil.selectedImagePaths.size() > position) {
                            BitmapUtil.selectedImagePaths.remove(position);
                        }
                    } else {
                        if (BitmapUtil.selectedImagePaths.size() > position - 1) {
                            BitmapUtil.selectedImagePaths.remove(position - 1);
                        }
                    }
                    // Restores the placeholder at row 0 when the first remaining row is an image.
                    if (!"".equals(mDatas.get(0).getNewPath())) {
                        mDatas.add(0, new FeedBackImageBean("", ""));
                    }
                    notifyDataSetChanged();
                });
                dialog.show();
            }

        });

    }


}
