/*
 * Keeps an in-memory netdrive in the Files area of State: nodes with byte-holding versions,
 * per-user tags and a file log, plus the Shares and Teams areas it consults. install registers
 * per-account usage and holding counters and binds each route to a handler. Most handlers resolve
 * their node through live, which turns the result of Files.actions into 404 or 403 replies.
 * Files.actions first checks ownership outside a team, then each pluggable access rule, then a
 * share role found by walking up the parent chain. Only the node a user deleted carries the
 * trashed flag, so inTrash walks up the ancestors to also hide everything below it. The list
 * endpoints share sort, page and offset-based slicing.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: the netdrive. Folders and files with their versions (bytes kept),
 * the recycle bin, favourites, recent access, unread marks (what another changed since the user last
 * read it), tags, file logs and search, all kept in {@link Files}. Each user's own space is the folder tree under parent 0; others reach a node through
 * its shares ({@link Shares}: a role on the node or a folder above it) or {@link Files#access} rules.
 */
public class FilesApi implements StandInServer.Api {

    /** Every permission bit of FileActionConstants. */
    public static final long ALL_ACTIONS = 0x1FFFFFFL;
    static final long READ = 0x1, COMMENT = 0x2, CREATEFOLDER = 0x4, MOVE = 0x10, DOWNLOAD = 0x20, COPY = 0x40,
            DELETE = 0x100, RENAME = 0x200, UPLOAD = 0x400, UPLOADVERSION = 0x800, LISTALLVERSION = 0x1000,
            SETCURRENTVERSION = 0x2000, LEAVESHARE = 0x4000, SETTAG = 0x40000, FILELOG = 0x80000, PRINT = 0x1000000;

    /** Log kinds, the filter of the file log screen: 1 viewing, 2 changes, 3 downloads. */
    public static final int LOG_VIEW = 1, LOG_EDIT = 2, LOG_DOWNLOAD = 3;

    /** One file (type 1) or folder (type 2). */
    public static class Node {
        public long id;
        public long ownerId;
        public long creatorId;
        /** The folder holding it; 0: the root of its owner's space. */
        public long parentId;
        public String name;
        public int type;
        public long ctime;
        public long mtime;
        public long lastModifyUserId;
        /** Deleted into the recycle bin (only the node deleted, not its children, carries it). */
        public boolean trashed;
        public long trashTime;
        public long trashedBy;
        public final List<Version> versions = new ArrayList<>();
        public int currentVersion;
        public final Set<Long> focusedBy = new LinkedHashSet<>();
        /** Last access time by user. */
        public final Map<Long, Long> accessedBy = new LinkedHashMap<>();
        public final Set<Long> tagIds = new LinkedHashSet<>();
        public int accessCount;
        public int downloadCount;
        public String sourceType = "";
        /** More FileInfo fields other areas answer for this node (packetId, teamMark, ...). */
        public final Map<String, Object> extra = new LinkedHashMap<>();

        public boolean isFolder() {
            return type == 2;
        }

        /** The current version, or null for a folder. */
        public Version current() {
            for (Version v : versions) {
                if (v.version == currentVersion) {
                    return v;
                }
            }
            return null;
        }

        public long size() {
            Version v = current();
            return v == null ? 0 : v.bytes.length;
        }
    }

    /** One version of a file. */
    public static class Version {
        /** Unique among all ids of the server (the recycle bin names deleted versions by it). */
        public long id;
        /** 0 for the first version. */
        public int version;
        public byte[] bytes;
        public long time;
        public long committer;
        public String log;
        public boolean trashed;
        public long trashTime;
        public long trashedBy;
    }

    /** A tag of one user. */
    public static class Tag {
        public long id;
        public long userId;
        public String text;
    }

    /** One line of a file's log. */
    public static class LogEntry {
        public long id;
        public long fileId;
        public long userId;
        public int kind;
        public String text;
        public long time;
    }

    /** The netdrive's state. */
    public static class Files {
        public final Map<Long, Node> nodes = new LinkedHashMap<>();
        public final Map<Long, Tag> tags = new LinkedHashMap<>();
        public final List<LogEntry> logs = new ArrayList<>();
        /**
         * Access rules of other areas (teams, collect boxes): the actions a user has on a node, or
         * null when the rule doesn't apply. Owners have every action; people a node (or a folder
         * above it) is shared with, the actions of their role.
         */
        public final List<BiFunction<Account, Node, Long>> access = new ArrayList<>();
        private State state;

        public static Files of(State state) {
            Files f = state.area(Files.class);
            f.state = state;
            return f;
        }

        /** A node that is not deleted for good (it may be in the recycle bin), or null. */
        public Node node(long id) {
            return nodes.get(id);
        }

        /** Adds a folder to parentId (0: the owner's root). */
        public Node addFolder(State state, long userId, long parentId, String name) {
            synchronized (state) {
                return add(state, userId, parentId, name, 2);
            }
        }

        /** Adds a file with its first version. */
        public Node addFile(State state, long userId, long parentId, String name, byte[] bytes) {
            synchronized (state) {
                Node n = add(state, userId, parentId, name, 1);
                addVersion(state, n, userId, bytes);
                return n;
            }
        }

