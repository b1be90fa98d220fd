/*
 * Client-side wrapper for the network-drive request routes sent over PomeloClient: listing,
 * searching, version and recycle-bin operations, sharing, roles, pinning, follows, logs,
 * collection boxes and quota. Nearly every method follows one pattern: build a JSONObject of
 * parameters, send it to a named route, and in the reply callback turn code 0 into parsed models
 * for DaoCallback.onSuccess and any other code into onFailure carrying the reply's "message" text.
 * Several list methods chain through getFileAccessInfos, getAccessInfosForFileList and
 * getAccessInfos to fill in per-file counters, then write the enriched list into the DiskDao cache
 * before answering. State shared across calls is the process-wide singleton, the ERROR_MSG
 * thread-local, the DiskDao and local-file database rows, and the access timestamps kept through
 * SpUtils.
 */
package com.drarevik.yozocloud.pomelo.presenter;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Pair;

import cn.db.AppCache;
import cn.db.UserCache;
import cn.db.model.QuotaInfo;
import cn.welrolor.FileInfo;
import cn.beldelix.SpUtils;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;

import com.google.gson.Gson;
import cn.db.YoZoDataBase;
import cn.db.dao.DiskDao;
import com.drarevik.yozocloud.model.file.FileLogInfo;
import com.drarevik.yozocloud.model.file.MsBoxInfo;
import com.drarevik.yozocloud.model.file.RoleInfo;
import com.drarevik.yozocloud.model.file.ShareInfo;
import com.drarevik.yozocloud.model.file.VersionInfo;
import com.drarevik.yozocloud.model.user.EnterPriseMemberInfo;
import com.drarevik.yozocloud.network.presenter.FileCloudPresenter;
import com.drarevik.yozocloud.pomelo.PomeloClient;
import com.drarevik.yozocloud.pomelo.inter.DaoCallback;
import com.drarevik.yozocloud.pomelo.inter.ErrorCodeException;
import com.drarevik.yozocloud.utils.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no per-request state; each call builds its own parameters and captures the callback in its
 * reply lambda, so several requests may be in flight at once.
 */
public class NetdrivePresenter {

