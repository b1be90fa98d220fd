/*
 * Lists the chosen participants, each with a circular avatar loaded from the server base URL plus
 * the model's avatar path, and a name. A delete button on each row shows only when the adapter is
 * built with delete true, and its taps reach the child-click listener.
 */
package com.drarevik.yozocloud.ui.calendar.adapter;

import android.widget.ImageView;

import cn.renladex.Url;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.DepartmentModel;

/**
 * 已选参与人：头像、名字；可删除时每行有删除按钮（子项点击）
 */
public class ParticipantAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {
    /**
     * Set once in the constructor; convert hides delete_participant on every row when it is false.
     */
    private final boolean mDelete;

    public ParticipantAdapter(boolean delete) {
        super(R.layout.item_participant);
        mDelete = delete;
        addChildClickViewIds(R.id.delete_participant);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentModel item) {
        YZGlideUtil.loadCircleImage(getContext(), Url.getUrlBuilder(true) + item.getAvatar(),
                (ImageView) helper.getView(R.id.img_portrait), R.mipmap.icon_default_head);
        helper.setText(R.id.tv_participant, item.getName());
        helper.setGone(R.id.delete_participant, !mDelete);
    }
}
