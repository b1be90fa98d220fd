/*
 * Backs the calendar screens: schedules, calendar tags, backlog items, shared calendar events and
 * tasks. Each public method starts a coroutine in viewModelScope on the IO dispatcher and passes
 * its arguments, the StateLiveData field declared just above it and the Context to CalendarRepo.
 * The method itself returns at once with no result, so the UI learns the outcome only by observing
 * that field. Coroutines started here are cancelled when the view model is cleared, so a request
 * still in flight at that point does not finish. Repeated calls to one method hand the same field
 * to the repo each time.
 */
package com.drarevik.yozocloud.ui.calendar.network.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.renladex.net.StateLiveData
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.model.calendar.ScheduleAndNeedTobe
import com.drarevik.yozocloud.model.calendar.TaskCountResponse
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse
import com.drarevik.yozocloud.model.calendar.TaskListResponse
import com.drarevik.yozocloud.model.user.BackLogResponse
import com.drarevik.yozocloud.model.user.CalendarTag
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage
import com.drarevik.yozocloud.ui.calendar.network.repo.CalendarRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class CalendarViewModel(private val repo: CalendarRepo) : ViewModel() {
    val getScheduleListLiveData = StateLiveData<List<ScheduleAndNeedTobe>>()
    /**
     * The array must hold at least two entries: index 0 is passed as the month's start and index 1
     * as its end. Any further entries are ignored. Because the indexing runs inside the launched
     * block, a shorter array throws in the coroutine rather than to the caller.
     */
    fun getScheduleList(monthStartAndEndTime: Array<String>,mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getScheduleList(monthStartAndEndTime[0], monthStartAndEndTime[1], getScheduleListLiveData, mContext)
        }
    }

    val getCalendarTagListLiveData = StateLiveData<List<CalendarTag>>()
    fun getCalendarTagList(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getCalendarTagList(getCalendarTagListLiveData, mContext)
        }
    }

    val addCalendarTagLiveData = StateLiveData<CalendarTag>()
    fun addCalendarTag(colour: String, title: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.addCalendarTag(colour, title, addCalendarTagLiveData, mContext)
        }
    }

    val postAddCalendarLiveData = StateLiveData<BackLogResponse>()
    /**
     * For example, callTime "" takes the shorter overload, but " " is not empty to
     * TextUtils.isEmpty and is sent as the reminder time.
     */
    fun postAddCalendar(
        address: String,
        eventTime: String,
        callTime: String,
        memo: String,
        title: String,
        finish: Int,
        mContext: Context
    ) {
        // Without a reminder time the overload that omits callTime is used
        if (TextUtils.isEmpty(callTime)){
            viewModelScope.launch(Dispatchers.IO) {
                repo.postAddCalendar(address, eventTime,memo, title, finish,postAddCalendarLiveData, mContext)
            }
        }else{
            viewModelScope.launch(Dispatchers.IO) {
                repo.postAddCalendar(address, eventTime, callTime,memo, title, finish,postAddCalendarLiveData, mContext)
            }
        }
    }

    val updateBackLogLiveData = StateLiveData<BackLogResponse>()
    /**
     * Unlike postAddCalendar, this always calls the overload that takes callTime, so an empty
     * callTime is passed through unchanged.
     */
    fun updateBackLog(
        id: Int,
        address: String,
        eventTime: String,
        callTime: String,
        memo: String,
        title: String,
        finish: Int,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.updateBackLog(id,address, eventTime, callTime,memo, title, finish,updateBackLogLiveData, mContext)
        }
    }

    val createCalendarLiveData = StateLiveData<ScheduleCheckMessage.TaskInfoBean>()
    /**
     * The ids are built on the calling thread before the coroutine starts. A null shareUsers list,
     * or any null element in it, therefore throws NullPointerException straight to the caller, and
     * no request is made.
     */
    fun createCalendar(taskInfoBean: ScheduleCheckMessage.TaskInfoBean,shareUsers:List<DepartmentModel?>?, mContext: Context){
        val userIds = mutableListOf<Long>()
        // Each DepartmentModel id string goes through YZStringUtil.stringToLong. The resulting
        // list keeps the order of shareUsers and keeps duplicates.
        shareUsers!!.forEach { userIds.add(YZStringUtil.stringToLong(it!!.id)) }
        viewModelScope.launch(Dispatchers.IO) {
            repo.createCalendar(taskInfoBean,userIds,createCalendarLiveData, mContext)
        }
    }

    val modifyCalendarLiveData = StateLiveData<ScheduleCheckMessage.TaskInfoBean>()
    /**
     * Builds the user id list exactly as createCalendar does, with the same null handling, but
     * hands it to modifyCalendar and reports through modifyCalendarLiveData instead.
     */
    fun modifyCalendar(taskInfoBean: ScheduleCheckMessage.TaskInfoBean,shareUsers:List<DepartmentModel?>?, mContext: Context){
        val userIds = mutableListOf<Long>()
        shareUsers!!.forEach { userIds.add(YZStringUtil.stringToLong(it!!.id)) }
        viewModelScope.launch(Dispatchers.IO) {
            repo.modifyCalendar(taskInfoBean,userIds,modifyCalendarLiveData, mContext)
        }
    }

    val deleteCalendarLiveData = StateLiveData<Boolean>()
    fun deleteCalendar(taskId: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.deleteCalendar(taskId, deleteCalendarLiveData, mContext)
        }
    }

    val addTaskLiveData = StateLiveData<ResponseBody>()
    /**
     * Unlike createCalendar, the assignee ids arrive already as Long values and the checklist
     * items are passed through untouched. No conversion or validation happens here.
     */
    fun addTask(
        deadline: String,
        description: String,
        priority: Int,
        title: String,
        listBeans: List<TaskDetailResponse.TodoSetDtoListBean>,
        userIds: List<Long>,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.addTask(
                deadline,
                description,
                priority,
                title,
                listBeans,
                userIds,
                addTaskLiveData,
                mContext
            )
        }
    }

    val updateTaskLiveData = StateLiveData<ResponseBody>()
    /**
     * Takes the same arguments as addTask, plus the taskId that selects which task the repo
     * updates. The outcome is reported through updateTaskLiveData, not addTaskLiveData.
     */
    fun updateTask(
        taskId: Int,
        deadline: String,
        description: String,
        priority: Int,
        title: String,
        listBeans: List<TaskDetailResponse.TodoSetDtoListBean>,
        userIds: List<Long>,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.updateTask(
                taskId,
                deadline,
                description,
                priority,
                title,
                listBeans,
                userIds,
                updateTaskLiveData,
                mContext
            )
        }
    }

    val getTaskDetailLiveData = StateLiveData<TaskDetailResponse>()
    fun getTaskDetail(taskId: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getTaskDetail(taskId, getTaskDetailLiveData, mContext)
        }
    }

    val getTaskUserListLiveData = StateLiveData<List<TaskDetailResponse.TodoUserDtoListBean>>()
    fun getTaskUserList(todoId: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getTaskUserList(todoId, getTaskUserListLiveData, mContext)
        }
    }

    val taskUrgeLiveData = StateLiveData<ResponseBody>()
    fun taskUrge(todoId: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.taskUrge(todoId, taskUrgeLiveData, mContext)
        }
    }

    val deleteTaskUserLiveData = StateLiveData<ResponseBody>()
    fun deleteTaskUser(todoUserId: Int, todoId: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.deleteTaskUser(todoUserId, todoId, deleteTaskUserLiveData, mContext)
        }
    }

    val tagTaskLiveData = StateLiveData<ResponseBody>()
    /**
     * status is forwarded as given. Its meaning is decided in the repo, not checked here.
     */
    fun tagTask(todoUserId: Int, status: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.tagTask(todoUserId, status, tagTaskLiveData, mContext)
        }
    }

    val taskUserChangeLiveData = StateLiveData<ResponseBody>()
    /**
     * Passes the full userIds list for the task in one request rather than one request per user.
     */
    fun taskUserChange(todoId: Int, userIds: List<Long>, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.taskUserChange(todoId, userIds, taskUserChangeLiveData, mContext)
        }
    }

    val calendarGetEventLiveData = StateLiveData<BackLogResponse>()

    val deleteBackLogLiveData = StateLiveData<ResponseBody>()

    val getBackLogListLiveData = StateLiveData<List<BackLogResponse>>()
    /**
     * Takes no filters; the repo receives only the field and the Context.
     */
    fun getBackLogList( mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getBackLogList(getBackLogListLiveData, mContext)
        }
    }

    val getCalendarLiveData = StateLiveData<ScheduleCheckMessage.TaskInfoBean>()
    fun getCalendar(taskId: Int, mContext: Context){
        viewModelScope.launch(Dispatchers.IO) {
            repo.getCalendar(taskId,getCalendarLiveData, mContext)
        }
    }

    val urgeLiveData = StateLiveData<Boolean>()
    /**
     * Only the schedule id is passed; which share users are targeted is left to the repo.
     */
    fun urgeShareUsers(taskId: Int, mContext: Context){
        viewModelScope.launch(Dispatchers.IO) {
            repo.urgeShareUsers(taskId,urgeLiveData, mContext)
        }
    }

    val acceptInviteLiveData = StateLiveData<Boolean>()
    /**
     * Accepting and declining go through this one method and one field; the accept flag is the
     * only thing that tells them apart.
     */
    fun acceptInvite(accept: Boolean,taskId: Int, mContext: Context){
        viewModelScope.launch(Dispatchers.IO) {
            repo.acceptInvite(accept,taskId,acceptInviteLiveData, mContext)
        }
    }

    val addUserLiveData = StateLiveData<ScheduleCheckMessage.TaskInfoBean>()
    /**
     * shareUsers are already numeric ids here, unlike createCalendar, which converts
     * DepartmentModel entries itself.
     */
    fun calendarAddUser(taskId: Int,shareUsers:List<Long>, mContext: Context){
        viewModelScope.launch(Dispatchers.IO) {
            repo.calendarAddUser(taskId,shareUsers,addUserLiveData, mContext)
        }
    }

    val cancelCalendarLiveData = StateLiveData<Boolean>()
    /**
     * The cancel flag is forwarded as given, so the same call and the same field serve both values
     * of the flag.
     */
    fun cancelCalendar(taskId: Int, cancel: Boolean, mContext: Context){
        viewModelScope.launch(Dispatchers.IO){
            repo.cancelCalendar(taskId,cancel,cancelCalendarLiveData, mContext)
        }
    }

    val userDeleteCalendarLiveData = StateLiveData<Boolean>()
    fun userDeleteCalendar(taskId: Int, mContext: Context){
        viewModelScope.launch(Dispatchers.IO){
            repo.userDeleteCalendar(taskId,userDeleteCalendarLiveData, mContext)
        }
    }

    val calendarChangeTypeLiveData = StateLiveData<Boolean>()

    val getTodoListLiveData = StateLiveData<TaskListResponse>()
    /**
     * All paging and filter values, including page and size, are forwarded without checks or
     * defaults, so the caller must pass the page it wants.
     */
    fun getTodoList(app: String,order: Int,title: String,type: Int,page: Int,size: Int,mContext: Context){
        viewModelScope.launch(Dispatchers.IO){
            repo.getTodoList(app,order,title,type,page,size,getTodoListLiveData, mContext)
        }
    }

    val getTodoCountLiveData = StateLiveData<List<TaskCountResponse>>()
    fun getTodoCount(app: String,mContext: Context){
        viewModelScope.launch(Dispatchers.IO){
            repo.getTodoCount(app,getTodoCountLiveData, mContext)
        }
    }

    val completeOrRedoTodoLiveData = StateLiveData<String>()
    /**
     * Takes the same arguments as taskUpdateStatus, but calls a different repo method and reports
     * a String rather than a ResponseBody.
     */
    fun completeOrRedoTodo(app: String,status: Int,todoId: Int,mContext: Context){
        viewModelScope.launch(Dispatchers.IO){
            repo.completeOrRedoTodo(app,status,todoId,completeOrRedoTodoLiveData, mContext)
        }
    }

    val taskUpdateStatusLiveData = StateLiveData<ResponseBody>()
    /**
     * Mirrors completeOrRedoTodo's arguments; callers choose between the two by which repo
     * endpoint and result type they need.
     */
    fun taskUpdateStatus(app: String,status: Int,todoId: Int,mContext: Context){
        viewModelScope.launch(Dispatchers.IO){
            repo.taskUpdateStatus(app,status,todoId,taskUpdateStatusLiveData, mContext)
        }
    }

    val overdueTodoCountLiveData = StateLiveData<Int>()
    /**
     * Needs only the Context; the overdue count comes back as a single Int through
     * overdueTodoCountLiveData.
     */
    fun overdueTodoCount(mContext: Context){
        viewModelScope.launch(Dispatchers.IO){
            repo.overdueTodoCount(overdueTodoCountLiveData, mContext)
        }
    }
}
