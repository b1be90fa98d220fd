/*
 * Shows how much storage a department and its sub-departments use. onCreateView reads the
 * department id from the arguments and requests the details, and the presenter's reply is posted
 * to a main-looper Handler so the views are filled on the UI thread. The first entry of the reply
 * is shown as the total at the top and the remaining entries become list rows. Tapping a row opens
 * DepartmentDetailSpaceActivity for that row's department, using the id and name kept in the row's
 * view holder.
 */
package com.drarevik.yozocloud.ui.team.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.DepartmentDetailInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.DepartmentPresenter;
import com.drarevik.yozocloud.ui.team.activity.DepartmentDetailSpaceActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.List;

/**
 * Fragment介绍：团队—部门空间使用情况Fragment
 */
public class DepartmentDetailSpaceFragment extends Fragment implements View.OnClickListener {

    private static final String DepartmentDetailSpaceDepartmentId_Key = "DepartmentDetailSpaceDepartmentId_Key";

    private long mDepartmentId;
    private TextView mTotalSpaceTv;
    private ListView mListView;

    /**
     * Captured in onCreateView and used by the adapter to inflate rows.
     */
    private Activity mActivity;

    public static DepartmentDetailSpaceFragment newInstance(long departmentId) {
        Bundle args = new Bundle();
        args.putLong(DepartmentDetailSpaceDepartmentId_Key, departmentId);
        DepartmentDetailSpaceFragment fragment = new DepartmentDetailSpaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Message codes: what 0 carries the failure code in arg1 and shows its error text, what 1
     * carries the detail list in obj; any other code is ignored.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    //error
                    ToastUtil.showMessage(getContext(), ResultCode.PomeloErrorString(msg.arg1));
                    break;
                case 1:
                    //ok
                    configViews((List<DepartmentDetailInfo>) msg.obj);
                    break;
            }
        }
    };

    private List<Long> mSubDepartmentIds;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_department_spaceinfo, container, false);
        mTotalSpaceTv = view.findViewById(R.id.departmentinfo_spaceinfo_total);
        mListView = view.findViewById(R.id.departmentinfo_spaceinfo_listview);
        mActivity = getActivity();

        //根据departmentID获取部门空间详情
        Bundle args = getArguments();
        // getArguments is used unchecked, so the fragment must come from newInstance.
        mDepartmentId = args.getLong(DepartmentDetailSpaceDepartmentId_Key);
        // The request is sent each time the view is created.
        getAllDepartmentDetail();

        return view;
    }

    //获取部门及子部门的空间详情
    private void getAllDepartmentDetail() {
        DepartmentPresenter.getInstance().getDepartmentDetailInfoById(mDepartmentId,
                DepartmentPresenter.GetDeparmentDetailByDepartmentId,
                new DaoCallback<List<DepartmentDetailInfo>>() {
                    @Override
                    public void onSuccess(List<DepartmentDetailInfo> departmentDetailInfos) {
                        // The callbacks only post messages, leaving all view work to the handler
                        // on the main thread, whatever thread the presenter replies on.
                        myHandler.obtainMessage(1, departmentDetailInfos).sendToTarget();
                    }

                    @Override
                    public void onFailure(int code) {
                        myHandler.obtainMessage(0, code, 0).sendToTarget();
                    }
                });
    }

    //数据显示
    private void configViews(List<DepartmentDetailInfo> spaceInfos) {
        // A null or empty reply leaves the views untouched.
        if (null == spaceInfos || spaceInfos.size() == 0)
            return;
        //总用量
        DepartmentDetailInfo totalDepartmentDetailInfo = spaceInfos.get(0);
        mTotalSpaceTv.setText(CommonFunUtil.sizeToString(totalDepartmentDetailInfo.getUsedSpace()));

        // Removes the total from the list it was given, so with 4 entries the total comes from
        // index 0 and the other 3 fill the list; the caller's list is changed too.
        spaceInfos.remove(0);

        // With only the total returned, no adapter is set and the list stays empty.
        if (spaceInfos.size() != 0) {
            mListView.setAdapter(new DepartmentInfoSpaceInfoArrayAdapter(mActivity,
                    R.layout.department_spaceinfo_listview_item,
                    spaceInfos));
        }
    }

    //列表适配器
    private class DepartmentInfoSpaceInfoArrayAdapter extends ArrayAdapter<DepartmentDetailInfo> {

        int resourceId;

        private DepartmentInfoSpaceInfoArrayAdapter(@NonNull Context context, int resourceId, @NonNull List<DepartmentDetailInfo> objects) {
            super(context, resourceId, objects);
            this.resourceId = resourceId;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            DepartmentDetailInfo spaceInfo = getItem(position);
            ViewHolder viewHolder;
            View view;
            // Rows are recycled: a new row is inflated and its holder tagged only when convertView
            // is null; otherwise the holder comes back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LinearLayout spaceLL = new LinearLayout(mActivity);
                // attachToRoot is true, so the returned view is the wrapper LinearLayout, and the
                // holder is tagged on that wrapper, which is also the view the click listener
                // later receives.
                view = mActivity.getLayoutInflater().inflate(resourceId, spaceLL, true);
                viewHolder.label = view.findViewById(R.id.departmentinfo_spaceinfo_item_label);
                viewHolder.value = view.findViewById(R.id.departmentinfo_spaceinfo_item_value);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Id and name are rewritten on every bind, so a recycled row opens the department it
            // now shows.
            viewHolder.departmentId = spaceInfo.getDepartmentId();
            viewHolder.departmentName = spaceInfo.getName();
            viewHolder.label.setText(String.format(getString(R.string.A0135), spaceInfo.getName()));
            viewHolder.value.setText(CommonFunUtil.sizeToString(spaceInfo.getUsedSpace()));
            // The fragment itself handles row clicks and reads back the holder tagged on this
            // view.
            view.setOnClickListener(DepartmentDetailSpaceFragment.this);
            return view;
        }

        private class ViewHolder {
            long departmentId;
            String departmentName;
            TextView label;
            TextView value;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder set in getView, so this listener expects only row views from this
        // adapter.
        DepartmentInfoSpaceInfoArrayAdapter.ViewHolder viewHolder = (DepartmentInfoSpaceInfoArrayAdapter.ViewHolder) v.getTag();
        long departmentId = viewHolder.departmentId;
        String departmentName = viewHolder.departmentName;

        FragmentActivity activity = getActivity();
        // Navigation is skipped when the fragment is no longer attached.
        if (activity == null)
            return;
        DepartmentDetailSpaceActivity.newSpaceActivity(activity, departmentId, departmentName);
    }
}
