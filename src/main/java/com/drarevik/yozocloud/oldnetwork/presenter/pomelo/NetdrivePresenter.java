/*
 * Turns the netDrive server's Pomelo request routes, plus a few HTTP transfers, into asynchronous
 * calls. Each call builds a JSONObject of arguments, sends it through PomeloClient.sendMessage and
 * turns the reply into model objects handed to a DaoCallback. A reply code of 0 leads to
 * onSuccess, and most methods pass any other code straight to onFailure; many report -3 when
 * building the arguments throws and -4 when reading the reply throws. Folder and list queries go
 * through getFileAccessInfos and getAccessInfosForFileList, which fetch per-file access data with
 * getAccessInfos, merge it into the same FileInfo objects in place and cache the list through
 * DiskDao. Server error text is left in the thread-local ERROR_MSG for callbacks to read, and
 * uploads and downloads are delegated to FileTransferPresenter, reusing local files at PathUtil
 * paths when present.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import cn.trinea.android.common.util.FileUtils;
import cn.trinea.android.common.util.StringUtils;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.YoZoDataBase;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.CanFocusUserInfo;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.EnterPriseMemberInfo;
import com.drarevik.yozocloud.model.EvaluationFlow;
import com.drarevik.yozocloud.model.EvaluationFlowTmplModel;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.FileLogInfo;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.MsBoxInfo;
import com.drarevik.yozocloud.model.QuotaInfo;
import com.drarevik.yozocloud.model.ReviewsInfo;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.SalonInfo;
import com.drarevik.yozocloud.model.ShareInfo;
import com.drarevik.yozocloud.model.UserGroup;
import com.drarevik.yozocloud.model.VersionInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.callback.DaoDoubleCallback;
import com.drarevik.yozocloud.oldnetwork.client.MolaClient;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressRequestListener;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressResponseListener;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.main.activity.MainActivity;
import com.drarevik.yozocloud.utils.MolaActivityManager;
import com.drarevik.yozocloud.utils.PathUtil;
import com.drarevik.yozocloud.utils.StringUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetdrivePresenter {
    /**
     * The single shared presenter, built when the class loads. The class keeps no instance fields,
     * so every method works only from its arguments and from the singletons it reaches:
     * PomeloClient, DiskDao, FileTransferPresenter, the local database and the default
     * preferences. Calls can be made from any number of screens without setup or ordering between
     * them.
     */
    private static NetdrivePresenter instance = new NetdrivePresenter();

    public static NetdrivePresenter getInstance() {
        return instance;
    }

    /**
     * Result holder filled only by isSharing. isSharing and hasPassword come from integer fields
     * of the reply where any nonzero value counts as true, and fileInfo is the file parsed from
     * the same reply.
     */
    public static final class IsSharingData {
        public boolean isSharing;
        public boolean hasPassword;
        public FileInfo fileInfo;
    }

    /**
     * Server error text stored by renameFile, copyFile, isSharing, manipulateReshare,
     * requestForInviteShare, createGroup and updateGroupName just before (or independently of)
     * their callback. Being a ThreadLocal, a value is seen only by code on the thread that set it,
     * so it has to be read inside the callback or later on that same response thread. Nothing in
     * this class clears it, so text from an earlier call stays until the next one overwrites it on
     * that thread.
     */
    public static ThreadLocal<String> ERROR_MSG = new ThreadLocal<>();

    // 下面是pomelo相关接口

    // message common_getServerTime {}
    public void getServerTime(final DaoCallback<String> callback) {
        // The reply's time field is read as an int and multiplied by 1000 before being returned as
        // text, e.g. 1700000000 yields "1700000000000"; the 1000L operand makes the product a
        // long, so it cannot overflow int. A reply whose time is missing or not an integer reports
        // -4.
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getTime", new JSONObject(), (result, data) -> {
            if (result == 0) {
                try {
                    callback.onSuccess(Long.toString(data.getInt("time") * 1000L));
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    // message searchFileByName {queryString; page; pageSize; scope; type}
    public void searchFileByName(int scope, String queryString, final DaoCallback<List<FileInfo>> callback) {
        // Only the first page (page 0) of at most 100 matches is ever requested here; results
        // beyond that are not fetched by this method.
        JSONObject args = new JSONObject();
        try {
            args.put("queryString", queryString);
            args.put("page", 0);
            args.put("pageSize", 100);
            args.put("scope", 0);
            args.put("type", scope);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.searchFileByName", args, (result, data) -> {
                if (result == 0) {
                    try {
                        JSONArray jFileArr = data.getJSONArray("fileArr");
                        List<FileInfo> files = new ArrayList<>();

                        for (int i = 0; i < jFileArr.length(); ++i) {
                            files.add(FileInfo.CreateFromJSON(jFileArr.getJSONObject(i)));
                        }

                        // A non-empty result is finished by getFileAccessInfos under key 0, so the
                        // callback receives the list only after the access details are merged and
                        // the list is cached, and only when the front-activity rule there allows
                        // it. An empty list is answered directly, because getFileAccessInfos makes
                        // no call at all for an empty list.
                        if(files.size()>0){
                            getFileAccessInfos(0,files,callback);
                        }else {
                            callback.onSuccess(files);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message searchFileByName {queryString; page; pageSize}
    public void fileInfoBySearch(String queryString, final DaoCallback<List<FileInfo>> callback) {
        // Uses the same route and first-page limit of 100 as searchFileByName but sends neither
        // scope nor type. The parsed list is returned as is: no access details are merged and
        // nothing is written to DiskDao.
        JSONObject args = new JSONObject();
        try {
            args.put("queryString", queryString);
            args.put("page", 0);
            args.put("pageSize", 100);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.searchFileByName", args, (result, data) -> {
                if (result == 0) {
                    try {
                        JSONArray jFileArr = data.getJSONArray("fileArr");
                        List<FileInfo> files = new ArrayList<>();

                        for (int i = 0; i < jFileArr.length(); ++i) {
                            files.add(FileInfo.CreateFromJSON(jFileArr.getJSONObject(i)));
                        }

                        callback.onSuccess(files);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Lists files under parentId whose extension matches, within the given scope, all three sent
     * as typed values. A reply with no data object yields an empty list. If fileArr is missing or
     * an entry is not an object, onFailure is called with result, which is 0 on that path, rather
     * than -4 as elsewhere.
     */
    public void getconvertFileSearch(String extension, int scope, long parentId, final DaoCallback<List<FileInfo>> callback) {
        try {
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.listDirByFileExtension", new JSONObject()
                    .put("fileExtension", extension).put("scope", scope).put("parentId", parentId), (result, data) -> {
                        ArrayList<FileInfo> files = new ArrayList<>();
                        if (result == 0) {
                            if (data == null) {
                                callback.onSuccess(files);
                            } else {
                                try {
                                    JSONArray jFileArr = data.getJSONArray("fileArr");
                                    for (int i = 0; i < jFileArr.length(); ++i) {
                                        files.add(FileInfo.CreateFromJSON(jFileArr.getJSONObject(i)));
                                    }

                                    callback.onSuccess(files);
                                } catch (JSONException e) {
                                    callback.onFailure(result);
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            callback.onFailure(result);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.listDir(did, type)
    public void listDir(final long did, final DaoCallback<List<FileInfo>> callback) {
        try {
            // did goes out as a decimal string and type as 0.
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.listDir", new JSONObject().put("did", Long.toString(did)).put("type", 0), (result, data) -> {
                if (result == 0) {
                    try {
                        List<FileInfo> files = new ArrayList<>();
                        // A reply without a resultSet object is treated as an empty folder and
                        // answered at once. That path skips getFileAccessInfos, so the DiskDao
                        // entries for did are neither cleared nor replaced.
                        if (data.optJSONObject("resultSet") == null) {
                            callback.onSuccess(files);
                    } else {


                        // resultSet must carry fileInfos, userNames and defaults; if any of the
                        // three is missing the whole listing fails with -4. userNames and defaults
                        // are lookup tables shared by every entry and passed into each
                        // FileInfo.CreateFromJSON call.
                        JSONObject jResultSet = data.getJSONObject("resultSet");
                        JSONArray jFileInfos = jResultSet.getJSONArray("fileInfos");
                        JSONObject jUserNames = jResultSet.getJSONObject("userNames");
                        JSONObject jDefaultRoles = jResultSet.getJSONObject("defaults");

                            for (int i = 0; i < jFileInfos.length(); ++i) {
                                FileInfo info = FileInfo.CreateFromJSON(jFileInfos.getJSONObject(i), jUserNames, jDefaultRoles);
                                // Each entry is tagged with did, so later code can tell which
                                // folder it was listed from.
                                info.setCurrentFolderId(did);
                                files.add(info);
                            }
                            // Delivery goes through getFileAccessInfos keyed by did. That method
                            // merges access details, replaces the cache for did and then decides
                            // whether the callback fires based on which activity is in front. An
                            // empty fileInfos array reaches it as an empty list, and it then makes
                            // no call.
                            getFileAccessInfos(did, files, callback);
                    }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Same listDir route with an extra path flag set to 1. Unlike listDir the parsed list is
     * returned directly: entries are not tagged with a current folder, no access details are
     * merged and nothing is cached, so the callback always fires exactly once on success.
     */
    public void listDirToall(final long did, final DaoCallback<List<FileInfo>> callback) {
        try {
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.listDir", new JSONObject().put("did", Long.toString(did)).put("type", 0).put("path",1), (result, data) -> {
                if (result == 0) {
                    try {
                        List<FileInfo> files = new ArrayList<>();
                        if (data.optJSONObject("resultSet") == null) {
                            callback.onSuccess(files);
                    } else {
                        JSONObject jResultSet = data.getJSONObject("resultSet");
                        JSONArray jFileInfos = jResultSet.getJSONArray("fileInfos");
                        JSONObject jUserNames = jResultSet.getJSONObject("userNames");
                        JSONObject jDefaultRoles = jResultSet.getJSONObject("defaults");

                        for (int i = 0; i < jFileInfos.length(); ++i) {
                            files.add(FileInfo.CreateFromJSON(jFileInfos.getJSONObject(i), jUserNames, jDefaultRoles));
                        }
                            callback.onSuccess(files);
                    }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Merges access details into files, replaces the DiskDao entries under fileId and then
     * delivers the list depending on the activity in front. fileId is a folder id when called from
     * listDir and a fixed number from the share, star, focus, evaluation and box lists; it is used
     * only as the deleteDirSync key and in the FolderActivity comparison. An empty list returns
     * without any call, so callers that must always answer check for an empty list first. A null
     * callback is accepted, as getRecentlyUsedFile uses it, and then only caching and the in-place
     * merge take place.
     */
    private void getFileAccessInfos(final long fileId, List<FileInfo> files, final DaoCallback<List<FileInfo>> callback){
        if(files.size()>0){

                getAccessInfosForFileList(files, new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {

                        // The data argument is not used: getAccessInfosForFileList updates the
                        // FileInfo objects of files in place and hands back that same list, so
                        // files already holds the merged values. deleteDirSync(fileId) runs before
                        // setFiles, so whatever it removes for fileId is gone before the new
                        // entries are written.
                        DiskDao.getInstance().deleteDirSync(fileId);
                        // setFiles gets a separate ArrayList holding the same FileInfo objects, so
                        // the list object passed to the callback is not the one handed to the DAO.
                        final List<FileInfo> curFiles = new ArrayList<>(files);
                        DiskDao.getInstance().setFiles(curFiles);

                        // Delivery rule: in MainActivity, or in any activity other than
                        // FolderActivity, the callback fires once right away. In
                        // FolderActivity it fires only when that screen's current folder
                        // equals fileId. Otherwise the list is cached but never delivered.
                        Activity activity = MolaActivityManager.getInstance().getCurrentActivity();
                        if (callback != null) {
                            long curId;
                            if (activity instanceof MainActivity) {
                                callback.onSuccess(files);
                                // Setting curId to Long.MAX_VALUE makes the equality test below
                                // false for every fileId except Long.MAX_VALUE itself, so the
                                // direct call just made stays the only delivery on this path.
                                curId = Long.MAX_VALUE;
                            } else if (activity instanceof FolderActivity) {
                                curId = ((FolderActivity) activity).getCurrentFolderId();
                            } else {
                                callback.onSuccess(files);
                                curId = Long.MAX_VALUE;
                            }
                            // 只在当前打开的正是该文件夹时回调
                            if (curId == fileId) {
                                callback.onSuccess(files);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int reason) {
                        // A failed access-info request is passed through unchanged, and in that
                        // case nothing is deleted or cached, so DiskDao keeps its previous entries
                        // for fileId.
                        if (callback != null) {
                            callback.onFailure(reason);
                        }
                    }
                });

        }
    }

    /**
     * 获取文件夹下的文件的未读信息
     * @param files
     * @param callback
     */
    public void getAccessInfosForFileList(List<FileInfo> files, final DaoCallback<List<FileInfo>> callback) {

        // With a null or empty list nothing is sent and the callback is never called, so a caller
        // that needs an answer must handle the empty case itself, as getFileAccessInfos does.
        if(files!=null && files.size()>0){
            // The ids are collected in list order and sent to getAccessInfos in a single request.
            List<Long> fileIds = new ArrayList<>();
            for(int i=0;i<files.size();i++){
                fileIds.add(files.get(i).getFileId());
            }
            NetdrivePresenter.getInstance().getAccessInfos(fileIds,new DaoCallback<List<FileInfo>>() {
                @Override
                public void onSuccess(List<FileInfo> data) {
                    Log.i("getAccessInfos","获取未读信息成功,data="+data);
                    // tmpFiles is a copy in the same order as files, so index i2 found in tmpFiles
                    // addresses the same FileInfo in files. For each returned info the first file
                    // with an equal id is updated and the inner search stops, so if an id appears
                    // twice in files only its first copy receives the values. Returned infos whose
                    // id matches no listed file are ignored. The work grows as returned count
                    // times list length, e.g. 50 infos against 50 files is up to 2,500
                    // comparisons.
                    List<FileInfo> tmpFiles = new ArrayList<>();
                    tmpFiles.addAll(files);
                    for(FileInfo file:data){
                        for(int i2=0;i2<tmpFiles.size();i2++){
                            if(file.getFileId() == tmpFiles.get(i2).getFileId() ){
                                // Only these seven fields are copied from the access info; every
                                // other field of the listed FileInfo keeps the value it had from
                                // the listing.
                                files.get(i2).setUnreadedCommentCount(file.getUnreadedCommentCount());
                                files.get(i2).setUnreadFileCount(file.getUnreadFileCount());
                                files.get(i2).setCommentCount(file.getCommentCount());
                                files.get(i2).setTags(file.getTags());
                                files.get(i2).setPraisingUsersJsonStr(file.getPraisingUsersJsonStr());
                                files.get(i2).setFileReviewCount(file.getFileReviewCount());
                                files.get(i2).setFocusCount(file.getFocusCount());
                                break;
                            }
                        }
                    }
                    // The caller's own list object is returned with the merged values. Anyone
                    // already holding these FileInfo objects sees the change too, which is what
                    // lets callers that delivered the bare list earlier end up with updated
                    // objects.
                    callback.onSuccess(files);
                }

                @Override
                public void onFailure(int reason) {
                    callback.onFailure(reason);
                }
            });
        }

    }

    // message file_getInfosById {fileIds}
    public void filesInfoByIds(List<Long> fileIds, final DaoCallback<List<FileInfo>> callback) {
        // Ids go out as JSON numbers through wrapFileIds, unlike the string ids that most
        // single-file calls in this class send.
        JSONArray jFileIds = wrapFileIds(fileIds);

        JSONObject args = new JSONObject();
        try {
            args.put("fileIds", jFileIds);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.file_getInfosById", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // Entries of list that fail to parse are dropped by unwrapFileInfos, so
                        // the result can be shorter than fileIds, and it follows the server's
                        // order rather than the order of fileIds.
                        callback.onSuccess(unwrapFileInfos(data.getJSONArray("list")));
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message fileInfoById {fid: 文件id}
    public void fileInfoById(long fileId, final DaoCallback<FileInfo> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.fileInfoById", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // The parsed file is written to DiskDao as a one-element list before the
                        // callback runs, so the cache already holds it when the caller reacts. A
                        // reply without a file object reports -4 and caches nothing.
                        FileInfo file = FileInfo.CreateFromJSON(data.getJSONObject("file"));
                        FileInfo[] tmpFiles = new FileInfo[1];
                        tmpFiles[0] = file;
                        DiskDao.getInstance().setFiles(Arrays.asList(tmpFiles));
                        callback.onSuccess(file);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message fileInfoByIdNotInTrash {fid: 文件id}
    public void fileInfoByIdNotInTrash(long fileId, final DaoCallback<FileInfo> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.fileInfoByIdNotInTrash", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // Same parsing and single-entry caching as fileInfoById, but on the
                        // fileInfoByIdNotInTrash route, so the difference lies only in which files
                        // the server accepts; a refusal reaches the caller as a non-zero result.
                        FileInfo file = FileInfo.CreateFromJSON(data.getJSONObject("file"));
                        FileInfo[] tmpFiles = new FileInfo[1];
                        tmpFiles[0] = file;
                        DiskDao.getInstance().setFiles(Arrays.asList(tmpFiles));
                        callback.onSuccess(file);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message file_getAllVersion {fid:文件id; }
    public void allVersionById(long fileId, final DaoCallback<List<VersionInfo>> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getAllVersion", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // Each entry of verArr becomes a VersionInfo in reply order. A missing
                        // verArr or any entry that is not an object fails the whole call with -4;
                        // no partial list is delivered.
                        JSONArray jFileInfos = data.getJSONArray("verArr");
                        List<VersionInfo> files = new ArrayList<>(jFileInfos.length());

                        for (int i = 0; i < jFileInfos.length(); ++i) {
                            JSONObject jFileInfo = jFileInfos.getJSONObject(i);
                            files.add(new VersionInfo(jFileInfo));
                        }
                        callback.onSuccess(files);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_createDir(dirName, destDir)
    public void createDir(Context context, String name, long did, final DaoCallback<Long> callback) {
        JSONObject args = new JSONObject();
        try {
            // dirName is the new folder's name as given, and destDir the parent folder id as a
            // string.
            args.put("dirName", name);
            args.put("destDir", Long.toString(did));
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.createDir", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // The new folder's id is read from fileInfo.fileId; a reply lacking either
                        // reports -4 after printing the stack trace, even though the folder may
                        // already exist on the server.
                        JSONObject fileInfo = data.getJSONObject("fileInfo");
                        long dirId = fileInfo.getLong("fileId");
                        callback.onSuccess(dirId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(-4);
                    }
                } else {
                    // On failure onFailure is called first, and only afterwards is any non-empty
                    // message from the reply shown as a toast on the given context.
                    callback.onFailure(result);
                    String msg = data.optString("message");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showMessage(context, msg);
                    }
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_listBin
    public void listBin(final DaoCallback<List<FileInfo>> callback) {
        JSONObject args = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.listBin", args, (result, data) -> {
            if (result == 0) {
                List<FileInfo> files = new ArrayList<>();

                // A missing fileArr yields an empty list and entries that are not objects are
                // skipped. Sorting puts the most recently deleted first: delete times 100, 300 and
                // 200 come out as 300, 200, 100.
                JSONArray jFileArr = data.optJSONArray("fileArr");
                if (jFileArr != null) {
                    for (int i = 0; i < jFileArr.length(); ++i) {
                        JSONObject jInfo = jFileArr.optJSONObject(i);
                        if (jInfo != null) {
                            files.add(FileInfo.CreateFromJSON(jInfo));
                        }
                    }

                    Collections.sort(files, (f1, f2) -> Long.compare(f2.getDeleteTime(), f1.getDeleteTime()));
                }
                // The bin listing, even an empty one, is handed to setFiles as a separate copy
                // before the callback gets the sorted list. Unlike getFileAccessInfos no
                // deleteDirSync step runs first, and no access details are merged.
                final List<FileInfo> sFiles = new ArrayList<>(files);
                DiskDao.getInstance().setFiles(sFiles);
                callback.onSuccess(files);
            } else {
                callback.onFailure(result);
            }
        });
    }

    // netDrive.fileHandler.file_listDirInBin(did: 要列表的目录id)
    public void listDirInBin(long did, final DaoCallback<List<FileInfo>> callback) {
        JSONObject args = new JSONObject();
        try {
            // did identifies a folder inside the bin and is sent as a string.
            args.put("did", Long.toString(did));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.listDirInBin", args, (result, data) -> {
            if (result == 0) {
                List<FileInfo> files = new ArrayList<>();

                // Same tolerant parsing, descending delete-time sort and caching as listBin,
                // applied to the contents of one folder in the bin.
                JSONArray jFileArr = data.optJSONArray("fileArr");
                if (jFileArr != null) {
                    for (int i = 0; i < jFileArr.length(); ++i) {
                        JSONObject jInfo = jFileArr.optJSONObject(i);
                        if (jInfo != null) {
                            files.add(FileInfo.CreateFromJSON(jInfo));
                        }
                    }

                    // 按删除时间倒序排列
                    Collections.sort(files, (f1, f2) -> Long.compare(f2.getDeleteTime(), f1.getDeleteTime()));
                }

                final List<FileInfo> sFiles = new ArrayList<>(files);
                DiskDao.getInstance().setFiles(sFiles);
                callback.onSuccess(files);
            } else {
                callback.onFailure(result);
            }
        });
    }

    // netDrive.fileHandler.restore(fids)
    public void restoreBin(List<Long> fids, final DaoCallback<List<Long>> callback) {
        // The ids are sent as strings under fids.
        JSONArray jFids = new JSONArray();
        for (Long fid : fids) {
            jFids.put(Long.toString(fid));
        }

        JSONObject args = new JSONObject();
        try {
            args.put("fids", jFids);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.restore", args, (result, data) -> {
                if (result == 0) {
                    List<Long> errors = new ArrayList<>();
                    // On success the callback receives the code of each entry in the reply's
                    // errors array, in order; an empty list means the server listed no errors. A
                    // missing errors array or a malformed entry stops the scan, and the codes read
                    // so far are still delivered through onSuccess.
                    try {
                        JSONArray jErrors = data.getJSONArray("errors");
                        for (int i = 0; i < jErrors.length(); ++i) {
                            JSONObject jError = jErrors.getJSONObject(i);
                            errors.add(jError.getLong("code"));
                        }
                    }catch (JSONException e){

                    }
                    callback.onSuccess(errors);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message file_RestoreVersion {fids: 文件id数组; versions: 对应版本号数组}
    public void restoreVersion(List<Long> fids, List<Integer> versions, final DaoCallback<List<Long>> callback) {
        // fids and versions travel as two parallel arrays, so the n-th version goes with the n-th
        // file id; their lengths are not compared here. For example fids [7, 9] with versions [2,
        // 5] asks for version 2 of file 7 and version 5 of file 9.
        JSONArray jFids = new JSONArray();
        for (Long fid : fids) {
            jFids.put(Long.toString(fid));
        }
        // The versions are copied as JSON numbers, whereas the file ids above are strings.
        JSONArray jVersions = new JSONArray(versions);

        JSONObject args = new JSONObject();
        try {
            args.put("fileIds", jFids);
            args.put("versions", jVersions);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.restoreVersion", args, (result, data) -> {
                if (result == 0) {
                    List<Long> errors = new ArrayList<>();
                    // The errors array is turned into a list of codes exactly as in restoreBin,
                    // including delivering a partial list through onSuccess if the array is
                    // missing or malformed.
                    try {
                        JSONArray jErrors = data.getJSONArray("errors");
                        for (int i = 0; i < jErrors.length(); ++i) {
                            JSONObject jError = jErrors.getJSONObject(i);
                            errors.add(jError.getLong("code"));
                        }
                    }catch (JSONException e){

                    }
                    callback.onSuccess(errors);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_clearRecycleBin
    public void clearRecycleBin(final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        // The emptyTrash route takes no arguments and only its result code is reported; the local
        // cache is not touched here.
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.emptyTrash", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    // netDrive.fileHandler.deleteByIds(fidArr, deleteOption)
    public void deleteFiles(Context context, final List<Long> fids, int deleteOption, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        // fidArr holds the ids as strings, and deleteOption is passed through unchanged as a
        // number.
        final JSONArray fileids = new JSONArray();
        for (Long fid : fids) {
            fileids.put(Long.toString(fid));
        }

        try {
            args.put("fidArr", fileids);
            args.put("deleteOption", deleteOption);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.deleteByIds", args, (result, data) -> {
                if (result == 0) {

                    for (long file : fids) {
                        fileids.put(Long.toString(file));
                        // After a successful delete each id is updated in the local file table for
                        // the current user with the flag true, so local records change only once
                        // the server has accepted the delete.
                        YoZoDataBase.getInstance().localFileDao().updateFile(UserManager.getCurrentUserId(), file, true);
                    }
                    callback.onSuccess(null);
                } else if (data != null && data.has("message")) {
                    try {
                        ToastUtil.showMessage(context, data.getString("message"));
                        callback.onFailure(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.deleteFileInTrash(fidArr, deleteVersionIds)
    public void deleteFileInTrash(List<Long> fids, List<Integer> versions, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        // File ids and versions are both sent as strings. deleteVersionIds is always present: a
        // null versions list produces an empty array.
        final JSONArray fileids = new JSONArray();
        final JSONArray ones = new JSONArray();
        for (Long fid : fids) {
            fileids.put(Long.toString(fid));
        }
        if (versions != null) {
            for (Integer version : versions) {
                ones.put(Integer.toString(version));
            }
        }

        try {
            args.put("fidArr", fileids);
            args.put("deleteVersionIds", ones);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.deleteFileInTrash", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.restoreInTrash(fidArr, deleteVersionIds)
    public void restoreInTrash(List<Long> fids, List<Integer> versions, final DaoCallback<List<Long>> callback) {
        // Takes the same arguments as deleteFileInTrash (string ids, string versions, an empty
        // version array for null) but on the restoreInTrash route, and turns the reply's errors
        // array into codes the way restoreBin does.
        JSONObject args = new JSONObject();
        final JSONArray fileids = new JSONArray();
        final JSONArray ones = new JSONArray();
        for (Long fid : fids) {
            fileids.put(Long.toString(fid));
        }
        if (versions != null) {
            for (Integer version : versions) {
                ones.put(Integer.toString(version));
            }
        }

        try {
            args.put("fidArr", fileids);
            args.put("deleteVersionIds", ones);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.restoreInTrash", args, (result, data) -> {
                if (result == 0) {

                    List<Long> errors = new ArrayList<>();
                    try {
                        JSONArray jErrors = data.getJSONArray("errors");
                        for (int i = 0; i < jErrors.length(); ++i) {
                            JSONObject jError = jErrors.getJSONObject(i);
                            errors.add(jError.getLong("code"));
                        }
                    }catch (JSONException e){

                    }
                    callback.onSuccess(errors);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message file_deleteVersion {fid: 文件id; version: 版本号}
    public void deleteVersion(long fid, long version, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            // fid goes out as a string and version as a number.
            args.put("fid", Long.toString(fid));
            args.put("version", version);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.deleteVersion", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message file_rename {fid: 文件id; newName: 新的文件名}
    public void renameFile(long fid, String newName, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fid));
            args.put("newName", newName);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.rename", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else if (data != null && data.has("message")) {
                    try {
                        String errorMsg = data.getString("message");
                        ERROR_MSG.set(errorMsg);
                        callback.onFailure(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message file_copy { fileIds: List<Long> 文件id数组 , destId: Long 要拷贝文件的目标目录id }
    public void copyFile(List<Long> fileIds, long destId, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        // The ids go out as strings under fileIds, while destId is sent as a number, not a string
        // as moveFile does.
        JSONArray jFileIds = new JSONArray();

        for(long fid : fileIds){
            jFileIds.put(Long.toString(fid));
        }

        try {
            args.put("fileIds", jFileIds);
            args.put("destId", destId);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.file_copy", args, (result, data) -> {
                // The reply's message is stored in ERROR_MSG whatever the result code, so even a
                // successful copy can leave text there for the callback to read.
                if (data.has("message")) {
                    try {
                        String errorMsg= data.getString("message");
                        ERROR_MSG.set(errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message file_setCurrentVersion{fid: 文件id; version: 版本号}
    public void setCurrentVersion(long fid, long version, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fid));
            // The version goes under the key ver, not version as in deleteVersion.
            args.put("ver", version);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.setCurrentVersion", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_move(fid, destDirId)
    public void moveFile(long fid, long destDir, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            // fid and destDirId are both sent as strings.
            args.put("fid", Long.toString(fid));
            args.put("destDirId", Long.toString(destDir));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.move", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            // A failure while building the arguments reports -4 here, where most other calls in
            // this class report -3.
            callback.onFailure(-4);
        }
    }

    // netDrive.fileHandler.file_getQuota
    public void getQuota(final DaoCallback<QuotaInfo> callback) {
        JSONObject args = new JSONObject();

        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.file_getQuota", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject data) {
                if (result == 0) {
                    try {
                        long totalSpace = 0;
                        // totalSpace stays 0 when StringUtil.isNotEmpty rejects the text or the
                        // text is the literal "null", so an unset limit reaches QuotaInfo as 0.
                        // totalSpace must still be present, and usedSpace, usedSpaceHome and
                        // usedSpaceTeam are required; any missing one fails the call with -4.
                        if(StringUtil.isNotEmpty(data.getString("totalSpace"),true) && !data.getString("totalSpace").equals("null")){
                            totalSpace = data.getLong("totalSpace");
                        }
                        long usedSpace = data.getLong("usedSpace");
                        long usedSpaceHome = data.getLong("usedSpaceHome");
                        // The salon usage handed to QuotaInfo is always 0; it is not read from the
                        // reply.
                        long salonUseSpace = 0;
                        long usedSpaceTeam = data.getLong("usedSpaceTeam");
                        QuotaInfo quota = new QuotaInfo(totalSpace, usedSpace, usedSpaceHome, salonUseSpace, usedSpaceTeam);
                        callback.onSuccess(quota);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    /*********************************************************************
     * HTTP Appendix
     *********************************************************************/

    // 上传
    public void uploadFile(final Context context, String filePath, String open, long folderId, ProgressRequestListener requestListener, final DaoCallback<Long> callback) {
        // The open argument, the target folder id, the flag true and the progress listener are
        // forwarded to FileTransferPresenter.uploadFile; this method only adds the steps after the
        // transfer.
        FileTransferPresenter.getInstance().uploadFile(filePath, open, folderId, true, requestListener, new DaoCallback<FileTransferPresenter.UploadInfo>() {
            @Override
            public void onSuccess(FileTransferPresenter.UploadInfo data) {
                // After the transfer succeeds, uploadCompleted is sent for the new file id with a
                // callback that ignores its outcome, and the caller is told success at once
                // without waiting for that notice.
                List<Long> fileIds = new ArrayList<>();
                fileIds.add(data.fileId);
                uploadCompleted(fileIds, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                    }

                    @Override
                    public void onFailure(int reason) {

                    }
                });
                callback.onSuccess(data.fileId);
            }

            @Override
            public void onFailure(int result) {
                callback.onFailure(result);
                // A transfer failure with code 5 additionally shows the A2012 string as a toast,
                // after onFailure has run; other codes produce no toast.
                if (result == 5) {
                    ToastUtil.showMessage(context, context.getString(R.string.A2012));
                }
            }
        });
    }

    // 上传版本文件
    public void uploadVersion(String filePath, long fileId, String openFileSession, long openFileVersion, ProgressRequestListener requestListener, final DaoCallback<Void> callback) {
        // Works like uploadFile for a new version of an existing file: the opened file's session
        // and version go to FileTransferPresenter.uploadVersion, and on success uploadCompleted is
        // sent for fileId with its result ignored before the caller is told success.
        FileTransferPresenter.getInstance().uploadVersion(filePath, fileId, openFileSession, openFileVersion, true, requestListener, new DaoCallback<FileTransferPresenter.UploadInfo>() {
            @Override
            public void onSuccess(FileTransferPresenter.UploadInfo data) {
                List<Long> fileIds = new ArrayList<>();
                fileIds.add(fileId);
                uploadCompleted(fileIds, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                    }

                    @Override
                    public void onFailure(int reason) {

                    }
                });
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int result) {
                callback.onFailure(result);
            }
        });
    }

    public static void uploadCompleted(List<Long> fileIds, final DaoCallback<Void> callback) {

        JSONObject args = new JSONObject();
        // Ids are sent as JSON numbers through wrapFileIds. If putting the array throws, -3 is
        // reported and nothing is sent.
        JSONArray jFileIds = wrapFileIds(fileIds);
        try {
            args.put("fileIds", jFileIds);
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.sendUploadsCompletedMessage", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    // 文件下载
    public void downloadFile(long fileId, final int version, String filePath, ProgressResponseListener listener, final DaoCallback<String> callback) {
        // 获取下载路径
        if (filePath == null) {
            // With no explicit path, the local path comes from PathUtil for this file and version;
            // if none can be made the call fails with -5 and nothing is downloaded.
            filePath = PathUtil.getInstance().filePath(fileId, version);
            if (filePath == null) {
                callback.onFailure(-5);
                return;
            }
        }

        // Any file already present at the path counts as the finished download and is returned at
        // once; its size and content are not checked, so whatever is there is reused.
        File file = new File(filePath);
        if (file.exists()) {
            callback.onSuccess(filePath);
            return;
        }

        final String finalPath = filePath;
        // The flag false and the progress listener are passed to
        // FileTransferPresenter.downloadFile; on success the callback receives the path that was
        // written, never a different one.
        FileTransferPresenter.getInstance().downloadFile(fileId, version, false, filePath, listener, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(finalPath);
            }

            @Override
            public void onFailure(int reason) {
                callback.onFailure(reason);
            }
        });
    }

    /**
     * Resolves the path and reuses an existing file exactly as downloadFile does, but fetches a
     * display image of picSize through downloadDisplayImage instead of the file itself.
     */
    public void downloadImage(long fileId, final int version, long picSize, String filePath, ProgressResponseListener listener, final DaoCallback<String> callback) {
        // 获取下载路径
        if (filePath == null) {
            filePath = PathUtil.getInstance().filePath(fileId, version);
            if (filePath == null) {
                callback.onFailure(-5);
                return;
            }
        }

        File file = new File(filePath);
        if (file.exists()) {
            callback.onSuccess(filePath);
            return;
        }

        final String finalPath = filePath;
        FileTransferPresenter.getInstance().downloadDisplayImage(fileId, picSize, version, filePath, listener,
                new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        callback.onSuccess(finalPath);
                    }

                    @Override
                    public void onFailure(int reason) {
                        callback.onFailure(reason);
                    }
                });
    }

    // 图片的缩略图
    public void imageThumb(final long fileId, final int version, long picSize, final DaoCallback<String> callback) {
        // 获取缩略图下载路径
        final String thumbPath = PathUtil.getInstance().filePath(fileId, version);
        // The thumbnail uses the same PathUtil path as the full file for that version, so a file
        // already downloaded there by downloadFile is returned as the thumbnail, and a thumbnail
        // stored there is returned to later downloadFile calls that use the default path.
        if (thumbPath == null) {
            callback.onFailure(-5);
            return;
        }

        File thumbFile = new File(thumbPath);
        if (thumbFile.exists()) {
            callback.onSuccess(thumbPath);
            return;
        }

        // No progress listener is used for thumbnails, so progress is not reported for them.
        FileTransferPresenter.getInstance().downloadDisplayImage(fileId, picSize, version, thumbPath, null, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(thumbPath);
            }

            @Override
            public void onFailure(int reason) {
                callback.onFailure(reason);
            }
        });
    }

    /*********************************************************************
     * Netdriver webapp interface
     *********************************************************************/

    // message share { fid }
    public void shareFile(long fileId, final DaoCallback<String> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.share", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // The server's shareURL is returned as is; a reply without it fails with
                        // -4. A failure while building the arguments also reports -4 in this
                        // method, rather than -3.
                        String shareURL = data.getString("shareURL");
                        callback.onSuccess(shareURL);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-4);
        }
    }

    // message file_cancelShare { fid }
    public void cancelShare(long fileId, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.cancelShare", args, (result, data) -> {
                // Only the result code is reported; the reply data is not read.
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-4);
        }
    }

    // message getShareURL { fid }
    public void getShareURL(long fileId, final DaoCallback<ShareInfo> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getShareURL", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // password defaults to an empty string and linkRoleId to "0" when absent.
                        // linkRoleId arrives as text and is parsed into a long, e.g. "3" becomes
                        // 3, while shareURL is the only required field.
                        String likeURL = data.getString("shareURL");
                        String password = data.optString("password", "");
                        long roleid = Long.valueOf(data.optString("linkRoleId", "0"));
                        ShareInfo shareInfo = new ShareInfo(fileId, likeURL, roleid, password);
                        callback.onSuccess(shareInfo);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message leaveFile { fid }
    public void quitShare(long fileId, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.leaveFile", args, (result, data) -> {
                // Only the result code matters for leaving a shared file; no reply data is read.
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Turns ids into a JSON array of numbers in list order, e.g. [12, 40] stays [12, 40] rather
     * than ["12", "40"]. A null element in fileIds throws NullPointerException when it is unboxed
     * to long.
     */
    private static JSONArray wrapFileIds(List<Long> fileIds) {
        JSONArray arr = new JSONArray();
        for (long fid : fileIds) {
            arr.put(fid);
        }

        return arr;
    }

    // message leaveMultiFile { fids }
    public void quitMultiShares(List<Long> fileIds, final DaoCallback<Void> callback) {
        // The ids are sent as numbers under fids, while the single-file leaveFile route above
        // takes a string fid.
        JSONArray jFileIds = wrapFileIds(fileIds);

        JSONObject args = new JSONObject();
        try {
            args.put("fids", jFileIds);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.leaveMultiFile", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_joinFile { fid, password}
    public void joinFile(long fileId, String password, final DaoCallback<FileInfo> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));
            // A null or empty password is sent as an empty string, so the key is always present in
            // the request.
            args.put("password", StringUtils.isEmpty(password) ? "" : password);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.joinFile", args, (result, data) -> {
                if (result == 0) {
                    try {
                        FileInfo fileInfo = FileInfo.CreateFromJSON(data.getJSONObject("fileInfo"));
                        callback.onSuccess(fileInfo);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message setSharePassword { fid, password}
    public void setFilePassword(long fileId, String password, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));
            // password==null表示取消文件密码
            args.put("password", password == null ? "" : password);

            // Only the result code is reported; the password itself is not echoed back.
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.setSharePassword", args, (result, data) -> {
                if (result == 0) {
                    // 设置密码成功
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_isSharingHasPassword { fid }
    public void isSharing(long fileId, final DaoCallback<IsSharingData> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.isSharingHasPassword", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // isSharing is required and must be an integer, any nonzero value meaning
                        // shared; hasPassword defaults to 0 (no password) when absent. fileInfo is
                        // required as well, and a missing one fails the call with -4.
                        boolean isSharing = data.getInt("isSharing") != 0;
                        boolean hasPassword = data.optInt("hasPassword", 0) != 0;
                        FileInfo fileInfo = FileInfo.CreateFromJSON(data.getJSONObject("fileInfo"));
                        IsSharingData sharingData = new IsSharingData();
                        sharingData.isSharing = isSharing;
                        sharingData.hasPassword = hasPassword;
                        sharingData.fileInfo = fileInfo;
                        callback.onSuccess(sharingData);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    try {
                        // On failure the reply's message, if present, goes into ERROR_MSG before
                        // onFailure; without one the parse error is logged and onFailure still
                        // receives the result.
                        String errorMsg = data.getString("message");
                        ERROR_MSG.set(errorMsg);
                        callback.onFailure(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("isSharing", "result解析出错");
                        callback.onFailure(result);
                    }
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_canCurrentUserManageShare(fileId)
    public void canCurrentUserManageShare(final long fileId, final DaoCallback<Boolean> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.file_canCurrentUserManageShare", args, (result, data) -> {
                // Result 1 is not treated as an error here: it is reported as success with false,
                // and only other non-zero codes reach onFailure.
                if (result == 0) {
                    callback.onSuccess(true);
                } else if (result == 1) {
                    callback.onSuccess(false);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.manipulateReshare(fileId, option [0禁止 1开放])
    public void manipulateReshare(final long fileId, boolean opened, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // opened becomes option 1 or 0, and the file id is sent as a string under fileId.
            args.put("option", opened ? 1 : 0);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.manipulateReshare", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    try {
                        // On failure the reply's message is stored in ERROR_MSG before onFailure,
                        // so the callback can show it.
                        String errorMsg = data.getString("message");
                        ERROR_MSG.set(errorMsg);
                        callback.onFailure(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }
    /*********************************************************************
     * Shares
     *********************************************************************/

    // netDrive.fileHandler.openLinkShare(fid, linkRoleId)
    // roleId 为 -1 时不传 linkRoleId
    public void openLinkShare(long fileId, long roleId, final DaoCallback<ShareInfo> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));
            if (roleId != -1)
                args.put("linkRoleId", Long.toString(roleId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.openLinkShare", args, (result, data) -> {
                if (result == 0) {

                    // The ShareInfo is built from optional fields, so a reply lacking them still
                    // succeeds: optString gives empty strings for shareURL and password, and
                    // linkRoleId falls back to "0", parsed to 0.
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setFileId(fileId);
                    shareInfo.setShareLink(data.optString("shareURL"));
                    shareInfo.setLinkRoleId(Long.valueOf(data.optString("linkRoleId", "0")));
                    shareInfo.setPassword(data.optString("password"));
                    callback.onSuccess(shareInfo);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.closeLinkShare(fid)
    // fileId: Id of the file
    public void closeLinkShare(long fileId, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.closeLinkShare", args, (result, data) -> {
                if (result == 0) {
                    // Only the result code is reported.
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.modifyLinkShareRole(fid, linkRoleId)
    public void modifyLinkShareRole(long fid, long roleId, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fid));
            // The new role id is sent as a string, like the file id.
            args.put("linkRoleId", Long.toString(roleId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.modifyLinkShareRole", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_requestForLinkShare(fileId, message, roleid)
    public void requestForLinkShare(long fileId, long roleId, String message, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // The message text is sent as given; as in openLinkShare, a roleId of -1 leaves
            // linkRoleId out of the request.
            args.put("message", message);
            if (roleId != -1)
                args.put("linkRoleId", Long.toString(roleId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.requestForLinkShare", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_answerRequestForLinkShare(requestShareId, option, linkRoleId)
    // requestShareId: the request id of link share
    // option: 0 不同意访问, 1 同意访问
    public void answerRequestForLinkShare(long requestShareId, boolean accept, long rolId, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("requestShareId", Long.toString(requestShareId));
            // accept becomes option 1 or 0, and rolId is always sent as a string, even when the
            // request is declined.
            args.put("option", accept ? 1 : 0);
            args.put("linkRoleId", Long.toString(rolId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.answerRequestForLinkShare", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.requestForInviteShare(fileId, roleId, targetEmails, targetPhones, message)
    public void requestForInviteShare(long fileId, long roleId, List<String> emails, List<String> phones, String message,
                                      final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            args.put("roleId", Long.toString(roleId));
            // The email and phone arrays are added only when non-empty, so both lists must be
            // non-null; roleId goes out as a string.
            if (emails.size() > 0)
                args.put("targetEmails", new JSONArray(emails));
            if (phones.size() > 0)
                args.put("targetPhones", new JSONArray(phones));

            args.put("message", message);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.requestForInviteShare", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {

                    // On failure the reply's message, when present, is stored in ERROR_MSG before
                    // onFailure.
                    if (data.has("message")) {
                        try {
                            String errorMsg = data.getString("message");
                            ERROR_MSG.set(errorMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_answerRequestForInviteShare(requestShareId, option, acceptedEmails,roleId)
    public void answerRequestForInviteShare(long requestShareId, boolean accept, long roleId,
                                            List<String> acceptedEmails, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("requestShareId", Long.toString(requestShareId));
            args.put("option", accept ? 1 : 0);
            // acceptedEmails is copied into a JSON array as given; both ids are strings and accept
            // becomes 1 or 0.
            args.put("acceptedEmails", new JSONArray(acceptedEmails));
            args.put("roleId", Long.toString(roleId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.answerRequestForInviteShare", args,
                    (result, data) -> {
                        if (result == 0) {
                            callback.onSuccess(null);
                        } else {
                            callback.onFailure(result);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.shareHandler.answerRequestForShareApprove(requestShareId, option, acceptedApproveIds, roleId)
    public void answerRequestForShareApprove(long requestId, boolean opened, List<String> idArr, long role_id, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("requestShareId", Long.toString(requestId));
            args.put("option", opened ? 1 : 0);
            args.put("acceptedApproveIds", new JSONArray(idArr));
            args.put("roleId", Long.toString(role_id));

            // This route lives on shareHandler, not fileHandler; idArr becomes acceptedApproveIds
            // and role_id goes out as a string.
            PomeloClient.getInstance().sendMessage("netDrive.shareHandler.answerRequestForShareApprove", args,
                    (result, data) -> {
                        if (result == 0) {
                            callback.onSuccess(null);
                        } else {
                            callback.onFailure(result);
                        }
                    });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // getLinkShareParticipant
    public void getLinkShareParticipant(long fileId, final DaoDoubleCallback<List<Contact>, Integer> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getLinkShareParticipant", args, (result, data) -> {
                if (result == 0) {
                    try {
                        final JSONArray jUserInfos = data.getJSONArray("usersInfo");
                        // The anonymous visitor count is read from the key anonymouseCount as
                        // spelled here, and both values reach the caller together through
                        // DaoDoubleCallback. A failure reading the reply reports -3 here rather
                        // than -4.
                        int anonymousCount = data.getInt("anonymouseCount");
                        List<Contact> contacts = new ArrayList<>();
                        for (int i = 0; i < jUserInfos.length(); i++) {
                            Contact codeInfo = new Contact(jUserInfos.getJSONObject(i));
                            contacts.add(codeInfo);
                        }
                        callback.onSuccess(contacts, anonymousCount);
                    } catch (JSONException e) {
                        callback.onFailure(-3);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // isLinkParticipant
    public void isLinkParticipant(long fileId, final DaoCallback<Boolean> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.isLinkParticipant", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // Only the value 1 counts as a participant; 0 or any other integer gives
                        // false.
                        int isLinkParticipant = data.getInt("isLinkParticipant");
                        callback.onSuccess(isLinkParticipant == 1);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // isLinkOpenClosed(long fileId, int newShareAll)
    public void isLinkOpenClosed(long fileId, int isClosed, final DaoCallback<Boolean> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // isClosed is sent under newShareAll, and a linkOpen of 1 in the reply is reported as
            // true, any other integer as false.
            args.put("newShareAll", isClosed);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.isLinkOpenClosed", args, (result, data) -> {
                if (result == 0) {
                    try {
                        int isLinkOpenClosed = data.getInt("linkOpen");
                        callback.onSuccess(isLinkOpenClosed == 1);
                    } catch (JSONException e) {

                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // setAnonymousVisit
    public void setAnonymousVisit(long fileId, boolean opened, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // opened becomes option 1 or 0.
            args.put("option", opened ? 1 : 0);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.setAnonymousVisit", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // 修改链接分享开放更多选项开关
    public void setShareOpenToAll(long fileId, boolean shareAll, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // shareAll becomes 1 or 0 on the file_setShareAll route.
            args.put("shareAll", shareAll ? 1 : 0);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.file_setShareAll", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * 是否已参加文件分享
     *
     * @param fileId
     * @param callback
     */
    public void didJoinFile(long fileId, final DaoCallback<Boolean> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.didIJoinFile", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // result is read as an integer and any nonzero value means the user has
                        // joined; a missing value gives -4.
                        boolean joined = data.getInt("result") != 0;
                        callback.onSuccess(joined);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Parses each array entry into a FileInfo and silently skips entries that are not objects or
     * fail to parse, so the result keeps the array's order but can be shorter: three entries whose
     * second one fails give a two-item list.
     */
    private static List<FileInfo> unwrapFileInfos(JSONArray jFileInfos) {
        List<FileInfo> files = new ArrayList<>();
        for (int i = 0; i < jFileInfos.length(); ++i) {
            try {
                JSONObject jFileInfo = jFileInfos.getJSONObject(i);
                FileInfo fileInfo = FileInfo.CreateFromJSON(jFileInfo);
                files.add(fileInfo);
            } catch (JSONException e) {

            }
        }
        return files;
    }

    // message getAllMyShareFiles {}
    public void allMyShareFiles(final DaoCallback<List<FileInfo>> callback) {
        JSONObject args = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getAllMyShareFiles", args, (result, data) -> {
            if (result == 0) {
                try {
                    JSONArray jFiles = data.getJSONArray("fileArr");
                    // A non-empty list is finished by getFileAccessInfos under key 2, so the
                    // caller receives it once access details are merged and only when the
                    // front-activity rule allows; an empty list is answered directly.
                    List<FileInfo> files = unwrapFileInfos(jFiles);
                    if(files.size()>0){
                        getFileAccessInfos(2,files,callback);
                    }else {
                        callback.onSuccess(files);
                    }
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    // message getOthersShareFiles {}
    public void othersShareFiles(final DaoCallback<List<FileInfo>> callback) {
        JSONObject args = new JSONObject();

        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getOthersShareFiles", args, (result, data) -> {
            if (result == 0) {
                try {

                    JSONArray jFiles = data.getJSONArray("fileArr");
                    List<FileInfo> files = unwrapFileInfos(jFiles);
                    if(files.size()>0){
                        // Same handling as allMyShareFiles for files that others share, using key
                        // 3 for getFileAccessInfos.
                        getFileAccessInfos(3,files,callback);
                    }else {
                        callback.onSuccess(files);
                    }
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    // message getFileAccessUsers {fid}
    public void getFileAccessUsers(long fileId, final DaoCallback<List<Contact>> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getFileAccessUsers", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // Each userList entry becomes a Contact in reply order; a missing array or
                        // a bad entry fails with -4. A failure while building the arguments also
                        // reports -4 here.
                        final JSONArray jUserInfos = data.getJSONArray("userList");
                        List<Contact> contacts = new ArrayList<>();
                        for (int i = 0; i < jUserInfos.length(); i++) {
                            JSONObject jUser = jUserInfos.getJSONObject(i);
                            Contact contact = new Contact(jUser);
                            contacts.add(contact);
                        }
                        callback.onSuccess(contacts);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-4);
        }
    }
    // 获取文件评论的访问用户信息
    public void getFileCommentAccessUsers(long fileId, final DaoCallback<List<Contact>> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));

            // Same parsing as getFileAccessUsers, on the getFileCommentAccessUsers route.
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getFileCommentAccessUsers", args, (result, data) -> {
                if (result == 0) {
                    try {
                        final JSONArray jUserInfos = data.getJSONArray("userList");
                        List<Contact> contacts = new ArrayList<>();
                        for (int i = 0; i < jUserInfos.length(); i++) {
                            JSONObject jUser = jUserInfos.getJSONObject(i);
                            Contact contact = new Contact(jUser);
                            contacts.add(contact);
                        }
                        callback.onSuccess(contacts);
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-4);
        }
    }

    // message addFileAccessUser {fid: 文件id}
    public void accessFile(long fileId, final DaoCallback<Void> callback) {
        Date nowDate = new Date();
        final String strFileId = Long.toString(fileId);
        long lastUpdate =
                YoZoApplication.getDefaultPreference().getLong(strFileId, 0);
        // lastUpdate is the millisecond time of the last accepted report for this file, or 0 if
        // there was none. The request is skipped, reporting success without sending, while less
        // than an hour has passed since then.
        if ((lastUpdate + 60 * 60 * 1000L) > nowDate.getTime()) {
            // With a lastUpdate of 1,000,000 ms the sum is 4,600,000, so calls made before that
            // time return success without sending, and the first call at or after it sends the
            // report. A lastUpdate of 0 gives 3,600,000, far below any current clock, so the first
            // report always goes out.
            callback.onSuccess(null);
            return;
        }

        JSONObject args = new JSONObject();
        try {
            args.put("fid", strFileId);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.addFileAccessUser", args, (result, data) -> {
                if (result == 0) {
                    // The timestamp is saved only after a successful report and after the callback
                    // has run. Failed reports leave the earlier time in place, so the next call
                    // tries again. The key is the plain file id string in the app's default
                    // preferences.
                    callback.onSuccess(null);
                    SharedPreferences.Editor preferences = YoZoApplication.getDefaultPreference().edit();
                    preferences.putLong(strFileId, nowDate.getTime());
                    preferences.apply();
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }


    // message addFileVersionAccess {fid:, version: }
    public void addFileAccess(long fileId, int version, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fid", Long.toString(fileId));
            // Both the file id and the version are sent as strings.
            args.put("version", Integer.toString(version));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.addFileVersionAccess", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message file_getAccessInfos {fids: Array<Int>}
    public void getAccessInfos(final List<Long> fileIds, final DaoCallback<List<FileInfo>> callback) {
        // Ids are sent as numbers under fids through wrapFileIds.
        JSONArray jFileIds = wrapFileIds(fileIds);
        JSONObject args = new JSONObject();
        try {
            args.put("fids", jFileIds);
//            获取文件的未读评论等信息
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.file_getAccessInfos", args, (result, data) -> {
                // A non-zero result fails with that result, and a success reply without data
                // fails with -4.
                if (data != null) {
                    if (result == 0) {
                        try {
                            JSONObject resultSet = data.getJSONObject("resultSet");
                            JSONArray jInfos = resultSet.getJSONArray("infos");
                            JSONObject jRoles = resultSet.getJSONObject("defaults");
                            List<FileInfo> updateStatuFiles = new ArrayList<>();
                            for (int i = 0; i < jInfos.length(); ++i) {
                                // Each info is built with a null user-name table but with the
                                // shared defaults roles; its fields are what
                                // getAccessInfosForFileList later copies into the listed files.
                                updateStatuFiles.add(FileInfo.CreateFromJSON(jInfos.getJSONObject(i), null, jRoles));
                            }

                            callback.onSuccess(updateStatuFiles);
                        } catch (JSONException e) {
                            callback.onFailure(-4);
                        }
                    } else {
                        callback.onFailure(result);
                    }
                } else {
                    callback.onFailure(result == 0 ? -4 : result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message file_setFilesRead {fids:Array<Int>}
    public void setFilesRead(List<Long> fileIds, List<Integer> versions, final DaoCallback<Void> callback) {
        // fids are numbers and the versions are copied element by element in the given order; the
        // two arrays are sent side by side and their lengths are not compared.
        JSONArray jFileIds = wrapFileIds(fileIds);
        JSONArray jVersions = new JSONArray();
        for (int i = 0; i < versions.size(); i++) {
            jVersions.put(versions.get(i));
        }
        JSONObject args = new JSONObject();
        try {
            args.put("fids", jFileIds);
            args.put("versions", jVersions);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.setFilesRead", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Turns role objects into RoleInfo, dropping entries that fail to parse, then sorts by
     * ascending role order: orders 3, 1 and 2 come out as 1, 2, 3.
     */
    static List<RoleInfo> unwrapRoleInfos(JSONArray jRoles) {
        List<RoleInfo> roleInfoList = new ArrayList<>();
        for (int i = 0; i < jRoles.length(); ++i) {
            try {
                JSONObject jRole = jRoles.getJSONObject(i);
                roleInfoList.add(new RoleInfo(jRole));
            } catch (JSONException e) {

            }
        }
        // 排序
        Collections.sort(roleInfoList, (r1, r2) -> r1.getRoleOrder() - r2.getRoleOrder());
        return roleInfoList;
    }

    // message getRolesForFile { fileId }
    public void getRoles(long fileId, final DaoCallback<Pair<List<RoleInfo>, RoleInfo>> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.shareHandler.getRolesForFile", args, (result, data) -> {
                if (result == 0) {
                    try {
                        // The sorted role list and the file's default role are returned together
                        // as a Pair; both list and defaultRole are required, and a missing one
                        // fails with -4.
                        List<RoleInfo> roles = unwrapRoleInfos(data.getJSONArray("list"));
                        JSONObject jDefaultRole = data.getJSONObject("defaultRole");
                        RoleInfo defaultRole = new RoleInfo(jDefaultRole);
                        callback.onSuccess(new Pair<>(roles, defaultRole));
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_setRole { fileId, babelshareId, roleId}
    public void setUserRoleOfFile(long fileId, long userId, long roleId, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // The user id goes under babelshareId, and all three ids are sent as strings.
            args.put("babelshareId", Long.toString(userId));
            args.put("roleId", Long.toString(roleId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.file_setRole", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // netDrive.fileHandler.file_setDefaultRole(fileId, roleId)
    public void setDefaultRoleOfFile(long fileId, long roleId, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            args.put("roleId", Long.toString(roleId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.file_setDefaultRole", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message getPathById { fid }
    public void getPathById(long fileId, final DaoCallback<List<FileInfo>> callback) {
        // File id 0 is answered at once with an empty path and no request is sent.
        if (fileId == 0) {
            callback.onSuccess(new ArrayList<>());
        } else {
            JSONObject args = new JSONObject();
            try {
                args.put("fid", Long.toString(fileId));

                PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getPathById", args, (result, data) -> {
                    if (result == 0) {
                        try {
                            // The reply's fileArr is parsed by unwrapFileInfos, so unparsable
                            // entries are dropped while the server's order is kept.
                            callback.onSuccess(unwrapFileInfos(data.getJSONArray("fileArr")));
                        } catch (JSONException e) {
                            callback.onFailure(-4);
                        }
                    } else {
                        callback.onFailure(result);
                    }
                });
            } catch (JSONException e) {
                callback.onFailure(-3);
            }
        }
    }

    // netDrive.fileHandler.file_setStickontop
    public void setFileStickToTop(long fileId, boolean isStick, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // isStick becomes 1 or 0 on the file_setStickontop route.
            args.put("stickontop", isStick ? 1 : 0);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.file_setStickontop", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message stickontop_add{ fileId, channelType }
    public void addFileStickToTop(long fileId, long channelType, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // channelType is sent as a number together with the file id string.
            args.put("channelType", channelType);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.stickontop_add", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message stickontop_remove{ fileId, channelType }
    public void removeFileStickToTop(long fileId, long channelType, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // Counterpart of addFileStickToTop with the same arguments on the stickontop_remove
            // route.
            args.put("channelType", channelType);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.stickontop_remove", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message starmark_getMy
    public void allMyStarMarkFiles(final DaoCallback<List<FileInfo>> callback) {
        JSONObject args = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.starmark_getMy", args, (result, data) -> {
            if (result == 0) {
                try {
                    JSONArray jFiles = data.getJSONArray("fileArr");
                    List<FileInfo> files = unwrapFileInfos(jFiles);
                    if(files.size()>0){
                        // The callback first receives the bare list. For a non-empty list
                        // getFileAccessInfos may call it again later under key 4 with the same
                        // FileInfo objects, once access details are merged, so callers here should
                        // expect one or two onSuccess calls.
                        callback.onSuccess(files);
                        getFileAccessInfos(4,files,callback);
                    }else {
                        callback.onSuccess(files);
                    }
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    public void allMyFocusFiles(final DaoCallback<List<FileInfo>> callback){
        JSONObject args = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getMyFocusFiles", args, (result, data) -> {
            if (result == 0) {
                try {
                    // Reads the list key and delivers the same two-step way as allMyStarMarkFiles,
                    // using key 7 for getFileAccessInfos.
                    JSONArray jFiles = data.getJSONArray("list");
                    List<FileInfo> files = unwrapFileInfos(jFiles);
                    if(files.size()>0){
                        callback.onSuccess(files);
                        getFileAccessInfos(7,files,callback);
                    }else {
                        callback.onSuccess(files);
                    }
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    public void getEvaluatingFiles(int type,final DaoCallback<List<FileInfo>> callback){
        JSONObject args = new JSONObject();
        try {
            // The type is sent as a number; files come from fileArr and are delivered the same
            // two-step way as allMyStarMarkFiles under key 110.
            args.put("type",type);
        }catch (JSONException e){
            callback.onFailure(-3);
        }

        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getEvaluatingFiles", args, (result, data) -> {
            if (result == 0) {
                try {
                    JSONArray jFiles = data.getJSONArray("fileArr");
                    List<FileInfo> files = unwrapFileInfos(jFiles);
                    if(files.size()>0){
                        callback.onSuccess(files);
                        getFileAccessInfos(110,files,callback);
                    }else {
                        callback.onSuccess(files);
                    }
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    // message starmark_add { fileId }
    public void addStarMarkToFile(long fileId, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            // The file id is sent as a string; only the result code is reported.
            args.put("fileId", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.starmark_add", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message starmark_remove { fileId }
    public void removeStarMarkToFile(long fileId, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            // Counterpart of addStarMarkToFile on the starmark_remove route.
            args.put("fileId", Long.toString(fileId));

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.starmark_remove", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message starmark_addMultiple { fileIds }
    public void addStarMarkToFiles(List<Long> fileIds, final DaoCallback<Void> callback) {
        // The ids are sent as numbers through wrapFileIds under fileIds.
        JSONArray jFileIds = wrapFileIds(fileIds);

        JSONObject args = new JSONObject();
        try {
            args.put("fileIds", jFileIds);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.starmark_addMultiple", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    // message starmark_removeMultiple { fileIds }
    public void removeStarMarkToFiles(List<Long> fileIds, final DaoCallback<Void> callback) {
        // Counterpart of addStarMarkToFiles, with the same number array.
        JSONArray jFileIds = wrapFileIds(fileIds);

        JSONObject args = new JSONObject();
        try {
            args.put("fileIds", jFileIds);

            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.starmark_removeMultiple", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Sends the flag as a JSON boolean under receiveEmailFlag on the userHandler route.
     */
    public void setMyReceiveEmailFlag(boolean flag, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("receiveEmailFlag", flag);

            PomeloClient.getInstance().sendMessage("netDrive.userHandler.setMyReceiveEmailFlag", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Reads the flag from getMyUserInfo's info object, where a nonzero receiveEmailFlag gives
     * true; the request itself carries receiveEmailFlag true. A reply without info or without the
     * flag calls onFailure with result, which is 0 on that path.
     */
    public void getMyReceiveEmailFlag(final DaoCallback<Boolean> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("receiveEmailFlag", true);

            PomeloClient.getInstance().sendMessage("netDrive.userHandler.getMyUserInfo", args, (result, data) -> {
                if (result == 0) {
                    try {
                        JSONObject info = data.getJSONObject("info");
                        callback.onSuccess(info.getInt("receiveEmailFlag") != 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(result);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * Sends the same request as getMyReceiveEmailFlag but hands back the whole info object; a
     * reply without info calls onFailure with 0.
     */
    public void getMyUserInfo(final DaoCallback<JSONObject> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("receiveEmailFlag", true);

            PomeloClient.getInstance().sendMessage("netDrive.userHandler.getMyUserInfo", args, (result, data) -> {
                if (result == 0) {
                    try {
                        JSONObject info = data.getJSONObject("info");
                        callback.onSuccess(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(result);
                    }
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /*
    * FileId:  需要下载文件的 fileId
    * **/
    public void getAttachment(long fileId, String fileName, final DaoCallback<String> callback) {
        // The chat file path depends on both the id and the file name; a file already there is
        // returned without downloading.
        final String path = PathUtil.getInstance().chatFilePath(fileId, fileName);
        if (FileUtils.isFileExist(path)) {
            callback.onSuccess(path);
        } else {
            FileTransferPresenter.getInstance().downloadAttachment(fileId, fileName, path, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    callback.onSuccess(path);
                }

                @Override
                public void onFailure(int reason) {
                    callback.onFailure(reason);
                }
            });
        }
    }

    /**
     * Single-file form of praiseFiles, wrapping the id in a one-element list.
     */
    public void praiseFile(long fileId, boolean isPraise, final DaoCallback<Void> callback) {
        List<Long> fileIds = new ArrayList<>();
        fileIds.add(fileId);
        praiseFiles(fileIds, isPraise, callback);
    }

    /*
    * 点赞
    * @param fileIdList
    * @param isPraise true 点赞 false 取消点赞
    * @param callback
    * **/
    public void praiseFiles(List<Long> fileIdList, boolean isPraise, final DaoCallback<Void> callback) {
        JSONArray paramArray = new JSONArray();
        for (Long fileId : fileIdList) {
            // Ids are turned into strings by concatenation, e.g. 42 becomes "42", and praise is
            // sent as 1 to praise or 0 to undo.
            paramArray.put("" + fileId);
        }
        JSONObject args = new JSONObject();
        try {
            args.put("fileIds", paramArray);
            args.put("praise", isPraise ? 1 : 0);
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.praiseFile", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject data) {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    // 获取文件夹内包含的文件夹数量和文件数量
    public void getFileNumInFolder(long folderId, final DaoCallback<String> callback) {

        JSONObject args = new JSONObject();
        try {
            // folderId is sent as a string. If building the arguments throws, the method returns
            // without calling back.
            args.put("folderId", "" + folderId + "");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getFileNumInFolder", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject data) {
                if (result == 0) {
                    // Missing counts default to 0. The folder count fills the first placeholder of
                    // the A0129 string and the file count the second, so 2 folders and 5 files are
                    // formatted with (2, 5).
                    int countFile = data.optInt("fileCount", 0);
                    int countDir = data.optInt("folderCount", 0);
                    callback.onSuccess(String.format(YoZoApplication.getInstance().getString(R.string.A0129), countDir, countFile));
                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    public void getProEditionYearFee(final DaoCallback<String> callback) {
        JSONObject args = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.getProEditionYearFee", args,
                new PomeloClient.OnRequestCallback() {
                    @Override
                    public void onResp(int result, JSONObject data) {
                        if (result == 0) {
                            // The fee is returned as the server's text, or as an empty string when
                            // absent.
                            callback.onSuccess(data.optString("fee", ""));
                        } else {
                            callback.onFailure(result);
                        }
                    }
                });
    }

    /**
     * 发送文件批阅
     *
     * @param fileId
     * @param reviewText
     * @param callback
     */
    public void sendFileReview(long fileId, String reviewText, final DaoCallback<Integer> callback) {


        JSONObject args = new JSONObject();
        try {
            // The file id goes as a string and the review text as given; if building the arguments
            // throws, the method returns without calling back.
            args.put("fileId", "" + fileId);
            args.put("text", reviewText);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.sendFileReview", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject data) {
                if (result == 0) {
                    // Success passes the result code, which is always 0 at this point.
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    /*
     * 文件批阅记录
     * @param fileId:  文件id
     * @param reviewCount: 多少条
     * @param reviewId: 为 0 时 startId 传 null
     * @param callback: callback.onSuccess(List<ReviewsInfo>) 返回文件批阅记录
     *
     * **/

    public void getFileReviews(long fileId, int reviewCount, int reviewId, final DaoCallback<List<ReviewsInfo>> callback) {

        JSONObject args = new JSONObject();
        try {
            args.put("fileId", "" + fileId);
            args.put("pageSize", reviewCount);
            if (reviewId == 0) {
                // Putting a null value into a JSONObject removes the key, so for reviewId 0 the
                // request carries no startId at all; any other reviewId is sent as a number.
                // pageSize limits how many reviews come back.
                args.put("startId", null);
            } else {
                args.put("startId", reviewId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getFileReviews", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject rate) {
                if (result == 0) {

                    try {
                        // reviews is required; each entry becomes a ReviewsInfo in reply order, an
                        // empty array gives an empty list, and a missing array reports -4.
                        JSONArray reviews = rate.getJSONArray("reviews");
                        List<ReviewsInfo> reviewsInfoList = new ArrayList<>();
                        if (reviews.length() != 0) {
                            for (int i = 0; i < reviews.length(); i++) {
                                reviewsInfoList.add(new ReviewsInfo(reviews.getJSONObject(i)));
                            }
                        }
                        callback.onSuccess(reviewsInfoList);


                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }

                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    /**
     * 查询可以关注某文件的用户的列表
     *
     * @param fileId
     * @param callback
     */
    public void getUsersCanFocusFile(long fileId, final DaoDoubleCallback<List<CanFocusUserInfo>, List<CanFocusUserInfo>> callback) {

        JSONObject args = new JSONObject();
        try {
            args.put("fileId", "" + fileId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getUsersCanFocusFile", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject rate) {
                if (result == 0) {

                    try {
                        JSONArray users = rate.getJSONArray("users");
                        List<CanFocusUserInfo> focusList = new ArrayList<>();
                        List<CanFocusUserInfo> unFocusList = new ArrayList<>();
                        if (users.length() != 0) {
                            for (int i = 0; i < users.length(); i++) {
                               // Each user is mapped with Gson from its JSON text. isFocusFile 0
                               // puts the user in the second list and any other value in the
                               // first, so onSuccess receives (focused users, users not focusing).
                               CanFocusUserInfo userInfo =new Gson().fromJson(users.get(i).toString(), CanFocusUserInfo.class);
                                if(userInfo.getIsFocusFile()==0){
                                    unFocusList.add(userInfo);
                                }else {
                                    focusList.add(userInfo);
                                }
                            }
                        }

                        callback.onSuccess(focusList,unFocusList);


                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }

                } else {
                    callback.onFailure(result);
                }
            }
        });

    }

    /**
     * 关注某文件
     *
     * @param fileId
     * @param userIds
     * @param callback
     */
    public void focusFile(long fileId, long userIds, final DaoCallback<Integer> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", "" + fileId);
            // A single user id is sent as a string under the plural key userIds, and the file id
            // as a string too.
            args.put("userIds", "" + userIds);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.focusFile", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject rate) {
                if (result == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    /**
     * 取消关注某文件
     *
     * @param fileId
     * @param userIds
     * @param callback
     */
    public void removeFileFocus(long fileId, long userIds, final DaoCallback<Integer> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", "" + fileId);
            // Mirrors focusFile on the removeFileFocus route, with the same string arguments.
            args.put("userIds", "" + userIds );
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.removeFileFocus", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject rate) {
                if (result == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result);
                }
            }
        });

    }

    /**
     * 查询关注某文件的用户
     *
     * @param fileId
     * @param callback
     */
    public void getFileFocusUsers(long fileId, final DaoCallback<List<MolaUser>> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", "" + fileId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getFileFocusUsers", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject rate) {
                if (result == 0) {

                    try {
                        JSONArray users = rate.getJSONArray("users");
                        List<MolaUser> molaUsers = new ArrayList<>();
                        if (users.length() != 0) {
                            for (int i = 0; i < users.length(); i++) {
                                // Each entry is mapped to a MolaUser with Gson from its JSON text,
                                // in reply order.
                                molaUsers.add(new Gson().fromJson(users.get(i).toString(), MolaUser.class));
                            }
                        }
                        callback.onSuccess(molaUsers);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    /**
     * 请求某文件的动态列表
     *
     * @param fileId
     * @param type
     * @param userName  搜索的User
     * @param startIndex
     * @param pageSize
     * @param callback
     */

    public void getLogsForFile(long fileId, int type, String userName, int startIndex, int pageSize, final DaoCallback<List<FileLogInfo>> callback) {

        JSONObject args = new JSONObject();
        try {
            args.put("fileId", "" + fileId);
            args.put("type", type);
            // userName is put as given; a null userName removes the key, so the request then has
            // no userName at all. startIndex and pageSize select the page of logs.
            args.put("userName", userName);
            args.put("startIndex", startIndex);
            args.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getLogsForFile", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject rate) {
                if (result == 0) {

                    try {
                        JSONArray logs = rate.getJSONArray("logs");
                        List<FileLogInfo> fileLogInfos = new ArrayList<>();
                        if (logs.length() != 0) {
                            for (int i = 0; i < logs.length(); i++) {
                                FileLogInfo logInfo = new FileLogInfo();
                                // Each log keeps only its long time and its formatObj object; both
                                // are required for every entry.
                                logInfo.setTime(logs.getJSONObject(i).getLong("time"));
                                logInfo.setFormatObj(logs.getJSONObject(i).getJSONObject("formatObj"));
                                fileLogInfos.add(logInfo);
                            }
                        }
                        callback.onSuccess(fileLogInfos);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    /**
     * 动态设置链接分享有效期
     *
     * @param fileId
     * @param validTime
     * @param callback
     */
    public void setLinkShareExpireTime(long fileId, long validTime, final DaoCallback<Long> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // A validTime of 0 or less leaves expireTime out of the request. The reply's
            // expireTime is returned, and a reply without it is reported as success with 0.
            if(validTime>0){
                args.put("expireTime", validTime);
            }

            PomeloClient.getInstance().sendMessage("netDrive.shareHandler.setLinkShareExpireTime", args, (result, data) -> {
                if (result == 0) {
                    if (data.has("expireTime")) {
                        try {
                            callback.onSuccess(data.getLong("expireTime"));
                        } catch (JSONException e) {
                            callback.onFailure(-4);
                        }
                    } else {
                        callback.onSuccess(0l);
                    }

                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * 设置链接默认有效期
     *
     * @param fileId
     * @param callback
     */
    public void setLinkShareDefaultExpireTime(long fileId, final DaoCallback<Long> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            PomeloClient.getInstance().sendMessage("netDrive.shareHandler.setLinkShareDefaultExpireTime", args, (result, data) -> {
                if (result == 0) {
                    // Unlike setLinkShareExpireTime, a reply without expireTime fails with -4
                    // here, so success always carries a value from the server.
                    if (data.has("expireTime")) {
                        try {
                            callback.onSuccess(data.getLong("expireTime"));
                        } catch (JSONException e) {
                            callback.onFailure(-4);
                        }
                    } else {
                        callback.onFailure(-4);
                    }

                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }



    /**
     * 设置文件是否可下载分享开
     *
     */
    public void setSendAccessInfoToLinkedIn(long fileId, boolean value, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", Long.toString(fileId));
            // value is sent as a JSON boolean beside the string file id.
            args.put("value", value);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.setSendAccessInfoToLinkedIn", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * 用户邮件设置
     * @param callback
     */

    public void getUserReceiveMailSetting(final DaoCallback<Integer> callback) {

        JSONObject args = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.userHandler.getReceiveEmailType", args, (result, data) -> {
            if (result == 0) {
                try {
                    // The setting is the integer type field of the reply; a missing one reports
                    // -4.
                    callback.onSuccess(data.getInt("type"));
                } catch (JSONException e) {
                  callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 编辑用户邮件接收
     * @param type
     * @param callback
     */
    public void setUserReceiveMailType(int type, final DaoCallback<Void> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("type", type);
            PomeloClient.getInstance().sendMessage("netDrive.userHandler.setReceiveEmailType", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

    /**
     * 设置文件版本好记录
     * @param version
     * @param fileId
     * @param versionLog
     * @param callback
     */
    public void setFileVersionLog(int version,long fileId,String versionLog,final DaoCallback<Void> callback ){
        JSONObject args = new JSONObject();
        try {
            // version is sent as a number, fileId as a string and the log text as given.
            args.put("version", version);
            args.put("fileId",""+fileId);
            args.put("versionLog",versionLog);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.setFileVersionLog", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }

    }

    /**
     * 分组统计文件分享的客户端日志
     * @param fileId
     * @param sessionId  搜索的id
     * @param userId     搜索的User
     * @param startIndex
     * @param pageSize
     * @param callback
     */

    public void getUserFileLogInShare(long fileId,String sessionId,long userId, int startIndex, int pageSize, final DaoCallback<List<FileLogInfo>> callback) {
        JSONObject args = new JSONObject();
        try {
            args.put("fileId",""+fileId);
            args.put("userId",""+userId);
            args.put("startIndex", startIndex);
            args.put("pageSize", pageSize);
            // sessionId is added only when non-null; the file and user ids go as strings. Each log
            // keeps only time and formatObj, as in getLogsForFile.
            if(sessionId!=null){
                args.put("sessionId", sessionId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getUserFileLogInShare", args, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int result, JSONObject rate) {
                if (result == 0) {

                    try {
                        JSONArray logs = rate.getJSONArray("logs");
                        List<FileLogInfo> fileLogInfos = new ArrayList<>();
                        if (logs.length() != 0) {
                            for (int i = 0; i < logs.length(); i++) {
                                FileLogInfo logInfo = new FileLogInfo();
                                logInfo.setTime(logs.getJSONObject(i).getLong("time"));
                                logInfo.setFormatObj(logs.getJSONObject(i).getJSONObject("formatObj"));
                                fileLogInfos.add(logInfo);
                            }
                        }
                        callback.onSuccess(fileLogInfos);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    /**
     * 锁定文件
     * @param fileId
     */
    public void lockFile(long fileId ,final DaoCallback<JSONObject> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", "" + fileId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.lockFile", args, (result, data) -> {
            if (result == 0) {
                try {
                    // A reply without a lockUser object still counts as success and is delivered
                    // as null, so callers must handle a null JSONObject.
                    callback.onSuccess(data.getJSONObject("lockUser"));
                } catch (JSONException e) {
                    callback.onSuccess(null);

                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 发送文件是否被锁
     * @param fileId
     * @param version
     */
    public void getFileLocked(long fileId ,int version,final DaoCallback<Void> callback){
        final String strFileId = Long.toString(fileId);
        // Unlike the rest of this class, this check goes over HTTP through MolaClient's Retrofit
        // service, with the file id as a string.
        Call<JSONObject> call = MolaClient.getService().getFileLocked(strFileId);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                int result = response.code();
                // HTTP 200 with a body holding a boolean success field is reported as success
                // whatever that boolean's value; a body without it gives -4. Other status codes
                // reach onFailure as the HTTP code itself, e.g. 404, and a transport error gives
                // -2.
                if(result==200){
                        JSONObject obj = response.body();
                        try {
                            obj.getBoolean("success");
                            callback.onSuccess(null);
                        } catch (JSONException e) {
                            callback.onFailure(-4);
                        }
                }else {
                    callback.onFailure(result);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * 解锁文件
     * @param fileId
     */
    public void unLockFile(long fileId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", "" + fileId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.unLockFile", args, (result, data) -> {
            if (result == 0) {
              callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 发起评价
     * @param fileId
     * @param evaluationFlowId
     * @param evaluation
     * @param commentStr
     * @param callback
     */
    public void createEvaluation(long fileId,long evaluationFlowId, int evaluation,String commentStr,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", "" + fileId);
            // evaluationFlowId goes as a string and evaluation as a number; commentStr is sent as
            // given.
            args.put("evaluationFlowId", ""+evaluationFlowId);
            args.put("evaluation", evaluation);
            args.put("commentStr", commentStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.createEvaluation", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });

    }

    /**
     * 创建评价流程
     * @param fileId
     * @param name
     * @param comment
     * @param evaluatorGroups    二维数组
     * @param endTime
     * @param callback
     */
    public void createEvaluationFlow(long fileId, String name,String comment,List<List<String>> evaluatorGroups, long endTime,String tmplId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", "" + fileId);
            args.put("name", name);
            args.put("comment", comment);
            // evaluatorGroups is put as a JSON array built from the outer list. endTime is sent
            // unchanged, not divided by 1000 as in createMsBox, and tmplId is passed as given.
            args.put("evaluatorGroups",new JSONArray(evaluatorGroups));
            args.put("endTime",endTime);
            args.put("tmplId",tmplId);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.createEvaluationFlow", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });

    }

    /**
     * 创建评价模版
     * @param name
     * @param comment
     * @param evaluatorGroups  一维数组
     * @param callback
     */
    public void createEvaluationTmpl(String name,String comment, List<String> evaluatorGroups,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        // The flat list of evaluator groups is copied into a JSON array before the other fields
        // are added.
        JSONArray jFileIds = new JSONArray(evaluatorGroups);
        try {
            args.put("name", name);
            args.put("comment", comment);
            args.put("evaluatorGroups",jFileIds);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.createEvaluationTmpl", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });

    }

    /**
     * 删除评价流程记录
     * @param fileId
     * @param callback
     */
    public void deleteEvaluationRecordForFile(long fileId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // The file id is sent as a string; only the result code is reported.
            args.put("fileId", ""+fileId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.deleteEvaluationRecordForFile", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });

    }

    /**
     *
     * @param tmlId
     * @param callback
     */
    public void deleteEvaluationTmpl(String tmlId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // The template id is sent as given.
            args.put("tmplId", tmlId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.deleteEvaluationTmpl", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });

    }

    /**
     *
     * @param callback
     */
    public void getAllEvaluationTmpls(final DaoCallback<EvaluationFlowTmplModel> callback){
        JSONObject args = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.getAllEvaluationTmpls", args, (result, data) -> {
            if (result == 0) {
                // The whole reply object is mapped to EvaluationFlowTmplModel with Gson; no field
                // is checked first.
                callback.onSuccess(new Gson().fromJson(data.toString(),EvaluationFlowTmplModel.class));
            } else {
                callback.onFailure(result);
            }
        });

    }

    /**
     *
     * @param callback
     */
    public void getEvaluationFlowForFile(long fileId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", ""+fileId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Only the result code is reported; no flow data in the reply is read.
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.getEvaluationFlowForFile", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 获取评价流程的评价组
     * @param fileId   当前文件id
     * @param version
     * @param callback
     */
    public void getEvaluatorsGroup(long fileId,int version,final DaoCallback<EvaluationFlow> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", ""+fileId);
            args.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.getEvaluatorsGroup", args, (result, data) -> {
            if (result == 0) {
                try {
                    // evaluationFlow is required and mapped with Gson into EvaluationFlow; a
                    // missing one reports -4.
                    JSONObject evaluationObj = data.getJSONObject("evaluationFlow");
                    callback.onSuccess(new Gson().fromJson(evaluationObj.toString(),EvaluationFlow.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(-4);
                }

            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 版本更新，重启评价流程
     * @param fileId
     * @param callback
     */
    public void restartEvaluation(long fileId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // The file id is sent as a string; only the result code is reported.
            args.put("fileId", ""+fileId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.restartEvaluation", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 设置文件评价状态
     * @param fileId
     * @param evaluationStatus   评价状态
     * @param callback
     */
    public void setFileEvaluationStatus(long fileId ,int evaluationStatus,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId", ""+fileId);
            // evaluationStatus is sent as a number with the string file id.
            args.put("evaluationStatus",evaluationStatus);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.setFileEvaluationStatus", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 更新评价
     * @param fileEvaluationId
     * @param evaluation
     * @param strNote
     * @param callback
     */
    public void updateEvaluation(String fileEvaluationId ,int evaluation,String strNote,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // fileEvaluationId is sent as given, and the note goes under commentStr as in
            // createEvaluation.
            args.put("fileEvaluationId", fileEvaluationId);
            args.put("evaluation", evaluation);
            args.put("commentStr",strNote);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.updateEvaluation", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 更新评价模版
     * @param tmlId
     * @param tmlName
     * @param evaluatorGroups
     * @param callback
     */
    public void updateEvaluationTmpl(String tmlId,String tmlName, List<String> evaluatorGroups,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        JSONArray tmlevaluatorGroups = new JSONArray(evaluatorGroups);
        try {
            // Sends the template id, the new name and the group list; unlike createEvaluationTmpl
            // no comment field is included.
            args.put("tmplId", tmlId);
            args.put("name", tmlName);
            args.put("evaluatorGroups", tmlevaluatorGroups);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.evaluationHandler.updateEvaluationTmpl", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 移动多个文件
     * @param fileIds
     * @param dirId
     * @param callback
     */
    public void moveMult(final List<String> fileIds,long dirId, final DaoCallback<Integer> callback){
        JSONObject args = new JSONObject();
        // The ids are already strings and are copied into the array as given; destDirId goes as a
        // number.
        JSONArray fileIdsList = new JSONArray(fileIds);
        try {
            args.put("fileIds", fileIdsList);
            args.put("destDirId",dirId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.moveMult", args, (result, data) -> {
            if (result == 0) {
                try {
                    // The outcome compares the errors count with the number of ids sent. With 5
                    // ids, 0 errors gives 0, 5 errors gives 1, 2 errors gives 2, and more errors
                    // than ids gives onFailure(-4). The first three all arrive through onSuccess,
                    // so callers must inspect the value.
                    JSONArray errors = data.getJSONArray("errors");
                    // 错误数为0
                    if(errors.length()==0){
                        callback.onSuccess(0);
                    }else {
                        if(errors.length()==fileIds.size()){
                            // errors.length == 文件长度   全部移动失败
                            callback.onSuccess(1);
                        }else if(errors.length()<fileIds.size()){
                            // errors.length < 文件长度  部分移动失败
                            callback.onSuccess(2);
                        }else {
                            callback.onFailure(-4);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 获取分组数据
     * @param callback
     */
    public void getGroups(final DaoCallback<ArrayList<UserGroup>> callback){
        JSONObject args = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.shareHandler.getGroups", args, (result, data) -> {
            if (result == 0) {
                try {
                    // Each group object is mapped to UserGroup with Gson from its text form; an
                    // empty array gives an empty list, a missing one -4.
                    JSONArray groups = data.getJSONArray("groups");
                    ArrayList<UserGroup> userGroupArrayList = new ArrayList<>();
                    if(groups.length()!=0){
                        for(int i =0;i<groups.length();i++){
                            userGroupArrayList.add(new Gson().fromJson(String.valueOf(groups.getJSONObject(i)),UserGroup.class));
                        }
                    }
                    callback.onSuccess(userGroupArrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });

    }

    /**
     * 创建分组
     * @param groupName
     * @param type
     * @param callback
     */
    public void createGroup(String groupName, int type, final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("groupName", groupName);
            // type is sent under belongToEnterprise.
            args.put("belongToEnterprise",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.shareHandler.createGroup", args, (result, data) -> {
                // This route's error text is read from msg, not message, and stored in ERROR_MSG
                // whatever the result code.
                if  (data!=null && data.has("msg")) {
                    try {
                        String errorMsg = data.getString("msg");
                        ERROR_MSG.set(errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            if (result == 0) {
                    callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    public void updateGroupName(String newName, String groupId, final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("groupName", newName);
            args.put("groupId",groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.shareHandler.updateGroupName", args, (result, data) -> {
            // The reply's message is stored in ERROR_MSG whatever the result code, before success
            // or failure is reported.
            if (data.has("message")) {
                try {
                    String errorMsg = data.getString("message");
                    ERROR_MSG.set(errorMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 添加分组成员
     * @param groupId
     * @param userIds
     * @param callback
     */
    public void addGroupMember(String groupId,List<String> userIds ,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("groupId",groupId);
            // The user ids go out as a JSON array of the given strings.
            args.put("userIds", new JSONArray(userIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.shareHandler.addGroupMember", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 删除分组成员
     * @param groupId
     * @param userIds
     * @param callback
     */
    public void removeUsersFromGroup(String groupId,List<String> userIds ,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("groupId",groupId);
            // Mirrors addGroupMember on the removeUsersFromGroup route.
            args.put("userIds", new JSONArray(userIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.shareHandler.removeUsersFromGroup", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 创建管状接口
     */
    public void createMsBox(Context context, long fileId, String name, long endTime, String commentStr, List<String> userIds, List<String> groupIds,  List<String> depIds,List<String> receiverIds,
                            final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // parentId carries the folder id as a number, and endTime is divided by 1000 with
            // integer division, e.g. 90,500 becomes 90. userIds is always sent; departments,
            // groups and receivers only when non-null and non-empty.
            args.put("parentId",fileId);
            args.put("boxName",name);
            args.put("endTime",endTime/1000);
            args.put("commentStr",commentStr);
            args.put("userIds",new JSONArray(userIds));
            if(depIds!=null &&depIds.size()>0){
                args.put("depIds",new JSONArray(depIds));
            }
            if(groupIds!=null &&groupIds.size()>0){
                args.put("groupIds",new JSONArray(groupIds));
            }
            if(receiverIds!=null &&receiverIds.size()>0){
                args.put("receiverIds",new JSONArray(receiverIds));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.createMsBox", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                try {
                    // On failure the reply's message is shown as a toast before onFailure is
                    // called.
                    ToastUtil.showMessage(context,data.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFailure(result);
            }
        });
    }

    /**
     * 发布企业广播
     */
    public void publishEnterpriseBroadcast(String title, String broadcast, List<String> userIds, List<String> groupIds, List<String> depIds, final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("title",title);
            args.put("content",broadcast);
            // targetUserIds is always sent; the department and group arrays are added whenever the
            // lists are non-null, so an empty list is still sent as an empty array.
            args.put("targetUserIds",new JSONArray(userIds));
            if(depIds!=null){
                args.put("targetDepIds",new JSONArray(depIds));
            }
            if(groupIds!=null){
                args.put("targetGroupIds",new JSONArray(groupIds));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.pushlishEnterpriseBroadcast", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 更新管状文件接口
     */
    public void updateMsBox(Context context, long fileId, String name, long endTime, String commentStr, List<String> removeUserIds, List<String> removeDepIds,
                            List<String> removeGroupIds, List<String> addUserIds, List<String> addDepIds, List<String> addGroupIds, List<String> addReceiverIds,
                            List<String> removeReceiverIds,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId",String.valueOf(fileId));
            // All changes go inside a nested options object. endTime is divided by 1000 and sent
            // as text, e.g. 90,500 becomes "90", and each add or remove list is included only when
            // non-null and non-empty.
            JSONObject option = new JSONObject();
            option.put("name",name);
            option.put("endTime",String.valueOf(endTime/1000));
            option.put("commentStr",commentStr);
            if(removeUserIds!=null &&removeUserIds.size()!=0){
                option.put("removeUserIds",new JSONArray(removeUserIds));
            }
            if(removeDepIds!=null &&removeDepIds.size()!=0){
                option.put("removeDepIds",new JSONArray(removeDepIds));
            }
            if(removeGroupIds!=null &&removeGroupIds.size()!=0){
                option.put("removeGroupIds",new JSONArray(removeGroupIds));
            }
            if(addDepIds!=null &&addDepIds.size()!=0){
                option.put("addDepIds",new JSONArray(addDepIds));
            }
            if(addUserIds!=null &&addUserIds.size()!=0){
                option.put("addUserIds",new JSONArray(addUserIds));
            }
            if(addGroupIds!=null &&addGroupIds.size()!=0){
                option.put("addGroupIds",new JSONArray(addGroupIds));
            }
            if(addReceiverIds!=null &&addReceiverIds.size()!=0){
                option.put("addReceiverIds",new JSONArray(addReceiverIds));
            }
            if(removeReceiverIds!=null &&removeReceiverIds.size()!=0){
                option.put("removeReceiverIds",new JSONArray(removeReceiverIds));
            }
            args.put("options",option);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.updateMsBox", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                try {
                    // Same toast-then-onFailure handling as createMsBox.
                    ToastUtil.showMessage(context,data.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFailure(result);
            }
        });
    }

    /**
     * 获取管状文件夹的信息
     */
    public void getMsBoxInfoByFolder(String fileId, final DaoCallback<MsBoxInfo> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId",fileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getMsBoxInfoByFolder", args, (result, data) -> {
            if (result == 0) {
                try {
                    // msBoxInfo is mapped with Gson into MsBoxInfo.
                    JSONObject msBoxInfo = data.getJSONObject("msBoxInfo");
                    callback.onSuccess(new Gson().fromJson(msBoxInfo.toString(),MsBoxInfo.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                callback.onFailure(result);
            }
        });

    }

    /**
     * 需要自己提供资料
     * @param callback
     */
    public void getMyMsBoxToContribute(final DaoCallback<List<FileInfo>> callback){
        JSONObject args = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getMyMsBoxToContribute", args, (result, data) -> {
            if (result == 0) {
                try {
                    JSONArray jFiles = data.getJSONArray("list");
                    List<FileInfo> files = unwrapFileInfos(jFiles);
                    // Delivers the list the same two-step way as allMyStarMarkFiles, using key 9
                    // for getFileAccessInfos.
                    if(files.size()>0){
                        callback.onSuccess(files);
                        getFileAccessInfos(9,files,callback);
                    }else {
                        callback.onSuccess(files);
                    }
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 获取需要审核资料信息
     * @param callback
     */
    public void getMyMsBoxToReview(final DaoCallback<List<FileInfo>> callback){
        JSONObject args = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getMyMsBoxToReview", args, (result, data) -> {
            if (result == 0) {
                try {
                    JSONArray jFiles = data.getJSONArray("list");
                    List<FileInfo> files = unwrapFileInfos(jFiles);
                    // Delivers the list the same two-step way as allMyStarMarkFiles, using key 10
                    // for getFileAccessInfos.
                    if(files.size()>0){
                        callback.onSuccess(files);
                        getFileAccessInfos(10,files,callback);
                    }else {
                        callback.onSuccess(files);
                    }
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 群控开启
     * @param folderId
     * @param callback
     */
    public void setUpSalon(long folderId,final DaoCallback<SalonInfo> callback){
        JSONObject args = new JSONObject();
        try {
            // The folder id is sent as a string; the reply's salon object is mapped to SalonInfo
            // with Gson, and a missing one reports -4.
            args.put("fileId",""+folderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.setUpSalon", args, (result, data) -> {
            if (result == 0) {
              try {
                  JSONObject salon = data.getJSONObject("salon");
                  callback.onSuccess(new Gson().fromJson(salon.toString(),SalonInfo.class));
              }catch (JSONException e){
                  e.printStackTrace();
                    callback.onFailure(-4);
              }
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 群控移交
     * @param salonId
     * @param folderId
     * @param targetId
     * @param callback
     */
    public void transferSalon(String salonId,String folderId,String targetId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // The salon id, folder id and target user id are all passed as the given strings.
            args.put("salonId",salonId);
            args.put("fileId",folderId);
            args.put("targetUserId",targetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.transferSalon", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 群控关闭
     * @param salonId
     * @param folderId
     * @param callback
     */
    public void closeSalon(String salonId,String folderId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("salonId",salonId);
            // Only the salon id and folder id are sent; only the result code is reported.
            args.put("fileId",folderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.closeSalon", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 广播群控消息
     * @param folderId
     * @param msg
     * @param callback
     */
    public void broadcastSalon(String folderId,JSONObject msg,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId",folderId);
            // msg is nested as a JSON object under message beside the folder id.
            args.put("message",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.broadcastSalon", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 加入群控
     * @param salonId
     * @param callback
     */
    public void joinSalon(String salonId, final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // Only the salon id is sent; only the result code is reported.
            args.put("salonId",salonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.joinSalon", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 退出群控
     * @param salonId
     * @param callback
     */
    public void leaveSalon(String salonId,DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // Mirrors joinSalon on the leaveSalon route.
            args.put("salonId",salonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.leaveSalon", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 获取群控下信息
     * @param folderId
     * @param callback
     */
    public void getSalonForFile(String folderId,final DaoCallback<SalonInfo> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId",folderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getSalonForFile", args, (result, data) -> {
            if (result == 0) {
                try {
                    // Parses the salon exactly as setUpSalon does, with -4 for a missing salon
                    // object.
                    JSONObject salon = data.getJSONObject("salon");
                    callback.onSuccess(new Gson().fromJson(salon.toString(),SalonInfo.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    public void getSpecialFilePermission(String folderId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            args.put("fileId",folderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reports only whether the request succeeded; nothing from the reply is read.
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getSpecialFilePermission", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     *  获取单个人的信息
     * @param userId
     * @param callback
     */
    public void getUserEnterpriseMemberInfo(long userId,final DaoCallback<EnterPriseMemberInfo> callback) {

        JSONObject args = new JSONObject();
        try {
            args.put("userId", "" + userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getUserEnterpriseMemberInfo", args, (result, data) -> {
            if (result == 0) {
                try {
                    // The member object is mapped to EnterPriseMemberInfo with Gson; the user id
                    // is sent as a string.
                    JSONObject members = data.getJSONObject("member");
                    callback.onSuccess(new Gson().fromJson(members.toString(),EnterPriseMemberInfo.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                callback.onFailure(result);
            }
        });

    }

    /**
     * 删除分组
     * @param groupId
     * @param callback
     */
    public void deleteGroup(String groupId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // Only the group id is sent; only the result code is reported.
            args.put("groupId",groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.shareHandler.deleteGroup", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 添加特殊权限
     * @param fileId
     * @param targetId
     * @param targetType
     * @param roleId
     * @param callback
     */
    public void addFileAppendedPermission(Long fileId,Long targetId,int targetType,long roleId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // fileId and targetId go out as strings, while targetType and roleId are numbers.
            args.put("fileId", String.valueOf(fileId));
            args.put("targetId", String.valueOf(targetId));
            args.put("targetType",targetType);
            args.put("roleId",roleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.addFileAppendedPermission", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
               callback.onFailure(result);
            }
        });
    }

    /**
     * 特殊权限角色修改
     * @param recordId
     * @param roleId
     * @param callback
     */
    public void updateFileAppendedPermission(String recordId,int roleId,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // recordId is sent as given and roleId as a number.
            args.put("recordId",recordId);
            args.put("roleId",roleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.updateFileAppendedPermission", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 管状接口，读取系统通知
     * @param inform
     * @param callback
     */
    public void readSystemInformUser(String inform,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // The notice id is sent under informId.
            args.put("informId",inform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.readSystemInformUser", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 删除特殊权限
     * @param recordIds
     * @param callback
     */
    public void removeFileAppendedPermission(List<String> recordIds,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // The record ids go out as a JSON array of the given strings.
            args.put("recordIds",new JSONArray(recordIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.removeFileAppendedPermission", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 接收或者拒绝接收分配
     * @param recordId
     * @param accept
     * @param callback
     */
    public void acceptOrDenyMsBoxReceiver(String recordId,int accept,final DaoCallback<Void> callback){
        JSONObject args = new JSONObject();
        try {
            // accept is sent as the given number beside the record id.
            args.put("recordId",recordId);
            args.put("accept",accept);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.acceptOrDenyMsBoxReceiver", args, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }


    /**
     * 查询最近使用的文件
     */
    public void getRecentlyUsedFile(long parentId, final DaoCallback<List<FileInfo>> callback) {
        JSONObject args = new JSONObject();
        // parentId is not sent, and the request has no arguments. Each file is tagged with
        // parentId, and the callback gets the list before access details are merged.
        // getFileAccessInfos then runs with a null callback, so it only updates the cache under
        // parentId and merges into the same FileInfo objects the caller already holds.
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getRecentlyUsedFile", args, (result, data) -> {
            if (result == 0) {
                try {
                    List<FileInfo> fileInfos = new ArrayList<>();
                    JSONArray jFiles = data.getJSONArray("files");
                    for (int i = 0; i < jFiles.length(); i++) {
                        FileInfo fileInfo = FileInfo.CreateFromJSON(jFiles.getJSONObject(i));
                        fileInfo.setCurrentFolderId(parentId);
                        fileInfos.add(fileInfo);
                    }

                    callback.onSuccess(fileInfos);
                    getFileAccessInfos(parentId,fileInfos,null);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 更新团队名称
     * @param teamId
     * @param teamName
     * @param callback
     */
    public void updateTeamName(String teamId,String teamName,final DaoCallback<Void> callback){
        PomeloClient pomeloClient = PomeloClient.getInstance();
        JSONObject object = new JSONObject();
        try {
            object.put("teamId", teamId);
            object.put("teamName", teamName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Team changes go over the fileHandler team_update route with teamId and teamName as
        // given; only the result code is reported.
        pomeloClient.sendMessage("netDrive.fileHandler.team_update", object, (result, data) -> {
            if (result == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(result);
            }
        });
    }

    /**
     * 删除文件未读信息
     * @param fileIds
     * @param callback
     */
    public void removeMultFileAccess(List<Long> fileIds, final DaoCallback<Void> callback) {

            // The ids are sent as numbers under fids through wrapFileIds.
            JSONArray jFileIds = wrapFileIds(fileIds);
            JSONObject args = new JSONObject();
        try {
            args.put("fids", jFileIds);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.removeMultFileAccess", args, (result, data) -> {
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(result);
                }
            });
        } catch (JSONException e) {
            callback.onFailure(-3);
        }
    }

}
