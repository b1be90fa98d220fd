package standin;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: sharing a file. Its link (open, close, role, password, expiry; the
 * address is {base}/s/{code}; whether the user is the one who opened it), the people and departments invited to it with a role (add, change,
 * remove), the owner's switches for download and re-sharing, the lists of files I share and files
 * shared with me, and leaving a share. The state is {@link Shares}; the files themselves are the
 * files area's.
 */
public class ShareApi implements StandInServer.Api {

    static final long SHARE = 0x8;

    @Override
    public void install(StandInServer s) {
        s.route("GET", "/epdrive/api/v1/share/rolesForFile/{fileId}", this::roles);
        s.route("GET", "/epdrive/api/v1/public/file/isLinkOpenClosed/{fileId}", x -> {
            file(x, x.pathLong("fileId"));
            return Shares.of(x.state).openLink(x.pathLong("fileId")) != null ? "1" : "0";
        });
        s.route("GET", "/epdrive/api/v1/share/linkUrl/{fileId}", this::linkUrl);
        s.route("GET", "/epdrive/api/v1/share/isLinkParticipant/{fileId}", x -> {
            Shares.Link l = Shares.of(x.state).openLink(file(x, x.pathLong("fileId")).id);
            return l != null && l.openedBy == x.user().id ? "1" : "0";
        });
        s.route("POST", "/epdrive/api/v1/share/linkShare", this::openLink);
        s.route("DELETE", "/epdrive/api/v1/share/linkShare/{fileId}", this::closeLink);
        s.route("POST", "/epdrive/api/v1/share/linkShareRole", this::linkRole);
        s.route("POST", "/epdrive/api/v1/share/password", this::password);
        s.route("POST", "/epdrive/api/v1/share/linkShareExpireTime", this::expireTime);
        s.route("POST", "/epdrive/api/v1/share/shareLinkDefaultExpireTime", this::defaultExpireTime);
        s.route("GET", "/epdrive/api/v1/share/canManipulateShare/{fileId}",
                x -> canManage(x, file(x, x.pathLong("fileId"))) ? "1" : "0");
        s.route("GET", "/epdrive/api/v1/share/invitationList/{fileId}", this::invitationList);
        s.route("POST", "/epdrive/api/v1/share/invitations", this::invite);
        s.route("DELETE", "/epdrive/api/v1/share/invitations", this::uninvite);
        s.route("POST", "/epdrive/api/v1/share/inviteShareRole", this::inviteRole);
        s.route("POST", "/epdrive/api/v1/share/shareDownload/{fileId}", x -> control(x, true));
        s.route("POST", "/epdrive/api/v1/share/shareReshare/{fileId}", x -> control(x, false));
        s.route("DELETE", "/epdrive/api/v1/share/joinedShares", this::leave);
    }

    /** A file or folder the user sees, or 404. */
    static FilesApi.Node file(Exchange x, long fileId) {
        FilesApi.Files files = FilesApi.Files.of(x.state);
        FilesApi.Node n = files.node(fileId);
        if (files.actions(x.user(), n) == 0) {
            throw new Exchange.ApiError(404, 404, "文件不存在或已被删除");
        }
        return n;
    }

    /** One who may share it (the owner, a team's manager), or one invited while re-sharing is allowed. */
    static boolean canManage(Exchange x, FilesApi.Node f) {
        Account a = x.user();
        return (FilesApi.Files.of(x.state).actions(a, f) & SHARE) != 0
                || (Shares.of(x.state).roleOf(f.id, a) > 0 && Shares.of(x.state).controls(f.id).reshare == 1);
    }

    private static FilesApi.Node managed(Exchange x, long fileId) {
        FilesApi.Node f = file(x, fileId);
        if (!canManage(x, f)) {
            throw new Exchange.ApiError(403, 403, "您没有管理该文件分享的权限");
        }
        return f;
    }

