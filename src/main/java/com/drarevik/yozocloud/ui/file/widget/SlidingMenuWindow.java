/*
 * Builds a side sliding menu of actions for one file, attaches it to the hosting Activity, and
 * sends each tapped entry to sharing, collecting, printing or PDF/Word conversion. The constructor
 * runs initMenu, initDate and intEvent in that order. initMenu creates the menu and its adapter,
 * initDate fills the entry list from the file's permissions and extension, and intEvent wires the
 * open/close and item-click handlers. The click handler finds the tapped entry in mResponses by
 * position, so that field and the adapter's list must be the same list. The title bar and the
 * WebView are set later: the first only drives the icon swap, and the second is only used to print
 * files that are neither local nor pictures.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.db.UserCache;
import cn.db.YoZoDataBase;
import cn.renvotor.MessageEvent;
import cn.welrolor.FileInfo;
import cn.beldelix.CheckNetworkUtil;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.FileActionUtil;
import cn.beldelix.FileCanDoUtil;
import cn.beldelix.MolaFileUtils;
import cn.beldelix.OnMultiItemClickListener;
import cn.beldelix.YZActivityUtil;
import cn.beldelix.YZScreenTool;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;
import cn.zalrefen.YZTitleNormalBar;
import cn.zalrefen.slidingmenu.SlidingMenu;
import cn.zalrefen.slidingmenu.SlidingMuneAdapter;
import cn.zalrefen.slidingmenu.SlidingMuneResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.util.FileUtil;
import com.drarevik.yozocloud.ui.pdf.activity.PdfConvertActivity;
import com.drarevik.yozocloud.utils.DownLoadCallBack;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.drarevik.yozocloud.utils.OperateFileUtils;
import com.syrotro.pdf.model.AppliactionJsonBean;
import com.syrotro.pdf.util.PrintAllHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SlidingMenuWindow {

    private SlidingMenu menu;
    private Context mContext;
    private int mCollectFlag; //是否被收藏

    private SlidingMuneAdapter mAdapter;
    /**
     * Menu entries in display order; the adapter is handed this same list, so a click position
     * indexes straight into it.
     */
    private List<SlidingMuneResponse> mResponses;
    /**
     * Read when a click happens, so setFileInfo changes what the handlers act on even if the
     * entries are not rebuilt.
     */
    private FileInfo mFileInfo;
    /**
     * Lower-cased extension of the file name, set in initDate; it picks the entries and the print
     * branch.
     */
    private String mExtension;
    private YZTitleNormalBar rx_title_bar;
    /**
     * Only read by the print entry for files that are neither local nor pictures.
     */
    private WebView mWebView;
    /**
     * Passed through to FileUtil.downloadFile by the print entry.
     */
    private DownLoadCallBack downLoadCallBack;

    public SlidingMenuWindow(DownLoadCallBack downLoadCallBack, Context mContext, FileInfo mFileInfo) {
        this.downLoadCallBack = downLoadCallBack;
        // mContext must be an Activity, because initMenu and the collect callback cast it; any
        // other Context fails with ClassCastException.
        this.mContext = mContext;
        this.mFileInfo = mFileInfo;
        initMenu();
        initDate();
        intEvent();
    }

    private void initMenu() {
        // Integer arithmetic: a 1080 px screen gives 1080 / 100 * 25 = 250, and a 1099 px screen
        // also gives 250 because the remainder is dropped; 45dp converted by YZScreenTool.dp2px is
        // then subtracted.
        int itmeWidth = (YZScreenTool.getScreenWidth(mContext) / 100 * 25) - YZScreenTool.dp2px(mContext, 45);
        // mResponses is still null here because initDate has not run yet; the entries arrive later
        // through setList.
        mAdapter = new SlidingMuneAdapter(R.layout.item_slidingmune, mResponses);
        mAdapter.setMetrics(itmeWidth);
        // configure the SlidingMenu
        menu = new SlidingMenu(mContext);
        menu.setMode(1);
        menu.setTouchModeAbove(2);
        menu.setFadeDegree(0.55f);
        menu.setMenu(R.layout.slidingmenu_layout);
        menu.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
        menu.setBehindScrollScale(1f);
        // Offset is 83 hundredths of the screen width under the same integer division, e.g. 1080 /
        // 100 * 83 = 830.
        menu.setBehindOffset(YZScreenTool.getScreenWidth(mContext) / 100 * 83);
        menu.attachToActivity((Activity) mContext, 1);
        // This view comes from the slidingmenu_layout given to setMenu above, so setMenu must run
        // before this lookup.
        RecyclerView recyclerView = (RecyclerView) menu.getMenu().findViewById(R.id.slidingmenu_recycle);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void initDate() {
        // Builds a new list on each call; the click handler reads this field, so positions index
        // into the list last passed to setList.
        mResponses = new ArrayList<>();
        // Seeds the collect state that the adapter draws; the collect handler treats 0 as not
        // collected and any other value as collected.
        mCollectFlag = mFileInfo.inMyFavorite;
        mAdapter.setCollectFlag(mCollectFlag);
        mExtension = MolaFileUtils.getFileExtension(mFileInfo.name).toLowerCase();
        if (FileCanDoUtil.isShare("", mFileInfo)) {
            mResponses.add(new SlidingMuneResponse(5, R.mipmap.icon_menu_share, "分享"));
        }
        // Files whose belongApplicationPDF is 1 get no collect entry (id 8).
        if (mFileInfo.belongApplicationPDF != 1) {
            mResponses.add(new SlidingMuneResponse(8, R.mipmap.icon_menu_uncollect, "收藏"));
        }
        // The print entry (id 9) appears only for picture files that can also be downloaded.
        if (CommonFunUtil.isPictuFile(mExtension) && FileActionUtil.INSTANCE.canDownLoad(mFileInfo)) {
            mResponses.add(new SlidingMuneResponse(9, R.mipmap.icon_menu_copy, "打印"));
        }
        // Conversion entries appear when the file can be downloaded or, failing that, when a new
        // version can be uploaded; both branches add the same entries.
        if (FileActionUtil.INSTANCE.canDownLoad(mFileInfo)) {
            // This guard skips files that have no extension.
            if (!YZStringUtil.isEmpty(mExtension)) {
                // The commas force a whole-token match: "docx" becomes ",docx," and matches, while
                // "oc" becomes ",oc," and does not.
                if (",doc,docx,xls,xlsx,ppt,pptx,".contains("," + mExtension + ",")) {
                    mResponses.add(new SlidingMuneResponse(10, R.mipmap.icon_menu_wordtopdf, "转为pdf"));
                } else if (mExtension.contains("pdf")) {
                    mResponses.add(new SlidingMuneResponse(11, R.mipmap.icon_menu_pdftoword, "转为word"));
                }
            }
        } else if (FileActionUtil.INSTANCE.canUploadVersion(mFileInfo)) {
            if (!YZStringUtil.isEmpty(mExtension)) {
                if (",doc,docx,xls,xlsx,ppt,pptx,".contains("," + mExtension + ",")) {
                    mResponses.add(new SlidingMuneResponse(10, R.mipmap.icon_menu_wordtopdf, "转为pdf"));
                } else if (mExtension.contains("pdf")) {
                    mResponses.add(new SlidingMuneResponse(11, R.mipmap.icon_menu_pdftoword, "转为word"));
                }
            }
        }
        mAdapter.setList(mResponses);
    }

    /**
     * Uses both menu and mAdapter, so it depends on initMenu having run.
     */
    private void intEvent() {
        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                // The title bar is optional; the icon only swaps if setRx_title_bar was called
                // before the menu opens.
                if (rx_title_bar != null) {
                    rx_title_bar.setRightICon(mContext.getResources().getDrawable(R.mipmap.icon_menu_cancel));
                }
            }
        });
        menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                if (rx_title_bar != null) {
                    rx_title_bar.setRightICon(mContext.getResources().getDrawable(R.mipmap.icon_menu_show));
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Dispatch uses the entry id, not the position, so reordering entries in initDate
                // does not change which action runs.
                int mTag = mResponses.get(position).getId();
                switch (mTag) {
                    case 1:
                        OpenFileUtils.getInstance().openFile(mContext, mFileInfo, "MyFileFragment");
                        break;
                    case 4:
                        OperateFileUtils.settingTag(mContext, mFileInfo);
                        break;
                    case 5:
                        // The share screen variant depends on whether the current user created the
                        // file.
                        if (mFileInfo.creatorId == UserCache.getCurrentUser().getUserId()) {
                            OperateFileUtils.shareFile(mContext, mFileInfo, "ShareFileFragment");
                        } else {
                            OperateFileUtils.shareFile(mContext, mFileInfo, "ShareFileFragmentOther");
                        }
                        break;

                    case 8:
                        // The callback body runs on the UI thread through the Activity, because it
                        // updates the adapter and shows toasts.
                        OperateFileUtils.collectFile(mContext, mFileInfo, result -> ((Activity) mContext).runOnUiThread(() -> {
                            EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST"));
                            // The branch is chosen before the flag is flipped: 0 sets the collect
                            // flag, the adapter, the in-memory FileInfo and the local database row
                            // for this user and file to 1; any other value sets all of them to 0.
                            if (mFileInfo.inMyFavorite == 0) {
                                mCollectFlag = 1;
                                YZToastUtil.showMessage(mContext, "已收藏文件");
                                mAdapter.setCollectFlag(mCollectFlag);
                                mAdapter.notifyDataSetChanged();
                                mFileInfo.inMyFavorite = 1;
                                EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST"));
                                YoZoDataBase.getInstance().localFileDao().update(UserCache.getCurrentUser().getUserId(), mFileInfo.fileId, 1);
                            } else {
                                mCollectFlag = 0;
                                YZToastUtil.showMessage(mContext, "已取消收藏");
                                mAdapter.setCollectFlag(mCollectFlag);
                                mAdapter.notifyDataSetChanged();
                                mFileInfo.inMyFavorite = 0;
                                EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST"));
                                YoZoDataBase.getInstance().localFileDao().update(UserCache.getCurrentUser().getUserId(), mFileInfo.fileId, 0);
                            }
                        }));
                        break;
                    case 9:
                        PrintAllHelper printAllHelper = new PrintAllHelper(mContext);
                        // Local files and pictures are downloaded as a single-item list inside the
                        // callback passed to CheckNetworkUtil.checkIsWifi; anything else prints
                        // the WebView's content.
                        if (CommonFunUtil.isLocalFile(mExtension)) {
                            CheckNetworkUtil.checkIsWifi(mContext, () -> {
                                List<FileInfo> fileInfos = new ArrayList<>();
                                fileInfos.add(mFileInfo);
                                FileUtil.downloadFile(downLoadCallBack, mContext, fileInfos, -1, false);
                            });
                        } else {
                            if (CommonFunUtil.isPictuFile(mExtension)) {
                                CheckNetworkUtil.checkIsWifi(mContext, () -> {
                                    List<FileInfo> fileInfos = new ArrayList<>();
                                    fileInfos.add(mFileInfo);
                                    FileUtil.downloadFile(downLoadCallBack, mContext, fileInfos, -1, false);
                                });
                            } else {
                                // Relies on setWebView having been called first.
                                printAllHelper.doPrintH5(mWebView);
                            }
                        }
                        break;
                    case 10:
                        // Offers word, excel and ppt as source types to PdfConvertActivity, each
                        // with a ConvertBean in the convert map under the same key as in fileKey.
                        ArrayList<String> keys = new ArrayList<>();
                        keys.add("word");
                        keys.add("excel");
                        keys.add("ppt");
                        HashMap<String, AppliactionJsonBean.ConvertBean> pairs = new HashMap<>();
                        pairs.put("word", new AppliactionJsonBean.ConvertBean(2, 3));
                        pairs.put("excel", new AppliactionJsonBean.ConvertBean(6, 3));
                        pairs.put("ppt", new AppliactionJsonBean.ConvertBean(4, 3));
                        Bundle convertPdf = new Bundle();
                        convertPdf.putSerializable("fileInfo", mFileInfo);
                        convertPdf.putInt("iconType", 7);
                        convertPdf.putStringArrayList("fileKey", keys);
                        convertPdf.putSerializable("convert", pairs);
                        YZActivityUtil.skipActivity(mContext, PdfConvertActivity.class, convertPdf);
                        break;
                    case 11:
                        // Same bundle shape as the to-PDF entry, but with a single pdf key and
                        // iconType 1.
                        ArrayList<String> keys2 = new ArrayList<>();
                        keys2.add("pdf");
                        HashMap<String, AppliactionJsonBean.ConvertBean> pairs2 = new HashMap<>();
                        pairs2.put("pdf", new AppliactionJsonBean.ConvertBean(1, 36));
                        Bundle convertWord = new Bundle();
                        convertWord.putSerializable("fileInfo", mFileInfo);
                        convertWord.putInt("iconType", 1);
                        convertWord.putStringArrayList("fileKey", keys2);
                        convertWord.putSerializable("convert", pairs2);
                        YZActivityUtil.skipActivity(mContext, PdfConvertActivity.class, convertWord);
                        break;
                }
            }
        });

    }

    public void showMenu() {
        menu.showMenu(true);
    }


    public SlidingMenu getMenu() {
        return menu;
    }

    public YZTitleNormalBar getRx_title_bar() {
        return rx_title_bar;
    }

    public void setRx_title_bar(YZTitleNormalBar rx_title_bar) {
        this.rx_title_bar = rx_title_bar;
    }

    public FileInfo getmFileInfo() {
        return mFileInfo;
    }

    /**
     * Only replaces the file: entries and the collect flag stay as built for the old file until
     * initDate runs again, while the click handlers act on the new file at once.
     */
    public void setFileInfo(FileInfo mFileInfo) {
        this.mFileInfo = mFileInfo;
    }

    public void setWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }
}
