/*
 * Holds one tag entry; childList and isMobile are typed Any?, so they accept any value.
 */
package com.drarevik.yozocloud.model.file

/**
 * Every field has a default, so ModelTagModel() yields an empty tag with id 0.
 */
data class ModelTagModel(
    val catalogId: Int = 0,
    val childList: Any? = null,
    var icon: String? = null,
    var id: Int = 0,
    val isMobile: Any? = null,
    val list: List<Any>? = null,
    var name: String? = null,
    val order1: Int = 0,
    val pid: Int = 0,
    val type : Int = 0
)
