/*
 * Serializable Lombok holder for a group id, a name and the group's Contact members.
 */
package com.drarevik.yozocloud.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 联系人分组
 */
@Data
public class UserGroup implements Serializable {
    private long groupId;
    private String groupName;
    private List<Contact> groupMembers;
}
