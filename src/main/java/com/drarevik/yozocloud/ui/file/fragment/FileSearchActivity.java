/*
 * Runs the file-name search screen: the search box, an optional scope selector and a result list
 * that opens folders or previews files. A search from the keyboard action, a scope change, a tap
 * on the no-result panel or an RxBus refresh event all go through getResultData. getResultData
 * runs a two-step NetdrivePresenter lookup (name search, then access info) inside an Rx Observable
 * and delivers the result on the main thread. The results are sorted into resultData and shown
 * through a MolaFileAdapter. Taps from the ListView and from the adapter's open callback share one
 * static two-second click gate, then split on folder, enterprise or public-cloud handling.
 */
package com.drarevik.yozocloud.ui.file.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.common.util.ListUtils;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.PreviewActivity;
import com.drarevik.yozocloud.ui.file.activity.TagActivity;
import com.drarevik.yozocloud.ui.file.adapter.MolaFileAdapter;
import com.drarevik.yozocloud.ui.old.widget.FileComparator;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileSearchActivity extends BaseActivity implements MolaFileAdapter.OnSelectedFileChangedListener, MolaFileAdapter.OnOpenFileListener {


    EditText etSearch;
    /**
     * Minimum gap in milliseconds between two accepted open taps; see lastClickTime.
     */
    private static final int Delay = 2000;
    /**
     * Static, so the last accepted tap time is shared by the list item listener, onOpenFile and
     * every instance of this activity; a tap at 2500 ms after one accepted at 1000 ms is dropped
     * (1500 < 2000).
     */
    private static long lastClickTime;

    private List<FileInfo> dbData;
    private List<String> hintData;
    private List<String> autoCompleteData;

    private ListView lvResults;
    private ArrayAdapter<String> hintAdapter;
    private ArrayAdapter<String> autoCompleteAdapter;
    private MolaFileAdapter resultAdapter;
    private static int DEFAULT_HINT_SIZE = 4; //默认4个热搜版
    private static int hintSize = DEFAULT_HINT_SIZE;
    /**
     * Backing list for the result adapter; getResultData clears and refills this same list rather
     * than assigning a new one, and the click handlers index into it by position.
     */
    private List<FileInfo> resultData = new ArrayList<>();
    /**
     * While true, the next text change switches the screen to the tappable no-result panel; it
     * starts true and is set back to true at the start of every search.
     */
    private boolean flag = true;

    /**
     * Latest text in the search box, updated on every keystroke; it is reused as the query by the
     * retry tap, scope changes and refresh events, so those search the current text even if it was
     * never submitted.
     */
    private String searchViewText;
    private TextView noResultTextView;
    private View noResultLayout;

    Subscription mSubscription;

    //true 表示文件后缀在可打开的格式列表中
    private boolean isOpenableFormat = false;
    /**
     * Sent to PreviewActivity as the "myFileFlag" extra by the adapter open path.
     */
    private boolean myFileFlag = false;
    private ArrayList<String> beans = new ArrayList<>();

    private long rootFolderId;
    ImageView imgClear;
    ImageView imgBack;


    /**
     * Static, so it only affects hint lists built by instances whose initData runs after the call.
     */
    public static void setHintSize(int hintSize) {
        FileSearchActivity.hintSize = hintSize;
    }


    /**
     * Set only by showDialog for the preview-URL request; getResultData uses its own local dialog,
     * so dismissing this field in openDir or openFile never closes a search progress dialog.
     */
    private ProgressDialog dialog;
    private ProgressDialog progressDialog;

    private RadioGroup rgSearch;
    private RadioButton rg_tag;
    /**
     * Scope codes handed to searchFileByName; the radio listener maps "all" to 0, "up" to 1 and
     * "tag" to 2, and outside enterprise mode the scope stays 0.
     */
    private int[] scopes = new int[]{0, 1, 2};

    int currentScope = scopes[0];

    @Override
    public void initView(Bundle savedInstanceState, View convertView) {
        rgSearch = (RadioGroup) findViewById(R.id.rg_search);
        imgClear = (ImageView) findViewById(R.id.img_clear);
        imgBack = (ImageView) findViewById(R.id.img_back);
        etSearch = (EditText) findViewById(R.id.et_search);

        lvResults = (ListView) findViewById(R.id.file_lv_search_results);
        noResultLayout = findViewById(R.id.main_search_noresult_layout);
        noResultTextView = (TextView) findViewById(R.id.main_search_noresult_tv);
    }

    @Override
    public void initData() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //获取模拟数据
        getDbData();
        getHintData();
        initViews();
        registerRxBus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_search;
    }


    @Override
    public void initEvent() {

        imgClear.setOnClickListener(view -> etSearch.setText(""));
        imgBack.setOnClickListener(view -> onBackPressed());
        //监听事件
        etSearch.setOnEditorActionListener((v, actionId, event) -> {

            KeyboardUtil.closeKeyboard(FileSearchActivity.this);
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(etSearch.getText().toString())) {
                searchViewText = etSearch.getText().toString();
                getResultData(searchViewText);
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchViewText = s.toString();
                // After a search, the first edit hides the stale results and shows the panel as
                // enabled, so tapping it re-runs the search with the edited text. Clearing flag
                // stops later keystrokes from resetting the panel again.
                if (flag) {
                    noResultLayout.setEnabled(true);
                    noResultLayout.setVisibility(View.VISIBLE);
                    noResultTextView.setText(getString(R.string.A0569));
                    lvResults.setVisibility(View.GONE);
                    flag = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // The panel is disabled after an empty result, so this retry tap only works while the
        // panel is shown as a prompt after an edit.
        noResultLayout.setOnClickListener(view -> {
            if (searchViewText != null) {
                getResultData(searchViewText);
                //重新请求网络
            }
        });

        lvResults.setOnItemClickListener((parent, view, position, id) -> {
            long clickTime = System.currentTimeMillis();
            if (clickTime - lastClickTime < Delay) { //快速点击检查
                return;
            }
            lastClickTime = clickTime;
            // Guards against a stale position if resultData was cleared or shrank between layout
            // and tap.
            if (ListUtils.isEmpty(resultData) || position >= resultData.size()) {
                return;
            }
            FileInfo fileInfo = resultData.get(position);
            fileInfo.getFileId();
            if (fileInfo.isDir()) {
                openDir(fileInfo);
            } else {  //如果不是文件夹,根据公有云和 企业云调用接口不同
                // Unlike onOpenFile, the public-cloud branch here requests a preview URL straight
                // away, without checking the file name against the openable suffix list.
                if (CommonFunUtil.isEnterprise()) {
                    openFile(fileInfo);
                } else {
                    getUrl(fileInfo.getFileId(), -1, false, fileInfo.getFileName());
                }
            }
        });
    }

    private void initViews() {

        //仅企业版显示搜索范围选项
        if (!CommonFunUtil.isEnterprise()) {
            rgSearch.setVisibility(View.GONE);
        } else {
            rgSearch.setVisibility(View.VISIBLE);
            rgSearch.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rb_search_all:
                        currentScope = scopes[0];
                        break;
                    case R.id.rb_search_tag:
                        currentScope = scopes[2];
                        break;
                    case R.id.rb_search_up:
                        currentScope = scopes[1];
                        break;
                }
                if (searchViewText != null) {
                    getResultData(searchViewText);
                }
            });
        }

    }

    /**
     * Creates a new cancelable dialog each call and stores it in the shared dialog field, so only
     * the latest one can be dismissed through that field.
     */
    private void showDialog() {
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.A04641));
        dialog.setCancelable(true);
        dialog.show();
    }



    /**
     * Requests a preview URL for the file, passing -1 as the version, then opens PreviewActivity
     * with the URL, the file id as a string, the name and lang as "myFileFlag". On failure it
     * closes the dialog and shows an unsupported-file toast.
     */
    private void getUrl(long fileID, int version, boolean lang, String fileName) {
        showDialog();
        FileTransferPresenter.getInstance().getPreviewFileUrl(fileID, version, new DaoCallback<String>() {
            @Override
            public void onSuccess(String url) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(FileSearchActivity.this, PreviewActivity.class);

                intent.putExtra("myFileFlag", lang);
                intent.putExtra("url", url);
                intent.putExtra("fileId", String.valueOf(fileID));
                intent.putExtra("filename", fileName);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errcode) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(FileSearchActivity.this, R.string.openfile_not_support, Toast.LENGTH_SHORT).show();
                Log.i("failure", errcode + "");
            }
        });

    }

    private void openDir(FileInfo fileInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }
        CommonFunUtil.openFolder(this, fileInfo);
    }

    /**
     * 打开文件
     *
     * @param fileInfo
     */
    private void openFile(FileInfo fileInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }
        fileInfo.getFileId();

        List<Long> fileLists = new ArrayList<>();
        for (int i = 0; i < resultData.size(); i++) {
            if (resultData.get(i).getType() == 1) { //收集所有文件的 id
                fileLists.add(resultData.get(i).getFileId());
            }
        }
        CommonFunUtil.openFile(this, fileInfo.getFileId());
    }

    /**
     * 生成测试文件列表
     */
    private void getDbData() {
        dbData = new ArrayList<>(100);
        for (int i = 0; i < 100; i++) {
            FileInfo fi = new FileInfo();
            fi.setFileName("testFileName" + i);
            dbData.add(fi);
        }
    }


    /**
     * 模拟数据
     */
    private void getHintData() {
        // Builds hintSize hint strings into hintAdapter, so the count follows the static hintSize
        // at the time initData runs.
        hintData = new ArrayList<>(hintSize);
        for (int i = 1; i <= hintSize; i++) {
            hintData.add("热搜版" + i + "：Android自定义View");
        }

        hintAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hintData);
    }


    /**
     * 按文件名搜索并显示搜索结果列表
     */
    @SuppressWarnings("unchecked")
    private void getResultData(String searchViewText) {


        // Re-arms the edit-to-prompt behaviour in onTextChanged for the next keystroke, even when
        // the query is blank and nothing is searched.
        flag = true;
        // A blank or whitespace-only query only toggles the soft keyboard and returns, so no
        // dialog or request is made.
        if (searchViewText.trim().isEmpty()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            return;
        }
        final ProgressDialog dialog = ProgressDialog.show(this, getString(R.string.A0566), null);
        // Both presenter callbacks feed one subscriber. An empty name-search result is emitted at
        // once, skipping the access-info call. A non-empty one is passed through
        // getAccessInfosForFileList and that list is emitted. A failure at either step becomes an
        // ErrorCodeException unless the subscriber has already unsubscribed.
        mSubscription = Observable.create(new Observable.OnSubscribe<List<FileInfo>>() {
            @Override
            public void call(Subscriber<? super List<FileInfo>> subscriber) {

                NetdrivePresenter.getInstance().searchFileByName(currentScope, searchViewText, new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {
                        if (data.size() == 0) {
                            subscriber.onNext(data);
                            subscriber.onCompleted();
                            return;
                        }
                        NetdrivePresenter.getInstance().getAccessInfosForFileList(data, new DaoCallback<List<FileInfo>>() {
                            @Override
                            public void onSuccess(List<FileInfo> data) {
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(int errCode) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(new ErrorCodeException(errCode));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    dialog.dismiss();
                    if (data == null || (data != null && data.size() == 0)) {
                        noResultLayout.setVisibility(View.VISIBLE);
                        noResultLayout.setEnabled(false);
                        noResultTextView.setText(getString(R.string.A0567));
                        lvResults.setVisibility(View.GONE);
                        return;
                    }

                    resultData.clear();
                    resultData.addAll(data);
                    // Results are always re-sorted with the modify-time sort id before display,
                    // whatever order the server returned.
                    FileComparator fileComparator = new FileComparator(R.id.file_sort_by_modify_d);
                    Collections.sort(resultData, fileComparator);
                    lvResults.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);

                    refreshListView();
                }, throwable -> {
                    // On any error, the list is hidden and a toast is shown, but the no-result
                    // panel keeps whatever state it had.
                    dialog.dismiss();
                    lvResults.setVisibility(View.GONE);
                    Toast.makeText(this, getString(R.string.A0568), Toast.LENGTH_SHORT).show();

                });

    }

    /**
     * The adapter is created and attached on the first set of results only; later searches reuse
     * it and just notify it, because resultData is refilled in place.
     */
    private void refreshListView() {
        if (lvResults.getAdapter() == null) {
            resultAdapter = new MolaFileAdapter(this, resultData);
            resultAdapter.setOnOpenFileListener(this);
            lvResults.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers from TagActivity are handled. When RESULT_OK carries extras, the tags
        // replace those of the first result whose id matches "fileId" (0 when absent), and the
        // list is refreshed; without extras nothing is refreshed.
        if (requestCode != TagActivity.TagActivityRequestCode) {
            return;
        }
        if (resultCode == RESULT_OK) {
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null) {
                ArrayList tags = (ArrayList) bundle.getSerializable("tags");
                long myFileId = bundle.getLong("fileId", 0);
                for (int i = 0; i < resultData.size(); i++) {
                    FileInfo fileInfo = resultData.get(i);
                    if (fileInfo.getFileId() == myFileId) {
                        fileInfo.setFileTags(tags);
                        break;
                    }
                }
            } else {
                return;
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resultAdapter != null) {
            resultAdapter.doOnDestroy();
            resultAdapter = null;
        }
        // Cancelling a pending search keeps its callbacks from touching views or dialogs after the
        // activity is gone; the RxBus registration from registerRxBus is removed here too.
        if(mSubscription!=null && !mSubscription.isUnsubscribed())
        {
            mSubscription.unsubscribe();
        }
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void resetFileToolBar() {
        // nothing to be done
    }

    @Override
    public void scrollList(List<FileInfo> items, int firstIndex) {

    }



    @Override
    public void onEditStatusChanged(boolean editing) {
    }

    @Override
    public void onSelectedFileChanged(List<FileInfo> countList) {

    }

    @Override
    public void onClickFileActionButton(FileInfo info, View v) {

    }

    /**
     * Adapter open callback, gated by the same two-second check as list taps. Folders open
     * directly and enterprise files go to openFile. Public-cloud files are previewed only if their
     * name ends with one of the stored suffixes; otherwise a toast is shown, and a null suffix
     * list returns silently. For example, "a.docx" with a stored "docx" suffix is openable.
     */
    @Override
    public void onOpenFile(FileInfo data) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < Delay) { //快速点击检查
            return;
        }
        lastClickTime = clickTime;

        if (data.isDir()) {     //打开文件夹
            openDir(data);
        } else {  //如果不是文件夹,根据公有云和 企业云调用接口不同
            if (CommonFunUtil.isEnterprise()) {
                openFile(data);
            } else {

                isOpenableFormat = false;
                UserManager.getInstance().getCurrentUser();


                beans = SharedPrefUtil.getInstance().praseFileFormat();
                if (beans == null) {
                    return;
                }
                //获取文件的类型 和开关的文件后缀作比较
                for (String bean : beans) {
                    // The loop does not stop at a match; isOpenableFormat can only go from false to
                    // true here.
                    if (data.getFileName().endsWith(bean)) {
                        isOpenableFormat = true;
                    }
                }
                if (isOpenableFormat == true) {
                    // The preview flag is true only for an office extension while rootFolderId is
                    // 0; the field keeps its value across calls until reassigned here.
                    if (CommonFunUtil.isOfficeFile(data.getExtension()) && rootFolderId == 0) {   //如果是文档文件 传入true
                        myFileFlag = true;
                    } else {
                        myFileFlag = false;
                    }
                    getUrl(data.getFileId(), -1, myFileFlag, data.getFileName());
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    Toast.makeText(getApplicationContext(), R.string.openfile_not_support1, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A sticky subscription, so a refresh event posted before this activity registered is still
     * delivered once on registration; each event re-runs the current query if any text has been
     * typed.
     */
    private void registerRxBus() {
        /**
         * 收到刷新事件时重新搜索
         */
        RxBus.getDefault().subscribeSticky(this, "FILESEARCH_REFERESH", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (searchViewText != null) {
                    getResultData(searchViewText);
                }
            }
        });
    }
}
