/*
 * Wraps an optional list of OperationLogDto; logs is null when not given.
 */
package com.drarevik.yozocloud.ui.file.network.model

data class FileDailyModel (
    val logs: List<OperationLogDto>? = null
)
