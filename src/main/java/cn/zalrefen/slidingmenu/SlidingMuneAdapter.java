package cn.zalrefen.slidingmenu;

import java.util.List;

/**
 * 侧滑菜单的列表
 */

public class SlidingMuneAdapter extends com.drarevik.yozocloud.ui.file.adapter.SlidingMuneAdapter {

    public SlidingMuneAdapter(int layoutResId, List<SlidingMuneResponse> data) {
        super(layoutResId, data);
    }
}
