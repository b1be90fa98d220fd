/*
 * Wraps the PublicUtilApi calls: fetching a file's info, opening it as a folder, PDF or web
 * preview, getting an edit URL, unlocking, marking as read, share options and entitlement checks.
 * Each request gets its service from api() and is enqueued, and its result arrives in a callback.
 * Screens are started through the modules callback held by ModulesMessageUtils, with a Bundle that
 * carries fileInfo, fileFrom and, for previews, url. Opening by id chains getFileInfoCloud into
 * previewFileInfoCloud or gotoEditCloud. The companion exposes one shared instance.
 */
package cn.ellazo

import android.content.Context
import android.os.Bundle
import cn.beldelix.CommonFunUtil
import cn.beldelix.ModulesMessageUtils
import cn.drarilia.FileWorkContants
import cn.renladex.RetrofitManager
import cn.renladex.Url
import cn.renladex.model.Empty
import cn.renladex.net.NetworkCallback
import cn.renladex.net.UtilCallback
import cn.welrolor.FileInfo
import cn.welrolor.FileMEditResponse
import cn.welrolor.PreviewFileModel
import cn.welrolor.SimpleFileVersionDto
import cn.zalrefen.YZYoZoWebView
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文件的公共请求：取文件信息、打开（预览 / 编辑）、已读、分享选项和权益检查。
 * 打开的页面由 app 通过 ModulesMessageUtils 注册的回调启动。
 */
class PublicUtilCloud {

    /**
     * Called once per request. Each time, whatever initRetrofit returns is asked for the
     * PublicUtilApi service.
     */
    private fun api(): PublicUtilApi =
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(PublicUtilApi::class.java)

    /**
     * 取文件信息，HTTP 200 时交给 callback
     */
    fun getFileInfoCloud(context: Context, fileId: Long, callback: UtilCallback<FileInfo>) {
        // !! throws if the API method returns null. The callback runs only for HTTP 200 with a
        // body. Any other result gets only the super call's handling, and the callback is never
        // told.
        api().getFileInfoById(fileId)!!.enqueue(object : NetworkCallback<FileInfo?>(context) {
            override fun onResponse(call: Call<FileInfo?>, response: Response<FileInfo?>) {
                super.onResponse(call, response)
                if (response.code() == 200 && response.body() != null) {
                    callback.onSuccess(response.body())
                }
            }
        })
    }

    /**
     * 按 id 打开文件：先取文件信息再预览
     */
    fun openFileInfoCloud(context: Context, fileId: Long, fileWorkFrom: String) {
        // The lambda is the UtilCallback, so the preview starts only after the info request
        // succeeds.
        getFileInfoCloud(context, fileId) { fileInfo -> previewFileInfoCloud(context, fileInfo, fileWorkFrom) }
    }

