/*
 * Declares the callbacks a view implements to receive results for sign-on and account actions,
 * contacts and departments, calendar schedules and tags, to-do tasks and backlog items, notices
 * and messages, feedback, advertisements and teams. Success methods usually carry the decoded
 * response model. Some carry only a Boolean, and some carry nothing at all. Failures arrive in
 * mixed forms: an ErrorBody, an Int code or a String message. Paged results, such as messages and
 * department search, pass the page number along with the data.
 */
package com.drarevik.yozocloud.network.presenter.view

import cn.db.model.CmsAdvertisementData
import cn.db.model.MolaUser
import cn.welrolor.Tag
import cn.ixtero.model.ErrorBody
import cn.ixtero.presenter.view.IMvpView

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
import com.syrotro.pdf.model.ConvertTime
import com.syrotro.pdf.model.PdfSortBean

/**
 * Callbacks for user, calendar, task, message and team results. Payloads are non-null, as
 * IUserCloudAdapter declares them.
 */
interface IUserView : IMvpView {

    fun ssoSendEmailVerifyCodeSuccess()

    fun getLatestContacts(data: List<DepartmentModel>)

    fun quickLoginSuccess()

    fun tagTaskSuccess()

    /**
     * Receives a list of TaskCountResponse entries, whereas getTodoCountSuccess receives a single
     * Int.
     */
    fun getTodoCount(taskCountResponses: List<TaskCountResponse>)

    fun onGetScheduleList(scheduleLists: List<ScheduleAndNeedTobe>)

    fun getTodoCountSuccess(data: Int)

    fun getNoticeContent(data: EnterPriseNoticeResponse.ListBean)

    /**
     * These three tag callbacks each hand back the Tag that was deleted, changed or added.
     */
    fun onDeleteTagSuccess(tag: Tag)
    fun onPutTagSuccess(tag: Tag)
    fun onAddTagSuccess(tag: Tag)

    /**
     * The page number travels with the data, so an implementation can tell a first page from a
     * later one.
     */
    fun getSSoMessage(page: Int, data: MessageApplicationList)

    fun taskUrgeSuccess()

    fun completeOrRedoTodo()

    fun onModifyCalendarSuccess(scheduleDetail: ScheduleCheckMessage.TaskInfoBean)

    /**
     * The response type is nullable, so implementations must cope with a null result.
     */
    fun getTodoList(taskListResponse: TaskListResponse?)

    fun deleteTaskUserSuccess()

    fun taskUserChangeSuccess()

    /**
     * Delivers the version string followed by two flags, isNew and mIsCheck, in that order.
     */
    fun onVersionInformation(version: String, isNew: Boolean, mIsCheck: Boolean)

    fun getEnterPriseNoticeSuccess(data: EnterPriseNoticeResponse)

    fun ssoGetUserCorpListSuccess(response: EnterPriseInfoResponse)

    fun confirmReadSuccess()

    fun ssoOpAllowedResult(bean: ClearUserAccent)

    fun onCalendarAddUserSuccess(scheduleDetail: ScheduleCheckMessage.TaskInfoBean)

    /**
     * messageCenter is nullable, so implementations must handle null.
     */
    fun getMessageNumSuccess(messageCenter: MessageCenter?)

    fun updateTaskSuccess()

    /**
     * Failure callbacks hand over the ErrorBody rather than a message string.
     */
    fun ssoTestCaptahaFail(errorBody: ErrorBody)

    fun ssoAccountLoginFail(molaUser: ErrorBody)

    fun ssosendNewSMSVerifyCodeSucess()

    fun onAddBackLogSuccess()

    fun ssoModifyPasswordSuccess(result: String)

    fun ssoLogoutSuccess()

    fun onGetUserAsksSuccess(feedBackResponses: List<FeedBackList>)

    fun getUserInfoSuccess(molaUser: MolaUser)

    fun ssoTestCaptahaSuccess()

    fun onCreateCalendarSuccess(scheduleDetail: ScheduleCheckMessage.TaskInfoBean)

    /**
     * As with messages, pageNum travels with the search result so pages can be told apart.
     */
    fun getSearchDepartmentList(pageNum: Int, data: DepartmentSearchModel)

    fun onGetCalendarScheduleSuccess(task: ScheduleCheckMessage.TaskInfoBean)

    fun onGetCalendarDateSuccess(beans: List<ScheduleCheckMessage.TaskInfoBean>)

    fun onGetCalendarDateFail()

