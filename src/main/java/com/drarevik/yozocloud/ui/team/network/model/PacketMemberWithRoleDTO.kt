/*
 * Bundles the current member, their packet and their role into one object.
 */
package com.drarevik.yozocloud.ui.team.network.model

data class PacketMemberWithRoleDTO(
    val packetCurrentMemberInfo: PacketMemberDTO,
    var packetDto: PacketInfoDTO,
    val packetRoleInfo: PacketRoleDTO
)
