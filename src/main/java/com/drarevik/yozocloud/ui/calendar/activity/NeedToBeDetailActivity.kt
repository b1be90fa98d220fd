/*
 * Shows one backlog (to-do) item and lets the user edit or delete it. initData reads the task id
 * from the intent, builds the two-entry menu, creates the presenter and an anonymous
 * IUserCloudAdapter, and then requests the item. When the item arrives, the adapter fills the
 * views, and after a delete it closes the screen. The adapter is attached to the presenter in
 * onResume and detached in onPause. The loaded response is kept in mResponse for the edit action.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZCommonDialog

import com.drarevik.yozocloud.databinding.ActivityBacklogdetialBinding
import com.drarevik.yozocloud.model.user.BackLogResponse
import com.drarevik.yozocloud.network.presenter.UserCloudPresenter
import com.drarevik.yozocloud.network.presenter.adapter.IUserCloudAdapter
import com.drarevik.yozocloud.utils.DateUtils
import com.drarevik.yozocloud.widget.MenuListPopupWindow

import org.greenrobot.eventbus.EventBus

/**待办详情
 *
 */
class NeedToBeDetailActivity : BaseActivity<ActivityBacklogdetialBinding>() {

    private var mPopupWindow: MenuListPopupWindow? = null
    private var menuList: MutableList<String>? = null
    /**
     * This defaults to 0. getIntExtra also returns 0 when the "taskId" extra is missing, and that
     * 0 is still sent to getNeedToBe and deleteBackLog.
     */
    private var mTaskId: Int = 0
    private var mPresenter: UserCloudPresenter? = null
    private var mAdapter: IUserCloudAdapter? = null
    private var mResponse: BackLogResponse? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityBacklogdetialBinding {
        return ActivityBacklogdetialBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // This relies on initData having set mPresenter and mAdapter; if the presenter is still
        // null, the !! throws here, and the same applies to detachView in onPause.
        mPresenter!!.attachView(mAdapter)
    }

    override fun onPause() {
        super.onPause()
        mPresenter!!.detachView()
    }



    override fun initData() {
        mTaskId = intent.getIntExtra("taskId", 0)
        // The order matters: index 0 opens the editor and index 1 asks to delete, matched by
        // position in initEvent.
        menuList = mutableListOf<String>().apply {
            add("修改待办")
            add("删除待办")
        }
        mPopupWindow = MenuListPopupWindow(this, menuList)
        mPresenter = UserCloudPresenter(this)
        mAdapter = object : IUserCloudAdapter() {
            override fun onDeleteBackLogSuccess() {
                super.onDeleteBackLogSuccess()
                YZToastUtil.showMessage(this@NeedToBeDetailActivity, "删除待办成功")
                // Posts a MessageEvent tagged UPDATE_NEED_TOBE_FRAGMENT so subscribers can react,
                // then closes this screen.
                EventBus.getDefault().post(MessageEvent("UPDATE_NEED_TOBE_FRAGMENT", ""))
                finish()
            }

            override fun onGetNeedToBeSuccess(response: BackLogResponse) {
                super.onGetNeedToBeSuccess(response)
                // Kept for the edit action, which passes it on to CreateNeedToBeActivity; it stays
                // null until this callback runs.
                mResponse = response
                mResponse?.let {
                    mBinding!!.tvSchedule.text = it.title
                    mBinding!!.tvLocation.text = mResponse!!.address
                    mBinding!!.tvBeizhu.text = mResponse!!.memo
                    mBinding!!.tvCalendarTime.text =
                        DateUtils.transferLongToDate("MM月dd日 E", mResponse!!.eventTime / 1000)
                    mBinding!!.tvAlarmclock.text =
                        DateUtils.transferLongToDate("MM月dd日 E HH:mm", it.callTime / 1000)

                }


                // A callTime of 0 hides the whole alarm row, so the text set above is then not
                // shown.
                if (mResponse!!.callTime == 0L) {
                    mBinding!!.layoutAlarmclock.visibility = View.GONE
                }
                // Hide the sections whose text is blank after trimming
                if (YZStringUtil.isEmpty(mResponse!!.address.trim { it <= ' ' })) {
                    mBinding!!.lyLocation.visibility = View.GONE
                }
                if (YZStringUtil.isEmpty(mResponse!!.memo.trim { it <= ' ' })) {
                    mBinding!!.lyBeizhu.visibility = View.GONE
                }

            }

        }
        mPresenter!!.getNeedToBe(mTaskId)
    }

    override fun initEvent() {
        mBinding!!.rxTitleBar.setRightBarClickListener {
            // The menu pops up anchored to the title bar's right icon.
            mPopupWindow!!.show(mBinding!!.rxTitleBar.getmRightIconIv())
        }
        mPopupWindow!!.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    val intent = Intent(this, CreateNeedToBeActivity::class.java).apply {
                        // If the item has not loaded yet, mResponse is null and a null extra is
                        // sent.
                        putExtra("BackLogResponse", mResponse)

                    }
                    startActivity(intent)
                    // Because this screen finishes, the user does not come back to this detail
                    // screen after editing.
                    finish()
                }
                1 -> {
                    val dialog = YZCommonDialog(this)
                    dialog.setTvTitle("删除待办")
                    dialog.setContent("确定要删除该待办？")
                    // Cancelling only dismisses the dialog. Confirming dismisses it and sends the
                    // delete, and the success callback then shows a toast, posts the event and
                    // finishes.
                    dialog.setLeftListener {
                        dialog.dismiss()
                    }
                    dialog.setRightListener {
                        dialog.dismiss()
                        mPresenter!!.deleteBackLog(mTaskId)
                    }
                    dialog.show()
                }
            }
        }

    }


}
