/*
 * Wraps the remote calendar, schedule, backlog and to-do endpoints so that coroutine callers get
 * each result delivered into a StateLiveData they supply. Each public method either passes its
 * scalar arguments straight to the matching CalendarApi call, or first packs them into a HashMap,
 * serializes it with Gson and sends it as a JSON request body. The API call is passed as a lambda
 * to one of two inherited helpers, executeBaseResp or executeResp, along with the target
 * StateLiveData and the caller's Context. The request therefore runs only when the helper invokes
 * it. Methods keep no state between calls, and the injected service is the only shared field.
 */
package com.drarevik.yozocloud.ui.calendar.network.repo

import android.content.Context

import cn.renladex.BaseRepository
import cn.renladex.net.StateLiveData

import com.google.gson.GsonBuilder
import com.drarevik.yozocloud.model.calendar.ScheduleAndNeedTobe
import com.drarevik.yozocloud.model.calendar.TaskCountResponse
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse
import com.drarevik.yozocloud.model.calendar.TaskListResponse
import com.drarevik.yozocloud.model.user.BackLogResponse
import com.drarevik.yozocloud.model.user.CalendarTag
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * The caller supplies the CalendarApi, and every request goes through it.
 */
class CalendarRepo constructor(
    private val service: CalendarApi
) : BaseRepository() {

    /**
     * The date strings are passed on unchanged, so nothing here checks their format or that
     * startDate comes before endDate.
     */
    suspend fun getScheduleList(startDate: String, endDate: String, stateLiveData : StateLiveData<List<ScheduleAndNeedTobe>>, mContext : Context) {
        return executeBaseResp({ service.getScheduleList(startDate, endDate) }, stateLiveData, mContext)
    }

    suspend fun getCalendarTagList(stateLiveData : StateLiveData<List<CalendarTag>>, mContext : Context) {
        return executeBaseResp({ service.getCalendarTagList() }, stateLiveData, mContext)
    }

    suspend fun addCalendarTag(colour: String, title: String, stateLiveData : StateLiveData<CalendarTag>, mContext : Context) {
        return executeBaseResp({ service.addCalendarTag(colour, title) }, stateLiveData, mContext)
    }

    /**
     * Of the two overloads, this one carries callTime; Kotlin picks it by argument count, and it
     * reaches the six-argument service overload.
     */
    suspend fun postAddCalendar(address : String, eventTime: String, callTime: String, memo: String, title: String, finish: Int, stateLiveData: StateLiveData<BackLogResponse>, mContext : Context) {
        return executeBaseResp({ service.postAddCalendar(address, eventTime, callTime, memo, title, finish) }, stateLiveData, mContext)
    }

    /**
     * Same request without callTime, sent to the five-argument service overload.
     */
    suspend fun postAddCalendar(address : String, eventTime: String, memo: String, title: String, finish: Int, stateLiveData: StateLiveData<BackLogResponse>, mContext : Context) {
        return executeBaseResp({ service.postAddCalendar(address, eventTime, memo, title, finish) }, stateLiveData, mContext)
    }

    /**
     * The id picks the backlog entry, and the remaining fields are forwarded with it in a single
     * call.
     */
    suspend fun updateBackLog(id:Int, address: String, eventTime: String, callTime: String, memo: String, title: String, finish : Int, stateLiveData: StateLiveData<BackLogResponse>, mContext : Context) {
        return executeBaseResp({ service.updateBackLog(id, address, eventTime, callTime, memo, title, finish) }, stateLiveData, mContext)
    }



    /**新建日程*/
    suspend fun createCalendar(
        taskInfoBean: ScheduleCheckMessage.TaskInfoBean,
        shareUsers: List<Long>,
        stateLiveData: StateLiveData<ScheduleCheckMessage.TaskInfoBean>,
        mContext: Context
    ) {
        // Keys become the JSON field names verbatim, so lableId and the others must stay spelled
        // as they are; renaming one sends a different field.
        val map = HashMap<String, Any>()
        map["address"] = taskInfoBean.address
        map["allDay"] = taskInfoBean.isAllDay
        map["beginTime"] = taskInfoBean.beginTime
        map["betweenTime"] = taskInfoBean.betweenTime
        map["callTimes"] = taskInfoBean.callTimes
        map["docUrl"] = taskInfoBean.docUrl
        // editable and finish are fixed rather than taken from the bean, so every schedule created
        // here is sent with editable true and finish 2.
        map["editable"] = true
        map["endTime"] = taskInfoBean.endTime
        map["finish"] = 2
        map["isRepeat"] = taskInfoBean.isRepeat
        map["lableId"] = taskInfoBean.lableId
        map["memo"] = taskInfoBean.memo
        map["repeatValue"] = taskInfoBean.repeatValue
        // shareUsers comes from the separate argument, not the bean, and is serialized as a JSON
        // array of numbers, e.g. listOf(5L, 9L) becomes [5,9].
        map["shareUsers"] = shareUsers
        map["title"] = taskInfoBean.title
        // A new Gson is built on each call; the map has only String keys, so each entry becomes a
        // plain JSON field such as "title":"Review".
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val s = gson.toJson(map)
        // The media type string parses, so the body is sent as JSON encoded in UTF-8, which keeps
        // non-ASCII titles and memos intact.
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The function itself returns Unit; the outcome reaches the caller only through
        // stateLiveData, which executeBaseResp is given.
        return executeBaseResp({ service.createCalendar(body) }, stateLiveData, mContext)
    }

    /**更新日程*/
    suspend fun modifyCalendar(
        taskInfoBean: ScheduleCheckMessage.TaskInfoBean,
        shareUsers: List<Long>,
        stateLiveData: StateLiveData<ScheduleCheckMessage.TaskInfoBean>,
        mContext: Context
    ) {
        // Builds the same body as createCalendar plus taskId from the bean's id; keep the two key
        // lists in step when adding a field.
        val map = HashMap<String, Any>()
        map["taskId"] = taskInfoBean.id
        map["address"] = taskInfoBean.address
        map["allDay"] = taskInfoBean.isAllDay
        map["beginTime"] = taskInfoBean.beginTime
        map["betweenTime"] = taskInfoBean.betweenTime
        map["callTimes"] = taskInfoBean.callTimes
        map["docUrl"] = taskInfoBean.docUrl
        map["editable"] = true
        map["endTime"] = taskInfoBean.endTime
        // As in createCalendar, editable and finish are fixed, so an update always sends finish 2
        // whatever the bean holds.
        map["finish"] = 2
        map["isRepeat"] = taskInfoBean.isRepeat
        map["lableId"] = taskInfoBean.lableId
        map["memo"] = taskInfoBean.memo
        map["repeatValue"] = taskInfoBean.repeatValue
        map["shareUsers"] = shareUsers
        map["title"] = taskInfoBean.title
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val s = gson.toJson(map)
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return executeBaseResp({ service.modifyCalendar(body) }, stateLiveData, mContext)
    }

    /**删除指定日程*/
    suspend fun deleteCalendar(taskId: Int, stateLiveData: StateLiveData<Boolean>, mContext: Context) {
        return executeBaseResp({ service.deleteCalendar(taskId) }, stateLiveData, mContext)
    }



    /**新增Todo任务*/
    suspend fun addTask(deadline: String, description: String, priority: Int, title: String, listBeans: List<TaskDetailResponse.TodoSetDtoListBean>, userIds: List<Long>, stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        val map = HashMap<String, Any>()
        map["deadline"] = deadline
        map["description"] = description
        map["priority"] = priority
        map["title"] = title
        map["todoSets"] = listBeans
        map["userIds"] = userIds
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val s = gson.toJson(map)
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // executeResp is used here and in every other call whose StateLiveData holds a raw
        // ResponseBody; the literal appyocloud goes to the service alongside the body.
        return executeResp({ service.addTask(body, "appyocloud") }, stateLiveData, mContext)
    }

    /**更新Todo任务*/
    suspend fun updateTask(taskId: Int, deadline: String, description: String, priority: Int, title: String, listBeans: List<TaskDetailResponse.TodoSetDtoListBean>, userIds: List<Long>, stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        // Same body as addTask; the task being updated is not named in the body but goes to the
        // service as the separate taskId argument.
        val map = HashMap<String, Any>()
        map["deadline"] = deadline
        map["description"] = description
        map["priority"] = priority
        map["title"] = title
        map["todoSets"] = listBeans
        map["userIds"] = userIds
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val s = gson.toJson(map)
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return executeResp({ service.updateTask(taskId, body, "appyocloud") }, stateLiveData, mContext)
    }

    /**获取任务详情*/
    suspend fun getTaskDetail(taskId: Int, stateLiveData: StateLiveData<TaskDetailResponse>, mContext: Context) {
        return executeBaseResp({ service.getTaskDetail(taskId) }, stateLiveData, mContext)
    }

    /**任务协作人列表*/
    suspend fun getTaskUserList(todoId: Int, stateLiveData: StateLiveData<List<TaskDetailResponse.TodoUserDtoListBean>>, mContext: Context) {
        // Here the app identifier is the fixed literal, while getTodoList and the methods after it
        // take it from the caller.
        return executeBaseResp({ service.getTaskUserList("appyocloud", todoId) }, stateLiveData, mContext)
    }

    /**催办任务*/
    suspend fun taskUrge(todoId: Int, stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        return executeResp({ service.taskUrge( "appyocloud", todoId) }, stateLiveData, mContext)
    }

    /**删除任务协作人*/
    suspend fun deleteTaskUser(todoUserId: Int, todoId: Int, stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        return executeResp({ service.deleteTaskUser(todoUserId,"appyocloud",todoId) }, stateLiveData, mContext)
    }

    /**修改协作人状态标签*/
    suspend fun tagTask(todoUserId: Int, status: Int, stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        // status is passed through unchecked; this code gives its values no meaning.
        return executeResp({ service.tagTask(todoUserId,"appyocloud",status) }, stateLiveData, mContext)
    }

    /**修改任务协作人*/
    suspend fun taskUserChange(todoId: Int, userIds: List<Long>, stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        val map = HashMap<String, Any>()
        map["todoId"] = todoId
        map["userIds"] = userIds
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val s = gson.toJson(map)
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return executeResp({ service.taskUserChange("appyocloud", body) }, stateLiveData, mContext)
    }




    /**获取backLog日程列表*/
    suspend fun getBackLogList(stateLiveData: StateLiveData<List<BackLogResponse>>, mContext: Context) {
        return executeBaseResp({ service.getBackLogList() }, stateLiveData, mContext)
    }



    /**查看日程详情*/
    suspend fun getCalendar(taskId: Int, stateLiveData: StateLiveData<ScheduleCheckMessage.TaskInfoBean>, mContext: Context) {
        // The result has the same TaskInfoBean type that createCalendar and modifyCalendar take,
        // so a fetched schedule can be edited and sent back through modifyCalendar.
        return executeBaseResp({ service.getCalendar(taskId) }, stateLiveData, mContext)
    }

    /**催办日程*/
    suspend fun urgeShareUsers(taskId: Int, stateLiveData: StateLiveData<Boolean>, mContext: Context) {
        return executeBaseResp({ service.urgeShareUsers(taskId) }, stateLiveData, mContext)
    }
    /**是否接受日程*/
    suspend fun acceptInvite(accept: Boolean, taskId: Int, stateLiveData: StateLiveData<Boolean>, mContext: Context) {
        // Both values of accept go to the same service call with the task id, and the Boolean
        // outcome is posted to stateLiveData.
        return executeBaseResp({ service.acceptInvite(accept,taskId) }, stateLiveData, mContext)
    }
    /**日程新增协作人*/
    suspend fun calendarAddUser(taskId: Int, shareUsers: List<Long>, stateLiveData: StateLiveData<ScheduleCheckMessage.TaskInfoBean>, mContext: Context) {
        // Unlike modifyCalendar, only the schedule id and the user ids are sent; no other schedule
        // field is part of this request.
        val params = HashMap<String, Any>()
        params["taskId"] = taskId
        params["shareUsers"] = shareUsers
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val s = gson.toJson(params)
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return executeBaseResp({ service.calendarAddUser(body) }, stateLiveData, mContext)
    }

    /**协作人 拒绝日程 or 删除日程*/
    suspend fun cancelCalendar(taskId: Int, cancel: Boolean, stateLiveData: StateLiveData<Boolean>, mContext: Context) {
        return executeBaseResp({ service.cancelCalendar(taskId, cancel) }, stateLiveData, mContext)
    }

    /**组织者删除日程*/
    suspend fun userDeleteCalendar(taskId: Int, stateLiveData: StateLiveData<Boolean>, mContext: Context) {
        // A separate service call from cancelCalendar, taking only the id and no flag.
        return executeBaseResp({ service.userDeleteCalendar(taskId) }, stateLiveData, mContext)
    }


    /**
     * Paging and filter values go straight to the service: page, size, order and type are not
     * range-checked here, and an empty title is sent as it is.
     */
    suspend fun getTodoList(app: String, order: Int, title: String, type: Int, page: Int, size: Int, stateLiveData: StateLiveData<TaskListResponse>, mContext: Context) {
        return executeBaseResp({ service.getTodoList(app,order,title, type, page, size) }, stateLiveData, mContext)
    }
    suspend fun getTodoCount(app: String,stateLiveData: StateLiveData<List<TaskCountResponse>>, mContext: Context) {
        return executeBaseResp({ service.getTodoCount(app) }, stateLiveData, mContext)
    }

    /**
     * Uses executeBaseResp with a String result, while taskUpdateStatus below takes the same three
     * arguments through executeResp with a raw ResponseBody.
     */
    suspend fun completeOrRedoTodo(app: String,status:Int, todoId: Int,stateLiveData: StateLiveData<String>, mContext: Context) {
        return executeBaseResp({ service.completeOrRedoTodo(app,status,todoId) }, stateLiveData, mContext)
    }

    suspend fun taskUpdateStatus(app: String,status:Int, todoId: Int,stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        return executeResp({ service.taskUpdateStatus(app,status,todoId) }, stateLiveData, mContext)
    }

    /**
     * Takes no query arguments; the count arrives as a plain Int in stateLiveData.
     */
    suspend fun overdueTodoCount(stateLiveData: StateLiveData<Int>, mContext: Context) {
        return executeBaseResp({ service.overdueTodoCount() }, stateLiveData, mContext)
    }


}
