/*
 * Data model for notification counts: one count per category (cooperation, notification, system
 * inform) plus the latest message, whose content is typed as Object. Two nested content shapes are
 * defined, one for file notifications and one for invite notifications. Invite content keeps its
 * message as a JSON string, and the getter parses it through YZConvertUtil on every call. The
 * parsed message likewise keeps an info JSON string that its own getter parses.
 */
package com.drarevik.yozocloud.ui.message.network.model;

import cn.beldelix.YZConvertUtil;

import java.io.Serializable;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class NotificationsMessageCount {

    public Integer cooperationLength;
    public Integer notificationLength;
    public Integer systemInformLength;
    public LatestMessageBean latestMessage;

    /**
     * Lombok's generated equals calls the other object's canEqual, and this instanceof check lets
     * instances of any subclass pass it.
     */
    public boolean canEqual(final Object other) {
        return other instanceof NotificationsMessageCount;
    }

    @Data
    public static class LatestMessageBean {

        public String notificationType;
        /**
         * Typed as Object, so no conversion to the content classes below happens in this model.
         */
        public Object notificationContent;

        public boolean canEqual(final Object other) {
            return other instanceof LatestMessageBean;
        }

        @Getter
        @Setter
        public static class FileNotificationContent implements Serializable {

            public String id;
            public String userId;
            public String fileId;
            public String userAlias;

            public Integer memberShip;
            public Integer roleId;

            /**
             * A primitive long, so a missing value reads as 0, while the Integer fields read as
             * null.
             */
            public long updateTime;
            public String memberDescription;
            public String inviter;
            public Integer inviteTime;
            public String inviterName;
            public String fileName;
            public String originFileName;
            public String userName;
            public String senderName;
            public Integer confirmed;


        }

        @Getter
        @Setter
        public static class InviteNotificationContent implements Serializable {

            public String enterpriseId;
            public Integer time;
            public String message;
            public String id;
            public Integer readMark;
            public Integer type;
            public String targetUserId;
            public long updateTime;

            public String informationId;

            // The message is stored as a JSON string and parsed on access
            public MessageInviteList.InviteNotificationContent.MessageDTO getMessage() {
                // Parses the string again on each call. The result type is MessageInviteList's
                // nested MessageDTO, not the MessageDTO declared below.
                return YZConvertUtil.fromJson(message, MessageInviteList.InviteNotificationContent.MessageDTO.class);
            }

            @Getter
            @Setter
            public static class MessageDTO {

                public String id;
                public String sender;
                public String epId;
                public String targetIds;
                public Integer msgType;
                public String info;
                public String time;
                public Integer origin;
                public String userName;

                // The info is stored as a JSON string and parsed on access
                public MessageInviteList.InviteNotificationContent.MessageDTO.InfoDTO getInfo() {
                    // As with getMessage, each call reparses the string into MessageInviteList's
                    // InfoDTO type, not the class declared below.
                    return YZConvertUtil.fromJson(info,
                            MessageInviteList.InviteNotificationContent.MessageDTO.InfoDTO.class);
                }

                @Getter
                @Setter
                public static class InfoDTO {

                    public String operator;
                    public Integer packetId;
                    public String packetName;
                    public String userName;
                    public Integer status;
                    public Integer msgType;

                    // A missing status defaults to 1
                    public Integer getStatus() {
                        // The default is written back into the field, so after the first call the
                        // field itself holds 1 rather than null.
                        if (status == null) {
                            status = 1;
                        }
                        return status;
                    }
                }
            }
        }
    }
}
