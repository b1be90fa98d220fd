/*
 * Shows members as rows with name, phone, circular avatar and a choose toggle, and filters them by
 * phone number. The full source list is set from outside into mLastList. The filter scans that
 * list on a worker thread and publishes the matches into the adapter's own data on the main
 * thread. mMemberList is consulted while binding: a row whose id is a key there hides its choose
 * area.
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

import org.jetbrains.annotations.NotNull;

public class AccountSearchAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder>
        implements LoadMoreModule, Filterable {

    // list的搜索数据
    private final List<DepartmentModel> mSearchList = new ArrayList<>();
    /**
     * The unfiltered source for the filter. The setter stores the caller's reference, so later
     * changes the caller makes to that list show up in the next search. An empty keyword
     * republishes a copy of it.
     */
    private List<DepartmentModel> mLastList = new ArrayList<>();
    /**
     * Only key presence is read, matched against each row's id as a string; the values are not
     * used here.
     */
    private HashMap<String, DepartmentList.MembersBean> mMemberList = new HashMap<>();


    public AccountSearchAdapter() {
        super(R.layout.item_account_list);
        // Registering ll_choose lets the adapter's child-click listener receive taps on that area.
        addChildClickViewIds(R.id.ll_choose);
    }

    public List<DepartmentModel> getmLastList() {
        return mLastList;
    }

    public void setmLastList(List<DepartmentModel> mLastList) {
        this.mLastList = mLastList;
    }

    public HashMap<String, DepartmentList.MembersBean> getmMemberList() {
        return mMemberList;
    }

    public void setmMemberList(HashMap<String, DepartmentList.MembersBean> mMemberList) {
        this.mMemberList = mMemberList;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, DepartmentModel departmentModel) {
        // A missing or empty phone shows a fixed placeholder text instead.
        baseViewHolder.setText(R.id.tv_phone, YZStringUtil.isEmpty(departmentModel.getPhone()) ? "暂未绑定手机号" : departmentModel.getPhone());
        baseViewHolder.setText(R.id.tv_name, departmentModel.getName());
        ((ImageView) baseViewHolder.getView(R.id.iv_choose)).setSelected(departmentModel.isChoose());
        ImageView imageView = baseViewHolder.getView(R.id.iv_head);
        // The row id is parsed to a number and compared with the cached current user. That user's
        // avatar is used as stored, while other avatars are the server base URL followed by the
        // model's avatar path.
        if (YZStringUtil.stringToLong(departmentModel.getId()) == UserCache.getCurrentUser().getUserId()) {
            YZGlideUtil.loadCircleImage(getContext(), UserCache.getCurrentUser().getAvatar(), imageView, R.mipmap.icon_default_head);
        } else {
            YZGlideUtil.loadCircleImage(getContext(), Url.getUrlBuilder(true) + departmentModel.getAvatar(), imageView, R.mipmap.icon_default_head);
        }
        // Both branches set visibility because view holders are recycled; a row left untouched
        // would keep the previous row's state.
        if (mMemberList.containsKey(departmentModel.getId())) {
            baseViewHolder.setVisible(R.id.ll_choose, false);
        } else {
            baseViewHolder.setVisible(R.id.ll_choose, true);
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // One shared list is reused; the result carries a copy of it, and the shown list
                // is replaced in publishResults, on the main thread.
                mSearchList.clear();
                FilterResults filterResults = new FilterResults();
                String keywordStr = constraint.toString();
                // Only phone numbers are searched, by substring. For example, keyword 138 matches
                // 13800001111. Members without a phone never match, and names are ignored.
                if (!keywordStr.isEmpty()) {
                    //通过输入关键字筛选数据
                    for (DepartmentModel membersBean : mLastList) {
                        if (!YZStringUtil.isEmpty(membersBean.getPhone())) {
                            if (membersBean.getPhone().contains(keywordStr)) {
                                mSearchList.add(membersBean);
                            }
                        }
                    }
                    filterResults.values = new ArrayList<>(mSearchList);
                } else {
                    filterResults.values = new ArrayList<>(mLastList);
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void publishResults(CharSequence constraint, FilterResults results) {
                //  更新列表数据
                getData().clear();
                // The adapter's existing data list is emptied and refilled in place rather than
                // swapped for the result list.
                getData().addAll((List<DepartmentModel>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
