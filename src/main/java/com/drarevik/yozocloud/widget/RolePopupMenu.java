/*
 * Popup menu whose items are rebuilt from a role list, one item per role, with the role id as the
 * item id; setRoleChecked then ticks the item for a given role id.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.drarevik.yozocloud.model.RoleInfo;
import cn.beldelix.SpannableUtils;
import cn.beldelix.YZStringUtil;

import java.util.List;

public class RolePopupMenu extends PopupMenu {

    public List<RoleInfo> roles;

    public RolePopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    public void setRoles(List<RoleInfo> roles) {
        Menu menu = getMenu();
        menu.clear();
        this.roles = roles;
        for (RoleInfo role : roles) {
            CharSequence text = new SpannableUtils.Builder().size(14, role.getName()).text("  ").build();
            menu.add(Menu.NONE, (int) role.getRoleId(), Menu.NONE, text);
        }
        // Items in group NONE become checkable but not exclusive, so checking one item does not
        // uncheck another.
        menu.setGroupCheckable(Menu.NONE, true, false);
    }

    public void setRoleChecked(long roleId) {
        if (YZStringUtil.isListEmpty(roles)) {
            return;
        }

        // Menu index matches list index because setRoles adds items in list order; an id with no
        // match changes nothing.
        int index = 0;
        for (RoleInfo role : roles) {
            if (role.getRoleId() == roleId) {
                getMenu().getItem(index).setChecked(true);
                break;
            }
            index++;
        }
    }
}
