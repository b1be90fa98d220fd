package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: what the app fetches around sign-in. Supported file types, published
 * app versions, CMS ads (the ads in the server's store: none unless a test adds one through
 * {@link State#addAd}; the ad path is Url.getCmsPath(place) = "cms-" + place) and their click
 * counts, and push registration.
 */
public class PublicApi implements StandInServer.Api {

    static final List<String> PREVIEW = Arrays.asList("doc", "docx", "wps", "rtf", "xls", "xlsx", "et", "csv",
            "ppt", "pptx", "dps", "pdf", "ofd", "txt", "jpg", "jpeg", "png", "gif", "bmp", "mp3", "wav", "mp4");
    static final List<String> EDIT = Arrays.asList("doc", "docx", "wps", "xls", "xlsx", "et", "ppt", "pptx",
            "dps", "txt");

    @Override
    public void install(StandInServer s) {
        s.route("GET", "/epdrive/api/v1/public/supportFiles", x -> supportFiles());
        s.route("GET", "/apk_version/api/apkVersion/apkVersionList", this::versions);
        s.route("GET", "/cms-{place}", x -> Exchange.envelope(
                new ArrayList<>(x.state.ads.getOrDefault(x.path("place"), new ArrayList<>()))));
        s.route("GET", "/addClickStatistics/{id}", this::click);
        s.route("POST", "/message/api/mobile/push/userinfo", this::pushRegister);
        s.route("POST", "/message/api/mobile/push/logOff", this::pushLogOff);
    }

    /** Raw SupportFilesBean and, for callers that read BaseResp, the same under data. */
    private static Object supportFiles() {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("preview", PREVIEW);
        bean.put("edit", EDIT);
        Map<String, Object> m = Exchange.envelope(bean);
        m.putAll(bean);
        return m;
    }

    /** Compares dotted versions by their numbers: 3.0.10 is newer than 3.0.9. */
    static int compare(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long na = i < pa.length ? Long.parseLong(pa[i].replaceAll("\\D", "0")) : 0;
            long nb = i < pb.length ? Long.parseLong(pb[i].replaceAll("\\D", "0")) : 0;
            if (na != nb) {
                return Long.compare(na, nb);
            }
        }
        return 0;
    }

    /** The published versions of productId newer than effectVersion, newest first. */
    private Object versions(Exchange x) {
        String product = x.need("productId");
        String current = x.need("effectVersion");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : x.state.versions) {
            if (product.equals(String.valueOf(v.getOrDefault("productId", "1")))
                    && compare(String.valueOf(v.get("version")), current) > 0) {
                list.add(v);
            }
        }
        list.sort((a, b) -> compare(String.valueOf(b.get("version")), String.valueOf(a.get("version"))));
        return Exchange.envelope(list);
    }

    private Object click(Exchange x) {
        int id = (int) x.pathLong("id");
        for (List<Map<String, Object>> place : x.state.ads.values()) {
            for (Map<String, Object> ad : place) {
                if (String.valueOf(id).equals(String.valueOf(ad.get("id")))) {
                    x.state.adClicks.merge(id, 1, Integer::sum);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", id);
                    m.put("custom_data", ad.get("customData"));
                    m.put("status", 1);
                    m.put("access_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    return Exchange.envelope(m);
                }
            }
        }
        throw fail(3, "广告不存在");
    }

    private static String pushToken(JsonObject o) {
        return o.has("token") && !o.get("token").isJsonNull() ? o.get("token").getAsString() : o.toString();
    }

    private Object pushRegister(Exchange x) {
        JsonObject o = x.jsonObject();
        x.state.pushes.put(pushToken(o), Exchange.GSON.fromJson(o, Map.class));
        return true;
    }

    private Object pushLogOff(Exchange x) {
        x.state.pushes.remove(pushToken(x.jsonObject()));
        return AccountApi.ok("success");
    }
}
