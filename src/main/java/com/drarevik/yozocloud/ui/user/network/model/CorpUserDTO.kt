/*
 * Holds one corporate user record as an immutable data class, with its three space figures other
 * than spaceLimit kept as strings and its department memberships as a list of Department.
 */
package com.drarevik.yozocloud.ui.user.network.model

data class CorpUserDTO(
    val contacts: String,
    val departments: List<Department>,
    val id: String,
    val isEnterpriseManager: Boolean,
    val joinEnterpriseTime: Long,
    val name: String,
    val onlineState: Int,
    val ownFile: Int,
    val permission: Int,
    val spaceLimit: Long,
    val totalSpace: String,
    val usedSpace: String,
    val usedSpaceHome: String
)
