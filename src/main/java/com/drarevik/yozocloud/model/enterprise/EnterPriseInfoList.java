/*
 * Wraps the list of enterprise entries kept in the field corplist, which its accessors expose
 * under the name EnterPriseListInfos.
 */
package com.drarevik.yozocloud.model.enterprise;

import com.drarevik.yozocloud.model.main.EnterPriseListInfo;

import java.util.List;

public class EnterPriseInfoList {

    private List<EnterPriseListInfo> corplist;

    public List<EnterPriseListInfo> getEnterPriseListInfos() {
        return corplist;
    }

    public void setEnterPriseListInfos(List<EnterPriseListInfo> infos) {
        this.corplist = infos;
    }
}
