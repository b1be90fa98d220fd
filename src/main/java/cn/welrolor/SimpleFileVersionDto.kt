/*
 * Pairs an optional file id with an optional Short version.
 */
package cn.welrolor

data class SimpleFileVersionDto(
    val fileId: Long? = null,
    val version: Short?  = null
)
