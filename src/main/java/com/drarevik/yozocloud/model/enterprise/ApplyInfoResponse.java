package com.drarevik.yozocloud.model.enterprise;

/**
 * 企业加入申请记录，同 model.user.ApplyInfoResponse
 */
public class ApplyInfoResponse extends com.drarevik.yozocloud.model.user.ApplyInfoResponse {
}
