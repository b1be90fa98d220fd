/*
 * Lombok @Data holder that pairs a tip name with its detail text, both passed to the constructor.
 */
package com.drarevik.yozocloud.model.user;

import lombok.Data;

@Data
public class AccoutLogoutDetailTips {
    //注销提醒
    public String tipName;
    //注销提醒详情
    public String tipDetail;

    public AccoutLogoutDetailTips(String tipName, String tipDetail){
        this.tipName=tipName;
        this.tipDetail=tipDetail;
    }
}
