/*
 * Declares a single no-argument callback, refreshListener, for implementers to run when notified.
 */
package com.drarevik.yozocloud.ui.emailbox.listener;

public interface RefreshRecyclerListener {
    void refreshListener();
/**
 * 邮箱文件夹的刷新数据
 * */
}
