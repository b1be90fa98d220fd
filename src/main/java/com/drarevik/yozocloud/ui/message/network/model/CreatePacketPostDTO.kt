/*
 * Holds the packet id, title and content for a new post; only title can be reassigned.
 */
package com.drarevik.yozocloud.ui.message.network.model

data class CreatePacketPostDTO(
    val packetId: Long,
    var title: String,
    val content: String,
)
