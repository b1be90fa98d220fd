/*
 * Gives IUserView an open base whose overrides all have empty bodies, so a subclass can handle
 * only the user, single sign-on, team, notice, task, calendar, tag and feedback callbacks it
 * needs. Because this is a concrete class, it must implement every abstract member of IUserView,
 * so any callback a subclass leaves alone is ignored instead of causing a compile error. It holds
 * no state. Several parameters are nullable, so overrides of those members must check for null
 * before using the data.
 */
package com.drarevik.yozocloud.network.presenter.adapter

import cn.db.model.CmsAdvertisementData
import cn.db.model.MolaUser
import cn.welrolor.Tag
import cn.ixtero.model.ErrorBody

import com.drarevik.yozocloud.model.calendar.ScheduleAndNeedTobe
import com.drarevik.yozocloud.model.calendar.TaskCountResponse
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse
import com.drarevik.yozocloud.model.calendar.TaskListResponse
import com.drarevik.yozocloud.model.message.CreateNoticeEntity
import com.drarevik.yozocloud.model.message.EnterPriseNoticeResponse
import com.drarevik.yozocloud.model.message.GroupNoticeEntity
import com.drarevik.yozocloud.model.message.MessageApplicationList
import com.drarevik.yozocloud.model.message.MessageCenter
import com.drarevik.yozocloud.model.team.JoinedPackets
import com.drarevik.yozocloud.model.team.TeamCurrentMember
import com.drarevik.yozocloud.model.team.TeamMembers
import com.drarevik.yozocloud.model.team.TeamPacketRoles
import com.drarevik.yozocloud.model.user.BackLogResponse
import com.drarevik.yozocloud.model.user.CalendarTag
import com.drarevik.yozocloud.model.user.ClearUserAccent
import com.drarevik.yozocloud.model.user.CorpInfoResponse
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.model.user.DepartmentSearchModel
import com.drarevik.yozocloud.model.user.EnterPriseInfoList
import com.drarevik.yozocloud.model.user.EnterPriseInfoResponse
import com.drarevik.yozocloud.model.user.FeedBackList
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage
import com.drarevik.yozocloud.network.presenter.view.IUserView
import com.syrotro.pdf.model.ConvertTime
import com.syrotro.pdf.model.PdfSortBean

open class IUserCloudAdapter: IUserView {

    /**
     * An override receives the list together with the isDepartment flag and must branch on that
     * flag itself; the default ignores both.
     */
    override fun getDepartmentList(isDepartment: Boolean, data: List<DepartmentList>) {

    }

    /**
     * The page number arrives with the search result, so an override can tell which page the data
     * belongs to; the default discards both.
     */
    override fun getSearchDepartmentList(pageNum: Int, data: DepartmentSearchModel) {

    }

    override fun getLatestContacts(data: List<DepartmentModel>) {

    }

    override fun getCorpInfoSuccess(corpInfoResponse: CorpInfoResponse) {
    }

    /**
     * Receives a version string plus two separate flags, isNew and mIsCheck; the default takes no
     * action for any combination of them.
     */
    override fun onVersionInformation(version: String, isNew: Boolean, mIsCheck: Boolean) {
    }

    override fun deleteTaskUserSuccess() {

    }

    override fun getLinkSecret(joinedPackets: JoinedPackets) {

    }

    override fun getTeamChangeRoles(userId: Long) {

    }

    override fun getTeamCreateTeam(joinedPackets: JoinedPackets) {

    }

    override fun getTeamListPacketMembersInfo(teamMembers: List<TeamMembers>) {


    }

    override fun getTeamListAllPacketRoles(teamPacketRoles: List<TeamPacketRoles>) {


    }

    override fun getTeamInvite() {

    }

    override fun getTeamUpdateTeamName(success: Boolean) {

    }

