/*
 * Serializable user record whose display getters build text from raw fields. getDisplayName
 * prefers a valid email, then a phone, then a placeholder. getName swaps in a string resource for
 * unregistered users. Those resources come from YoZoApplication.instance, so that instance must
 * exist before these getters run. The other members store and return values unchanged.
 */
package com.drarevik.yozocloud.model.user;

import cn.beldelix.MMRegexUtil;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import java.io.Serializable;

public class CanFocusUserInfo implements Serializable{
    public long id;
    public String email;
    public String name;
    public int sex;
    public int registered;
    public int isFocusFile;
    /**
     * Defaults to "", which getDisplayName treats the same as null.
     */
    public String phone = "";

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * This returns false when email is null. The Contact version of this check
     * guards against null.
     */
    public final boolean isThirdPartyUser() {
        return email != null && email.endsWith("-third-party-user");
    }

    public final boolean isNormalEmail() {
        return MMRegexUtil.checkEmail(this.email);
    }

    public String getDisplayName() {
        // Example: if the email fails MMRegexUtil.checkEmail, the phone is "", and the email ends
        // with "-third-party-user", the A0489 resource text is returned. With phone "138" the
        // phone is returned instead. Here the literal string "null" counts as a real phone.
        if (isNormalEmail()) {
            return email;
        }
        if (phone == null || phone.equals("")) {
            if (isThirdPartyUser()) {
                return YoZoApplication.instance.getString(R.string.A0489);
            }
            return "- -";
        }
        return phone;
    }
    public String getName() {
        // registered == 0 overrides any stored name, so an unregistered user shows the A0490
        // resource text.
        if (registered == 0) {
            return YoZoApplication.instance.getString(R.string.A0490);
        } else {
            return name;
        }
    }

    public void setName(String name) {
        // Turns the literal "-1" into the A0490 text at write time. The name must be non-null,
        // because equals is called on it.
        this.name = name.equals("-1") ? YoZoApplication.instance.getString(R.string.A0490) : name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsFocusFile() {
        return isFocusFile;
    }
    public void setIsFocusFile(int isFocusFile) {
        this.isFocusFile = isFocusFile;
    }
}
