/*
 * Request body for listing joined teams; page and pageSize stay null unless the caller sets them.
 */
package com.drarevik.yozocloud.ui.team.network.model

data class QueryJoinedPacketDTO(
    val permission: Int? = 9,
    val page: Int? = null,
    val pageSize: Int? = null
)