    static Map<String, Object> role(int i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Long.parseLong(Shares.ROLES[i][0]));
        m.put("name", Shares.ROLES[i][1]);
        m.put("description", Shares.ROLES[i][2]);
        m.put("info", Shares.ROLES[i][2]);
        return m;
    }

    private static long roleId(String v) {
        long id = v == null ? 0 : Long.parseLong(v);
        if (id < Shares.PREVIEW || id > Shares.EDIT) {
            throw fail(1, "角色不存在");
        }
        return id;
    }

    private Object roles(Exchange x) {
        file(x, x.pathLong("fileId"));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Shares.ROLES.length; i++) {
            list.add(role(i));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("defaultRole", role(0));
        m.put("list", list);
        return m;
    }

    private static Map<String, Object> shareInfo(Exchange x, Shares.Link l) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("linkRoleId", l == null ? Shares.PREVIEW : l.roleId);
        m.put("password", l == null ? "" : l.password);
        m.put("shareURL", l == null ? "" : x.base() + "/s/" + l.code);
        return m;
    }

    private Object linkUrl(Exchange x) {
        FilesApi.Node f = file(x, x.pathLong("fileId"));
        return shareInfo(x, Shares.of(x.state).openLink(f.id));
    }

    /** Opens the file's link with a role (its old address, password and expiry are not kept). */
    private Object openLink(Exchange x) {
        FilesApi.Node f = managed(x, x.needLong("fileId"));
        Shares s = Shares.of(x.state);
        Shares.Link l = s.links.computeIfAbsent(f.id, id -> new Shares.Link());
        l.fileId = f.id;
        l.open = true;
        l.code = x.state.token();
        String role = x.param("linkRoleId");
        l.roleId = role == null || Long.parseLong(role) <= 0 ? Shares.PREVIEW : roleId(role);
        l.password = x.param("password") == null ? "" : x.param("password");
        l.expireTime = x.param("expireTime") == null ? 0 : Long.parseLong(x.param("expireTime")) * 1000;
        l.openedBy = x.user().id;
        l.openedAt = System.currentTimeMillis();
        return shareInfo(x, l);
    }

    private Object closeLink(Exchange x) {
        FilesApi.Node f = managed(x, x.pathLong("fileId"));
        Shares.Link l = Shares.of(x.state).link(f.id);
        if (l != null) {
            l.open = false;
        }
        return null;
    }

    private static Shares.Link link(Exchange x) {
        FilesApi.Node f = managed(x, x.needLong("fileId"));
        Shares.Link l = Shares.of(x.state).openLink(f.id);
        if (l == null) {
            throw fail(1, "分享链接未开启");
        }
        return l;
    }

    private Object linkRole(Exchange x) {
        Shares.Link l = link(x);
        long old = l.roleId;
        l.roleId = roleId(x.param("linkRoleId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("oldLinkRoleId", old);
        m.put("sendApprove", 0);
        return m;
    }

    /** Sets the link's password; none (or empty) removes it. */
    private Object password(Exchange x) {
        Shares.Link l = link(x);
        String p = x.param("password");
        if (p != null && !p.isEmpty() && !p.matches("[0-9A-Za-z]{4,12}")) {
            throw fail(1, "密码为4到12位字母或数字");
        }
        l.password = p == null ? "" : p;
        return null;
    }

    /** expireTime in seconds (the end of the link), or none to lift the limit; answers the end in ms. */
    private Object expireTime(Exchange x) {
        Shares.Link l = link(x);
        String v = x.param("expireTime");
        if (v == null) {
            l.expireTime = 0;
            return null;
        }
        long ms = Long.parseLong(v) * 1000;
        if (ms < System.currentTimeMillis() - 24L * 3600 * 1000) {
            throw fail(1, "失效时间不能早于今天");
        }
        l.expireTime = ms;
        return String.valueOf(ms);
    }

    /** Limits the link to the server's default of seven days from now; answers the end in ms. */
    private Object defaultExpireTime(Exchange x) {
        Shares.Link l = link(x);
        l.expireTime = System.currentTimeMillis() + Shares.DEFAULT_EXPIRE_DAYS * 24L * 3600 * 1000;
        return String.valueOf(l.expireTime);
    }

    private Object invitationList(Exchange x) {
        FilesApi.Node f = file(x, x.pathLong("fileId"));
        List<Object> list = new ArrayList<>();
        for (Shares.Participant p : Shares.of(x.state).participants(f.id)) {
            Map<String, Object> m = new LinkedHashMap<>();
            String name;
            if (p.type == 1) {
                Teams.Department d = Teams.of(x.state).departments.get(p.targetId);
                name = d == null ? "" : d.name;
            } else {
                Account u = x.state.accounts.get(p.targetId);
                name = u == null ? "" : u.name;
                m.put("phone", u == null ? null : u.phone);
            }
            m.put("id", String.valueOf(p.targetId));
            m.put("name", name);
            m.put("participantId", String.valueOf(p.targetId));
            m.put("participantName", name);
            m.put("participantType", p.type);
            m.put("roleId", p.roleId);
            m.put("roleName", Shares.ROLES[(int) p.roleId - 1][1]);
            m.put("babelshareId", String.valueOf(p.id));
            list.add(m);
        }
        return list;
    }

    private static List<Long> ids(Exchange x, String name) {
        List<Long> ids = new ArrayList<>();
        JsonElement e = x.jsonObject().get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) {
                ids.add(i.getAsLong());
            }
        }
        return ids;
    }

    /** Invites people (targetUserIds) and departments (targetDepIds) with roleId. */
    private Object invite(Exchange x) {
        FilesApi.Node f = managed(x, x.needLong("fileId"));
        Account a = x.user();
        Shares s = Shares.of(x.state);
        long roleId = roleId(x.param("roleId"));
        List<Long> users = ids(x, "targetUserIds"), deps = ids(x, "targetDepIds");
        if (users.isEmpty() && deps.isEmpty()) {
            throw fail(1, "请选择协作人");
        }
        for (long id : users) {
            Account u = x.state.accounts.get(id);
            if (u == null || u.id == f.ownerId) {
                throw fail(1, "协作人不存在或是文件所有者");
            }
            if (a.isEnterprise() && u.corpId != a.corpId) {
                throw fail(1, "只能邀请本企业的成员");
            }
        }
        for (long id : deps) {
            Teams.Department d = Teams.of(x.state).departments.get(id);
            if (d == null || d.corpId != a.corpId) {
                throw fail(1, "部门不存在");
            }
        }
        for (int type = 0; type < 2; type++) {
            for (long id : type == 0 ? users : deps) {
                Shares.Participant p = null;
                for (Shares.Participant o : s.participants(f.id)) {
                    if (o.type == type && o.targetId == id) {
                        p = o;
                    }
                }
                if (p == null) {
                    if (type == 0) {
                        Messages.of(x.state).inviteToFile(id, a, f.id, f.name, roleId);
                    }
                    p = new Shares.Participant();
                    p.id = x.state.nextId();
                    p.fileId = f.id;
                    p.targetId = id;
                    p.type = type;
                    p.inviterId = a.id;
                    p.time = System.currentTimeMillis();
                    s.participants.add(p);
                }
                p.roleId = roleId;
            }
        }
        return null;
    }

    private static Shares.Participant participant(Exchange x, FilesApi.Node f, String babelshareId) {
        for (Shares.Participant p : Shares.of(x.state).participants(f.id)) {
            if (String.valueOf(p.id).equals(babelshareId)) {
                return p;
            }
        }
        throw fail(1, "协作人不存在");
    }

    private Object uninvite(Exchange x) {
        FilesApi.Node f = managed(x, x.needLong("fileId"));
        for (long id : ids(x, "babelshareIds")) {
            Shares.of(x.state).participants.remove(participant(x, f, String.valueOf(id)));
        }
        return null;
    }

    private Object inviteRole(Exchange x) {
        FilesApi.Node f = managed(x, x.needLong("fileId"));
        participant(x, f, x.need("babelshareId")).roleId = roleId(x.param("roleId"));
        return null;
    }

    /** The owner lets participants download (or share on) the file: option 1 on, 0 off. */
    private Object control(Exchange x, boolean download) {
        FilesApi.Node f = file(x, x.pathLong("fileId"));
        if (f.ownerId != x.user().id) {
            throw new Exchange.ApiError(403, 403, "只有文件所有者可以设置");
        }
        int option = "1".equals(x.param("option")) ? 1 : 0;
        if (download) {
            Shares.of(x.state).controls(f.id).download = option;
        } else {
            Shares.of(x.state).controls(f.id).reshare = option;
        }
        return null;
    }

    private Object leave(Exchange x) {
        List<Long> ids = new ArrayList<>();
        if (x.json() != null && x.json().isJsonArray()) {
            for (JsonElement e : x.json().getAsJsonArray()) {
                ids.add(e.getAsLong());
            }
        }
        Shares.of(x.state).leave(x.user(), ids);
        return null;
    }
}
