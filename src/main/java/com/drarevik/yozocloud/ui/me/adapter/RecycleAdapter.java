/*
 * Binds each FileInfo of a deleted-files list into one row: file name, a line saying who deleted
 * it, when, and from which version, a selection mark, and a file-type icon. A thin floor view is
 * shown under the final row only. All instances share one Volley request queue and the shared
 * BitmapCache. The adapter keeps its own reference to the same list passed to the base adapter, so
 * position checks see the list the base adapter renders.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.widget.BitmapCache;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.List;

public class RecycleAdapter extends CommonAdapter<FileInfo> {
    /**
     * One queue for every RecycleAdapter in the process, created lazily on first construction.
     */
    private static RequestQueue sSharedQueue;
    private RequestQueue mQueue;
    private BitmapCache mBitmapCache;
    private TextView mFileNameView;
    private ImageView mOldVersionImageView;
    private TextView mFileDesView;
    private NetworkImageView mFileTypeImage;
    private List<FileInfo> datas;
    private ImageView mFileCheck;
    private View mViewFloor;
    private FileInfo fileInfo;

    public RecycleAdapter(Context context, int layoutId, List<FileInfo> datas) {
        super(context, layoutId, datas);
        mQueue = getSharedQueue(context);
        mBitmapCache = BitmapCache.getSharedInstance();
        this.datas = datas;
    }

    /**
     * Synchronized so two adapters built at once cannot each create a queue. The application
     * context keeps the static field from holding an Activity.
     */
    private static synchronized RequestQueue getSharedQueue(Context context) {
        if (sSharedQueue == null) {
            sSharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sSharedQueue;
    }

    @Override
    protected void convert(ViewHolder holder, FileInfo fileInfo, int position) {
        mFileNameView = ((TextView) holder.getView(R.id.recycle_item_fileName));
        mFileDesView = ((TextView) holder.getView(R.id.recycle_item_fileDes));
        mFileTypeImage = ((NetworkImageView) holder.getView(R.id.recycle_item_fileTypeImage));
        mFileCheck = ((ImageView) holder.getView(R.id.file_check));
        mViewFloor = holder.getView(R.id.view_floor);

        if (datas == null) return;
        // Only the last item shows the floor. For example, with 5 items only position 4 shows it.
        if (position == datas.size() - 1) {
            mViewFloor.setVisibility(View.VISIBLE);
        } else {
            mViewFloor.setVisibility(View.GONE);
        }
        if (fileInfo.getIscheck()) {
            mFileCheck.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.file_selected));
        } else {
            mFileCheck.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.file_selected_no));
        }
        mOldVersionImageView = ((ImageView) holder.getView(R.id.recycle_item_old_version_mark));
        mFileNameView.setText(fileInfo.getFileName());
        String deleteByUserName = "";
        if (fileInfo.getDeleteByUserName() != null && !fileInfo.getDeleteByUserName().equals(""))
            deleteByUserName = fileInfo.getDeleteByUserName();
        // The delete time is read as seconds. The 1000L makes the product long-valued, so
        // 1,700,000,000 s becomes 1,700,000,000,000 ms without int overflow.
        String timeStr = DateUtils.dateToString(new Date(fileInfo.getDeleteTime() * 1000L));
        String des;

        // With a delete version the text shows that version plus one, so "3" is shown as 4. A
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        if (fileInfo.getDeleteVersion() != null && !fileInfo.getDeleteVersion().equals("")) {
            des = String.format(YoZoApplication.getInstance().getString(R.string.A0560), deleteByUserName, Integer.valueOf(fileInfo.getDeleteVersion())
                    + 1, timeStr);
            UrlManager.DownloadDisplayImageUrl(fileInfo.getFileId(), 100L, Integer.valueOf(fileInfo.getDeleteVersion()));
        } else {
            UrlManager.DownloadDisplayImageUrl(fileInfo.getFileId(), 100L, fileInfo.getCurrentVersion());
            des = String.format(YoZoApplication.getInstance().getString(R.string.A0561), deleteByUserName, timeStr);
        }
        mFileDesView.setText(des);

        CommonFunUtil.isInSupportImageExtensions(fileInfo.getExtension());
        // The icon comes from the item's own type resource id, set as the view's background.
        mFileTypeImage.setBackgroundResource(fileInfo.getFileTypeResourceId());
    }
}
