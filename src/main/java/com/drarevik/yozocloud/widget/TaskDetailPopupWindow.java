/*
 * Shows a full-screen task menu with edit, add-executor and delete rows, and reports the chosen
 * row to SelectCallBackListener.selectItem as 0, 1 or 2. Each row uses a touch listener so that it
 * can swap its icon and text color while pressed, and it closes the window before reporting.
 * setTaskStates decides whether the edit and add-executor rows appear; until it is called, they
 * keep the visibility set in the layout. The dismiss area and the cancel text both close the
 * window without reporting anything.
 */
package com.drarevik.yozocloud.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.listener.SelectCallBackListener;

public class TaskDetailPopupWindow {
    public ImageView mImgEditTask,mImgAddExecutor,mImgDeleteTask;
    public TextView mTvEditTask,mTvAddExecutor,mTvDeleteTask,mTvCancelPopup;
    public ConstraintLayout mClEditTask,mClAddExecutor,mClDeleteTask;
    public LinearLayout mDismissLayout;
    public PopupWindow mPopupWindow;
    public Context mContext;
    public SelectCallBackListener mlistener;
    public int taskStates;

    public TaskDetailPopupWindow(Context context, SelectCallBackListener listener) {
        this.mContext = context;
        this.mlistener=listener;
        // 加载弹框的布局
        View menuView = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwindow_taskdetail, null);
        mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(menuView);

        initListener();
    }

    /**
     * State 0 shows the edit and add-executor rows, and any other value hides both with GONE so
     * they take no space; the delete row stays as it is. This needs initView to have run, which
     * the constructor already does.
     */
    public void setTaskStates(int state) {
        this.taskStates = state;
        if (state==0){
            mClEditTask.setVisibility(View.VISIBLE);
            mClAddExecutor.setVisibility(View.VISIBLE);
        }else {
            mClEditTask.setVisibility(View.GONE);
            mClAddExecutor.setVisibility(View.GONE);
        }
    }

    /**
     * Only finds the views; the rows get their behavior in initListener, which must run after
     * this.
     */
    public final void initView(View mPopView) {

        mDismissLayout=mPopView.findViewById(R.id.dismiss_layout);

        mClEditTask=mPopView.findViewById(R.id.cl_edit_task);
        mImgEditTask=mPopView.findViewById(R.id.img_edit_task);
        mTvEditTask=mPopView.findViewById(R.id.tv_edit_task);
        mClAddExecutor=mPopView.findViewById(R.id.cl_add_executor);
        mImgAddExecutor=mPopView.findViewById(R.id.img_add_executor);
        mTvAddExecutor=mPopView.findViewById(R.id.tv_add_executor);
        mClDeleteTask=mPopView.findViewById(R.id.cl_delete_task);
        mImgDeleteTask=mPopView.findViewById(R.id.img_delete_task);
        mTvDeleteTask=mPopView.findViewById(R.id.tv_delete_task);
        mTvCancelPopup=mPopView.findViewById(R.id.tv_cancel_popup);
    }

    public final void initListener() {
        mDismissLayout.setOnClickListener((v)->{
            dismiss();
        });
        mTvCancelPopup.setOnClickListener((v)->{
            dismiss();
        });
        // These touch listeners act as press feedback. ACTION_DOWN shows the highlighted icon and
        // blue text, and ACTION_UP restores them, closes the window and reports the item (for the
        // delete row, only when released inside it).
        // Returning true consumes the whole gesture, so a click listener set on these rows would
        // not fire.
        mClEditTask.setOnTouchListener((v,e)->{
            if (e.getAction()==MotionEvent.ACTION_DOWN){
                mImgEditTask.setBackgroundResource(R.mipmap.icon_edit_task_select);
                // The two-argument getColor with a null theme needs API 23 or later.
                mTvEditTask.setTextColor(mContext.getResources().getColor(R.color.color_blue,null));

            }else if (e.getAction()==MotionEvent.ACTION_UP){
                mImgEditTask.setBackgroundResource(R.mipmap.icon_edit_task_unselect);
                mTvEditTask.setTextColor(mContext.getResources().getColor(R.color.color_black_text,null));
                dismiss();
                mlistener.selectItem(0);
            }else if (e.getAction()==MotionEvent.ACTION_CANCEL){
                mImgEditTask.setBackgroundResource(R.mipmap.icon_edit_task_unselect);
                mTvEditTask.setTextColor(mContext.getResources().getColor(R.color.color_black_text,null));
            }

            return true;
        });
        // Follows the same pattern as the edit row, but reports 1 on release.
        mClAddExecutor.setOnTouchListener((v,e)->{
            if (e.getAction()==MotionEvent.ACTION_DOWN){
                mImgAddExecutor.setBackgroundResource(R.mipmap.icon_add_executor_select);
                mTvAddExecutor.setTextColor(mContext.getResources().getColor(R.color.color_blue,null));
            }else if (e.getAction()==MotionEvent.ACTION_UP){
                mImgAddExecutor.setBackgroundResource(R.mipmap.icon_add_executor_unselect);
                mTvAddExecutor.setTextColor(mContext.getResources().getColor(R.color.color_black_text,null));
                dismiss();
                mlistener.selectItem(1);
            }else if (e.getAction()==MotionEvent.ACTION_CANCEL){
                mImgAddExecutor.setBackgroundResource(R.mipmap.icon_add_executor_unselect);
                mTvAddExecutor.setTextColor(mContext.getResources().getColor(R.color.color_black_text,null));
            }
            return true;
        });
        mClDeleteTask.setOnTouchListener((v,e)->{
            if (e.getAction()==MotionEvent.ACTION_DOWN){
                mImgDeleteTask.setBackgroundResource(R.mipmap.icon_delete_task_select);
                mTvDeleteTask.setTextColor(mContext.getResources().getColor(R.color.color_blue,null));
            }else if (e.getAction()==MotionEvent.ACTION_UP){
                mImgDeleteTask.setBackgroundResource(R.mipmap.icon_delete_task_unselect);
                mTvDeleteTask.setTextColor(mContext.getResources().getColor(R.color.color_black_text,null));
                // Event coordinates are relative to the row. A release at x = 310 on a row 300
                // pixels wide fails this check, so the look is reset but the window stays open and
                // nothing is reported.
                if (e.getX()>=0 && e.getX()<v.getWidth() && e.getY()>=0 && e.getY()<v.getHeight()){
                    dismiss();
                    mlistener.selectItem(2);
                }
            }else if (e.getAction()==MotionEvent.ACTION_CANCEL){
                mImgDeleteTask.setBackgroundResource(R.mipmap.icon_delete_task_unselect);
                mTvDeleteTask.setTextColor(mContext.getResources().getColor(R.color.color_black_text,null));
            }
            return true;
        });
    }

    /**
     * Anchors the popup at the bottom of the window that holds the given view, with no offset.
     */
    public void show(View view) {
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The null check lets dismiss be called at any time after construction, including from the
     * touch handlers that have already hidden the window.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
