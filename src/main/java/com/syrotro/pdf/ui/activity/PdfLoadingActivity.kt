/*
 * Downloads a cloud PDF for the current user if needed, checks that it opens, then hands it to
 * PdfRendererActivity. initData first looks for a saved copy under filesDir/userId/latestVersion
 * whose byte length matches fileSize. If there is none, it asks PdfViewModel for a download URL.
 * The URL reaches the observer through downPathLiveData, and FileDownloadCloudPresenter then
 * downloads into the same folder, reporting progress and success through the attached adapter.
 * Every route ends in gotoPreviewPage, which has Pdfium open the file and either navigates, asks
 * for a password, or shows an error dialog that closes the screen.
 */
package com.syrotro.pdf.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.ParcelFileDescriptor
import android.util.LruCache
import android.view.View
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.welrolor.FileInfo
import cn.ixtero.presenter.view.IMvpView
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import cn.zalrefen.YZCommonDialog
import com.jakewharton.disklrucache.DiskLruCache
import com.lzy.okgo.model.Progress
import com.shockwave.pdfium.PdfiumCore
import com.syrotro.pdf.R
import com.syrotro.pdf.databinding.ActivityPdfLoadingBinding
import com.syrotro.pdf.ui.viewmodel.FileDownloadCloudPresenter
import com.syrotro.pdf.ui.viewmodel.IFileDownloadCloudAdapter
import com.syrotro.pdf.ui.viewmodel.PdfViewModel
import com.syrotro.pdf.util.RxFileUtil
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class PdfLoadingActivity : BaseActivity<ActivityPdfLoadingBinding>() {

    /**
     * Companion fields are static, so they outlive each activity instance and are replaced every
     * time initData runs.
     */
    companion object {
        var mMemoryCache: LruCache<String, Bitmap>? = null

        var mDiskCache: DiskLruCache? = null
    }


    private var mFileDownloadCloudPresenter: FileDownloadCloudPresenter? = null
    private val mViewModel: PdfViewModel by viewModel()
    var mFileInfo: FileInfo? = null

    private var mTimer: CountDownTimer? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPdfLoadingBinding {
        return ActivityPdfLoadingBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // LruCache without a sizeOf override counts entries, so this holds at most 10 bitmaps.
        mMemoryCache = LruCache<String, Bitmap>(10)
        // Closes a disk cache left open by an earlier instance before opening the same cacheDir
        // again.
        mDiskCache?.close()
        // App version 1 and one value per entry, capped at 100 * 1024 * 1024 = 104,857,600 bytes.
        mDiskCache = DiskLruCache.open(cacheDir, 1, 1, 100 * 1024 * 1024.toLong())
        // Every later use goes through !!, so a missing "fileInfo" extra throws here.
        mFileInfo = intent.getSerializableExtra("fileInfo") as FileInfo?
        val fileTime = intent.getStringExtra("fileTime")
        val fileSizeString = intent.getStringExtra("fileSizeString")
        mBinding!!.tvFileName.setText(mFileInfo!!.fileName)
        mBinding!!.tvFileTime.setText("$fileTime    $fileSizeString")
        mTimer = object : CountDownTimer(6000, 100) { //总时长,间隔时间;
            var currentCount = 0
            override fun onTick(millisUntilFinished: Long) {
                // 以 100ms 为单位的剩余计数，映射到 89%~99% 的进度
                currentCount = millisUntilFinished.toInt() / 100
                val i: Int = (89 + (60 - currentCount) / 60f * 10).toInt()
                mBinding!!.tvTips.text="${i}%"
                mBinding!!.progressHorizontal.progress=i
            }

            override fun onFinish() {}
        }

        val userId: Long = UserCache.getCurrentUser().userId

        // Each version gets its own folder, filesDir/<userId>/<latestVersion>, so a file saved for
        // an older version is never picked up for a newer one.
        val tempPath = mContext.filesDir.absolutePath + File.separator + "/$userId" + "/" + mFileInfo!!.latestVersion

        val filePath = tempPath + "/" + mFileInfo!!.fileName

        val targetFile = File(filePath)
        // The saved file is reused only when its length equals fileSize exactly; a shorter partial
        // file falls through to a fresh download.
        if (targetFile.exists() && targetFile.length() == mFileInfo!!.fileSize) {
            gotoPreviewPage(targetFile, mFileInfo!!.fileId, mFileInfo!!.latestVersion)
        } else {
            mViewModel.getDownloadUrl(mFileInfo!!.fileId, mFileInfo!!.latestVersion)
        }


        // Receives the download URL response; when YZStringUtil.isNotEmpty rejects resp.data,
        // nothing is downloaded and the screen stays as it is.
        mViewModel.downPathLiveData.observe(this) { resp ->
            if (YZStringUtil.isNotEmpty(resp.data, true)) {
                mFileDownloadCloudPresenter!!.downloadFile(resp.data, tempPath, mFileInfo!!.fileName)
            }
        }


        // The presenter is created after the observer is registered; the observer dereferences it
        // only when a response arrives.
        mFileDownloadCloudPresenter = FileDownloadCloudPresenter(mContext)
        mIFileDownloadCloudAdapter = object : IFileDownloadCloudAdapter() {


            override fun onDownloadSuccess(file: File) {
                gotoPreviewPage(file, mFileInfo!!.fileId, mFileInfo!!.latestVersion)
            }


            override fun onDownloadProgress(progress: Progress) {
                // fraction runs from 0 to 1, so 0.456 becomes 45 for both the text and the bar.
                mBinding!!.tvTips.text="${(progress.fraction*100).toInt()}%"
                mBinding!!.progressHorizontal.progress=(progress.fraction*100).toInt()
            }
        }

        // Attaching routes the presenter's callbacks to the adapter above; onDestroy detaches it.
        mFileDownloadCloudPresenter!!.attachView(mIFileDownloadCloudAdapter as IMvpView)


    }

    private var mIFileDownloadCloudAdapter: IFileDownloadCloudAdapter? = null

    override fun initEvent() {
        mBinding!!.tvStop.setOnClickListener { YZActivityUtil.finish(mContext) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        YZActivityUtil.finish(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches only while still attached, so a presenter that was never attached or is already
        // detached is left alone.
        if (mFileDownloadCloudPresenter != null) {
            if (mFileDownloadCloudPresenter!!.isViewAttached()) {
                mFileDownloadCloudPresenter!!.detachView()
            }
        }
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }

    }

    private fun gotoPreviewPage(targetFile: File, fileId: Long, latestVersion: Long) {
        try {
            // Pdfium opens the document and closes it again at once; this only makes a damaged or
            // encrypted file throw before navigation. The finally block closes the descriptor even
            // when newDocument throws.
            val parcelFileDescriptor = ParcelFileDescriptor.open(targetFile, ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfiumCore = PdfiumCore(mContext)
            try {
                pdfiumCore.closeDocument(pdfiumCore.newDocument(parcelFileDescriptor)) //用这个验证文件是否异常
            } finally {
                parcelFileDescriptor.close()
            }
            // Passes the file name, absolute path, the fileFrom extra forwarded from this intent,
            // and the FileInfo to the renderer.
            val bundle = Bundle()
            bundle.putString("downName", targetFile.name)
            bundle.putString("downPath", targetFile.absolutePath)
            bundle.putString("fileFrom", intent.getStringExtra("fileFrom"))
            bundle.putSerializable("fileInfo", mFileInfo)
            YZActivityUtil.skipActivity(mContext, PdfRendererActivity::class.java, bundle)
            // Finishing removes the loading screen, so going back from the renderer does not
            // return here.
            YZActivityUtil.finish(mContext)

        } catch (throwable: Throwable) {
            // Branches on the exact text of the exception message; any other throwable, including
            // one with a null message, goes to the generic error dialog.
            if (throwable.message.equals("Password required or incorrect password.")) {
                val dialog = ReviseDialog(mActivity, "输入密码打开此PDF", "请输入密码", "", false)
                dialog.setQueDingClickListener(object : OnMultiClickListener() {
                    override fun onMultiClick(view: View) {
                        val passWord: String = dialog.getEditValue()
                        // An empty entry shows a toast and leaves the dialog open.
                        if (passWord.isNotEmpty()) {
                            // The boolean from RxFileUtil.fileSetPassword decides the outcome:
                            // true opens the renderer with the same extras as the normal path, and
                            // false shows a toast so the user can try again.
                            val fileSetPassword: Boolean = RxFileUtil.fileSetPassword(passWord, targetFile.absolutePath)
                            if (fileSetPassword) {
                                val bundle = Bundle()
                                bundle.putString("downName", targetFile.name)
                                bundle.putString("downPath", targetFile.absolutePath)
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
                    override fun onMultiClick(v: View) {
                        // Cancelling only closes the dialog; the activity stays on the loading
                        // screen.
                        dialog.dismiss()
                    }
                })
                dialog.show()
            } else {
                val dialog = YZCommonDialog(mActivity)
                dialog.setContent("文档加载错误，无法打开")
                // An empty left label with only the right listener set; that button both dismisses
                // the dialog and finishes the activity.
                dialog.setLeftBtnText("")
                dialog.setRightBtnText("知道了")
                dialog.setRightListener(object : OnMultiClickListener() {
                    override fun onMultiClick(view: View) {
                        dialog.dismiss()
                        YZActivityUtil.finish(mContext)
                    }
                })
                dialog.show()
            }
        }
    }
}
