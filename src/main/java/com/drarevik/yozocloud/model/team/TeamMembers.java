/*
 * One page of team members as untyped objects, with the total page count.
 */
package com.drarevik.yozocloud.model.team;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 团队成员列表（分页）
 */
@Data
public class TeamMembers implements Serializable {
    public List<Object> list;
    public int totalPages;
}
