/*
 * Team member model whose two constructors only forward to the parent class.
 */
package com.drarevik.yozocloud.model.team;

import org.json.JSONObject;

/**
 * 团队成员（表 teammember），同 cn.db.model.TeamMember
 */
public class TeamMember extends cn.db.model.TeamMember {

    public TeamMember() {
    }

    /**
     * Builds the member from a JSON object through the parent constructor.
     */
    public TeamMember(JSONObject jsonObject) {
        super(jsonObject);
    }
}
