package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: what the older screens call over the old pomelo client and the old
 * netdrive host (MolaClient): a file's chat (also a team's or department's folder: the department
 * routes work alike), its participants (@ list), voice attachments, files sent in a chat, the
 * file's comments of a version, a user's log on a shared file and the file's display image. The
 * chat of a file is kept in {@link Chats}; a message sent is pushed ("onMessage", type 101) to every
 * user who may read the file, sender included, which is how the sender's own screen shows it.
 */
public class OldChatApi implements StandInServer.Api {

    /** Pomelo result codes of the old client (ResultCode). */
    static final int WRONG_PARAMETER = 2, FILE_NOT_FOUND = 101, ACCESS_DENIED = 319;

    /** One chat message; time in seconds. */
    public static class Message {
        public long id;
        public long fileId;
        public long senderId;
        public String senderName;
        public long time;
        public String content;
        /** The comment (ObjId text) the message answers, or null for the file's chat. */
        public String commentId;
    }

    /** A file sent in a chat, or a voice attachment: kept apart from the netdrive. */
    public static class Blob {
        public long id;
        public long fileId;
        public String name;
        public byte[] bytes;
        /** Names the blob in the download URL handed out. */
        public String key;
    }

    /** The chats' state. */
    public static class Chats {
        public final List<Message> messages = new ArrayList<>();
        /** Files sent in chats by fileRefId. */
        public final Map<Long, Blob> transfers = new LinkedHashMap<>();
        /** Versions of netdrive files handed out for download, by key. */
        public final Map<String, Blob> downloads = new LinkedHashMap<>();
        /** Voice attachments by "fileId/name". */
        public final Map<String, Blob> attachments = new LinkedHashMap<>();
        /** When each user last read each file's chat ("fileId/userId") or comment ("objId/userId"), in seconds. */
        public final Map<String, Long> readAt = new LinkedHashMap<>();

        public static Chats of(State state) {
            return state.area(Chats.class);
        }
    }

    @Override
    public void install(StandInServer s) {
        Pomelo p = Pomelo.of(s.state);
        p.route("netDrive.fileHandler.fileInfoById", r -> fileInfo(r, false));
        p.route("netDrive.fileHandler.fileInfoByIdNotInTrash", r -> fileInfo(r, true));
        p.route("netDrive.fileHandler.getMessages", this::messages);
        p.route("netDrive.fileHandler.getDepartmentMessages", this::messages);
        p.route("netDrive.fileHandler.sendMessage", this::send);
        p.route("netDrive.fileHandler.sendDepChatMessage", this::send);
        p.route("netDrive.fileHandler.touchFile", this::touch);
        p.route("netDrive.fileHandler.getAtTargetUserList", r -> people(r, "fileId", "userInfos"));
        p.route("netDrive.fileHandler.getDepConversationParticipants", r -> people(r, "fid", "list"));
        p.route("netDrive.fileHandler.getShareParticipants", r -> people(r, "fid", "list"));
        p.route("netDrive.fileHandler.getFileCommentInfos", this::comments);
        p.route("netDrive.fileHandler.getCommentMessages", this::commentMessages);
        p.route("netDrive.fileHandler.accessComment", r -> {
            comment(r);
            return Pomelo.answer(0, "ok");
        });
        p.route("netDrive.fileHandler.completeComment", r -> {
            comment(r).addProperty("completed", "1".equals(r.param("completed")));
            return Pomelo.answer(0, "ok");
        });
        p.route("netDrive.fileHandler.getUserFileLogInShare", this::userLog);

        s.route("GET", "/netdrive/getUploadUrl.do", older(this::uploadUrl));
        s.route("POST", "/netdrive/uploadAttachment.do", older(this::uploadAttachment));
        s.route("GET", "/netdrive/getAttachmentFileUrl.do", older(this::attachmentUrl));
        s.route("POST", "/netdrive/uploadTransferFile.do", older(this::uploadTransfer));
        s.route("GET", "/netdrive/downloadTransferFile.do", older(this::transferUrl));
        s.route("GET", "/netdrive/getDisplayDocumentUrl.do", older(this::documentUrl));
        s.route("GET", "/netdrive/getOriginFileUrl.do", older(this::documentUrl));
        s.route("GET", "/netdrive/blob.do", this::blob);
        s.route("GET", "/netdrive/downloadDisplayImage.do", this::displayImage);
    }

