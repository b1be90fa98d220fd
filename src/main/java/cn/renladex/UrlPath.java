/*
 * Holds the client's endpoint addresses as string constants on an interface, so every field is
 * implicitly public, static and final. Most values are relative paths grouped by a leading service
 * segment, such as epdrive, calendar, auth or message, and carry no host. A few are built by
 * joining a result of a Url method to a path; those are not compile-time constants and are
 * computed once, when the interface is first initialized. The pure literals are compile-time
 * constants that the compiler copies into every class that reads them. Segments written in braces
 * stay as literal text in the value.
 */
package cn.renladex;

public interface UrlPath {
    // 个人中心
    String GetPersonUrlIndex = Url.getPersonUrl(true) + "/mIndex";

    // 支付结果页面
    String GetPersonUrlPayResult = Url.getPersonUrl(false) + "/payResult";

    // sso
    String GetAccountUrl = Url.getUrlBuilder(false) + "/account/signin";

    // sso
    String GetSsoAvatarrUrl = Url.getUrlBuilder(true) + "/api/account/avatar";

    // 企业头像
    String GetEnterPriseHeadImageUrl = Url.getUrlBuilder(true) + "/api/corp/logo?corpId=";

    //获取邀请邮件
    String GetInvitation = Url.getUrlBuilder(true) + "/account/invitation.html";

    //YoZo服务协议
    String GetYoZoService = Url.getUrlBuilder(true) + "/account/terms.html#yozoService";

    //YoZo隐私声明
    String GetPrivacyUrl = Url.getUrlBuilder(true) + "/account/terms.html#yozoPrivacy";

    //获取模板列表
    String GetModelFileUrl = Url.getUrlYoZo(true) + "/mobile_template_site/";

    //文件附件下载
    String downloadTransferFile = Url.getUrlYoZo(true) + "/netdrive/downloadTransferFile.do";

    //获取附件URL
    String getAttachmentFileUrl = "/netdrive/getAttachmentFileUrl.do";

    // apk下载
    String ApkDownload = Url.getApkUpdateUrl(true) + "/api/apkVersion/download";

    // iconNonce
    String iconNonce = Url.getUrlBuilder(true) + "/certification/api/app/manage/downIcon/";

    // buyRecord
    String BuyRecord = Url.getPersonUrl(true) + "/buyRecord";

    /**
     * This and the following literal values are inlined at compile time into each class that reads
     * them, so changing one takes effect only once those readers are recompiled. The Url-based
     * fields above are instead read from the interface at run time.
     */
    String downloadSizeAndNum = "/epdrive/api/v1/corp/product/right/downloadSizeAndNum";
    String rightErrorMsg = "/epdrive/api/v1/corp/product/right/errorMsg";
    String rightUploadSize = "/epdrive/api/v1/corp/product/right/uploadSize";
    String GetMemberRights = "/epdrive/api/v1/corp/product/member/rights";
    String GetUserRights = "/epdrive/api/v1/pulbic/product/rights";
    /**
     * The {fileId} and {version} segments are kept verbatim and nothing here replaces them;
     * filling them with fileId 42 and version 3 would give
     * /epdrive/api/v1/public/file/download/42/3.
     */
    String GetDownLoadFileUrl = "/epdrive/api/v1/public/file/download/{fileId}/{version}";
    String DownloadMultiFiles = "/epdrive/api/v1/public/file/downloadMultiFiles";
    String GetFileMPreviewUrl = "/epdrive/api/file/preview";
    String FileMEditUrl = "/epdrive/api/v1/file/editUrl";
    String UnlockFile = "/epdrive/api/v1/file/lock/{fileId}";
    String StaticFolderId = "/epdrive/api/v1/source/staticFolderId";
    String SupportFiles = "/epdrive/api/v1/public/supportFiles";
    String enterprisePub = "/epdrive/api/v1/corp/enterprisePub";
    String fileAccess = "/epdrive/api/v1/fileAccess/{fileId}";
    String fileAccessFiles = "/epdrive/api/v1/fileAccess/recent";
    /**
     * Sits under apk_version rather than epdrive and has no base attached, unlike ApkDownload,
     * which is already prefixed with Url.getApkUpdateUrl(true).
     */
    String GetVersion = "/apk_version/api/apkVersion/apkVersionList";
    String UpLoadYc = "/file/uploadYc";

