/*
 * Maps a role between a JSON object and the Room table "roleinfos", one row per role per cached
 * user. The JSON constructor and setName both replace a name of "-1" with the string resource
 * A0490. Lombok supplies the remaining accessors, and Entry holds the key names that both the JSON
 * parsing and the column annotations use.
 */
package cn.db.model;

import android.provider.BaseColumns;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import cn.BaseSetting;
import cn.draberex.base_util.R;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.json.JSONObject;

@Entity(tableName = "roleinfos")
@Data
@NoArgsConstructor
public class RoleInfo implements Serializable {
    /**
     * Room assigns this on insert when it is 0, so it is separate from the server-side roleId.
     */
    @PrimaryKey(autoGenerate = true)
    public int rId;
    @ColumnInfo(name = "_cur_user_id")
    public long    userId;
    @ColumnInfo(name = Entry.ID)
    public int     roleId;
    @ColumnInfo(name = Entry.NAME)
    public String  name;
    @ColumnInfo(name = Entry.DESCRIPTION)
    public String  desc;
    @ColumnInfo(name = Entry.PERMISSION)
    public long    permission;
    @ColumnInfo(name = Entry.FORSHARE)
    public boolean forShare;
    @ColumnInfo(name = Entry.FORTEAMSHARE)
    public boolean forTeamShare;
    @ColumnInfo(name = Entry.ROLEORDER)
    public int     roleOrder;
    @Ignore
    public boolean selected;

    /**
     * Missing keys fall back to org.json defaults: 0 for numbers and empty text for strings. The
     * two flags become false because optInt returns 0 for them; a value of 1 gives true.
     */
    @Ignore
    public RoleInfo(JSONObject jsonObject) {
        roleId = jsonObject.optInt(Entry.ID);
        name = jsonObject.optString(Entry.NAME);
        if (name.equals("-1")) {
            name = BaseSetting.getInstance().getContext().getString(R.string.A0490);
        }
        roleOrder = jsonObject.optInt(Entry.ROLEORDER);
        desc = jsonObject.optString(Entry.DESCRIPTION);
        permission = jsonObject.optLong(Entry.PERMISSION);
        forShare = jsonObject.optInt(Entry.FORSHARE) != 0;
        forTeamShare = jsonObject.optInt(Entry.FORTEAMSHARE) != 0;
    }

    /**
     * Replaces Lombok's generated setter. The argument must be non-null, since equals is called on
     * it.
     */
    public void setName(String name) {
        if (name.equals("-1")) {
            name = BaseSetting.getInstance().getContext().getString(R.string.A0490);
        }
        this.name = name;
    }

    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }

    public static final class Entry implements BaseColumns {
        public static final String TABLE_NAME = "roleInfo";
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String PERMISSION = "permission";
        public static final String FORSHARE = "forShare";
        public static final String FORTEAMSHARE = "forTeamShare";
        public static final String ROLEORDER = "roleOrder";
    }
}