        /** Adds a version (the new current one) to a file. */
        public Version addVersion(State state, Node n, long userId, byte[] bytes) {
            synchronized (state) {
                Version v = new Version();
                v.id = state.nextId();
                v.version = n.versions.isEmpty() ? 0 : n.versions.get(n.versions.size() - 1).version + 1;
                v.bytes = bytes;
                v.time = System.currentTimeMillis();
                v.committer = userId;
                n.versions.add(v);
                n.currentVersion = v.version;
                n.mtime = v.time;
                n.lastModifyUserId = userId;
                n.accessedBy.put(userId, v.time);
                log(state, n, userId, LOG_EDIT, v.version == 0 ? "上传了文件" : "上传了新版本");
                return v;
            }
        }

        /** The bytes of a version of a file (-1: the current one), or null. */
        public byte[] bytes(Node n, int version) {
            for (Version v : n.versions) {
                if (v.version == (version == -1 ? n.currentVersion : version)) {
                    return v.bytes;
                }
            }
            return null;
        }

        /** The first node among the live children of parentId in owner's space named name. */
        public Node child(long ownerId, long parentId, String name) {
            for (Node c : children(ownerId, parentId)) {
                if (c.name.equals(name)) {
                    return c;
                }
            }
            return null;
        }

        /** The live (not deleted) children of a folder; for parent 0, the owner's root. */
        public List<Node> children(long ownerId, long parentId) {
            List<Node> list = new ArrayList<>();
            for (Node n : nodes.values()) {
                if (n.parentId == parentId && !n.trashed && (parentId != 0 || n.ownerId == ownerId && !inTeam(n))) {
                    list.add(n);
                }
            }
            return list;
        }

        /** Whether the node is a team's folder or in one: its creator's, but not in his own space. */
        public boolean inTeam(Node n) {
            return Teams.of(state).packetOf(n) != null;
        }

        /** Whether the node or a folder above it is in the recycle bin. */
        public boolean inTrash(Node n) {
            for (Node p = n; p != null; p = p.parentId == 0 ? null : nodes.get(p.parentId)) {
                if (p.trashed) {
                    return true;
                }
            }
            return false;
        }

        /** Whether folder is node or holds it at any depth. */
        public boolean contains(Node folder, Node node) {
            for (Node p = node; p != null; p = p.parentId == 0 ? null : nodes.get(p.parentId)) {
                if (p == folder) {
                    return true;
                }
            }
            return false;
        }

        /** What user may do with a live node: 0 when it is deleted or not theirs to see. */
        public long actions(Account user, Node n) {
            if (n == null || inTrash(n)) {
                return 0;
            }
            // in a team's folder, the team's roles decide, for its creator too
            if (n.ownerId == user.id && !inTeam(n)) {
                return ALL_ACTIONS & ~LEAVESHARE;
            }
            for (BiFunction<Account, Node, Long> rule : access) {
                Long a = rule.apply(user, n);
                if (a != null) {
                    return a;
                }
            }
            long role = shareRole(user, n);
            return role > 0 ? Shares.ACTIONS[(int) role] : 0;
        }

        /** The role of the share that gives user the node (on it or a folder above it), else 0. */
        public long shareRole(Account user, Node n) {
            for (Node p = n; p != null; p = p.parentId == 0 ? null : nodes.get(p.parentId)) {
                long role = Shares.of(state).roleOf(p.id, user);
                if (role > 0) {
                    return role;
                }
            }
            return 0;
        }

        public void log(State state, Node n, long userId, int kind, String text) {
            LogEntry e = new LogEntry();
            e.id = state.nextId();
            e.fileId = n.id;
            e.userId = userId;
            e.kind = kind;
            e.text = text;
            e.time = System.currentTimeMillis();
            logs.add(e);
        }

        private Node add(State state, long userId, long parentId, String name, int type) {
            Node parent = parentId == 0 ? null : nodes.get(parentId);
            Node n = new Node();
            n.id = state.nextId();
            n.ownerId = parent == null ? userId : parent.ownerId;
            n.creatorId = userId;
            n.parentId = parentId;
            n.name = name;
            n.type = type;
            n.ctime = n.mtime = System.currentTimeMillis();
            n.lastModifyUserId = userId;
            nodes.put(n.id, n);
            if (type == 2) {
                log(state, n, userId, LOG_EDIT, "创建了文件夹");
            }
            return n;
        }
    }

