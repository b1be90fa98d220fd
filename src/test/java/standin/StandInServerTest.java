package standin;

import com.google.gson.JsonObject;

import org.junit.Test;

import testsupport.StandIn;
import testsupport.StandIn.Reply;
import testsupport.StandIn.Session;

import static org.junit.Assert.assertEquals;
import static testsupport.StandIn.http;

/** The stand-in server's sign-up and sign-in rules, over HTTP as the app calls them. */
public class StandInServerTest {

    private static final String SMS = "/auth/api/v2/challenge/sms?app=appyocloud&type=2&sid=t&phone=";

    private static int code(Reply r) {
        return r.json().get("code").getAsInt();
    }

    private static Reply passwordLogin(String phone, String password, String captcha) {
        JsonObject body = new JsonObject();
        body.addProperty("id", phone);
        body.addProperty("password", StandIn.encrypt(password));
        body.addProperty("captcha", captcha);
        body.addProperty("sid", "t");
        return http("POST", "/auth/api/account/v3/login", body.toString(), null);
    }

    @Test
    public void signUpBySmsCodeThenSignInWithPassword() {
        String phone = "13900000001";
        assertEquals(1, http("POST", "/api/account/check?app=appyocloud&name=" + phone, null, null).json().get("type").getAsInt());

        Session s = StandIn.signUp(phone, "secret-1");

        assertEquals("User", s.user.get("role").getAsString());
        assertEquals(0, http("POST", "/api/account/check?app=appyocloud&name=" + phone, null, null).json().get("type").getAsInt());
        Reply info = http("GET", "/auth/api/account/userinfo?app=appyocloud", null, s);
        assertEquals(s.userId(), info.json().get("userId").getAsLong());
        assertEquals(phone, info.json().get("phone").getAsString());

        assertEquals(200, http("GET", "/api/account/logout?app=appyocloud", null, s).status);
        assertEquals(401, http("GET", "/auth/api/account/userinfo?app=appyocloud", null, s).status);
    }

    @Test
    public void wrongCodesAndPasswordsAreRefused() {
        http("POST", SMS + "13900000012", null, null);
        String code = StandIn.server().state.smsCode("13900000012");
        String wrong = code.equals("000000") ? "111111" : "000000";
        Reply r = http("POST", "/api/account/smsLogin?app=appyocloud&sid=t&phone=13900000012&code=" + wrong, null, null);
        assertEquals(400, r.status);
        assertEquals(8, code(r));

        String phone = "13900000002";
        Session s = StandIn.signUp(phone, "right-pass");
        r = passwordLogin(phone, "wrong-pass", "");
        assertEquals(400, r.status);
        assertEquals(4, code(r));
        for (int i = 0; i < 4; i++) {
            passwordLogin(phone, "wrong-pass", "");
        }
        // After five wrong passwords the image captcha is needed, even with the right password.
        assertEquals(2, code(passwordLogin(phone, "right-pass", "")));
        assertEquals(200, http("GET", "/api/challenge/captcha?app=appyocloud&sid=t", null, null).status);
        String captcha = StandIn.server().state.captcha("t");
        Reply ok = passwordLogin(phone, "right-pass", captcha);
        assertEquals(200, ok.status);
        assertEquals(s.userId(), ok.json().get("userId").getAsLong());
    }

    @Test
    public void frequentSmsNeedTheImageCaptcha() {
        String phone = "13900000003";
        assertEquals(200, http("POST", SMS + phone + "&captcha=", null, null).status);
        assertEquals(200, http("POST", SMS + phone + "&captcha=", null, null).status);
        assertEquals(2, code(http("POST", SMS + phone + "&captcha=", null, null)));
        http("GET", "/api/challenge/captcha?app=appyocloud&sid=t", null, null);
        String captcha = StandIn.server().state.captcha("t");
        assertEquals(7, code(http("POST", "/api/challenge/validate/captch?app=appyocloud&sid=t&captcha=XXXXX", null, null)));
        assertEquals(200, http("POST", "/api/challenge/validate/captch?app=appyocloud&sid=t&captcha=" + captcha, null, null).status);
        assertEquals(200, http("POST", SMS + phone + "&captcha=" + captcha, null, null).status);
        // The captcha is used up by the message it let through.
        assertEquals(7, code(http("POST", SMS + phone + "&captcha=" + captcha, null, null)));
    }

    @Test
    public void enterpriseAccountSignsInAndMustChangeItsPassword() {
        State.Corp corp = StandIn.server().state.addCorp("测试企业");
        StandIn.server().state.addCorpMember(corp, "13900000004", "张三", "initial-1", false);
        JsonObject body = new JsonObject();
        body.addProperty("phone", "13900000004");
        body.addProperty("password", StandIn.encrypt("initial-1"));
        Reply list = http("POST", "/api/corp/v2/v3/getUserCorp", body.toString(), null);
        assertEquals(corp.id, list.json().getAsJsonArray("corplist").get(0).getAsJsonObject().get("id").getAsLong());

        body = new JsonObject();
        body.addProperty("id", "13900000004");
        body.addProperty("password", StandIn.encrypt("initial-1"));
        body.addProperty("cropUserId", corp.id);
        Reply login = http("POST", "/api/corp/v2/v3/login", body.toString(), null);
        assertEquals(200, login.status);
        assertEquals(1, login.json().get("chPasswd").getAsInt());
        assertEquals(corp.id, login.json().getAsJsonObject("corp").get("id").getAsLong());

        body = new JsonObject();
        body.addProperty("oldPassword", StandIn.encrypt(""));
        body.addProperty("password", StandIn.encrypt("changed-1"));
        Reply changed = http("POST", "/api/account/v3/modifyPassword", body.toString(), StandIn.session(login));
        assertEquals(0, changed.json().get("chPasswd").getAsInt());
        body = new JsonObject();
        body.addProperty("id", "13900000004");
        body.addProperty("password", StandIn.encrypt("initial-1"));
        body.addProperty("cropUserId", corp.id);
        assertEquals(4, code(http("POST", "/api/corp/v2/v3/login", body.toString(), null)));
    }
}
