/*
 * Displays a QR code that others can use to apply to join an enterprise, and lets the user save it
 * to the gallery or send it to a WeChat chat. initData reads the enterprise name and udid from the
 * starting Intent, takes the inviter's name and id from the current user, registers the WeChat API
 * and calls initHttp. On success initHttp decodes the returned bytes into the QR image and
 * snapshots the whole ercode_layout into bitmapTemp. The save and share actions both use
 * bitmapTemp, so they only have an image once that request has succeeded.
 */
package com.drarevik.yozocloud.ui.enterprise.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.utils.PermissionUtil;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 二维码申请加入企业
 */

public class ErCodeApplyActivity extends BaseActivity {
    private String corpName;
    private String udid;
    private String inviter;
    private String inviterid;
    private ImageView ercode_image;
    private LinearLayout share_to_wechat;
    private LinearLayout save_to_photographs;
    private TextView corp_name;
    private TextView apply_initiator;
    /**
     * Snapshot of ercode_layout, i.e. the QR image together with the enterprise name and inviter
     * text; null until initHttp succeeds.
     */
    private Bitmap bitmapTemp;
    private Bitmap erbmp;
    private IWXAPI api;
    private LinearLayout ercode_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ercodeappply;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        ercode_image=findViewById(R.id.ercode_image);
        save_to_photographs=findViewById(R.id.save_to_photographs);
        share_to_wechat=findViewById(R.id.share_to_wechat);
        corp_name=findViewById(R.id.corp_name);
        apply_initiator=findViewById(R.id.apply_initiator);
        ercode_layout=findViewById(R.id.ercode_layout);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        corpName = intent.getStringExtra("corpName");
        udid = intent.getStringExtra("udid");
        inviter = UserManager.getInstance().getCurrentUser().getName();
        // Concatenating with "" turns the numeric user id into the string the request expects.
        inviterid =UserManager.getCurrentUserId()+"";
        corp_name.setText(corpName);
        apply_initiator.setText(inviter);
        // Kept in a field because weChatShare sends its request through this instance.
        api = WXAPIFactory.createWXAPI(ErCodeApplyActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        initHttp();
    }

    @Override
    public void initEvent() {
        save_to_photographs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveBitmap runs only from the permission-granted callback, because it writes to
                // external storage.
                PermissionUtil.readwriteRxpermission(ErCodeApplyActivity.this, new PermissionUtil.IPermissionSuccess() {
                    @Override
                    public void onPermission() {
                        saveBitmap(bitmapTemp);
                    }
                });
            }
        });
        share_to_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weChatShare();
            }
        });
    }

    private void initHttp() {
        UserPresenter.getQrCodeJoin(corpName, inviter, inviterid,udid,UrlManager.getInvitation(),new DaoCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // decodeByteArray returns null when the bytes are not a decodable image, which
                // leaves the ImageView empty.
                erbmp=BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                ercode_image.setImageBitmap(erbmp);
                // The drawing cache renders the layout into a bitmap; createBitmap copies it
                // before the cache is switched off, because disabling the cache releases the
                // cached bitmap.
                ercode_layout.setDrawingCacheEnabled(true);
                bitmapTemp = ercode_layout.getDrawingCache();
                bitmapTemp= Bitmap.createBitmap(bitmapTemp);
                ercode_layout.setDrawingCacheEnabled(false);
            }

            @Override
            public void onFailure(int err) {
                ToastUtil.showMessage(ErCodeApplyActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });

    }

    private void weChatShare() {
        // Stops a share before the QR request has succeeded or after it failed.
        if (bitmapTemp == null) {
            ToastUtil.showMessage(this, "二维码图片不存在");
            return;
        }
        if (!WXAPIFactory.createWXAPI(this.getApplicationContext(), null).isWXAppInstalled()) {
            ToastUtil.showMessage(this, getString(R.string.tip_please_install_wechat));
            return;
        }
        WXImageObject imageObj = new WXImageObject(bitmapTemp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;


        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as a per-request transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the image to a chat conversation rather than to the timeline or
        // favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        //发送到微信
        api.sendReq(req);

    }
    public void saveBitmap(Bitmap bitmap) {
        // A fixed directory and file name mean each save overwrites the previous image; mkdir
        // creates only this one level under the storage root.
        File saveDir = new File(Environment.getExternalStorageDirectory(), "zxing_image");
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        File file = new File(saveDir, "zxing_image.jpg");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any write error the method returns here, so no gallery insert, scan or success
            // message follows.
            ToastUtil.showMessage(this, "保存失败");
            return;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        }


        try {
            // Adds a copy of the file to the MediaStore image collection; a failure here is only
            // logged and the success message is still shown.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "zxing_image.jpg", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Asks the media scanner to index the saved file so gallery apps can list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
        ToastUtil.showMessage(this, "保存成功");


    }
}
