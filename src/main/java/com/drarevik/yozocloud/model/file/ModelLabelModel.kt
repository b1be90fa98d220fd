/*
 * Holds one label entry whose childList nests more entries of the same type, so labels form a tree
 * of any depth.
 */
package com.drarevik.yozocloud.model.file

/**
 * The mutable selected, id and name take part in data-class equality and hashCode, so changing
 * them alters how instances compare.
 */
data class ModelLabelModel(
    val catalogID: Int = 0,
    val childList: List<ModelLabelModel>? = null,
    val draw: Int = 0,
    val icon: String? = null,
    var id: String? = null,
    val isMobile: Int = 0,
    val list: List<Any>? = null,
    var name: String? = null,
    val offset: Int = 0,
    val order1: Int = 0,
    val order1List0: Int = 0,
    val pageSize: Int = 0,
    val pagerSize: Int = 0,
    val pid: Int = 0,
    val recordsFiltered: Int = 0,
    val recordsTotal: Int = 0,
    val selectedID: Int = 0,
    val total: Int = 0,
    var selected: Boolean = false
)
