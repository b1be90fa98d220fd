package standin;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: teams and groups ("packets": list, create, rename and describe,
 * download option, members and roles, transfer, leave, dissolve), an enterprise's departments and
 * their folders, the organisation tree and account search used to pick people, recent contacts
 * (and the older client's contacts and team roles over pomelo), the enterprise public folder, the QR code that invites to an enterprise and the requests to
 * join it. The state is {@link Teams}.
 */
public class TeamApi implements StandInServer.Api {

    @Override
    public void install(StandInServer s) {
        FilesApi.Files.of(s.state).access.add((a, n) -> Teams.of(s.state).actions(a, n));
        Messages.of(s.state).teamJoined = (packetId, userId) -> {
            Teams.Packet p = Teams.of(s.state).packets.get(packetId);
            Teams.Member m = p == null ? null : p.member(userId);
            if (m != null) {
                m.joined = true;
                m.joinTime = System.currentTimeMillis();
            }
        };
        s.route("POST", "/epdrive/api/v1/packet/joinedPacketsWithCondition", this::joinedPackets);
        s.route("POST", "/epdrive/api/v1/packet/newPacket", this::newPacket);
        s.route("PUT", "/epdrive/api/v1/packet/packetInfo", this::packetInfo);
        s.route("POST", "/epdrive/api/v1/packet/packetMember", this::addMembers);
        s.route("DELETE", "/epdrive/api/v1/packet/batch", this::dissolve);
        s.route("PUT", "/epdrive/api/v1/packet/transferPacket", this::transfer);
        s.route("POST", "/epdrive/api/v1/packet/members", this::members);
        s.route("GET", "/epdrive/api/v1/packet/allPacketRoles", x -> roles());
        s.route("PUT", "/epdrive/api/v1/packet/{packetId}/{memberId}/{roleId}", this::setRole);
        s.route("DELETE", "/epdrive/api/v1/packet/{packetId}/{memberId}", this::removeMember);
        s.route("GET", "/epdrive/api/v1/packet/{packetId}/currentMemberInfo", this::currentMember);
        s.route("DELETE", "/epdrive/api/v1/packet/activeExit/{packetId}", this::exit);
        s.route("GET", "/epdrive/api/v1/packet/{packetId}", this::linkSecret);
        s.route("POST", "/epdrive/api/v1/department/myDepartmentFolders", this::myDepartments);
        s.route("GET", "/api/corp/department/listMembers", this::organisation);
        s.route("GET", "/auth/api/account/search", this::search);
        s.route("GET", "/epdrive/api/v1/public/contactList", this::contacts);
        s.route("GET", "/epdrive/api/v1/corp/enterprisePub", this::enterprisePub);
        s.route("GET", "/api/corp/v2/qrCodeJoin", this::qrCode);
        s.route("GET", "/workflow/api/workflow/info/nextTasks", this::applications);
        Pomelo pomelo = Pomelo.of(s.state);
        pomelo.route("netDrive.enterpriseHandler.getDepartmentDetailInfo", r -> departmentDetail(r,
                Teams.of(r.state).departments.get(Long.parseLong(r.param("departmentId")))));
        pomelo.route("netDrive.enterpriseHandler.getDepartmentByFolderId", r -> departmentDetail(r,
                Teams.of(r.state).departmentOfFolder(Long.parseLong(r.param("folderId")))));
        pomelo.route("netDrive.enterpriseHandler.getMyDepartmentActions", this::departmentActions);
        pomelo.route("netDrive.fileHandler.getContactList", this::olderContacts);
        pomelo.route("netDrive.fileHandler.team_getRoles", this::olderRoles);
        pomelo.route("netDrive.enterpriseHandler.getDepartmentMembers", this::departmentMembers);
        pomelo.route("netDrive.enterpriseHandler.getMyDepartments", r -> {
            List<Object> list = new ArrayList<>();
            for (Teams.Department d : Teams.of(r.state).departmentsOf(r.user().id)) {
                list.add(departmentInfo(r.state, d));
            }
            Map<String, Object> m = Pomelo.answer(0, "ok");
            m.put("departments", list);
            return m;
        });
    }

    // ---- packets ----

    static Map<String, Object> packet(State state, Teams.Packet p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("enterpriseId", p.corpId);
        m.put("name", p.name);
        m.put("info", p.info);
        m.put("status", 0);
        m.put("creator", p.creatorId);
        m.put("createTime", p.createTime);
        m.put("owner", String.valueOf(p.ownerId));
        Account owner = state.accounts.get(p.ownerId);
        m.put("ownerName", owner == null ? "" : owner.name);
        m.put("downloadOption", p.downloadOption);
        m.put("deleteOption", 0);
        m.put("folderId", String.valueOf(p.folderId));
        m.put("lastModified", String.valueOf(p.createTime));
        m.put("spaceLimit", "0");
        m.put("color", "#0181FF");
        m.put("linkSecret", p.linkSecret);
        return m;
    }

    /** A PageHelper page of items: page numbers from 1. */
    static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        pageNum = Math.max(pageNum, 1);
        pageSize = pageSize <= 0 ? 10 : pageSize;
        int pages = (all.size() + pageSize - 1) / pageSize;
        int from = Math.min((pageNum - 1) * pageSize, all.size());
        List<?> list = all.subList(from, Math.min(from + pageSize, all.size()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", String.valueOf(all.size()));
        m.put("list", new ArrayList<>(list));
        m.put("pageNum", pageNum);
        m.put("pageSize", pageSize);
        m.put("size", list.size());
        m.put("pages", pages);
        // PageHelper's PageInfo reports startRow one-based (the offset plus one, or 0 for an empty
        // page), but this stub sends the zero-based offset. For example, page 2 of size 10 gives
        // 10 here where PageInfo gives 11. endRow, the offset plus the page's size, agrees with
        // PageInfo.
        m.put("startRow", from);
        m.put("endRow", from + list.size());
        m.put("isFirstPage", pageNum == 1);
        m.put("isLastPage", pageNum >= pages);
        m.put("hasPreviousPage", pageNum > 1);
        m.put("hasNextPage", pageNum < pages);
        m.put("prePage", pageNum - 1);
        m.put("nextPage", pageNum < pages ? pageNum + 1 : 0);
        m.put("navigatePages", 8);
        m.put("navigateFirstPage", 1);
        m.put("navigateLastPage", pages);
        // PageInfo fills navigatepageNums with up to navigatePages page numbers around the current
        // page and takes navigateFirstPage and navigateLastPage from that list. This stub always
        // sends an empty list, a fixed first page of 1 and the total page count as the last.
        m.put("navigatepageNums", new ArrayList<>());
        return m;
    }

    private static int intParam(Exchange x, String name, int dflt) {
        String v = x.param(name);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    private Object joinedPackets(Exchange x) {
        Account a = x.user();
        List<Object> all = new ArrayList<>();
        for (Teams.Packet p : Teams.of(x.state).joinedPackets(a.id)) {
            all.add(packet(x.state, p));
        }
        return page(all, intParam(x, "page", 1), intParam(x, "pageSize", 10));
    }

    private static String packetName(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw fail(1, "名称不能为空");
        }
        if (name.trim().length() > 50) {
            throw fail(1, "名称不能超过50个字符");
        }
        return name.trim();
    }

    private Object newPacket(Exchange x) {
        return packet(x.state, Teams.of(x.state).newPacket(x.user(), packetName(x.param("name")), x.param("info")));
    }

    /** Name, description or download option, whichever the body carries; owner or 管理员 only. */
    private Object packetInfo(Exchange x) {
        Teams.Packet p = Teams.of(x.state).managedPacket(x.needLong("id"), x.user());
        if (x.param("name") != null) {
            p.name = packetName(x.param("name"));
        }
        if (x.param("info") != null) {
            if (x.param("info").length() > 200) {
                throw fail(1, "简介不能超过200个字符");
            }
            p.info = x.param("info");
        }
        if (x.param("downloadOption") != null) {
            p.downloadOption = Integer.parseInt(x.param("downloadOption")) == 1 ? 1 : 0;
        }
        return null;
    }

    /**
     * Invites [{targetId, packetId, roleId, joined}]: an enterprise group takes members of its
     * enterprise at once, a personal team records the invitation until it is accepted.
     */
    private Object addMembers(Exchange x) {
        Account a = x.user();
        Teams t = Teams.of(x.state);
        if (x.json() == null || !x.json().isJsonArray()) {
            throw fail(1, "请求格式错误");
        }
        for (JsonElement e : x.json().getAsJsonArray()) {
            Map<?, ?> dto = Exchange.GSON.fromJson(e, Map.class);
            Teams.Packet p = t.managedPacket(((Number) dto.get("packetId")).longValue(), a);
            long userId = ((Number) dto.get("targetId")).longValue();
            long roleId = dto.get("roleId") == null ? Teams.VIEWER : ((Number) dto.get("roleId")).longValue();
            Account target = x.state.accounts.get(userId);
            if (target == null) {
                throw fail(1, "用户不存在");
            }
            if (roleId < Teams.ADMIN || roleId > Teams.EDITOR) {
                roleId = Teams.VIEWER;
            }
            if (roleId == Teams.ADMIN && p.ownerId != a.id) {
                throw fail(1, "非团队所有者不允许设置团队管理员");
            }
            if (p.member(userId) != null) {
                continue;
            }
            if (p.corpId != 0 && target.corpId != p.corpId) {
                throw fail(1, "只能添加本企业的成员");
            }
            t.addMember(p, userId, roleId, p.corpId != 0);
            if (p.corpId == 0) {
                Messages.of(x.state).inviteToTeam(userId, a, p.id, p.name);
            }
        }
        return null;
    }

    private Object dissolve(Exchange x) {
        Account a = x.user();
        Teams t = Teams.of(x.state);
        List<Teams.Packet> list = new ArrayList<>();
        for (JsonElement e : x.json().getAsJsonArray()) {
            Teams.Packet p = t.joinedPacket(e.getAsLong(), a);
            if (p.ownerId != a.id) {
                throw fail(1, "只有所有者可以解散");
            }
            list.add(p);
        }
        for (Teams.Packet p : list) {
            t.packets.remove(p.id);
            FilesApi.Files.of(x.state).node(p.folderId).trashed = true;
        }
        return null;
    }

    /** The owner hands the packet to a joined member; he keeps his place as an ordinary member. */
    private Object transfer(Exchange x) {
        Account a = x.user();
        Teams.Packet p = Teams.of(x.state).joinedPacket(x.needLong("packetId"), a);
        if (p.ownerId != a.id) {
            throw fail(1, "只有所有者可以转让");
        }
        Teams.Member target = p.joined(x.needLong("targetUserId"));
        if (target == null || target.userId == a.id) {
            throw fail(1, "只能转让给其他成员");
        }
        p.ownerId = target.userId;
        target.roleId = Teams.ADMIN;
        p.member(a.id).roleId = Teams.VIEWER;
        return null;
    }

    static Map<String, Object> member(State state, Teams.Packet p, Teams.Member mb) {
        Account u = state.accounts.get(mb.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("folderId", String.valueOf(p.folderId));
        m.put("joinTime", mb.joinTime);
        m.put("joined", mb.joined ? 1 : 0);
        m.put("memberId", String.valueOf(mb.memberId));
        m.put("userId", mb.userId);
        m.put("userName", u == null ? "" : u.name);
        m.put("roleName", mb.userId == p.ownerId ? "所有者" : Teams.ROLES[(int) mb.roleId - 1][1]);
        m.put("phone", u == null ? null : u.phone);
        m.put("avatar", "");
        m.put("roleId", String.valueOf(mb.roleId));
        return m;
    }

    /** The owner first, then the others in the order they came. */
    private Object members(Exchange x) {
        Teams.Packet p = Teams.of(x.state).joinedPacket(x.needLong("packetId"), x.user());
        List<Object> all = new ArrayList<>();
        all.add(member(x.state, p, p.member(p.ownerId)));
        for (Teams.Member mb : p.members) {
            if (mb.userId != p.ownerId) {
                all.add(member(x.state, p, mb));
            }
        }
        return page(all, intParam(x, "page", 1), intParam(x, "pageSize", 10));
    }

    static Map<String, Object> role(int i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Teams.ROLES[i][0]);
        m.put("name", Teams.ROLES[i][1]);
        m.put("info", Teams.ROLES[i][2]);
        m.put("filePermission", i == 1 ? 1 : 3);
        m.put("managerPermission", i == 0 ? "1" : "0");
        return m;
    }

    private static Object roles() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Teams.ROLES.length; i++) {
            list.add(role(i));
        }
        return list;
    }

    /** The member named by the path: by user id (as the app sends it) or by member id. */
    private static Teams.Member target(Teams.Packet p, long id) {
        for (Teams.Member m : p.members) {
            if (m.userId == id || m.memberId == id) {
                return m;
            }
        }
        throw fail(1, "成员不存在");
    }

    private Object setRole(Exchange x) {
        Account a = x.user();
        Teams.Packet p = Teams.of(x.state).managedPacket(x.pathLong("packetId"), a);
        Teams.Member m = target(p, x.pathLong("memberId"));
        long roleId = x.pathLong("roleId");
        if (roleId < Teams.ADMIN || roleId > Teams.EDITOR) {
            throw fail(1, "角色不存在");
        }
        if (m.userId == p.ownerId) {
            throw fail(1, "不能修改所有者的角色");
        }
        if (roleId == Teams.ADMIN && p.ownerId != a.id) {
            throw fail(1, "非团队所有者不允许设置团队管理员");
        }
        m.roleId = roleId;
        return null;
    }

    private Object removeMember(Exchange x) {
        Account a = x.user();
        Teams.Packet p = Teams.of(x.state).managedPacket(x.pathLong("packetId"), a);
        Teams.Member m = target(p, x.pathLong("memberId"));
        if (m.userId == p.ownerId || m.userId == a.id) {
            throw fail(1, "不能移除所有者或自己");
        }
        if (m.roleId == Teams.ADMIN && p.ownerId != a.id) {
            throw fail(1, "只有所有者可以移除管理员");
        }
        p.members.remove(m);
        Pomelo.of(x.state).push(m.userId, "onMessage",
                Map.of("type", 306, "msgContent", Map.of("content", Map.of("msgType", 805, "packet", Map.of("id", p.id)))));
        return null;
    }

    private Object currentMember(Exchange x) {
        Account a = x.user();
        Teams.Packet p = Teams.of(x.state).joinedPacket(x.pathLong("packetId"), a);
        Teams.Member m = p.joined(a.id);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("packetCurrentMemberInfo", member(x.state, p, m));
        r.put("packetDto", packet(x.state, p));
        r.put("packetRoleInfo", role((int) m.roleId - 1));
        return r;
    }

    private Object exit(Exchange x) {
        Account a = x.user();
        Teams.Packet p = Teams.of(x.state).joinedPacket(x.pathLong("packetId"), a);
        if (p.ownerId == a.id) {
            throw fail(1, "所有者不能退出，请先转让或解散");
        }
        p.members.remove(p.member(a.id));
        return null;
    }

    /** The invitation secret of a packet, for the link that invites to it. */
    private Object linkSecret(Exchange x) {
        Teams.Packet p = Teams.of(x.state).joinedPacket(x.pathLong("packetId"), x.user());
        return packet(x.state, p);
    }

    // ---- departments and the organisation ----

    private static Map<String, Object> departmentDto(Teams.Department d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("enterpriseId", d.corpId);
        m.put("name", d.name);
        m.put("spaceLimit", 0);
        m.put("parent", d.parentId);
        m.put("folderId", d.folderId);
        m.put("remarks", d.remarks);
        m.put("creatorId", d.creatorId);
        m.put("time", d.time);
        return m;
    }

    /** The departments the user is in, from fromIndex, at most limit of them. */
    private Object myDepartments(Exchange x) {
        Account a = x.user();
        List<Teams.Department> mine = Teams.of(x.state).departmentsOf(a.id);
        int from = Math.min(intParam(x, "fromIndex", 0), mine.size());
        int to = Math.min(from + intParam(x, "limit", 100), mine.size());
        List<Object> list = new ArrayList<>();
        for (Teams.Department d : mine.subList(from, to)) {
            list.add(departmentDto(d));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("departmentList", list);
        m.put("departmentFolderList", new ArrayList<>());
        m.put("fromIndex", to);
        return m;
    }

    static Map<String, Object> person(State state, Account u, List<Object> departmentIds) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("name", u.name);
        m.put("avatar", "");
        m.put("phone", u.phone);
        m.put("email", u.email);
        if (departmentIds != null) {
            m.put("departmentIds", departmentIds);
        }
        return m;
    }

    private Map<String, Object> tree(State state, Teams t, Teams.Department d, int level) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(d.id));
        m.put("name", d.name);
        m.put("parentId", d.parentId == 0 ? "" : String.valueOf(d.parentId));
        m.put("level", level);
        List<Object> children = new ArrayList<>();
        for (Teams.Department c : t.children(d.id)) {
            children.add(tree(state, t, c, level + 1));
        }
        m.put("children", children);
        List<Object> members = new ArrayList<>();
        for (long id : d.memberIds) {
            List<Object> ids = new ArrayList<>();
            for (Teams.Department o : t.departmentsOf(id)) {
                ids.add(String.valueOf(o.id));
            }
            members.add(person(state, state.accounts.get(id), ids));
        }
        m.put("members", members);
        return m;
    }

    /**
     * department=true: the enterprise as the root of its department tree; false: one entry
     * holding the members who are in no department.
     */
    private Object organisation(Exchange x) {
        Account a = x.user();
        long corpId = x.needLong("corpId");
        if (a.corpId != corpId) {
            throw new Exchange.ApiError(403, 403, "不是该企业的成员");
        }
        Teams t = Teams.of(x.state);
        List<Object> list = new ArrayList<>();
        if (Boolean.parseBoolean(x.need("department"))) {
            list.add(tree(x.state, t, t.root(corpId), 1));
        } else {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> members = new ArrayList<>();
            for (Account u : x.state.accounts.values()) {
                if (u.corpId == corpId && t.departmentsOf(u.id).isEmpty()) {
                    members.add(person(x.state, u, null));
                }
            }
            m.put("id", "0");
            m.put("name", "");
            m.put("children", new ArrayList<>());
            m.put("members", members);
            list.add(m);
        }
        return list;
    }

    /**
     * Accounts found by phoneEmail: for a personal account, the personal accounts with exactly this
     * phone number or e-mail address; for an enterprise account, its colleagues whose name, phone
     * or e-mail holds it. Paged by pageNum (from 1) and pageSize.
     */
    private Object search(Exchange x) {
        Account a = x.user();
        String key = x.need("phoneEmail");
        List<Object> all = new ArrayList<>();
        for (Account u : x.state.accounts.values()) {
            boolean found = a.isEnterprise()
                    ? u.corpId == a.corpId && (contains(u.name, key) || contains(u.phone, key) || contains(u.email, key))
                    : !u.isEnterprise() && (key.equals(u.phone) || key.equalsIgnoreCase(u.email));
            if (found) {
                all.add(person(x.state, u, null));
            }
        }
        int pageNum = Math.max(1, intParam(x, "pageNum", 1)), pageSize = Math.max(1, intParam(x, "pageSize", 10));
        int from = Math.min((pageNum - 1) * pageSize, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size()))));
        m.put("totalPages", (all.size() + pageSize - 1) / pageSize);
        m.put("totalElements", all.size());
        return m;
    }

    private static boolean contains(String s, String key) {
        return s != null && s.toLowerCase().contains(key.toLowerCase());
    }

    /** Recent contacts: the people in the user's teams, and those he shared files with. */
    private static Set<Long> contactIds(State state, Account a) {
        Set<Long> ids = new HashSet<>();
        for (Teams.Packet p : Teams.of(state).joinedPackets(a.id)) {
            for (Teams.Member m : p.members) {
                ids.add(m.userId);
            }
        }
        ids.addAll(Shares.of(state).contactsOf(a.id));
        ids.remove(a.id);
        return ids;
    }

    private static List<Object> contactList(State state, Set<Long> ids) {
        List<Object> list = new ArrayList<>();
        for (long id : ids) {
            Account u = state.accounts.get(id);
            if (u != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(u.id));
                m.put("name", u.name);
                m.put("avatar", "");
                m.put("phone", u.phone == null ? "" : u.phone);
                list.add(m);
            }
        }
        return list;
    }

    private Object contacts(Exchange x) {
        return contactList(x.state, contactIds(x.state, x.user()));
    }

    /** The older client's contacts (netDrive.fileHandler.getContactList): the recent ones and, for an enterprise member, his colleagues. */
    private Object olderContacts(Pomelo.Request r) {
        Account a = r.user();
        Set<Long> ids = contactIds(r.state, a);
        for (Account u : r.state.accounts.values()) {
            if (a.isEnterprise() && u.isEnterprise() && u.corpId == a.corpId && u.id != a.id) {
                ids.add(u.id);
            }
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("contactList", contactList(r.state, ids));
        return m;
    }

    /** The older client's team roles (netDrive.fileHandler.team_getRoles): each with the file permission bits it gives in a team's folder. */
    private Object olderRoles(Pomelo.Request r) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Teams.ROLES.length; i++) {
            long roleId = Long.parseLong(Teams.ROLES[i][0]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", roleId);
            m.put("name", Teams.ROLES[i][1]);
            m.put("description", Teams.ROLES[i][2]);
            m.put("permission", Teams.roleActions(roleId));
            m.put("forShare", 0);
            m.put("forTeamShare", 1);
            m.put("roleOrder", i);
            list.add(m);
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("list", list);
        return m;
    }

    /** The enterprise's public folder. */
    private Object enterprisePub(Exchange x) {
        Account a = x.user();
        if (!a.isEnterprise()) {
            throw fail(3, "不是企业账号");
        }
        Teams t = Teams.of(x.state);
        long folderId = t.pubFolders.computeIfAbsent(a.corpId, c -> t.folder("企业公共文档"));
        return FilesApi.fileInfo(x.state, a, FilesApi.Files.of(x.state).node(folderId));
    }

    // ---- a department's detail (pomelo) ----

    private static Map<String, Object> departmentInfo(State state, Teams.Department d) {
        Teams t = Teams.of(state);
        Map<String, Object> m = departmentDto(d);
        m.put("id", String.valueOf(d.id));
        m.put("time", d.time / 1000);
        Teams.Department parent = t.departments.get(d.parentId);
        m.put("parentName", parent == null ? d.name : parent.name);
        m.put("creator", String.valueOf(d.creatorId));
        Account creator = state.accounts.get(d.creatorId);
        m.put("creatorName", creator == null ? "" : creator.name);
        m.put("memberCount", d.memberIds.size());
        m.put("usedSpace", OldChatApi.folderUsage(state, d.folderId));
        return m;
    }

    /** A department of the user's enterprise with its sub-departments. */
    private Object departmentDetail(Pomelo.Request r, Teams.Department d) {
        Account a = r.user();
        if (d == null || d.corpId != a.corpId) {
            return Pomelo.answer(1, "部门不存在");
        }
        List<Object> subs = new ArrayList<>();
        for (Teams.Department c : Teams.of(r.state).children(d.id)) {
            subs.add(departmentInfo(r.state, c));
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("curDepartment", departmentInfo(r.state, d));
        m.put("subDepartments", subs);
        return m;
    }

    /** Bit 0: may see the members (a member of the department or of one above it). */
    private Object departmentActions(Pomelo.Request r) {
        Account a = r.user();
        Teams t = Teams.of(r.state);
        long actions = 0;
        for (Teams.Department d = t.departments.get(Long.parseLong(r.param("departmentId"))); d != null;
             d = t.departments.get(d.parentId)) {
            if (d.corpId == a.corpId && (d.memberIds.contains(a.id) || "Admin".equals(a.role))) {
                actions = 1;
            }
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("actions", actions);
        return m;
    }

    private Object departmentMembers(Pomelo.Request r) {
        Account a = r.user();
        Teams.Department d = Teams.of(r.state).departments.get(Long.parseLong(r.param("departmentId")));
        if (d == null || d.corpId != a.corpId) {
            return Pomelo.answer(1, "部门不存在");
        }
        int from = Math.min(Integer.parseInt(r.param("startIndex")), d.memberIds.size());
        int to = Math.min(from + Integer.parseInt(r.param("pageSize")), d.memberIds.size());
        List<Object> list = new ArrayList<>();
        for (long id : d.memberIds.subList(from, to)) {
            Account u = r.state.accounts.get(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", String.valueOf(u.id));
            m.put("userName", u.name);
            m.put("roleId", "Admin".equals(u.role) ? "1" : "2");
            m.put("roleName", "Admin".equals(u.role) ? "管理员" : "成员");
            m.put("email", u.email == null ? "" : u.email);
            m.put("departmentId", String.valueOf(d.id));
            m.put("departmentName", d.name);
            list.add(m);
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("members", list);
        return m;
    }

    // ---- joining an enterprise ----

    /** A PNG QR code of the invitation page's address for this enterprise and department. */
    private Object qrCode(Exchange x) throws Exception {
        Account a = x.user();
        String udid = x.need("udid");
        State.Corp corp = x.state.corps.get(a.corpId);
        if (corp == null || !corp.udid.equals(udid)) {
            throw fail(1, "企业识别码错误");
        }
        StringBuilder url = new StringBuilder(x.need("url"));
        for (String k : new String[]{"udid", "corpName", "inviter", "inviterid", "departmentId", "departmentName"}) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(k).append('=')
                    .append(URLEncoder.encode(String.valueOf(x.param(k)), StandardCharsets.UTF_8));
        }
        BitMatrix matrix = new MultiFormatWriter().encode(url.toString(), BarcodeFormat.QR_CODE, 300, 300,
                Map.of(EncodeHintType.CHARACTER_SET, "utf-8"));
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int yy = 0; yy < matrix.getHeight(); yy++) {
            for (int xx = 0; xx < matrix.getWidth(); xx++) {
                image.setRGB(xx, yy, matrix.get(xx, yy) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Exchange.Raw(out.toByteArray(), "image/png");
    }

    /** The requests to join an enterprise made with this phone number, newest first. */
    private Object applications(Exchange x) {
        x.user();
        String phone = x.need("customKey");
        List<Object> all = new ArrayList<>();
        for (Teams.Application ap : Teams.of(x.state).applications) {
            if (ap.phone.equals(phone)) {
                State.Corp c = x.state.corps.get(ap.corpId);
                String[][] fields = {{"phone", ap.phone}, {"corpId", String.valueOf(c.id)}, {"realName", ap.realName},
                        {"udid", c.udid}, {"corpName", c.name}, {"departmentId", String.valueOf(ap.departmentId)}};
                List<Object> prev = new ArrayList<>();
                for (String[] f : fields) {
                    prev.add(Map.of("name", f[0], "value", f[1]));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", ap.id);
                m.put("status", ap.status);
                m.put("createTime", ap.createTime);
                m.put("lastExecuteTime", ap.lastExecuteTime == 0 ? ap.createTime : ap.lastExecuteTime);
                m.put("prevResults", prev);
                all.add(0, m);
            }
        }
        int pageNum = intParam(x, "pageNum", 1), pageSize = intParam(x, "pageSize", 10);
        int from = Math.min((pageNum - 1) * pageSize, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", all.subList(from, Math.min(from + pageSize, all.size())));
        m.put("totalPages", (all.size() + pageSize - 1) / pageSize);
        m.put("totalElements", all.size());
        return m;
    }
}
