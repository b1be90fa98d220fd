/*
 * Single no-argument callback, doOnDestroy, for releasing held resources.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.inter;

/**
 * TODO: 把所有需要释放的资源都交由该回调来释放。
 */

public interface OnDestoryListener {

    void doOnDestroy();
}
