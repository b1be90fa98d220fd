package com.drarevik.yozocloud.ui.file.network.model

/**
 * 功能描述： 申请，邀请发送
 */
data class SendInvitationModel(
    val addedUserIds: MutableList<String>,
    // 是否默认发送，在提交操作时需要 0=否（默认），1=是
    val sendApprove: Int = 0
)
