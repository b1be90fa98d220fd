/*
 * Drives cloud-file operations for an attached IFileView: a chained upload (a pre-upload request
 * yields signing fields, a second request may finish the upload, a third posts the file),
 * URL-then-file downloads, PDF conversion with polling, opening preview and edit pages, creating
 * files from templates, and template, account and QR-code queries. Each public method builds one
 * request on the shared FileCloudHttp instance and executes it with an anonymous callback that
 * reports back to the view, starts an activity or posts an EventBus message. Across the upload and
 * download methods, a position of -1 marks a single item and any other value is a list row index
 * that is passed back with results and progress.
 */
package com.drarevik.yozocloud.network.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.renvotor.MessageEvent;
import cn.welrolor.FileInfo;
import cn.ixtero.FileCallback;
import cn.ixtero.HttpNewsCallback;
import cn.ixtero.HttpYomerCallback;
import cn.ixtero.NetworkUtil;
import cn.ixtero.model.AMBasePlusDto;
import cn.ixtero.model.ErrorBody;
import cn.ixtero.presenter.ContextPresenter;
import cn.beldelix.YZActivityUtil;
import cn.beldelix.YZConvertUtil;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;
import cn.zalrefen.YZProgressDialogWork;
import cn.zalrefen.YZYoZoWebView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import cn.db.dao.DiskDao;
import com.drarevik.yozocloud.model.file.AppResponseBody;
import com.drarevik.yozocloud.model.file.CreateFileByMould;
import com.drarevik.yozocloud.model.file.FileMEditResponse;
import com.drarevik.yozocloud.model.file.FileMould;
import com.drarevik.yozocloud.model.file.FilePreUploadResponse;
import com.drarevik.yozocloud.model.file.ModelLabelModel;
import com.drarevik.yozocloud.model.file.ModelTagModel;
import com.drarevik.yozocloud.model.file.RecommendModel;
import com.drarevik.yozocloud.model.file.TemplateListModel;
import com.drarevik.yozocloud.model.file.UploadFileResponse;
import com.drarevik.yozocloud.model.user.ApplyInfoResponse;
import com.drarevik.yozocloud.model.user.Empty;
import com.drarevik.yozocloud.network.http.FileCloudHttp;
import com.drarevik.yozocloud.network.presenter.view.IFileView;
import com.drarevik.yozocloud.pomelo.inter.DaoCallback;
import com.drarevik.yozocloud.pomelo.presenter.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.file.activity.PreviewActivity;
import com.drarevik.yozocloud.ui.file.util.FileUtil;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.syrotro.pdf.model.PdfConvertResult;
import com.syrotro.pdf.model.PdfFolderResponse;
import com.syrotro.pdf.model.UploadYc;
import com.syrotro.pdf.util.RxFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter bound to an IFileView; responses arrive asynchronously, so most callbacks first check
 * isViewAttached or getMvpView before calling into the view, and skip the view when it is gone.
 */
public class FileCloudPresenter extends ContextPresenter<IFileView> {
    /**
     * Fetched once per presenter; every method below builds its request here and executes it with
     * its own callback, so no request state is kept between calls on this class.
     */
    private FileCloudHttp mFileHttp = FileCloudHttp.getInstance();

    /**
     * The context is handed to the base presenter; getContext() later supplies it to every
     * request, every callback constructor and every activity launch.
     */
    public FileCloudPresenter(Context appContext) {
        super(appContext);
    }


