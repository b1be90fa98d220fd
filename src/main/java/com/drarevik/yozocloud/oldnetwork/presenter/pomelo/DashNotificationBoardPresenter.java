/*
 * Builds request messages for the dashboard and team notification routes, sends them through the
 * shared PomeloClient, and turns each reply into a DaoCallback result. The reply handlers share
 * one pattern: code 0 means the payload is parsed and passed to onSuccess, a parse failure becomes
 * onFailure(-4), and any other code is handed on unchanged. Notification lists are filtered by
 * page type in unwrapNotifications. Dashboard requests are built from the fields of
 * ListDashParams, and their replies are turned into lists by unwrapDashboardMessages. The class
 * keeps no state besides its single eagerly created instance, so its calls can be made in any
 * order.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import com.drarevik.yozocloud.model.DashboardMessage;
import com.drarevik.yozocloud.model.NotificationInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知信息Presenter
 */
public class DashNotificationBoardPresenter {

  /**
   * Created when the class loads, so getInstance never returns null and needs no locking.
   */
  private static final DashNotificationBoardPresenter instance = new DashNotificationBoardPresenter();

  public static DashNotificationBoardPresenter getInstance() {
    return instance;
  }

  /**
   * Keeps only the notifications whose type belongs to the requested page. Page 0 takes DASHBOARD,
   * THIRDPARTYBROADCAST and SYSTEMBROADCAST, page 1 takes ENTERPRISEBROADCAST, and page 2 takes
   * the five request and invitation types. Any other pageType yields an empty list, and null
   * results from NotificationInfo.newInstance are dropped.
   */
  private static List<NotificationInfo> unwrapNotifications(JSONArray arr, int pageType) {
    List<NotificationInfo> list = new ArrayList<>();
    for (int i = 0; i < arr.length(); i++) {
      try {
        NotificationInfo notification = NotificationInfo.newInstance(arr.getJSONObject(i));

        if (pageType == 0) {
          if (notification != null && notification.getNotificationType().equals("DASHBOARD")) {
             list.add(notification);
          }
          else  if (notification != null) {
            if (notification.getNotificationType().equals("THIRDPARTYBROADCAST")
                    || notification.getNotificationType().equals("SYSTEMBROADCAST")) {
              list.add(notification);
            }
          }
        } else if (pageType == 1) {
          //显示所有的企业消息
          if (notification != null ) {
            if (notification.getNotificationType().equals("ENTERPRISEBROADCAST")) {
              list.add(notification);
            }
          }
        } else if (pageType == 2) {
          if (notification != null ) {
            if (notification.getNotificationType().equals("MSBOX_RECEIVER")
                    || notification.getNotificationType().equals("SHAREAPPROVE")
                    || notification.getNotificationType().equals("INVITEREQUEST")
                    || notification.getNotificationType().equals("LINKREQUEST")
                    || notification.getNotificationType().equals("INVITATION")) {
              list.add(notification);
            }
          }
        }
      } catch (JSONException e) {
        // A malformed element is logged and skipped, so one bad entry does not lose the rest of
        // the page.
        Log.e("ignored", e.toString());
      }
    }
    return list;
  }

  /**
   * Sends an empty request, so the whole unprocessed list comes back and the page filtering
   * happens on the client side.
   */
  public void getNotification(final int pageType, final DaoCallback<List<NotificationInfo>> call) {

    JSONObject msg = new JSONObject();

    PomeloClient.getInstance().sendMessage(Router.getUnprocessedNotifications, msg, (code, data) -> {
      if (code == 0) {
        try {
          // A reply without a "list" array throws here and is reported as -4.
          List<NotificationInfo> informs = unwrapNotifications(data.getJSONArray("list"), pageType);
          call.onSuccess(informs);
        } catch (JSONException e) {
          //  解析错误
          call.onFailure(-4);
        }
      } else {
        call.onFailure(code);
      }
    });
  }

  public void getUnreadNotificationCount(final DaoCallback<Integer> call){
    JSONObject msg = new JSONObject();

    PomeloClient.getInstance().sendMessage(Router.getUnprocessedNotificationsCount, msg, (code, data) -> {
      if (code == 0) {
        try {
          // The count is read from "notificationsLength"; a missing or non-integer field ends in
          // onFailure(-4).
          int count = data.getInt("notificationsLength");
          call.onSuccess(count);
        } catch (JSONException e) {
          //  解析错误
          call.onFailure(-4);
        }
      } else {
        call.onFailure(code);
      }
    });
  }

