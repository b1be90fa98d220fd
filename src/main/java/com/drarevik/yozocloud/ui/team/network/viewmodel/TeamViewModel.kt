/*
 * Exposes team and packet operations to the UI by pairing each public method with a StateLiveData
 * field declared just above it. Each method launches a coroutine in viewModelScope on
 * Dispatchers.IO. It then forwards its arguments, that paired field and the Context to the
 * matching TeamRepo call. The methods return nothing, so screens observe the paired field rather
 * than a return value. Fields are created once per ViewModel, so repeated calls of one method
 * share one field. Work launched here is cancelled when the ViewModel is cleared, and no call
 * order is enforced between methods.
 */
package com.drarevik.yozocloud.ui.team.network.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.renladex.net.StateLiveData

import com.drarevik.yozocloud.ui.team.network.model.DepartmentCollectionDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoListDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberInviteDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberListDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberWithRoleDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketRoleDTO
import com.drarevik.yozocloud.ui.team.network.model.QueryPacketMemberDTO
import com.drarevik.yozocloud.ui.team.network.repo.TeamRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

/**
 * Holds no state other than the injected repo and the StateLiveData fields declared beside each
 * method.
 */
class TeamViewModel(private val repo: TeamRepo) : ViewModel() {
    /**查询当前用户在团队中的个人信息*/
    val currentMemberInfoLiveData: StateLiveData<PacketMemberWithRoleDTO> = StateLiveData()
    /**
     * Runs on Dispatchers.IO rather than the main thread, so the repo call may block; the Context
     * is captured by the coroutine and stays referenced until it finishes or viewModelScope
     * cancels it.
     */
    fun teamPacketCurrentMemberInfo(packetId: Int, mContext: Context) {
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.teamPacketCurrentMemberInfo(packetId, currentMemberInfoLiveData, mContext)
        }
    }


    /**删除团队成员*/
    val deleteMemberLiveData: StateLiveData<ResponseBody> = StateLiveData()
    /**
     * packetId is an Int while packetMemberId is a Long; both are forwarded unchanged.
     */
    fun teamDeletePacketMember(packetId: Int, packetMemberId: Long, mContext: Context) {
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.teamDeletePacketMember(
                packetId,
                packetMemberId,
                deleteMemberLiveData,
                mContext
            )
        }
    }

    /**转让团队*/
    val transferPacketLiveData: StateLiveData<ResponseBody> = StateLiveData()
    fun getTeamTransferPacket(packetId: Int, targetUserId: Long, mContext: Context) {
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.getTeamTransferPacket(packetId, targetUserId, transferPacketLiveData, mContext)
        }
    }

    /**
     * Used only by teamUpdatePacketMemberRole, which takes packetId as a Long, unlike the
     * Int-based methods around it, so no widening happens there.
     */
    val updatePacketMemberRoleLiveData: StateLiveData<ResponseBody> = StateLiveData()
    fun teamUpdatePacketMemberRole(
        packetId: Long,
        packetMemberId: Long,
        roleId: Long,
        mContext: Context
    ) {
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.teamUpdatePacketMemberRole(
                packetId,
                packetMemberId,
                roleId,
                updatePacketMemberRoleLiveData,
                mContext
            )
        }
    }

    /**分页查询加入文件包的成员信息*/
    val packetMembersInfoLiveData: StateLiveData<PacketMemberListDTO> = StateLiveData()
    fun teamListPacketMembersInfo(packetId: Int, page: Int, pageSize: Int, mContext: Context) {
        // The DTO is built on the calling thread before launching, with packetId widened to Long;
        // for example, packetId 42, page 1 and pageSize 20 become QueryPacketMemberDTO(42L, 1,
        // 20). page and pageSize are not range-checked here.
        val dto = QueryPacketMemberDTO(packetId.toLong(), page, pageSize)
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.teamListPacketMembersInfo(dto, packetMembersInfoLiveData, mContext)
        }
    }

    /**
     * The role list request needs no packet id; only the Context is passed along with the
     * LiveData.
     */
    val teamListAllPacketRolesLiveData: StateLiveData<List<PacketRoleDTO>> = StateLiveData()
    fun teamListAllPacketRoles(mContext: Context) {
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.teamListAllPacketRoles(teamListAllPacketRolesLiveData, mContext)
        }
    }

    val teamAddPacketMemberLiveData: StateLiveData<ResponseBody> = StateLiveData()
    /**
     * The whole invite list goes to the repo in one call; an empty list is not filtered out here.
     */
    fun teamAddPacketMember(modelList: List<PacketMemberInviteDTO>, mContext: Context) {
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.teamAddPacketMember(modelList, teamAddPacketMemberLiveData, mContext)
        }
    }

    /**团队相关*/
    val teamCreateTeamLiveData: StateLiveData<PacketInfoDTO> = StateLiveData()
    /**
     * Argument order matters, because info precedes name both in this signature and in the repo
     * call.
     */
    fun teamCreateTeam(info: String, name: String, mContext: Context) {
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.teamCreateTeam(info, name, teamCreateTeamLiveData, mContext)
        }
    }

    /**修改团队名称*/
    val teamUpdateTeamNameLiveData: StateLiveData<ResponseBody> = StateLiveData()
    fun teamUpdateTeamName(name: String, packetId: Int, mContext: Context) {
        // Only id and name are set, and the other PacketInfoDTO properties take their declared
        // defaults. The same teamUpdateTeamInfo call also serves the download option and
        // updateInfo, each reporting through its own LiveData.
        val dto = PacketInfoDTO(packetId.toLong(), name = name)
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.teamUpdateTeamInfo(dto, teamUpdateTeamNameLiveData, mContext)
        }
    }

    val teamDeletePacketLiveData: StateLiveData<ResponseBody> = StateLiveData()
    /**
     * Several packet ids go in one request; duplicates or an empty list are passed through
     * unchanged.
     */
    fun teamDeletePacket(packetIds: List<Int>, mContext: Context) {
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.teamDeletePacket(packetIds, teamDeletePacketLiveData, mContext)
        }
    }

    val teamActiveExitPacketLiveData: StateLiveData<ResponseBody> = StateLiveData()
    /**
     * Takes only the packet id, with no member id, unlike teamDeletePacketMember.
     */
    fun teamActiveExitPacket(packetId: Int, mContext: Context) {
        viewModelScope.launch(context = Dispatchers.IO) {
            repo.teamActiveExitPacket(packetId, teamActiveExitPacketLiveData, mContext)
        }
    }

    val packetDownloadOptionLiveData: StateLiveData<ResponseBody> = StateLiveData()

    fun setPacketDownloadOption(
        open: Boolean,
        packetId: Int,
        mContext: Context,
    ) {
        // A true value sends 1 and false sends 0; for example, open = false gives
        // downloadOption = 0. This uses the same teamUpdateTeamInfo call as renaming but
        // reports through its own LiveData.
        val dto = PacketInfoDTO(
            id = packetId.toLong(),
            downloadOption = if (open) 1 else 0
        )
        viewModelScope.launch(Dispatchers.IO) {
            repo.teamUpdateTeamInfo(dto, packetDownloadOptionLiveData, mContext)
        }
    }

    val updateInfoLiveData: StateLiveData<ResponseBody> = StateLiveData()

    fun updateInfo(packetId: Int, info: String, mContext: Context) {
        // As in teamUpdateTeamName, only id and the changed property are set; for example,
        // packetId 7 and info "x" give a DTO with id 7L and info "x".
        val dto = PacketInfoDTO(
            id = packetId.toLong(),
            info = info
        )
        viewModelScope.launch(Dispatchers.IO) {
            repo.teamUpdateTeamInfo(dto, updateInfoLiveData, mContext)
        }
    }

    /**我加入的团队文件包列表*/
    val teamJoinedPacketsLiveData: StateLiveData<PacketInfoListDTO> = StateLiveData()

    /**
     * page and pageSize go straight to the repo without a DTO, unlike teamListPacketMembersInfo.
     */
    fun teamJoinedPackets(page: Int, pageSize: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.teamJoinedPackets(page, pageSize, teamJoinedPacketsLiveData, mContext)
        }
    }

    /** 查询该部门下的文件夹列表 */
    val departmentFoldersLiveData: StateLiveData<DepartmentCollectionDTO> = StateLiveData()

    /**
     * Takes no packet id; limit, fromIndex and permission are forwarded in that order with no
     * validation.
     */
    fun departmentFoldersParticipant(
        limit: Int,
        fromIndex: Int,
        permission: Int,
        mContext: Context,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.departmentFoldersParticipant(
                limit,
                fromIndex,
                permission,
                departmentFoldersLiveData,
                mContext
            )
        }
    }

}
