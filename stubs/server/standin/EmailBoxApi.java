package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in server: collect boxes (投件箱). A box is a folder of its owner in the files
 * area ({@link FilesApi}) with a deadline, the users who hand files in (contributors), those who
 * receive them (receivers) and those sent a copy; an access rule of the files area gives each
 * what he may do in it. The three lists of the app: boxes to hand in to, boxes copied to me, boxes I
 * receive (own or am a receiver of), each as a page of folder FileInfos with manuscriptBoxMark 1.
 * Over pomelo, the enterprise's people to pick as a box's contacts: its departments with their
 * members, and the members in no department; and the older client's boxes: making one in a folder
 * (netDrive.fileHandler.createMsBox), reading and changing its settings (getMsBoxInfoByFolder,
 * updateMsBox).
 */
public class EmailBoxApi implements StandInServer.Api {

    /** One box: a folder of the files area. */
    public static class Box {
        public long folderId;
        public long ownerId;
        /** Deadline in milliseconds; 0: none. */
        public long endTime;
        public final Set<Long> contributors = new LinkedHashSet<>();
        public final Set<Long> receivers = new LinkedHashSet<>();
        public final Set<Long> copies = new LinkedHashSet<>();
        public long time;
        public String comment = "";
    }

    /** The boxes, by folder id. */
    public static class Boxes {
        final Map<Long, Box> boxes = new LinkedHashMap<>();

        public static Boxes of(State state) {
            return state.area(Boxes.class);
        }

        /** Makes a box: a new folder in owner's root, marked as a box with its deadline. */
        public Box create(State state, Account owner, String name, long endTime) {
            return create(state, owner, 0, name, endTime);
        }

        /** Makes a box in a folder (0: owner's root). */
        public Box create(State state, Account owner, long parentId, String name, long endTime) {
            synchronized (state) {
                FilesApi.Node folder = FilesApi.Files.of(state).addFolder(state, owner.id, parentId, name);
                folder.extra.put("manuscriptBoxMark", 1);
                folder.extra.put("manuscriptBoxTime", endTime);
                Box b = new Box();
                b.folderId = folder.id;
                b.ownerId = owner.id;
                b.endTime = endTime;
                b.time = System.currentTimeMillis();
                boxes.put(folder.id, b);
                return b;
            }
        }

        /** The box a node is in (or is), or null. */
        Box boxOf(FilesApi.Files files, FilesApi.Node n) {
            for (FilesApi.Node p = n; p != null; p = p.parentId == 0 ? null : files.node(p.parentId)) {
                if (boxes.containsKey(p.id)) {
                    return boxes.get(p.id);
                }
            }
            return null;
        }
    }

    /**
     * What a box's people may do in it: receivers see, download and manage what is handed in;
     * contributors see it and hand files in until the deadline; those copied see and download.
     */
    static Long actions(State state, Account a, FilesApi.Node n) {
        Box b = Boxes.of(state).boxOf(FilesApi.Files.of(state), n);
        if (b == null) {
            return null;
        }
        long read = FilesApi.READ | FilesApi.DOWNLOAD | FilesApi.LISTALLVERSION;
        if (b.receivers.contains(a.id)) {
            return read | FilesApi.COPY | FilesApi.RENAME | FilesApi.DELETE | FilesApi.MOVE;
        }
        if (b.contributors.contains(a.id)) {
            return b.endTime != 0 && b.endTime <= System.currentTimeMillis() ? FilesApi.READ
                    : FilesApi.READ | FilesApi.UPLOAD | FilesApi.UPLOADVERSION | FilesApi.CREATEFOLDER;
        }
        return b.copies.contains(a.id) ? read : null;
    }

