/*
 * Immutable value holding the page, page size, user name, file id and type for one query.
 */
package com.drarevik.yozocloud.ui.file.network.model

data class QueryFileLogDTO(
    val page: Int,
    val pageSize: Int,
    val userName: String,
    val fileId: Long,
    val type: Int
)
