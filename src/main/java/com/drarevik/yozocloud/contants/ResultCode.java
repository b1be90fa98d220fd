/*
 * Defines the integer result codes shared by server replies and local failures, grouped by area
 * (login, collaboration, orders, upgrade, files), and turns a code into text for the user.
 * PomeloErrorString returns the text for a small set of codes and an empty string for the rest.
 * For a network failure or an unlisted code it also calls doConnect on PomeloClient, and it
 * reports unlisted codes to Umeng analytics. dealWithErrorCode instead passes a message for a
 * wider set of codes to YZToastUtil.showMessage and always falls back to a generic string.
 * PomeloErrorString reads its context from BaseSetting, so that context must be set before it is
 * called.
 */
package com.drarevik.yozocloud.contants;

import android.content.Context;

import cn.BaseSetting;
import cn.beldelix.YZToastUtil;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.pomelo.PomeloClient;
import com.umeng.analytics.MobclickAgent;

public class ResultCode {

    /**
     * Negative codes are produced on the client side. PomeloErrorString(Throwable) assigns
     * NetworkError to every failure that is not an ErrorCodeException.
     */
    public static final int NetworkError = -2;
    public static final int UnkownError = -1;
    /**
     * Success is not a silent case: PomeloErrorString still returns the A1061 resource text for
     * it.
     */
    public static final int Success = 0;
    public static final int Error = 1;
    //新接口规定，参数错误返回2，httpMethod错误返回3
    public static final int ERROR_WRONG_PARAMETER = 2;
    public static final int Http_Method_Error = 3;
    public static final int ParametersError = -3;
    public static final int ServerError = -4;
    public static final int StorageNotAvailable = -5;
    public static final int PermissionDeny = -6;
    public static final int NoNetwork = -7;

    //登入相关
    public static final int Email_Exist = 201;//邮箱已经注册
    public static final int Email_Not_Exist = 202;//邮箱没有注册

    public static final int Password_Not_Match = 206;//当前账号和密码不匹配
    public static final int ERROR_USER_NOT_LOGIN = 207;
    public static final int Singup_Email_Illegal = 208;//邮箱不合法
    /**
     * PomeloErrorString maps this code to a fixed Chinese literal rather than to a string
     * resource, so that text is not localized.
     */
    public static final int Singup_UserName_Illegal = 209;//用户名不合法。用户名包含空格或@等符号
    public static final int Singup_Password_Illegal = 210;//密码不合法，长度小于6，或大于20
    public static final int Validate_Code_Illegal = 211;
    public static final int Invite_Code_NoExist = 212;
    public static final int Invite_Code_Used = 213;//邀请码已使用
    public static final int Invite_Code_Empty = 214;//邀请码未填写
    public static final int Email_Not_Verify = 215;//邮箱未验证
    public static final int Verify_Url_Error = 216;//验证链接错误
    public static final int Verify_Url_Expire = 217;//验证链接过期
    public static final int Level_expiration = 218;//等级已经过期
    public static final int User_Login_Frequent = 219;

    public static final int Unbind_Third_User = 220;//此账号是第三方登入，第三方无法修改。
    public static final int Get_Space_Info_Error = 221;
    public static final int Get_Info_Outtime = 222;
    public static final int Not_Enterprise_User = 223;//不是企业用户
    /**
     * dealWithErrorCode shows the same A0765 string for this code and for ERROR_ACCOUNT_FROZEN
     * (230).
     */
    public static final int ERROR_USER_BAN = 224;//账号被冻结
    public static final int ERROR_OUT_OF_TEAM = 225;//超出团队数量
    public static final int ERROR_PROFESSION_OUTOFDATE = 226;//专业版过期
    public static final int ERROR_ENTERPRISE_OUTOFDATE = 227;//企业版过期
    public static final int ERROR_NEED_BINDPHONE = 229;//需要绑定手机
    public static final int ERROR_ACCOUNT_FROZEN = 230;// 账号冻结
    public static final int ERROR_ASK_FREQURENTLY = 231;//操作太频繁

    public static final int ERROR_INCORRECT_VERIFYCODE  = 234;//手机验证码错误
    public static final int ERROR_INCORRECT_IMAGE_VERIFYCODE  = 235;//图形验证码错误
    public static final int ERROR_NO_REGISTER = 236;//手机号没有注册
    public static final int ERROR_REGISTERED = 237; //手机号已注册
    public static final int ERROR_VERIFYCODE_OUTOFDATE = 238;//手机验证码过期
    public static final int ERROR_NEED_INITPASSWORD = 239;
    public static final int ERROR_COMPANY_NOTEXIST = 240;//公司名不存在
    public static final int ERROR_IMAGE_VERIFYCODE_OUTOFDATE = 242;//图形验证码过期
    public static final int ERROR_COULD_NOT_SAVE = 254;//已经不能只关联一份文档了