    @Override
    public void install(StandInServer s) {
        FilesApi.Files.of(s.state).access.add((a, n) -> actions(s.state, a, n));
        s.route("POST", "/epdrive/api/v1/manuscriptBox/myCollectFolderToContribute", x -> page(x, 1));
        s.route("POST", "/epdrive/api/v1/manuscriptBox/myCollectFolderToReview", x -> page(x, 2));
        s.route("POST", "/epdrive/api/v1/manuscriptBox/myCollectFolderToCopy", x -> page(x, 3));
        Pomelo.of(s.state).route("netDrive.enterpriseHandler.getDepartmentMembersICanSee", this::departments)
                .route("netDrive.enterpriseHandler.getMemberNotInDepartment", this::membersOutside)
                .route("netDrive.fileHandler.createMsBox", this::createBox)
                .route("netDrive.fileHandler.getMsBoxInfoByFolder", this::boxInfo)
                .route("netDrive.fileHandler.updateMsBox", this::updateBox);
    }

    // ---- the older client's boxes (pomelo) ----

    /** The user ids of a request's array (of ids as text). */
    private static List<Long> ids(com.google.gson.JsonObject body, String name) {
        List<Long> ids = new ArrayList<>();
        if (body.has(name) && body.get(name).isJsonArray()) {
            body.getAsJsonArray(name).forEach(e -> ids.add(e.getAsLong()));
        }
        return ids;
    }

    /**
     * A box named boxName in the folder parentId (0: the user's root), open until endTime (seconds),
     * with its note (commentStr), those who hand files in (userIds) and who receive them besides its
     * maker (receiverIds).
     */
    private Object createBox(Pomelo.Request r) {
        Account a = r.user();
        String name = r.param("boxName") == null ? "" : r.param("boxName").trim();
        if (name.isEmpty()) {
            return Pomelo.answer(1, "名称不能为空");
        }
        long parentId = Long.parseLong(r.param("parentId") == null ? "0" : r.param("parentId"));
        long ownerId = parentId == 0 ? a.id : OldBoardApi.file(r, r.param("parentId"), FilesApi.CREATEFOLDER).ownerId;
        if (FilesApi.Files.of(r.state).child(ownerId, parentId, name) != null) {
            return Pomelo.answer(314, "文件名已存在");
        }
        Box b = Boxes.of(r.state).create(r.state, a, parentId, name, Long.parseLong(r.param("endTime")) * 1000);
        b.comment = r.param("commentStr") == null ? "" : r.param("commentStr");
        b.contributors.addAll(ids(r.body, "userIds"));
        b.receivers.addAll(ids(r.body, "receiverIds"));
        return Pomelo.answer(0, "ok");
    }

    /** The box a request's fileId names, for one of its people; 101 when the folder is no box. */
    private static Box box(Pomelo.Request r, String fileId) {
        Box b = Boxes.of(r.state).boxes.get(OldBoardApi.file(r, fileId, FilesApi.READ).id);
        if (b == null) {
            throw new Exchange.ApiError(404, 101, "投件箱不存在");
        }
        return b;
    }

    private static List<Object> people(State state, Set<Long> ids) {
        List<Object> list = new ArrayList<>();
        for (long id : ids) {
            if (state.accounts.containsKey(id)) {
                list.add(member(state.accounts.get(id)));
            }
        }
        return list;
    }

