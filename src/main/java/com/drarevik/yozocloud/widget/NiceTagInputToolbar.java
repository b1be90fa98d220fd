package com.drarevik.yozocloud.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;

import com.drarevik.yozocloud.R;

/**
 * 标签输入弹窗
 */
public final class NiceTagInputToolbar implements View.OnClickListener {
    public final OnSend callback;
    public final View view;
    public final EditText editText;
    public final Button sendButton;
    public LayoutInflater inflater;
    public Dialog dialog;
    public Activity mActivity;
    public ContentWatcher watcher;

    /**
     * Inflates the layout once; the same view and listeners serve every dialog shown from this
     * instance.
     */
    public NiceTagInputToolbar(final LayoutInflater inflater, final OnSend callback) {
        final View view = inflater.inflate(R.layout.popupwindow_nicetag_input, null);
        this.callback = callback;
        this.view = view;
        this.inflater = inflater;
        this.editText = (EditText) this.view.findViewById(R.id.nicetag_content);
        this.sendButton = (Button) this.view.findViewById(R.id.nicetag_send);
        this.addEventLinstener();
    }

    public static NiceTagInputToolbar newInstance(final LayoutInflater inflater, final OnSend callback) {
        return new NiceTagInputToolbar(inflater, callback);
    }

    public View getView() {
        return this.view;
    }

    /**
     * Keeps the activity because onClick uses it to show the length toast.
     */
    public void show(Activity activity) {
        mActivity = activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(this.view);
        dialog = builder.show();
    }

    public final void addEventLinstener() {
        this.watcher = new ContentWatcher();
        this.editText.addTextChangedListener(this.watcher);
        this.sendButton.setOnClickListener(this);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (this.watcher != null) {
            this.editText.removeTextChangedListener(this.watcher);
            this.watcher = null;
        }
    }

    @Override
    public void onClick(final View view) {


        switch (view.getId()) {
            case R.id.nicetag_send:
                // send
                if (editText.getText().toString().length() > 15) {
                    YZToastUtil.showMessage(mActivity, mActivity.getString(R.string.A0552));
                } else {

                    // The dialog is closed and released before the callback runs, so the callback
                    // sees it already dismissed.
                    dialog.dismiss();
                    dialog = null;
                    if (this.callback != null) {
                        // The name is passed untrimmed.
                        this.callback.call(editText.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 占位文本输入框内容监听
     */
    public class ContentWatcher implements TextWatcher {
        private ContentWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Hides send while the text is empty or only whitespace, so such names can't be submitted;
         * visibility before the first edit comes from the layout.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (YZStringUtil.isEmpty(s.toString().trim())) {
                sendButton.setVisibility(View.GONE);

            } else {
                sendButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnSend{
        public void call(String name);
    }
}
