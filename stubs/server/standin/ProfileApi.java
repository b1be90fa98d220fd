package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: the signed-in account. User info, name, phone, e-mail and avatar,
 * the account's enterprises (and an enterprise's logo), account deletion, rights (personal plan or
 * enterprise edition) and quota. Unpaid unless a test sets a plan through {@link State#setPlan}.
 */
public class ProfileApi implements StandInServer.Api {

    private static final long GB = 1024L * 1024 * 1024;
    private static final String[] MEMBER_RIGHTS = {"NetDrive_HighShare", "NetDrive_FullSearch",
            "NetDrive_LogoUpdate", "NetDrive_SpaceDistribute", "NetDrive_PacketTransfer",
            "NetDrive_WaterMarkerUpdate", "NetDrive_FileTransfer", "NetDrive_AccessLog",
            "NetDrive_RoleRights", "NetDrive_PacketNotice", "NetDrive_CorpNotice"};
    private static final String[] HOLDINGS = {"participantTeams", "focusFiles", "userFiles", "trashFiles"};

    @Override
    public void install(StandInServer s) {
        s.route("GET", "/auth/api/account/userinfo", x -> x.user().toMolaUser(x.state, x.base()));
        s.route("POST", "/auth/api/account/userinfo", this::setName);
        s.route("POST", "/api/corp/v3/userinfo", this::setCorpUserInfo);
        s.route("POST", "/api/account/bind/phone", this::bindPhone);
        s.route("POST", "/api/account/v3/bind/email", this::bindEmail);
        s.route("POST", "/api/account/avatar", this::setAvatar);
        s.route("GET", "/api/account/avatar", this::avatar);
        s.route("GET", "/api/corp/logo", this::corpLogo);
        s.route("GET", "/api/corp/v2/userCorpList", this::corpList);
        s.route("GET", "/auth/api/corp/info", this::corpInfo);
        s.route("GET", "/api/gateway/auth/checkAccount", x -> deletionCheck(x, x.user()));
        s.route("POST", "/api/challenge/userCancellationSms", this::cancellationSms);
        s.route("POST", "/api/account/cancellation", this::cancellation);
        s.route("POST", "/api/gateway/auth/deleteAccount", this::deleteAccount);
        s.route("GET", "/epdrive/api/v1/pulbic/product/rights", x -> userRights(x.user()));
        s.route("GET", "/epdrive/api/v1/corp/product/member/rights", this::memberRights);
        s.route("GET", "/epdrive/api/v1/user/quota", this::quota);
        s.route("GET", "/epdrive/api/v1/corp/product/right/uploadSize", this::uploadSize);
        s.route("GET", "/epdrive/api/v1/corp/product/right/downloadSizeAndNum", this::downloadSizeAndNum);
        s.route("GET", "/epdrive/api/v1/corp/product/right/errorMsg", this::rightCheck);
    }

    private static String name(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw fail(1, "名称不能为空");
        }
        if (name.trim().length() > 20) {
            throw fail(1, "名称不可大于20位");
        }
        return name.trim();
    }

    private Object setName(Exchange x) {
        Account a = x.user();
        a.name = name(x.param("name"));
        return a.toMolaUser(x.state, x.base());
    }

    private static void checkFree(Exchange x, Account a, String phoneOrEmail) {
        Account other = a.isEnterprise() ? null : x.state.personal(phoneOrEmail);
        if (a.isEnterprise()) {
            for (Account m : x.state.corpMembers(phoneOrEmail)) {
                if (m.corpId == a.corpId && m != a) {
                    other = m;
                }
            }
        }
        if (other != null && other != a) {
            throw fail(9, "该手机号或邮箱已被其他账号使用");
        }
    }

    /** An enterprise account sets one of phone, name or e-mail. */
    private Object setCorpUserInfo(Exchange x) {
        Account a = x.user();
        String phone = x.param("phone");
        String email = x.param("email");
        if (phone != null) {
            AccountApi.phone(x);
            checkFree(x, a, phone);
            a.phone = phone;
        } else if (email != null) {
            checkFree(x, a, email);
            a.email = email;
        } else {
            a.name = name(x.param("name"));
        }
        return a.toMolaUser(x.state, x.base());
    }

    private Object bindPhone(Exchange x) {
        Account a = x.user();
        String phone = AccountApi.phone(x);
        if (!x.state.codeMatches(phone, x.need("code"))) {
            throw fail(8, "验证码错误或已过期");
        }
        checkFree(x, a, phone);
        x.state.codes.remove(phone);
        a.phone = phone;
        return a.toMolaUser(x.state, x.base());
    }

    private Object bindEmail(Exchange x) {
        Account a = x.user();
        String email = x.need("email");
        if (!x.state.codeMatches(email, x.need("code"))) {
            throw fail(8, "验证码错误或已过期");
        }
        checkFree(x, a, email);
        x.state.codes.remove(email);
        a.email = email;
        return AccountApi.ok("绑定成功");
    }

    private Object setAvatar(Exchange x) {
        Account a = x.user();
        Exchange.Part p = x.part("file");
        if (p == null || p.bytes.length == 0) {
            throw fail(1, "请选择头像图片");
        }
        a.avatar = p.bytes;
        a.avatarType = p.contentType == null || !p.contentType.startsWith("image/") ? "image/png" : p.contentType;
        a.avatarVersion++;
        return new LinkedHashMap<>();
    }

    /** An account's avatar; one without (or an unknown id) gets the default picture, as the older client expects. */
    private Object avatar(Exchange x) throws java.io.IOException {
        Account a = x.state.accounts.get(x.needLong("userId"));
        if (a == null || a.avatar == null) {
            return defaultPicture();
        }
        return new Exchange.Raw(a.avatar, a.avatarType);
    }

    private static Exchange.Raw defaultPicture() throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(java.awt.Color.LIGHT_GRAY);
        g.fillRect(0, 0, 64, 64);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return new Exchange.Raw(out.toByteArray(), "image/png");
    }

    /** An enterprise's logo: none is kept, so a known enterprise gets the default picture; 404 for an unknown one. */
    private Object corpLogo(Exchange x) throws java.io.IOException {
        if (!x.state.corps.containsKey(x.needLong("corpId"))) {
            throw new Exchange.ApiError(404, 404, "企业不存在");
        }
        return defaultPicture();
    }

    /** The enterprises where the account's phone has an enterprise account. */
    private Object corpList(Exchange x) {
        Account a = x.user();
        List<Object> list = new ArrayList<>();
        for (Account m : x.state.corpMembers(a.phone != null ? a.phone : a.email)) {
            list.add(AccountApi.corpItem(x.state.corps.get(m.corpId)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", a.phone);
        m.put("corplist", list);
        return m;
    }

    private Object corpInfo(Exchange x) {
        Account a = x.user();
        State.Corp c = x.state.corps.get(a.corpId);
        if (c == null) {
            throw fail(3, "不是企业账号");
        }
        Map<String, Object> m = AccountApi.corpItem(c);
        int members = 0;
        for (Account o : x.state.accounts.values()) {
            members += o.corpId == c.id ? 1 : 0;
        }
        m.put("memberSize", members);
        m.put("expireTime", c.expireTime);
        m.put("payVersion", c.payVersion);
        m.put("isFrozen", 0);
        return m;
    }

    private static Map<String, Object> check(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** What the account still holds; it may be deleted only when everything is empty. */
    private static Map<String, Object> deletionCheck(Exchange x, Account a) {
        Map<String, Object> counts = new LinkedHashMap<>();
        int total = 0;
        for (String key : HOLDINGS) {
            ToIntFunction<Account> f = x.state.holdings.get(key);
            int n = f == null ? 0 : f.applyAsInt(a);
            counts.put(key, n);
            total += n;
        }
        Map<String, Object> netDrive = check(total == 0 ? 0 : 1, total == 0 ? "检测通过" : "网盘中还有数据");
        netDrive.put("data", counts);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("netDrive", netDrive);
        m.put("DCS", check(0, "检测通过"));
        m.put("dcs", check(0, "检测通过"));
        m.put("pdfTools", check(0, "检测通过"));
        m.put("yomoer", check(0, "检测通过"));
        return m;
    }

    private static void samePhone(Account a, String phone) {
        if (!phone.equals(a.phone)) {
            throw fail(1, "手机号与当前账号绑定的手机号不一致");
        }
    }

    private Object cancellationSms(Exchange x) {
        Account a = x.user();
        samePhone(a, AccountApi.phone(x));
        x.state.sendCode(a.phone, 3, "SMS");
        return AccountApi.ok("发送成功");
    }

    private Object cancellation(Exchange x) {
        Account a = x.user();
        samePhone(a, AccountApi.phone(x));
        if (x.needLong("userId") != a.id) {
            throw fail(1, "账号不一致");
        }
        if (!x.state.codeMatches(a.phone, x.need("code"))) {
            throw fail(8, "验证码错误或已过期");
        }
        x.state.codes.remove(a.phone);
        a.cancelPending = true;
        return true;
    }

    private Object deleteAccount(Exchange x) {
        Account a = x.user();
        if (!a.cancelPending) {
            throw fail(1, "请先验证手机号");
        }
        if ((int) ((Map<?, ?>) deletionCheck(x, a).get("netDrive")).get("code") != 0) {
            throw fail(1, "账号中还有数据，不能注销");
        }
        x.state.accounts.remove(a.id);
        x.state.sessions.values().removeIf(s -> s.userId == a.id);
        x.state.pushes.values().removeIf(p -> String.valueOf(a.id).equals(String.valueOf(p.get("userId"))));
        StandInServer.log("deleted user " + a.id);
        return AccountApi.ok("注销成功");
    }

    private static Map<String, Object> right(String code, String name, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        m.put("value", String.valueOf(value));
        return m;
    }

    /** A personal account's rights: the free plan, or a paid membership. Sizes in MB. */
    static Map<String, Object> userRights(Account a) {
        boolean paid = a.isPaid();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("NetDrive_UploadSize", right("NetDrive_UploadSize", "单文件上传大小", paid ? 2048 : 100));
        m.put("NetDrive_BatchUploadCount", right("NetDrive_BatchUploadCount", "批量上传数量", paid ? 100 : 10));
        m.put("NetDrive_BatchDownload", right("NetDrive_BatchDownload", "批量下载数量", paid ? 100 : 10));
        m.put("NetDrive_DownloadSize", right("NetDrive_DownloadSize", "下载大小", paid ? 2048 : 100));
        m.put("NetDrive_DownloadCount", right("NetDrive_DownloadCount", "下载次数", paid ? 1000 : 50));
        m.put("NetDrive_PacketCount", right("NetDrive_PacketCount", "团队数量", paid ? 50 : 3));
        m.put("NetDrive_PacketMemberCount", right("NetDrive_PacketMemberCount", "团队成员数量", paid ? 200 : 20));
        m.put("NetDrive_FullSearch", right("NetDrive_FullSearch", "全文搜索", paid));
        m.put("NetDrive_HistoryVer", right("NetDrive_HistoryVer", "历史版本数量", paid ? 100 : 5));
        m.put("NetDrive_Roaming", right("NetDrive_Roaming", "文档漫游", paid));
        m.put("NetDrive_Priveiw", right("NetDrive_Priveiw", "文件预览", true));
        m.put("NetDrive_HighShare", right("NetDrive_HighShare", "高级分享", paid));
        m.put("NetDrive_WaterMarkSetting", right("NetDrive_WaterMarkSetting", "水印设置", paid));
        return m;
    }

    /** Which member rights an enterprise edition has; the experience edition is the unpaid one. */
    static boolean corpHas(State.Corp c, String right) {
        switch (c.payVersion) {
            case "Corp_Professional":
            case "Corp_HighProfessional":
                return true;
            case "Corp_Standard":
                return right.equals("NetDrive_HighShare") || right.equals("NetDrive_FullSearch")
                        || right.equals("NetDrive_AccessLog") || right.endsWith("Notice");
            default:
                return false;
        }
    }

    private static long corpUploadMb(State.Corp c) {
        return "Corp_Experience".equals(c.payVersion) ? 100 : 2048;
    }

    private Object memberRights(Exchange x) {
        Account a = x.user();
        List<Object> list = new ArrayList<>();
        State.Corp c = x.state.corps.get(a.corpId);
        for (String key : c == null ? new String[0] : MEMBER_RIGHTS) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("rightsKey", key);
            detail.put("rightsNum", corpHas(c, key));
            detail.put("corpRightsType", c.payVersion);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("rightsKey", key);
            item.put("corpRightsRepDetail", detail);
            list.add(item);
        }
        return list;
    }

    /** "true" when the account's enterprise edition has the right rightKey; else why not. */
    private Object rightCheck(Exchange x) {
        State.Corp c = x.state.corps.get(x.user().corpId);
        if (c == null || !corpHas(c, x.need("rightKey"))) {
            throw fail(1, "当前企业版本不支持该功能，请升级后使用");
        }
        return "true";
    }

    private Object quota(Exchange x) {
        Account a = x.user();
        long home = used(x.state, a, "home");
        long team = used(x.state, a, "team");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("usedSpace", home + team);
        m.put("usedSpaceHome", home);
        m.put("usedSpaceTeam", team);
        m.put("totalSpace", totalSpace(x.state, a));
        return m;
    }

    private static long totalSpace(State state, Account a) {
        State.Corp c = state.corps.get(a.corpId);
        return a.quota > 0 ? a.quota : c != null ? ("Corp_Experience".equals(c.payVersion) ? 10 : 1024) * GB : (a.isPaid() ? 1024 : 5) * GB;
    }

    /** The bytes an account's space has left (its quota less what it uses). */
    static long freeSpace(State state, Account a) {
        return totalSpace(state, a) - used(state, a, "home") - used(state, a, "team");
    }

    private static long used(State state, Account a, String kind) {
        ToLongFunction<Account> f = state.usage.get(kind);
        return f == null ? 0 : f.applyAsLong(a);
    }

    private long sizeLimitMb(Exchange x, Account a) {
        State.Corp c = x.state.corps.get(a.corpId);
        return c != null ? corpUploadMb(c) : a.isPaid() ? 2048 : 100;
    }

    /** "true" when a file of fileSize bytes may be uploaded. */
    private Object uploadSize(Exchange x) {
        Account a = x.user();
        long mb = sizeLimitMb(x, a);
        if (x.needLong("fileSize") > mb * 1024 * 1024) {
            throw fail(1, "上传文件不能超过" + mb + "M");
        }
        return "true";
    }

    /** "true" when fileNum files of fileSize bytes may be downloaded at once. */
    private Object downloadSizeAndNum(Exchange x) {
        Account a = x.user();
        long mb = sizeLimitMb(x, a);
        int batch = a.isEnterprise() || a.isPaid() ? 100 : 10;
        if (x.needLong("fileSize") > mb * 1024 * 1024) {
            throw fail(1, "下载文件不能超过" + mb + "M");
        }
        if (x.needLong("fileNum") > batch) {
            throw fail(1, "一次最多下载" + batch + "个文件");
        }
        return "true";
    }
}
