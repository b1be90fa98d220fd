/*
 * Binds each side-menu entry's icon and name and sizes every icon to a square set through
 * setMetrics. The item with id 8 ignores its own drawable and shows a collected or uncollected
 * icon based on collectFlag. After calling setCollectFlag, the caller must refresh the list for
 * that icon to change.
 */
package cn.zalrefen.slidingmenu;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.draberex.base_util.R;

import java.util.List;

/**
 * 侧滑菜单的列表；收藏一项（id 8）按收藏状态显示图标
 */

public class SlidingMuneAdapter extends BaseQuickAdapter<SlidingMuneResponse, BaseViewHolder> {

    private int collectFlag; // 0未收藏 1已收藏
    private int metricsWidth;

    public SlidingMuneAdapter(int layoutResId, List<SlidingMuneResponse> data) {
        super(layoutResId, data);
    }

    /**
     * 图标边长
     */
    public void setMetrics(int metricsWidth) {
        this.metricsWidth = metricsWidth;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, SlidingMuneResponse item) {
        ImageView ivMuneIcon = helper.getView(R.id.image_menu);
        TextView tvMuneName = helper.getView(R.id.menu_name);
        // Until setMetrics is called the side length is 0, so icons take no space. LinearLayout
        // params take effect only inside a LinearLayout parent.
        ivMuneIcon.setLayoutParams(new LinearLayout.LayoutParams(metricsWidth, metricsWidth));
        if (item.getId() == 8) {
            // Only a flag of 1 shows the collected icon. A flag of 0 or any other value shows the
            // uncollected one.
            ivMuneIcon.setBackgroundResource(collectFlag == 1 ? R.mipmap.icon_menu_collect : R.mipmap.icon_menu_uncollect);
        } else {
            ivMuneIcon.setBackgroundResource(item.getDrawableRes());
        }
        tvMuneName.setText(item.getName());
    }
}
