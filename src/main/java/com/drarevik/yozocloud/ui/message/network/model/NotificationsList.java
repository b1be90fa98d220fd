/*
 * Groups fetched notifications into three lists: cooperation, notification and system messages,
 * each holding MessageInviteList entries.
 */
package com.drarevik.yozocloud.ui.message.network.model;

import java.util.List;

import lombok.Data;

@Data
public class NotificationsList {

    public List<MessageInviteList> cooperationList;
    public List<MessageInviteList> notificationList;
    public List<MessageInviteList> systemInformList;
}
