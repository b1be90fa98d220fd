/*
 * Holds one role: its IDs, display name, description, permission value, sharing flags, order and a
 * UI selection flag. Instances are built either from a JSONObject read with the Entry key names or
 * through setters, and both paths replace a name of "-1" with a localized string. equals and
 * hashCode cover the same ten fields, selected included, so toggling selection changes both
 * equality and hash. An instance used as a HashSet element or HashMap key must not be toggled
 * while it is stored.
 */
package com.drarevik.yozocloud.model.file;

import android.provider.BaseColumns;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import java.io.Serializable;

import org.json.JSONObject;

public class RoleInfo implements Serializable {

    /**
     * Separate from id; neither the JSON constructor nor setId sets it.
     */
    public int rId;              //角色ID
    public long userId;

    public void setId(final long id) {
        this.id = id;
    }

    public long id;// 角色ID
    public String name;          //角色名称


    public void setName(String name) {
        // name must not be null, because equals is called on it before it is stored.
        if (name.equals("-1")) {
            this.name = YoZoApplication.instance.getString(R.string.A0490);
        } else {
            this.name = name;
        }
    }

    public String desc;          //角色描述
    /**
     * Lets a subclass refuse equality with a plain RoleInfo. equals asks the other side as well,
     * which keeps the result symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RoleInfo;
    }

    public long permission;
    public boolean forShare;
    public boolean forTeamShare;
    public int roleOrder;
    public boolean selected;   //该角色是否被选中

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RoleInfo)) return false;
        final RoleInfo other = (RoleInfo) o;
        // Checks from the other object's side, so a subclass that narrows canEqual is excluded in
        // both directions.
        if (!other.canEqual(this)) return false;
        if (this.getrId() != other.getrId()) return false;
        if (this.getUserId() != other.getUserId()) return false;
        if (this.getId() != other.getId()) return false;
        final Object thisName = this.getName();
        final Object otherName = other.getName();
        if (thisName == null ? otherName != null : !thisName.equals(otherName)) return false;
        final Object thisDesc = this.getDesc();
        final Object otherDesc = other.getDesc();
        if (thisDesc == null ? otherDesc != null : !thisDesc.equals(otherDesc)) return false;
        if (this.getPermission() != other.getPermission()) return false;
        if (this.isForShare() != other.isForShare()) return false;
        if (this.isForTeamShare() != other.isForTeamShare()) return false;
        if (this.getRoleOrder() != other.getRoleOrder()) return false;
        if (this.isSelected() != other.isSelected()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses 59 as the multiplier, 79 and 97 for true and false, and 43 for a null name or desc.
        // Each long is folded into an int by XOR of its high and low 32 bits.
        int result = 1;
        result = result * 59 + this.getrId();
        final long userId = this.getUserId();
        result = result * 59 + (int) (userId ^ (userId >>> 32));
        final long id = this.getId();
        result = result * 59 + (int) (id ^ (id >>> 32));
        final long permission = this.getPermission();
        result = result * 59 + (int) (permission ^ (permission >>> 32));
        result = result * 59 + (this.isForShare() ? 79 : 97);
        result = result * 59 + (this.isForTeamShare() ? 79 : 97);
        result = result * 59 + this.getRoleOrder();
        result = result * 59 + (this.isSelected() ? 79 : 97);
        final Object name = this.getName();
        result = result * 59 + (name == null ? 43 : name.hashCode());
        final Object desc = this.getDesc();
        result = result * 59 + (desc == null ? 43 : desc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RoleInfo(rId=" + this.getrId() + ", userId=" + this.getUserId() + ", id=" + this.getId() + ", name=" + this.getName() + ", desc=" + this.getDesc() + ", permission=" + this.getPermission() + ", forShare=" + this.isForShare() + ", forTeamShare=" + this.isForTeamShare() + ", roleOrder=" + this.getRoleOrder() + ", selected=" + this.isSelected() + ")";
    }

    public long getId() {
        return this.id;
    }

    public RoleInfo() {
    }

    /**
     * Missing keys fall back to the opt defaults: 0 for numbers, false for the flags, and an empty
     * string for name and desc, so those two are never null here. rId, userId and selected keep
     * their default values.
     */
    public RoleInfo(JSONObject object) {
        // optInt reads the value as an int before it is widened into the long id.
        this.id = object.optInt(Entry.ID);
        this.name = object.optString(Entry.NAME);
        if (this.name.equals("-1")) {
            this.name = YoZoApplication.instance.getString(R.string.A0490);
        }
        this.roleOrder = object.optInt(Entry.ROLEORDER);
        this.desc = object.optString(Entry.DESCRIPTION);
        this.permission = object.optLong(Entry.PERMISSION);

        // Any nonzero integer counts as true: 2 gives true, while 0 or a missing key gives false.
        this.forShare = object.optInt(Entry.FORSHARE) != 0;
        this.forTeamShare = object.optInt(Entry.FORTEAMSHARE) != 0;
    }

    public String getName() {
        return this.name;
    }

    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long UserId) {

        this.userId = UserId;
    }

    /**
     * Writes the same id field as setId, only from an int.
     */
    public void setRoleId(int roleId) {
        this.id = roleId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getPermission() {
        return permission;
    }

    public void setPermission(long permission) {
        this.permission = permission;
    }

    public boolean isForShare() {
        return forShare;
    }

    public void setForShare(boolean forShare) {
        this.forShare = forShare;
    }

    public boolean isForTeamShare() {
        return forTeamShare;
    }

    public void setForTeamShare(boolean forTeamShare) {
        this.forTeamShare = forTeamShare;
    }

    public int getRoleOrder() {
        return roleOrder;
    }

    public void setRoleOrder(int roleOrder) {
        this.roleOrder = roleOrder;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Table and column names for role data. Implementing BaseColumns also brings in the _ID and
     * _COUNT column names.
     */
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
