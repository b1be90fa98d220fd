/*
 * Holds one team member, either built from a server JSON object or loaded by Room from the
 * "teammember" table, keyed per cached user. Parsing turns ids into longs and replaces a "-1" name
 * with the string resource A0490, as setName also does. getDisplayName picks what to show by
 * checking the email, the phone and a third-party email suffix in turn, and getAlias prefers the
 * alias over the name.
 */
package cn.db.model;

import android.provider.BaseColumns;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import cn.BaseSetting;
import cn.draberex.base_util.R;
import cn.beldelix.MMRegexUtil;
import cn.beldelix.YZStringUtil;

import java.io.Serializable;

import lombok.Data;

import org.json.JSONObject;

@Data
@Entity(tableName = "teammember")
public class TeamMember implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "_cur_user_id")
    public long userId;
    @ColumnInfo(name = Entry.ALIAS)
    public String alias;
    @ColumnInfo(name = Entry.NAME)
    public String name;
    @ColumnInfo(name = Entry.DESCRIPTION)
    public String desc;
    @ColumnInfo(name = Entry.MEMBER_ID)
    public long memberId;
    @ColumnInfo(name = Entry.MEMBERSHIP)
    public int memberShip;
    @ColumnInfo(name = Entry.EMAIL)
    public String email;
    @ColumnInfo(name = Entry.ROLE_ID)
    public long roleId;
    @ColumnInfo(name = Entry.ROLENAME)
    public String roleName;
    @ColumnInfo(name = Entry.PERMISSION)
    public long permission;
    /**
     * Starts as empty text so that getDisplayName can call equals on it for members made with the
     * no-argument constructor.
     */
    @ColumnInfo(name = Entry.PHONE)
    public String phone = "";
    @ColumnInfo(name = Entry.REGISTERED)
    public int registered;

    public TeamMember(JSONObject jsonObject) {
        alias = jsonObject.optString(Entry.ALIAS);
        desc = jsonObject.optString(Entry.DESCRIPTION);
        email = jsonObject.optString(Entry.EMAIL);
        // Ids go through optString and then Long.parseLong, so JSON numbers and numeric strings
        // are both accepted. An absent key gives "0" and thus 0, while non-numeric text throws
        // NumberFormatException.
        memberId = Long.parseLong(jsonObject.optString(Entry.MEMBER_ID, "0"));
        memberShip = jsonObject.optInt(Entry.MEMBERSHIP);
        name = jsonObject.optString(Entry.NAME);
        if (name.equals("-1")) {
            name = BaseSetting.getInstance().getContext().getString(R.string.A0490);
        }
        roleId = Long.parseLong(jsonObject.optString(Entry.ROLE_ID, "0"));
        phone = jsonObject.optString(Entry.PHONE);
        roleName = jsonObject.optString(Entry.ROLENAME);
        permission = jsonObject.optLong(Entry.PERMISSION);
        registered = jsonObject.optInt(Entry.REGISTERED);
    }

    public final boolean isThirdPartyUser() {
        // True for an address such as "u1-third-party-user".
        return email.endsWith("-third-party-user");
    }

    public final boolean isNormalEmail() {
        return MMRegexUtil.checkEmail(email);
    }

    /**
     * Checks in order: an email accepted by isNormalEmail; otherwise the phone, unless it is empty
     * or the literal text "null" that optString returns for a JSON null; otherwise the A0489
     * resource for third-party emails; otherwise "- -". For example, email "u1-third-party-user"
     * with phone "" gives the A0489 text.
     */
    public String getDisplayName() {
        return isNormalEmail() ? email : !phone.equals("null") && !phone.equals("") ? phone : isThirdPartyUser() ? BaseSetting.getInstance().getContext().getString(R.string.A0489) : "- -";
    }

    /**
     * Overrides the Lombok getter, so callers that read the alias get the name whenever
     * YZStringUtil.isEmpty judges the alias empty.
     */
    public String getAlias() {
        return YZStringUtil.isEmpty(alias) ? name : alias;
    }


    public void setName(String name) {
        if (name.equals("-1")) {
            name = BaseSetting.getInstance().getContext().getString(R.string.A0490);
        }
        this.name = name;
    }

    /**
     * Plain constructor for callers that fill the fields themselves. Every field except phone
     * keeps its Java default.
     */
    public TeamMember() {
    }

    public static class Entry implements BaseColumns {
        public static final String TABLE_NAME = "teammember";
        public static final String ALIAS = "alias";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String MEMBER_ID = "memId";
        public static final String MEMBERSHIP = "memberShip";
        public static final String EMAIL = "mail";
        public static final String ROLE_ID = "roleId";
        public static final String ROLENAME = "roleName";
        public static final String PERMISSION = "permission";
        public static final String PHONE = "phone";
        public static final String REGISTERED = "registered";

        public Entry() {
        }
    }
}
