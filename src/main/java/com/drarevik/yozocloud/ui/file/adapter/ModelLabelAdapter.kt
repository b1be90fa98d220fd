/*
 * Binds each ModelLabelModel to a label row, showing its name and marking the selected state with
 * colours: black text and a blue view_label when selected, grey text and a white view_label
 * otherwise.
 */
package com.drarevik.yozocloud.ui.file.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.network.model.ModelLabelModel

class ModelLabelAdapter(layoutResId: Int) :
    BaseQuickAdapter<ModelLabelModel, BaseViewHolder>(layoutResId){
    override fun convert(holder: BaseViewHolder, item: ModelLabelModel) {
        val textName=holder.getView<TextView>(R.id.text_label)
        val view_label=holder.getView<View>(R.id.view_label)
        textName.text=item.name
        // Both branches set both colours because rows are recycled; without the else branch, a row
        // reused from a selected item would keep its black and blue look.
        if(item.selected){
            textName.setTextColor(context.resources.getColor(R.color.color_black_text,null))
            view_label.setBackgroundColor(context.resources.getColor(R.color.color_blue,null))
        }else{
            textName.setTextColor(context.resources.getColor(R.color.color_gray_text,null))
            view_label.setBackgroundColor(context.resources.getColor(R.color.white,null))
        }
    }
}