  /***
   * 删除通知消息
   */
  public void deleteNotifications(List<NotificationInfo> allItem, final DaoCallback<Object> call){
    List<Long> ids = new ArrayList<>();
    JSONArray nts = new JSONArray();
    // Each item becomes an {"id", "type"} pair. An item whose put fails is printed and left out of
    // the request, while the rest are still sent.
    for (NotificationInfo item : allItem) {
      JSONObject jt = new JSONObject();
      try {
        jt.put("id", item.getId());
        jt.put("type", item.getNotificationType());
        // A message type of 202 overrides the notification type, so such an item is sent with type
        // INVITEREQUEST.
        if ( item.getMessageType() == 202)
          jt.put("type", "INVITEREQUEST");
        nts.put(jt);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    JSONObject msg = new JSONObject();
    try{
      msg.put("notifications", nts);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    PomeloClient.getInstance().sendMessage(Router.deleteNotifications, msg, (code, data) -> {
      if (code == 0){
        // The reply payload is ignored, and success carries null.
        call.onSuccess(null);
      } else {
        call.onFailure(code);
      }
    });
  }

  /**
   * 向通知视图传入的参数
   */
  public static class ListDashParams {
    /**
     * Zero means no cursor, and listDashboard then leaves the field out of the request.
     */
    public long lastKnownMessageId = 0;  //最后一条消息的Id,默认是0
    public int limit = 1000;          //显示的条数,默认是1000条
    public boolean atMe;
    public boolean forFile;
    public boolean forComment;
    /**
     * Zero means no file filter and is likewise left out of the request.
     */
    public long fileId = 0;
  }

  /**
   * Builds dashboard messages in array order, skipping elements that fail to parse or for which
   * newInstance returns null.
   */
  private List<DashboardMessage> unwrapDashboardMessages(JSONArray arr) {
    List<DashboardMessage> dms = new ArrayList<>();
    for (int i = 0; i < arr.length(); i++) {
      try {
        DashboardMessage dm = DashboardMessage.newInstance(arr.getJSONObject(i));
        if (dm != null) {
          dms.add(dm);
        }
      } catch (JSONException ignored) {

      }
    }
    return dms;
  }

  /**
   * 调用后台listDashboard接口来获取通知列表
   *
   * @param params
   * @param call
   */
  public void listDashboard(ListDashParams params, final DaoCallback<List<DashboardMessage>> call){
    JSONObject msg = new JSONObject();
    try{
      // Ids go out as strings. With default params the message is
      // {"limit":1000,"atMe":0,"forFile":0,"forComment":0}.
      if (params.lastKnownMessageId != 0) {
        msg.put("lastKnownMessageId", Long.toString(params.lastKnownMessageId));
      }
      msg.put("limit", params.limit);

      if (params.fileId != 0) {
        msg.put("fileId", Long.toString(params.fileId));
      }
      // The three flags are encoded as 1 or 0 rather than as JSON booleans.
      msg.put("atMe", params.atMe ? 1 : 0);
      msg.put("forFile", params.forFile ? 1 : 0);
      msg.put("forComment", params.forComment ? 1 : 0);

      // The send sits inside the try, so if building the message throws, nothing is sent and the
      // caller gets -3 instead.
      PomeloClient.getInstance().sendMessage(Router.listDashboard, msg, (code, data) -> {
                if (code == 0){
                  try {
                    JSONArray array = data.getJSONArray("dashboardMessages");

                    List<DashboardMessage> msgs = unwrapDashboardMessages(array);
                    call.onSuccess(msgs);

                  } catch (JSONException e) {
                    //  解析错误
                    call.onFailure(-4);
                  }
                } else {
                  call.onFailure(code);
                }
              }
      );

    } catch (JSONException e) {
      //  参数错误
      call.onFailure(-3);
    }
  }

  public void getUnreadDashboardMessageCount(final DaoCallback<JSONObject> call) {
    JSONObject msg = new JSONObject();

    // The reply object is passed through whole, and the caller reads the counts it needs.
    PomeloClient.getInstance().sendMessage(Router.getUnreadMessageCount, msg, (code, data) -> {
      if (code == 0) {
        call.onSuccess(data);
      } else {
        call.onFailure(code);
      }
    });
  }

  public void touchDashboard(final DaoCallback<JSONObject> call) {
    JSONObject msg = new JSONObject();
    // As with the unread count, success hands the raw reply to the caller.
    PomeloClient.getInstance().sendMessage(Router.touchDashboard, msg, (code, data) -> {
      if (code == 0) {
        call.onSuccess(data);
      } else {
        call.onFailure(code);
      }
    });
  }


  /**
   * Route names for PomeloClient.sendMessage. The dashboard routes go to dashboardHandler and the
   * notification routes go to teamHandler.
   */
  private static class Router {
    static final String getUnreadMessageCount = "netDrive.dashboardHandler.getUnreadMessageCount";
    static final String listDashboard = "netDrive.dashboardHandler.listDashboard";
    static final String touchDashboard = "netDrive.dashboardHandler.touchDashboard";
    static final String deleteNotifications = "netDrive.teamHandler.deleteNotifications";

    static final String praiseDashboardMessage = "netDrive.dashboardHandler.praiseDashboardMessage";

    static final String getUnprocessedNotifications = "netDrive.teamHandler.getUnprocessedNotifications";
    static final String getUnprocessedNotificationsCount = "netDrive.teamHandler.getUnprocessedNotificationsLength";
  }

}
