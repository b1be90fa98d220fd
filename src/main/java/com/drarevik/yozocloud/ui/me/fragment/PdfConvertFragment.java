/*
 * Lets the user browse folders of files fetched through NetdrivePresenter and returns the file
 * they pick to the hosting activity. folderIdlist works as a stack of directory ids that starts at
 * the root id 0. getDataList always loads the top id; tapping a folder pushes its id, and goback
 * pops it or closes the screen. mType chooses which numeric argument goes to getconvertFileSearch
 * along with suffix. Results are posted to the main looper, copied into fileInfos, sorted and
 * shown; initData must run before initEvent because initEvent registers a listener on the mAdapter
 * that initData creates.
 */
package com.drarevik.yozocloud.ui.me.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.me.adapter.PdfConvertAdapter;
import com.drarevik.yozocloud.ui.old.widget.FileComparator;
import com.drarevik.yozocloud.utils.RxActivityUtil;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PdfConvertFragment extends BaseFragment {
    private EmptyLayout mLayoutEmpty;


    private RecyclerView mRecycleViewRv;
    private SmartRefreshLayout mSwipeLayout;

    /**
     * The click handler reads this list by adapter position, so it must hold the same items in the
     * same order as the adapter; each successful load clears and refills it.
     */
    private List<FileInfo> fileInfos = new ArrayList<>();
    private PdfConvertAdapter mAdapter;


    /**
     * Only 0, 1 and 2 are handled in getDataList; any other value makes loading do nothing.
     */
    private int mType;
    /**
     * The last element is the directory currently shown. Earlier elements are the folders opened
     * on the way down, with root 0 at the bottom.
     */
    private List<Long> folderIdlist = new ArrayList<>();

    /**
     * Passed unchanged to every search call.
     */
    private String suffix;

    public PdfConvertFragment() {
        // Seeding the root id means getDataList has a directory to load even when the no-argument
        // constructor is used. It also lets goback detect the top level when one element remains.
        folderIdlist.add(0L);

    }

    /**
     * mType and suffix are also kept in the arguments, so a fragment the system re-creates reads
     * them back in onCreate.
     */
    public PdfConvertFragment(int mType, String suffix) {
        this();
        this.mType = mType;
        this.suffix = suffix;
        Bundle arguments = new Bundle();
        arguments.putInt("mType", mType);
        arguments.putString("suffix", suffix);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads overwrite whatever the constructor set. requireArguments throws if no
        // arguments were set. A missing "mType" key reads as 0 and a missing "suffix" key reads as
        // null.
        mType = requireArguments().getInt("mType");
        suffix = requireArguments().getString("suffix");
    }

    public int getType() {
        return mType;
    }

    /**
     * Example: with the stack [0, 15, 42], the last entry is removed and folder 15 is reloaded.
     * With [0] only, the activity is finished through RxActivityUtil.
     */
    public void goback(Context context) {
        if (folderIdlist.size() > 1) {
            folderIdlist.remove(folderIdlist.size() - 1);
            getDataList();
        } else RxActivityUtil.finish(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_file;
    }

    @Override
    public void onPause() {
        super.onPause();


    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {


        mRecycleViewRv = view.findViewById(R.id.rv_recycle_view);
        mLayoutEmpty = view.findViewById(R.id.empty_layout);
        mSwipeLayout = view.findViewById(R.id.swipeLayout);
    }

    @Override
    public void initData() {
        // Runs after initView, which assigns mRecycleViewRv; this is where the adapter is created.
        mRecycleViewRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PdfConvertAdapter();
        mRecycleViewRv.setAdapter(mAdapter);
        // On first load the stack holds only 0, so the root listing is fetched.
        getDataList();

    }

    @Override
    public void initEvent() {
        // Pull-to-refresh reloads the top of the stack, which is the folder currently open, not
        // the root.
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataList();

            }


        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // An item whose type is 2 is treated as a folder: its id is pushed and the list
                // reloads. Any other item is returned under the extra "fileInfo" with RESULT_OK,
                // and the activity closes.
                if (fileInfos.get(position).getType() == 2) {

                    folderIdlist.add(fileInfos.get(position).getFileId());
                    getDataList();
                } else {
                    Intent intent = new Intent();
                    // 把返回数据存入Intent
                    intent.putExtra("fileInfo", fileInfos.get(position));
                    // 设置返回数据
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    // 关闭Activity
                    getActivity().finish();
                }


            }


        });


    }


    /**
     * A null list shows the empty view and leaves the adapter as it is. A non-null list, even an
     * empty one, hides the empty view and replaces the data. Both paths end the refresh animation
     * as successful.
     */
    private void setAdapterData(List<FileInfo> res) {
        if (res == null) {
            mLayoutEmpty.setVisibility(View.VISIBLE);

        } else {
            mLayoutEmpty.setVisibility(View.GONE);

            mAdapter.replaceData(res);

        }
        mSwipeLayout.finishRefresh(true);
        mAdapter.notifyDataSetChanged();
    }

    public void getDataList() {


        // The constructor seeds one id and goback never removes the last one, so this guard only
        // matters if the list is emptied elsewhere.
        if (folderIdlist.size() <= 0) return;

        // The directory to load is the top of the stack.
        long directoryId = folderIdlist.get(folderIdlist.size() - 1);

        // The second argument to getconvertFileSearch depends on mType: 0 sends 1, 1 sends 2, and
        // 2 sends 0.
        switch (mType) {
            case 0:
                NetdrivePresenter.getInstance().getconvertFileSearch(suffix, 1, directoryId, new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {

                        // The callback thread is not guaranteed to be the UI thread, so all view
                        // and list updates are posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // When mIsForeground is false, the result is dropped entirely.
                                // fileInfos keeps its old contents and finishRefresh is not called
                                // on this path.
                                if (mIsForeground) {
                                    fileInfos.clear();
                                    // The items are copied into the field list so that the sort
                                    // and later position lookups work on fileInfos rather than on
                                    // the callback's list.
                                    for (FileInfo e : data)
                                        fileInfos.add(e);


                                    // The list is ordered by FileComparator in mode 0 before
                                    // display, so adapter positions match the sorted order.
                                    FileComparator comparator = new FileComparator(0);
                                    Collections.sort(fileInfos, comparator);
                                    setAdapterData(fileInfos);

                                    // This check is needed because setAdapterData hides the empty
                                    // view for any non-null list. An empty result would otherwise
                                    // show a blank list instead of the empty layout.
                                    if (fileInfos.size() == 0)
                                        mLayoutEmpty.setVisibility(View.VISIBLE);
                                    else
                                        mLayoutEmpty.setVisibility(View.GONE);
                                }
                            }
                        });

                        // Logs the current stack depth, which is the number of directories entered
                        // including the root.
                        Log.v("21321321", "" + folderIdlist.size());
                    }

                    @Override
                    public void onFailure(int errorCode) {

                        System.out.println("获取我的共享文件失败 errorCode=" + errorCode);
                        // On failure the error is shown as a toast and the refresh indicator is
                        // finished on the main looper. The current list is kept.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeLayout.finishRefresh(false);
                                ToastUtil.showMessage(getContext(), ResultCode.PomeloErrorString(errorCode));
                            }
                        });
                        ResultCode.PomeloErrorString(errorCode).equals("网络错误");
                    }
                });
                break;
            case 1:

                // Follows the same flow as case 0. Only the second search argument differs: 2
                // instead of 1.
                NetdrivePresenter.getInstance().getconvertFileSearch(suffix, 2, directoryId, new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsForeground) {
                                    fileInfos.clear();
                                    for (FileInfo e : data)
                                        fileInfos.add(e);


                                    FileComparator comparator = new FileComparator(0);
                                    Collections.sort(fileInfos, comparator);
                                    setAdapterData(fileInfos);

                                    if (fileInfos.size() == 0)
                                        mLayoutEmpty.setVisibility(View.VISIBLE);
                                    else
                                        mLayoutEmpty.setVisibility(View.GONE);
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailure(int errorCode) {

                        // Failure handling matches case 0: the refresh ends as failed, a toast
                        // shows the error text, and the displayed list is unchanged.
                        System.out.println("获取我的共享文件失败 errorCode=" + errorCode);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeLayout.finishRefresh(false);
                                ToastUtil.showMessage(getContext(), ResultCode.PomeloErrorString(errorCode));
                            }
                        });
                        ResultCode.PomeloErrorString(errorCode).equals("网络错误");
                    }
                });
                break;

            case 2:
                // Follows the same flow as case 0, but passes 0 as the second search argument.
                NetdrivePresenter.getInstance().getconvertFileSearch(suffix, 0, directoryId, new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsForeground) {
                                    fileInfos.clear();
                                    for (FileInfo e : data)
                                        fileInfos.add(e);


                                    FileComparator comparator = new FileComparator(0);
                                    Collections.sort(fileInfos, comparator);
                                    setAdapterData(fileInfos);

                                    if (fileInfos.size() == 0)
                                        mLayoutEmpty.setVisibility(View.VISIBLE);
                                    else
                                        mLayoutEmpty.setVisibility(View.GONE);
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailure(int errorCode) {

                        // Failure handling matches the other two cases, and the current listing
                        // stays on screen.
                        System.out.println("获取我的共享文件失败 errorCode=" + errorCode);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeLayout.finishRefresh(false);
                                ToastUtil.showMessage(getContext(), ResultCode.PomeloErrorString(errorCode));
                            }
                        });
                        ResultCode.PomeloErrorString(errorCode).equals("网络错误");
                    }
                });
                break;
        }


    }


}
