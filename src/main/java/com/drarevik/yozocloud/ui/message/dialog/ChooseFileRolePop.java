/*
 * Shows a focusable popup that lists RoleInfo entries through ChooseFileRoleAdapter and remembers
 * the chosen role. Callers fill it with setList and mark a choice with setChoose, which passes the
 * role to the adapter and redraws the list. getChoose may return null, while getRoleInfo always
 * returns a role and creates an empty one if none is set.
 */
package com.drarevik.yozocloud.ui.message.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.file.RoleInfo;
import com.drarevik.yozocloud.ui.message.adapter.ChooseFileRoleAdapter;

import java.util.List;

public class ChooseFileRolePop extends PopupWindow {

    private Context mContext;
    private RecyclerView mRecycleViewRv;
    private ChooseFileRoleAdapter mAdapter;
    private List<RoleInfo> mList;

    private RoleInfo mRoleInfo;

    public ChooseFileRolePop(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_file_choose_type, null);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside touches dismiss the popup, and focus lets it take key events such as back. A
        // background drawable is also set, which older Android versions need before outside
        // touches can dismiss a PopupWindow.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.popupwindow_bg));
        setContentView(view);


        mRecycleViewRv = (RecyclerView) view.findViewById(R.id.rv_recycle_view);
        mRecycleViewRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChooseFileRoleAdapter();
        mRecycleViewRv.setAdapter(mAdapter);


        if (mList != null){
            mAdapter.setList(mList);
            mAdapter.setRoleInfo(mRoleInfo);
        }
    }

    public ChooseFileRoleAdapter getAdapter() {
        return mAdapter;
    }

    public void setList(List<RoleInfo> list) {
        this.mList = list;
        // A null list is ignored, so the adapter keeps what it showed before.
        if (mList != null) {
            mAdapter.setList(mList);
        }
    }

    public RoleInfo getChoose() {
        return mRoleInfo;
    }

    public void setChoose(RoleInfo roleType) {
        mRoleInfo = roleType;
        mAdapter.setRoleInfo(roleType);
        mAdapter.notifyDataSetChanged();
    }

    public List<RoleInfo> getList() {
        return mList;
    }

    public RoleInfo getRoleInfo() {
        // Stores the new empty RoleInfo in mRoleInfo, so later getChoose calls return it too. The
        // adapter is not told about it.
        if (mRoleInfo == null){
            mRoleInfo = new RoleInfo();
        }
        return mRoleInfo;
    }
}
