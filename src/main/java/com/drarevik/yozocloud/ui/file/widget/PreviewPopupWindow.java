/*
 * Shows a full-screen bottom popup for one cloud file. The header shows the file's icon, name,
 * size, last modifier and a favorite toggle, followed by a row of shortcut buttons (share, convert
 * to PDF, print, copy, version history) and a list of further operations. Each constructor runs
 * initView, initData and initListener in that order, because binding data and attaching listeners
 * both need the views that initView finds. initData uses the extension and permissions to decide
 * which shortcuts are shown, dimmed or enabled, and records the result in the mCan* flags that
 * onClick reads. Most actions pass the file to OperateFileUtils and then dismiss the popup;
 * callers must call show() to display it.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.db.UserCache;
import cn.renvotor.MessageEvent;
import cn.welrolor.FileInfo;
import cn.beldelix.CheckNetworkUtil;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.FileActionUtil;
import cn.beldelix.FileCanDoUtil;
import cn.beldelix.MolaFileUtils;
import cn.beldelix.OnMultiItemClickListener;
import cn.beldelix.YZActivityUtil;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.adapter.FileWorkAdapter;
import com.drarevik.yozocloud.ui.file.util.FileMoreWorkUtil;
import com.drarevik.yozocloud.ui.file.util.FileUtil;
import com.drarevik.yozocloud.ui.pdf.activity.PdfConvertActivity;
import com.drarevik.yozocloud.utils.DownLoadCallBack;
import com.drarevik.yozocloud.utils.FileWorkFromUtils;
import com.drarevik.yozocloud.utils.OperateFileUtils;
import com.umeng.analytics.MobclickAgent;
import com.syrotro.pdf.model.AppliactionJsonBean;
import com.syrotro.pdf.util.PrintAllHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Only one of downLoadCallBack and mDownPath is set, depending on which constructor is used, and
 * that choice decides how printing works. The context is cast to Activity in several places, so it
 * must be one.
 */
public class PreviewPopupWindow implements View.OnClickListener {
    private Context mContext;
    private FileInfo mFileInfo;
    private String mFileWorkFrom;
    private PopupWindow mPopupWindow;
    private View mPopView;
    private LinearLayout mPopupDownLl;
    private ImageView mFileItemIv;
    private TextView mFileNameTv;
    private TextView mLastModifyUserTv;
    private TextView mFileSizeTv;
    private LinearLayout mCollectLl;
    private ImageView mCollectImageIv;
    private RecyclerView mFileWorkRv;
    private FileWorkAdapter mAdapter;
    /**
     * Set only by the callback constructor; when non-null, printing goes through a download or the
     * H5 print path instead of posting an event.
     */
    private DownLoadCallBack downLoadCallBack;
    /**
     * Set only by the path constructor; when non-null, initData shows the print shortcut and hides
     * the PDF one.
     */
    private String mDownPath;
    private WebView mWebView;

    private ImageView mImgShareFile;
    private ImageView mImgTurnPdf;
    private ImageView mImgPrintFile;
    private ImageView mImgCopyFile;
    private ImageView mImgAllVersion;

    private TextView mTvShareFile;
    private TextView mTvTurnPdf;
    private TextView mTvPrintFile;
    private TextView mTvCopyFile;
    private TextView mTvAllVersion;

    private LinearLayout dismiss_layout;
    /**
     * Lower-cased extension worked out once in initData and reused in onClick to choose the
     * conversion keys and the print route.
     */
    private String mExtension;
    //分享
    private ConstraintLayout mClShare;
    /**
     * The mCan* flags start true and initData clears them when the matching permission check
     * fails; onClick then shows a "暂无此权限" toast instead of acting.
     */
    private boolean mCanShare = true;
    //转PDF
    private ConstraintLayout mClTurnPdf;
    private boolean mCanTurn = true;
    //打印
    private ConstraintLayout mClPrintFile;
    private boolean mCanPrint = true;
    //拷贝
    private ConstraintLayout mClCopyFile;
    private boolean mCanCopy = true;
    //历史版本
    private ConstraintLayout mClAllVersion;
    private boolean mCanVersion = true;



    /**
     * Leaves mDownPath null, so initData takes the extension-based branch and print uses this
     * callback to download first.
     */
    public PreviewPopupWindow(Context context, DownLoadCallBack downLoadCallBack, FileInfo fileInfo, String fileWorkFrom) {

        mContext = context;
        mFileInfo = fileInfo;
        mFileWorkFrom = fileWorkFrom;
        this.downLoadCallBack = downLoadCallBack;
        initView();
        initData();
        initListener();
    }

