package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: one request and its reply. Reads path parameters, query, form,
 * multipart and JSON bodies, cookies and the signed-in account; writes JSON replies (the app's raw
 * models, or the BaseResp envelope through {@link #envelope}) and error bodies {code, msg}.
 */
public class Exchange {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** An error reply: HTTP status and the body {code, msg} the app's callers read. */
    public static class ApiError extends RuntimeException {
        public final int status;
        public final int code;

        public ApiError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** One multipart/form-data part. */
    public static class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] bytes;

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** A reply sent as these bytes with this content type. */
    public static class Raw {
        final byte[] bytes;
        final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    public final StandInServer server;
    public final State state;
    private final HttpExchange he;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, List<String>> query;
    private byte[] body;
    private Map<String, List<String>> form;
    private List<Part> parts;
    private JsonElement json;

    Exchange(StandInServer server, HttpExchange he) {
        this.server = server;
        this.state = server.state;
        this.he = he;
        this.query = parseForm(he.getRequestURI().getRawQuery());
    }

    /** HTTP 400 with {code, msg}: the form the app's callers check. */
    public static ApiError fail(int code, String msg) {
        return new ApiError(400, code, msg);
    }

    /** The BaseResp envelope around data, for endpoints the app declares as BaseResp. */
    public static Map<String, Object> envelope(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("errorCode", 0);
        m.put("success", true);
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }

    public String method() {
        return he.getRequestMethod().toUpperCase();
    }

    public String rawPath() {
        return he.getRequestURI().getRawPath();
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public long pathLong(String name) {
        return toLong(name, path(name));
    }

    public String header(String name) {
        return he.getRequestHeaders().getFirst(name);
    }

    /** scheme://host[:port] as the client reached this server. */
    public String base() {
        String host = header("Host");
        return "http://" + (host == null ? server.host() : host);
    }

    public String query(String name) {
        List<String> v = query.get(name);
        return v == null ? null : v.get(0);
    }

    public List<String> queries(String name) {
        List<String> v = query.get(name);
        return v == null ? new ArrayList<>() : v;
    }

    /** A parameter from the query, else a form or multipart field, else a top-level JSON field. */
    public String param(String name) {
        String v = query(name);
        if (v == null && form().containsKey(name)) {
            v = form().get(name).get(0);
        }
        if (v == null && part(name) != null && part(name).filename == null) {
            v = part(name).text();
        }
        if (v == null && json() != null && json().isJsonObject()) {
            JsonElement e = json().getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return v;
    }

    /** A parameter that must be present and non-empty. */
    public String need(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw fail(1, "缺少参数" + name);
        }
        return v.trim();
    }

    public long needLong(String name) {
        return toLong(name, need(name));
    }

    private static long toLong(String name, String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw fail(1, "参数" + name + "格式错误");
        }
    }

    public byte[] bytes() {
        if (body == null) {
            try (InputStream in = he.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return body;
    }

    private String contentType() {
        String t = header("Content-Type");
        return t == null ? "" : t.toLowerCase();
    }

    /** The JSON body, or null when the body is not JSON. */
    public JsonElement json() {
        if (json == null && contentType().contains("json") && bytes().length > 0) {
            try {
                json = JsonParser.parseString(new String(bytes(), StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw fail(1, "请求格式错误");
            }
        }
        return json instanceof JsonNull ? null : json;
    }

    public JsonObject jsonObject() {
        JsonElement e = json();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public <T> T body(Class<T> type) {
        return GSON.fromJson(json(), type);
    }

    public Map<String, List<String>> form() {
        if (form == null) {
            form = contentType().contains("x-www-form-urlencoded")
                    ? parseForm(new String(bytes(), StandardCharsets.UTF_8)) : new HashMap<>();
        }
        return form;
    }

    public List<Part> parts() {
        if (parts == null) {
            parts = contentType().startsWith("multipart/") ? parseMultipart() : new ArrayList<>();
        }
        return parts;
    }

    public Part part(String name) {
        for (Part p : parts()) {
            if (name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    /** Cookies of the Cookie header; tolerates a stored Set-Cookie text (attributes, commas). */
    public Map<String, String> cookies() {
        Map<String, String> m = new HashMap<>();
        for (String h : he.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String c : h.split("[;,]")) {
                int eq = c.indexOf('=');
                if (eq > 0) {
                    m.putIfAbsent(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
        }
        return m;
    }

    /** The session of the ACCESS-TOKEN header or the access_token cookie, or null. */
    public State.Session session() {
        State.Session s = state.session(header("ACCESS-TOKEN"));
        return s != null ? s : state.session(cookies().get("access_token"));
    }

    /** The signed-in account, or null. */
    public Account userOrNull() {
        State.Session s = session();
        return s == null ? null : state.accounts.get(s.userId);
    }

    /** The signed-in account; 401 when the request carries no valid token. */
    public Account user() {
        Account a = userOrNull();
        if (a == null) {
            throw new ApiError(401, 401, "登录已失效，请重新登录");
        }
        return a;
    }

    public void responseHeader(String name, String value) {
        he.getResponseHeaders().add(name, value);
    }

    public void setCookie(String name, String value, int maxAgeSeconds) {
        responseHeader("Set-Cookie", name + "=" + value + "; Path=/; Max-Age=" + maxAgeSeconds + "; HttpOnly");
    }

    /**
     * Sends reply: null as an empty body, String as plain text, byte[] or Raw as bytes, anything
     * else as JSON.
     */
    void send(int status, Object reply) {
        byte[] out;
        String type;
        if (reply == null) {
            out = new byte[0];
            type = "application/json; charset=utf-8";
        } else if (reply instanceof Raw) {
            out = ((Raw) reply).bytes;
            type = ((Raw) reply).contentType;
        } else if (reply instanceof byte[]) {
            out = (byte[]) reply;
            type = "application/octet-stream";
        } else if (reply instanceof String) {
            out = ((String) reply).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        try {
            bytes();
            he.getResponseHeaders().set("Content-Type", type);
            he.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = he.getResponseBody()) {
                os.write(out);
            }
        } catch (IOException e) {
            StandInServer.log("reply to " + method() + " " + rawPath() + " failed: " + e);
        } finally {
            he.close();
        }
    }

    void sendError(ApiError e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", e.code);
        m.put("msg", e.getMessage());
        StandInServer.log(method() + " " + rawPath() + " -> " + e.status + " " + e.code + " " + e.getMessage());
        he.getResponseHeaders().remove("Set-Cookie");
        send(e.status, m);
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    private List<Part> parseMultipart() {
        List<Part> list = new ArrayList<>();
        String ct = header("Content-Type");
        int b = ct.toLowerCase().indexOf("boundary=");
        if (b < 0) {
            return list;
        }
        String boundary = ct.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] data = bytes();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            Part p = new Part();
            for (String line : new String(data, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attribute(line, "name");
                    p.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            int bodyStart = headerEnd + 4;
            p.bytes = java.util.Arrays.copyOfRange(data, bodyStart, Math.max(bodyStart, next));
            list.add(p);
            pos = next + 2;
        }
        return list;
    }

    private static String attribute(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
