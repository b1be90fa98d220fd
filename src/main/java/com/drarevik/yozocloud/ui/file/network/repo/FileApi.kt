/*
 * Declares the Retrofit endpoints of the drive backend: file info and listings, copy, move, rename
 * and delete, trash, versions, sharing and collaborators, focus, tags, search, templates and
 * permission checks. Suspend methods send their request when called from a coroutine and return
 * the converted body. Methods returning Call send nothing until the caller runs execute or
 * enqueue. Endpoints that take a RequestBody or return a ResponseBody skip the converter, so the
 * caller builds or reads the raw bytes. The interface keeps no state.
 */
package com.drarevik.yozocloud.ui.file.network.repo

import cn.welrolor.FileInfo
import cn.renladex.beans.BaseResp
import cn.renladex.beans.Empty
import cn.renladex.model.NewPage
import cn.renladex.model.SearchFromIndexPage
import cn.renladex.model.SearchPage
import com.drarevik.yozocloud.model.file.CreateFileByMould
import com.drarevik.yozocloud.model.file.FileMEditResponse
import com.drarevik.yozocloud.model.file.FileMould
import com.drarevik.yozocloud.model.user.CorpInfoResponse
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.file.network.model.ChildFolderListResultDTO
import com.drarevik.yozocloud.ui.file.network.model.ChildFoldersDTO
import com.drarevik.yozocloud.ui.file.network.model.FileInfoModel
import com.drarevik.yozocloud.ui.file.network.model.FileListModel
import com.drarevik.yozocloud.ui.file.network.model.FileUtilsModel
import com.drarevik.yozocloud.ui.file.network.model.FileVersionsModel
import com.drarevik.yozocloud.ui.file.network.model.OperationLogListDto
import com.drarevik.yozocloud.ui.file.network.model.QueryFileLogDTO
import com.drarevik.yozocloud.ui.file.network.model.ReNameFileModel
import com.drarevik.yozocloud.ui.file.network.model.RolesForFileModel
import com.drarevik.yozocloud.ui.file.network.model.SearchFileModel
import com.drarevik.yozocloud.ui.file.network.model.ShareInfoModel
import com.drarevik.yozocloud.ui.file.network.model.SharePermissionModel
import com.drarevik.yozocloud.ui.file.network.model.TagListModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation from these annotations, one request per method. The
 * leading slash in every path makes it resolve from the host root of the base URL rather than
 * being appended to any base path.
 */
interface FileApi {

    /**
     * Posts the FileUtilsModel to the link-share endpoint and returns the ShareInfoModel parsed
     * from the reply. getLinkUrl returns the same type when fetched by file id.
     */
    @POST("/epdrive/api/v1/share/linkShare")
    suspend fun postInviteShare(
        @Body fileUtilsModel: FileUtilsModel
    ): ShareInfoModel?

    @POST("/epdrive/api/v1/fileLog/forFile")
    suspend fun postLogsForFile(
        @Body queryFileLogDTO: QueryFileLogDTO
    ): OperationLogListDto?

    /**
     * 刷新文件下载地址
     */
    @GET("/epdrive/api/v1/public/file/download/{fileId}/{version}")
    fun getDownloadUrlCall(@Path("fileId") fileId: Long,
                           @Path("version")version:Long): Call<ResponseBody>
    /**
     * The ResponseBody is left unparsed, and whoever reads it must close it. The converter
     * serializes the id list as the whole request body.
     */
    @POST("/epdrive/api/v1/public/file/downloadMultiFiles")
    fun downloadMultiFiles(
        @Body fileId:List<String>
    ) :Call<ResponseBody>

    /**
     * 获取文件信息
     */
    @GET("/epdrive/api/v1/public/file/info/{fileId}")
    suspend fun getFileInfo(@Path("fileId") folderId: Long): FileInfo?

    /**
     * 文件夹下子文件列表
     */
    @POST("/epdrive/api/v1/public/file/childFiles")
    suspend fun getFilesInFolder(@Body dto: FileListModel): NewPage<FileInfo>


    /**
     * 我的分享列表
     */
    @POST("/epdrive/api/v1/share/myShareFileList")
    suspend fun getAllMyShareFiles(@Body page: SearchPage): NewPage<FileInfo>


    /**
     * 他人对我分享的文件
     */
    @POST("/epdrive/api/v1/share/myJoinedShareList")
    suspend fun getOthersShareFiles(@Body page: SearchFromIndexPage): NewPage<FileInfo>

