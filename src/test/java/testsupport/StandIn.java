package testsupport;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import standin.Pomelo;
import standin.StandInServer;

/**
 * Test support for every part: the stand-in server, started once per test JVM, and the app pointed
 * at it. In a Robolectric test: {@code @Rule public StandIn standIn = new StandIn();} writes the
 * server's address into the app's settings before the test and stops Koin after it (the app starts
 * Koin in every test's Application). {@link #signUp} and {@link #signIn} make a signed-in user
 * through the server's own endpoints.
 */
public class StandIn extends ExternalResource {

    /** The app's public key (the half of the pair whose private half the server holds). */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCw/p2Ztgd4qGie1N+Pf6yQMIWEU4zDQ29"
            + "MIoDJWIctFXrK3XrMx7oGlUFX4P+1Ky5JbSicfvOkzjajhAp0HezJzMR2Q2XMySajzWXpljiNmUGjeLBCzzV997VCBRQs2YNGrRu"
            + "QH95ZRl4zG3lkRIedUFACI+hUGwegQVEKokZ2KwIDAQAB";

    private static StandInServer server;

    /** An HTTP answer: status and body text. */
    public static class Reply {
        public int status;
        public String body;
        public List<String> setCookies;

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** A signed-in user: its tokens and the MolaUser the server answered. */
    public static class Session {
        public String accessToken;
        public String refreshToken;
        public JsonObject user;

        public long userId() {
            return user.get("userId").getAsLong();
        }

        /** The Cookie header the app sends. */
        public String cookie() {
            return "access_token=" + accessToken + "; refresh_token=" + refreshToken;
        }
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            server = new StandInServer();
            server.start();
        }
        return server;
    }

    @Override
    protected void before() {
        // A request that the last test's disconnect failed has the client connect again
        // (ResultCode.PomeloErrorString), still as that test's user; this test's sign-in connects its own.
        com.drarevik.yozocloud.pomelo.PomeloClient.getInstance(ApplicationProvider.getApplicationContext()).doDisConnect();
        RetrofitOnMainLooper.install();
        pointApp();
        // A device always has its shared storage; Robolectric has none until one is added
        // (Environment.isExternalStorageManager reads the first one).
        ShadowEnvironment.addExternalDir("sdcard");
        // The click guards remember the last click in a static field, and every test starts at the
        // same clock: without this, a test's first click falls within the guard's delay after the
        // previous test's last one and is dropped.
        for (String guard : new String[]{"cn.beldelix.YZFastClickUtil", "cn.beldelix.OnMultiClickListener",
                "cn.beldelix.OnMultiItemClickListener", "cn.beldelix.OnMultiItemChildClickListener",
                "cn.beldelix.OnMultiSwitchClickListener", "com.drarevik.yozocloud.ui.file.util.FastClickUtil",
                "com.luck.picture.lib.utils.DoubleUtils"}) {
            try {
                java.lang.reflect.Field f = Class.forName(guard).getDeclaredField("lastClickTime");
                f.setAccessible(true);
                f.setLong(null, 0L);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    protected void after() {
        // Pushes (a reminder's clock on the server) would otherwise reach the next test's main looper.
        com.drarevik.yozocloud.pomelo.PomeloClient.getInstance(ApplicationProvider.getApplicationContext()).doDisConnect();
        // Requests the test's screens still have under way are answered now, while their callbacks
        // go to this test's main looper (cleared after it), not into the next test's.
        long end = System.currentTimeMillis() + 3000;
        while (!server().quiet(300) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        GlobalContext.INSTANCE.stopKoin();
        // The test's screens stay registered on the app's EventBus (no test destroys them); the next
        // test's app gets a bus of its own, as a new process does, so they don't answer its events.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the app's Url helpers at the server through its own setting keys. */
    public static void pointApp() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("YOZOScheme", "http")
                .putString("YOZOHost", server().host())
                .putString("PomeloHost", Pomelo.of(server().state).host())
                .putString("OcrHost", server().host())
                .commit();
    }

    /** Encrypts a password as the app does: RSA/ECB/PKCS1Padding with its public key, Base64. */
    public static String encrypt(String password) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the server; pathAndQuery starts with "/", json may be null, session may be null. */
    public static Reply http(String method, String pathAndQuery, String json, Session session) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            if (session != null) {
                c.setRequestProperty("Cookie", session.cookie());
                c.setRequestProperty("ACCESS-TOKEN", session.accessToken);
                c.setRequestProperty("REFRESH-TOKEN", session.refreshToken);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            Reply r = new Reply();
            r.status = c.getResponseCode();
            c.getHeaderFields().forEach((k, v) -> r.setCookies = "Set-Cookie".equalsIgnoreCase(k) ? v : r.setCookies);
            InputStream in = r.status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(body);
            }
            r.body = body.toString(StandardCharsets.UTF_8);
            return r;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session a login answer started. */
    public static Session session(Reply r) {
        if (r.status != 200) {
            throw new IllegalStateException("sign-in failed: " + r.status + " " + r.body);
        }
        Session s = new Session();
        for (String c : r.setCookies) {
            String value = c.substring(c.indexOf('=') + 1, c.indexOf(';'));
            if (c.startsWith("access_token=")) {
                s.accessToken = value;
            } else if (c.startsWith("refresh_token=")) {
                s.refreshToken = value;
            }
        }
        s.user = r.json();
        return s;
    }

    /** Signs a new phone up with an SMS code, sets its password with another code, signs in. */
    public static Session signUp(String phone, String password) {
        String sid = "test-" + phone;
        http("POST", "/auth/api/v2/challenge/sms?app=appyocloud&type=2&captcha=&sid=" + sid + "&phone=" + phone, null, null);
        session(http("POST", "/api/account/smsLogin?app=appyocloud&captcha=&sid=" + sid + "&phone=" + phone
                + "&code=" + server().state.smsCode(phone), null, null));
        http("POST", "/auth/api/v2/challenge/sms?app=appyocloud&type=4&captcha=&sid=" + sid + "&phone=" + phone, null, null);
        JsonObject body = new JsonObject();
        body.addProperty("app", "appyocloud");
        body.addProperty("name", phone);
        body.addProperty("code", server().state.smsCode(phone));
        body.addProperty("password", encrypt(password));
        body.addProperty("sid", sid);
        Reply r = http("POST", "/api/account/v3/forgotPassword", body.toString(), null);
        if (r.status != 200) {
            throw new IllegalStateException("setting the password failed: " + r.body);
        }
        return signIn(phone, password);
    }

    /** Signs in with a password, as the app's password login sends it. */
    public static Session signIn(String phone, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("app", "appyocloud");
        body.addProperty("id", phone);
        body.addProperty("password", encrypt(password));
        body.addProperty("captcha", "");
        body.addProperty("rememberMe", true);
        body.addProperty("sid", "test-" + phone);
        return session(http("POST", "/auth/api/account/v3/login", body.toString(), null));
    }
}
