/*
 * Parent node for an expandable list that holds a title and a list of child nodes, which
 * getChildNode returns. It starts collapsed, so the children show only after it is expanded.
 */
package com.drarevik.yozocloud.model.user;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class NeedToBeenName extends BaseExpandNode {

    public List<BaseNode> childNode;
    public String titleName;

    public NeedToBeenName(List<BaseNode> childNode,String titleName) {
        this.childNode = childNode;
        this.titleName = titleName;
        this.setExpanded(false);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    /**
     * Replacing the list changes what getChildNode returns from then on.
     */
    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
