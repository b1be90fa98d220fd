/*
 * Keeps one process-wide Pomelo websocket connection, sends routed requests over it, and turns
 * server pushes into EventBus events, dialogs and logouts. init builds the socket client for the
 * URL from Url.getPOMELOUrlBuilder, and once the handshake succeeds, sendSession registers the
 * cached user's tokens and terminal details on the connect route. Incoming type 4 packages are
 * decoded and routed by onPushMessage to onMiddle, onMessageData or onDeleteMember, or they open a
 * kick dialog. sendMessage checks the network and calls reconnect, which runs init when there is
 * no live connection; it then tags the body and maps the reply to a numeric code for the caller's
 * callback. All methods share the single mPomeloClient field, which reconnect replaces.
 */
package com.drarevik.yozocloud.pomelo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.BaseSetting;
import cn.db.UserCache;
import cn.renvotor.EventBusMessage;
import cn.renvotor.MessageEvent;
import cn.welrolor.DeleteMemberFromEnterpriseInfo;
import cn.pomelo.model.PushMessage;
import cn.renladex.Url;
import cn.beldelix.CheckNetworkUtil;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.YZBaseUtil;
import cn.beldelix.YZConvertUtil;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;
import cn.yozo.pomelo.exception.PomeloException;
import cn.yozo.pomelo.protocol.PomeloMessage;
import cn.yozo.pomelo.protocol.PomeloPackage;
import cn.yozo.pomelo.websocket.Client;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.ui.calendar.activity.CalendarMessageDialogActivity;
import com.drarevik.yozocloud.ui.user.activity.UserMessageDialogActivity;
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PomeloClient {
    /**
     * Sent under mAppClientKey in every request body that sendMessage builds, together with
     * mAppVersion under mAppVersionKey.
     */
    private static final String mAppClient = "appyocloud";
    private static final String mAppClientKey = "app";
    private static final String mAppVersionKey = "appVer";
    private static final int mAppVersion = 5;
    /**
     * mMobileVersion and DOCUMENT_VERSION go only into the session body built by sendSession.
     */
    private static final int mMobileVersion = 4;
    private static final int DOCUMENT_VERSION = 12;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile PomeloClient mInstance;
    /**
     * Context from the first getInstance call; later calls never replace it. It is passed to
     * ssoLogout when a reply reports a deregistered user.
     */
    private Context mContext;
    /**
     * The socket client. It is null until init runs, and reconnect sets it to null and rebuilds it
     * when the connection is down.
     */
    private Client mPomeloClient;

    private PomeloClient(Context context) {
        mContext = context;
    }

    /**
     * Creates the singleton lazily under a class lock, checking for null twice so that only one
     * instance is made when threads race. Once the instance exists, the context argument is
     * ignored.
     */
    public static PomeloClient getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PomeloClient.class) {
                if (mInstance == null)
                    mInstance = new PomeloClient(context);
            }
        }
        return mInstance;
    }

    /**
     * Builds a new socket client on every call and starts connecting. Code that already holds a
     * client should go through reconnect, so the old client is closed first.
     */
    public void init() {
        (mPomeloClient = new Client(URI.create(Url.getPOMELOUrlBuilder(false))) {
            @Override
            public void onMessage(ByteBuffer bytes) {
                super.onMessage(bytes);
                byte[] buffer = bytes.array();
                // Every frame is decoded as a package, but only type 4 packages have their body
                // decoded as a message and passed on with its route. Decode and JSON failures are
                // printed and dropped.
                PomeloPackage.Package aPackage = PomeloPackage.decode(buffer);
                if (aPackage.getType() == 4) {
                    try {
                        PomeloMessage.Message message = defaultDecode(aPackage.getBody());
                        new StringBuilder().append(message.getRoute()).append(":").append(message);
                        onPushMessage(message.getRoute(), message.getBodyJson());
                    } catch (PomeloException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // If the client still reports itself connected after the close callback, the
                // singleton's doDisConnect closes it explicitly.
                if (isConnected()) {
                    PomeloClient.getInstance(PomeloClient.this.mContext).doDisConnect();
                }
                new StringBuilder().append("onClose:").append(isConnected());
            }
        }).setOnHandshakeSuccessHandler((client, bodyJson) -> {
            // The session is sent only after the handshake succeeds, so each new connection sends
            // the user's tokens again.
            sendSession();
        });

        mPomeloClient.setOnDataHandler(message -> {
            message.getRoute();
        });

        mPomeloClient.setOnErrorHandler(e -> {
            e.getMessage();
            e.getMessage();
        });

        // connect starts the handshake; the session is sent later from the handshake handler, not
        // here.
        mPomeloClient.connect();
    }

    /**
     * Returns false before init has run as well as while disconnected.
     */
    public boolean isConnected() {
        return mPomeloClient != null && mPomeloClient.isConnected();
    }

    /**
     * Reconnects the existing client object and does nothing before init.
     */
    public void doConnect() {
        if (mPomeloClient != null && !mPomeloClient.isConnected())
            mPomeloClient.connect();
    }

    /**
     * Closes the connection but leaves the field set, so isConnected then reports false and
     * reconnect will build a new client.
     */
    public void doDisConnect() {
        if (mPomeloClient != null)
            mPomeloClient.close();
    }

    /**
     * Leaves a live connection alone. Otherwise it closes and drops the old client so that init
     * builds a fresh one with a new handshake.
     */
    public void reconnect() {
        if (mPomeloClient != null && mPomeloClient.isConnected())
            return;

        if (mPomeloClient != null) {
            mPomeloClient.close();
            mPomeloClient = null;
        }
        init();
    }

    /**
     * Dispatches a push by its route name and ignores unknown routes. A JSONException from any
     * branch, including getString on a missing key, ends the dispatch with nothing done.
     */
    private void onPushMessage(String route, JSONObject bodyJson) {
        try {
            new StringBuilder().append(route).append(":").append(bodyJson);
            switch (route) {
                case "onJoin":
                case "onLeave":
                    // ignored
                    break;
                // A middle push goes through both handlers: onMiddle parses it as a PushMessage
                // and onMessageData reads its type, so MESSAGE_UNCONFIRMED is posted twice for it.
                case "middle":
                    onMiddle(bodyJson.toString());
                    onMessageData(bodyJson);
                    break;
                case "onMessage":
                    onMessageData(bodyJson);
                    break;
                case "onKick":
                    new StringBuilder().append("被pomelo踢出").append(bodyJson).append("pomeloMessage:").append(bodyJson.getString("message"));
                    // The dialog shows the server's message text, or a fixed fallback text when
                    // that text is empty. NEW_TASK is set because startActivity from a
                    // non-activity context requires it.
                    Intent in = new Intent(BaseSetting.getInstance().getContext(), UserMessageDialogActivity.class);
                    if (YZStringUtil.isEmpty(bodyJson.getString("message"))) {
                        in.putExtra("message", "账号异常，请重新登录!");
                    } else
                        in.putExtra("message", bodyJson.getString("message"));
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseSetting.getInstance().getContext().startActivity(in);
                    break;
                // The payload carries the enterprise id and the affected user ids, which
                // onDeleteMember checks against the current user.
                case "deleteMemberFromEnterprise":
                    onDeleteMember(bodyJson);
                    break;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Parses the push body as a PushMessage. Only the to-do and calendar sendApp values open
     * CalendarMessageDialogActivity, with the push data serialised again to JSON under the
     * PushMain extra. The dialog opens only while getMIsGotoHome is false, and any exception from
     * starting it is swallowed.
     */
    private void onMiddle(String platformBaseObject) {
        EventBus.getDefault().post(new MessageEvent("MESSAGE_UNCONFIRMED"));

        PushMessage pushMessage = YZConvertUtil.fromJson(platformBaseObject, PushMessage.class);
        pushMessage.toString();
        switch (pushMessage.getSendApp()) {
            case "待办":
            case "日历":
                try {
                    if (!YoZoApplication.Companion.getMIsGotoHome()) {
                        Intent in = new Intent(BaseSetting.getInstance().getContext(), CalendarMessageDialogActivity.class);
                        in.putExtra("PushMain", YZConvertUtil.toJson(pushMessage.getData()));
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseSetting.getInstance().getContext().startActivity(in);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            default:
        }
    }

    /**
     * Reads type with optInt, so a missing type becomes 0 and falls to default. Every call posts
     * MESSAGE_UNCONFIRMED before branching.
     */
    private void onMessageData(JSONObject bodyJson) throws JSONException {
        int type = bodyJson.optInt("type");

        EventBus.getDefault().post(new MessageEvent("MESSAGE_UNCONFIRMED"));
        switch (type) {
            case 31:
                EventBus.getDefault().post(new MessageEvent("UPDATE_SHARE_FILE_FRAGMENT"));
                break;
            case 306:
                // Reads msgContent.content.msgType and content.packet.id. getJSONObject throws if
                // any of these objects is missing, and onPushMessage swallows the error, while a
                // missing id reads as 0. Example: msgType 808 with packet id 12 posts teamDelete
                // with "12".
                JSONObject msgContent = bodyJson.getJSONObject("msgContent");
                JSONObject content = msgContent.getJSONObject("content");
                int msgType = content.optInt("msgType");
                int packetId = content.getJSONObject("packet").optInt("id");
                if (msgType == 805) {//主题人员被踢出
                    EventBus.getDefault().post(new MessageEvent("PACKET_MEMBER_KICK_OUT", packetId + ""));
                    EventBus.getDefault().post(new MessageEvent(EventBusMessage.teamNameChange, ""));
                } else if (msgType == 803) {//修改主题
                    EventBus.getDefault().post(new MessageEvent(EventBusMessage.teamNameChange, ""));
                } else if (msgType == 802) {//创建主题
                    EventBus.getDefault().post(new MessageEvent(EventBusMessage.teamCreate));
                } else if (msgType == 808) {//删除主题
                    EventBus.getDefault().post(new MessageEvent(EventBusMessage.teamDelete, packetId + ""));
                }
                break;
            default:
        }
    }

    /**
     * Gets either a server result code with its reply body, or a local code with null. The local
     * codes are -7 when there is no network, -3 when the body could not be built, -4 when the
     * callback itself threw, or the reply's code field when the reply has no resultCode.
     */
    public interface OnRequestCallback {
        void onResp(int code, JSONObject bodyJson) throws IOException, JSONException;
    }

    /**
     * The body passed in is modified in place: the app and appVer keys are added, so a reused body
     * still carries them afterwards.
     */
    public void sendMessage(String route, @Nullable JSONObject body, final OnRequestCallback onRequestCallback) {
        //判断网络是否可用 不可用 直接返回错误
        if (!CheckNetworkUtil.checkNetWork(YoZoApplication.instance.getBaseContext())) {
            try {
                onRequestCallback.onResp(-7, null);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // reconnect ensures a client exists before request is called; without it, mPomeloClient is
        // null on first use.
        reconnect();
        try {
            if (null == body)
                body = new JSONObject();
            body.put(mAppClientKey, mAppClient);
            body.put(mAppVersionKey, mAppVersion);
        } catch (JSONException e) {
            try {
                onRequestCallback.onResp(-3, null);
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
            return;
        }

        body.toString();
        mPomeloClient.request(route, body.toString(), message -> {
            message.getBodyJson().toString();
            JSONObject bodyJson = message.getBodyJson();
            // A resultCode of -1 means the reply had no resultCode. In that case the reply's code
            // field (default 0) is passed with a null body; for example, {"code":500} gives
            // onResp(500, null).
            int resultCode = bodyJson.optInt("resultCode", -1);
            try {
                if (resultCode == -1) {
                    onRequestCallback.onResp(bodyJson.optInt("code", 0), null);
                } else {
                    // A reply whose message equals the deregistered-user text triggers ssoLogout,
                    // and the callback still receives the reply afterwards.
                    if (bodyJson.has("message") && bodyJson.getString("message").equals("用户已注销")) {
                        UserUtilCloud.Companion.getInstance().ssoLogout("",mContext);
                    }
                    onRequestCallback.onResp(resultCode, bodyJson);
                }
            } catch (IOException | JSONException e) {
                // If the callback throws, it is called again with -4, and a second failure is only
                // printed.
                try {
                    onRequestCallback.onResp(-4, null);
                } catch (IOException | JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing unless both the cookie model and the current user are cached, because the body
     * needs their tokens and user id.
     */
    public void sendSession() {
        if (null == UserCache.getCookieModel()) {
            return;
        }

        if (null == UserCache.getCurrentUser()) {
            return;
        }

        JSONObject terminalInfo = new JSONObject();
        JSONObject body = new JSONObject();
        String hostName = "www";
        String mLang = "";
        // Language is reduced to two values: any default language code containing zh sends cn, and
        // every other language sends en.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            mLang = "cn";
        } else {
            mLang = "en";
        }

        // hostname stays www unless the user's corp has a non-empty domain.
        if (UserCache.getCurrentUser() != null && UserCache.getCurrentUser().getCorp() != null) {
            if (!YZStringUtil.isEmpty(UserCache.getCurrentUser().getCorp().getDomain())) {
                hostName = UserCache.getCurrentUser().getCorp().getDomain();
            }
        }

        // A JSONException while filling leaves the body partly filled, and the body is still sent.
        try {
            terminalInfo.put("terminalName", YZBaseUtil.getPhoneNameString());
            terminalInfo.put("terminalType", "android");
            body.put("access_token", UserCache.getCookieModel().getAccess_token());
            body.put("refresh_token", UserCache.getCookieModel().getRefresh_token());
            body.put("userId", "" + UserCache.getCurrentUser().getUserId());//用户Id
            body.put("version", DOCUMENT_VERSION);//文档版本
            body.put("hostname", hostName);//企业域名
            body.put("mobileVersion", mMobileVersion);
            body.put("terminalInfo", terminalInfo);//终端信息
            body.put("lang", mLang);
        } catch (JSONException e) {
        }

        // Codes 0 and 310 need no action, and other unlisted codes are ignored. Code 100 sends the
        // local FORCE_UPDATE broadcast. Code 224 runs onDeleteMember with no payload, which counts
        // as kicked, and then closes the connection.
        sendMessage(SConnect_Route, body, (code, json) -> {
            new StringBuilder().append(code).append("");
            switch (code) {
                case 0:
                case 310:
                    break;
                case 100:
                    Intent updateIntent = new Intent("com.drarevik.yozocloud.activity.FORCE_UPDATE_BROCAST");
                    LocalBroadcastManager.getInstance(YoZoApplication.instance.getBaseContext()).sendBroadcast(updateIntent);
                    break;
                case 224:  // 您被踢出企业
                    onDeleteMember(null);
                    doDisConnect();
                    break;
            }
        });

    }

    private final static String SConnect_Route = "sconnector.entryHandler.connect";
    private final static String Connect_Route = "connector.entryHandler.connect";

    /**
     * Acts only for enterprise users. With a null payload, the user counts as kicked with type -1.
     * With a payload, the user is kicked only when its enterprise id equals the current corp id
     * and its user ids contain the current user id; for example, enterprise 7 with users [3, 9]
     * kicks user 9 of corp 7 but not user 4.
     */
    private void onDeleteMember(JSONObject jsonObject) {
        if (!CommonFunUtil.isEnterprise()) {
            return;
        }
        boolean isKicked = true;
        int type = -1;
        if (jsonObject != null) {
            DeleteMemberFromEnterpriseInfo enterpriseInfo = new DeleteMemberFromEnterpriseInfo(jsonObject);
            isKicked = enterpriseInfo.getEnterpriseId() == UserCache.getCurrentUser().getCorp().getId()
                && enterpriseInfo.getUserIds().contains(Long.valueOf(UserCache.getCurrentUser().getUserId()));
            type = enterpriseInfo.getType();
        }
        String toastText = YoZoApplication.instance.getString(R.string.A0553);
        // Type 1 switches to the A0792 text; every other type keeps A0553.
        if (type == 1) {
            toastText = YoZoApplication.instance.getString(R.string.A0792);
        }
        if (isKicked) {
            String finalToastText = toastText;
            // The toast and ssoLogout run on the main thread after a one second delay. Nothing
            // happens when the current user is not kicked.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                YZToastUtil.showMessage(YoZoApplication.instance, finalToastText, Toast.LENGTH_LONG);
                UserUtilCloud.Companion.getInstance().ssoLogout("", BaseSetting.getInstance().getContext());
            }, 1000L);
        }
    }
}
