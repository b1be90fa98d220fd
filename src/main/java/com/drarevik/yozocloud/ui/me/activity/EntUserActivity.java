/*
 * Shows the signed-in user's profile and lets the user edit it: avatar, nickname, email, phone and
 * password, plus logging out. initView binds the views and calls refereshView, which reads the
 * current user from UserManager into the user field and fills the labels; onResume calls it again
 * so changes made in the email, phone or password screens show on return. The avatar path runs
 * popup, permission check, permission request (codes 30 and 31), camera or gallery,
 * onActivityResult, a size check, and then modifyAvatar, which uploads the picture and updates the
 * cached user. The nickname path validates the dialog input before calling
 * UserPresenter.ssoUpdateuserInfo.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.file.widget.MolaTakePhotoPopWin;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.FileSizeUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.utils.MolaFileUtils;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.widget.ReviseDialog;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

public class EntUserActivity extends BaseActivity {


    private ImageView user_head_image;
    /**
     * Fixed file the camera writes into. showCamera sets it, and the TAKE_PHOTO_CODE branch of
     * onActivityResult reads it.
     */
    private File outputImage;
    /**
     * Kept as a field so the popup's own click listener can dismiss it before acting on the
     * choice.
     */
    private MolaTakePhotoPopWin takePhotoPopWin;

    /**
     * Request code for the gallery chooser; onActivityResult matches it as the literal case 1.
     */
    public static final int FILE_SELECT_CODE = 1;
    /**
     * Request code for the camera; onActivityResult matches it as the literal case 2.
     */
    public static final int TAKE_PHOTO_CODE = 2;
    /**
     * URI handed to the camera as EXTRA_OUTPUT. It is a FileProvider content URI on Android N and
     * later, and a plain file URI before that.
     */
    private Uri mTakePhotoImageUri;

    TextView user_nickname_text;
    private TextView user_email_text;
    private TextView user_phone_text;
    private TextView user_account_text;


    /**
     * Snapshot of the current user, reassigned by every refereshView call; initView reads its
     * avatar right after the first call.
     */
    private MolaUser user;

    private RelativeLayout setting_avatar_layout;

    private RelativeLayout setting_name_layout;
    private RelativeLayout setting_user_email_layout;
    private RelativeLayout setting_user_phone_layout;
    private RelativeLayout setting_user_account_layout;
    private RelativeLayout setting_user_password_layout;
    private TextView setting_logout_BT;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterpriseuser;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {


        setting_logout_BT = findViewById(R.id.setting_logout_BT);
        user_head_image = findViewById(R.id.user_head_image);
        user_nickname_text = findViewById(R.id.user_nickname_text);
        user_email_text = findViewById(R.id.user_email_text);
        user_phone_text = findViewById(R.id.user_phone_text);
        user_account_text = findViewById(R.id.user_account_text);
        setting_avatar_layout = findViewById(R.id.setting_avatar_layout);
        setting_name_layout = findViewById(R.id.setting_name_layout);
        setting_user_email_layout = findViewById(R.id.setting_user_email_layout);
        setting_user_phone_layout = findViewById(R.id.setting_user_phone_layout);
        setting_user_account_layout = findViewById(R.id.setting_user_account_layout);
        setting_user_password_layout = findViewById(R.id.setting_user_password_layout);

        // Must run before the avatar load below, because this call is what assigns the user field.
        refereshView();


        // The avatar URL is the SSO base URL followed by the user's stored avatar path.
        RxGlideUtil.loadGlideRoundImageView(this, UrlManager.getBase_url_sso() + user.getAvatar(), user_head_image);
    }

    @Override
    public void initEvent() {


        // Logout stops when the network check fails. Otherwise a progress dialog stays up until
        // either callback dismisses it; this success callback only records an analytics event.
        setting_logout_BT.setOnClickListener(view -> {
            if(!TransferManager.getInstance().checkNetWork(this)){
                return;
            }
            ProgressDialog pd = ProgressDialog.show(this, getString(R.string.A0055),
                    getString(R.string.A0056));
            UserManager.getInstance().logout(new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    MobclickAgent.onEvent(EntUserActivity.this,"logout");
                    pd.dismiss();
                }

                @Override
                public void onFailure(int errorCode) {
                    pd.dismiss();
                    ToastUtil.showMessage(EntUserActivity.this,getString(R.string.A0057));
                }
            });
        });

        setting_avatar_layout.setOnClickListener(view -> {

            showSelectPictureWin();
        });
        setting_name_layout.setOnClickListener(v -> showRename());
        setting_user_email_layout.setOnClickListener(view -> {

            // If the label still holds the literal placeholder text, an empty email is passed;
            // otherwise the trimmed label text is sent to EmailBindActivity.
            String email = user_email_text.getText().toString().trim().equals("绑定邮箱") ? ""
                    : user_email_text.getText().toString().trim();
            Intent intent = new Intent(EntUserActivity.this, EmailBindActivity.class);
            intent.putExtra("email", email);
            // The userSetting flag is set to true for both the email and phone bind screens
            // started from here.
            intent.putExtra("userSetting", true);
            startActivity(intent);
        });
        setting_user_phone_layout.setOnClickListener(view -> {

            MobclickAgent.onEvent(EntUserActivity.this, "phone");
            Intent intent = new Intent(EntUserActivity.this, PhoneBindActivity.class);
            intent.putExtra("userSetting", true);
            startActivity(intent);
        });
        setting_user_password_layout.setOnClickListener(view -> {

            startActivity(new Intent(EntUserActivity.this, EntChangePasswordActivity.class));
        });

    }

    @Override
    public void initData() {


    }

    /**
     * Re-reads the current user each time, so edits made elsewhere appear here. An email shows
     * only when its bind flag is 1 and it passes checkEmail. A bound but malformed email shows
     * blank, and an unbound one shows the A0741 prompt.
     */
    private void refereshView() {

        user = UserManager.getInstance().getCurrentUser();

        if (user.getIsBindEmail() == 1) {
            if (MMRegexUtil.checkEmail(user.getEmail())) {
                user_email_text.setText(user.getEmail());
            } else {
                user_email_text.setText("");
            }
        } else {

            user_email_text.setText(getString(R.string.A0741));
        }
        // Enterprise accounts show any non-empty phone whatever its bind flag, and show the A0742
        // prompt when it is null or empty.
        if (CommonFunUtil.isEnterprise()) {
            if (user.getPhone() == null || TextUtils.isEmpty(user.getPhone())) {

                user_phone_text.setText(getString(R.string.A0742));

            } else {
                user_phone_text.setText(user.getPhone());
            }

        } else {
            // Other accounts need bind flag 1 and a non-null phone. With flag 1 and an empty phone
            // the label is set to "", not to the prompt.
            if (user.getIsBindPhone() == 1 && user.getPhone() != null) {
                user_phone_text.setText(user.getPhone());
            } else {

                user_phone_text.setText(getString(R.string.A07421));
            }
        }
        user_nickname_text.setText(user.getName());
        user_account_text.setText(user.getAcount());



    }

    /**
     * The dialog is prefilled with the nickname currently shown. Input is checked in order: first
     * emptiness, then checkNickName. The confirm listener returns early on either failure, so the
     * dialog stays open.
     */
    private void showRename() {
        ReviseDialog dialog = new ReviseDialog(this, "修改昵称", getString(R.string.A1095), user_nickname_text.getText().toString());
        dialog.setQueDingClickListener(v -> {

            String nickName = dialog.getEditValue();

            if (TextUtils.isEmpty(nickName)) {

                // The message text depends on whether the account is enterprise or personal.
                if (CommonFunUtil.isEnterprise()) {
                    ToastUtil.showMessage(this, getString(R.string.A2019));
                } else {
                    ToastUtil.showMessage(this, getString(R.string.A0450));
                }
                return;
            }


            // The length message shows only after checkNickName has already rejected the name. A
            // rejected 25-character name gets the "over 20" toast, and a rejected 8-character name
            // gets the generic A2020 or A2011 message.
            if (!MMRegexUtil.checkNickName(nickName)) {
                if(CommonFunUtil.isEnterprise()){
                    if(nickName.length()>20){
                        ToastUtil.showMessage(this, "姓名不可大于20位");
                    }else{
                        ToastUtil.showMessage(this, getString(R.string.A2020));
                    }
                }else{
                    if(nickName.length()>20){
                        ToastUtil.showMessage(this, "昵称不可大于20位");
                    }else{
                        ToastUtil.showMessage(this, getString(R.string.A2011));
                    }
                }
                return;
            }

            // The request sends the nickname with code 2. The dialog closes on success and on
            // failure alike.
            UserPresenter.ssoUpdateuserInfo(2, nickName, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    // Updates the label, the in-memory user and the persisted UserCache copy, so
                    // the later refereshView from onResume shows the same name.
                    user_nickname_text.setText(nickName);
                    UserManager.getInstance().getCurrentUser().setName(nickName);
                    UserCache.setCurrentUser(UserManager.getInstance().getCurrentUser());
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int errorCode) {
                    // The error text comes from the shared NetdrivePresenter.ERROR_MSG holder and
                    // is reset to "" after being shown, so a later failure does not repeat it.
                    ToastUtil.showMessage(EntUserActivity.this, NetdrivePresenter.ERROR_MSG.get());
                    NetdrivePresenter.ERROR_MSG.set("");
                    dialog.dismiss();
                }
            });
        });
        dialog.setCancelOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void showSelectPictureWin() {
        // The popup dismisses itself first. The take-photo button goes through the camera
        // permission path and the pick-photo button through the gallery path; any other id does
        // nothing.
        takePhotoPopWin = new MolaTakePhotoPopWin(EntUserActivity.this, view -> {
            if (takePhotoPopWin != null) {
                takePhotoPopWin.dismiss();
            }
            int id = view.getId();
            switch (id) {
                case R.id.btn_take_photo:
                    checkCameraPermmission();
                    break;
                case R.id.btn_pick_photo:
                    checkPhotoPermmission();
                    break;
                default:
                    break;
            }
        });


        // Shown centred over the window's decor view.
        takePhotoPopWin.showAtLocation(getWindow().getDecorView(),Gravity.CENTER, 0, 0);
    }

    /**
     * The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, both are
     * requested together; otherwise the camera opens directly.
     */
    private void checkCameraPermmission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED || ActivityCompat
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else {
            showCamera();
        }
    }

    /**
     * The gallery path needs both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE, handled the
     * same way as the camera check.
     */
    private void checkPhotoPermmission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ActivityCompat
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPhotoPermission();
        } else {
            showPhotoSelector();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestPermission uses request code 30 and requestPhotoPermission uses 31. Index 0 is CAMERA
        // or READ_EXTERNAL_STORAGE and index 1 is WRITE_EXTERNAL_STORAGE, following the order of
        // the requested arrays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty results
        if (grantResults.length < 2) {
            return;
        }
        // Each of the four grant/deny combinations gets its own branch. Only the one where both
        // are granted goes on to open the camera or the photo chooser.
        if (requestCode == 30 || requestCode == 31) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED
                    && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Snackbar.make(setting_logout_BT, getString(R.string.A0114), Snackbar.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Snackbar.make(setting_logout_BT, getString(R.string.A0115), Snackbar.LENGTH_SHORT).show();

            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(setting_logout_BT, getString(R.string.A0116), Snackbar.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 30) {
                    showCamera();
                } else {
                    showPhotoSelector();
                }
            }
        }
    }

    /**
     * Makes sure the yozocloud directory exists in external storage. It then deletes and recreates
     * the same output_avatar.jpg, so each capture starts from an empty file. An IOException is
     * only printed, and the camera still opens.
     */
    private void showCamera() {

        File outputImagePath = new File(Environment.getExternalStorageDirectory() + "/yozocloud");
        if (!outputImagePath.exists()) {
            outputImagePath.mkdirs();
        }

        outputImage = new File(outputImagePath, "output_avatar.jpg");

        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 将File对象转换成Uri对象
        // Uri标识着图片资源的位置

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果是7.0以上则使用FileProvider
            mTakePhotoImageUri = FileProvider.getUriForFile(this, "com.drarevik.yozocloud.fileprovider", outputImage);
        } else {
            // Before N a plain file URI is used. On N and later, passing a file URI to another app
            // throws FileUriExposedException, hence the FileProvider branch above.
            mTakePhotoImageUri = Uri.fromFile(outputImage);
        }

        // The camera writes the full image into the given URI, so the result intent's data is not
        // used for this request.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoImageUri);
        startActivityForResult(intent, TAKE_PHOTO_CODE);

    }

    private void showPhotoSelector() {
        // Asks for any image through a chooser. If no app can handle the intent, a toast appears
        // instead of a crash.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.A0745)),
                    FILE_SELECT_CODE);
        } catch (android.content.ActivityNotFoundException ex) {
            ToastUtil.showMessage(this, getString(R.string.A0746));
        }
    }

    /**
     * 相机权限申请
     */
    private void requestPermission() {

        // If the system says a rationale should be shown for either permission, the request waits
        // behind an indefinite Snackbar until the user taps confirm; otherwise it is made at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)
                || ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Snackbar.make(setting_logout_BT, getString(R.string.A0117),
                    Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.confirm_text), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(EntUserActivity.this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 30);
                }
            }).setActionTextColor(getResources().getColor(R.color.colorAccent)).show();

        } else {

            ActivityCompat.requestPermissions(EntUserActivity.this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 30);
        }
    }

    /**
     * 相册权限申请
     */
    private void requestPhotoPermission() {

        // Mirrors requestPermission, but for the gallery's READ and WRITE storage permissions.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Snackbar.make(setting_logout_BT, getString(R.string.A0117),
                    Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.confirm_text), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(EntUserActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 31);
                }
            }).setActionTextColor(getResources().getColor(R.color.colorAccent)).show();

        } else {

            ActivityCompat.requestPermissions(EntUserActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 31);
        }
    }


    /**
     * 选择照片或者拍照回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的data数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays empty unless one of the two OK branches below fills it.
        String path = "";
        switch (requestCode) {
            // Gallery result, FILE_SELECT_CODE.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned content URI is resolved to a file path so its size can be
                    // measured and the file uploaded.
                    Uri photoUri = data.getData();
                    path = MolaFileUtils.getPathByUri4kitkat(EntUserActivity.this, photoUri);
                    // The limit is 5 * 1024 = 5120 in the unit chosen by the argument 2. The check
                    // is strict, so a size of exactly 5120 is rejected and 5119.9 is accepted.
                    double size = FileSizeUtil.getFileOrFilesSize(path, 2);
                    if (5 * 1024d > size) {

                        modifyAvatar(path);
                    } else {
                        ToastUtil.showMessage(this, "图片太大，更换头像图片最多5M");
                    }

                }
                break;
            // Camera result, TAKE_PHOTO_CODE.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote into the file that showCamera passed as EXTRA_OUTPUT, so
                    // the path comes from outputImage, or the same fixed file if the field was
                    // lost, rather than from the result intent.
                    path = outputImage != null ? outputImage.getPath()
                            : new File(Environment.getExternalStorageDirectory() + "/yozocloud", "output_avatar.jpg").getPath();

                    // Same size limit as the gallery branch, applied to the captured file.
                    double size = FileSizeUtil.getFileOrFilesSize(path, 2);
                    if (5 * 1024d > size) {

                        modifyAvatar(path);
                    } else {
                        ToastUtil.showMessage(this, "图片太大，更换头像图片最多5M");
                    }

                }
                break;
            default:
                break;
        }


        // Called after the switch, for every request code including ones this activity does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the file at the given path. On success the returned avatar path is stored on the
     * current user and persisted in UserCache.
     */
    private void modifyAvatar(String file_paht) {
        UserPresenter.UploadAvatar(file_paht, new DaoCallback<String>() {
            @Override
            public void onSuccess(String avatar) {
                Log.i("modifyAvatar", "修改头像成功");
                MolaUser user = UserManager.getInstance().getCurrentUser();
                user.setAvatar(avatar);
                UserCache.setCurrentUser(user);
                // The image view is reloaded only while mIsForeground is set; refereshView does
                // not reload the avatar.
                if (mIsForeground) {
                    RxGlideUtil.loadGlideRoundImageView(EntUserActivity.this, UrlManager.getBase_url_sso() + user.getAvatar(), user_head_image);
                }

            }

            @Override
            public void onFailure(int errorCode) {
                // A failed upload is only logged, and the avatar shown on screen stays unchanged.
                Log.i("modifyAvatar", "修改头像失败 errorCode=" + errorCode);

            }
        });
    }

    /**
     * Re-reads the current user each time the screen comes to the front, so edits made in the bind
     * and password screens started from here appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refereshView();
    }


}
