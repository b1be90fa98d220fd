/*
 * Pairs one DefaultRole with a list of them, and both default to null when omitted.
 */
package com.drarevik.yozocloud.model.file

data class RolesForFileModel(
	val defaultRole: DefaultRole? = null,
	val list: List<DefaultRole>? = null
)
