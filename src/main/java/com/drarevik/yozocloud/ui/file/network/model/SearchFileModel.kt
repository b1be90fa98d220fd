package com.drarevik.yozocloud.ui.file.network.model

/**
 *  status 0=所有空间，1=个人空间，2=共享空间 int
 *  scope 0=所有空间，1=个人空间，2=共享空间 int
 *  type 1=全部文件，2=我收藏的 int
 *  startTime 开始时间 string
 *  limit 每页显示条数 int
 *  nextMark 分页参数mark，返回列表中最后一个记录的id
 *  key    关键词 string
 *  parentId 需要搜索的目录ID ，为空代表根目录 long
 *  fileExtType 文件分组类型 1=文档，2=文件夹，3=音频，4=视频，5=图片 int
 *  oderField 排序字段。按创建时间：createTime，按修改时间：updateTime，按文件名：fileName string
 */
data class SearchFileModel(
    val fileExtType: Int? = null,
    val oderField: String? = null,
    val limit: Int = 30,
    val nextMark: String? = null,
    val parentId: Long? = null,
    val key: String? = null,
    val scope: Int = 0,
    val startTime: String? = null,
    val status: MutableList<Int>? = null,
    val type: Int = 1
)
