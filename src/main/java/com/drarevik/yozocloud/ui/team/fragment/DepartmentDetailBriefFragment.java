/*
 * Displays a department's brief text, which newInstance stores in the fragment arguments so it is
 * restored when the fragment is recreated.
 */
package com.drarevik.yozocloud.ui.team.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarevik.yozocloud.R;

/**
 * Fragment介绍：团队—部门简介Fragment
 */
public class DepartmentDetailBriefFragment extends Fragment {

    private static final String DepartmentBrief_Key = "DepartmentBrief_Key";

    public static DepartmentDetailBriefFragment newInstance(String brief) {
        Bundle args = new Bundle();
        args.putString(DepartmentBrief_Key, brief);
        DepartmentDetailBriefFragment fragment = new DepartmentDetailBriefFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_department_brief, container, false);
        //数据填充
        TextView textView = view.findViewById(R.id.departmentinfo_brief);
        Bundle args = getArguments();
        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance, which always sets them.
        textView.setText(args.getString(DepartmentBrief_Key));
        return view;
    }

}
