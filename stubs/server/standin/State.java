package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

/**
 * Part of the stand-in server: what it keeps while it runs. Accounts, sessions, codes, enterprises,
 * plans, ads and app versions live here; other areas keep theirs in their own classes through
 * {@link #area(Class)}. Requests are answered one at a time under this object's lock, and the
 * methods a test calls take the same lock.
 */
public class State {

    /** A signed-in session: the tokens handed out at login. */
    public static class Session {
        public String accessToken;
        public String refreshToken;
        public long userId;
        public long expiresAt;
    }

    /** A code sent by SMS or e-mail. */
    static class Code {
        String code;
        int type;
        long sentAt;
    }

    /** An enterprise. */
    public static class Corp {
        public long id;
        public String name;
        public String domain;
        public String udid;
        /** Who made the enterprise: its first account (0 until it has one). */
        public long creatorId;
        /** Corp_Experience (unpaid), Corp_Standard, Corp_Professional, Corp_HighProfessional. */
        public String payVersion = "Corp_Experience";
        public long expireTime;
    }

    static final long CODE_LIFETIME = 2 * 60 * 1000L;
    static final long SMS_WINDOW = 10 * 60 * 1000L;

    final SecureRandom random = new SecureRandom();
    private long lastId = 10000;

    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    public final Map<Long, Corp> corps = new LinkedHashMap<>();
    /** Codes by phone number or e-mail address; the latest one counts. */
    final Map<String, Code> codes = new HashMap<>();
    /** When SMS were sent, by phone number and type ("phone/type"). */
    final Map<String, List<Long>> smsSent = new HashMap<>();
    /** Image captcha texts by the client's sid. */
    final Map<String, String> captchas = new HashMap<>();
    /** One-time web tickets (accesstoken's auth) to user ids. */
    final Map<String, Long> webTickets = new HashMap<>();
    /** Push registrations by push token. */
    final Map<String, Map<String, Object>> pushes = new LinkedHashMap<>();
    /** Ads by place (init, banner, pop); none unless a test adds one. */
    final Map<String, List<Map<String, Object>>> ads = new HashMap<>();
    final Map<Integer, Integer> adClicks = new HashMap<>();
    /** App versions published on the server; none unless a test adds one. */
    final List<Map<String, Object>> versions = new ArrayList<>();

    /**
     * Space in bytes an account uses, by kind ("home", "team"); the areas that keep files fill it.
     */
    public final Map<String, ToLongFunction<Account>> usage = new LinkedHashMap<>();
    /**
     * What an account still holds, checked before it may be deleted ("participantTeams",
     * "focusFiles", "userFiles", "trashFiles"); the areas that keep them fill it.
     */
    public final Map<String, ToIntFunction<Account>> holdings = new LinkedHashMap<>();

    private final Map<Class<?>, Object> areas = new HashMap<>();

    /** The state object of another area, made on first use with its no-argument constructor. */
    public synchronized <T> T area(Class<T> type) {
        Object o = areas.get(type);
        if (o == null) {
            try {
                o = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            areas.put(type, o);
        }
        return type.cast(o);
    }

    /** A new id, unique among all ids this server hands out. */
    public synchronized long nextId() {
        return ++lastId;
    }

    String token() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    synchronized Session session(String accessToken) {
        Session s = accessToken == null ? null : sessions.get(accessToken);
        if (s != null && (s.expiresAt < System.currentTimeMillis() || !accounts.containsKey(s.userId))) {
            sessions.remove(accessToken);
            return null;
        }
        return s;
    }

    synchronized Session newSession(Account a) {
        Session s = new Session();
        s.accessToken = token();
        s.refreshToken = token();
        s.userId = a.id;
        s.expiresAt = System.currentTimeMillis() + a.tokenDays * 24L * 3600 * 1000;
        sessions.put(s.accessToken, s);
        a.lastLogin = System.currentTimeMillis();
        return s;
    }

    /** The personal account (role User) with this phone number or e-mail address. */
    public synchronized Account personal(String phoneOrEmail) {
        for (Account a : accounts.values()) {
            if (a.corpId == 0 && phoneOrEmail != null
                    && (phoneOrEmail.equals(a.phone) || phoneOrEmail.equalsIgnoreCase(a.email))) {
                return a;
            }
        }
        return null;
    }

    synchronized List<Account> corpMembers(String phoneOrEmail) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.corpId != 0 && phoneOrEmail != null
                    && (phoneOrEmail.equals(a.phone) || phoneOrEmail.equalsIgnoreCase(a.email))) {
                list.add(a);
            }
        }
        return list;
    }

    synchronized Code sendCode(String to, int type, String how) {
        Code c = new Code();
        c.code = digits(6);
        c.type = type;
        c.sentAt = System.currentTimeMillis();
        codes.put(to, c);
        StandInServer.log(how + " to " + to + ": code " + c.code + " (type " + type + ")");
        return c;
    }

    /** Whether code is the unexpired code last sent to this phone or address. */
    synchronized boolean codeMatches(String to, String code) {
        Code c = to == null ? null : codes.get(to);
        return c != null && c.code.equals(code) && System.currentTimeMillis() - c.sentAt < CODE_LIFETIME;
    }

    // ---- for tests and manual runs ----

    /** The last code sent by SMS to this phone number, or null. */
    public synchronized String smsCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** The last code sent by e-mail to this address, or null. */
    public synchronized String emailCode(String email) {
        return smsCode(email);
    }

    /** The text of the image captcha last shown to this client sid, or null. */
    public synchronized String captcha(String sid) {
        return captchas.get(sid);
    }

    public synchronized Corp addCorp(String name) {
        Corp c = new Corp();
        c.id = nextId();
        c.name = name;
        c.domain = "corp" + c.id;
        c.udid = digits(8);
        c.expireTime = System.currentTimeMillis() + 365L * 24 * 3600 * 1000;
        corps.put(c.id, c);
        return c;
    }

    /**
     * An enterprise account made by the enterprise's administrator: its initial password must be
     * changed at first login (chPasswd 1).
     */
    public synchronized Account addCorpMember(Corp corp, String phone, String name, String password, boolean admin) {
        Account a = new Account(nextId());
        a.corpId = corp.id;
        a.role = admin ? "Admin" : "Member";
        a.phone = phone;
        a.name = name;
        a.password = password;
        a.chPasswd = 1;
        accounts.put(a.id, a);
        if (corp.creatorId == 0) {
            corp.creatorId = a.id;
            Teams.of(this).madeBy(corp);
        }
        return a;
    }

    /** Sets a personal account's membership (a label like 超级会员) until dueTime; only tests call it. */
    public synchronized void setPlan(long userId, String membershipLabel, long dueTime) {
        Account a = accounts.get(userId);
        a.plan = membershipLabel;
        a.planDue = dueTime;
    }

    /** Adds an ad to a place (init, banner or pop); gives it an id if it has none. */
    public synchronized Map<String, Object> addAd(String place, Map<String, Object> ad) {
        Map<String, Object> copy = new LinkedHashMap<>(ad);
        copy.putIfAbsent("id", (int) nextId());
        ads.computeIfAbsent(place, p -> new ArrayList<>()).add(copy);
        return copy;
    }

    public synchronized int adClicks(int adId) {
        return adClicks.getOrDefault(adId, 0);
    }

    /** Publishes an app version: version, updateMode, updateUrl, filename, descripion, productId. */
    public synchronized void addVersion(Map<String, Object> version) {
        versions.add(new LinkedHashMap<>(version));
    }
}
