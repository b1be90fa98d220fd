/*
 * Parses a JSON notice of members removed from an enterprise into read-only values: the enterprise
 * id, sender details, a type code and the list of member ids.
 */
package com.drarevik.yozocloud.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteMemberFromEnterpriseInfo {

    private long enterpriseId;
    private long senderId;
    private String senderName;
    private List<Long> userIds;
    private int type;

    public DeleteMemberFromEnterpriseInfo(JSONObject object) {
        // A missing id defaults to "0"; present text that is not numeric throws
        // NumberFormatException.
        enterpriseId =  Long.parseLong(object.optString("enterpriseId", "0"));

        senderId = Long.parseLong(object.optString("senderId","0"));
        senderName = object.optString("senderName", "");
        type = object.optInt("type");

        JSONArray userIdJA = object.optJSONArray("memberIds");
        // userIds stays null when memberIds is absent or empty, so callers must check for null
        // rather than for an empty list.
        if(null != userIdJA && userIdJA.length() != 0){
            userIds = new ArrayList<>();

            for (int i = 0; i<userIdJA.length(); i++){
                // Each element is read as text and then parsed, so both string and integer ids
                // work; a missing element defaults to "0".
                userIds.add(Long.parseLong(userIdJA.optString(i,"0")));
            }
        }

    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public int getType() {
        return type;
    }
}