    //上传第一步
    public void filePreUpload(final String filePath, final long parentId, final int position) {
        // First upload step: the server answers with appName, fileMd5, sign, nonce and taskId,
        // which the later steps must send back unchanged; parentId is the target folder and
        // position is -1 for a single upload or a list row index.
        mFileHttp.filePreUpload(getContext(), filePath, parentId)
                .execute(new HttpNewsCallback<AMBasePlusDto<FilePreUploadResponse>>(getContext(), 0, -1) {

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<FilePreUploadResponse>> response) {
                        // The chain continues only while a view is attached and the body reports
                        // success; otherwise it stops here without an error callback, though
                        // onFinish below still fires.
                        if (isViewAttached()) {
                            if (response.body().isSuccess()) {
                                String appName = response.body().getData().getAppName();
                                String fileMd5 = response.body().getData().getFileMd5();
                                String sign = response.body().getData().getSign();
                                String nonce = response.body().getData().getNonce();
                                String taskId = response.body().getData().getTaskId();

                                // The fields are passed in getFileUpload's parameter order, where
                                // nonce comes before sign, not in the order they were read above.
                                getFileUpload(filePath, appName, fileMd5, nonce, sign, taskId, position);
                            }
                        }
                    }

                    // A failed first step reports the HTTP message through onException, and
                    // neither of the later steps runs.
                    @Override
                    public void onError(Response<AMBasePlusDto<FilePreUploadResponse>> response) {
                        super.onError(response);
                        if (isViewAttached()) {
                            getMvpView().onException(response.message());
                        }
                    }

                    // In OkGo onFinish runs after onSuccess or onError of this request only, so
                    // the view's onFinish is called here before the second and third steps have
                    // completed.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isViewAttached()) {
                            getMvpView().onFinish();
                        }
                    }
                });
    }

    //文件上传第二步
    private void getFileUpload(final String filePath, final String appName, final String fileMd5, final String nonce, final String sign, String taskId, final int position) {
        // Picks the third callback argument from position: position -1 gives 0, while a row such
        // as position 5 gives -1.
        boolean displayDialog = (position == -1);
        int typeDialog = displayDialog ? 0 : -1;
        // Second step sends the signed fields without the file content; the extra true argument to
        // the callback is passed only here and in pdfPolling.
        mFileHttp.getFileUpload(getContext(), appName, fileMd5, nonce, sign, taskId)
                .execute(new HttpNewsCallback<AMBasePlusDto<UploadFileResponse>>(getContext(), 0,
                        typeDialog, true) {
                    @Override
                    public void onSuccess(Response<AMBasePlusDto<UploadFileResponse>> response) {
                        // If the view has detached, no file id is reported and the result is
                        // dropped.
                        if (!isViewAttached() || getMvpView() == null) return;
                        // The useful payload is a JSON string nested in appResponseData.body, so
                        // it is parsed a second time with Gson into AppResponseBody to reach the
                        // fileId.
                        String body = response.body().getData().getAppResponseData().getBody();
                        AppResponseBody appResponseBody = new Gson().fromJson(body, AppResponseBody.class);
                        // A single upload reports only the fileId; a list row also receives its
                        // index and the file name taken from the local path.
                        if (position == -1) {
                            getMvpView().onUploadUrlSuccess(appResponseBody.getData().getFileId());
                        } else {
                            getMvpView().onUploadUrlSuccessPosition(position, appResponseBody.getData().getFileId(), FileUtil
                                    .getFileName(filePath));
                        }
                    }

                    @Override
                    public void onError(Response<AMBasePlusDto<UploadFileResponse>> response) {
                        super.onError(response);
                        // The exception message is parsed as a JSON ErrorBody and then combined
                        // with the HTTP status code by NetworkUtil before its code is read.
                        ErrorBody errorBody = YZConvertUtil.fromJson(response.getException().getMessage(), ErrorBody
                                .class);
                        ErrorBody error = NetworkUtil.getIsNormalErrorBody(getContext(), response.code(), errorBody);
                        // Code 1000 is the only error that continues the chain, into the third
                        // step that posts the file with the same signed fields; it runs whether or
                        // not a view is attached. Any other code ends the upload with an error
                        // callback.
                        if (error.getCode() == 1000) {
                            postFileUpload(filePath, appName, fileMd5, nonce, sign, taskId, position);
                        } else if (isViewAttached() && getMvpView() != null) {
                            if (position != -1) {
                                getMvpView().onUploadErrorPosition(position);
                            } else {
                                getMvpView().onUploadError();
                            }
                        }
                    }
                });
    }

    //文件上传第三步
    private void postFileUpload(String filePath, String appName, String fileMd5, String nonce, String sign, String taskId, final int position) {
        // Same selection as in the second step: 0 for position -1, otherwise -1.
        boolean displayDialog = (position == -1);
        int typeDialog = displayDialog ? 0 : -1;
        // Third step uploads the file at filePath together with the signed fields; its success
        // handling matches the second step, so the view sees the same callbacks whichever step
        // completed the upload.
        mFileHttp.postFileUpload(getContext(), appName, fileMd5, filePath, nonce, sign, taskId)
                .execute(new HttpNewsCallback<AMBasePlusDto<UploadFileResponse>>(getContext(), 0, typeDialog) {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isViewAttached()) {

                            Intent intent = new Intent("com.drarevik.yozocloud.FileMessageComing");
                            intent.putExtra("type", 2);
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                            getMvpView().onFinish();

                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        Log.i("CallMessage", "" + position);
                        if (getMvpView() != null && position != -1) {
                            getMvpView().onUploadProgress(position, progress);
                        }
                    }

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<UploadFileResponse>> response) {
                        if (isViewAttached() && getMvpView() != null) {
                            // Same nested-JSON parse as the second step to pull out the new
                            // fileId.
                            String body = response.body().getData().getAppResponseData().getBody();
                            AppResponseBody appResponseBody = new Gson().fromJson(body, AppResponseBody.class);
                            if (position == -1) {
                                getMvpView().onUploadUrlSuccess(appResponseBody.getData().getFileId());
                            } else {
                                getMvpView().onUploadUrlSuccessPosition(position, appResponseBody.getData().getFileId(), FileUtil.getFileName(filePath));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<AMBasePlusDto<UploadFileResponse>> response) {
                        super.onError(response);
                        // Error reporting follows position: a list row gets onUploadErrorPosition
                        // with its index, a single upload gets onUploadError.
                        if (isViewAttached() && getMvpView() != null) {
                            if (position != -1) {
                                getMvpView().onUploadErrorPosition(position);
                            } else {
                                getMvpView().onUploadError();
                            }
                        }
                    }
                });
    }


    //获取静态文件目录id
    public void staticFolderId(String typeOfSource) {
        // Asks the server for a folder id for the given source type, resolves it to a FileInfo
        // through NetdrivePresenter, and opens FolderActivity with it under the key "fileInfo".
        mFileHttp.staticFolderId(getContext(), typeOfSource)
                .execute(new HttpNewsCallback<AMBasePlusDto<PdfFolderResponse>>(getContext(), 0, -1) {
                    @Override
                    public void onSuccess(Response<AMBasePlusDto<PdfFolderResponse>> response) {
                        // fileId arrives as a string and is parsed to long; a non-numeric value
                        // would throw NumberFormatException inside this callback, before any
                        // lookup.
                        long fileId = Long.parseLong(response.body().getData().fileId);
                        NetdrivePresenter.getInstance(getContext()).fileInfoById(fileId, new DaoCallback<FileInfo>() {
                            @Override
                            public void onSuccess(FileInfo data) {
                                // The activity launch is posted to the UI thread through OkGo's
                                // HttpUtils instead of running on whatever thread the DAO callback
                                // uses.
                                HttpUtils.runOnUiThread(() -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("fileInfo", data);
                                    YZActivityUtil.skipActivity(getContext(), FolderActivity.class, bundle);
                                });
                            }

                            // A failed lookup produces no message and no navigation.
                            @Override
                            public void onFailure(int errorCode, String errorMessage) {

                            }
                        });
                    }
                });
    }

    //下载文件
    public void downloadPdfFile(String url, String password) {
        // Saves the download under the fixed directory and name from RxFileUtil.printFileDir and
        // printFileName, so each call targets the same file; the password parameter is not sent.
        mFileHttp.downLoadPdfFile(getContext(), url)
                .execute(new FileCallback(RxFileUtil.printFileDir, RxFileUtil.printFileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        // The progress dialog opened here is closed in onFinish, which OkGo calls
                        // after success and error alike.
                        super.onStart(request);
                        YZProgressDialogWork.getInstance(getContext()).showProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {

                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // A failed download shows a toast reading "File conversion failed, please
                        // try again later".
                        YZToastUtil.showMessage(getContext(), "文件转换失败，请稍后再试");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        YZProgressDialogWork.getInstance().closeProgressDialog();
                    }
                });
    }

    //下载文件
    public void getDownloadFileUrl(long fileId, int version, String fileDir, String fileName, int position) {
        // Two-step download for one file: first asks for a URL for fileId at the given version,
        // then hands it to downloadFile with the same directory, name and position.
        mFileHttp.getDownloadUrl(getContext(), fileId, version)
                .execute(new HttpNewsCallback<AMBasePlusDto<String>>(getContext(), 0, -1) {
                    @Override
                    public void onSuccess(Response<AMBasePlusDto<String>> response) {
                        // Only a URL that passes YZStringUtil.isNotEmpty continues; an empty one
                        // ends the flow without any callback to the view.
                        if (YZStringUtil.isNotEmpty(response.body().getData(), true)) {
                            downloadFile(response.body().getData(), fileDir, fileName, position);
                        }
                    }

                    @Override
                    public void onError(Response<AMBasePlusDto<String>> response) {
                        // A failed URL request reports onDownloadErrorPosition with the caller's
                        // position, including -1 for a single download.
                        super.onError(response);
                        if (getMvpView() != null) {
                            getMvpView().onDownloadErrorPosition(position);
                        }
                    }
                });
    }

    //下载文件获取url
    public void getDownloadFileUrl(List<String> fileIds, int version, String fileDir, String fileName, int position) {
        // Same flow for several file ids at once; the server returns a single URL, and the result
        // is saved under the one fileName given.
        mFileHttp.getDownloadUrl(getContext(), fileIds, version)
                .execute(new HttpNewsCallback<AMBasePlusDto<String>>(getContext(), 0, -1) {
                    @Override
                    public void onSuccess(Response<AMBasePlusDto<String>> response) {
                        if (YZStringUtil.isNotEmpty(response.body().getData(), true)) {
                            if (YZStringUtil.isNotEmpty(response.body().getData(), true)) {
                                downloadFile(response.body().getData(), fileDir, fileName, position);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<AMBasePlusDto<String>> response) {
                        super.onError(response);
                        if (getMvpView() != null) {
                            getMvpView().onDownloadErrorPosition(position);
                        }
                    }
                });
    }


    /**
     * Fetches url into fileDir/fileName; success, error and progress callbacks all carry position
     * so the view can update the matching row.
     */
    public void downloadFile(String url, String fileDir, String fileName, int position) {
        mFileHttp.downLoadFile(getContext(), url).execute(new FileCallback(fileDir, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                // A null file body reports nothing; position -1 selects onDownloadSuccess, any
                // other value onDownloadSuccessPosition.
                if (response.body() != null && getMvpView() != null) {
                    if (position != -1) {
                        getMvpView().onDownloadSuccessPosition(getContext(), response.body(), position);
                    } else {
                        getMvpView().onDownloadSuccess(getContext(), response.body());
                    }
                }
            }


            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Errors always go through the positional callback, so a single download arrives
                // here with position -1.
                if (getMvpView() != null) {
                    getMvpView().onDownloadErrorPosition(position);
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Progress is forwarded only for list rows, as with uploads.
                if (getMvpView() != null && position != -1) {
                    getMvpView().onDownloadProgress(position, progress);
                }
            }
        });
    }

    /**
     * Calls upLoadYc with type and id; isLoading picks the third callback argument, 0 when true
     * and -1 when false, the same switch the upload steps make from position.
     */
    public void upLoadYc(int index, long ycFileType, long ycFileId, boolean isLoading) {
        mFileHttp.upLoadYc(getContext(), ycFileType, ycFileId)
                .execute(new HttpNewsCallback<AMBasePlusDto<UploadYc>>(getContext(), 0, isLoading ?
                        0 : -1) {
                    @Override
                    public void onError(Response<AMBasePlusDto<UploadYc>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<UploadYc>> response) {
                        // Only a non-null data object is delivered; index is passed back unchanged
                        // so the view can match this result to the request that made it.
                        if (response.body().getData() != null) {
                            Log.v("走一次", index + "");
                            getMvpView().onUploadYcSuccess(index, response.body().getData());
                        }
                    }
                });
    }

    /**
     * Starts a conversion and reports the fileHash that pdfPolling takes; both outcomes go through
     * onPdfConvertSuccess.
     */
    public void pdfConvert(long type, long convertType, String srcFileSize, String srcRelativePath, HashMap<String, Object> map) {
        mFileHttp.pdfConvert(getContext(), type, convertType, srcFileSize, srcRelativePath, map)
                .execute(new HttpNewsCallback<AMBasePlusDto<PdfConvertResult>>(getContext(), 0, -1) {
                    @Override
                    public void onError(Response<AMBasePlusDto<PdfConvertResult>> response) {
                        super.onError(response);
                        // On error the view receives an empty string as the hash, which marks the
                        // failure inside the success callback.
                        getMvpView().onPdfConvertSuccess("");
                    }

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<PdfConvertResult>> response) {
                        // A successful response with null data produces no callback at all.
                        if (response.body().getData() != null)
                            getMvpView().onPdfConvertSuccess(response.body().getData().getFileHash());
                    }
                });
    }


    /**
     * Checks a conversion started by pdfConvert; the second argument to onPdfPollingSuccess
     * separates outcomes: 0 with the server's code for a good reply, 1 with code 0 when the
     * request fails.
     */
    public void pdfPolling(String fileHash) {
        mFileHttp.pdfPolling(getContext(), fileHash)
                .execute(new HttpNewsCallback<AMBasePlusDto<PdfConvertResult>>(getContext(),
                        0, -1, true) {
                    @Override
                    public void onError(Response<AMBasePlusDto<PdfConvertResult>> response) {
                        super.onError(response);
                        // For example a network failure calls onPdfPollingSuccess(0, 1).
                        getMvpView().onPdfPollingSuccess(0, 1);
                    }

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<PdfConvertResult>> response) {
                        if (response.body().getData() != null) {
                            // Null data or a nonzero errorcode produces no callback, so a caller
                            // polling in a loop gets no signal for that round.
                            if (response.body().getErrorcode() == 0) {
                                getMvpView().onPdfPollingSuccess(response.body().getData().getCode(), 0);
                            }
                        }
                    }
                });
    }


    ////////////获 取 预 览 地  址///////////
    public void getFileMPreviewUrl(FileInfo fileInfo, int version, boolean myFileFlag, String tag, boolean isLocked, String from) {
        // Fetches a preview URL, normalizes it with JudgeUrl and opens PreviewActivity with the
        // caller's flags, tag, source and the FileInfo; the third callback argument here is 0,
        // unlike the -1 most other calls pass.
        mFileHttp.getFileMPreviewUrl(getContext(), fileInfo, version)
                .execute(new HttpNewsCallback<AMBasePlusDto<FileMEditResponse>>(getContext(),
                        0, 0) {
                    @Override
                    public void onSuccess(Response<AMBasePlusDto<FileMEditResponse>> response) {
                        // A body that does not report success opens nothing and posts no refresh.
                        if (response.body().isSuccess()) {
                            String fileUrl = YZStringUtil.JudgeUrl(response.body().getData().getUrl());
                            //小红点
                            if (fileInfo.getUnreadFileCount() > 0 && fileInfo.getUnreadedCommentCount() == 0) {
                                // setFilesRead takes parallel lists where fileIds[i] pairs with
                                // fileVers[i], so each gets exactly one entry, and only the
                                // current version is marked read.
                                List<Integer> fileVers = new ArrayList<>();
                                List<Long> fileIds = new ArrayList<>();
                                fileVers.add(fileInfo.getCurrentVersion());
                                fileIds.add(fileInfo.getFileId());
                                // With unread marks but no unread comments, the file is marked
                                // read first and the preview opens only if that call succeeds; on
                                // failure only a log line is written and no page opens.
                                NetdrivePresenter.getInstance(getContext()).setFilesRead(fileIds, fileVers, new DaoCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        // In this branch the refresh event is posted before the
                                        // activity starts; in the other branch it is posted after.
                                        EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST", ""));
                                        Intent intent = new Intent(getContext(), PreviewActivity.class);
                                        intent.putExtra("myFileFlag", myFileFlag);
                                        intent.putExtra("isLocked", isLocked);
                                        intent.putExtra("url", fileUrl);
                                        intent.putExtra("tag", tag);
                                        intent.putExtra("fileInfo", fileInfo);
                                        intent.putExtra("fileFrom", from);
                                        getContext().startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorMessage) {
                                        Log.e("accessFile", "accessFile failed errorCode=" + errorCode);
                                    }
                                });
                            } else {
                                // Without unread marks to clear, the preview opens at once with
                                // the same extras as the branch above.
                                Intent intent = new Intent(getContext(), PreviewActivity.class);
                                intent.putExtra("myFileFlag", myFileFlag);
                                intent.putExtra("isLocked", isLocked);
                                intent.putExtra("url", fileUrl);
                                intent.putExtra("tag", tag);
                                intent.putExtra("fileInfo", fileInfo);
                                intent.putExtra("fileFrom", from);
                                getContext().startActivity(intent);
                                EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST", ""));
                            }

                        }
                    }
                });
    }


    ///////////// 文 档 编 辑 地 址 获 取/////////////
    public void getFileMEditUrl(FileInfo fileInfo, String from, int version, boolean isMobile, boolean activityFinish, YZYoZoWebView yoZoWebView) {
        // Records access to the file id before the request is made, whether or not an edit URL is
        // obtained.
        OpenFileUtils.accessFileId(getContext(), fileInfo.fileId);
        // version and isMobile are passed through unchanged; createFileByMould calls this with
        // version -1 and isMobile true.
        mFileHttp.getFileMEditUrl(getContext(), fileInfo.getFileId(), version, isMobile)
                .execute(new HttpNewsCallback<AMBasePlusDto<FileMEditResponse>>(getContext(),
                        0, 0) {
                    @Override
                    public void onSuccess(Response<AMBasePlusDto<FileMEditResponse>> response) {
                        // An unsuccessful body stops here with nothing shown and no events posted.
                        if (!response.body().isSuccess()) return;
                        String s = YZStringUtil.JudgeUrl(response.body().getData().getUrl());
                        Intent intent = new Intent(getContext(), PreviewActivity.class);
                        intent.putExtra("url", s);
                        intent.putExtra("fileInfo", fileInfo);
                        // The extras type 2 and isEdit true separate this launch from the preview
                        // launch, which sends neither of them.
                        intent.putExtra("type", 2);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("fileFrom", from);
                        // isClosed is added only when a web view is passed in; the web view itself
                        // is not used otherwise.
                        if (yoZoWebView != null) {
                            intent.putExtra("isClosed", true);
                        }
                        EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST", ""));
                        getContext().startActivity(intent);
                        // With activityFinish set, the current activity is finished after the new
                        // one has been started, and CLOSE_MODEL_PAGE is posted on EventBus after
                        // that.
                        if (activityFinish)
                            YZActivityUtil.finish(getContext());
                        EventBus.getDefault().post(new MessageEvent("CLOSE_MODEL_PAGE", ""));
                    }

                    @Override
                    public void onError(Response<AMBasePlusDto<FileMEditResponse>> response) {
                        super.onError(response);
                    }
                });
    }

    public void ssouploadAvatar(String avatarPath) {
        // Sends the avatar at avatarPath; the response type is Empty and nothing is done with the
        // reply.
        mFileHttp.ssouploadAvatar(getContext(), avatarPath)
                .execute(new HttpNewsCallback<Empty>(getContext(), 0, -1) {
                    @Override
                    public void onSuccess(Response<Empty> response) {

                    }
                });
    }

    public void ssoQrCodeJoin(String corpName, String inviter, String inviterid, String udid, String url, int departmentId, String departmentName) {
        // Sends the join request with company, inviter, device and department fields; the raw
        // response bytes go to the view unchanged.
        mFileHttp.ssoQrCodeJoin(getContext(), corpName, inviter, inviterid, udid, url, departmentId, departmentName)
                .execute(new HttpNewsCallback<byte[]>(getContext(), 0, -1) {
                    @Override
                    public void onSuccess(Response<byte[]> response) {
                        if (isViewAttached() && getMvpView() != null) {
                            getMvpView().ssoQrCodeJoinSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<byte[]> response) {
                        super.onError(response);
                    }
                });
    }

    public void ssoGetApplyInfos(String customKey, int pageNum, int pageSize, int srcTypeId) {
        // Paging values pass through unchanged, and the whole ApplyInfoResponse object is given to
        // the view.
        mFileHttp.ssoGetApplyInfos(getContext(), customKey, pageNum, pageSize, srcTypeId)
                .execute(new HttpNewsCallback<ApplyInfoResponse>(getContext(), 0, -1) {
                    @Override
                    public void onSuccess(Response<ApplyInfoResponse> response) {
                        if (isViewAttached() && getMvpView() != null) {
                            getMvpView().ssoGetApplyInfosSuccess(response.body());
                        }
                    }
                });
    }

    public void downloadDisplayImage(String url, String fileDir, String fileName) {
        // Same download as downloadFile but without a position: image success, error and progress
        // callbacks are used, and progress is forwarded on every tick.
        mFileHttp.downLoadFile(getContext(), url).execute(new FileCallback(fileDir, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                if (response.body() != null && getMvpView() != null) {
                    getMvpView().onDownloadImageSuccess(getContext(), response.body());
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                if (getMvpView() != null) {
                    getMvpView().onDownloadImageError();
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                if (getMvpView() != null) {
                    getMvpView().onDownloadImageProgress(progress);
                }
            }
        });
    }

    public void getFileMouldList(String fileType) {
        // Lists templates for fileType; only a successful body with non-null data reaches the
        // view, and any other reply is dropped.
        mFileHttp.getFileMouldList(getContext(),fileType)
                .execute(new HttpNewsCallback<AMBasePlusDto<List<FileMould>>>(getContext(), 0, 0) {

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<List<FileMould>>> response) {
                        if (response.body().isSuccess()) {
                            if(response.body().getData()!=null) {
                                getMvpView().onGetFileMouldListSuccess(response.body().getData());
                            }
                        }
                    }
                });
    }

    public void createFileByMould(String fileName, String from, long folderId, int templateId) {
        // Creates a file from templateId in folderId, then loads its FileInfo, stores it with
        // DiskDao, and either opens the editor or finishes the current activity.
        mFileHttp.createFileByMould(getContext(),fileName,folderId,templateId)
                .execute(new HttpNewsCallback<AMBasePlusDto<CreateFileByMould>>(getContext(), 0, 0) {

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<CreateFileByMould>> response) {
                        // REFRESH_FILE_LIST is posted before the success check, so it goes out
                        // even when creation fails.
                        EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST"));
                        if (response.body().isSuccess()) {
                            long fileId= response.body().getData().fileId;
                            NetdrivePresenter.getInstance(getContext()).fileInfoById(fileId, new DaoCallback<FileInfo>() {
                                @Override
                                public void onSuccess(FileInfo fileInfo) {
                                    // The FileInfo is stored in DiskDao before the edit check, so
                                    // it is stored even when the file cannot be edited.
                                    DiskDao.getInstance().setFile(fileInfo);
                                    if(fileInfo.enableEdit()){
                                        // Arguments are version -1, mobile true, activityFinish
                                        // true and no web view, so the creating page closes once
                                        // the editor opens.
                                        getFileMEditUrl(fileInfo,from,-1,true,true,null);
                                    }else{
                                        // A file that cannot be edited only closes the current
                                        // page.
                                        YZActivityUtil.finish(getContext());
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMessage) {

                                }
                            });
                        } else {
                            // On failure the server's message is shown as a toast.
                            YZToastUtil.showMessage(getContext(), response.body().getMessage());
                        }
                    }
                });
    }

    public void setSaveFile(String fileId) {
        // Saves the file by id; success is reported through the view's onUnlockSuccess callback,
        // and the string payload is ignored.
        mFileHttp.setSaveFile(getContext(), fileId)
                .execute(new HttpNewsCallback<AMBasePlusDto<String>>(getContext(), 0, -1) {
                    @Override
                    public void onSuccess(Response<AMBasePlusDto<String>> response) {
                        if (getMvpView() != null) {
                            getMvpView().onUnlockSuccess();
                        }
                    }
                });
    }

    public void preUploadExternalFile(String filePath, String typeOfSource) {
        // Same first step as filePreUpload, but for an external file tagged with typeOfSource and
        // with no parent folder given.
        mFileHttp.preUploadExternalFile(getContext(), filePath, typeOfSource)
                .execute(new HttpNewsCallback<AMBasePlusDto<FilePreUploadResponse>>(getContext(), 0, -1) {

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<FilePreUploadResponse>> response) {
                        if (isViewAttached()) {
                            if (response.body().isSuccess()) {
                                String appName = response.body().getData().getAppName();
                                String fileMd5 = response.body().getData().getFileMd5();
                                String sign = response.body().getData().getSign();
                                String nonce = response.body().getData().getNonce();
                                String taskId = response.body().getData().getTaskId();
                                // The chain continues as a single upload with position -1, so
                                // upload progress is never forwarded to the view for this path.
                                getFileUpload(filePath, appName, fileMd5, nonce, sign, taskId, -1);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<AMBasePlusDto<FilePreUploadResponse>> response) {
                        super.onError(response);
                        if (isViewAttached()) {
                            getMvpView().onException(response.message());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isViewAttached()) {
                            getMvpView().onFinish();
                        }
                    }
                });
    }

    public void getModelLabel(int type, int count) {
        // Tag query through HttpYomerCallback instead of HttpNewsCallback; getData() reaches the
        // view as received, null included, whenever a view is attached.
        mFileHttp.getModelLabel(getContext(), type, count)
                .execute(new HttpYomerCallback<AMBasePlusDto<List<ModelTagModel>>>(getContext(), 0, -1) {

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<List<ModelTagModel>>> response) {
                        if (isViewAttached()) {
                            getMvpView().onGetModelLabelSuccess(response.body().getData());
                        }
                    }
                });
    }

    public void getRecommendModel(int type, int showType, int pageSize) {
        // Recommendations are requested by type, showType and pageSize, and the list goes to the
        // view without a success check.
        mFileHttp.getRecommendModel(getContext(), type, showType, pageSize)
                .execute(new HttpYomerCallback<AMBasePlusDto<List<RecommendModel>>>(getContext(), 0, -1) {

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<List<RecommendModel>>> response) {
                        if (isViewAttached()) {
                            getMvpView().onGetRecommendModelSuccess(response.body().getData());
                        }
                    }
                });
    }

    public void getTemplateList(String label, int type, int showType, int free, String keyword, int pageSize, int pageNum) {
        // Parameters pass through in the order received, pageSize before pageNum, and the whole
        // TemplateListModel goes to the view.
        mFileHttp.getTemplateList(getContext(), label,  type, showType, free, keyword, pageSize, pageNum)
                .execute(new HttpYomerCallback<AMBasePlusDto<TemplateListModel>>(getContext(), 0, -1) {

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<TemplateListModel>> response) {
                        if (isViewAttached()) {
                            getMvpView().onGetTemplateListSuccess(response.body().getData());
                        }
                    }
                });
    }

    public void getTemplateLabel(String location, int type) {
        // Labels for the given location and type go to the view unchanged; the error path is left
        // to HttpYomerCallback's default handling.
        mFileHttp.getTemplateLabel(getContext(), location, type)
                .execute(new HttpYomerCallback<AMBasePlusDto<List<ModelLabelModel>>>(getContext(), 0, -1) {

                    @Override
                    public void onSuccess(Response<AMBasePlusDto<List<ModelLabelModel>>> response) {
                        if (isViewAttached()) {
                            getMvpView().onGetTemplateLabelSuccess(response.body().getData());
                        }
                    }
                });
    }
}