    /**
     * MessageCenter is nullable here, so an override must handle a null result before reading
     * message counts.
     */
    override fun getMessageNumSuccess(messageCenter: MessageCenter?) {


    }

    override fun listPublishedPacketPosts(data: EnterPriseNoticeResponse) {
    }

    override fun getNoticeContent(date: EnterPriseNoticeResponse.ListBean) {

    }

    override fun setPacketDownloadOption() {

    }

    override fun getUpdateGroupInfo() {

    }

    override fun getUnReadNoticeNum(data: Int) {

    }

    override fun getEnterPriseNoticeSuccess(data: EnterPriseNoticeResponse) {
    }

    /**
     * As with getSearchDepartmentList, the page index is delivered together with the data.
     */
    override fun getSSoMessage(page: Int, data: MessageApplicationList) {

    }

    override fun confirmReadSuccess() {

    }

    /**
     * This callback and addWithPublishSuccess both receive nullable entities, so overrides need a
     * null check before reading them.
     */
    override fun createAndDeployPacketPost(data: GroupNoticeEntity?) {

    }

    override fun addWithPublishSuccess(data: CreateNoticeEntity?) {

    }

    /**
     * The parameter named molaUser is an ErrorBody, so an override reads failure details from it,
     * not user data.
     */
    override fun ssoAccountLoginFail(molaUser: ErrorBody) {
    }

    /**
     * The list itself may be null, which an override must handle separately from an empty list.
     */
    override fun getTeamJoinedPackets(packetsList: List<JoinedPackets>?) {


    }

    override fun getTeamCurrentMember(teamCurrentMember: TeamCurrentMember) {

    }

    /**
     * Errors arrive as plain text; with this empty default, failures are silently dropped unless a
     * subclass overrides it.
     */
    override fun onException(throwable: String) {

    }

    override fun onAuthSuccess(auth: String) {

    }

    override fun onAcceptInvite(accept: Boolean) {

    }

    /**
     * PdfSortBean may be null, and the default ignores either case.
     */
    override fun getFindByJoinSuccess(data: PdfSortBean?) {
    }

    override fun ssoTestCaptahaSuccess() {

    }

    override fun ssoTestCaptahaFail(errorBody: ErrorBody) {

    }

    /**
     * The captcha arrives as raw bytes; any decoding into an image is left to an override.
     */
    override fun ssoGetCaptchaSuccess(data: ByteArray) {

    }

    override fun ssoModifyPasswordSuccess(result: String) {

    }

    override fun ssoForgotPasswordSuccess() {

    }

    override fun ssoGetEnterPriseListSuccess(response: EnterPriseInfoList) {

    }

    override fun ssoGetUserCorpListSuccess(response: EnterPriseInfoResponse) {
    }

    override fun ssoGetEnterPriseListError(msg: String) {

    }

    override fun ssoGetUserInfoSuccess(molaUser: MolaUser) {

    }

    override fun ssoSendEmailVerifyCodeSuccess() {

    }

    override fun ssoValidateEmailCode() {

    }

    override fun ssobindEmailSuccess() {

    }

    override fun ssoLogoutSuccess() {

    }

    override fun ssocancellationSuccess() {

    }

    override fun ssoOpAllowedResult(bean: ClearUserAccent) {

    }

    /**
     * Success and failure both come through this Boolean, unlike the captcha check, which has
     * separate success and fail callbacks.
     */
    override fun ssoValidatePhoneCodeSucess(success: Boolean) {

    }

    override fun ssobindPhoneSuccess() {

    }

    /**
     * Like ssoValidatePhoneCodeSucess, the outcome is a Boolean, so one override must handle both
     * results.
     */
    override fun ssosendSMSVerifyCodeSucess(success: Boolean) {

    }

    override fun quickLoginSuccess() {
    }

    override fun onFinish() {

    }

    override fun getUserInfoSuccess(molaUser: MolaUser) {
    }

    override fun addTaskSuccess() {

    }

