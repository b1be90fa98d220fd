/*
 * Request body for the department folder query, defaulting to the first 100 entries.
 */
package com.drarevik.yozocloud.ui.team.network.model

data class QueryDepartmentDTO(
    val limit: Int? = 100,
    val fromIndex: Int? = 0,
    val permission: Int? = 9,
)
