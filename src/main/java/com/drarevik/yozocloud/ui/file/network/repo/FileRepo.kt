/*
 * Turns file-screen requests into calls on a FileApi service, with one suspend method per
 * endpoint. Each method builds the request from its arguments and hands a lambda around the
 * service call to executeResp from BaseRepository. Every method returns Unit: the caller supplies
 * a StateLiveData typed to the expected response, plus a Context, and both go to executeResp
 * alongside the lambda, so results are watched there rather than returned. Most methods wrap their
 * arguments in model objects such as SearchPage, SearchFromIndexPage, FileUtilsModel or
 * QueryFileLogDTO, while four build a JSON body from a HashMap with Gson. The class holds no
 * mutable state; its only field is the injected service.
 */
package com.drarevik.yozocloud.ui.file.network.repo

import android.content.Context
import cn.welrolor.FileInfo
import cn.renladex.BaseRepository
import cn.renladex.model.NewPage
import cn.renladex.model.SearchFromIndexPage
import cn.renladex.model.SearchPage
import cn.renladex.net.StateLiveData
import cn.beldelix.YZDateUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.drarevik.yozocloud.model.file.CreateFileByMould
import com.drarevik.yozocloud.model.file.FileMEditResponse
import com.drarevik.yozocloud.model.file.FileMould
import com.drarevik.yozocloud.model.user.CorpInfoResponse
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.file.network.model.ChildFolderListResultDTO
import com.drarevik.yozocloud.ui.file.network.model.ChildFoldersDTO
import com.drarevik.yozocloud.ui.file.network.model.FileListModel
import com.drarevik.yozocloud.ui.file.network.model.FileUtilsModel
import com.drarevik.yozocloud.ui.file.network.model.FileVersionsModel
import com.drarevik.yozocloud.ui.file.network.model.OperationLogListDto
import com.drarevik.yozocloud.ui.file.network.model.QueryFileLogDTO
import com.drarevik.yozocloud.ui.file.network.model.RolesForFileModel
import com.drarevik.yozocloud.ui.file.network.model.SearchFileModel
import com.drarevik.yozocloud.ui.file.network.model.ShareInfoModel
import com.drarevik.yozocloud.ui.file.network.model.SharePermissionModel
import com.drarevik.yozocloud.ui.file.network.model.TagListModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Every method here forwards to exactly one FileApi method through executeResp. Adding an endpoint
 * therefore means a new FileApi method plus a wrapper here that follows the same pattern.
 */
class FileRepo(private val service: FileApi) : BaseRepository() {

