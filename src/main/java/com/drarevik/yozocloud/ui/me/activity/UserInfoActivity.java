/*
 * Profile screen for the signed-in user: it shows avatar, nickname, login type and WeChat, email
 * and phone binding state, and lets the user log out, rename, bind email or phone, and change the
 * avatar. Data comes from UserManager's current user, is read in initView and read again in
 * onResume, so changes made on the bind screens show up on return. An avatar change runs as a
 * chain: popup choice, then the permission check or request, then the camera or gallery activity,
 * then onActivityResult, then the size check and upload in modifyAvatar. selecttype and
 * outputImage carry state between these asynchronous steps.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import java.util.List;

public class UserInfoActivity extends BaseActivity {
    private TextView setting_logout_BT;
    /**
     * Set by showCamera and read back in onActivityResult for TAKE_PHOTO_CODE; it is null until
     * the camera flow has run once in this instance.
     */
    private File outputImage;
    /**
     * The uri handed to the camera as EXTRA_OUTPUT, so the photo is written into outputImage
     * rather than returned in the result intent.
     */
    private Uri mTakePhotoImageUri;
    /**
     * 1 means camera and 2 means gallery; it is set before the permission check so that
     * onRequestPermissionsResult, which both flows share through request code 30, knows which flow
     * to resume.
     */
    private int selecttype = 1;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    public static final int FILE_SELECT_CODE = 1;
    public static final int TAKE_PHOTO_CODE = 2;
    private ImageView user_head_image;
    TextView user_nickname_text;
    private TextView user_email_text, user_wechat_text, user_phone_text, aountCode;
    private RelativeLayout setting_avatar_layout, setting_name_layout, setting_user_phone_layout, setting_user_email_layout;
    private MolaTakePhotoPopWin takePhotoPopWin;
    private MolaUser user;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        setting_logout_BT = findViewById(R.id.setting_logout_BT);
        aountCode = findViewById(R.id.aountCode);
        user_head_image = findViewById(R.id.user_head_image);
        user_nickname_text = findViewById(R.id.user_nickname_text);
        user_email_text = findViewById(R.id.user_email_text);
        user_phone_text = findViewById(R.id.user_phone_text);
        user_wechat_text = findViewById(R.id.user_wechat_text);
        setting_avatar_layout = findViewById(R.id.setting_avatar_layout);
        setting_name_layout = findViewById(R.id.setting_name_layout);
        setting_user_email_layout = findViewById(R.id.setting_user_email_layout);
        setting_user_phone_layout = findViewById(R.id.setting_user_phone_layout);
        // Every later getter on user assumes this returns a non-null current user.
        user = UserManager.getInstance().getCurrentUser();
        Log.i("modifyAvatar", UrlManager.getBase_url_sso() + user.getAvatar() + "dafdadff");
        // The avatar URL is the SSO base URL with the stored avatar path appended, the same way
        // modifyAvatar builds it after an upload.
        RxGlideUtil.loadGlideRoundImageView(UserInfoActivity.this, UrlManager.getBase_url_sso() + user.getAvatar(), user_head_image);
        user_nickname_text.setText(user.getName());
        // Any login type other than "email", "phone" or "wechat", including an unknown one, falls
        // through to the fourth label.
        String loginType = UserCache.getLoginUserType();
        if (loginType.equals("email")) {
            aountCode.setText("邮箱账号登录");
        } else if (loginType.equals("phone")) {
            aountCode.setText("手机号登录");
        } else if (loginType.equals("wechat")) {
            aountCode.setText("微信账号登录");
        } else {
            aountCode.setText("钉钉账号登录");
        }
        // Starts as unbound and switches to bound only if some entry in binds equals "Wechat"
        // exactly, with that case.
        user_wechat_text.setText("未绑定");
        List<String> binds = user.getBinds();
        if (binds.size() > 0) {
            for (String wechat : binds) {
                if (wechat.equals("Wechat")) {
                    user_wechat_text.setText("已绑定");
                }
            }
        }

        refereshView();


    }

    /**
     * Left empty because the data is read in initView and again in onResume.
     */
    @Override
    public void initData(){

    }

    @Override
    public void initEvent() {
        setting_logout_BT.setOnClickListener(v -> {
            // With no network the click does nothing in this method; the progress dialog is
            // dismissed in both callbacks, and success only records an analytics event here.
            if (TransferManager.getInstance().checkNetWork(UserInfoActivity.this)) {
                ProgressDialog dialog = ProgressDialog.show(UserInfoActivity.this, getString(R.string.A0055), getString(R.string.A0056));
                UserManager.getInstance().logout(new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void entity) {
                        MobclickAgent.onEvent(UserInfoActivity.this, "logout");
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(int state) {
                        dialog.dismiss();
                        ToastUtil.showMessage(UserInfoActivity.this, getString(R.string.A0057));
                    }
                });
            }
        });

        setting_avatar_layout.setOnClickListener(view -> showSelectPictureWin());
        setting_name_layout.setOnClickListener(view -> showRename());
        setting_user_email_layout.setOnClickListener(view -> {
            String email = user_email_text.getText().toString().trim();
            // When the label holds this literal placeholder, an empty email is passed so the bind
            // screen opens blank; any other text, including the empty label set for an invalid
            // stored email, is passed as shown.
            if ("绑定邮箱".equals(user_email_text.getText().toString().trim())) {
                email = "";
            }
            Intent intent = new Intent(UserInfoActivity.this, EmailBindActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("userSetting", true);
            startActivity(intent);
        });
        setting_user_phone_layout.setOnClickListener(view -> {
            MobclickAgent.onEvent(UserInfoActivity.this, "phone");
            // Only phone != null decides the target here, while refereshView also checks
            // isBindPhone outside the enterprise edition, so a non-null but unbound phone still
            // opens the change screen.
            if (user.getPhone() != null) {
                Intent intent = new Intent(UserInfoActivity.this, ChangeBindInfoActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(UserInfoActivity.this, PhoneBindActivity.class);
                intent.putExtra("userSetting", true);
                startActivity(intent);
            }
        });
    }


    /**
     * The email appears only when isBindEmail is 1 and checkEmail accepts it; a bound but invalid
     * email shows an empty label, and an unbound one shows a prompt. The phone appears whenever it
     * is non-null in the enterprise edition, but in the other edition it also needs isBindPhone ==
     * 1; each edition has its own unbound text.
     */
    private void refereshView() {
        if (user.getIsBindEmail() == 1) {
            if (MMRegexUtil.checkEmail(user.getEmail()))
                user_email_text.setText(user.getEmail());
            else
                user_email_text.setText("");
        } else {
            user_email_text.setText(getString(R.string.A0741));
        }

        //判断是企业版还是私有云
        if (CommonFunUtil.isEnterprise()) {
            if (user.getPhone() != null) {
                user_phone_text.setText(user.getPhone());
            } else {

                user_phone_text.setText(getString(R.string.A0742));
            }
        } else {
            if (user.getIsBindPhone() == 1 && user.getPhone() != null) {
                user_phone_text.setText(user.getPhone());
            } else
                user_phone_text.setText(getString(R.string.A07421));
        }

    }

    /**
     * 修改昵称
     */
    private void showRename() {
        // The dialog opens filled with the nickname currently shown on screen.
        ReviseDialog dialog = new ReviseDialog(UserInfoActivity.this, "修改昵称", getString(R.string.A1095), user_nickname_text.getText().toString());
        dialog.setQueDingClickListener(v -> {
            String editValue = dialog.getEditValue();
            // Empty input shows an edition-specific message and returns without dismissing, so the
            // user can correct the text in the same dialog.
            if (TextUtils.isEmpty(editValue)) {
                if(CommonFunUtil.isEnterprise()){
                    ToastUtil.showMessage(mContext, getString(R.string.A2019));
                }else
                {
                    ToastUtil.showMessage(mContext, getString(R.string.A0450));}
                return;
            }

            // When checkNickName rejects the text, length is tested first: a 25-character name
            // gets the "not more than 20" message, while a 10-character name with bad characters
            // gets the generic message. The dialog stays open either way.
            if (!MMRegexUtil.checkNickName(editValue)) {
                if (CommonFunUtil.isEnterprise()) {
                    if (editValue.length() > 20)
                        ToastUtil.showMessage(UserInfoActivity.this, "姓名不可大于20位");
                    else
                        ToastUtil.showMessage(UserInfoActivity.this, getString(R.string.A2020));
                } else {
                    if (editValue.length() > 20)
                        ToastUtil.showMessage(UserInfoActivity.this, "昵称不可大于20位");
                    else
                        ToastUtil.showMessage(UserInfoActivity.this, getString(R.string.A2011));
                }

                return;
            }
            UserPresenter.ssoAccountUserInfo(editValue, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void entity) {
                    user_nickname_text.setText(editValue);
                    // This local variable shadows the field; the field gets the new name only when
                    // onResume reads the current user again.
                    MolaUser user = UserManager.getInstance().getCurrentUser();
                    user.setName(editValue);
                    UserCache.setCurrentUser(user);
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int state) {
                    ToastUtil.showMessage(UserInfoActivity.this, NetdrivePresenter.ERROR_MSG.get());
                    // Clears the shared error text after showing it, so a later failure does not
                    // repeat an old message.
                    NetdrivePresenter.ERROR_MSG.set("");
                    dialog.dismiss();
                }

            });
        });
        dialog.setCancelOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();

    }


    /**
     * 设置头像
     */
    //弹出框的监听事件
    private void showSelectPictureWin() {
        // The popup's click callback dismisses it first, then sends the flow by button id; other
        // ids do nothing.
        takePhotoPopWin = new MolaTakePhotoPopWin(this, v -> {
            if (takePhotoPopWin != null)
                takePhotoPopWin.dismiss();

            switch (v.getId()) {
                //拍照
                case R.id.btn_take_photo:
                    selecttype = 1;
                    checkCameraPermmission();
                    break;
                //从相册中选择
                case R.id.btn_pick_photo:
                    selecttype = 2;
                    checkPhotoPermmission();
                    break;
                default:
                    break;
            }
        });
        takePhotoPopWin.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    //相机权限检查
    private void checkCameraPermmission() {
        // checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, so the camera
        // opens directly only when camera and storage write are both granted.
        int checkCallPhonePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int checkPhotoPermission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkCallPhonePermission == 0 && checkPhotoPermission1 == 0) {
            showCamera();
        } else {
            requestPermission();
        }
    }

    //选择图片的权限
    private void checkPhotoPermmission() {
        // The gallery needs storage read and write granted; otherwise it goes to
        // requestPhotoPermission.
        int checkPhotoPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int checkPhotoPermission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkPhotoPermission == 0 && checkPhotoPermission1 == 0) {
            showPhotoSelector();
        } else {
            requestPhotoPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求权限回调
        if (requestCode == 30) {
            // grantResults follows the order of the array in the request: for the camera request,
            // [0] is CAMERA and [1] is WRITE; for the gallery request, [0] is READ and [1] is
            // WRITE. The third camera-request result is not examined, and the flow resumes only
            // when [0] and [1] are both granted.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Snackbar.make(setting_logout_BT, getString(R.string.A0114), Snackbar.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Snackbar.make(setting_logout_BT, getString(R.string.A0115), Snackbar.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(setting_logout_BT, getString(R.string.A0116), Snackbar.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (selecttype == 1) {
                    showCamera();
                } else {
                    showPhotoSelector();
                }
            }

        }
    }

    private void showCamera() {
        // The capture always goes to one fixed file under external storage; any earlier file is
        // deleted and created again so each capture starts empty, and an IOException is only
        // logged before the camera is still started.
        outputImage = new File(Environment.getExternalStorageDirectory() + "/yozocloud", "output_avatar.jpg");
        outputImage.getParentFile().mkdirs();
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTakePhotoImageUri = FileProvider.getUriForFile(UserInfoActivity.this, "com.drarevik.yozocloud.fileprovider", outputImage);
        } else {
            mTakePhotoImageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将拍照结果保存至outPutFile的Uri中，不保留在相册中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoImageUri);
        startActivityForResult(intent, TAKE_PHOTO_CODE);

    }

    private void showPhotoSelector() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.A0745)), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showMessage(this, getString(R.string.A0746));
        }

    }


    /**
     * If the system says a rationale should be shown for any of the three permissions, an
     * indefinite Snackbar waits for the user to confirm before asking; otherwise the request is
     * made at once. Both paths use request code 30, which onRequestPermissionsResult checks.
     */
    private void requestPermission() {
        boolean has_permission_camera = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
        boolean has_permission_write = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean has_permission_read = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (has_permission_camera || has_permission_write || has_permission_read) {
            Snackbar.make(setting_logout_BT, getString(R.string.A0117),
                    Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.confirm_text), view -> ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 30)).setActionTextColor(getResources().getColor(R.color.colorAccent)).show();
        } else {
            ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 30);
        }
    }

    /**
     * Same rationale-or-request logic for the gallery, with READ first and WRITE second in the
     * array.
     */
    private void requestPhotoPermission() {
        boolean has_permission_read = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean has_permission_write = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (has_permission_read || has_permission_write) {
            Snackbar.make(setting_logout_BT, getString(R.string.A0117), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.confirm_text), view -> ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 30)).setActionTextColor(getResources().getColor(R.color.colorAccent)).show();
        } else {
            ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 30);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //相册选择图片
            case FILE_SELECT_CODE:
                if (resultCode == RESULT_OK) {
                    String imgPath;
                    // Turns the picked content uri into a file path so it can be size-checked and
                    // uploaded.
                    imgPath = MolaFileUtils.getPathByUri4kitkat(this, data.getData());
                    // The size, in the unit chosen by the second argument, must be strictly below
                    // 5 * 1024 = 5120; a value of exactly 5120 is rejected with the 5M message.
                    double size = FileSizeUtil.getFileOrFilesSize(imgPath, 2);
                    if (5 * 1024 > size) {
                        modifyAvatar(imgPath);
                    } else {
                        ToastUtil.showMessage(UserInfoActivity.this, "图片太大，更换头像图片最大5M");
                    }
                }
                break;
            //拍照选择图片
            case TAKE_PHOTO_CODE:
                if (resultCode == RESULT_OK) {
                    // The camera returns no path, so the file created in showCamera is read back,
                    // or the same fixed file if the field was lost.
                    String photoPath = outputImage != null ? outputImage.getPath()
                            : new File(Environment.getExternalStorageDirectory() + "/yozocloud", "output_avatar.jpg").getPath();
                    // Same strict limit as the gallery path: 5119 uploads, 5120 is refused.
                    double size = FileSizeUtil.getFileOrFilesSize(photoPath, 2);
                    if (5 * 1024 > size) {
                        modifyAvatar(photoPath);
                    } else {
                        ToastUtil.showMessage(UserInfoActivity.this, "图片太大，更换头像图片最大5M");
                    }
                }
                break;
        }
        // Called after both branches, so the base class still sees every result, including
        // cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void modifyAvatar(String path) {
        // On success entity is the new avatar path, which is saved into the cached user; the image
        // is reloaded only while mIsForeground is set, so a result that arrives in the background
        // updates only the cache.
        UserPresenter.UploadAvatar(path, new DaoCallback<String>() {
            @Override
            public void onSuccess(String entity) {
                Log.i("modifyAvatar", "修改头像成功");
                MolaUser user = UserManager.getInstance().getCurrentUser();
                user.setAvatar(entity);
                UserCache.setCurrentUser(user);

                if (mIsForeground) {
                    RxGlideUtil.loadGlideRoundImageView(UserInfoActivity.this, UrlManager.getBase_url_sso() + user.getAvatar(), user_head_image);
                }
            }

            @Override
            public void onFailure(int state) {
                // A failed upload is only logged with its state code and path; the user gets no
                // message.
                Log.i("modifyAvatar", "修改头像失败 errorCode=" + state + "," + path);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user and refreshes the email and phone labels so that changes from the bind
        // screens appear on return; nickname, avatar and login-type labels are not redrawn here.
        user = UserManager.getInstance().getCurrentUser();
        refereshView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

}
