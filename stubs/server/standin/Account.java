package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: one account. A personal account (role User, corpId 0) is found by
 * its phone or e-mail; an enterprise account (role Member or Admin) belongs to one enterprise.
 */
public class Account {
    public final long id;
    public String phone;
    public String email;
    public String name;
    /** Plain text; null until the account sets one (accounts made by SMS login have none). */
    public String password;
    public String role = "User";
    public long corpId;
    /** 1: the password was set by the enterprise and must be changed at the next login. */
    public int chPasswd;
    public int tokenDays = 7;
    /** Membership label while paid; null: unpaid (a personal account then shows as 注册会员). */
    public String plan;
    public long planDue;
    /** Total space in bytes when a test sets it; 0: what the plan or enterprise edition gives. */
    public long quota;
    public byte[] avatar;
    public String avatarType;
    public long avatarVersion;
    public long createdAt = System.currentTimeMillis();
    public long lastLogin;
    int failedLogins;
    boolean cancelPending;

    public Account(long id) {
        this.id = id;
    }

    public boolean isEnterprise() {
        return corpId != 0;
    }

    public boolean isPaid() {
        return plan != null && planDue > System.currentTimeMillis();
    }

    /** The MolaUser the app reads from login and user-info answers. */
    public Map<String, Object> toMolaUser(State state, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", id);
        m.put("name", name == null ? "" : name);
        m.put("nickname", name == null ? "" : name);
        m.put("account", phone != null ? phone : email);
        m.put("phone", phone);
        m.put("email", email == null ? "" : email);
        m.put("avatar", avatar == null ? "" : base + "/api/account/avatar?userId=" + id + "&v=" + avatarVersion);
        m.put("role", role);
        m.put("chPasswd", chPasswd);
        m.put("isBindPhone", phone == null ? 0 : 1);
        m.put("isBindEmail", email == null ? 0 : 1);
        m.put("isBindWX", 0);
        List<String> binds = new ArrayList<>();
        if (phone != null) {
            binds.add("phone");
        }
        if (email != null) {
            binds.add("email");
        }
        m.put("binds", binds);
        m.put("tokenDays", tokenDays);
        m.put("lastLogin", lastLogin);
        m.put("registered", 1);
        boolean admin = "Admin".equals(role);
        m.put("isAdmin", admin);
        m.put("admin", admin);
        m.put("enterpriseAdmin", admin);
        if (!isEnterprise()) {
            // an unpaid personal account is a registered member (注册会员), the plan the app shows ads to
            String label = isPaid() ? plan : "注册会员";
            Map<String, Object> ms = new LinkedHashMap<>();
            ms.put("membership", label);
            ms.put("duetime", isPaid() ? planDue : 0);
            ms.put("membershipLabel", label);
            List<Object> list = new ArrayList<>();
            list.add(ms);
            m.put("memberships", list);
            m.put("membershipLabel", label);
        }
        State.Corp c = state.corps.get(corpId);
        if (c != null) {
            Map<String, Object> corp = new LinkedHashMap<>();
            corp.put("id", c.id);
            corp.put("name", c.name);
            corp.put("domain", c.domain);
            corp.put("udid", c.udid);
            corp.put("payVersion", c.payVersion);
            corp.put("expireTime", c.expireTime);
            boolean expired = c.expireTime < System.currentTimeMillis();
            corp.put("expire", expired);
            corp.put("isExpire", expired);
            m.put("corp", corp);
            m.put("nameInEnterprise", name == null ? "" : name);
            m.put("departments", Teams.userDepartments(state, this));
        }
        return m;
    }
}
