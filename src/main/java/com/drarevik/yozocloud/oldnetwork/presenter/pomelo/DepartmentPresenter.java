/*
 * Sends enterprise department requests through PomeloClient and converts each reply into
 * department models for a DaoCallback. The methods build a JSON message and send it to an
 * enterpriseHandler route. On code 0 they parse the named array or object into
 * DepartmentMemberInfo, DepartmentDetailInfo or DepartmentSpaceInfo instances in reply order. A
 * failure to parse the reply is reported as -4 and a failure while building the request as 2; any
 * other non-zero code is passed through unchanged. The class holds no state apart from its lazily
 * created single instance.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import com.drarevik.yozocloud.model.DepartmentDetailInfo;
import com.drarevik.yozocloud.model.DepartmentMemberInfo;
import com.drarevik.yozocloud.model.DepartmentSpaceInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部门接口
 */

public class DepartmentPresenter {

    //by deaprmentId
    public static int GetDeparmentDetailByDepartmentId = 0;
    //by folderId
    public static int GetDeparmentDetailByFolderId = 1;

    /**
     * Private, so instances come only from getInstance.
     */
    private DepartmentPresenter() {
    }

    private static DepartmentPresenter instance;

    /**
     * Creates the instance on the first call, checking again under the class lock so that two
     * threads racing on that first call do not both construct one.
     */
    public static DepartmentPresenter getInstance() {
        if (null == instance) {
            synchronized (DepartmentPresenter.class) {
                if (null == instance) {
                    instance = new DepartmentPresenter();
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户所在所有部门包括子部门
     *
     * @param enterpriseUserid
     * @param call
     */
    public void getAllDepartmentByMember(long enterpriseUserid, final DaoCallback<List<DepartmentMemberInfo>> call) {
        JSONObject msg = new JSONObject();

        try {

            // The enterprise user id is sent as a string.
            msg.put("userId", Long.toString(enterpriseUserid));
        } catch (JSONException e) {
            //  参数错误
            call.onFailure(2);
        }
        // Unlike the notification parsers, one malformed element makes getJSONObject throw, and
        // the whole call then fails with -4.
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getAllDepartmentsByMember", msg, (code, data) -> {
            if (code == 0){
                try {
                    JSONArray departmentsJson = data.getJSONArray("departments");
                    // The list is filled in the order of the reply array.
                    List<DepartmentMemberInfo> departmentMemberInfoList = new ArrayList<DepartmentMemberInfo>();
                    for(int i=0;i<departmentsJson.length();i++) {
                        DepartmentMemberInfo dmf = new DepartmentMemberInfo(departmentsJson.getJSONObject(i));
                        departmentMemberInfoList.add(dmf);
                    }
                    call.onSuccess(departmentMemberInfoList);
                } catch (JSONException e) {
                    call.onFailure(-4);
                }
            }else {
                call.onFailure(code);
            }
        });
    }

    /**
     * 获取用户的部门空间
     *
     * @param enterpriseUserid
     * @param call
     */
    public void getMyDepartmentFolders(long enterpriseUserid, final DaoCallback<List<DepartmentMemberInfo>> call) {

        JSONObject msg = new JSONObject();

        try {

            msg.put("userId", Long.toString(enterpriseUserid));
        } catch (JSONException e) {
            //  参数错误
            call.onFailure(2);
        }

        // Same request shape and parsing as getAllDepartmentByMember, but sent to the
        // getMyDepartments route.
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getMyDepartments", msg, (code, data) -> {
            if (code == 0){
                try {
                    JSONArray departmentsJson = data.getJSONArray("departments");
                    List<DepartmentMemberInfo> departmentMemberInfoList = new ArrayList<DepartmentMemberInfo>();
                    for(int i=0;i<departmentsJson.length();i++) {
                        DepartmentMemberInfo dmf = new DepartmentMemberInfo(departmentsJson.getJSONObject(i));
                        departmentMemberInfoList.add(dmf);
                    }
                    call.onSuccess(departmentMemberInfoList);
                } catch (JSONException e) {
                    call.onFailure(-4);
                }
            }else {
                call.onFailure(code);
            }
        });
    }

