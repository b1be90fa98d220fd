/*
 * Defines integer type codes for messages, grouped in numeric bands: file operations 1–13, sharing
 * 31–43, tags and focus 45–48, comments 51–56, departments 61–67, review 76, chat 101, version log
 * 112, conversion 123–130, and requests, broadcast and dashbord 201–208. Evaluation, salon and
 * related codes are 302–321, and 999–1199 covers the rest. Zero means unknown, and negative values
 * mark comment and version entries. Every member is a compile-time int constant, so the class
 * holds no state.
 */
package com.drarevik.yozocloud.contants;

public final class MolaMessageType {
    /**
     * main_comment and remove_version both equal -1, so a received -1 cannot tell them apart and a
     * switch may name only one of them as a case label.
     */
    public static final int main_comment = -1;
    public static final int create_version = -2;

    /**
     * Zero is also the default of an unset int field, so a message whose type was never assigned
     * reads as unknown.
     */
    public static final int unknown = 0;		//	未知
    public static final int create = 1;		//	新建
    public static final int upload = 2;	//	上传
    public static final int rename = 3;	//	重命名
    public static final int move = 4;		//	移动
    public static final int delete = 5;	//	删除
    public static final int restore = 6;	//	还原
    public static final int move_in = 7;	//	移入
    public static final int move_out = 8;	//	移出
    public static final int set_current_version = 9;	//	将检入版本设置为当前版本
    public static final int new_upload = 11;	//	新检入
    public static final int copy = 12;
    public static final int praise_file = 13;
    public static final int remove_version = -1;

    /**
     * Sharing codes run from 31 to 43 without gaps; 44 is not defined, and tag and focus codes
     * resume at 45.
     */
    public static final int join_share = 31;					//	加入共享群
    public static final int leave_share = 32;				//	离开共享群
    public static final int share = 33;						//	共享
    public static final int stop_share = 34	;			//	取消共享
    public static final int invitation = 35	;		//	发起链接共享邀请
    public static final int remove_invitation = 36;		//	拒绝或取消共享邀请
    public static final int set_share_default_role = 37;	//	设置共享默认角色
    public static final int set_user_role = 38;		//	修改成员角色
    public static final int kick_from_share = 39;		//	将用户从共享群中踢掉
    public static final int open_link = 40;			//	打开链接共享
    public static final int close_link = 41	;			//	关闭链接共享
    public static final int modify_link_level = 42;	//	修改链接共享权限
    public static final int accept_or_deny_invitation = 43;	//	受邀请用户对邀请进行接受或者拒绝

    public static final int chat = 101;				//	外链用户发言
    public static final int version_log = 112;
    public static final int dashbord = 208;
    public static final int enterprise_broadcast = 207;
    public static final int request_link_share = 201;
    public static final int request_invite_share = 202;

    public final static int add_file_tag=45;
    public final static int remove_file_tag=46;
    public final static int add_file_focus=47;
    public final static int remove_file_focus=48;

    /**
     * No code 55 is defined here, so comment_complete 54 is followed by comment_uncomplete 56.
     */
    public static final int comment_create = 51;		//	创建文件评论
    public static final int comment_chat= 52;			//	添加文件评论对话
    public static final int comment_delete= 53;		//	删除文件评论
    public static final int comment_complete= 54;		//	完成文件评论
    public static final int comment_uncomplete= 56;	//	评论重新待办

    //	团队管理
    public static final int  department_add_member= 61;		//	部门添加用户
    public static final int 	department_update= 62;		//	部门更新
    public static final int  department_remove_member= 63;	//	部门移除用户
    public static final int 	department_update_member= 64;	//	部门用户更新
    public static final int     department_create= 65;		//	部门创建
    public static final int 	department_remove= 67;		//	部门移除

    //文件审批
    public static final int 	file_reviews=76;			//文件审批状态信息

    //	文件转换
    public static final int ptw = 123;
    /**
     * pdf_word repeats ptw's 123, so both names match the same message and only one can be a case
     * label in a switch; after it, each conversion direction takes the next number, up to pdf_html
     * 130.
     */
    public static final int pdf_word = 123;
    public static final int word_pdf = 124;
    public static final int pdf_ppt = 125;
    public static final int ppt_pdf = 126;
    public static final int pdf_excel = 127;
    public static final int excel_pdf = 128;
    public static final int pdf_picture = 129;
    public static final int pdf_html = 130;

    /**
     * Declared ahead of 302–304 but numerically between evaluation_reject 304 and
     * evaluation_broadcast 306, so source order in this block does not follow value order.
     */
    public static final int    babel_broadcast=305;			//小巴平台发起的邀请

    public static final int 	evaluation_invite=302;		//	邀请用户进行文件评价
    public static final int 	evaluation_pass=303;		//	通过准入
    public static final int 	evaluation_reject=304;		//	拒绝准入
    public static final int 	evaluation_broadcast=306;
    public static final int 	file_user_evaluation=307;
    public static final int 	salon=308;
    public static final int 	invite_msbox=309;
    public static final int 	evaluation_copyTo=310;
    public static final int 	associated_file=321;

    /**
     * The high codes are single values, not ranges: 999, 1099, 1100 and 1199.
     */
    public static final int msbox_receiver = 999;
    public static final int quickSend = 1099;
    public static final int answer_approve = 1100;
    public static final int expiration = 1199;
}
