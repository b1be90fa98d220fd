/*
 * Binds each SearchHistoryInfo of a BaseQuickAdapter list to the item layout given to the
 * constructor, writing its historyName into item_manage_tv.
 */
package com.drarevik.yozocloud.ui.file.adapter

import cn.db.model.SearchHistoryInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drarevik.yozocloud.R

/**
 * The template search history: one chip per stored search text.
 */
class SearchModelAdapter(layoutResId: Int) :
    BaseQuickAdapter<SearchHistoryInfo, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SearchHistoryInfo) {
        holder.setText(R.id.item_manage_tv, item.historyName)
    }
}
