package com.drarevik.molaandroid;

import com.drarevik.molaandroid.model.MolaObjectData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for libmolamodel, the native board engine BoardControl binds (an Android native
 * library, which can't load on the JVM): with BoardControl instrumented (robolectric.properties),
 * its System.loadLibrary is skipped and its native methods land here. The engine keeps the objects
 * of each open board as the server's collaborate handler gives them (joinCollab's and syncData's
 * objects, onAction's changes), sends the board's own changes as actions
 * ({op: add|update|delete, obj}) and tells the pages to redraw. It draws nothing itself: the pages
 * show their picture or PDF page, and the views their objects. BoardControl is named by class name
 * (its callback type too), so this builds while BoardControl waits for the older network layer.
 */
@Implements(className = "com.drarevik.molaandroid.BoardControl")
public class NativeMolaModel {

    private static final Gson GSON = new Gson();
    /** The objects of each open board, by board id and object id. */
    private static final Map<Long, Map<String, MolaObjectData>> BOARDS = new ConcurrentHashMap<>();
    /** Numbers the objects this engine makes. */
    private static final AtomicLong NEXT_ID = new AtomicLong();

    @RealObject
    private Object real;

    @Resetter
    public static void reset() {
        BOARDS.clear();
    }

    private void call(String method, long boardId, String json) {
        ReflectionHelpers.callInstanceMethod(real, method, ClassParameter.from(long.class, boardId),
                ClassParameter.from(String.class, json));
    }

    private static String bid(long boardId) {
        JsonObject o = new JsonObject();
        o.addProperty("bid", String.valueOf(boardId));
        return o.toString();
    }

    /** Keeps the objects of a join or sync answer as the board's. */
    private static Map<String, MolaObjectData> load(long boardId, String response) {
        Map<String, MolaObjectData> objects = new ConcurrentHashMap<>();
        JsonElement all = response.isEmpty() ? null : JsonParser.parseString(response).getAsJsonObject().get("objects");
        if (all != null && all.isJsonArray()) {
            for (JsonElement e : all.getAsJsonArray()) {
                MolaObjectData d = GSON.fromJson(e, MolaObjectData.class);
                objects.put(d.getObjId(), d);
            }
        }
        BOARDS.put(boardId, objects);
        return objects;
    }

    @Implementation
    protected MolaObjectData[] openBoard(long boardId) {
        call("joinCollab", boardId, bid(boardId));
        return getAllObjectDataByBoard(boardId);
    }

    @Implementation
    protected void onJoinResponse(long boardId, String response,
            @ClassName("com.drarevik.molaandroid.BoardControl$OpenBoardCallback") Object callback) {
        ReflectionHelpers.callInstanceMethod(callback, "call", ClassParameter.from(boolean.class, true),
                ClassParameter.from(MolaObjectData[].class, load(boardId, response).values().toArray(new MolaObjectData[0])));
    }

    /** Tells the pages of a board (-1: all) to redraw: BoardControl.refreshViewerByRect. */
    private void refresh(long boardId, int pageIndex) {
        ReflectionHelpers.callInstanceMethod(real, "refreshViewerByRect", ClassParameter.from(long.class, boardId),
                ClassParameter.from(boolean.class, true), ClassParameter.from(int.class, pageIndex));
    }

    @Implementation
    protected void onSyncData(long boardId, String response) {
        load(boardId, response);
        refresh(boardId, -1);
    }

    @Implementation
    protected MolaObjectData[] getAllObjectDataByBoard(long boardId) {
        Map<String, MolaObjectData> objects = BOARDS.get(boardId);
        return objects == null ? new MolaObjectData[0] : objects.values().toArray(new MolaObjectData[0]);
    }

    @Implementation
    protected MolaObjectData getObjectDataByObjId(long boardId, String objId) {
        Map<String, MolaObjectData> objects = BOARDS.get(boardId);
        return objects == null || objId == null ? null : objects.get(objId);
    }

    /** Leaving is told to the server; the board's objects go at once (a new open may follow). */
    @Implementation
    protected void closeBoard(long boardId) {
        if (BOARDS.remove(boardId) != null) {
            call("leaveCollab", boardId, bid(boardId));
        }
    }

    @Implementation
    protected void closeAllBoard() {
        for (Long boardId : BOARDS.keySet()) {
            closeBoard(boardId);
        }
    }

    @Implementation
    protected void onLeaveResponse(long boardId, String response) {
    }

    /** Another member's change: {bid, action {op, obj | objId}}. */
    @Implementation
    protected void onAction(String json) {
        JsonObject push = JsonParser.parseString(json).getAsJsonObject();
        long boardId = push.get("bid").getAsLong();
        Map<String, MolaObjectData> objects = BOARDS.get(boardId);
        JsonObject action = push.getAsJsonObject("action");
        if (objects == null || action == null) {
            return;
        }
        int pageIndex = -1;
        if (action.has("obj") && action.get("obj").isJsonObject()) {
            MolaObjectData d = GSON.fromJson(action.get("obj"), MolaObjectData.class);
            pageIndex = d.getPageIndex();
            if ("delete".equals(action.get("op").getAsString())) {
                objects.remove(d.getObjId());
            } else {
                objects.put(d.getObjId(), d);
            }
        } else if (action.has("objId")) {
            MolaObjectData gone = objects.remove(action.get("objId").getAsString());
            pageIndex = gone == null ? -1 : gone.getPageIndex();
        }
        refresh(boardId, pageIndex);
    }

    /** Sends a change of this board to the server and its other members. */
    private void send(long boardId, String op, MolaObjectData d) {
        JsonObject action = new JsonObject();
        action.addProperty("op", op);
        action.add("obj", GSON.toJsonTree(d));
        JsonObject body = new JsonObject();
        body.addProperty("bid", String.valueOf(boardId));
        body.add("action", action);
        ReflectionHelpers.callInstanceMethod(real, "sendAction", ClassParameter.from(long.class, boardId),
                ClassParameter.from(String.class, body.toString()), ClassParameter.from(int.class, 0));
    }

    @Implementation
    protected void onSendAction(long boardId, String response, int handle) {
    }

    @Implementation
    protected void onRequestData(long boardId, long blockId, String response) {
    }

    @Implementation
    protected void deleteElement(long boardId, String objId) {
        MolaObjectData d = getObjectDataByObjId(boardId, objId);
        if (d != null) {
            BOARDS.get(boardId).remove(objId);
            send(boardId, "delete", d);
        }
    }

    /**
     * A reply to a comment (text and sender come Base64-encoded): sent to the server as a message
     * of the file's chat that names the comment, over the app's pomelo client.
     */
    @Implementation
    protected void sendCommentMessage(long fileId, long uid, String s, String s1, String objid, int i, long[] users) {
        com.drarevik.yozocloud.model.ObjId commentId = new com.drarevik.yozocloud.model.ObjId();
        commentId.fromString(objid);
        com.drarevik.yozocloud.oldnetwork.presenter.pomelo.MessagePresenter.getInstance().sendMessage(
                com.drarevik.yozocloud.utils.CommonFunUtil.decodeBase64(s).or(""), fileId, commentId,
                new com.drarevik.yozocloud.oldnetwork.callback.DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });
    }

    @Implementation
    protected void setReadForComment(long boardId, String objId) {
        MolaObjectData d = getObjectDataByObjId(boardId, objId);
        if (d != null) {
            d.setCommentStatus(1);
        }
    }

    @Implementation
    protected void setCommentCompleted(long boardId, String[] objIds, boolean isClean) {
        for (String objId : objIds) {
            MolaObjectData d = getObjectDataByObjId(boardId, objId);
            if (d != null) {
                d.setCompleted(!isClean);
                send(boardId, "update", d);
            }
        }
    }

    /**
     * A stroke drawn on a page (points: its Bezier's logical points, as PathView hands them): kept
     * as an object of the board (a red Bezier of the pen's width) and sent as an add; null when the
     * board is not open.
     */
    @Implementation
    protected String createScribble(long boardId, int fileVersion, int pageIndex, float[] points) {
        Map<String, MolaObjectData> objects = BOARDS.get(boardId);
        if (objects == null) {
            return null;
        }
        long userId = ReflectionHelpers.callInstanceMethod(real, "getCurrentUserId");
        JsonObject o = new JsonObject();
        o.addProperty("objId", String.format("%016x-%016x", userId, NEXT_ID.incrementAndGet()));
        o.addProperty("objType", 1);
        o.addProperty("fileVersion", fileVersion);
        o.addProperty("pageIndex", pageIndex);
        o.addProperty("creatorId", userId);
        o.addProperty("strokeType", "255 000 000 255");
        o.addProperty("strokeWidth", 0.15625f);
        o.addProperty("mark", true);
        o.add("points", GSON.toJsonTree(points));
        MolaObjectData d = GSON.fromJson(o, MolaObjectData.class);
        objects.put(d.getObjId(), d);
        send(boardId, "add", d);
        return d.getObjId();
    }

    @Implementation
    protected void onFirstConnected() {
    }

    @Implementation
    protected void libInit(String userTokenV2, String userCloudRoot, String requestDomain, String fileCacheFolder) {
    }

    @Implementation
    protected void libClean() {
    }

    @Implementation
    protected void setDeviceInfo() {
    }

    @Implementation
    protected void setCurrentBoard(long boardId) {
    }

    @Implementation
    protected void render(android.graphics.Canvas canvas, long boardId, int fileVersion, int pageIndex) {
    }
}
