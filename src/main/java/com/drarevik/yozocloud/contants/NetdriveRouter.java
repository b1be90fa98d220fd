/*
 * Collects string route keys for netDrive handlers, grouped by comments into sections such as
 * group share management, MsBox, user, enterprise, file and pay. Every value follows the
 * three-part pattern netDrive.<handler>.<method>, where the handler is one of shareHandler,
 * fileHandler, userHandler, enterpriseHandler, evaluationHandler or orderHandler. The class holds
 * no state and no methods, so callers just read its public static final fields. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it. A changed value
 * therefore reaches those classes only after they are recompiled.
 */
package com.drarevik.yozocloud.contants;

/**
 * Declared final so it cannot be subclassed. The field name is only a Java handle and the string
 * value is the key itself. Renaming a field leaves the key unchanged, while editing a string
 * changes which handler method it names.
 */
public final class NetdriveRouter {

  /*********** GROUP SHARE MANAGE **********/
  public static final String createGroup = "netDrive.shareHandler.createGroup";
  /**
   * The field name is shorter than its method segment, which ends in ForFile, so search for the
   * string value rather than the field name when tracing a call.
   */
  public static final String getRoles = "netDrive.shareHandler.getRolesForFile";
  public static final String addGroupMember = "netDrive.shareHandler.addGroupMember";
  public static final String updateGroupName = "netDrive.shareHandler.updateGroupName";
  public static final String removeUsersFromGroup = "netDrive.shareHandler.removeUsersFromGroup";
  public static final String deleteGroup = "netDrive.shareHandler.deleteGroup";
  /**
   * This approval answer is routed to shareHandler, unlike the invite and link request answers
   * further down, which go through fileHandler.
   */
  public static final String answerRequestForShareApprove = "netDrive.shareHandler.answerRequestForShareApprove";
  /**
   * The default expire time and the per-link expire time are two distinct shareHandler methods,
   * while the keys that open and close a link share sit under fileHandler in the file section.
   */
  public static final String setLinkShareDefaultExpireTime = "netDrive.shareHandler.setLinkShareDefaultExpireTime";
  public static final String setLinkShareExpireTime = "netDrive.shareHandler.setLinkShareExpireTime";

  /*********** MSBOX **********/
  public static final String createMsBox = "netDrive.fileHandler.createMsBox";
  /**
   * Every MsBox key in this section is served by fileHandler, even though the section has its own
   * heading.
   */
  public static final String updateMsBox = "netDrive.fileHandler.updateMsBox";
  public static final String getMsBoxInfoByFolder = "netDrive.fileHandler.getMsBoxInfoByFolder";
  public static final String acceptOrDenyMsBoxReceiver = "netDrive.fileHandler.acceptOrDenyMsBoxReceiver";
  /**
   * The three getMyMsBoxTo keys differ only in their last word, Copy, Contribute and Review, and
   * each names a separate method.
   */
  public static final String getMyMsBoxToCopy = "netDrive.fileHandler.getMyMsBoxToCopy";
  public static final String getMyMsBoxToContribute = "netDrive.fileHandler.getMyMsBoxToContribute";
  public static final String getMyMsBoxToReview = "netDrive.fileHandler.getMyMsBoxToReview";

  /*********** USER **********/
  public static final String getMyUserInfo = "netDrive.userHandler.getMyUserInfo";
  public static final String setMyReceiveEmailFlag = "netDrive.userHandler.setMyReceiveEmailFlag";
  /**
   * The field names say MailSetting and MailType, but the segments getReceiveEmailType and
   * setReceiveEmailType form a get/set pair; setMyReceiveEmailFlag above is a different method.
   */
  public static final String getUserReceiveMailSetting ="netDrive.userHandler.getReceiveEmailType";
  public static final String setUserReceiveMailType ="netDrive.userHandler.setReceiveEmailType";
  /**
   * This key and the next sit in the user section but are routed to fileHandler, not userHandler.
   */
  public static final String getDepConversationParticipants = "netDrive.fileHandler.getDepConversationParticipants";
  public static final String getAtTargetUserList = "netDrive.fileHandler.getAtTargetUserList";

