package com.drarevik.yozocloud.utils

/**
 * 下载回调，成员同 cn.beldelix.DownLoadCallBack
 */
interface DownLoadCallBack : cn.beldelix.DownLoadCallBack
