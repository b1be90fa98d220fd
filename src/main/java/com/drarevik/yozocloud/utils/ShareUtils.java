/*
 * Shares a link to WeChat through the WeChat open SDK: a web page card to Moments, or a mini
 * program card to a chat. Both public methods fill in a media object and pass it to send, which
 * registers the app key, builds the message with a thumbnail from resources and sends the request.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.db.AppCache;

import com.drarevik.yozocloud.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：朋友圈为网页卡片，好友为小程序卡片
 */
public class ShareUtils {

    public static void weChatMomentShare(Context context, String url, String title) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // Moments gets the lite logo as its thumbnail; the chat share below uses the full logo.
        send(context, webpage, title, R.mipmap.logo_for_share_lite, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * path 为小程序内打开的页面
     */
    public static void weChatShare(Context context, String url, String title, String path) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = url;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgram.path = path;
        send(context, miniProgram, title, R.mipmap.logo_for_share, SendMessageToWX.Req.WXSceneSession);
    }

    private static void send(Context context, WXMediaMessage.IMediaObject object, String title, int thumb, int scene) {
        // The API object is created and registered with the key from AppCache on every share, so
        // nothing needs setting up before the first call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppCache.getWXKey());
        api.registerApp(AppCache.getWXKey());
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        // WeChat shows the description under the title, so the title fills both.
        msg.description = title;
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), thumb));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, which tells apart shares started
        // in different milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
