package com.drarevik.yozocloud.ui.user.model

/**
 * Equality and hashCode compare all four fields, not only id.
 */
data class IdNameVO(
    var id: String,// 部门/团队ID
    var name: String,// 部门/团队名称
    var avatar: String,// 头像
    var phone: String// 部门/团队联系电话
) {
}
