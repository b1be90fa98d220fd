/*
 * An upload result that wraps a numeric code, a success flag and a required data payload.
 */
package cn.welrolor

data class UploadFIleData(
    val code: Int,
    val `data`: Data,
    val success: Boolean
)
