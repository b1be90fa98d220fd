/*
 * Shows a dialog for assigning tags to one file. It loads every tag the user can see, marks those
 * already on the file, and lets the user toggle a tag or create a new one. Each tap on a row
 * immediately sends an add or remove request. On success it notifies the refresh listener, shows a
 * toast, posts an UPDATE_MYTAGACTIVITY RxBus event and closes. The edit text both filters the list
 * and supplies the new tag's name. The constructor builds the views and starts a load; show()
 * resets the pending lists and loads again.
 */
package com.drarevik.yozocloud.ui.emailbox.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.Tag;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TagPresenter;
import com.drarevik.yozocloud.ui.emailbox.adapter.SettingTagAdapter;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.listener.onRefreshListener;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingTagDialog {
    private SettingTagAdapter adapter;
    /**
     * Tags loaded from the server; the adapter is built over this list, and row clicks look tags
     * up in it by the clicked position.
     */
    private List<Tag> mData = new ArrayList<>();
    /**
     * Collects tags tapped for removal and is cleared only in show(), so each removal request
     * sends every tag collected since then, including ones from failed requests.
     */
    private List<Tag> removeTagList = new ArrayList<>();

    onRefreshListener mListener;
    Dialog dialog;
    Context context;
    private TextView cancel_text;
    private TextView queding_text;
    private RecyclerView tag_recyclerview;
    private EditText create_tag_edittext;
    private TextView create_new_tag;
    private FileInfo fileInfo;
    private ProgressDialog progressDialog;
    /**
     * The set sent with each add request: the file's tags plus those tapped for adding.
     */
    private List<Tag> selectTag;

    public SettingTagDialog(Context context, FileInfo fileInfo, onRefreshListener listener) {
        this.context = context;
        this.fileInfo = fileInfo;
        this.mListener = listener;
        this.dialog = new Dialog(context, R.style.dialog);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width and height are each 90% of the screen, e.g. 1080x1920 gives 972x1728.
        lp.width = (int) ((double) displayMetrics.widthPixels * 0.9D);
        lp.height = (int) ((double) displayMetrics.heightPixels * 0.9D);
        lp.flags = 2;
        lp.dimAmount = 0.5F;
        this.dialog.getWindow().setAttributes(lp);
        this.dialog.setContentView(R.layout.dialog_settingtag);
        this.cancel_text = (TextView) this.dialog.findViewById(R.id.cancel_text);
        this.queding_text = (TextView) this.dialog.findViewById(R.id.queding_text);
        this.tag_recyclerview = (RecyclerView) this.dialog.findViewById(R.id.tag_recyclerview);
        this.create_tag_edittext = (EditText) this.dialog.findViewById(R.id.create_tag_edittext);
        this.create_new_tag = (TextView) this.dialog.findViewById(R.id.create_new_tag);
        this.tag_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        this.progressDialog = new ProgressDialog(context);
        // Until show() replaces it with a copy, later adds and removes act on whatever list
        // getFileTags returns.
        this.selectTag = fileInfo.getFileTags();
        // initData must run before initListener, which attaches the item listener to the adapter
        // it creates; initHttp then loads tags asynchronously.
        this.initData();
        this.initListener();
        this.initHttp();
    }

    private void initListener() {
        this.cancel_text.setOnClickListener((v) -> {
            KeyboardUtil.hideInputMethod(v);
            this.dialog.dismiss();
        });
        this.create_new_tag.setOnClickListener((v) -> {
            KeyboardUtil.hideInputMethod(v);
            // The name is trimmed, so input of only spaces shows the empty-name message.
            if (!TextUtils.isEmpty(this.create_tag_edittext.getText().toString().trim())) {
                String tagName = this.create_tag_edittext.getText().toString().trim();
                // The duplicate check compares exact, case-sensitive names against the adapter's
                // source list and stops with a toast at the first match.
                Iterator tagIterator = this.adapter.getmSourceList().iterator();

                while(tagIterator.hasNext()) {
                    Tag tag = (Tag)tagIterator.next();
                    if (tag.getTagStr().equals(tagName)) {
                        ToastUtil.showMessage(this.context, "同名标签已存在");
                        return;
                    }
                }

                // Names of 16 characters or fewer are sent. A name of 17 or more shows the limit
                // message.
                if (tagName.length() <= 16) {
                    // Creates the tag with a fixed color resource and attaches it to this file in
                    // one request; success-path UI work is posted to the main thread.
                    TagPresenter.createTagAndAddToFile(this.fileInfo.getFileId(), tagName, R.color.color_blue_light, new DaoCallback<Tag>() {
                        public void onSuccess(Tag obj) {
                            (new Handler(Looper.getMainLooper())).post(() -> {
                                if (SettingTagDialog.this.mListener != null) {
                                    SettingTagDialog.this.mListener.refreshData();
                                }

                                SettingTagDialog.this.dialog.dismiss();
                            });
                        }

                        public void onFailure(int errorCode) {
                            // The shared error text is shown, then cleared so a later failure does
                            // not repeat it.
                            ToastUtil.showMessage(SettingTagDialog.this.context, NetdrivePresenter.ERROR_MSG.get());
                            NetdrivePresenter.ERROR_MSG.set("");
                        }
                    });
                } else {
                    ToastUtil.showMessage(this.context, "标签名字不超过16个字");
                }
            } else {
                ToastUtil.showMessage(this.context, "新建标签内容不能为空");
            }

        });
        this.adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                KeyboardUtil.hideInputMethod(view);
                // A selected tag is treated as a removal and an unselected one as an addition; the
                // Tag's selected flag itself is not changed here.
                if (((Tag)SettingTagDialog.this.mData.get(position)).isSelected()) {
                    SettingTagDialog.this.removeTagList.add(SettingTagDialog.this.mData.get(position));
                    // The whole accumulated removeTagList is sent, not just the tapped tag.
                    TagPresenter.removeTagsFromFile(SettingTagDialog.this.fileInfo.getFileId(), SettingTagDialog.this.removeTagList, new DaoCallback<Void>() {
                        public void onSuccess(Void obj) {
                            (new Handler(Looper.getMainLooper())).post(() -> {
                                if (SettingTagDialog.this.mListener != null) {
                                    SettingTagDialog.this.mListener.refreshData();
                                }

                                ToastUtil.showMessage(SettingTagDialog.this.context, "删除标签成功");
                                SettingTagDialog.this.dismiss();
                                // Posts an empty string under the tag UPDATE_MYTAGACTIVITY to that
                                // tag's RxBus subscribers.
                                RxBus.getDefault().post("", "UPDATE_MYTAGACTIVITY");
                            });
                        }

                        public void onFailure(int errorCode) {
                            ToastUtil.showMessage(SettingTagDialog.this.context, NetdrivePresenter.ERROR_MSG.get());
                            NetdrivePresenter.ERROR_MSG.set("");
                        }
                    });
                } else {
                    // Added before the request so the full updated set is sent; the failure path
                    // takes it out again.
                    SettingTagDialog.this.selectTag.add(SettingTagDialog.this.mData.get(position));
                    TagPresenter.addTagsForFile(SettingTagDialog.this.fileInfo.getFileId(), SettingTagDialog.this.selectTag, new DaoCallback<Void>() {
                        public void onSuccess(Void obj) {
                            (new Handler(Looper.getMainLooper())).post(() -> {
                                if (SettingTagDialog.this.mListener != null) {
                                    SettingTagDialog.this.mListener.refreshData();
                                }

                                ToastUtil.showMessage(SettingTagDialog.this.context, "添加标签成功");
                                SettingTagDialog.this.dismiss();
                                RxBus.getDefault().post("", "UPDATE_MYTAGACTIVITY");
                            });
                        }

                        public void onFailure(int errorCode) {
                            // Undoes the earlier add by removing the first element equal to this
                            // tag.
                            SettingTagDialog.this.selectTag.remove(SettingTagDialog.this.mData.get(position));
                            ToastUtil.showMessage(SettingTagDialog.this.context, NetdrivePresenter.ERROR_MSG.get());
                            NetdrivePresenter.ERROR_MSG.set("");
                        }
                    });
                }

            }

            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        this.create_tag_edittext.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change with the untrimmed text, while creation uses the trimmed
                // name.
                SettingTagDialog.this.adapter.getFilter().filter(SettingTagDialog.this.create_tag_edittext.getText().toString());
                SettingTagDialog.this.adapter.notifyDataSetChanged();
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initData() {
        this.adapter = new SettingTagAdapter(this.context, R.layout.item_settingtag, this.mData);
        this.tag_recyclerview.setAdapter(this.adapter);
    }

    private void initHttp() {
        TagPresenter.getAllTagsICanSee(new DaoCallback<List<Tag>>() {
            public void onSuccess(List<Tag> obj) {
                (new Handler(Looper.getMainLooper())).post(() -> {
                    // Cleared and refilled rather than reassigned, so this stays the list object
                    // the adapter was built with.
                    SettingTagDialog.this.mData.clear();
                    SettingTagDialog.this.mData.addAll(obj);
                    Iterator tagIterator = SettingTagDialog.this.mData.iterator();

                    while(tagIterator.hasNext()) {
                        Tag tag = (Tag)tagIterator.next();
                        Iterator fileTagIterator = SettingTagDialog.this.fileInfo.getFileTags().iterator();

                        while(fileTagIterator.hasNext()) {
                            Tag fileTag = (Tag)fileTagIterator.next();
                            // A tag is marked selected when its id equals that of any tag on the
                            // file. Example: if the loaded ids are 1, 2, 3 and the file holds 2,
                            // only tag 2 is marked.
                            if (tag.getTagId() == fileTag.getTagId()) {
                                tag.setSelected(true);
                            }
                        }
                    }

                    SettingTagDialog.this.adapter.setmList(SettingTagDialog.this.mData);
                    // Reapplies the current search text so that a reload keeps the filtered view.
                    SettingTagDialog.this.adapter.getFilter().filter(SettingTagDialog.this.create_tag_edittext.getText().toString());
                    SettingTagDialog.this.adapter.notifyDataSetChanged();
                });
            }

            public void onFailure(int errorCode) {
                // On failure a message mapped from the error code is shown, and mData keeps its
                // previous contents.
                ToastUtil.showMessage(SettingTagDialog.this.context, ResultCode.PomeloErrorString(errorCode));
            }
        });
    }

    public void dismiss() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    public void show() {
        this.dialog.show();
        this.removeTagList.clear();
        // Copying the file's tags means later additions go into this list and no longer change the
        // file's own tag list.
        this.selectTag = new ArrayList<>(this.fileInfo.getFileTags());
        // Because the constructor also loads, showing a newly built dialog sends a second request.
        this.initHttp();
    }
}
