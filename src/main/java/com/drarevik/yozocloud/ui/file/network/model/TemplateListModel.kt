/*
 * Holds a page of RecommendModel entries together with the paging and record-count fields that
 * come back with it.
 */
package com.drarevik.yozocloud.ui.file.network.model

data class TemplateListModel(
    val draw: Int,
    val list: List<RecommendModel>,
    val offset: Int,
    val pageSize: Int,
    val pagerSize: Int,
    val recordsFiltered: Int,
    val recordsTotal: Int,
    val total: Int
)