  /*********** ENTERPRISE **********/
  public static final String getUserEnterpriseMemberInfo = "netDrive.enterpriseHandler.getUserEnterpriseMemberInfo";
  /**
   * This key and the one above are the only enterpriseHandler routes in the class.
   */
  public static final String publishEnterpriseBroadcast = "netDrive.enterpriseHandler.pushlishEnterpriseBroadcast";

  /*********** FILE **********/

  public static final String uploadCompleted = "netDrive.fileHandler.sendUploadsCompletedMessage";
  /**
   * The method segment here is getTime, not the field name, and uploadCompleted above likewise
   * maps to sendUploadsCompletedMessage.
   */
  public static final String getServerTime = "netDrive.fileHandler.getTime";
  public static final String getAllMyShareFiles = "netDrive.fileHandler.getAllMyShareFiles";
  public static final String getOhtersShareFiles = "netDrive.fileHandler.getOthersShareFiles";
  public static final String getUserFileLogInShare = "netDrive.fileHandler.getUserFileLogInShare";

  public static final String createVersion = "netDrive.fileHandler.createrVersion";
  public static final String emptyTrash = "netDrive.fileHandler.emptyTrash";
  public static final String deleteVersion = "netDrive.fileHandler.deleteVersion";
  /**
   * Trash operations have their own keys for versions and files (deleteVersionInTrash,
   * restoreInTrash, deleteFileInTrash), separate from the plain delete and restore keys.
   */
  public static final String deleteVersionInTrash = "netDrive.fileHandler.deleteVersionInTrash";
  public static final String setCurrentVersion = "netDrive.fileHandler.setCurrentVersion";
  public static final String restoreVersion = "netDrive.fileHandler.restoreVersion";
  public static final String restoreInTrash = "netDrive.fileHandler.restoreInTrash";
  /**
   * restoreBin maps to the bare segment restore, while restoreInTrash on the line above names a
   * different method.
   */
  public static final String restoreBin = "netDrive.fileHandler.restore";
  public static final String listDirInBin = "netDrive.fileHandler.listDirInBin";
  public static final String listBin = "netDrive.fileHandler.listBin";
  public static final String createDir = "netDrive.fileHandler.createDir";
  public static final String upload = "netDrive.fileHandler.upload";
  /**
   * remove and removeArr map to delete and deleteByIds, so the Arr suffix in the field corresponds
   * to the ByIds method.
   */
  public static final String remove = "netDrive.fileHandler.delete";
  public static final String removeArr = "netDrive.fileHandler.deleteByIds";
  public static final String deleteFileInTrash = "netDrive.fileHandler.deleteFileInTrash";
  public static final String share = "netDrive.fileHandler.share";
  public static final String broadcastSalon = "netDrive.fileHandler.broadcastSalon";
  /**
   * Star-mark keys come in single and multiple forms, for example starmark_add against
   * starmark_addMultiple, and use an underscore-joined segment unlike most keys here.
   */
  public static final String addStarMarkToFile = "netDrive.fileHandler.starmark_add";
  public static final String removeStarMarkFromFile = "netDrive.fileHandler.starmark_remove";
  public static final String addStarMarkToFiles = "netDrive.fileHandler.starmark_addMultiple";
  public static final String removeStarMarkFromFiles = "netDrive.fileHandler.starmark_removeMultiple";
  public static final String getAllMyStarMarkFiles = "netDrive.fileHandler.starmark_getMy";
  /**
   * Stick-on-top is reached through three keys in two naming styles: stickontop_add and
   * stickontop_remove here, and file_setStickontop further down.
   */
  public static final String addStickOnTop = "netDrive.fileHandler.stickontop_add";
  public static final String removeStickOnTop = "netDrive.fileHandler.stickontop_remove";
  public static final String getAllVersion = "netDrive.fileHandler.getAllVersion";
  public static final String listDir = "netDrive.fileHandler.listDir";
  /**
   * The segment is listDirByFileExtension, which shares no wording with the field name
   * getConvertFile.
   */
  public static final String getConvertFile = "netDrive.fileHandler.listDirByFileExtension";
  public static final String getFileNumInFolder = "netDrive.fileHandler.getFileNumInFolder";
  public static final String getRecentlyUsedFile = "netDrive.fileHandler.getRecentlyUsedFile";
  /**
   * fileInfo and fileInfoByIdNotInTrash are separate methods, and only the second segment carries
   * a trash qualifier.
   */
  public static final String fileInfo = "netDrive.fileHandler.fileInfoById";
  public static final String fileInfoByIdNotInTrash = "netDrive.fileHandler.fileInfoByIdNotInTrash";
  public static final String getFilePathTree = "netDrive.fileHandler.getFilePathTree";
  public static final String getPathById = "netDrive.fileHandler.getPathById";
  /**
   * copy maps to file_copy, one of the segments with a file_ prefix; the quota, access-info, role,
   * share-all and stick-on-top setter keys below use the same prefix.
   */
  public static final String copy = "netDrive.fileHandler.file_copy";
  public static final String move = "netDrive.fileHandler.move";
  public static final String moveMult = "netDrive.fileHandler.moveMult";
  public static final String rename = "netDrive.fileHandler.rename";
  public static final String focusFile = "netDrive.fileHandler.focusFile";
  public static final String praiseFile = "netDrive.fileHandler.praiseFile";
  public static final String getMyFocusFiles = "netDrive.fileHandler.getMyFocusFiles";
  public static final String getUsersCanFocusFile = "netDrive.fileHandler.getUsersCanFocusFile";
  public static final String removeFileFocus = "netDrive.fileHandler.removeFileFocus";
  public static final String setFileHiddenToUsers = "netDrive.fileHandler.setFileHiddenToUsers";
  public static final String setAnonymousVisit = "netDrive.fileHandler.setAnonymousVisit";
  public static final String getFileFocusUsers = "netDrive.fileHandler.getFileFocusUsers";
  public static final String lockFile = "netDrive.fileHandler.lockFile";
  public static final String unLockFile = "netDrive.fileHandler.unLockFile";
  public static final String setFileReadOnlyToUsers = "netDrive.fileHandler.setFileReadOnlyToUsers";
  public static final String didIJoinFile = "netDrive.fileHandler.didIJoinFile";
  public static final String cancelShare = "netDrive.fileHandler.cancelShare";
  /**
   * quitShare, quitMultiShares and joinShare map to leaveFile, leaveMultiFile and joinFile, so the
   * word Share appears only in the field names.
   */
  public static final String quitShare = "netDrive.fileHandler.leaveFile";
  public static final String quitMultiShares = "netDrive.fileHandler.leaveMultiFile";
  public static final String joinShare = "netDrive.fileHandler.joinFile";
  public static final String manipulateReshare = "netDrive.fileHandler.manipulateReshare";
  public static final String getShareParticipants = "netDrive.fileHandler.getShareParticipants";
  public static final String getShareURL = "netDrive.fileHandler.getShareURL";
  public static final String getFileCommentAccessUsers = "netDrive.fileHandler.getFileCommentAccessUsers";
  public static final String searchFileByName = "netDrive.fileHandler.searchFileByName";
  public static final String setSendAccessInfoToLinkedIn = "netDrive.fileHandler.setSendAccessInfoToLinkedIn";
  /**
   * The link-share keys from here through setSharePassword are all fileHandler methods, including
   * the open, close and password checks.
   */
  public static final String isLinkOpenClosed = "netDrive.fileHandler.isLinkOpenClosed";
  public static final String isLinkParticipant = "netDrive.fileHandler.isLinkParticipant";
  public static final String openLinkShare = "netDrive.fileHandler.openLinkShare";
  public static final String closeLinkShare = "netDrive.fileHandler.closeLinkShare";
  /**
   * The field abbreviates to Pass while the segment spells out isSharingHasPassword;
   * setSharePassword below is the matching setter key.
   */
  public static final String isSharingHasPass = "netDrive.fileHandler.isSharingHasPassword";

