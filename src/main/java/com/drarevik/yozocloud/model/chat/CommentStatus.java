/*
 * Int codes for a comment's read state, with 0x7F as a default that lies outside 0 to 2.
 */
package com.drarevik.yozocloud.model.chat;

public class CommentStatus {
    public static final int Comment_statusDefault = 0x7F;

    public static final int Comment_unread = 0x00;
    public static final int Comment_read = 0x01;
    public static final int Comment_newReply = 0x02;
}