    override fun getTaskDetailSuccess(taskDetailResponse: TaskDetailResponse) {

    }

    override fun getTaskUserListSuccess(data: List<TaskDetailResponse.TodoUserDtoListBean>) {

    }
    override fun updateTaskSuccess() {

    }
    override fun taskUpdateStatusSuccess() {

    }
    override fun taskUrgeSuccess() {

    }
    override fun taskUserChangeSuccess() {

    }
    override fun tagTaskSuccess() {

    }
    /**
     * Only an Int code reaches this failure callback, with no error body.
     */
    override fun getTaskDetailError(code: Int) {

    }

    override fun getTodoCount(taskCountResponses: List<TaskCountResponse>) {

    }

    override fun getTodoCountSuccess(data: Int) {

    }

    override fun ssouserCancellationSmsSuccess() {

    }

    override fun ssosendNewSMSVerifyCodeSucess() {

    }

    override fun ssosendNewSMSVerifyCodeFail(errorBody: ErrorBody) {

    }

    override fun ssodeleteAccountSuccess() {

    }

    override fun onGetCalendarTagListSuccess(calendarTagList: List<CalendarTag>) {

    }

    /**
     * TaskListResponse may be null, so overrides must check it before reading the task list.
     */
    override fun getTodoList(taskListResponse: TaskListResponse?) {

    }

    override fun getTagListSuccess(list: List<Tag>) {

    }

    override fun onAddTagSuccess(tag: Tag) {

    }

    override fun onPutTagSuccess(tag: Tag) {

    }

    override fun onDeleteTagSuccess(tag: Tag) {

    }

    /**
     * The create, modify, add-user and get-schedule callbacks all take the same TaskInfoBean type,
     * so their overrides can share one handling routine.
     */
    override fun onCreateCalendarSuccess(scheduleDetail: ScheduleCheckMessage.TaskInfoBean) {

    }

    override fun onModifyCalendarSuccess(scheduleDetail: ScheduleCheckMessage.TaskInfoBean) {

    }

    override fun onCalendarAddUserSuccess(scheduleDetail: ScheduleCheckMessage.TaskInfoBean) {

    }

    override fun onGetCalendarScheduleSuccess(scheduleDetail: ScheduleCheckMessage.TaskInfoBean) {

    }

    override fun onGetCalendarDateSuccess(beans: List<ScheduleCheckMessage.TaskInfoBean>) {

    }

    /**
     * Takes no parameters, so an override cannot learn from this call why fetching calendar dates
     * failed.
     */
    override fun onGetCalendarDateFail() {

    }

    override fun onGetScheduleList(scheduleLists: List<ScheduleAndNeedTobe>) {

    }

    override fun onGetBackLogList(backLogResponseList: List<BackLogResponse>) {

    }

    override fun onGetNeedToBeSuccess(response: BackLogResponse) {

    }

    override fun onAddBackLogSuccess() {

    }

    override fun onDeleteBackLogSuccess() {

    }

    override fun onUpdateBackLogSuccess() {

    }

    override fun completeOrRedoTodo() {

    }

    override fun onGetUserAsksSuccess(feedBackResponses: List<FeedBackList>) {

    }

    override fun onAddCalendarTagSuccess(calendarTag: CalendarTag) {
    }

    /**
     * A null advertisement list is possible and must be handled separately from an empty one.
     */
    override fun onGetAdvertisementSuccess(data: List<CmsAdvertisementData>?) {

    }

    override fun onChangeTypeSuccess(position: Int) {

    }

    /**
     * The feedback item may be null, so an override must check it before use.
     */
    override fun onGetById(dataListBean: FeedBackList?) {

    }

    override fun onFeedBackSuccess(success: Boolean) {

    }

    /**
     * ConvertTime may be null; the default ignores the value either way.
     */
    override fun onConvertTimesSuccess(convertTime: ConvertTime?) {

    }


}
