/*
 * Carries one packet invite: the target, packet, role and joined flag, all optional.
 */
package com.drarevik.yozocloud.ui.team.network.model

data class PacketMemberInviteDTO (
    val targetId: Long? = null,
    var packetId: Long? = null,
    val roleId: Long? = null,
    var joined: Boolean? = null
)
