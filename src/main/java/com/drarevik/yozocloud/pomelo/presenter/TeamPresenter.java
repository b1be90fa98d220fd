/*
 * Sends team requests (name check, create, member list, add member, roles, member count, files by
 * tag) over PomeloClient and turns each asynchronous reply into one DaoCallback call. Each method
 * builds a JSONObject payload and sends it to a named route. The reply handler maps status 0 to
 * onSuccess with the parsed value, and any other status to onFailure with that status and the
 * reply's "message" text. Member and role lists are also written to DiskDao before the caller is
 * called back, and parsing roles can update the administrator permission held by CommonFunUtil.
 */
package com.drarevik.yozocloud.pomelo.presenter;

import android.content.Context;

import cn.welrolor.FileInfo;
import cn.welrolor.Tag;
import cn.beldelix.CommonFunUtil;

import cn.db.dao.DiskDao;
import cn.db.model.RoleInfo;
import com.drarevik.yozocloud.model.team.TeamMember;
import com.drarevik.yozocloud.pomelo.PomeloClient;
import com.drarevik.yozocloud.pomelo.inter.DaoCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamPresenter {
    /**
     * unwrapRoleInfos compares each parsed role's roleId with this value, and passes the matching
     * role's permission to CommonFunUtil.setAdministratorPermission.
     */
    private static final long TeamAdministratorRoleId = 13;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile TeamPresenter instance = null;
    private final Context mContext;

    public TeamPresenter(Context context) {
        mContext = context;
    }

    /**
     * Double-checked locking creates one shared instance. Only the context from the first call is
     * kept, and contexts passed on later calls are ignored.
     */
    public static TeamPresenter getInstance(Context context) {
        if(instance == null) {
            synchronized (TeamPresenter.class) {
                if(instance == null) {
                    instance = new TeamPresenter(context);
                }
            }
        }
        return instance;
    }

    /**
     * 检查团队名称
     * @param name
     * @param callback
     * payload:
     * success: Boolean
     * failed: void
     */
    public void checkName(String name, final DaoCallback<Boolean> callback) {
        // Sends {"name": name}. Status 0 reports true, and any other status except 321 goes to
        // onFailure. If building the request throws, the code -3 is reported and nothing is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.team_checkName", jsonObject, (status, data) -> {
                if (status == 0) {
                    callback.onSuccess(true);
                } else if (status == 321) {
                    // 321：名称不可用
                    callback.onSuccess(false);
                } else {
                    // Stays empty when the reply has no "message" string, so onFailure always gets
                    // a non-null message.
                    String msg = "";
                    try {
                        msg = data.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onFailure(status, msg);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 创建团队
     * @param title
     * @param remark
     * @param callback
     *  payload:
     *  success: Long (长整形的团队id)
     *  failed: void
     */
    public void createTeam(String title, String remark, final DaoCallback<Long> callback) {
        // Sends name and description. On status 0 the reply's "teamId" is returned as a long. A
        // null reply or a missing or non-numeric field gives -4. A failure while building the
        // request is reported with code 2.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", title);
            jsonObject.put("description", remark);
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.team_create", jsonObject, (status, data) -> {
                if (status == 0) {
                    if (data != null) {
                        try {
                            callback.onSuccess(data.getLong("teamId"));
                        } catch (JSONException e) {
                            callback.onFailure(-4, e.getMessage());
                        }
                    } else {
                        callback.onFailure(-4, "");
                    }
                } else {
                    String msg = "";
                    try {
                        msg = data.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onFailure(status, msg);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(2, e.getMessage());
        }
    }

    /**
     * Parses each array element into a TeamMember. Elements that are not objects or fail to parse
     * are skipped, so the list can be shorter than the array: for three elements with a bad second
     * one, the result holds two members.
     */
    static List<TeamMember> unwrapMembers(JSONArray values) {
        List<TeamMember> members = new ArrayList<>();
        for(int i = 0; i < values.length(); i++) {
            try {
                JSONObject value = values.getJSONObject(i);
                members.add(new TeamMember(value));
            } catch (JSONException jsonException) {}
        }
        return members;
    }

    /**
     * 团队成员
     * @param teamId
     * @param callback
     * @comment
     * 获取团队成员
     * payload:
     * success: List<TeamMember>
     * failed: void
     */
    public void getTeamMembers(long teamId, final DaoCallback<List<TeamMember>> callback){
        JSONObject jsonObject = new JSONObject();

        try {
            // The id is sent as a decimal string, for example 42 becomes "42".
            jsonObject.put("teamId", Long.toString(teamId));
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.team_getMembers", jsonObject, (status, data) -> {
                if (status == 0) {
                    try {
                        List<TeamMember> teamMembers = unwrapMembers(data.getJSONArray("list"));
                        // The cache is written before the caller is notified, and it gets its own
                        // ArrayList copy, so later changes to the returned list do not alter the
                        // cached one.
                        DiskDao.getInstance().setTeamMembersSync(new ArrayList<>(teamMembers));
                        callback.onSuccess(teamMembers);
                    } catch (JSONException e) {
                        callback.onFailure(-4, e.getMessage());
                    }
                } else {
                    String msg = "";
                    try {
                        msg = data.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onFailure(status, msg);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 添加团队成员
     * @param unitId
     * @param email
     * payload:
     * success: void
     * failed: void
     */
    public void addMember(long unitId, String email, final DaoCallback<Void> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // unitId is sent as the "teamId" field, as a decimal string, together with the
            // member's email under "mail".
            jsonObject.put("teamId", Long.toString(unitId));

            jsonObject.put("mail", email);

            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.team_addMember", jsonObject, (status, data) -> {
                if (status == 0) {
                    // The success type is Void, so null is the only value passed.
                    callback.onSuccess(null);
                } else {
                    String msg = "";
                    try {
                        msg = data.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onFailure(status, msg);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(2, e.getMessage());
        }
    }

    /**
     * Unlike unwrapMembers, this parse has a side effect: when it meets the role whose roleId
     * equals TeamAdministratorRoleId, it pushes that role's permission into CommonFunUtil.
     * Elements that fail to parse are skipped.
     */
    static List<RoleInfo> unwrapRoleInfos(JSONArray src) {
        List<RoleInfo> ret = new ArrayList<>();
        for(int i = 0; i < src.length(); i++) {
            try {
                JSONObject s = src.getJSONObject(i);
                RoleInfo roleInfo = new RoleInfo(s);
                ret.add(roleInfo);
                if(roleInfo.roleId == TeamAdministratorRoleId) {
                    CommonFunUtil.setAdministratorPermission(roleInfo.getPermission());
                }
            } catch (JSONException ignore) {
            }
        }
        return ret;
    }

    public void getRoles(final DaoCallback<List<RoleInfo>> callback) {
        JSONObject jsonObject = new JSONObject();
        // The payload is an empty object, so no request-building error is possible and there is no
        // outer try.
        PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.team_getRoles", jsonObject, (status, data) -> {
            if (status == 0) {
                try {
                    JSONArray jsonArray = data.getJSONArray("list");
                    List<RoleInfo> result = unwrapRoleInfos(jsonArray);
                    // DiskDao receives the same list instance that is then passed to the callback,
                    // not a copy.
                    DiskDao.getInstance().setRoles(result);
                    callback.onSuccess(result);
                } catch (JSONException e) {
                    callback.onFailure(-4, e.getMessage());
                }
            } else {
                String msg = "";
                try {
                    msg = data.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFailure(status, msg);
            }
        });
    }

    public void getMemberCount(long unitId, final DaoCallback<Long> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teamId", Long.toString(unitId));
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.team_getMemberCount", jsonObject, (status, data) -> {
                if (status == 0) {
                    try {
                        // A reply without a numeric "count" field is reported as -4.
                        long count = data.getLong("count");
                        callback.onSuccess(count);
                    } catch (JSONException e) {
                        callback.onFailure(-4, e.getMessage());
                    }
                } else {
                    String msg = "";
                    try {
                        msg = data.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onFailure(status, msg);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }
    /**
     * Static, so it uses the caller's context to reach PomeloClient instead of a presenter
     * instance.
     */
    public static void getAllFilesWithTags(Context context, List<Tag> tags, final DaoCallback<List<FileInfo>> callback) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if(null == tags) {
            return;
        }
        for (Tag tag : tags) {
            // Tag ids are sent as strings, for example an id of 7 becomes "7".
            String tagId = "" + tag.getId();
            jsonArray.put(tagId);
        }
        try {
            jsonObject.put("tagIds", jsonArray);
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
            return;
        }

        PomeloClient.getInstance(context).sendMessage("netDrive.tagHandler.getAllFilesWithTags", jsonObject, (status, data) -> {
            if (status == 0) {
                try {
                    JSONArray fileArray = data.getJSONArray("list");
                    List<FileInfo> result = new ArrayList<>();
                    for(int i = 0; i < fileArray.length(); i++) {
                        // A single element that fails to parse aborts the whole result with -4.
                        // Entries are not skipped here, unlike unwrapMembers.
                        FileInfo fileInfo = FileInfo.CreateFromJSON(fileArray.getJSONObject(i));
                        result.add(fileInfo);
                    }
                    callback.onSuccess(result);
                } catch (JSONException e) {
                    callback.onFailure(-4, e.getMessage());
                }
            } else {
                String msg = "";
                try {
                    msg = data.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFailure(status, msg);
            }
        });
    }

}
