package com.drarevik.yozocloud.network.model;

/**
 * 接口返回的基类：在 {code, msg, message} 之外还有 errorcode
 */
public class AMBaseDto extends cn.ixtero.model.AMBaseDto {
    private int errorcode;

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }
}
