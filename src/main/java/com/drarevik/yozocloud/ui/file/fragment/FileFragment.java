/*
 * Shows one file in one of two ways. Files that CommonFunUtil.isTextFile accepts, and files with
 * no extension, go into a WebView: markdown and code are downloaded and passed to a bundled asset
 * page through JavaScript, while HTML and mail are loaded from the server with the session cookie.
 * Every other file opens a board through BoardControl, and that board's image and PDF objects
 * become the pages of a vertical pager of PageFragment children. Board objects arrive on an io
 * thread and pass through addMolaObjectData into mObjDatas, which is filtered by display version
 * into the PageAdapter. Callers from outside, such as the host activity and salon events, reach
 * the current page only through getVisibleFragment. initView must bind the views before initData
 * and initEvent use them.
 */
package com.drarevik.yozocloud.ui.file.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.ui.file.activity.FileBoardCtlActivity;
import com.drarevik.yozocloud.ui.file.adapter.VerticalViewPager;
import cn.beldelix.TransferManager;
import com.drarevik.yozocloud.ui.old.widget.LoadingProgress;
import com.drarevik.yozocloud.utils.CheckNetworkUtil;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.PathUtil;
import com.drarevik.yozocloud.utils.RxScreenTool;
import com.drarevik.yozocloud.utils.StringUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FileFragment extends BaseFragment {
    /**
     * Cancels the board-opening subscription started by initBoard so its callbacks stop reaching
     * the spinner and pager once the view is gone. The field is then nulled so a later check sees
     * no live subscription.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubscription!=null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroy();
    }

    public void setFileInfoId(long fileInfoId){
        mFileInfoId = fileInfoId;
    }

    public long getFileInfoId(){
        return mFileInfoId;
    }

    //文件fileInfo的id
    private long mFileInfoId;
    //该文件在viewpager中的位置
    private int mPosition;

    /**
     * The position is handed to FileBoardCtlActivity.checkshowMessageTip when opening the board
     * fails.
     */
    public void setPosition(int position){
        mPosition = position;
    }

    public int getPosition(){
        return mPosition;
    }

    /**
     * Vertical pager holding one PageFragment per image or PDF object of the displayed version; it
     * is set to GONE for files shown in the WebView.
     */
    private VerticalViewPager mPageViewPager;

    /**
     * Page counter text such as "2 / 5". It is kept invisible when the pager has one page or none.
     */
    private TextView  mPageInfo;
    //打开画板的数据
    private List<MolaObjectData> mObjDatas = new ArrayList<>();
    /**
     * Spinner shown while the board opens; it is stopped by whichever path delivers the objects or
     * handles a failure.
     */
    private LoadingProgress mProgressBar;

    /**
     * Held so onDestroyView can unsubscribe; each call to initBoard reassigns it.
     */
    private Subscription mSubscription;

    /**
     * Reset to false at the start of initBoard and set to true only in its error path when the
     * network is connected, so a failure while offline leaves it false.
     */
    private boolean openBoardFailed;

    public boolean isOpenBoardFailed(){
        return openBoardFailed;
    }

    public void setOpenBoardFailed(boolean failed){
        openBoardFailed = failed;
    }

    //新建Fragment对象的方法
    public static FileFragment newInstance(long fileInfoId, int position, String extension){
        // Sets the local FileInfo id, the pager position and the extension directly on the new
        // instance. The extension later decides in initData between the WebView and the page
        // pager.
        FileFragment f = new FileFragment();
        f.setFileInfoId(fileInfoId);
        f.setPosition(position);
        f.extension = extension;
        return f;
    }

    /**
     * Opens the board for this file off the main thread and feeds its objects into the pager; ids
     * of zero or below are ignored. An already open board with the same id is closed first so the
     * open starts fresh. openBoard can hand back objects in two ways: as its return value, which
     * is posted to the main looper, and through the callback, which is emitted to the subscriber.
     * Either path fills the pager and stops the spinner, and each delivery clears and refills
     * mObjDatas.
     */
    public void initBoard(){
        if (mFileInfoId <= 0) return;
        openBoardFailed = false;
        if (BoardControl.getInstance().containBoard(mFileInfoId)){
            BoardControl.getInstance().closeBoard(mFileInfoId);
        }
        mProgressBar.startAnimation();
        mSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                final MolaObjectData[] objectDatas = BoardControl.getInstance().openBoard(mFileInfoId, new BoardControl.OpenBoardCallback() {
                    @Override
                    public void call(boolean successOpen, MolaObjectData[] objectDatas) {
                        // Only a successful open emits. A failure becomes an ErrorCodeException
                        // with code -1, and it is skipped if the subscriber has already
                        // unsubscribed.
                        if (successOpen){
                            subscriber.onNext(objectDatas);
                            subscriber.onCompleted();
                        }else {
                            if (!subscriber.isUnsubscribed()){
                                subscriber.onError(new ErrorCodeException(-1));
                            }
                        }
                    }
                });
                // A non-empty return value is applied at once on the main looper without waiting
                // for the callback. A null or empty array leaves the spinner running until a
                // subscriber callback ends it.
                if (objectDatas != null && objectDatas.length > 0){
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            addMolaObjectData(objectDatas);
                            mProgressBar.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.stopAnimation();
                                }
                            });
                        }
                    });
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object objectDatas) {
                        // The emitted value is the MolaObjectData array from the success callback.
                        // observeOn has already moved this call to the main thread.
                        addMolaObjectData((MolaObjectData[])objectDatas);
                        mProgressBar.post(new Runnable() {
                            @Override
                            public void run() {
                                mProgressBar.stopAnimation();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures while offline are ignored here: the flag stays false and no tip
                        // is requested. The host must be a FileBoardCtlActivity, since getContext
                        // is cast to it.
                        if (CheckNetworkUtil.isNetworkConnected(getContext())){
                            openBoardFailed = true;
                            mProgressBar.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.stopAnimation();
                                }
                            });

                            ((FileBoardCtlActivity)getContext()).checkshowMessageTip(getPosition());

                            Log.d("open file error", "file open error");
                        }
                    }
                });

    }

    /**
     * Replaces mObjDatas with the given array and, when the pager has an adapter, rebuilds its
     * pages for the version to display. The version comes from the application's per-file display
     * version, where -1 means none is set; in that case the local FileInfo's current version is
     * used, so -1 with current version 4 shows the version 4 pages. If no FileInfo exists the
     * value stays -1, and only objects whose version is -1 match. This local displayVersion does
     * not update the field of the same name.
     */
    private void addMolaObjectData(MolaObjectData[] objectDatas){
        mObjDatas.clear();
        for (int i = 0; i < objectDatas.length; i++) {
            mObjDatas.add(objectDatas[i]);
        }
        if (mPageViewPager!=null &&
                mPageViewPager.getAdapter()!=null){

            // The cast holds because initData installs only a PageAdapter.
            PageAdapter pageAdapter = (PageAdapter) mPageViewPager.getAdapter();
            pageAdapter.setmFileInfoId(mFileInfoId);
            int displayVersion = YoZoApplication.getInstance().getDisplayVersionByFileId(mFileInfoId);
            if (displayVersion == -1) {
                FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(mFileInfoId);
                if (fileInfo != null) {
                    displayVersion = fileInfo.getCurrentVersion();
                }

            }
            pageAdapter.setmImgPdfDatas(getImgPdfDataWithVersion(displayVersion));
            pageAdapter.notifyDataSetChanged();
            // The counter is refreshed for the current item because the page count may have
            // changed.
            changePageInfo(mPageViewPager.getCurrentItem());
        }
    }

    //获得某个版本的所有图片和pdf
    private List<MolaObjectData> getImgPdfDataWithVersion(int version){
        // Keeps only image and PDF objects whose file version equals the argument, and their count
        // becomes the pager's page count. For example, with objects of versions 2 and 3, version 3
        // yields only the version 3 images and PDFs.
        List<MolaObjectData> result = new ArrayList<>();
        for (MolaObjectData data :mObjDatas){
            if ((data.isImageObj() || data.isPDFObj()) && data.getFileVersion() == version){
                result.add(data);
            }
        }
        return result;
    }

    /**
     * Version set in initData and again in setCodeEditView from the application's per-file display
     * version. The WebView loaders use it for the download path, and initData uses it for the
     * first page list.
     */
    private int displayVersion;
    //获得某个版本某一页中除图片和pdf以外的所有对象
    private List<MolaObjectData> getAllOtherObjWithVersionInPage(int version, int pageIndex){
        // The complement of the image and PDF filter, narrowed further to a single page index, so
        // the result is every other object drawn on that page of that version.
        List<MolaObjectData> result = new ArrayList<>();
        for (MolaObjectData data :mObjDatas){
            if (!(data.isImageObj() || data.isPDFObj()) && data.getFileVersion() == version && data.getPageIndex() == pageIndex){
                result.add(data);
            }
        }
        return result;
    }

    //刷新pageViewPager
    public void refreshPageViewPager(){
        // Reads the board's current objects synchronously from BoardControl instead of reopening
        // the board; a null or empty result leaves the pager as it was. After the pages are
        // rebuilt, the visible page is told to redraw.
        MolaObjectData[] objectDatas = BoardControl.getInstance().getAllObjectDataByBoard(mFileInfoId);
        if (objectDatas != null && objectDatas.length > 0){
            addMolaObjectData(objectDatas);
            PageFragment pageFragment = getVisibleFragment();
            if (pageFragment != null){
                pageFragment.refreshPageFragment();
            }
        }
    }

    //演播室下发的刷新笔记信息
    public void refreshSalonScribble( int position){
        // Acts only when the visible page is the one at position, so a refresh meant for another
        // page is dropped.
        PageFragment pageFragment = getVisibleFragment();
        if (pageFragment != null && pageFragment.getPosition() == position){
            pageFragment.refreshSalonScribble();
        }
    }
    //刷新笔记画板上的笔记
    public void refreshSalonScribble(){
        // Refreshes whichever page is visible; onPageSelected calls this after each page change.
        PageFragment pageFragment = getVisibleFragment();
        if (pageFragment != null){
            pageFragment.refreshSalonScribble();
        }
    }

    /**
     * Delegates to the visible page and does nothing when the fragment is detached or no page is
     * visible.
     */
    public void hideAllElements(){
        PageFragment pageFragment = getVisibleFragment();
        if (pageFragment != null){
            pageFragment.hideAllElments();
        }
    }

    /**
     * Counterpart of hideAllElements, with the same no-op cases.
     */
    public void showAllElements(){
        PageFragment pageFragment = getVisibleFragment();
        if (pageFragment != null){
            pageFragment.showAllElments();
        }
    }

    private WebView webView;

    /**
     * Tears down the WebView built in initData. It is first detached from its parent; then loading
     * is stopped, JavaScript is turned off, and history and child views are cleared before destroy
     * releases it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        {
            if (webView != null){
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            }
        }
    }

    /**
     * Clears the visible page through PageFragment.clearScreen, and does nothing when there is no
     * visible page.
     */
    public void clearScreen(){
        PageFragment pageFragment = getVisibleFragment();
        if (pageFragment != null){
            pageFragment.clearScreen();
        }
    }

    /**
     * Container in the layout that receives the WebView created in initData.
     */
    private RelativeLayout webview_rl;

    /**
     * Finds the child page whose position equals the pager's current item. Every child fragment is
     * cast, so all of them must be PageFragment instances, and if several match, the last one in
     * the FragmentManager list wins. It returns null when the fragment is not added, before
     * getChildFragmentManager is touched.
     */
    private PageFragment getVisibleFragment(){
        if (!isAdded()) return null;
        FragmentManager fragmentManager = getChildFragmentManager();
        int currentItem = mPageViewPager.getCurrentItem();
        List<Fragment> fragments = fragmentManager.getFragments();
        PageFragment pageFragment = null;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    if (((PageFragment) fragment).getPosition() == currentItem) {
                        pageFragment = (PageFragment) fragment;
                    }
                }

            }
        }
        return pageFragment;
    }

    /**
     * Runs windowsChangedInSalon on every retained child page, not only the visible one; null
     * slots in the FragmentManager list are skipped.
     */
    private void changeElementsShowStatusWhenPageSelected(){
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment: fragments) {
            if (fragment != null){
                ((PageFragment)fragment).windowsChangedInSalon();
            }
        }
    }

    /**
     * Shows a one-based counter, so position 0 in a 3-page adapter gives "1 / 3". With one page or
     * none the label is made invisible but keeps its space in the layout. The pager must already
     * have an adapter.
     */
    private void changePageInfo(int position){
        final int adapterCount = mPageViewPager.getAdapter().getCount();
        if (adapterCount > 1) {
            final String pageInfo = String.format("%d / %d",position + 1, adapterCount);
            mPageInfo.setText(pageInfo);
            mPageInfo.setVisibility(View.VISIBLE);
        } else  {
            mPageInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Follows a window change for this file only. If the page differs from the visible one, the
     * pager is moved, and the call still goes to the fragment that was found before the move.
     */
    public void respondWindowsChangedInSalon(long fileInfoId, int page, PointF point, float scale){
        if (fileInfoId == mFileInfoId){
            PageFragment pageFragment = getVisibleFragment();
            if (pageFragment != null){
                if (page != pageFragment.getPosition()){
                    mPageViewPager.setCurrentItem(page);
                }
                pageFragment.respondWindowsChangedInSalon(fileInfoId, page, point, scale);
            }
        }

    }

    /**
     * Starts the point animation only when both the file id and the page match the visible page;
     * any other call is dropped.
     */
    public void startAnimationAtPoint(long fileInfoId, int page, PointF point){
        if (fileInfoId == mFileInfoId){
            PageFragment pageFragment = getVisibleFragment();
            if (pageFragment != null && page == pageFragment.getPosition()){
                pageFragment.startAnimationAtPoint(fileInfoId, page, point);
            }
        }
    }

    /**
     * Extension given to newInstance. A null or text extension selects the WebView path, and
     * setCodeView passes this value to CommonFunUtil.getMode.
     */
    private String extension;

    /**
     * Builds one PageFragment per entry of mImgPdfDatas. FragmentStatePagerAdapter keeps only
     * nearby fragments and saves the state of the others, so pages can be recreated through
     * getItem at any time, and getItem looks up the data each time.
     */
    private class PageAdapter extends FragmentStatePagerAdapter{
        //Fragment通过他寻找对应的FileInfo
        private long mFileInfoId;

        /**
         * Image and PDF objects for the displayed version; its size is the page count.
         */
        private List<MolaObjectData> mImgPdfDatas;

        public PageAdapter(FragmentManager fm, long fileInfoId, List<MolaObjectData> imgPdfDatas) {
            super(fm);
            mFileInfoId = fileInfoId;
            mImgPdfDatas = imgPdfDatas;
        }

        /**
         * A null or empty list gives zero pages, leaving the pager blank.
         */
        @Override
        public int getCount() {
            if (mImgPdfDatas != null && mImgPdfDatas.size() > 0){
                return mImgPdfDatas.size();
            }else {
                return 0;
            }
        }

        /**
         * Picks the object whose page index equals the pager position and whose version equals the
         * application's current display version, so the order of the list does not matter. With no
         * match, the page is created with null data. The version is read fresh here, so it can
         * differ from the one addMolaObjectData used when it fell back to the FileInfo version.
         */
        @Override
        public Fragment getItem(int position) {
            int version = YoZoApplication.getInstance().getDisplayVersionByFileId(mFileInfoId);
            for (MolaObjectData data :mImgPdfDatas){
                if (data.getPageIndex() == position && data.getFileVersion() == version){
                    return PageFragment.newInstance(mFileInfoId, position, data);
                }
            }
            return PageFragment.newInstance(mFileInfoId, position, null);
        }

        /**
         * POSITION_NONE marks every existing page as gone, so notifyDataSetChanged destroys and
         * recreates all of them instead of keeping old fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * addMolaObjectData sets this before setmImgPdfDatas, so the visible page receives the
         * right id.
         */
        public void setmFileInfoId(long fileInfoId){
            mFileInfoId = fileInfoId;
        }

        /**
         * Swaps the list and pushes the entry at the current index straight into the visible page,
         * which is then redrawn; if the index lies past the end of the new list, that step is
         * skipped. The adapter is then notified so the other pages are rebuilt, and a layout pass
         * is requested.
         */
        public void setmImgPdfDatas(List<MolaObjectData> imgPdfDatas){
            mImgPdfDatas = imgPdfDatas;
            int currentItem = mPageViewPager.getCurrentItem();
            Log.v("adfaaf",getImgPdfDataWithVersion(displayVersion).toString());
            PageFragment pageFragment = getVisibleFragment();
            if (pageFragment != null){
                if (mImgPdfDatas != null && currentItem < mImgPdfDatas.size()){
                    Log.v("adfaaf","currentItem" + currentItem);
                    pageFragment.setFileInfoId(mFileInfoId);
                    pageFragment.setImgPdfData(mImgPdfDatas.get(currentItem));
                    pageFragment.refreshPageFragment();
                }
            }
            if (mPageViewPager.getAdapter() != null){
                mPageViewPager.getAdapter().notifyDataSetChanged();
            }
            mPageViewPager.requestLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views from file_fragment. initData, initEvent and the pager helpers use these
     * fields, so this must run first.
     */
    @Override
    public void initView(Bundle savedInstance, View mRootView) {
        webview_rl = mRootView.findViewById(R.id.rl_wv);
        mPageInfo = (TextView)mRootView.findViewById(R.id.pageInfo);
        mPageViewPager = (VerticalViewPager)mRootView.findViewById(R.id.pageView);
        mProgressBar = (LoadingProgress)mRootView.findViewById(R.id.loading);
    }

    /**
     * Creates the WebView with the application context and adds it to webview_rl, then chooses one
     * display path. For a null or text extension, the WebView is configured for JavaScript, DOM
     * storage, database, app cache and file access, and setCodeEditView fills it. Otherwise the
     * pager gets a PageAdapter over whatever mObjDatas holds at that moment, and initBoard then
     * loads the board.
     */
    @Override
    public void initData() {
        webView = new WebView(getContext().getApplicationContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webview_rl.addView(webView);

        mPageInfo.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        // Captured here for the loaders and the first page list; addMolaObjectData computes its
        // own version and leaves this field unchanged.
        displayVersion = YoZoApplication.getInstance().getDisplayVersionByFileId(mFileInfoId);

        // A null extension also takes the WebView path; setCodeEditView then returns at once and
        // leaves the WebView empty.
        if (CommonFunUtil.isTextFile(extension) || extension == null){
            webView.setVisibility(View.VISIBLE);
            mPageViewPager.setVisibility(View.GONE);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true); // 设置启用javascrip
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            //设置使用DOM
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);

            //启用数据库
            webSettings.setDatabaseEnabled(true);

            webSettings.setAppCacheEnabled(true); // 启用webview对html5缓存支持
            webSettings.setAllowFileAccess(true);
            setCodeEditView(extension);
        }else{
            webView.setVisibility(View.GONE);
            mPageViewPager.setVisibility(View.VISIBLE);
            PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager(), mFileInfoId, getImgPdfDataWithVersion(displayVersion));
            mPageViewPager.setAdapter(pageAdapter);
            mPageViewPager.setClipChildren(false);
            mPageViewPager.setPageMargin(RxScreenTool.dp2px(getContext(),30));
            initBoard();
        }
    }

    @Override
    public void initEvent() {
        // On each page change, every retained page is told, the counter moves to the new index,
        // and the newly visible page redraws its salon scribbles.
        mPageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                changeElementsShowStatusWhenPageSelected();
                changePageInfo(position);

                refreshSalonScribble();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Routes by exact, case-sensitive extension: "md" goes to the markdown page, "html" or "htm"
     * to the server-rendered page, "mail" to the email preview, and anything else to the code
     * viewer, so "java" opens the code viewer. A null extension, or one StringUtil.isNotEmpty
     * rejects, returns before displayVersion is refreshed.
     */
    public void setCodeEditView(String fileext) {
        if (fileext==null || !StringUtil.isNotEmpty(fileext, true)) {
            return;
        }
        displayVersion = YoZoApplication.getInstance().getDisplayVersionByFileId(mFileInfoId);
        if (fileext.equals("md")){
            setMdView();
        }else{
            if (fileext.equals("html") || fileext.equals("htm")){
                setWebBroseView();
            }else if(fileext.equals("mail")){
                setEmailView();
            }
            else {
                setCodeView();
            }
        }
    }

    /**
     * Loads the bundled markdown page first, then downloads the file for this id and display
     * version to the PathUtil path while a progress dialog is open. On success, the file is read
     * on the UI thread, escaped into a single-quoted JavaScript string, and passed to
     * showInfoFromJava 500 ms later, which gives the asset page time to load. A failure only
     * closes the dialog.
     */
    void setMdView(){
        webView.loadUrl("file:/android_asset/codemirror/mdDisplay.html");
        final String filePath= PathUtil.getInstance().filePath(mFileInfoId,displayVersion);
        ProgressDialogWork.getInstance(mContext).showProgressDialog(true);
        TransferManager.getInstance().downloadCodeFile(getContext(),mFileInfoId,displayVersion,filePath,new DaoCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i("downloadFile", "下载文件成功");
                final String filepath= PathUtil.getInstance().filePath(mFileInfoId,displayVersion);
                // A null context means the fragment has left its host, and the download result is
                // then not shown.
                if (getContext() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String text = null;
                            try {
                                File file = new File(filepath);
                                if(!file.exists()) return;
                                try (FileInputStream fis = new FileInputStream(file)) {
                                    // Reads the whole file with one read sized by available(), and
                                    // the bytes are decoded with the platform default charset.
                                    byte[] buffer = new byte[fis.available()];
                                    fis.read(buffer);
                                    text =new String(buffer);
                                }
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }
                            // 转义后作为JS字符串参数传入
                            String stringToSend = text.replace("\\", "\\\\").replace("\r\n","\\r\\n").replace("\b", "\\b").replace("'", "\\'");
                            // Any LF left after the CRLF step becomes an HTML line break, so files
                            // with plain LF endings are shown with <br> breaks.
                            stringToSend = stringToSend.replace("\"", "\\\"").replace("\n","<br>");
                            final String jsCmd = "javascript:showInfoFromJava('" + stringToSend + "')";
                            webView.postDelayed(new Runnable() {
                                @Override
                                public void run(){
                                    //调用JS代码
                                    webView.loadUrl(jsCmd);
                                }
                            },500);
                            ProgressDialogWork.getInstance().closeProgressDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode) {
                ProgressDialogWork.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Needs the local FileInfo for the server file id and name; without it, the file is shown in
     * the code viewer instead. The URL is the base URL plus htmlF, the file id and the file name.
     * The session cookie is set for that URL before loading, so the request carries the user's
     * session.
     */
    void setWebBroseView(){
        FileInfo fileInfoByLocalId = DiskDao.getInstance().getFileInfoSync(mFileInfoId);
        if (fileInfoByLocalId == null){
            setCodeView();
            return;
        }
        String url = UrlManager.BaseUrl()+ "/" + "htmlF/" + String.valueOf(fileInfoByLocalId.getFileId())+"/"+fileInfoByLocalId.getFileName();
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieValue = "JSESSIONID=" + UserCache.getSessionId();
        cookieManager.setCookie(url, cookieValue);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);


    }

    /**
     * Same flow as setWebBroseView, except that the server's email preview endpoint receives the
     * file id as a query parameter. A missing FileInfo again falls back to the code viewer.
     */
    void setEmailView(){
        FileInfo fileInfoByLocalId = DiskDao.getInstance().getFileInfoSync(mFileInfoId);
        if (fileInfoByLocalId == null){
            setCodeView();
            return;
        }
        String url = UrlManager.BaseUrl()+ "/" + "email/previewEmail.do?fileId="+ String.valueOf(fileInfoByLocalId.getFileId());
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieValue = "JSESSIONID=" + UserCache.getSessionId();
        cookieManager.setCookie(url, cookieValue);


        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);


    }

    /**
     * Works like setMdView but with the code display page. The JavaScript call receives two
     * single-quoted arguments: the editor mode that CommonFunUtil.getMode returns for the
     * extension, and the escaped text. Download failures are reported through
     * CommonFunUtil.dealWithErrorCode before the dialog closes.
     */
    void setCodeView(){
        webView.loadUrl("file:/android_asset/codemirror/codeDisplay.html");
        final String filePath= PathUtil.getInstance().filePath(mFileInfoId,displayVersion);
        ProgressDialogWork.getInstance(mContext).showProgressDialog(true);
        TransferManager.getInstance().downloadCodeFile(getContext(),mFileInfoId,displayVersion,filePath,new DaoCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i("downloadFile", "下载文件成功");

                final String filepath= PathUtil.getInstance().filePath(mFileInfoId,displayVersion);

                if (getContext() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String text = null;
                            try {
                                File file = new File(filepath);
                                if(!file.exists()) return;
                                try (FileInputStream fis = new FileInputStream(file)) {
                                    byte[] buffer = new byte[fis.available()];
                                    fis.read(buffer);
                                    text = new String(buffer);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 转义后作为JS字符串参数传入
                            String stringToSend = text.replace("\\", "\\\\").replace("\b", "\\\b").replace("'", "\\'");
                            stringToSend = stringToSend.replace("\"", "\\\"");
                            // Line endings are unified to LF first, so files with CRLF and files
                            // with LF both end up with the same escaped \r\n sequence on the next
                            // line.
                            stringToSend = stringToSend.replace("\r\n", "\n");
                            stringToSend =stringToSend.replace("\n", "\\r\\n");
                            stringToSend =stringToSend.replace("\r\n", "\\\r\\\n");

                            final String jsCmd = "javascript:showInfoFromJava('" + CommonFunUtil.getMode(extension) + "','" + stringToSend + "')";
                            webView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //调用JS代码
                                    webView.loadUrl(jsCmd);
                                }
                            }, 500);
                            ProgressDialogWork.getInstance().closeProgressDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode) {
                CommonFunUtil.dealWithErrorCode(getContext(), errorCode);

                ProgressDialogWork.getInstance().closeProgressDialog();
            }
        });
    }

    public void setPageViewPagerDrag(boolean success, long fileId){
    }

    /**
     * The layout must provide rl_wv, pageInfo, pageView and loading, the ids that initView looks
     * up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.file_fragment;
    }
}
