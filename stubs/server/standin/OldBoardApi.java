package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import standin.FilesApi.Files;
import standin.FilesApi.Node;

/**
 * Part of the stand-in server: the older client's file board, over its pomelo channel. A file shown
 * to an audience (a salon: netDrive.fileHandler.setUpSalon, getSalonForFile, joinSalon, leaveSalon,
 * transferSalon, closeSalon, broadcastSalon; every change is pushed as "onMessage" {type 308,
 * msgContent {type, fileId, salonId, ...}}, types as the app's MolaSalonMessageType), the board
 * behind each file (collaborate.collaborateHandler.joinCollab, leaveCollab, sendAction,
 * getDataBlock, syncData: its pages, one image or PDF page object per page of each version, and
 * the objects its members add; an action is pushed as "onAction" {bid, seq, uid, action} to the
 * board's other members), the edit lock (netDrive.fileHandler.lockFile, unLockFile; GET
 * /netdrive/getFileLocked.do, /netdrive/getFileMEditUrl.do, /netdrive/getFileMPreviewUrl.do,
 * POST /netdrive/isFileConvertFinished.do) and the board's reading of a file
 * (netDrive.fileHandler.addFileAccessUser, setFilesRead). Files are the netdrive's
 * ({@link FilesApi.Files}); salons and boards are kept in {@link Boards}.
 */
public class OldBoardApi implements StandInServer.Api {

    /** Salon message types (the app's MolaSalonMessageType). */
    static final int CREATED = 0, CLOSED = 1, TRANSFERRED = 2, MEMBER_ADDED = 5, LEFT = 6;
    /** Rights the board checks (FileInfo's action bits). */
    static final long EVALUATE = 0x200000L, UNLOCK = 0x400000L;
    /** Logical units between the tops of two pages of a board, and a page's longer side. */
    static final int PAGE_PITCH = 20, PAGE_SIDE = 10;

    /** A file shown by its speaker to an audience. */
    public static class Salon {
        public String id;
        public long fileId;
        public long speakerId;
        public final Set<Long> audiences = new LinkedHashSet<>();
    }

    /** The board of a file: who has it open and the objects added to it, by object id. */
    public static class Board {
        public final Set<Long> members = new LinkedHashSet<>();
        public final Map<String, JsonObject> objects = new LinkedHashMap<>();
        public long seq;
    }

    public static class Boards {
        /** Open salons by file id. */
        public final Map<Long, Salon> salons = new LinkedHashMap<>();
        public final Map<Long, Board> boards = new HashMap<>();

        public static Boards of(State state) {
            return state.area(Boards.class);
        }

        Salon salon(String id) {
            for (Salon s : salons.values()) {
                if (s.id.equals(id)) {
                    return s;
                }
            }
            throw new Exchange.ApiError(404, 404, "群控不存在或已关闭");
        }

        Board board(long fileId) {
            return boards.computeIfAbsent(fileId, id -> new Board());
        }
    }

    @Override
    public void install(StandInServer s) {
        Pomelo pomelo = Pomelo.of(s.state);
        pomelo.route("netDrive.fileHandler.setUpSalon", this::setUpSalon)
                .route("netDrive.fileHandler.getSalonForFile", this::salonForFile)
                .route("netDrive.fileHandler.joinSalon", this::joinSalon)
                .route("netDrive.fileHandler.leaveSalon", this::leaveSalon)
                .route("netDrive.fileHandler.transferSalon", this::transferSalon)
                .route("netDrive.fileHandler.closeSalon", this::closeSalon)
                .route("netDrive.fileHandler.broadcastSalon", this::broadcastSalon)
                .route("collaborate.collaborateHandler.joinCollab", this::joinCollab)
                .route("collaborate.collaborateHandler.leaveCollab", this::leaveCollab)
                .route("collaborate.collaborateHandler.sendAction", this::sendAction)
                .route("collaborate.collaborateHandler.getDataBlock", this::dataBlock)
                .route("collaborate.collaborateHandler.syncData", this::syncData)
                .route("netDrive.fileHandler.lockFile", this::lockFile)
                .route("netDrive.fileHandler.unLockFile", this::unlockFile)
                .route("netDrive.fileHandler.addFileAccessUser", this::accessFile)
                .route("netDrive.fileHandler.setFilesRead", this::setFilesRead);
        s.route("GET", "/netdrive/getFileLocked.do", this::fileLocked);
        s.route("GET", "/netdrive/getFileMEditUrl.do", this::editUrl);
        s.route("GET", "/netdrive/getFileMPreviewUrl.do", this::previewUrl);
        s.route("POST", "/netdrive/isFileConvertFinished.do", x -> {
            olderFile(x, FilesApi.READ);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("code", 0);
            return m;
        });
    }

