/*
 * Lists the device permissions the app uses, each with the reason it needs them. On the Next
 * button it marks in AppCache that the app has been entered, initializes Umeng analytics from
 * manifest meta-data, and opens WelcomeActivity. Umeng is initialized only from this tap, not when
 * the list is shown.
 */
package com.drarevik.yozocloud.ui.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.drarilia.MolaConstants
import cn.db.AppCache
import cn.beldelix.OnMultiClickListener
import com.drarevik.yozocloud.databinding.ActivityPermissionBinding
import com.drarevik.yozocloud.model.main.PermissionMessage
import com.drarevik.yozocloud.ui.main.adapter.PermissionAdapter
import com.drarevik.yozocloud.utils.ManifestDataUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class PermissionActivity : BaseActivity<ActivityPermissionBinding>() {

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(layoutInflater)
    }

    private lateinit var mAdapter: PermissionAdapter
    override fun initData() {
        mBinding!!.recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = PermissionAdapter()
        mBinding!!.recycleView.adapter = mAdapter
        // Five fixed title/reason pairs, handed to the adapter in one addData call.
        val listData: MutableList<PermissionMessage> = mutableListOf()
        listData.add(PermissionMessage("读写存储权限", "以支持文档的上传下载和使用"))
        listData.add(PermissionMessage("拍摄录音权限", "需使用相机，以保证图片上传功能的正常使用"))
        listData.add(PermissionMessage("定位及位置权限", "以保证相机相册功能的正常使用"))
        listData.add(PermissionMessage("读取电话状态", "判断您是否使用移动网络，保证数据的传输"))
        listData.add(
            PermissionMessage(
                "获取设备信息（您设备的ID、IMEI、MAC地址等）",
                "使用友盟SDK进行数据统计，以便为您提供更人性化的服务"
            )
        )
        mAdapter.addData(listData)
    }

    override fun initEvent() {
        mBinding!!.tvNext.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                AppCache.setAgainEntryApp(true)
                // Runs before WelcomeActivity starts, so analytics is configured before the next
                // screen opens.
                configYouMeng()
                // This screen is not finished, so it stays on the back stack beneath
                // WelcomeActivity.
                val intent = Intent(application, WelcomeActivity::class.java)
                startActivity(intent)
            }
        })
    }


    private fun configYouMeng() {
        // The app key, channel and message secret are read by name from the manifest meta-data,
        // and the device type is fixed as phone.
        UMConfigure.init(
            mContext,
            ManifestDataUtil.getMetaDataFromAppication(applicationContext, "UMENG_APPKEY"),
            ManifestDataUtil.getMetaDataFromAppication(applicationContext, "UMENG_CHANNEL"),
            UMConfigure.DEVICE_TYPE_PHONE,
            ManifestDataUtil.getMetaDataFromAppication(applicationContext, "UMENG_MESSAGE_SECRET")
        )
        MobclickAgent.setPageCollectionMode(MolaConstants.PAGE_COLLECTION_MODE)
        // Enables the SDK's own logging unconditionally.
        UMConfigure.setLogEnabled(true)
    }
}