    /**
     * Leaves downLoadCallBack null, so a print tap posts a PRINT_PDF event with this path instead
     * of downloading.
     */
    public PreviewPopupWindow(Context context, String downPath, FileInfo fileInfo, String fileWorkFrom) {

        mContext = context;
        mFileInfo = fileInfo;
        mFileWorkFrom = fileWorkFrom;
        mDownPath = downPath;
        initView();
        initData();
        initListener();
    }


    private void initView() {
        // Throws ClassCastException if the context is not an Activity. The layout is inflated with
        // no parent, and the PopupWindow below sizes it to fill the screen.
        mPopView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.pop_preview, null);

        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupDownLl = mPopView.findViewById(R.id.ll_popup_down);

        mFileItemIv = mPopView.findViewById(R.id.iv_file_item);
        mFileNameTv = mPopView.findViewById(R.id.tv_file_name);
        mLastModifyUserTv = mPopView.findViewById(R.id.tv_last_modify_user);
        mFileSizeTv = mPopView.findViewById(R.id.tv_file_size);
        mCollectImageIv = mPopView.findViewById(R.id.iv_collect_image);
        mCollectLl = mPopView.findViewById(R.id.ll_collect);
        mFileWorkRv = mPopView.findViewById(R.id.rv_file_work);
        dismiss_layout = mPopView.findViewById(R.id.dismiss_layout);

        mClShare = mPopView.findViewById(R.id.cl_share);
        mClTurnPdf = mPopView.findViewById(R.id.cl_turn_pdf);
        mClPrintFile = mPopView.findViewById(R.id.cl_print_file);
        mClCopyFile = mPopView.findViewById(R.id.cl_copy_file);
        mClAllVersion = mPopView.findViewById(R.id.cl_all_version);

        mImgShareFile = mPopView.findViewById(R.id.img_share_file);
        mImgTurnPdf = mPopView.findViewById(R.id.img_turn_pdf);
        mImgPrintFile = mPopView.findViewById(R.id.img_print_file);
        mImgCopyFile = mPopView.findViewById(R.id.img_copy_file);
        mImgAllVersion = mPopView.findViewById(R.id.img_all_version);

