/*
 * Declares the callbacks a view implements to receive file-related results: downloads (plain and
 * image), uploads, PDF conversion and polling, session and lock checks, avatar and QR-code data,
 * and template, label and mould lists. Each method reports a single outcome, usually a success,
 * and some operations also have a separate error method. Several transfer callbacks carry an Int
 * position next to their payload.
 */
package com.drarevik.yozocloud.network.presenter.view

import android.content.Context

import cn.welrolor.FileInfo
import cn.ixtero.presenter.view.IMvpView

import com.lzy.okgo.model.Progress
import com.drarevik.yozocloud.model.file.FileMould
import com.drarevik.yozocloud.model.file.ModelLabelModel
import com.drarevik.yozocloud.model.file.ModelTagModel
import com.drarevik.yozocloud.model.file.RecommendModel
import com.drarevik.yozocloud.model.file.TemplateListModel
import com.drarevik.yozocloud.model.user.ApplyInfoResponse
import com.syrotro.pdf.model.UploadYc

import java.io.File

interface IFileView : IMvpView {

    fun onDownloadSuccess(context: Context, file: File)

    fun onDownloadImageSuccess(context: Context, file: File)

    fun onDownloadImageError()

    /**
     * Progress is the OkGo transfer progress object; this variant pairs it with a position, while
     * the image variant below receives the progress alone.
     */
    fun onDownloadProgress(position: Int, progress: Progress)

    fun onDownloadImageProgress(progress: Progress)

    fun onDownloadErrorPosition(position: Int)

    fun onDownloadSuccessPosition(context: Context, file: File, position: Int)

    fun onUploadUrlSuccess(fileid: Long)

    fun onUploadError()

    /**
     * Unlike onUploadUrlSuccess, which gets only the id, this variant also receives the position
     * and the file name along with the Long id.
     */
    fun onUploadUrlSuccessPosition(position: Int, fileId: Long, fileName: String)

    fun onUploadErrorPosition(position: Int)
    fun onUploadProgress(position: Int, progress: Progress)
    fun onUploadYcSuccess(index: Int, uploadYc: UploadYc)

    fun onCheckSessionValidateSuccess(success: Boolean)

    fun ssoGetApplyInfosSuccess(response: ApplyInfoResponse)

    fun onGetUserAvatarSuccess(avatar: String)

    fun uploadDeliverFileSuccess(fileRefId: Long)

    fun onGetPdfResultSuccess(code: Int)
    /**
     * Polling success reports both a code and a separate errorCode, while polling failure gets
     * only the error code.
     */
    fun onPdfPollingSuccess(code: Int, errorCode: Int)
    fun onPdfPollingFail(errorcode: Int)
    fun ssouploadAvatarSuccess(avater: String)
    fun onUnlockSuccess()
    fun getconvertFileSearchSuccess(fileInfos: ArrayList<FileInfo>)
    fun onFileConvertFinishedSuccess(context: Context, info: FileInfo, selected: List<Long>)
    fun onGetFileLockedSuccess(success: Boolean)
    /**
     * The payload arrives as raw bytes rather than as a File or a URL.
     */
    fun ssoQrCodeJoinSuccess(file: ByteArray)
    fun onPdfConvertSuccess(fileHash: String)

    fun onGetTemplateListSuccess(mData: TemplateListModel)
    fun onGetTemplateLabelSuccess(mData: MutableList<ModelLabelModel>)
    fun onGetModelLabelSuccess(mData: MutableList<ModelTagModel>)
    fun onGetRecommendModelSuccess(mData: MutableList<RecommendModel>)
    fun onGetFileMouldListSuccess(fileMouldList: MutableList<FileMould>)
    /**
     * The created file id arrives here as a String, whereas onStaticFolderIdSuccess and the upload
     * callbacks use Long ids.
     */
    fun onCreateFileByMouldSuccess(fileId: String)
    fun onStaticFolderIdSuccess(fileId: Long)
}