    /**
     * 文件夹目录分级列表
     */
    @POST("/epdrive/api/v1/file/available/childFolders")
    suspend fun getPathTreeDir(@Body childFolder: ChildFoldersDTO): ChildFolderListResultDTO

    /**
     * The response type is Any, so the converter gives back an untyped value and no typed fields
     * are available from it.
     */
    @POST("/epdrive/api/v1/file/copy")
    fun postCopyFile(@Body dto: FileUtilsModel): Call<Any>?

    @GET("/auth/api/corp/info")
    suspend fun getCorpInfo(): CorpInfoResponse

    /**
     * 设置文件当前版本
     */
    @POST("/epdrive/api/v1/file/currentVersion")
    fun postCurrentVersion(
        @Query("fileId") fileId: Long,
        @Query("version") version: Int
    ): Call<Void>

    /**
     * 文件/文件夹重命名
     * dto: 见ReNameFileModel
     */
    @POST("/epdrive/api/v1/file/name")
    fun postRenameFile(@Body model: ReNameFileModel): Call<ResponseBody>?

    @GET("/epdrive/api/v1/fileAccess/recent")
    suspend fun getFileAccess(
        @Query("limit")
        limit: Int,
        @Query("fromIndex")
        fromIndex: Int,
        @Query("suffixFilterCode")
        suffixFilterCode: Int
    ): NewPage<FileInfo>?

    @HTTP(method = "DELETE", path = "/epdrive/api/v1/fileAccess/batch", hasBody = true)
    fun deleteFileAccess(@Body fileIds: List<Long>): Call<Void>?

    /*
    * 删除文件接口
    * */
    @HTTP(method = "DELETE", path = "/epdrive/api/v1/file/filesOrVersions", hasBody = true)
    fun deleteFiles(@Body body: RequestBody): Call<Void>?

    @GET("/epdrive/api/v1/corp/enterprisePub")
    suspend fun enterprisePub(): FileInfo


    @HTTP(method = "DELETE", path = "/epdrive/api/v1/share/joinedShares", hasBody = true)
    fun deleteJoinedShares(@Body fidArr: List<Long>): Call<Void>?

    @POST("/epdrive/api/v1/file/trashFiles")
    suspend fun getTrashFiles(@Body body: SearchPage): NewPage<FileInfo>

    /**
     * A raw RequestBody goes out unconverted, so the caller picks both the encoding and the media
     * type. The same holds for deleteFiles, deleteVersions, deleteTrashFiles and getFileVersions.
     */
    @POST("/epdrive/api/v1/file/restore")
    suspend fun postRestoreFiles(@Body body: RequestBody): ResponseBody?

    @POST("/epdrive/api/v1/file/emptyTrash")
    suspend fun deleteTrashAll(@Query("type") type: Int): ResponseBody?

    @HTTP(method = "DELETE", path = "/epdrive/api/v1/file/filesOrVersionsInTrash", hasBody = true)
    suspend fun deleteTrashFiles(@Body body: RequestBody): ResponseBody?

    @POST("/epdrive/api/v1/file/move")
    fun postFileMove(@Body dto: FileUtilsModel): Call<MutableList<BaseResp<Empty>>>

    /**
     * Sends a FileUtilsModel to the dir endpoint; once executed, the Call yields a FileInfoModel
     * parsed from the reply.
     */
    @POST("/epdrive/api/v1/file/dir")
    fun postFileDir(@Body dto: FileUtilsModel): Call<FileInfoModel>

    /**
     * 删除历史版本
     */
    @HTTP(method = "DELETE", path = "/epdrive/api/v1/file/version", hasBody = true)
    fun deleteVersions(@Body body: RequestBody): Call<Void>?

    /**
     * 添加协作人
     */
    @POST("/epdrive/api/v1/share/invitations")
    suspend fun postInvitations(@Body fileUtilsModel: FileUtilsModel): ResponseBody?

    /**
     * 删除协作人
     */
    @HTTP(method = "DELETE", path = "/epdrive/api/v1/share/invitations", hasBody = true)
    suspend fun deleteInvitations(@Body fileUtilsModel: FileUtilsModel): ResponseBody?


    /**
     * 删除邀请链接
     */
    @DELETE("/epdrive/api/v1/share/linkShare/{fileId}")
    suspend fun deleteInviteShare(@Path("fileId") fileId: Long): ResponseBody?

