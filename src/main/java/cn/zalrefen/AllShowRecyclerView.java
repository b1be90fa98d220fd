/*
 * Exposes the base module's list view under this package, passing both constructors straight to
 * the superclass.
 */
package cn.zalrefen;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按内容撑开、显示全部条目的列表
 */

public class AllShowRecyclerView extends com.drarevik.yozocloud.ui.file.widget.AllShowRecyclerView {

    public AllShowRecyclerView(Context context) {
        super(context);
    }

    public AllShowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
