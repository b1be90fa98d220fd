/*
 * Settings screen that ties several independent controls to stored state. A Wi-Fi-only switch is
 * read from and written to SpUtils under ONLY_WIFI_IS_OPEN. A token-validity picker built in
 * initData sends the chosen day count through UserViewModel and, once the request succeeds, copies
 * it into the cached user. There is also a clear-cache confirmation dialog and version checks
 * through AppUpdateUtils. A sticky EventBus subscription, registered in initData and released in
 * onDestroy, reacts to version-information events.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.os.Bundle
import android.view.View
import cn.draberex.BaseActivity
import cn.drarilia.MolaConstants
import cn.db.AppCache
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.SpUtils
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZCommonDialog
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivitySettingBinding
import com.drarevik.yozocloud.model.calendar.StrSelectBean
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.ui.me.util.AppUpdateUtils
import com.drarevik.yozocloud.utils.LoginUtil
import com.drarevik.yozocloud.widget.RightPopupWindow
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    /**
     * Token validity in days. It is seeded from the cached user, overwritten when a popup option
     * is chosen, and read back by the setTokenTime observer.
     */
    private var days = 0
    private var mRightPopupWindow: RightPopupWindow? = null
    private val mViewModel: UserViewModel by viewModel()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        mBinding!!.wifiSwitch.isChecked = SpUtils.decodeBoolean(AppCache.getMv(), MolaConstants.ONLY_WIFI_IS_OPEN)
        mBinding!!.versionText.text = CommonFunUtil.getVersionName()

        // Registered before any request can be made. On success it stores the current `days`,
        // which the popup callback has already set, into the cached user. Other states are ignored
        // here.
        mViewModel.setTokenTimeLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                val user = UserCache.getCurrentUser()
                user.tokenDays = days
                UserCache.setCurrentUser(user)
                YZToastUtil.showMessage(mContext, "设置成功~")
            }
        }

        // The `!!` throws if there is no current user.
        days = UserCache.getCurrentUser()!!.tokenDays
        val list: MutableList<StrSelectBean> = ArrayList()
        // An option is marked selected only when its value equals `days`. For example, days 15
        // marks just the second entry, and a value matching none of 7, 15, 30 or 3650 marks
        // nothing.
        list.add(StrSelectBean("7天", 7L, 7 == days))
        list.add(StrSelectBean("15天", 15L, 15 == days))
        list.add(StrSelectBean("30天", 30L, 30 == days))
        list.add(StrSelectBean("长期有效", 3650L, 3650 == days))

        // `p` indexes `list`. The Long beanid is narrowed to Int and assigned to `days` before the
        // request, so the observer above persists the chosen value, e.g. index 2 gives 30.
        mRightPopupWindow = RightPopupWindow(mContext, "选择有效期", list) { p: Int ->
            mRightPopupWindow!!.dismiss()
            days = list[p].beanid.toInt()
            mViewModel.setTokenTime(days, mContext)
        }

        // Automatic check on opening passes false; the manual check below passes true.
        AppUpdateUtils.getInstance(mContext).update(this, false)
    }

    override fun initEvent() {
        mBinding!!.wifiSwitch.setOnCheckedChangeListener { button, isChecked ->
            SpUtils.encode(
                    AppCache.getMv(),
                    MolaConstants.ONLY_WIFI_IS_OPEN, isChecked)
        }
        // Logs an "update" analytics event, then runs the check with true.
        mBinding!!.checkVersionLayout.setOnClickListener { v: View? ->
            MobclickAgent.onEvent(this, "update")
            AppUpdateUtils.getInstance(mContext).update(this, true)
        }
        mBinding!!.tvClearCache.setOnClickListener {
            showClearCache()
        }
        mBinding!!.tvTokenTime.setOnClickListener {
            // Depends on the popup created in initData; the `!!` throws if it was not built.
            mRightPopupWindow!!.show(it)
        }
        mBinding!!.versionText.text = CommonFunUtil.getVersionName()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded by isRegistered so unregister runs only while the subscription from initData is
        // active.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    private fun showClearCache() {
        val dialog = YZCommonDialog(this)
        dialog.setContent(getString(R.string.A0527))
        dialog.setLeftBtnText("取消")
        dialog.setRightBtnText("确定")
        dialog.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dialog.dismiss()
                // The Boolean result of clearCache chooses which of the two string resources is
                // toasted.
                val clearCache = LoginUtil.clearCache()
                if (clearCache) {
                    YZToastUtil.showMessage(mContext, getString(R.string.A0529))
                } else {
                    YZToastUtil.showMessage(mContext, getString(R.string.A0530))
                }
            }
        })
        dialog.show()
    }

    /*HandleEventMessage*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Because the subscription is sticky, a VERSION_INFORMATION event posted before
        // registration is still delivered on the main thread. A true flag adds a toast, and the
        // new-version image is hidden either way.
        if (event != null) {
            if (event.message == "VERSION_INFORMATION") {
                if (event.flag) {
                    YZToastUtil.showMessage(mContext, "当前已是最新版本~")
                }
                mBinding!!.newVersionImage.visibility = View.GONE
            }
        }
    }
}
