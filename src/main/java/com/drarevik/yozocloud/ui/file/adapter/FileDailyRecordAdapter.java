/*
 * Fills each operation log row with a time-stamped message, the user's name and a round avatar.
 * When the log has no preformatted text, the message is built from the raw JSON content.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.renladex.Url;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZGlideUtil;
import cn.zalrefen.BaseBindingAdapter;
import cn.zalrefen.VBViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.network.model.LogInfoContent;
import com.drarevik.yozocloud.ui.file.network.model.OperationLogDto;
import com.syrotro.pdf.databinding.ItemFiledailyrecordBinding;

import java.util.Date;

public class FileDailyRecordAdapter extends BaseBindingAdapter<ItemFiledailyrecordBinding,OperationLogDto> implements LoadMoreModule {

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull VBViewHolder<ItemFiledailyrecordBinding> itemBindingVBViewHolder, OperationLogDto item) {
        ItemFiledailyrecordBinding binding=itemBindingVBViewHolder.getVb();
        // No preformatted text: the content field is parsed as JSON only to read the IP address.
        if(TextUtils.isEmpty(item.getContentFormatStr())) {
            Gson gson = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .create();
            LogInfoContent contentModel = gson.fromJson(item.getContent(), LogInfoContent.class);
            // The message reads as the date, "visited the file" followed by the file name, then
            // "IP address:" and the parsed IP.
            binding.fileDailyText.setText(YZDateUtils.dateToString(new Date(item.getTime()))+"  访问了文件"+item.getOriginFileName()+"  IP地址:"+contentModel.getIp());
            binding.redordeNameText.setText(item.getUserName());
        }else {
            // Preformatted text is shown after the date and two spaces.
            binding.fileDailyText.setText(YZDateUtils.dateToString(new Date(item.getTime()))+"  "+item.getContentFormatStr());
            binding.redordeNameText.setText(item.getUserName());
        }
        // Avatar URL is the base address from Url.getUrlBuilder(true) plus the item's avatar path;
        // the default head image is used while loading or on failure.
        YZGlideUtil.loadCircleImage(getContext(),  Url.getUrlBuilder(true)+item.getAvatar(), binding.dailyrecordImage,R.mipmap.icon_default_head);

    }
}
