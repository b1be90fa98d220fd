/*
 * Binds MessageInfo rows for the team folder list. Every row gets the same folder icon and the
 * file's name. The latest message, when there is one, decides the time stamp, while the content
 * line shows the file's last modifier. Rows without a message show a placeholder text and an empty
 * time.
 */
package com.drarevik.yozocloud.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.MessageInfo;
import com.drarevik.yozocloud.utils.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/*
 *
 *  yozocloud
 *
 * @Description:     文件Adapter
 */
public class HomeTabMyFileTeamAdapter extends CommonAdapter<MessageInfo>{
    /**
     * This field is shared by all rows and is overwritten on every bind that has a message, so it
     * holds only the last formatted time.
     */
    private String timeString;
    public HomeTabMyFileTeamAdapter(Context context, int layoutId, List<MessageInfo> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, MessageInfo bean, int position) {
        ImageView team_image = holder.getView(R.id.team_image);
        TextView team_text = holder.getView(R.id.team_text);
        TextView timestring = holder.getView(R.id.timestring);
        // The icon is fixed and does not depend on the bean.
        team_image.setImageResource(R.mipmap.team_folder);
        TextView message_content_TV = holder.getView(R.id.message_content_TV);
        team_text.setText(bean.getFileInfo().getFileName());
        // Without a latest message, the content line is set and timestring is cleared.
        if ( bean.getLatestMessage() != null){
             // The time shown comes from the latest message, not from the file info.
             timeString = DateUtils.dateToString(bean.getLatestMessage().getTime());
            // The content line shows the file's last modifier's name, not the message text.
            message_content_TV.setText(bean.getFileInfo().getLastModifyUserName());
            // The prefix starts with a space, so the formatted time follows the label.
            timestring.setText(" 更新于"+timeString);
        }else {
            message_content_TV.setText("暂无任何消息");
            timestring.setText("");
        }


    }
}