    /**
     * 203 is declared apart from the other 2xx login codes. dealWithErrorCode maps it to A0764,
     * and PomeloErrorString treats it as unlisted.
     */
    public static final int ERROR_USER_NOT_FOUND = 203;//没搜索到用户


   //用户其他状态
    public static final int ERROR_ALREADY_EXISTS  = 321;//用户已经存在
    public static final int ERROR_CANT_REMOVE_ENTERPRISE_OWNER    = 325;//不能删除企业所有者
    public static final int ERROR_COULD_NOT_RESTORE  = 322 ;  //通用错误，无法完成恢复，请稍后重试
    public static final int ERROR_FILE_IS_LINKFILE = 326;
    public static final int ERROR_WRONG_PASSWORD = 327;// 您的密码错误
    public static final int ERROR_DEST_USER_OUT_OF_DATE   =  329;//无法拷贝，文件所属团队过期
    public static final int ERROR_DEST_USER_OUT_OF_SPACE =  328 ; //无法拷贝，文件所属团队空间不足
    public static final int ERROR_FILE_IN_EVALUATION = 330;//文件正在同步数据库

    /**
     * Both methods handle this code but show different texts: PomeloErrorString returns A1055 and
     * dealWithErrorCode shows A0776.
     */
    public static final int ERROR_PERMISSION_DENIED = 12;//用户权限不足

    public static final int ERROR_TO_BUSY = 302; //系统繁忙，请稍后再试
    public static final int ERROR_ALREADY_IN = 303;



    /**
     * Neither method lists 310. dealWithErrorCode therefore shows the generic A0753, and
     * PomeloErrorString calls doConnect, reports "310" to Umeng and returns an empty string.
     */
    public static final int ERROR_SESSION_NOT_VALID = 310;	// "用户未登录",

	  // 协作相关错误码
	  public static final  int ERROR_COLLABORATION_NOT_FOUND         = 304;
	  public static final  int ERROR_COLLABORATION_DELETE_INTERNAL  = 305;
	  public static final  int ERROR_COLLABORATION_CLOSE_INTERNAL    = 306;
	  public static final  int ERROR_COLLABORATION_JOIN_DUPLICATE    = 307;
	  public static final  int ERROR_COLLABORATION_NOT_JOIN          = 308;
	  public static final  int ERROR_SESSION_ALREADY_EXIST           = 309;
	  public static final  int ERROR_CACHE_STORE_USER_SESSION        = 311;
	  public static final  int ERROR_CACHE_GET_SESSION_CID           = 312;
	  public static final  int ERROR_DB_FILE_NOT_EXIST               = 313;
	  public static final  int ERROR_DB_FILE_NAME_EXIST              = 314;
	  public static final  int ERROR_MONGODB_GET_MESSAGE             = 315;
	  public static final  int ERROR_PARENT_STILL_IN_TRASH           = 316;
	  public static final  int ERROR_FILE_DELETE_INTERNAL            = 317;
	  public static final  int ERROR_FILE_IS_NOT_SHARED              = 318;	// 当前文件已取消分享
	  /**
	   * Both methods map this code to the same A0773 resource.
	   */
	  public static final  int ERROR_FILE_ACCESS_DENIED              = 319;

	public static final  int ERROR_FILE_HAS_SHARING_CHILDREN       = 320;// 此文件/目录包含已经共享的字目录无法删除
	  public static final  int ERROR_DEPARTMENT_HAS_CHILD 			 = 323;// 此部门已有子级部门，无法删除
	  public static final  int ERROR_DEPARTMENT_NAME_EXISTS 		 = 324;// 此部门命名已经存在
	  public static final  int ERROR_NOT_MOVE  						 = 336;//不可拷贝
    //视频
  public static final  int ERROR_CANNOT_UPLOAD_VIDEO             = 137;//不能上传视频
	
    public static final int Service_Error_500 = 500;// 未知错误
    public static final int Service_Error_501 = 501;// 未知错误
    public static final int Service_Error_502 = 502;// 未知错误
    public static final int ERROR_NOT_FOUND   = 404;// 未找到相应接口
    //Order 错误码
    public static final int ERROR_ORDER_NOT_FOUND  = 13;
    public static final int ERROR_ORDER_CANCELED   = 14;
    public static final int ERROR_ORDER_DELETED    = 15;
    public static final int ERROR_ORDER_WAIT_VERIFY= 16;//订单申请中
    public static final int ERROR_ORDER_PAYED      = 17;
    public static final int ERROR_HAS_UNPAY_ORDER  = 18;

