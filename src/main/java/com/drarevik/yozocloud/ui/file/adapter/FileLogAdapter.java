/*
 * Shows a file's activity log in a RecyclerView. Each FileLogInfo carries a JSON object whose
 * formatStr is a template with {key} placeholders. Binding fills each placeholder with the text of
 * the JSON object stored under that key, shows the creator's name and avatar, and formats the
 * time. The list is held by reference and is replaced or appended to, with a full refresh each
 * time; row clicks are routed through the MolaRecycleAdapter base, which can read the clicked
 * entry through getItemAtPosition.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.FileLogInfo;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleViewHolder;
import com.drarevik.yozocloud.ui.old.widget.HuanHangTextView;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.widget.AvatarLoader;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FileLogAdapter extends MolaRecycleAdapter<FileLogInfo> {
    private List<FileLogInfo> fileLogInfos;
    public List<FileLogInfo> getFileLogInfos(){
        return fileLogInfos;
    }
    public void setFileLogInfos(List<FileLogInfo> infos){
        fileLogInfos=infos;
        notifyDataSetChanged();
    }

    Context context;

    public FileLogAdapter() {

    }
    /**
     * Appends to the current list in place, so setFileLogInfos must have supplied a list first.
     */
    public void addFileLogInfos(List<FileLogInfo> infos){
        fileLogInfos.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * The match is non-greedy, so "{a} edited {b}" yields the keys a and b separately rather than
     * one match spanning both.
     */
    Pattern pattern=Pattern.compile("\\{(.*?)\\}");
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which needs resources for the default avatar; RecyclerView
        // creates a holder before binding it, so this is set by the time binding runs.
        context=parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_file_log, parent, false);
        FileLogViewHolder viewHolder = new FileLogViewHolder(view);
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FileLogViewHolder) {
            FileLogViewHolder viewHolder = (FileLogViewHolder) holder;
            FileLogInfo fileLogInfo = fileLogInfos.get(position);
            String str;
            JSONObject jsonObj=fileLogInfo.getFormatObj();
            FileLogInfo.OperationObject creator = new FileLogInfo.OperationObject();
            // If formatObj has no creator, get throws before formatStr is read, so str comes from
            // the fallback below and creator keeps its default-constructed value.
            try {
                creator= new Gson().fromJson(jsonObj.get("creator").toString(),FileLogInfo.OperationObject.class);
                str = jsonObj.getString("formatStr");
            } catch (JSONException e) {
                e.printStackTrace();
                // optString returns an empty string when formatStr is absent, so the placeholder
                // loop below then finds nothing.
                str = jsonObj.optString("formatStr");
            }
            viewHolder.nameTextView.setText( creator.getStr());
            // A creator id of 0 gets the bundled default avatar instead of a network load.
            if (creator.getId() == 0L) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.umeng_socialize_default_avatar);
                viewHolder.avatarImageView.setImageDrawable(drawable);
            } else {
                viewHolder.avatarLoader.loadAvatar(creator.getId());
            }

            // Replace each {key} placeholder with the text of the matching operation object
            Matcher matcher=pattern.matcher(str);
            while (matcher.find()){
                FileLogInfo.OperationObject object;
                try {
                    object= new Gson().fromJson(jsonObj.getJSONObject (matcher.group(1)).toString(),FileLogInfo.OperationObject.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    object = null;
                }
                str= str.replace("{"+matcher.group(1)+"}"," "+(object!=null?object.getStr():"")+" ");
            }
            viewHolder.contentTextView.setText( str);
            // getTime is taken as seconds since the epoch and scaled to milliseconds for Date, so
            // 60 becomes 60000.
            viewHolder.timeTextView.setText(DateUtils.dateToString(new Date(fileLogInfo.getTime()*1000L)));
        }
    }

    @Override
    public int getItemCount() {
        if (fileLogInfos != null) {
            return fileLogInfos.size();
        } else {
            return 0;
        }
    }

    @Override
    public FileLogInfo getItemAtPosition(int position) {
        return fileLogInfos.get(position);
    }

    private class FileLogViewHolder extends MolaRecycleViewHolder {
        final TextView timeTextView;
        final HuanHangTextView contentTextView;
        final ImageView avatarImageView;
        final TextView nameTextView;
        final AvatarLoader avatarLoader;

        FileLogViewHolder(View itemView) {
            super(itemView);
            timeTextView = (TextView) itemView.findViewById(R.id.tv_time);
            contentTextView = (HuanHangTextView) itemView.findViewById(R.id.tv_content);
            avatarImageView = (ImageView) itemView.findViewById(R.id.imv_avatar);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_username);
            avatarLoader = new AvatarLoader(avatarImageView);
            // The holder is its own click listener and forwards clicks to the adapter it was given
            // through setListener.
            itemView.setOnClickListener(this);
        }
    }
}