    /**
     * 获取部门成员
     *
     * @param departmentId
     * @param startIndex
     * @param pageSize
     * @param call
     */
    public void getDepartmentMembersById(long departmentId, int startIndex, int pageSize, final DaoCallback<List<DepartmentMemberInfo>> call) {

        JSONObject msg = new JSONObject();

        try {

            // The id goes out as a string while startIndex and pageSize stay numeric. For example,
            // department 7 with start 0 and size 20 sends
            // {"departmentId":"7","startIndex":0,"pageSize":20}.
            msg.put("departmentId", departmentId + "");
            msg.put("startIndex", startIndex);
            msg.put("pageSize", pageSize);

        } catch (JSONException e) {
            //  参数错误
            call.onFailure(2);
        }

        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getDepartmentMembers", msg, (code, data) -> {
            if (code == 0){
                try {
                    // Members are read from "members", not from "departments".
                    JSONArray departmentsJson = data.getJSONArray("members");
                    List<DepartmentMemberInfo> departmentMemberInfoList = new ArrayList<DepartmentMemberInfo>();
                    for(int i=0;i<departmentsJson.length();i++) {
                        DepartmentMemberInfo dmf = new DepartmentMemberInfo(departmentsJson.getJSONObject(i));
                        departmentMemberInfoList.add(dmf);
                    }
                    call.onSuccess(departmentMemberInfoList);
                } catch (JSONException e) {
                    call.onFailure(-4);
                }
            }else {
                call.onFailure(code);
            }
        });
    }

    /**
     * 获取部门详情包括子部门
     *
     * @param id
     * @param type
     * @param call
     */
    public void getDepartmentDetailInfoById(long id, int type, final DaoCallback<List<DepartmentDetailInfo>> call) {

        JSONObject msg = new JSONObject();

        // The route and the id key are picked by type. GetDeparmentDetailByDepartmentId sends
        // departmentId, and GetDeparmentDetailByFolderId sends folderId.
        String router = "";
        try {
            if (type == GetDeparmentDetailByDepartmentId) {
                router = "netDrive.enterpriseHandler.getDepartmentDetailInfo";
                msg.put("departmentId", id + "");
            }

            if (type == GetDeparmentDetailByFolderId) {
                router = "netDrive.enterpriseHandler.getDepartmentByFolderId";
                msg.put("folderId", id + "");
            }
        } catch (JSONException e) {
            //  参数错误
            call.onFailure(2);
        }
        PomeloClient.getInstance().sendMessage(router, msg, (code, data) -> {
            if (code == 0){
                try {
                    List<DepartmentDetailInfo> departmentDetailInfos = new ArrayList<DepartmentDetailInfo>();
                    // On success the result list starts with the current department at index 0,
                    // followed by its sub-departments in reply order.
                    JSONObject departmentsJson = data.getJSONObject("curDepartment");
                    DepartmentDetailInfo departmentDetailInfo = new DepartmentDetailInfo(departmentsJson);

                    //设置子部门
                    JSONArray array = data.getJSONArray("subDepartments");
                    // The parent is flagged only when the reply lists at least one sub-department.
                    // A missing "subDepartments" key throws and ends in -4.
                    if(array != null && array.length() != 0) {
                        departmentDetailInfo.setHasSubDepartment(true);
                    }

                    departmentDetailInfos.add(departmentDetailInfo);

                    if(array != null && array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // Each sub-department is appended after the parent. For example, a
                            // reply with two sub-departments yields a list of three.
                            DepartmentDetailInfo departmentDetail = new DepartmentDetailInfo(array.getJSONObject(i));

                            departmentDetailInfos.add(departmentDetail);
                        }
                    }

                    call.onSuccess(departmentDetailInfos);
                } catch (JSONException e) {
                    call.onFailure(-4);
                }
            }else {
                call.onFailure(code);
            }
        });
    }

    /**
     * 获取部门的直接下级部门
     *
     * @param parentId
     * @param call
     */
    public void getSubDepartmentsById(long parentId, final DaoCallback<List<DepartmentDetailInfo>> call) {
        JSONObject msg = new JSONObject();

        try {

            // parentId is sent as a number, unlike the string ids used by the member and detail
            // requests.
            msg.put("parentId", parentId);
        } catch (JSONException e) {
            //  参数错误
            call.onFailure(2);
        }

        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getSubDepartments", msg, (code, data) -> {
            if (code == 0){
                try {
                    JSONArray departmentsJson = data.getJSONArray("departments");
                    List<DepartmentDetailInfo> departmentDetailInfos = new ArrayList<DepartmentDetailInfo>();
                    for(int i=0;i<departmentsJson.length();i++) {
                        // Unlike getDepartmentDetailInfoById, no parent entry is added; only the
                        // entries under "departments" are returned.
                        DepartmentDetailInfo departmentDetail = new DepartmentDetailInfo(departmentsJson.getJSONObject(i));

                        departmentDetailInfos.add(departmentDetail);
                    }
                    call.onSuccess(departmentDetailInfos);
                } catch (JSONException e) {
                    call.onFailure(-4);
                }
            }else {
                call.onFailure(code);
            }
        });
    }

    public void getDepartmentSpaceInfo(List<Long> departmentIds, final DaoCallback<List<DepartmentSpaceInfo>> call) {

        // With a null or empty id list, the method returns without sending anything and without
        // calling the callback, so callers get no result in that case.
        if(departmentIds == null || departmentIds.size() == 0)
            return;

        JSONArray departmentArrayJSON = new JSONArray();

        for (Long departmentId: departmentIds){
            // Ids are added as JSON numbers. For example, ids 3 and 5 become
            // {"departmentIds":[3,5]}.
            departmentArrayJSON.put(departmentId.longValue());
        }

        JSONObject msg = new JSONObject();

        try {

            msg.put("departmentIds", departmentArrayJSON);
        } catch (JSONException e) {
            //  参数错误
            call.onFailure(2);
        }

        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getDepartmentSpaceInfo", msg, (code, data) -> {
            if (code == 0){
                try {
                    // Space info entries are taken from "spaceInfos" in reply order; the code does
                    // not match them back to the requested ids.
                    JSONArray departmentsJson = data.getJSONArray("spaceInfos");
                    List<DepartmentSpaceInfo> departmentSpaceInfos = new ArrayList<>();
                    for(int i=0;i<departmentsJson.length();i++) {
                        DepartmentSpaceInfo departmentSpace = new DepartmentSpaceInfo(departmentsJson.getJSONObject(i));

                        departmentSpaceInfos.add(departmentSpace);
                    }
                    call.onSuccess(departmentSpaceInfos);
                } catch (JSONException e) {
                    call.onFailure(-4);
                }
            }else {
                call.onFailure(code);
            }
        });
    }

    /***
     * @param departmentId  部门ID
     * @param call
     */
    public void getMyDepartmentActions(long departmentId, final DaoCallback<Long> call) {
        JSONObject msg = new JSONObject();
        try {
            // The department id is sent as a number here.
            msg.put("departmentId", departmentId);
        } catch (JSONException e) {
            //  参数错误
            call.onFailure(2);
        }
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getMyDepartmentActions", msg, (code, data) -> {
            if (code == 0){
                try {
                    // The "actions" value is passed on as a raw long. A missing or non-numeric
                    // field ends in -4.
                    long actions = data.getLong("actions");
                    call.onSuccess(actions);
                } catch (JSONException e) {
                    call.onFailure(-4);
                }
            }else {
                call.onFailure(code);
            }
        });
    }

}