        mTvShareFile = mPopView.findViewById(R.id.tv_share_file);
        mTvTurnPdf = mPopView.findViewById(R.id.tv_turn_pdf);
        mTvPrintFile = mPopView.findViewById(R.id.tv_print_file);
        mTvCopyFile = mPopView.findViewById(R.id.tv_copy_file);
        mTvAllVersion = mPopView.findViewById(R.id.tv_all_version);



    }

    private void initData() {

        // The file-type icon resource is passed as both fallback images, so the icon always
        // reflects the file type.
        YZGlideUtil.loadAnyImage(mContext, "", mFileItemIv, mFileInfo.getFileTypeResourceId(),mFileInfo.getFileTypeResourceId());

        mFileNameTv.setText(mFileInfo.name);

        String sizeText = CommonFunUtil.sizeToString(mFileInfo.getSize());
        // Type 1 files with a non-zero currentVersionSize show that size; otherwise, for example
        // when currentVersionSize is 0, the getSize() text computed above is kept.
        if (mFileInfo.type == 1 && mFileInfo.currentVersionSize != 0) {
            sizeText = CommonFunUtil.sizeToString(mFileInfo.currentVersionSize);
        }
        mFileSizeTv.setText(sizeText);

        // When the current user owns the file, the cached user's name is shown instead of the
        // stored lastModifyUserName.
        String lastModifyUser = mFileInfo.curUserIsOwner() ? UserCache.getCurrentUser().getName() : mFileInfo.lastModifyUserName;
        mLastModifyUserTv.setText(lastModifyUser);

        // Lower-cased so an upper-case extension still matches the lower-case lists and helpers
        // used below and in onClick.
        mExtension = MolaFileUtils.getFileExtension(mFileInfo.name).toLowerCase();


        // The favorite row is hidden for files with belongApplicationPDF equal to 1; otherwise its
        // icon reflects inMyFavorite, where 0 means not a favorite.
        if (mFileInfo.belongApplicationPDF != 1) {
            mCollectLl.setVisibility(View.VISIBLE);
            if (mFileInfo.inMyFavorite == 0) {
                mCollectImageIv.setBackgroundResource(R.mipmap.icon_uncollect);
            } else {
                mCollectImageIv.setBackgroundResource(R.mipmap.icon_collect);
            }
        } else {
            mCollectLl.setVisibility(View.GONE);
        }

        // FileMoreWorkUtil builds the operation list for this file and origin; each item's work id
        // is what the switch in initListener dispatches on.
        FileMoreWorkUtil fileMoreWorkUtil = new FileMoreWorkUtil(mFileInfo, mFileWorkFrom);

        mFileWorkRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FileWorkAdapter();
        mFileWorkRv.setAdapter(mAdapter);
        mAdapter.setList(fileMoreWorkUtil.getFileWorkList());

        // With a local download path, print is shown and PDF hidden. mCanPrint is not touched
        // here, so print stays enabled.
        if (mDownPath != null) {

            mClPrintFile.setVisibility(View.VISIBLE);
            mClTurnPdf.setVisibility(View.GONE);

        } else {

            // Images can print only when downloadable, and version history is hidden for them;
            // Office formats can convert to PDF only when downloadable, and both of these branches
            // show history and hide print.
            if (CommonFunUtil.isPictuFile(mExtension)) {

                if (FileActionUtil.INSTANCE.canDownLoad(mFileInfo)) {
                    // A dimmed shortcut gets alpha 0.3 and gray text, and its flag is cleared, so
                    // the look and the onClick behaviour stay in step.
                    mImgPrintFile.setAlpha(1);
                    mTvPrintFile.setTextColor(mContext.getResources().getColor(R.color.color_black_text,null));
                } else {
                    mImgPrintFile.setAlpha((float) 0.3);
                    mTvPrintFile.setTextColor(mContext.getResources().getColor(R.color.color_gray_text,null));
                    mCanPrint = false;
                }
                mClAllVersion.setVisibility(View.GONE);

            } else if (Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx").contains(mExtension)) {
                if (FileActionUtil.INSTANCE.canDownLoad(mFileInfo)) {
                    mImgTurnPdf.setAlpha(1);
                    mTvTurnPdf.setTextColor(mContext.getResources().getColor(R.color.color_black_text,null));
                } else {
                    mImgTurnPdf.setAlpha((float) 0.3);
                    mTvTurnPdf.setTextColor(mContext.getResources().getColor(R.color.color_gray_text,null));
                    mCanTurn = false;
                }


                mClPrintFile.setVisibility(View.GONE);
                mClAllVersion.setVisibility(View.VISIBLE);

            } else {

                // Any extension that is neither an image nor a listed Office format always has PDF
                // conversion dimmed and disabled.
                mImgTurnPdf.setAlpha((float) 0.3);
                mTvTurnPdf.setTextColor(mContext.getResources().getColor(R.color.color_gray_text,null));
                mCanTurn = false;

                mClPrintFile.setVisibility(View.GONE);
                mClAllVersion.setVisibility(View.VISIBLE);


            }
        }

        // The share check depends on both the origin and the file, while the copy check below
        // depends on the file alone.
        if (FileCanDoUtil.isShare(mFileWorkFrom, mFileInfo)) {
            mImgShareFile.setAlpha(1);
            mTvShareFile.setTextColor(mContext.getResources().getColor(R.color.color_black_text,null));
        } else {
            mImgShareFile.setAlpha((float) 0.3);
            mTvShareFile.setTextColor(mContext.getResources().getColor(R.color.color_gray_text,null));
            mCanShare = false;
        }

        if (FileActionUtil.INSTANCE.canCopy(mFileInfo)) {
            mImgCopyFile.setAlpha(1);
            mTvCopyFile.setTextColor(mContext.getResources().getColor(R.color.color_black_text,null));
        } else {
            mImgCopyFile.setAlpha((float) 0.3);
            mTvCopyFile.setTextColor(mContext.getResources().getColor(R.color.color_gray_text,null));
            mCanCopy = false;
        }


    }

    /**
     * Header rows and shortcut containers all route to this object's onClick; operation list items
     * are handled by the anonymous listener below.
     */
    private void initListener() {
        mCollectLl.setOnClickListener(this);
        mPopupDownLl.setOnClickListener(this);
        dismiss_layout.setOnClickListener(this);

        mClShare.setOnClickListener(this);
        mClTurnPdf.setOnClickListener(this);
        mClPrintFile.setOnClickListener(this);
        mClCopyFile.setOnClickListener(this);
        mClAllVersion.setOnClickListener(this);

        //下面功能菜单点击事件
        mAdapter.setOnItemClickListener(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
                // Dispatches on the item's work id, not its position. Ids without a case do
                // nothing and leave the popup open.
                switch (mAdapter.getData().get(position).getmWorkId()) {
                    case 0://分享

                        OperateFileUtils.shareFile(mContext, mFileInfo, mFileWorkFrom);
                        mPopupWindow.dismiss();

                        break;

                    case 1://重命名

                        OperateFileUtils.reNameFile(mContext, mFileInfo, mFileInfo.name);
                        mPopupWindow.dismiss();

                        break;

                    case 3://下载到本地

                        // The popup closes first; the single-file download list is built and
                        // started only inside the callback given to checkIsWifi.
                        mPopupWindow.dismiss();

                        CheckNetworkUtil.checkIsWifi(mContext, () -> {
                            List<FileInfo> fileInfos = new ArrayList<>();
                            fileInfos.add(mFileInfo);
                            OperateFileUtils.downloadFile(mContext, fileInfos);
                        });
                        break;

                    case 4://移动至
                        // The move and copy helpers take lists of ids, so the one fileId is
                        // wrapped in a single-item list.
                        List<Long> fileIds2 = new ArrayList<>();
                        fileIds2.add(mFileInfo.fileId);
                        OperateFileUtils.moveToFile(mContext, mFileInfo.name, fileIds2, mFileWorkFrom);
                        mPopupWindow.dismiss();
                        break;

                    case 5://拷贝至
                        List<Long> fileIds = new ArrayList<>();
                        fileIds.add(mFileInfo.fileId);
                        OperateFileUtils.copyToFile(mContext, mFileInfo.name, fileIds, mFileWorkFrom);
                        mPopupWindow.dismiss();
                        break;

                    case 6://设置标签

                        OperateFileUtils.settingTag(mContext, mFileInfo);
                        mPopupWindow.dismiss();

                        break;

                    case 7:

                        OperateFileUtils.dailyFile(mContext, mFileInfo);
                        mPopupWindow.dismiss();

                        break;

                    case 8://删除
                        FileWorkFromUtils.chooseDeleteType(mFileWorkFrom, mFileInfo);
                        // chooseDeleteType must run first: it sets the static
                        // FileWorkFromUtils.deleteType read on the next line, so swapping these
                        // two lines would pass a value left over from an earlier call.
                        int deleteType = FileWorkFromUtils.deleteType;
                        List<Long> fileIds3 = new ArrayList<>();
                        fileIds3.add(mFileInfo.fileId);
                        // Both the delete permission and the leave-share permission are passed so
                        // deleteFile can choose between them for this file.
                        OperateFileUtils.deleteFile(mContext, deleteType, FileActionUtil.INSTANCE.canDelete(mFileInfo), FileActionUtil.INSTANCE.canLeaveShare(mFileInfo), fileIds3, mFileWorkFrom, "", null);
                        mPopupWindow.dismiss();

                        break;

                    case 9:

                        OperateFileUtils.setEBFile(mContext, mFileInfo);
                        mPopupWindow.dismiss();

                        break;

                    case 10://历史版本

                        OperateFileUtils.searchFileVersion(mContext, mFileInfo, mFileWorkFrom);
                        mPopupWindow.dismiss();

                        break;

                    case 11://文件详情

                        OperateFileUtils.showFileDetail(mContext, mFileInfo, mFileWorkFrom);
                        mPopupWindow.dismiss();
                        break;

                }
            }
        });
    }


    public void show() {
        // Records the "operatewindow" analytics event each time the popup is shown.
        MobclickAgent.onEvent(mContext,"operatewindow");//友盟统计
        // Anchored to the activity's decor view at the bottom with no offset; because the window
        // is MATCH_PARENT, it covers the whole screen.
        mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_share:
                if (mCanShare) {
                    OperateFileUtils.shareFile(mContext, mFileInfo, mFileWorkFrom);
                      mPopupWindow.dismiss();
                } else {
                    YZToastUtil.showMessage(mContext, "暂无此权限");
                }


                break;

            case R.id.cl_turn_pdf:

                if (mCanTurn) {
                    ArrayList<String> fileKey = new ArrayList<>();
                    Map<String, AppliactionJsonBean.ConvertBean> temp = new HashMap<>();

                    Bundle bundle = new Bundle();
                    // Images get a single "image" key with iconType 6; everything else that
                    // reaches here gets word, excel and ppt keys with iconType 7. All are passed
                    // to PdfConvertActivity along with the file.
                    if (CommonFunUtil.isPictuFile(mExtension)) {
                        fileKey.add("image");
                        temp.put("image", new AppliactionJsonBean.ConvertBean(15, 32));
                        bundle.putInt("iconType",6);
                    } else {
                        fileKey.add("word");
                        fileKey.add("excel");
                        fileKey.add("ppt");
                        temp.put("word", new AppliactionJsonBean.ConvertBean(2, 3));
                        temp.put("excel", new AppliactionJsonBean.ConvertBean(6, 3));
                        temp.put("ppt", new AppliactionJsonBean.ConvertBean(4, 3));
                        bundle.putInt("iconType",7);
                    }
                    bundle.putSerializable("fileInfo", mFileInfo);
                    bundle.putStringArrayList("fileKey", fileKey);
                    // The HashMap is cast to Serializable so it can travel in the Bundle.
                    bundle.putSerializable("convert", (Serializable) temp);
                    // 跳转
                    YZActivityUtil.skipActivity(mContext, PdfConvertActivity.class, bundle);




                } else {
                    YZToastUtil.showMessage(mContext, "暂无此权限");
                }
                break;

            case R.id.cl_print_file:

                if (mCanPrint) {

                    // With a callback, local-type and image extensions are downloaded through
                    // FileUtil after the Wi-Fi check, and anything else is printed through the H5
                    // helper.
                    if (downLoadCallBack != null) {

                        PrintAllHelper printAllHelper = new PrintAllHelper(mContext);
                        // 本地文件：先下载
                        if (CommonFunUtil.isLocalFile(mExtension)) {

                            CheckNetworkUtil.checkIsWifi(mContext, () -> {
                                List<FileInfo> listFile = new ArrayList<>();
                                listFile.add(mFileInfo);
                                FileUtil.downloadFile(downLoadCallBack, mContext, listFile, -1, false);
                            });
                        }
                        // 图片：先下载
                        else if (CommonFunUtil.isPictuFile(mExtension)) {
                            CheckNetworkUtil.checkIsWifi(mContext, () -> {
                                List<FileInfo> listFile = new ArrayList<>();
                                listFile.add(mFileInfo);
                                FileUtil.downloadFile(downLoadCallBack, mContext, listFile, -1, false);
                            });

                        }
                        //云文件 走打印H5
                        else {
                            // Uses whatever WebView setWebView stored, or null if it was never
                            // called.
                            printAllHelper.doPrintH5(mWebView);
                        }


                    } else {

                        // Without a callback, printing only posts a PRINT_PDF event carrying the
                        // local path for a subscriber to handle; if mDownPath is also null, the
                        // tap does nothing.
                        if (mDownPath != null) {
                            EventBus.getDefault().post(new MessageEvent("PRINT_PDF", mDownPath));
                        }

                    }
                } else {
                    YZToastUtil.showMessage(mContext, "暂无此权限");
                }

                break;

            case R.id.cl_copy_file:
                if (mCanCopy) {

                    List<Long> fileIds = new ArrayList<>();
                    fileIds.add(mFileInfo.fileId);
                    OperateFileUtils.copyToFile(mContext, mFileInfo.name, fileIds, mFileWorkFrom);
                    mPopupWindow.dismiss();

                } else {
                    YZToastUtil.showMessage(mContext, "暂无此权限");
                }
                break;
            case R.id.cl_all_version:

                if (mCanVersion) {
                    OperateFileUtils.searchFileVersion(mContext, mFileInfo, mFileWorkFrom);
                    mPopupWindow.dismiss();
                } else {
                    YZToastUtil.showMessage(mContext, "暂无此权限");
                }
                break;

            case R.id.dismiss_layout:

                mPopupWindow.dismiss();

                break;

            case R.id.ll_popup_down:
                mPopupWindow.dismiss();
                break;

            case R.id.ll_collect:
                // The result callback is run on the UI thread because it updates views and posts
                // the refresh event.
                OperateFileUtils.collectFile(mContext, mFileInfo, object -> ((Activity) mContext).runOnUiThread(() -> {
                    //刷新文件列表
                    EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST"));
                    mPopupWindow.dismiss();
                    // inMyFavorite is flipped on the same FileInfo object the caller passed in, so
                    // the caller sees the new state; the icon update happens after the dismiss.
                    if (mFileInfo.inMyFavorite == 0) {
                        mFileInfo.inMyFavorite = 1;
                        YZToastUtil.showMessage(mContext, "已收藏文件");
                        mCollectImageIv.setBackgroundResource(R.mipmap.icon_collect);
                    } else {
                        mFileInfo.inMyFavorite = 0;
                        YZToastUtil.showMessage(mContext, "已取消收藏");
                        mCollectImageIv.setBackgroundResource(R.mipmap.icon_uncollect);
                    }
                }));
                break;
        }
    }

    /**
     * Must be called before a cloud-file print tap, because the H5 print branch in onClick uses
     * this WebView.
     */
    public void setWebView(WebView webView) {

        mWebView = webView;

    }

    /**
     * Changes only the displayed text. mFileInfo.name and mExtension are unchanged, so later
     * actions still use the old name.
     */
    public void setmFileNameTv(String name) {
        mFileNameTv.setText(name);

    }

}