    //升级接口
    public static final int Upload_To_Cloud_Fail   = 6; //上传服务器失败
    public static final int Validate_Authority_Error = 8;//权限验证失败
    /**
     * Value 7 is also ERROR_OUT_OF_SPACE, so an equality check cannot tell the two apart.
     */
    public static final int ERROR_CODE_NEEDIMAGECODE= 7;//需要验证图形码
    /**
     * Value 4 is also ERROR_DOWNLOAD_DENY, so a comparison against either constant matches both.
     */
    public static final int ERROR_CODE_SSOACCOUNTLOGIN= 4;//第三方登入
    public static final int ERROR_UPLOAD_DENY= 5;//为客户端显示需要的错误码

    public static final int ERROR_DOWNLOAD_DENY= 4;//没有权限下载

    public static final int UnKnown_DataBase_Error = 9; //未找到相关服务器的数据库版本信息
    public static final int DataBase_Not_Change = 10; //数据库不需要升级

    public static final int User_Not_In_Task = 11;


    //文件相关

    public static final int Convert_Doc_Error = 105;//转换错误
    public static final int File_Convert_Outtime = 132;//转换超时
    public static final int Not_Support_Doc_Type = 104;//不支持的文件类型
    public static final int File_No_Extension = 103;
    public static final int File_Ext_Error = 110;//后缀错误
    public static final int Folder_Not_Exist = 102;
    public static final int ERROR_FILE_NOT_FOUND = 101;
    public static final int Rename_File_Error = 112;//重命名失败
    public static final int Compress_File_Error = 115;
    public static final int Request_Action_Error = 113;//转换的文件有误
    public static final int Document_Has_Password = 106;//有密码文档
    public static final int UnSupport_Document = 107;//不支持的文档
    public static final int Bad_File_Error = 118;//文件格式有误
    public static final int Upload_File_Empty = 108;//上传文件为空
    public static final int Upload_File_NO_PPT = 128;//上传的文件里面没有ppt
    public static final int Download_File_More = 125;//转换下载文件太多
    public static final int Download_Size_Large = 126;//下载文件大小太大
    public static final int Upload_File_Size_Large = 127;//上传文件大小太大
    public static final int Download_Error_In_Converting = 131;//文档正在转换中，不能下载


    public static final int CAD_Not_Excute = 123;//没有手动导出图纸 ,id = 123
    public static final int CAD_Not_Plot = 124;//未生成图纸, id = 124
    public static final int CAD_Not_Read_Paper = 122;//未读取图纸,id = 122

    public static final int ERROR_FILE_MOVE_TO_YOU  = 111;// 该文件已转移对方
    public static final int ERROR_DIRECTORY_CREATE = 109;

    public static final int ERROR_OUT_OF_SPACE    = 7; //团队空间不足
    public static final int ERROR_OUT_OF_THREED   = 135;
    public static final int ERROR_OUT_OF_VERSION  = 133;//历史版本超过上限
    public static final int ERROR_OUT_OF_CAD      = 134; //CAD图纸超过上限
    /**
     * Only dealWithErrorCode lists 138, which it maps to A0760.
     */
    public static final int ERROR_CANNOT_UPLOAD_VERSION_LOCKED    = 138;//历史版本已锁定，不能继续提交


    public static final int Aliyun_Slice_Upload_Error  = 120;//分片上传出错
    public static final int Aliyun_Slice_Upload_Outtime= 119;//分片上传超时
    public static final int Save_Upload_File_Info_Error= 117;//存储文件信息出错
    public static final int ERROR_CLIENT_VERSION_NOT_SUPPORT = 100;


		/**
		 * The text of a failed request: an ErrorCodeException gives the text of its code, any
		 * other failure counts as a network error.
		 */
		public static String PomeloErrorString(Throwable e) {
				// Example: an IOException is not an ErrorCodeException, so the code becomes
				// NetworkError (-2). The call then triggers doConnect and returns an empty string.
				return PomeloErrorString(e instanceof ErrorCodeException ? ((ErrorCodeException) e).getErrorCode() : NetworkError);
		}

