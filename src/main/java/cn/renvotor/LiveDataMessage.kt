package cn.renvotor

/**
 * liveData消息
 */
object LiveDataMessage {
    //PDF文件下载
    const val pdfFileDownload ="PDF_FILE_DOWNLOAD"

}