    /**
     * limit, fromIndex and suffixFilterCode go to the service as three separate arguments, with no
     * request model built here.
     */
    suspend fun getFileAccess(
        limit: Int,
        fromIndex: Int,
        suffixFilterCode: Int,
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                // The service call sits inside a lambda, so it runs only when executeResp invokes
                // it, not when this method is entered.
                service.getFileAccess(limit, fromIndex, suffixFilterCode)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Pages by page number. Only pageNum and sortField are set on SearchPage, and every other
     * SearchPage field keeps its default.
     */
    suspend fun getAllMyShareFiles(
        pageNum: Int,
        sortField: String,
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getAllMyShareFiles(
                    SearchPage(
                        pageNum = pageNum,
                        sortField = sortField
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Pages by a nextMark cursor instead of a page number, unlike getAllMyShareFiles. Both
     * nextMark and sortField may be null and are passed on as given.
     */
    suspend fun getOthersShareFiles(
        nextMark: String?,
        sortField: String?,
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getOthersShareFiles(
                    SearchFromIndexPage(
                        sortField = sortField,
                        nextMark = nextMark
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Uses SearchFromIndexPage with an index (fromIndex) plus a type value, leaving nextMark at
     * its default, in contrast to getOthersShareFiles.
     */
    suspend fun getFocusList(
        type: Int,
        fromIndex: Int,
        sortField: String?,
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getFocusList(
                    SearchFromIndexPage(
                        fromIndex = fromIndex,
                        sortField = sortField,
                        type = type,
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * The caller builds the whole FileListModel, so paging and filtering for folder listings are
     * decided outside this class.
     */
    suspend fun getFilesInFolder(
        searchFileModel: FileListModel,
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getFilesInFolder(searchFileModel)
            },
            stateLiveData,
            mContext,
        )
    }

    suspend fun getCorpInfo(
        stateLiveData: StateLiveData<CorpInfoResponse>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getCorpInfo()
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * The unread count arrives in the live data as a bare Int rather than a wrapper model.
     */
    suspend fun getUnReadNoticeNum(
        stateLiveData: StateLiveData<Int>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getUnReadNoticeNum()
            },
            stateLiveData,
            mContext,
        )
    }

    suspend fun getFileInfo(
        fileId: Long,
        stateLiveData: StateLiveData<FileInfo>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getFileInfo(fileId)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * The first parameter, a String, becomes the key field of SearchFileModel. parentId sets the
     * scope of the search and nextMark is the paging cursor.
     */
    suspend fun postSearchFileByName(
        searchFileByNameDto: String,
        parentId: Long,
        nextMark: String?,
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.postSearchFileByName(
                    SearchFileModel(
                        nextMark = nextMark, parentId = parentId, key = searchFileByNameDto
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    suspend fun getFileMouldList(
        fileType: String,
        stateLiveData: StateLiveData<List<FileMould>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getFileMouldList(fileType)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * fileName, folderId and templateId go to the service as three separate arguments rather than
     * in a body model.
     */
    suspend fun createFileByMould(
        fileName: String,
        folderId: Long,
        templateId: Int,
        stateLiveData: StateLiveData<CreateFileByMould>,
        mContext: Context
    ) {
        executeResp(
            {
                service.createFileByMould(fileName, folderId, templateId)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Builds the JSON body by hand from a HashMap instead of a model class. HashMap gives no key
     * order, so nothing may depend on field order. Example: fileId 42, version 3, isMobile true
     * produce one object with fileId 42, mobile true, version 3 and uuid set to the current time
     * as text.
     */
    suspend fun fileMEditUrl(
        fileId: Long,
        version: Int,
        isMobile: Boolean,
        stateLiveData: StateLiveData<FileMEditResponse>,
        mContext: Context
    ) {
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["fileId"] = fileId//文件id
        paramsMap["mobile"] = isMobile//true为手机端，false为桌面端
        // The time value is read once, when the body is built, so calls made at different moments
        // send different uuid values.
        paramsMap["uuid"] = YZDateUtils.getLongCurrentSystemTime().toString() + ""
        paramsMap["version"] = version//版本号
        // With only String keys, enableComplexMapKeySerialization has no effect here. The map
        // becomes a plain JSON object, with Long and Int values written as numbers and Boolean
        // values as true or false.
        val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
        // toMediaTypeOrNull parses this fixed string into a JSON media type, and toRequestBody
        // encodes the JSON text in the UTF-8 charset it names.
        val body = gson.toJson(paramsMap)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executeResp(
            {
                service.fileMEditUrl(body)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * fileId is passed as both arguments of service.unlockFile. The response is a raw
     * ResponseBody, so the observer of stateLiveData must read any content itself.
     */
    suspend fun unlockFile(
        fileId: Long,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.unlockFile(fileId, fileId)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * All five query values go into one QueryFileLogDTO. Here the caller chooses page and
     * pageSize, unlike getFileVersions, which fixes the page size.
     */
    suspend fun postLogsForFile(
        fileId: Long,
        userName: String,
        type: Int,
        page: Int,
        pageSize: Int,
        stateLiveData: StateLiveData<OperationLogListDto>,
        mContext: Context
    ) {
        executeResp(
            {
                service.postLogsForFile(
                    QueryFileLogDTO(
                        page = page,
                        pageSize = pageSize,
                        userName = userName,
                        fileId = fileId,
                        type = type
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    suspend fun enterprisePub(
        stateLiveData: StateLiveData<FileInfo>,
        mContext: Context
    ) {
        executeResp(
            {
                service.enterprisePub()
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Only fileId, pageNum and trash vary. Example: fileId 9, pageNum 2, trash false serialise to
     * fileId 9, pageNum 2, pageSize 30, trash false, show true, in whatever order the HashMap
     * yields.
     */
    suspend fun getFileVersions(
        fileId: Long,
        trash: Boolean,
        pageNum: Int,
        stateLiveData: StateLiveData<NewPage<FileVersionsModel>>,
        mContext: Context
    ) {
        val paramsMap: MutableMap<String, Any> = HashMap()

        paramsMap["fileId"] = fileId
        paramsMap["pageNum"] = pageNum
        // Callers cannot change the page size through this method.
        paramsMap["pageSize"] = 30
        paramsMap["trash"] = trash
        // show is always sent as true; no parameter controls it.
        paramsMap["show"] = true

        // A new Gson is built on each call, the same way as in fileMEditUrl and the two trash-body
        // methods.
        val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(paramsMap)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executeResp(
            {
                service.getFileVersions(body)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * pathIds is passed as a list together with fileId and type, and the result is a NewPage of
     * FileInfo.
     */
    suspend fun getPathTree(
        fileId: Long,
        pathIds: List<Long>,
        type: Int,
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getPathTree(fileId, pathIds, type)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * folderId, limit and permission are wrapped in ChildFoldersDTO. The result arrives as
     * ChildFolderListResultDTO rather than a NewPage.
     */
    suspend fun getPathTreeDir(
        folderId: Long,
        limit: Int,
        permission: Int,
        stateLiveData: StateLiveData<ChildFolderListResultDTO>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getPathTreeDir(ChildFoldersDTO(folderId = folderId,
                    limit = limit,
                    permission = permission))
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Asks for a fixed first page of 30 items sorted by mTime and takes no paging arguments, so
     * this method never requests entries beyond the first 30.
     */
    suspend fun myMsBoxToContribute(
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.myMsBoxToContribute(
                    SearchPage(
                        pageNum = 1,
                        pageSize = 30,
                        sortField = "mTime"
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Same fixed request as myMsBoxToContribute (page 1, size 30, mTime sort), sent to a different
     * endpoint.
     */
    suspend fun myCollectFolderToCopy(
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.myCollectFolderToCopy(
                    SearchPage(
                        pageNum = 1,
                        pageSize = 30,
                        sortField = "mTime"
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Again page 1, size 30, sorted by mTime. Changing the page size here does not change it in
     * the two sibling methods above.
     */
    suspend fun myMsBoxToReview(
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.myMsBoxToReview(
                    SearchPage(
                        pageNum = 1,
                        pageSize = 30,
                        sortField = "mTime"
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * fileId is passed twice, as both arguments of service.getRolesForFile.
     */
    suspend fun getRolesForFile(
        fileId: Long,
        stateLiveData: StateLiveData<RolesForFileModel>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getRolesForFile(fileId, fileId)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * This check and the two that follow return a raw ResponseBody, so decoding the server's reply
     * is left to whoever observes stateLiveData.
     */
    suspend fun getCanManipulateShare(
        fileId: Long,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getCanManipulateShare(fileId)
            },
            stateLiveData,
            mContext,
        )
    }

    suspend fun getIsLinkOpenClosed(
        fileId: Long,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getIsLinkOpenClosed(fileId)
            },
            stateLiveData,
            mContext,
        )
    }

    suspend fun getIsLinkParticipant(
        fileId: Long,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getIsLinkParticipant(fileId)
            },
            stateLiveData,
            mContext,
        )
    }

    suspend fun deleteInviteShare(
        fileId: Long,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.deleteInviteShare(fileId)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Only fileId and linkRoleId are set on FileUtilsModel, and every other field keeps its
     * default. The reply is parsed as ShareInfoModel.
     */
    suspend fun postInviteShare(
        fileId: Long,
        linkRoleId: Long,
        stateLiveData: StateLiveData<ShareInfoModel>,
        mContext: Context
    ) {
        executeResp(
            {
                service.postInviteShare(
                    FileUtilsModel(

                        fileId = fileId,
                        linkRoleId = linkRoleId
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * expireTime is nullable and passed through unchanged, so a null argument leaves expireTime
     * null in the model sent.
     */
    suspend fun shareLinkExpireTime(
        fileId: Long,
        expireTime: Long?,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.shareLinkExpireTime(
                    FileUtilsModel(

                        fileId = fileId,
                        expireTime = expireTime
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Sends only the file id. No expiry value is given here, unlike shareLinkExpireTime.
     */
    suspend fun shareLinkDefaultExpireTime(
        fileId: Long,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.shareLinkDefaultExpireTime(fileId)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * password is nullable and passed through unchanged inside FileUtilsModel, with only fileId
     * set beside it.
     */
    suspend fun setPassword(
        fileId: Long,
        password: String?,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.setPassword(
                    FileUtilsModel(
                        fileId = fileId,
                        password = password
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Returns the same ShareInfoModel type as postInviteShare, so one observer type can handle
     * both.
     */
    suspend fun getLinkUrl(
        fileId: Long,
        stateLiveData: StateLiveData<ShareInfoModel>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getLinkUrl(fileId)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Sets the same two fields as postInviteShare but calls a different endpoint, and the reply is
     * parsed as SharePermissionModel.
     */
    suspend fun postLinkShareRole(
        fileId: Long,
        linkRoleId: Long,
        stateLiveData: StateLiveData<SharePermissionModel>,
        mContext: Context
    ) {
        executeResp(
            {
                service.postLinkShareRole(
                    FileUtilsModel(

                        fileId = fileId,
                        linkRoleId = linkRoleId
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * The invitation list comes back as a plain List of DepartmentModel, not a paged result.
     */
    suspend fun getInvitationList(
        fileId: Long,
        stateLiveData: StateLiveData<List<DepartmentModel>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getInvitationList(fileId)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Every target list and roleId default to null. stateLiveData and mContext come after these
     * defaulted parameters and have no defaults, so a caller that skips any default must pass
     * those two by name.
     */
    suspend fun postInvitations(
        fileId: Long,
        roleId: Int? = null,
        targetUserIds: List<String>? = null,
        targetDepIds: List<String>? = null,
        targetGroupIds: List<String>? = null,
        babelshareIds: List<String>? = null,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.postInvitations(
                    FileUtilsModel(

                        fileId = fileId,
                        roleId = roleId,
                        targetUserIds = targetUserIds,
                        targetDepIds = targetDepIds,
                        targetGroupIds = targetGroupIds,
                        babelshareIds = babelshareIds,
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Takes the same arguments and builds the same FileUtilsModel as postInvitations; only the
     * service endpoint differs. Keep the two in step when adding a target kind.
     */
    suspend fun deleteInvitations(
        fileId: Long,
        roleId: Int? = null,
        targetUserIds: List<String>? = null,
        targetDepIds: List<String>? = null,
        targetGroupIds: List<String>? = null,
        babelshareIds: List<String>? = null,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.deleteInvitations(
                    FileUtilsModel(

                        fileId = fileId,
                        roleId = roleId,
                        targetUserIds = targetUserIds,
                        targetDepIds = targetDepIds,
                        targetGroupIds = targetGroupIds,
                        babelshareIds = babelshareIds,
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Here roleId is a non-null Int and a single babelshareId String is set, unlike the list-based
     * invitation methods above.
     */
    suspend fun postInviteShareRole(
        fileId: Long,
        roleId: Int,
        babelshareId: String,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.postInviteShareRole(
                    FileUtilsModel(

                        fileId = fileId,
                        roleId = roleId,
                        babelshareId = babelshareId
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * parentId, scope and the fileExtension list go into FileUtilsModel. The list is passed
     * through as given, even when empty, unlike the trash methods, which drop empty lists.
     */
    suspend fun listDirByFileExtension(
        parentId: Long,
        fileExtension: List<String>,
        scope: Int,
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.listDirByFileExtension(
                    FileUtilsModel(
                        parentId = parentId,
                        scope = scope,
                        fileExtension = fileExtension
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * pageNum is passed as SearchPage's first positional argument. sortField is fixed to
     * trashTime, and type is sent as trashType.
     */
    suspend fun getTrashFiles(
        type: Int,
        pageNum: Int,
        stateLiveData: StateLiveData<NewPage<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getTrashFiles(
                    SearchPage(
                        pageNum,
                        sortField = "trashTime",
                        trashType = type
                    )
                )
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Only the type value is sent; no file ids are involved.
     */
    suspend fun deleteTrashAll(
        type: Int,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        executeResp(
            {
                service.deleteTrashAll(type)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Null or empty lists are left out of the map, so when both are absent the body is an empty
     * JSON object. Example: fileIds [7, 8] and versions [] give a body that holds only fileIds [7,
     * 8].
     */
    suspend fun deleteTrashFiles(
        fileIds: List<Long>?,
        versions: List<Int>?,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        val paramsMap: MutableMap<String, Any> = HashMap()
        fileIds?.let { if (it.isNotEmpty()) paramsMap["fileIds"] = it }
        // The versions argument is sent under the key versionIds, not under its parameter name.
        versions?.let { if (it.isNotEmpty()) paramsMap["versionIds"] = it }
        val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(paramsMap)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executeResp(
            {
                service.deleteTrashFiles(body)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Follows the same drop-empty rule as deleteTrashFiles. Here both lists are Long and the
     * second keeps its name as the key, whereas deleteTrashFiles takes its versions as Int.
     */
    suspend fun postRestoreFiles(
        fileIds: List<Long>?,
        deleteVersionIds: List<Long>?,
        stateLiveData: StateLiveData<ResponseBody>,
        mContext: Context
    ) {
        val paramsMap: MutableMap<String, Any> = HashMap()
        fileIds?.let { if (it.isNotEmpty()) paramsMap["fileIds"] = it }
        deleteVersionIds?.let { if (it.isNotEmpty()) paramsMap["deleteVersionIds"] = it }
        val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(paramsMap)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executeResp(
            {
                service.postRestoreFiles(body)
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * Tag lists come back unpaged as a plain List of TagListModel.
     */
    suspend fun getAllTagList(
        stateLiveData: StateLiveData<List<TagListModel>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.getAllTagList()
            },
            stateLiveData,
            mContext,
        )
    }

    /**
     * The two leading service arguments are fixed at 0, so only tagIds varies. The result is a
     * plain List of FileInfo rather than a NewPage.
     */
    suspend fun searchTagFile(
        tagIds: List<Int>,
        stateLiveData: StateLiveData<List<FileInfo>>,
        mContext: Context
    ) {
        executeResp(
            {
                service.searchTagFile(0, 0, tagIds)
            },
            stateLiveData,
            mContext,
        )
    }

}
