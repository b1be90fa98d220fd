/*
 * Preview request parameters in which every field has a default, with mobile true and version
 * zero.
 */
package cn.welrolor

data class PreviewFileModel(
    val fileId: String? = null,
    val mobile: Boolean = true,
    val uuid: String? = null,
    val version: Int = 0,
    val openType: String? = null,
    val url: String? = null
)
