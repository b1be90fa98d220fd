/*
 * Wraps team requests to the server. Each public method builds a JSON payload, sends it through
 * PomeloClient on a netDrive.fileHandler.team_* route, and reports to a DaoCallback. Reply code 0
 * means success, and most other codes go to onFailure unchanged. Local problems use fixed codes: a
 * JSONException while building the payload gives -3 or 2 depending on the method, and a success
 * reply that can't be read gives -4. Static unwrap helpers turn reply arrays into model lists.
 * Some calls also update shared state: DiskDao stores members and roles, CommonFunUtil stores the
 * administrator role's permission, and NetdrivePresenter.ERROR_MSG stores reply messages.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.TeamInfo;
import com.drarevik.yozocloud.model.TeamInvitation;
import com.drarevik.yozocloud.model.TeamMember;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class TeamPresenter {
    /**
     * Created eagerly when the class loads, so getInstance never returns null; the class keeps
     * only static fields, so one instance serves every caller.
     */
    private static TeamPresenter instance = new TeamPresenter();
    /**
     * Compared with each parsed role's id in unwrapRoleInfos to decide whose permission goes to
     * CommonFunUtil.
     */
    private static final long TeamAdministratorRoleId = 13;

    public static TeamPresenter getInstance() {
        return instance;
    }

    /**
     * 判断 团队 名字是否存在
     *
     * @param teamName 需要匹配的名字
     */
    public void checkName(String teamName, DaoCallback<Boolean> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("name", teamName);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_checkName", data, (code, reply) -> {
                // Codes 0 and 321 both count as success, carrying true and false, so callers must
                // read the Boolean; every other code goes to onFailure.
                if (code == 0) {
                     callback.onSuccess(true);
                } else if (code == 321) {
                    callback.onSuccess(false);
                } else callback.onFailure(code);
            });
        } catch (JSONException e) {
            // Only building the payload can throw here, so the callback gets -3 and no request is
            // sent.
            callback.onFailure(-3);
        }
    }

    public void createTeam(String teamName, String description, DaoCallback<Long> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("name", teamName);
            data.put("description", description);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_create", data, (code, reply) -> {
                if (code == 0) {
                    // A success code whose reply is missing, or whose reply lacks a readable
                    // teamId, is reported as -4 instead of success.
                    if (reply != null) {
                        try {
                            long teamId = reply.getLong("teamId");
                            callback.onSuccess(teamId);
                        } catch (JSONException e) {
                            callback.onFailure(-4);
                        }
                    } else {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            });
        } catch (JSONException e) {
            // Payload errors in this method report 2, not the -3 used by checkName.
            callback.onFailure(2);
        }
    }

    /**
     * Any entry whose reading throws JSONException is skipped without notice, so the list can be
     * shorter than the array; an empty array gives an empty list.
     */
    static List<TeamInfo> unwrapTeams(JSONArray teamsArray) {
        List<TeamInfo> teams = new ArrayList<>();
        for (int i = 0; i < teamsArray.length(); i++) {
            try {
                JSONObject teamObject = teamsArray.getJSONObject(i);
                teams.add(new TeamInfo(teamObject));
            } catch (JSONException ignored) {
            }
        }
        return teams;
    }

    public void getMyTeams(DaoCallback<List<TeamInfo>> callback) {
        // No fields are put into this payload, so there is no JSONException handling before
        // sending.
        JSONObject data = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_getMyTeams", data, (code, reply) -> {
            if (code == 0) {
                try {
                    // A success reply without a list array is reported as -4.
                    JSONArray teamsArray = reply.getJSONArray("list");
                    List<TeamInfo> teams = unwrapTeams(teamsArray);

                    callback.onSuccess(teams);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else callback.onFailure(code);
        });
    }

    /**
     * Same skipping rule as unwrapTeams: entries that throw JSONException while read are left out.
     */
    static List<TeamMember> unwrapMembers(JSONArray membersArray) {
        List<TeamMember> members = new ArrayList<>();
        for (int i = 0; i < membersArray.length(); i++) {
            try {
                JSONObject teamObject = membersArray.getJSONObject(i);
                members.add(new TeamMember(teamObject));
            } catch (JSONException ignored) {
            }
        }
        return members;
    }

    public void getTeamMembers(long teamId, DaoCallback<List<TeamMember>> callback) {
        JSONObject data = new JSONObject();
        try {
            // The team id goes out as a decimal string, as in most methods here.
            data.put("teamId", Long.toString(teamId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_getMembers", data, (code, reply) -> {
                if (code == 0) {
                    try {
                        JSONArray membersArray = reply.getJSONArray("list");
                        List<TeamMember> members = unwrapMembers(membersArray);
                        // The parsed members are written to DiskDao synchronously, before the
                        // callback runs; TeamAddMemberPresenter reads team members back from
                        // DiskDao.
                        DiskDao.getInstance().setTeamMembersSync(members);

                        callback.onSuccess(members);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            });


        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }
    /**
     * Rx form of the callback method above: the request starts on subscription, each member is
     * emitted separately and then the stream completes; a failure code becomes an
     * ErrorCodeException.
     */
    public Observable<TeamMember> getTeamMembers(long teamId) {
        return Observable.create(subscriber -> {
            getInstance().getTeamMembers(teamId, new DaoCallback<List<TeamMember>>() {
                @Override
                public void onSuccess(List<TeamMember> teamMembers) {
                    // Subscription is checked once before the loop, so all members are pushed even
                    // if the subscriber leaves partway through.
                    if(!subscriber.isUnsubscribed()) {
                        for(TeamMember member: teamMembers) {
                            subscriber.onNext(member);
                        }
                        subscriber.onCompleted();
                    }
                }
                @Override
                public void onFailure(int errorCode) {
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onError(new ErrorCodeException(errorCode));
                    }
                }
            });
        });
    }

    /**
     * The call returns no data, so onSuccess always gets null.
     */
    public void addMember(long teamId, String email, DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("teamId", Long.toString(teamId));
            data.put("mail", email);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_addMember", data, (code, reply) -> {
                if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });


        } catch (JSONException e) {
            // Payload errors here report 2.
            callback.onFailure(2);
        }
    }

    public void addMemberWithRole(long teamId, String email, long role_id,DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("teamId", Long.toString(teamId));
            data.put("mail", email);
            // Same route as addMember plus a role id, which, unlike the string ids, is put as a
            // number.
            data.put("roleId", role_id);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_addMember", data, (code, reply) -> {
                // 保存服务器返回的错误提示信息
                if (reply.has("message")) {
                    try {
                        String value = reply.getString("message");
                        NetdrivePresenter.ERROR_MSG.set(value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The reply message was already stored above, so ERROR_MSG changes on success as
                // well as on failure.
                if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });


        } catch (JSONException e) {
            callback.onFailure(2);
        }
    }


    /**
     * Sends a single user id to the team_removeMembers route.
     */
    public void removeMember(long teamId, long userId, DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("teamId", Long.toString(teamId));
            data.put("userId", Long.toString(userId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_removeMembers", data, (code, reply) -> {
                if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(2);
        }
    }

    /**
     * 申请加入群组
     *
     * @param teamId
     * @param reason
     * @param callback
     */
    public void applyToJoin(long teamId, String reason, DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("teamId", Long.toString(teamId));
            data.put("memberDescription", reason);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_applyToJoin", data, (code, reply) -> {
                // Code 303 is handled like 0, so the caller gets onSuccess for both and can't tell
                // them apart.
                if (code == 0 || code == 303) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });
        } catch (JSONException e) {
            // Payload errors here report -3.
            callback.onFailure(-3);
        }
    }

    /**
     * 接受或拒绝群邀请
     *
     * @param teamId
     * @param accept
     * @param callback
     */
    public void acceptInvitation(long teamId, boolean accept, DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("teamId", Long.toString(teamId));
            // The choice is sent as the number 1 or 0, not as a JSON boolean.
            data.put("accept", accept ? 1 : 0);

            // As in addMemberWithRole, any message in the reply is saved to NetdrivePresenter.ERROR_MSG
            // before the code is checked, on success and failure alike.
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_acceptOrDenyInvitation", data, (code, reply) -> {
							// 保存服务器返回的错误提示信息
							if (reply.has("message")) {
									try {
											String value = reply.getString("message");
											NetdrivePresenter.ERROR_MSG.set(value);
									} catch (JSONException e) {
											e.printStackTrace();
									}

							}
							if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });

        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Same skipping rule as the other unwrap helpers.
     */
    static List<TeamInvitation> unwrapTeamInvitations(JSONArray invitationsArray) {
        List<TeamInvitation> invitations = new ArrayList<>();
        for (int i = 0; i < invitationsArray.length(); i++) {
            try {
                JSONObject invitationObject = invitationsArray.getJSONObject(i);
                invitations.add(new TeamInvitation(invitationObject));

            } catch (JSONException ignored) {
            }
        }
        return invitations;
    }

    /**
     * 获取团队邀请与加入申请列表
     */
    public void getInvitationsAndApplication(DaoCallback<List<TeamInvitation>> callback) {
        JSONObject data = new JSONObject();
        // One request returns invitations and join applications in a single list, parsed into
        // TeamInvitation objects.
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_getInvitationAndApplications", data, (code, reply) -> {
            if (code == 0) {
                try {
                    JSONArray invitationsArray = reply.getJSONArray("list");
                    List<TeamInvitation> invitations = unwrapTeamInvitations(invitationsArray);
                    callback.onSuccess(invitations);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else callback.onFailure(code);
        });
    }

    /**
     * 接受或拒绝加入群组的申请
     *
     * @param teamId
     * @param userId
     * @param callback
     */
    public void acceptApplication(long teamId, long userId, boolean accept, DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("teamId", Long.toString(teamId));
            data.put("userId", Long.toString(userId));
            // As in acceptInvitation, the choice is sent as 1 or 0.
            data.put("accept", accept ? 1 : 0);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_acceptOrDenyApplication", data, (code, reply) -> {
                if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });


        } catch (JSONException e) {
            // Payload errors here report 2.
            callback.onFailure(2);
        }
    }

    /**
     * 通过关键字在团队里面查询
     *
     * @param filter
     * @param callback
     */
    public void findGroupBySearchString(String filter, DaoCallback<List<TeamInfo>> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("searchString", filter);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_findTeamInfo", data, (code, reply) -> {
                if (code == 0) {
                    try {
                        JSONArray teamsArray = reply.getJSONArray("list");
                        // Search results use the same parsing as getMyTeams.
                        List<TeamInfo> teams = unwrapTeams(teamsArray);
                        callback.onSuccess(teams);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else callback.onFailure(code);
            });

        } catch (JSONException e) {
            callback.onFailure(2);
        }
    }


    /**
     * Along with building the list, any parsed role whose id equals TeamAdministratorRoleId has
     * its permission passed to CommonFunUtil. If several match, the last one's permission is the
     * one left. Entries that failed to parse are never checked.
     */
    static List<RoleInfo> unwrapRoleInfos(JSONArray rolesArray) {
        List<RoleInfo> roles = new ArrayList<>();
        for (int i = 0; i < rolesArray.length(); i++) {
            try {
                JSONObject roleObject = rolesArray.getJSONObject(i);
                RoleInfo role = new RoleInfo(roleObject);
                roles.add(role);

                if (role.getRoleId() == TeamAdministratorRoleId) {
                    CommonFunUtil.setAdministratorPermission(role.getPermission());
                }

            } catch (JSONException ignored) {
            }
        }
        return roles;
    }

    public void getRoles(DaoCallback<List<RoleInfo>> callback) {
        JSONObject data = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_getRoles", data, (code, reply) -> {
            if (code == 0) {
                try {
                    JSONArray rolesArray = reply.getJSONArray("list");
                    List<RoleInfo> roles = unwrapRoleInfos(rolesArray);
                    // Roles are stored in DiskDao before the callback runs, and the administrator
                    // permission was already set while unwrapping.
                    DiskDao.getInstance().setRoles(roles);

                    callback.onSuccess(roles);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else callback.onFailure(code);
        });
    }

    /**
     * The parameter order is userId, roleId, teamId; all three go out as strings under their own
     * keys, so swapping arguments would still compile.
     */
    public void setMemberRole(long userId, long roleId, long teamId, DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("userId", Long.toString(userId));
            data.put("teamId", Long.toString(teamId));
            data.put("roleId", Long.toString(roleId));
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_setMemberRole", data, (code, reply) -> {
                if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });

        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * teamIdId is sent under the key teamId.
     */
    public void setMemberAlias(long userId, String alias, long teamIdId, DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("userId", Long.toString(userId));
            data.put("teamId", Long.toString(teamIdId));
            data.put("alias", alias);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_setMemberAlias", data, (code, reply) -> {
                if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    public void getTeamByName(String teamName, DaoCallback<TeamInfo> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("teamName", teamName);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_getTeamInfoByName", data, (code, reply) -> {
                if (code == 0) {
                    try {
                        JSONArray teams = reply.getJSONArray("list");
                        // Only the first match is used. An empty list reports -1 instead of
                        // success with no team.
                        if(teams.length() > 0) {
                            JSONObject teamInfo = teams.getJSONObject(0);
                            callback.onSuccess(new TeamInfo(teamInfo));
                        }
                        else
                            callback.onFailure(-1);

                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            });

        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Rx wrapper around the callback overload below: one count is emitted and the stream
     * completes, or an ErrorCodeException is raised.
     */
    public Observable<Long> getMemberCount(long teamId) {
        return Observable.create(subscriber -> getMemberCount(teamId, new DaoCallback<Long>() {
            @Override
            public void onSuccess(Long value) {
                if(!subscriber.isUnsubscribed()) {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }
            }
            @Override
            public void onFailure(int errorCode) {
                if(!subscriber.isUnsubscribed()) {
                    subscriber.onError(new ErrorCodeException(errorCode));
                }
            }
        }));
    }
    public void getMemberCount(long teamId, DaoCallback<Long> callback) {
        JSONObject data = new JSONObject();

        try {
            data.put("teamId", Long.toString(teamId));
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_getMemberCount", data, (code, reply) -> {
                if (code == 0) {
                    try {
                        // A success reply without a readable count is reported as -4.
                        long count = reply.getLong("count");
                        callback.onSuccess(count);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    public void getTeamByFolder(long folderId, DaoCallback<TeamInfo> callback) {
        JSONObject data = new JSONObject();

        try {
            data.put("folderId", Long.toString(folderId));
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_getByFolder", data, (code, reply) -> {
                if (code == 0) {
                    try {
                        // Unlike the list methods, the team comes from a single info object; if it
                        // is missing or unreadable, the result is -4.
                        JSONObject teamInfoJson =  reply.getJSONObject("info");
                        TeamInfo teamInfo = new TeamInfo(teamInfoJson);
                        callback.onSuccess(teamInfo);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    public void setTeamAlias(long teamId,
                             String newTeamName,
                             DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("teamId", Long.toString(teamId));
            // The new name is sent under the key alias.
            data.put("alias", newTeamName);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_setTeamAlias", data, (code, reply) -> {
                if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Unlike the other methods, the team id arrives as a String and is sent unchanged, so the
     * caller must give it in the server's format.
     */
    public void leaveTeam(String teamId, DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("teamId", teamId);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_leave", data, (code, reply) -> {
                if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    public void removeTeam(long teamId, DaoCallback<Void> callback) {
        JSONObject data = new JSONObject();
        try {
            // String.valueOf gives the same decimal text as the Long.toString used elsewhere.
            data.put("teamId", String.valueOf(teamId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.team_remove", data, (code, reply) -> {
                if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(code);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }
}
