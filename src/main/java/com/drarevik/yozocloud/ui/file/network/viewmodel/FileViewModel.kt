/*
 * Connects the file screens to FileRepo. Each public method starts a coroutine in viewModelScope
 * on Dispatchers.IO and passes three things to the matching repo call: its arguments, one of the
 * StateLiveData fields below and the caller's Context. No method returns data, so a screen
 * observes the field tied to its request, and that field is the only place a result can show up.
 * Several requests share a field, most of all getFileListNewPagerViewModel, which eight listing
 * methods feed, so the holder alone does not tell an observer which call produced a value. No
 * earlier job is cancelled before a new one starts, so requests can overlap.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.welrolor.FileInfo
import cn.renladex.model.NewPage
import cn.renladex.net.StateLiveData

import com.drarevik.yozocloud.model.file.CreateFileByMould
import com.drarevik.yozocloud.model.file.FileMEditResponse
import com.drarevik.yozocloud.model.file.FileMould
import com.drarevik.yozocloud.model.user.CorpInfoResponse
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.file.network.model.ChildFolderListResultDTO
import com.drarevik.yozocloud.ui.file.network.model.FileListModel
import com.drarevik.yozocloud.ui.file.network.model.FileVersionsModel
import com.drarevik.yozocloud.ui.file.network.model.OperationLogListDto
import com.drarevik.yozocloud.ui.file.network.model.RolesForFileModel
import com.drarevik.yozocloud.ui.file.network.model.ShareInfoModel
import com.drarevik.yozocloud.ui.file.network.model.SharePermissionModel
import com.drarevik.yozocloud.ui.file.network.model.TagListModel
import com.drarevik.yozocloud.ui.file.network.repo.FileRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

/**
 * The only state held here is the result holders. The repo comes in through the constructor, so
 * whoever builds this ViewModel decides which FileRepo instance every request goes through.
 */
class FileViewModel(private val repo: FileRepo) : ViewModel() {

    /**
     * Only getPathTreeDir passes this holder on, so folder-tree results here never mix with the
     * paged FileInfo lists.
     */
    val getFileListViewModel = StateLiveData<ChildFolderListResultDTO>()
    /**
     * Shared target of getFileAccess, getAllMyShareFiles, getOthersShareFiles, getFocusList,
     * getFilesInFolder, getPathTree, listDirByFileExtension and getTrashFiles. If a screen fires
     * two of these at once, both results land here in whatever order their coroutines finish.
     */
    val getFileListNewPagerViewModel = StateLiveData<NewPage<FileInfo>>()
    /**
     * Only postSearchFileByName feeds this holder, so a search does not replace the paged list a
     * screen is already observing through getFileListNewPagerViewModel.
     */
    val getSearchFileListViewModel = StateLiveData<NewPage<FileInfo>>()

