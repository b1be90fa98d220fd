/*
 * Shows a view-bound dialog with the current department and two actions, changing department and
 * creating a code. The caller supplies the text and both click handlers. The constructor sets its
 * width with two 32 dp margins converted through YZScreenTool.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.draberex.BaseDialog;
import cn.draberex.base_util.databinding.DialogDepartmentChangeBinding;
import cn.beldelix.YZScreenTool;

/**
 * 切换部门
 */
public class DepartmentChangeDialog extends BaseDialog<DialogDepartmentChangeBinding> {


    public DepartmentChangeDialog(@NonNull Context context) {
        super(context);
        setFullScreenWidth(YZScreenTool.dp2px(context, 32), YZScreenTool.dp2px(context, 32));
    }

    @Override
    public DialogDepartmentChangeBinding getViewBinding() {
        return DialogDepartmentChangeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void show() {
        super.show();

    }

    public void setContentText(String departmentStr){
        mBinding.tvSelectedDepartment.setText(departmentStr);
    }

    public void setChangeDepartmentListener(View.OnClickListener listener){
        mBinding.tvChangeDep.setOnClickListener(listener);
    }
    public void setCreateErCodeListener(View.OnClickListener listener){
        mBinding.tvCreateErcode.setOnClickListener(listener);
    }

}
