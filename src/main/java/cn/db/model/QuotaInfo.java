/*
 * Lombok's all-arguments constructor takes the five sizes in declaration order: total, used, home,
 * recycle, team.
 */
package cn.db.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 空间配额（字节）。
 */
@Data
@AllArgsConstructor
public class QuotaInfo {

    private long totalSpace;
    private long usedSpace;
    private long homeSpace;
    private long recycleSpace;
    private long teamSpace;
}
