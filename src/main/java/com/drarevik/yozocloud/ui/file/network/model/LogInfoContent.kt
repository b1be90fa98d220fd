/*
 * Holds one file log entry as an immutable value; all seven properties are required.
 */
package com.drarevik.yozocloud.ui.file.network.model

data class LogInfoContent(
    val fileId: Long,
    val fileName: String,
    val ip: String,
    val msgType: Int,
    val teamMark: Int,
    val type: Int,
    val userId: String
)
