/*
 * Receives callbacks from shared modules: one reports a push token, and three ask to open a PDF
 * preview, a file preview or a folder screen. The token handler sets the local push flag and sends
 * the token to the server. Each of the other three only starts its activity with the given bundle.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.os.Bundle;

import cn.db.UserCache;
import cn.beldelix.IModulesMessageCallback;
import cn.beldelix.YZActivityUtil;
import cn.beldelix.YZStringUtil;

import com.drarevik.cpp.push.RomUtil;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.file.activity.PreviewActivity;
import com.drarevik.yozocloud.ui.main.network.viewmodel.MainUtilCloud;
import com.syrotro.pdf.activity.PdfLoadingActivity;

public class ModulesMessageImpl implements IModulesMessageCallback {

    /**
     * A current user must already be set, because its id is read first. On the four ROMs checked,
     * an empty token means push is off and nothing is sent. On other ROMs even an empty token is
     * saved as push on and sent with the type and user id.
     */
    @Override
    public void onPushTypeCallback(Context context, String type, String token) {
        //发送服务器保存
        String useId = String.valueOf(UserCache.getCurrentUser().getUserId());
        //华为、魅族、Oppo、Vivo系统下token为空时视为未开启推送
        if (YZStringUtil.isEmpty(token) && (RomUtil.isEmui() || RomUtil.isFlyme() || RomUtil.isOppo() || RomUtil.isVivo())) {
            //本地默认保存push不同意
            UserCache.setIsPush(false);
        } else {
            //本地默认保存push同意
            UserCache.setIsPush(true);
            MainUtilCloud.Companion.getInstance().setMobileType(type, token, useId, context);
        }
    }

    @Override
    public void gotoPdfPreview(Context context, Bundle bundle) {
        YZActivityUtil.skipActivity(context, PdfLoadingActivity.class, bundle);
    }

    @Override
    public void gotoFilePreview(Context context, Bundle bundle) {
        YZActivityUtil.skipActivity(context, PreviewActivity.class, bundle);
    }

    @Override
    public void gotoFolderActivity(Context context, Bundle bundle) {
        YZActivityUtil.skipActivity(context, FolderActivity.class, bundle);
    }
}