    // ---- pomelo ----

    /** A live node the user may act on with all bits of need; 101 or 319 otherwise. */
    private static FilesApi.Node node(Pomelo.Request r, String key, long need) {
        Account a = r.user();
        FilesApi.Files files = FilesApi.Files.of(r.state);
        FilesApi.Node n = files.node(parse(r.param(key)));
        long actions = files.actions(a, n);
        if (actions == 0) {
            throw new Exchange.ApiError(404, FILE_NOT_FOUND, "文件不存在或已被删除");
        }
        if ((actions & need) != need) {
            throw new Exchange.ApiError(403, ACCESS_DENIED, "没有操作权限");
        }
        return n;
    }

    /** The older FileInfo of a node: the netdrive's fields with the older names, times in seconds. */
    static Map<String, Object> oldFileInfo(State state, Account viewer, FilesApi.Node n) {
        Map<String, Object> m = FilesApi.fileInfo(state, viewer, n);
        Account creator = state.accounts.get(n.creatorId);
        m.put("creatorId", n.creatorId);
        m.put("creatorName", creator == null ? "" : creator.name);
        m.put("parentId", n.parentId);
        m.put("fileSize", n.size());
        m.put("latestVer", m.get("latestVersion"));
        m.put("ctime", n.ctime / 1000);
        m.put("mtime", n.mtime / 1000);
        m.put("lastModifyUserId", n.lastModifyUserId);
        m.put("inTrash", FilesApi.Files.of(state).inTrash(n));
        Account owner = state.accounts.get(n.ownerId);
        m.put("enterpriseId", owner == null ? 0 : owner.corpId);
        // A team's folder is marked 1, a department's 2 (its chat goes by the department routes).
        Teams teams = Teams.of(state);
        m.put("teamMark", teams.packetOfFolder(n.id) != null ? 1 : teams.departmentOfFolder(n.id) != null ? 2 : 0);
        m.put("commentCount", comments(state, n.id).size());
        return m;
    }

