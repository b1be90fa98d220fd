/*
 * Models notification data received from the server. Each MessageInviteList holds a type string
 * and an untyped content object. Two nested content shapes are defined. Invitation content keeps
 * its message as a JSON string, which is parsed on demand into MessageDTO and then InfoDTO. File
 * content holds plain fields. MessageDTO also builds display labels from its msgType and the
 * cached enterprise flag.
 */
package com.drarevik.yozocloud.ui.message.network.model;

import cn.db.UserCache;
import cn.beldelix.YZConvertUtil;

import java.io.Serializable;
import java.util.HashMap;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MessageInviteList implements Serializable {

    public String notificationType;

    /**
     * Left as Object, so its concrete shape is decided by the caller rather than by this class.
     */
    public Object notificationContent;

    @Getter
    @Setter
    public static class InviteNotificationContent implements Serializable{

        public String id;

        public String enterpriseId;
        public Integer type;
        public String informationId;
        public String targetUserId;
        public Integer readMark;
        public Integer time;
        /**
         * Stored as raw JSON text. Lombok skips generating getMessage because one is written
         * below, so no getter returns the string itself.
         */
        private String message;
        public long updateTime;

        /**
         * Parses the stored JSON on every call, so changes made to the returned object never alter
         * the stored string.
         */
        public MessageDTO getMessage() {
            return YZConvertUtil.fromJson(message, MessageDTO.class);
        }

        @Getter
        @Setter
        public static class MessageDTO{
            public String id;
            public String sender;
            public String epId;
            public String targetIds;
            public Integer msgType;
            private String info;
            public String packetName;
            public String userName;
            public String time;
            public Integer origin;

            public InfoDTO getInfo() {
                return YZConvertUtil.fromJson(info, InfoDTO.class);
            }

            /**
             * Builds a new map with a "type" label and a "detail" sentence. The word for team
             * switches to 群组 when UserCache reports an enterprise user. For example, msgType 803
             * with userName X gives the detail X加入团队 for a non-enterprise user. Codes outside 801
             * to 808 leave the map empty.
             */
            public HashMap<String, String> getNoticeDetail(){
                HashMap<String, String> map = new HashMap<>();

                String team ;
                if (UserCache.getIsEnterprise())
                    team = "群组";
                else
                    team = "团队";

                // msgType is unboxed here, so a null value throws NullPointerException instead of
                // falling through.
                switch (msgType){
                    case 801:
                        map.put("type", team + "邀请");
                        map.put("detail", userName + "邀请您加入" + team);
                        break;
                    case 802:
                        map.put("type", team + "公告");
                        map.put("detail", team + "公告");
                        break;
                    case 803:
                        map.put("type", team + "加入成员");
                        map.put("detail", userName + "加入" + team);
                        break;
                    case 804:
                        map.put("type", team + "成员退出");
                        map.put("detail", userName + "退出" + team);
                        break;
                    case 805:
                        map.put("type", team + "移除");
                        map.put("detail", userName + "把您移除" + team);
                        break;
                    case 806:
                        map.put("type", team + "权限变更");
                        map.put("detail", userName + "设置您为" + team + "管理员");
                        break;
                    case 807:
                        map.put("type", team + "被移交");
                        map.put("detail", packetName + team + "被移交给您");
                        break;
                    case 808:
                        map.put("type", team + "已解散");
                        map.put("detail", packetName + "已解散");
                        break;
                }
                return map;
            }

            @Getter
            @Setter
            public static class InfoDTO {
                public Integer packetId;
                public Integer msgType;
                public String operator;
                public Integer status;
                public String userName;

                /**
                 * A missing status defaults to 1 and is stored back, so later reads of the field
                 * also see 1.
                 */
                public Integer getStatus() {
                    if (status==null){
                        status = 1;
                    }
                    return status;
                }

            }

        }

    }

    @Getter
    @Setter
    public static class FileNotificationContent implements Serializable{

        public String id;
        public String userId;
        public String fileId;
        public String userAlias;
        public Integer memberShip;
        public Integer roleId;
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
}
