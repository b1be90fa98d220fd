/*
 * Shows an invitation QR code for joining a company department and lets the user save it to the
 * gallery or send it to a WeChat chat. initData reads the intent extras and the current user,
 * registers a WeChat API handle and then calls initHttp. When the server returns image bytes,
 * initHttp decodes them into the image view and snapshots the whole rendered layout into
 * bitmapTemp. Both the save button and the share button work from that snapshot, so it must arrive
 * before either one can produce a picture.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

import cn.draberex.BaseActivity
import cn.db.AppCache
import cn.db.UserCache
import cn.renladex.UrlPath
import cn.renladex.net.NetworkCallback
import cn.beldelix.YZPermissionUtil
import cn.beldelix.YZToastUtil

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityErcodeappplyBinding
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File
import java.io.FileOutputStream

import retrofit2.Call
import retrofit2.Response

class ErCodeApplyActivity : BaseActivity<ActivityErcodeappplyBinding>() {
    private var corpName: String? = null
    private var udid: String? = null
    private var departId = 0
    private var departName: String? = null
    private var api: IWXAPI? = null
    /**
     * Copy of the rendered invitation layout, including the QR code. It stays null until the
     * request succeeds.
     */
    private var bitmapTemp: Bitmap? = null
    private var inviter: String? = null
    private var inviterid: String? = null
    /**
     * Only the decoded QR image. Saving and sharing use bitmapTemp instead.
     */
    private var erbmp: Bitmap? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityErcodeappplyBinding =
        ActivityErcodeappplyBinding.inflate(layoutInflater)

    override fun initData() {
        corpName = intent.getStringExtra("corpName")
        udid = intent.getStringExtra("udid")
        departId = intent.getIntExtra("departId", 0)
        departName = intent.getStringExtra("departName")
        inviter = UserCache.getCurrentUser().name
        // Appending "" turns the numeric userId into the String that the request needs.
        inviterid = UserCache.getCurrentUser().userId.toString() + ""
        mBinding!!.corpName.text = corpName
        mBinding!!.applyInitiator.text = inviter
        mBinding!!.tvDepartName.text = "邀请您加入" + departName
        // This handle is registered with the app key, and sendReq in weChatShare goes through it.
        api = WXAPIFactory.createWXAPI(this@ErCodeApplyActivity, AppCache.getWXKey())
        api!!.registerApp(AppCache.getWXKey())
        initHttp()
    }

    override fun initEvent() {
        // The permission helper runs the save only through its callback, so the file write happens
        // after the permission step.
        mBinding!!.saveToPhotographs.setOnClickListener { view ->
            YZPermissionUtil.readwriteRxpermission(this@ErCodeApplyActivity, true) { saveBitmap(bitmapTemp) }
        }
        mBinding!!.shareToWechat.setOnClickListener { view -> weChatShare() }
    }

    private fun initHttp() {
        // Every argument is forced with !!, so a missing intent extra or user name throws before
        // any request is sent.
        UserUtilCloud.getInstance().ssoQrCodeJoin(corpName!!, inviter!!, inviterid!!, udid!!, UrlPath.GetInvitation, departId, departName!!, object : NetworkCallback<ByteArray>(mContext) {
            override fun onResponse(call: Call<ByteArray>, response: Response<ByteArray>) {
                super.onResponse(call, response)
                if (response.body() != null) {
                    // The whole response body is decoded as one image. If the bytes do not decode,
                    // erbmp is null and the view shows nothing.
                    erbmp = BitmapFactory.decodeByteArray(response.body(), 0, response.body()!!.size)
                    mBinding!!.ercodeImage.setImageBitmap(erbmp)
                    // Snapshot the rendered layout so it can be saved or shared
                    mBinding!!.ercodeLayout.isDrawingCacheEnabled = true
                    bitmapTemp = mBinding!!.ercodeLayout.drawingCache
                    // The copy keeps the pixels after the drawing cache is turned off on the next
                    // line.
                    bitmapTemp = Bitmap.createBitmap(bitmapTemp!!)
                    mBinding!!.ercodeLayout.isDrawingCacheEnabled = false
                }
            }

            override fun onFailure(call: Call<ByteArray>, t: Throwable) {
                super.onFailure(call, t)
            }
        })
    }

    private fun weChatShare() {
        if (bitmapTemp == null) {
            YZToastUtil.showMessage(this@ErCodeApplyActivity, "二维码图片不存在")
            return
        }
        // This second instance has no app id and is only used to check that WeChat is installed.
        // The actual send uses the registered field.
        val api = WXAPIFactory.createWXAPI(applicationContext, null)
        val installed = api.isWXAppInstalled
        if (!installed) {
            YZToastUtil.showMessage(this, getString(R.string.tip_please_install_wechat))
            return
        }
        val imgObj = WXImageObject(bitmapTemp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val req = SendMessageToWX.Req()
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // WXSceneSession sends the image to a chat conversation rather than to another scene.
        req.scene = SendMessageToWX.Req.WXSceneSession
        this.api!!.sendReq(req)
    }

    @SuppressLint("SdCardPath")
    fun saveBitmap(bm: Bitmap?) {
        // The directory and file name are fixed, so each save overwrites the previous image.
        val tmpDir = File(Environment.getExternalStorageDirectory(), "zxing_image")
        if (!tmpDir.exists()) {
            tmpDir.mkdir()
        }
        val img = File(tmpDir.absolutePath, "zxing_image.jpg")
        try {
            FileOutputStream(img).use { fos ->
                bm!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            YZToastUtil.showMessage(this, "保存失败")
            return
        }
        try {
            // Failures here are only printed. The success toast below shows either way.
            MediaStore.Images.Media.insertImage(
                contentResolver, img.absolutePath, "zxing_image.jpg", null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The scan broadcast asks the media scanner to index the written file so that gallery apps
        // can see it.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(img))
        sendBroadcast(intent)
        YZToastUtil.showMessage(this, "保存成功")
    }
}
