/*
 * Holds one page of RecommendModel items with paging counters, and every field here is non-null.
 */
package com.drarevik.yozocloud.model.file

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
