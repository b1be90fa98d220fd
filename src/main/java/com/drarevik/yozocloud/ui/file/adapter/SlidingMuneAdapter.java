/*
 * Binds sliding-menu entries through BaseQuickAdapter, giving each entry a square icon sized by
 * setMetrics and its name. The entry whose id is 8 shows a collected or uncollected icon chosen by
 * collectFlag.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import cn.zalrefen.slidingmenu.SlidingMuneResponse;

import java.util.List;

public class SlidingMuneAdapter extends BaseQuickAdapter<SlidingMuneResponse, BaseViewHolder> {

    private int collectFlag; // 0未收藏 1已收藏
    private int metricsWidth;
    public SlidingMuneAdapter(int layoutResId, List<SlidingMuneResponse> data) {
        super(layoutResId, data);
    }

    /**
     * Used as both width and height of each icon, so it should be set before items bind; the
     * default of 0 gives a zero-sized icon.
     */
    public void setMetrics(int metricsWidth){
        this.metricsWidth = metricsWidth;
    }

    /**
     * Only read in convert, so a change shows up once the rows are rebound.
     */
    public void setCollectFlag(int collectFlag){
        this.collectFlag = collectFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, SlidingMuneResponse slidingMuneResponse) {
        ImageView ivMuneIcon = helper.getView(R.id.image_menu);
        TextView tvMuneName = helper.getView(R.id.menu_name);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metricsWidth, metricsWidth);
        ivMuneIcon.setLayoutParams(layoutParams);

        ivMuneIcon.setBackgroundResource(slidingMuneResponse.getDrawableRes());
        // Overrides the icon set just above for this entry; a collectFlag of 1 picks the collected
        // icon and any other value picks the uncollected one.
        if (slidingMuneResponse.getId() == 8){
            if (collectFlag == 1){
                ivMuneIcon.setBackgroundResource(R.mipmap.icon_menu_collect);
            } else {
                ivMuneIcon.setBackgroundResource(R.mipmap.icon_menu_uncollect);
            }
        }
        tvMuneName.setText(slidingMuneResponse.getName());
    }
}
