/*
 * Groups request values; nextMark defaults to null, so callers may omit it.
 */
package com.drarevik.yozocloud.ui.file.network.model

data class ChildFoldersDTO(
    val folderId:Long,
    val nextMark:String? = null,
    val limit:Int,
    val permission:Int
)