    /**
     * 修改邀请人权限
     */
    @POST("/epdrive/api/v1/share/inviteShareRole")
    suspend fun postInviteShareRole(@Body fileUtilsModel: FileUtilsModel): ResponseBody?

    /**
     * 修改链接权限
     */
    @POST("/epdrive/api/v1/share/linkShareRole")
    suspend fun postLinkShareRole(@Body fileUtilsModel: FileUtilsModel): SharePermissionModel?

    /**
     * 查询邀请协作人
     */
    @GET("/epdrive/api/v1/share/invitationList/{fileId}")
    suspend fun getInvitationList(@Path("fileId") fileId: Long): List<DepartmentModel>?

    /**
     * 设置密码保护
     */
    @POST("/epdrive/api/v1/share/password")
    suspend fun setPassword(@Body fileUtilsModel: FileUtilsModel): ResponseBody?

    /**
     * 设置链接过期时间
     * dto: FileUtilsModel
      */
    @POST("/epdrive/api/v1/share/linkShareExpireTime")
    suspend fun shareLinkExpireTime(@Body fileUtilsModel: FileUtilsModel): ResponseBody?

    /**
     * 获取分享链接信息
     */
    @GET("/epdrive/api/v1/share/linkUrl/{fileId}")
    suspend fun getLinkUrl(@Path("fileId") fileId: Long): ShareInfoModel?

    /**
     * 获取默认链接过期时间
     */

    @POST("/epdrive/api/v1/share/shareLinkDefaultExpireTime")
    suspend fun shareLinkDefaultExpireTime(@Query("fileId") fileId: Long): ResponseBody?

    /**
     * 关注文件
     * @param fileId
     * @param type
     * @return
     */
    @POST("/epdrive/api/v1/focus/{fileId}")
    fun postFocusFile(
        @Path("fileId") fileId: Long,
        @Query("type") type: Int
    ): Call<Void>?

    @DELETE("/epdrive/api/v1/focus/{fileId}")
    fun deleteFocusFile(
        @Path("fileId") fileId: Long,
        @Query("type") type: Int
    ): Call<Void>?

    @POST("/epdrive/api/v1/focus/focusFile")
    suspend fun getFocusList(@Body page: SearchFromIndexPage): NewPage<FileInfo>

    /**
     * Entries come back as FileVersionsModel inside NewPage rather than as FileInfo, and the
     * paging request is passed as a prebuilt RequestBody.
     */
    @POST("/epdrive/api/v1/file/versions")
    suspend fun getFileVersions(@Body body: RequestBody): NewPage<FileVersionsModel>

    /**
     * Takes no parameters. The per-file tags from getFileTagList use FileInfo.TagsDTO instead of
     * TagListModel.
     */
    @GET("/epdrive/api/v1/tag")
    suspend fun getAllTagList(): List<TagListModel>


    /*
    文件标签
    * */
    @GET("/epdrive/api/v1/tagfile/{fileId}")
    fun getFileTagList(@Path("fileId") fileId: Long): Call<BaseResp<List<FileInfo.TagsDTO>>>

    @POST("/epdrive/api/v1/tag{text}/file/{fileId}")
    fun setAddFileTag(
        @Path("text") text: String,
        @Path("fileId") fileId: Long
    ): Call<BaseResp<FileInfo.TagsDTO>>

    /**
     * Shares its path with setPutFileTag. Only the HTTP method, DELETE here, tells the server
     * which operation to apply to the tag id and file id.
     */
    @DELETE("/epdrive/api/v1/tag/tag/{id}/file/{fileId}")
    fun setDeleteFileTag(
        @Path("id") id: Long,
        @Path("fileId") fileId: Long
    ): Call<BaseResp<FileInfo.TagsDTO>>

    /**
     * Retrofit expands a List query parameter into one tagIds pair per element, so [3, 5] sends
     * tagIds=3&tagIds=5, and an empty list sends no tagIds at all. Every parameter travels in the
     * query string even though the method is POST.
     */
    @POST("/epdrive/api/v1/tag/file/search")
    suspend fun searchTagFile(
        @Query("channel") channel: Int, @Query("parentId") parentId: Int,
        @Query("tagIds") tagIds: List<Int>
    ): List<FileInfo>


    /**
     * Sends a PUT with no body to the same path as setDeleteFileTag, so the tag and file are
     * identified only by the two path values.
     */
    @PUT("/epdrive/api/v1/tag/tag/{id}/file/{fileId}")
    fun setPutFileTag(
        @Path("id") id: Long,
        @Path("fileId") fileId: Long
    ): Call<BaseResp<FileInfo.TagsDTO>>

