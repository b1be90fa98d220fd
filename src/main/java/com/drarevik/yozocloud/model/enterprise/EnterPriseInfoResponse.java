package com.drarevik.yozocloud.model.enterprise;

/**
 * 账号所属的企业列表，同 model.user.EnterPriseInfoResponse
 */
public class EnterPriseInfoResponse extends com.drarevik.yozocloud.model.user.EnterPriseInfoResponse {
}