    /**
     * Ends with a slash, so text appended directly becomes a further path segment; appending home
     * yields /addClickStatistics/home.
     */
    String AddClickStatistics = "/addClickStatistics/";

    // 文件上传
    String FileUpload = "/fileserver/api/file/upload";
    /**
     * Holds exactly the same string as FileUpload, so the two names cannot be told apart by their
     * value.
     */
    String FileUpload_unbuilder = "/fileserver/api/file/upload";

    // PDF 转换
    String GetConvertTimes = "/statistics/auth";
    /**
     * Lies under composite, while GetConvertTimes and PdfPolling on either side share the
     * statistics prefix, so the three cannot be assumed to share one base.
     */
    String PdfConvert = "/composite/asyncConvert";
    String PdfPolling = "/statistics/fileInfo";


    //文件分享日历
    String CalendarAddUser = "/calendar/api/calendar/task/addUser";
    String CalendarTagList = "/calendar/api/calendar/task/lable";
    /**
     * Identical to CalendarTagList, so any difference between listing and adding has to come from
     * how the request is made, not from this text.
     */
    String AddCalendarTag = "/calendar/api/calendar/task/lable";
    String UrgeCalendar = "/calendar/api/calendar/task/urge";
    String DeleteCalendar = "/calendar/api/calendar/task/user/delete";
    String CancelCalendar = "/calendar/api/calendar/task/cancel";
    String CalendarEvent = "/calendar/api/calendar/event";
    String CreateCalendar = "/calendar/api/calendar/task";
    String GetCalendar = "/calendar/api/calendar/task/today";
    /**
     * Identical to CreateCalendar; both resolve to the same calendar task path.
     */
    String GetCalendarSchedule = "/calendar/api/calendar/task";
    String AcceptInvite = "/calendar/api/calendar/task/accept";





    //sso
    String GetSsoAvatarr = "/api/account/avatar";
    /**
     * The sso group mixes prefixes: some paths start with /auth/api and others directly with /api,
     * and ssoGetApplyInfos starts with /workflow. The right base cannot be inferred from the
     * group's heading.
     */
    String userCorpList = "/api/corp/v2/userCorpList";
    String ssoopAllowed = "/api/gateway/auth/checkAccount";
    String ssosendNewSMSVerifyCode = "/auth/api/v2/challenge/sms";
    String ssouserCancellationSms = "/api/challenge/userCancellationSms";
    String ssocancellation = "/api/account/cancellation";
    String ssodeleteAccount = "/api/gateway/auth/deleteAccount";
    String ssoUpdateuserInfo = "/api/corp/v3/userinfo";
    String ssoQrCodeJoin = "/api/corp/v2/qrCodeJoin";
    String ssoDdLogin = "/api/dingtalk/loginWithCode";
    String ssoLoginWithCode = "/api/wechat/loginWithCode";
    String ssoValidatePhoneCode = "/api/challenge/validate/sms";
    String ssoValidateEmailCode = "/auth/api/challenge/validate/email";
    String ssoTestCaptcha = "/api/challenge/validate/captch";
    String SsoSendEmailVerifyCode = "/auth/api/challenge/email";
    String ssobindPhone = "/api/account/bind/phone";
    String ssoGetCaptcha = "/api/challenge/captcha";
    String ssoGetApplyInfos = "/workflow/api/workflow/info/nextTasks";
    String ssoGetEnterPriseList = "/api/corp/v2/v3/getUserCorp";
    String ssologout = "/api/account/logout";
    String accessToken = "/api/account/accesstoken";
    String quickLogin = "/auth/api/account/quickLogin";
    String ssoAccountCheck = "/api/account/check";
    String GetCorpInfo = "/auth/api/corp/info";
    String GetUserInfo = "/auth/api/account/userinfo";
    String UserTokenTime = "/auth/api/token/duration";
    String SsoAccountLogin = "/auth/api/account/v3/login";
    /**
     * SsoEnterpriseLogin lives under /api/corp/v2/v3, while SsoAccountLogin above lives under
     * /auth/api/account/v3. The two logins therefore differ in both prefix and version segments.
     */
    String SsoEnterpriseLogin = "/api/corp/v2/v3/login";
    String ssoSmsLogin = "/api/account/smsLogin";
    String ssoModifyPassword = "/api/account/v3/modifyPassword";
    String ssoForgotPassword = "/api/account/v3/forgotPassword";

