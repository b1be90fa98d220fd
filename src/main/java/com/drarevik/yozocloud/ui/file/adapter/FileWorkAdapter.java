/*
 * Renders the actions in a file's "more" menu. Each row's work id picks an icon, and id 8 is drawn
 * as a separate delete row. convert first stores the row's views in fields, and setIsDelete then
 * reads those fields to switch between the normal layout and the delete layout, so the lookups
 * must run before that call.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.file.FileMoreWork;

public class FileWorkAdapter extends BaseQuickAdapter<FileMoreWork, BaseViewHolder> {
    /**
     * Cached views of the row currently being bound; they are overwritten on every convert.
     */
    private ImageView mWorkIv;
    private TextView mWorkNameTv,mDeleteTv;
    private View mDeleteLineView;
    public FileWorkAdapter(){
        super(R.layout.item_file_word);
    }
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void convert(BaseViewHolder helper, FileMoreWork item) {
        mWorkIv=helper.getView(R.id.iv_work);
        mWorkNameTv=helper.getView(R.id.tv_work_name);
        mDeleteTv=helper.getView(R.id.tv_delete);
        mDeleteLineView=helper.getView(R.id.view_delete_line);

        // Both texts get the same name, so the row shows it whichever of the two views is visible.
        mWorkNameTv.setText(item.getmFileWorkName());
        mDeleteTv.setText(item.getmFileWorkName());

        // Visibility is set before the icon: for id 8 the icon is hidden anyway.
        setIsDelete(item.getmWorkId());

        // Ids 0 to 7 and 9 to 11 each map to one icon. For any other id, including 8, the image is
        // left unchanged.
        switch (item.getmWorkId()){
            case 0:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_popup_share,null));
                break;
            case 1:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_popup_rename,null));
                break;
            case 2:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_popup_zhiding,null));
                break;
            case 3:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_popup_download,null));
                break;
            case 4:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_popup_moveto,null));
                break;
            case 5:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_popup_copyto,null));
                break;
            case 6:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_popup_settag,null));
                break;
            case 7:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_popup_daily,null));
                break;
            case 9:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_popup_seteb,null));
                break;
            case 10:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_popup_version,null));
                break;
            case 11:
                mWorkIv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_beizhu,null));
                break;
            default:
                break;
        }
    }

    /**
     * 是否展示icon和删除
     * @param type 操作类型，8为删除
     */
    private void setIsDelete(int type){
        // Type 8 shows only the delete text and its line; any other type shows the icon and name
        // and hides the delete views.
        if (type==8){
            mWorkIv.setVisibility(View.GONE);
            mWorkNameTv.setVisibility(View.GONE);
            mDeleteTv.setVisibility(View.VISIBLE);
            mDeleteLineView.setVisibility(View.VISIBLE);
        }else {
            mWorkIv.setVisibility(View.VISIBLE);
            mWorkNameTv.setVisibility(View.VISIBLE);
            mDeleteTv.setVisibility(View.GONE);
            mDeleteLineView.setVisibility(View.GONE);
        }
    }
}
