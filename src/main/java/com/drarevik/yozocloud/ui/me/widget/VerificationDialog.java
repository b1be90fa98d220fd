/*
 * Wraps a plain Dialog that asks for a picture captcha. The constructor sizes the window, binds
 * the input, error label, buttons and image, and starts loading the first captcha at once, before
 * show is called; tapping the image loads a new one. The caller attaches the confirm and cancel
 * handlers, reads the typed code with getCode, and can show the error label through
 * getPicture_mistake. Nothing here dismisses the dialog on a button click, so the handlers must
 * call dismiss.
 */
package com.drarevik.yozocloud.ui.me.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;

public class VerificationDialog {

    private Dialog dialog;
    private ImageView img_verify;
    private Button cancel_btn,true_btn;
    private TextView picture_mistake, tvTitle;
    private EditText edit_verify;

    public VerificationDialog(Context context) {
        dialog = new Dialog(context, R.style.dialog);
        // Window features have to be requested before setContentView, which is why this step comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
        dialog.setCanceledOnTouchOutside(true); //点击外侧可取消窗口
        // The window takes 90% of the display on each axis; for example, 1080×2340 pixels gives
        // 972×2106.
        android.view.WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.height = (int) (dm.heightPixels * 0.9); //使窗口占屏幕90%
        // Assigning replaces any flags already on the window, leaving only the dim-behind flag.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f; //背景变暗程度
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.dialog_verification);
        picture_mistake = dialog.findViewById(R.id.picture_mistake);
        cancel_btn = dialog.findViewById(R.id.cancel_btn);
        true_btn = dialog.findViewById(R.id.true_btn);
        edit_verify = dialog.findViewById(R.id.edit_verify);
        edit_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            // Any edit hides the error label, so a label shown after a wrong code disappears as
            // soon as the user retypes.
            @Override
            public void afterTextChanged(Editable s) {
                picture_mistake.setVisibility(View.GONE);
            }
        });
        img_verify = dialog.findViewById(R.id.img_verify);
        img_verify.setOnClickListener(v -> getValidateCode());
        getValidateCode();
    }
    public void setRightListener(View.OnClickListener ll){
        true_btn.setOnClickListener(ll);
    }
    public void setLeftListener(View.OnClickListener ll){
        cancel_btn.setOnClickListener(ll);
    }
    public void show(){
        dialog.show();
    }
    public void dismiss(){
        dialog.dismiss();
    }
    /**
     * Returns the text exactly as typed, without trimming.
     */
    public String getCode(){
        return edit_verify.getText().toString();
    }
    public TextView getPicture_mistake(){
        return picture_mistake;
    }
    public void getValidateCode() {
        UserPresenter.ssoGetCaptcha(new DaoCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] data) {
                // decodeByteArray yields null for bytes that are not an image, which leaves the
                // view empty; on failure, the previous image stays.
                Bitmap bitMap = BitmapFactory.decodeByteArray(data, 0, data.length);
                img_verify.setImageBitmap(bitMap);
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }
}
