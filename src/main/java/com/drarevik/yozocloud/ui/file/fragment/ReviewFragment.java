/*
 * Lists the reviews of one file in a vertical RecyclerView inside a pull-to-refresh layout. The
 * init hooks find the views, attach the adapter and wire the pull gesture. Each resume and each
 * pull calls getFileReviews. It starts the refresh animation and asks NetdrivePresenter for up to
 * 10000 reviews from offset 0. On success it swaps the adapter data on the UI thread, toggles the
 * empty-state view and posts ReviewCountChangedEvent when the count differs from the previous
 * result.
 */
package com.drarevik.yozocloud.ui.file.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.model.ReviewsInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.adapter.ReviewAdapter;
import com.drarevik.yozocloud.ui.file.event.ReviewCountChangedEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReviewFragment extends BaseFragment {

    private  int type;

    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView rcvComment;
    LinearLayout llEmptyAttention;

    private ReviewAdapter reviewAdapter;

    /**
     * Last list received; only its size is used, to detect a change in the review count. It starts
     * empty, so a first load with any reviews posts an event.
     */
    List<ReviewsInfo> mlist =new ArrayList<>();

    private long mFileInfoId;

    /**
     * The id is kept in a field and in the arguments Bundle, so it survives recreation.
     */
    public static ReviewFragment newInstance(long fileInfoId){
        ReviewFragment reviewFragment = new ReviewFragment();
        reviewFragment.mFileInfoId = fileInfoId;
        Bundle args = new Bundle();
        args.putLong("fileInfoId", fileInfoId);
        reviewFragment.setArguments(args);
        return reviewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id from the arguments so a recreated fragment, whose field starts at 0, gets
        // it back.
        if (getArguments() != null && getArguments().containsKey("fileInfoId")) {
            mFileInfoId = getArguments().getLong("fileInfoId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        rcvComment = v.findViewById(R.id.rcv_comment);
        llEmptyAttention = v.findViewById(R.id.ll_empty_attention);
        swipeRefreshLayout = v.findViewById(R.id.swr_comment);

    }


    @Override
    public void initData() {
        reviewAdapter = new ReviewAdapter();
        rcvComment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rcvComment.setAdapter(reviewAdapter);

    }

    @Override
    public void initEvent() {
        // A pull reloads the whole list from offset 0 instead of paging.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> getFileReviews(mFileInfoId, 10000, 0));
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen picks up reviews added elsewhere.
        getFileReviews(mFileInfoId, 10000, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getFileReviews(long fileID, int limit, int offset){
        // Posted to the view's message queue so the refresh animation starts on the UI thread
        // after current work.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.autoRefresh());
        NetdrivePresenter.getInstance().getFileReviews(fileID, limit, offset, new DaoCallback<List<ReviewsInfo>>(){
            @Override
            public void onSuccess(List<ReviewsInfo> data) {
                // A null activity means the fragment is no longer attached, so the result is
                // dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    reviewAdapter.setReviewsInfos(data);
                    // Example: previous list 3, new list 4 posts an event with 4; if both are 0 no
                    // event is sent.
                    if(mlist.size()!=data.size()){
                        EventBus.getDefault().post(new ReviewCountChangedEvent(data.size()));
                    }
                    // The field now points to the received list itself, and its size becomes the
                    // baseline for the next comparison.
                    mlist =data;
                    if(data.size() == 0){
                        llEmptyAttention.setVisibility(View.VISIBLE);
                    }else{
                        llEmptyAttention.setVisibility(View.GONE);
                    }
                    swipeRefreshLayout.finishRefresh();
                });

            }

            @Override
            public void onFailure(int code) {
                // Marks the refresh as failed; the list and the empty-state view keep their
                // previous contents.
                swipeRefreshLayout.finishRefresh(false);
            }
        });
    }

}
