/*
 * Shows the comments of one file version as a list, opened through showActivity with the file id
 * and version passed as intent extras. Comments come from CommentListPresenter as an Rx stream
 * that is fetched on the io scheduler, filtered to the requested version, collected into one list
 * and delivered on the main thread. The load runs on every resume, and the subscription is dropped
 * on pause. Two spinners narrow the list by read state and completion state through the adapter.
 * An editing mode, entered by a long press or the title bar's right text, lets the user select
 * comments and mark them complete or incomplete; back leaves editing before it leaves the screen.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.ListUtils;

import com.google.common.base.Preconditions;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.chat.CommentInfo;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.CommentListInterface;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.CommentListPresenter;
import com.drarevik.yozocloud.ui.chat.activity.ChatActivity;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.file.adapter.CommentListAdapter;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentListActivity extends BaseActivity implements CommentListInterface.IView, MolaRecycleAdapter.OnClickItemListener<CommentInfo>, View.OnClickListener {

    /**
     * Intent extra keys written by showActivity and read by initData; both sides must use the same
     * keys for the id and version to arrive.
     */
    private static final String FileIdKey = "fileId";
    private static final String VersionKey = "version";
    private Spinner readSpinner;
    private Spinner completeSpinner;
    private LinearLayout completeLayout;
    private Button completeButton;
    private Button uncompleteButton;
    private LinearLayout emptyLayout;
    private RxTitleNormalBar mTitleRx;

    private long fileId;
    private CommentListAdapter adapter;
    private CommentListPresenter presenter;
    private Subscription subscription;

    /**
     * True in selection mode; setEditing keeps the title text and the bottom complete bar in step
     * with this flag.
     */
    private boolean editing;

    /**
     * Only comments whose getVersion equals this value are shown.
     */
    private int version;

    public static void showActivity(Context context, long fileId, int version) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(FileIdKey, fileId);
        intent.putExtra(VersionKey, version);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a comment opened in ChatActivity shows a
        // freshly fetched list.
        onRefreshData();
    }

    @Override
    protected void onPause() {
        // Unsubscribing stops a pending load from updating the views while the screen is paused;
        // onResume subscribes again.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onPause();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        readSpinner = findViewById(R.id.commentlist_read_state);
        completeSpinner = findViewById(R.id.commentlist_complete_state);
        completeLayout = findViewById(R.id.commentlist_complete_layout);
        completeButton = findViewById(R.id.commentlist_set_complete);
        uncompleteButton = findViewById(R.id.commentlist_set_uncomplete);
        emptyLayout = findViewById(R.id.empty_layout);
        mTitleRx = findViewById(R.id.rx_title_bar);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing extras default to 0, so a launch without them loads file 0 and keeps only
        // comments of version 0.
        fileId = intent.getLongExtra(FileIdKey, 0);
        version = intent.getIntExtra(VersionKey, 0);

        // Fails at once if the layout lacks either button, because initEvent attaches click
        // listeners to both without checking.
        Preconditions.checkNotNull(completeButton);
        Preconditions.checkNotNull(uncompleteButton);

        adapter = new CommentListAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.commentlist_recycleview);
        // Without the list view nothing is shown, and the long-press route into editing does not
        // exist.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // A long press on the list itself enters editing; returning true consumes the press.
            recyclerView.setOnLongClickListener((v) -> {
                setEditing(true);
                return true;
            });
        }

        configSpinner();

        // onRefreshData dereferences the presenter, so it has to exist before onResume runs.
        presenter = new CommentListPresenter(this, fileId);
    }

    @Override
    public void initEvent() {
        completeButton.setOnClickListener(this);
        uncompleteButton.setOnClickListener(this);
        adapter.setOnClickItemListener(this);
        // The right title text doubles as the state. The edit text enters editing, the select-all
        // text selects every row and flips to the not-select-all text, and any other text clears
        // the selection and flips back to select all.
        mTitleRx.setRightTextClickListener(() -> {
            if (mTitleRx.getRightTitle().equals(getString(R.string.file_edit_text))) {
                setEditing(true);
                return;
            }
            if (mTitleRx.getRightTitle().equals(getString(R.string.commentlist_select_all))) {
                adapter.selectAll();
                mTitleRx.setRightTitle(getString(R.string.commentlist_not_select_all));
            } else {
                adapter.clearState();
                mTitleRx.setRightTitle(getString(R.string.commentlist_select_all));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves editing, so one press ends selection and a second press closes the
        // screen.
        if (isEditing()) {
            setEditing(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean isEditing() {
        return editing;
    }

    /**
     * Leaving editing also clears the selection and restores the edit text. The final
     * notifyDataSetChanged redraws every row, so all of them reflect the new mode.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;

        if (editing) {
            mTitleRx.setRightTitle(getString(R.string.commentlist_select_all));
            completeLayout.setVisibility(View.VISIBLE);
        } else {
            completeLayout.setVisibility(View.GONE);
            adapter.clearState();
            mTitleRx.setRightTitle(getString(R.string.file_edit_text));
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCompletedButtonEnabled(boolean enabled) {
        completeButton.setEnabled(enabled);
        if (enabled) {
            completeButton.setBackgroundResource(R.drawable.corner_button_light_background);
        } else {
            completeButton.setBackgroundResource(R.color.color_gray_light);
        }
    }

    @Override
    public void setUncompleteButtonEnabled(boolean enabled) {
        uncompleteButton.setEnabled(enabled);
        if (enabled) {
            uncompleteButton.setBackgroundResource(R.drawable.corner_button_light_background);
        } else {
            uncompleteButton.setBackgroundResource(R.color.color_gray_light);
        }
    }

    @Override
    public void setEditItemEnabled(boolean enabled) {
        // Returns quietly if the title bar has not been bound yet.
        if (mTitleRx == null) {
            return;
        }
        // Hiding the right text also disables it, which onRefreshData uses so that an empty list
        // cannot enter editing.
        TextView mRx = (TextView) mTitleRx.getView(R.id.tv_right_text);
        if (enabled) {
            mRx.setVisibility(View.VISIBLE);
        } else {
            mRx.setVisibility(View.GONE);
        }
        mRx.setEnabled(enabled);
    }

    @Override
    public void setEditItemTitle(int title) {
        if (mTitleRx == null) {
            return;
        }
        mTitleRx.setRightTitle(getString(title));
    }

    /**
     * Each spinner is filled from a string-array resource and passes the chosen position to the
     * adapter as the filter state, so array order defines the state numbers; for example, position
     * 0 is the array's first entry.
     */
    private void configSpinner() {
        final ArrayAdapter<CharSequence> readAdapter = ArrayAdapter.createFromResource(this,
                R.array.comment_read_state, android.R.layout.simple_spinner_item);
        readAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        readSpinner.setAdapter(readAdapter);

        readSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String state = (String) parent.getItemAtPosition(position);
                Log.v("CommentList", "read state " + state);
                // The adapter gets only the index; the text is used for the log line alone.
                adapter.setReadState(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nothing todo
            }
        });

        final ArrayAdapter<CharSequence> completeAdapter = ArrayAdapter.createFromResource(this,
                R.array.comment_complete_state, android.R.layout.simple_spinner_item);
        completeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        completeSpinner.setAdapter(completeAdapter);

        completeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String state = (String) parent.getItemAtPosition(position);
                Log.v("CommentList", "complete state " + state);
                // As with the read spinner, the position is the state value, so reordering the
                // array changes the meaning.
                adapter.setCompleteState(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nothing todo
            }
        });
    }

    private void onRefreshData() {
        // Cancels any earlier load first, so two results cannot race to fill the adapter.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The filter runs per comment before toList, so the subscriber receives one list holding
        // only comments of this version, and that list may be empty.
        subscription = presenter.getComments()
                .subscribeOn(Schedulers.io())
                .filter((comment) -> comment.getVersion() == version)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((commentInfos) -> {
                    // Empty result: the empty layout appears, editing ends because nothing can be
                    // selected, and the edit action is hidden.
                    if (ListUtils.isEmpty(commentInfos)) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        adapter.setCommentInfoList(commentInfos);
                        if (isEditing()) {
                            setEditing(false);
                        }
                        adapter.notifyDataSetChanged();
                        setEditItemEnabled(false);
                    } else {
                        // Non-empty result: the adapter gets the file id before the list, then the
                        // edit action is shown again.
                        emptyLayout.setVisibility(View.GONE);
                        adapter.setFileId(fileId);
                        adapter.setCommentInfoList(commentInfos);
                        adapter.notifyDataSetChanged();
                        setEditItemEnabled(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Load errors are only logged; the list keeps whatever it showed before.
                        Log.e("Commentlist", "load file_comment failed", throwable);
                    }
                });
    }

    @Override
    public CommentListPresenter getPresenter() {
        return presenter;
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void onClickedItem(int position, CommentInfo commentInfo) {
        Log.v("CommentList", "click file_comment at " + position);
        if (isEditing()) {
            adapter.toggleCheckedChanged(position);
        } else {
            // For status 0 or 2 the comment is marked read on the board and the viewer is
            // refreshed before the thread opens.
            if (commentInfo.getCommentStatus() == 0 || commentInfo.getCommentStatus() == 2) {
                BoardControl.getInstance().setReadForComment(fileId, commentInfo.getObjId().toString());
                BoardControl.getInstance().refreshViewerByRect(fileId, false, -1);
            }
            ChatActivity.showCommentActivity(this, fileId, commentInfo.getObjId().toString(), version);
        }
    }

    /**
     * Applies the completion flag to the selected comments through the adapter, leaves editing,
     * then asks the board to refresh its viewer for this file.
     */
    private void onSetCompleted(boolean completed) {
        adapter.setSelectedComplete(completed);
        setEditing(false);
        BoardControl.getInstance().refreshViewerByRect(fileId, false, -1);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; initEvent registers this listener only on the two completion
        // buttons.
        switch (v.getId()) {
            case R.id.commentlist_set_complete:
                onSetCompleted(true);
                break;
            case R.id.commentlist_set_uncomplete:
                onSetCompleted(false);
                break;
            default:
                break;
        }
    }
}
