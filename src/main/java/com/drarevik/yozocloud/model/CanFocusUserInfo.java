package com.drarevik.yozocloud.model;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.utils.MMRegexUtil;

import java.io.Serializable;

public class CanFocusUserInfo implements Serializable {

    long id;
    String name;
    String email;
    String phone = "";
    int sex;
    int registered;
    int isFocusFile;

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
     * Third-party accounts are recognised only by this email suffix. A null email is not a
     * third-party account.
     */
    private boolean isThirdPartyUser() {
        return email != null && email.endsWith("-third-party-user");
    }

    private boolean isNormalEmail() {
        return MMRegexUtil.checkEmail(email);
    }

    /**
     * The order of preference is a valid email, then a non-empty phone, then a fixed label for
     * third-party users, and otherwise "- -". The third-party check treats a null email as not
     * third-party.
     */
    public String getDisplayName() {
        if (isNormalEmail()) {
            return email;
        } else if (phone == null || phone.equals("")) {
            if (isThirdPartyUser()) {
                return YoZoApplication.getInstance().getString(R.string.A0489);
            } else {
                return "- -";
            }
        } else {
            return phone;
        }
    }

    /**
     * When registered is 0, this always returns the fixed resource label instead of the stored
     * name.
     */
    public String getName() {
        if (registered != 0) {
            return name;
        } else {
            return YoZoApplication.getInstance().getString(R.string.A0490);
        }

    }

    /**
     * A name of "-1" is replaced at set time by the same label getName uses for unregistered
     * users. A null name throws here.
     */
    public void setName(String name) {
        if (name.equals("-1")) {
            this.name = YoZoApplication.getInstance().getString(R.string.A0490);
        } else {
            this.name = name;
        }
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
