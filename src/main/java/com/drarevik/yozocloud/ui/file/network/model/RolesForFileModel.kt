/*
 * Pairs an optional default role with an optional list of roles; both default to null.
 */
package com.drarevik.yozocloud.ui.file.network.model

data class RolesForFileModel(
    val defaultRole: DefaultRole? = null,
    val list: List<DefaultRole>? = null
)
