/*
 * Single callback that tells a list to reload its data.
 */
package com.drarevik.yozocloud.utils.listener;

/**
 * 数据变化后通知列表刷新
 */
public interface onRefreshListener {
    void refreshData();
}
