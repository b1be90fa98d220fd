/*
 * Holds a signed-in user's profile as a serializable bean that is mostly plain getters and setters
 * over JSON-shaped fields. A few accessors work out their result instead of returning the field.
 * The bind flags come from whether phone or email is non-empty, the publish flag is a bit test on
 * the permission mask, and getName and setName switch between name and nameInEnterprise depending
 * on CommonFunUtil.isEnterprise(). getDisplayName picks the first usable identifier among email,
 * phone and a third-party marker. setAvatar rewrites the URL's query on every call, and
 * MembershipsBean carries one membership entry whose label field has a different Java name.
 */
package com.drarevik.yozocloud.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;

import java.io.Serializable;
import java.util.List;

public class MolaUser implements Serializable {

    /**
     * This field, nameInEnterprise, email and name all default to empty. getName's length() check
     * and the isEmpty checks therefore start from a non-null value unless a setter writes null.
     */
    private String nickname = "";
    private int registered;
    private String account;
    private int enterprisePemission;
    private String nameInEnterprise = "";
    private int needChangePassword;
    private String expiration;
    private List<EnterPriseAcount> enterpriseList;
    int editionId;
    private boolean enterpriseAdmin;
    private int isBindPhone;
    private int isBindEmail;
    private int isBindWX;
    private String weixin;
    private String email = "";
    private String phone;
    private String name = "";
    private long yomoerId;
    private long lastLogin;
    /**
     * -1 marks a user whose id was never assigned, and getName tests for it outside enterprise
     * mode.
     */
    private long userId = -1;
    private String role;
    private String modifyTime;
    private long yzhId;
    private String avatar;
    private int sex;

    private String birthday;
    private int chPasswd;
    private List<String> binds;

    private boolean canUnbind;
    private boolean isAdmin;
    private MolaUserCorp corp;

    private String membershipLabel = "";
    private List<MembershipsBean> memberships;

    public int getEnterprisePemission() {
        return enterprisePemission;
    }

    /**
     * Tests the single bit 0x20 of the permission mask, ignoring all other bits. For example, 0x25
     * & 0x20 = 0x20 gives true, while 0x1F & 0x20 = 0 gives false.
     */
    public boolean isEnablePublish() {
        return (enterprisePemission & 0x20) == 0x20;
    }

