/*
 * Adds a typed data payload to the base response; getData returns null until it is set.
 */
package com.drarevik.yozocloud.network.model;

/**
 * 带数据的返回，数据在 data 中
 */
public class AMBasePlusDto<T> extends AMBaseDto {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
