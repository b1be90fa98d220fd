package cn.renladex.beans

/**
 * One holder for several server response formats. Each endpoint fills only the fields it sends;
 * the rest stay 0, false or null. T is covariant, so observers may read a BaseResp<X> as BaseResp<X?>.
 */
class BaseResp<out T> {
    /*------------   request   -------------*/
    /**
     * error 网络请求异常 未发送到服务器
     */
    var error: Throwable? = null

    /*------------   exception   -------------*/
    /**
     * CmsException 错误码
     */
    var errorCode = 0

    /**
     * CmsException 错误消息
     */
    var errorMessage: String? = null

    /*------------   success   ------------*/
    /**
     * 服务器成功接收后返回的错误码
     */
    var errorcode = 0

    /**
     * 来自服务器
     */
    var code = 0

    var errorMsg: String? = null

    var msg: String? = null

    /**
     * 服务器成功接收后返回的错误消息
     */
    var message: String? = null

    var success: Boolean = false

    /**
     * 通用数据解析结构的懒人处理
     */
    var data: @UnsafeVariance T? = null
    var dataList: @UnsafeVariance T? = null
    var result: @UnsafeVariance T? = null
    var `object`: @UnsafeVariance T? = null
    var dataState: DataState? = null
    var rights: String? = null
}
