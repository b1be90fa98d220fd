/*
 * Shows a full-screen launch ad with a one-second countdown, then sends the user to the
 * welcome/login screen or the main screen depending on the ISLOGIN extra. initData picks the ad
 * data (the old ad if one was passed, else the new one), sizes the bottom bar and chooses an image
 * URL that matches the screen's aspect ratio. It then starts a Timer whose task posts messages to
 * a main-thread Handler, which updates the skip label and navigates when the count reaches zero.
 * The skip button and a tap on the ad leave early through the same exits, and onDestroy stops the
 * timer.
 */
package com.drarevik.yozocloud.ui.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import cn.draberex.BaseActivity
import cn.db.AppCache
import cn.db.model.CmsAdvertisementData
import cn.renladex.Url
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import com.google.gson.Gson
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityAdvertisementBinding
import com.drarevik.yozocloud.model.main.StatisticsBoBean
import com.drarevik.yozocloud.ui.main.AdvertisementAsynTask
import com.drarevik.yozocloud.ui.main.network.viewmodel.CmsViewModel
import com.umeng.analytics.MobclickAgent
import java.util.Timer
import java.util.TimerTask
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdvertisementActivity : BaseActivity<ActivityAdvertisementBinding>() {

    private var targetUrl: String? = null//跳转链接
    private var timer: Timer? = null
    /**
     * Seconds left; the initial 5 is always replaced in initData by the chosen ad's
     * customData.time.
     */
    private var i = 5
    private var isLogin: Boolean = false
    private var gson = Gson()
    private var bitmap: Bitmap? = null
    private var newData: CmsAdvertisementData? = null
    /**
     * When non-null, this ad is the one shown and tracked, and every exit path then starts
     * AdvertisementAsynTask with newData.
     */
    private var oldData: CmsAdvertisementData? = null
    private var statisticsBean: StatisticsBoBean? = null
    /**
     * Image URL from newData.ratio whose resolution matches the screen's aspect bucket; stays null
     * when no entry matches.
     */
    private var resourceUrl: String? = null
    private val times: Int = 15//手机top*times%的位置

    private val mViewModel: CmsViewModel by viewModel()

    override
    fun getViewBinding(savedInstanceState: Bundle?): ActivityAdvertisementBinding {
        return ActivityAdvertisementBinding.inflate(layoutInflater)
    }

    /**
     * Runs on the Timer's own thread, so it only posts a what=1 message instead of touching views.
     */
    var task: TimerTask = object : TimerTask() {
        override fun run() {
            val message = Message()
            message.what = 1
            handler.sendMessage(message)
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument constructor
     * binds it to the main looper and handleMessage may update views and start activities.
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    if (i == 0) {
                        if (oldData != null) {
                            AdvertisementAsynTask(newData).execute(resourceUrl)
                        }
                        if (!isLogin) {
                            //显示欢迎页---登录页面（欢迎跳转类）
                            WelcomeLoginActivity.showActivity(this@AdvertisementActivity)
                            finish()
                        } else {
                            //进入主页面
                            startActivity(
                                Intent(
                                    this@AdvertisementActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        }
                    } else {
                        // Shows the current value, then decrements: with time 3 the label reads 3,
                        // 2, 1 on the ticks at 0, 1 and 2 seconds, and the tick at 3 seconds
                        // navigates.
                        mBinding!!.skipButton.text = "跳过${i--}秒"
                    }
                }
            }


            super.handleMessage(msg)
        }
    }

    override fun initData() {
        statisticsBean = StatisticsBoBean()
        // Both ad extras are nullable, but newData is dereferenced with !! here when no old ad is
        // given and always in setLayoutParams, so callers must pass NewAdvData.
        newData = intent.getSerializableExtra("NewAdvData") as CmsAdvertisementData?
        oldData = intent.getSerializableExtra("OldAdvData") as CmsAdvertisementData?
        isLogin = intent.getBooleanExtra("ISLOGIN", false)
        // When no bitmap is cached, initData returns below before starting the timer or logging
        // the event, so only the skip button leaves the screen.
        bitmap = AppCache.getBitmap(null)
        if (null == oldData) {
            i = newData!!.customData.time
            targetUrl = newData!!.customData.targetUrl
            statisticsBean!!.data = gson.toJson(newData!!.customData)
            statisticsBean!!.menu = Url.getCmsBuilder(true, "init")
            statisticsBean!!.resourceId = newData!!.id
        } else {
            i = oldData!!.customData.time
            targetUrl = oldData!!.customData.targetUrl
            statisticsBean!!.data = gson.toJson(oldData!!.customData)
            statisticsBean!!.menu = Url.getCmsBuilder(true, "init")
            statisticsBean!!.resourceId = oldData!!.id
        }
        setLayoutParams()

        if (bitmap != null) {
            mBinding!!.advertisementImage.setImageDrawable(BitmapDrawable(bitmap!!))
            timer = Timer()
            // A delay of 0 makes the first tick fire at once, so the label is set immediately
            // rather than after one second.
            timer!!.schedule(task, 0, 1000)
        } else {
            return
        }

        MobclickAgent.onEvent(this, "start_Advertising")
    }

    override fun initEvent() {
        mBinding!!.skipButton.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (oldData != null) {
                    AdvertisementAsynTask(newData).execute(resourceUrl)
                }
                if (!isLogin) {
                    WelcomeLoginActivity.showActivity(this@AdvertisementActivity)
                    finish()
                } else {
                    YZActivityUtil.skipActivityAndFinishAll(
                        this@AdvertisementActivity,
                        MainActivity::class.java
                    )
                }
            }
        })

        //启动广告点击
        mBinding!!.advertisementImage.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // With no targetUrl a tap does nothing; otherwise it records the click by
                // resourceId and opens the preview with the URL and login flag, finishing this
                // screen.
                if (targetUrl != null) {
                    if (oldData != null) {
                        AdvertisementAsynTask(newData).execute(resourceUrl)
                    }
                    MobclickAgent.onEvent(mContext, "start_Advertising")
                    addClickStatistics(statisticsBean!!)
                    //跳转
                    val intent = Intent(
                        this@AdvertisementActivity,
                        AdvertisePreviewActivity::class.java
                    )
                    intent.putExtra("targetUrl", targetUrl)
                    intent.putExtra("ISLOGIN", isLogin)
                    startActivity(intent)
                    finish()
                }
            }
        })
    }

    override fun onDestroy() {
        if (timer != null) {
            // Stops further ticks so the countdown cannot navigate again after the screen is gone.
            timer!!.cancel()
            timer = null
        }
        super.onDestroy()
    }


    private fun addClickStatistics(statisticsBean: StatisticsBoBean) {
        mViewModel.addClickStatistics(statisticsBean.resourceId, mContext)
    }

    /**
     * 设置启动广告进行布局
     */
    private fun setLayoutParams() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth: Int = dm.widthPixels
        val screenHeight: Int = dm.heightPixels
        val list: List<CmsAdvertisementData.RatioBean>? = newData!!.ratio
        // Height over width; for example, 2340x1080 gives 2.17 and falls in the 18.5:9 bucket,
        // while anything below 1.77 keeps the 16:9 default.
        val ratio = screenHeight.toFloat() / screenWidth.toFloat()
        var rat = "16:9"
        when {
            ratio >= 1.77 && ratio < 1.88 -> {
                rat = "16:9"
            }
            ratio >= 1.88 && ratio < 2 -> {
                rat = "17:9"
            }
            ratio >= 2 && ratio < 2.22 -> {
                rat = "18.5:9"
            }
            ratio >= 2.22 -> {
                rat = "20:9"
            }
        }
        // If several entries share the resolution, the last one wins.
        for (i in list!!) {
            if (rat == i.resolution) {
                resourceUrl = i.image_url
            }
        }
        val layoutParams: ViewGroup.LayoutParams =
            mBinding!!.advBottomLayout.layoutParams
        // For a screen 2340 pixels tall this is 2340*15/100 = 351.
        layoutParams.height = screenHeight * times / 100
        mBinding!!.advBottomLayout.layoutParams = layoutParams

        val mBitmap = BitmapFactory.decodeResource(resources, R.mipmap.splash_babel_bird)
        val height = mBitmap.height
        val width = mBitmap.width

        // 底部图片高为底部栏高度的1/4，宽按原图比例缩放
        val advertisementBottomImgWidth =
            screenHeight * times / 100 / 4 * width / height
        // Integer division from left to right: 351/4 = 87 px high, and the width is 87 times the
        // mipmap's width over its height, also truncated.
        val advertisementBottomImgHeight = screenHeight * times / 100 / 4

        val layoutParams1: ViewGroup.LayoutParams =
            mBinding!!.advBottomImg.layoutParams
        layoutParams1.height = advertisementBottomImgHeight
        layoutParams1.width = advertisementBottomImgWidth
        mBinding!!.advBottomImg.layoutParams = layoutParams1
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {

    }
}
