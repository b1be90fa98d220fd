/*
 * Shows a two-level list of group headers (NeedToBeenName) that expand to their to-do rows
 * (NeedToBeenDetail). Each level is drawn by its own provider, picked by view type 0 or 1. Headers
 * show their child count and an arrow for the expanded state. Rows show the title with the search
 * term highlighted, a check mark, an optional deadline and the finished/total count of assignees,
 * and they are dimmed when their status is 1. Taps on the check mark or on the row body go to the
 * caller's child-click listener.
 */
package com.drarevik.yozocloud.ui.calendar.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.beldelix.YZDateUtils;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.TaskListResponse;
import com.drarevik.yozocloud.model.user.NeedToBeenDetail;
import com.drarevik.yozocloud.model.user.NeedToBeenName;

import java.util.List;

/**
 * 待办列表：分组（已逾期/待处理，可展开）和待办行（完成勾选、标题、截止时间、执行人完成数）。
 * 标题中的搜索词（keyStr）高亮；iv_select 与 cl_task_detail 的点击交给子项点击监听。
 */
public class NeedToBeAdapter extends BaseNodeAdapter implements LoadMoreModule {

    public NeedToBeAdapter() {
        // Passing null starts the adapter with no nodes.
        super(null);
        addNodeProvider(new NameProvider());
        addNodeProvider(new DetailProvider());
        // On the adapter: with the callers' own child-click listener, BRVAH binds the adapter's ids, not a provider's.
        addChildClickViewIds(R.id.iv_select, R.id.cl_task_detail);
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // These values must match the providers' getItemViewType (0 for NameProvider, 1 for
        // DetailProvider). Any node that is not a header gets 1, so every such node must be a
        // NeedToBeenDetail for DetailProvider's cast.
        return data.get(position) instanceof NeedToBeenName ? 0 : 1;
    }

    private static class NameProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_parents_expandable;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            NeedToBeenName name = (NeedToBeenName) item;
            helper.setText(R.id.tv_title_name, name.getTitleName());
            // A header whose child list is null shows 0.
            helper.setText(R.id.deadline_count, String.valueOf(name.getChildNode() == null ? 0 : name.getChildNode().size()));
            helper.setImageResource(R.id.iv_arrow, name.isExpanded() ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
            // The red tag shows only for the group titled 已逾期; any other title hides it.
            helper.setGone(R.id.ly_red_tag, !"已逾期".equals(name.getTitleName()));
        }
    }

    private static class DetailProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_needtobe;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            TaskListResponse.ContentBean bean = ((NeedToBeenDetail) item).getContentBean();
            // A null title becomes an empty string, so the contains and indexOf calls below always
            // have text to search.
            SpannableString title = new SpannableString(bean.title == null ? "" : bean.title);
            // Only the first occurrence is coloured: for the title "weekly report" and keyStr
            // "report", start is 7 and the span covers 7 to 13.
            if (!TextUtils.isEmpty(bean.keyStr) && title.toString().contains(bean.keyStr)) {
                int start = title.toString().indexOf(bean.keyStr);
                title.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_blue, null)),
                        start, start + bean.keyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_name, title);
            helper.setImageResource(R.id.iv_select, bean.checked ? R.mipmap.icon_taskdetail_select : R.mipmap.icon_taskdetail_unselect);
            // An empty deadline hides the view. Otherwise the text is parsed with the yyyy-MM-dd
            // HH:mm:ss pattern and shown again as month, day, hour and minute followed by 截止.
            helper.setGone(R.id.tv_time, TextUtils.isEmpty(bean.deadline));
            if (!TextUtils.isEmpty(bean.deadline)) {
                helper.setText(R.id.tv_time, YZDateUtils.longToString(
                        YZDateUtils.stringToLong(bean.deadline, "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm 截止"));
            }
            TaskListResponse.ContentBean.TodoUserMsgBean users = bean.todoUserMsg;
            // Hidden when there is no assignee info or total is 0. Otherwise it shows, for
            // example, 2/5 when two of five have finished.
            helper.setGone(R.id.tv_member, users == null || users.total == 0);
            if (users != null) {
                helper.setText(R.id.tv_member, users.finishedCount + "/" + users.total);
            }
            // Status 1 dims the row to half opacity; every other status leaves it fully opaque.
            helper.getView(R.id.cl_detail).setAlpha(bean.status == 1 ? 0.5f : 1f);
        }
    }
}
