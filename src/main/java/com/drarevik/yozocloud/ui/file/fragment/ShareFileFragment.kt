/*
 * Hosts a file-list child fragment and switches it between two shared-file views through a bubble
 * popup. initData creates the list fragment, places it in fragment_list, registers its callback
 * and then builds the popup. When the list finishes loading, the header chooser is shown and
 * labelled for the current shareFlag. Choosing a popup item sets shareFlag, retargets the list's
 * page mode, batch actions and adapter, clears selection and reloads the list. The list's header
 * binding, popups and adapter are reached directly with !! and must exist by then.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.draberex.BaseFragment
import cn.renvotor.MessageEvent
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragmentThelastBinding
import com.drarevik.yozocloud.widget.BubbleListPopupWindow
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

class ShareFileFragment : BaseFragment<FragmentThelastBinding>() {
    private var mPopupWindow: BubbleListPopupWindow? = null
    private var mBaseFileFragment: BaseFileListFragment? = null
    /**
     * Index into shareFlags; only 0 and 1 change the header and batch items, and any other value
     * leaves them as they were.
     */
    private var shareFlag: Int = 0
    /**
     * The order of these labels must match the shareFlag values, since selectItem reads the label
     * at index shareFlag.
     */
    private val shareFlags = mutableListOf<String>()
    override fun getViewBinding(
        savedInstanceState: Bundle?,
        container: ViewGroup?
    ): FragmentThelastBinding =
        FragmentThelastBinding.inflate(layoutInflater, container, false)

    override fun initData() {
        // Starts in ShareFileFragment mode, which matches the initial shareFlag of 0.
        mBaseFileFragment = BaseFileListFragment(BaseFileListFragment.PageFrom.ShareFileFragment)
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_list, mBaseFileFragment!!).commit()
        initBaseFileList()
        initPopupWindow()
    }

    override fun initEvent() {

    }

    private fun initBaseFileList() {
        mBaseFileFragment!!.setBaseFileFragmentListener(object : BaseFileListFragment.BaseFileFragmentCallback {
            override fun onRefreshListener() {

            }

            override fun onLoadMoreListener() {

            }

            // Labels the header from shareFlag each time it runs, so the current choice survives a
            // reload.
            override fun finishInitData() {
                //首次加载完成
                mBaseFileFragment!!.mCommonHeadBinding!!.chooseLayout.visibility = View.VISIBLE
                mBaseFileFragment!!.mCommonHeadBinding!!.chooseLayout.setOnClickListener {
                    // Skips show while the popup is already open.
                    if (!mPopupWindow!!.isShow) {
                        mPopupWindow!!.show(it)
                    }
                }
                mBaseFileFragment!!.mCommonHeadBinding!!.titleText.setText("所有文件")
                if (shareFlag == 0) {
                    mBaseFileFragment!!.mCommonHeadBinding!!.chooseValueText.text = "共享给我的文件"
                    // The third batch item is left as an empty string.
                    mBaseFileFragment!!.mBatchPopupWindow!!.setOperateItem("移动","下载","","退出共享")
                } else if (shareFlag == 1) {
                    mBaseFileFragment!!.mCommonHeadBinding!!.chooseValueText.text = "我共享的文件"
                    mBaseFileFragment!!.mBatchPopupWindow!!.setOperateItem("移动","下载","","删除")
                }
            }
        })
    }

    private fun initPopupWindow() {
        shareFlags.add("共享给我的文件")
        shareFlags.add("我共享的文件")
        mPopupWindow = BubbleListPopupWindow(context, shareFlags,0)
        mPopupWindow!!.setmListener(object : BubbleListPopupWindow.OnPopupListener {
            override fun ItemClickListener(position: Int) {
                selectItem(position)
                // Position 0 logs share_to_me and every other position logs my_share_file.
                if (position == 0) {
                    MobclickAgent.onEvent(context, "share_to_me")
                } else {
                    MobclickAgent.onEvent(context, "my_share_file")
                }
                mPopupWindow!!.dismiss()
            }

            override fun DismissListener() {

            }
        })

    }

    /**
     * For example, position 1 sets delete type 1, switches page mode and adapter to
     * ShareFileFragmentOther, and replaces the last batch action. It then clears selection and
     * reloads.
     */
    private fun selectItem(selectPosition: Int) {
        shareFlag = selectPosition
        mBaseFileFragment!!.mCommonHeadBinding!!.chooseValueText.text =
            shareFlags[shareFlag]
        if (shareFlag == 0) {
            mBaseFileFragment!!.mBatchPopupWindow!!.setDeleteType(3)
            mBaseFileFragment!!.mFromPager = BaseFileListFragment.PageFrom.ShareFileFragment
            mBaseFileFragment!!.mAdapter!!.setmFromPage(BaseFileListFragment.PageFrom.ShareFileFragment)
            mBaseFileFragment!!.mBatchPopupWindow!!.setOperateItem("移动","下载","","退出共享")
        } else if (shareFlag == 1) {
            mBaseFileFragment!!.mBatchPopupWindow!!.setDeleteType(1)
            mBaseFileFragment!!.mFromPager = BaseFileListFragment.PageFrom.ShareFileFragmentOther
            mBaseFileFragment!!.mAdapter!!.setmFromPage(BaseFileListFragment.PageFrom.ShareFileFragmentOther)
            mBaseFileFragment!!.mBatchPopupWindow!!.setOperateItem("移动","下载","","删除")
        }
        // Clears selection before updateList so the reloaded list does not keep a stale selection
        // count.
        huifuState()
        mBaseFileFragment!!.updateList()
    }

    /**
     * Closes both list popups, turns off selection mode with a zero count and right text off. It
     * then posts HOME_VIEWPAGER_SCROLL with false to EventBus subscribers.
     */
    private fun huifuState() {
        mBaseFileFragment!!.mBatchPopupWindow!!.dismiss()
        mBaseFileFragment!!.mSelectModelPopupWindow!!.dismiss()
        mBaseFileFragment!!.mAdapter!!.setSelectFlag(false)
        mBaseFileFragment!!.mSelectModelPopupWindow!!.setSelectCounts(0)
        mBaseFileFragment!!.mSelectModelPopupWindow!!.setRightText(false)
        EventBus.getDefault().post(MessageEvent("HOME_VIEWPAGER_SCROLL", false))
    }
}
