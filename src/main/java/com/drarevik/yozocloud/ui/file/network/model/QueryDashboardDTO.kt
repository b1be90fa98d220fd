package com.drarevik.yozocloud.ui.file.network.model

/**
 * Query for the dashboard (file activity) messages: a page of limit entries from the fromIndex
 * cursor the previous page answered.
 */
data class QueryDashboardDTO(
    val type: Int,
    val limit: Int,
    val fromIndex: Int
)
