/*
 * Groups the paging, sorting and parent-id parameters; only pageSize has a default, 10.
 */
package com.drarevik.yozocloud.ui.file.network.model

data class FileListModel(
    val childFileType:Int,
    val page:Int,
    val pageSize:Int=10,
    val parentId:Long,
    val sortField:String,
    val sortWay:Boolean)
