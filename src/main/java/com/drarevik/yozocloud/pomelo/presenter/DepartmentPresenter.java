/*
 * Sends department requests through the PomeloClient singleton and turns the JSON replies into
 * model objects delivered by DaoCallback. Each method builds a JSONObject request body and sends
 * it on a route from Router. The reply handler treats code 0 as success and parses the expected
 * fields. A JSONException while parsing becomes code -4, and one while building the body becomes
 * code 2. Any other server code is forwarded with the reply's "message" string, or an empty string
 * if the reply has none. The class is a lazily created singleton that keeps the Context from its
 * first use.
 */
package com.drarevik.yozocloud.pomelo.presenter;

import android.content.Context;

import com.drarevik.yozocloud.model.file.DepartmentDetailInfo;
import com.drarevik.yozocloud.model.file.DepartmentMemberInfo;
import com.drarevik.yozocloud.pomelo.PomeloClient;
import com.drarevik.yozocloud.pomelo.inter.DaoCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentPresenter {

    /**
     * Values for the requestFlag of getDepartmentDetailInfoById. Each chooses both the route and
     * whether the id is sent as folderId or departmentId.
     */
    public static int GetDeparmentDetailByFolderId = 1;
    public static int GetDeparmentDetailByDepartmentId = 0;

    /**
     * Created by the first getInstance call and shared by every caller afterwards.
     */
    private static DepartmentPresenter instance;
    private final Context mContext;

    private DepartmentPresenter(Context context) {
        mContext = context;
    }

    /**
     * Double-checked locking makes sure only one instance is built. The Context from that first
     * call is kept, and the contexts passed in later calls are ignored.
     */
    public static DepartmentPresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (DepartmentPresenter.class) {
                if (instance == null) {
                    instance = new DepartmentPresenter(context);
                }
            }
        }
        return instance;
    }


    /**
     * Sends userId as a decimal string and wraps each entry of the reply's "departments" array in
     * a DepartmentMemberInfo, keeping server order.
     */
    public void getMyDepartmentFolders(long userId, DaoCallback<List<DepartmentMemberInfo>> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("userId", Long.toString(userId));
        } catch (JSONException e) {
            // Code 2 marks a failure while building the request body, as opposed to -4 for a
            // failure while parsing the reply.
            callback.onFailure(2, e.getMessage());
        }
        PomeloClient.getInstance(mContext).sendMessage(Router.getMyDepartmentFolders, data, (code, resultJson) -> {
            if (code == 0) {
                try {
                    // If "departments" is missing, getJSONArray throws, and the caller receives -4
                    // instead of an empty list.
                    JSONArray folders = resultJson.getJSONArray("departments");
                    List<DepartmentMemberInfo> list = new ArrayList<>();
                    for (int i = 0; i < folders.length(); i++) {
                        list.add(new DepartmentMemberInfo(folders.getJSONObject(i)));
                    }
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    callback.onFailure(-4, e.getMessage());
                }
            } else {
                // Stays empty when the error reply has no "message"; the exception is only
                // printed, and the server code is still reported.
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
     * Pages through the members of a department. departmentId is sent as a string, while
     * startIndex and pageSize are sent as numbers. Each entry of the reply's "members" array
     * becomes a DepartmentMemberInfo.
     */
    public void getDepartmentMembersById(long departmentId, int startIndex, int pageSize,
                                         DaoCallback<List<DepartmentMemberInfo>> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("departmentId", departmentId + "");
            data.put("startIndex", startIndex);
            data.put("pageSize", pageSize);
        } catch (JSONException e) {
            callback.onFailure(2, e.getMessage());
        }
        PomeloClient.getInstance(mContext).sendMessage(Router.getDepartmentMembers, data, (code, resultJson) -> {
            if (code == 0) {
                try {
                    JSONArray folders = resultJson.getJSONArray("members");
                    List<DepartmentMemberInfo> list = new ArrayList<>();
                    for (int i = 0; i < folders.length(); i++) {
                        list.add(new DepartmentMemberInfo(folders.getJSONObject(i)));
                    }
                    callback.onSuccess(list);
                } catch (JSONException e) {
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
    }

    /**
     * The result list always starts with the current department, followed by its subdepartments in
     * reply order. For example, a reply with two subdepartments gives a list of three, and the
     * first entry is marked as having subdepartments.
     */
    public void getDepartmentDetailInfoById(long id, int requestFlag, DaoCallback<List<DepartmentDetailInfo>> callback) {
        JSONObject data = new JSONObject();
        String requestKey = "";
        try {
            if (requestFlag == GetDeparmentDetailByDepartmentId) {
                requestKey = Router.getDepartmentDetailInfo;
                data.put("departmentId", id + "");
            }
            if (requestFlag == GetDeparmentDetailByFolderId) {
                requestKey = Router.getDepartmentDetailInfoByFolderId;
                data.put("folderId", id + "");
            }
        } catch (JSONException e) {
            callback.onFailure(2, e.getMessage());
        }
        PomeloClient.getInstance(mContext).sendMessage(requestKey, data, (code, resultJson) -> {
            if (code == 0) {
                try {
                    List<DepartmentDetailInfo> list = new ArrayList<>();

                    // A missing "curDepartment" or "subDepartments" key throws JSONException and
                    // is reported as -4.
                    JSONObject object = resultJson.getJSONObject("curDepartment");
                    DepartmentDetailInfo info = new DepartmentDetailInfo(object);
                    JSONArray subDepartMent = resultJson.getJSONArray("subDepartments");
                    // An empty subdepartment array adds nothing and does not set the
                    // hasSubDepartment flag to true.
                    if (subDepartMent != null && subDepartMent.length() != 0) {
                        info.setHasSubDepartment(true);
                    }
                    list.add(info);
                    if (subDepartMent != null && subDepartMent.length() != 0) {
                        for (int i = 0; i < subDepartMent.length(); i++) {
                            list.add(new DepartmentDetailInfo(subDepartMent.getJSONObject(i)));
                        }
                    }
                    callback.onSuccess(list);
                } catch (JSONException e) {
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
    }

    /**
     * Unlike the other requests, departmentId is sent here as a JSON number rather than a string.
     * The reply's "actions" field is read as a long and passed on unchanged.
     */
    public void getMyDepartmentActions(long departmentId, DaoCallback<Long> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("departmentId", departmentId);
        } catch (JSONException e) {
            callback.onFailure(2, e.getMessage());
        }
        PomeloClient.getInstance(mContext).sendMessage(Router.getMyDepartmentActions, data, (code, resultJson) -> {
            if (code == 0) {
                try {
                    callback.onSuccess(resultJson.getLong("actions"));
                } catch (JSONException e) {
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
    }


    /**
     * Route strings passed to PomeloClient.sendMessage, one for each request this class makes.
     */
    private static class Router {
        final static String getMyDepartmentFolders = "netDrive.enterpriseHandler.getMyDepartments";
        final static String getDepartmentMembers = "netDrive.enterpriseHandler.getDepartmentMembers";
        final static String getMyDepartmentActions = "netDrive.enterpriseHandler.getMyDepartmentActions";
        final static String getDepartmentDetailInfo = "netDrive.enterpriseHandler.getDepartmentDetailInfo";
        final static String getDepartmentDetailInfoByFolderId = "netDrive.enterpriseHandler.getDepartmentByFolderId";

    }

}
