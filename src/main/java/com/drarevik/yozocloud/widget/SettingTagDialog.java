/*
 * Dialog for one file's tags. It loads the tags for the file from the server and marks those
 * already in fileInfo.tags. Typing filters the list, tapping a tag attaches or detaches it, and
 * the create button makes a new tag from the typed text. When the response to an attach, detach or
 * create request arrives, it posts a refresh event, shows a toast and closes the dialog. The
 * constructor finds the views, creates the adapter, attaches listeners and starts the first load;
 * show() clears removeTagList and loads again.
 */
package com.drarevik.yozocloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renvotor.MessageEvent;
import cn.welrolor.FileInfo;
import cn.renladex.beans.BaseResp;
import cn.renladex.net.NetworkCallback;
import cn.beldelix.YZKeyboardUtil;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.emailbox.adapter.SettingTagAdapter;
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileUtilCloud;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述:设置标签弹窗
 */
public class SettingTagDialog {
    public Dialog dialog;
    public Context context;
    public TextView cancel_text;
    public TextView queding_text;
    public RecyclerView tag_recyclerview;
    /**
     * Tags tapped while marked as attached are recorded here; show() empties it.
     */
    public List<FileInfo.TagsDTO> removeTagList = new ArrayList<>();
    public EditText create_tag_edittext;
    public TextView create_new_tag;
    public SettingTagAdapter adapter;
    /**
     * Full tag list from the last non-empty load; its isSelected flags decide whether a tap
     * detaches or attaches.
     */
    public List<FileInfo.TagsDTO> mData = new ArrayList<>();
    public FileInfo fileInfo;
    /**
     * Refers to the same list object as fileInfo.tags.
     */
    public List<FileInfo.TagsDTO> selectTag;

    public SettingTagDialog(Context context, FileInfo fileInfo) {
        this.context = context;
        this.fileInfo = fileInfo;
        dialog = new Dialog(context, R.style.dialog);                            //window风格
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside do not close this dialog; only the cancel text or an arriving response
        // does.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  //获取dialog布局参数
        DisplayMetrics d = context.getResources().getDisplayMetrics();           //获取屏幕尺寸
        params.width = (int) (d.widthPixels * 0.9);
        params.height = (int) (d.heightPixels * 0.9);
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;               //背景变暗
        params.dimAmount = 0.5f;                                         //设置半透明透明度
        dialog.getWindow().setAttributes(params);       //设置生效
        dialog.setContentView(R.layout.dialog_settingtag);

        cancel_text = (TextView) dialog.findViewById(R.id.cancel_text);
        queding_text = (TextView) dialog.findViewById(R.id.queding_text);
        tag_recyclerview = (RecyclerView) dialog.findViewById(R.id.tag_recyclerview);
        create_tag_edittext = (EditText) dialog.findViewById(R.id.create_tag_edittext);
        create_new_tag = (TextView) dialog.findViewById(R.id.create_new_tag);

        tag_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        selectTag = fileInfo.tags;
        // initData must create the adapter before initListener registers on it, and the views must
        // be found before either, so these calls keep this order.
        initData();
        initListener();
        initHttp();

    }

