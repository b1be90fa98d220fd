/*
 * Binds invitation rows of two notification types. File collaboration invitations show the
 * inviter's avatar, a clickable file name and a view button that opens the file and calls
 * cooperation. Team invitations cap the body height, color the team name black, set the button
 * from the invite status, and open a dialog whose two actions send teamInvite with code 3 or 2.
 * The adapter builds one dialog in its constructor and reuses it for every row; dismiss closes it.
 * Any other type binds nothing.
 */
package com.drarevik.yozocloud.ui.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ellazo.PublicUtilCloud;
import cn.renladex.UrlPath;
import cn.beldelix.YZConvertUtil;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZScreenTool;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.message.dialog.MessageInviteDialog;
import com.drarevik.yozocloud.ui.message.network.model.MessageInviteList;
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel;
import com.drarevik.yozocloud.utils.OpenFileUtils;

import java.util.Date;

public class MessageInviteAdapter extends BaseQuickAdapter<MessageInviteList, BaseViewHolder> {
    /**
     * Sends the team invite responses chosen in the dialog.
     */
    private MessageViewModel mViewModel;
    /**
     * A single dialog shared by all team-invite rows, refilled with the clicked row's details each
     * time.
     */
    private MessageInviteDialog messageInviteDialog;

    /**
     * Lets the owner close the shared dialog from outside the adapter.
     */
    public void dismiss() {
        messageInviteDialog.dismiss();
    }