    // 部门
    String DepartmentList = "/api/corp/department/listMembers";
    String DepartmentSearch = "/auth/api/account/search";

    // 模板市场
    String getTemplateList = "/yomoer/api/office/mobile/template/list";
    String getTemplateLabel = "/yomoer/api/office/mobile/template/label";
    String getRecommendModel = "/yomoer/api/office/mobile/template/recommend";
    String getModelLabel = "/yomoer/api/office/mobile/yozocloud/label";
    /**
     * This entry and CreateFileByMould use the epdrive prefix, while the template entries just
     * above use yomoer.
     */
    String GetFileMouldList = "/epdrive/api/v1/template/all";
    String CreateFileByMould = "/epdrive/api/v1/file/createFileByTemplate";
    /**
     * SSoMessage and the next two entries share /message/api/notify and differ only in their last
     * segment.
     */
    String SSoMessage = "/message/api/notify/list";
    String UnconfirmedCount = "/message/api/notify/unconfirmedCount";
    String ReadConfirmed = "/message/api/notify/confirmed";

    // 文件
    String filesInFolder = "/epdrive/api/v1/public/file/childFiles";
    String searchFileByName = "/epdrive/api/v1/search";
    String pathTree = "/epdrive/api/v1/file/pathTree";
    String pathTreeDir = "/epdrive/api/v1/file/available/childFolders";
    String fileDir = "/epdrive/api/v1/file/dir";
    String fileMove = "/epdrive/api/v1/file/move";
    String copyFile = "/epdrive/api/v1/file/copy";
    String SearchTagFile = "/epdrive/api/v1/tag/file/search";
    String getQuota = "/epdrive/api/v1/user/quota";
    String FileTag = "/epdrive/api/v1/tag";

    // file version
    String deleteFile = "/epdrive/api/v1/file/filesOrVersions";
    String restoreFiles = "/epdrive/api/v1/file/restore";
    String trashAll = "/epdrive/api/v1/file/emptyTrash";
    String trashFiles = "/epdrive/api/v1/file/trashFiles";
    String filesOrVersionInTrash = "/epdrive/api/v1/file/filesOrVersionsInTrash";

    String logsForFile = "/epdrive/api/v1/fileLog/forFile";//文件日志
    /**
     * Like the other {fileId} templates in this block, the braced part is a placeholder that stays
     * in the string as written.
     */
    String isLinkOpenClosed = "/epdrive/api/v1/public/file/isLinkOpenClosed/{fileId}";
    String shareLinkDefaultExpireTime = "/epdrive/api/v1/share/shareLinkDefaultExpireTime";
    String isLinkParticipant = "/epdrive/api/v1/share/isLinkParticipant/{fileId}";//是否绑定了外链
    String inviteShare = "/epdrive/api/v1/share/linkShare";
    String linkShareRole = "/epdrive/api/v1/share/linkShareRole";
    String setPassword = "/epdrive/api/v1/share/password";
    String inviteShareRole = "/epdrive/api/v1/share/inviteShareRole";
    /**
     * Shares /share/linkShare with inviteShare but adds a {fileId} segment, so the two differ only
     * by that trailing segment.
     */
    String deleteInviteShare = "/epdrive/api/v1/share/linkShare/{fileId}";//删除链接
    String shareLinkExpireTime = "/epdrive/api/v1/share/linkShareExpireTime";


