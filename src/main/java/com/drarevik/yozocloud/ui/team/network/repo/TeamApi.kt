/*
 * Declares the department and team endpoints as a Retrofit interface with one suspend function per
 * HTTP call, so callers must invoke them from a coroutine. Inputs travel as JSON bodies built from
 * the query DTOs, as path segments or as query parameters. Results come back as typed DTOs for
 * reads, and as a raw ResponseBody for most writes, which the caller reads or drops. Because the
 * return types are plain bodies rather than Response wrappers, a non-2xx status surfaces as an
 * exception thrown from the call instead of a returned value. The methods share no state and
 * declare no required call order.
 */
package com.drarevik.yozocloud.ui.team.network.repo

import com.drarevik.yozocloud.ui.team.network.model.CreatePacketDTO
import com.drarevik.yozocloud.ui.team.network.model.DepartmentCollectionDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoListDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberInviteDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberListDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberWithRoleDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketRoleDTO
import com.drarevik.yozocloud.ui.team.network.model.QueryDepartmentDTO
import com.drarevik.yozocloud.ui.team.network.model.QueryJoinedPacketDTO
import com.drarevik.yozocloud.ui.team.network.model.QueryPacketMemberDTO

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TeamApi {
    /**
     * Sends the whole QueryDepartmentDTO as the POST body, so a DTO built with no arguments still
     * carries limit 100, fromIndex 0 and permission 9.
     */
    @POST("/epdrive/api/v1/department/myDepartmentFolders")
    suspend fun departmentFoldersParticipant(@Body queryDepartmentDTO: QueryDepartmentDTO): DepartmentCollectionDTO
  // ----------------------------- 团队模块接口 -----------------------------
    /**
     * 列出所有用户可见团队
     */
    @POST("/epdrive/api/v1/packet/joinedPacketsWithCondition")
    suspend fun teamJoinedPackets(@Body queryJoinedPacketDTO: QueryJoinedPacketDTO): PacketInfoListDTO

    /**
     * 创建协作团队
     */
    @POST("/epdrive/api/v1/packet/newPacket")
    suspend fun teamCreateTeam(@Body createPacketDTO: CreatePacketDTO): PacketInfoDTO

    /**
     * 修改团队信息
     */
    @PUT("/epdrive/api/v1/packet/packetInfo")
    suspend fun teamUpdateTeamInfo(@Body packetInfoDTO: PacketInfoDTO): ResponseBody

    /**
     * 邀请成员加入团队
     */
    @POST("/epdrive/api/v1/packet/packetMember")
    suspend fun teamAddPacketMember(@Body requestBody: List<PacketMemberInviteDTO>): ResponseBody

    /**
     * 批量删除团队
     */
    @HTTP(method = "DELETE", path = "/epdrive/api/v1/packet/batch", hasBody = true)
    suspend fun teamDeletePacket(@Body packetIds: List<Int>): ResponseBody

    /**
     * 转移团队所有权
     */
    @PUT("/epdrive/api/v1/packet/transferPacket")
    suspend fun getTeamTransferPacket(
        @Query("packetId") packetId: Int,
        @Query("targetUserId") targetUserId: Long
    ): ResponseBody

    /**
     * 列出团队成员
     */
    @POST("/epdrive/api/v1/packet/members")
    suspend fun teamListPacketMembersInfo(@Body queryPacketMemberDTO: QueryPacketMemberDTO): PacketMemberListDTO

    /**
     * 列出所有团队权限角色信息
     */
    @GET("/epdrive/api/v1/packet/allPacketRoles")
    suspend fun teamListAllPacketRoles(): List<PacketRoleDTO>

    /**
     * 修改团队成员权限
     */
    @PUT("/epdrive/api/v1/packet/{packetId}/{packetMemberId}/{roleId}")
    suspend fun teamUpdatePacketMemberRole(
        @Path("packetId") packetId: Long,
        @Path("packetMemberId") packetMemberId: Long,
        @Path("roleId") roleId: Long
    ): ResponseBody

    /**
     * 删除团队成员
     */
    @DELETE("/epdrive/api/v1/packet/{packetId}/{packetMemberId}")
    suspend fun teamDeletePacketMember(
        @Path("packetId") packetId: Int,
        @Path("packetMemberId") packetMemberId: Long
    ): ResponseBody

    /**
     * 获取团队权限设置
     */
    @GET("/epdrive/api/v1/packet/{packetId}/currentMemberInfo")
    suspend fun teamPacketCurrentMemberInfo(@Path("packetId") packetId: Int): PacketMemberWithRoleDTO

    /**
     * 退出团队
     */
    @DELETE("/epdrive/api/v1/packet/activeExit/{packetId}")
    suspend fun teamActiveExitPacket(
        @Path("packetId") packetId: Int,
    ): ResponseBody
}
