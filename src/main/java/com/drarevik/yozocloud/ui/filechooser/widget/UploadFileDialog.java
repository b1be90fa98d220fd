/*
 * A confirmation dialog built from the upload layout, with left and right buttons and a checkbox.
 * Callers attach their own click handlers to the buttons and read the checkbox themselves, since
 * the dialog adds no behaviour of its own.
 */
package com.drarevik.yozocloud.ui.filechooser.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseDialog;

public class UploadFileDialog extends BaseDialog {

    private Button btnLeft;
    private Button btnRight;
    private CheckBox mBoxCheck;
    /**
     * initView runs here, so the setters and getCheckBox below always find their widgets bound.
     */
    public UploadFileDialog(Context context) {
        super(context);
        initView();
    }

    public void setLeftListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }
    public void setRightListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }

    /**
     * The checkbox is exposed directly, so callers read or change its checked state themselves.
     */
    public CheckBox getCheckBox() {
        return mBoxCheck;
    }

    private void initView(){
        //获得界面
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upload_file, null);
        //获得控件
        btnLeft = (Button) view.findViewById(R.id.btn_left);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        mBoxCheck = view.findViewById(R.id.check_box);
        setContentView(view);
    }
    /**
     * The override only delegates, so showing behaves exactly as in BaseDialog.
     */
    @Override
    public void show() {
        super.show();
    }
}
