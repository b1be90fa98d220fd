/*
 * Binds each ModelTagModel to a row, showing its tag name beside an icon loaded from item.icon
 * through YZGlideUtil, or the local icon_alllabel mipmap when no icon is given.
 */
package com.drarevik.yozocloud.ui.file.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import cn.beldelix.YZGlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.network.model.ModelTagModel

class ModelFileTagAdapter(layoutResId: Int) :
    BaseQuickAdapter<ModelTagModel, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: ModelTagModel) {
        val modelTagImg=holder.getView<ImageView>(R.id.iv_model_tag)
        val modelSelectName=holder.getView<TextView>(R.id.tv_model_tag)
        // TextUtils.isEmpty is true for both null and "", so either one takes the local image and
        // no load is started.
        if(TextUtils.isEmpty(item.icon)){
            modelTagImg.setImageResource(R.mipmap.icon_alllabel)
        }else YZGlideUtil.loadAnyImage(context,item.icon,modelTagImg)
        modelSelectName.text=item.name
    }
}
