/*
 * Hosts a local-file picker built from five category pages (LocalFileFragment instances) shown
 * through a tab strip and ViewPager. Every reload goes through setOnRefreshListener, which asks
 * only the currently shown page for fresh data. A dropdown under the title sets mFileType to a
 * document extension, and tag tracks whether that dropdown is closed, open or filtering. A scan
 * button runs a LocalFileScanTask after a read/write permission check, and onPause cancels that
 * task if it is still running. A sticky EventBus subscriber, registered in initView and removed in
 * onDestroy, handles finished uploads by refreshing the page, offering to open the file and
 * showing or hiding the scan button.
 */
package com.drarevik.yozocloud.ui.filechooser.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.FileInfo;
import cn.zalrefen.FragmentAdapter;
import com.drarevik.yozocloud.ui.filechooser.event.FileUploadSuccessEvent;
import com.drarevik.yozocloud.ui.filechooser.fragment.LocalFileFragment;
import com.drarevik.yozocloud.ui.filechooser.util.LocalFileScanTask;
import com.drarevik.yozocloud.ui.filechooser.util.LocalFileSpinner;
import com.drarevik.yozocloud.ui.filechooser.widget.UploadFileDialog;
import com.drarevik.yozocloud.ui.file.widget.RoundProgressBar;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.drarevik.yozocloud.utils.PermissionUtil;
import com.drarevik.yozocloud.widget.MolaMessageDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalFileActivity extends BaseActivity {

    private TabLayout mFileTypeTl;
    private ViewPager mBodyVp;

    private ImageView mBack;//返回

    private LinearLayout mTopTitleLl;//标题部分
    private LinearLayout mShowspinnerLl;//顶部，点击扩展部分
    private ImageView mShowsppinerIv;//点击扩展部分的图标
    private TextView mTitle; //顶部标题栏

    /**
     * At most one scan task is referenced at a time; onPause cancels and clears it while it is
     * running.
     */
    private LocalFileScanTask mLocalFileScanTask;

    private Button mStartScanBtn;
    private ConstraintLayout mLayoutContent;
    private RoundProgressBar mBarProgress;

    /**
     * Pages are indexed 0 to 4 in tab order, and setOnRefreshListener maps the ViewPager's current
     * index onto exactly one of these.
     */
    private LocalFileFragment mLocalFileFragment1;
    private LocalFileFragment mLocalFileFragment2;
    private LocalFileFragment mLocalFileFragment3;
    private LocalFileFragment mLocalFileFragment4;
    private LocalFileFragment mLocalFileFragment5;


    private TextView mBeifenTv;
    private Switch mBeifenSt;//备份开关按钮


    /**
     * Target folder id from the "currentFolderId" extra; it stays 0 when the extra or the whole
     * extras bundle is missing, and it is handed to every page.
     */
    private long mDestDirId;

    private LocalFileSpinner localFileSpinner;

    /**
     * Besides 2, tag is 0 when the dropdown is closed with no filter and 1 while the dropdown is
     * open.
     */
    private int tag = 0;//判断点击扩展部分是否为点了切换搜索文件类型，tag=2代表为了搜索特定文件类型

    /**
     * An empty string means no type filter; the dropdown sets "doc", "xls", "pptx" or "pdf", and
     * getFileType exposes the current value.
     */
    private String mFileType = "";

    private TextPaint textPaint = null;
    private TextPaint textPaint1 = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_local_file;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a task in RUNNING state is cancelled, with interruption, and the reference is then
        // dropped, so a new scan needs another button press.
        if (mLocalFileScanTask != null && mLocalFileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            mLocalFileScanTask.cancel(true);
            mLocalFileScanTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check lets unregistering be skipped when this activity was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Because the subscriber is sticky, registering delivers the last posted
        // FileUploadSuccessEvent right away on the main thread.
        EventBus.getDefault().register(this);
        mFileTypeTl = findViewById(R.id.tl_file_type);
        mBodyVp = findViewById(R.id.vp_body);
        mStartScanBtn = findViewById(R.id.btn_start_scan);
        mLayoutContent = findViewById(R.id.content_layout);
        mBarProgress = findViewById(R.id.round_progressbar);
        mBack = (ImageView) findViewById(R.id.back);
        mShowsppinerIv = (ImageView) findViewById(R.id.iv_showsppiner);
        mTitle = (TextView) findViewById(R.id.title);

        mTopTitleLl = (LinearLayout) findViewById(R.id.ll_top_title);
        mShowspinnerLl = (LinearLayout) findViewById(R.id.ll_showspinner);

        mBeifenTv = (TextView) findViewById(R.id.tv_beifen);
        mBeifenSt = (Switch) findViewById(R.id.st_beifen);
    }

    @Override
    public void initData() {

        // The notice keeps appearing while the cached flag is set; confirming clears the flag, so
        // it shows only until first acknowledged.
        if(UserCache.getShowLocalTip()){
            MolaMessageDialog molaMessageDialog = new MolaMessageDialog(mContext);
            molaMessageDialog.setMessage("优云扫描到您手机的文档，但并未上传至优云您的网盘下，您可以自己选择是否需要上传至优云。");
            molaMessageDialog.setButtonText("确定");
            molaMessageDialog.setListener(v -> {
                UserCache.setShowLocalTip(false);
                molaMessageDialog.dismiss();
            });
            molaMessageDialog.show();
        }

        // Fake bold is applied through each view's own paint, so it affects just the title and the
        // backup label.
        textPaint = mTitle.getPaint();
        textPaint.setFakeBoldText(true);

        textPaint1 = mBeifenTv.getPaint();
        textPaint1.setFakeBoldText(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            mDestDirId = extras.getLong("currentFolderId",0);
        }
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("QQ");
        titles.add("微信");
        titles.add("钉钉");
        titles.add("其他");

        // Each page receives its category index, the target folder and the filter value, which is
        // still "" at this point.
        mLocalFileFragment1 = new LocalFileFragment(0,mDestDirId,mFileType);
        mLocalFileFragment2 = new LocalFileFragment(1,mDestDirId,mFileType);
        mLocalFileFragment3 = new LocalFileFragment(2,mDestDirId,mFileType);
        mLocalFileFragment4 = new LocalFileFragment(3,mDestDirId,mFileType);
        mLocalFileFragment5 = new LocalFileFragment(4,mDestDirId,mFileType);

        localFileSpinner = new LocalFileSpinner(LocalFileActivity.this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mLocalFileFragment1);
        fragments.add(mLocalFileFragment2);
        fragments.add(mLocalFileFragment3);
        fragments.add(mLocalFileFragment4);
        fragments.add(mLocalFileFragment5);

        // titles and fragments are parallel lists, so tab i shows title i over page i.
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mBodyVp.setAdapter(mFragmentAdapter);

        mFileTypeTl.setupWithViewPager(mBodyVp);
        mBodyVp.setCurrentItem(0);

        mBodyVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page reloads it, so its list reflects the current mFileType.
                setOnRefreshListener();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void initEvent() {

        //点击扩展部分点击事件
        localFileSpinner.setwordOnlisetener(v -> {
            // Each item sets tag to 2 before dismissing, so the dismiss listener keeps the clear
            // icon instead of resetting; it then stores the extension and reloads the current
            // page. For example, the spreadsheet item leaves the title as "表格" and mFileType as
            // "xls".
            tag = 2;
            mShowsppinerIv.setImageResource(R.mipmap.localfile_clear);
            mTitle.setText("文档");
            localFileSpinner.dismiss();
            mFileType = "doc";
            setOnRefreshListener();

        });
        localFileSpinner.setxxslOnlisetener(v -> {
            tag = 2;
            mShowsppinerIv.setImageResource(R.mipmap.localfile_clear);
            mTitle.setText("表格");
            localFileSpinner.dismiss();
            mFileType = "xls";
            setOnRefreshListener();

        });
        localFileSpinner.setpptOnlisetener(v -> {
            tag = 2;
            mShowsppinerIv.setImageResource(R.mipmap.localfile_clear);
            mTitle.setText("简报");
            localFileSpinner.dismiss();
            mFileType = "pptx";
            setOnRefreshListener();
        });

        localFileSpinner.setpdfOnlisetener(v -> {
            tag = 2;
            mShowsppinerIv.setImageResource(R.mipmap.localfile_clear);
            mTitle.setText("PDF");
            localFileSpinner.dismiss();
            mFileType = "pdf";
            setOnRefreshListener();

        });

        // A null listener still marks the layout clickable, so taps on it are consumed rather than
        // passed to views beneath.
        mLayoutContent.setOnClickListener(null);

        mBack.setOnClickListener(view -> {
            finish();
        });


        mShowspinnerLl.setOnClickListener(view -> {
            // The header is a three-state toggle on tag: 0 opens the dropdown (tag becomes 1), 1
            // closes it, and 2 clears the active filter, restores the title and arrow, and reloads
            // the page.
            if (tag == 0) {
                showSpinWindow();
            } else if (tag == 1) {
                tag = 0;
                localFileSpinner.dismiss();
            } else {
                tag = 0;
                mFileType = "";
                mShowsppinerIv.setImageResource(R.mipmap.down);
                mTitle.setText("发现新文件");
                setOnRefreshListener();
            }

        });
        
        
        localFileSpinner.setOnDismissListener(() -> {
            // This runs after every dismissal, including taps outside the dropdown; unless a
            // filter was just picked (tag 2), the state falls back to 0 so the next header tap
            // reopens it.
            if(tag == 2){
                mShowsppinerIv.setImageResource(R.mipmap.localfile_clear);
            }else{
                tag = 0;
                mShowsppinerIv.setImageResource(R.mipmap.down);
            }
        });



        mStartScanBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "rescan_localfile");
            PermissionUtil.readwriteRxpermission(this, () -> {
                // The task is built only inside the permission callback; progress is reset to 0
                // and a fresh task is created each time, since an AsyncTask instance can execute
                // only once.
                if (mLocalFileScanTask != null) {
                    mLocalFileScanTask = null;
                }
                mBarProgress.setProgress(0);
                mLocalFileScanTask = new LocalFileScanTask(LocalFileActivity.this, mLayoutContent, mBarProgress,mStartScanBtn);
                mLocalFileScanTask.execute();
            });
        });

        mBodyVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // One analytics event per page index, in the same order as the tab titles; any
                // other index logs nothing.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(mContext, "scan_all");
                        break;
                    case 1:
                        MobclickAgent.onEvent(mContext, "scan_QQ");
                        break;
                    case 2:
                        MobclickAgent.onEvent(mContext, "scan_wechat");
                        break;
                    case 3:
                        MobclickAgent.onEvent(mContext, "scan_dingding");
                        break;
                    case 4:
                        MobclickAgent.onEvent(mContext, "scan_other");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBeifenSt.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFileUploadSuccessEvent(FileUploadSuccessEvent event) {
        if(event != null ){
            // The open prompt needs a non-empty file name and a non-zero file id; the name is
            // treated as a path, and only its last segment is used as the dialog title and the
            // FileInfo name.
            if(event.getFileName() != null && !TextUtils.isEmpty(event.getFileName()) && event.getFileId() != 0){
                setOnRefreshListener();
                File mfile = new File(event.getFileName());
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle(mfile.getName());
                alertDialog.setMessage("要打开该文件吗？");
                alertDialog.setPositiveButton("确定", (dialog, which) -> {
                    OpenFileUtils openFileUtils = OpenFileUtils.getInstance();
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFileName(new File(event.getFileName()).getName());
                    fileInfo.setFileId(event.getFileId());
                    fileInfo.setAction(event.getAction());
                    fileInfo.setInmyfavorite(event.getInmyfavorite());
                    // The id, action and favourite flag are copied from the event, and the
                    // "UPDATE_THELASTFRAGMENT" string is passed along with them.
                    openFileUtils.openLocalFile(mContext,fileInfo,"UPDATE_THELASTFRAGMENT");

                });
                alertDialog.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                alertDialog.show();
            }
            // This runs for every non-null event, whether or not the prompt was shown; isShowBtn
            // alone decides if the scan button animates in or out.
            if(event.isShowBtn()){
                showFABAnimation(mStartScanBtn);
            }else{
                hideFABAnimation(mStartScanBtn);
            }
        }


    }



    private void setOnRefreshListener(){
        // Only the visible page is reloaded. For example, on the third tab the index is 2, so
        // mLocalFileFragment3.getDataList() runs, and an index outside 0 to 4 does nothing.
        switch (mBodyVp.getCurrentItem()){
            case 0:
                mLocalFileFragment1.getDataList();
                break;

            case 1:
                mLocalFileFragment2.getDataList();
                break;

            case 2:
                mLocalFileFragment3.getDataList();
                break;

            case 3:
                mLocalFileFragment4.getDataList();
                break;

            case 4:
                mLocalFileFragment5.getDataList();
                break;

        }

    }


    /**
     * 上传文件弹框初始化
     */
    private void initUploadFileDialog() {

        UploadFileDialog dialog = new UploadFileDialog(this);
        // The dialog shows only while the upload flag is unset; the right button sets that flag,
        // so later calls build the dialog without showing it. Both buttons save the checkbox state
        // as the keep-choice preference.
        if (!UserCache.getIsUpload()) {
            dialog.show();
        }

        dialog.setLeftListener(v -> {
            if (dialog.getCheckBox().isChecked()) {
                UserCache.setKeepUploadChoose(true);
            } else {
                UserCache.setKeepUploadChoose(false);
            }
            dialog.dismiss();

        });

        dialog.setRightListener(v -> {
            UserCache.setIsUpload(true);
            if (dialog.getCheckBox().isChecked()) {
                UserCache.setKeepUploadChoose(true);
            } else {
                UserCache.setKeepUploadChoose(false);
            }
            dialog.dismiss();
        });
    }

    /**
     * 显示扩展文件类型列表
     */
    private void showSpinWindow() {
        // Setting tag to 1 makes the next header tap close the dropdown, which is anchored below
        // the title bar.
        tag = 1;
        mShowsppinerIv.setImageResource(R.mipmap.up);
        localFileSpinner.showAsDropDown(mTopTitleLl);
    }


    /**
     * Returns the current type filter, or "" when no dropdown item is active.
     */
    public String getFileType() {
        return mFileType;
    }
}