    /**
     * 打开文件：记入最近访问；文件夹进文件夹页，PDF 进 PDF 阅读，其它取预览地址后进预览页
     */
    fun previewFileInfoCloud(context: Context, fileInfo: FileInfo, fileWorkFrom: String) {
        val modules = ModulesMessageUtils.getInstance().modulesMessageCallback
        val bundle = Bundle()
        bundle.putSerializable("fileInfo", fileInfo)
        bundle.putString("fileFrom", fileWorkFrom)
        // Folders open directly, without recording an access or asking for a preview URL.
        if (fileInfo.isDir) {
            modules.gotoFolderActivity(context, bundle)
            return
        }
        // Recording the access is not waited on. The PDF or web preview goes ahead whatever its
        // outcome.
        api().postFileAccess(fileInfo.fileId)!!.enqueue(object : NetworkCallback<Empty?>(context) {})
        // The check ignores case, so report.PDF also goes to the PDF viewer. A null name falls
        // through to the web preview.
        if (fileInfo.name != null && fileInfo.name.lowercase(Locale.getDefault()).endsWith(".pdf")) {
            // mtime is passed to Date, which reads it as milliseconds since the epoch.
            bundle.putString("fileTime", SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(fileInfo.mtime)))
            bundle.putString("fileSizeString", CommonFunUtil.sizeToString(fileInfo.size))
            modules.gotoPdfPreview(context, bundle)
            return
        }
        // The uuid is the current time in milliseconds. It differs between requests unless two are
        // made in the same millisecond.
        val preview = PreviewFileModel(
            fileId = fileInfo.fileId.toString(),
            uuid = System.currentTimeMillis().toString(),
            version = fileInfo.currentVersion
        )
        api().postFilePreviewUrl(preview)!!.enqueue(object : NetworkCallback<PreviewFileModel?>(context) {
            override fun onResponse(call: Call<PreviewFileModel?>, response: Response<PreviewFileModel?>) {
                super.onResponse(call, response)
                val url = response.body()?.url
                // Without a 200 and a URL, no screen is opened.
                if (response.code() == 200 && url != null) {
                    bundle.putString("url", url)
                    // myFileFlag is true only when the caller passed the MYFILEFRAGMENT source.
                    bundle.putBoolean("myFileFlag", fileWorkFrom == FileWorkContants.MYFILEFRAGMENT)
                    // 文件被锁定（如刚退出编辑）时预览页先显示解锁中
                    bundle.putBoolean("isLocked", fileInfo.lockedByUser != 0L)
                    modules.gotoFilePreview(context, bundle)
                }
            }
        })
    }

    /**
     * 按 id 编辑文件（如由模板新建后直接打开）
     */
    fun editFileInfoCloud(context: Context, fileId: Long, fileWorkFrom: String) {
        // isMobile is true and no web view is given, so the edit page opens as a new preview
        // screen.
        getFileInfoCloud(context, fileId) { fileInfo -> gotoEditCloud(context, fileInfo, null, true, fileWorkFrom) }
    }

    /**
     * 取编辑地址：webView 不为空时在其中重新加载，否则打开编辑中的预览页
     */
    fun gotoEditCloud(context: Context, fileInfo: FileInfo, webView: YZYoZoWebView?, isMobile: Boolean, fileWorkFrom: String) {
        // The JSON body is built by hand from a map: fileId, mobile, a time-based uuid and the
        // current version.
        val params: MutableMap<String, Any> = HashMap()
        params["fileId"] = fileInfo.fileId
        params["mobile"] = isMobile
        params["uuid"] = System.currentTimeMillis().toString()
        params["version"] = fileInfo.currentVersion
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        api().fileMEditUrl(body).enqueue(object : NetworkCallback<FileMEditResponse?>(context) {
            override fun onResponse(call: Call<FileMEditResponse?>, response: Response<FileMEditResponse?>) {
                super.onResponse(call, response)
                val url = response.body()?.url
                // A non-200 response or a missing URL means nothing is loaded or opened.
                if (response.code() != 200 || url == null) {
                    return
                }
                // With a web view, the edit page replaces what it currently shows, and no new
                // screen is started.
                if (webView != null) {
                    webView.loadUrl(url)
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable("fileInfo", fileInfo)
                    bundle.putString("fileFrom", fileWorkFrom)
                    bundle.putString("url", url)
                    // isEdit true is the one key that separates this bundle from the one
                    // previewFileInfoCloud builds.
                    bundle.putBoolean("isEdit", true)
                    ModulesMessageUtils.getInstance().modulesMessageCallback.gotoFilePreview(context, bundle)
                }
            }
        })
    }

    /**
     * 退出编辑时释放文件的编辑锁
     */
    fun unlockFile(fileId: Long, callback: Callback<out ResponseBody?>) {
        // The unchecked cast lets callers pass a Callback of any ResponseBody subtype. fileId is
        // sent as both arguments.
        @Suppress("UNCHECKED_CAST")
        api().unlockFile(fileId, fileId).enqueue(callback as Callback<ResponseBody?>)
    }

    /**
     * 打开文件夹后标记为已读
     */
    fun setFolderRead(context: Context, fileId: Long, version: Int) {
        // version is narrowed to Short. Values above 32767 wrap; for example, 40000 becomes
        // -25536.
        api().setFilesRead(mutableListOf(SimpleFileVersionDto(fileId, version.toShort())))!!
            .enqueue(object : NetworkCallback<ResponseBody?>(context) {})
    }

    /**
     * 共享文件是否允许下载，option 1 允许
     */
    fun getShareDownload(context: Context, fileId: Long, option: Int) {
        // The response gets no handling beyond what NetworkCallback does itself.
        api().getShareDownload(fileId, option).enqueue(object : NetworkCallback<ResponseBody?>(context) {})
    }

    /**
     * 共享文件是否允许转发，option 1 允许
     */
    fun getShareAgain(context: Context, fileId: Long, option: Int) {
        // As with getShareDownload, only NetworkCallback handles the reply.
        api().getShareAgain(fileId, option).enqueue(object : NetworkCallback<ResponseBody?>(context) {})
    }

    /**
     * 接受协作邀请
     */
    fun cooperation(context: Context, fileIds: String) {
        api().cooperation(fileIds)!!.enqueue(object : NetworkCallback<ResponseBody?>(context) {})
    }

    /**
     * 上传大小是否在权益内，回复 "true" / "false"
     */
    @Suppress("UNCHECKED_CAST")
    fun rightUploadSize(fileSize: Long, callback: Callback<out String?>) {
        // The cast only changes the nullability of the type argument. Reading "true" or "false"
        // from the reply is up to the callback.
        api().rightUploadSize(fileSize).enqueue(callback as Callback<String>)
    }

    /**
     * 下载的大小和个数是否在权益内，回复 "true" / "false"
     */
    @Suppress("UNCHECKED_CAST")
    fun downloadSizeAndNum(fileSize: Long, fileNum: Int, callback: Callback<out String?>) {
        // The reply goes to the caller's callback unchanged.
        api().downloadSizeAndNum(fileSize, fileNum).enqueue(callback as Callback<String>)
    }

    /**
     * 企业成员没有 rightKey 权益时的说明；有权益时回复 "true"
     */
    @Suppress("UNCHECKED_CAST")
    fun rightErrorMsg(rightKey: String, callback: Callback<out String?>) {
        // The callback must tell the "true" reply apart from an explanatory message.
        api().rightErrorMsg(rightKey).enqueue(callback as Callback<String>)
    }

    /**
     * instance is created when the companion is first loaded. JvmName lets Java call instance(),
     * and getInstance() returns the same object.
     */
    companion object {
        @get:JvmName("instance")
        val instance: PublicUtilCloud = PublicUtilCloud()

        @JvmStatic
        fun getInstance(): PublicUtilCloud = instance
    }
}
