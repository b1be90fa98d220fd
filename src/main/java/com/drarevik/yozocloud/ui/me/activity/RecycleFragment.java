/*
 * Shows the recycle bin contents fetched from the server and lets the user check items, then
 * restore or permanently delete them from a bottom popup. The list given to the adapter is shared
 * and refilled in place by getRecycleList, which every path ends in: first view creation, pull to
 * refresh, updateFileList, and each successful restore or delete. Two stacks, of folder ids and of
 * folder records, are seeded with a root entry whose id is -1; the host activity reads and pops
 * them to navigate. The host must implement OnRecycleInteractionListener, which is attached in
 * onAttach and receives the item count after each load.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.ListUtils;

import com.blankj.rxbus.RxBus;
import com.google.android.material.snackbar.Snackbar;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.db.database.YoZoDataBase;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.me.adapter.RecycleAdapter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.CommonDialog;
import com.drarevik.yozocloud.widget.DividerItemDecoration;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.drarevik.yozocloud.widget.WarnningDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import rx.Subscription;

/**
 * 文件回收站，展示回收站的文件列表
 */
public class RecycleFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the column count that onCreate reads back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private List<FileInfo> fileInfoList = new ArrayList<>();
    private int mColumnCount = 1;
    private OnRecycleInteractionListener mListener;
    private RecycleAdapter mRecycleAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecycleView;
    private LinearLayout resume;
    private LinearLayout delete_file;
    private CheckBox mFileCheck;
    /**
     * The id stack and folder stack are pushed and popped together, and each is rebuilt with a
     * root entry in onCreateView, so both are null before the view exists.
     */
    private Stack<Long> mFileIdStack;
    private Stack<FileInfo> mFoldersStack;
    /**
     * Built once on the first check and reused afterwards; popupView and animation are created
     * along with it.
     */
    private PopupWindow popupWindow;
    private View popupView;

    private TranslateAnimation animation;

    /**
     * The same list object is handed to the adapter, so it must be mutated in place and followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<FileInfo> fileInfos=new ArrayList<>();
    private EmptyLayout emptyLayout;

    /**
     * Mirrors the item count after each successful load.
     */
    private long size;
    private Subscription mSubscription;

    public RecycleAdapter getRecycleAdapter() {
        return mRecycleAdapter;
    }

    public RecycleFragment() {

    }

    /**
     * Stores the column count in the arguments so that onCreate can read it back.
     */
    @SuppressWarnings("unused")
    public static RecycleFragment newInstance(int columnCount) {
        RecycleFragment fragment = new RecycleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取fileInfo的长度
     */
    public long getSize(){
        // Counts the items currently shown, not a server total, so it is 0 before the first load
        // completes.
        return fileInfos.size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the count keeps its default of 1.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recycle_item_list, container, false);
        // Recreated with each view, so a recreated view starts again at the root (-1) whatever the
        // host had pushed before.
        mFileIdStack = new Stack<Long>();
        mFileIdStack.push(new Long(-1));
        mFoldersStack = new Stack<FileInfo>();
        FileInfo rootFolder = new FileInfo();
        rootFolder.setFileId(-1l);
        mFoldersStack.push(rootFolder);

        if (view != null) {
            Context context = view.getContext();

            mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.recycle_bin_swipeLayout);
            // Pull to refresh reloads the whole bin from the server.
            mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> getRecycleList());

            mRecycleView = (RecyclerView) view.findViewById(R.id.recycle_bin_list);
            emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_layout);

            // The adapter is backed by fileInfos, so every later refill shows up after
            // notifyDataSetChanged.
            mRecycleAdapter = new RecycleAdapter(context, R.layout.recycle_item, fileInfos);
            mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecycleView.setAdapter(mRecycleAdapter);
            mRecycleView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

            mRecycleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A tap toggles the item's checked flag; there is no separate selection mode.
                    if (fileInfos.get(position).getIscheck()) {
                        fileInfos.get(position).setIscheck(false);
                    } else {
                        fileInfos.get(position).setIscheck(true);
                    }
                    mRecycleAdapter.notifyDataSetChanged();
                    // Scans for any checked item. The first one found shows the popup if it is not
                    // already visible and ends the loop. Reaching the last index with none checked
                    // hides it. For example, with 3 items where only index 1 is checked, the popup
                    // opens at i = 1; with none checked, it is dismissed at i = 2.
                    for (int i = 0; i < fileInfos.size(); i++) {
                        if (fileInfos.get(i).getIscheck()) {
                            if (popupWindow != null && !popupWindow.isShowing()) {
                                setPopupDeleteWindow();
                            } else if (popupWindow == null) {
                                setPopupDeleteWindow();
                            }
                            break;
                        } else if (i == fileInfos.size() - 1) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        }
        // Starts the first load every time the view is created; the result arrives later through
        // the callback.
        getRecycleList();
        return view;
    }
    public Stack<FileInfo> getmFoldersStack() {
        return mFoldersStack;
    }

    /**
     * If the system says a rationale should be shown, a Snackbar explains it and requests the
     * permission again when confirmed; otherwise the permission is requested at once. The
     * storage-write permission gets a different rationale string.
     */
    private void requestPermission(final String requestPermissions, final int requestCode) {

//            判断是否应该显示权限解释
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), requestPermissions)) {
//                解释用户，需要哪些权限
            String rationale = getString(R.string.A0026);
            if (requestPermissions == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                rationale = getString(R.string.A0027);
            }
//                弹出snackbar 提示用户，确认后再次请求权限
            Snackbar.make(mRecycleView,
                    rationale,
                    Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.confirm_text), new View
                    .OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{requestPermissions},
                            requestCode);
                }
            }).setActionTextColor(getContext().getResources().getColor(R.color.colorAccent)).show();

        } else {
//                直接请求权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{requestPermissions},
                    requestCode);
        }

    }


    public Stack<Long> getFileIdStack() {
        return mFileIdStack;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup sits in the activity window, not in this view, so it is dismissed here when
        // the view is destroyed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnRecycleInteractionListener) {
            mListener = (OnRecycleInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRecycleInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment keeps no reference to its host.
        mListener = null;
    }


    /**
     * PopUpWindow
     */
    private void setPopupDeleteWindow() {
        // 一个自定义的布局，作为显示的内容
        if (popupWindow == null) {
            // Inflated only on the first call; later calls skip this block and reuse the same
            // views and handlers.
            popupView = View.inflate(getContext(), R.layout.recycle_popwindow, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            resume = (LinearLayout) popupView.findViewById(R.id.resume);
            delete_file = (LinearLayout) popupView.findViewById(R.id.delete_file);
            resume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each checked item is restored by its own request, and each success triggers
                    // its own reload.
                    for (FileInfo fileInfo : fileInfos) {
                        if (fileInfo.getIscheck()) {
                            recoverFileInfo(fileInfo);
                        }
                    }
                }
            });

            delete_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CommonDialog dialog = new CommonDialog(getContext());
                    dialog.setContent(getContext().getString(R.string.A0040));
                    dialog.setLeftBtnText("取消");
                    dialog.setRightBtnText("确定");

                    dialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Confirming sends one delete request per checked item; each success
                            // reloads the list.
                            for (FileInfo fileInfo : fileInfos) {
                                if (fileInfo.getIscheck()) {
                                    deleteFileInfo(fileInfo);
                                }
                            }
                            System.out.println("清空回收站操作");
                        }
                    });

                    dialog.show();
                }
            });
            // 设置好参数之后再show
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // 外部点击不消失
            popupWindow.setOutsideTouchable(false);
            // The second setFocusable call wins, so the popup is not focusable, and with outside
            // touch off the list behind it keeps taking taps while it is shown.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);    //设置PopupWindow可触摸

            /**
             * 设置动画
             */
            {
                // Slides in from one parent height below (Y from 1 to 0) with X unchanged, over
                // 200 ms with acceleration.
                animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 1f,
                        Animation.RELATIVE_TO_PARENT, 0f
                );
                animation.setInterpolator(new AccelerateInterpolator());    //加速播放
                animation.setDuration(200);
            }
        }
        // Android's showAtLocation does nothing while the popup is showing, so dismissing first
        // makes it reappear and replay the slide.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
            // Anchored through the activity to the swipe layout, at its bottom edge and
            // horizontally centred.
            popupWindow.showAtLocation(getActivity().findViewById(R.id.recycle_bin_swipeLayout), Gravity
                    .BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupView.startAnimation(animation);

    }

    /**
     * Sends a single-id restore. The version attribute list holds the item's delete version parsed
     * as an Integer when it is present and not the text "null"; otherwise null is passed.
     */
    private void recoverFileInfo(FileInfo fileInfo) {
        final List<Long> fileIds = new ArrayList<>();
        List<Integer> attrs = new ArrayList<>();
        fileIds.add(fileInfo.getFileId());
        // The local record is updated once the server confirms the restore.

        if (fileInfo.getDeleteVersionId() != null && !fileInfo.getDeleteVersionId().equals("null")) {
            // Integer.valueOf throws NumberFormatException if the version text is not a number.
            attrs.add(Integer.valueOf(fileInfo.getDeleteVersionId()));
        } else {
            attrs = null;
        }

        NetdrivePresenter.getInstance().restoreInTrash(fileIds, attrs, new DaoCallback<List<Long>>() {
            @Override
            public void onSuccess(final List<Long> data) {
                // Once the server confirms, the local record of each restored id is updated for
                // the current user with the flag false.
                for (int i = 0; i < fileIds.size(); i++) {
                    YoZoDataBase.getInstance().localFileDao().updateFile(UserManager.getCurrentUserId(), fileIds.get(i), false);
                    Log.e("adfaadfa", "adfafafaf");
                }

                if (mSwipeRefreshLayout != null) {
                    // Posting to the swipe layout runs this block on the UI thread, whichever
                    // thread the callback uses.
                    mSwipeRefreshLayout.post(() -> {
                        mSwipeRefreshLayout.finishRefresh();
                        // A warning dialog appears only when the server returns a non-empty list
                        // whose first value is 316; otherwise nothing more is shown.
                        if (!ListUtils.isEmpty(data) && data.get(0) == 316) {
                            WarnningDialog dialog = new WarnningDialog(getContext(), getContext().getString(R.string.A0565));
                            dialog.setQueDingClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });
                }

                // The popup is dismissed on the UI thread, and only while the fragment is still
                // attached to an activity.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        popupWindow.dismiss();
                    });
                }

                //通知myfile更新列表
                RxBus.getDefault().post("", "UPDATE_MYFILEFRAGMENT");
                getRecycleList();

            }

            @Override
            public void onFailure(int error) {
                Log.e("restore failed", "errorCode=" + error);

                if (mSwipeRefreshLayout != null) {
                    // On failure the refresh is marked as failed; the items stay checked and the
                    // popup stays open.
                    mSwipeRefreshLayout.finishRefresh(false);
                }
            }

        });
    }

    private void deleteFileInfo(FileInfo fileInfo) {
        final List<Long> fileIds = new ArrayList<>();
        List<Integer> attrs = new ArrayList<>();
        // The id and version attribute are built the same way as in recoverFileInfo.
        fileIds.add(new Long(fileInfo.getFileId()));
        if (fileInfo.getDeleteVersionId() != null && !fileInfo.getDeleteVersionId().equals("null")) {
            attrs.add(Integer.valueOf(fileInfo.getDeleteVersionId()));
        } else {
            attrs = null;
        }

        NetdrivePresenter.getInstance().deleteFileInTrash(fileIds, attrs, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.i("delete file", "删除文件成功");
                final Activity activity = getActivity();
                if (activity != null) {
                    ToastUtil.showMessage(activity, activity.getString(R.string.A0564));
                    activity.runOnUiThread(() -> {
                        popupWindow.dismiss();
                    });
                }
                getRecycleList();
            }

            @Override
            public void onFailure(int error) {
                // On error, only the error code handler runs; the list is not reloaded and the
                // popup stays open.
                CommonFunUtil.dealWithErrorCode(getContext(), error);
            }
        });
    }

    public void updateFileListFromCache(long fileId) {

    }

    /**
     * Hides the popup first so no restore/delete bar remains over a list whose items are about to
     * be replaced.
     */
    public void updateFileList() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        getRecycleList();
    }

    /**
     * This reloads the bin from the server. Null data leaves the current list untouched. The list
     * is refilled on the UI thread, and both the refill and the UI update are skipped when there
     * is no context. An empty result shows the empty layout, and the count goes to the host to
     * recolour its title bar.
     */
    private void getRecycleList() {
        NetdrivePresenter.getInstance().listBin(new DaoCallback<List<FileInfo>>() {
            @Override
            public void onSuccess(List<FileInfo> data) {
                if (data == null)
                    return;
                System.out.println("获取回收站成功 data.size() = "+data.size());

                if (getContext() == null) return;
                // getContext being non-null means the fragment is attached, so getActivity is
                // non-null when the refill is scheduled.
                getActivity().runOnUiThread(() -> {
                    // Cleared and refilled in place so the adapter keeps the same backing list.
                    fileInfos.clear();
                    fileInfos.addAll(data);
                    size = fileInfos.size();
                    mListener.onDataListCountChanged(fileInfos.size());
                    if (fileInfos.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    mRecycleAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.finishRefresh();
                });
            }

            @Override
            public void onFailure(int error) {
                // Marks the refresh as failed and turns the error code into a message through
                // ResultCode.
                mSwipeRefreshLayout.finishRefresh(false);
                System.out.println("获取文件失败 errorCode=" + error);
                ToastUtil.showMessage(getContext(), ResultCode.PomeloErrorString(error));
            }
        });
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnRecycleInteractionListener {
        void onRecycleInteraction(FileInfo item);

        /**
         * Called after each successful load with the new item count, including 0.
         */
        void onDataListCountChanged(int count);
    }

    /**
     * Sets every loaded item's checked flag to the argument and refreshes the list, but only when
     * items exist. The popup is hidden in every case, so the bin-wide confirm dialog is not
     * covered by the per-item restore/delete bar.
     */
    public void setChooseAllClear(boolean isAllChoosed) {
        if (fileInfos != null && fileInfos.size() > 0) {
            for (FileInfo collect : fileInfos) {
                collect.setIscheck(isAllChoosed);
            }
            mRecycleAdapter.notifyDataSetChanged();
        }
        // 把PopupWinodow 给取消掉
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