    /** The live file of a request's id that the user may act on with need: 101 unknown, 320 not allowed. */
    static Node file(Pomelo.Request r, String id, long need) {
        Files files = Files.of(r.state);
        Node n;
        try {
            n = files.node(Long.parseLong(id));
        } catch (NumberFormatException | NullPointerException e) {
            n = null;
        }
        long actions = files.actions(r.user(), n);
        if (actions == 0) {
            throw new Exchange.ApiError(404, 101, "文件不存在");
        }
        if ((actions & need) != need) {
            throw new Exchange.ApiError(403, 320, "没有操作权限");
        }
        return n;
    }

    // ---- salons ----

    static Map<String, Object> salonInfo(State state, Salon s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("salonId", s.id);
        m.put("fileId", String.valueOf(s.fileId));
        m.put("speakerId", s.speakerId);
        m.put("speaker", contact(state, s.speakerId));
        List<Object> audiences = new ArrayList<>();
        for (long id : s.audiences) {
            audiences.add(contact(state, id));
        }
        m.put("audiences", audiences);
        return m;
    }

    static Map<String, Object> contact(State state, long userId) {
        Account a = state.accounts.get(userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", userId);
        m.put("name", a == null ? "" : a.name);
        return m;
    }

    /**
     * Pushes a salon message (onMessage type 308) about a file to the users who can see it, but
     * the one whose act it tells of.
     */
    static void pushSalon(State state, long fileId, long fromUserId, Map<String, Object> content, Set<Long> only) {
        Files files = Files.of(state);
        Node n = files.node(fileId);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", 308);
        body.put("msgContent", content);
        for (Account a : new ArrayList<>(state.accounts.values())) {
            if (a.id != fromUserId && (only == null || only.contains(a.id)) && files.actions(a, n) != 0) {
                Pomelo.of(state).push(a.id, "onMessage", body);
            }
        }
    }

    private static void pushSalon(Pomelo.Request r, Salon s, int type) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("type", type);
        content.put("fileId", String.valueOf(s.fileId));
        content.put("salonId", s.id);
        content.put("uId", r.user().id);
        content.put("uName", r.user().name);
        content.put("time", System.currentTimeMillis() / 1000);
        pushSalon(r.state, s.fileId, r.user().id, content, null);
    }

    private static Map<String, Object> salonAnswer(Pomelo.Request r, Salon s) {
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("salon", salonInfo(r.state, s));
        return m;
    }

    private Object setUpSalon(Pomelo.Request r) {
        Node n = file(r, r.param("fileId"), FilesApi.READ);
        Boards boards = Boards.of(r.state);
        if (boards.salons.containsKey(n.id)) {
            throw new Exchange.ApiError(409, 409, "该文件正在群控中");
        }
        Salon s = new Salon();
        s.id = String.valueOf(r.state.nextId());
        s.fileId = n.id;
        s.speakerId = r.user().id;
        boards.salons.put(n.id, s);
        pushSalon(r, s, CREATED);
        return salonAnswer(r, s);
    }

    private Object salonForFile(Pomelo.Request r) {
        Node n = file(r, r.param("fileId"), FilesApi.READ);
        Salon s = Boards.of(r.state).salons.get(n.id);
        if (s == null) {
            throw new Exchange.ApiError(404, 404, "群控不存在或已关闭");
        }
        return salonAnswer(r, s);
    }

    private Object joinSalon(Pomelo.Request r) {
        Salon s = Boards.of(r.state).salon(r.param("salonId"));
        file(r, String.valueOf(s.fileId), FilesApi.READ);
        long me = r.user().id;
        if (me != s.speakerId && s.audiences.add(me)) {
            pushSalon(r, s, MEMBER_ADDED);
        }
        return Pomelo.answer(0, "ok");
    }

    private Object leaveSalon(Pomelo.Request r) {
        Salon s = Boards.of(r.state).salon(r.param("salonId"));
        if (s.audiences.remove(r.user().id)) {
            pushSalon(r, s, LEFT);
        }
        return Pomelo.answer(0, "ok");
    }

