package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: teams (personal) and groups (enterprise), both "packets", with their
 * members and roles; an enterprise's departments and who is in which; requests to join an
 * enterprise. Served by {@link TeamApi}.
 *
 * Roles in a packet: 1 管理员, 3 编辑者, 2 查看者; the owner holds role 1. A member of a personal team
 * is invited and joins when he accepts; a member of an enterprise group joins at once.
 */
public class Teams {

    public static final long ADMIN = 1, VIEWER = 2, EDITOR = 3;
    static final String[][] ROLES = {{"1", "管理员", "可管理团队与成员"}, {"2", "查看者", "可查看"}, {"3", "编辑者", "可编辑"}};

    public static class Packet {
        public long id;
        public long corpId;
        public String name;
        public String info;
        public long ownerId;
        public long creatorId;
        public long createTime;
        public long folderId;
        public int downloadOption = 1;
        public String linkSecret;
        public final List<Member> members = new ArrayList<>();

        public Member member(long userId) {
            for (Member m : members) {
                if (m.userId == userId) {
                    return m;
                }
            }
            return null;
        }

        public Member joined(long userId) {
            Member m = member(userId);
            return m != null && m.joined ? m : null;
        }
    }

    public static class Member {
        public long memberId;
        public long userId;
        public long roleId;
        public boolean joined;
        public long joinTime;
    }

    /** A department; the root of an enterprise (parentId 0) stands for the enterprise itself. */
    public static class Department {
        public long id;
        public long corpId;
        public long parentId;
        public String name;
        public String remarks = "";
        public long folderId;
        /** Who made it: the enterprise's maker, who lays out its departments. */
        public long creatorId;
        public long time;
        public final List<Long> memberIds = new ArrayList<>();
    }

    /** A request to join an enterprise, made on the invitation page the QR code opens. */
    public static class Application {
        public long id;
        public long corpId;
        public String phone;
        public String realName;
        public long departmentId;
        /** Pending, Accepted, Refused. */
        public String status = "Pending";
        public long createTime;
        public long lastExecuteTime;
    }

    final Map<Long, Packet> packets = new LinkedHashMap<>();
    final Map<Long, Department> departments = new LinkedHashMap<>();
    final List<Application> applications = new ArrayList<>();
    /** Enterprise public folders by enterprise id. */
    final Map<Long, Long> pubFolders = new LinkedHashMap<>();
    private State state;

    public static Teams of(State state) {
        Teams t = state.area(Teams.class);
        t.state = state;
        return t;
    }

    /** A packet the user has joined, or 403. */
    Packet joinedPacket(long packetId, Account a) {
        Packet p = packets.get(packetId);
        if (p == null) {
            throw fail(1, "团队不存在");
        }
        if (p.joined(a.id) == null) {
            throw new Exchange.ApiError(403, 403, "您不是该团队成员");
        }
        return p;
    }

    /** The packet for a manager (owner or role 1) of it, or 403. */
    Packet managedPacket(long packetId, Account a) {
        Packet p = joinedPacket(packetId, a);
        if (p.joined(a.id).roleId != ADMIN) {
            throw new Exchange.ApiError(403, 403, "您没有管理该团队的权限");
        }
        return p;
    }

    public Packet newPacket(Account owner, String name, String info) {
        synchronized (state) {
            Packet p = new Packet();
            p.id = state.nextId();
            p.corpId = owner.corpId;
            p.name = name;
            p.info = info == null ? "" : info;
            p.ownerId = owner.id;
            p.creatorId = owner.id;
            p.createTime = System.currentTimeMillis();
            // the team's folder is its creator's (a team file's owner), out of his own space: see FilesApi.Files#children
            p.folderId = FilesApi.Files.of(state).addFolder(state, owner.id, 0, name).id;
            p.linkSecret = state.token();
            packets.put(p.id, p);
            addMember(p, owner.id, ADMIN, true);
            return p;
        }
    }

    public Member addMember(Packet p, long userId, long roleId, boolean joined) {
        Member m = new Member();
        m.memberId = state.nextId();
        m.userId = userId;
        m.roleId = roleId;
        m.joined = joined;
        m.joinTime = System.currentTimeMillis();
        p.members.add(m);
        return m;
    }