  public static final String setSharePassword = "netDrive.fileHandler.setSharePassword";
  public static final String setFileVersionLog = "netDrive.fileHandler.setFileVersionLog";

  /**
   * From here to setStickOnTop each segment starts with file_, so a string search for these routes
   * must include that prefix.
   */
  public static final String getQuota = "netDrive.fileHandler.file_getQuota";
  public static final String getAccessInfos = "netDrive.fileHandler.file_getAccessInfos";
  public static final String getInfosById = "netDrive.fileHandler.file_getInfosById";
  public static final String setDefaultRole = "netDrive.fileHandler.file_setDefaultRole";

  public static final String setRole = "netDrive.fileHandler.file_setRole";
  public static final String setShareAll = "netDrive.fileHandler.file_setShareAll";
  public static final String setStickOnTop = "netDrive.fileHandler.file_setStickontop";
  /**
   * updateTeamName maps to team_update and is the only team key in the class, routed through
   * fileHandler.
   */
  public static final String updateTeamName = "netDrive.fileHandler.team_update";

  /**
   * Most evaluation keys go to evaluationHandler, but getFileReviews, getEvaluatingFiles and
   * sendFileReview in the same run go to fileHandler.
   */
  public static final String createEvaluationTmpl = "netDrive.evaluationHandler.createEvaluationTmpl";
  public static final String getAllEvaluationTmpls = "netDrive.evaluationHandler.getAllEvaluationTmpls";
  public static final String updateEvaluationTmpl = "netDrive.evaluationHandler.updateEvaluationTmpl";
  public static final String deleteEvaluationTmpl = "netDrive.evaluationHandler.deleteEvaluationTmpl";
  public static final String restartEvaluation = "netDrive.evaluationHandler.restartEvaluation";
  public static final String getFileReviews = "netDrive.fileHandler.getFileReviews";
  public static final String getEvaluatingFiles = "netDrive.fileHandler.getEvaluatingFiles";
  public static final String setFileEvaluationStatus = "netDrive.evaluationHandler.setFileEvaluationStatus";
  public static final String getEvaluationFlowForFile = "netDrive.evaluationHandler.getEvaluationFlowForFile";
  public static final String createEvaluation = "netDrive.evaluationHandler.createEvaluation";
  public static final String updateEvaluation = "netDrive.evaluationHandler.updateEvaluation";
  public static final String sendFileReview = "netDrive.fileHandler.sendFileReview";
  public static final String deleteEvaluationRecordForFile = "netDrive.evaluationHandler.deleteEvaluationRecordForFile";
  /**
   * All salon keys, including broadcastSalon in the file section, are routed through fileHandler.
   */
  public static final String setUpSalon = "netDrive.fileHandler.setUpSalon";
  public static final String closeSalon = "netDrive.fileHandler.closeSalon";
  public static final String joinSalon = "netDrive.fileHandler.joinSalon";
  public static final String leaveSalon = "netDrive.fileHandler.leaveSalon";
  public static final String getSalonForFile = "netDrive.fileHandler.getSalonForFile";
  public static final String transferSalon = "netDrive.fileHandler.transferSalon";
  public static final String getLinkShareParticipant = "netDrive.fileHandler.getLinkShareParticipant";
  public static final String getLogsForFile = "netDrive.fileHandler.getLogsForFile";
  public static final String createEvaluationFlow = "netDrive.evaluationHandler.createEvaluationFlow";

