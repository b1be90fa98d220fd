/*
 * Server pre-upload record of five nullable strings, each defaulting to null.
 */
package cn.welrolor

data class FileServerPreUploadDTO(
    val fileMd5: String? = null,
    val appName: String? = null,
    val taskId: String? = null,
    val nonce: String? = null,
    val sign: String? = null
)