    /**
     * Search criteria travel in the SearchFileModel body. Results come back in the same
     * NewPage<FileInfo> wrapper as the folder and share listings, so one list adapter path can
     * consume both.
     */
    @POST("/epdrive/api/v1/search")
    suspend fun postSearchFileByName(@Body shareFileModel: SearchFileModel): NewPage<FileInfo>

    /**
     * This endpoint and the next two take the same SearchPage request and return the same
     * NewPage<FileInfo> response, differing only in path, so one paging routine can drive all
     * three.
     */
    @POST("/epdrive/api/v1/manuscriptBox/myCollectFolderToReview")
    suspend fun myMsBoxToReview(@Body searchPage: SearchPage): NewPage<FileInfo>

    @POST("/epdrive/api/v1/manuscriptBox/myCollectFolderToContribute")
    suspend fun myMsBoxToContribute(@Body searchPage: SearchPage): NewPage<FileInfo>

    /**
     * Last of the three manuscript box listings, with the same request and reply shapes as the two
     * above.
     */
    @POST("/epdrive/api/v1/manuscriptBox/myCollectFolderToCopy")
    suspend fun myCollectFolderToCopy(@Body searchPage: SearchPage): NewPage<FileInfo>

    /**
     * 获取corp 未读消息数量
     */
    @GET("/epdrive/api/v1/notice/personal/unReadNoticeNum")
    suspend fun getUnReadNoticeNum(): Int

    /****
     * 模版部分
     */
    @GET("/epdrive/api/v1/template/all")
    suspend fun getFileMouldList(
        @Query("ext")
        ext: String
    ): List<FileMould>?

    /****
     *
     * 根据模版创建文件
     * @param folderId
     */
    @POST("/epdrive/api/v1/file/createFileByTemplate")
    suspend fun createFileByMould(
        @Query("fileName") fileName: String,
        @Query("parentFolderId") folderId: Long,
        @Query("templateId") templateId: Int
    ): CreateFileByMould

    /**
     * 查询各文件类型编辑地址
     */

    @POST("/epdrive/api/v1/file/editUrl")
    suspend fun fileMEditUrl(@Body fileOperateDto: RequestBody): FileMEditResponse?

    /**
     * 根据文件格式查询文件夹
     * @param fileUtilsModel
     */
    @POST("/epdrive/api/v1/file/file/listDirByFileExtension")
    suspend fun listDirByFileExtension(@Body fileUtilsModel: FileUtilsModel): NewPage<FileInfo>

    /**
     * 查询文件所有父目录下所有文件按类型
     */
    @GET("/epdrive/api/v1/file/pathTree")
    suspend fun getPathTree(
        @Query("fileId") fileId: Long,
        @Query("pathIds") pathIds: List<Long>,
        @Query("type") type: Int
    ): NewPage<FileInfo>

    /**
     * 锁定文件/取消锁定
     */
    @POST("/epdrive/api/v1/file/lock/{fileId}")
    suspend fun unlockFile(
        @Path("fileId") fileId: Long, @Query("fileId") mFileId: Long
    ): ResponseBody?

    /**
     * 查询是否客户端发起分享链接
     */

    @GET("/epdrive/api/v1/share/isLinkParticipant/{fileId}")
    suspend fun getIsLinkParticipant(
        @Path("fileId") fileId: Long
    ): ResponseBody?

    /**
     * 新建文件、分享、移动、复制文件/文件夹控制项 (创建文件夹、上传文件、移动到、拷贝到、分享)
     */
    @GET("/epdrive/api/v1/share/canManipulateShare/{fileId}")
    suspend fun getCanManipulateShare(@Path("fileId") fileId: Long): ResponseBody?

    /**
     * 判断开启/关闭 《链接分享》
     */
    @GET("/epdrive/api/v1/public/file/isLinkOpenClosed/{fileId}")
    suspend fun getIsLinkOpenClosed(@Path("fileId") fileId: Long): ResponseBody?

    /**
     * 获取限制内文件权限
     */
    @GET("/epdrive/api/v1/share/rolesForFile/{fileId}")
    suspend fun getRolesForFile(
        @Path("fileId") fileId: Long,
        @Query("fileId") queryFileId: Long
    ): RolesForFileModel

}
