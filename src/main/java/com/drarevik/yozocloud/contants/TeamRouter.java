package com.drarevik.yozocloud.contants;

/**
 * Desc:团队接口路由 <br/>
 */
public class TeamRouter {

    /**
     * 获取我的所有团队
     */
    public static final String getMyTeams = "netDrive.fileHandler.team_getMyTeams";

    /**
     * 获取我的空闲团队
     */
    public static final String haveFreeTeam = "netDrive.fileHandler.team_haveFreeTeam";

    /***
     * 获取某一团队的所有投票，申请，和invite process；
     */
    public static final String getInvigationAndApplications = "netDrive.fileHandler.team_getInvitationAndApplications";


    /**
     * 创建团队
     */
    public static final String createTeam = "netDrive.fileHandler.team_create";

    /**
     * 删除团队
     */
    public static final String removeTeam = "netDrive.fileHandler.team_remove";


    /**
     * 离开团队
     */
    public static final String leaveTeam = "netDrive.fileHandler.team_leave";


    /**
     * 查询团队相关信息
     */
    public static final String findTeamInfo = "netDrive.fileHandler.team_findTeamInfo";

    /**
     * 添加团队成员
     */
    public static final String addMember = "netDrive.fileHandler.team_addMember";

    /**
     * 设置团队成员角色
     */
    public static final String setMemberRole = "netDrive.fileHandler.team_setMemberRole";

    /**
     * 设置团队别名
     */
    public static final String setTeamAlias = "netDrive.fileHandler.team_setTeamAlias";

    /**
     * 设置团队成员昵称
     */
    public static final String setMemberAlias = "netDrive.fileHandler.team_setMemberAlias";

    /**
     * 移除团队成员
     */
    public static final String removeMember = "netDrive.fileHandler.team_removeMembers";


    /**
     * 获取角色权限
     */
    public static final String getRoles = "netDrive.fileHandler.team_getRoles";


    /**
     * 获取用户参与的团队
     */
    public static final String getTeamByFolder = "netDrive.fileHandler.team_getByFolder";


    /**
     * 获取所有成员
     */
    public static final String getTeamMembers = "netDrive.fileHandler.team_getMembers";


    /**
     * 获取所有成员count
     */
    public static final String getMemberCount = "netDrive.fileHandler.team_getMemberCount";

    /**
     * 申请加入团队
     */
    public static final String applyToJoin = "netDrive.fileHandler.team_applyToJoin";

    /**
     * 同意或拒绝申请加入新成员
     */
    public static final String acceptOrDenyApplication = "netDrive.fileHandler.team_acceptOrDenyApplication";


    /**
     * 同意或拒绝被邀请加入新成员
     */
    public static final String acceptOrDenyInvitation = "netDrive.fileHandler.team_acceptOrDenyInvitation";

    /**
     * 根据名字查找团队
     */
    public static final String getTeamByName = "netDrive.fileHandler.team_getTeamInfoByName";

    /**
     * 获取团队资源信息(空间使用)
     */
    public static final String getQuota = "netDrive.fileHandler.team_getQuota";

    /**
     * 查询名字是否可用
     */
    public static final String checkName  = "netDrive.fileHandler.team_checkName";


}
