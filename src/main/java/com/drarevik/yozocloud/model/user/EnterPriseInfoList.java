/*
 * Holds a list of EnterPriseListInfo entries in corplist, on top of whatever AMBaseDto carries.
 */
package com.drarevik.yozocloud.model.user;

import cn.renladex.model.AMBaseDto;

import java.util.List;

public class EnterPriseInfoList extends AMBaseDto {

    /**
     * Null until set; the getter hands back the stored list reference itself.
     */
    public List<EnterPriseListInfo> corplist;

    public List<EnterPriseListInfo> getCorplist() {
        return corplist;
    }

    public void setCorplist(List<EnterPriseListInfo> corplist) {
        this.corplist = corplist;
    }
}
