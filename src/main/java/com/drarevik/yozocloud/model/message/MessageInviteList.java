package com.drarevik.yozocloud.model.message;

/**
 * 邀请/文件通知，同 ui.message.network.model.MessageInviteList
 */
public class MessageInviteList extends com.drarevik.yozocloud.ui.message.network.model.MessageInviteList {
}
