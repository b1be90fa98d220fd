package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in server: what the message centre holds, per user. Invitations to a team or to
 * work on a file, requests for a file, app messages, enterprise notices, group posts, and when
 * each user last read his file activity feed (the feed itself is the files' logs; served by
 * {@link MessageApi}).
 *
 * Other areas record what happens for a user through the methods here; each one also pushes to the
 * user over pomelo ("onMessage", or "middle" for an app message), so that the app refreshes its
 * unread counts. The methods lock the server's State, as its requests do. They learn of an answer
 * through {@link #teamJoined}, when a team invitation is accepted.
 */
public class Messages {

    /** An invitation: to work on a file (INVITATION) or to join a team (THIRDPARTYBROADCAST 801). */
    public static class Invite {
        public long id;
        public long userId;
        public long inviterId;
        public String inviterName;
        public boolean team;
        /** The file's or the team's id. */
        public long targetId;
        public String targetName;
        public long roleId;
        public long time;
        /** A file: 0 not seen, 1 seen. A team: 0 open, 2 accepted, 3 declined. */
        public int status;
    }

    /** A message of an app (PDF tools, member rights, calendar, other) to a user. */
    public static class AppMessage {
        public long id;
        public long userId;
        public int sourceId;
        public String source;
        public String content;
        public String redirect;
        public String url;
        public long time;
        public boolean confirmed;
    }

    /** An enterprise notice, shown to the enterprise's members from startTime to endTime. */
    public static class Notice {
        public long id;
        public long corpId;
        public long creatorId;
        public String creatorName;
        public String title;
        public String content;
        public long startTime;
        public long endTime;
        public long createTime;
        public final Set<Long> readBy = new HashSet<>();
    }

    /** A post published in a team (group notice). */
    public static class Post {
        public long id;
        public long packetId;
        public String packetName;
        public long creatorId;
        public String userName;
        public String title;
        public String content;
        public long time;
    }

    /** A user's request for a file, answered by one of its approvers with a role. */
    public static class Request {
        public long id;
        public long fileId;
        public String fileName;
        public long requesterId;
        public String requesterName;
        public List<Long> approverIds = new ArrayList<>();
        public String message;
        public boolean answered;
        public boolean accepted;
        public long roleId;
    }

    /** Called when a user accepts an invitation to a team: (packetId, userId). */
    public BiConsumer<Long, Long> teamJoined = (packetId, userId) -> { };

    final List<Invite> invites = new ArrayList<>();
    /** When each user last opened his file activity feed. */
    final Map<Long, Long> feedReadAt = new HashMap<>();
    /** The numbers the older dashboard gives comments (their ids are text), given when first listed. */
    final Map<String, Long> commentIds = new HashMap<>();
    final List<AppMessage> appMessages = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Request> requests = new ArrayList<>();
    private State state;

    public static Messages of(State state) {
        Messages m = state.area(Messages.class);
        m.state = state;
        return m;
    }

    /** Invites a user to work on a file with a role. */
    public Invite inviteToFile(long userId, Account inviter, long fileId, String fileName, long roleId) {
        synchronized (state) {
            Invite i = invite(userId, inviter, false, fileId, fileName);
            i.roleId = roleId;
            push(userId, "onMessage", Map.of("type", 35, "fileId", fileId));
            return i;
        }
    }

    /** Invites a user to join a team; the user accepts or declines it in the message centre. */
    public Invite inviteToTeam(long userId, Account inviter, long packetId, String packetName) {
        synchronized (state) {
            Invite i = invite(userId, inviter, true, packetId, packetName);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("msgType", 801);
            content.put("packet", Map.of("id", packetId, "name", packetName));
            push(userId, "onMessage", Map.of("type", 306, "msgContent", Map.of("content", content)));
            return i;
        }
    }

    private Invite invite(long userId, Account inviter, boolean team, long targetId, String targetName) {
        Invite i = new Invite();
        i.id = state.nextId();
        i.userId = userId;
        i.inviterId = inviter.id;
        i.inviterName = inviter.name;
        i.team = team;
        i.targetId = targetId;
        i.targetName = targetName;
        i.time = System.currentTimeMillis();
        invites.add(i);
        return i;
    }

    /** Tells a user over pomelo that there is something new for him (the app refreshes its counts). */
    public void newMessage(long userId, Map<String, Object> body) {
        push(userId, "onMessage", body);
    }

    /**
     * Sends a user an app's message; redirect is the clickable text at its end (or null), url
     * where it leads. Sources the app knows: 2 PDF tools, 3 member rights, 7 calendar, 9 other.
     */
    public AppMessage appMessage(long userId, int sourceId, String source, String content, String redirect, String url) {
        synchronized (state) {
            AppMessage m = new AppMessage();
            m.id = state.nextId();
            m.userId = userId;
            m.sourceId = sourceId;
            m.source = source;
            m.content = content;
            m.redirect = redirect;
            m.url = url;
            m.time = System.currentTimeMillis();
            appMessages.add(m);
            push(userId, "middle", Map.of("sendApp", source, "data", Map.of("id", m.id, "content", content)));
            return m;
        }
    }

    /** A request of requester for a file, to be answered by the approvers. */
    public Request requestFile(Account requester, long fileId, String fileName, List<Long> approverIds, String message) {
        synchronized (state) {
            Request r = new Request();
            r.id = state.nextId();
            r.fileId = fileId;
            r.fileName = fileName;
            r.requesterId = requester.id;
            r.requesterName = requester.name;
            r.approverIds.addAll(approverIds);
            r.message = message;
            requests.add(r);
            for (long approver : approverIds) {
                push(approver, "onMessage", Map.of("type", 39, "fileId", fileId));
            }
            return r;
        }
    }

    /** Publishes an enterprise notice (times in milliseconds). */
    public Notice notice(Account creator, String title, String content, long startTime, long endTime) {
        synchronized (state) {
            Notice n = new Notice();
            n.id = state.nextId();
            n.corpId = creator.corpId;
            n.creatorId = creator.id;
            n.creatorName = creator.name;
            n.title = title;
            n.content = content;
            n.startTime = startTime;
            n.endTime = endTime;
            n.createTime = System.currentTimeMillis();
            notices.add(n);
            return n;
        }
    }

    /** The enterprise notices a user sees now, newest first: started and not ended, or their own. */
    List<Notice> noticesOf(Account a) {
        synchronized (state) {
            long now = System.currentTimeMillis();
            List<Notice> list = new ArrayList<>();
            for (Notice n : notices) {
                if (n.corpId == a.corpId && a.corpId != 0 && now < n.endTime && (n.startTime <= now || n.creatorId == a.id)) {
                    list.add(0, n);
                }
            }
            return list;
        }
    }

    public List<Notice> notices() {
        synchronized (state) {
            return new ArrayList<>(notices);
        }
    }

    public List<Post> posts(long packetId) {
        synchronized (state) {
            List<Post> list = new ArrayList<>();
            for (Post p : posts) {
                if (p.packetId == packetId) {
                    list.add(p);
                }
            }
            return list;
        }
    }

    public Invite invite(long id) {
        synchronized (state) {
            for (Invite i : invites) {
                if (i.id == id) {
                    return i;
                }
            }
            return null;
        }
    }

    public Request request(long id) {
        synchronized (state) {
            for (Request r : requests) {
                if (r.id == id) {
                    return r;
                }
            }
            return null;
        }
    }

    public List<AppMessage> appMessages(long userId) {
        synchronized (state) {
            List<AppMessage> list = new ArrayList<>();
            for (AppMessage m : appMessages) {
                if (m.userId == userId) {
                    list.add(0, m);
                }
            }
            return list;
        }
    }

    void push(long userId, String route, Object body) {
        Pomelo.of(state).push(userId, route, body);
    }
}
