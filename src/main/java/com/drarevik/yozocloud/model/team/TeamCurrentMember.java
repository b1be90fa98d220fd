/*
 * Holds the current user's team member info and packet data as untyped objects.
 */
package com.drarevik.yozocloud.model.team;

import java.io.Serializable;

import lombok.Data;

/**
 * 当前用户在团队中的成员信息
 */
@Data
public class TeamCurrentMember implements Serializable {
    public Object packetCurrentMemberInfo;
    public Object packetDto;
}
