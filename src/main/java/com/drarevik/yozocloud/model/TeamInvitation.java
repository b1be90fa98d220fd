/*
 * Lombok holder for an invitation, built from JSON.
 */
package com.drarevik.yozocloud.model;

import org.json.JSONObject;

import lombok.Data;

/**
 * 加入团队的邀请：邀请人、团队、邀请时间（秒）
 */
@Data
public class TeamInvitation {
    private long teamId;
    private String teamName;
    private long inviterId;
    private String inviterName;
    private long inviteTime;

    /**
     * Each field is read by its own key; missing keys fall back to the optLong and optString
     * defaults instead of throwing.
     */
    public TeamInvitation(JSONObject json) {
        teamId = json.optLong("teamId");
        teamName = json.optString("teamName");
        inviterId = json.optLong("inviterId");
        inviterName = json.optString("inviterName");
        inviteTime = json.optLong("inviteTime");
    }
}
