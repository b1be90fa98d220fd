package com.drarevik.yozocloud.model.team;

/**
 * 团队聊天中 @ 的人，同 model.chat.AtInfo
 */
public class AtInfo extends com.drarevik.yozocloud.model.chat.AtInfo {
}
