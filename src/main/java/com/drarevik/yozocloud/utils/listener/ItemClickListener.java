/*
 * Callback pair for a tap and a long press on a list item, given the item's position.
 */
package com.drarevik.yozocloud.utils.listener;

/**
 * 列表条目的单击/长按回调，参数为条目位置
 */
public interface ItemClickListener {
    void onClickListener(int position);

    void onLongClickListener(int position);
}
