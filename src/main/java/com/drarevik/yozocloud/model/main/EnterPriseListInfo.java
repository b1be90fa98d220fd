package com.drarevik.yozocloud.model.main;

/**
 * 登录时可选的企业，同 model.user.EnterPriseListInfo
 */
public class EnterPriseListInfo extends com.drarevik.yozocloud.model.user.EnterPriseListInfo {
}
