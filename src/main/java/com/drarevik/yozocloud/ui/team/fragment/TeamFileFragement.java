/*
 * Shows the contents of one team folder, the FileInfo given through setFileInfo, in a RecyclerView
 * with pull-to-refresh, live search filtering, a sort-order chooser and a multi-select mode with
 * batch actions. initHttp is the single reload path: it lists the folder through
 * NetdrivePresenter, sorts with FileComparator by comparatorFlag, drops entries whose roaming mark
 * is 1, and then either looks up the current user's team role or, in enterprise mode, uses the
 * folder's upload permission to decide whether the create button shows. Selection mode starts on a
 * long press; checkbox taps keep a selected count and per-permission counters that switch the
 * batch popup's actions on or off. Entering selection mode posts TRUE on
 * "TEAMFILEACTIVITY_VIEWPAGER_SCROLL", and each exit path posts FALSE. A sticky RxBus event,
 * "UPDATE_TEAMFILEFRAGEMENT", also triggers initHttp.
 */
package com.drarevik.yozocloud.ui.team.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.TeamMember;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TeamPresenter;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.home.widget.BatchPopupWindow;
import com.drarevik.yozocloud.ui.home.widget.MoreWindow;
import com.drarevik.yozocloud.ui.home.widget.SelectModelPopupWindow;
import com.drarevik.yozocloud.ui.old.widget.FileComparator;
import com.drarevik.yozocloud.ui.team.adapter.MyTeamFileAdapter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.drarevik.yozocloud.utils.RxScreenTool;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.FileWorkPopupWindow;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamFileFragement extends BaseFragment {
    private RecyclerView myfile_listview;
    private SmartRefreshLayout swipeRefreshLayout;
    private LinearLayout layout_checked1, layout_checked2, layout_checked3;
    private MyTeamFileAdapter mAdapter;
    /**
     * Single list shared by reference with the adapter and the batch popup; initHttp clears and
     * refills it in place, so every holder sees the reload.
     */
    private List<FileInfo> mData = new ArrayList<>();

    private ImageView image_checked1;
    private ImageView image_checked2;
    private ImageView image_checked3;
    private TextView comparator_time_text;
    private TextView comparator_name_text;
    private TextView comparator_size_text;
    private TextView choose_value_text;
    private ClearEditText search_edittext;

    private PopupWindow mPopupWindow;
    private View popupView;
    /**
     * Sort key handed to FileComparator: 0 for the time option, 1 for name, 2 for size, as set by
     * the three options in initPopupWindow.
     */
    private int comparatorFlag = 0;
    /**
     * The adapter's filter, rerun with the current search text after every reload and on every
     * text change.
     */
    private Filter filter;
    private LinearLayout choose_layout;
    private ImageView create_file_image;
    private LinearLayout search_layout;
    private Activity mActivity;

    private MoreWindow mMoreWindow;
    private PopupWindow popupWindow;
    private ImageView dissmiss, folder, photo, ppt, xxl, word, upload;
    private TranslateAnimation animation;

    /**
     * Folder whose children are listed; initHttp does nothing while it is null.
     */
    private FileInfo fileInfo;
    private LinearLayoutManager linearLayoutManager;

    private BatchPopupWindow batchPopupWindow;
    private SelectModelPopupWindow selectModelPopupWindow;
    private EmptyLayout empty_layout;

    /**
     * Flipped by the select popup's right-hand action and recomputed after every checkbox tap.
     */
    private boolean allselected = false;
    /**
     * Each of these four counters holds how many selected items lack one permission; a batch
     * action is enabled only while its counter is 0.
     */
    private int moveFalseCount = 0;
    private int downloadFalseCount = 0;
    private int createFolderFalseCount = 0;
    private int deleteFalseCount = 0;
    /**
     * Number of checked items, reset on entering selection mode and in refereshItem.
     */
    private int selectCount = 0;
    /**
     * Current user's role id in the team, set in initHttp; 12 or 13 shows the create button, and
     * it is also passed to OpenFileUtils when a file is opened.
     */
    private long role;

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;


    public TeamFileFragement () {

    }

    /**
     * The folder must be set before initData runs, because the adapter receives it there and the
     * event listeners read its upload permission.
     */
    public void setFileInfo (FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    @Override
    public int getLayoutId () {
        return R.layout.fragement_teamfile;
    }

    @Override
    public void initView (Bundle savedInstanceState, View view) {
        myfile_listview = (RecyclerView) view.findViewById(R.id.myfile_listview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        myfile_listview.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeLayout);
        choose_value_text = (TextView) view.findViewById(R.id.choose_value_text);
        choose_value_text.setText("时间");
        search_edittext = (ClearEditText) view.findViewById(R.id.search_edittext);
        choose_layout = (LinearLayout) view.findViewById(R.id.choose_layout);
        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
        empty_layout = (EmptyLayout) view.findViewById(R.id.empty_layout);
        create_file_image = (ImageView) view.findViewById(R.id.create_file_image);
    }

    @Override
    public void initData () {
        mActivity = getActivity();
        initPopupWindow();
        mAdapter = new MyTeamFileAdapter(getContext(), R.layout.item_single_file, mData, fileInfo);
        mAdapter.setRefereshEmpty(new MyTeamFileAdapter.RefereshEmptyListener() {
            @Override
            public void refereshLayout () {
                // The empty view follows the adapter's own list, so a search that matches nothing
                // also shows it; the update is posted to the UI thread.
                getActivity().runOnUiThread(() -> {
                    if (mAdapter.getDatas().size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        filter = mAdapter.getFilter();
        myfile_listview.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // While selection mode is open, a pull only ends the spinner, so the list is not
            // replaced under the current selection.
            if (null != selectModelPopupWindow && selectModelPopupWindow.isShow()) {
                swipeRefreshLayout.finishRefresh();
            } else {
                initHttp();
            }
        });

        selectModelPopupWindow = new SelectModelPopupWindow(getContext());
        // Receives mData itself, so the popup acts on the same items the checkboxes mark.
        batchPopupWindow = new BatchPopupWindow(getContext(), 1, mData);

        initHttp();
        registerRxBus();
    }

    @Override
    public void initEvent () {
        search_edittext.getmEditText().setOnFocusChangeListener((view, hasFocus) -> {
            // Focusing the search box leaves selection mode entirely: both popups close, every
            // item is cleared, the bottom margin goes, pager scrolling is re-enabled and the
            // create button follows the folder's upload permission.
            if (hasFocus) {
                if (null != batchPopupWindow && batchPopupWindow.isShow()) {
                    batchPopupWindow.dismiss();
                }

                if (null != selectModelPopupWindow && selectModelPopupWindow.isShow()) {
                    selectModelPopupWindow.dismiss();
                    mAdapter.setSelectFlag(false);
                    refereshItem(false);
                    setRecyclerMargin(false);
                    RxBus.getDefault().post(Boolean.FALSE, "TEAMFILEACTIVITY_VIEWPAGER_SCROLL");
                    create_file_image.setVisibility(fileInfo.enableUpload() ? View.VISIBLE : View.GONE);
                }
            }
        });
        mAdapter.setRefreshListener(() -> initHttp());

        mAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClickListener (int position) {
                // A plain tap acts only outside selection mode and only when the network check
                // passes. Type 2 opens a FolderActivity for that item; any other type goes to
                // OpenFileUtils, which gets the role and a callback that reloads this list.
                if (!mAdapter.isSelectFlag()) {
                    if (TransferManager.getInstance().checkNetWork(getContext())) {
                        FileInfo fileInfo = mData.get(position);
                        if (fileInfo.getType() == 2) {
                            Intent intent = new Intent(getContext(), FolderActivity.class);
                            intent.putExtra("fileInfo", fileInfo);
                            startActivity(intent);
                        } else {
                            OpenFileUtils instance = OpenFileUtils.getInstance();
                            instance.setmListener(() -> initHttp());
                            instance.setRole(role);
                            instance.openFile(getContext(), fileInfo, mData, "UPDATE_THELASTFRAGMENT");
                        }

                    }
                }
            }

            @Override
            public void onLongClickListener (int mPosition) {
                selectModelPopupWindow.initListener(v -> {
                            batchPopupWindow.dismiss();
                            selectModelPopupWindow.dismiss();
                            mAdapter.setSelectFlag(false);
                            refereshItem(false);
                            setRecyclerMargin(false);
                            RxBus.getDefault().post(Boolean.FALSE, "TEAMFILEACTIVITY_VIEWPAGER_SCROLL");
                            if (fileInfo.enableUpload()) {
                                create_file_image.setVisibility(View.VISIBLE);
                            } else {
                                create_file_image.setVisibility(View.GONE);
                            }
                        }
                        , v -> {
                            // Example: with allselected false, a tap makes it true and
                            // refereshItem(true) checks every eligible item; the next tap clears
                            // them all.
                            allselected = !allselected;
                            refereshItem(allselected);
                        });

                // Setup runs only when the mode is not already open, so repeated long presses do
                // not reset the count.
                if (!selectModelPopupWindow.isShow()) {
                    selectCount = 0;
                    selectModelPopupWindow.show(myfile_listview);
                    batchPopupWindow.show(myfile_listview);
                    setRecyclerMargin(true);
                    mAdapter.setSelectFlag(true);
                    mAdapter.notifyDataSetChanged();
                    RxBus.getDefault().post(Boolean.TRUE, "TEAMFILEACTIVITY_VIEWPAGER_SCROLL");
                    create_file_image.setVisibility(View.GONE);

                }
            }
        });

        // The per-item action button opens a FileWorkPopupWindow for that entry, which reloads the
        // list through its refresh listener.
        mAdapter.setItemChildListener(position -> {
            if (TransferManager.getInstance().checkNetWork(mContext)) {
                FileWorkPopupWindow fileWorkPopupWindow = new FileWorkPopupWindow(mContext, mData.get(position), "TeamFileFragement");
                fileWorkPopupWindow.show();
                fileWorkPopupWindow.setRefereshListener(() -> initHttp());
            }
        });

        create_file_image.setOnClickListener(view -> {
            if (TransferManager.getInstance().checkNetWork(getContext())) {
                showMoreWindow(view);
            }
        });

        // Toggles one item, then moves selectCount and the permission counters up on select or
        // down on deselect. Both branches test the same conditions, so the counts stay balanced as
        // long as an item's permissions do not change between taps. Example: checking A, which
        // cannot be downloaded, and B makes downloadFalseCount 1 and disables download; unchecking
        // A brings it back to 0 and enables it.
        mAdapter.setCheckBoxListener(position -> {
            boolean b = mData.get(position).isSelected();
            mData.get(position).setSelected(!b);
            mAdapter.notifyDataSetChanged();
            allselected = true;

            FileInfo fileInfo = mData.get(position);

            if (fileInfo.isSelected()) {
                selectCount++;
                // Entries whose id is not positive count toward selectCount but never toward the
                // permission counters.
                if (fileInfo.getFileId() > 0) {
                    if (!fileInfo.enableMove() || fileInfo.isSharing()) {
                        moveFalseCount++;
                    }

                    if (!fileInfo.enableDownLoad()) {
                        downloadFalseCount++;
                    }

                    if (!fileInfo.enableCopy()) {
                        createFolderFalseCount++;
                    }

                    if (!fileInfo.enableDelete()) {
                        deleteFalseCount++;
                    }
                }
            } else {
                selectCount--;
                if (fileInfo.getFileId() > 0) {
                    if (!fileInfo.enableMove() || fileInfo.isSharing()) {
                        moveFalseCount--;
                    }

                    if (!fileInfo.enableDownLoad()) {
                        downloadFalseCount--;
                    }

                    if (!fileInfo.enableCopy()) {
                        createFolderFalseCount--;
                    }

                    if (!fileInfo.enableDelete()) {
                        deleteFalseCount--;
                    }
                }
            }

            // Compared with the full list size, so "all selected" needs every listed entry
            // checked, including ones refereshItem skips.
            if (selectCount == mData.size()) {
                allselected = true;
            } else {
                allselected = false;
            }

            batchPopupWindow.referesh(moveFalseCount == 0, downloadFalseCount == 0,
                    createFolderFalseCount == 0, deleteFalseCount == 0);

            selectModelPopupWindow.setRightText(allselected);
            selectModelPopupWindow.setSelectCounts(selectCount);
        });

        // Labels for the four batch operations shown by the popup.
        batchPopupWindow.setOperateItem("移动", "下载", "创建副本"
                , "删除");

        // Runs when a batch operation finishes: it closes selection mode, zeroes the permission
        // counters and reloads. Index 2 also shows a copy-created toast, and index 3 notifies
        // UPDATE_SHAREFILEFRAGMENT when v is true. The create button is shown here, but the
        // reload's callback sets it again from role or the upload permission.
        batchPopupWindow.setmListener((index, v) -> {
            batchPopupWindow.dismiss();
            selectModelPopupWindow.dismiss();
            setRecyclerMargin(false);
            mAdapter.setSelectFlag(false);
            selectModelPopupWindow.setSelectCounts(0);
            selectModelPopupWindow.setRightText(false);
            moveFalseCount = downloadFalseCount = createFolderFalseCount = deleteFalseCount = 0;

            if (index == 2) {
                initHttp();
                ToastUtil.showMessage(getContext(), "创建文件副本成功");
            } else if (index == 3) {
                initHttp();
                if (v) {
                    RxBus.getDefault().post("", "UPDATE_SHAREFILEFRAGMENT");
                }
            } else {
                initHttp();
            }


            RxBus.getDefault().post(Boolean.FALSE, "TEAMFILEACTIVITY_VIEWPAGER_SCROLL");
            create_file_image.setVisibility(View.VISIBLE);
        });

        search_edittext.getmEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged (CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke, using the box's full text rather than the changed
                // slice.
                filter.filter(search_edittext.getText().toString());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged (Editable editable) {

            }
        });

        // A click dismisses only the batch popup and its margin; the select popup and the checkbox
        // mode stay open.
        search_edittext.setOnClickListener(view -> {
            if (null != batchPopupWindow && batchPopupWindow.isShow()) {
                batchPopupWindow.dismiss();
                setRecyclerMargin(false);
            }
        });


        // Only opens the sort popup when it is not already showing, so a second tap does not show
        // it twice.
        choose_layout.setOnClickListener(view -> {
            if (!mPopupWindow.isShowing()) {
                ShowPopWindow(view);
            }
        });
    }

    private void initHttp () {
        // Without a folder there is nothing to list; the refresh spinner is not finished on this
        // path.
        if (null == fileInfo) {
            return;
        }
        NetdrivePresenter.getInstance().listDir(fileInfo.getFileId(), new DaoCallback<List<FileInfo>>() {
            @Override
            public void onSuccess (List<FileInfo> data) {
                // mData is cleared and refilled here, before the switch to the UI thread; the
                // adapter only receives it inside the runOnUiThread blocks.
                mData.clear();
                Collections.sort(data, new FileComparator(comparatorFlag));

                for (FileInfo info : data) {
                    if (info.getRoamingMark() != 1) {
                        mData.add(info);
                    }
                }

                // Outside enterprise mode, the create button depends on the user's team role. In
                // enterprise mode it depends on the folder's upload permission.
                if (!CommonFunUtil.isEnterprise()) {
                    TeamPresenter.getInstance().getTeamMembers(fileInfo.getTeamInfo().getTeamId(), new DaoCallback<List<TeamMember>>() {
                        @Override
                        public void onSuccess (List<TeamMember> data) {
                            for (TeamMember item : data) {
                                // The role is taken from the match for the current user; if no
                                // member matches, the last known role is kept.
                                if (item.getMemberId() == UserManager.getCurrentUserId()) {
                                    role = item.getRoleId();
                                }
                            }

                            // mActivity is captured in initData; when it is null the list is not
                            // pushed to the adapter and the spinner is left running.
                            if (mActivity == null) {
                                return;
                            }
                            mActivity.runOnUiThread(() -> {
                                swipeRefreshLayout.finishRefresh(true);

                                if (role == 12 || role == 13) {
                                    create_file_image.setVisibility(View.VISIBLE);
                                } else {
                                    create_file_image.setVisibility(View.GONE);
                                }
                                mAdapter.setmList(mData);
                                filter.filter(search_edittext.getText().toString());
                                mAdapter.notifyDataSetChanged();

                            });
                        }

                        @Override
                        public void onFailure (int errorCode) {
                            // If the member lookup fails, the previous role and create-button
                            // state stay, but the loaded files are still shown.
                            ToastUtil.showMessage(getContext(), "无法获取当前用户权限");
                            if (mActivity == null) {
                                return;
                            }
                            mActivity.runOnUiThread(() -> {
                                swipeRefreshLayout.finishRefresh(false);
                                mAdapter.setmList(mData);
                                filter.filter(search_edittext.getText().toString());
                                mAdapter.notifyDataSetChanged();
                            });
                        }
                    });
                } else {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.runOnUiThread(() -> {
                        swipeRefreshLayout.finishRefresh(true);
                        mAdapter.setmList(mData);
                        filter.filter(search_edittext.getText().toString());
                        mAdapter.notifyDataSetChanged();
                        if (fileInfo.enableUpload()) {
                            create_file_image.setVisibility(View.VISIBLE);
                        } else {
                            create_file_image.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onFailure (int errorCode) {
                // The list is left as it was, and the error code is turned into a message through
                // ResultCode.
                swipeRefreshLayout.finishRefresh(false);
                System.out.println("获取我的共享文件失败 errorCode=" + errorCode);
                ToastUtil.showMessage(getContext(), ResultCode.PomeloErrorString(errorCode));
                ResultCode.PomeloErrorString(errorCode).equals("网络错误");
            }
        });
    }


    /**
     * The window is built on first use and then reused, so it keeps the folder id, owner and
     * refresh layout it was given at that time.
     */
    private void showMoreWindow (View view) {
        if (null == mMoreWindow) {
            mMoreWindow = new MoreWindow(getActivity(), fileInfo.getFileId(), fileInfo.getOwnerId(), swipeRefreshLayout);
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(view, 100);
    }


    /**
     * Used for select-all and select-none. Entries with id 0 are left untouched, department files
     * are always cleared and never counted, and only positive ids feed the permission counters.
     * Example: five entries, one with id 0 and one department file, give selectCount 3 when
     * selected is true.
     */
    private void refereshItem (boolean selected) {
        moveFalseCount = 0;
        downloadFalseCount = 0;
        createFolderFalseCount = 0;
        deleteFalseCount = 0;
        selectCount = 0;

        for (FileInfo item : mData) {
            if (item.getFileId() != 0) {
                if (item.isDepartmentFile()) {
                    item.setSelected(false);
                    continue;
                }
                item.setSelected(selected);
                if (selected) {
                    selectCount++;
                }
                if (selected) {

                    if (item.getFileId() > 0) {
                        if (!item.enableMove() || item.isSharing()) {
                            moveFalseCount++;
                        }

                        if (!item.enableDownLoad()) {
                            downloadFalseCount++;
                        }

                        if (!item.enableCopy()) {
                            createFolderFalseCount++;
                        }

                        if (!item.enableDelete()) {
                            deleteFalseCount++;
                        }
                    }
                }
            }
        }

        if (!selected) {
            selectCount = 0;
        }

        // The adapter and both popups are updated from the recomputed counts, so the batch actions
        // match the new selection.
        mAdapter.notifyDataSetChanged();

        batchPopupWindow.referesh(moveFalseCount == 0, downloadFalseCount == 0,
                createFolderFalseCount == 0, deleteFalseCount == 0);

        selectModelPopupWindow.setRightText(selected);
        selectModelPopupWindow.setSelectCounts(selectCount);
    }

    //初始化popupWindow方法
    private void initPopupWindow () {
        popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_myfile_layout, null);
        mPopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        layout_checked1 = (LinearLayout) popupView.findViewById(R.id.layout_checked1);
        layout_checked2 = (LinearLayout) popupView.findViewById(R.id.layout_checked2);
        layout_checked3 = (LinearLayout) popupView.findViewById(R.id.layout_checked3);

        image_checked1 = (ImageView) popupView.findViewById(R.id.image_checked1);
        image_checked2 = (ImageView) popupView.findViewById(R.id.image_checked2);
        image_checked3 = (ImageView) popupView.findViewById(R.id.image_checked3);

        comparator_time_text = (TextView) popupView.findViewById(R.id.comparator_time_text);
        comparator_name_text = (TextView) popupView.findViewById(R.id.comparator_name_text);
        comparator_size_text = (TextView) popupView.findViewById(R.id.comparator_size_text);

        image_checked1.setVisibility(View.VISIBLE);
        image_checked2.setVisibility(View.GONE);
        image_checked3.setVisibility(View.GONE);

        comparator_time_text.setTextColor(getResources().getColor(R.color.color_blue));
        comparator_name_text.setTextColor(getResources().getColor(R.color.color_gray));
        comparator_size_text.setTextColor(getResources().getColor(R.color.color_gray));

        // A background together with outside-touchable lets a tap outside close the popup.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.popupwindow_bg));


        // Each option needs the network because it does not re-sort locally: it sets
        // comparatorFlag, moves the highlight and label, closes the popup and calls initHttp,
        // which sorts the fresh listing.
        layout_checked1.setOnClickListener(view -> {
            if (TransferManager.getInstance().checkNetWork(getContext())) {
                image_checked1.setVisibility(View.VISIBLE);
                image_checked2.setVisibility(View.GONE);
                image_checked3.setVisibility(View.GONE);

                comparator_time_text.setTextColor(getResources().getColor(R.color.color_blue));
                comparator_name_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparator_size_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparatorFlag = 0;
                mPopupWindow.dismiss();
                choose_value_text.setText("时间");
                initHttp();
            }
        });

        layout_checked2.setOnClickListener(view -> {
            if (TransferManager.getInstance().checkNetWork(getContext())) {
                image_checked1.setVisibility(View.GONE);
                image_checked2.setVisibility(View.VISIBLE);
                image_checked3.setVisibility(View.GONE);

                comparator_time_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparator_name_text.setTextColor(getResources().getColor(R.color.color_blue));
                comparator_size_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparatorFlag = 1;
                mPopupWindow.dismiss();
                choose_value_text.setText("名称");
                initHttp();
            }
        });

        layout_checked3.setOnClickListener(view -> {
            if (TransferManager.getInstance().checkNetWork(getContext())) {
                image_checked1.setVisibility(View.GONE);
                image_checked2.setVisibility(View.GONE);
                image_checked3.setVisibility(View.VISIBLE);

                comparator_time_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparator_name_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparator_size_text.setTextColor(getResources().getColor(R.color.color_blue));
                comparatorFlag = 2;
                mPopupWindow.dismiss();
                choose_value_text.setText("大小");
                initHttp();
            }
        });

    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void ShowPopWindow (View parent) {
        mPopupWindow.showAsDropDown(parent);
    }

    /**
     * Sticky, so an update posted before this subscription still triggers one reload once it is
     * registered.
     */
    private void registerRxBus () {
        RxBus.getDefault().subscribeSticky(this, "UPDATE_TEAMFILEFRAGEMENT", new RxBus.Callback<String>() {
            @Override
            public void onEvent (String message) {
                initHttp();
            }
        });
    }

    /**
     * Adds a 50dp bottom margin while selection mode is on and removes it when it ends. The fresh
     * RelativeLayout params carry no layout rules, so they replace whatever the layout file set on
     * the list.
     */
    private void setRecyclerMargin (boolean isSelectModel) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (isSelectModel) {
            params.setMargins(0, 0, 0, RxScreenTool.dp2px(getContext(), 50));
        } else {
            params.setMargins(0, 0, 0, 0);
        }

        myfile_listview.setLayoutParams(params);
    }
}
