package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: the message centre, from {@link Messages}. Unread counts, team and
 * file invitations (accept, decline, seen), the file activity feed, app messages, enterprise
 * notices (list, read, publish with a time range; administrators only), group posts, the
 * pomelo routes that answer a request for a file with one of its roles, and the older client's
 * dashboard (netDrive.dashboardHandler.listDashboard: the same file activity, the comments and
 * their replies, and the replies to the user's comments).
 */
public class MessageApi implements StandInServer.Api {

    @Override
    public void install(StandInServer s) {
        s.route("GET", "/epdrive/api/v1/notification/bellNotificationsLength", this::bellCount);
        s.route("GET", "/epdrive/api/v1/notification/bellNotification", this::bellList);
        s.route("POST", "/epdrive/api/v1/notification/cooperation", this::cooperationSeen);
        s.route("PUT", "/epdrive/api/v1/packet/invite/{noticeId}", this::answerTeamInvite);
        s.route("GET", "/epdrive/api/v1/dashboard/unreadDashboardCount", this::feedCount);
        s.route("POST", "/epdrive/api/v1/dashboard/formatDashBoard", this::feed);
        s.route("GET", "/epdrive/api/v1/dashboard/touchDashBoard", this::feedRead);
        s.route("GET", "/message/api/notify/unconfirmedCount", this::appCount);
        s.route("GET", "/message/api/notify/list", this::appList);
        s.route("PUT", "/message/api/notify/confirmed", this::appConfirm);
        s.route("GET", "/epdrive/api/v1/notice/personal/allInfo", this::notices);
        s.route("GET", "/epdrive/api/v1/notice/personal/unReadNoticeNum", this::unreadNotices);
        s.route("GET", "/epdrive/api/v1/notice/personal/{id}", x -> notice(x.user(), noticeById(x, x.pathLong("id"))));
        s.route("PUT", "/epdrive/api/v1/notice/personal/confirmRead", this::noticeRead);
        s.route("POST", "/epdrive/api/v1/admin/notice", this::publishNotice);
        s.route("POST", "/epdrive/api/v1/packet/packetPost", this::publishPost);
        s.route("GET", "/epdrive/api/v1/packet/{packetId}/newestPacketPost", this::newestPost);
        Pomelo.of(s.state).route("netDrive.shareHandler.answerRequestForShareApprove", this::answerRequest)
                .route("netDrive.shareHandler.getRolesForFile", this::fileRoles)
                .route("netDrive.dashboardHandler.listDashboard", this::dashboard);
    }

    // ---- invitations ----

    private static List<Messages.Invite> invites(Exchange x, boolean team) {
        List<Messages.Invite> list = new ArrayList<>();
        for (Messages.Invite i : Messages.of(x.state).invites) {
            if (i.userId == x.user().id && i.team == team) {
                list.add(0, i);
            }
        }
        return list;
    }

    private static Map<String, Object> invite(Messages.Invite i) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", String.valueOf(i.id));
        c.put("updateTime", i.time);
        if (!i.team) {
            c.put("userId", String.valueOf(i.userId));
            c.put("fileId", String.valueOf(i.targetId));
            c.put("roleId", i.roleId);
            c.put("inviter", String.valueOf(i.inviterId));
            c.put("inviterName", i.inviterName);
            c.put("fileName", i.targetName);
            c.put("originFileName", i.targetName);
            c.put("confirmed", i.status);
            return Map.of("notificationType", "INVITATION", "notificationContent", c);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("packetId", i.targetId);
        info.put("msgType", 801);
        info.put("operator", String.valueOf(i.inviterId));
        info.put("status", i.status);
        info.put("userName", i.inviterName);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", String.valueOf(i.id));
        message.put("sender", String.valueOf(i.inviterId));
        message.put("targetIds", String.valueOf(i.userId));
        message.put("msgType", 801);
        message.put("info", Exchange.GSON.toJson(info));
        message.put("packetName", i.targetName);
        message.put("userName", i.inviterName);
        message.put("time", String.valueOf(i.time));
        c.put("targetUserId", String.valueOf(i.userId));
        c.put("readMark", i.status == 0 ? 0 : 1);
        c.put("message", Exchange.GSON.toJson(message));
        return Map.of("notificationType", "THIRDPARTYBROADCAST", "notificationContent", c);
    }

    private static List<Object> inviteList(List<Messages.Invite> invites) {
        List<Object> list = new ArrayList<>();
        for (Messages.Invite i : invites) {
            list.add(invite(i));
        }
        return list;
    }

    /** Open invitations by kind, and the newest invitation of any kind. */
    private Object bellCount(Exchange x) {
        Messages.Invite latest = null;
        int[] open = new int[2];
        for (boolean team : new boolean[]{false, true}) {
            for (Messages.Invite i : invites(x, team)) {
                open[team ? 1 : 0] += i.status == 0 ? 1 : 0;
                latest = latest == null || i.time > latest.time ? i : latest;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cooperationLength", open[0]);
        m.put("notificationLength", open[1]);
        m.put("systemInformLength", 0);
        m.put("latestMessage", latest == null ? null : invite(latest));
        return m;
    }

    private Object bellList(Exchange x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cooperationList", inviteList(invites(x, false)));
        m.put("notificationList", inviteList(invites(x, true)));
        m.put("systemInformList", new ArrayList<>());
        return m;
    }

    /** The user opened the files of these invitations. */
    private Object cooperationSeen(Exchange x) {
        for (String fileId : x.need("fileIds").split(",")) {
            for (Messages.Invite i : invites(x, false)) {
                if (String.valueOf(i.targetId).equals(fileId.trim())) {
                    i.status = 1;
                }
            }
        }
        return null;
    }

    /** status 2 accepts (the team part adds the member), 3 declines (the member is taken out). */
    private Object answerTeamInvite(Exchange x) {
        Messages m = Messages.of(x.state);
        Messages.Invite i = m.invite(x.pathLong("noticeId"));
        if (i == null || !i.team || i.userId != x.user().id) {
            throw fail(1, "邀请不存在");
        }
        if (i.status != 0) {
            throw fail(1, "该邀请已处理");
        }
        int status = Integer.parseInt(x.need("status"));
        if (status != 2 && status != 3) {
            throw fail(1, "参数status格式错误");
        }
        i.status = status;
        if (status == 2) {
            m.teamJoined.accept(i.targetId, i.userId);
        } else {
            Teams.Packet p = Teams.of(x.state).packets.get(i.targetId);
            if (p != null && p.member(i.userId) != null && !p.member(i.userId).joined) {
                p.members.remove(p.member(i.userId));
            }
        }
        return null;
    }

    // ---- file activity ----

    /**
     * The user's file activity, newest first: what others changed in the files he can reach (the
     * changes in the files area's logs).
     */
    private static List<FilesApi.LogEntry> feedOf(Exchange x) {
        return feedOf(x.state, x.user());
    }

    private static List<FilesApi.LogEntry> feedOf(State state, Account a) {
        FilesApi.Files files = FilesApi.Files.of(state);
        List<FilesApi.LogEntry> list = new ArrayList<>();
        for (FilesApi.LogEntry e : files.logs) {
            if (e.kind == FilesApi.LOG_EDIT && e.userId != a.id && files.actions(a, files.node(e.fileId)) != 0) {
                list.add(0, e);
            }
        }
        return list;
    }

    private static boolean read(Exchange x, FilesApi.LogEntry e) {
        return e.time <= Messages.of(x.state).feedReadAt.getOrDefault(x.user().id, 0L);
    }

    private static Map<String, Object> activity(Exchange x, FilesApi.LogEntry e) {
        FilesApi.Node n = FilesApi.Files.of(x.state).node(e.fileId);
        Account sender = x.state.accounts.get(e.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageId", String.valueOf(e.id));
        m.put("userId", String.valueOf(x.user().id));
        m.put("senderId", String.valueOf(e.userId));
        m.put("senderName", sender == null ? "" : sender.name);
        m.put("fileId", String.valueOf(n.id));
        m.put("originFileName", n.name);
        m.put("fileName", n.name);
        m.put("read", read(x, e) ? 1 : 0);
        m.put("time", e.time);
        m.put("avatar", "/api/account/avatar?userId=" + e.userId);
        m.put("contentFormatStr", e.text.contains(n.name) ? e.text : e.text + " " + n.name);
        m.put("content", Map.of("fileId", String.valueOf(n.id), "fileName", n.name));
        return m;
    }

    private Object feedCount(Exchange x) {
        List<FilesApi.LogEntry> feed = feedOf(x);
        int unread = 0;
        for (FilesApi.LogEntry e : feed) {
            unread += read(x, e) ? 0 : 1;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", unread);
        m.put("forFile", unread);
        m.put("latestMessage", feed.isEmpty() ? null : activity(x, feed.get(0)));
        return m;
    }

    /** A page of limit lines from the fromIndex cursor (the index of the next line). */
    private Object feed(Exchange x) {
        List<FilesApi.LogEntry> feed = feedOf(x);
        int from = Math.max(0, x.param("fromIndex") == null ? 0 : Integer.parseInt(x.param("fromIndex")));
        int limit = x.param("limit") == null ? 30 : Integer.parseInt(x.param("limit"));
        List<Object> page = new ArrayList<>();
        for (int i = from; i < feed.size() && page.size() < limit; i++) {
            page.add(activity(x, feed.get(i)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageInfoList", page);
        m.put("fromIndex", from + page.size());
        return m;
    }

    /** Everything in the feed up to now counts as read. */
    private Object feedRead(Exchange x) {
        Messages.of(x.state).feedReadAt.put(x.user().id, System.currentTimeMillis());
        return null;
    }

    // ---- the older client's dashboard ----

    /**
     * A page of the older dashboard, newest first, after the entry lastKnownMessageId (none: from
     * the start): forComment the comments on the files the user can read and their replies, atMe
     * the replies to his comments and the comments and replies that @ him, forFile the file
     * activity (the feed above); what others did, as the feed. Each entry is a DashboardMessage
     * whose content (JSON text) carries its msgType.
     */
    private Object dashboard(Pomelo.Request r) {
        Account a = r.user();
        boolean forComment = "1".equals(r.param("forComment")), atMe = "1".equals(r.param("atMe"));
        List<Map<String, Object>> all = new ArrayList<>();
        if ("1".equals(r.param("forFile"))) {
            FilesApi.Files files = FilesApi.Files.of(r.state);
            for (FilesApi.LogEntry e : feedOf(r.state, a)) {
                FilesApi.Node n = files.node(e.fileId);
                all.add(dashEntry(r.state, a, e.id, e.userId, n, e.time / 1000, logContent(r.state, e, n)));
            }
        }
        if (forComment || atMe) {
            FilesApi.Files files = FilesApi.Files.of(r.state);
            Map<String, Long> ids = Messages.of(r.state).commentIds;
            for (Map.Entry<Long, OldBoardApi.Board> b : OldBoardApi.Boards.of(r.state).boards.entrySet()) {
                FilesApi.Node n = files.node(b.getKey());
                if (files.actions(a, n) == 0) {
                    continue;
                }
                for (Map.Entry<String, JsonObject> c : OldChatApi.comments(r.state, n.id).entrySet()) {
                    long creatorId = number(c.getValue(), "creatorId");
                    if (number(c.getValue(), "visibleScope") == 2 && creatorId != a.id) {
                        continue;
                    }
                    String text = c.getValue().has("text") ? c.getValue().get("text").getAsString() : "";
                    if (creatorId != a.id && (forComment || mentions(text, a))) {
                        long id = ids.computeIfAbsent(c.getKey(), k -> r.state.nextId());
                        all.add(dashEntry(r.state, a, id, creatorId, n, number(c.getValue(), "cTime"), commentContent(n, c.getKey(), text, true)));
                    }
                    for (OldChatApi.Message m : OldChatApi.Chats.of(r.state).messages) {
                        if (c.getKey().equals(m.commentId) && m.senderId != a.id
                                && (forComment || creatorId == a.id || mentions(m.content, a))) {
                            all.add(dashEntry(r.state, a, m.id, m.senderId, n, m.time, commentContent(n, c.getKey(), m.content, false)));
                        }
                    }
                }
            }
        }
        all.sort(Comparator.comparing((Map<String, Object> m) -> (Long) m.get("time"))
                .thenComparing(m -> Long.parseLong((String) m.get("messageId"))).reversed());
        String last = r.param("lastKnownMessageId");
        // after the entry the last page ended with; one no longer listed has nothing after it
        int from = last == null ? 0 : all.size();
        for (int i = 0; last != null && i < all.size(); i++) {
            from = last.equals(all.get(i).get("messageId")) ? i + 1 : from;
        }
        int limit = r.param("limit") == null ? 1000 : Math.max(1, Integer.parseInt(r.param("limit")));
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("dashboardMessages", new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))));
        return m;
    }

    private static long number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    /** Whether a comment's or reply's text (the chat's JSON: {Type, Body, atIds}) @s the user. */
    private static boolean mentions(String text, Account a) {
        try {
            JsonElement at = JsonParser.parseString(text).getAsJsonObject().get("atIds");
            return at != null && at.isJsonArray() && at.getAsJsonArray().contains(new JsonPrimitive(String.valueOf(a.id)));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static Map<String, Object> dashEntry(State state, Account a, long id, long senderId, FilesApi.Node n, long time,
                                                 Map<String, Object> content) {
        Account sender = state.accounts.get(senderId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageId", String.valueOf(id));
        m.put("userId", String.valueOf(a.id));
        m.put("userName", a.name);
        m.put("senderId", String.valueOf(senderId));
        m.put("senderName", sender == null ? "" : sender.name);
        m.put("fileId", String.valueOf(n.id));
        m.put("fileName", n.name);
        m.put("parentId", String.valueOf(n.parentId));
        m.put("time", time);
        m.put("type", content.get("msgType"));
        m.put("read", time * 1000 <= Messages.of(state).feedReadAt.getOrDefault(a.id, 0L) ? 1 : 0);
        m.put("content", Exchange.GSON.toJson(content));
        return m;
    }

    /** A comment (newComment) or a reply to it: type 52, its text as the chat's message JSON. */
    private static Map<String, Object> commentContent(FilesApi.Node n, String commentId, String text, boolean newComment) {
        JsonObject comment;
        try {
            comment = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            comment = new JsonObject();
            comment.addProperty("Type", "Text");
            comment.addProperty("Body", text);
        }
        comment.addProperty("newComment", newComment);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("msgType", 52);
        c.put("fileId", String.valueOf(n.id));
        c.put("fileName", n.name);
        c.put("commentId", commentId);
        c.put("commentContent", comment.toString());
        return c;
    }

    private static final Pattern RENAMED = Pattern.compile("将(.*)重命名为(.*)"),
            VERSION_SET = Pattern.compile("将第(\\d+)个版本设为当前版本"), VERSION_DELETED = Pattern.compile("删除了第(\\d+)个版本"),
            TAG = Pattern.compile("(添加|删除)了标签(.*)");

    /** A line of the files' log as the older dashboard's message types give it; other lines: type 0 (a new activity). */
    private static Map<String, Object> logContent(State state, FilesApi.LogEntry e, FilesApi.Node n) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("msgType", 0);
        c.put("fileId", String.valueOf(n.id));
        c.put("fileName", n.name);
        Matcher m;
        if (e.text.equals("创建了文件夹")) {
            c.put("msgType", 1);
            c.put("newType", 2);
        } else if (e.text.startsWith("上传了")) {
            // the version uploaded: the uploads of the file before it
            int version = 0;
            for (FilesApi.LogEntry o : FilesApi.Files.of(state).logs) {
                version += o.fileId == n.id && o.id < e.id && o.text.startsWith("上传了") ? 1 : 0;
            }
            c.put("msgType", 2);
            c.put("version", version);
        } else if ((m = RENAMED.matcher(e.text)).matches()) {
            c.put("msgType", 3);
            c.put("oldName", m.group(1));
            c.put("newName", m.group(2));
        } else if (e.text.equals("移动了文件")) {
            FilesApi.Node parent = FilesApi.Files.of(state).node(n.parentId);
            c.put("msgType", 4);
            c.put("destName", parent == null ? "" : parent.name);
        } else if ((m = VERSION_SET.matcher(e.text)).matches()) {
            c.put("msgType", 9);
            c.put("newVersion", Integer.parseInt(m.group(1)) - 1);
        } else if ((m = VERSION_DELETED.matcher(e.text)).matches()) {
            c.put("msgType", 5);
            c.put("files", List.of(Map.of("fileName", n.name, "version", Integer.parseInt(m.group(1)) - 1)));
        } else if ((m = TAG.matcher(e.text)).matches()) {
            c.put("msgType", m.group(1).equals("添加") ? 45 : 46);
            c.put("file", Map.of("name", n.name));
            c.put("tag", Map.of("tagStr", m.group(2)));
        }
        return c;
    }

    // ---- app messages ----

    private Object appCount(Exchange x) {
        List<Messages.AppMessage> list = Messages.of(x.state).appMessages(x.user().id);
        int count = 0;
        for (Messages.AppMessage m : list) {
            count += m.confirmed ? 0 : 1;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", count);
        m.put("date", list.isEmpty() ? 0 : list.get(0).time);
        m.put("message", list.isEmpty() ? "" : list.get(0).content);
        return Exchange.envelope(m);
    }

    /** page counts from 0. */
    private Object appList(Exchange x) {
        List<Messages.AppMessage> list = Messages.of(x.state).appMessages(x.user().id);
        int page = Math.max(0, Integer.parseInt(x.need("page")));
        int size = Math.max(1, Integer.parseInt(x.need("size")));
        List<Object> content = new ArrayList<>();
        for (int i = page * size; i < list.size() && content.size() < size; i++) {
            Messages.AppMessage a = list.get(i);
            Map<String, Object> dataMap = new LinkedHashMap<>();
            dataMap.put("redirectString", a.redirect);
            dataMap.put("url", a.url);
            Map<String, Object> history = new LinkedHashMap<>();
            history.put("sendTime", a.time);
            history.put("content", a.content);
            history.put("messageTemplate", Map.of("source", Map.of("id", a.sourceId, "source", a.source)));
            history.put("dataMap", dataMap);
            content.add(Map.of("id", a.id, "sendHistory", history));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", content);
        m.put("totalElements", list.size());
        m.put("totalPages", (list.size() + size - 1) / size);
        return m;
    }

    private Object appConfirm(Exchange x) {
        for (Messages.AppMessage m : Messages.of(x.state).appMessages(x.user().id)) {
            m.confirmed = true;
        }
        return null;
    }

    // ---- enterprise notices ----

    private static Map<String, Object> notice(Account a, Messages.Notice n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("noticeTitle", n.title);
        m.put("title", n.title);
        m.put("content", n.content);
        m.put("startTime", n.startTime);
        m.put("endTime", n.endTime);
        m.put("createTime", n.createTime);
        m.put("creatorName", n.creatorName);
        m.put("readMark", n.readBy.contains(a.id) ? "1" : "0");
        return m;
    }

    private static Messages.Notice noticeById(Exchange x, long id) {
        for (Messages.Notice n : Messages.of(x.state).noticesOf(x.user())) {
            if (n.id == id) {
                return n;
            }
        }
        throw fail(1, "公告不存在");
    }

    /** pageNum counts from 1. */
    private Object notices(Exchange x) {
        Account a = x.user();
        List<Messages.Notice> all = Messages.of(x.state).noticesOf(a);
        int size = Math.max(1, Integer.parseInt(x.need("pageSize")));
        int from = (Math.max(1, Integer.parseInt(x.need("pageNum"))) - 1) * size;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < all.size() && list.size() < size; i++) {
            list.add(notice(a, all.get(i)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("total", all.size());
        m.put("isLastPage", from + size >= all.size());
        return m;
    }

    private Object unreadNotices(Exchange x) {
        int n = 0;
        for (Messages.Notice notice : Messages.of(x.state).noticesOf(x.user())) {
            n += notice.readBy.contains(x.user().id) ? 0 : 1;
        }
        return n;
    }

    private Object noticeRead(Exchange x) {
        noticeById(x, x.needLong("noticeId")).readBy.add(x.user().id);
        return null;
    }

    /** Times come as the screen shows them (yyyy-MM-dd HH:mm) or in milliseconds. */
    private static long time(Exchange x, String name) {
        String v = x.need(name);
        try {
            return v.matches("\\d+") ? Long.parseLong(v) : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(v).getTime();
        } catch (ParseException e) {
            throw fail(1, "参数" + name + "格式错误");
        }
    }

    private Object publishNotice(Exchange x) {
        Account a = x.user();
        if (!"Admin".equals(a.role)) {
            throw fail(403, "只有企业管理员可以发布公告");
        }
        String title = x.need("noticeTitle");
        String content = x.need("content");
        long start = time(x, "startTime");
        long end = time(x, "endTime");
        if (end <= start) {
            throw fail(1, "发布时间不能晚于结束时间");
        }
        Messages.Notice n = Messages.of(x.state).notice(a, title, content, start, end);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("noticeTitle", n.title);
        m.put("content", n.content);
        return m;
    }

    // ---- group posts ----

    private static Map<String, Object> post(Messages.Post p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("packetId", p.packetId);
        m.put("status", 1);
        m.put("creator", p.creatorId);
        m.put("createTime", p.time);
        m.put("lastModified", p.time);
        m.put("publishTime", p.time);
        m.put("publisher", p.creatorId);
        m.put("title", p.title);
        m.put("content", p.content);
        m.put("packetName", p.packetName);
        m.put("userName", p.userName);
        return m;
    }

    private Object publishPost(Exchange x) {
        Account a = x.user();
        Teams.Packet packet = Teams.of(x.state).managedPacket(x.needLong("packetId"), a);
        Messages.Post p = new Messages.Post();
        p.packetId = packet.id;
        p.packetName = packet.name;
        p.title = x.need("title");
        p.content = x.need("content");
        p.id = x.state.nextId();
        p.creatorId = a.id;
        p.userName = a.name;
        p.time = System.currentTimeMillis();
        Messages.of(x.state).posts.add(p);
        return post(p);
    }

    /** The newest post of a team the user is in; an empty answer when it has none. */
    private Object newestPost(Exchange x) {
        Teams.Packet packet = Teams.of(x.state).joinedPacket(x.pathLong("packetId"), x.user());
        List<Messages.Post> posts = Messages.of(x.state).posts(packet.id);
        return posts.isEmpty() ? null : post(posts.get(posts.size() - 1));
    }

    // ---- requests for a file ----

    /** The roles a file can be shared with, and the one a new participant gets. */
    private Object fileRoles(Pomelo.Request r) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Shares.ROLES.length; i++) {
            list.add(ShareApi.role(i));
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("list", list);
        m.put("defaultRole", ShareApi.role(0));
        return m;
    }

    /** option 1 grants the request with roleId (the requester joins the file's participants), 0 refuses it; only an approver answers. */
    private Object answerRequest(Pomelo.Request r) {
        Messages.Request q = Messages.of(r.state).request(Long.parseLong(r.param("requestShareId")));
        if (q == null || !q.approverIds.contains(r.user().id)) {
            return Pomelo.answer(1, "申请不存在");
        }
        if (q.answered) {
            return Pomelo.answer(1, "该申请已处理");
        }
        q.accepted = "1".equals(r.param("option"));
        if (q.accepted) {
            q.roleId = Long.parseLong(r.param("roleId"));
            if (q.roleId <= 0) {
                return Pomelo.answer(1, "请选择权限");
            }
        }
        q.answered = true;
        if (q.accepted) {
            Shares.Participant p = new Shares.Participant();
            p.id = r.state.nextId();
            p.fileId = q.fileId;
            p.targetId = q.requesterId;
            p.roleId = q.roleId;
            p.inviterId = r.user().id;
            p.time = System.currentTimeMillis();
            Shares.of(r.state).participants.add(p);
            Messages.of(r.state).newMessage(q.requesterId, Map.of("type", 35, "fileId", q.fileId));
        }
        return Pomelo.answer(0, "ok");
    }
}