    public MessageInviteAdapter(Context context, MessageViewModel viewModel) {
        super(R.layout.message_item_invite);
        mViewModel = viewModel;
        messageInviteDialog = new MessageInviteDialog(context);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageInviteList item) {

        ImageView iv_message = helper.getView(R.id.iv_message);
        TextView tv_to_do = helper.getView(R.id.tv_to_do);
        TextView tv_message_tips = helper.getView(R.id.tv_message_tips);
        TextView tv_message_detail = helper.getView(R.id.tv_message_detail);
        TextView tv_message = helper.getView(R.id.tv_message);
        ConstraintLayout clBody = helper.getView(R.id.cl_body);
        // The notification type must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (item.getNotificationType()) {
            case "INVITATION":
                // The untyped notification content is turned into JSON and parsed back into the
                // typed class for this type.
                MessageInviteList.FileNotificationContent contentInvite = YZConvertUtil.fromJson(YZConvertUtil.toJson(item.notificationContent), MessageInviteList.FileNotificationContent.class);
                // The avatar url is GetSsoAvatarrUrl followed by "?userId=" and the inviter id.
                YZGlideUtil.loadCircleImage(getContext(), UrlPath.GetSsoAvatarrUrl + "?userId=" + contentInvite.getInviter(), iv_message, R.mipmap.icon_default_head);
                tv_message_tips.setText("文件协作邀请");
                // Lifts the 64dp cap that the team branch sets, because this row may reuse a
                // holder from a team row.
                clBody.setMaxHeight(Integer.MAX_VALUE);

                tv_message.setText(contentInvite.inviterName);
                String timeFile = YZDateUtils.dateToString(new Date(contentInvite.getUpdateTime()));
                String inviteMessageFile = timeFile + "  邀请您加入协作【" + contentInvite.getFileName() + "】";
                SpannableStringBuilder spString = new SpannableStringBuilder(inviteMessageFile);
                // the span covers only the file name between the brackets
                TextFilePreviewClick fileClick = new TextFilePreviewClick(contentInvite);
                // The offset skips two spaces plus the eight-character phrase ending in the
                // opening bracket, and the end drops the closing bracket. For example, a
                // 16-character time and the name "a.docx" give a 33-character string, so the span
                // runs from 26 to 32 and covers exactly "a.docx".
                spString.setSpan(fileClick, timeFile.length() + 10, inviteMessageFile.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_message_detail.setMovementMethod(LinkMovementMethod.getInstance());

                tv_message_detail.setText(spString);
                // A confirmed value of 1 shows a disabled gray label; any other value shows an
                // enabled blue button.
                if (contentInvite.getConfirmed() == 1) {
                    tv_to_do.setText("已查看");
                    tv_to_do.setEnabled(false);
                    tv_to_do.setBackgroundResource(R.drawable.bg_btn_light_gray_4dp);

                } else {
                    tv_to_do.setText("查看");

                    tv_to_do.setEnabled(true);
                    tv_to_do.setBackgroundResource(R.drawable.bg_btn_blue_4dp);

                }
                tv_to_do.setOnClickListener(view -> {
                    // Opens the file by its id parsed to a long with the "MyFileFragment" tag,
                    // then passes the raw string id to cooperation.
                    OpenFileUtils.getInstance().openFile(getContext(), YZStringUtil.stringToLong(contentInvite.getFileId()), "MyFileFragment");
                    PublicUtilCloud.Companion.getInstance().cooperation(getContext(), contentInvite.getFileId());
                });
                break;
            case "THIRDPARTYBROADCAST":
                MessageInviteList.InviteNotificationContent content = YZConvertUtil.fromJson(YZConvertUtil.toJson(item.notificationContent), MessageInviteList.InviteNotificationContent.class);
                // 64dp is converted to pixels to cap the team row's body height.
                clBody.setMaxHeight(YZScreenTool.dp2px(getContext(), 64));
                // Copies the message's user name into its info object before the row is bound.
                content.getMessage().getInfo().setUserName(content.getMessage().getUserName());
                YZGlideUtil.loadCircleImage(getContext(), UrlPath.GetSsoAvatarrUrl + "?userId=" + content.getMessage().getSender(), iv_message, R.mipmap.icon_default_head);
                String time = YZDateUtils.dateToString(new Date(content.getUpdateTime()));
                tv_message_tips.setText("团队邀请");
                tv_message.setText(content.getMessage().getUserName());
                String inviteMessage = time + "  邀请您加入团队【" + content.getMessage().getPacketName() + "】";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(inviteMessage);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                // Uses the same offsets as the file invitation, since the team phrase also has
                // eight characters before the name. Here the name is only colored black, not
                // linked.
                spannableStringBuilder.setSpan(colorSpan, time.length() + 10, inviteMessage.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_message_detail.setText(spannableStringBuilder);
                int infoStatus = content.getMessage().getInfo().getStatus();
                // Status 0 leaves the button actionable, and 1 to 4 each show a disabled gray
                // label. Any other value leaves the button as the previous binding left it.
                switch (infoStatus) {
                    case 1:
                        tv_to_do.setText("已取消");
                        tv_to_do.setEnabled(false);
                        tv_to_do.setBackgroundResource(R.drawable.bg_btn_light_gray_4dp);

                        break;
                    case 2:
                        tv_to_do.setText("已同意");
                        tv_to_do.setEnabled(false);
                        tv_to_do.setBackgroundResource(R.drawable.bg_btn_light_gray_4dp);

                        break;
                    case 3:
                        tv_to_do.setText("已拒绝");
                        tv_to_do.setEnabled(false);
                        tv_to_do.setBackgroundResource(R.drawable.bg_btn_light_gray_4dp);

                        break;
                    case 4:
                        tv_to_do.setText("已失效");
                        tv_to_do.setEnabled(false);
                        tv_to_do.setBackgroundResource(R.drawable.bg_btn_light_gray_4dp);

                        break;
                    case 0:
                        tv_to_do.setText("处理");
                        tv_to_do.setEnabled(true);
                        tv_to_do.setBackgroundResource(R.drawable.bg_btn_blue_4dp);

                        break;
                    default:
                        break;
                }
                tv_to_do.setOnClickListener(view -> {
                    // The content is converted again at click time, so the dialog gets a fresh
                    // object built from the item's current content.
                    MessageInviteList.InviteNotificationContent contentCopy = YZConvertUtil.fromJson(YZConvertUtil.toJson(item.getNotificationContent()), MessageInviteList.InviteNotificationContent.class);
                    messageInviteDialog.setClickListener(v -> {
                        // The id string is parsed as a double and cast to long, so "12.0" becomes
                        // 12. The codes sent, 3 here and 2 below, are the status values the switch
                        // above labels for this row.
                        mViewModel.teamInvite((long) YZStringUtil.stringToDouble(contentCopy.getMessage().getId()), 3, getContext());
                    }, v -> {
                        mViewModel.teamInvite((long) YZStringUtil.stringToDouble(contentCopy.getMessage().getId()), 2, getContext());
                    });
                    messageInviteDialog.setDetail(contentCopy);
                    messageInviteDialog.show();
                });
                break;
            default:
                break;

        }

    }

    /**
     * An inner class, so the span can use the adapter's getContext. The link is drawn in blue
     * without an underline and opens the invited file.
     */
    public class TextFilePreviewClick extends ClickableSpan {
        private final MessageInviteList.FileNotificationContent item;

        public TextFilePreviewClick(MessageInviteList.FileNotificationContent item) {
            this.item = item;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getContext().getResources().getColor(R.color.color_blue_text));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View view) {
            // Opens the same file as the view button, but does not call cooperation.
            OpenFileUtils.getInstance().openFile(getContext(), YZStringUtil.stringToLong(item.getFileId()), "MyFileFragment");
        }
    }
}