    @Override
    public void install(StandInServer s) {
        Files files = Files.of(s.state);
        s.state.usage.put("home", a -> {
            long sum = 0;
            for (Node n : files.nodes.values()) {
                if (n.ownerId == a.id) {
                    for (Version v : n.versions) {
                        sum += v.bytes.length;
                    }
                }
            }
            return sum;
        });
        s.state.holdings.put("userFiles", a -> count(files, n -> n.ownerId == a.id && !files.inTrash(n)));
        s.state.holdings.put("trashFiles", a -> count(files, n -> n.ownerId == a.id && n.trashed));
        s.state.holdings.put("focusFiles", a -> count(files, n -> n.focusedBy.contains(a.id)));

        s.route("POST", "/epdrive/api/v1/public/file/childFiles", this::childFiles);
        s.route("GET", "/epdrive/api/v1/public/file/info/{fileId}", x -> info(x, live(x, x.pathLong("fileId"), READ)));
        s.route("GET", "/epdrive/api/v1/fileAccess/recent", this::recent);
        s.route("POST", "/epdrive/api/v1/fileAccess/{fileId}", this::access);
        s.route("DELETE", "/epdrive/api/v1/fileAccess/batch", this::clearAccess);
        s.route("POST", "/epdrive/api/v1/file/dir", this::newFolder);
        s.route("POST", "/epdrive/api/v1/file/name", this::rename);
        s.route("POST", "/epdrive/api/v1/file/move", x -> moveOrCopy(x, true));
        s.route("POST", "/epdrive/api/v1/file/copy", x -> moveOrCopy(x, false));
        s.route("GET", "/epdrive/api/v1/file/pathTree", this::pathTree);
        s.route("POST", "/epdrive/api/v1/file/available/childFolders", this::childFolders);
        s.route("DELETE", "/epdrive/api/v1/file/filesOrVersions", this::delete);
        s.route("POST", "/epdrive/api/v1/file/trashFiles", this::trash);
        s.route("POST", "/epdrive/api/v1/file/restore", this::restore);
        s.route("DELETE", "/epdrive/api/v1/file/filesOrVersionsInTrash", this::deleteForGood);
        s.route("POST", "/epdrive/api/v1/file/emptyTrash", this::emptyTrash);
        s.route("POST", "/epdrive/api/v1/file/versions", this::versions);
        s.route("POST", "/epdrive/api/v1/file/currentVersion", this::setCurrentVersion);
        s.route("DELETE", "/epdrive/api/v1/file/version", this::deleteVersion);
        s.route("POST", "/epdrive/api/v1/search", this::search);
        s.route("POST", "/epdrive/api/v1/focus/{fileId}", x -> focus(x, true));
        s.route("DELETE", "/epdrive/api/v1/focus/{fileId}", x -> focus(x, false));
        s.route("POST", "/epdrive/api/v1/focus/focusFile", this::focusList);
        s.route("POST", "/epdrive/api/v1/file/filesRead", this::filesRead);
        s.route("POST", "/epdrive/api/v1/share/myShareFileList", this::mySharedFiles);
        s.route("POST", "/epdrive/api/v1/share/myJoinedShareList", this::sharedWithMe);
        s.route("POST", "/epdrive/api/v1/fileLog/forFile", this::logs);
        s.route("GET", "/epdrive/api/v1/tag", this::tags);
        s.route("GET", "/epdrive/api/v1/tagfile/{fileId}", this::fileTags);
        s.route("POST", "/epdrive/api/v1/tag{text}/file/{fileId}", this::newTag);
        s.route("PUT", "/epdrive/api/v1/tag/tag/{id}/file/{fileId}", x -> tagFile(x, true));
        s.route("DELETE", "/epdrive/api/v1/tag/tag/{id}/file/{fileId}", x -> tagFile(x, false));
        s.route("POST", "/epdrive/api/v1/tag/file/search", this::tagSearch);
    }

    private interface NodeTest {
        boolean test(Node n);
    }

    private static int count(Files files, NodeTest test) {
        int c = 0;
        for (Node n : files.nodes.values()) {
            c += test.test(n) ? 1 : 0;
        }
        return c;
    }

    /** A live node the user may act on with all bits of need; 404 or 403 (code 320) otherwise. */
    static Node live(Exchange x, long id, long need) {
        Files files = Files.of(x.state);
        Node n = files.node(id);
        long actions = files.actions(x.user(), n);
        if (actions == 0) {
            throw new Exchange.ApiError(404, 404, "文件不存在或已被删除");
        }
        if ((actions & need) != need) {
            throw fail(320, "没有操作权限");
        }
        return n;
    }

    /** The FileInfo the app reads for a node, as viewer sees it. */
    public static Map<String, Object> fileInfo(State state, Account viewer, Node n) {
        Files files = Files.of(state);
        Map<String, Object> m = new LinkedHashMap<>();
        Account owner = state.accounts.get(n.ownerId);
        Account modifier = state.accounts.get(n.lastModifyUserId);
        Node parent = n.parentId == 0 ? null : files.node(n.parentId);
        long actions = files.actions(viewer, n);
        m.put("fileId", n.id);
        m.put("id", n.id);
        m.put("name", n.name);
        m.put("fileName", n.name);
        m.put("type", n.type);
        m.put("size", n.size());
        m.put("currentVersionSize", n.size());
        m.put("currentVersion", n.currentVersion);
        m.put("latestVersion", n.versions.isEmpty() ? 0 : n.versions.get(n.versions.size() - 1).version);
        m.put("parent", n.parentId);
        m.put("parentName", parent == null ? "" : parent.name);
        m.put("ctime", n.ctime);
        m.put("mtime", n.mtime);
        m.put("owner", n.ownerId);
        m.put("ownerId", n.ownerId);
        m.put("ownerName", owner == null ? "" : owner.name);
        m.put("creator", n.creatorId);
        m.put("lastModifyUserName", modifier == null ? "" : modifier.name);
        m.put("actions", actions);
        m.put("roleId", n.ownerId == viewer.id ? 0 : files.shareRole(viewer, n));
        m.putAll(Shares.of(state).fileFields(n.id));
        m.put("joined", n.ownerId != viewer.id && files.shareRole(viewer, n) > 0 ? 1 : 0);
        m.put("canLeaveShare", (actions & LEAVESHARE) != 0 ? 1 : 0);
        m.put("inTrash", files.inTrash(n) ? 1 : 0);
        m.put("inMyFavorite", n.focusedBy.contains(viewer.id) ? 1 : 0);
        m.put("inMyFocus", n.focusedBy.contains(viewer.id) ? 1 : 0);
        List<Object> tags = new ArrayList<>();
        for (long tagId : n.tagIds) {
            Tag t = files.tags.get(tagId);
            if (t != null && t.userId == viewer.id) {
                tags.add(tagDto(files, t, n.id, true));
            }
        }
        m.put("tags", tags);
        m.put("sourceType", n.sourceType);
        m.put("belongPacket", Teams.of(state).packetOf(n) != null ? 1 : 0);
        m.put("accessCount", n.accessCount);
        m.put("accessUserCount", n.accessedBy.size());
        m.put("unreadFileCount", unread(n, viewer) ? 1 : 0);
        m.put("downloadCount", n.downloadCount);
        m.putAll(n.extra);
        return m;
    }

