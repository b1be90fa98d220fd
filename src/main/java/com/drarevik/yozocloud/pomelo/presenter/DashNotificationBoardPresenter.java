package com.drarevik.yozocloud.pomelo.presenter;

import android.content.Context;
import android.util.Log;

import cn.beldelix.YZConvertUtil;

import com.alibaba.fastjson.JSON;
import com.drarevik.yozocloud.model.file.NotificationInfo;
import com.drarevik.yozocloud.model.message.MessageInviteList;
import com.drarevik.yozocloud.model.team.DashboardMessage;
import com.drarevik.yozocloud.pomelo.PomeloClient;
import com.drarevik.yozocloud.pomelo.inter.DaoCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles dashboard messages and invitation notifications.
 */
public class DashNotificationBoardPresenter {
    private static DashNotificationBoardPresenter instance;
    private final Context mContext;

    /**
     * The context from the first call is kept for the life of the instance; contexts passed on
     * later calls are ignored.
     */
    public static DashNotificationBoardPresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (DashNotificationBoardPresenter.class) {
                instance = new DashNotificationBoardPresenter(context);
            }
        }
        return instance;
    }

    /**
     * Public, so a caller can also build a separate instance with its own context.
     */
    public DashNotificationBoardPresenter(Context c) {
        mContext = c;
    }

    /**
     * Filters notifications by category flag.
     */
    private static List<NotificationInfo> unwrapNotifications(JSONArray messageList, int flag) {
        // Flag 0 keeps dashboard and broadcast types, 1 keeps enterprise broadcasts, and 2 keeps
        // approval and invitation types. Any other flag returns an empty list.
        List<NotificationInfo> list = new ArrayList<>();
        for (int i = 0; i < messageList.length(); i++) {
            try {
                NotificationInfo notification = NotificationInfo.newInstance(messageList.getJSONObject(i));
                if (flag == 0) {
                    if (notification != null && notification.getNotificationType().equals("DASHBOARD") ||
                            notification.getNotificationType().equals("THIRDPARTYBROADCAST") ||
                            notification.getNotificationType().equals("SYSTEMBROADCAST")) {
                        list.add(notification);
                    }
                } else if (flag == 1) {
                    if (notification != null && notification.getNotificationType().equals("NEWENTERPRISEBROADCAST")) {
                        list.add(notification);
                    }
                } else if (flag == 2) {
                    if (notification != null && (notification.getNotificationType().equals("MSBOX_RECEIVER")
                            || notification.getNotificationType().equals("SHAREAPPROVE")
                            || notification.getNotificationType().equals("INVITEREQUEST")
                            || notification.getNotificationType().equals("LINKREQUEST")
                            || notification.getNotificationType().equals("INVITATION"))
                            || notification.getNotificationType().equals("ANSWERAPPROVE")
                            || notification.getNotificationType().equals("THIRDPARTYBROADCAST")) {
                        list.add(notification);
                    }
                }

            } catch (JSONException e) {
                // A malformed entry is logged and skipped, so the rest of the array still loads.
                Log.e("ignored", e.toString());
            }
        }
        return list;
    }

    public void getNotification(DaoCallback<List<MessageInviteList>> callback) {
        JSONObject data = new JSONObject();
        // The request body is empty. The reply's "cooperationList" is parsed, sorted and delivered
        // whole.
        PomeloClient.getInstance(mContext).sendMessage(Router.getInviteMessage, data, (code, resultJson) -> {
            if (code == 0) {
                try {
                    List<MessageInviteList> inviteList = JSON.parseArray
                            (resultJson.getJSONArray("cooperationList").toString(), MessageInviteList.class);
                    // Pending entries come first: unconfirmed invitations, and type-801 broadcasts
                    // with status 0. Within each group the newest updateTime comes first. Example:
                    // A(pending, 100), B(done, 300), C(pending, 200) sorts to C, A, B.
                    Collections.sort(inviteList, (o1, o2) -> {
                        long updateTime1 = 0;
                        long updateTime2 = 0;

                        // Any other type, or a broadcast whose msgType is not 801, keeps count 1
                        // and time 0. It therefore sorts with the done entries, after those that
                        // have a time.
                        int noReadCount1 = 1;
                        int noReadCount2 = 1;

                        if (o1.getNotificationType().equals("INVITATION")) {
                            // The loosely typed content is round-tripped through JSON to turn it
                            // into the typed content class.
                            MessageInviteList.FileNotificationContent content = YZConvertUtil.fromJson(YZConvertUtil.toJson
                                    (o1.getNotificationContent()), MessageInviteList.FileNotificationContent.class);
                            updateTime1 = content.updateTime;
                            if (content.getConfirmed() == 1) {
                                noReadCount1 = 1;
                            } else {
                                noReadCount1 = 0;
                            }
                        } else if (o1.getNotificationType().equals("THIRDPARTYBROADCAST")) {
                            MessageInviteList.InviteNotificationContent content = YZConvertUtil.fromJson(YZConvertUtil.toJson
                                    (o1.getNotificationContent()), MessageInviteList.InviteNotificationContent.class);

                            if (content.getMessage().getMsgType() == (801)) {
                                updateTime1 = content.updateTime;
                                noReadCount1 = content.getMessage().getInfo().getStatus() == 0 ? 0 : 1;
                            }
                        }

                        if (o2.getNotificationType().equals("INVITATION")) {
                            MessageInviteList.FileNotificationContent content = YZConvertUtil.fromJson(YZConvertUtil.toJson
                                    (o2.getNotificationContent()), MessageInviteList.FileNotificationContent.class);
                            updateTime2 = content.updateTime;
                            noReadCount2 = content.getConfirmed() == 1 ? 1 : 0;

                        } else if (o2.getNotificationType().equals("THIRDPARTYBROADCAST")) {
                            MessageInviteList.InviteNotificationContent content = YZConvertUtil.fromJson(YZConvertUtil.toJson
                                    (o2.getNotificationContent()), MessageInviteList.InviteNotificationContent.class);

                            if (content.getMessage().getMsgType() == (801)) {
                                updateTime2 = content.updateTime;
                                noReadCount2 = content.getMessage().getInfo().getStatus() == 0 ? 0 : 1;
                            }
                        }

                        // When both entries fall in the same group, the comparison falls through
                        // to time.
                        if (noReadCount1 != noReadCount2)
                            return Long.compare(noReadCount1, noReadCount2);
                        else
                            return Long.compare(updateTime2, updateTime1);
                    });

                    callback.onSuccess(inviteList);
                } catch (JSONException e) {
                    // -4 means the reply held no readable "cooperationList".
                    callback.onFailure(-4, e.getMessage());
                }
            } else {
                // The message stays empty when the error reply has no "message" field; the server
                // code is passed on either way.
                String message = "";
                try {
                    message = resultJson.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Parses dashboard messages, skipping invalid entries.
     * @param messages
     */
    private List<DashboardMessage> unwrapDashboardMessages(JSONArray messages) {
        // Entries are kept in server order. Malformed entries, and entries that parse to null, are
        // dropped without a log.
        List<DashboardMessage> list = new ArrayList<>();
        for (int i = 0; i < messages.length(); i++) {
            try {
                DashboardMessage message = DashboardMessage.newInstance(messages.getJSONObject(i).toString());
                if (message != null) {
                    list.add(message);
                }
            } catch (JSONException ignored) {
            }
        }
        return list;
    }

    /**
     * 获取文件总未读消息
     * @param callback interface providing success or error
     */
    public void getFileUnreadMessageCount(DaoCallback<JSONObject> callback) {
        JSONObject data = new JSONObject();
        // Sends an empty body and passes the raw reply to the caller, with no parsing.
        PomeloClient.getInstance(mContext).sendMessage(Router.getFileUnreadMessageCount, data, (code, resultJson) -> {
            if (code == 0) {
                callback.onSuccess(resultJson);
            } else {
                String message = "";
                try {
                    message = resultJson.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * 获取邀请未读消息
     * @param callback interface providing success or error
     */
    public void getInviteUnreadMessageCount(DaoCallback<JSONObject> callback) {
        JSONObject data = new JSONObject();
        try {
            // Asks the server for the unprocessed-notification count under the "isNeed" flag.
            data.put("isNeed", true);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(2, e.getMessage());
        }

        PomeloClient.getInstance(mContext).sendMessage(Router.getInviteUnreadMessageCount, data, (code, resultJson) -> {
            if (code == 0) {
                callback.onSuccess(resultJson);
            } else {
                String message = "";
                try {
                    message = resultJson.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFailure(code, message);
            }
        });
    }

    public void getFileInviteRead(String id, DaoCallback<JSONObject> callback) {
        JSONObject data = new JSONObject();
        try {
            // The id is sent as the "fileIds" value of the confirmCooperation route. The raw reply
            // is passed back.
            data.put("fileIds", id);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(2, e.getMessage());
        }

        PomeloClient.getInstance(mContext).sendMessage(Router.getFileInviteRead, data, (code, resultJson) -> {
            if (code == 0) {
                callback.onSuccess(resultJson);
            } else {
                String message = "";
                try {
                    message = resultJson.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * 设置文件未读消息总个数
     * @param callback interface providing success or error
     */
    public void setFileUnreadMessageCount(DaoCallback<JSONObject> callback) {
        JSONObject data = new JSONObject();
        // Sends an empty body to the touchDashboard route and returns the raw reply.
        PomeloClient.getInstance(mContext).sendMessage(Router.setFileUnreadMessageCount, data, (code, resultJson) -> {
            if (code == 0) {
                callback.onSuccess(resultJson);
            } else {
                String message = "";
                try {
                    message = resultJson.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFailure(code, message);
            }
        });
    }

    public void listDashboard(ListDashParams params, DaoCallback<List<DashboardMessage>> callback) {
        JSONObject data = new JSONObject();

        // Ids are sent as strings, while limit and the three filters are sent as numbers, with
        // booleans as 1 or 0.
        try {
            // A zero id leaves the key out entirely, so the server gets no cursor and no file
            // filter.
            if (params.lastKnownMessageId != 0)
                data.put("lastKnownMessageId", Long.toString(params.lastKnownMessageId));
            data.put("limit", params.limit);

            if (params.fileId != 0)
                data.put("fileId", Long.toString(params.fileId));
            data.put("atMe", params.atMe ? 1 : 0);
            data.put("forFile", params.forFile ? 1 : 0);
            data.put("forComment", params.forComment ? 1 : 0);
            PomeloClient.getInstance(mContext).sendMessage(Router.listDashboard, data, (code, resultJson) -> {
                if (code == 0) {
                    try {
                        callback.onSuccess(unwrapDashboardMessages(resultJson.getJSONArray("dashboardMessages")));
                    } catch (JSONException e) {
                        // -4 means the reply held no readable "dashboardMessages" array.
                        callback.onFailure(-4, e.getMessage());
                    }
                } else {
                    String message = "";
                    try {
                        message = resultJson.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            // -3 means building the request failed. Nothing is sent in that case.
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Server route names passed to PomeloClient.sendMessage.
     */
    private static class Router {
        final static String getFileUnreadMessageCount = "netDrive.dashboardHandler.getUnreadMessageCount";
        final static String getInviteUnreadMessageCount = "netDrive.teamHandler.saasCGetUnprocessedNotificationsLength";
        final static String getUnprocessedNotifications = "netDrive.teamHandler.getUnprocessedNotifications";
        final static String getInviteMessage = "netDrive.teamHandler.saasCGetUnprocessedNotifications";
        final static String getFileInviteRead = "netDrive.teamHandler.confirmCooperation";
        final static String setFileUnreadMessageCount = "netDrive.dashboardHandler.touchDashboard";
        final static String listDashboard = "netDrive.dashboardHandler.listDashboard";
    }

    public static class ListDashParams {
        public long lastKnownMessageId;
        public int limit;
        public long fileId;
        public boolean atMe;
        public boolean forFile;
        public boolean forComment;

        /**
         * Defaults: no cursor, up to 1000 messages, no file filter, and every filter flag off.
         */
        public ListDashParams() {
            lastKnownMessageId = 0;
            limit = 1000;
            fileId = 0;
        }
    }

}
