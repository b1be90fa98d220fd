/*
 * Lombok data holder for a member's permission value and space figures, all stored as long.
 */
package com.drarevik.yozocloud.model;

import lombok.Data;

/**
 * 企业成员的权限与空间：上限与个人、团队已用空间
 */
@Data
public class EnterPriseMemberInfo {
    private long permission;
    private long spaceLimit;
    private long usedSpace;
    private long usedSpaceHome;
    private long usedSpaceTeam;
}
