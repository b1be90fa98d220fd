package com.drarevik.yozocloud.ui.file.network.model

/**
 * One page of a file's operation log: its entries and the number of pages there are.
 */
data class OperationLogListDto(
    val totalPages: Int = 0,
    val list: List<OperationLogDto>? = null
)
