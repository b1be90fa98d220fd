/*
 * Binds each RecommendModel to a template card in a list with load-more support. The name is set,
 * a badge image is chosen by price, the card is pinned to its container with a top margin chosen
 * by mModelType, and the thumbnail is loaded from shrinkUrl. The caller must assign layoutParams,
 * and set mModelType if needed, before rows are bound.
 */
package com.drarevik.yozocloud.ui.file.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.beldelix.UIUtils
import cn.beldelix.YZGlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.network.model.RecommendModel

class RecommendModelAdapter(layoutResId: Int, data: MutableList<RecommendModel>?) :
    BaseQuickAdapter<RecommendModel, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    /**
     * A single instance is edited and reused for every row, and convert throws at !! if it is
     * still null.
     */
    var layoutParams: ConstraintLayout.LayoutParams? = null
    /**
     * 0 gives a 14dp top margin; any other value, such as 1, gives 17dp.
     */
    var mModelType: Int = 0
    override fun convert(holder: BaseViewHolder, item: RecommendModel) {
        val mConstraintLayout = holder.getView<ConstraintLayout>(R.id.cl_recommend_model)
        val mIvModelTag = holder.getView<ImageView>(R.id.iv_model_tag)
        val mTvModelTag = holder.getView<TextView>(R.id.tv_model_tag)
        val mRecommendTag = holder.getView<ImageView>(R.id.recommend_tag)
        val mCardModelTag = holder.getView<CardView>(R.id.card_model_tag)
        mTvModelTag.text = item.name
        //设置是否是推荐模板，加载不同的图片，设置不同的margin
        if (item.nowPrice!!.toFloat() == 0f) {
            mRecommendTag.setImageResource(R.mipmap.ic_free_goods)
        } else {
            mRecommendTag.setImageResource(R.mipmap.ic_fine_goods)
        }
        layoutParams!!.topToTop = mConstraintLayout.id
        layoutParams!!.startToStart = mConstraintLayout.id
        layoutParams!!.endToEnd = mConstraintLayout.id
        if (mModelType == 0) {
            layoutParams!!.topMargin = UIUtils.dip2px(context, 14f)
        } else {
            layoutParams!!.topMargin = UIUtils.dip2px(context, 17f)
        }
        mCardModelTag.layoutParams = layoutParams
        YZGlideUtil.loadAnyImage(context, item.shrinkUrl, mIvModelTag)
    }
}
