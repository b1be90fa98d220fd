/*
 * Binds LocalMedia items into a grid of picked-media thumbnails. Taps on each delete button are
 * routed to the adapter's child-click listener. Item 0 with an empty path is drawn as an add tile
 * with no delete button. Every other item shows a thumbnail taken from its cropped, compressed or
 * original path, plus a duration label for video and audio.
 */
package cn.zalrefen;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draberex.base_util.R;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

/**
 * 相册的适配器
 */

public class YZGridImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public YZGridImageAdapter() {
        super(R.layout.item_choose_image);
        // Registering iv_del sends its taps to the listener set through the adapter's child-click
        // API, so convert needs no click handler.
        addChildClickViewIds(R.id.iv_del);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void convert(BaseViewHolder holder, LocalMedia item) {
        final ImageView mImg = holder.getView(R.id.iv_image);
        ImageView ivDel = holder.getView(R.id.iv_del);
        TextView mTvDuration = holder.getView(R.id.tv_duration);
        // The position is looked up from the item itself, so only the item actually at index 0 can
        // become the add tile.
        int position = getItemPosition(item);

        if (position == 0 && YZStringUtil.isEmpty(item.getPath())) {
            ivDel.setVisibility(View.GONE);
            YZGlideUtil.loadAnyImage(getContext(), "", mImg, R.mipmap.addiamge_icon, R.mipmap.addiamge_icon);
        } else {
            ivDel.setVisibility(View.VISIBLE);
            // 有可能本地图片
            int chooseModel = item.getChooseModel();
            String path = "";
            // A compressed path wins whenever the item is compressed. The cut path is used only
            // when the item was cropped but not compressed; for example, a cropped and compressed
            // item shows getCompressPath.
            if (item.isCut() && !item.isCompressed()) {
                // 裁剪过
                path = item.getCutPath();
            } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = item.getCompressPath();
            } else {
                path = item.getPath();
            }
            long duration = item.getDuration();
            // Video mime types show the label. Audio chosen by the selector also forces the label
            // visible, with the audio icon, while other items get the video icon even when the
            // label is hidden.
            mTvDuration.setVisibility(PictureMimeType.isHasVideo(item.getMimeType()) ? View.VISIBLE : View.GONE);
            if (chooseModel == SelectMimeType.ofAudio()) {
                mTvDuration.setVisibility(View.VISIBLE);
                mTvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                mTvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            }
            mTvDuration.setText(DateUtils.formatDurationTime(duration));

            YZGlideUtil.loadAnyImage(getContext(), path, mImg, R.mipmap.addiamge_icon, R.mipmap.addiamge_icon);
        }

    }
}
