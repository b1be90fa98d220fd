/*
 * Bundles many optional parameters into one immutable value with no behaviour of its own; every
 * property is nullable and defaults to null, so each caller names only the fields it needs and
 * leaves the rest null.
 */
package com.drarevik.yozocloud.ui.file.network.model

/**
 * As a data class it gets equals, hashCode, toString and copy over all these properties, so copy
 * can change a few fields while the others keep their values.
 */
data class FileUtilsModel (
    val childFileType: Int? = null,
    val parentId: Long? = null,
    val folderId: Long? = null,
    val sortField: String? = null,
    val sortWay: Boolean? = null,
    val destDirId: Long? = null,
    val destDir: Long? = null,
    val dirName: String? = null,
    val fileIds: List<Long>? = null,
    val newFileId: Long? = null,
    val oldFileId: Long? = null,
    val userName: String? = null,
    val type: Int? = null,
    val startIndex: Int? = null,
    val page: Int? = null,
    val pageSize: Int? = null,
    val fileId: Long? = null,
    val linkRoleId: Long? = null,
    val roleId: Int? = null,
    val scope: Int? = null,
    val expireTime: Long? = null,
    val password: String? = null,
    val version: Int? = null,
    val versions: List<Int>? = null,
    val fileExtension: List<String>? = null,
    val deleteOption: Int? = null,
    val targetUserIds: List<String>? = null,
    val targetDepIds: List<String>? = null,
    val targetGroupIds: List<String>? = null,
    val babelshareIds: List<String>? = null,
    val babelshareId: String? = null,
    val deleteVersionIds: List<Int>? = null,
    val fidArr: List<Long>? = null
)
