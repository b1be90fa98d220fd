/*
 * A RecyclerView adapter for dashboard messages fetched by a DashboardPresenter built with the
 * adapter's type. The constructor starts the first load, loadLatest replaces the list and loadMore
 * appends to it; each result is delivered on the main thread and reported to the IView, and any
 * error goes to onLoadMessageFailed. Tapping an enabled row works out a file id and version from
 * the message. In enterprise mode it then looks the file up through NetdrivePresenter and opens it
 * if it is not a directory.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.DashboardMessage;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.DashboardPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class DynamicAdapter extends RecyclerView.Adapter{
    /**
     * Null until the first load succeeds; getItemCount reports 0 until then.
     */
    private List<DashboardMessage> currentMessage;
    private FileInfo fileInfo;
    /**
     * Reused scratch list holding the single id passed to filesInfoByIds.
     */
    private List<Long> fileIds = new ArrayList<>();
    private List<FileInfo> fileInfos = new ArrayList<>();
    IView view;
    private Context mContext;
    private DashboardPresenter presenter;
    /**
     * Fixed at construction; passed to the presenter, and type 3 hides the file name area of every
     * row.
     */
    private int type;

    public DynamicAdapter(IView view, int type) {
        this.view = view;
        this.type = type;
        this.presenter = new DashboardPresenter(type);
        initData();
    }

    /**
     * The first page comes from loadMoreMessage but replaces the list and is reported as
     * onLoadLatest, the same way loadLatest reports.
     */
    private void initData() {
        presenter.loadMoreMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        messages -> {
                            currentMessage = new ArrayList<>();
                            currentMessage.addAll(messages);
                            notifyDataSetChanged();
                            view.onLoadLatest();
                        },
                        throwable -> view.onLoadMessageFailed());
    }

    public void loadMore() {
        presenter.loadMoreMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        messages -> {
                            // Creates the list if no earlier load has filled it, so appending
                            // never needs an existing list.
                            if (currentMessage == null) currentMessage = new ArrayList<>();
                            currentMessage.addAll(messages);
                            notifyDataSetChanged();
                            view.onLoadMore();
                        },
                        throwable -> view.onLoadMessageFailed());
    }

    public void loadLatest() {
        presenter.loadLatestMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        messages -> {
                            currentMessage = new ArrayList<>();
                            currentMessage.addAll(messages);
                            notifyDataSetChanged();
                            view.onLoadLatest();
                        },
                        throwable -> view.onLoadMessageFailed());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.file_dynamic_recycler_item, parent, false);
        return new DynamicViewAdapter(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DashboardMessage message = currentMessage.get(position);
        if (holder instanceof DynamicViewAdapter) {
            DynamicViewAdapter viewHolder = (DynamicViewAdapter) holder;

            viewHolder.avatarLoader.loadAvatar(message.getSenderId());
            viewHolder.usernameTextView.setText(message.getSenderName());
            viewHolder.timeTextView.setText(DateUtils.dateToString(message.getTime()));

            viewHolder.filenameTextView.setText(message.getFileName());
            viewHolder.actionTextView.setText(message.getAction());
            viewHolder.contentTextView.setText(message.getActionContent());

            // The type never changes, so each row of one adapter either always or never hides its
            // file name layout.
            if (type == 3) {
                viewHolder.filenameLayout.setVisibility(View.GONE);
            }

            DashboardMessage item = currentMessage.get(viewHolder.getAdapterPosition());
            int messageType = item.getMessageType();

            // A disabled root view takes no clicks, so only messages whose enableClick is true can
            // open a file.
            if (item.enableClick()) {
                viewHolder.rootView.setEnabled(true);
            } else {
                viewHolder.rootView.setEnabled(false);
            }

            // @formatter:off
            viewHolder.rootView.setOnClickListener(view -> clickAtIndex(viewHolder.getAdapterPosition()));
            // @formatter:on
        }
    }

    /**
     * version is passed through to openFile as is, so -1 reaches it when the message gave no
     * fileVersion.
     */
    private void getFileIds(int version, long startFileId) {
        fileIds.clear();
        fileIds.add(startFileId);
        NetdrivePresenter.getInstance()
                .filesInfoByIds(
                        fileIds,
                        new DaoCallback<List<FileInfo>>() {
                            @Override
                            public void onSuccess(List<FileInfo> baseInfos) {
                                // Only the first returned record is used; an empty or null result
                                // opens nothing.
                                if (baseInfos != null && baseInfos.size() != 0) {
                                    final FileInfo info = baseInfos.get(0);
                                    fileInfo = info;

                                    // The open is posted to the main looper, so it runs on the UI
                                    // thread whichever thread the callback arrives on.
                                    new Handler(Looper.getMainLooper())
                                            .post(
                                                    () -> {
                                                        if (!info.isDir()) {
                                                            CommonFunUtil.openFile(
                                                                    view.getContext(),
                                                                    startFileId,
                                                                    version,
                                                                    null);
                                                        }
                                                    });
                                }
                            }

                            @Override
                            public void onFailure(int i) {}
                        });
    }

    private void clickAtIndex(int index) {
        DashboardMessage message = currentMessage.get(index);
        long fileId = message.getFileId();
        // Stays -1 unless the message content supplies a fileVersion.
        int fileVersion = -1;
        // This local holds the message type and shadows the adapter's type field.
        int type = message.getMessageType();
        // For these message types the JSON content can override the file id and version. For
        // example, a type 51 message whose content has fileVersion 3 but no fileId keeps its own
        // file id and opens version 3.
        if (type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 6
                || type == 7
                || type == 51
                || type == 52
                || type == 54
                || type == 56
                || type == 112
        ) {
            JSONObject jsonObject = message.getMessageContent();
            if (jsonObject.has("fileId")) {
                fileId = jsonObject.optLong("fileId");
            }
            if (jsonObject.has("fileVersion")) {
                fileVersion = jsonObject.optInt("fileVersion");
            }
        }
        // Outside enterprise mode a tap opens nothing.
        if (CommonFunUtil.isEnterprise()) getFileIds(fileVersion, fileId);
    }

    private void showMoreAt(View view, int index) {
        PopupMenu popup = new PopupMenu(this.view.getContext(), view);
        Menu menu = popup.getMenu();
        menu.add(YoZoApplication.getInstance().getString(R.string.A0284));
        popup.setOnMenuItemClickListener(
                item -> {
                    DashboardMessage message = currentMessage.get(index);
                    // The target file id is saved before its parent folder is opened, and removed
                    // again if the open fails.
                    SharedPrefUtil.getInstance().putLong("targetFileId", message.getFileId());
                    CommonFunUtil.openFile(
                            this.view.getContext(),
                            message.getTargetParentId(),
                            new FileInfo.OpenFileListening() {
                                @Override
                                public void openFileSuccess() {}

                                @Override
                                public void openFileFailed(int errorCode) {
                                    SharedPrefUtil.getInstance().remove("targetFileId");
                                    // Error code 319 falls back to opening with id 0L.
                                    if (errorCode == 319) {
                                        CommonFunUtil.openFile(
                                                DynamicAdapter.this.view.getContext(), 0L, null);
                                    }
                                }
                            });
                    return true;
                });
        popup.show();
    }

    @Override
    public int getItemCount() {
        // Before the first load finishes, the list is null and no rows are shown.
        if (currentMessage != null) {
            return currentMessage.size();
        } else {
            return 0;
        }
    }

    /**
     * Implemented by the host screen, which supplies a context and receives load results.
     */
    public interface IView {
        Context getContext();

        void onLoadLatest();

        void onLoadMore();

        void onLoadMessageFailed();
    }
}
