/*
 * Shows a file's version history with each version's time and committer. The current version is
 * flagged, and each row's operation area is shown or hidden by the permissions that FileActionUtil
 * reports for the file.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import cn.welrolor.FileInfo;
import cn.beldelix.FileActionUtil;
import cn.beldelix.YZDateUtils;
import cn.zalrefen.BaseBindingAdapter;
import cn.zalrefen.VBViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.drarevik.yozocloud.databinding.ItemFileversionBinding;
import com.drarevik.yozocloud.ui.file.network.model.FileVersionsModel;

import java.util.Date;

public class FileVersionAdapter extends BaseBindingAdapter<ItemFileversionBinding,FileVersionsModel>  implements LoadMoreModule {
    /**
     * Must be set before any row is bound, since convert reads its current version and permissions
     * for every row.
     */
    private FileInfo fileInfo;
    public FileVersionAdapter(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * Only stores the new file; rows already shown change the next time they are bound.
     */
    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull VBViewHolder<ItemFileversionBinding> holder, FileVersionsModel item) {
        ItemFileversionBinding binding= holder.getVb();

        binding.versionTime.setText(YZDateUtils.dateToString(new Date(item.getTime())));
        // The version matching the file's currentVersion gets the current badge.
        if(item.getVersion() ==fileInfo.currentVersion) {
            binding.currentVersion.setVisibility(View.VISIBLE);
            // On the current version the operations show only if the file can be downloaded.
            if(FileActionUtil.INSTANCE.canDownLoad(fileInfo)) {
                binding.lyOperate.setVisibility(View.VISIBLE);
            }else {
                binding.lyOperate.setVisibility(View.GONE);
            }
        } else {
            binding.currentVersion.setVisibility(View.GONE);
            // On an older version the operations show only when more than one version is loaded
            // and the file can be deleted, or can be set as current while its evaluationStatus is
            // not 12.
            if(getData().size()>1 && (FileActionUtil.INSTANCE.canDelete(fileInfo)|| (FileActionUtil.INSTANCE.canSetCurrentVersion(fileInfo) && fileInfo.evaluationStatus!=12))) {
                binding.lyOperate.setVisibility(View.VISIBLE);
            }else {
                binding.lyOperate.setVisibility(View.GONE);
            }
        }
        // The committer name follows the prefix "创建人" with no space.
        binding.creatorName.setText("创建人"+item.getCommitterName());
    }
}