    /** The packets the user has joined, most recently joined first. */
    public List<Packet> joinedPackets(long userId) {
        synchronized (state) {
            List<Packet> list = new ArrayList<>();
            for (Packet p : packets.values()) {
                if (p.joined(userId) != null) {
                    list.add(p);
                }
            }
            list.sort((a, b) -> Long.compare(b.joined(userId).joinTime, a.joined(userId).joinTime));
            return list;
        }
    }

    /** The packet whose folder this is, or null. */
    public Packet packetOfFolder(long folderId) {
        synchronized (state) {
            for (Packet p : packets.values()) {
                if (p.folderId == folderId) {
                    return p;
                }
            }
            return null;
        }
    }

    /** The packet whose folder is this node or holds it, or null. */
    public Packet packetOf(FilesApi.Node n) {
        synchronized (state) {
            FilesApi.Files files = FilesApi.Files.of(state);
            for (FilesApi.Node f = n; f != null; f = f.parentId == 0 ? null : files.node(f.parentId)) {
                if (packetOfFolder(f.id) != null) {
                    return packetOfFolder(f.id);
                }
            }
            return null;
        }
    }

    // ---- departments ----

    /** A department of the enterprise under parent (0: the enterprise's root, made on first use). */
    public Department addDepartment(long corpId, long parentId, String name) {
        synchronized (state) {
            Department d = new Department();
            d.id = state.nextId();
            d.corpId = corpId;
            d.parentId = parentId == 0 ? root(corpId).id : parentId;
            d.name = name;
            d.folderId = folder(name);
            d.creatorId = state.corps.get(corpId).creatorId;
            d.time = System.currentTimeMillis();
            departments.put(d.id, d);
            return d;
        }
    }

    /** The enterprise's maker made the departments laid out before it had its first account. */
    void madeBy(State.Corp corp) {
        synchronized (state) {
            for (Department d : departments.values()) {
                if (d.corpId == corp.id && d.creatorId == 0) {
                    d.creatorId = corp.creatorId;
                }
            }
        }
    }

    /** A folder of no one's space, reached through {@link #actions}. */
    long folder(String name) {
        return FilesApi.Files.of(state).addFolder(state, 0, 0, name).id;
    }

    /** What a role of a team lets its members do in the team's folder (FileInfo's action bits). */
    static long roleActions(long roleId) {
        return roleId == ADMIN ? FilesApi.ALL_ACTIONS & ~0x4000L
                : Shares.ACTIONS[roleId == EDITOR ? (int) Shares.EDIT : (int) Shares.DOWNLOAD];
    }

    /**
     * The files area's access rule for team, department and enterprise public folders and what
     * they hold: a team's members by their role (without download when the team forbids it), a
     * department's members (and those of the departments below it) and the enterprise's
     * administrators may edit, an enterprise's members view its public folder. Null for other
     * nodes.
     */
    Long actions(Account a, FilesApi.Node n) {
        synchronized (state) {
            FilesApi.Files files = FilesApi.Files.of(state);
            for (FilesApi.Node f = n; f != null; f = f.parentId == 0 ? null : files.node(f.parentId)) {
                Packet p = packetOfFolder(f.id);
                if (p != null) {
                    Member m = p.joined(a.id);
                    long actions = m == null ? 0 : roleActions(m.roleId);
                    return p.downloadOption == 0 && m != null && m.roleId != ADMIN ? actions & ~0x20L : actions;
                }
                Department d = departmentOfFolder(f.id);
                if (d != null) {
                    return d.corpId == a.corpId && ("Admin".equals(a.role) || inOrUnder(a.id, d))
                            ? FilesApi.ALL_ACTIONS & ~0x4000L : 0L;
                }
                for (Map.Entry<Long, Long> e : pubFolders.entrySet()) {
                    if (e.getValue() == f.id) {
                        return e.getKey() != a.corpId ? 0L
                                : "Admin".equals(a.role) ? FilesApi.ALL_ACTIONS & ~0x4000L : Shares.ACTIONS[(int) Shares.DOWNLOAD];
                    }
                }
            }
            return null;
        }
    }

