/*
 * Holds one operation log entry as read-only values. Every field except time is nullable and
 * defaults to null, so time is the only argument a caller must pass.
 */
package com.drarevik.yozocloud.ui.file.network.model

data class OperationLogDto(
    val content: String? = null,
    val contentFormatStr: String? = null,
    val displayInRecent: Int? = null,
    val enterpriseId: Long? = null,
    val fileId: Long? = null,
    val fileName: String? = null,
    val id: Long? = null,
    val operationType: Int? = null,
    val originFileName: String? = null,
    val time: Long,
    val type: Int? = null,
    val userId: Long? = null,
    val userIds: List<Long>? = null,
    val userName: String? = null,
    val avatar: String? = null,
)