    String latestContacts = "/epdrive/api/v1/public/contactList";
    /**
     * fileAccess, fileAccessFiles and this entry all share /fileAccess and differ only in the
     * final segment: {fileId}, recent or batch.
     */
    String deleteFileAccess = "/epdrive/api/v1/fileAccess/batch";  //删除最近列表
    //群组
    String TeamUpdateTeamInfo = "/epdrive/api/v1/packet/packetInfo";
    String TeamAddPacketMember = "/epdrive/api/v1/packet/packetMember";
    String TeamTransferPacket = "/epdrive/api/v1/packet/transferPacket";  //移交群所有权
    String TeamCreateTeam = "/epdrive/api/v1/packet/newPacket";
    String TeamDeletePacket = "/epdrive/api/v1/packet/batch";
    String TeamListAllPacketRoles = "/epdrive/api/v1/packet/allPacketRoles"; // 查询所有的群角色列表
    String TeamListPacketMembersInfo = "/epdrive/api/v1/packet/members"; // 获取群成员信息
    /**
     * The placeholders run packetId first, then packetMemberId. TeamUpdatePacketMemberRole below
     * appends roleId as a third, so packet 7, member 12 and role 3 give
     * /epdrive/api/v1/packet/7/12/3. The two templates differ only in that extra segment.
     */
    String TeamDeletePacketMember = "/epdrive/api/v1/packet/{packetId}/{packetMemberId}"; // 删除群成员
    String TeamUpdatePacketMemberRole = "/epdrive/api/v1/packet/{packetId}/{packetMemberId}/{roleId}";   // 修改群成员角色
    String TeamJoinedPackets = "/epdrive/api/v1/packet/joinedPacketsWithCondition";//带条件的查找群
    String TeamInvite = "/epdrive/api/v1/packet/invite/{noticeId}";
    String TeamPacketCurrentMemberInfo = "/epdrive/api/v1/packet/{packetId}/currentMemberInfo";
    /**
     * /packet/{packetId} is also the leading part of the member templates and of
     * TeamPacketCurrentMemberInfo. Only the number of segments after packetId separates these
     * paths.
     */
    String getLinkSecret = "/epdrive/api/v1/packet/{packetId}";
    String TeamActiveExitPacket = "/epdrive/api/v1/packet/activeExit";
    String CreateAndDeployPacketPost = "/epdrive/api/v1/packet/packetPost";
    String ListPublishedPacketPosts = "/epdrive/api/v1/packet/{packetId}/newestPacketPost";

    String myCollectFolderToCopy = "/epdrive/api/v1/manuscriptBox/myCollectFolderToCopy";
    String myMsBoxToReview = "/epdrive/api/v1/manuscriptBox/myCollectFolderToReview";
    String myMsBoxToContribute = "/epdrive/api/v1/manuscriptBox/myCollectFolderToContribute";
    String shareDownload = "/epdrive/api/v1/share/shareDownload/{fileId}";
    String shareReshare = "/epdrive/api/v1/share/shareReshare/{fileId}";
    String canManipulateShare = "/epdrive/api/v1/share/canManipulateShare/{fileId}";
    String departmentFoldersParticipant = "/epdrive/api/v1/department/myDepartmentFolders";
    String cooperation = "/epdrive/api/v1/notification/cooperation";
    String bellNotification = "/epdrive/api/v1/notification/bellNotification";
    String bellNotificationsLength = "/epdrive/api/v1/notification/bellNotificationsLength";
    String allMyShareFiles = "/epdrive/api/v1/share/myShareFileList";
    String othersShareFiles = "/epdrive/api/v1/share/myJoinedShareList";
    String invitations = "/epdrive/api/v1/share/invitations";
    String invitationList = "/epdrive/api/v1/share/invitationList/{fileId}";
    String rolesForFile = "/epdrive/api/v1/share/rolesForFile/{fileId}";
    String getFileInfo = "/epdrive/api/v1/public/file/info/{fileId}";
    String joinedShares = "/epdrive/api/v1/share/joinedShares";
    String listDirByFileExtension = "/epdrive/api/v1/file/file/listDirByFileExtension";
    String dashboardUnreadCount = "/epdrive/api/v1/dashboard/unreadDashboardCount";
    String touchDashBoard = "/epdrive/api/v1/dashboard/touchDashBoard";
    String getDashBoards = "/epdrive/api/v1/dashboard/formatDashBoard";
    String filesRead = "/epdrive/api/v1/file/filesRead";
    /**
     * Computed at initialization from Url.getUrlYoZo(true). The value ends in folderId=, so an id
     * appended directly becomes the query value; folder id 99 gives ...teamInfo.html?folderId=99.
     */
    String shareTeamInfo = Url.getUrlYoZo(true) + "/team/teamInfo.html?folderId=";
    String linkUrl = "/epdrive/api/v1/share/linkUrl/{fileId}";
    String filePreviewUrl = "/epdrive/api/v1/public/filePreviewUrl";
    /**
     * A complete https address with its own host, unlike the relative paths around it. Prepending
     * another base would produce an invalid address.
     */
    String licenseRecog = "https://ocr-api.ccint.com/cci_ai/service/v1/general_license_recog";
    /**
     * setMobileType and setPushLogOff share /message/api/mobile/push, the same service prefix as
     * the notify entries above.
     */
    String setMobileType = "/message/api/mobile/push/userinfo";
    String setPushLogOff = "/message/api/mobile/push/logOff";
    String fileVersions = "/epdrive/api/v1/file/versions";
    String renameFile = "/epdrive/api/v1/file/name";
    /**
     * Uses the singular segment version, while fileVersions uses the plural versions, so the two
     * paths are distinct.
     */
    String deleteVersions = "/epdrive/api/v1/file/version";
    String currentVersion = "/epdrive/api/v1/file/currentVersion";
    String focusFile = "/epdrive/api/v1/focus/{fileId}";
    String focusList = "/epdrive/api/v1/focus/focusFile";

