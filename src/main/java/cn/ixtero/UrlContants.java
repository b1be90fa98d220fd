package cn.ixtero;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each line
 * change nothing. Fields set from a literal alone are compile-time constants that javac copies
 * into the calling code, so reading them does not initialize this interface. Reading any field
 * built from a Url call does initialize it, and that runs every Url call listed here in
 * declaration order.
 */
public interface UrlContants {
    public static final String AcceptInvite = Url.getUrlBuilder(true) + "/calendar/api/calendar/task/accept";
    /**
     * Resolves to exactly the same string as CalendarTagList, but the two are separate fields, so
     * editing one path leaves the other unchanged.
     */
    public static final String AddCalendarTag = Url.getUrlBuilder(true) + "/calendar/api/calendar/task/lable";
    /**
     * Ends with a slash, so a caller appends its own trailing segment directly without adding a
     * separator.
     */
    public static final String AddClickStatistics = Url.getCmsBuilder(true, "") + "/addClickStatistics/";
    public static final String AddWithPublish = Url.getUrlBuilder(true) + "/epdrive/api/notice/addWithPublish";
    /**
     * Takes its base from getApkUpdateUrl, while GetVersion further down takes getUrlBuilder, so
     * the download and the version list need not share a host.
     */
    public static final String ApkDownload = Url.getApkUpdateUrl(true) + "/api/apkVersion/download";
    public static final String BuyRecord = Url.getPersonUrl(true) + "/buyRecord";
    public static final String CalendarAddUser = Url.getUrlBuilder(true) + "/calendar/api/calendar/task/addUser";
    public static final String CalendarEvent = Url.getUrlBuilder(true) + "/calendar/api/calendar/event";
    public static final String CalendarGetEvent = Url.getUrlBuilder(true) + "/calendar/api/calendar/event/getEvent";
    public static final String CalendarTagList = Url.getUrlBuilder(true) + "/calendar/api/calendar/task/lable";
    public static final String CancelCalendar = Url.getUrlBuilder(true) + "/calendar/api/calendar/task/cancel";
    public static final String ConfirmRead = Url.getUrlBuilder(true) + "/epdrive/api/notice/confirmRead";
    public static final String CreateAndDeployPacketPost = Url.getUrlBuilder(true) + "/epdrive/api/packet/createAndDeployPacketPost";
    /**
     * Resolves to the same string as GetCalendarSchedule, and each field must be edited on its own
     * if the path changes.
     */
    public static final String CreateCalendar = Url.getUrlBuilder(true) + "/calendar/api/calendar/task";
    public static final String CreateFileByMould = Url.getUrlBuilder(true) + "/epdrive/api/file/createFileByTemplate";
    public static final String DeleteCalendar = Url.getUrlBuilder(true) + "/calendar/api/calendar/task/user/delete";
    public static final String DepartmentList = Url.getUrlBuilder(true) + "/api/corp/department/listMembers";
    public static final String DepartmentSearch = Url.getUrlBuilder(true) + "/auth/api/account/search";
    public static final String FeedBack = Url.getUrlBuilder(true) + "/api/ask/commit";
    public static final String FileMEditUrl = Url.getUrlBuilder(true) + "/epdrive/api/file/edit";
    /**
     * The trailing slash means callers append the rest of the path; concatenating without it would
     * merge the appended text into the word "tag".
     */
    public static final String FileTag = Url.getUrlBuilder(true) + "/epdrive/tag/";
    public static final String FileUpload = Url.getUrlBuilder(true) + "/fileserver/api/file/upload";
    /**
     * Path only, with no base, unlike FileUpload just above; any caller must prefix a host itself,
     * or the request has no scheme or host.
     */
    public static final String FileUpload_unbuilder = "/fileserver/api/file/upload";
    public static final String FilePreUpload = Url.getUrlBuilder(true) + "/epdrive/api/file/filePreUpload";
    public static final String FindByJoin = Url.getUrlBuilder(true) + "/certification/api/app/manage/findByJoin";
    /**
     * Passes false to getUrlBuilder where most entries pass true, so its base can differ from
     * theirs; what the flag selects is decided inside Url.
     */
    public static final String GetAccountUrl = (Url.getUrlBuilder(false) + "/account/signin");
    public static final String GetById = Url.getUrlBuilder(true) + "/api/ask/getById";
    public static final String GetCalendar = Url.getUrlBuilder(true) + "/calendar/api/calendar/task/today";
    public static final String GetCalendarSchedule = Url.getUrlBuilder(true) + "/calendar/api/calendar/task";
    public static final String GetConvertTimes = (Url.getUrlPdf(true) + "/statistics/auth");
    public static final String GetCorpInfo = Url.getUrlBuilder(true) + "/auth/api/corp/info";
    public static final String GetDownLoadFileUrl = Url.getUrlBuilder(true) + "/epdrive/api/file/downloadFile";
    /**
     * Ends with an open query parameter, so the caller appends the value: a corpId of 42 gives the
     * base followed by /api/corp/logo?corpId=42.
     */
    public static final String GetEnterPriseHeadImageUrl = Url.getUrlBuilder(true) + "/api/corp/logo?corpId=";
    public static final String GetEnterPriseNoticeList = Url.getUrlBuilder(true) + "/epdrive/api/notice/personalList";
    public static final String GetEnterpriseAvatar = Url.getUrlBuilder(true) + "/epdrive/user/getEnterpriseLogo.do";
    public static final String GetFileMPreviewUrl = Url.getUrlBuilder(true) + "/epdrive/api/file/preview";
    public static final String GetFileMouldList = Url.getUrlBuilder(true) + "/epdrive/api/template/getTemplates";
    public static final String GetInvitation = Url.getUrlBuilder(true) + "/account/invitation.html";
    /**
     * Shares its base with GetNeedPrintFile and downloadTransferFile, all from getUrlYoZo(true)
     * instead of getUrlBuilder.
     */
    public static final String GetModelFileUrl = Url.getUrlYoZo(true) + "/mobile_template_site/";
    public static final String GetNeedPrintFile = Url.getUrlYoZo(true) + "/epdrive/downloadEncryptPdf.do";
    /**
     * Ends with a slash so one more path segment is appended by the caller; the same string also
     * prefixes AddWithPublish and ConfirmRead.
     */
    public static final String GetNoticeContent = Url.getUrlBuilder(true) + "/epdrive/api/notice/";
    public static final String GetPersonUrlIndex = (Url.getPersonUrl(true) + "/mIndex");
    /**
     * Uses getPersonUrl(false), whereas BuyRecord and GetPersonUrlIndex pass true, so this page
     * can sit under a different base from theirs.
     */
    public static final String GetPersonUrlPayResult = (Url.getPersonUrl(false) + "/payResult");
    /**
     * Contains a fragment after the hash sign; anything appended to this string lands inside the
     * fragment rather than the query.
     */
    public static final String GetPrivacyUrl = Url.getUrlBuilder(true) + "/account/terms.html#yozoPrivacy";
    public static final String GetSsoAvatarr = Url.getUrlBuilder(true) + "/api/account/avatar";
    public static final String GetUnReadNoticeNum = Url.getUrlBuilder(true) + "/epdrive/api/notice/unReadNoticeNum";
    public static final String GetUserInfo = Url.getUrlBuilder(true) + "/auth/api/account/userinfo";
    public static final String GetUserRights = Url.getUrlBuilder(true) + "/epdrive/product/rights";
    public static final String GetUserAsks = Url.getUrlBuilder(true) + "/api/ask/getUserAsks";
    public static final String GetVersion = Url.getUrlBuilder(true) + "/apk_version/api/apkVersion/apkVersionList";
    public static final String GetYoZoService = Url.getUrlBuilder(true) + "/account/terms.html#yozoService";
    /**
     * This and the next two hold short keyword values rather than addresses; as literals they are
     * compile-time constants inlined into callers.
     */
    public static final String InfoListByAlbumNameBanner = "banner";
    public static final String InfoListByAlbumNameInit = "init";
    public static final String InfoListByAlbumNamePop = "pop";
    public static final String ListPublishedPacketPosts = Url.getUrlBuilder(true) + "/epdrive/api/packet/listPublishedPacketPosts";
    /**
     * Passes false to getUrlYoZo, unlike GetModelFileUrl, which shares the /mobile_template_site/
     * path prefix but passes true.
     */
    public static final String MobileTemplateSite = (Url.getUrlYoZo(false) + "/mobile_template_site/preview");
    /**
     * Shares the getUrlPdf(true) base with GetConvertTimes, PdfPolling and UpLoadYc, so those four
     * move together whenever that base changes.
     */
    public static final String PdfConvert = (Url.getUrlPdf(true) + "/composite/asyncConvert");
    public static final String PdfPolling = (Url.getUrlPdf(true) + "/statistics/fileInfo");
    public static final String ReadConfirmed = Url.getUrlBuilder(true) + "/message/api/notify/confirmed";
    public static final String SSoMessage = Url.getUrlBuilder(true) + "/message/api/notify/list";
    public static final String SetPacketDownloadOption = Url.getUrlBuilder(true) + "/epdrive/api/packet/setPacketDownloadOption";
    public static final String SsoAccountLogin = Url.getUrlBuilder(true) + "/api/account/login";
    public static final String SsoEnterpriseLogin = Url.getUrlBuilder(true) + "/api/corp/v2/login";
    public static final String SsoSendEmailVerifyCode = Url.getUrlBuilder(true) + "/api/challenge/email";
    public static final String StaticFolderId = Url.getUrlBuilder(true) + "/epdrive/api/external/getStaticFolderId.do";
    public static final String SupportFiles = Url.getUrlBuilder(true) + "/epdrive/api/file/supportFiles";
    public static final String TeamActiveExitPacket = Url.getUrlBuilder(true) + "/epdrive/api/packet/activeExitPacket";
    public static final String TeamAddPacketMember = Url.getUrlBuilder(true) + "/epdrive/api/packet/addPacketMember";
    public static final String TeamCreateTeam = Url.getUrlBuilder(true) + "/epdrive/api/packet/create";
    public static final String TeamDeletePacket = Url.getUrlBuilder(true) + "/epdrive/api/packet/deletePacket";
    public static final String TeamDeletePacketMember = Url.getUrlBuilder(true) + "/epdrive/api/packet/deletePacketMember";
    public static final String TeamInvite = Url.getUrlBuilder(true) + "/epdrive/api/packet/invite";
    public static final String TeamJoinedPackets = Url.getUrlBuilder(true) + "/epdrive/api/packet/joinedPackets";
    public static final String TeamListAllPacketRoles = Url.getUrlBuilder(true) + "/epdrive/api/packet/listAllPacketRoles";
    public static final String TeamListPacketMembersInfo = Url.getUrlBuilder(true) + "/epdrive/api/packet/listPacketMembersInfo";
    public static final String TeamPacketCurrentMemberInfo = Url.getUrlBuilder(true) + "/epdrive/api/packet/getPacketCurrentMemberInfo";
    public static final String TeamTransferPacket = Url.getUrlBuilder(true) + "/epdrive/api/packet/transferPacket";
    public static final String TeamUpdatePacketMemberRole = Url.getUrlBuilder(true) + "/epdrive/api/packet/updatePacketMemberRole";
    public static final String TeamUpdateTeamName = Url.getUrlBuilder(true) + "/epdrive/api/packet/updateName";
    public static final String UnconfirmedCount = Url.getUrlBuilder(true) + "/message/api/notify/unconfirmedCount";
    public static final String UnlockFile = Url.getUrlBuilder(true) + "/epdrive/api/file/unlockFile";
    public static final String UpLoadYc = (Url.getUrlPdf(true) + "/file/uploadYc");
    public static final String UpdateInfo = Url.getUrlBuilder(true) + "/epdrive/api/packet/updateInfo";
    public static final String UrgeCalendar = Url.getUrlBuilder(true) + "/calendar/api/calendar/task/urge";
    /**
     * Built from getUrlBuilder(true) like most entries here, so it follows that base whenever the
     * interface is initialized.
     */
    public static final String UserTokenTime = Url.getUrlBuilder(true) + "/auth/api/token/duration";
    public static final String accesstoken = Url.getUrlBuilder(true) + "/api/account/accesstoken";
    public static final String calendarChangeType = Url.getUrlBuilder(true) + "/calendar/api/calendar/event/changeType";
    public static final String completeOrRedoTodo = Url.getUrlBuilder(true) + "/calendar/api/todo/completeOrRedoTodo";
    public static final String downloadTransferFile = Url.getUrlYoZo(true) + "/netdrive/downloadTransferFile.do";
    public static final String getAttachmentFileUrl = Url.getUrlBuilder(true) + "/netdrive/getAttachmentFileUrl.do";
    /**
     * Ends in a fixed segment with no trailing slash; callers adding a further segment must supply
     * the separator themselves.
     */
    public static final String getLinkSecret = Url.getUrlBuilder(true) + "/epdrive/api/packet/id";
    /**
     * This and the other three template entries take their base from getYomoerBuilder, not
     * getUrlBuilder, so they can target a separate host.
     */
    public static final String getModelLabel = Url.getYomoerBuilder(true) + "/yomoer/api/office/mobile/yozocloud/label";
    public static final String getRecommendModel = Url.getYomoerBuilder(true) + "/yomoer/api/office/mobile/template/recommend";
    public static final String getTaskUserList = Url.getUrlBuilder(true) + "/calendar/api/todo/user/list";
    public static final String getTemplateLabel = Url.getYomoerBuilder(true) + "/yomoer/api/office/mobile/template/label";
    public static final String getTemplateList = Url.getYomoerBuilder(true) + "/yomoer/api/office/mobile/template/list";
    public static final String getTodoCount = Url.getUrlBuilder(true) + "/calendar/api/todo/getTodoCount";
    public static final String getTodoList = Url.getUrlBuilder(true) + "/calendar/api/todo/list";
    /**
     * Ends with a slash, leaving the final path segment for the caller to append.
     */
    public static final String iconNonce = Url.getUrlBuilder(true) + "/certification/api/app/manage/downIcon/";
    public static final String latestContacts = Url.getUrlBuilder(true) + "/epdrive/api/contact/latestContacts";
    /**
     * A complete absolute address independent of Url, so changing any base in Url never moves it.
     */
    public static final String licenseRecog = "https://ocr-api.ccint.com/cci_ai/service/v1/general_license_recog";
    public static final String overdueTodoCount = Url.getUrlBuilder(true) + "/calendar/api/todo/overdueTodoCount";
    /**
     * Relative like FileUpload_unbuilder: it carries no host, and the caller must prefix one
     * before sending a request.
     */
    public static final String preUploadExternalFile = "/epdrive/api/external/preUploadExternalFile";
    public static final String quickLogin = Url.getUrlBuilder(true) + "/auth/api/account/quickLogin";
    public static final String setMobileType = Url.getUrlBuilder(true) + "/message/api/mobile/push/userinfo";
    public static final String setPushLogOff = Url.getUrlBuilder(true) + "/message/api/mobile/push/logOff";
    /**
     * Ends with an open query parameter; a folder id of 7 gives the base followed by
     * /team/teamInfo.html?folderId=7.
     */
    public static final String shareTeamInfo = Url.getUrlYoZo(true) + "/team/teamInfo.html?folderId=";
    public static final String SsoBindEmail = Url.getUrlBuilder(true) + "/api/account/bind/email";
    public static final String ssoGetApplyInfos = Url.getUrlBuilder(true) + "/workflow/api/workflow/info/nextTasks";
    public static final String ssoGetCaptcha = Url.getUrlBuilder(true) + "/api/challenge/captcha";
    public static final String ssoTestCaptaha = Url.getUrlBuilder(true) + "/api/challenge/validate/captch";
    public static final String ssoValidateEmailCode = Url.getUrlBuilder(true) + "/api/challenge/validate/email";
    public static final String ssoValidatePhoneCode = Url.getUrlBuilder(true) + "/api/challenge/validate/sms";
    public static final String ssoAccountCheck = Url.getUrlBuilder(true) + "/api/account/check";
    public static final String ssoGetEnterPriseList = Url.getUrlBuilder(true) + "/api/corp/v2/getUserCorp";
    public static final String ssoUpdateuserInfo = Url.getUrlBuilder(true) + "/auth/api/corp/userinfo";
    public static final String ssoLoginWithCode = Url.getUrlBuilder(true) + "/api/wechat/loginWithCode";
    public static final String ssoDdLogin = Url.getUrlBuilder(true) + "/api/dingtalk/loginWithCode";
    public static final String ssoModifyPassword = Url.getUrlBuilder(true) + "/api/account/modifyPassword";
    public static final String ssoForgotPassword = Url.getUrlBuilder(true) + "/api/account/forgotPassword";
    public static final String ssoSmsLogin = Url.getUrlBuilder(true) + "/api/account/smsLogin";
    public static final String ssobindPhone = Url.getUrlBuilder(true) + "/api/account/bind/phone";
    public static final String ssocancellation = Url.getUrlBuilder(true) + "/api/account/cancellation";
    public static final String ssodeleteAccount = Url.getUrlBuilder(true) + "/api/gateway/auth/deleteAccount";
    public static final String ssoopAllowed = Url.getUrlBuilder(true) + "/api/gateway/auth/checkAccount";
    public static final String ssologout = Url.getUrlBuilder(true) + "/api/account/logout";
    public static final String ssoQrCodeJoin = Url.getUrlBuilder(true) + "/api/corp/v2/qrCodeJoin";
    public static final String ssosendNewSMSVerifyCode = Url.getUrlBuilder(true) + "/auth/api/v2/challenge/sms";
    public static final String ssouserCancellationSms = Url.getUrlBuilder(true) + "/api/challenge/userCancellationSms";
    /**
     * Already carries a query string, so further parameters must be joined with an ampersand;
     * adding a second question mark would make them part of the tradeType value.
     */
    public static final String submitTradeType = Url.getUrlBuilder(true) + "/payment/api/payment/submit?tradeType=APP";
    public static final String taskList = Url.getUrlBuilder(true) + "/calendar/api/calendar/task/v2/getAllScheduleAndTodo";
    public static final String taskUpdateStatus = Url.getUrlBuilder(true) + "/calendar/api/todo/updateStatus";
    public static final String taskUrge = Url.getUrlBuilder(true) + "/calendar/api/todo/urge";
    public static final String taskUserChange = Url.getUrlBuilder(true) + "/calendar/api/todo/user/change";
    public static final String userCorpList = Url.getUrlBuilder(true) + "/api/corp/v2/userCorpList";
    public static final String tagTask = Url.getUrlBuilder(true) + "/calendar/api/todo/user";
    public static final String addTask = Url.getUrlBuilder(true) + "/calendar/api/todo";
}
