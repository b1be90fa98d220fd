/*
 * Carries the details of one file download as an immutable record whose nullable fields all
 * default to null.
 */
package cn.welrolor

/**
 * Generated equals, hashCode and copy cover all sixteen properties, including the nested
 * appResponseData.
 */
data class FileDownloadModel (
    val enterpriseId: Int? = null,
    val fileHash: String? = null,
    val fileId: Long? = null,
    val fileName: String? = null,
    val fileSize: Long? = null,
    val folderId: Long? = null,
    val userId: Long? = null,
    val appName: String? = null,
    val fileMd5: String? = null,
    val nonce: String? = null,
    val sign: String? = null,
    val taskId: String? = null,
    val url: String? = null,
    val password: String? = null,
    val id: Long? = null,
    val appResponseData: AppResponseData? = null) {

}
