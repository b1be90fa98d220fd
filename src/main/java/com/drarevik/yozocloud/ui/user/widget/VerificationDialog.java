/*
 * Asks for an image captcha in a dimmed dialog that fills 90% of the screen and closes on an
 * outside tap. The constructor binds the views and makes any edit hide the error label. Tapping
 * the image requests a new captcha. show opens the dialog and immediately fetches an image.
 * Callers attach the two buttons, read the entry with getCode and can show the error label through
 * getPicture_mistake.
 */
package com.drarevik.yozocloud.ui.user.widget;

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

import cn.db.UserCache;
import cn.renladex.net.NetworkCallback;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class VerificationDialog {
    private Context mContext;
    private Dialog dialog;
    private EditText edit_verify;
    private ImageView img_verify;
    private TextView picture_mistake;
    private Button cancel_btn;
    private Button true_btn;

    public VerificationDialog(Context context) {
        mContext = context;
        dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏掉系统标题
        dialog.setCanceledOnTouchOutside(true); // 设置点击外面退出dialog
        // 设置对话框窗口大小
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 获取屏幕尺寸,分辨率等
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        lp.width = (int) (dm.widthPixels * 0.9);
        lp.height = (int) (dm.heightPixels * 0.9);



        // 设置背景变暗
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.dialog_verification);
        picture_mistake = (TextView) dialog.findViewById(R.id.picture_mistake);
        cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
        true_btn = (Button) dialog.findViewById(R.id.true_btn);
        edit_verify = (EditText) dialog.findViewById(R.id.edit_verify);
        img_verify = (ImageView) dialog.findViewById(R.id.img_verify);
        // Once the user edits the code, an error shown for an earlier attempt disappears.
        edit_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                picture_mistake.setVisibility(View.GONE);
            }
        });
        // Tapping the image requests a fresh captcha in its place.
        img_verify.setOnClickListener(v -> getValidateCode());
    }

    public void setRightListener(View.OnClickListener rightListener){
        true_btn.setOnClickListener(rightListener);
    }

    public void setLeftListener(View.OnClickListener leftlistener){
        cancel_btn.setOnClickListener(leftlistener);
    }

    /**
     * The dialog is shown first and the image fetched afterwards, so each opening gets a new
     * captcha.
     */
    public void show(){
        dialog.show();
        getValidateCode();
    }

    /**
     * Returns the raw input without trimming.
     */
    public String getCode() {
        return edit_verify.getText().toString();
    }

    public TextView getPicture_mistake() {
        return picture_mistake;
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void getValidateCode() {
        // Sends a fixed client string and the session id from UserCache. The response body is
        // expected to be image bytes.
        UserUtilCloud.Companion.getInstance().ssoGetCaptcha("appyocloud", UserCache.getSid(), new NetworkCallback<byte[]>(mContext) {

            @Override
            public void onResponse(@NotNull Call<byte[]> call, @NotNull Response<byte[]> response) {
                super.onResponse(call, response);
                // A null body leaves both the current image and the typed code unchanged.
                if (response.body() != null) {
                    // Clearing the input drops a code typed for the previous image. It also fires
                    // the watcher, which hides the error label.
                    edit_verify.setText("");
                    // decodeByteArray returns null for bytes it cannot decode, which leaves the
                    // ImageView empty.
                    Bitmap bm = BitmapFactory.decodeByteArray(response.body(), 0, response.body().length);
                    img_verify.setImageBitmap(bm);
                }
            }

            @Override
            public void onFailure(@NotNull Call<byte[]> call, @NotNull Throwable t) {
                // Failure handling is left entirely to NetworkCallback; the dialog itself keeps
                // its current image.
                super.onFailure(call, t);
            }
        });
    }
}