    fun onGetCalendarTagListSuccess(calendarTagList: List<CalendarTag>)

    /**
     * The captcha arrives as raw bytes.
     */
    fun ssoGetCaptchaSuccess(data: ByteArray)

    fun ssouserCancellationSmsSuccess()

    fun getTaskDetailSuccess(taskDetailResponse: TaskDetailResponse)

    /**
     * This failure carries only an Int code, not an ErrorBody.
     */
    fun getTaskDetailError(code: Int)

    fun getTaskUserListSuccess(data: List<TaskDetailResponse.TodoUserDtoListBean>)

    fun onUpdateBackLogSuccess()

    fun ssoGetEnterPriseListSuccess(response: EnterPriseInfoList)

    /**
     * This error callback gets a plain String message, unlike the ErrorBody failures such as
     * ssoTestCaptahaFail.
     */
    fun ssoGetEnterPriseListError(msg: String)

    fun ssosendNewSMSVerifyCodeFail(errorBody: ErrorBody)

    fun ssobindEmailSuccess()
    /**
     * The Boolean newFirstModel is delivered together with the department list.
     */
    fun getDepartmentList(newFirstModel: Boolean, data: List<DepartmentList>)
    fun taskUpdateStatusSuccess()

    fun ssocancellationSuccess()

    fun getTagListSuccess(list: List<Tag>)


    fun onAddCalendarTagSuccess(calendarTag: CalendarTag)

    fun ssobindPhoneSuccess()

    /**
     * The feedback entry is nullable here.
     */
    fun onGetById(dataListBean: FeedBackList?)

    /**
     * Although it is named as a success, this method carries a Boolean, so implementations must
     * handle a false value too; the same holds for onFeedBackSuccess and
     * ssoValidatePhoneCodeSucess.
     */
    fun ssosendSMSVerifyCodeSucess(success: Boolean)

    fun onFeedBackSuccess(success: Boolean)



    fun addTaskSuccess()

    fun ssodeleteAccountSuccess()

    fun ssoGetUserInfoSuccess(molaUser: MolaUser)
    /**
     * The created notice is nullable, as are the payloads of createAndDeployPacketPost,
     * onConvertTimesSuccess and getFindByJoinSuccess.
     */
    fun addWithPublishSuccess(data: CreateNoticeEntity?)

    fun ssoValidateEmailCode()

    fun ssoValidatePhoneCodeSucess(success: Boolean)

    /**
     * Only the position is returned, not the changed item.
     */
    fun onChangeTypeSuccess(position: Int)

    fun ssoForgotPasswordSuccess()
    fun onAcceptInvite(accept: Boolean)

    fun createAndDeployPacketPost(data: GroupNoticeEntity?)

    fun onGetNeedToBeSuccess(response: BackLogResponse)

    fun onGetBackLogList(backLogResponseList: List<BackLogResponse>)

    fun onAuthSuccess(auth: String)

    fun onDeleteBackLogSuccess()

    fun onConvertTimesSuccess(convertTime: ConvertTime?)

    fun listPublishedPacketPosts(data: EnterPriseNoticeResponse)

    fun getFindByJoinSuccess(data: PdfSortBean?)

    // Team

    fun getTeamInvite()
    /**
     * The team callbacks deliver results in varying forms: a Boolean for renaming, a Long for role
     * changes and no value for several actions.
     */
    fun getTeamCreateTeam(data: JoinedPackets)
    fun getTeamUpdateTeamName(data: Boolean)
    fun getTeamCurrentMember(data: TeamCurrentMember)
    fun getTeamListPacketMembersInfo(data: List<TeamMembers>)
    fun getTeamListAllPacketRoles(data: List<TeamPacketRoles>)
    fun getTeamChangeRoles(data: Long)
    /**
     * The joined-packets list is nullable, unlike the member and role lists above it.
     */
    fun getTeamJoinedPackets(data: List<JoinedPackets>?)
    fun getUpdateGroupInfo()
    /**
     * Receives the unread notice count as a plain Int.
     */
    fun getUnReadNoticeNum(data: Int)
    fun getLinkSecret(data: JoinedPackets)
    fun setPacketDownloadOption()
    /**
     * The list may be null here, unlike the other payloads in this interface.
     */
    fun onGetAdvertisementSuccess(data: List<CmsAdvertisementData>?)

    fun getCorpInfoSuccess(corpInfoResponse: CorpInfoResponse)


}
