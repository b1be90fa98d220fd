/*
 * Describes one packet post; implementing Serializable allows Java serialization of its fields,
 * and only packetId can be reassigned.
 */
package com.drarevik.yozocloud.ui.message.network.model

import java.io.Serializable

data class PacketPostInfoDTO(
    val id: Long,
    var packetId: Long,
    val status: Int,
    val creator: Long,
    val createTime: Long,
    val lastModified: Long,
    val publishTime: Long,
    val publisher: Long,
    val title: String,
    val content: String,
    val packetName: String,
    val userName: String,
) : Serializable