    /** Only the speaker, the file's owner or an enterprise administrator may hand over or close. */
    private static void mayLead(Pomelo.Request r, Salon s) {
        Account me = r.user();
        Node n = Files.of(r.state).node(s.fileId);
        boolean admin = "Admin".equals(me.role) && n != null && r.state.accounts.containsKey(n.ownerId)
                && r.state.accounts.get(n.ownerId).corpId == me.corpId;
        if (me.id != s.speakerId && (n == null || n.ownerId != me.id) && !admin) {
            throw new Exchange.ApiError(403, 320, "没有操作权限");
        }
    }

    private Object transferSalon(Pomelo.Request r) {
        Salon s = Boards.of(r.state).salon(r.param("salonId"));
        mayLead(r, s);
        long target;
        try {
            target = Long.parseLong(r.param("targetUserId"));
        } catch (NumberFormatException | NullPointerException e) {
            target = -1;
        }
        if (!s.audiences.remove(target)) {
            throw new Exchange.ApiError(404, 203, "该用户不在听众中");
        }
        s.audiences.add(s.speakerId);
        s.speakerId = target;
        pushSalon(r, s, TRANSFERRED);
        return Pomelo.answer(0, "ok");
    }

    private Object closeSalon(Pomelo.Request r) {
        Salon s = Boards.of(r.state).salon(r.param("salonId"));
        mayLead(r, s);
        Boards.of(r.state).salons.remove(s.fileId);
        pushSalon(r, s, CLOSED);
        return Pomelo.answer(0, "ok");
    }

