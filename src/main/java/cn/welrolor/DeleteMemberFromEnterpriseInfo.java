/*
 * Wraps the shared push model so the removed-from-enterprise push is parsed from its JSONObject
 * exactly as the superclass does.
 */
package cn.welrolor;

import org.json.JSONObject;

/**
 * 成员被移出企业的推送，解析同 com.drarevik.yozocloud.model.DeleteMemberFromEnterpriseInfo。
 */
public class DeleteMemberFromEnterpriseInfo extends com.drarevik.yozocloud.model.DeleteMemberFromEnterpriseInfo {

    public DeleteMemberFromEnterpriseInfo(JSONObject object) {
        super(object);
    }
}
