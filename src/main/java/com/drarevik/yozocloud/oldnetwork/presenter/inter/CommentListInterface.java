/*
 * Groups the view contract for a comment list screen driven by CommentListPresenter. The view
 * reports whether it is editing and lets the presenter set the edit item's title and enabled state
 * and the complete and uncomplete buttons.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.inter;

import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.CommentListPresenter;

/**
 * 批注列表添加
 */
public final class CommentListInterface {
    public interface IView extends MVPInterface.IBaseView<CommentListPresenter>{
        boolean isEditing();
        void setEditItemTitle(int edit);
        void setEditItemEnabled(boolean enable);
        void setUncompleteButtonEnabled(boolean enable);
        void setCompletedButtonEnabled(boolean enable);
    }

}
