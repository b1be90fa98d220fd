/*
 * Lists departments (type 1) and members (type 2) in one row layout, showing different views per
 * type. Department rows show the name and the iv_into_person view. In justDep mode that view
 * appears only when the department has children. The filter searches a separate member map,
 * supplied through setMemberList, by name and then by phone, and wraps each match in a new type-2
 * DepartmentModel. An empty keyword publishes nothing and leaves the current list as it is.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import cn.db.UserCache;
import cn.renladex.Url;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.DepartmentList;
import com.drarevik.yozocloud.model.user.DepartmentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DepartmentListAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> implements LoadMoreModule, Filterable {

    /**
     * Holds the last published search result; it is the same list instance handed to setList.
     */
    private List<DepartmentModel> mSearchList = new ArrayList<>();
    /**
     * The filter reads only the values. Results therefore follow HashMap iteration order, not the
     * order the members arrived in.
     */
    private HashMap<String, DepartmentList.MembersBean> mMemberList = new HashMap<>();

    /**
     * The no-argument constructor leaves this false, so iv_into_person is shown on every
     * department row.
     */
    private boolean justDep = false;

    public DepartmentListAdapter(boolean justDep) {
        super(R.layout.item_department_list);
        this.justDep = justDep;
        addChildClickViewIds(R.id.ll_choose);
    }

    public DepartmentListAdapter() {
        super(R.layout.item_department_list);
        addChildClickViewIds(R.id.ll_choose);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, DepartmentModel model) {
        switch (model.getType()) {
            case 1:
                holder.setText(R.id.tv_department_name, model.getName());
                ((ImageView) holder.getView(R.id.iv_choose)).setSelected(model.isChoose());
                // Each type sets the visibility of all five views because holders are recycled
                // between department and member rows.
                holder.setVisible(R.id.tv_name, false);
                holder.setVisible(R.id.tv_phone, false);
                holder.setVisible(R.id.iv_head, false);
                holder.setVisible(R.id.tv_department_name, true);
                if (justDep) {
                    // For example, a null or empty child list hides the view, while one child
                    // shows it.
                    holder.setVisible(R.id.iv_into_person, model.getChild() != null && model.getChild().size() > 0);
                } else {
                    holder.setVisible(R.id.iv_into_person, true);
                }
                break;
            case 2:
                // A missing or empty phone shows a fixed placeholder text.
                holder.setText(R.id.tv_phone, YZStringUtil.isEmpty(model.getPhone()) ? "暂未绑定手机号" : model.getPhone());
                holder.setText(R.id.tv_name, model.getName());
                ((ImageView) holder.getView(R.id.iv_choose)).setSelected(model.isChoose());
                ImageView imageView = holder.getView(R.id.iv_head);
                // The current user's avatar comes from the user cache; other avatars are the
                // server base URL plus the model's avatar path.
                if (YZStringUtil.stringToLong(model.getId()) == UserCache.getCurrentUser().getUserId()) {
                    YZGlideUtil.loadCircleImage(getContext(), UserCache.getCurrentUser().getAvatar(), imageView, R.mipmap.icon_default_head);
                } else {
                    YZGlideUtil.loadCircleImage(getContext(), Url.getUrlBuilder(true) + model.getAvatar(), imageView, R.mipmap.icon_default_head);
                }
                holder.setVisible(R.id.tv_name, true);
                holder.setVisible(R.id.tv_phone, true);
                holder.setVisible(R.id.iv_head, true);
                holder.setVisible(R.id.tv_department_name, false);
                holder.setVisible(R.id.iv_into_person, false);
                break;
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Each filter run builds a new list, which replaces the previous result when published.
                List<DepartmentModel> searchList = new ArrayList<>();
                String keywordStr = constraint.toString();
                if (!keywordStr.isEmpty()) {
                    //通过输入关键字按姓名或手机号筛选数据
                    for (Map.Entry<String, DepartmentList.MembersBean> entry : mMemberList.entrySet()) {
                        DepartmentList.MembersBean membersBean = entry.getValue();
                        if (!YZStringUtil.isEmpty(membersBean.getName()) && membersBean.getName().contains(keywordStr)) {
                            searchList.add(new DepartmentModel(2, membersBean));
                        } else if (!YZStringUtil.isEmpty(membersBean.getPhone()) && membersBean.getPhone().contains(keywordStr)) {
                            searchList.add(new DepartmentModel(2, membersBean));
                        }
                    }
                } else {
                    // Null marks an empty keyword; publishResults skips null, so the displayed
                    // list is left unchanged.
                    searchList = null;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = searchList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void publishResults(CharSequence constraint, FilterResults results) {
                //  更新列表数据
                if (results.values != null) {
                    mSearchList = (List<DepartmentModel>) results.values;
                    // setList replaces the adapter data and refreshes, so a search with no matches
                    // shows an empty list.
                    setList(mSearchList);
                }
            }
        };
    }

    public void setMemberList(HashMap<String, DepartmentList.MembersBean> modelHashMap) {
        this.mMemberList = modelHashMap;
    }

}