    val getCorpInfoLiveData = StateLiveData<CorpInfoResponse>()
    /**
     * Typed Int?, so observers must handle a null count as well as a number.
     */
    val getUnReadNoticeNumLiveData = StateLiveData<Int?>()//企业信息中的通知未读数量
    val getFileInfoLiveData = StateLiveData<FileInfo>()
    val getFileMouldListLiveData = StateLiveData<List<FileMould>>()
    val createFileByMouldLiveData = StateLiveData<CreateFileByMould>()
    val fileMEditUrlLiveData = StateLiveData<FileMEditResponse>()
    /**
     * Holds a raw OkHttp ResponseBody. By OkHttp's rules such a body can be read only once and
     * should be closed by whoever consumes it, and the same holds for every ResponseBody holder in
     * this class.
     */
    val unLockLiveData = StateLiveData<ResponseBody>()
    val fileDailyListLiveData = StateLiveData<OperationLogListDto>()
    val enterprisePubLiveData =
        StateLiveData<FileInfo>()//通过共享外链获取共享详情——请求(团队公共文档库)
    /**
     * Unlike the other paged holders, this page type is nullable, so observers must handle a null
     * value here.
     */
    val fileVersionsLiveData = StateLiveData<NewPage<FileVersionsModel>?>()
    /**
     * Three methods write here: myMsBoxToContribute, myCollectFolderToCopy and myMsBoxToReview.
     * Its value reflects whichever of those requests the repo answered last.
     */
    val myCollectFolderLiveData = StateLiveData<NewPage<FileInfo>?>()//双获取
    val rolesForFileLiveData = StateLiveData<RolesForFileModel?>()
    val canManipulateShareLiveData =
        StateLiveData<ResponseBody?>()//判断是否满足管理共享权限——请求
    val isLinkOpenClosedLiveData =
        StateLiveData<ResponseBody?>()//判断团队网盘的所属链接是否已开启或关闭——请求
    val isLinkParticipantLiveData =
        StateLiveData<ResponseBody?>()//校验分享激活码（接口仅用于外链分享）——请求
    val deleteInviteShareLiveData = StateLiveData<ResponseBody?>()//取消分享——请求
    /**
     * Carries a parsed ShareInfoModel rather than a raw body. getLinkUrl uses its own holder of
     * the same type, so the two results do not overwrite each other.
     */
    val inviteShareLiveData = StateLiveData<ShareInfoModel>()//开启团队网盘的共享链接并设置角色——请求
    val shareLinkExpireTimeLiveData =
        StateLiveData<ResponseBody?>()//修改团队网盘外链的失效时间——请求
    val shareLinkDefaultExpireTimeLiveData =
        StateLiveData<ResponseBody?>()//获取系统配置的分享外链默认过期时间策略，单位：天——请求
    val setPasswordLiveData = StateLiveData<ResponseBody?>()//设置外链分享加密的密码——请求
    val getLinkUrlLiveData = StateLiveData<ShareInfoModel>()//外链分享地址——请求
    val linkShareRoleLiveData = StateLiveData<SharePermissionModel?>()//修改团队网盘外链的角色——请求
    val invitationListLiveData = StateLiveData<List<DepartmentModel>>()//授权列表——请求
    val invitationsLiveData = StateLiveData<ResponseBody>()//添加授权——请求
    val invitationsDeleteLiveData = StateLiveData<ResponseBody>()//删除授权——请求
    val inviteShareRoleLiveData =
        StateLiveData<ResponseBody>()//修改授权（共享文件）是否可读下载和角色——请求
    val getAllTagListLiveData = StateLiveData<List<TagListModel>>()//标签列表展示
    val searchTagFileLiveData = StateLiveData<List<FileInfo>?>()//标签列表展示，文件查询
    val deleteTrashAllLiveData = StateLiveData<ResponseBody>()//清空回收站请求
    val deleteTrashFilesLiveData = StateLiveData<ResponseBody>()//彻底删除回收站文件
    val postRestoreFilesLiveData = StateLiveData<ResponseBody>()//回收站文件恢复请求
    val downPathLiveData = StateLiveData<String?>()//网页外链下载文件请求
    /**
     * limit, fromIndex and suffixFilterCode are forwarded unchanged. The page lands in the shared
     * paged holder rather than a dedicated one.
     */
    fun getFileAccess(
        limit: Int,
        fromIndex: Int,
        suffixFilterCode: Int,
        mContext: Context
    ) {
        // Dispatchers.IO keeps the repo call off the main thread. Because the job lives in
        // viewModelScope, it is cancelled when the ViewModel is cleared, and until then it keeps a
        // reference to mContext.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getFileAccess(
                limit,
                fromIndex,
                suffixFilterCode,
                getFileListNewPagerViewModel,
                mContext
            )
        }
    }

    /**
     * 获取我的共享数据
     */
    fun getAllMyShareFiles(
        pageNum: Int,
        sortField: String,
        mContext: Context
    ) {
        // Follows the same launch pattern as getFileAccess: pageNum and sortField go straight to
        // the repo, and the page lands in the shared paged holder.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getAllMyShareFiles(
                pageNum,
                sortField,
                getFileListNewPagerViewModel,
                mContext
            )
        }
    }

    /**
     * 获取他人共享给我数据
     */
    fun getOthersShareFiles(
        nextMark: String?,
        sortField: String?,
        mContext: Context
    ) {
        // nextMark and sortField may be null and are forwarded as they are; this class applies no
        // default to either.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getOthersShareFiles(
                nextMark,
                sortField,
                getFileListNewPagerViewModel,
                mContext
            )
        }
    }

    /**
     * 获取关注数据
     */
    fun getFocusList(
        type: Int,
        fromIndex: Int,
        sortField: String?,
        mContext: Context,
    ) {
        // type is not checked here. The result shares the paged holder with the other listing
        // methods.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getFocusList(
                type,
                fromIndex,
                sortField,
                getFileListNewPagerViewModel,
                mContext
            )
        }
    }


    /**
     * Unlike its neighbours, this method builds a request object before calling the repo, and each
     * argument is copied unchanged. For example, getFilesInFolder(1, 42L, 2, 20, s, true, ctx)
     * yields FileListModel(childFileType = 1, page = 2, pageSize = 20, parentId = 42, sortField =
     * s, sortWay = true).
     */
    fun getFilesInFolder(
        childFileType: Int,
        folderId: Long,
        page: Int,
        pageSize: Int,
        sortField: String,
        sortWay: Boolean,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The arguments are packed into one FileListModel for the repo, and folderId
            // becomes its parentId field.
            val model = FileListModel(
                childFileType = childFileType,
                page = page,
                pageSize = pageSize,
                parentId = folderId,
                sortField = sortField,
                sortWay = sortWay
            )
            // The model is built inside the coroutine, so its construction also runs on the IO
            // dispatcher.
            repo.getFilesInFolder(model, getFileListNewPagerViewModel, mContext)
        }
    }

    /**
     * 获取企业信息
     */
    fun getCorpInfo(mContext: Context) {
        // Corporate info and the unread notice count use separate calls and holders, so a screen
        // that needs both must call getCorpInfo and getUnReadNoticeNum itself.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getCorpInfo(getCorpInfoLiveData, mContext)
        }
    }

    /**
     * 获取企业信息中的通知未读数量（包括新版本升级，邮件未读数量）
     */
    fun getUnReadNoticeNum(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getUnReadNoticeNum(getUnReadNoticeNumLiveData, mContext)
        }
    }

    /**
     * 获取文件信息
     */
    fun getFileInfo(fileId: Long, mContext: Context) {
        // fileId is the only input, and no other method in this class feeds getFileInfoLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getFileInfo(fileId, getFileInfoLiveData, mContext)
        }
    }

    /**
     * searchFileByNameDto, parentId and the nullable nextMark are forwarded unchanged. The result
     * goes to the search holder, not the shared listing holder.
     */
    fun postSearchFileByName(
        searchFileByNameDto: String,
        parentId: Long,
        nextMark: String?,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.postSearchFileByName(
                searchFileByNameDto,
                parentId,
                nextMark,
                getSearchFileListViewModel,
                mContext
            )
        }
    }

    /**
     * 获取新建文件模板
     */
    fun getFileMouldList(fileType: String, mContext: Context) {
        // Template lists for different fileType values share one holder, so a later call replaces
        // the earlier list for its observers.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getFileMouldList(fileType, getFileMouldListLiveData, mContext)
        }
    }

    /**
     * 创建文件
     */
    fun createFileByMould(fileName: String, folderId: Long, templateId: Int, mContext: Context) {
        // Only createFileByMouldLiveData is passed to the repo, so refreshing the visible folder
        // list after creation takes a separate listing call.
        viewModelScope.launch(Dispatchers.IO) {
            repo.createFileByMould(
                fileName,
                folderId,
                templateId,
                createFileByMouldLiveData,
                mContext
            )
        }
    }

    /**
     * 获取文件编辑url
     */
    fun fileMEditUrl(fileId: Long, version: Int, isMobile: Boolean, mContext: Context) {
        // version and isMobile are forwarded as given. The result is a parsed FileMEditResponse
        // rather than a raw body.
        viewModelScope.launch(Dispatchers.IO) {
            repo.fileMEditUrl(
                fileId,
                version,
                isMobile,
                fileMEditUrlLiveData,
                mContext
            )
        }
    }

    /**
     * The outcome arrives as a raw ResponseBody, so any success check happens wherever
     * unLockLiveData is observed.
     */
    fun unlockFile(fileId: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.unlockFile(fileId, unLockLiveData, mContext)
        }
    }

    /**
     * 获取个人空间，团队空间的操作日志
     */
    fun postLogsForFile(
        fileId: Long,
        userName: String,
        type: Int,
        page: Int,
        pageSize: Int,
        mContext: Context
    ) {
        // userName, type, page and pageSize are forwarded unchanged. This class keeps no current
        // page, so the caller tracks paging.
        viewModelScope.launch(Dispatchers.IO) {
            repo.postLogsForFile(
                fileId,
                userName,
                type,
                page,
                pageSize,
                fileDailyListLiveData,
                mContext
            )
        }
    }

    /**
     * 通过共享外链获取共享详情——请求(团队公共文档库)
     */
    fun getEnterprisePub(mContext: Context) {
        // Takes no file id, only the Context, and feeds enterprisePubLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repo.enterprisePub(enterprisePubLiveData, mContext)
        }
    }

    //获取版本控制数据
    fun getFileVersions(fileId: Long, trash: Boolean, pageNum: Int, mContext: Context) {
        // trash is forwarded as a flag alongside fileId and pageNum. The target holder accepts
        // null pages.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getFileVersions(
                fileId,
                trash,
                pageNum,
                fileVersionsLiveData,
                mContext
            )
        }
    }

    //文件与文件夹路径统计——单个文件多文件夹需要重新写方法
    fun getPathTree(fileId: Long, pathIds: MutableList<Long>, type: Int, mContext: Context) {
        // pathIds is handed to the repo as the same MutableList instance, not a copy, so any edits
        // the caller makes while the request runs are visible on both sides. Results go to the
        // shared paged holder.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getPathTree(fileId, pathIds, type, getFileListNewPagerViewModel, mContext)
        }
    }
    /**
     * Unlike getPathTree, this feeds getFileListViewModel, which carries a
     * ChildFolderListResultDTO instead of a page of FileInfo.
     */
    fun getPathTreeDir(folderId: Long, limit: Int, permission: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getPathTreeDir(
                folderId,
                limit,
                permission,
                getFileListViewModel,
                mContext
            )
        }
    }

    //我的协作筐-选择我的协作筐（获取我有贡献权限的协作筐信息）
    fun myMsBoxToContribute(mContext: Context) {
        // This method and the next two all target myCollectFolderLiveData; only the repo call
        // differs.
        viewModelScope.launch(Dispatchers.IO) {
            repo.myMsBoxToContribute(
                myCollectFolderLiveData,
                mContext
            )
        }
    }

    //我的协作筐-选择我的协作筐（获取我有贡献权限的协作筐信息）
    fun myCollectFolderToCopy(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.myCollectFolderToCopy(
                myCollectFolderLiveData,
                mContext
            )
        }
    }

    //我的协作筐-选择我的协作筐（获取我有评审权限的协作筐信息）
    fun myMsBoxToReview(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.myMsBoxToReview(
                myCollectFolderLiveData,
                mContext
            )
        }
    }

    /**
     * 返回对指定文件具有权限的角色列表—请求(文件点击名称后的共享详情界面-与我共享标识时)
     */
    fun getRolesForFile(fileId: Long, mContext: Context) {
        // Goes to a nullable holder, so null is a possible value for observers of the role list.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getRolesForFile(
                fileId,
                rolesForFileLiveData,
                mContext
            )
        }
    }

    /**
     * 判断是否满足管理共享权限——请求(文件点击名称后的共享详情界面-创建标识时)
     */
    fun getCanManipulateShare(fileId: Long, mContext: Context) {
        // The answer comes back as a nullable raw ResponseBody, so the observer has to read and
        // interpret it. The next two methods follow the same shape.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getCanManipulateShare(
                fileId,
                canManipulateShareLiveData,
                mContext
            )
        }
    }

    /**
     * 判断团队网盘的所属链接是否已开启或关闭——请求(文件点击名称后的共享详情界面-创建标识时)
     */
    fun getIsLinkOpenClosed(fileId: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getIsLinkOpenClosed(
                fileId,
                isLinkOpenClosedLiveData,
                mContext
            )
        }
    }

    /**
     * 校验分享激活码（接口仅用于外链分享）——请求（文件点击名称后的共享详情界面-创建标识时）
     */
    fun getIsLinkParticipant(fileId: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getIsLinkParticipant(
                fileId,
                isLinkParticipantLiveData,
                mContext
            )
        }
    }

    /**
     * 取消分享——请求（分享界面中外链分享界面）
     */
    fun deleteInviteShare(fileId: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.deleteInviteShare(
                fileId,
                deleteInviteShareLiveData,
                mContext
            )
        }
    }

    /**
     * 开启团队网盘的共享链接并设置角色——请求（分享界面中外链分享界面）
     * linkRoleId
     * 0禁用的角色
     */
    fun postInviteShare(fileId: Long, linkRoleId: Long, mContext: Context) {
        // linkRoleId is forwarded without any check here. The parsed ShareInfoModel arrives in
        // inviteShareLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repo.postInviteShare(
                fileId,
                linkRoleId,
                inviteShareLiveData,
                mContext
            )
        }
    }

    /**
     * 修改团队网盘外链的失效时间——请求（分享界面中外链分享界面）
     */
    fun shareLinkExpireTime(fileId: Long, expireTime: Long?, mContext: Context) {
        // A null expireTime is forwarded as null; this method substitutes no default.
        viewModelScope.launch(Dispatchers.IO) {
            repo.shareLinkExpireTime(
                fileId,
                expireTime,
                shareLinkExpireTimeLiveData,
                mContext
            )
        }
    }

    /**
     * 获取系统配置的分享外链默认过期时间策略，单位：天——请求（分享界面中外链分享界面）
     */
    fun shareLinkDefaultExpireTime(fileId: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.shareLinkDefaultExpireTime(
                fileId,
                shareLinkDefaultExpireTimeLiveData,
                mContext
            )
        }
    }

    /**
     * 设置外链分享加密的密码——请求（分享界面中外链分享界面）
     */
    fun setPassword(fileId: Long, password: String?, mContext: Context) {
        // A null password is forwarded as null, and no length or content check happens here.
        viewModelScope.launch(Dispatchers.IO) {
            repo.setPassword(
                fileId,
                password,
                setPasswordLiveData,
                mContext
            )
        }
    }

    /**
     * 外链分享地址——请求（分享界面中外链分享界面）
     */
    fun getLinkUrl(fileId: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getLinkUrl(
                fileId,
                getLinkUrlLiveData,
                mContext
            )
        }
    }

    /**
     * 修改团队网盘外链的角色——请求（分享界面中外链分享界面）
     */
    fun postLinkShareRole(fileId: Long, linkRoleId: Long, mContext: Context) {
        // The result is a nullable SharePermissionModel, not a raw body like most share-link calls
        // in this class.
        viewModelScope.launch(Dispatchers.IO) {
            repo.postLinkShareRole(
                fileId,
                linkRoleId,
                linkShareRoleLiveData,
                mContext
            )
        }
    }

    /**
     * 授权列表——请求（文件点击名称后的共享详情界面-创建标识时）
     */
    fun getInvitationList(fileId: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getInvitationList(
                fileId,
                invitationListLiveData,
                mContext
            )
        }
    }

    /**
     * 添加授权
     * fileId:文件所属ID
     * roleId:角色所属ID
     * targetUserIds:授权用户ID列表
     * targetDepIds:授权部门ID列表
     * targetGroupIds:授权群组ID列表
     * babelshareIds:授权同文共享用户ID列表—请求（分享人员）
     */
    fun postInvitations(
        fileId: Long,
        roleId: Int? = null,
        targetUserIds: List<String>? = null,
        targetDepIds: List<String>? = null,
        targetGroupIds: List<String>? = null,
        babelshareIds: List<String>? = null,
        mContext: Context,
    ) {
        // roleId and every list default to null, while mContext follows them without a default. A
        // caller that skips any optional argument must therefore pass mContext by name, e.g.
        // postInvitations(fileId = 7L, targetUserIds = listOf("u1"), mContext = ctx).
        viewModelScope.launch(Dispatchers.IO) {
            repo.postInvitations(
                fileId,
                roleId,
                targetUserIds,
                targetDepIds,
                targetGroupIds,
                babelshareIds,
                invitationsLiveData,
                mContext
            )
        }
    }

    /**
     * 删除授权
     * fileId:文件所属ID
     * roleId:角色所属ID
     * targetUserIds:授权用户ID列表
     * targetDepIds:授权部门ID列表
     * targetGroupIds:授权群组ID列表
     * babelshareIds:授权同文共享用户ID列表—请求（分享人员）
     */
    fun deleteInvitations(
        fileId: Long,
        roleId: Int? = null,
        targetUserIds: List<String>? = null,
        targetDepIds: List<String>? = null,
        targetGroupIds: List<String>? = null,
        babelshareIds: List<String>? = null,
        mContext: Context,
    ) {
        // Takes the same parameters as postInvitations but writes to invitationsDeleteLiveData, so
        // add and delete outcomes stay in separate holders.
        viewModelScope.launch(Dispatchers.IO) {
            repo.deleteInvitations(
                fileId,
                roleId,
                targetUserIds,
                targetDepIds,
                targetGroupIds,
                babelshareIds,
                invitationsDeleteLiveData,
                mContext
            )
        }
    }

    /**
     * 修改授权（共享文件）是否可读下载和角色——请求（分享界面中人员分享界面）
     * roleId:角色ID
     * fileId:文件ID
     * babelshareId:授权同文共享用户ID——请求（分享人员）
     */
    fun postInviteShareRole(
        fileId: Long,
        roleId: Int,
        babelshareId: String,
        mContext: Context
    ) {
        // Handles one grantee per call: a single babelshareId and a non-null roleId, unlike the
        // list-based postInvitations.
        viewModelScope.launch(Dispatchers.IO) {
            repo.postInviteShareRole(
                fileId,
                roleId,
                babelshareId,
                inviteShareRoleLiveData,
                mContext
            )
        }
    }

    /**
     * 标签列表展示
     */

    fun getAllTagList(mContext: Context) {
        // Takes no filter; the full tag list goes to getAllTagListLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getAllTagList(
                getAllTagListLiveData,
                mContext
            )
        }
    }

    /**
     * 搜索展示
     */
    fun searchTagFile(tagIds: List<Int>, mContext: Context) {
        // tagIds is forwarded as given, even when empty. The target holder is nullable, so
        // observers must handle null.
        viewModelScope.launch(Dispatchers.IO) {
            repo.searchTagFile(
                tagIds,
                searchTagFileLiveData,
                mContext
            )

        }
    }

    /**
     * fileExtension is passed as the same MutableList instance, and scope is forwarded unchecked.
     * Results share the paged holder.
     */
    fun listDirByFileExtension(
        parentId: Long,
        fileExtension: MutableList<String>,
        scope: Int,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.listDirByFileExtension(
                parentId,
                fileExtension,
                scope,
                getFileListNewPagerViewModel,
                mContext
            )
        }
    }

    /**
     * 获取回收站内容
     */
    fun getTrashFiles(type: Int, pageNum: Int, mContext: Context) {
        // Trash pages also go to the shared paged holder, so a trash screen and a folder screen
        // using one instance of this ViewModel would receive each other's results.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getTrashFiles(
                type,
                pageNum,
                getFileListNewPagerViewModel,
                mContext
            )
        }
    }

    /**
     * 彻底删除文件
     */
    fun deleteTrashFiles(
        fileIds: MutableList<Long>,
        versions: MutableList<Int>,
        mContext: Context
    ) {
        // fileIds and versions are two separate lists passed through as given. This method does
        // not compare their sizes.
        viewModelScope.launch(Dispatchers.IO) {
            repo.deleteTrashFiles(
                fileIds,
                versions,
                deleteTrashFilesLiveData,
                mContext
            )
        }
    }

    /**
     * 清空回收站
     */
    fun deleteTrashAll(type: Int, mContext: Context) {
        // type is forwarded unchanged. The result goes to deleteTrashAllLiveData, kept apart from
        // the per-file delete holder.
        viewModelScope.launch(Dispatchers.IO) {
            repo.deleteTrashAll(
                type,
                deleteTrashAllLiveData,
                mContext
            )
        }
    }

    /**
     * 恢复回收站文件
     */
    fun postRestoreFiles(
        fileIds: MutableList<Long>?,
        deleteVersionIds: MutableList<Long>?,
        mContext: Context
    ) {
        // Either list may be null and is forwarded as null. Only postRestoreFilesLiveData is
        // passed, so no listing holder is refreshed from here.
        viewModelScope.launch(Dispatchers.IO) {
            repo.postRestoreFiles(
                fileIds,
                deleteVersionIds,
                postRestoreFilesLiveData,
                mContext
            )
        }
    }


}
