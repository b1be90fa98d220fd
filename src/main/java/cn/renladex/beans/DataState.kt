package cn.renladex.beans

/**
 * 请求状态集合
 * */
enum class DataState {
    STATE_CREATE,   // 请求开始，加载数据前显示内容为空
    STATE_LOADING,  // 请求加载中，显示加载进度条
    STATE_SUCCESS,  // 请求加载完成，显示加载完成内容
    STATE_COMPLETED,    // 请求加载完成，显示加载完成内容
    STATE_EMPTY,    // 请求加载完成，显示空布局
    STATE_FAILED,   // 请求加载失败，显示加载失败文案，隐藏加载图标
    STATE_ERROR,    // 请求加载异常，显示加载异常文案，隐藏加载失败图标
    STATE_UNKNOWN   // 请求加载未知异常，显示加载未知异常文案，隐藏加载失败图标
}