    /** A speaker's or listener's message (chat, page, pointer, version, pen) to the salon's others. */
    private Object broadcastSalon(Pomelo.Request r) {
        Node n = file(r, r.param("fileId"), FilesApi.READ);
        Salon s = Boards.of(r.state).salons.get(n.id);
        long me = r.user().id;
        if (s == null) {
            throw new Exchange.ApiError(404, 404, "群控不存在或已关闭");
        }
        if (me != s.speakerId && !s.audiences.contains(me)) {
            throw new Exchange.ApiError(403, 320, "没有操作权限");
        }
        JsonElement message = r.body.get("message");
        Map<String, Object> content = new LinkedHashMap<>();
        if (message != null && message.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : message.getAsJsonObject().entrySet()) {
                content.put(e.getKey(), e.getValue());
            }
        }
        content.put("fileId", String.valueOf(n.id));
        content.put("salonId", s.id);
        Set<Long> members = new LinkedHashSet<>(s.audiences);
        members.add(s.speakerId);
        pushSalon(r.state, n.id, me, content, members);
        return Pomelo.answer(0, "ok");
    }

    // ---- boards ----

    private static Node boardFile(Pomelo.Request r, long need) {
        return file(r, r.param("bid"), need);
    }

    /**
     * The page objects of a file: for each version, one per page of a PDF, one for a picture, with
     * the page's size (originSize) and its place on the board (rects): the pages stand one under
     * another, PAGE_PITCH logical units apart, each scaled to PAGE_SIDE on its longer side (the app
     * reads a point's page as y / 20).
     */
    static List<Map<String, Object>> pages(Node n) {
        List<Map<String, Object>> list = new ArrayList<>();
        String name = n.name.toLowerCase(Locale.ROOT);
        boolean pdf = name.endsWith(".pdf");
        boolean picture = name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)");
        for (FilesApi.Version v : n.versions) {
            if (v.trashed) {
                continue;
            }
            List<float[]> sizes = new ArrayList<>();
            if (pdf) {
                try (PDDocument doc = PDDocument.load(v.bytes)) {
                    for (PDPage page : doc.getPages()) {
                        sizes.add(new float[]{page.getMediaBox().getWidth(), page.getMediaBox().getHeight()});
                    }
                } catch (IOException e) {
                    sizes.clear();
                }
            } else if (picture) {
                try {
                    BufferedImage img = ImageIO.read(new ByteArrayInputStream(v.bytes));
                    if (img != null) {
                        sizes.add(new float[]{img.getWidth(), img.getHeight()});
                    }
                } catch (IOException e) {
                    sizes.clear();
                }
            }
            for (int i = 0; i < sizes.size(); i++) {
                Map<String, Object> o = new LinkedHashMap<>();
                // An object id as the app reads it (ObjId: two parts of 16 hex digits): version id, page.
                o.put("objId", String.format("%016x-%016x", v.id, i));
                o.put("objType", pdf ? 27 : 26);
                o.put("fileVersion", v.version);
                o.put("pageIndex", i);
                o.put("creatorId", v.committer);
                o.put("originSize", sizes.get(i));
                float scale = PAGE_SIDE / Math.max(sizes.get(i)[0], sizes.get(i)[1]);
                Map<String, Object> rect = new LinkedHashMap<>();
                rect.put("left", 0f);
                rect.put("top", (float) (PAGE_PITCH * i));
                rect.put("right", sizes.get(i)[0] * scale);
                rect.put("bottom", PAGE_PITCH * i + sizes.get(i)[1] * scale);
                o.put("rects", List.of(rect));
                o.put("blockId", v.id);
                list.add(o);
            }
        }
        return list;
    }

    private static Map<String, Object> boardAnswer(Node n, Board b) {
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("bid", String.valueOf(n.id));
        m.put("seq", b.seq);
        List<Object> objects = new ArrayList<>(pages(n));
        objects.addAll(b.objects.values());
        m.put("objects", objects);
        return m;
    }

    private Object joinCollab(Pomelo.Request r) {
        Node n = boardFile(r, FilesApi.READ);
        Board b = Boards.of(r.state).board(n.id);
        b.members.add(r.user().id);
        return boardAnswer(n, b);
    }

    private Object leaveCollab(Pomelo.Request r) {
        Node n = boardFile(r, 0);
        Boards.of(r.state).board(n.id).members.remove(r.user().id);
        return Pomelo.answer(0, "ok");
    }

    private Object syncData(Pomelo.Request r) {
        Node n = boardFile(r, FilesApi.READ);
        return boardAnswer(n, Boards.of(r.state).board(n.id));
    }

    /**
     * An action on the board {op: add|update|delete, obj {objId, ...}}: kept, then pushed to the
     * board's other members. Changing the board takes the right to comment.
     */
    private Object sendAction(Pomelo.Request r) {
        Node n = boardFile(r, FilesApi.COMMENT);
        Board b = Boards.of(r.state).board(n.id);
        JsonObject action = r.body.has("action") && r.body.get("action").isJsonObject()
                ? r.body.getAsJsonObject("action") : new JsonObject();
        String op = action.has("op") ? action.get("op").getAsString() : "";
        JsonObject obj = action.has("obj") && action.get("obj").isJsonObject() ? action.getAsJsonObject("obj") : null;
        String objId = obj != null && obj.has("objId") ? obj.get("objId").getAsString()
                : action.has("objId") ? action.get("objId").getAsString() : null;
        if (objId == null || !(op.equals("add") || op.equals("update") || op.equals("delete"))) {
            throw new Exchange.ApiError(400, 400, "无效的操作");
        }
        if (op.equals("delete")) {
            if (b.objects.remove(objId) == null) {
                throw new Exchange.ApiError(404, 404, "对象不存在");
            }
        } else {
            if (obj == null || (op.equals("update") && !b.objects.containsKey(objId))) {
                throw new Exchange.ApiError(404, 404, "对象不存在");
            }
            if (op.equals("add")) {
                obj.addProperty("creatorId", r.user().id);
                obj.addProperty("cTime", System.currentTimeMillis() / 1000);
            }
            b.objects.put(objId, obj);
        }
        b.seq++;
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("bid", String.valueOf(n.id));
        push.put("seq", b.seq);
        push.put("uid", r.user().id);
        push.put("action", action);
        for (long member : b.members) {
            if (member != r.user().id) {
                Pomelo.of(r.state).push(member, "onAction", push);
            }
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("seq", b.seq);
        return m;
    }

    /** A block of page data: the bytes (Base64) of the file version a page object names. */
    private Object dataBlock(Pomelo.Request r) {
        Node n = boardFile(r, FilesApi.READ);
        String blockId = r.param("blockId");
        for (FilesApi.Version v : n.versions) {
            if (String.valueOf(v.id).equals(blockId)) {
                Map<String, Object> m = Pomelo.answer(0, "ok");
                m.put("blockId", blockId);
                m.put("data", Base64.getEncoder().encodeToString(v.bytes));
                return m;
            }
        }
        throw new Exchange.ApiError(404, 404, "数据不存在");
    }

    // ---- the edit lock ----

    private static Map<String, Object> lockUser(Node n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.extra.get("lockedByUser"));
        m.put("name", n.extra.get("lockedByUserName"));
        return m;
    }

    /** Locks a file for editing by the user: 133 while another user holds it. */
    static void lock(Node n, Account user) {
        Object locker = n.extra.get("lockedByUser");
        if (locker != null && ((Number) locker).longValue() != user.id) {
            throw new Exchange.ApiError(423, 133, "文件正在被" + n.extra.get("lockedByUserName") + "编辑");
        }
        n.extra.put("lockedByUser", user.id);
        n.extra.put("lockerId", (int) user.id);
        n.extra.put("lockedByUserName", user.name);
    }

    private Object lockFile(Pomelo.Request r) {
        Node n = file(r, r.param("fileId"), FilesApi.UPLOADVERSION);
        lock(n, r.user());
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("lockUser", lockUser(n));
        return m;
    }

    /** Frees the lock: its holder, or one with the right to unlock (the owner). */
    private Object unlockFile(Pomelo.Request r) {
        Node n = file(r, r.param("fileId"), FilesApi.READ);
        Object locker = n.extra.get("lockedByUser");
        if (locker != null) {
            long actions = Files.of(r.state).actions(r.user(), n);
            if (((Number) locker).longValue() != r.user().id && (actions & UNLOCK) == 0) {
                throw new Exchange.ApiError(403, 320, "没有操作权限");
            }
            n.extra.remove("lockedByUser");
            n.extra.remove("lockerId");
            n.extra.remove("lockedByUserName");
        }
        return Pomelo.answer(0, "ok");
    }

    /**
     * The live file of a request's fileId on the older host, as its user (OldChatApi.user: the
     * older client's JSESSIONID) may act on it with need.
     */
    private static Node olderFile(Exchange x, long need) {
        Files files = Files.of(x.state);
        Node n = files.node(x.needLong("fileId"));
        long actions = files.actions(OldChatApi.user(x), n);
        if (actions == 0) {
            throw new Exchange.ApiError(404, 404, "文件不存在或已被删除");
        }
        if ((actions & need) != need) {
            throw new Exchange.ApiError(403, 320, "没有操作权限");
        }
        return n;
    }

    private Object fileLocked(Exchange x) {
        Node n = olderFile(x, FilesApi.READ);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("locked", n.extra.containsKey("lockedByUser"));
        if (n.extra.containsKey("lockedByUser")) {
            m.put("lockUser", lockUser(n));
        }
        return m;
    }

    private static Map<String, Object> refused(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** The address of a file's page (preview or edit), as the netdrive's tickets give it. */
    private static String ticket(Exchange x, Node n, String page, int version) {
        OpenApi.Ticket t = new OpenApi.Ticket();
        t.userId = OldChatApi.user(x).id;
        t.fileIds.add(n.id);
        t.version = version;
        t.name = n.name;
        String key = x.state.token();
        OpenApi.Store.of(x.state).tickets.put(key, t);
        return x.base() + "/" + page + "/" + key;
    }

    private Object editUrl(Exchange x) {
        Node n = Files.of(x.state).node(x.needLong("fileId"));
        long actions = Files.of(x.state).actions(OldChatApi.user(x), n);
        if (actions == 0) {
            return refused(101, "文件不存在");
        }
        if ((actions & FilesApi.UPLOADVERSION) == 0) {
            return refused(320, "没有操作权限");
        }
        try {
            lock(n, OldChatApi.user(x));
        } catch (Exchange.ApiError e) {
            return refused(e.code, e.getMessage());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("fileId", String.valueOf(n.id));
        m.put("url", ticket(x, n, "edit", -1));
        return m;
    }

    private Object previewUrl(Exchange x) {
        Node n = Files.of(x.state).node(x.needLong("fileId"));
        if (Files.of(x.state).actions(OldChatApi.user(x), n) == 0) {
            return refused(101, "文件不存在");
        }
        String version = x.param("version");
        n.accessCount++;
        Files.of(x.state).log(x.state, n, OldChatApi.user(x).id, FilesApi.LOG_VIEW, "查看了文件");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("url", ticket(x, n, "preview", version == null ? -1 : Integer.parseInt(version)));
        return m;
    }

    // ---- reading ----

    private Object accessFile(Pomelo.Request r) {
        Node n = file(r, r.param("fid"), FilesApi.READ);
        n.accessCount++;
        n.accessedBy.put(r.user().id, System.currentTimeMillis());
        Files.of(r.state).log(r.state, n, r.user().id, FilesApi.LOG_VIEW, "查看了文件");
        return Pomelo.answer(0, "ok");
    }

    private Object setFilesRead(Pomelo.Request r) {
        List<String> ids = new ArrayList<>();
        if (r.body.has("fids") && r.body.get("fids").isJsonArray()) {
            r.body.getAsJsonArray("fids").forEach(e -> ids.add(e.getAsString()));
        }
        for (String id : ids) {
            file(r, id, FilesApi.READ).accessedBy.put(r.user().id, System.currentTimeMillis());
        }
        return Pomelo.answer(0, "ok");
    }
}
