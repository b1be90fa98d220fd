/*
 * Holds the signed-in user's profile with nested corporation and membership beans, all
 * Serializable so the whole object graph can be serialized; Lombok @Data writes the accessors.
 */
package cn.db.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 登录用户（登录、用户信息接口原样返回）。role 为 "User" 是个人用户，其它为企业用户。
 */
@Data
public class MolaUser implements Serializable {

    /**
     * Defaults to -1 rather than 0, so a user built without data reports -1.
     */
    private long userId = -1;
    private String name;
    private String nickname;
    private String account;
    private String phone;
    private String email;
    private String avatar;
    /**
     * 本地新选的头像路径，上传前先显示
     */
    private String avatarChange;
    private String role;
    private int chPasswd;
    private int needChangePassword;
    private int isBindPhone;
    private int isBindEmail;
    private int isBindWX;
    /**
     * For a boolean named isAdmin, Lombok generates isAdmin() and setAdmin(), not getIsAdmin().
     */
    private boolean isAdmin;
    private int tokenDays;
    private List<String> binds;
    private CorpBean corp;
    private List<MembershipsBean> memberships;
    private List<UserDepartmentBean> departments;

    /**
     * 只有 1 表示需要修改密码
     */
    public boolean isNeedChangePassword() {
        // Lombok's getNeedChangePassword() still returns the raw int beside this check.
        return needChangePassword == 1;
    }

    @Data
    public static class CorpBean implements Serializable {
        private int id;
        private String name;
        private String domain;
        private String payVersion;
        private boolean expire;
    }

    @Data
    public static class MembershipsBean implements Serializable {
        private String membership;
        private String membershipLabel;
        private Object duetime;
    }
}
