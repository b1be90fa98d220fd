/*
 * Collects a feedback report (one of four categories, free text, a contact field and up to
 * mMaxImage images in a grid) and submits it through UserViewModel, then reacts to the result on
 * feedBackLiveData. initData sets the default category, subscribes to the result and builds the
 * grid with a blank LocalMedia at position 0 that serves as the "add image" cell. initEvent wires
 * the category buttons, the submit button, grid clicks and deletion. The adapter's data list is
 * the shared state: picker results replace it, the blank cell is put back at the front while below
 * the limit, and submit and preview both skip entries with empty paths. Submitting disables the
 * button and shows a progress dialog until the observer closes it.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import cn.draberex.BaseActivity
import cn.renladex.beans.DataState
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZChooseImageUtil
import cn.zalrefen.YZFullyGridLayoutManager
import cn.zalrefen.YZGridImageAdapter
import cn.zalrefen.YZProgressDialogWork
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityFeedbackBinding
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.widget.WarnningDialog
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.lang.ref.WeakReference

class FeedBackActivity : BaseActivity<ActivityFeedbackBinding>() {

    private val mViewModel: UserViewModel by viewModel()
    /**
     * Stays null until refereshTypTag runs; submit dereferences it with !!, so the default
     * selection in initData must run first.
     */
    private var feedType: String? = null

    companion object {
        /**
         * Kept in the companion so the nested MyResultCallback, which has no activity reference,
         * can read it; it is the picker's limit and the threshold for showing the add cell.
         */
        var mMaxImage = 5

    }

    private var mAdapter: YZGridImageAdapter? = null


    override fun getViewBinding(savedInstanceState: Bundle?): ActivityFeedbackBinding = ActivityFeedbackBinding.inflate(layoutInflater)


    override fun initData() {
        // Selects the first category before any click so feedType is already set when submit is
        // pressed.
        refereshTypTag(1)
        mViewModel.feedBackLiveData.observe(this) { resp ->
            YZProgressDialogWork.getInstance.closeProgressDialog()
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mBinding!!.commitIdea.isEnabled = true
                MobclickAgent.onEvent(this, "sendFeedBack")
                val dialog = WarnningDialog(
                    this,
                    "您的意见我们已经收到，我们会及时对您的反馈做出回应，请稍后！",
                    ""
                )
                // Finishing happens only when the user confirms the dialog, not as soon as the
                // request succeeds.
                dialog.setQueDingClickListener {
                    dialog.dismiss()
                    finish()
                }
                dialog.show()
            } else if (resp.dataState == DataState.STATE_ERROR) {
                mBinding!!.commitIdea.isEnabled = true
            }
        }


        MobclickAgent.onEvent(this, "myFeedBack")

        // Five columns, so a full set of five images fills one row.
        val manager = YZFullyGridLayoutManager(
            mContext,
            5,
            GridLayoutManager.VERTICAL, false
        )
        mBinding!!.recyclerView.layoutManager = manager
        mAdapter = YZGridImageAdapter()
        mBinding!!.recyclerView.adapter = mAdapter
        // The empty item has an empty path, which is how the click handler recognises the add
        // cell.
        mAdapter!!.addData(LocalMedia())

    }

    override fun initEvent() {
        mBinding!!.gongnengIdea.setOnClickListener {
            refereshTypTag(1)
        }
        mBinding!!.neirongIdea.setOnClickListener {
            refereshTypTag(2)
        }
        mBinding!!.bugIdea.setOnClickListener {
            refereshTypTag(3)
        }
        mBinding!!.other.setOnClickListener {
            refereshTypTag(4)
        }

        mBinding!!.commitIdea.setOnClickListener {

            // Only items with a compressPath are uploaded, so the blank cell and any uncompressed
            // image are skipped; an empty list still submits. The files are gathered before
            // validation and dropped if validation fails.
            val list: ArrayList<File> = ArrayList()
            for (i in 0 until mAdapter!!.data.size) {
                if (!YZStringUtil.isEmpty(mAdapter!!.data[i].compressPath)) {
                    val path = mAdapter!!.data[i].compressPath
                    list.add(File(path))
                }

            }

            // The content is checked and sent as typed, while the contact is trimmed before both
            // the check and the send.
            if (!YZStringUtil.isNotEmpty(mBinding!!.ideaContent.text.toString(), true)) {
                YZToastUtil.showMessage(this, "反馈问题不能为空")
                return@setOnClickListener
            }
            if (!YZStringUtil.isNotEmpty(mBinding!!.contactWay.text.toString().trim(), true)) {
                YZToastUtil.showMessage(this, "联系方式不能为空")
                return@setOnClickListener
            }
            // Disabled here and re-enabled by the live-data observer, which blocks a second submit
            // while the request is pending.
            mBinding!!.commitIdea.isEnabled = false
            YZProgressDialogWork.getInstance.showProgressDialog(mContext)
            mViewModel.feedBack(
                "appyocloud",
                mBinding!!.contactWay.text.toString().trim(),
                list,
                mBinding!!.ideaContent.text.toString(),
                feedType!!,
                mContext
            )


        }

        // Position 0 with an empty path is the add cell; any other tap opens a preview of the real
        // images.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (0 == position && YZStringUtil.isEmpty(mAdapter!!.data[position].path)) {
                // Passing the current images as the preselection lets the picker result replace
                // the whole list in MyResultCallback.
                YZChooseImageUtil.openPhoto(
                    mActivity,
                    mMaxImage, getLocalMedia(), MyResultCallback(mAdapter)
                )
            } else {
                val localMedia = getLocalMedia()
                // Example: data [blank, A, B] gives localMedia [A, B], and the sizes differ (2 vs
                // 3), so position 2 maps to index 1, which is B. With five images there is no
                // blank cell, so the position is used unchanged.
                val index: Int = if (localMedia.size == mAdapter!!.data.size) {
                    //第一个为图片,不需要减1
                    position
                } else {
                    //第一个为添加图片,需要减1
                    position - 1
                }
                // Prevents opening a preview when the grid holds no real image.
                if (localMedia.isNotEmpty()) {
                    YZChooseImageUtil.openPreview(mActivity, index, mAdapter, localMedia)
                }
            }
        }

        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            mAdapter!!.remove(mAdapter!!.getItem(position))
            if (!YZStringUtil.isEmpty(mAdapter!!.data[0].path)) {
                mAdapter!!.addData(0, LocalMedia())
            }
        }
        mBinding!!.title.setRightTextClickListener {
            YZActivityUtil.skipActivity(mContext, FeedBackQuestionActivity::class.java)
        }
    }

    /*
     * 反馈类别的样式变换
     * */
    private fun refereshTypTag(type: Int) {
        // Each branch highlights one button, greys the other three and stores the category label.
        // Values outside 1..4 leave both the styling and feedType unchanged.
        when (type) {
            1 -> {
                //功能建议
                mBinding!!.gongnengIdea.setBackgroundResource(R.drawable.bg_btn_light_gray_4dp)
                mBinding!!.gongnengIdea.setTextColor(resources.getColor(R.color.color_blue, null))
                mBinding!!.neirongIdea.setTextColor(
                    resources.getColor(
                        R.color.color_gray_text,
                        null
                    )
                )
                mBinding!!.neirongIdea.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                mBinding!!.bugIdea.setTextColor(resources.getColor(R.color.color_gray_text, null))
                mBinding!!.bugIdea.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                mBinding!!.other.setTextColor(resources.getColor(R.color.color_gray_text, null))
                mBinding!!.other.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                feedType = "功能建议"
            }
            2 -> {
                //内容建议
                mBinding!!.gongnengIdea.setTextColor(
                    resources.getColor(
                        R.color.color_gray_text,
                        null
                    )
                )
                mBinding!!.gongnengIdea.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                mBinding!!.neirongIdea.setTextColor(resources.getColor(R.color.color_blue, null))
                mBinding!!.neirongIdea.setBackgroundResource(R.drawable.bg_btn_light_gray_4dp)
                mBinding!!.bugIdea.setTextColor(resources.getColor(R.color.color_gray_text, null))
                mBinding!!.bugIdea.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                mBinding!!.other.setTextColor(resources.getColor(R.color.color_gray_text, null))
                mBinding!!.other.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                feedType = "内容建议"
            }
            3 -> {
                //BUG反馈
                mBinding!!.gongnengIdea.setTextColor(
                    resources.getColor(
                        R.color.color_gray_text,
                        null
                    )
                )
                mBinding!!.gongnengIdea.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                mBinding!!.neirongIdea.setTextColor(
                    resources.getColor(
                        R.color.color_gray_text,
                        null
                    )
                )
                mBinding!!.neirongIdea.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                mBinding!!.bugIdea.setTextColor(resources.getColor(R.color.color_blue, null))
                mBinding!!.bugIdea.setBackgroundResource(R.drawable.bg_btn_light_gray_4dp)
                mBinding!!.other.setTextColor(resources.getColor(R.color.color_gray_text, null))
                mBinding!!.other.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                feedType = "BUG反馈"
            }
            4 -> {
                //其他问题
                mBinding!!.gongnengIdea.setTextColor(
                    resources.getColor(
                        R.color.color_gray_text,
                        null
                    )
                )
                mBinding!!.gongnengIdea.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                mBinding!!.neirongIdea.setTextColor(
                    resources.getColor(
                        R.color.color_gray_text,
                        null
                    )
                )
                mBinding!!.neirongIdea.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                mBinding!!.bugIdea.setTextColor(resources.getColor(R.color.color_gray_text, null))
                mBinding!!.bugIdea.setBackgroundResource(R.drawable.bg_btn_white_4dp)
                mBinding!!.other.setTextColor(resources.getColor(R.color.color_blue, null))
                mBinding!!.other.setBackgroundResource(R.drawable.bg_btn_light_gray_4dp)
                feedType = "其他问题"
            }
        }

    }


    /**
     * 获取当前页面所有图片
     */
    private fun getLocalMedia(): ArrayList<LocalMedia> {
        // The empty-path filter drops the add cell, so the returned list holds only picked images,
        // in grid order.
        val localMedia = ArrayList<LocalMedia>()
        for (i in 0 until mAdapter!!.data.size) {
            if (!YZStringUtil.isEmpty(mAdapter!!.data[i].path)) {
                localMedia.add(mAdapter!!.data[i])
            }
        }
        return localMedia
    }

    /**
     * A nested, non-inner class that holds the adapter only through a WeakReference, so a pending
     * picker callback does not keep it reachable.
     */
    class MyResultCallback(adapter: YZGridImageAdapter?) :
        OnResultCallbackListener<LocalMedia> {
        private val mAdapterWeakReference: WeakReference<YZGridImageAdapter?>
        /**
         * Example: picking 3 images gives setList with 3 items; 3 < 5, so the blank cell goes to
         * the front, making 4 items. Picking 5 adds no blank cell.
         */
        override fun onResult(result: ArrayList<LocalMedia>) {
            // If the adapter has been collected, the result is ignored.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get()!!.setList(result)
                if (mAdapterWeakReference.get()!!.data.size < mMaxImage) {
                    mAdapterWeakReference.get()!!.addData(0, LocalMedia())
                }
            }
        }

        /**
         * Cancelling the picker leaves the grid as it was.
         */
        override fun onCancel() {

        }

        init {
            mAdapterWeakReference = WeakReference<YZGridImageAdapter?>(adapter)
        }
    }

}
