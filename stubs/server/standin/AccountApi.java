package standin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: sign-up, sign-in and sign-out. Account check, image captcha, SMS and
 * e-mail codes, SMS-code login (which registers a new phone), password login, enterprise login and
 * the enterprise list, forgotten and changed passwords, token duration and the web ticket.
 *
 * Passwords arrive RSA/ECB/PKCS1Padding-encrypted and Base64-encoded with the app's public key; the
 * private half is below. Error codes in the bodies: 1 bad parameter, 2 image captcha needed,
 * 3 no such account, 4 wrong account or password, 7 wrong image captcha, 8 wrong or expired code,
 * 9 phone or e-mail taken, 10 password format, 11 wrong old password, 229 bind a phone first.
 */
public class AccountApi implements StandInServer.Api {

    private static final String PRIVATE_KEY =
            "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBALD+nZm2B3ioaJ7U349/rJAwhYRTjMNDb0wigMlYhy0Ves"
            + "rdeszHugaVQVfg/7UrLkltKJx+86TONqOECnQd7MnMxHZDZczJJqPNZemWOI2ZQaN4sELPNX33tUIFFCzZg0atG5Af3llG"
            + "XjMbeWREh51QUAIj6FQbB6BBUQqiRnYrAgMBAAECgYB++wzCfG+7xsbYPMzvPJ/nCoifuPliFX1B1/chfNvuIlzoMiGpzRjP"
            + "JEGu9IM/zOz2TNQ4AnR2JmPYyCBf0iBQLYaNgMkgP1T/W3xRyPzrxve5vZsNMUuWHFvF1UiafRWpuGv2eEFc+3IcveELGORZ"
            + "pKcbs+cDwQ46G+E5xGNfcQJBANrBgC+tdLe5uqKQXnALu6ZqlszLRLkF1VmMxIxjBy7fby0lK3ikA9NOJJeCkosddnE8r8wD"
            + "Uk/5AmLuqDGa4z8CQQDPIPH25G4EyXIRGqmv2LSzPMvv9cpkf7MHRk3sIO21F9InFaQa149M+fM6ARJgEdt3p4DYvtdjqXKH"
            + "MjYno64VAkEAzV7ykFBBDqeAb1QoRPrO7fqNnrCK0UWHue2tLLtfqAK+Jl0KBdW9faiUM+Wy3IYJh1/ZDyhjI498TRMPtppa"
            + "EwJBAIOLsuBQVycnIRCH1HjfsnObCxJNEcsd5v+ZwOdUSmOWy1sTPXPmrxX+MGEISTlGXhHyCbyeB4E+HoSKeSZXp7kCQDYu"
            + "ifoeuUsX1mueF8A+mO5hKvzmv9XI8ZZj/lWl41OPjh2nZPUaKTyRVP5g15DdHriljY1iEUxZTCR0kWJrw7M=";

    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int FREE_SMS = 2;
    private static final int FREE_FAILED_LOGINS = 5;

    @Override
    public void install(StandInServer s) {
        s.route("POST", "/api/account/check", this::check);
        s.route("GET", "/api/challenge/captcha", this::captcha);
        s.route("POST", "/api/challenge/validate/captch", this::validateCaptcha);
        s.route("POST", "/auth/api/v2/challenge/sms", this::sendSms);
        s.route("POST", "/api/challenge/validate/sms", x -> validateCode(x, x.need("phone")));
        s.route("POST", "/auth/api/challenge/email", this::sendEmail);
        s.route("POST", "/auth/api/challenge/validate/email", x -> validateCode(x, x.need("email")));
        s.route("POST", "/api/account/smsLogin", this::smsLogin);
        s.route("POST", "/auth/api/account/v3/login", this::passwordLogin);
        s.route("POST", "/api/corp/v2/v3/getUserCorp", this::userCorps);
        s.route("POST", "/api/corp/v2/v3/login", this::corpLogin);
        s.route("POST", "/api/account/v3/forgotPassword", this::forgotPassword);
        s.route("POST", "/api/account/v3/modifyPassword", this::modifyPassword);
        s.route("GET", "/api/account/logout", this::logout);
        s.route("POST", "/auth/api/token/duration", this::tokenDuration);
        s.route("GET", "/api/account/accesstoken", this::webTicket);
    }

    /** Decrypts a password the app encrypted with its public key. */
    public static String decryptPassword(String encrypted) {
        try {
            String b64 = encrypted.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw fail(1, "密码解密失败");
        }
    }

    static Map<String, Object> ok(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("code", 0);
        m.put("msg", msg);
        return m;
    }

