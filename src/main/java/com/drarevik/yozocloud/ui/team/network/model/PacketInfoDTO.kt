/*
 * Holds one packet record whose fields are all nullable, so an instance can be built with any
 * subset of values, and Serializable lets it pass through Java serialization.
 */
package com.drarevik.yozocloud.ui.team.network.model

import java.io.Serializable

/**
 * Only id defaults to 0L; every other field defaults to null. Only name, info, owner and
 * downloadOption can change after construction, and equality compares all twenty fields.
 */
data class PacketInfoDTO(
    val id: Long? = 0L,
    val enterpriseId: Long? = null,
    var name: String? = null,
    var info: String? = null,
    val status: Int? = null,
    val creator: Long? = null,
    val createTime: Long? = null,
    var owner: String? = null,
    val packetLogoId: String? = null,
    var downloadOption: Int? = null,
    val deleteOption: Int? = null,
    val folderId: String? = null,
    val deleter: Long? = null,
    val lastModified: String? = null,
    val spaceLimit: String? = null,
    val color: String? = null,
    val jointime: Long? = null,
    val managerPermission: Int? = null,
    val ownerName: String? = null,
    val linkSecret: String? = null
) : Serializable
