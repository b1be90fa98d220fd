/*
 * Holds the listing data for one recommended item: prices, counters, images and timestamps. Every
 * field is nullable, and the class has no behaviour beyond data-class equality and copying.
 */
package com.drarevik.yozocloud.model.file

/**
 * Prices and times are kept as strings, so any arithmetic or date handling must parse them first.
 */
data class RecommendModel(
    val author: String?,
    val browseNum: Int?,
    val buyStatus: Boolean?,
    val catalogId: Int?,
    val collectNum: Int?,
    val createTime: String?,
    val downloadNum: Int?,
    val exclusiveFlag: Boolean?,
    val id: Int?,
    val imgList: List<String>?,
    val imgUrl: String?,
    val name: String?,
    val nowPrice: String?,
    val price: String?,
    val publishTime: String?,
    val sellCount: Int?,
    val shareNum: Int?,
    val showModel: Int?,
    val shrinkUrl: String?,
    val source: Int?,
    val status: Int?,
    val updateTime: String?,
    val version: Int?
)