  public static final String getEvaluatorsGroup = "netDrive.evaluationHandler.getEvaluatorsGroup";//我的评审-》获得评审团

  // File private authority
  public static final String addFileAppendedPermission = "netDrive.fileHandler.addFileAppendedPermission";
  /**
   * Appended permissions have add, update and remove keys, with getSpecialFilePermission as the
   * read key, all on fileHandler.
   */
  public static final String updateFileAppendedPermission = "netDrive.fileHandler.updateFileAppendedPermission";
  public static final String getSpecialFilePermission = "netDrive.fileHandler.getSpecialFilePermission";
  public static final String removeFileAppendedPermission = "netDrive.fileHandler.removeFileAppendedPermission";
  /**
   * The notice and read-state keys that follow sit under the permission comment but are
   * independent fileHandler methods.
   */
  public static final String readSystemInformUser = "netDrive.fileHandler.readSystemInformUser";
  public static final String getUnprocessedNotifications = "netDrive.fileHandler.getUnprocessedNotifications";
  public static final String setFilesRead = "netDrive.fileHandler.setFilesRead";
  public static final String addFileAccessUser = "netDrive.fileHandler.addFileAccessUser";
  public static final String getFileAccessUsers = "netDrive.fileHandler.getFileAccessUsers";
  public static final String removeMultFileAccess = "netDrive.fileHandler.removeMultFileAccess";
  /**
   * The segment is addFileVersionAccess, without the User suffix that the field name carries.
   */
  public static final String addFileVersionAccessUser = "netDrive.fileHandler.addFileVersionAccess";

