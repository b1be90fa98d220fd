/*
 * Keeps one long-lived Pomelo socket client for the app and routes every native event through
 * onEvent, which records the event number and dispatches on it. On event 1, sendSession sends the
 * current user's session to a connector route chosen by port. A zero result leads to onConnected,
 * which runs one-time setup, drains the WorkQueue and notifies the connected callback. Pushes
 * arrive Base64-encoded and are decoded in onPushMessage, then routed by key to board actions,
 * chat messages, member removal or session checks. sendMessage is the shared request path: it
 * checks network and connection, adds client and version parameters, and maps local failures to
 * negative codes.
 */
package com.drarevik.yozocloud.oldnetwork.client;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevik.molaandroid.BoardControl;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.DeleteMemberFromEnterpriseInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.MolaSalonMessage;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.WorkQueue;
import com.drarevik.yozocloud.network.presenter.UserCloudPresenter;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TeamPresenter;
import com.drarevik.yozocloud.ui.chat.util.MessageDispatcher;
import cn.beldelix.TransferManager;
import cn.renvotor.MessageEvent;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.netease.pomelo.Client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PomeloClient {

    /**
     * Called after a successful session handshake through the stored field.
     */
    public interface OnConnectedCallback {
        void onConnected();
    }

    /**
     * Receives each non-salon chat message built in onMessage, before MessageDispatcher is given
     * the same message.
     */
    public interface OnMolaMessageComing {
        void onMessage(MolaMessage message);
    }

    /**
     * code is the server's resultCode, its code field, or a local negative code: -1 request
     * failed, -2 not connected, -3 parameters could not be built, -4 unparsable reply, -7 no
     * network; response is non-null only when the reply carried a resultCode.
     */
    public interface OnRequestCallback {
        void onResp(int code, JSONObject response);
    }

    /**
     * onSuccess fires on event 1, and onFailure receives the raw event number for events 0, 2, 3,
     * 4, 5 and 6.
     */
    public interface ConnectSuccess {
        void onSuccess();
        void onFailure(int code);
    }

    private OnConnectedCallback onConnectedCallback = null;
    private OnMolaMessageComing molaMessageHandler = null;
    private ConnectSuccess connectSuccess = null;

    /**
     * getConnect_Route uses this route only when the configured port is 3060, and the sconnector
     * route below for any other port.
     */
    private static final String Connect_Route = "connector.entryHandler.connect";
    private static final String SConnect_Route = "sconnector.entryHandler.connect";

    /**
     * Passed as the timeout argument of client.request; its unit is defined by the Pomelo library.
     */
    private final static int Time_out = 30;

    //-- 移动客户端类型
    private final static String appClientKey = "app";
    /**
     * sendMessage adds this to every request under the key "app".
     */
    private final static String appClient = "android";

    //-- 手机客户端版本
    private final static String appVersionKey = "appVer";
    /**
     * sendMessage adds this to every request under "appVer"; it is separate from mobileVersion and
     * the version 12 sent in the session.
     */
    private final static int appVersion = 5;

    /**
     * Sent only inside the session payload as mobileVersion.
     */
    private final static int mobileVersion = 4;

    /**
     * Created eagerly when the class loads, so the native library is initialized and the client
     * built before the first getInstance call.
     */
    private static PomeloClient instance = new PomeloClient();

    private Client client;
    private EventHandler eventHandler;
    /**
     * Set by the first successful handshake and not cleared anywhere here, so onFirstConnected
     * runs at most once for this instance.
     */
    private boolean setup;
    /**
     * Holds the last event number seen by onEvent, not the client's live state; isConnected and
     * isConnecting query client.state() instead.
     */
    private int pomelostates;

    public PomeloClient() {

        // libInit has to run before any Client is created.
        Client.libInit(1, null, null);
        client = new Client();
        // The storage callback returns null on read and -1 on write, so the library gets no
        // persisted data from it.
        client.init(true, false, new Client.LocalStorage() {
            @Override
            public String read() {
                return null;
            }

            @Override
            public int write(String s) {
                return -1;
            }

        });
        eventHandler = new EventHandler();
        // Registering the handler here makes every event from the native client flow into onEvent.
        client.addEventHandler(eventHandler);

    }

    /**
     * TLS is on for every port except 3060; the same port test selects the route in
     * getConnect_Route.
     */
    private boolean getEnabelTLS() {
        int port = UrlManager.getPomeloPort();
        return port != 3060;

    }

    private String getConnect_Route() {
        return UrlManager.getPomeloPort() == 3060 ? Connect_Route : SConnect_Route;
    }

    public static PomeloClient getInstance() {
        return instance;
    }

    public void connect(String host, int port) {
        // This guard skips the call while state is 2 or 3, that is, while connecting or
        // connected.
        if(!TextUtils.isEmpty(host)
                && !isConnecting()) {

            if(this.client != null) {
                client.connect(host, port);
            }
        }
    }

    /**
     * Delegates to connect, so a reconnect is also skipped while the client is connecting or
     * connected.
     */
    public void reconnect(String host, int port) {
        if(!TextUtils.isEmpty(host)) {
            connect(host, port);
        }
    }

    /**
     * An inner class so the native callback can reach the enclosing instance's onEvent.
     */
    class EventHandler implements Client.EventHandler {

        @Override
        public void handle(int event, String eventType, String data) {
            onEvent(event, eventType, data);
        }

    }

    private void onEvent(int event, String eventType, String data) {
        // Stored before the switch, so getPomelostates reflects even event numbers the switch
        // ignores.
        this.pomelostates = event;
        Log.i("PomeloClient-onEvent:", "" + pomelostates);
        switch (event) {
            // For event 0, eventType carries the Base64 push key and data the Base64 body.
            case 0:
                onPushMessage(eventType, data);
                if (connectSuccess != null) {
                    connectSuccess.onFailure(event);
                }
                break;
            case 1:
                // onSuccess fires right after the session request is issued, without waiting for
                // the handshake reply.
                sendSession();
                if (connectSuccess != null) {
                    connectSuccess.onSuccess();
                }
                break;
            case 2:
            case 3:
            case 4:
            case 6:
                onDisconnected();
                if (connectSuccess != null) {
                    connectSuccess.onFailure(event);
                }
                break;
            case 5:
                onKicked();
                if (connectSuccess != null) {
                    connectSuccess.onFailure(event);
                }
                break;
            default:
                break;
        }
    }

    public void ConnectSession(Context context, OnConnectedCallback onConnectedCallback) {

        // 组装最新域名
        MolaUser user = UserManager.getInstance().getCurrentUser();
        if(user.getCorp() != null){
            String[] oldWebApp = UrlManager.getHost().split("\\.",0);
            try {
                UrlManager.setBaseUrl(new URL(UrlManager.getScheme() + "://" + user.getCorp().getDomain() + "." + oldWebApp[1] + "." + oldWebApp[2]));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        UserCloudPresenter userCloudPresenter = new UserCloudPresenter(context);
        // The callback is handed to getUserInfo as a method reference, not stored in the field, so
        // the handshake path in onConnected does not call it.
        userCloudPresenter.getUserInfo(onConnectedCallback == null ? null : onConnectedCallback::onConnected);

    }

    private void onPushMessage(String _eventKey, String _eventData) {

        try {
            //--解密数据
            String eventKey = CommonFunUtil.decodeBase64(_eventKey).or("");
            String data = CommonFunUtil.decodeBase64(_eventData).or("");

            JSONObject jsonObject = new JSONObject(data);

            // onJoin, onLeave and onKick are accepted and ignored, and unknown keys fall through
            // silently; onAction receives the decoded text rather than the parsed object.
            switch (eventKey) {
                case "onAction":
                    handleAction(data);
                    break;
                case "onMessage":
                    onMessage(jsonObject);
                    break;
                case "onJoin":
                    break;
                case "onLeave":
                    break;
                case "onKick":
                    break;
                case "deleteMemberFromEnterprise":
                    onDeleteMember(jsonObject);
                    break;
                case "onOrderChanged":
                    onOrderChanged(jsonObject);
                    break;
                case "onPasswordChanged":
                    onPasswordChanged(jsonObject);
                    break;

            }
        } catch (JSONException e) {
            Log.d("onPushMessage", "解析服务端json失败");
        }

    }
    public void stop() {
        disconnect();
    }

    public void setOnConnectedCallback(OnConnectedCallback onConnectedCallback) {
        this.onConnectedCallback = onConnectedCallback;
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of event results.
     */
    public void setConnectSuccess(ConnectSuccess success) {
        this.connectSuccess = success;
    }

    public void setOnMolaMessageHandle(OnMolaMessageComing onMolaMessageComing) {
        this.molaMessageHandler = onMolaMessageComing;
    }

    private void handleAction(String data) {
        BoardControl.getInstance().onAction(data);
    }

    private void disconnect() {
        if (client != null) {
            client.disconnect();
        }
    }

    public boolean isConnected() {
        // Only state 3 counts as connected, so sendMessage answers -2 in any other state.
        return client != null && client.state() == 3;
    }

    public boolean isConnecting() {
        return client != null && (client.state() == 3 || client.state() == 2);
    }

    public void sendSession() {

        MolaUser user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // The current millisecond time is appended so each handshake sends a distinct sid; session
        // abc at time 123 gives abc-123.
        String sid = UserCache.getSessionId() + "-" + new Date().getTime();
        String userId = Long.toString(user.getUserId());
        JSONObject jsonTerminal = new JSONObject();
        JSONObject jsonSession = new JSONObject();//登录时的session信息

        //-- 语言
        boolean isZh = Locale.getDefault().getLanguage().contains("zh");
        String lang = isZh ? "cn" : "en";

        try {
            jsonTerminal.put("terminalName", CommonFunUtil.getPhoneNameString());
            jsonTerminal.put("terminalType", "android");

            jsonSession.put("sid", sid);
            jsonSession.put("userId", userId);
            jsonSession.put("version", 12);
            jsonSession.put("hostname", UrlManager.getHost());
            jsonSession.put("mobileVersion", mobileVersion);
            jsonSession.put("terminalInfo", jsonTerminal);

            jsonSession.put("lang", lang);
        } catch (JSONException e) {
            System.out.println("发送session信息到pomelo失败");
        }


        // Code 0 completes the connection, 100 broadcasts the force-update action locally, 310 is
        // ignored, 12 runs the password check, and 224 is handled as removal with no payload
        // before the connection is stopped; other codes do nothing.
        sendMessage(getConnect_Route(), jsonSession, (code, response) -> {
            Log.i("PomeloClient-Session:", "" + code);
            if (code == 0) {
                onConnected();
            } else if (code == 100) {
                Intent intent = new Intent("com.drarevik.yozocloud.activity.FORCE_UPDATE_BROCAST");
                LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getBaseContext()).sendBroadcast(intent);
            } else if (code == 310) {
                // 310 不做处理
            } else if (code == 12) { //Password_Changed
                onPasswordChanged(null);
            } else if (code == 224) {
                onDeleteMember(null);
                PomeloClient.getInstance().stop();
            }
        });

    }//sendSession结束

    /**
     * Runs on every successful handshake; only the first one also runs onFirstConnected.
     */
    private void onConnected() {
        Log.d("PomeloClient", "连接pomelo成功");
        boolean firstLogin = false;
        // The outer check skips the lock once setup is true; inside the lock only the first caller
        // sees false, so only one caller gets firstLogin true.
        if (!setup) {
            synchronized (this) {
                if (!setup) {
                    firstLogin = true;
                }
                setup = true;
            }
        }
        if (firstLogin) {
            onFirstConnected();
        }
        WorkQueue.getInstance().doAll();
        if (onConnectedCallback != null) {
            onConnectedCallback.onConnected();
        }
    }

    private void onFirstConnected() {

        Log.v("PomeloClient", "First setup");

        // Both callbacks are empty, so the fetched roles are not used here.
        TeamPresenter.getInstance().getRoles(new DaoCallback<List<RoleInfo>>() {
            @Override
            public void onSuccess(List<RoleInfo> data) {
            }

            @Override
            public void onFailure(int code) {
            }

        });

        BoardControl.getInstance().onFirstConnected();

        // Posted only on the first connection of this instance, not on later reconnects.
        EventBus.getDefault().post(new MessageEvent("pomelo_client_success"));

    }

    private void onDisconnected() {
        Log.d("PomeloClient", "断开与pomelo的连接");
    }

    private void onKicked() {
        Log.d("PomeloClient", "被pomelo踢出");

    }

    /**
     * callback must be non-null, since every path, including local failures, calls it.
     */
    public void sendMessage(String route, JSONObject parameter, final OnRequestCallback callback) {

        if (TransferManager.getInstance().checkNetWork(YoZoApplication.getInstance().getBaseContext())) {

            if (!isConnected()) {
                callback.onResp(-2, null);
                return;
            }

            //--添加公共参数
            JSONObject params = parameter;
            // A non-null parameter object is changed in place, so callers see app and appVer added
            // to their own object.
            if (parameter == null) {
                params = new JSONObject();
            }
            try {
                params.put(appClientKey, appClient);
                params.put(appVersionKey, appVersion);
            } catch (JSONException e) {
                callback.onResp(-3, null);
                return;
            }

            Log.d("-->pomelo_router:", route);
            // 不记录带有会话id的参数
            if (!params.has("sid")) {
                Log.d("-->pomelo_parameter:", params.toString());
            }

            client.request(route, params.toString(), Time_out, (_code, _response) -> {

                // Only library code 0 counts as a delivered reply; its body is Base64 and is
                // decoded before parsing.
                if (_code == 0) {
                    String response = CommonFunUtil.decodeBase64(_response).or("");
                    Log.d("-->pomelo_resp:", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply without resultCode is answered with its code field, or 0 if that
                        // is missing, and no body: {"code":500} gives onResp(500, null), while
                        // {"resultCode":0} gives onResp(0, object).
                        int resultCode = jsonObject.optInt("resultCode", -1);
                        if (resultCode == -1) {
                            callback.onResp(jsonObject.optInt("code", 0), null);
                        } else {
                            // Any message is stored in NetdrivePresenter.ERROR_MSG before the
                            // callback runs, whatever the resultCode.
                            if(jsonObject.has("message")) {
                                String msg = jsonObject.getString("message");
                                NetdrivePresenter.ERROR_MSG.set(msg);
                            }
                            callback.onResp(resultCode, jsonObject);
                        }
                    } catch (JSONException e) {
                        callback.onResp(-4, null);
                    }
                } else {
                    callback.onResp(-1, null);
                }

            });
        } else {
            callback.onResp(-7, null);
        }
    }

    private void onMessage(JSONObject data) {

        int eventKey = data.optInt("type");
        // Type 308 is parsed as a salon message and dispatched by its file id; every other type
        // becomes a MolaMessage.
        if (eventKey == 308) {

            JSONObject msgObject = data.optJSONObject("msgContent");
            MolaSalonMessage salonMessage = new MolaSalonMessage();
            salonMessage.setJosnData(msgObject);
            MessageDispatcher.getInstance().salonMessageComing(salonMessage.getFileId(), salonMessage);

        } else {
            // Ids are read as strings and then parsed, so numeric and quoted JSON values both
            // work.
            long senderId = Long.parseLong(data.optString("senderId", "0"));
            long fileId = Long.parseLong(data.optString("fileId", "0"));
            long time = data.optLong("time");
            // time is in seconds and Date takes milliseconds: 1700 becomes 1700000.
            Date sendDate = new Date(time * 1000);
            // msgContent is kept as its JSON text whether it is an object or a string.
            String content = data.opt("msgContent").toString();
            String senderName = data.optString("senderName");
            long messageId = data.optLong("messageId");
            MolaMessage molaMessage = new MolaMessage.Builder()
                    .setMessageId(messageId)
                    .setFileId(fileId)
                    .setContent(content)
                    .setTime(sendDate)
                    .setSenderId(senderId)
                    .setSenderName(senderName)
                    .setType(eventKey)
                    .build();

            // The registered handler sees the message before the file dispatcher.
            if (molaMessageHandler != null) {
                molaMessageHandler.onMessage(molaMessage);
            }
            MessageDispatcher.getInstance().filemessageComing(fileId, molaMessage);

        }

    }

    /**
     * 被踢出企业
     */
    private void onDeleteMember(JSONObject data) {
        // Outside enterprise mode nothing happens. Null data, as passed from the 224 session
        // reply, counts as a match with no checks; otherwise the enterprise id and the user id
        // list must both match the current user.
        if (!CommonFunUtil.isEnterprise()) return;
        boolean isTrue = false;
        int type = -1;
        Log.e("onDeleteMember", "onDeleteMember");
        if (data == null) {
            isTrue = true;
        } else {
            DeleteMemberFromEnterpriseInfo delMember = new DeleteMemberFromEnterpriseInfo(data);

            long enterpriseId = delMember.getEnterpriseId();
            type = delMember.getType();
            if (enterpriseId == UserManager.getInstance().getCurrentUser().getCorp().getId() && delMember.getUserIds().contains(UserManager.getCurrentUserId())) {
                isTrue = true;
            }
        }

        // A0553 is the default text, replaced by A0792 when the payload type is 1; null data keeps
        // the default.
        String msg = YoZoApplication.getInstance().getString(R.string.A0553);

        if (type == 1) {
            msg = YoZoApplication.getInstance().getString(R.string.A0792);
        }

        if (isTrue) {
            String finalMsg = msg;
            // After 1000 ms on the main thread the toast is shown and logout starts; the logout
            // result is ignored.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                ToastUtil.showMessage(YoZoApplication.getInstance(), finalMsg, Toast.LENGTH_LONG);
                UserManager.getInstance().logout(new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
            }, 1000);
        }

    }

    /**
     * Returns early for null data or a user id of 0; type 1 or 2 picks the text, any other type
     * shows an empty toast, and logout follows after 1000 ms.
     */
    private void onKicked(Context context, JSONObject data) {
        if (data == null || UserManager.getCurrentUserId() == 0) return;
        int type = data.optInt("type");
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            String msg = "";
            if (type == 1) {
                msg = YoZoApplication.getInstance().getString(R.string.A1128);
            } else if (type == 2) {
                msg = YoZoApplication.getInstance().getString(R.string.A1129);
            }
            ToastUtil.showMessage(context, msg, Toast.LENGTH_LONG);
            UserManager.getInstance().logout(new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                }

                @Override
                public void onFailure(int code) {
                }
            });
        }, 1000);
    }

    /**
     * 登录密码被修改后检查session，失效时退出登录
     */
    public void onPasswordChanged(final JSONObject data) {
        // Posted to the main thread, and the data argument is not read; logout runs on any
        // onSuccess from the session check, without reading the Boolean, while onFailure does
        // nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            UserManager.getInstance().checkSessionValidate(new DaoCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    Log.d("checkSession", "pomelo,session失效");
                    UserManager.getInstance().logout(new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {

                        }

                        @Override
                        public void onFailure(int code) {

                        }
                    });
                }

                @Override
                public void onFailure(int code) {

                }
            });

        });
    }

    /**
     * Order changes follow the same path as password changes, with the same session check and
     * possible logout.
     */
    private void onOrderChanged(JSONObject data) {
        //--和密码变化一样处理
        onPasswordChanged(data);
    }

    public int getPomelostates() {
        return pomelostates;
    }

    /**
     * The next event received overwrites any value set here.
     */
    public void setPomelostates(int pomelostates) {
        this.pomelostates = pomelostates;
    }

}
