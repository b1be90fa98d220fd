/*
 * Holds the fields of one packet link record as read-only values, with no behaviour beyond what a
 * Kotlin data class generates.
 */
package com.drarevik.yozocloud.model.team

data class PacketLinkSecretDTO(
    val color: String,
    val createTime: Long,
    val creator: String,
    val deleteOption: Int,
    val downloadOption: Int,
    val enterpriseId: String,
    val folderId: String,
    val id: String,
    val lastModified: String,
    val linkSecret: String,
    val name: String,
    val owner: String,
    val packetLogoId: String,
    val spaceLimit: String,
    val status: Int
)