    /** Whether the user is in this department or one below it. */
    boolean inOrUnder(long userId, Department d) {
        for (Department m : departmentsOf(userId)) {
            for (Department x = m; x != null; x = departments.get(x.parentId)) {
                if (x == d) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The enterprise's root department, named as the enterprise. */
    public Department root(long corpId) {
        synchronized (state) {
            for (Department d : departments.values()) {
                if (d.corpId == corpId && d.parentId == 0) {
                    return d;
                }
            }
            Department d = new Department();
            d.id = state.nextId();
            d.corpId = corpId;
            d.name = state.corps.get(corpId).name;
            d.folderId = folder(d.name);
            d.creatorId = state.corps.get(corpId).creatorId;
            d.time = System.currentTimeMillis();
            departments.put(d.id, d);
            return d;
        }
    }

    /** Puts an enterprise member into a department. */
    public void addToDepartment(long departmentId, long userId) {
        synchronized (state) {
            departments.get(departmentId).memberIds.add(userId);
        }
    }

    List<Department> children(long parentId) {
        List<Department> list = new ArrayList<>();
        for (Department d : departments.values()) {
            if (d.parentId == parentId && parentId != 0) {
                list.add(d);
            }
        }
        return list;
    }

    /** The departments a user is in (the root not counted). */
    public List<Department> departmentsOf(long userId) {
        synchronized (state) {
            List<Department> list = new ArrayList<>();
            for (Department d : departments.values()) {
                if (d.parentId != 0 && d.memberIds.contains(userId)) {
                    list.add(d);
                }
            }
            return list;
        }
    }

    /** The department whose folder this is, or null. */
    public Department departmentOfFolder(long folderId) {
        synchronized (state) {
            for (Department d : departments.values()) {
                if (d.folderId == folderId && d.parentId != 0) {
                    return d;
                }
            }
            return null;
        }
    }

    /**
     * For MolaUser.departments: the chain from the enterprise (level 1) down to the user's first
     * department, as {id, level, name, admin}.
     */
    public static List<Map<String, Object>> userDepartments(State state, Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!a.isEnterprise()) {
            return list;
        }
        Teams t = of(state);
        List<Department> mine = t.departmentsOf(a.id);
        List<Department> chain = new ArrayList<>();
        for (Department d = mine.isEmpty() ? t.root(a.corpId) : mine.get(0); d != null; d = t.departments.get(d.parentId)) {
            chain.add(0, d);
        }
        for (int i = 0; i < chain.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", chain.get(i).id);
            m.put("level", i + 1);
            m.put("name", chain.get(i).name);
            m.put("admin", "Admin".equals(a.role));
            list.add(m);
        }
        return list;
    }

    // ---- join requests ----

    /** A request to join the enterprise of this identification code, as the invitation page sends it. */
    public Application apply(String udid, String phone, String realName, long departmentId) {
        synchronized (state) {
            State.Corp corp = null;
            for (State.Corp c : state.corps.values()) {
                if (c.udid.equals(udid)) {
                    corp = c;
                }
            }
            if (corp == null) {
                throw fail(1, "企业识别码不存在");
            }
            Application a = new Application();
            a.id = state.nextId();
            a.corpId = corp.id;
            a.phone = phone;
            a.realName = realName;
            a.departmentId = departmentId;
            a.createTime = System.currentTimeMillis();
            applications.add(a);
            return a;
        }
    }

    /**
     * The enterprise's administrator accepts or refuses a request; an accepted one becomes an
     * account of the enterprise (its initial password "123456" to be changed at first login), in
     * the department the invitation named.
     */
    public Account handle(long applicationId, boolean accept) {
        synchronized (state) {
            for (Application a : applications) {
                if (a.id == applicationId && a.status.equals("Pending")) {
                    a.status = accept ? "Accepted" : "Refused";
                    a.lastExecuteTime = System.currentTimeMillis();
                    if (!accept) {
                        return null;
                    }
                    Account m = state.addCorpMember(state.corps.get(a.corpId), a.phone, a.realName, "123456", false);
                    if (departments.containsKey(a.departmentId)) {
                        addToDepartment(a.departmentId, m.id);
                    }
                    return m;
                }
            }
            throw fail(1, "申请不存在或已处理");
        }
    }
}
