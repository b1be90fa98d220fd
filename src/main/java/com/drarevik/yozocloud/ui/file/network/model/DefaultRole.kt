/*
 * Every field is mutable and defaulted, so an empty instance starts unselected.
 */
package com.drarevik.yozocloud.ui.file.network.model

data class DefaultRole(
    var isSelected: Boolean = false,
    var description: String? = null,
    var id: Long? = null,
    var name: String? = null,
    var info: String? = null
)
