/*
 * Singleton that runs file transfers against the server. Most methods first ask the Retrofit
 * service for a URL and check the reply's success flag, then either hand the URL to a DaoCallback
 * or start an OkHttp transfer. downloadUrl and downloadUrlDeliver key waiting DaoCallbacks by
 * target path, so concurrent requests for one path share one HTTP call; the download callback then
 * calls onDownloaded, which notifies every waiter. Most failures use -1 for a false success flag,
 * -2 for a network error, -3 for a missing local file, -4 for a bad reply or local I/O error, or
 * else the HTTP or server code.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.mola;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.MolaClient;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressRequestListener;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressResponseListener;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressTag;
import com.drarevik.yozocloud.oldnetwork.presenter.interceptor.ProgressInterceptor;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.utils.MolaFileUtils;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class FileTransferPresenter {
    /**
     * Created eagerly when the class loads. Because the constructor is private, getInstance is the
     * only way to reach it, so every caller shares the maps and lists below.
     */
    private static FileTransferPresenter instance = new FileTransferPresenter();

    private FileTransferPresenter() {
    }

    /**
     * Maps a target path to every DaoCallback waiting for that path's download. A key exists only
     * while a download for that path is in flight: addDownloadCallback creates it and onDownloaded
     * removes it.
     */
    private Map<String, List<DaoCallback<Void>>> downloadCallbacks = new HashMap<>();
    /**
     * Holds the OkHttp calls started by downloadUrl. cancelFileTransfers and cancelFileDownload
     * cancel calls from this list, and onDownloaded drops each call once it finishes.
     */
    private List<Call> callList =  new ArrayList<>();

    /**
     * Calls started by downloadUrlDeliver are kept here instead of in callList, so
     * cancelFileTransfers and cancelFileDownload do not reach them.
     */
    private List<Call> deliverCallList =  new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes the caller makes act on the presenter's
     * own list.
     */
    public List<Call> getDeliverCallList() {
        return deliverCallList;
    }

    public void setDeliverCallList(List<Call> deliverCallList) {
        this.deliverCallList = deliverCallList;
    }

    public static FileTransferPresenter getInstance() {
        return instance;
    }

    /**
     * Works in two steps. The Retrofit request asks for the original file URL when origin is true,
     * or the display URL otherwise, for the given version; on a success reply that URL goes to
     * downloadUrl, which writes toPath and reports through callback. A false success flag gives
     * -1, a missing field -4, a non-200 reply its HTTP code, and a failed request -2.
     */
    public void downloadFile(long fileId, int version, boolean origin, final String toPath, final ProgressResponseListener listener, final DaoCallback<Void> callback) {
        String fileIdString = Long.toString(fileId);
        retrofit2.Call<JSONObject> call = origin ? MolaClient.getService().getOriginDocumentUrl(fileIdString, version) : MolaClient.getService().getDisplayDocumentUrl(fileIdString, version);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject json = response.body();
                    try {
                        Boolean suc = json.getBoolean("success");
                        if (suc) {
                            String url = json.getString("url");
                            downloadUrl(url, toPath, listener, callback);
                        } else {
                            callback.onFailure(-1);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Follows the same flow as downloadFile, but gets the URL from downloadMultiFile. optInt
     * treats a missing code field as 0, so only a present nonzero code shows the server's msg as a
     * toast and fails with -1; a zero code goes on to the usual success check.
     */
    public void downloadFolder(final Context context, long fileId, int version, final String toPath, final ProgressResponseListener listener, final DaoCallback<Void> callback) {
        String fileIdString = Long.toString(fileId);
        retrofit2.Call<JSONObject> call = MolaClient.getService().downloadMultiFile(fileIdString, version);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject json = response.body();
                    try {
                        int jsonCode = json.optInt("code");
                        if (jsonCode == 0) {
                            Boolean suc = json.getBoolean("success");
                            if (suc) {
                                String url = json.getString("url");
                                downloadUrl(url, toPath, listener, callback);
                            } else {
                                callback.onFailure(-1);
                            }
                        } else {
                            ToastUtil.showMessage(context,json.optString("msg"));
                            callback.onFailure(-1);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Only resolves the URL from getFileMPreviewUrl and downloads nothing. Any msg in the reply is
     * stored in NetdrivePresenter.ERROR_MSG before success is checked, so it is stored on both
     * success and failure replies.
     */
    public void getPreviewFileUrl(long fileId, int version,final DaoCallback<String> callback) {
        String fileIdString = Long.toString(fileId);
        retrofit2.Call<JSONObject> call = MolaClient.getService().getFileMPreviewUrl(fileIdString, version);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                Log.i("FileTransfer",code+"");
                if (code == 200) {
                    JSONObject json = response.body();
                    try {
                        Boolean suc = json.getBoolean("success");
                        if(json.has("msg")){
                            String msg=json.getString("msg");
                            NetdrivePresenter.ERROR_MSG.set(msg);
                        }
                        if (suc) {
                            String url = json.getString("url");
                            callback.onSuccess(url);
                        } else {
                            callback.onFailure(-1);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Uses the same request as the long-id variant and also marks the file as read when the
     * condition below holds; in every other case the URL is delivered at once. A missing url field
     * fails with -4 in both branches.
     */
    public void getPreviewFileUrl(final FileInfo fileInfo, int version,final DaoCallback<String> callback) {
        String fileIdString = Long.toString(fileInfo.getFileId());
        retrofit2.Call<JSONObject> call = MolaClient.getService().getFileMPreviewUrl(fileIdString, version);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                Log.i("FileTransfer",code+"");
                if (code == 200) {
                    JSONObject json = response.body();
                    try {
                        Boolean suc = json.getBoolean("success");
                        if(json.has("msg")){
                            String msg=json.getString("msg");
                            NetdrivePresenter.ERROR_MSG.set(msg);
                        }
                        if (suc) {
                            // The read mark is sent only when the file has unread files but no
                            // unread comments. The URL is then delivered only after setFilesRead
                            // succeeds; if setFilesRead fails, its own error code replaces the
                            // URL. The mark uses fileInfo.getCurrentVersion(), not the version
                            // argument.
                            if(fileInfo.getUnreadFileCount() > 0&&fileInfo.getUnreadedCommentCount()==0){
                                String url = json.getString("url");
                                List<Integer>  listVersion=new ArrayList<>();
                                List<Long>  listFile=new ArrayList<>();
                                listVersion.add(fileInfo.getCurrentVersion());
                                listFile.add(fileInfo.getFileId());
                                NetdrivePresenter.getInstance().setFilesRead(listFile, listVersion, new DaoCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        callback.onSuccess(url);
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        Log.e("accessFile", "accessFile failed errorCode=" + errorCode);
                                        callback.onFailure(errorCode);
                                    }
                                });
                            }else{
                                String url = json.getString("url");
                                callback.onSuccess(url);
                            }
                        } else {
                            callback.onFailure(-1);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Behaves exactly like getPreviewFileUrl(long, int, DaoCallback): it uses the same endpoint,
     * the same ERROR_MSG handling and the same codes.
     */
    public void getPreviewNoFile(long fileId, int version,final DaoCallback<String> callback) {
        String fileIdString = Long.toString(fileId);
        retrofit2.Call<JSONObject> call = MolaClient.getService().getFileMPreviewUrl(fileIdString, version);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                Log.i("FileTransfer",code+"");
                if (code == 200) {
                    JSONObject json = response.body();
                    try {
                        Boolean suc = json.getBoolean("success");
                        if(json.has("msg")){
                            String msg=json.getString("msg");
                            NetdrivePresenter.ERROR_MSG.set(msg);
                        }
                        if (suc) {
                            String url = json.getString("url");
                            callback.onSuccess(url);
                        } else {
                            callback.onFailure(-1);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Result holder shared by several flows, each filling only some fields. getEditFileUrl sets
     * url and the string fileid; getUploadUrl sets url and, for new files, fileId; uploadFile sets
     * url, fileId and the whole reply as fileInfo. Fields a flow does not set keep null or 0.
     */
    public static final class UploadInfo {
        public String url;
        public long fileId;
        public String token;
        public String fileid;
        public JSONObject fileInfo;
    }

    /**
     * Requests an edit URL, always passing true as the last argument. On success only url and
     * fileid are set. A refused reply stores the server's msg in ERROR_MSG and reports the
     * server's own code instead of -1; if msg or code is absent, the JSONException path gives -4.
     */
    public void getEditFileUrl(long fileId, int version, final DaoCallback<UploadInfo> callback) {
        String fileIdString = Long.toString(fileId);
        retrofit2.Call<JSONObject> call = MolaClient.getService().getFileMEditUrl(fileIdString, version,true);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject json = response.body();
                    try {
                        Boolean suc = json.getBoolean("success");
                        if (suc) {
                            UploadInfo info = new UploadInfo();
                            info.url = json.getString("url");
                            info.fileid = json.getString("fileId");
                            callback.onSuccess(info);
                        } else {
                            String msg=json.getString("msg");
                            NetdrivePresenter.ERROR_MSG.set(msg);
                            callback.onFailure(json.getInt("code"));
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Skips the Retrofit step: UrlManager builds the URL locally from the file id, version id and
     * slide number, and downloadUrl then does the transfer.
     */
    public void downloadDisplayImage(long fileId, long fileVerId, int slideNum, String toPath, ProgressResponseListener progressResponseListener, DaoCallback<Void> daoCallback) {
        String url = UrlManager.DownloadDisplayImageUrl(fileId, fileVerId, slideNum);
        downloadUrl(url, toPath, progressResponseListener, daoCallback);
    }

    /**
     * Run by addDownloadCallback only for the first waiter of a path; it is the step that starts
     * the actual HTTP call.
     */
    interface CreatedBlock {
        void onCreated();
    }

    /**
     * Example: two requests for /x/a.pdf arrive. The first finds no list, creates one and runs
     * block, which starts one download; the second only appends, and onDownloaded later notifies
     * both. The list is put in the map before block runs, so any later caller just appends. block
     * runs outside the lock, so the request setup does not hold the monitor.
     */
    private void addDownloadCallback(String toPath, DaoCallback<Void> callback, CreatedBlock block) {
        boolean created = false;
        synchronized (this) {
            List<DaoCallback<Void>> callbacks = downloadCallbacks.get(toPath);
            if (callbacks == null) {
                created = true;
                callbacks = new ArrayList<>();
                downloadCallbacks.put(toPath, callbacks);
            }
            callbacks.add(callback);
        }
        if (created) {
            block.onCreated();
        }
    }

    /**
     * Gets the attachment URL for fileRefId and attUUID, then downloads it with a null progress
     * listener. A refused reply reports the server's code field.
     */
    public void downloadAttachment(long fileRefId, String attUUID, final String toPath, final DaoCallback<Void> callback) {
        String fileRefIdStr = Long.toString(fileRefId);
        retrofit2.Call<JSONObject> call = MolaClient.getService().getAttachmentFileUrl(fileRefIdStr, attUUID);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject json = response.body();
                    try {
                        boolean suc = json.getBoolean("success");
                        if (suc) {
                            String url = json.getString("url");
                            downloadUrl(url, toPath, null, callback);
                        } else {
                            int errorCode = json.getInt("code");
                            callback.onFailure(errorCode);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Completion point for both download callbacks. Under the lock it drops the call, then takes
     * and removes the whole callback list for toPath. Outside the lock, code 0 calls
     * onSuccess(null) on every waiter and any other code calls onFailure(code). If a cancel
     * already removed the list, no one is notified. Because the key is gone, a later request for
     * the same path starts a fresh download.
     */
    final void onDownloaded(String toPath, Call call, int code) {

        List<DaoCallback<Void>> callbacks;
        synchronized (this) {
            callList.remove(call);
            callbacks = downloadCallbacks.get(toPath);
            downloadCallbacks.remove(toPath);
        }
        if (callbacks == null)
            return;
        for (DaoCallback<Void> cb : callbacks) {
            if (code == 0)
                cb.onSuccess(null);
            else
                cb.onFailure(code);
        }
    }

    /**
     * The body is written to toPath + "_downloading" (for example /x/a.pdf_downloading) and
     * renamed to toPath by FileDownloadCallback once it is complete. Only the first waiter's block
     * runs, so the url and listener of later callers for the same path are not used.
     */
    public void downloadUrl(String url, final String toPath, final ProgressResponseListener listener, final DaoCallback<Void> callback) {
        final String toPathDownloading = toPath + "_downloading";
        addDownloadCallback(toPath, callback, () -> {
            ProgressTag tag = new ProgressTag(listener);
            Request request = new Request.Builder().url(url).tag(tag).build();
            Call call = MolaClient.newHttpClient().newCall(request);

            // onDownloaded removes from callList on OkHttp threads, so the add is made under the
            // same monitor.
            synchronized (FileTransferPresenter.this) {
                callList.add(call);
            }

            // The call is enqueued only after it is in callList, so a cancel can find it before
            // any response arrives.
            call.enqueue(new FileDownloadCallback(FileTransferPresenter.this, toPath, toPathDownloading));
        });
    }

    /**
     * Shares calls by path the same way as downloadUrl, but the call goes into deliverCallList,
     * and DeliverDownloadCallback reports cancellation as 110 instead of -2.
     */
    public void downloadUrlDeliver(String url, final String toPath, final ProgressResponseListener listener, final DaoCallback<Void> callback) {
        final String toPathDownloading = toPath + "_downloading";
        addDownloadCallback(toPath, callback, () -> {
            ProgressTag tag = new ProgressTag(listener);
            Request request = new Request.Builder().url(url).tag(tag).build();
            Call call = MolaClient.newHttpClient().newCall(request);

            deliverCallList.add(call);

            call.enqueue(new DeliverDownloadCallback(FileTransferPresenter.this, toPath, toPathDownloading));
        });
    }

    /**
     * Downloads into the folder toPath under the file name the server sends in
     * Content-Disposition. It writes straight to the final file, with no temporary name and no
     * shared waiters. Every failure, a non-200 reply included, is reported as -4.
     */
    public void downloadQuickSendUrl(String url, final String toPath, final DaoCallback<Void> callback) {
        Request request = new Request.Builder().url(url).build();
        MolaClient.newHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(-4);
                }
            }
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                int code = response.code();
                if (code == 200) {
                    // Starts as toPath and becomes the full target path once the file name is
                    // known.
                    String toPathDownloading = toPath;
                    try {
                        InputStream is = response.body().byteStream();
                        // 获取Content-Disposition
                        String contentDisposition = response.header("Content-Disposition");
                        // 解析Content-Disposition以获取文件名
                        if (contentDisposition != null) {
                            for (String part : contentDisposition.split(";")) {
                                if (part.contains("filename=")) {
                                    // Takes the value after filename= and drops its quotes: the
                                    // +10 skips the 9 characters of filename= plus the opening
                                    // quote, and length() - 1 drops the closing quote. Example:
                                    // the part ` filename="a%20b.txt"` gives a%20b.txt. If no part
                                    // contains filename=, the whole header value is kept as the
                                    // name.
                                    contentDisposition = part.substring(part.indexOf("filename=") + 10, part.length() - 1);
                                    break;
                                }
                            }
                        }
                        // This is null only when the header was absent; the body stream is closed
                        // before the failure is reported.
                        if (contentDisposition == null) {
                            is.close();
                            callback.onFailure(-4);
                            return;
                        }
                        // Undoes URL encoding, so a%20b.txt becomes "a b.txt" and a plus sign also
                        // becomes a space.
                        String fileName = URLDecoder.decode(contentDisposition, "UTF-8");
                        toPathDownloading = toPath + "/" + fileName;
                        if (!isInsideFolder(toPath, toPathDownloading)) {
                            is.close();
                            callback.onFailure(-4);
                            return;
                        }
                        try (OutputStream os = new FileOutputStream(toPathDownloading)) {
                            byte[] buffer = new byte[1024];
                            int len = is.read(buffer);
                            while (len > 0) {
                                os.write(buffer, 0, len);
                                len = is.read(buffer);
                            }
                            os.flush();
                        } finally {
                            // Closes the body stream whether or not the copy succeeds; the output
                            // file is closed by the try-with-resources.
                            is.close();
                        }
                        callback.onSuccess(null);
                    } catch (IOException e) {
                        if ("recvfrom failed: EBADF (Bad file number)".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())) {
                            callback.onFailure(-4);
                        } else {
                            callback.onFailure(-4);
                        }
                        // Rethrown after the callback is told, so OkHttp also sees the failure.
                        throw e;
                    }
                } else {
                    callback.onFailure(-4);
                }
            }
        });
    }

    /**
     * Resolves both paths to canonical form, which removes .. segments and follows symlinks, then
     * compares prefixes. Example: folder /d gives the base /d/, so /d/f.txt passes, while
     * /dx/f.txt and /d/../e.txt (canonical /e.txt) fail.
     */
    private static boolean isInsideFolder(String folder, String path) throws IOException {
        String base = new File(folder + "/").getCanonicalPath();
        // getCanonicalPath drops a trailing separator except on the root, so one is added back.
        // Without it, /dx/f.txt would match the base /d.
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return new File(path).getCanonicalPath().startsWith(base);
    }

    /**
     * Moves fromPath onto toPath, deleting an existing target first. Returns false when the source
     * is missing, when the old target cannot be deleted, or when renameTo fails. If the delete
     * succeeds but renameTo then fails, the old target is already gone.
     */
    final boolean rename(String fromPath, String toPath) {
        File file = new File(fromPath);
        File toFile = new File(toPath);
        if (file.exists()) {
            if (!toFile.exists())
                return file.renameTo(toFile);
            if (toFile.delete()) {
                return file.renameTo(toFile);
            }
        }
        return false;
    }

    /**
     * Returns false both when nothing exists at path and when the delete fails; every caller shown
     * ignores the result.
     */
    final boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Sends overWrite as 1 or 0 and the last argument as 0, while getAttachUrl sends 1. fileId is
     * read only when not overwriting, so it stays 0 for overwrites, and a new-file reply without
     * fileId fails with -4.
     */
    public void getUploadUrl(String fileName, boolean overWrite, long size, long folder, final DaoCallback<UploadInfo> callback) {
        retrofit2.Call<JSONObject> call = MolaClient.getService().getUploadUrl(fileName, overWrite ? 1 : 0, size, folder, 0);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject json = response.body();
                    try {
                        boolean success = json.getBoolean("success");
                        if (success) {
                            String url = json.getString("url");
                            UploadInfo info = new UploadInfo();
                            info.url = url;
                            if (!overWrite) {
                                long fileId = json.getLong("fileId");
                                info.fileId = fileId;
                            }
                            callback.onSuccess(info);
                        } else {
                            int errorCode = json.getInt("code");
                            callback.onFailure(errorCode);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Uses the getUploadUrl endpoint with overwrite, size and folder all 0 and the last argument
     * 1, and returns only the URL.
     */
    public void getAttachUrl(String fileName, final DaoCallback<String> callback) {
        retrofit2.Call<JSONObject> call = MolaClient.getService().getUploadUrl(fileName, 0, 0, 0,1);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject json = response.body();
                    try {
                        boolean success = json.getBoolean("success");
                        if (success) {
                            String url = json.getString("url");
                            callback.onSuccess(url);
                        } else {
                            int errorCode = json.getInt("code");
                            callback.onFailure(errorCode);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Checks the local file first and fails with -3 if it is absent. It then gets a URL from
     * getAttachUrl for uuidAttPath and posts the file with the session id, target file id and name
     * as form fields. Errors from getAttachUrl are passed on unchanged, and no progress listener
     * is attached.
     */
    public void uploadAttachment(final long attToFileId, final String uuidAttPath, final String localAttPath, final DaoCallback<Void> callback) {
        final File file = new File(localAttPath);
        if (!file.exists()) {
            callback.onFailure(-3);
            return;
        }
        getAttachUrl(uuidAttPath, new DaoCallback<String>() {
            @Override
            public void onSuccess(String url) {
                String sid = UserCache.getSessionId();
                RequestBody body = RequestBody.create(MultipartBody.FORM, file);
                RequestBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", uuidAttPath, body)
                        .addFormDataPart("sId", sid)
                        .addFormDataPart("fileId", Long.toString(attToFileId))
                        .addFormDataPart("fileName", uuidAttPath)
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                MolaClient.newHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        callback.onFailure(-2);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        int code = response.code();
                        if (code == 200) {
                            try {
                                // string() reads the whole body. A body that is not JSON, or one
                                // missing success or code, gives -4.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                response.body().close();
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    callback.onSuccess(null);
                                } else {
                                    int errorCode = jsonObject.getInt("code");
                                    callback.onFailure(errorCode);
                                }
                            } catch (JSONException e) {
                                callback.onFailure(-4);
                            }
                        } else {
                            callback.onFailure(code);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure(errorCode);
            }
        });
    }

    /**
     * Uploads a new file in two requests. getUploadUrl (overwrite false, the real file size, the
     * target folder) returns an upload URL and the new fileId, and the static uploadFile then
     * posts the file. Fails with -3 before any request if the file does not exist.
     */
    public void uploadFile(final String localFilePath, final String uuidFileName, long newFolderId, boolean needThumb, final ProgressRequestListener listener, final DaoCallback<UploadInfo> callback) {
        final File file = new File(localFilePath);
        if (!file.exists()) {
            callback.onFailure(-3);
            return;
        }
        getUploadUrl(uuidFileName, false, file.length(), newFolderId, new DaoCallback<UploadInfo>() {
            @Override
            public void onSuccess(UploadInfo uploadInfo) {
                String url = uploadInfo.url;
                long fileId = uploadInfo.fileId;
                RequestBody body = RequestBody.create(MultipartBody.FORM, file);
                uploadFile(fileId, uuidFileName, newFolderId, needThumb, url, body, listener, callback);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure(errorCode);
            }
        });
    }

    /**
     * Posts the multipart form to url, with progress routed through newListenerBody. needThumb is
     * sent as the text true or false, and the file part comes last. On success the whole reply
     * JSON goes into UploadInfo.fileInfo along with the fileId and url that were passed in; a
     * refused reply reports the server's code field.
     */
    public static void uploadFile(long fileId, String fileName, long folderId, boolean needThumb, String url, RequestBody body, final ProgressRequestListener listener, final DaoCallback<UploadInfo> callback) {
        String sid = UserCache.getSessionId();
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileId", Long.toString(fileId))
                .addFormDataPart("needThumb", Boolean.toString(needThumb))
                .addFormDataPart("sId", sid)
                .addFormDataPart("folderId", Long.toString(folderId))
                .addFormDataPart("fileName", fileName)
                .addFormDataPart("file", fileName, body)
                .build();
        requestBody = newListenerBody(requestBody, listener);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        MolaClient.getHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-2);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                int code = response.code();
                if (code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        response.body().close();
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            UploadInfo info = new UploadInfo();
                            info.fileId = fileId;
                            info.fileInfo = jsonObject;
                            info.url = url;
                            callback.onSuccess(info);
                        } else {
                            int errorCode = jsonObject.getInt("code");
                            callback.onFailure(errorCode);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }
        });
    }

    /**
     * Reads the whole file into memory through a 2048-byte buffer. The array first sized from
     * file.length() is replaced by the collected bytes on success. If opening or reading throws,
     * the exception is printed and that zero-filled array of the original length is returned.
     */
    public static byte[] getFileToByte(File file) {
        byte[] by = new byte[(int) file.length()];
        try (InputStream is = new FileInputStream(file)) {
            ByteArrayOutputStream bytestr = new ByteArrayOutputStream();
            byte[] buff = new byte[2048]; // buff用于存放循环读取的临时数据
            int rc = 0;
            while ((rc = is.read(buff, 0, 2048)) != -1) {
                bytestr.write(buff, 0, rc);
            }
            by = bytestr.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return by;
    }

    /**
     * Sends the files of a conversation (file comments, team chat) under parentId, one upload each:
     * every file's UploadInfo goes to infoCallback before its upload starts, so the conversation
     * shows its progress, and every fileRefId goes to callback once the server holds the file, on the
     * context's main thread (where the conversation changes the list it shows).
     */
    public void uploadDeliverFile(Context context, long parentId, List<String> filePaths, final DaoCallback<Long> callback,
                                  final DaoCallback<com.drarevik.yozocloud.model.UploadInfo> infoCallback) {
        // One upload is enqueued per path, in list order, but the uploads run concurrently and
        // results arrive in completion order. An empty list starts nothing and calls neither
        // callback.
        for (String path : filePaths) {
            File file = new File(path);
            final com.drarevik.yozocloud.model.UploadInfo info = new com.drarevik.yozocloud.model.UploadInfo(path, file.getName(), parentId);
            // Reported before the upload is enqueued, and the same info object is passed on as the
            // upload's progress listener.
            infoCallback.onSuccess(info);
            uploadDeliverFile(parentId, file, info, new DaoCallback<Long>() {
                @Override
                public void onSuccess(Long fileRefId) {
                    // The fileRefId is stored on info before the main-thread post, so it is
                    // already set when callback runs.
                    info.setFileId(fileRefId);
                    new Handler(context.getMainLooper()).post(() -> callback.onSuccess(fileRefId));
                }

                @Override
                public void onFailure(int errorCode) {
                    // On a failure both callbacks run on the main thread, callback first; on
                    // success only callback runs.
                    new Handler(context.getMainLooper()).post(() -> {
                        callback.onFailure(errorCode);
                        infoCallback.onFailure(errorCode);
                    });
                }
            });
        }
    }

    /**
     * Posts file to the fixed uploadTransferFile.do endpoint under fileId. The cached entry for
     * fileId, read synchronously on the caller's thread, sets inDepConversation: 1 only when the
     * entry exists and is a department file, otherwise 0. A success reply returns the server's
     * fileRefId.
     */
    public void uploadDeliverFile(long fileId, final File file, final ProgressRequestListener listener, final DaoCallback<Long> callback) {
        String sid = UserCache.getSessionId();
        FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
        int inDepartment = 0;
        if (fileInfo != null && fileInfo.isDepartmentFile())
            inDepartment = 1;

        RequestBody body = RequestBody.create(MultipartBody.FORM, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileId", Long.toString(fileId))
                .addFormDataPart("fileName", file.getName())
                .addFormDataPart("transferFile", file.getName(), body)
                .addFormDataPart("sId", sid)
                .addFormDataPart("inDepConversation", String.valueOf(inDepartment))
                .build();
        requestBody = newListenerBody(requestBody, listener);
        Request request = new Request.Builder()
                .url(UrlManager.BaseUrl() + "/netdrive/uploadTransferFile.do")
                .post(requestBody)
                .build();

        MolaClient.getInstance();
        MolaClient.getHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-2);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                int code = response.code();
                if (code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            long fileRefId = jsonObject.getLong("fileRefId");
                            callback.onSuccess(fileRefId);
                        } else {
                            int errorCode = jsonObject.getInt("code");
                            callback.onFailure(errorCode);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    // Only a 200 reply's body is read; any other reply is closed here and reports
                    // its HTTP code.
                    response.close();
                    callback.onFailure(code);
                }
            }
        });
    }

    /**
     * Passes inDepartment as 1 or 0 to get a transfer-file URL, then downloads through
     * downloadUrlDeliver. errCode starts at -4 and is read before success: a reply without a code
     * field fails with -4, while one with a code but missing success or url fails with that code,
     * as a refused reply does.
     */
    public void downloadDeliverFile(long fileRefId, boolean inDepartment, String toPath, final ProgressResponseListener listener, final DaoCallback<Void> callback) {
        String fileRefIdString = Long.toString(fileRefId);
        retrofit2.Call<JSONObject> call = inDepartment ? MolaClient.getService().downloadTransferFile(1, fileRefIdString) : MolaClient.getService().downloadTransferFile(0, fileRefIdString);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject json = response.body();
                    int errCode = -4;
                    try {
                        errCode = json.getInt("code");
                        Boolean suc = json.getBoolean("success");
                        if (suc) {
                            String url = json.getString("url");
                            downloadUrlDeliver(url, toPath, listener, callback);
                        } else {
                            callback.onFailure(errCode);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(errCode);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Chains three requests. The Retrofit call returns a URL; a GET to that URL returns JSON with
     * a second URL; downloadQuickSendUrl saves that file into MolaFileUtils.getMolaBabelFolder()
     * under the server's name. Codes differ by stage: a first-reply parse error or false success
     * gives -1, a network failure on the second request -1, its parse error -4, and a
     * first-request network failure -2.
     */
    public void downloadQuickSendFile(long fileId, final DaoCallback<Void> callback) {
        String fileIdString = Long.toString(fileId);
        retrofit2.Call<JSONObject> call = MolaClient.getService().downloadQuicksendFile(fileIdString);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject json = response.body();
                    try {
                        Boolean suc = json.getBoolean("success");
                        if (suc) {
                            String url = json.getString("url");
                            Request request = new Request.Builder()
                                    .url(url)
                                    .get()
                                    .build();
                            MolaClient.getHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    callback.onFailure(-1);
                                }

                                @Override
                                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                                    int code = response.code();
                                    if (code == 200) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body().string());
                                            response.body().close();
                                            boolean success = jsonObject.getBoolean("success");
                                            if (success) {
                                                String url = jsonObject.getString("url");
                                                String molaBabelFolder = MolaFileUtils.getMolaBabelFolder();
                                                downloadQuickSendUrl(url,molaBabelFolder,callback);
                                            } else {
                                                int errorCode = jsonObject.getInt("code");
                                                callback.onFailure(errorCode);
                                            }
                                        } catch (JSONException e) {
                                            callback.onFailure(-4);
                                        }
                                    } else {
                                        callback.onFailure(code);
                                    }
                                }
                            });
                        } else {
                            callback.onFailure(-1);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-1);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Uploads a new version of an existing file. It checks the local file (-3 if absent) and calls
     * getUploadUrl with overwrite true, passing fileRefId in the folder position. It then posts
     * through the static uploadFile with the caller's fileId, since overwrite replies carry none,
     * and with fileRefId as folderId.
     */
    public void uploadVersion(String localFilePath, long fileId, String newFileName, long fileRefId, boolean needThumb, final ProgressRequestListener listener, final DaoCallback<UploadInfo> callback) {
        final File file = new File(localFilePath);
        if (!file.exists()) {
            callback.onFailure(-3);
            return;
        }
        getUploadUrl(newFileName, true, file.length(), fileRefId, new DaoCallback<UploadInfo>() {
            @Override
            public void onSuccess(UploadInfo uploadInfo) {
                RequestBody body = RequestBody.create(MultipartBody.FORM, file);
                uploadFile(fileId, newFileName, fileRefId, needThumb, uploadInfo.url, body, listener, callback);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure(errorCode);
            }
        });
    }

    /**
     * Both upload paths that take a listener send their whole multipart form through this
     * ProgressRequestBody wrapper.
     */
    private static RequestBody newListenerBody(RequestBody body, ProgressRequestListener listener) {
        return new ProgressInterceptor.ProgressRequestBody(body, listener);
    }

    /**
     * Clears the waiting callbacks before cancelling, so when the cancelled calls fail,
     * onDownloaded finds no list and no DaoCallback is told; FileDownloadCallback still deletes
     * the temporary files. Only calls in callList are cancelled, so deliver downloads keep
     * running.
     */
    public void cancelFileTransfers() {
        synchronized (this) {
            if (downloadCallbacks != null) downloadCallbacks.clear();
            if (callList != null) {
                for (Call call : callList) {
                    call.cancel();
                }
                callList.clear();
            }
        }
    }

    /**
     * Drops the waiters for path, so they are never notified, and cancels every call in callList
     * whose full request URL equals urlStr exactly. Matches are collected first and removed after
     * the loop, because removing inside the for-each would throw ConcurrentModificationException.
     */
    public void cancelFileDownload(String urlStr, String path) {

        if (downloadCallbacks != null) downloadCallbacks.remove(path);

        if (callList != null) {

            List<Call> tempList = new ArrayList<>();
            for (Call call : callList) {
                String urlString = call.request().url().url().toString();
                if (urlString.equals(urlStr)) {
                    call.cancel();
                    tempList.add(call);
                }
            }
            callList.removeAll(tempList);
        }
    }
}
