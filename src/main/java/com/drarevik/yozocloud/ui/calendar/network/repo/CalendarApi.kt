package com.drarevik.yozocloud.ui.calendar.network.repo

import cn.renladex.UrlPath
import cn.renladex.beans.BaseResp

import com.drarevik.yozocloud.model.calendar.ScheduleAndNeedTobe
import com.drarevik.yozocloud.model.calendar.TaskCountResponse
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse
import com.drarevik.yozocloud.model.calendar.TaskListResponse
import com.drarevik.yozocloud.model.user.BackLogResponse
import com.drarevik.yozocloud.model.user.CalendarTag
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendarApi {

    /**
     * Paths begin with a slash, so Retrofit resolves them against the host root and drops any path
     * segment in the base URL.
     */
    @GET("/calendar/api/calendar/event")
    suspend fun getBackLogList(): BaseResp<List<BackLogResponse>>

    /**
     * Both postAddCalendar overloads hit the same endpoint and send every field as a query
     * parameter rather than a body. This one has no callTime parameter, so its request carries no
     * callTime key.
     */
    @POST("/calendar/api/calendar/event")
    suspend fun postAddCalendar(
        @Query("address") address: String,
        @Query("eventTime") eventTime: String,
        @Query("memo") memo: String,
        @Query("title") title: String,
        @Query("finish") finish: Int
    ): BaseResp<BackLogResponse>

    /**
     * Adds callTime, and Kotlin picks between the overloads by argument count, six here against
     * five.
     */
    @POST("/calendar/api/calendar/event")
    suspend fun postAddCalendar(
        @Query("address") address: String,
        @Query("eventTime") eventTime: String,
        @Query("callTime") callTime: String,
        @Query("memo") memo: String,
        @Query("title") title: String,
        @Query("finish") finish: Int
    ): BaseResp<BackLogResponse>

    /**
     * Uses the same event path with PUT, where id selects the record and every other field is
     * resent as a query value.
     */
    @PUT("/calendar/api/calendar/event")
    suspend fun updateBackLog(
        @Query("id") id: Int,
        @Query("address") address: String,
        @Query("eventTime") eventTime: String,
        @Query("callTime") callTime: String,
        @Query("memo") memo: String,
        @Query("title") title: String,
        @Query("finish") finish: Int
    ): BaseResp<BackLogResponse>

    /**
     * Both dates pass through unchanged as strings, so their format is whatever the caller builds.
     */
    @GET("/calendar/api/calendar/task/v2/getAllScheduleAndTodo")
    suspend fun getScheduleList(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): BaseResp<List<ScheduleAndNeedTobe>>

    /**
     * Delete, get, create and modify share one task path and differ only by HTTP method. Create
     * and modify take a prebuilt RequestBody, so its content type and shape come from the caller.
     */
    @DELETE("/calendar/api/calendar/task")
    suspend fun deleteCalendar(@Query("taskId") taskId: Int): BaseResp<Boolean>

    @GET("/calendar/api/calendar/task")
    suspend fun getCalendar(@Query("taskId") taskId: Int): BaseResp<ScheduleCheckMessage.TaskInfoBean>

    @POST("/calendar/api/calendar/task")
    suspend fun createCalendar(@Body body: RequestBody): BaseResp<ScheduleCheckMessage.TaskInfoBean>

    @PUT("/calendar/api/calendar/task")
    suspend fun modifyCalendar(@Body body: RequestBody): BaseResp<ScheduleCheckMessage.TaskInfoBean>

    /**
     * The fixed logDateDesc=true query is part of the relative URL, and Retrofit keeps it after
     * substituting the encoded taskId.
     */
    @GET("/calendar/api/todo/{taskId}?logDateDesc=true")
    suspend fun getTaskDetail(@Path("taskId")taskId: Int):BaseResp<TaskDetailResponse>

    /**
     * Returning ResponseBody skips BaseResp decoding, so the caller must read and close the body
     * itself.
     */
    @PUT("/calendar/api/todo/updateStatus")
    suspend fun taskUpdateStatus(
        @Query("app") app: String,
        @Query("status") status: Int,
        @Query("todoId") todoId: Int
    ):ResponseBody

    @DELETE("/calendar/api/todo/user/{todoUserId}")
    suspend fun deleteTaskUser(
        @Path("todoUserId") todoUserId: Int,
        @Query("app") app: String,
        @Query("todoId") todoId: Int,
    ):ResponseBody

    @GET("/calendar/api/todo/user/list")
    suspend fun getTaskUserList(@Query("app") app: String, @Query("todoId") todoId:Int): BaseResp<List<TaskDetailResponse.TodoUserDtoListBean>>

    @POST("/calendar/api/todo")
    suspend fun addTask(@Body body: RequestBody,@Query("app") app: String): ResponseBody

    @PUT("/calendar/api/todo/{taskId}")
    suspend fun updateTask(@Path("taskId") taskId:Int,@Body body: RequestBody,@Query("app") app: String): ResponseBody

    /**
     * page and size drive paging, while order, type and title are forwarded as given, with title
     * always sent because it is non-null.
     */
    @GET("/calendar/api/todo/list")
    suspend fun getTodoList(
        @Query("app") app: String,
        @Query("order") order: Int,
        @Query("title") title: String,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResp<TaskListResponse>

    @GET("/calendar/api/todo/getTodoCount")
    suspend fun getTodoCount(@Query("app") app: String): BaseResp<List<TaskCountResponse>>

    /**
     * app travels in the URL and the user-change payload travels in the body.
     */
    @PUT("/calendar/api/todo/user/change")
    suspend fun taskUserChange(
        @Query("app") app: String,
        @Body body: RequestBody,
    ): ResponseBody

    @PUT("/calendar/api/todo/user/{todoUserId}")
    suspend fun tagTask(
        @Path("todoUserId") todoUserId: Int,
        @Query("app") app: String,
        @Query("status") status: Int
    ): ResponseBody

    /**
     * Takes the same three parameters as taskUpdateStatus but returns a BaseResp<String> decoded
     * by the converter.
     */
    @PUT("/calendar/api/todo/completeOrRedoTodo")
    suspend fun completeOrRedoTodo(
        @Query("app") app: String,
        @Query("status") status: Int,
        @Query("todoId") todoId: Int
    ): BaseResp<String>

    @POST("/calendar/api/todo/urge")
    suspend fun taskUrge(
        @Query("app") app: String,
        @Query("todoId") todoId: Int
    ): ResponseBody

    @GET("/calendar/api/todo/overdueTodoCount")
    suspend fun overdueTodoCount(): BaseResp<Int>

    /**
     * The path comes from the UrlPath constant, so changing that constant moves this endpoint.
     */
    @GET(UrlPath.CalendarTagList)
    suspend fun getCalendarTagList(): BaseResp<List<CalendarTag>>

    @POST("/calendar/api/calendar/task/lable")
    suspend fun addCalendarTag(@Query("colour") colour: String, @Query("title") title: String): BaseResp<CalendarTag>

    /**
     * The sharing calls send added users in a body, and acceptInvite and cancelCalendar pass their
     * booleans as query values.
     */
    @PUT("/calendar/api/calendar/task/addUser")
    suspend fun calendarAddUser(@Body body:RequestBody):BaseResp<ScheduleCheckMessage.TaskInfoBean>

    @PUT("/calendar/api/calendar/task/accept")
    suspend fun acceptInvite(@Query("accept") accept:Boolean, @Query("taskId") taskId: Int):BaseResp<Boolean>

    @PUT("/calendar/api/calendar/task/cancel")
    suspend fun cancelCalendar(@Query("taskId") taskId: Int, @Query("cancel") cancel:Boolean):BaseResp<Boolean>

    @PUT("/calendar/api/calendar/task/urge")
    suspend fun urgeShareUsers(@Query("taskId") taskId: Int):BaseResp<Boolean>

    @PUT("/calendar/api/calendar/task/user/delete")
    suspend fun userDeleteCalendar(@Query("taskId") taskId: Int):BaseResp<Boolean>

}
