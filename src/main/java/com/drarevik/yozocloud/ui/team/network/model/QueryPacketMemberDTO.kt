/*
 * Request body naming the team whose members are listed, with optional paging fields.
 */
package com.drarevik.yozocloud.ui.team.network.model

data class QueryPacketMemberDTO(
    val packetId: Long,
    val page: Int? = null,
    val pageSize: Int? = null
)