    // InfoList
    String InfoListByAlbumNameInit = "init";
    String InfoListByAlbumNameBanner = "banner";
    String InfoListByAlbumNamePop = "pop";

    // 意见反馈
    String FeedBack = "/feedback/api/ask/commit";
    String GetUserAsks = "/feedback/api/ask/getUserAsks";
    /**
     * FeedBack, GetUserAsks and this entry all share /feedback/api/ask.
     */
    String GetById = "/feedback/api/ask/getById";

    //个人文件-->剪裁至外网
    String preUploadExternalFile = "/epdrive/api/v1/external/preUpload";

    // Application
    String FindByJoin = "/certification/api/app/manage/findByJoin";
    /**
     * Uses /admin/notice, while the other notice entries here use /notice/personal;
     * GetNoticeContent also carries an {id} placeholder.
     */
    String AddWithPublish = "/epdrive/api/v1/admin/notice";
    String GetNoticeContent = "/epdrive/api/v1/notice/personal/{id}";
    String GetEnterPriseNoticeList = "/epdrive/api/v1/notice/personal/allInfo";
    String GetUnReadNoticeNum = "/epdrive/api/v1/notice/personal/unReadNoticeNum";
    String ConfirmRead = "/epdrive/api/v1/notice/personal/confirmRead";

    /**
     * 获取企业头像地址
     */
    String GetEnterpriseAvatar = "/epdrive/user/getEnterpriseLogo.do";

    /**
     * Shares the preUpload name with preUploadExternalFile but sits under /file rather than
     * /external, so the two are separate paths.
     */
    String preUpload = "/epdrive/api/v1/file/preUpload";

    // 在线支付
    String submitTradeType = "payment/api/payment/submit?tradeType=APP";

    /**
     * Carries a v3 segment, while ssobindPhone above binds under /api/account/bind without one.
     */
    String SsoBindEmail = "/api/account/v3/bind/email";

    // 任务列表
    String taskList = "/calendar/api/calendar/task/v2/getAllScheduleAndTodo";
    // 添加任务
    String addTask = "/calendar/api/todo";
    // 待办列表
    String getTodoList = "/calendar/api/todo/list";
    // 任务成员
    String getTaskUserList = "/calendar/api/todo/user/list";
    // 任务更新状态
    String taskUpdateStatus = "/calendar/api/todo/updateStatus";
    // 任务催促
    String taskUrge = "/calendar/api/todo/urge";
    // 添加任务处理人
    String tagTask = "/calendar/api/todo/user";
    //标记完成或者撤销完成
    String completeOrRedoTodo = "/calendar/api/todo/completeOrRedoTodo";
    //获取ToDO总数
    String getTodoCount = "/calendar/api/todo/getTodoCount";
    //获取逾期任务数
    String overdueTodoCount = "/calendar/api/todo/overdueTodoCount";
    //更换处理人
    String taskUserChange = "/calendar/api/todo/user/change";

}
