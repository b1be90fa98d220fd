/*
 * Holds one immutable record of values; it has no behaviour beyond the equals, hashCode, toString,
 * copy and componentN functions Kotlin generates.
 */
package com.drarevik.yozocloud.ui.file.network.model

/**
 * All forty properties are nullable and none has a default, so a caller must pass every argument,
 * with null where a value is absent; list accepts elements of any type, including null.
 */
data class RecommendModel(
    val author: String?,
    val bottom: Int?,
    val browseNum: Int?,
    val catalogID: String?,
    val collectNum: Int?,
    val createId: Int?,
    val createTime: String?,
    val downloadFromMobile: Int?,
    val downloadFromOffice: Int?,
    val downloadFromWeb: Int?,
    val downloadNum: Int?,
    val draw: Int?,
    val id: String?,
    val imgUrl: String?,
    val isNew: Int?,
    val isRecommend: String?,
    val isTop: String?,
    val list: List<Any?>?,
    val name: String?,
    val nowPrice: String?,
    val offset: Int?,
    val orderBy: Int?,
    val pageSize: Int?,
    val pagerSize: Int?,
    val price: String?,
    val publishTime: String?,
    val recordsFiltered: Int?,
    val recordsTotal: Int?,
    val score: Int?,
    val sellCount: Int?,
    val shareNum: Int?,
    val showModel: Int?,
    val showType: Int?,
    val shrinkUrl: String?,
    val source: Int?,
    val status: Int?,
    val top: Int?,
    val total: Int?,
    val updateTime: String?,
    val vipType: Int?
)