    public void setEnterprisePemission(int enterprisePemission) {
        this.enterprisePemission = enterprisePemission;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Worked out from phone, not read from the isBindPhone field. A null or empty phone gives 0
     * and any other text gives 1, whatever setIsBindPhone stored.
     */
    public int getIsBindPhone() {
        return TextUtils.isEmpty(phone) ? 0 : 1;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    /**
     * Applies the getIsBindPhone rule to email, so with the empty default it returns 0 until an
     * email is set.
     */
    public int getIsBindEmail() {
        return TextUtils.isEmpty(email) ? 0 : 1;
    }

    public void setIsBindEmail(int isBindEmail) {
        this.isBindEmail = isBindEmail;
    }

    public boolean isEnterpriseAdmin() {

        return isAdmin;

    }

    public void setEnterpriseAdmin(boolean enterpriseAdmin) {
        this.enterpriseAdmin = enterpriseAdmin;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public int getNeedChangePassword() {
        return needChangePassword;
    }

    public void setNeedChangePassword(int needChangePassword) {
        this.needChangePassword = needChangePassword;
    }

    public int getEditionId() {
        return editionId;
    }

    public void setEditionId(int editionId) {
        this.editionId = editionId;
    }

    public List<EnterPriseAcount> getEnterpriseList() {
        return enterpriseList;
    }

    public void setEnterpriseList(List<EnterPriseAcount> enterpriseList) {
        this.enterpriseList = enterpriseList;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    /**
     * Only the value 1 counts as true; 0, 2 or any other number gives false.
     */
    public boolean isNeedChangePassword() {

        return needChangePassword == 1;
    }

    /**
     * In enterprise mode, the enterprise name wins when it is non-empty and name is the fallback.
     * Otherwise, a still-unassigned userId of -1 returns the A0490 string resource, and this check
     * runs before name is read.
     */
    public String getName() {
        if (CommonFunUtil.isEnterprise()) {
            if (nameInEnterprise.length() == 0) {
                return name;
            } else {
                return nameInEnterprise;
            }
        } else {
            if (userId == -1) {
                return YoZoApplication.getInstance().getString(R.string.A0490);
            }
            return name;
        }
    }

    /**
     * Writes the field that getName reads first in the current mode, so setName followed by
     * getName in the same mode returns the new value. If the mode changes between the two calls,
     * getName reads the other field.
     */
    public void setName(String name) {
        if (CommonFunUtil.isEnterprise()) {
            nameInEnterprise = name;
        } else {
            this.name = name;
        }
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNameInEnterprise() {
        return nameInEnterprise;
    }

    public void setNameInEnterprise(String nameInEnterprise) {
        this.nameInEnterprise = nameInEnterprise;
    }

    /**
     * Guarded because email can be set to null; a null email counts as not third-party.
     */
    private boolean isThirdPartyUser() {
        if (email != null) {
            return email.endsWith("-third-party-user");
        }
        return false;
    }

    private boolean isNormalEmail() {
        return MMRegexUtil.checkEmail(email);
    }

    /**
     * Takes the first match in this order: a valid email address, then a non-empty phone, then an
     * email ending in "-third-party-user" (shown as the A0489 resource), else the placeholder "-
     * -". For example, when email fails the regex check and phone is "138", the phone is returned
     * even if email carries the third-party suffix.
     */
    public String getDisplayName() {
        if (isNormalEmail()){
            return email;
        } else {
            if (getIsBindPhone() ==1){
                return phone;
            } else if (isThirdPartyUser()){
                return YoZoApplication.getInstance().getString(R.string.A0489);
            } else {
                return "- -";
            }
        }
    }

    public int getIsBindWX() {
        return isBindWX;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setIsBindWX(int isBindWX) {
        this.isBindWX = isBindWX;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAcount() {
        return account;
    }

    public void setAcount(String acount) {
        this.account = acount;
    }

    public long getYomoerId() {
        return yomoerId;
    }

    public void setYomoerId(long yomoerId) {
        this.yomoerId = yomoerId;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getYzhId() {
        return yzhId;
    }

    public void setYzhId(long yzhId) {
        this.yzhId = yzhId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        // Drops any existing query and appends the current time in milliseconds, so each call
        // yields a new URL: "a.png?v=1" becomes "a.png?" followed by the time. The argument must
        // not be null, because contains is called on it.
        if (!avatar.contains("?")) {

            this.avatar = avatar + "?" + System.currentTimeMillis();
        } else {
            // split takes a regex, so the question mark has to be escaped; only the part before
            // the first '?' is kept.
            String[] split = avatar.split("\\?");

            this.avatar = split[0] + "?" + System.currentTimeMillis();
        }
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getChPasswd() {
        return chPasswd;
    }

    public void setChPasswd(int chPasswd) {
        this.chPasswd = chPasswd;
    }

    public List<String> getBinds() {
        return binds;
    }

    public void setBinds(List<String> binds) {
        this.binds = binds;
    }

    public boolean isCanUnbind() {
        return canUnbind;
    }

    public void setCanUnbind(boolean canUnbind) {
        this.canUnbind = canUnbind;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public MolaUserCorp getCorp() {
        return corp;
    }

    public void setCorp(MolaUserCorp corp) {
        this.corp = corp;
    }


    public String getMembershipLabel() {
        return membershipLabel;
    }

    public void setMembershipLabel(String membershipLabel) {
        this.membershipLabel = membershipLabel;
    }


    public List<MembershipsBean> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<MembershipsBean> memberships) {
        this.memberships = memberships;
    }

    /**
     * Prints the stored isBindPhone and isBindEmail fields, which can differ from what the derived
     * getters return.
     */
    @Override
    public String toString() {
        return "MolaUser{" +
                "registered=" + registered +
                ", account='" + account + '\'' +
                ", enterprisePemission=" + enterprisePemission +
                ", nickname='" + nickname + '\'' +
                ", nameInEnterprise='" + nameInEnterprise + '\'' +
                ", needChangePassword=" + needChangePassword +
                ", expiration='" + expiration + '\'' +
                ", enterpriseList=" + enterpriseList +
                ", editionId=" + editionId +
                ", enterpriseAdmin=" + enterpriseAdmin +
                ", isBindPhone=" + isBindPhone +
                ", isBindEmail=" + isBindEmail +
                ", isBindWX=" + isBindWX +
                ", weixin='" + weixin + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", yomoerId=" + yomoerId +
                ", lastLogin=" + lastLogin +
                ", userId=" + userId +
                ", role='" + role + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", yzhId=" + yzhId +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", chPasswd=" + chPasswd +
                ", binds=" + binds +
                ", canUnbind=" + canUnbind +
                ", isAdmin=" + isAdmin +
                ", corp=" + corp +
                ", membershipLabel='" + membershipLabel + '\'' +
                ", memberships=" + memberships +
                '}';
    }

    /**
     * Holds one membership entry. The annotation makes Gson fill membershipLabelX from the JSON
     * key "membershipLabel" despite the different Java name.
     */
    public static class MembershipsBean implements Serializable {

        private String membership;
        /**
         * Declared as Object, so any JSON shape (text, number or nested object) is accepted
         * without a fixed type.
         */
        private Object duetime;
        @SerializedName("membershipLabel")
        private String membershipLabelX;

        public String getMembership() {
            return membership;
        }

        public void setMembership(String membership) {
            this.membership = membership;
        }

        public Object getDuetime() {
            return duetime;
        }

        public void setDuetime(Object duetime) {
            this.duetime = duetime;
        }

        public String getMembershipLabelX() {
            return membershipLabelX;
        }

        public void setMembershipLabelX(String membershipLabelX) {
            this.membershipLabelX = membershipLabelX;
        }
    }
}
