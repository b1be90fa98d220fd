package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in server: collect boxes (投件箱). A box is a folder of its owner with a
 * deadline, the users who hand files in (contributors), those who receive them (receivers) and
 * those sent a copy. The three lists of the app: boxes to hand in to, boxes copied to me, boxes I
 * receive (own or am a receiver of), each as a page of folder FileInfos with manuscriptBoxMark 1.
 * Over pomelo, the enterprise's people to pick as a box's contacts: its departments with their
 * members, and the members in no department.
 */
public class EmailBoxApi implements StandInServer.Api {

    /** One box. */
    public static class Box {
        public long folderId;
        public long ownerId;
        public String name;
        /** Deadline in milliseconds; 0: none. */
        public long endTime;
        public final Set<Long> contributors = new LinkedHashSet<>();
        public final Set<Long> receivers = new LinkedHashSet<>();
        public final Set<Long> copies = new LinkedHashSet<>();
        public long time;
    }

    /** The boxes, by folder id. */
    public static class Boxes {
        final Map<Long, Box> boxes = new LinkedHashMap<>();

        public static Boxes of(State state) {
            return state.area(Boxes.class);
        }

        /** Makes folderId (a folder of owner) a box. */
        public Box create(State state, long folderId, long ownerId, String name, long endTime) {
            synchronized (state) {
                Box b = new Box();
                b.folderId = folderId;
                b.ownerId = ownerId;
                b.name = name;
                b.endTime = endTime;
                b.time = System.currentTimeMillis();
                boxes.put(folderId, b);
                return b;
            }
        }

        /** The box of a folder, or null. */
        public Box box(long folderId) {
            return boxes.get(folderId);
        }
    }

    @Override
    public void install(StandInServer s) {
        s.route("POST", "/epdrive/api/v1/manuscriptBox/myCollectFolderToContribute", x -> page(x, 1));
        s.route("POST", "/epdrive/api/v1/manuscriptBox/myCollectFolderToReview", x -> page(x, 2));
        s.route("POST", "/epdrive/api/v1/manuscriptBox/myCollectFolderToCopy", x -> page(x, 3));
        Pomelo.of(s.state).route("netDrive.enterpriseHandler.getDepartmentMembersICanSee", this::departments)
                .route("netDrive.enterpriseHandler.getMemberNotInDepartment", this::membersOutside);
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

    /** The box as the folder FileInfo the lists show. */
    public static Map<String, Object> fileInfo(State state, Box b, int type) {
        Account owner = state.accounts.get(b.ownerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileId", b.folderId);
        m.put("id", b.folderId);
        m.put("name", b.name);
        m.put("fileName", b.name);
        m.put("type", 2);
        m.put("ownerId", b.ownerId);
        m.put("owner", b.ownerId);
        m.put("ownerName", owner == null ? "" : owner.name);
        m.put("ctime", b.time);
        m.put("mtime", b.time);
        m.put("manuscriptBoxMark", 1);
        m.put("manuscriptBoxTime", b.endTime);
        m.put("emailBoxType", type);
        return m;
    }

    /** A page (pageNum from 1, pageSize) of the boxes of one kind, newest first. */
    private Object page(Exchange x, int type) {
        long userId = x.user().id;
        List<Box> all = new ArrayList<>();
        for (Box b : Boxes.of(x.state).boxes.values()) {
            if (listed(b, userId, type)) {
                all.add(0, b);
            }
        }
        int size = x.param("pageSize") == null ? 30 : Math.max(1, Integer.parseInt(x.param("pageSize")));
        String pageParam = x.param("pageNum") != null ? x.param("pageNum") : x.param("page");
        int pageNum = pageParam == null ? 1 : Math.max(1, Integer.parseInt(pageParam));
        List<Object> list = new ArrayList<>();
        for (int i = (pageNum - 1) * size; i < all.size() && list.size() < size; i++) {
            list.add(fileInfo(x.state, all.get(i), type));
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
