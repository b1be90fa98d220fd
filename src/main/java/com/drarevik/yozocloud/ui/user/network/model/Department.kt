/*
 * Describes one department entry listed in CorpUserDTO; every field is non-null with no default,
 * so each value must be supplied on construction.
 */
package com.drarevik.yozocloud.ui.user.network.model

data class Department(
    val creator: String,
    val departmentId: String,
    val departmentName: String,
    val email: String,
    val filePermission: Int,
    val folderId: String,
    val managerPermission: String,
    val memberCount: Int,
    val name: String,
    val parent: String,
    val roleId: String,
    val roleName: String,
    val status: Int,
    val time: Long,
    val usedSpace: Int,
    val userId: String
)
