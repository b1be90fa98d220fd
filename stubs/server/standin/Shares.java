package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in server: how files are shared. A file's share link (open or closed, the role
 * it gives, its password and expiry) and the people and departments invited to work on it with a
 * role, with the owner's switches for download and re-sharing. Served by {@link ShareApi}.
 *
 * File roles: 1 可预览, 2 可下载, 3 可编辑; {@link #ACTIONS} gives each one's permission bits
 * (FileInfo.actions) for the files area.
 */
public class Shares {

    public static final long PREVIEW = 1, DOWNLOAD = 2, EDIT = 3;
    static final String[][] ROLES = {{"1", "可预览", "仅可在线预览"}, {"2", "可下载", "可预览和下载"}, {"3", "可编辑", "可预览、下载和编辑"}};
    /** Permission bits (read, comment, versions, leave share; download, copy, print; edit...) by role. */
    public static final long[] ACTIONS = {0, 0x1L | 0x2L | 0x1000L | 0x4000L | 0x8000L,
            0x1L | 0x2L | 0x1000L | 0x4000L | 0x8000L | 0x20L | 0x40L | 0x1000000L,
            0x1L | 0x2L | 0x1000L | 0x4000L | 0x8000L | 0x20L | 0x40L | 0x1000000L | 0x4L | 0x200L | 0x400L | 0x800L};
    /** Days a link stays open when its time limit is switched on. */
    static final int DEFAULT_EXPIRE_DAYS = 7;

    public static class Link {
        public long fileId;
        public boolean open;
        public String code;
        public long roleId = PREVIEW;
        public String password = "";
        /** Milliseconds; 0: no limit. */
        public long expireTime;
        public long openedBy;
        public long openedAt;
    }

    /** One person (type 0) or department (type 1) invited to a file. */
    public static class Participant {
        public long id;
        public long fileId;
        public long targetId;
        public int type;
        public long roleId;
        public long inviterId;
        public long time;
    }

    /** A file's switches: participants may download (1) and may share it on (1). */
    public static class Controls {
        public int download = 1;
        public int reshare;
    }

    final Map<Long, Link> links = new LinkedHashMap<>();
    final List<Participant> participants = new ArrayList<>();
    final Map<Long, Controls> controls = new LinkedHashMap<>();
    private State state;

    public static Shares of(State state) {
        Shares s = state.area(Shares.class);
        s.state = state;
        return s;
    }

    public Link link(long fileId) {
        synchronized (state) {
            return links.get(fileId);
        }
    }

    /** The link of a file, open now (not closed and not expired), or null. */
    public Link openLink(long fileId) {
        synchronized (state) {
            Link l = links.get(fileId);
            return l != null && l.open && (l.expireTime == 0 || l.expireTime > System.currentTimeMillis()) ? l : null;
        }
    }

    public Controls controls(long fileId) {
        synchronized (state) {
            return controls.computeIfAbsent(fileId, id -> new Controls());
        }
    }

    public List<Participant> participants(long fileId) {
        synchronized (state) {
            List<Participant> list = new ArrayList<>();
            for (Participant p : participants) {
                if (p.fileId == fileId) {
                    list.add(p);
                }
            }
            return list;
        }
    }

    /**
     * The role a user has on this file through an invitation, to him or to one of his
     * departments (the highest one counts); 0 when not invited.
     */
    public long roleOf(long fileId, Account a) {
        synchronized (state) {
            Teams teams = Teams.of(state);
            long role = 0;
            for (Participant p : participants(fileId)) {
                Teams.Department d = p.type == 1 ? teams.departments.get(p.targetId) : null;
                if ((p.type == 0 && p.targetId == a.id) || (d != null && teams.inOrUnder(a.id, d))) {
                    role = Math.max(role, p.roleId);
                }
            }
            return role;
        }
    }

    /** The files shared with this user, newest invitation first. */
    public List<Long> sharedWith(Account a) {
        synchronized (state) {
            List<Long> ids = new ArrayList<>();
            for (int i = participants.size() - 1; i >= 0; i--) {
                long fileId = participants.get(i).fileId;
                if (!ids.contains(fileId) && roleOf(fileId, a) > 0) {
                    ids.add(fileId);
                }
            }
            return ids;
        }
    }

    /** A user leaves the shares of these files (his own invitations end). */
    public void leave(Account a, List<Long> fileIds) {
        synchronized (state) {
            participants.removeIf(p -> fileIds.contains(p.fileId) && p.type == 0 && p.targetId == a.id);
        }
    }

    /** The people a user invited or was invited by. */
    public Set<Long> contactsOf(long userId) {
        synchronized (state) {
            Set<Long> ids = new LinkedHashSet<>();
            for (Participant p : participants) {
                if (p.type == 0 && p.inviterId == userId) {
                    ids.add(p.targetId);
                } else if (p.type == 0 && p.targetId == userId) {
                    ids.add(p.inviterId);
                }
            }
            return ids;
        }
    }

    /**
     * The share fields of a file as FileInfo carries them, for the files area to merge into the
     * file's info: isSharing (an open link), isInviteSharing and inShare (people invited),
     * linkShareExpireTime, linkRoleId, shareDownloadControl, inviteShareControl.
     */
    public Map<String, Object> fileFields(long fileId) {
        synchronized (state) {
            Map<String, Object> m = new LinkedHashMap<>();
            Link l = openLink(fileId);
            boolean invited = !participants(fileId).isEmpty();
            m.put("isSharing", l != null ? 1 : 0);
            m.put("isInviteSharing", invited ? 1 : 0);
            m.put("inShare", l != null || invited ? 1 : 0);
            m.put("linkShareExpireTime", l == null ? 0 : l.expireTime);
            m.put("linkRoleId", l == null ? 0 : l.roleId);
            Controls c = controls(fileId);
            m.put("shareDownloadControl", c.download);
            m.put("inviteShareControl", c.reshare);
            return m;
        }
    }
}
