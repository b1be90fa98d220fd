/*
 * Holds the string keys that name the kinds of notification passed around the app, such as PDF
 * actions, calendar and task updates, photo cropping and team changes. A key is told apart only by
 * its string value, not by its field name, and all values listed here are distinct. The class has
 * no behaviour or instances: it only supplies these keys.
 */
package cn.renvotor;

public class EventBusMessage {

	/**
	 * Unlike most keys here, this one is not final, so it can be reassigned at run time and is
	 * read at each use. Any code matching against it sees whichever value was assigned last.
	 */
	public static String pushIntent = "PUSH_INTENT";
	/**
	 * Each final String field with a literal value is a compile-time constant. Java copies its
	 * value into every class that uses it, so changing a value means recompiling those classes as
	 * well.
	 */
	public static final String homeViewpageScroll = "HOME_VIEWPAGER_SCROLL";
	public static final String gotoPdf = "GOTO_PDF";// PDF文件操作
	public static final String printPdf = "PRINT_PDF";
	public static final String finishPage = "FINISH_PAGE";
	public static final String fileLastSchedule = "LAST_SCHEDULE";
	public static final String reDownloadFile = "RE_DOWNLOAD_FILE";

	public static final String updateVipImage = "UPDATE_VIP_IMAGE";// 更新头像回调事件
	public static final String updateCalendarTag = "UPDATE_CALENDAR_TAG";// 更新日历标签
	public static final String scCalendarTag = "SC_CALENDAR_TAG";
	public static final String modifyCalendar = "MODIFY_CALENDAR";
	public static final String messageNotification = "MESSAGE_NOTIFICATION";// 消息事件
	public static final String messageUnconfirmed = "MESSAGE_UNCONFIRMED";
	public static final String versionInformation = "VERSION_INFORMATION";
	public static final String enterpriseNotice = "ENTERPRISE_NOTICE";
	public static final String updateEmailBoxFileActivity = "UPDATE_EMAIL_BOX_FILE_ACTIVITY";// 邮箱来件文件操作
	public static final String updateEmailBoxListActivity = "UPDATE_EMAIL_BOX_LIST_ACTIVITY";// 邮箱来件列表操作
	public static final String startCropImage = "START_CROP_IMAGE";// 开始裁剪图片
	public static final String openPDFFile = "OPEN_PDF_FILE";
	public static final String imageByValue = "IMAGE_BY_VALUE";
	public static final String imageByEdit = "IMAGE_BY_EDIT";

	public static final String webViewDownFile = "WEB_VIEW_DOWN_FILE";// 下载文件
	public static final String callBackFrontImage = "CALLBACK_FRONT_IMAGE";
	public static final String callBackBackImage = "CALLBACK_BACK_IMAGE";
	public static final String updateCloudDisk = "UPDATE_CLOUD_DISK";// 更新云盘
	public static final String cropTheFront = "CROP_THE_FRONT";// 重新裁剪正面
	public static final String cropTheBack = "CROP_THE_BACK";// 重新裁剪反面
	public static final String reloadTakePhotoFront = "RELOAD_TAKE_PHOTO_FRONT";// 重新拍照正面
	public static final String reloadTakePhotoBack = "RELOAD_TAKE_PHOTO_BACK";// 重新拍照反面
	public static final String reloadToResultPage = "RELOAD_TO_RESULT_PAGE";// 进入结果界面

	public static final String refreshPreview = "REFRESH_PREVIEW";// 刷新预览
	public static final String refreshFileList = "REFRESH_FILE_LIST";// 刷新文件列表
	public static final String openPDFPopWindow = "OPEN_PDF_POP_WINDOW";// 提示打开或者分享
	public static final String gotoPdfShare = "GOTO_PDF_SHARE";// 转到pdf分享界面
	/**
	 * The value reads LOADING_FILE_PDF_FILE_PROCESS, which does not mirror the field name. Any
	 * code that writes the key text out literally must use that exact value.
	 */
	public static final String loadingPdfFileProcess = "LOADING_FILE_PDF_FILE_PROCESS";// 加载文件进度条

	public static final String completeTask = "COMPLETE_TASK";// 完成任务
	public static final String updateTask = "UPDATE_TASK";// 更新任务
	public static final String updateMyTagActivity = "UPDATE_MY_TAG_ACTIVITY";// 更新MyTagActivity中的数据
	public static final String updateTagSearchResultActivity = "UPDATE_TAG_SEARCH_RESULT_ACTIVITY";// 更新TagSearchResultActivity中的数据
	public static final String updateShareFileFragment = "UPDATE_SHARE_FILE_FRAGMENT";// 更新分享文件列表
	public static final String packetMemberKickOut = "PACKET_MEMBER_KICK_OUT";// 包成员踢出
	public static final String removeInvitation = "REMOVE_INVITATION";// 删除邀请
	public static final String updateChangeContactActivity = "UPDATE_CHANGE_CONTACT_ACTIVITY";// 更换联系人
	public static final String updateNeedTobeFragment = "UPDATE_NEED_TOBE_FRAGMENT";// 待办事项更新

	/**
	 * 团队事件
	 */
	public static String teamNameChange = "TEAM_NAME";
	/**
	 * These team keys, like pushIntent, are mutable statics and not compile-time constants.
	 * teamNameChange just above carries the value TEAM_NAME, and that value, not the field name,
	 * is what gets compared.
	 */
	public static String teamOwnerChange = "TEAM_OWNER_CHANGE";
	public static String teamInfo = "TEAM_INFO";
	public static String teamCreate = "TEAM_CREATE";
	public static String teamDelete = "TEAM_DELETE";
	public static String teamDownload = "TEAM_DOWNLOAD";
	/**
	 * Final again, so unlike the team keys just above, its value is fixed when the code is
	 * compiled.
	 */
	public static final String closeModelPage = "CLOSE_MODEL_PAGE";
}