  /**
   * The segment reads file_canCurrentUserManageShare, which differs from the field name, so search
   * by the string when tracing.
   */
  public static final String canCurrentUserManagerShare="netDrive.fileHandler.file_canCurrentUserManageShare";

  /**
   * Invite and link sharing each use a request key and an answer key, so a full exchange involves
   * two separate routes.
   */
  public static final String requestForInviteShare = "netDrive.fileHandler.requestForInviteShare";
  public static final String answerRequestForInviteShare = "netDrive.fileHandler.answerRequestForInviteShare";
  public static final String requestForLinkShare = "netDrive.fileHandler.requestForLinkShare";
  public static final String answerRequestForLinkShare = "netDrive.fileHandler.answerRequestForLinkShare";

//  modifyLinkShareRole
  public static final String modifyLinkShareRole = "netDrive.fileHandler.modifyLinkShareRole";

  // pay
  public static final String getOrders = "netDrive.orderHandler.getOrders";
  /**
   * Every key in the pay section goes to orderHandler, covering orders, space products, fees,
   * addresses and invoice titles.
   */
  public static final String cancelOrder = "netDrive.orderHandler.cancelOrder";
  public static final String payOrder = "netDrive.orderHandler.payOrder";
  public static final String createOrder = "netDrive.orderHandler.createOrder";
  public static final String getAllSpaceProduct = "netDrive.orderHandler.getAllSpaceProduct";
  public static final String getProEditionYearFee = "netDrive.orderHandler.getProEditionYearFee";
  public static final String calcFeeForSpaceProduct = "netDrive.orderHandler.calcFeeForSpaceProduct";
  public static final String getYearFeeDetail = "netDrive.orderHandler.getYearFeeDetail";
  /**
   * Going by the names, the region lookups narrow step by step: provinces, then cities in a
   * province, then districts in a city.
   */
  public static final String getAllProvince = "netDrive.orderHandler.getAllProvince";
  public static final String getCityInProvince = "netDrive.orderHandler.getCityInProvince";
  public static final String getDistrictInCity= "netDrive.orderHandler.getDistrictInCity";
  public static final String createAddress = "netDrive.orderHandler.createAddress";
  public static final String getAllAddress = "netDrive.orderHandler.getAllAddress";
  public static final String deleteAddress = "netDrive.orderHandler.deleteAddress";
  public static final String getInvoiceTitles = "netDrive.orderHandler.getInvoiceTitles";
  public static final String getCommitOrderById = "netDrive.orderHandler.getCommitOrderById";
  /**
   * deleteOrder is a separate orderHandler method from cancelOrder above.
   */
  public static final String deleteOrder = "netDrive.orderHandler.deleteOrder";



}
