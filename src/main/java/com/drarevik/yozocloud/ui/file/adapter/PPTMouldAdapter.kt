/*
 * Binds each FileMould to a template card. It sets the name, always hides the recommend tag, pins
 * the card to the top, start and end of the row's container with a 17dp top margin, and loads the
 * image from a URL built as Url.getUrlBuilder(true) + "/epdrive/" + imgSrc. The caller must assign
 * layoutParams before any row is bound.
 */
package com.drarevik.yozocloud.ui.file.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.renladex.Url
import cn.beldelix.UIUtils
import cn.beldelix.YZGlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.model.file.FileMould

class PPTMouldAdapter(layoutResId: Int) :
    BaseQuickAdapter<FileMould, BaseViewHolder>(layoutResId) {
    /**
     * One instance shared by every bound row; it is edited and assigned on each convert, and the
     * !! uses throw if it is still null.
     */
    var layoutParams: ConstraintLayout.LayoutParams? = null

    override fun convert(holder: BaseViewHolder, item: FileMould) {
        val mConstraintLayout = holder.getView<ConstraintLayout>(R.id.cl_recommend_model)
        val mIvModelTag = holder.getView<ImageView>(R.id.iv_model_tag)
        val mTvModelTag = holder.getView<TextView>(R.id.tv_model_tag)
        val mRecommendTag = holder.getView<ImageView>(R.id.recommend_tag)
        val mCardModelTag = holder.getView<CardView>(R.id.card_model_tag)
        mTvModelTag.text = item.name
        //隐藏推荐标签，设置卡片的约束和margin
        mRecommendTag.visibility = View.GONE
        layoutParams!!.topToTop = mConstraintLayout.id
        layoutParams!!.startToStart = mConstraintLayout.id
        layoutParams!!.endToEnd = mConstraintLayout.id
        layoutParams!!.topMargin = UIUtils.dip2px(context, 17f)
        mCardModelTag.layoutParams = layoutParams
        // imgSrc is appended after "/epdrive/" as it stands, so it is expected to be a relative
        // path.
        YZGlideUtil.loadAnyImage(context, Url.getUrlBuilder(true) + "/epdrive/" + item.imgSrc, mIvModelTag)
        mTvModelTag.text = item.name
    }
}
