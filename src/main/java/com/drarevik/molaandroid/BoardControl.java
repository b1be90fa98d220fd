/*
 * BoardControl is a process-wide singleton that links Java to the native "molamodel" library,
 * which owns the board object model, rendering and editing. Public methods either call native code
 * directly or filter the object arrays it returns by file version, page index and type. Network
 * requests go out as JSON over PomeloClient routes, and each response string is handed back to a
 * matching native handler such as onJoinResponse, onSyncData or onRequestData. Two pieces of
 * Java-side state tie this together: callbackMap holds the open callback waiting for each board,
 * and boardsOpened records boards whose join succeeded until they are left or closed.
 */
package com.drarevik.molaandroid;

import android.content.Intent;
import android.graphics.Canvas;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.contants.MolaConstants;
import com.drarevik.yozocloud.contants.MolaObjType;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most editing, selection and rendering methods below are declared native, so their behaviour
 * lives in the loaded library; the Java methods add JSON transport, Base64 encoding of text fields
 * and local broadcasts.
 */
public class BoardControl {

    static {
        // The static initializer runs when the class is initialized, before the singleton field
        // below is assigned, so the library is loaded before any native method on the instance can
        // be called.
        System.loadLibrary("molamodel");
    }

    public static final int ErrorCode_Succeed = 0;
    public static final int ErrorCode_BoardNotOpen = 1;

    private static final String TAG = "BoardControl";

    /**
     * The instance is created eagerly at class load and the constructor is private, so every
     * caller shares the same callbackMap and boardsOpened.
     */
    private static BoardControl ourInstance = new BoardControl();
    /**
     * Holds at most one pending OpenBoardCallback per board id; a second openBoard for the same id
     * before the join response arrives overwrites the first callback, which is then never called.
     */
    private Map<Long, OpenBoardCallback> callbackMap = new ConcurrentHashMap<>();

    public static BoardControl getInstance() {
        return ourInstance;
    }

    private BoardControl() {

    }

    /**
     * Board ids are added only when a join response succeeds, and removed on leave or close.
     */
    private final HashSet<Long> boardsOpened = new HashSet<>();
    /**
     * Answers from the Java-side set only and does not query the native layer.
     */
    public boolean containBoard(long boardId) {
        if (boardsOpened.contains(boardId)) {
            return true;
        }
        return false;
    }