		/**
		 * The result is empty for NetworkError and for every unlisted code, so callers must be
		 * ready to get an empty string. Each branch reads the context again from BaseSetting and
		 * looks up a string resource.
		 */
		public static String PomeloErrorString(int code) {
				if (code == Success)
				{
						return BaseSetting.getInstance().getContext().getString(R.string.A1061);
				} else if (code  == NetworkError){
						// The network branch only calls doConnect and reports nothing to
						// analytics, unlike the fallback at the end.
						PomeloClient.getInstance(BaseSetting.getInstance().getContext()).doConnect();
						return  "";
				} else if (code == ERROR_PERMISSION_DENIED){
						return BaseSetting.getInstance().getContext().getString(R.string.A1055);
				} else if (code == ServerError){
						return BaseSetting.getInstance().getContext().getString(R.string.A1054);
				} else if(code == ERROR_FILE_NOT_FOUND){
						return BaseSetting.getInstance().getContext().getString(R.string.A0255);
				} else if( code == ERROR_FILE_ACCESS_DENIED) {
						return BaseSetting.getInstance().getContext().getString(R.string.A0773);
				} else if( code == ERROR_FILE_HAS_SHARING_CHILDREN ) {
						return BaseSetting.getInstance().getContext().getString(R.string.A0202);
				}else if( code == Singup_UserName_Illegal ){
					// The literal is returned as is, with no resource lookup and no connect.
					return "用户已注销";
				}else if(code == ERROR_FILE_IN_EVALUATION){
					return BaseSetting.getInstance().getContext().getString(R.string.A0772);
				} else {
						// unknown code: reconnect and report it
						PomeloClient.getInstance(BaseSetting.getInstance().getContext()).doConnect();
						// code + "" turns the int into its decimal text; for example 331 is sent
						// as "331". The call uses the application context rather than the context
						// object itself.
						MobclickAgent.reportError(BaseSetting.getInstance().getContext().getApplicationContext(), code + "");
						return "";
				}
		}


		/**
		 * Unlike PomeloErrorString, this method uses the context it is given and returns nothing.
		 * Every path, including unknown codes, shows exactly one message and never calls
		 * PomeloClient.
		 */
		public static void dealWithErrorCode(Context context, int code)
		{
			if (code == NetworkError) {
				// NetworkError only shows A0688 here; no connection attempt is made.
				YZToastUtil.showMessage(context, context.getString(R.string.A0688));
			} else if  (code == ServerError) {
				// ServerError shows A0753, the same string used by the final fallback.
				YZToastUtil.showMessage(context, context.getString(R.string.A0753));
			} else if (code == ERROR_USER_BAN) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0765));


			} else if (code == Password_Not_Match) {
				// Password_Not_Match and ERROR_INCORRECT_VERIFYCODE (234) both show the A0762
				// string.
				YZToastUtil.showMessage(context, context.getString(R.string.A0762));

			} else if (code == Email_Exist) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0761));

			} else if (code == ERROR_PERMISSION_DENIED) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0776));

			} else if (code == ERROR_FILE_NOT_FOUND) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0255));

			} else if (code == ERROR_FILE_ACCESS_DENIED) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0773));

			} else if (code == ERROR_FILE_HAS_SHARING_CHILDREN) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0202));

			}  else if (code == ERROR_USER_NOT_FOUND) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0764));

			} else if (code == ERROR_FILE_IN_EVALUATION) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0772));
			} else if (code == ERROR_NEED_BINDPHONE) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0763));

			}else if (code == ERROR_INCORRECT_VERIFYCODE) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0762));

			} else if (code == ERROR_INCORRECT_IMAGE_VERIFYCODE) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0777));

			} else if (code == ERROR_NO_REGISTER) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0767));

			} else if (code == ERROR_REGISTERED) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0770));

			} else if (code == ERROR_VERIFYCODE_OUTOFDATE) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0774));

			}else if (code == ERROR_IMAGE_VERIFYCODE_OUTOFDATE) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0775));

			} else if (code == ERROR_ACCOUNT_FROZEN) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0765));

			} else if (code == ERROR_ASK_FREQURENTLY) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0766));

			} else if (code == ERROR_ORDER_NOT_FOUND) {
				// The order codes 13 to 18 map one to one onto the consecutive resources A0102 to
				// A0107.
				YZToastUtil.showMessage(context, context.getString(R.string.A0102));

			} else if (code == ERROR_ORDER_CANCELED) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0103));

			} else if (code == ERROR_ORDER_DELETED) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0104));

			} else if (code == ERROR_ORDER_WAIT_VERIFY) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0105));

			} else if (code == ERROR_ORDER_PAYED) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0106));

			} else if (code == ERROR_HAS_UNPAY_ORDER) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0107));

			} else if (code == ERROR_CANNOT_UPLOAD_VERSION_LOCKED) {
				YZToastUtil.showMessage(context, context.getString(R.string.A0760));
			} else if (code == 265) {
				// 265 has no named constant in this class and is matched by its raw value.
				YZToastUtil.showMessage(context, context.getString(R.string.A2001));
			}  else {
				// Any code not listed above ends here. For example, 310 or 500 shows A0753.
				YZToastUtil.showMessage(context, context.getString(R.string.A0753));
			}


		}




}
