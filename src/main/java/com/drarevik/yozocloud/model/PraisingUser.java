/*
 * Holds a user shown in a praise list, built either from a JSON record or from a MolaUser. Two
 * instances are equal whenever their userId matches, regardless of name or contact fields.
 * getDisplayName picks email, phone or a placeholder.
 */
package com.drarevik.yozocloud.model;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.utils.MMRegexUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PraisingUser implements Serializable {

    private long userId;
    private String userName;
    private String email;
    private int sex;
    private String phone;
    private boolean isEnterpriseManager;
    private boolean guest;
    private int registered;

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public PraisingUser(JSONObject jsonObject) {
        // A missing userId reads as 0. A non-numeric value throws NumberFormatException out of the
        // constructor, and getPraisingUsersByJsonArray does not catch it.
        this.userId = Long.parseLong(jsonObject.optString("userId", "0"));
        this.userName = jsonObject.optString("userName");
        // optString returns "" for a missing key, so equals never sees null here; the name "-1" is
        // swapped for the A0490 resource.
        if (userName.equals("-1")) {
            userName = YoZoApplication.getInstance().getString(R.string.A0490);
        }
        this.email = jsonObject.optString("email");
        this.sex = jsonObject.optInt("sex");
        this.phone = jsonObject.optString("phone");
        this.isEnterpriseManager = jsonObject.optBoolean("isEnterpriseManager");
        this.guest = jsonObject.optBoolean("guest");
        this.registered = jsonObject.optInt("registered");
    }

    /**
     * email receives MolaUser's display name, which may be a phone number, a resource string or "-
     * -" rather than an address.
     */
    public PraisingUser(MolaUser user) {
        this.userId = user.getUserId();
        this.userName = user.getName();
        this.email = user.getDisplayName();
    }

    /**
     * Stops at the first element that is not an object and returns the users read so far; for [a,
     * 5, b] the list holds only a.
     */
    public static List<PraisingUser> getPraisingUsersByJsonArray(JSONArray jsonArray) {
        List<PraisingUser> users = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                users.add(new PraisingUser(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
        }
        return users;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PraisingUser) {
            PraisingUser other = (PraisingUser) o;
            return other.userId == userId ? true : false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, which stays consistent
        // with equals comparing userId only.
        return (int) (userId ^ (userId >>> 32));
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isEnterpriseManager() {
        return isEnterpriseManager;
    }

    public boolean isGuest() {
        return guest;
    }

    private boolean isThirdPartyUser() {
        return email.endsWith("-third-party-user");
    }

    private boolean isNormalEmail() {
        return MMRegexUtil.checkEmail(email);
    }

    /**
     * Tries a valid email first. Next it tries a phone that is not null, not empty and not the
     * text "null", which optString yields for a JSON null. Then it tries the third-party suffix,
     * and otherwise returns "- -".
     */
    public String getDisplayName() {
        if (isNormalEmail()) {
            return email;
        } else {
            // phone is never set when built from a MolaUser
            if (phone == null || phone.equals("null") || phone.equals("") ){
                if (isThirdPartyUser()) {
                    return YoZoApplication.getInstance().getString(R.string.A0489);
                } else {
                    return "- -";
                }
            } else {
                return phone;
            }
        }
    }
}