    /**
     * Scans every object of the board for a matching file version; a null or empty array from the
     * native layer yields false.
     */
    public boolean isFileVersionExist(long boardId, int version) {
        MolaObjectData[] objDatas = getAllObjectDataByBoard(boardId);
        if (objDatas != null && objDatas.length > 0) {
            for (MolaObjectData objData: objDatas) {
                if (objData.getFileVersion() == version) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A pageIndex of -1 matches every page: for version 2 and pageIndex -1 all version-2 objects
     * are returned, while pageIndex 3 keeps only those on page 3. The result is an empty list,
     * never null, when nothing matches or the native array is null.
     */
    public List<MolaObjectData> getObjDatasByVersionInPageIndex(long boardId,
                                                            int version,
                                                            int pageIndex) {
        List<MolaObjectData> datas = new ArrayList<MolaObjectData>();
        MolaObjectData[] objDatas = getAllObjectDataByBoard(boardId);
        if (objDatas != null && objDatas.length > 0) {
            for (MolaObjectData objData: objDatas) {
                if (objData.getFileVersion() == version &&
                        (pageIndex == -1 || pageIndex == objData.getPageIndex())){
                    datas.add(objData);
                }
            }
        }
        return datas;
    }

    /**
     * Returns the first PDF or image object on the given version and page, in native array order,
     * or null when there is none.
     */
    public MolaObjectData getImgPdfObjByVersionWithPageIndex(long boardId,
                                                                int version,
                                                                int pageIndex) {
        MolaObjectData[] objDatas = getAllObjectDataByBoard(boardId);
        if (objDatas == null) return null;
        for (MolaObjectData objData: objDatas) {
            if (objData.getFileVersion() == version
                    && pageIndex == objData.getPageIndex()
                    && (objData.isPDFObj() || objData.isImageObj())) {
                return objData;
            }
        }
        return null;
    }

    /**
     * Computes the 1-based position of the comment objId among the comments of one version that
     * share the requested visibility. For the private scope only comments created by the current
     * user are counted; for other scopes any creator counts. For example, with private comments A
     * (mine), B (another user's) and C (mine) in that order, asking for C gives 2. The method
     * returns -1 when the id is not among the counted comments or the native array is null.
     */
    public int getCommentIndexInFile(long boardId,
                                     int version,
                                     String objId,
                                     int visibleScope) {
        // The flag is needed because index alone cannot tell a match apart from a full scan that
        // counted comments without finding objId.
        boolean notFound = true;
        List<MolaObjectData> datas = new ArrayList<>();

        MolaObjectData[] objDatas = getAllObjectDataByBoard(boardId);
        if (objDatas == null) return -1;
        int index = 0;
        for (MolaObjectData objData: objDatas) {
            if (objData.getFileVersion() == version
                    && (
                    objData.getObjType() == MolaObjType.Obj_comment
                            || objData.getObjType() == MolaObjType.Obj_graphComment
                    )) {
                //筛选我的标注只包括自己的，多人协作包括他人的
                if (visibleScope == MolaConstants.COMMENT_VISIBLE_TYPE_PRIVATE) {
                    // Both the creator and the stored scope must match here, so another user's
                    // private comment never shifts the count.
                    if (objData.getCreatorId() == UserManager.getCurrentUserId()
                            && objData.getVisibleScope() == visibleScope) {
                        index ++;
                        if (objId.equals(objData.getObjId())){
                            notFound = false;
                            break;
                        }
                    }
                } else {
                    if (visibleScope == objData.getVisibleScope()) {
                        index ++;
                        if (objId.equals(objData.getObjId())){
                            notFound = false;
                            break;
                        }
                    }
                }
            }
        }

        if (notFound) {
            return -1;
        } else {
            return index;
        }
    }

    /**
     * Parses the action JSON and forwards the server reply to the native layer together with
     * actionHandle. The reply is forwarded whatever the response code, with a null reply sent as
     * an empty string. A JSON parse error is only logged, so the native layer hears nothing for
     * that handle.
     */
    private void sendAction(long boardId, String jsonStr, int actionHandle) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            PomeloClient.getInstance().sendMessage(SEND_ACTION_ROUTE, jsonObj, new PomeloClient.OnRequestCallback() {
                @Override
                public void onResp(int code, JSONObject resp) {
                    Log.v(TAG, "send action succeed");
                    onSendAction(boardId, resp == null ? "" : resp.toString(), actionHandle);
                }
            });
        }
        catch (JSONException e) {
            Log.e(TAG, "sendAction failed", e);
        }
    }

    /**
     * Fetches one data block; only a response code of 0 passes the reply to onRequestData with the
     * block id, and any other code is only logged.
     */
    private void requestData(long boardId, long blockId, String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            PomeloClient.getInstance().sendMessage(GET_DATABLOCK_ROUTE, jsonObj, new PomeloClient.OnRequestCallback() {
                @Override
                public void onResp(int code, JSONObject resp) {
                    if (code == 0) {
                        Log.v(TAG, "request data succeed");
                        onRequestData(boardId, blockId, resp.toString());
                    } else {
                        Log.e(TAG, "request data failed with code " + code);
                    }
                }
            });
        }
        catch (JSONException e) {
            Log.e(TAG, "requestData failed", e);
        }
    }

