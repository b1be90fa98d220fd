package cn.drarilia;

/**
 * @Describe 维护消息常量(邀请入组处理)
 */

public class MessageNoticeContants {
    /**邀请入组*/
    public static final int PCCKET_MEMBER_INVITE = 801;
    /**有文件接收*/
    public static final int PACKET_POST_DEPLOY = 802;
    /**有人加入*/
    public static final int PACKET_MEMBER_ADDED = 803;
    /**有人离开*/
    public static final int PACKET_MEMBER_LEAVER = 804;
    /**踢人*/
    public static final int PACKET_MEMBER_KICKOUT = 805;
    /**设为组长*/
    public static final int PACKET_MEMBER_ROLE_ADMIN = 806;
    /**转让组长*/
    public static final int PACKET_TRANSFER = 807;
    /**删除组*/
    public static final int PACKET_DELETE = 808;
    /**设成员只读*/
    public static final int PACKET_MEMBER_ROLE_READ = 809;
    /**设成员可编辑*/
    public static final int PACKET_MEMBER_ROLE_EDIT = 810;
    /**被设置为组长*/
    public static final int PACKET_TRANSFER_ADMIN = 811;
    /**修改信息*/
    public static final int PACKET_INFO_CHANGE = 812;


    //user

    //被删除
    public static final int message_type_user_delete  = 101;
    //被禁用
    public static final int message_type_user_forbidden  = 102;


    //被移出组
    public static final int message_type_departmentmember_moveout = 103;

    //部门被删除
    public static final int message_type_department_deleted  = 104;

    //// 稿件
    //共同审核权限被转让
    public static final int message_type_manuscritp_contributor = 1001;
    //审核权限被转让
    public static final int message_type_manuscritp_receiver  = 1002;
    //共同审核权限被移除
    public static final int message_type_manuscritp_contributor_moveout  = 1003;
    //审核权限被移除
    public static final int message_type_manuscritp_receiver_moveout  = 1004;
}
