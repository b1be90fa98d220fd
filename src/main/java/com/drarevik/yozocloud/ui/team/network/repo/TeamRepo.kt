/*
 * Wraps each team and department request of TeamApi in a suspending method that hands the call, a
 * StateLiveData and a Context to executeResp from BaseRepository. None of the methods return data:
 * results reach callers only through the StateLiveData they pass in. Each method must be called
 * from a coroutine. A few methods first build a request DTO from plain arguments.
 */
package com.drarevik.yozocloud.ui.team.network.repo

import android.content.Context

import cn.renladex.BaseRepository
import cn.renladex.net.StateLiveData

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

/**
 * The injected TeamApi is the only state and is shared by every method, so all requests go through
 * the same service instance.
 */
class TeamRepo constructor(
    private val service: TeamApi
) : BaseRepository() {

    /**
     * 查询当前用户在团队中的成员信息
     */
    suspend fun teamPacketCurrentMemberInfo(
        packetId: Int,
        stateLiveData: StateLiveData<PacketMemberWithRoleDTO>,
        mContext: Context
    ) {
        // The service call is wrapped in a lambda instead of being made here, so executeResp
        // decides when it runs and how its response reaches stateLiveData and mContext.
        executeResp({ service.teamPacketCurrentMemberInfo(packetId) }, stateLiveData, mContext)
    }

    /**
     * 删除团队成员
     * @param packetId 团队ID
     * @param packetMemberId 团队成员ID
     */
    suspend fun teamDeletePacketMember(
        packetId: Int, packetMemberId: Long,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        // packetId is an Int while packetMemberId is a Long, and both are forwarded in that order.
        executeResp(
            { service.teamDeletePacketMember(packetId, packetMemberId) },
            stateLiveData,
            mContext
        )
    }

    /**
     * 团队转让
     * @param packetId 团队ID
     */
    suspend fun getTeamTransferPacket(
        packetId: Int, targetUserId: Long,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        // targetUserId goes to the service unchanged as the second argument, after packetId.
        executeResp(
            { service.getTeamTransferPacket(packetId, targetUserId) },
            stateLiveData,
            mContext
        )
    }

    /**
     * 更新团队成员角色
     * @param packetId 团队ID
     * @param packetMemberId 团队成员ID
     * @param roleId 角色ID
     */

    suspend fun teamUpdatePacketMemberRole(
        packetId: Long, packetMemberId: Long, roleId: Long,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        // Unlike the other packet methods, packetId is a Long here, so callers holding an Int id
        // must widen it first.
        executeResp(
            { service.teamUpdatePacketMemberRole(packetId, packetMemberId, roleId) },
            stateLiveData,
            mContext
        )
    }

    /**
     * 查询团队成员列表
     */
    suspend fun teamListPacketMembersInfo(
        queryPacketMemberDTO: QueryPacketMemberDTO,
        stateLiveData: StateLiveData<PacketMemberListDTO>,
        mContext: Context
    ) {
        // The caller's query object is forwarded as it is, so any paging or filter values must
        // already be set in it.
        executeResp(
            { service.teamListPacketMembersInfo(queryPacketMemberDTO) },
            stateLiveData,
            mContext
        )
    }

    /**
     * 查询团队角色列表
     */
    suspend fun teamListAllPacketRoles(
        stateLiveData: StateLiveData<List<PacketRoleDTO>>,
        mContext: Context
    ) {
        // Takes no query input, and its result is typed as a whole list of roles.
        executeResp({ service.teamListAllPacketRoles() }, stateLiveData, mContext)
    }

    /**
     * 向团队添加成员
     */
    suspend fun teamAddPacketMember(
        modelList: List<PacketMemberInviteDTO>,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        // The whole invite list is sent in one service call, so an empty list still produces a
        // request.
        executeResp({ service.teamAddPacketMember(modelList) }, stateLiveData, mContext)
    }

    /**
     * 新建团队
     */
    suspend fun teamCreateTeam(
        info: String,
        name: String,
        stateLiveData: StateLiveData<PacketInfoDTO>,
        mContext: Context
    ) {
        // CreatePacketDTO takes name first and info second, the reverse of this method's parameter
        // order. For example, teamCreateTeam("desc", "Alpha", ...) builds CreatePacketDTO("Alpha",
        // "desc").
        val createPacketDTO = CreatePacketDTO(name, info)
        executeResp({ service.teamCreateTeam(createPacketDTO) }, stateLiveData, mContext)
    }

    /**
     * 更新团队基本信息
     */
    suspend fun teamUpdateTeamInfo(
        packetInfoDTO: PacketInfoDTO,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        // The full PacketInfoDTO is sent, so the caller must fill in all fields it wants to keep.
        executeResp({ service.teamUpdateTeamInfo(packetInfoDTO) }, stateLiveData, mContext)
    }

    /**
     * 删除团队
     */
    suspend fun teamDeletePacket(
        packetIds: List<Int>,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        // All ids in packetIds are sent in one call.
        executeResp({ service.teamDeletePacket(packetIds) }, stateLiveData, mContext)
    }

    /**
     * 主动退出团队
     */
    suspend fun teamActiveExitPacket(
        packetId: Int,
        stateLiveData: StateLiveData<ResponseBody>, mContext: Context
    ) {
        // Only the packet id is sent.
        executeResp({ service.teamActiveExitPacket(packetId) }, stateLiveData, mContext)
    }

    /**
     * 查询当前用户加入的团队
     */
    suspend fun teamJoinedPackets(
        page: Int, pageSize: Int,
        stateLiveData: StateLiveData<PacketInfoListDTO>,
        mContext: Context
    ) {
        // The first argument is fixed at 9 whatever the caller passes. Only page and pageSize
        // vary, for example page 2 with pageSize 20 gives QueryJoinedPacketDTO(9, 2, 20).
        val queryJoinedPacketDTO = QueryJoinedPacketDTO(9, page, pageSize)
        executeResp({ service.teamJoinedPackets(queryJoinedPacketDTO) }, stateLiveData, mContext)
    }

    /**
     * 查询部门下的部门文件夹及参与者文件夹
     */
    suspend fun departmentFoldersParticipant(
        limit: Int, fromIndex: Int, permission: Int,
        stateLiveData: StateLiveData<DepartmentCollectionDTO>,
        mContext: Context
    ) {
        // Arguments are passed in the same order as the parameters: limit, fromIndex, then
        // permission.
        val queryDepartmentDTO = QueryDepartmentDTO(limit, fromIndex, permission)
        executeResp(
            { service.departmentFoldersParticipant(queryDepartmentDTO) },
            stateLiveData,
            mContext
        )
    }
}