    /** msBoxInfo {id, name, comment, endtime (seconds), contributors, receivers}. */
    private Object boxInfo(Pomelo.Request r) {
        Box b = box(r, r.param("fileId"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", String.valueOf(b.folderId));
        info.put("name", FilesApi.Files.of(r.state).node(b.folderId).name);
        info.put("comment", b.comment);
        info.put("endtime", b.endTime / 1000);
        info.put("contributors", people(r.state, b.contributors));
        info.put("receivers", people(r.state, b.receivers));
        Map<String, Object> answer = Pomelo.answer(0, "ok");
        answer.put("msBoxInfo", info);
        return answer;
    }

    /** Its maker or a receiver changes a box: options {name, endTime, commentStr, add/remove UserIds, ReceiverIds}. */
    private Object updateBox(Pomelo.Request r) {
        Box b = box(r, r.param("fileId"));
        Account a = r.user();
        if (b.ownerId != a.id && !b.receivers.contains(a.id)) {
            return Pomelo.answer(320, "没有操作权限");
        }
        com.google.gson.JsonObject o = r.body.has("options") ? r.body.getAsJsonObject("options") : new com.google.gson.JsonObject();
        FilesApi.Node folder = FilesApi.Files.of(r.state).node(b.folderId);
        if (o.has("name") && !o.get("name").getAsString().trim().isEmpty()) {
            folder.name = o.get("name").getAsString().trim();
        }
        if (o.has("endTime")) {
            b.endTime = o.get("endTime").getAsLong() * 1000;
            folder.extra.put("manuscriptBoxTime", b.endTime);
        }
        if (o.has("commentStr")) {
            b.comment = o.get("commentStr").getAsString();
        }
        b.contributors.removeAll(ids(o, "removeUserIds"));
        b.contributors.addAll(ids(o, "addUserIds"));
        b.receivers.removeAll(ids(o, "removeReceiverIds"));
        b.receivers.addAll(ids(o, "addReceiverIds"));
        folder.mtime = System.currentTimeMillis();
        folder.lastModifyUserId = a.id;
        return Pomelo.answer(0, "ok");
    }

    // ---- people to pick as a box's contacts (the enterprise's departments, from Teams) ----

    private static Map<String, Object> member(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(a.id));
        m.put("userId", String.valueOf(a.id));
        m.put("name", a.name);
        m.put("userName", a.name);
        m.put("phone", a.phone);
        m.put("email", a.email);
        m.put("loginAccount", a.phone != null ? a.phone : a.email);
        return m;
    }

    /** The departments of the user's enterprise, each with its members. */
    private Object departments(Pomelo.Request r) {
        List<Object> list = new ArrayList<>();
        for (Teams.Department d : Teams.of(r.state).departments.values()) {
            if (d.corpId == r.user().corpId && d.parentId != 0) {
                List<Object> members = new ArrayList<>();
                for (long id : d.memberIds) {
                    members.add(member(r.state.accounts.get(id)));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(d.id));
                m.put("name", d.name);
                m.put("parent", String.valueOf(d.parentId));
                m.put("members", members);
                list.add(m);
            }
        }
        Map<String, Object> answer = Pomelo.answer(0, "ok");
        answer.put("departments", list);
        return answer;
    }

    /** The members of the user's enterprise who are in no department. */
    private Object membersOutside(Pomelo.Request r) {
        List<Object> list = new ArrayList<>();
        for (Account a : r.state.accounts.values()) {
            if (a.corpId == r.user().corpId && a.isEnterprise() && Teams.of(r.state).departmentsOf(a.id).isEmpty()) {
                list.add(member(a));
            }
        }
        Map<String, Object> answer = Pomelo.answer(0, "ok");
        answer.put("members", list);
        return answer;
    }

    /** emailBoxType 1: I hand in, 2: I receive, 3: copied to me. */
    private static boolean listed(Box b, long userId, int type) {
        switch (type) {
            case 1:
                return b.contributors.contains(userId);
            case 2:
                return b.ownerId == userId || b.receivers.contains(userId);
            default:
                return b.copies.contains(userId);
        }
    }

    /** A page (pageNum from 1, pageSize) of the boxes of one kind, newest first. */
    private Object page(Exchange x, int type) {
        long userId = x.user().id;
        List<Box> all = new ArrayList<>();
        for (Box b : Boxes.of(x.state).boxes.values()) {
            FilesApi.Node folder = FilesApi.Files.of(x.state).node(b.folderId);
            if (folder != null && !FilesApi.Files.of(x.state).inTrash(folder) && listed(b, userId, type)) {
                all.add(0, b);
            }
        }
        int size = x.param("pageSize") == null ? 30 : Math.max(1, Integer.parseInt(x.param("pageSize")));
        String pageParam = x.param("pageNum") != null ? x.param("pageNum") : x.param("page");
        int pageNum = pageParam == null ? 1 : Math.max(1, Integer.parseInt(pageParam));
        List<Object> list = new ArrayList<>();
        for (int i = (pageNum - 1) * size; i < all.size() && list.size() < size; i++) {
            Map<String, Object> m = FilesApi.fileInfo(x.state, x.user(), FilesApi.Files.of(x.state).node(all.get(i).folderId));
            m.put("emailBoxType", type);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("total", all.size());
        m.put("pageNum", pageNum);
        m.put("pageSize", size);
        m.put("isLastPage", pageNum * size >= all.size());
        return m;
    }
}
