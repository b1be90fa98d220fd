/*
 * Builds the signed-in user's profile page: name, avatar, membership or corporate tag, cloud
 * storage usage and links to other screens. Each resume asks UserViewModel for the user info. On
 * success the user goes into UserCache, setPersonInfo redraws from the cache and asks for the
 * quota, and the supported-file request follows. A quota result is stored and drawn by
 * configSpaceInfo, while a failed user fetch calls ssoLogout. Sticky EventBus messages trigger the
 * same quota or user-info requests. The fragment registers in initData and unregisters in
 * onDestroy.
 */
package com.drarevik.yozocloud.ui.user.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.draberex.BaseFragment
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.db.model.UserQuotaDTO
import cn.renvotor.MessageEvent
import cn.renladex.UrlPath
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZFastClickUtil
import cn.beldelix.YZGlideUtil
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragmentMeBinding
import com.drarevik.yozocloud.ui.file.activity.CollectionActivity
import com.drarevik.yozocloud.ui.file.activity.DownLoadActivity
import com.drarevik.yozocloud.ui.file.activity.MyTagActivity
import com.drarevik.yozocloud.ui.main.network.viewmodel.CmsViewModel
import com.drarevik.yozocloud.ui.user.activity.AboutActivity
import com.drarevik.yozocloud.ui.user.activity.EntUserActivity
import com.drarevik.yozocloud.ui.user.activity.EnterpriseInfoActivity
import com.drarevik.yozocloud.ui.user.activity.FeedBackActivity
import com.drarevik.yozocloud.ui.user.activity.PersonRightsActivity
import com.drarevik.yozocloud.ui.user.activity.SettingActivity
import com.drarevik.yozocloud.ui.user.activity.UserInfoActivity
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.widget.YoZoWebViewActivity
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class MeFragment : BaseFragment<FragmentMeBinding>() {

  /**
   * Source of the user-info, supported-files and quota LiveData that initData observes; its
   * requests return results only through those observers.
   */
  private val mViewModel by viewModel<UserViewModel>()

  /**
   * Used only to record banner click statistics.
   */
  private val mCmsViewModel by viewModel<CmsViewModel>()
  /**
   * Holds the total from the latest successful quota response.
   */
  private var totalSpace = 0L

  /**
   * Starts at 0; the banner click sends statistics only when this is nonzero.
   */
  private var advId = 0

  /**
   * Reloaded from UserCache in setPersonInfo and replaced by each successful quota response, so it
   * always holds the newest quota seen.
   */
  private var mQuotaInfo: UserQuotaDTO? = null

  override fun getViewBinding(
    savedInstanceState: Bundle?,
    container: ViewGroup?
  ) = FragmentMeBinding.inflate(layoutInflater, container, false)

  /**
   * Runs on every resume; the answer arrives through getUserInfoLiveData, whose observer redraws
   * the page.
   */
  override fun onResume() {
    super.onResume()
    mViewModel.getUserInfo("appyocloud", mContext)
  }

  override fun initData() {
    // Registering at once delivers any sticky MessageEvent to onMessageEvent, so a pending refresh
    // request runs here.
    EventBus.getDefault().register(this)
    mBinding!!.userName.paint.isFakeBoldText = true

    // Draws from cached data first, so the page is filled before any network reply arrives.
    setPersonInfo()

    // The order matters: the user is cached before setPersonInfo reads UserCache, and only then
    // are supported files requested. Any state other than success logs the session out.
    mViewModel.getUserInfoLiveData.observe(this@MeFragment) {
      if (it.dataState == DataState.STATE_SUCCESS) {
        UserCache.setCurrentUser(it.data)
        setPersonInfo()
        mViewModel.supportFiles("appyocloud", mContext)
      } else {
        UserUtilCloud.getInstance().ssoLogout("", mContext)
      }
    }
    // Only a successful, non-null result updates the cached preview and edit lists; anything else
    // keeps the old ones.
    mViewModel.supportFilesLiveData.observe(this@MeFragment) {
      if (it.dataState == DataState.STATE_SUCCESS && it.data != null) {
        UserCache.setSupportFiles(
          it.data!!.preview,
          it.data!!.edit
        )
      }
    }
    // Failed quota responses are ignored, so the last drawn usage stays on screen.
    mViewModel.getQuotaLiveData.observe(this@MeFragment) {
      if (it.dataState == DataState.STATE_SUCCESS) {
        mQuotaInfo = it.data
        this.totalSpace = mQuotaInfo!!.totalSpace
        UserCache.setQuotaInfo(mQuotaInfo)

        // Posting to the text view's queue runs configSpaceInfo after the current frame's work
        // instead of inside the observer call.
        mBinding!!.userspaceText.post {
          configSpaceInfo(mQuotaInfo)
        }
      }
    }

    // Decided once here from UserCache.getIsEnterprise, not from CommonFunUtil.isEnterprise as
    // elsewhere.
    if (UserCache.getIsEnterprise()) {
      mBinding!!.myOrder.visibility = View.GONE
    } else {
      mBinding!!.myOrder.visibility = View.VISIBLE
    }
  }

  override fun initEvent() {
    mBinding!!.ivIntoPerson.setOnClickListener {
      // Each handler below acts only when YZFastClickUtil.isSecondClick(500) returns false.
      if (!YZFastClickUtil.isSecondClick(500)) {
        if (advId != 0) {
          mCmsViewModel.addClickStatistics(advId, mContext)
        }

        YZActivityUtil.skipActivity(mContext, PersonRightsActivity::class.java)
      }
    }
    mBinding!!.clMyInfo.setOnClickListener {
      if (!YZFastClickUtil.isSecondClick(500)) {
        MobclickAgent.onEvent(context, "userinfo")
        // Enterprise accounts open EntUserActivity; all others open UserInfoActivity.
        if (CommonFunUtil.isEnterprise()) {
          startActivity(Intent(mContext, EntUserActivity::class.java))
        } else {
          startActivity(Intent(mContext, UserInfoActivity::class.java))
        }
      }
    }
    mBinding!!.about.setOnClickListener {
      if (!YZFastClickUtil.isSecondClick(500)) {
        showAboutActivity()
      }
    }

    mBinding!!.moreEnterpriseinfoLayout.setOnClickListener {
      if (!YZFastClickUtil.isSecondClick(500)) {
        startActivity(Intent(mContext, EnterpriseInfoActivity::class.java))
      }
    }

    mBinding!!.idea.setOnClickListener {
      if (!YZFastClickUtil.isSecondClick(500)) {
        startActivity(Intent(mContext, FeedBackActivity::class.java))
      }
    }

    mBinding!!.recycleBin.setOnClickListener {
      if (!YZFastClickUtil.isSecondClick(500)) {
        showRecycleBinActivity()
      }
    }

    mBinding!!.rxTitleBar.setRightBarClickListener {
      if (!YZFastClickUtil.isSecondClick(500)) {
        startActivity(Intent(mContext, SettingActivity::class.java))
      }
    }
    // The threshold is half the info card's height. With a 400 px card, scrolling past 200 px
    // shows the user name on a white bar and status bar; at 200 or below both turn transparent and
    // the title is cleared.
    mBinding!!.meScrollview.setOnScrollListener {
      if (it > mBinding!!.clMyInfo.height / 2) {
        mBinding!!.rxTitleBar.setText(UserCache.getCurrentUser().name)
        mBinding!!.rxTitleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white))
        mActivity!!.window.statusBarColor = Color.WHITE
      } else {
        mBinding!!.rxTitleBar.setText("")
        mBinding!!.rxTitleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_transparent))
        mActivity!!.window.statusBarColor = Color.TRANSPARENT
      }
    }

    mBinding!!.myDownloadLayout.setOnClickListener {
      if (!YZFastClickUtil.isSecondClick(500)) {
        startActivity(Intent(mContext, DownLoadActivity::class.java))
      }
    }

    mBinding!!.myTagLayout.setOnClickListener {
      if (!YZFastClickUtil.isSecondClick(500)) {
        startActivity(Intent(mContext, MyTagActivity::class.java))
      }
    }

    mBinding!!.myOrder.setOnClickListener {
      if (!YZFastClickUtil.isSecondClick(500)) {
        YoZoWebViewActivity.showActivity(mContext, UrlPath.BuyRecord)
      }
    }
  }

  /**
   * The recycle-bin entry opens CollectionActivity.
   */
  private fun showRecycleBinActivity() {
    startActivity(Intent(mContext, CollectionActivity::class.java))
  }

  private fun showAboutActivity() {
    startActivity(Intent(mContext, AboutActivity::class.java))
  }

  /**
   * A null quota shows string A1075. Only non-enterprise users get a progress bar. With 512 MB
   * used of 10240 MB the ratio is 5.00, so the bar reads 5. With 1 MB used it is 0.0098, formatted
   * "0.01", so the bar reads 1.
   */
  @SuppressLint("SetTextI18n")
  private fun configSpaceInfo(
    data: UserQuotaDTO?
  ) {
    if (data == null) {
      mBinding!!.userspaceText.text = getString(R.string.A1075)
    } else {
      val used = CommonFunUtil.sizeToString(data.usedSpace)
      val total: String
      if (CommonFunUtil.isEnterprise()) {
        total = CommonFunUtil.sizeToString(data.totalSpace)
      } else {
        total = CommonFunUtil.sizeToString(data.totalSpace)
        // A zero total hides the bar, which also avoids dividing by zero below.
        if (data.totalSpace == 0L) {
          mBinding!!.userspaceProgress.visibility = View.GONE
        } else {
          mBinding!!.userspaceProgress.visibility = View.VISIBLE
          // Fixed locale so the formatted value can be parsed back as a double
          val progress = String.format(Locale.US, "%.2f", data.usedSpace.toDouble() / data.totalSpace * 100)
          val progressValue = progress.toDouble()
          // Values from 1 up are truncated to whole percent; any usage strictly between 0 and 1
          // shows as 1 so small usage is still visible on the bar.
          if (progressValue >= 1) {
            mBinding!!.userspaceProgress.progress = progressValue.toInt()
          } else if (progressValue > 0 && progressValue < 1) {
            mBinding!!.userspaceProgress.progress = 1
          } else {
            mBinding!!.userspaceProgress.progress = 0
          }
        }
      }
      // A zero total shows only the used amount; otherwise the text shows used/total.
      if (data.totalSpace == 0L) {
        mBinding!!.userspaceText.text = "云空间已用：" + used
      } else {
        mBinding!!.userspaceText.text = "云空间：$used/$total"
      }
    }
  }

  /**
   * The isRegistered check keeps unregister from running for a fragment that never registered.
   */
  override fun onDestroy() {
    super.onDestroy()
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  /**
   * Both this and initUserEnterpriseMemberInfo call getQuota; the result reaches getQuotaLiveData.
   */
  private fun getSpaceDetail() {
    mViewModel.getQuota(mContext)
  }

  private fun initUserEnterpriseMemberInfo() {
    mViewModel.getQuota(mContext)
  }

  /**
   * Redraws the header from UserCache and starts a quota request, so every successful user fetch
   * also refreshes storage usage.
   */
  private fun setPersonInfo() {
    mQuotaInfo = UserCache.getQuotaInfo()
    var name = UserCache.getCurrentUser().name
    // Names over six characters are cut: "Alexandria" becomes "Alexan...". Names of six or fewer
    // stay as they are.
    if (name.length > 6) {
      name = name.substring(0, 6)
      name = "$name..."
    }
    mBinding!!.userName.text = name
    if (CommonFunUtil.isEnterprise()) {
      initUserEnterpriseMemberInfo()
    } else {
      getSpaceDetail()
    }
    val avatarUrl = UserCache.getCurrentUser().avatar

    // The same avatar URL fills both the transformed background and the round head image, which
    // falls back to icon_default_head.
    YZGlideUtil.loadTransformImage(mContext, avatarUrl, mBinding!!.blurImage)
    YZGlideUtil.loadCircleImage(
      mContext,
      avatarUrl,
      mBinding!!.userHeadImage,
      R.mipmap.icon_default_head
    )

    // 企业信息
    if (!CommonFunUtil.isEnterprise()) {
      // The tag layout is hidden for both account types; only the enterprise info row depends on
      // the account type.
      mBinding!!.moreEnterpriseinfoLayout.visibility = View.GONE
      mBinding!!.myTagLayout.visibility = View.GONE
    } else {
      mBinding!!.moreEnterpriseinfoLayout.visibility = View.VISIBLE
      mBinding!!.myTagLayout.visibility = View.GONE
    }
    val memberUser = UserCache.getCurrentUser()
    // The tag image becomes visible before the user and corp are checked, so a null corp leaves it
    // showing its layout image. Experience and Standard share one image, and unknown versions hide
    // it.
    if (UserCache.getIsEnterprise()) {
      mBinding!!.corpTagImage.visibility = View.VISIBLE

      if (memberUser != null && memberUser.corp != null) {
        when (memberUser.corp.payVersion) {
          "Corp_Professional" -> mBinding!!.corpTagImage.setImageResource(R.mipmap.tag_zhuanye)
          "Corp_HighProfessional" -> mBinding!!.corpTagImage.setImageResource(R.mipmap.tag_gaoji)
          "Corp_Experience" -> mBinding!!.corpTagImage.setImageResource(R.mipmap.tag_biaozhun)
          "Corp_Standard" -> mBinding!!.corpTagImage.setImageResource(R.mipmap.tag_biaozhun)
          else -> mBinding!!.corpTagImage.visibility = View.GONE
        }
      }
    } else {
      // The label picks one of three images; a null or unknown label hides it. If the membership
      // list is null or empty, the image stays visible with its layout default.
      mBinding!!.memberRightImage.visibility = View.VISIBLE
      if (memberUser != null && memberUser.memberships != null && memberUser.memberships.isNotEmpty()) {
        // Only the first membership is used; an empty list is skipped.
        val bean = memberUser.memberships[0] as MolaUser.MembershipsBean
        val membershipLabel = bean.membershipLabel
        if (membershipLabel != null) {
          when (membershipLabel) {
            "永中会员" -> mBinding!!.memberRightImage.setImageResource(R.mipmap.icon_member_rights1)
            "超级会员" -> mBinding!!.memberRightImage.setImageResource(R.mipmap.icon_member_rights2)
            "柚墨会员" -> mBinding!!.memberRightImage.setImageResource(R.mipmap.icon_member_rights3)
            else -> mBinding!!.memberRightImage.visibility = View.GONE
          }
        } else {
          mBinding!!.memberRightImage.visibility = View.GONE
        }
      }
      mBinding!!.ivIntoPerson.visibility = View.VISIBLE

      // Scales the banner to screen width and keeps its aspect ratio. A 750×300 image on a 1080 px
      // screen gives 300*1080/750 = 432 px. Multiplying before the integer division keeps the
      // precision.
      val height = BitmapFactory.decodeResource(resources, R.mipmap.opening_service_icon).height
      val width = BitmapFactory.decodeResource(resources, R.mipmap.opening_service_icon).width
      val dm = DisplayMetrics()
      (mContext as Activity?)!!.windowManager.defaultDisplay.getMetrics(dm)
      val screenWidth = dm.widthPixels         //屏幕宽度
      val screenHeight = height * screenWidth / width

      val cardLayoutParams = mBinding!!.ivIntoPerson.layoutParams
      cardLayoutParams.width = screenWidth
      cardLayoutParams.height = screenHeight
      mBinding!!.ivIntoPerson.layoutParams = cardLayoutParams
      mBinding!!.ivIntoPerson.setImageResource(R.mipmap.opening_service_icon)
    }
  }

  /**
   * Sticky delivery runs on the main thread, including at registration. UPDATE_CLOUD_DISK
   * refreshes the quota, and UPDATE_VIP_IMAGE fetches the user info again, which redraws the
   * membership image through setPersonInfo. Other messages are ignored.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: MessageEvent?) {
    if (event != null) {
      // Messages that are empty after trimming are skipped before any comparison.
      if (!YZStringUtil.isEmpty(event.message.trim().toString())) {
        if (event.message == "UPDATE_CLOUD_DISK") {
          if (CommonFunUtil.isEnterprise()) {
            initUserEnterpriseMemberInfo()
          } else {
            getSpaceDetail()
          }
        } else if (event.message == "UPDATE_VIP_IMAGE") {
          mViewModel.getUserInfo("appyocloud", mContext)
        }
      }
    }
  }
}