    public static final String SYNC_DATA_ROUTE = "collaborate.collaborateHandler.syncData";
    /**
     * Builds the request body with the board id as a decimal string under both "bid" and "cid",
     * for example {"bid":"42","cid":"42"} for board 42.
     */
    public void syncData(long boardId, DaoCallback<Void> callback) {
        JSONObject param = new JSONObject();
        String boardIdStr = Long.toString(boardId);

        try {
            param.put("bid", boardIdStr);
            param.put("cid", boardIdStr);

            syncData(boardId, param.toString(), callback);
        }
        catch (JSONException e) {
            Log.e(TAG, "syncData failed, json error", e);
        }
    }

    /**
     * On success the native layer applies the reply through onSyncData before callback.onSuccess
     * runs, so listeners see the synced data. A server error passes its code to onFailure, and a
     * JSON parse error reports -3.
     */
    private void syncData(long boardId, String jsonStr, DaoCallback<Void> callback) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            PomeloClient.getInstance().sendMessage(SYNC_DATA_ROUTE, jsonObj, new PomeloClient.OnRequestCallback() {
                @Override
                public void onResp(int code, JSONObject resp) {
                    if (code == 0) {
                        Log.v(TAG, "sync data succeed");
                        onSyncData(boardId, resp.toString());
                        callback.onSuccess(null);
                    } else {
                        Log.e(TAG, "sync data failed with code " + code);
                        callback.onFailure(code);
                    }
                }
            });
        }
        catch (JSONException e) {
            Log.e(TAG, "sync data failed", e);
            callback.onFailure(-3);
        }
    }

    public static final String JOIN_COLLAB_ROUTE = "collaborate.collaborateHandler.joinCollab";
    /**
     * Sends the join request. On code 0 the native layer processes the reply and then calls the
     * wrapper callback built here, which marks the board opened and hands the result to the
     * callback registered in openBoard.
     */
    private void joinCollab(long boardId, String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            PomeloClient.getInstance().sendMessage(JOIN_COLLAB_ROUTE, jsonObj, new PomeloClient.OnRequestCallback() {
                @Override
                public void onResp(int code, JSONObject resp) {
                    if (code == 0) {
                        onJoinResponse(boardId, resp != null ? resp.toString() : "",
                                new OpenBoardCallback() {
                                    @Override
                                    public void call(boolean b, MolaObjectData[] objDatas) {
                                        List<MolaObjectData> datas = new ArrayList<>();
                                        for (MolaObjectData objData : objDatas) {
                                            datas.add(objData);
                                        }
                                        // The board is recorded as opened whatever value of b the
                                        // native layer reports.
                                        boardsOpened.add(boardId);
                                        // The registered callback is removed before it is invoked,
                                        // so each openBoard registration fires at most once.
                                        if (callbackMap.containsKey(boardId)) {
                                            OpenBoardCallback callback = callbackMap.get(boardId);
                                            callbackMap.remove(boardId);
                                            callback.call(b, objDatas);
                                        }
                                    }
                                });
                    } else {
                        // On a failed join any waiting callback receives false with a null array,
                        // and boardsOpened is left unchanged.
                        if (callbackMap.containsKey(boardId)) {
                            OpenBoardCallback callback = callbackMap.get(boardId);
                            callbackMap.remove(boardId);
                            callback.call(false, null);
                        }
                        Log.d(TAG, "onJoinResponse failed with code " + code);
                    }
                }
            });
        }
        catch (JSONException e) {
            Log.e(TAG, "joinCollab failed", e);
        }
    }

    public static final String LEAVE_COLLAB_ROUTE = "collaborate.collaborateHandler.leaveCollab";
    /**
     * The native layer is told about the leave reply whatever the response code, and the board is
     * then dropped from boardsOpened.
     */
    private void leaveCollab(final long boardId, String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            PomeloClient.getInstance().sendMessage(LEAVE_COLLAB_ROUTE, jsonObj, new PomeloClient.OnRequestCallback() {
                @Override
                public void onResp(int code, JSONObject resp) {
                    onLeaveResponse(boardId, resp == null ? "" : resp.toString());
                    boardsOpened.remove(boardId);
                }
            });
        }
        catch (JSONException e) {
            Log.e(TAG, "leaveCollab failed", e);
        }
    }

    /**
     * Sends an in-process broadcast carrying the board id, the flag b and the page index under the
     * "pageIndex" key, so only receivers registered with LocalBroadcastManager in this app get it.
     */
    public void refreshViewerByRect(long boardId, boolean b, int pageIndx) {
        Intent intent = new Intent();
        intent.setAction("com.drarevik.yozocloud.RefreshViewer");
        intent.putExtra("boardId", boardId);
        intent.putExtra("b", b);
        intent.putExtra("pageIndex", pageIndx);
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    public native void setCommentCompleted(long boardId, String[] objIds, boolean isClean);
    public native String createScribble(long boardId, int fileVersion, int pageIndex, float[] points);

    public long getCurrentUserId() {
        return UserManager.getCurrentUserId();
    }

    private String getCurrentUsername() {
        return UserManager.getInstance().getCurrentUser().getName();
    };

    private String getCurrentUserInfo() {
        MolaUser currentUser = UserManager.getInstance().getCurrentUser();
        return new Gson().toJson(currentUser);
    }

    /**
     * Message text and sender name are Base64-encoded and the ObjId is turned into a string before
     * the call crosses into native code.
     */
    public void sendCommentMessage(long fileId, long uid, String message, String senderName, ObjId objId, int visibleScope, long[] users) {
        sendCommentMessage(fileId, uid, CommonFunUtil.encodeBase64(message), CommonFunUtil.encodeBase64(senderName), objId.toString(), visibleScope, users);
    }

    private native void sendCommentMessage(long fileId, long uid, String message, String senderName, String objid, int visibleScope, long[] users);

    /**
     * Decodes the Base64 message and sender name, using an empty string when decoding yields
     * nothing. It then builds a MolaMessage and broadcasts it locally with the file id and object
     * id.
     */
    private void onCommentMessageComing(long fileId, long uid, String message, String senderName, long time, String objId) {
        Optional<String> msgOptional = CommonFunUtil.decodeBase64(message);
        Optional<String> senderOptional = CommonFunUtil.decodeBase64(senderName);
        MolaMessage molaMessage = new MolaMessage.Builder()
                .setFileId(fileId)
                .setSenderId(uid)
                .setSenderName(senderOptional.or(""))
                .setTime(time)
                .setContent(msgOptional.or(""))
                .build();
        Log.d(TAG, "file_comment message coming");
        Log.v(TAG, "file_comment message " + molaMessage.getMessageBody());
        Intent intent = new Intent("com.drarevik.yozocloud.CommentComing");
        intent.putExtra("fileId", fileId);
        intent.putExtra("objIdKey", objId);
        // The message travels as Gson JSON, so receivers must read it back as a MolaMessage.
        intent.putExtra("message", new Gson().toJson(molaMessage));
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    public native void appendSelectedObject(float x, float y);
    public native void moveSelectedObject(float x, float y);
    public native void deleteSelectedObject();

    public native void deleteElement(long boardId, String objId);
    public native MolaObjectData getObjectDataByObjId(long boardId, String objId);

    public native void moveSelectedObject_Shadow(float x, float y);

    // Registers the callback that is notified once the board has been joined
    public MolaObjectData[] openBoard(long boardId, OpenBoardCallback callback) {

        // The callback is stored before the native open, so it is in the map before any join
        // response for this board is handled; a null callback leaves an earlier registration in
        // place.
        if (callback != null) {
            callbackMap.put(boardId, callback);
        }
        MolaObjectData[] datas = openBoard(boardId);
        Log.d(TAG, "open board, object data " + datas.length);
        return datas;
    }

    /**
     * Closes every board in the native layer, then empties the Java set so containBoard agrees.
     */
    public void closeAllOpenBoards() {
        closeAllBoard();
        boardsOpened.clear();
    }

    /**
     * Same order for a single board: native close first, then removal from boardsOpened.
     */
    public void closeBoardWithBoardId(long boardId) {
        closeBoard(boardId);
        boardsOpened.remove(boardId);
    }

    /**
     * The flag b reports whether the open succeeded; objDatas is null when the join request
     * failed.
     */
    public interface OpenBoardCallback {
        void call(boolean b, MolaObjectData[] objDatas);
    }

    public native MolaObjectData[] getAllObjectDataByBoard(long boardId);

    /**
     * The comment text is Base64-encoded before realCreateComment, which reports the outcome
     * through OnCreateComment.
     */
    public void createComment(long boardId,
                                int version,
                                String objId,
                                long pageIndex,
                                String content,
                                int visibleScope,
                                OnCreateComment callback) {
        content = CommonFunUtil.encodeBase64(content);
        realCreateComment(boardId, version, objId, pageIndex, content, visibleScope, callback);
    }

    /**
     * Receives the outcome of realCreateComment, which is given this callback together with the
     * encoded comment.
     */
    public interface OnCreateComment {
        void call(boolean success, long accessId, MolaObjectData objData);
    }

    //选择操作
    public native void selectObject(float x, float y);
    public native void selectObjects(float left, float top, float right, float bottom);
    public native void selectNothing();

    /**
     * The Java interface OnNewComment offers only call(int viewId) for the result to come back
     * through.
     */
    public native int newCommentObject(long boardId,
                                         int fileVersion,
                                         int originPageIndex,
                                         float deltaX,
                                         float deltaY,
                                       int visibleScope,
                                         OnNewComment onNewComment);
    public interface OnNewComment {
        void call(int viewId);
    }

    /**
     * Kept private so board opening goes through the public overload, which registers the callback
     * first.
     */
    private native MolaObjectData[] openBoard(long boardId);
    private native void realCreateComment(long boardId,
                                      int fileVersion,
                                      String objId,
                                      long pagerIndex,
                                      String commentContent,
                                      int visibleScope,
                                      OnCreateComment callback);
    public native void closeBoard(long boardId);
    private native void closeAllBoard();
    public native void libInit(String userTokenV2, String userCloudRoot, String requestDomain, String fileCacheFolder);
    public native void libClean();
    public native void setDeviceInfo();
    public native void updateObject(long boardId, String objectId, float currentView_X, float currentView_Y);
    public native void render(Canvas canvas, long boardId, int fileVersion, int pageIndex);
    public native void onFirstConnected();
    public native void onAction(String jsonString);
    /**
     * This and the handlers below receive raw server replies as strings from the response
     * callbacks above.
     */
    native void onSendAction(long boardId, String action, int handle);

    /**
     * Takes the OpenBoardCallback to invoke once the join reply has been processed; joinCollab
     * passes a wrapper that updates boardsOpened and callbackMap.
     */
    native void onJoinResponse(long boardId, String response, OpenBoardCallback callback);
    native void onLeaveResponse(long boardId, String response);
    native void onSyncData(long boardId, String response);
    native void onRequestData(long boardId, long blockId, String response);


    /**
     * Route used by sendAction; the next constant is the route used by requestData.
     */
    public static final String SEND_ACTION_ROUTE = "collaborate.collaborateHandler.sendAction";

    public static final String GET_DATABLOCK_ROUTE = "collaborate.collaborateHandler.getDataBlock";

    public native void setReadForComment(long boardId, String objId);
    public native void setCurrentBoard(long boardId);
    public native void setRatio();
    public native void getRatio();

    /**
     * Reports its result through OnCreateNicetag with a success flag and the created object's
     * data.
     */
    public native void createNiceTag(long boardId, int fileVersion, int originPageIndex, float deltaX, float deltaY, String comment, OnCreateNicetag onCreateNicetag);
    public interface OnCreateNicetag {
        void call(boolean success, MolaObjectData objData);
    }
}