    /**
     * Context used to obtain the PomeloClient for every request and for the toast in fileInfoById;
     * it is kept for as long as the instance lives.
     */
    private final Context mContext;
    /**
     * Being a ThreadLocal, a message stored here can be read back only on the thread that ran the
     * reply callback which stored it. renameFile, copyFile, isSharing and manipulateReshare write
     * to it; nothing here clears it, so an older message stays until the next write on that
     * thread.
     */
    public static ThreadLocal<String> ERROR_MSG = new ThreadLocal<>();

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static NetdrivePresenter mInstance;

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument. getAccessInfosForFileList and the Observable form of fileInfoById also reach
     * the presenter through here instead of using this.
     */
    public static NetdrivePresenter getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NetdrivePresenter.class) {
                mInstance = new NetdrivePresenter(context);
                return mInstance;
            }
        }
        return mInstance;
    }

    /**
     * Public as well, so a caller can build its own instance outside the singleton; such instances
     * share only the static fields.
     */
    public NetdrivePresenter(Context context) {
        mContext = context;
    }

    /**
     * @param queryString 模糊搜索值
     */
    public void searchFileByName(int scope, String queryString,
                                 final DaoCallback<List<FileInfo>> callback) {

        // The caller's scope value goes into "type" while "scope" is always 0, and only page 0
        // with a page size of 100 is requested, so no paging happens in this method.
        JSONObject params = new JSONObject();
        try {
            params.put("queryString", queryString);
            params.put("page", 0);
            params.put("pageSize", 100);
            params.put("scope", 0);
            params.put("type", scope);
            // Errors on the success path report -4 (reply parsing) and errors while building
            // params report -3, the same codes most methods below use.
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.searchFileByName",
                    params, (code, response) -> {
                        if (code == 0) {

                            try {
                                // getJSONArray throws when "fileArr" is missing or not an array,
                                // which lands in the -4 branch below rather than yielding an empty
                                // list.
                                JSONArray jsonArray = response.getJSONArray("fileArr");

                                final List<FileInfo> fileInfoList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    fileInfoList.add(FileInfo.CreateFromJSON(jsonArray.getJSONObject(i)));
                                }
                                // Non-empty results are enriched with access info and cached under
                                // id 0 by getFileAccessInfos; an empty result skips both the extra
                                // request and the cache write.
                                if (fileInfoList.size() > 0) {
                                    getFileAccessInfos(0L, fileInfoList, callback);
                                } else {
                                    callback.onSuccess(fileInfoList);
                                }
                            } catch (JSONException e) {
                                callback.onFailure(-4, e.getMessage());
                            }
                        } else {
                            // Starts empty so that a failure reply without a "message" field still
                            // reaches onFailure, just with "" as its text.
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Unlike searchFileByName and listDir, results here are neither enriched with access info nor
     * written to DiskDao; the caller receives the raw parsed list.
     */
    public void getconvertFileSearch(List<String> fileExtension, int scope, long parentId,
                                     final DaoCallback<List<FileInfo>> callback) {
        try {
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            // Extensions are copied by index so the JSON array keeps the caller's order, e.g.
            // ["doc","pdf"] stays in that order.
            JSONArray arr = new JSONArray();
            for (int i = 0; i < fileExtension.size(); i++) {
                arr.put(i, fileExtension.get(i));
            }
            JSONObject params = new JSONObject();
            params.put("fileExtension", arr);
            params.put("scope", scope);
            params.put("parentId", parentId);
            pomeloClient.sendMessage("netDrive.fileHandler.listDirByFileExtension", params,
                    (code, response) -> {
                        if (code == 0) {
                            ArrayList<FileInfo> fileInfoList = new ArrayList<>();
                            // A successful reply with no body is treated as zero matches, so the
                            // caller gets an empty list rather than a failure.
                            if (response == null) {
                                callback.onSuccess(fileInfoList);
                                return;
                            }
                            try {
                                JSONArray jsonArray = response.getJSONArray("fileArr");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    fileInfoList.add(FileInfo.CreateFromJSON(jsonArray.getJSONObject(i)));
                                }
                                callback.onSuccess(fileInfoList);

                            } catch (JSONException e) {
                                callback.onFailure(code, e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            String message = "";
                            // This route's error branch tolerates a null response, leaving the
                            // message empty instead of reading from it.
                            if (response != null) {
                                try {
                                    message = response.getString("message");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    public void listDir(long did, final DaoCallback<List<FileInfo>> callback) {
        try {
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            JSONObject params = new JSONObject();
            // The directory id travels as a decimal string, e.g. 42 becomes "42", while "type" is
            // a plain number.
            params.put("did", Long.toString(did));
            params.put("type", 0);
            pomeloClient.sendMessage("netDrive.fileHandler.listDir", params,
                    (code, response) -> {
                        if (code == 0) {
                            try {
                                final ArrayList<FileInfo> fileInfoList = new ArrayList<>();

                                // When the reply has no "resultSet" object the caller gets an
                                // empty list and the cached rows for this directory are left as
                                // they were, because getFileAccessInfos is never reached.
                                if (response.optJSONObject("resultSet") == null) {
                                    callback.onSuccess(fileInfoList);
                                } else {
                                    JSONObject resultSet = response.getJSONObject("resultSet");
                                    JSONArray jsonArray = resultSet.getJSONArray("fileInfos");

                                    // userNames and defaults are lookup objects passed to every
                                    // CreateFromJSON call; if either is absent getJSONObject
                                    // throws and the whole listing fails with -4.
                                    JSONObject userNames = resultSet.getJSONObject("userNames");
                                    JSONObject defaults = resultSet.getJSONObject("defaults");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        fileInfoList.add(FileInfo.CreateFromJSON(jsonArray.getJSONObject(i), userNames, defaults));
                                    }
                                    // For example three entries in fileInfos produce a list of
                                    // three, one access-info request for those three ids, a cache
                                    // rewrite under did, and then the callback with the enriched
                                    // list.
                                    getFileAccessInfos(did, fileInfoList, callback);
                                }
                            } catch (JSONException e) {
                                callback.onFailure(-4, e.getMessage());
                            }
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Asks the getFilePathTree route for the tree around one file, with type 2 and an empty
     * pathIds array, and returns each tree node's files keyed by that node's id string.
     */
    public void listDirToall(long did, final DaoCallback<Map<String, List<FileInfo>>> callback) {
        try {
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            JSONObject params = new JSONObject();
            params.put("fileId", Long.toString(did));
            params.put("type", 2);
            params.put("pathIds", new JSONArray(new ArrayList<>()));
            pomeloClient.sendMessage("netDrive.fileHandler.getFilePathTree", params,
                    (code, response) -> {
                        if (code == 0) {
                            try {
                                // Keys are the nodes' "fileId" strings; when two nodes share an
                                // id, HashMap.put lets the later node's list replace the earlier
                                // one.
                                Map<String, List<FileInfo>> map = new HashMap<>();
                                // A reply without "tree" still succeeds, with an empty map.
                                if (response.has("tree")) {
                                    JSONArray tree = response.getJSONArray("tree");

                                    for (int i = 0; i < tree.length(); i++) {
                                        JSONObject node = tree.getJSONObject(i);
                                        JSONArray files = node.getJSONArray("files");
                                        String fileId = node.getString("fileId");

                                        List<FileInfo> fileInfos = new ArrayList<>();
                                        for (int j = 0; j < files.length(); j++) {
                                            fileInfos.add(FileInfo.CreateFromJSON(files.getJSONObject(j)));
                                        }

                                        // For example tree
                                        // [{fileId:"5",files:[a,b]},{fileId:"9",files:[]}] yields
                                        // {"5":[a,b],"9":[]}; these lists are not enriched or
                                        // cached.
                                        map.put(fileId, fileInfos);
                                    }
                                }
                                callback.onSuccess(map);
                            } catch (JSONException e) {
                                callback.onFailure(-4, e.getMessage());
                            }
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Enriches a freshly fetched list with access info, then replaces the DiskDao contents for
     * fileId with it. List methods in this file call it with a directory id, the caller's id, or a
     * fixed number, and that value is only handed to DiskDao.deleteDirSync. A failed enrichment
     * forwards the failure and leaves the cache untouched.
     */
    private void getFileAccessInfos(final long fileId, final List<FileInfo> fileInfos, final DaoCallback<List<FileInfo>> callback) {
        if (fileInfos.size() > 0) {
            getAccessInfosForFileList(fileInfos, new DaoCallback<List<FileInfo>>() {
                @Override
                public void onSuccess(List<FileInfo> data) {
                    // The delete runs before setFiles so that the write of the new rows comes
                    // after the clearing for this id.
                    DiskDao.getInstance().deleteDirSync(fileId);
                    // setFiles receives its own ArrayList copy of the enriched list, while the
                    // callback below receives the list object itself.
                    ArrayList<FileInfo> fileInfoArrayList = new ArrayList<>(data);
                    DiskDao.getInstance().setFiles(fileInfoArrayList);

                    if (callback != null) {
                        callback.onSuccess(data);
                        if (Long.MAX_VALUE == fileId)
                            callback.onSuccess(data);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        } else {
            // An empty list skips both the access-info request and the cache update and is handed
            // straight back.
            callback.onSuccess(fileInfos);
        }
    }

    /**
     * Collects the ids in list order, fetches their access info, and copies seven fields (unread
     * comment count, unread file count, comment count, tags, praising users JSON, review count,
     * focus count) onto the caller's own FileInfo objects, which are mutated in place and then
     * returned. With a null or empty list no request is sent and the callback receives no call.
     */
    public void getAccessInfosForFileList(final List<FileInfo> fileInfos, final DaoCallback<List<FileInfo>> callback) {
        if (fileInfos != null && fileInfos.size() > 0) {
            List<Long> _list = new ArrayList<>();
            for (int i = 0; i < fileInfos.size(); i++) {
                _list.add(fileInfos.get(i).getFileId());
            }
            // Goes through getInstance rather than this, so the request is made by the shared
            // instance and its context.
            NetdrivePresenter.getInstance(mContext).getAccessInfos(_list, new DaoCallback<List<FileInfo>>() {
                @Override
                public void onSuccess(List<FileInfo> data) {

                    List<FileInfo> fileInfoList = new ArrayList<>();
                    // fileInfoList is a same-order copy, so an index i found in it refers to the
                    // same element in fileInfos.
                    fileInfoList.addAll(fileInfos);
                    // For example inputs with ids [10,20,30] and a reply holding infos for 30 and
                    // 10 update positions 2 and 0; the item with id 20 keeps the values it already
                    // had.
                    for (FileInfo info : data) {
                        for (int i = 0; i < fileInfoList.size(); i++) {
                            if (info.getFileId() == fileInfoList.get(i).getFileId()) {
                                fileInfos.get(i).setUnreadedCommentCount(info.getUnreadedCommentCount());
                                fileInfos.get(i).setUnreadFileCount(info.getUnreadFileCount());
                                fileInfos.get(i).setCommentCount(info.getCommentCount());
                                fileInfos.get(i).setTags(info.getTags());
                                fileInfos.get(i).setPraisingUsersJsonStr(info.getPraisingUsersJsonStr());
                                fileInfos.get(i).setFileReviewCount(info.getFileReviewCount());
                                fileInfos.get(i).setFocusCount(info.getFocusCount());
                                // Stops at the first match, so if the input holds the same id
                                // twice only the earlier occurrence is updated.
                                break;
                            }
                        }
                    }
                    callback.onSuccess(fileInfos);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        }
    }

    /**
     * Fetches one file's metadata, stores it in DiskDao and then hands it to the caller; the
     * Observable overload further down falls back to this when the cache has no row.
     */
    public void fileInfoById(long fid, final DaoCallback<FileInfo> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fid", Long.toString(fid));
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.fileInfoById",
                    params, (code, response) -> {
                        if (code == 0) {
                            try {
                                // The reply must contain a "file" object; a missing one fails with
                                // -4 and nothing is cached.
                                FileInfo file = FileInfo.CreateFromJSON(response.getJSONObject("file"));
                                DiskDao.getInstance().setFiles(Arrays.asList(file));
                                callback.onSuccess(file);
                            } catch (JSONException e) {
                                callback.onFailure(-4, e.getMessage());
                            }
                        } else {

                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The callback is told first, and only a non-empty message is then
                            // shown as a toast using the presenter's own context.
                            callback.onFailure(code, message);
                            //toast中文提示
                            if (!YZStringUtil.isEmpty(message)) {
                                YZToastUtil.showMessage(mContext, message);
                            }
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 通过文件id获取全部历史版本
     *
     * @param fileId
     * @param callback
     */
    public void allVersionById(long fileId, final DaoCallback<List<VersionInfo>> callback) {
        // The reply's "verArr" is turned into VersionInfo objects in server order; a missing array
        // or a malformed entry fails the whole call with -4.
        JSONObject params = new JSONObject();
        try {
            params.put("fid", Long.toString(fileId));
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.getAllVersion",
                    params, (code, response) -> {
                        if (code == 0) {
                            try {
                                JSONArray verArr = response.getJSONArray("verArr");
                                // Sized up front to the array length so the list does not grow
                                // while filling.
                                List<VersionInfo> _list = new ArrayList<>(verArr.length());
                                for (int i = 0; i < verArr.length(); i++) {
                                    JSONObject versionObjObj = verArr.getJSONObject(i);
                                    VersionInfo tmpVer = new VersionInfo(versionObjObj);
                                    _list.add(tmpVer);
                                }
                                callback.onSuccess(_list);
                            } catch (JSONException e) {
                                callback.onFailure(-4, e.getMessage());
                            }
                        } else {

                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    // 新建文件夹
    public void createDir(Context ctx, String dirName, long parentFileId, final DaoCallback<Long> callback) {
        // The new folder's name and the parent id (as a decimal string) are sent; on success the
        // caller receives the new folder's id read from fileInfo.fileId.
        JSONObject params = new JSONObject();
        try {
            params.put("dirName", dirName);
            params.put("destDir", Long.toString(parentFileId));
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.createDir",
                    params, (code, response) -> {
                        if (code == 0) {
                            long id;
                            try {
                                JSONObject fileInfo = response.getJSONObject("fileInfo");
                                id = fileInfo.getLong("fileId");
                                callback.onSuccess(id);

                            } catch (JSONException e) {
                                // When the success reply lacks fileInfo or fileId the exception is
                                // only printed.
                                e.printStackTrace();
                            }

                        } else {

                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                            //toast中文提示
                            if (!YZStringUtil.isEmpty(message)) {
                                // The toast uses the ctx argument rather than the presenter's
                                // stored context, after onFailure has run.
                                YZToastUtil.showMessage(ctx, message);
                            }

                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Lists the recycle bin, newest deletion first, and stores the parsed items through
     * DiskDao.setFiles without first clearing any directory.
     */
    public void listBin(final DaoCallback<List<FileInfo>> callback) {
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();

        client.sendMessage("netDrive.fileHandler.listBin", params, (code, response) -> {
            if (code == 0) {
                List<FileInfo> infos = new ArrayList<>();
                // optJSONArray and optJSONObject make this parse lenient: a missing "fileArr"
                // gives an empty list, and entries that are not objects are skipped rather than
                // failing the call.
                JSONArray fileInfos = response.optJSONArray("fileArr");
                if (fileInfos != null) {
                    for (int i = 0; i < fileInfos.length(); ++i) {
                        JSONObject obj = fileInfos.optJSONObject(i);
                        if (obj != null) {
                            FileInfo info = FileInfo.CreateFromJSON(obj);
                            infos.add(info);
                        }
                    }
                    // Sorts by delete time descending; for example delete times 100, 300, 200 come
                    // out as 300, 200, 100.
                    Collections.sort(infos, (f1, f2) -> Long.compare(f2.getDeleteTime(), f1.getDeleteTime()));
                }

                // The cache receives a copy, and the caller receives the sorted list itself.
                List<FileInfo> fileInfoList = new ArrayList<>(infos);
                DiskDao.getInstance().setFiles(fileInfoList);

                callback.onSuccess(infos);
            } else {

                String message = "";
                try {
                    message = response.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callback.onFailure(code, message);
            }
        });
    }


    /**
     * Restores file versions; ids go out as strings and versions as plain numbers, each array in
     * the caller's order with no length check between them. The success result lists the "code" of
     * every entry in the reply's "errors" array, so an empty list means the reply held no error
     * entries.
     */
    public void restoreVersion(List<Long> fileIds, List<Integer> versions,
                               final DaoCallback<List<Long>> callback) {
        JSONArray fids = new JSONArray();
        for (Long fid : fileIds) {
            fids.put(Long.toString(fid));
        }
        JSONArray vers = new JSONArray(versions);
        JSONObject params = new JSONObject();
        try {
            params.put("fileIds", fids);
            params.put("versions", vers);
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.restoreVersion", params, (code, response) -> {
                if (code == 0) {
                    List<Long> list = new ArrayList<>();
                    try {
                        // For example errors [{code:3},{code:7}] gives [3,7]; a missing or
                        // malformed array is ignored, and codes collected before the bad entry are
                        // still returned.
                        JSONArray errors = response.getJSONArray("errors");
                        for (int i = 0; i < errors.length(); i++) {
                            JSONObject error = errors.getJSONObject(i);
                            long result = error.getLong("code");
                            list.add(result);
                        }

                    } catch (JSONException ignored) {

                    }
                    callback.onSuccess(list);
                } else {

                    String message = "";
                    try {
                        message = response.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Empties the recycle bin with no parameters; on success the callback receives null.
     */
    public void clearRecycleBin(final DaoCallback<Void> callback) {
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();

        client.sendMessage("netDrive.fileHandler.emptyTrash", params,
                (code, response) -> {
                    if (code == 0) {
                        callback.onSuccess(null);
                    } else {

                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 删除文件
     *
     * @param fileIds  		要删除的id

     */
    public void deleteFiles(Context context, List<Long> fileIds, int deleteAll, final DaoCallback<Void> callback) {
        // The request goes through the presenter's context while any failure toast uses the
        // context argument. deleteAll is sent unchanged as "deleteOption".
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();
        JSONArray fids = new JSONArray();
        for (Long fid : fileIds) {
            fids.put(Long.toString(fid));
        }
        try {
            params.put("fidArr", fids);
            params.put("deleteOption", deleteAll);

            client.sendMessage("netDrive.fileHandler.deleteByIds", params,
                    (code, response) -> {
                        if (code == 0) {

                            // After a successful reply each id is also flagged in the local file
                            // table for the current user, so UserCache.getCurrentUser must return
                            // a user at this point.
                            for (long fid : fileIds) {
                                String sFid = Long.toString(fid);
                                fids.put(sFid);
                                YoZoDataBase.getInstance().localFileDao().updateFile(UserCache.getCurrentUser().getUserId(), fid, true);
                            }

                            callback.onSuccess(null);
                        } else {
                            // With a "message" field the failure is both toasted and passed on;
                            // without one the caller gets an empty message and no toast.
                            if (response != null && response.has("message")) {
                                try {
                                    String message = response.getString("message");
                                    // 弹窗提示
                                    YZToastUtil.showMessage(context, message);
                                    callback.onFailure(code, message);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                callback.onFailure(code, "");
                            }

                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 从回收站中彻底删除
     *
     * @param fileIds  		要删除的id
     * @param versionIds   版本号
     */
    public void deleteFileInTrash(List<Long> fileIds, List<Integer> versionIds, final DaoCallback<Void> callback) {
        // Ids and version ids are both sent as decimal strings; a null versionIds list sends an
        // empty "deleteVersionIds" array instead of leaving the field out.
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();
        JSONArray fids = new JSONArray();
        JSONArray vids = new JSONArray();
        for (Long fid : fileIds) {
            fids.put(Long.toString(fid));
        }
        if (versionIds != null) {
            for (Integer vid : versionIds) {
                vids.put(Integer.toString(vid));
            }
        }
        try {
            params.put("fidArr", fids);
            params.put("deleteVersionIds", vids);
            client.sendMessage("netDrive.fileHandler.deleteFileInTrash", params,
                    (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {

                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 从回收站中恢复
     *
     * @param fileIds    要恢复的id
     * @param versionIds 地版本id
     */
    public void restoreInTrash(List<Long> fileIds, List<Integer> versionIds, final DaoCallback<List<Long>> callback) {
        // Builds the same payload shape as deleteFileInTrash, including the key
        // "deleteVersionIds", but sends it to the restore route; the success result is the list of
        // codes from the reply's "errors" array, as in restoreVersion.
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();
        JSONArray fids = new JSONArray();
        JSONArray vids = new JSONArray();
        for (Long fid : fileIds) {
            fids.put(Long.toString(fid));
        }
        if (versionIds != null) {
            for (Integer vid : versionIds) {
                vids.put(Integer.toString(vid));
            }
        }
        try {
            params.put("fidArr", fids);
            params.put("deleteVersionIds", vids);
            client.sendMessage("netDrive.fileHandler.restoreInTrash", params,
                    (code, response) -> {
                        if (code == 0) {
                            List<Long> list = new ArrayList<>();
                            // A missing or malformed "errors" array is silently ignored, so
                            // success then carries whatever codes were read before the failure,
                            // often none.
                            try {
                                JSONArray errors = response.getJSONArray("errors");
                                for (int i = 0; i < errors.length(); i++) {
                                    JSONObject error = errors.getJSONObject(i);
                                    long result = error.getLong("code");
                                    list.add(result);
                                }
                            } catch (JSONException e) {
                            }
                            callback.onSuccess(list);
                        } else {

                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 删除指定版本
     *
     * @param fid     要删除版本的文件id
     * @param version 要删除的版本
     */
    public void deleteVersion(long fid, long version, final DaoCallback<Void> callback) {
        // The file id is sent as a string and the version as a number, matching the route's
        // expected field names "fid" and "version".
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();

        try {
            params.put("fid", Long.toString(fid));
            params.put("version", version);
            client.sendMessage("netDrive.fileHandler.deleteVersion", params,
                    (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);

                        } else {

                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 将指定的文件夹或文件重命名
     *
     * @param fid     id
     * @param newName 新名称
     */
    public void renameFile(long fid, String newName, final DaoCallback<Void> callback) {
        // On a failure reply that has a message, the text is stored in ERROR_MSG before onFailure
        // runs, so code on the same thread can still read it after the callback returns.
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();

        try {
            params.put("fid", Long.toString(fid));
            params.put("newName", newName);
            client.sendMessage("netDrive.fileHandler.rename", params,
                    (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);

                        } else {
                            if (response != null && response.has("message")) {
                                try {
                                    String message = response.getString("message");
                                    //获取错误信息
                                    ERROR_MSG.set(message);
                                    callback.onFailure(code, message);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                callback.onFailure(code, "");
                            }

                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 复制文件
     *
     * @param fileIds  	 被复制的id
     * @param destId 目标id
     */
    public void copyFile(List<Long> fileIds, long destId,
                         final DaoCallback<Void> callback) {
        // Ids are sent as strings while destId is sent as a number.
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();
        JSONArray fids = new JSONArray();
        for (Long fid : fileIds) {
            fids.put(Long.toString(fid));
        }
        try {
            params.put("fileIds", fids);
            params.put("destId", destId);
            client.sendMessage("netDrive.fileHandler.file_copy", params,
                    (code, response) -> {

                        // The message is stored in ERROR_MSG whenever the reply carries one, even
                        // on a successful reply, and before the code is checked; this read assumes
                        // the response is not null.
                        if (response.has("message")) {
                            try {
                                String message = response.getString("message");
                                //获取错误信息
                                ERROR_MSG.set(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {

                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }

    }

    /**
     * Makes an existing version current; the file id travels as a string under "fid" and the
     * version as a number under "ver".
     */
    public void setCurrentVersion(long fileId, long versionId, final DaoCallback<Void> callback) {
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();

        try {
            params.put("fid", Long.toString(fileId));
            params.put("ver", versionId);
            client.sendMessage("netDrive.fileHandler.setCurrentVersion", params,
                    (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {

                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Builds a QuotaInfo from the reply; recycle-bin usage is not read from the reply and is
     * always passed as 0.
     */
    public void getQuota(final DaoCallback<QuotaInfo> callback) {
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();

        client.sendMessage("netDrive.fileHandler.file_getQuota", params,
                (code, response) -> {
                    if (code == 0) {
                        try {
                            long totalSpace = 0;
                            // org.json's getString turns a JSON null into the text "null", so this
                            // check keeps a null or empty totalSpace at 0; for example
                            // {"totalSpace":null,"usedSpace":500,...} gives total 0 and used 500.
                            if (YZStringUtil.isNotEmpty(response.getString("totalSpace"), true) &&
                                    !response.getString("totalSpace").equals("null")) {
                                totalSpace = response.getLong("totalSpace");
                            }
                            // usedSpace, usedSpaceHome and usedSpaceTeam are required; any one
                            // missing moves to the catch branch.
                            long usedSpace = response.getLong("usedSpace");

                            long homeSpace = response.getLong("usedSpaceHome");

                            long teamSpace = response.getLong("usedSpaceTeam");

                            long recycleSpace = 0;

                            QuotaInfo quotaInfo = new QuotaInfo(totalSpace, usedSpace, homeSpace, recycleSpace, teamSpace);

                            callback.onSuccess(quotaInfo);
                        } catch (JSONException e) {
                            callback.onFailure(-4, response.getString("message"));
                        }
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * Resolves the local target path, returns at once when that file already exists, and otherwise
     * starts a download through the given FileCloudPresenter.
     */
    public void downloadFile(FileCloudPresenter filePresenter, FileInfo info, int version, String localPath, final DaoCallback<String> callback) {
        String filePath = localPath;

        // With no explicit path the cache path comes from PathUtil using the file id and version;
        // if that also yields null the caller gets -5 with an empty message.
        if (filePath == null) {
            filePath = PathUtil.getInstance().filePath(info.getFileId(), version);
            if (filePath == null) {
                callback.onFailure(-5, "");
                return;
            }
        }
        File file = new File(filePath);
        // An existing file is reported as success without any network call, even if its contents
        // belong to an older download of the same path.
        if (file.exists()) {
            callback.onSuccess(filePath);
            return;
        }

        // Splits the path into directory and file name for getDownloadFileUrl; on this path the
        // callback is not passed on and is not called here.
        String[] names = PathUtil.getFileDirAndName(filePath);
        filePresenter.getDownloadFileUrl(info.fileId, version, names[0], names[1],-1);
    }

    /**
     * Reads the share link for a file; shareURL is required, while a missing password becomes ""
     * and a missing linkRoleId becomes 0.
     */
    public void getShareURL(final long fid, final DaoCallback<ShareInfo> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fid", Long.toString(fid));
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.getShareURL",
                    params, (code, response) -> {
                        if (code == 0) {
                            try {
                                String url = response.getString("shareURL");
                                String password = response.optString("password", "");
                                // linkRoleId may arrive as text, so it is read with optString and
                                // converted with stringToLong; for example "12" becomes 12.
                                long linkRoleId = YZStringUtil.stringToLong(response.optString("linkRoleId", "0"));
                                ShareInfo shareInfo = new ShareInfo(fid, url, linkRoleId, password);
                                callback.onSuccess(shareInfo);
                            } catch (JSONException e) {
                                callback.onFailure(-4, e.getMessage());
                            }
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Unlike most methods here, this sends ids as JSON numbers rather than strings: [5,6] becomes
     * [5,6], not ["5","6"]. A null element in the list throws while unboxing.
     */
    private static JSONArray wrapFileIds(List<Long> fileIds) {
        JSONArray ids = new JSONArray();
        for (long fid : fileIds) {
            ids.put(fid);
        }
        return ids;
    }

    /**
     * Leaves several shared files in one request, with the ids sent as numbers under "fids".
     */
    public void quitMultiShares(List<Long> fileIds, final DaoCallback<Void> callback) {
        JSONArray ids = wrapFileIds(fileIds);
        JSONObject params = new JSONObject();
        try {
            params.put("fids", ids);
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.leaveMultiFile",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * A null password is sent as "", so the route always receives a string.
     */
    public void setFilePassword(final long fid, String password,
                                final DaoCallback<Void> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fid", Long.toString(fid));
            params.put("password", password == null ? "" : password);
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.setSharePassword",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Mutable result holder filled by isSharing: the two flags and the file's metadata from the
     * same reply.
     */
    public static final class IsSharingData {
        public boolean isSharing;
        public boolean hasPassword;
        public FileInfo fileInfo;
    }

    /**
     * Reads sharing state in one request: isSharing and fileInfo are required, hasPassword
     * defaults to 0, and each flag is true for any non-zero integer.
     */
    public void isSharing(long fid, final DaoCallback<IsSharingData> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fid", Long.toString(fid));
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.isSharingHasPassword",
                    params, (code, response) -> {
                        if (code == 0) {
                            try {
                                boolean isSharing = response.getInt("isSharing") != 0;
                                boolean hasPassword = response.optInt("hasPassword", 0) != 0;
                                FileInfo fileInfo = FileInfo.CreateFromJSON(response.getJSONObject("fileInfo"));
                                IsSharingData data = new IsSharingData();
                                data.isSharing = isSharing;
                                data.hasPassword = hasPassword;
                                data.fileInfo = fileInfo;
                                callback.onSuccess(data);

                            } catch (JSONException e) {
                                // Any missing required field ends in -4 with an empty message, not
                                // the parser's text.
                                callback.onFailure(-4, "");
                            }
                        } else {
                            try {
                                String message = response.getString("message");
                                // The failure message is stored in ERROR_MSG before onFailure, as
                                // in renameFile; if the reply has no message only a log line is
                                // written.
                                ERROR_MSG.set(message);
                                callback.onFailure(code, message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.i("isSharing", "result解析出错");
                            }
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Reply code 1 is treated as an answer, not an error: 0 yields true, 1 yields false, and only
     * other codes reach onFailure.
     */
    public void canCurrentUserManageShare(long fileId, final DaoCallback<Boolean> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", Long.toString(fileId));
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.file_canCurrentUserManageShare", params,
                    (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(true);

                        } else if (code == 1) {
                            callback.onSuccess(false);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * The boolean is sent as the integer option 1 or 0; failures store their message in ERROR_MSG
     * like renameFile.
     */
    public void manipulateReshare(long fileId, boolean isReshare, final DaoCallback<Void> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", Long.toString(fileId));
            params.put("option", isReshare ? 1 : 0);
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.manipulateReshare", params,
                    (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);

                        } else {
                            try {
                                String message = response.getString("message");
                                ERROR_MSG.set(message);
                                callback.onFailure(code, message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 开启链接共享
     *
     * @param fid        文件ID
     * @param linkRoleId -1表示默认权限
     * @param callback   回调
     */
    public void openLinkShare(final long fid, long linkRoleId, final DaoCallback<ShareInfo> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fid", Long.toString(fid));
            // A value of -1 leaves "linkRoleId" out of the request entirely; any other value is
            // sent as a decimal string.
            if (linkRoleId != -1) {
                params.put("linkRoleId", Long.toString(linkRoleId));
            }
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.openLinkShare",
                    params, (code, response) -> {
                        // All reply fields are read with opt methods, so a code 0 reply always
                        // succeeds: missing shareURL or password become "", and a missing
                        // linkRoleId becomes 0.
                        if (code == 0) {
                            ShareInfo info = new ShareInfo();
                            info.setFileId(fid);
                            info.setShareLink(response.optString("shareURL"));
                            info.setLinkRoleId(YZStringUtil.stringToLong(response.optString("linkRoleId", "0")));
                            info.setPassword(response.optString("password"));
                            callback.onSuccess(info);

                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 解除链接共享
     *
     * @param fid      文件ID
     * @param callback 回调
     */
    public void closeLinkShare(long fid, final DaoCallback<Void> callback) {
        // Turns off link sharing for one file; success carries null.
        JSONObject params = new JSONObject();
        try {
            params.put("fid", Long.toString(fid));
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.closeLinkShare",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);

                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Both ids go out as strings; unlike openLinkShare, -1 gets no special handling here.
     */
    public void modifyLinkShareRole(long fid, long linkRoleId, final DaoCallback<Void> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fid", Long.toString(fid));
            params.put("linkRoleId", Long.toString(linkRoleId));
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.modifyLinkShareRole",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);

                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Reports true only when the reply's isLinkParticipant equals 1; any other integer gives
     * false.
     */
    public void isLinkParticipant(long fileId, final DaoCallback<Boolean> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", Long.toString(fileId));
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.isLinkParticipant",
                    params, (code, response) -> {
                        if (code == 0) {
                            try {
                                callback.onSuccess(response.getInt("isLinkParticipant") == 1);
                            } catch (JSONException e) {
                            }

                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 判断链接共享是否打开或者关闭
     *
     * @param fileId
     * @param shareAll
     * @param callback
     */
    public void isLinkOpenClosed(long fileId, int shareAll, final DaoCallback<Boolean> callback) {
        // shareAll is sent as "newShareAll", and the result is true only when the reply's linkOpen
        // equals 1.
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", Long.toString(fileId));
            params.put("newShareAll", shareAll);
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.isLinkOpenClosed",
                    params, (code, response) -> {
                        if (code == 0) {
                            try {
                                callback.onSuccess(response.getInt("linkOpen") == 1);
                            } catch (JSONException e) {
                            }

                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Entries that are not JSON objects are skipped, so the list can be shorter than the array:
     * three entries with one string among them give two FileInfo objects.
     */
    private static List<FileInfo> unwrapFileInfos(JSONArray arr) {
        List<FileInfo> list = new ArrayList<>();
        for (int i = 0; i < arr.length(); ++i) {
            try {
                list.add(FileInfo.CreateFromJSON(arr.getJSONObject(i)));
            } catch (JSONException ignored) {

            }
        }
        return list;
    }

    /**
     * 获取"我共享给别人的文件"列表
     */
    public void allMyShareFiles(final DaoCallback<List<FileInfo>> callback) {
        // Fetches files the user has shared with others; a non-empty list is enriched and cached
        // through getFileAccessInfos under id 2.
        JSONObject params = new JSONObject();
        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.fileHandler.getAllMyShareFiles", params,
                (code, response) -> {
                    if (code == 0) {
                        try {
                            final JSONArray jsonArray = response.getJSONArray("fileArr");
                            List<FileInfo> fileInfos = unwrapFileInfos(jsonArray);
                            if (fileInfos.size() > 0) {
                                getFileAccessInfos(2L, fileInfos, callback);
                            } else {
                                callback.onSuccess(fileInfos);
                            }
                        } catch (JSONException e) {
                            callback.onFailure(-4, e.getMessage());
                        }
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 获取"别人共享给我的文件"列表
     */
    public void othersShareFiles(final DaoCallback<List<FileInfo>> callback) {
        // Same flow as allMyShareFiles for files others have shared with the user, cached under id
        // 3.
        JSONObject params = new JSONObject();
        PomeloClient.getInstance(mContext)
                .sendMessage("netDrive.fileHandler.getOthersShareFiles", params,
                        (code, response) -> {
                            if (code == 0) {
                                try {
                                    JSONArray jsonArray = response.getJSONArray("fileArr");
                                    List<FileInfo> fileInfos = unwrapFileInfos(jsonArray);
                                    if (fileInfos.size() > 0) {
                                        getFileAccessInfos(3L, fileInfos, callback);
                                    } else {
                                        callback.onSuccess(fileInfos);
                                    }
                                } catch (JSONException e) {
                                    callback.onFailure(-4, e.getMessage());
                                }
                            } else {
                                String message = "";
                                try {
                                    message = response.getString("message");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                callback.onFailure(code, message);
                            }
                        });
    }

    /**
     * Records that the user opened a file, but at most once an hour per file: the time of the last
     * successful report is kept per file id in the SpUtils store from AppCache.getMv().
     */
    public void accessFile(long fid, final DaoCallback<Void> callback) {
        Date mv = new Date();
        String key = Long.toString(fid);
        long prev = SpUtils.decodeLong(AppCache.getMv(), key);
        // 距上次记录访问时间过近时不再上报
        if (prev + 60 * 60 * 1000L > mv.getTime()) {
            callback.onSuccess(null);
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("fid", key);
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.addFileAccessUser",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                            // The stored time is the moment the call started, and it is written
                            // only after a successful reply, so a failed report does not start the
                            // one-hour wait.
                            SpUtils.encode(AppCache.getMv(), key, mv.getTime());
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Fetches counters and tags for many files in one request; ids go out as numbers through
     * wrapFileIds. Entries are parsed without a userNames table and with the reply's defaults
     * object.
     */
    public void getAccessInfos(List<Long> fileIds,
                               final DaoCallback<List<FileInfo>> callback) {

        JSONArray ids = wrapFileIds(fileIds);
        JSONObject params = new JSONObject();
        try {
            params.put("fids", ids);
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.file_getAccessInfos",
                    params, (code, response) -> {
                        // A code 0 reply with no body falls to the failure branch, and the line at
                        // the end maps it to -4 so callers never see a failure with code 0; for
                        // example code 0 with a null body gives -4, code 5 gives 5.
                        if (response != null && code == 0) {
                            try {
                                JSONObject resultSet = response.getJSONObject("resultSet");
                                JSONArray jsonArray = resultSet.getJSONArray("infos");
                                JSONObject defaults = resultSet.getJSONObject("defaults");
                                List<FileInfo> fileInfos = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    fileInfos.add(FileInfo.CreateFromJSON(jsonArray.getJSONObject(i), null, defaults));
                                }
                                callback.onSuccess(fileInfos);
                            } catch (JSONException e) {
                                callback.onFailure(-4, e.getMessage());
                            }
                        } else {
                            String message = "";
                            if (response != null) {
                                try {
                                    message = response.getString("message");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            callback.onFailure(code == 0 ? -4 : code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Marks files read at given versions; ids go out as numbers and versions are copied in order,
     * with no check that both lists have the same length.
     */
    public void setFilesRead(List<Long> fileIds, List<Integer> versions,
                             final DaoCallback<Void> callback) {
        JSONArray ids = wrapFileIds(fileIds);
        JSONArray vers = new JSONArray();
        for (int i = 0; i < versions.size(); ++i) {
            vers.put(versions.get(i));
        }
        JSONObject params = new JSONObject();
        try {
            params.put("fids", ids);
            params.put("versions", vers);
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.setFilesRead",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Parses role entries, silently dropping malformed ones, then sorts by getRoleOrder ascending;
     * for example orders 3, 1, 2 come out as 1, 2, 3.
     */
    static List<RoleInfo> unwrapRoleInfos(JSONArray roles) {
        List<RoleInfo> list = new ArrayList<>();
        for (int i = 0; i < roles.length(); ++i) {
            try {
                JSONObject obj = roles.getJSONObject(i);
                RoleInfo role = new RoleInfo(obj);
                list.add(role);
            } catch (JSONException ignored) {

            }
        }
        Collections.sort(list, (r1, r2) -> r1.getRoleOrder() - r2.getRoleOrder());
        return list;
    }

    /**
     * Returns the file's role list (sorted by unwrapRoleInfos) paired with its default role;
     * either part missing fails the call with -4.
     */
    public void getRoles(long fileId, final DaoCallback<Pair<List<RoleInfo>, RoleInfo>> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", Long.toString(fileId));
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.shareHandler.getRolesForFile",
                    params, (code, response) -> {
                        if (code == 0) {
                            try {
                                List<RoleInfo> roles = unwrapRoleInfos(response.getJSONArray("list"));
                                JSONObject defaultRoleObj = response.getJSONObject("defaultRole");
                                RoleInfo defaultRole = new RoleInfo(defaultRoleObj);
                                Pair<List<RoleInfo>, RoleInfo> pair = new Pair<>(roles, defaultRole);
                                callback.onSuccess(pair);
                            } catch (JSONException e) {
                                callback.onFailure(-4, e.getMessage());
                            }

                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }

    }

    /**
     * The user id is sent under the key "babelshareId"; all three ids go out as decimal strings.
     */
    public void setUserRoleOfFile(long fileId, long userId, long roleId,
                                  final DaoCallback<Void> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", Long.toString(fileId));
            params.put("babelshareId", Long.toString(userId));
            params.put("roleId", Long.toString(roleId));
            PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.file_setRole",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * The boolean is sent as the integer 1 or 0 under "stickontop".
     */
    public void setFileStickToTop(long fileId, boolean onTop,
                                  final DaoCallback<Void> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", Long.toString(fileId));
            params.put("stickontop", onTop ? 1 : 0);
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.file_setStickontop",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 文件置顶
     */
    public void addFileStickToTop(long fileId, long channelId,
                                  final DaoCallback<Void> callback) {
        // The channelId argument is sent as a number under the key "channelType".
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", Long.toString(fileId));
            params.put("channelType", channelId);
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.stickontop_add",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 移除置顶文件
     */
    public void removeFileStickToTop(long fileId, long channelIds,
                                     final DaoCallback<Void> callback) {
        // Mirrors addFileStickToTop against the removal route, again sending the second argument
        // as "channelType".
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", Long.toString(fileId));
            params.put("channelType", channelIds);
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.stickontop_remove",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 获取我关注的文件列表
     */
    public void allMyFocusFiles(final DaoCallback<List<FileInfo>> callback) {
        // Lists followed files from the reply's "list" array; a non-empty list is enriched and
        // cached through getFileAccessInfos under id 7.
        JSONObject params = new JSONObject();
        PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
        pomeloClient.sendMessage("netDrive.fileHandler.getMyFocusFiles",
                params, (code, response) -> {
                    if (code == 0) {
                        try {
                            JSONArray list = response.getJSONArray("list");
                            List<FileInfo> fileInfos = unwrapFileInfos(list);
                            if (fileInfos.size() > 0) {
                                getFileAccessInfos(7L, fileInfos, callback);
                            } else {
                                callback.onSuccess(fileInfos);
                            }
                        } catch (JSONException e) {
                            callback.onFailure(-4, e.getMessage());
                        }
                    } else {

                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 添加关注文件
     */
    public void focusFile(long fid, long userId, final DaoCallback<Integer> callback) {
        // Both ids are sent as strings built by concatenation, and the single user id goes under
        // the plural key "userIds". If building the params throws, the method returns without
        // sending and without calling the callback.
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", "" + fid);
            params.put("userIds", "" + userId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
        pomeloClient.sendMessage("netDrive.fileHandler.focusFile",
                params, (code, response) -> {
                    if (code == 0) {
                        // Success hands back the reply code, which on this branch is 0.
                        callback.onSuccess(code);
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 取消关注文件
     */
    public void removeFileFocus(long fid, long userId, final DaoCallback<Integer> callback) {
        // Same request shape as focusFile, sent to the removal route; success likewise carries 0.
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", "" + fid);
            params.put("userIds", "" + userId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
        pomeloClient.sendMessage("netDrive.fileHandler.removeFileFocus",
                params, (code, response) -> {
                    if (code == 0) {
                        callback.onSuccess(code);
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 获取指定文件的操作记录
     *
     * @param fid           文件id
     * @param type
     * @param userName
     * @param startIndex
     * @param pageSize
     * @param callback
     */
    public void getLogsForFile(long fid, int type, String userName,
                               int startIndex, int pageSize, final DaoCallback<List<FileLogInfo>> callback) {
        // Pages a file's operation log; startIndex and pageSize pass through unchanged, and each
        // log entry becomes a FileLogInfo holding its time and its formatObj object.
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", "" + fid);
            params.put("type", type);
            params.put("userName", userName);
            params.put("startIndex", startIndex);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
        pomeloClient.sendMessage("netDrive.fileHandler.getLogsForFile",
                params, (code, response) -> {
                    if (code == 0) {
                        try {
                            JSONArray jSonArr = response.getJSONArray("logs");
                            List<FileLogInfo> list = new ArrayList<>();
                            if (jSonArr.length() != 0) {
                                for (int i = 0; i < jSonArr.length(); i++) {
                                    FileLogInfo logInfo = new FileLogInfo();
                                    logInfo.setTime(jSonArr.getJSONObject(i).getLong("time"));
                                    logInfo.setFormatObj(jSonArr.getJSONObject(i).getJSONObject("formatObj"));
                                    list.add(logInfo);
                                }
                            }

                            callback.onSuccess(list);
                        } catch (JSONException e) {
                            // A reply whose logs or entries lack the expected fields only prints
                            // the exception.
                            e.printStackTrace();
                        }

                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 设置链接分享失效时间
     *
     * @param fid        文件ID
     * @param expireTime 失效时间，大于0时才提交
     * @param callback   回调
     */
    public void setLinkShareExpireTime(long fid, long expireTime, final DaoCallback<Long> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", Long.toString(fid));
            // Non-positive values leave "expireTime" out of the request entirely; for example
            // passing 0 sends only the file id.
            if (expireTime > 0) {
                params.put("expireTime", expireTime);
            }
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.shareHandler.setLinkShareExpireTime",
                    params, (code, response) -> {
                        if (code == 0) {
                            // The reply's expireTime is returned when present; when absent the
                            // caller gets 0.
                            if (response.has("expireTime")) {
                                try {
                                    //获取失效时间
                                    long expireTime1 = response.getLong("expireTime");
                                    callback.onSuccess(expireTime1);
                                } catch (JSONException e) {
                                    callback.onFailure(-4, e.getMessage());
                                }
                            } else {
                                callback.onSuccess(0l);
                            }
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 获取用户邮件设置
     *
     * @param callback
     */
    public void getUserReceiveMailSetting(final DaoCallback<Integer> callback) {
        // Reads the user's mail-receiving setting as the integer "type"; a missing field fails
        // with -4.
        JSONObject params = new JSONObject();
        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.userHandler.getReceiveEmailType", params, (code, response) -> {
                    if (code == 0) {
                        try {
                            //获取邮件接收方式
                            int type = response.getInt("type");
                            callback.onSuccess(type);
                        } catch (JSONException e) {
                            callback.onFailure(-4, e.getMessage());
                        }
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }


    /**
     * 设置用户邮件设置
     *
     * @param action
     * @param callback
     */
    public void setUserReceiveMailType(final int action, final DaoCallback<Void> callback) {
        // Sends the action value unchanged as "type"; success carries null.
        JSONObject params = new JSONObject();
        try {
            params.put("type", action);
            PomeloClient.getInstance(mContext).sendMessage(
                    "netDrive.userHandler.setReceiveEmailType", params,
                    (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }

    }

    /**
     * 获取用户操作记录 链接共享
     *
     * @param pageIndex 页
     * @param pageSize
     * @param callback
     */
    public void getUserFileLogInShare(long fid, String sessionId, long cid, int pageIndex, int pageSize,
                                      final DaoCallback<List<FileLogInfo>> callback) {
        // The cid argument is sent as "userId" and pageIndex as "startIndex"; sessionId is
        // included only when not null. A params build failure returns without calling the
        // callback.
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", "" + fid);
            params.put("userId", "" + cid);
            params.put("startIndex", pageIndex);
            params.put("pageSize", pageSize);
            if (sessionId != null) {
                params.put("sessionId", sessionId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.fileHandler.getUserFileLogInShare", params,
                (code, response) -> {
                    if (code == 0) {
                        try {
                            JSONArray jSonArr = response.getJSONArray("logs");
                            List<FileLogInfo> list = new ArrayList<>();
                            if (jSonArr.length() != 0) {
                                for (int i = 0; i < jSonArr.length(); i++) {
                                    FileLogInfo logInfo = new FileLogInfo();
                                    logInfo.setTime(jSonArr.getJSONObject(i)
                                            .getLong("time"));
                                    logInfo.setFormatObj(jSonArr
                                            .getJSONObject(i).getJSONObject(
                                                    "formatObj"));
                                    list.add(logInfo);
                                }
                            }

                            callback.onSuccess(list);

                        } catch (JSONException e) {
                            // Parse failures here only print the exception, as in getLogsForFile.
                            e.printStackTrace();
                        }

                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 批量移动
     *
     * @param fileIds   移动的ID
     * @param toId      目标文件夹Id
     * @param callback
     */
    public void moveMult(final List<Long> fileIds, long toId, final DaoCallback<Integer> callback) {
        // Moves several files in one request; ids and the destination are sent as JSON numbers,
        // not strings.
        JSONObject params = new JSONObject();
        JSONArray fileIdArr = new JSONArray(fileIds);
        try {
            params.put("fileIds", fileIdArr);
            params.put("destDirId", toId);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.fileHandler.moveMult", params,
                (code, response) -> {
                    if (code == 0) {
                        try {
                            // A code 0 reply can still carry per-file errors: an empty "errors"
                            // array means success with 0, otherwise the first entry's message is
                            // reported with -4.
                            JSONArray errors = response.getJSONArray("errors");
                            //判断错误数组长度，等于0，移动成功返回
                            if (errors.length() == 0) {
                                callback.onSuccess(0);
                            } else {
                                String errorMessage = "";
                                try {
                                    errorMessage = errors.getJSONObject(0).getString("message");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //返回错误特定message
                                callback.onFailure(-4, errorMessage);
                            }
                        } catch (JSONException e) {
                            //JSONObject转换JSONArray异常处理
                            if (Objects.requireNonNull(e.getMessage()).contains("cannot be converted to JSONArray")) {
                                JSONObject errors = response.getJSONObject("errors");
                                //返回错误
                                callback.onFailure(-4, errors.getString("message"));
                            } else {
                                e.printStackTrace();
                                callback.onFailure(-4, e.getMessage());
                            }
                        }
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 新建资料收集
     *
     * @param parentId   父节点id
     * @param boxName    收集名称
     * @param endTime    收集截止时间
     * @param commentStr 描述
     * @param userIds    收集对象， （可多选）
     * @param depIds     部门
     * @param groupIds   群组
     */
    public void createMsBox(Context context, long parentId, String boxName, long endTime,
                            String commentStr, List<String> userIds, List<String> groupIds, List<String> depIds,
                            List<String> receiverIds, final DaoCallback<Void> callback) {
        // Creates a collection box; endTime is divided by 1000 with truncation, so 1,500,999
        // becomes 1,500. The signature takes groupIds before depIds. Department, group and
        // receiver arrays are sent only when non-empty, while userIds is always sent.
        JSONObject params = new JSONObject();
        try {
            params.put("parentId", parentId);
            params.put("boxName", boxName);
            params.put("endTime", endTime / 1000);
            params.put("commentStr", commentStr);

            params.put("userIds", new JSONArray(userIds));
            if (depIds != null && depIds.size() > 0) {
                params.put("depIds", new JSONArray(depIds));
            }
            if (groupIds != null && groupIds.size() > 0) {
                params.put("groupIds", new JSONArray(groupIds));
            }
            if (receiverIds != null && receiverIds.size() > 0) {
                params.put("receiverIds", new JSONArray(receiverIds));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.fileHandler.createMsBox", params,
                (code, response) -> {
                    if (code == 0) {
                        callback.onSuccess(null);
                    } else {
                        // A failure message is shown as a toast on the given context, then read
                        // again and passed to onFailure.
                        try {
                            String message = response.getString("message");
                            YZToastUtil.showMessage(context, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 修改资料收集
     *
     * @param fileId        文件id
     * @param boxName       收集名称
     * @param endTime       截止时间
     * @param commentStr    描述
     * @param removeUserIds 需要删除收集对象id
     * @param removeDepIds  需要删除部门id
     * @param removeGroupIds
     * @param addUserIds    添加收集对象id
     * @param addDepIds     添加部门id
     * @param addGroupIds
     */
    public void updateMsBox(Context context, long fileId, String boxName, long endTime, String commentStr, List<String> removeUserIds,
                            List<String> removeDepIds, List<String> removeGroupIds, List<String> addUserIds, List<String> addDepIds,
                            List<String> addGroupIds, List<String> addReceiverIds, List<String> removeReceiverIds, final DaoCallback<Void> callback) {
        // Edits a collection box: name, endTime (divided by 1000 and sent as a string) and comment
        // go into a nested "options" object, and each add or remove list is included only when
        // non-null and non-empty, so an empty list means no change for that category.
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", String.valueOf(fileId));
            JSONObject options = new JSONObject();
            options.put("name", boxName);
            options.put("endTime", String.valueOf(endTime / 1000));
            options.put("commentStr", commentStr);

            if (removeUserIds != null && removeUserIds.size() != 0) {
                JSONArray removeUserIdsArray = new JSONArray(removeUserIds);
                //移除的文件收集对象
                options.put("removeUserIds", removeUserIdsArray);
            }
            if (removeDepIds != null && removeDepIds.size() != 0) {
                JSONArray removeDepIdsArray = new JSONArray(removeDepIds);
                options.put("removeDepIds", removeDepIdsArray);
            }
            if (removeGroupIds != null && removeGroupIds.size() != 0) {
                JSONArray removeGroupIdsArray = new JSONArray(removeGroupIds);
                options.put("removeGroupIds", removeGroupIdsArray);
            }

            if (addDepIds != null && addDepIds.size() != 0) {
                JSONArray addDepIdsArray = new JSONArray(addDepIds);
                options.put("addDepIds", addDepIdsArray);
            }
            if (addUserIds != null && addUserIds.size() != 0) {
                //添加的文件收集对象
                JSONArray addUserIdsArray = new JSONArray(addUserIds);
                options.put("addUserIds", addUserIdsArray);
            }
            if (addGroupIds != null && addGroupIds.size() != 0) {
                JSONArray addGroupIdsArray = new JSONArray(addGroupIds);
                options.put("addGroupIds", addGroupIdsArray);
            }
            if (addReceiverIds != null && addReceiverIds.size() != 0) {
                options.put("addReceiverIds", new JSONArray(addReceiverIds));
            }
            if (removeReceiverIds != null && removeReceiverIds.size() != 0) {
                options.put("removeReceiverIds", new JSONArray(removeReceiverIds));
            }
            params.put("options", options);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PomeloClient.getInstance(mContext).sendMessage("netDrive.fileHandler.updateMsBox", params, (code, response) -> {
            if (code == 0) {
                callback.onSuccess(null);
            } else {
                // As in createMsBox, the failure message is toasted on the given context and then
                // passed to onFailure.
                try {
                    String message = response.getString("message");
                    YZToastUtil.showMessage(context, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String message = "";
                try {
                    message = response.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callback.onFailure(code, message);
            }
        });
    }

    /**
     * 获取资料收集文件夹信息 folderId
     *
     * @param fileId
     * @param callback
     */
    public void getMsBoxInfoByFolder(String fileId, final DaoCallback<MsBoxInfo> callback) {
        // The folder id is passed through as given; on success the reply's msBoxInfo object is
        // mapped onto MsBoxInfo by Gson by field name, while a missing object only prints the
        // exception.
        JSONObject params = new JSONObject();
        try {
            params.put("fileId", fileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.fileHandler.getMsBoxInfoByFolder", params,
                (code, response) -> {
                    if (code == 0) {
                        try {
                            JSONObject msBoxInfo = response.getJSONObject("msBoxInfo");
                            MsBoxInfo boxInfo = new Gson().fromJson(msBoxInfo.toString(), MsBoxInfo.class);
                            callback.onSuccess(boxInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 获取我收到的资料收集 参与收集
     *
     * @param callback
     */
    public void getMyMsBoxToContribute(final DaoCallback<List<FileInfo>> callback) {
        // Lists collection boxes the user is asked to contribute to, from "list"; a non-empty list
        // is enriched and cached under id 9.
        JSONObject params = new JSONObject();
        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.fileHandler.getMyMsBoxToContribute", params,
                (code, response) -> {
                    if (code == 0) {
                        try {
                            final JSONArray jsonArray = response.getJSONArray("list");
                            List<FileInfo> fileInfoList = unwrapFileInfos(jsonArray);
                            if (fileInfoList.size() > 0) {
                                getFileAccessInfos(9L, fileInfoList, callback);
                            } else {
                                callback.onSuccess(fileInfoList);
                            }

                        } catch (JSONException e) {
                            callback.onFailure(-4, e.getMessage());
                        }
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 我收到的资料收集回顾
     *
     * @param callback
     */
    public void getMyMsBoxToReview(final DaoCallback<List<FileInfo>> callback) {
        // Same flow for boxes to review, cached under id 10.
        JSONObject params = new JSONObject();
        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.fileHandler.getMyMsBoxToReview", params,
                (code, response) -> {
                    if (code == 0) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("list");
                            List<FileInfo> fileInfoList = unwrapFileInfos(jsonArray);
                            if (fileInfoList.size() > 0) {
                                getFileAccessInfos(10L, fileInfoList, callback);
                            } else {
                                callback.onSuccess(fileInfoList);
                            }
                        } catch (JSONException e) {
                            callback.onFailure(-4, e.getMessage());
                        }
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 获取我收到的资料收集副本
     *
     * @param callback
     */
    public void getMyMsBoxToCopy(final DaoCallback<List<FileInfo>> callback) {
        // Same flow for box copies; it also passes 9 to getFileAccessInfos, so it and
        // getMyMsBoxToContribute both clear and rewrite DiskDao under that same id.
        JSONObject params = new JSONObject();
        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.fileHandler.getMyMsBoxToCopy", params,
                (code, response) -> {
                    if (code == 0) {
                        if (code == 0) {
                            try {
                                final JSONArray jsonArray = response.getJSONArray("list");
                                List<FileInfo> fileInfoList = unwrapFileInfos(jsonArray);
                                if (fileInfoList.size() > 0) {
                                    getFileAccessInfos(9L, fileInfoList, callback);
                                } else {
                                    callback.onSuccess(fileInfoList);
                                }

                            } catch (JSONException e) {
                                callback.onFailure(-4, e.getMessage());
                            }
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    } else {
                        // The outer failure branch tolerates a null response and then reports an
                        // empty message.
                        String message = "";
                        if (response != null) {
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 获取用户团队信息
     *
     * @param callback
     */
    public void getUserEnterpriseMemberInfo(long userId, final DaoCallback<EnterPriseMemberInfo> callback) {
        // The user id is sent as a string; the reply's member object is mapped onto
        // EnterPriseMemberInfo by Gson, and a missing object only prints the exception.
        JSONObject params = new JSONObject();
        try {
            params.put("userId", String.valueOf(userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.enterpriseHandler.getUserEnterpriseMemberInfo", params,
                (code, response) -> {
                    if (code == 0) {
                        try {
                            JSONObject member = response.getJSONObject("member");
                            EnterPriseMemberInfo memberInfo = new Gson().fromJson(member.toString(), EnterPriseMemberInfo.class);
                            callback.onSuccess(memberInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 接受或者拒绝戳一收集
     *
     * @param recordId 回复记录id
     * @param accept   （0-拒绝，1-接受）
     * @param callback
     */
    public void acceptOrDenyMsBoxReceiver(String recordId, int accept, final DaoCallback<Void> callback) {
        // recordId passes through as a string and accept as an integer; success carries null.
        JSONObject params = new JSONObject();
        try {
            params.put("recordId", recordId);
            params.put("accept", accept);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.fileHandler.acceptOrDenyMsBoxReceiver", params,
                (code, response) -> {
                    if (code == 0) {
                        callback.onSuccess(null);
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 获取用户最近文件文件
     *
     * @param callback
     */
    public void getRecentlyUsedFile(final long fileId, final DaoCallback<List<FileInfo>> callback) {
        // Sends no parameters; the fileId argument is used only as the id handed to
        // getFileAccessInfos for the cache rewrite. An empty result skips enrichment and leaves
        // the cache as it was.
        PomeloClient.getInstance(mContext).sendMessage(
                "netDrive.fileHandler.getRecentlyUsedFile", new JSONObject(),
                (code, response) -> {
                    if (code == 0) {
                        try {
                            ArrayList<FileInfo> fileInfoList = new ArrayList<>();
                            JSONArray files = response.getJSONArray("files");
                            for (int i = 0; i < files.length(); i++) {
                                JSONObject fileInfo = files.getJSONObject(i);
                                FileInfo info = FileInfo.CreateFromJSON(fileInfo);
                                fileInfoList.add(info);
                            }
                            getFileAccessInfos(fileId, fileInfoList, callback);
                        } catch (JSONException e) {
                            callback.onFailure(-4, e.getMessage());
                        }
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 修改团队名称
     *
     * @param teamId
     * @param teamName
     * @param callback
     */
    public void updateTeamName(String teamId, String teamName, final DaoCallback<Void> callback) {
        // Renames a team; both values pass through as strings, and a params build failure is only
        // printed before the request is sent.
        PomeloClient client = PomeloClient.getInstance(mContext);
        JSONObject params = new JSONObject();

        try {
            params.put("teamId", teamId);
            params.put("teamName", teamName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.sendMessage("netDrive.fileHandler.team_update", params,
                (code, response) -> {
                    if (code == 0) {
                        callback.onSuccess(null);
                    } else {
                        String message = "";
                        try {
                            message = response.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 批量移除文件访问记录
     *
     * @param fileIds  id
     * @param callback
     */
    public void removeMultFileAccess(List<Long> fileIds, final DaoCallback<Void> callback) {
        // Removes access records for several files in one request, with ids sent as numbers under
        // "fids".
        JSONArray ids = wrapFileIds(fileIds);
        JSONObject params = new JSONObject();
        try {
            params.put("fids", ids);
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.fileHandler.removeMultFileAccess",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * Cache-first lookup wrapped as an Observable: each subscription starts its own thread, reads
     * DiskDao synchronously, and emits the cached row if there is one; otherwise it asks the
     * server through the callback form, which also caches the result. Server failures arrive as
     * ErrorCodeException carrying the reply code.
     */
    public Observable<FileInfo> fileInfoById(final long fid) {
        return Observable.create(new Observable.OnSubscribe<FileInfo>() {
            @Override
            public void call(Subscriber<? super FileInfo> subscriber) {
                new Thread(() -> {
                    FileInfo info = DiskDao.getInstance().getFileInfoSync(fid);

                    // A cache hit emits and completes without any network request, so a stale
                    // cached row is returned as it is.
                    if (info != null) {
                        // Emission is skipped once the subscriber has unsubscribed, which may
                        // happen while the background thread or network call is still running.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(info);
                            subscriber.onCompleted();
                        }
                    } else {
                        NetdrivePresenter.getInstance(mContext).fileInfoById(fid, new DaoCallback<FileInfo>() {
                            @Override
                            public void onSuccess(FileInfo data) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(data);
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(new ErrorCodeException(code));
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Answers a share approval request: the decision is sent as option 1 or 0, the approved user
     * ids as a string array, and the permission integer as a string under "roleId".
     */
    public void answerRequestForShareApprove(long shareId, boolean agree, int permission, List<String> validUserIds, final DaoCallback<Void> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("requestShareId", Long.toString(shareId));
            params.put("option", agree ? 1 : 0);
            params.put("acceptedApproveIds", new JSONArray(validUserIds));
            params.put("roleId", Integer.toString(permission));
            PomeloClient pomeloClient = PomeloClient.getInstance(mContext);
            pomeloClient.sendMessage("netDrive.shareHandler.answerRequestForShareApprove",
                    params, (code, response) -> {
                        if (code == 0) {
                            callback.onSuccess(null);
                        } else {
                            String message = "";
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onFailure(code, message);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3, e.getMessage());
        }
    }
}
