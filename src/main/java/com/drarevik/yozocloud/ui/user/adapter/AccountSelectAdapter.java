/*
 * Shows selected users as rows with a name and a circular avatar, plus a delete view whose look
 * depends on a delete-mode flag. The flag is set through setmDelete. Turning it on also registers
 * the delete view for child clicks.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.db.UserCache;
import cn.renladex.Url;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.DepartmentModel;

import org.jetbrains.annotations.NotNull;

public class AccountSelectAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {

    /**
     * Read only inside convert, so changing it affects rows only as they are bound again.
     */
    private boolean mDelete;

    public AccountSelectAdapter() {
        super(R.layout.item_accountmanage);
    }


    public boolean ismDelete() {
        return mDelete;
    }

    public void setmDelete(boolean mDelete) {
        this.mDelete = mDelete;
        if (mDelete) {
            addChildClickViewIds(R.id.img_delete);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, DepartmentModel model) {
        baseViewHolder.setText(R.id.tv_selected_user, model.getName());
        ImageView img_selected_user = baseViewHolder.getView(R.id.img_selected_user);
        View img_delete = baseViewHolder.getView(R.id.img_delete);
        // The current user's avatar comes straight from the user cache; every other avatar is the
        // server base URL plus the model's avatar path.
        if (YZStringUtil.stringToLong(model.getId()) == UserCache.getCurrentUser().getUserId()) {
            YZGlideUtil.loadCircleImage(getContext(), UserCache.getCurrentUser().getAvatar(), img_selected_user, R.mipmap.icon_default_head);
        } else {
            YZGlideUtil.loadCircleImage(getContext(), Url.getUrlBuilder(true) + model.getAvatar(), img_selected_user, R.mipmap.icon_default_head);
        }
        // Outside delete mode the delete view loses its background; in delete mode the layout's
        // background is restored.
        Drawable background = img_delete.getBackground();
        // The first bind captures the layout's background in a tag keyed by the view's own id.
        // Once the background has been cleared, getBackground returns null and the earlier saved
        // drawable stays in the tag.
        if (background != null) {
            img_delete.setTag(R.id.img_delete, background);
        }
        if (!mDelete) {
            img_delete.setBackground(null);
        } else {
            // If no background was ever saved, the tag is null and the view stays without a
            // background.
            img_delete.setBackground((Drawable) img_delete.getTag(R.id.img_delete));
        }
    }

}