    private Object fileInfo(Pomelo.Request r, boolean notInTrash) {
        FilesApi.Node n;
        if (notInTrash) {
            n = node(r, "fid", FilesApi.READ);
        } else {
            // fileInfoById also answers for a node in the recycle bin, to its owner.
            FilesApi.Node t = FilesApi.Files.of(r.state).node(parse(r.param("fid")));
            n = t != null && t.ownerId == r.user().id ? t : node(r, "fid", FilesApi.READ);
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("file", oldFileInfo(r.state, r.user(), n));
        return m;
    }

    private static long parse(String v) {
        try {
            return v == null ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Exchange.ApiError(400, WRONG_PARAMETER, "参数错误");
        }
    }

    static Map<String, Object> dto(Message msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageId", msg.id);
        m.put("senderId", msg.senderId);
        m.put("senderName", msg.senderName);
        m.put("fileId", msg.fileId);
        m.put("time", msg.time);
        m.put("msgContent", msg.content);
        m.put("type", 101);
        if (msg.commentId != null) {
            m.put("commentId", msg.commentId);
        }
        return m;
    }

    /** A page of the file's chat before startId (0: the latest), oldest first. */
    private Object messages(Pomelo.Request r) {
        FilesApi.Node n = node(r, "fid", FilesApi.READ);
        long startId = parse(r.param("startId"));
        int pageSize = (int) Math.max(1, parse(r.param("pageSize")));
        List<Object> page = new ArrayList<>();
        List<Message> all = Chats.of(r.state).messages;
        for (int i = all.size() - 1; i >= 0 && page.size() < pageSize; i--) {
            Message msg = all.get(i);
            if (msg.fileId == n.id && msg.commentId == null && (startId == 0 || msg.id < startId)) {
                page.add(0, dto(msg));
            }
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("msgArr", page);
        return m;
    }

    /** Stores a message of the file's chat (or of a comment) and pushes it to the file's readers. */
    private Object send(Pomelo.Request r) {
        Account a = r.user();
        FilesApi.Node n = node(r, "fid", FilesApi.COMMENT);
        String content = r.param("msgContent");
        if (content == null || content.trim().isEmpty()) {
            return Pomelo.answer(WRONG_PARAMETER, "消息内容不能为空");
        }
        Chats chats = Chats.of(r.state);
        String commentId = r.param("commentId");
        if (commentId != null && !comments(r.state, n.id).containsKey(commentId)) {
            return Pomelo.answer(FILE_NOT_FOUND, "评论不存在");
        }
        Message msg = new Message();
        msg.id = r.state.nextId();
        msg.fileId = n.id;
        msg.senderId = a.id;
        msg.senderName = a.name;
        msg.time = System.currentTimeMillis() / 1000;
        msg.content = content;
        msg.commentId = commentId;
        chats.messages.add(msg);
        chats.readAt.put(n.id + "/" + a.id, msg.time);
        // A reply to a comment reaches the comment's screens through the board, not the file's chat.
        for (Account reader : commentId == null ? readers(r.state, n) : List.<Account>of()) {
            Pomelo.of(r.state).push(reader.id, "onMessage", dto(msg));
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("messageId", msg.id);
        return m;
    }

    private Object touch(Pomelo.Request r) {
        FilesApi.Node n = node(r, "fid", FilesApi.READ);
        Chats.of(r.state).readAt.put(n.id + "/" + r.user().id, System.currentTimeMillis() / 1000);
        return Pomelo.answer(0, "ok");
    }

    /** Bytes held by the versions of the live files in a folder (a department's space). */
    static long folderUsage(State state, long folderId) {
        FilesApi.Files files = FilesApi.Files.of(state);
        FilesApi.Node folder = files.node(folderId);
        long sum = 0;
        for (FilesApi.Node n : files.nodes.values()) {
            if (folder != null && n != folder && files.contains(folder, n) && !files.inTrash(n)) {
                for (FilesApi.Version v : n.versions) {
                    sum += v.trashed || v.bytes == null ? 0 : v.bytes.length;
                }
            }
        }
        return sum;
    }

    /** Every account that may read the node. */
    static List<Account> readers(State state, FilesApi.Node n) {
        FilesApi.Files files = FilesApi.Files.of(state);
        List<Account> list = new ArrayList<>();
        for (Account a : state.accounts.values()) {
            if (files.actions(a, n) != 0) {
                list.add(a);
            }
        }
        return list;
    }

    /** The people of a file's conversation (its readers) as contacts; guests are of another enterprise. */
    private Object people(Pomelo.Request r, String key, String listKey) {
        FilesApi.Node n = node(r, key, FilesApi.READ);
        Account owner = r.state.accounts.get(n.ownerId);
        List<Object> list = new ArrayList<>();
        for (Account a : readers(r.state, n)) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", String.valueOf(a.id));
            c.put("userId", String.valueOf(a.id));
            c.put("name", a.name == null ? "" : a.name);
            c.put("phone", a.phone == null ? "" : a.phone);
            c.put("email", a.email == null ? "" : a.email);
            c.put("roleId", String.valueOf(a.id == n.ownerId ? 0 : FilesApi.Files.of(r.state).shareRole(a, n)));
            c.put("registered", 1);
            c.put("guest", owner != null && owner.corpId != 0 && a.corpId != owner.corpId ? 1 : 0);
            list.add(c);
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put(listKey, list);
        return m;
    }

    /** The comment objects (types 31 and 34) of a file's board, by object id. */
    static Map<String, JsonObject> comments(State state, long fileId) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        OldBoardApi.Board b = OldBoardApi.Boards.of(state).boards.get(fileId);
        for (JsonObject o : b == null ? List.<JsonObject>of() : b.objects.values()) {
            int type = o.has("objType") ? o.get("objType").getAsInt() : 0;
            if (type == 31 || type == 34) {
                map.put(o.get("objId").getAsString(), o);
            }
        }
        return map;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    /** A file's comments the user may see (scope 2: the creator's own), with their unread replies. */
    private Object comments(Pomelo.Request r) {
        Account a = r.user();
        FilesApi.Node n = node(r, "fileId", FilesApi.READ);
        Chats chats = Chats.of(r.state);
        List<Object> infos = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : comments(r.state, n.id).entrySet()) {
            JsonObject c = e.getValue();
            long creatorId = number(c, "creatorId");
            if (number(c, "visibleScope") == 2 && creatorId != a.id) {
                continue;
            }
            Account creator = r.state.accounts.get(creatorId);
            long read = chats.readAt.getOrDefault(e.getKey() + "/" + a.id, 0L);
            int unread = 0;
            for (Message msg : chats.messages) {
                unread += e.getKey().equals(msg.commentId) && msg.time > read && msg.senderId != a.id ? 1 : 0;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.getKey());
            m.put("fileId", String.valueOf(n.id));
            m.put("version", number(c, "fileVersion"));
            m.put("cTime", number(c, "cTime"));
            m.put("completed", c.has("completed") && c.get("completed").getAsBoolean() ? 1 : 0);
            m.put("creator", String.valueOf(creatorId));
            m.put("creatorName", creator == null ? "" : creator.name);
            m.put("message", text(c, "text"));
            m.put("unreadReplyCount", unread);
            m.put("visibleScope", number(c, "visibleScope"));
            infos.add(m);
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("infos", infos);
        return m;
    }

    /** A comment of a file the user may read; reading it marks its replies read. */
    private static JsonObject comment(Pomelo.Request r) {
        Account a = r.user();
        String id = r.param("commentId");
        FilesApi.Files files = FilesApi.Files.of(r.state);
        for (Map.Entry<Long, OldBoardApi.Board> e : OldBoardApi.Boards.of(r.state).boards.entrySet()) {
            JsonObject c = comments(r.state, e.getKey()).get(id);
            if (c != null && files.actions(a, files.node(e.getKey())) != 0) {
                Chats.of(r.state).readAt.put(id + "/" + a.id, System.currentTimeMillis() / 1000);
                return c;
            }
        }
        throw new Exchange.ApiError(404, FILE_NOT_FOUND, "评论不存在");
    }

    /** The comment itself, then its replies. */
    private Object commentMessages(Pomelo.Request r) {
        JsonObject c = comment(r);
        String id = r.param("commentId");
        long creatorId = number(c, "creatorId");
        Account creator = r.state.accounts.get(creatorId);
        List<Object> list = new ArrayList<>();
        list.add(commentMessage(id, creatorId, creator == null ? "" : creator.name, text(c, "text"), number(c, "cTime")));
        for (Message msg : Chats.of(r.state).messages) {
            if (id.equals(msg.commentId)) {
                list.add(commentMessage(id, msg.senderId, msg.senderName, msg.content, msg.time));
            }
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("messages", list);
        return m;
    }

    private static Map<String, Object> commentMessage(String commentId, long sender, String name, String text, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentId", commentId);
        m.put("sender", String.valueOf(sender));
        m.put("senderName", name);
        m.put("message", text);
        m.put("time", time);
        return m;
    }

    /**
     * One user's log lines on a shared file (and what it holds), newest first, as the log screen
     * formats them: {creator} and {file} stand for the objects of the same names.
     */
    private Object userLog(Pomelo.Request r) {
        FilesApi.Node n = node(r, "fileId", FilesApi.READ);
        long userId = parse(r.param("userId"));
        int from = (int) Math.max(0, parse(r.param("startIndex")));
        int pageSize = (int) Math.max(1, parse(r.param("pageSize")));
        FilesApi.Files files = FilesApi.Files.of(r.state);
        List<Object> lines = new ArrayList<>();
        List<FilesApi.LogEntry> logs = files.logs;
        for (int i = logs.size() - 1; i >= 0; i--) {
            FilesApi.LogEntry e = logs.get(i);
            FilesApi.Node target = files.node(e.fileId);
            if (target == null || !files.contains(n, target) || (userId != 0 && e.userId != userId)) {
                continue;
            }
            Account who = r.state.accounts.get(e.userId);
            Map<String, Object> format = new LinkedHashMap<>();
            format.put("formatStr", "{creator}" + e.text + "{file}");
            format.put("creator", object(e.userId, who == null ? "" : who.name));
            format.put("file", object(target.id, target.name));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("time", e.time / 1000);
            line.put("formatObj", format);
            lines.add(line);
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("logs", new ArrayList<>(lines.subList(Math.min(from, lines.size()), Math.min(from + pageSize, lines.size()))));
        return m;
    }

    private static Map<String, Object> object(long id, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("str", text);
        return m;
    }

    // ---- old netdrive host ----

    /**
     * The user of the token headers or cookie, else of the session id the older client sends (its
     * JSESSIONID cookie, or the form's sId: access token-time).
     */
    static Account user(Exchange x) {
        Account a = x.userOrNull();
        String sid = x.param("sId") != null ? x.param("sId") : x.cookies().get("JSESSIONID");
        if (a == null && sid != null) {
            // A token may hold '-' itself: the whole id first, then without its "-time".
            State.Session s = x.state.session(sid);
            if (s == null && sid.lastIndexOf('-') > 0) {
                s = x.state.session(sid.substring(0, sid.lastIndexOf('-')));
            }
            a = s == null ? null : x.state.accounts.get(s.userId);
        }
        if (a == null) {
            throw new Exchange.ApiError(200, ERROR_NOT_LOGIN, "用户未登录");
        }
        return a;
    }

    static final int ERROR_NOT_LOGIN = 207;

    /** An endpoint of the older host: its errors are answers {success false, code, msg} too. */
    private static StandInServer.Handler older(StandInServer.Handler h) {
        return x -> {
            try {
                return h.handle(x);
            } catch (Exchange.ApiError e) {
                return failed(e.code, e.getMessage());
            }
        };
    }

    /** The older answers: {success, code, ...}. */
    private static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("code", 0);
        return m;
    }

    private static Map<String, Object> failed(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** A live node the user may act on with need; 404 or 319 as an older answer otherwise. */
    private static FilesApi.Node node(Exchange x, Account a, long id, long need) {
        FilesApi.Files files = FilesApi.Files.of(x.state);
        FilesApi.Node n = files.node(id);
        long actions = files.actions(a, n);
        if (actions == 0) {
            throw new Exchange.ApiError(200, FILE_NOT_FOUND, "文件不存在或已被删除");
        }
        if ((actions & need) != need) {
            throw new Exchange.ApiError(200, ACCESS_DENIED, "没有操作权限");
        }
        return n;
    }

    /** Where to post an attachment (attachment=1); the netdrive's own uploads are not served here. */
    private Object uploadUrl(Exchange x) {
        user(x);
        if (!"1".equals(x.param("attachment"))) {
            return failed(WRONG_PARAMETER, "不支持的上传");
        }
        Map<String, Object> m = ok();
        m.put("url", x.base() + "/netdrive/uploadAttachment.do");
        return m;
    }

    private Object uploadAttachment(Exchange x) {
        Account a = user(x);
        FilesApi.Node n = node(x, a, x.needLong("fileId"), FilesApi.COMMENT);
        Exchange.Part file = x.part("file");
        String name = x.need("fileName");
        if (file == null || name.contains("/")) {
            return failed(WRONG_PARAMETER, "参数错误");
        }
        Chats.of(x.state).attachments.put(n.id + "/" + name, blob(x.state, n.id, name, file.bytes));
        return ok();
    }

    private static Blob blob(State state, long fileId, String name, byte[] bytes) {
        Blob b = new Blob();
        b.id = state.nextId();
        b.fileId = fileId;
        b.name = name;
        b.bytes = bytes;
        b.key = state.token();
        return b;
    }

    private Object attachmentUrl(Exchange x) {
        Account a = user(x);
        FilesApi.Node n = node(x, a, x.needLong("fileId"), FilesApi.READ);
        String name = x.need("fileName");
        Blob b = Chats.of(x.state).attachments.get(n.id + "/" + name);
        if (b == null) {
            return failed(FILE_NOT_FOUND, "附件不存在");
        }
        Map<String, Object> m = ok();
        m.put("url", x.base() + "/netdrive/blob.do?key=" + b.key);
        return m;
    }

    /** A blob's bytes by the URL handed out for it. */
    private Object blob(Exchange x) {
        String key = x.need("key");
        Chats chats = Chats.of(x.state);
        List<Blob> all = new ArrayList<>(chats.attachments.values());
        all.addAll(chats.transfers.values());
        all.addAll(chats.downloads.values());
        for (Blob b : all) {
            if (b.key.equals(key)) {
                return b.bytes;
            }
        }
        throw new Exchange.ApiError(404, FILE_NOT_FOUND, "文件不存在");
    }

    /** A file sent in a chat (the chat of fileId): kept with a new fileRefId. */
    private Object uploadTransfer(Exchange x) {
        Account a = user(x);
        FilesApi.Node n = node(x, a, x.needLong("fileId"), FilesApi.COMMENT);
        Exchange.Part file = x.part("transferFile");
        if (file == null) {
            return failed(WRONG_PARAMETER, "参数错误");
        }
        String name = x.param("fileName");
        Blob b = blob(x.state, n.id, name == null ? file.filename : name, file.bytes);
        Chats.of(x.state).transfers.put(b.id, b);
        Map<String, Object> m = ok();
        m.put("fileRefId", b.id);
        return m;
    }

    private Object transferUrl(Exchange x) {
        Account a = user(x);
        Blob b = Chats.of(x.state).transfers.get(x.needLong("fileRefId"));
        if (b == null) {
            return failed(FILE_NOT_FOUND, "文件不存在或已被删除");
        }
        node(x, a, b.fileId, FilesApi.READ);
        Map<String, Object> m = ok();
        m.put("url", x.base() + "/netdrive/blob.do?key=" + b.key);
        return m;
    }

    /** Where to download a version of a file the user may download. */
    private Object documentUrl(Exchange x) {
        Account a = user(x);
        FilesApi.Node n = node(x, a, x.needLong("fileId"), FilesApi.DOWNLOAD);
        String version = x.param("version");
        byte[] bytes = FilesApi.Files.of(x.state).bytes(n, version == null ? -1 : Integer.parseInt(version));
        if (bytes == null) {
            return failed(FILE_NOT_FOUND, "文件不存在");
        }
        Blob b = blob(x.state, n.id, n.name, bytes);
        Chats.of(x.state).downloads.put(b.key, b);
        n.downloadCount++;
        FilesApi.Files.of(x.state).log(x.state, n, a.id, FilesApi.LOG_DOWNLOAD, "下载了文件");
        Map<String, Object> m = ok();
        m.put("url", x.base() + "/netdrive/blob.do?key=" + b.key);
        return m;
    }

    /** The bytes of a version of an image file the user may read. */
    private Object displayImage(Exchange x) {
        Account a = user(x);
        FilesApi.Node n = node(x, a, x.needLong("fileId"), FilesApi.READ);
        String version = x.param("version");
        byte[] bytes = FilesApi.Files.of(x.state).bytes(n, version == null ? -1 : Integer.parseInt(version));
        if (bytes == null) {
            throw fail(FILE_NOT_FOUND, "文件不存在");
        }
        String name = n.name.toLowerCase(java.util.Locale.ROOT);
        return new Exchange.Raw(bytes, name.endsWith(".png") ? "image/png" : "image/jpeg");
    }
}
