/*
 * Provides an open implementation of IFileView in which every overridden callback has an empty
 * body, so a subclass can override only the file, upload, download, PDF conversion and template
 * callbacks it needs. Because the class is not abstract, Kotlin requires it to implement every
 * abstract member of IFileView. A subclass that overrides nothing therefore still compiles and
 * ignores every notification. The class keeps no state, so the order in which callbacks arrive has
 * no effect on it.
 */
package com.drarevik.yozocloud.network.presenter.adapter

import android.content.Context

import cn.welrolor.FileInfo

import com.lzy.okgo.model.Progress
import com.drarevik.yozocloud.model.file.FileMould
import com.drarevik.yozocloud.model.file.ModelLabelModel
import com.drarevik.yozocloud.model.file.ModelTagModel
import com.drarevik.yozocloud.model.file.RecommendModel
import com.drarevik.yozocloud.model.file.TemplateListModel
import com.drarevik.yozocloud.model.user.ApplyInfoResponse
import com.drarevik.yozocloud.network.presenter.view.IFileView
import com.syrotro.pdf.model.UploadYc

import java.io.File

open class IFileCloudAdapter: IFileView {

    /**
     * The error arrives as a String rather than a Throwable, so an override gets only text; the
     * default drops it without logging.
     */
    override fun onException(throwable: String) {

    }

    override fun onGetFileMouldListSuccess(fileMouldList: MutableList<FileMould>) {

    }

    override fun onCreateFileByMouldSuccess(fileId: String) {

    }

    override fun onDownloadImageError() {

    }

    /**
     * Unlike the parameterless onDownloadImageError, this variant carries an Int position
     * identifying which item failed.
     */
    override fun onDownloadErrorPosition(position: Int) {

    }

    override fun onDownloadImageSuccess(context: Context, file: File) {

    }

    override fun onDownloadProgress(position: Int, progress: Progress) {

    }

    override fun onDownloadImageProgress(progress: Progress) {

    }

    override fun onUploadYcSuccess(index: Int, uploadYc: UploadYc) {

    }

    override fun onUploadError() {

    }

    override fun onUploadErrorPosition(position: Int) {

    }

    override fun onUploadProgress(position: Int, progress: Progress) {

    }

    override fun onUploadUrlSuccess(fileid: Long) {

    }

    /**
     * Adds the item position and file name to what onUploadUrlSuccess receives; both pass the file
     * id as a Long.
     */
    override fun onUploadUrlSuccessPosition(position: Int, fileId: Long, fileName: String) {

    }

    override fun onFinish() {

    }

    override fun onDownloadSuccess(context: Context, file: File) {

    }

    override fun onDownloadSuccessPosition(context: Context, file: File, position: Int) {

    }

    /**
     * pdf 转换图片步骤
     * */
    override fun onPdfConvertSuccess(fileHash: String) {

    }

    /**
     * pdf转换成功
     * */
    override fun onGetPdfResultSuccess(code: Int) {
    }

    /**
     * Receives both a code and a separate errorCode, while onPdfPollingFail receives only the
     * error code.
     */
    override fun onPdfPollingSuccess(code: Int, errorCode: Int) {

    }

    override fun onPdfPollingFail(errorcode: Int) {

    }

    override fun onFileConvertFinishedSuccess(context: Context, fileInfo: FileInfo, fileList: List<Long>) {

    }

    override fun getconvertFileSearchSuccess(fileInfos: ArrayList<FileInfo>) {

    }

    override fun onGetRecommendModelSuccess(mData: MutableList<RecommendModel>) {

    }

    override fun onGetModelLabelSuccess(mData: MutableList<ModelTagModel>) {

    }

    override fun onGetTemplateListSuccess(mData: TemplateListModel) {

    }

    override fun onGetTemplateLabelSuccess(mData: MutableList<ModelLabelModel>) {

    }

    override fun onGetUserAvatarSuccess(avatar: String) {

    }

    override fun uploadDeliverFileSuccess(fileRefId: Long) {

    }

    override fun ssoGetApplyInfosSuccess(response: ApplyInfoResponse) {

    }

    /**
     * The payload is a raw ByteArray; nothing is decoded or stored unless a subclass overrides
     * this.
     */
    override fun ssoQrCodeJoinSuccess(file: ByteArray) {

    }

    override fun ssouploadAvatarSuccess(avater: String) {

    }

    override fun onGetFileLockedSuccess(success: Boolean) {
    }

    override fun onUnlockSuccess() {
    }
    override fun onCheckSessionValidateSuccess(success: Boolean) {
    }

    override fun onStaticFolderIdSuccess(fileId: Long) {

    }
}
