package com.drarevik.yozocloud.ui.team.network.model

/**
 * @Description:单个组织架构信息
 */
data class DepartmentDTO(
    val id: Long,
    val enterpriseId: Long,
    val name: String,
    val spaceLimit: Long,
    val parent: Long,
    val folderId: Long,
    val remarks: String,
    val creatorId: Long,
    val time: Long,
)
