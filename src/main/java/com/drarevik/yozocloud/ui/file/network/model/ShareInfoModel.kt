package com.drarevik.yozocloud.ui.file.network.model

/**
 * 功能描述：{
'data': '{\n  "linkRoleId": 235666823931924480,\n  "password": "6666"\n}\n',
'code': 200,
'timeCost': 5221,
}
 */
data class ShareInfoModel(
    // 短链接id
    var linkRoleId: Long? = null,

    // 空时：表示没有设置访问密码，不空时：表示设置了访问密码
    var password: String? = null,

    // 对外链接地址
    var shareURL: String? = null
)
