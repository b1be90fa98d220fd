package com.drarevik.yozocloud.ui.team.network.model

/**
 * @Description:组织架构创建的包(DTO)
 */
data class CreatePacketDTO(
    val name:String? =null,
    val info:String? = null,
)