    static String phone(Exchange x) {
        String phone = x.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw fail(1, "手机号格式不正确");
        }
        return phone;
    }

    /** Starts a session: sets the token cookies and answers the account as MolaUser. */
    static Map<String, Object> signIn(Exchange x, Account a) {
        State.Session s = x.state.newSession(a);
        int maxAge = a.tokenDays * 24 * 3600;
        x.setCookie("access_token", s.accessToken, maxAge);
        x.setCookie("refresh_token", s.refreshToken, maxAge);
        StandInServer.log("signed in user " + a.id + " (" + a.role + ")");
        return a.toMolaUser(x.state, x.base());
    }

    /** type 0: a personal account with this phone or e-mail exists; 1: none. */
    private Object check(Exchange x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", x.state.personal(x.need("name")) != null ? 0 : 1);
        return m;
    }

    private Object captcha(Exchange x) throws Exception {
        Random r = x.state.random;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_CHARS.charAt(r.nextInt(CAPTCHA_CHARS.length())));
        }
        x.state.captchas.put(sid(x), text.toString());
        StandInServer.log("captcha for sid " + sid(x) + ": " + text);
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 244, 250));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            g.drawLine(r.nextInt(120), r.nextInt(44), r.nextInt(120), r.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(r.nextInt(120), r.nextInt(120), 80 + r.nextInt(120)));
            double angle = (r.nextDouble() - 0.5) * 0.6;
            int cx = 12 + i * 26;
            g.rotate(angle, cx + 8, 22);
            g.drawString(String.valueOf(text.charAt(i)), cx, 32);
            g.rotate(-angle, cx + 8, 22);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Exchange.Raw(out.toByteArray(), "image/png");
    }

    /** The client's session id, which its image captcha belongs to. */
    private static String sid(Exchange x) {
        String sid = x.param("sid");
        return sid == null ? "" : sid;
    }

    private static boolean captchaMatches(Exchange x, String captcha) {
        String shown = x.state.captchas.get(sid(x));
        return shown != null && captcha != null && shown.equalsIgnoreCase(captcha.trim());
    }

    /** Checks a captcha that a step requires; a right one is used up. */
    private static void requireCaptcha(Exchange x, String captcha) {
        if (captcha == null || captcha.trim().isEmpty()) {
            throw fail(2, "请输入图形验证码");
        }
        if (!captchaMatches(x, captcha)) {
            throw fail(7, "图形验证码错误");
        }
        x.state.captchas.remove(sid(x));
    }

    private Object validateCaptcha(Exchange x) {
        if (!captchaMatches(x, x.param("captcha"))) {
            throw fail(7, "图形验证码错误");
        }
        return ok("验证成功");
    }

    /**
     * Types: 1 bind phone, 2 login or sign-up, 4 forgotten password, 5 change password, 6 change
     * phone. More than FREE_SMS messages of one type to one phone within ten minutes need the image
     * captcha.
     */
    private Object sendSms(Exchange x) {
        String phone = phone(x);
        int type = (int) x.needLong("type");
        if ((type == 4 || type == 5) && x.state.personal(phone) == null && x.state.corpMembers(phone).isEmpty()) {
            throw fail(3, "该手机号未注册");
        }
        Account owner = x.state.personal(phone);
        if (type == 1 && owner != null && owner != x.userOrNull()) {
            throw fail(9, "该手机号已被其他账号绑定");
        }
        long now = System.currentTimeMillis();
        List<Long> sent = x.state.smsSent.computeIfAbsent(phone + "/" + type, p -> new ArrayList<>());
        sent.removeIf(t -> now - t > State.SMS_WINDOW);
        if (sent.size() >= FREE_SMS) {
            requireCaptcha(x, x.param("captcha"));
        }
        sent.add(now);
        x.state.sendCode(phone, type, "SMS");
        return ok("发送成功");
    }

    private Object sendEmail(Exchange x) {
        String email = x.need("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw fail(1, "邮箱格式不正确");
        }
        Account owner = x.state.personal(email);
        if (owner != null && owner != x.userOrNull()) {
            throw fail(9, "该邮箱已被其他账号绑定");
        }
        x.state.sendCode(email, (int) x.needLong("type"), "e-mail");
        return ok("发送成功");
    }

    /** Checks a code without using it up: the step after it sends the same code again. */
    private Object validateCode(Exchange x, String to) {
        if (!x.state.codeMatches(to, x.need("code"))) {
            throw fail(8, "验证码错误或已过期");
        }
        return ok("验证成功");
    }

    /** Signs in by SMS code; a phone without an account gets a new personal account. */
    private Object smsLogin(Exchange x) {
        String phone = phone(x);
        if (!x.state.codeMatches(phone, x.need("code"))) {
            throw fail(8, "验证码错误或已过期");
        }
        x.state.codes.remove(phone);
        Account a = x.state.personal(phone);
        if (a == null) {
            a = new Account(x.state.nextId());
            a.phone = phone;
            a.name = "用户" + phone.substring(7);
            x.state.accounts.put(a.id, a);
            StandInServer.log("registered user " + a.id + " for " + phone);
        }
        return signIn(x, a);
    }

    /** After FREE_FAILED_LOGINS wrong passwords the account needs the image captcha. */
    private static void checkPassword(Exchange x, Account a, String encrypted) {
        if (a.failedLogins >= FREE_FAILED_LOGINS) {
            requireCaptcha(x, x.param("captcha"));
        }
        if (a.password == null) {
            throw fail(4, "该账号未设置密码，请使用验证码登录");
        }
        if (!a.password.equals(decryptPassword(encrypted))) {
            a.failedLogins++;
            throw fail(4, "账号或密码错误");
        }
        a.failedLogins = 0;
    }

    private Object passwordLogin(Exchange x) {
        Account a = x.state.personal(x.need("id"));
        if (a == null) {
            throw fail(3, "账号不存在");
        }
        checkPassword(x, a, x.need("password"));
        return signIn(x, a);
    }

    static Map<String, Object> corpItem(State.Corp c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("domain", c.domain);
        m.put("udid", c.udid);
        m.put("logo", "");
        return m;
    }

    /** The enterprises where this phone has an account with this password. */
    private Object userCorps(Exchange x) {
        String password = decryptPassword(x.need("password"));
        List<Object> list = new ArrayList<>();
        for (Account a : x.state.corpMembers(x.need("phone"))) {
            if (password.equals(a.password)) {
                list.add(corpItem(x.state.corps.get(a.corpId)));
            }
        }
        if (list.isEmpty()) {
            throw fail(4, "账号或密码错误");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("corplist", list);
        return m;
    }

    /** cropUserId is the id of the chosen enterprise (the corplist item id). */
    private Object corpLogin(Exchange x) {
        long corpId = x.needLong("cropUserId");
        for (Account a : x.state.corpMembers(x.need("id"))) {
            if (a.corpId == corpId) {
                checkPassword(x, a, x.need("password"));
                return signIn(x, a);
            }
        }
        throw fail(3, "账号不存在");
    }

    private static String newPassword(String encrypted) {
        String p = decryptPassword(encrypted);
        if (p.length() < 6 || p.length() > 20 || p.contains(" ")) {
            throw fail(10, "密码为6-20位字母、数字和符号组成");
        }
        return p;
    }

    /** Sets a new password with a code sent to the account's phone or e-mail (name). */
    private Object forgotPassword(Exchange x) {
        String name = x.need("name");
        Account a = x.userOrNull();
        if (a == null || !(name.equals(a.phone) || name.equalsIgnoreCase(a.email))) {
            a = x.state.personal(name);
        }
        if (a == null) {
            throw fail(3, "账号不存在");
        }
        if (!x.state.codeMatches(name, x.need("code"))) {
            throw fail(8, "验证码错误或已过期");
        }
        a.password = newPassword(x.need("password"));
        a.chPasswd = 0;
        a.failedLogins = 0;
        x.state.codes.remove(name);
        return a.toMolaUser(x.state, x.base());
    }

    /** Changes the password; the old one is not asked for while none is set or it must change. */
    private Object modifyPassword(Exchange x) {
        Account a = x.user();
        if (a.isEnterprise() && a.phone == null) {
            throw fail(229, "请先绑定手机号");
        }
        if (a.chPasswd != 1 && a.password != null && !a.password.equals(decryptPassword(x.need("oldPassword")))) {
            throw fail(11, "旧密码错误");
        }
        a.password = newPassword(x.need("password"));
        a.chPasswd = 0;
        return a.toMolaUser(x.state, x.base());
    }

    private Object logout(Exchange x) {
        State.Session s = x.session();
        if (s != null) {
            x.state.sessions.remove(s.accessToken);
            StandInServer.log("signed out user " + s.userId);
        }
        x.setCookie("access_token", "", 0);
        x.setCookie("refresh_token", "", 0);
        return ok("已退出");
    }

    /** How many days a login lasts; the current session is extended to match. */
    private Object tokenDuration(Exchange x) {
        Account a = x.user();
        long days = x.needLong("days");
        if (days <= 0 || days > 3650) {
            throw fail(1, "有效期不正确");
        }
        a.tokenDays = (int) days;
        x.session().expiresAt = System.currentTimeMillis() + days * 24 * 3600 * 1000;
        return ok("设置成功");
    }

    /** A one-time ticket that signs web pages in (their ?auth=). */
    private Object webTicket(Exchange x) {
        Account a = x.user();
        String ticket = x.state.token();
        x.state.webTickets.put(ticket, a.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("auth", ticket);
        return m;
    }
}
