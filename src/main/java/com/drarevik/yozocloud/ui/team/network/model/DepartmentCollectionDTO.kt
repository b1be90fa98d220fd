package com.drarevik.yozocloud.ui.team.network.model

import cn.welrolor.FileInfo

/**
 * @Description:组织架构信息集合
 */
data class DepartmentCollectionDTO(
    val departmentList: List<DepartmentDTO>? =null,
    val departmentFolderList:List<FileInfo>? =null,
    val fromIndex:Int
)
