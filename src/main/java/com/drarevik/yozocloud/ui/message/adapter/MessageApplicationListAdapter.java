/*
 * Shows application notices with their source name, send time and content. Trailing redirect text
 * in the content becomes a link, the icon is chosen by source id, and a more button switches
 * between one line and the full text. Clicking the link goes through TextToPageClick, which routes
 * by source id to the PDF action of the supplied view model, the rights screen, the calendar or a
 * web page. Each item keeps its own expanded state through isAll and setAll.
 */
package com.drarevik.yozocloud.ui.message.adapter;

import android.annotation.SuppressLint;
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

import cn.beldelix.YZActivityUtil;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.message.MessageApplicationList;
import com.drarevik.yozocloud.ui.calendar.activity.CalendarActivity;
import com.drarevik.yozocloud.ui.user.activity.PersonRightsActivity;
import com.drarevik.yozocloud.widget.YoZoWebViewActivity;
import com.syrotro.pdf.network.viewmodel.PdfViewModel;

public class MessageApplicationListAdapter extends BaseQuickAdapter<MessageApplicationList.ContentDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used only by link clicks for source id 2.
     */
    private PdfViewModel mPdfViewModel;

    public MessageApplicationListAdapter(PdfViewModel pdfViewModel) {
        super(R.layout.message_item_file);
        mPdfViewModel = pdfViewModel;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(@NonNull BaseViewHolder holder, MessageApplicationList.ContentDTO item) {
        ImageView iv_message = holder.getView(R.id.iv_message);
        ImageView iv_more = holder.getView(R.id.iv_more);
        TextView tv_message_detail = holder.getView(R.id.tv_message_detail);
        // Holders are reused, so each bind starts the row collapsed to one line with the more icon
        // unselected.
        tv_message_detail.setSingleLine(true);
        iv_more.setSelected(false);

        // Assumes the send history, its template and its source are all present.
        holder.setText(R.id.tv_message_time, YZDateUtils.longToString(item.getSendHistory().getSendTime(), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_message, item.getSendHistory().getMessageTemplate().getSource().getSource());
        // Null when there is no data map, which also means no link is added.
        String redirectString = item.getSendHistory().getDataMap() != null
                ? item.getSendHistory().getDataMap().getRedirectString() : null;
        String msgContent = item.getSendHistory().getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msgContent);
        if (item.getSendHistory().getDataMap() != null && !YZStringUtil.isEmpty(redirectString)) {
            // the redirect text sits at the end of the message content
            TextToPageClick checkText = new TextToPageClick(item);
            // For example, 20 characters of content ending in the 4-character redirect "view" give
            // a span from 16 to 20.
            spannableStringBuilder.setSpan(checkText, msgContent.length() - redirectString.length(), msgContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tv_message_detail.setMovementMethod(LinkMovementMethod.getInstance());
        tv_message_detail.setText(spannableStringBuilder);
        // Source ids 2, 3, 7 and 9 each load their own icon. For any other id this switch loads no
        // image.
        switch (item.getSendHistory().getMessageTemplate().getSource().getId()) {
            case 2:
                YZGlideUtil.loadAnyImage(getContext(), R.mipmap.icon_message_pdf, iv_message);
                break;
            case 3:
                YZGlideUtil.loadAnyImage(getContext(), R.mipmap.icon_message_person, iv_message);
                break;
            case 7:
                YZGlideUtil.loadAnyImage(getContext(), R.mipmap.icon_message_calance, iv_message);
                break;
            case 9:
                YZGlideUtil.loadAnyImage(getContext(), R.mipmap.icon_message_other, iv_message);
                break;
            default:
                break;
        }

        // Flips the expanded state. An expanded item collapses to one line with an end ellipsis, a
        // collapsed one shows all lines with no ellipsis, and the selected state of the more icon
        // tracks the new expanded state before the flag is stored.
        iv_more.setOnClickListener(view -> {
            iv_more.setSelected(!item.isAll());
            tv_message_detail.setSingleLine(item.isAll());
            if (item.isAll()) {
                // valueOf("END") resolves to TruncateAt.END.
                tv_message_detail.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            } else {
                tv_message_detail.setEllipsize(null);
            }
            item.setAll(!item.isAll());
        });
    }

    /**
     * An inner class, so the span can reach the adapter's getContext and mPdfViewModel.
     */
    public class TextToPageClick extends ClickableSpan {
        MessageApplicationList.ContentDTO contentDTO;

        public TextToPageClick(MessageApplicationList.ContentDTO contentDTO) {
            this.contentDTO = contentDTO;
        }


        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getContext().getResources().getColor(R.color.color_blue_text));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View view) {
            // The span is built only when the data map exists, so getDataMap is non-null here.
            // With no url, only source 2 acts. With a url, sources 2, 3 and 7 open their screens,
            // 9 does nothing, and any other id opens the url in a web view.
            if (YZStringUtil.isEmpty(contentDTO.getSendHistory().getDataMap().getUrl())) {
                switch (contentDTO.getSendHistory().getMessageTemplate().getSource().getId()) {
                    case 2:
                        mPdfViewModel.staticFolderId("application.pdf", getContext());
                        break;
                    default:
                        break;
                }
            } else {
                switch (contentDTO.getSendHistory().getMessageTemplate().getSource().getId()) {
                    case 2:
                        mPdfViewModel.staticFolderId("application.pdf", getContext());
                        break;
                    case 3:
                        YZActivityUtil.skipActivity(getContext(), PersonRightsActivity.class);
                        break;
                    case 7:
                        YZActivityUtil.skipActivity(getContext(), CalendarActivity.class);
                        break;
                    case 9:
                        break;
                    default:
                        YoZoWebViewActivity.Companion.showActivity(getContext(), contentDTO.getSendHistory().getDataMap().getUrl());
                        break;
                }
            }

        }
    }
}