    public final void initListener() {
        cancel_text.setOnClickListener(v -> {
            YZKeyboardUtil.hideInputMethod(v);
            dialog.dismiss();
        });


        create_new_tag.setOnClickListener(v -> {

            YZKeyboardUtil.hideInputMethod(v);

            // The name is trimmed; it must be non-empty, must not equal an existing tag exactly
            // (case-sensitive), and must be at most 16 characters.
            if (!YZStringUtil.isEmpty(create_tag_edittext.getText().toString().trim())) {

                String s = create_tag_edittext.getText().toString().trim();
                // The duplicate check runs over the adapter's getmSourceList() entries, and a
                // match returns with a toast before the length is checked.
                for (FileInfo.TagsDTO tagsDTO : adapter.getmSourceList()) {
                    if (tagsDTO.tagStr.equals(s)) {
                        YZToastUtil.showMessage(context, "同名标签已存在");
                        return;
                    }
                }
                // length() counts UTF-16 units: a 16-character name is sent, and a 17-character
                // one is refused with a toast.
                if (s.length() <= 16) {
                    setAddFileTag(fileInfo.fileId, s);
                } else {
                    YZToastUtil.showMessage(context, "标签名字不超过16个字");
                }


            } else {
                YZToastUtil.showMessage(context, "新建标签内容不能为空");
            }


        });



        adapter.setOnItemClickListener((adapter, view, position) -> {
            YZKeyboardUtil.hideInputMethod(view);

            // The tapped tag's isSelected in mData picks the request: an attached tag is recorded
            // in removeTagList and detached, and any other tag is attached.
            if (mData.get(position).isSelected) {
                removeTagList.add(mData.get(position));
                setDeleteFileTag(fileInfo.fileId, mData.get(position).tagId);
            } else {
                setPutFileTag(fileInfo.fileId, mData.get(position).tagId);
            }
        });


        create_tag_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each edit refilters the list by the whole current text of the box, not just the
                // changed part.
                adapter.getFilter().filter(create_tag_edittext.getText().toString());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    public final void initData() {
        adapter = new SettingTagAdapter();
        tag_recyclerview.setAdapter(adapter);

    }

    public final void initHttp() {

        FileUtilCloud.Companion.getInstance().getFileTagList(fileInfo.fileId, new NetworkCallback<BaseResp<List<FileInfo.TagsDTO>>>(context) {
            @Override
            public void onResponse(@NotNull Call<BaseResp<List<FileInfo.TagsDTO>>> call, @NotNull Response<BaseResp<List<FileInfo.TagsDTO>>> response) {
                super.onResponse(call, response);

                // An error or an empty result leaves the previous list and selection as they were.
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {

                    mData.clear();
                    mData.addAll(response.body().getData());

                    // The nested scan marks each loaded tag whose tagId matches any tag already on
                    // the file; with n loaded tags and m on the file this makes n x m comparisons.
                    for (FileInfo.TagsDTO dto : mData) {

                        for (FileInfo.TagsDTO localFlagDTO : fileInfo.tags) {

                            if (dto.tagId == localFlagDTO.tagId) {
                                dto.isSelected = true;
                            }

                        }
                    }

                    // Sets mData as the adapter's list and requests filtering by the current box
                    // text. It then replaces the displayed data with the full mData and redraws.
                    adapter.setmList(mData);
                    adapter.getFilter().filter(create_tag_edittext.getText().toString());

                    adapter.getData().clear();
                    adapter.addData(mData);
                    adapter.notifyDataSetChanged();


                }


            }
        });


    }

    /**
     * 新建标签
     *
     * @param fileId
     * @param name
     */
    public final void setAddFileTag(long fileId, String name) {
        // Sends the new name for this file. When the response arrives it posts a file list
        // refresh, shows a toast and closes the dialog; the tag list is not reloaded here.
        FileUtilCloud.Companion.getInstance().setAddFileTag(name, fileId, new NetworkCallback<BaseResp<FileInfo.TagsDTO>>(context) {
            @Override
            public void onResponse(@NotNull Call<BaseResp<FileInfo.TagsDTO>> call, @NotNull Response<BaseResp<FileInfo.TagsDTO>> response) {
                super.onResponse(call, response);
                EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST"));
                YZToastUtil.showMessage(SettingTagDialog.this.context, "新建标签成功");
                SettingTagDialog.this.dismiss();

            }
        });
    }

    /**
     * 删除标签
     *
     * @param fileId
     * @param tagId
     */
    public final void setDeleteFileTag(long fileId, long tagId) {
        // Besides the file list refresh, detaching also posts UPDATE_MY_TAG_ACTIVITY with an empty
        // second argument.
        FileUtilCloud.Companion.getInstance().setDeleteFileTag(tagId, fileId, new NetworkCallback<BaseResp<FileInfo.TagsDTO>>(context) {
            @Override
            public void onResponse(@NotNull Call<BaseResp<FileInfo.TagsDTO>> call, @NotNull Response<BaseResp<FileInfo.TagsDTO>> response) {
                super.onResponse(call, response);
                EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST"));
                YZToastUtil.showMessage(SettingTagDialog.this.context, "删除标签成功");
                SettingTagDialog.this.dismiss();
                EventBus.getDefault().post(new MessageEvent("UPDATE_MY_TAG_ACTIVITY", ""));

            }
        });
    }

    /**
     * 添加标签
     *
     * @param fileId
     * @param tagId
     */
    public final void setPutFileTag(long fileId, long tagId) {
        // Follows the same sequence as detaching: refresh event, toast, close, then
        // UPDATE_MY_TAG_ACTIVITY.
        FileUtilCloud.Companion.getInstance().setPutFileTag(tagId, fileId, new NetworkCallback<BaseResp<FileInfo.TagsDTO>>(context) {
            @Override
            public void onResponse(@NotNull Call<BaseResp<FileInfo.TagsDTO>> call, @NotNull Response<BaseResp<FileInfo.TagsDTO>> response) {
                super.onResponse(call, response);
                EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST"));

                YZToastUtil.showMessage(SettingTagDialog.this.context, "添加标签成功");
                SettingTagDialog.this.dismiss();

                EventBus.getDefault().post(new MessageEvent("UPDATE_MY_TAG_ACTIVITY", ""));

            }
        });
    }

    public void dismiss() {
        // Checks isShowing, so a response that arrives after the dialog has closed does not
        // dismiss it again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
        // Each showing starts with no recorded removals, then reloads.
        removeTagList.clear();//清空解绑去标签

        // The constructor already started one load, so the first show() starts a second; whichever
        // response is non-empty rebuilds the list.
        initHttp();
    }
}
