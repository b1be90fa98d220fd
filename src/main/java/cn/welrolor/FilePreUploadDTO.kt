/*
 * Pre-upload file details; all five fields are nullable and default to null.
 */
package cn.welrolor

data class FilePreUploadDTO(
    val fileHash: String? = null,
    val folderId: Long? = null,
    val fileName: String? = null,
    val fileSize: Long? = null,
    val fileId: Long? = null
)
