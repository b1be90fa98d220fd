/*
 * Mutable holder for a selectable role with optional id, name, description and info.
 */
package com.drarevik.yozocloud.model.file

data class DefaultRole(
    var isSelected: Boolean = false,
    var description: String? = null,
    var id: Long? = null,
    var name: String? = null,
    var info: String? = null
)
