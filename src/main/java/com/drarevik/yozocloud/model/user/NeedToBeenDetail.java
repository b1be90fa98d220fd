/*
 * Leaf node for an expandable list that wraps one TaskListResponse.ContentBean. It starts
 * collapsed, and getChildNode returns null, so the adapter finds no children under it.
 */
package com.drarevik.yozocloud.model.user;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.drarevik.yozocloud.model.calendar.TaskListResponse;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class NeedToBeenDetail extends BaseExpandNode {

    public TaskListResponse.ContentBean contentBean;

    public NeedToBeenDetail(TaskListResponse.ContentBean contentBean) {
        this.contentBean = contentBean;
        // Collapsed by default; because there are no children, expanding it shows nothing more.
        this.setExpanded(false);
    }

    public TaskListResponse.ContentBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(TaskListResponse.ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
