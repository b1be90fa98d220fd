/*
 * Shows a document's name and details, then makes sure a local copy exists before handing it to
 * PdfRendererActivity. initData builds a per-user, per-version directory and rejects names that
 * resolve outside it. It then either opens an existing file of the expected size or asks the view
 * model for a download URL, which arrives through downPathLiveData. DownloadManager fetches the
 * file and reports progress to the bar on the UI thread, and success leads to gotoPreviewPage.
 * That method opens the file once with PdfiumCore as a check: a password error brings up a
 * password dialog, and any other failure shows an error dialog that closes the screen.
 */
package com.syrotro.pdf.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.LruCache
import android.view.View
import cn.ellazo.DownloadManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.welrolor.FileInfo
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import cn.zalrefen.YZCommonDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.disklrucache.DiskLruCache
import com.shockwave.pdfium.PdfiumCore
import com.syrotro.pdf.R
import com.syrotro.pdf.databinding.ActivityPdfLoadingBinding
import com.syrotro.pdf.network.viewmodel.PdfViewModel
import com.syrotro.pdf.util.RxFileUtil
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * description:加载文档进度
 */
@Route(path = "/app/ui/pdf/PdfConvertActivity")
class PdfLoadingActivity : BaseActivity<ActivityPdfLoadingBinding>() {

    private val mViewModel: PdfViewModel by viewModel()
    private var mFileInfo: FileInfo? = null

    companion object {
        /**
         * Both caches live in the companion, so every instance shares them, and each run of
         * initData replaces them.
         */
        var mMemoryCache: LruCache<String, Bitmap>? = null
        var mDiskCache: DiskLruCache? = null
    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPdfLoadingBinding {
        return ActivityPdfLoadingBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // With the default entry size, this holds at most 10 bitmaps.
        mMemoryCache = LruCache(10)
        // A disk cache left by an earlier run is closed before a new one is opened on cacheDir,
        // capped at 1024 * 1024 * 100 bytes.
        mDiskCache?.close()
        mDiskCache = DiskLruCache.open(cacheDir, 1, 1, 1024 * 1024 * 100)
        // Later lines dereference mFileInfo with !!, so the screen needs a fileInfo extra.
        mFileInfo = intent.getSerializableExtra("fileInfo") as FileInfo?
        val fileTime = intent.getStringExtra("fileTime")
        val fileSizeString = intent.getStringExtra("fileSizeString")
        mBinding!!.tvFileName.text = mFileInfo!!.name
        mBinding!!.tvFileTime.text = "$fileTime    $fileSizeString"
        //文件下载路径
        val saveDir = mContext.filesDir.absolutePath + File.separator + "/" +
                UserCache.getCurrentUser().userId + "/" + mFileInfo!!.latestVersion

        //文件名必须落在下载目录之内
        if (!isInsideDir(saveDir, mFileInfo!!.name)) {
            // A rejected name ends the screen without downloading or previewing anything.
            YZActivityUtil.finish(mContext)
            return
        }

        //如果文件存在且大小相同直接进入预览
        val file = File("$saveDir/" + mFileInfo!!.name)
        // Both existence and an exact byte match are required, so a 500-byte file where size is
        // 1000 is fetched again.
        if (file.exists() && file.length() == mFileInfo!!.size) {
            gotoPreviewPage(file)
        } else {
            // The URL comes back through downPathLiveData, whose observer is registered just
            // below.
            mViewModel.getDownloadUrl(mFileInfo!!.fileId, mFileInfo!!.latestVersion, mContext)
        }
        mViewModel.downPathLiveData.observe(this, { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                // The response body, decoded as UTF-8, is the URL itself; if the check below
                // fails, nothing further happens.
                val downloadUrl = String(resp.data!!.bytes(), Charsets.UTF_8)
                if (YZStringUtil.isNotEmpty(downloadUrl, true)) {
                    DownloadManager.download(downloadUrl, saveDir, mFileInfo!!.name, object : DownloadManager.OnDownloadListener {

                        override fun onSuccess(file: File?) {
                            // Every callback posts its work through runOnUiThread before touching
                            // views, and isFinishing skips navigation or the toast once the screen
                            // is closing.
                            runOnUiThread {
                                //下载成功后进入预览
                                if (!isFinishing) gotoPreviewPage(file!!)
                            }
                        }

                        override fun onProgress(progress: Int) {
                            runOnUiThread {
                                // The progress value is shown directly as a percentage and as the
                                // bar position.
                                mBinding!!.tvTips.text = "$progress%"
                                mBinding!!.progressHorizontal.progress = progress
                            }
                        }

                        override fun onFail() {
                            runOnUiThread {
                                // On failure the screen stays open with only a toast.
                                if (!isFinishing) YZToastUtil.showMessage(mContext, "下载失败")
                            }
                        }
                    })
                }
            }
        })
    }

