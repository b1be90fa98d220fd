/*
 * Holds the views of one activity-feed row for a RecyclerView. The constructor looks up each child
 * of the inflated item once by id, so binding code can set avatar, username, action, time, content
 * and file name directly through the public final fields.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.AvatarLoader;

public class DynamicViewAdapter extends RecyclerView.ViewHolder {



    public final View rootView;
    public final ImageView avatarImageView;
    public final TextView usernameTextView;
    public final TextView actionTextView;
    public final TextView timeTextView;
    public final TextView contentTextView;
    public final TextView filenameTextView;
    public final ImageView fileIconImageView;
    public final AvatarLoader avatarLoader;
    public final View filenameLayout;
    public DynamicViewAdapter(View view){
        super(view);
        // rootView is looked up by its own id inside the item, so it may be a child of the view
        // passed to super rather than that view itself.
        rootView=view.findViewById(R.id.dynamic_item_rootview);
        avatarImageView=(ImageView) view.findViewById(R.id.dynamic_item_avatar);
        usernameTextView=(TextView) view.findViewById(R.id.dynamic_item_username);
        actionTextView=(TextView) view.findViewById(R.id.dynamic_item_action);
        timeTextView=(TextView) view.findViewById(R.id.dynamic_item_time);
        contentTextView=(TextView) view.findViewById(R.id.dynamic_item_content);
        filenameTextView=(TextView)view.findViewById(R.id.dynamic_item_filename);
        fileIconImageView=(ImageView)view.findViewById(R.id.dynamic_item_fileicon);
        // The loader is tied to the avatar view here, so callers load a user's avatar by id
        // without touching the ImageView.
        avatarLoader=new AvatarLoader(avatarImageView);
        filenameLayout=view.findViewById(R.id.dynamic_item_filename_layout);
    }
}
