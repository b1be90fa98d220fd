package com.drarevik.yozocloud.ui.file.network.model

/**
 * 功能描述：{
'code': 200,
'data': '{"password":"8888","sendApprove":0}',
'timeCost': 40,
'traceId': '1330ac853a414d4abfb88d6b587e0bab',
'msg': 'success'
}
 */
data class SharePermissionModel(

    // 权限
    val oldLinkRoleId: Int? = null,

    val sendApprove: Byte? = null

)
