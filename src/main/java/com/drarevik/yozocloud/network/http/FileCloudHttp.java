/*
 * Builds unexecuted OkGo requests for a cloud file service: pre-upload, fast and full upload,
 * download links, PDF tool conversion and polling, preview and edit addresses, single sign-on
 * calls and template lookups. Callers get the singleton from getInstance, call one builder, then
 * execute the returned request with their own callback. Before building, every method installs the
 * client from YoZoClient.getOkHttpClient(false) on OkGo's shared instance, so that global setting
 * is the only state shared between calls. Each request is tagged with the caller's Context so it
 * can be cancelled by tag, and parameters go either as query or form params or as a
 * Gson-serialized JSON body.
 */
package com.drarevik.yozocloud.network.http;

import android.content.Context;

import cn.welrolor.FileInfo;
import cn.ixtero.UrlContants;
import cn.ixtero.YoZoClient;
import cn.ixtero.model.AMBasePlusDto;
import cn.beldelix.MD5Util;
import cn.beldelix.YZBaseUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.drarevik.yozocloud.model.file.AttachmentFileUrlResponse;
import com.drarevik.yozocloud.model.file.CreateFileByMould;
import com.drarevik.yozocloud.model.file.FileMEditResponse;
import com.drarevik.yozocloud.model.file.FileMould;
import com.drarevik.yozocloud.model.file.FilePreUploadResponse;
import com.drarevik.yozocloud.model.file.FileToPrint;
import com.drarevik.yozocloud.model.file.ModelLabelModel;
import com.drarevik.yozocloud.model.file.ModelTagModel;
import com.drarevik.yozocloud.model.file.RecommendModel;
import com.drarevik.yozocloud.model.file.TemplateListModel;
import com.drarevik.yozocloud.model.file.UploadFileResponse;
import com.drarevik.yozocloud.model.user.ApplyInfoResponse;
import com.drarevik.yozocloud.model.user.Empty;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.EncryptUtils;
import com.syrotro.pdf.model.PdfConvertResult;
import com.syrotro.pdf.model.PdfFolderResponse;
import com.syrotro.pdf.model.UploadYc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileCloudHttp {

    /**
     * Lazily created by getInstance and then reused; the class holds no other state.
     */
    private static FileCloudHttp instance;

    private FileCloudHttp() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FileCloudHttp getInstance() {

        if (instance == null) {
            synchronized (FileCloudHttp.class) {
                instance = new FileCloudHttp();
            }
        }

        return instance;
    }

    /**
     * 文件预上传
     */
    public PostRequest<AMBasePlusDto<FilePreUploadResponse>> filePreUpload(Context context, String filePath, long currentFolderId) {

        // Resets the shared OkGo client before building, as every method here does, so the request
        // is built with the client from YoZoClient.getOkHttpClient(false).
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        File file = new File(filePath);
        // If the MD5 read throws FileNotFoundException, the trace is printed and the hash stays
        // empty; the request is still built and sent with an empty fileHash.
        String fileHash = "";

        try {
            fileHash = MD5Util.md5HashCode32(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("fileName", file.getName());
        params.put("fileHash", fileHash);
        params.put("fileSize", file.length());
        params.put("folderId", currentFolderId);
        params.put("batchflag", currentFolderId);

        //拼接params参数到url后面
        StringBuilder parasString = new StringBuilder();
        parasString.append("?");
        // HashMap gives no fixed key order, so the pairs may appear in any order. Each value is
        // turned into a string and URL-encoded as UTF-8, so a name such as "a b.txt" becomes
        // "a+b.txt".
        for (String key : params.keySet()) {
            try {
                parasString.append(key).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")).append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing "&" left by the loop, e.g. "?fileName=a.txt&fileSize=12&" becomes
        // "?fileName=a.txt&fileSize=12". The map always holds five entries, so at least one "&" is
        // always there to remove.
        parasString.delete(parasString.length() - 1, parasString.length());

        // The file metadata travels in the URL query string built above, while "app" is added
        // through OkGo's params as a separate parameter.
        return OkGo.<AMBasePlusDto<FilePreUploadResponse>>post(UrlContants.FilePreUpload + parasString.toString())
                .tag(context)
                .params("app", "appyocloud")
        ;
    }


    /**
     * 秒传接口
     */
    public GetRequest<AMBasePlusDto<UploadFileResponse>> getFileUpload(Context context, String appName, String fileMd5, String nonce, String sign, String taskId) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // Sends only the MD5 and the signature fields, with no file content. The caller supplies
        // nonce, sign and taskId; none are computed here.
        return OkGo.<AMBasePlusDto<UploadFileResponse>>get(UrlContants.FileUpload)
                .tag(context)
                .params("app", "appyocloud")
                .params("appName", appName)
                .params("fileMd5", fileMd5)
                .params("nonce", nonce)
                .params("sign", sign)
                .params("taskId", taskId)
        ;
    }

    /*上传文件*/
    public PostRequest<AMBasePlusDto<UploadFileResponse>> postFileUpload(Context context, String appName, String fileMd5, String filePath, String nonce, String sign, String taskId) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        File file = new File(filePath);
        // Passing a File through params makes OkGo send the body as multipart form data, carrying
        // the same signature fields as getFileUpload plus the file itself.
        return OkGo.<AMBasePlusDto<UploadFileResponse>>post(UrlContants.FileUpload)
                .tag(context)
                .params("appName", appName)
                .params("fileMd5", fileMd5)
                .params("nonce", nonce)
                .params("sign", sign)
                .params("file", file)
                .params("app", "appyocloud")
                .params("taskId", taskId)
        ;
    }




    /**
     * 获取PDF工具插入/扫描 目录id
     */
    public GetRequest<AMBasePlusDto<PdfFolderResponse>> staticFolderId(Context context,String typeOfSource) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // Uses the device name from YZBaseUtil as the User-Agent header. typeOfSource selects
        // which folder id the server returns.
        return OkGo.<AMBasePlusDto<PdfFolderResponse>>get(UrlContants.StaticFolderId)
                .tag(context)
                .headers("User-Agent", YZBaseUtil.getPhoneNameString())
                .params("app", "appyocloud")
                .params("typeOfSource", typeOfSource)
        ;

    }

    /**
     * 获取打印机所需转换的文件
     */
    public GetRequest<AMBasePlusDto<FileToPrint>> getNeedPrintFile(Context context,long fileId) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // Always sends version -1; only the file id varies between calls.
        return OkGo.<AMBasePlusDto<FileToPrint>>get(UrlContants.GetNeedPrintFile)
                .tag(context)
                .params("fileId",fileId)
                .params("version",-1)
        ;

    }
    /**
     * 下载打印所需的文件
     */
    public GetRequest<File> downLoadPdfFile(Context context, String getgNeedPrintFile) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // The argument is used as the full request URL, so it must be an absolute URL, such as one
        // returned by getNeedPrintFile. The File result type means the caller must execute it with
        // a callback that writes the body to disk.
        return OkGo.<File>get(getgNeedPrintFile)
                .tag(context)
        ;

    }


    /**
     * 获取时时下载链接
     */
    public PostRequest<AMBasePlusDto<String>> getDownloadUrl(Context context, long fileId, int type) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // A single id is sent under the plural key "fileIds", the same key the list overload uses.
        return OkGo.<AMBasePlusDto<String>>post(UrlContants.GetDownLoadFileUrl)
                .tag(context)
                .params("fileIds", fileId)
                .params("version", type)
        ;

    }

    public PostRequest<AMBasePlusDto<String>> getDownloadUrl(Context context, List<String> fileIds, int type) {

    OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // addUrlParams puts each id into the query string under the repeated key "fileIds", while
        // version goes through params.
        return OkGo.<AMBasePlusDto<String>>post(UrlContants.GetDownLoadFileUrl)
                .tag(context)
            .addUrlParams("fileIds", fileIds)
            .params("version", type);

    }

    /**
     * 下载文件
     */
    public GetRequest<File> downLoadFile(Context context, String fileUrl) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // Same shape as downLoadPdfFile: a bare GET on the given absolute URL.
        return OkGo.<File>get(fileUrl)
                .tag(context)
                ;
    }

    /**
     * PDFTOOL选择文件  更新模块次数
     */
    public PostRequest<AMBasePlusDto<UploadYc>> upLoadYc(Context context, long fileType, long operationType) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // One timestamp string is shared by the nonce header and the module parameter, so both
        // encrypted values come from the same instant.
        String timeNow = "" + DateUtils.getLongCurrentSystemTime();


        // The nonce header is the DES-encrypted timestamp. The module parameter encrypts fileType,
        // EncryptUtils.separator and that timestamp joined as one string, so for fileType 3 the
        // plaintext is "3", the separator and the time. operationType is sent under the key
        // "ycFileId".
        return OkGo.<AMBasePlusDto<UploadYc>>post(UrlContants.UpLoadYc)
                .tag(context)
                .headers("url_name", "pdf")
                .headers("nonce", EncryptUtils.encryptDES(timeNow))
                .params("app", "appyocloud")
                .params("module", EncryptUtils.encryptDES(fileType + EncryptUtils.separator + timeNow))
                .params("ycFileId", operationType);
    }


    /**
     * POST PDFTOOL 转换接口
     */
    public PostRequest<AMBasePlusDto<PdfConvertResult>> pdfConvert(Context context, long fileName, long fileHash, String convertType, String parameterMap, HashMap<String, Object> otherParams) {


        HashMap<String, Object> params = new HashMap<>();

        // The key is filled from the argument named fileHash, not from convertType.
        // Integer.valueOf on its decimal string throws NumberFormatException when the long is
        // outside the int range.
        params.put("convertType", Integer.valueOf("" + fileHash));
        // Keys follow the code, not the parameter names: convertType is sent as "srcFileSize" and
        // parameterMap as "srcRelativePath".
        params.put("srcFileSize", convertType);
        params.put("srcRelativePath", parameterMap);

        // otherParams must not be null, or size() throws. putAll runs after the three fixed keys,
        // so an entry in otherParams with the same key replaces the fixed value.
        if (otherParams.size() != 0) {
            params.putAll(otherParams);
        }

        // With complex map key serialization turned on, Gson can also write maps with non-string
        // keys; every key here is a String, so the result is a plain JSON object.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        RequestBody taskBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(params));


        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));


        // The argument named fileName goes into the query as "section", and the app name is fixed
        // in the URL. The JSON map is the whole request body.
        return OkGo.<AMBasePlusDto<PdfConvertResult>>post(UrlContants.PdfConvert + "?section=" + fileName + "&app=appyocloud")
                .tag(context)
                .headers("url_name", "pdf")
                .upRequestBody(taskBody);
    }

    /**
     * PDFTOOL 轮询接口
     */
    public PostRequest<AMBasePlusDto<PdfConvertResult>> pdfPolling(Context context, String fileHash) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // Sent once per call; any repeated polling is left to the caller, which passes the file
        // hash as the key.
        return OkGo.<AMBasePlusDto<PdfConvertResult>>post(UrlContants.PdfPolling)
                .tag(context)
                .headers("url_name", "pdf")
                .params("app", "appyocloud")
                .params("fileHash", fileHash);

    }



    /**
     * 获取云文件独立窗口预览地址
     */
    public PostRequest<AMBasePlusDto<FileMEditResponse>> getFileMPreviewUrl(Context context, FileInfo data, int version) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // data must not be null, since its file id is read at once.
        HashMap<String, Object> queryParam = new HashMap<>();
        queryParam.put("fileId", data.getFileId());
        // The uuid is the current time in milliseconds as a string, so each call sends a different
        // value even for the same file and version.
        queryParam.put("uuid", "" + DateUtils.getLongCurrentSystemTime());
        queryParam.put("version", version);

        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        // The three fields go as a JSON body rather than form params.
        RequestBody taskBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(queryParam));


        return OkGo.<AMBasePlusDto<FileMEditResponse>>post(UrlContants.GetFileMPreviewUrl)
                .tag(context)
                .upRequestBody(taskBody);
    }


    /**
     * 获取云文件独立窗口编辑地址
     */
    public PostRequest<AMBasePlusDto<FileMEditResponse>> getFileMEditUrl(Context context, long fileId, int version, boolean isMobile) {

        // Same JSON-body pattern as getFileMPreviewUrl, with an added boolean "mobile" flag that
        // Gson writes as true or false.
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("mobile", isMobile);
        map.put("uuid", DateUtils.getLongCurrentSystemTime() + "");
        map.put("version", version);

        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        RequestBody taskBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));


        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        return OkGo.<AMBasePlusDto<FileMEditResponse>>post(UrlContants.FileMEditUrl)
                .tag(context)
                .upRequestBody(taskBody);
    }

    /**
     * 下载转发的文件
     */
    public GetRequest<FileMEditResponse> downloadTransferFile(Context context, int inDepConversation, String fileRefId) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // Unlike most methods here, the response type is not wrapped in AMBasePlusDto.
        return OkGo.<FileMEditResponse>get(UrlContants.downloadTransferFile)
                .tag(context)
                .params("inDepConversation", inDepConversation)
                .params("fileRefId", fileRefId);
    }

    /**
     * Posts the image as multipart form data, because the param is a File, with the "url_name"
     * header set to "sso", as in the other sso methods.
     */
    public PostRequest<Empty> ssouploadAvatar(Context context, String filePath) {

        File file = new File(filePath);
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        return OkGo.<Empty>post(UrlContants.GetSsoAvatarr)
                .tag(context)
                .headers("url_name", "sso")
                .params("file", file)
                ;

    }

    /**
     * The byte[] result type means the caller reads the raw response bytes; all seven values go as
     * query parameters.
     */
    public GetRequest<byte[]> ssoQrCodeJoin(Context context, String corpName, String inviter, String inviterid, String udid, String url, int departmentId, String departmentName) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        return OkGo.<byte[]>get(UrlContants.ssoQrCodeJoin)
                .tag(context)
                .headers("url_name", "sso")
                .params("corpName", corpName)
                .params("inviter", inviter)
                .params("inviterid", inviterid)
                .params("udid", udid)
                .params("url", url)
                .params("departmentId", departmentId)
                .params("departmentName", departmentName);
    }

    /**
     * Pages through results using pageNum and pageSize as given; no bounds are checked before
     * sending.
     */
    public GetRequest<ApplyInfoResponse> ssoGetApplyInfos(Context context, String customKey, int pageNum, int pageSize, int srcTypeId) {

        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        return OkGo.<ApplyInfoResponse>get(UrlContants.ssoGetApplyInfos)
                .tag(context)
                .headers("url_name", "sso")
                .params("customKey", customKey)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("srcTypeId", srcTypeId);
    }

    /**
     * Returns an unwrapped AttachmentFileUrlResponse, with the file id and name as query
     * parameters.
     */
    public GetRequest<AttachmentFileUrlResponse> getAttachmentFileUrl(Context context, long fileId, String fileName) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        return OkGo.<AttachmentFileUrlResponse>get(UrlContants.getAttachmentFileUrl)
                .tag(context)
                .params("fileId", fileId)
                .params("fileName", fileName)
                ;
    }

    /**
     * The extension is sent under the key "ext".
     */
    public GetRequest<AMBasePlusDto<List<FileMould>>> getFileMouldList(Context context, String fileExt) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        return OkGo.<AMBasePlusDto<List<FileMould>>>get(UrlContants.GetFileMouldList)
                .tag(context)
                .params("ext", fileExt)
                ;
    }

    /**
     * Form-encoded POST; the new file's name, target folder and template id are passed through
     * unchanged.
     */
    public PostRequest<AMBasePlusDto<CreateFileByMould>> createFileByMould(Context context, String fileName, long parentFolderId, int templateId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        return OkGo.<AMBasePlusDto<CreateFileByMould>>post(UrlContants.CreateFileByMould)
                .tag(context)
                .params("fileName", fileName)
                .params("parentFolderId", parentFolderId)
                .params("templateId", templateId)
                ;
    }

    public PostRequest<AMBasePlusDto<String>> setSaveFile(Context context, String fileId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // Posts only the file id, to the address held in UrlContants.UnlockFile.
        return OkGo.<AMBasePlusDto<String>>post(UrlContants.UnlockFile)
                .tag(context)
                .params("fileId", fileId);

    }

    /**
     * 创建上传文件任务
     */
    public PostRequest<AMBasePlusDto<FilePreUploadResponse>> preUploadExternalFile(Context context, String filePath, String typeOfSource) {

        // Hashing follows the same rule as filePreUpload: on FileNotFoundException the hash stays
        // empty and the request is still built.
        File file = new File(filePath);
        String fileHash = "";
        try {
            fileHash = MD5Util.md5HashCode32(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("fileHash", fileHash);
        map.put("fileName", file.getName());
        map.put("fileSize", file.length());
        map.put("typeOfSource", typeOfSource);

        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        // Unlike filePreUpload, the metadata goes as a JSON body, with typeOfSource in place of
        // the folder id.
        RequestBody taskBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));


        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));

        // The endpoint is written here as a relative path string rather than taken from
        // UrlContants.
        return OkGo.<AMBasePlusDto<FilePreUploadResponse>>post("/epdrive/api/external/preUploadExternalFile")
                .tag(context)
                .upRequestBody(taskBody);
    }

    public GetRequest<AMBasePlusDto<List<ModelTagModel>>> getModelLabel(Context context, int labelSize,int pageNum) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // labelSize is sent as "type" and pageNum as "count", with the app value fixed to
        // "yozoCloudMobile" as in the other template methods.
        return OkGo.<AMBasePlusDto<List<ModelTagModel>>>get(UrlContants.getModelLabel)
                .tag(context)
                .params("app", "yozoCloudMobile")
                .params("type", labelSize)
                .params("count", pageNum)
                ;
    }

    public GetRequest<AMBasePlusDto<List<RecommendModel>>> getRecommendModel(Context context,int typeSize,int showTypeSize,int pageNum) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // typeSize, showTypeSize and pageNum map to "type", "showType" and "pageSize".
        return OkGo.<AMBasePlusDto<List<RecommendModel>>>get(UrlContants.getRecommendModel)
                .tag(context)
                .params("app", "yozoCloudMobile")
                .params("type", typeSize)
                .params("showType", showTypeSize)
                .params("pageSize", pageNum)
                ;
    }

    public GetRequest<AMBasePlusDto<TemplateListModel>> getTemplateList(Context context,String label,int type,int showType,int free,String kewWord,int pageSize,int pageNum) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // All eight filters and paging values are passed as query parameters; kewWord is sent
        // under the key "keyword".
        return OkGo.<AMBasePlusDto<TemplateListModel>>get(UrlContants.getTemplateList)
                .tag(context)
                .params("app", "yozoCloudMobile")
                .params("label", label)
                .params("type", type)
                .params("showType", showType)
                .params("free", free)
                .params("keyword", kewWord)
                .params("pageSize", pageSize)
                .params("pageNum", pageNum);
    }

    public GetRequest<AMBasePlusDto<List<ModelLabelModel>>> getTemplateLabel(Context context, String activityType,int type) {
         OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // The activityType argument is sent under the key "location".
        return OkGo.<AMBasePlusDto<List<ModelLabelModel>>>get(UrlContants.getTemplateLabel)
                .tag(context)
                .params("app", "yozoCloudMobile")
                .params("type", type)
                .params("location", activityType);
    }

}
