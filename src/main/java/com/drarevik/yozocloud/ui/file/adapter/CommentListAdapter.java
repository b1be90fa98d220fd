/*
 * A MolaRecycleAdapter that shows a file's comments after filtering them by completion, read and
 * reply state, and lets the user select rows in edit mode to mark them complete or not. The
 * filtered list is built lazily by getFilterList and cached in filterList; every setter that
 * changes the source list or a filter clears the cache and notifies, so the next getItemCount or
 * bind rebuilds it. Each rebuild also creates selectedList, one false per filtered row, so
 * changing a filter or the data drops the current selection. Selection changes go through
 * onSelectedCountChanged, which reads the file's permissions from DiskDao and drives the view's
 * buttons and title.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.ListUtils;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.model.chat.CommentInfo;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.CommentListInterface;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.CommentListPresenter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleViewHolder;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.widget.AvatarLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentListAdapter extends MolaRecycleAdapter<CommentInfo> {

    /**
     * Supplies the context, the editing flag, the presenter, and the menu and button states this
     * adapter updates.
     */
    private CommentListInterface.IView commentListView;
    /**
     * The comment list as given; null until setCommentInfoList is called.
     */
    private List<CommentInfo> originList;
    /**
     * Cache of originList after the three filters; null means it must be rebuilt on the next
     * getFilterList call.
     */
    private ImmutableList<CommentInfo> filterList;
    /**
     * Parallel to filterList: entry i says whether filtered row i is checked.
     */
    private List<Boolean> selectedList;
    /**
     * Used only to look up the FileInfo whose permissions gate the complete and uncomplete
     * buttons.
     */
    private long fileId;

    public CommentListAdapter(CommentListInterface.IView view) {
        this.commentListView = view;
    }

    /**
     * Rebuilds the cache when needed and, on every call, enables the view's edit item only when
     * the filtered list has at least one row.
     */
    public ImmutableList<CommentInfo> getFilterList() {
        if (originList == null) {
            commentListView.setEditItemEnabled(false);
            return null;
        }
        if (filterList == null) {
            // The three filters are chained, so a comment must pass all of them. For example,
            // completeState 2 with readState 2 keeps only comments that are not completed and have
            // comment status 0. toList copies the result at once, so the state fields are read
            // while it is built, not later.
            filterList =
                    FluentIterable.from(originList)
                            .filter(
                                    new Predicate<CommentInfo>() {
                                        @Override
                                        public boolean apply(CommentInfo input) {
                                            // 0 keeps all comments, 1 keeps completed ones, 2
                                            // keeps uncompleted ones; any other value keeps all.
                                            switch (completeState) {
                                                case 0:
                                                    return true;
                                                case 1:
                                                    return input.isCompleted();
                                                case 2:
                                                    return !input.isCompleted();
                                                default:
                                                    return true;
                                            }
                                        }
                                    })
                            .filter(
                                    new Predicate<CommentInfo>() {
                                        @Override
                                        public boolean apply(CommentInfo input) {
                                            // 0 keeps all comments, 1 keeps status 1, 2 keeps
                                            // status 0; any other value keeps all.
                                            switch (readState) {
                                                case 0:
                                                    return true;
                                                case 1:
                                                    return input.getCommentStatus() == 1;
                                                case 2:
                                                    return input.getCommentStatus() == 0;
                                                default:
                                                    return true;
                                            }
                                        }
                                    })
                            .filter(
                                    new Predicate<CommentInfo>() {
                                        @Override
                                        public boolean apply(CommentInfo input) {
                                            // 0 keeps all comments, 1 keeps status 2, 2 keeps
                                            // every status except 2; any other value keeps all.
                                            switch (replyState) {
                                                case 0:
                                                    return true;
                                                case 1:
                                                    return input.getCommentStatus() == 2;
                                                case 2:
                                                    return input.getCommentStatus() != 2;
                                                default:
                                                    return true;
                                            }
                                        }
                                    })
                            .toList();

            // A fresh selection list sized to the new rows, all unchecked.
            selectedList = new ArrayList<>(filterList.size());
            for (int i = 0; i < filterList.size(); i += 1) {
                selectedList.add(false);
            }
        }
        commentListView.setEditItemEnabled(!ListUtils.isEmpty(filterList));
        return filterList;
    }

    /**
     * Clears filterList and notifies, so the new list is filtered and shown on the next rebind.
     */
    public void setCommentInfoList(List<CommentInfo> list) {
        originList = list;
        filterList = null;
        notifyDataSetChanged();
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    @Override
    public CommentInfo getItemAtPosition(int position) {
        // Positions past the end of the filtered list, or any position while there is no list yet,
        // give null, which onBindViewHolder treats as nothing to draw.
        if (getFilterList() != null && getFilterList().size() > position) {
            return getFilterList().get(position);
        }
        return null;
    }

    private int readState = 0;

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        // Setting the same value again keeps the cache and the current selection.
        if (readState != this.readState) {
            filterList = null;
            this.readState = readState;
            notifyDataSetChanged();
        }
    }

    private int replyState = 0;

    public int getReplyState() {
        return replyState;
    }

    public void setReplyState(int replyState) {
        if (replyState != this.replyState) {
            filterList = null;
            this.replyState = replyState;
            notifyDataSetChanged();
        }
    }

    private int completeState = 0;

    public int getCompleteState() {
        return completeState;
    }

    public void setCompleteState(int state) {
        if (completeState != state) {
            filterList = null;
            completeState = state;
            notifyDataSetChanged();
        }
    }

    public void setSelectedComplete(boolean complete) {
        // Throws IllegalStateException unless the view is in edit mode.
        Preconditions.checkState(commentListView.isEditing());
        List<ObjId> commentIds = new ArrayList<>();
        // Assumes filterList is built; with row count and selection in step, index i addresses the
        // same comment in both lists.
        for (int i = 0; i < filterList.size(); i++) {
            if (selectedList.get(i)) {
                commentIds.add(filterList.get(i).getObjId());
                // The completed flag is set on the comment objects themselves before the presenter
                // request, so a rebuilt filter already sees the new state.
                filterList.get(i).setCompleted(complete);
            }
            // Every row is unchecked, selected or not, so the selection is empty after the action.
            selectedList.set(i, false);
        }
        CommentListPresenter presenter =
                (CommentListPresenter) commentListView.getPresenter();
        presenter.setCommentsComplete(commentIds, complete);
        // Rebuilding lets the completion filter hide comments that no longer match; for example,
        // with completeState 2, the comments just completed vanish.
        filterList = null;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Does nothing before the first filter build, since selectedList does not exist yet.
        if (filterList != null) {
            for (int i = 0; i < selectedList.size(); i += 1) {
                selectedList.set(i, true);
            }
            onSelectedCountChanged();
            notifyDataSetChanged();
        }
    }

    public void clearState() {
        if (filterList != null) {
            for (int i = 0; i < selectedList.size(); i += 1) {
                selectedList.set(i, false);
            }
            onSelectedCountChanged();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the view's context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(commentListView.getContext());
        View view = inflater.inflate(R.layout.commentlist_comment_item, parent, false);
        CommentViewHolder holder = new CommentViewHolder(view);
        holder.setListener(this);
        // Check changes coming from the row's checkbox go to onCheckedChanged with the row's
        // current adapter position.
        holder.setOnCheckedChangeListener(
                (position, isChecked) -> {
                    onCheckedChanged(position, isChecked);
                });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommentInfo item = getItemAtPosition(position);
        if (item != null) {
            CommentViewHolder holder = (CommentViewHolder) viewHolder;

            holder.avatarLoader.loadAvatar(item.getCreator());

            String name = item.getCreatorName();
            // Names of 12 or more characters are cut to the first 11 plus "..."; a 15-character
            // name shows its first 11 characters followed by "...".
            if (name.length() < 12) {
                holder.nameTextView.setText(name);
            } else {
                holder.nameTextView.setText(name.substring(0, 11) + "...");
            }

            String msg = item.getMolaMessage().getMessageBody();
            // Line breaks are removed so the message text reads as one line.
            msg = msg.replaceAll("\n", "");
            // Message types 2 and 5 show fixed string resources instead of the message body.
            if (item.getMolaMessage().getMessageType() == 2) {
                msg = YoZoApplication.getInstance().getString(R.string.A0126);
            } else if (item.getMolaMessage().getMessageType() == 5) {
                msg = YoZoApplication.getInstance().getString(R.string.A0127);
            }

            holder.messageTextView.setText(msg);

            Date date = item.getMolaMessage().getTime();
            holder.timeTextView.setText(DateUtils.dateToString(date));

            // In edit mode the checkbox takes the place of the time. setChecked may fire the
            // checkbox listener, which writes the same value back into selectedList.
            if (commentListView.isEditing()) {
                holder.timeTextView.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                boolean status = selectedList.get(position);
                holder.checkBox.setChecked(status);
            } else {
                holder.timeTextView.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            }

            // Status 0 shows the unread tip background and status 2 the reply tip background; any
            // other status hides the view but keeps its space (INVISIBLE, not GONE).
            switch (item.getCommentStatus()) {
                case 0:
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setBackgroundResource(
                            R.drawable.commentlist_comment_item_unread_tip);
                    break;
                case 2:
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setBackgroundResource(
                            R.drawable.commentlist_comment_item_reply_tip);
                    break;
                default:
                    holder.statusView.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Calling getFilterList here is what rebuilds the cache after a setter cleared it.
        if (getFilterList() != null) {
            return getFilterList().size();
        }
        return 0;
    }

    /**
     * Called for a tap on the row, not on the checkbox. notifyItemChanged rebinds the row so its
     * checkbox shows the flipped value.
     */
    public void toggleCheckedChanged(int position) {
        Preconditions.checkState(commentListView.isEditing());
        selectedList.set(position, !selectedList.get(position));
        notifyItemChanged(position);
        onSelectedCountChanged();
    }

    /**
     * Called from the checkbox itself, which already shows the new state, so no rebind is needed.
     */
    public void onCheckedChanged(int position, boolean isChecked) {
        Preconditions.checkState(commentListView.isEditing());
        selectedList.set(position, isChecked);
        onSelectedCountChanged();
    }

    // Updates the select-all title and the complete/uncomplete buttons from the current selection.
    public void onSelectedCountChanged() {
        boolean isAllSelected = true;
        boolean completePermitted = true;
        boolean uncompletePermitted = true;
        boolean noneToComplete = true;
        boolean noneToUncomplete = true;

        // The file record is read synchronously on every selection change; if there is none, no
        // comment is blocked by permissions.
        FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
        long userId = UserManager.getCurrentUserId();

        for (int i = 0; i < getFilterList().size(); i += 1) {
            CommentInfo commentInfo = getFilterList().get(i);
            // A selected comment is blocked when the file disallows setting complete status and
            // the current user did not create the comment; otherwise it marks its action as
            // available.
            if (selectedList.get(i)) {
                if (commentInfo.isCompleted()) {
                    if (fileInfo != null && !fileInfo.enableSetCommentCommpleteStatus()
                            && commentInfo.getCreator() != userId) {
                        uncompletePermitted = false;
                    } else {
                        noneToUncomplete = false;
                    }
                } else {
                    if (fileInfo != null && !fileInfo.enableSetCommentCommpleteStatus()
                            && commentInfo.getCreator() != userId) {
                        completePermitted = false;
                    } else {
                        noneToComplete = false;
                    }
                }
            } else {
                isAllSelected = false;
            }
        }

        // An empty list never counts as all selected, so its title stays on select all.
        if (isAllSelected && getFilterList().size() > 0) {
            commentListView.setEditItemTitle(R.string.commentlist_not_select_all);
        } else {
            commentListView.setEditItemTitle(R.string.commentlist_select_all);
        }

        // One blocked comment disables both buttons. For example, if the user selects a completed
        // comment of their own and an uncompleted comment by someone else on a file that disallows
        // setting status, completePermitted is false and neither button is enabled.
        if (!completePermitted || !uncompletePermitted) {
            noneToComplete = true;
            noneToUncomplete = true;
        }

        commentListView.setCompletedButtonEnabled(!noneToComplete);
        commentListView.setUncompleteButtonEnabled(!noneToUncomplete);
    }

    public static class CommentViewHolder extends MolaRecycleViewHolder
            implements CompoundButton.OnCheckedChangeListener {

        ImageView avatarImageView;
        TextView nameTextView;
        TextView messageTextView;
        TextView timeTextView;
        CheckBox checkBox;
        View statusView;

        private OnCheckedChangeListener listener;
        AvatarLoader avatarLoader;

        public CommentViewHolder(View view) {
            super(view);
            // Clicks are taken on the rootview child, with this holder as listener.
            view.findViewById(R.id.rootview).setOnClickListener(this);
            avatarImageView = view.findViewById(R.id.commentlist_avatar);
            nameTextView = view.findViewById(R.id.commentlist_name);
            messageTextView = view.findViewById(R.id.commentlist_message);
            timeTextView = view.findViewById(R.id.commentlist_time);
            checkBox = view.findViewById(R.id.commentlist_checkbox);
            statusView = view.findViewById(R.id.commentlist_status);
            checkBox.setOnCheckedChangeListener(this);
            avatarLoader = new AvatarLoader(avatarImageView);
        }

        public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
            listener = l;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Check changes for a row that is no longer at an adapter position are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onCheckedChanged(position, isChecked);
            }
        }

        public interface OnCheckedChangeListener {
            void onCheckedChanged(int position, boolean isChecked);
        }
    }
}
