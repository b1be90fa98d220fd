/*
 * Thin subclass of cn.db.model.QuotaInfo that adds shorter getter names.
 */
package com.drarevik.yozocloud.model;

/**
 * 空间配额，同 cn.db.model.QuotaInfo；getTotal/getUsed 为总量与已用量（字节）
 */
public class QuotaInfo extends cn.db.model.QuotaInfo {

    /**
     * The arguments go to the superclass in the same order: total, used, home, recycle, team.
     */
    public QuotaInfo(long totalSpace, long usedSpace, long homeSpace, long recycleSpace, long teamSpace) {
        super(totalSpace, usedSpace, homeSpace, recycleSpace, teamSpace);
    }

    public long getTotal() {
        return getTotalSpace();
    }

    public long getUsed() {
        return getUsedSpace();
    }
}
