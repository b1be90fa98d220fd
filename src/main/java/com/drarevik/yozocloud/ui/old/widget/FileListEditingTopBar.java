/*
 * A top bar for list editing mode. It inflates file_list_editing_topbar into itself, shows a
 * selected-item count and a select-all button whose label doubles as its state, and forwards taps
 * to a FileListEditingTopBarListening given through setmListener. A select-all tap reports true
 * when the label reads the select-all string and false otherwise, so the owner keeps the label in
 * step by calling setSelectedCount or reset after selection changes.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

public class FileListEditingTopBar extends LinearLayout {
    private Context mContext;

    private Button mSelectAllButton;
    private Button mCancelButton;
    private TextView mTextView;

    public void setmListener(FileListEditingTopBarListening mListener) {
        this.mListener = mListener;
    }

    /**
     * May stay null; both click handlers check it, so taps before setmListener is called do
     * nothing.
     */
    private FileListEditingTopBarListening mListener;

    public FileListEditingTopBar(Context context) {
        super(context);
        init(context);
    }

    public FileListEditingTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileListEditingTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this; inflating with this view as root attaches the layout's children
     * directly, which initViews then looks up.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.file_list_editing_topbar, this);
        initViews();
    }

    private void initViews() {
        mSelectAllButton = (Button) findViewById(R.id.editing_select_all_Button);
        mCancelButton = (Button) findViewById(R.id.editing_cancel_Button);
        mTextView = (TextView) findViewById(R.id.editing_selected_count_TextView);

        mSelectAllButton.setOnClickListener(view -> {
            // The button text is the only record of whether this tap selects or clears all.
            if (mSelectAllButton.getText().equals(mContext.getString(R.string.commentlist_select_all))) {
                if (mListener != null) {
                    mListener.onSelectAllAction(true);
                }
            } else {
                if (mListener != null) {
                    mListener.onSelectAllAction(false);
                }
            }

        });

        mCancelButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCancelAction();
            }
        });

    }


    /**
     * With canCancleSelected false the label is set to select-all. With it true, a nonzero count
     * shows the not-select-all label, while a count of 0 swaps the label to whichever of the two
     * strings it is not showing.
     */
    public void setSelectedCount(int count, boolean canCancleSelected) {
        mTextView.setText(String.format(YoZoApplication.getInstance().getString(R.string.A0809), count));
        if (canCancleSelected) {
            if (count == 0) {
                if (mSelectAllButton.getText().equals(mContext.getString(R.string.commentlist_select_all))) {
                    mSelectAllButton.setText(mContext.getString(R.string.commentlist_not_select_all));
                } else {
                    mSelectAllButton.setText(mContext.getString(R.string.commentlist_select_all));
                }
            } else {
                mSelectAllButton.setText(mContext.getString(R.string.commentlist_not_select_all));
            }
        } else {
            mSelectAllButton.setText(mContext.getString(R.string.commentlist_select_all));
        }
    }

    /**
     * Returns the bar to its start state: a count of 0 and the select-all label.
     */
    public void reset() {
        mTextView.setText(String.format(YoZoApplication.getInstance().getString(R.string.A0809), 0));
        mSelectAllButton.setText(mContext.getString(R.string.commentlist_select_all));
    }

    public interface FileListEditingTopBarListening {
        void onSelectAllAction(boolean selectAll);

        void onCancelAction();
    }
}
