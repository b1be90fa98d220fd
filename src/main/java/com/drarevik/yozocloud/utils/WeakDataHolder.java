/*
 * Passes one object between screens through a single shared holder that keeps only a weak
 * reference, so the held data can be garbage collected at any time. The sender calls saveData, the
 * receiver calls getData, and clearData drops the reference.
 */
package com.drarevik.yozocloud.utils;

import java.lang.ref.WeakReference;

/**
 * 在页面间传递大数据（如文件列表），只保留弱引用
 */
public class WeakDataHolder {
    private static final WeakDataHolder instance = new WeakDataHolder();
    private WeakReference<Object> data;

    public static WeakDataHolder getInstance() {
        return instance;
    }

    public void saveData(Object object) {
        data = new WeakReference<>(object);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        // Gives null if nothing was saved, after clearData, or once the object is collected; the
        // unchecked cast means a wrong type only fails where the caller uses the result.
        return data == null ? null : (T) data.get();
    }

    public void clearData() {
        data = null;
    }
}
