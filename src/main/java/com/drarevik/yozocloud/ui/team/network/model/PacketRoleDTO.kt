/*
 * Describes a packet role; the file permission is an Int while the manager permission is a String.
 */
package com.drarevik.yozocloud.ui.team.network.model

data class PacketRoleDTO(
    val filePermission: Int,
    val id: String,
    val info: String,
    val managerPermission: String,
    var name: String
)