    override fun initEvent() {
        mBinding!!.tvStop.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Stop simply finishes the screen.
                YZActivityUtil.finish(mContext)
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back runs the default handling and then finish through the utility.
        YZActivityUtil.finish(mContext)
    }

    /**
     * Canonical paths resolve ".." and links: with dir /d/3, the name "../x.pdf" becomes /d/x.pdf,
     * which lacks the "/d/3/" prefix and is rejected. The trailing separator also rejects a
     * sibling such as /d/3x, and a null or empty name fails at once.
     */
    private fun isInsideDir(dir: String, name: String?): Boolean {
        if (name.isNullOrEmpty()) return false
        val base = File(dir).canonicalFile
        val target = File(base, name).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    private fun gotoPreviewPage(file: File) {
        try {
            val parcelFileDescriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            // Opening the document checks whether it needs a password
            val pdfiumCore = PdfiumCore(mContext)
            // The document is opened and closed only so that load errors surface here; nothing
            // from it is kept, and use closes the descriptor.
            parcelFileDescriptor.use { pdfiumCore.closeDocument(pdfiumCore.newDocument(it)) }
            val bundle = Bundle()
            bundle.putString("downName", file.name)
            bundle.putString("downPath", file.absolutePath)
            bundle.putString("fileFrom", intent.getStringExtra("fileFrom"))
            bundle.putSerializable("fileInfo", mFileInfo)
            YZActivityUtil.skipActivity(mContext, PdfRendererActivity::class.java, bundle)
            // Finishing after navigating keeps this screen out of the back stack.
            YZActivityUtil.finish(mContext)
        } catch (t: Throwable) {
            // Only this exact message leads to the password prompt; any other throwable gets the
            // generic error dialog.
            if (t.message == "Password required or incorrect password.") {
                val dialog = ReviseDialog(mActivity, "输入密码打开此PDF", "请输入密码", "", false)
                dialog.setQueDingClickListener(object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        val editValue = dialog.editValue
                        if (editValue.isNotEmpty()) {
                            // A true result sends the same bundle as the normal path; a false
                            // result shows a toast and leaves the dialog open for another try.
                            if (RxFileUtil.fileSetPassword(editValue, file.absolutePath)) {
                                val bundle = Bundle()
                                bundle.putString("downName", file.name)
                                bundle.putString("downPath", file.absolutePath)
                                bundle.putString("fileFrom", intent.getStringExtra("fileFrom"))
                                bundle.putSerializable("fileInfo", mFileInfo)
                                YZActivityUtil.skipActivity(mContext, PdfRendererActivity::class.java, bundle)
                                dialog.dismiss()
                                YZActivityUtil.finish(mContext)
                            } else {
                                YZToastUtil.showMessage(mContext, resources.getString(R.string.A0762))
                            }
                        } else {
                            YZToastUtil.showMessage(mContext, resources.getString(R.string.signup_password_can_not_empty))
                        }
                    }
                })
                dialog.setCancelOnClickListener(object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        // Cancelling only closes the dialog, and the loading screen stays visible.
                        dialog.dismiss()
                    }
                })
                dialog.show()
            } else {
                val dialog = YZCommonDialog(mActivity)
                dialog.setContent("文档加载错误，无法打开")
                // An empty left label leaves only the acknowledge button.
                dialog.setLeftBtnText("")
                dialog.setRightBtnText("知道了")
                dialog.setRightListener(object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        dialog.dismiss()
                        // Acknowledging the error closes the dialog and the screen.
                        YZActivityUtil.finish(mContext)
                    }
                })
                dialog.show()
            }
        }
    }
}