    private static Object info(Exchange x, Node n) {
        return fileInfo(x.state, x.user(), n);
    }

    private static List<Object> infos(Exchange x, List<Node> nodes) {
        List<Object> list = new ArrayList<>();
        for (Node n : nodes) {
            list.add(fileInfo(x.state, x.user(), n));
        }
        return list;
    }

    /** Folders first, then by sortField (mTime, pinyin: the name, currentVersionSize), sortWay true ascending. */
    static void sort(List<Node> list, String sortField, boolean ascending) {
        Comparator<Node> by;
        if ("pinyin".equals(sortField) || "name".equals(sortField)) {
            by = Comparator.comparing(n -> n.name.toLowerCase(Locale.ROOT));
        } else if ("currentVersionSize".equals(sortField) || "size".equals(sortField)) {
            by = Comparator.comparingLong(Node::size);
        } else if ("trashTime".equals(sortField)) {
            by = Comparator.comparingLong(n -> n.trashTime);
        } else {
            by = Comparator.comparingLong(n -> n.mtime);
        }
        by = by.thenComparingLong(n -> n.id);
        Comparator<Node> order = ascending ? by : by.reversed();
        list.sort(Comparator.comparing((Node n) -> !n.isFolder()).thenComparing(order));
    }

    /** A PageHelper page of pageNum (from 1) holding items. */
    static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        pageNum = Math.max(1, pageNum);
        pageSize = Math.max(1, pageSize);
        int pages = (all.size() + pageSize - 1) / pageSize;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(all.subList(Math.min(all.size(), (pageNum - 1) * pageSize),
                Math.min(all.size(), pageNum * pageSize))));
        m.put("total", all.size());
        m.put("pageNum", pageNum);
        m.put("pageSize", pageSize);
        m.put("pages", pages);
        m.put("isFirstPage", pageNum == 1);
        m.put("isLastPage", pageNum >= pages);
        m.put("hasNextPage", pageNum < pages);
        return m;
    }

    private static int intParam(Exchange x, String name, int dflt) {
        String v = x.param(name);
        try {
            return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw fail(1, "参数" + name + "格式错误");
        }
    }

    private static long longParam(Exchange x, String name, long dflt) {
        String v = x.param(name);
        try {
            return v == null || v.isEmpty() ? dflt : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw fail(1, "参数" + name + "格式错误");
        }
    }

    private static List<Long> ids(JsonElement e) {
        List<Long> ids = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) {
                ids.add(i.getAsLong());
            }
        }
        return ids;
    }

    /** The folders and files of a folder (parentId 0: the user's root), one page. */
    private Object childFiles(Exchange x) {
        Account a = x.user();
        long parentId = longParam(x, "parentId", 0);
        Files files = Files.of(x.state);
        List<Node> list;
        if (parentId == 0) {
            list = files.children(a.id, 0);
        } else {
            Node folder = live(x, parentId, READ);
            list = files.children(folder.ownerId, folder.id);
        }
        sort(list, x.param("sortField"), "true".equals(x.param("sortWay")));
        return page(infos(x, list), intParam(x, "page", 1), intParam(x, "pageSize", 10));
    }

    /** Files the user accessed, last first, limit from fromIndex; fromIndex answers the next offset. */
    private Object recent(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        List<Node> list = new ArrayList<>();
        for (Node n : files.nodes.values()) {
            if (!n.isFolder() && n.accessedBy.containsKey(a.id) && files.actions(a, n) != 0) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingLong((Node n) -> n.accessedBy.get(a.id)).reversed());
        int from = Math.max(0, intParam(x, "fromIndex", 0));
        int limit = Math.max(1, intParam(x, "limit", 30));
        List<Node> part = list.subList(Math.min(from, list.size()), Math.min(list.size(), from + limit));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileList", infos(x, part));
        m.put("total", list.size());
        m.put("fromIndex", from + part.size());
        return m;
    }

    /** Records that the user opened a file. */
    private Object access(Exchange x) {
        Account a = x.user();
        Node n = live(x, x.pathLong("fileId"), READ);
        n.accessedBy.put(a.id, System.currentTimeMillis());
        n.accessCount++;
        Files.of(x.state).log(x.state, n, a.id, LOG_VIEW, "查看了文件");
        return null;
    }

    /** Marks files and folders read by the user (body [{fileId, version}]): their unread mark clears. */
    private Object filesRead(Exchange x) {
        Account a = x.user();
        JsonElement body = x.json();
        for (JsonElement e : body != null && body.isJsonArray() ? body.getAsJsonArray() : new com.google.gson.JsonArray()) {
            live(x, e.getAsJsonObject().get("fileId").getAsLong(), READ).accessedBy.put(a.id, System.currentTimeMillis());
        }
        return null;
    }

    /** Changed by another user since the viewer last opened it or marked it read. */
    static boolean unread(Node n, Account viewer) {
        Long read = n.accessedBy.get(viewer.id);
        return n.lastModifyUserId != 0 && n.lastModifyUserId != viewer.id && (read == null || read < n.mtime);
    }

    /** Clears the user's access records of the given files. */
    private Object clearAccess(Exchange x) {
        Account a = x.user();
        for (long id : ids(x.json())) {
            Node n = Files.of(x.state).node(id);
            if (n != null) {
                n.accessedBy.remove(a.id);
            }
        }
        return null;
    }

    private static String checkName(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw fail(1, "名称不能为空");
        }
        name = name.trim();
        if (name.length() > 100 || name.matches(".*[\\\\/:*?\"<>|].*")) {
            throw fail(1, "名称不能包含特殊字符");
        }
        return name;
    }

    /** A folder the user may create in and the owner whose space it is; 0 is the user's root. */
    private static long[] target(Exchange x, long folderId, long need) {
        if (folderId == 0) {
            return new long[]{x.user().id, 0};
        }
        Node folder = live(x, folderId, need);
        if (!folder.isFolder()) {
            throw fail(1, "目标不是文件夹");
        }
        return new long[]{folder.ownerId, folder.id};
    }

    /** Creates a folder; a taken name answers code 314. */
    private Object newFolder(Exchange x) {
        Account a = x.user();
        String name = checkName(x.param("dirName"));
        long[] t = target(x, longParam(x, "destDir", 0), CREATEFOLDER);
        Files files = Files.of(x.state);
        if (files.child(t[0], t[1], name) != null) {
            throw fail(314, "文件名已存在");
        }
        Node n = files.addFolder(x.state, a.id, t[1], name);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("did", n.id);
        m.put("dirName", n.name);
        m.put("fileInfo", info(x, n));
        return m;
    }

    private Object rename(Exchange x) {
        Account a = x.user();
        Node n = live(x, longParam(x, "fileId", 0), RENAME);
        String name = checkName(x.param("newName"));
        Node same = Files.of(x.state).child(n.ownerId, n.parentId, name);
        if (same != null && same != n) {
            throw fail(314, "文件名已存在");
        }
        Files.of(x.state).log(x.state, n, a.id, LOG_EDIT, "将" + n.name + "重命名为" + name);
        n.name = name;
        n.mtime = System.currentTimeMillis();
        n.lastModifyUserId = a.id;
        return null;
    }

    /** name, else "name(n)" before the extension for the first free n in the folder. */
    private static String freeName(Files files, long ownerId, long parentId, String name) {
        if (files.child(ownerId, parentId, name) == null) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            String candidate = base + "(" + i + ")" + ext;
            if (files.child(ownerId, parentId, candidate) == null) {
                return candidate;
            }
        }
    }

    private static Node copyTree(State state, Files files, Account a, Node src, long parentId, String name) {
        Node c;
        if (src.isFolder()) {
            c = files.add(state, a.id, parentId, name, 2);
            for (Node child : files.children(src.ownerId, src.id)) {
                copyTree(state, files, a, child, c.id, child.name);
            }
        } else {
            c = files.addFile(state, a.id, parentId, name, files.bytes(src, -1));
        }
        return c;
    }

    /**
     * Moves or copies fileIds into destDirId (0: the user's root), one {success, message} each. A
     * folder into itself answers code 320, a taken name code 336 on a move; a copy numbers the name.
     * A move that brings more bytes into the folder owner's space than it has left answers code 328.
     */
    private Object moveOrCopy(Exchange x, boolean move) {
        Account a = x.user();
        Files files = Files.of(x.state);
        long destId = longParam(x, "destDirId", 0);
        long[] t = target(x, destId, UPLOAD);
        Node dest = destId == 0 ? null : files.node(destId);
        List<Node> sources = new ArrayList<>();
        for (long id : ids(x.jsonObject().get("fileIds"))) {
            Node n = live(x, id, move ? MOVE : COPY);
            if (move && n.isFolder() && dest != null && files.contains(n, dest)) {
                throw fail(320, "不能移动到自身或其子文件夹中");
            }
            Node same = files.child(t[0], t[1], n.name);
            if (move && same != null && same != n) {
                throw fail(336, "目标文件夹中已有同名文件");
            }
            sources.add(n);
        }
        long incoming = 0;
        for (Node n : sources) {
            for (Node m : files.nodes.values()) {
                if (move && m.ownerId != t[0] && files.contains(n, m)) {
                    incoming += m.versions.stream().mapToLong(v -> v.bytes.length).sum();
                }
            }
        }
        Account owner = x.state.accounts.get(t[0]);
        if (owner != null && incoming > 0 && incoming > ProfileApi.freeSpace(x.state, owner)) {
            throw fail(328, "目标文件夹空间已满");
        }
        List<Object> answers = new ArrayList<>();
        for (Node n : sources) {
            Map<String, Object> r = new LinkedHashMap<>();
            if (move) {
                n.parentId = t[1];
                n.ownerId = t[0];
                files.log(x.state, n, a.id, LOG_EDIT, "移动了文件");
                r.put("success", true);
                r.put("message", "移动成功");
            } else {
                Node c = copyTree(x.state, files, a, n, t[1], freeName(files, t[0], t[1], n.name));
                r.put("success", true);
                r.put("message", "复制成功");
                r.put("fileId", c.id);
            }
            answers.add(r);
        }
        return answers;
    }

    /** The folders of the first level the user may move into: own root, teams, shared with me. */
    private Object pathTree(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        List<Node> home = new ArrayList<>();
        List<Node> joined = new ArrayList<>();
        for (Node n : files.nodes.values()) {
            if (!n.isFolder() || files.inTrash(n)) {
                continue;
            }
            if (n.ownerId == a.id && n.parentId == 0 && !files.inTeam(n)) {
                home.add(n);
            } else if (n.ownerId != a.id && Shares.of(x.state).roleOf(n.id, a) > 0) {
                joined.add(n);
            }
        }
        sort(home, "pinyin", true);
        sort(joined, "pinyin", true);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("homeFiles", infos(x, home));
        m.put("packetFiles", new ArrayList<>());
        m.put("departmentFiles", new ArrayList<>());
        m.put("joinedShareFiles", infos(x, joined));
        return m;
    }

    /** The subfolders of folderId (0: the user's root). */
    private Object childFolders(Exchange x) {
        Account a = x.user();
        long folderId = longParam(x, "folderId", 0);
        long ownerId = folderId == 0 ? a.id : live(x, folderId, READ).ownerId;
        List<Node> list = new ArrayList<>();
        for (Node n : Files.of(x.state).children(ownerId, folderId)) {
            if (n.isFolder()) {
                list.add(n);
            }
        }
        sort(list, "pinyin", true);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileArr", infos(x, list));
        return m;
    }

    /** Puts files (fileIds) or versions (fileId with version, or versionIds) in the recycle bin. */
    private Object delete(Exchange x) {
        Account a = x.user();
        JsonObject body = x.jsonObject();
        long now = System.currentTimeMillis();
        for (long id : ids(body.get("fileIds"))) {
            Node n = live(x, id, DELETE);
            n.trashed = true;
            n.trashTime = now;
            n.trashedBy = a.id;
            n.accessedBy.clear();
        }
        for (long vid : ids(body.get("versionIds"))) {
            trashVersion(x, a, byVersionId(x, vid), now);
        }
        if (body.has("fileId") && body.has("version")) {
            Node n = live(x, body.get("fileId").getAsLong(), DELETE);
            trashVersion(x, a, new Object[]{n, version(n, body.get("version").getAsInt())}, now);
        }
        return null;
    }

    private Object deleteVersion(Exchange x) {
        return delete(x);
    }

    private static Version version(Node n, int number) {
        for (Version v : n.versions) {
            if (v.version == number && !v.trashed) {
                return v;
            }
        }
        throw new Exchange.ApiError(404, 404, "版本不存在");
    }

    /** {node, version} of a version id. */
    private static Object[] byVersionId(Exchange x, long versionId) {
        for (Node n : Files.of(x.state).nodes.values()) {
            for (Version v : n.versions) {
                if (v.id == versionId) {
                    return new Object[]{n, v};
                }
            }
        }
        throw new Exchange.ApiError(404, 404, "版本不存在");
    }

    private static void trashVersion(Exchange x, Account a, Object[] nv, long now) {
        Node n = (Node) nv[0];
        Version v = (Version) nv[1];
        live(x, n.id, DELETE);
        if (v.version == n.currentVersion) {
            throw fail(1, "不能删除当前版本");
        }
        v.trashed = true;
        v.trashTime = now;
        v.trashedBy = a.id;
        Files.of(x.state).log(x.state, n, a.id, LOG_EDIT, "删除了第" + (v.version + 1) + "个版本");
    }

    /** The user's recycle bin, latest first: deleted files and folders, then deleted versions. */
    private Object trash(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Node n : files.nodes.values()) {
            if (n.ownerId != a.id) {
                continue;
            }
            if (n.trashed) {
                Map<String, Object> m = fileInfo(x.state, a, n);
                m.put("delTime", n.trashTime);
                m.put("deleteByUsername", name(x.state, n.trashedBy));
                all.add(m);
            }
            for (Version v : n.versions) {
                if (v.trashed && !n.trashed) {
                    Map<String, Object> m = fileInfo(x.state, a, n);
                    m.put("delTime", v.trashTime);
                    m.put("deleteVersionId", v.id);
                    m.put("deleteVersionTime", v.trashTime);
                    m.put("deleteByUsername", name(x.state, v.trashedBy));
                    all.add(m);
                }
            }
        }
        all.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("delTime")).reversed());
        return page(all, intParam(x, "pageNum", intParam(x, "page", 1)), intParam(x, "pageSize", 30));
    }

    private static String name(State state, long userId) {
        Account a = state.accounts.get(userId);
        return a == null ? "" : a.name;
    }

    /** A node of the user's recycle bin. */
    private static Node trashed(Exchange x, long id) {
        Node n = Files.of(x.state).node(id);
        if (n == null || !n.trashed || n.ownerId != x.user().id) {
            throw new Exchange.ApiError(404, 404, "回收站中没有该文件");
        }
        return n;
    }

    /**
     * Takes files and versions out of the recycle bin; a file whose folder is gone goes to the root,
     * a taken name is numbered.
     */
    private Object restore(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        JsonObject body = x.jsonObject();
        for (long id : ids(body.get("fileIds"))) {
            Node n = trashed(x, id);
            Node parent = n.parentId == 0 ? null : files.node(n.parentId);
            if (parent != null && files.inTrash(parent)) {
                n.parentId = 0;
            }
            n.name = freeName(files, n.ownerId, n.parentId, n.name);
            n.trashed = false;
        }
        for (long vid : ids(body.get("deleteVersionIds"))) {
            Object[] nv = byVersionId(x, vid);
            if (((Node) nv[0]).ownerId != a.id) {
                throw new Exchange.ApiError(404, 404, "版本不存在");
            }
            ((Version) nv[1]).trashed = false;
        }
        return null;
    }

    private static void remove(Files files, Node n) {
        for (Node c : new ArrayList<>(files.nodes.values())) {
            if (c.parentId == n.id) {
                remove(files, c);
            }
        }
        files.nodes.remove(n.id);
    }

    /** Deletes files (fileIds) and versions (versionIds) of the recycle bin for good. */
    private Object deleteForGood(Exchange x) {
        Files files = Files.of(x.state);
        JsonObject body = x.jsonObject();
        for (long id : ids(body.get("fileIds"))) {
            remove(files, trashed(x, id));
        }
        for (long vid : ids(body.get("versionIds"))) {
            Object[] nv = byVersionId(x, vid);
            if (((Node) nv[0]).ownerId != x.user().id || !((Version) nv[1]).trashed) {
                throw new Exchange.ApiError(404, 404, "回收站中没有该版本");
            }
            ((Node) nv[0]).versions.remove(nv[1]);
        }
        return null;
    }

    /** Empties the user's recycle bin. */
    private Object emptyTrash(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        for (Node n : new ArrayList<>(files.nodes.values())) {
            if (n.ownerId == a.id && files.nodes.containsKey(n.id)) {
                if (n.trashed) {
                    remove(files, n);
                } else {
                    n.versions.removeIf(v -> v.trashed);
                }
            }
        }
        return null;
    }

    /** The live versions of a file, newest first. */
    private Object versions(Exchange x) {
        Node n = live(x, longParam(x, "fileId", 0), READ);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Version v : n.versions) {
            if (v.trashed) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.id);
            m.put("fileId", n.id);
            m.put("fileName", n.name);
            m.put("version", v.version);
            m.put("ver", v.version);
            m.put("size", v.bytes.length);
            m.put("committer", v.committer);
            m.put("committerName", name(x.state, v.committer));
            m.put("time", v.time);
            m.put("versionLog", v.log == null ? "" : v.log);
            all.add(0, m);
        }
        return page(all, intParam(x, "page", intParam(x, "pageNum", 1)), intParam(x, "pageSize", 30));
    }

    private Object setCurrentVersion(Exchange x) {
        Account a = x.user();
        Node n = live(x, longParam(x, "fileId", 0), SETCURRENTVERSION);
        Version v = version(n, intParam(x, "version", -1));
        n.currentVersion = v.version;
        n.mtime = System.currentTimeMillis();
        n.lastModifyUserId = a.id;
        Files.of(x.state).log(x.state, n, a.id, LOG_EDIT, "将第" + (v.version + 1) + "个版本设为当前版本");
        return null;
    }

    /** Files and folders whose name holds key, under parentId (0: all the user sees), limit per page from nextMark. */
    private Object search(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        String key = x.param("key") == null ? "" : x.param("key").trim().toLowerCase(Locale.ROOT);
        long parentId = longParam(x, "parentId", 0);
        Node under = parentId == 0 ? null : live(x, parentId, READ);
        List<Node> list = new ArrayList<>();
        for (Node n : files.nodes.values()) {
            if (!key.isEmpty() && n.name.toLowerCase(Locale.ROOT).contains(key) && files.actions(a, n) != 0
                    && (under == null ? true : n != under && files.contains(under, n))) {
                list.add(n);
            }
        }
        sort(list, "mTime", false);
        int from = intParam(x, "nextMark", 0);
        int limit = Math.max(1, intParam(x, "limit", 30));
        List<Node> part = list.subList(Math.min(from, list.size()), Math.min(list.size(), from + limit));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", infos(x, part));
        m.put("total", list.size());
        m.put("nextMark", from + part.size() < list.size() ? String.valueOf(from + part.size()) : "");
        return m;
    }

    private Object focus(Exchange x, boolean on) {
        Account a = x.user();
        Node n = live(x, x.pathLong("fileId"), READ);
        if (on) {
            n.focusedBy.add(a.id);
        } else {
            n.focusedBy.remove(a.id);
        }
        return null;
    }

    /** The user's favourites, limit from fromIndex; fromIndex answers the next offset. */
    private Object focusList(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        List<Node> list = new ArrayList<>();
        for (Node n : files.nodes.values()) {
            if (n.focusedBy.contains(a.id) && files.actions(a, n) != 0) {
                list.add(n);
            }
        }
        String sortField = x.param("sortField");
        sort(list, sortField == null ? "mTime" : sortField, "true".equals(x.param("sortWay")));
        int from = Math.max(0, intParam(x, "fromIndex", 0));
        int limit = Math.max(1, intParam(x, "limit", 30));
        List<Node> part = list.subList(Math.min(from, list.size()), Math.min(list.size(), from + limit));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("files", infos(x, part));
        m.put("total", list.size());
        m.put("fromIndex", from + part.size());
        return m;
    }

    /** The user's files that are shared (link open or people invited), one page. */
    private Object mySharedFiles(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        List<Node> list = new ArrayList<>();
        for (Node n : files.nodes.values()) {
            if (n.ownerId == a.id && !files.inTrash(n) && Integer.valueOf(1).equals(Shares.of(x.state).fileFields(n.id).get("inShare"))) {
                list.add(n);
            }
        }
        String sortField = x.param("sortField");
        sort(list, sortField == null ? "mTime" : sortField, "true".equals(x.param("sortWay")));
        return page(infos(x, list), intParam(x, "pageNum", 1), intParam(x, "pageSize", 30));
    }

    /** The files others shared with the user, limit from nextMark (an offset; "" when no more follow). */
    private Object sharedWithMe(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        List<Node> list = new ArrayList<>();
        for (long id : Shares.of(x.state).sharedWith(a)) {
            Node n = files.node(id);
            if (n != null && n.ownerId != a.id && files.actions(a, n) != 0) {
                list.add(n);
            }
        }
        int from = intParam(x, "nextMark", 0);
        int limit = Math.max(1, intParam(x, "limit", 30));
        List<Node> part = list.subList(Math.min(from, list.size()), Math.min(list.size(), from + limit));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileArr", infos(x, part));
        m.put("total", list.size());
        m.put("nextMark", from + part.size() < list.size() ? String.valueOf(from + part.size()) : "");
        return m;
    }

    /** A page of a file's log, latest first; type 0 all, else one kind; userName filters by name. */
    private Object logs(Exchange x) {
        Node n = live(x, longParam(x, "fileId", 0), READ);
        int type = intParam(x, "type", 0);
        String userName = x.param("userName") == null ? "" : x.param("userName").trim();
        List<Map<String, Object>> all = new ArrayList<>();
        for (LogEntry e : Files.of(x.state).logs) {
            Account u = x.state.accounts.get(e.userId);
            String name = u == null || u.name == null ? "" : u.name;
            if (e.fileId != n.id || (type != 0 && e.kind != type) || !name.contains(userName)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.id);
            m.put("fileId", n.id);
            m.put("fileName", n.name);
            m.put("originFileName", n.name);
            m.put("userId", e.userId);
            m.put("userName", name);
            m.put("avatar", u == null || u.avatar == null ? "" : "/api/account/avatar?userId=" + u.id);
            m.put("operationType", e.kind);
            m.put("type", e.kind);
            m.put("content", e.text);
            m.put("contentFormatStr", e.text);
            m.put("time", e.time);
            all.add(0, m);
        }
        int pageSize = Math.max(1, intParam(x, "pageSize", 30));
        Map<String, Object> m = page(all, intParam(x, "page", 1), pageSize);
        m.put("totalPages", m.get("pages"));
        return m;
    }

    private static Map<String, Object> tagDto(Files files, Tag t, long fileId, boolean selected) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileId", fileId);
        m.put("tagId", t.id);
        m.put("tagStr", t.text);
        m.put("isSelected", selected);
        m.put("numOfReference", tagged(files, t).size());
        return m;
    }

    private static List<Node> tagged(Files files, Tag t) {
        List<Node> list = new ArrayList<>();
        for (Node n : files.nodes.values()) {
            if (n.tagIds.contains(t.id) && !files.inTrash(n)) {
                list.add(n);
            }
        }
        return list;
    }

    /** The user's tags with the number of files each marks. */
    private Object tags(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        List<Object> list = new ArrayList<>();
        for (Tag t : files.tags.values()) {
            if (t.userId == a.id) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(t.id));
                m.put("text", t.text);
                m.put("count", String.valueOf(tagged(files, t).size()));
                list.add(m);
            }
        }
        return list;
    }

    /** Every tag of the user, selected where it marks the file. */
    private Object fileTags(Exchange x) {
        Account a = x.user();
        Node n = live(x, x.pathLong("fileId"), READ);
        Files files = Files.of(x.state);
        List<Object> list = new ArrayList<>();
        for (Tag t : files.tags.values()) {
            if (t.userId == a.id) {
                list.add(tagDto(files, t, n.id, n.tagIds.contains(t.id)));
            }
        }
        return Exchange.envelope(list);
    }

    /** A new tag of the user, put on the file. */
    private Object newTag(Exchange x) {
        Account a = x.user();
        Node n = live(x, x.pathLong("fileId"), READ);
        String text = x.path("text").trim();
        Files files = Files.of(x.state);
        if (text.isEmpty() || text.length() > 16) {
            throw fail(1, "标签名字不超过16个字");
        }
        for (Tag t : files.tags.values()) {
            if (t.userId == a.id && t.text.equals(text)) {
                throw fail(1, "同名标签已存在");
            }
        }
        Tag t = new Tag();
        t.id = x.state.nextId();
        t.userId = a.id;
        t.text = text;
        files.tags.put(t.id, t);
        n.tagIds.add(t.id);
        files.log(x.state, n, a.id, LOG_EDIT, "添加了标签" + text);
        return Exchange.envelope(tagDto(files, t, n.id, true));
    }

    /** Puts the user's tag on the file or takes it off. */
    private Object tagFile(Exchange x, boolean on) {
        Account a = x.user();
        Node n = live(x, x.pathLong("fileId"), READ);
        Files files = Files.of(x.state);
        Tag t = files.tags.get(x.pathLong("id"));
        if (t == null || t.userId != a.id) {
            throw new Exchange.ApiError(404, 404, "标签不存在");
        }
        if (on) {
            n.tagIds.add(t.id);
        } else {
            n.tagIds.remove(t.id);
        }
        files.log(x.state, n, a.id, LOG_EDIT, (on ? "添加了标签" : "删除了标签") + t.text);
        return Exchange.envelope(tagDto(files, t, n.id, on));
    }

    /** The user's files and folders carrying every tag of tagIds. */
    private Object tagSearch(Exchange x) {
        Account a = x.user();
        Files files = Files.of(x.state);
        List<Long> tagIds = new ArrayList<>();
        for (String id : x.queries("tagIds")) {
            tagIds.add(Long.parseLong(id));
        }
        List<Node> list = new ArrayList<>();
        for (Node n : files.nodes.values()) {
            if (!tagIds.isEmpty() && n.tagIds.containsAll(tagIds) && files.actions(a, n) != 0) {
                list.add(n);
            }
        }
        sort(list, "mTime", false);
        return infos(x, list);
    }
}
