package com.drarevik.yozocloud.model;

/**
 * 接口错误信息，同 cn.ixtero.model.ErrorBody
 */
public class ErrorBody extends cn.ixtero.model.ErrorBody {
}
