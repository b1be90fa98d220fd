/*
 * Binds file-message rows showing the sender name, the time, an avatar built from the base url
 * plus the avatar path, and the content. In the content, the file name becomes a link. Clicking it
 * fetches the file info through PublicUtilCloud and then opens a team folder, a mail box folder,
 * an ordinary folder or the file itself. When the item supplies an action string builder, that
 * builder replaces the text, and a more button toggles the expanded state kept on the item.
 */
package com.drarevik.yozocloud.ui.message.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ellazo.PublicUtilCloud;
import cn.welrolor.FileInfo;
import cn.renladex.Url;
import cn.renladex.net.UtilCallback;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxFileActivity;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.message.network.model.MessageInfoDto;
import com.drarevik.yozocloud.ui.team.activity.TeamFileActivity;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.umeng.analytics.MobclickAgent;

public class MessageFileAdapter extends BaseQuickAdapter<MessageInfoDto, BaseViewHolder> implements LoadMoreModule {

    public MessageFileAdapter() {
        super(R.layout.message_item_file);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MessageInfoDto item) {
        ImageView iv_message = holder.getView(R.id.iv_message);
        ImageView iv_more = holder.getView(R.id.iv_more);
        TextView tv_message_detail = holder.getView(R.id.tv_message_detail);

        holder.setText(R.id.tv_message, item.getSenderName());

        holder.setText(R.id.tv_message_time, YZDateUtils.dateToString(item.getTime()));
        // The avatar url is the base from Url.getUrlBuilder(true) followed by the avatar path, and
        // the default head image is the placeholder.
        YZGlideUtil.loadCircleImage(getContext(), Url.getUrlBuilder(true) + item.getAvatar(), iv_message, R.mipmap.icon_default_head);

        String contentText = item.getContentFormatStr();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentText);
        if (YZStringUtil.isEmpty(item.getOriginFileName())) {
            tv_message_detail.setText(contentText);
        } else {
            // A link is added only when the name occurs after index 0. For example, in "Ann shared
            // a.pdf" the name starts at 11, so the span covers 11 to 16. A name missing from the
            // content (-1) or found at the very start gets no link.
            int start = contentText.indexOf(item.getOriginFileName());
            if (start > 0) {
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getContext().getResources().getColor(R.color.color_blue_text));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        // Only onSuccess is handled, so the click has visible effect only when the
                        // file info comes back.
                        PublicUtilCloud.Companion.getInstance().getFileInfoCloud(getContext(), item.getFileId(), new UtilCallback<FileInfo>() {
                            @Override
                            public void onSuccess(FileInfo info) {
                                // Type 2 opens one of three folder screens: team-marked folders
                                // open the team screen with an analytics event, a manuscript box
                                // mark of 1 opens the mail box screen, and anything else opens the
                                // folder screen. Every other type is opened as a file.
                                if (info.type == 2) {
                                    if (info.isTeamMark()) {
                                        MobclickAgent.onEvent(getContext(), "into_team");
                                        Intent intent = new Intent(getContext(), TeamFileActivity.class);
                                        intent.putExtra("fileId", info.fileId);
                                        intent.putExtra("name", info.name);
                                        getContext().startActivity(intent);
                                    } else if (info.manuscriptBoxMark == 1) {
                                        Intent intent1 = new Intent(getContext(), EmailBoxFileActivity.class);
                                        intent1.putExtra("fileInfo", info);
                                        getContext().startActivity(intent1);
                                    } else {
                                        Intent intent = new Intent(getContext(), FolderActivity.class);
                                        intent.putExtra("fileInfo", info);
                                        getContext().startActivity(intent);
                                    }
                                } else {
                                    OpenFileUtils.getInstance().openFile(getContext(), info, "");
                                }
                            }
                        });
                    }
                }, start, start + item.getOriginFileName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                tv_message_detail.setText(contentText);
            }
        }
        // This replaces any text set above. A non-null action builder wins; otherwise the span
        // builder is shown, which holds the plain content when no link was added.
        SpannableStringBuilder ssb = item.getActionStringBuilder(getContext());
        if (ssb != null) {
            tv_message_detail.setText(ssb);
        } else {
            tv_message_detail.setText(spannableStringBuilder);
        }
        // Required for the file-name span to receive taps.
        tv_message_detail.setMovementMethod(LinkMovementMethod.getInstance());
        // Resets to collapsed on each bind, because holders are reused.
        iv_more.setSelected(false);
        tv_message_detail.setSingleLine(true);
        // The same toggle as the application list: an expanded item collapses with an end
        // ellipsis, a collapsed one expands fully, and then the flag flips.
        iv_more.setOnClickListener(view -> {
            iv_more.setSelected(!item.isAll());
            tv_message_detail.setSingleLine(item.isAll());
            if (item.isAll()) {
                tv_message_detail.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            } else {
                tv_message_detail.setEllipsize(null);
            }
            item.setAll(!item.isAll());
        });
    }
}
