package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

import static standin.Exchange.envelope;
import static standin.Exchange.fail;

/**
 * Part of the stand-in server: the OCR module's calls.
 *
 * Licence recognition (the third party's general_license_recog, reached through the app's OcrHost
 * setting) is a plain stand-in computed from the picture sent: it reads no text; it finds the
 * document as the region that differs from the picture's border colour and, asked for image info
 * (img_info=1), answers that region as crop_image (JPEG, Base64), the auto-crop the app shows.
 *
 * Uploads of outside sources (external/preUpload, typeOfSource application.pdf...) make a file
 * server task; the file server's upload (fileserver/api/file/upload: the task's appName, fileMd5,
 * nonce, sign, taskId and the file) checks the task and the bytes' MD5 and stores the file through
 * the task's store: here into the user's 应用/PDF工具集 folder, where the PDF tools' results go
 * (PdfApi). Another pre-upload may make its tasks with {@link #newTask}.
 */
public class OcrApi implements StandInServer.Api {

    /** The document is where a pixel differs from the border colour by more than this (sum of RGB). */
    private static final int DIFFERENCE = 96;
    private static final String APP_NAME = "appyocloud";

    /** One upload the file server expects. store saves the bytes (during the upload's exchange) and answers the stored file. */
    public static final class Task {
        public String taskId;
        public String nonce;
        public String sign;
        public String fileMd5;
        public long userId;
        public BiFunction<Exchange, byte[], FilesApi.Node> store;
    }

    /** The file server's open tasks by taskId. */
    public static final class Tasks {
        final Map<String, Task> byId = new HashMap<>();
    }

    @Override
    public void install(StandInServer s) {
        s.route("POST", "/cci_ai/service/v1/general_license_recog", this::recognize);
        s.route("POST", "/epdrive/api/v1/external/preUpload", this::preUpload);
        s.route("POST", "/fileserver/api/file/upload", this::upload);
    }

    // ---- recognition ----

    private Object recognize(Exchange x) throws IOException {
        if (isEmpty(x.header("app-key")) || isEmpty(x.header("app-secret"))) {
            throw new Exchange.ApiError(401, 401, "app-key or app-secret missing");
        }
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(x.bytes()));
        if (picture == null) {
            throw fail(1, "图片无法识别");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        if ("1".equals(x.query("img_info"))) {
            int[] box = documentBox(picture);
            BufferedImage crop = new BufferedImage(box[2] - box[0], box[3] - box[1], BufferedImage.TYPE_INT_RGB);
            crop.getGraphics().drawImage(picture, -box[0], -box[1], null);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(crop, "jpg", jpeg);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", "crop_image");
            item.put("value", Base64.getEncoder().encodeToString(jpeg.toByteArray()));
            items.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", "general");
        result.put("item_list", items);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("message", "success");
        reply.put("result", result);
        return reply;
    }

    /**
     * {left, top, right, bottom} (right and bottom exclusive) of the pixels unlike the border's mean
     * colour; the whole picture when there are none.
     */
    static int[] documentBox(BufferedImage p) {
        int w = p.getWidth(), h = p.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        for (int i = 0; i < w; i++) {
            for (int j : new int[]{0, h - 1}) {
                int c = p.getRGB(i, j);
                r += c >> 16 & 255; g += c >> 8 & 255; b += c & 255; n++;
            }
        }
        for (int j = 0; j < h; j++) {
            for (int i : new int[]{0, w - 1}) {
                int c = p.getRGB(i, j);
                r += c >> 16 & 255; g += c >> 8 & 255; b += c & 255; n++;
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        int left = w, top = h, right = 0, bottom = 0;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = p.getRGB(i, j);
                if (Math.abs((c >> 16 & 255) - br) + Math.abs((c >> 8 & 255) - bg) + Math.abs((c & 255) - bb) > DIFFERENCE) {
                    left = Math.min(left, i); top = Math.min(top, j);
                    right = Math.max(right, i + 1); bottom = Math.max(bottom, j + 1);
                }
            }
        }
        return right <= left || bottom <= top ? new int[]{0, 0, w, h} : new int[]{left, top, right, bottom};
    }

    // ---- upload ----

    private Object preUpload(Exchange x) {
        Account a = x.user();
        String source = x.need("typeOfSource");
        String name = x.need("fileName");
        if (!source.startsWith("application.pdf")) {
            throw fail(1, "目录类型不存在");
        }
        Task t = newTask(x.state, a.id, x.need("fileHash"), (up, bytes) -> {
            Map<String, Object> saved = PdfApi.PdfFiles.saveResult(up, a, name, bytes);
            FilesApi.Node n = FilesApi.Files.of(up.state).node((Long) saved.get("fileId"));
            n.sourceType = source;
            return n;
        });
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appName", APP_NAME);
        m.put("sign", t.sign);
        m.put("fileMd5", t.fileMd5);
        m.put("nonce", t.nonce);
        m.put("taskId", t.taskId);
        return envelope(m);
    }

    /** A file server task for userId's file of the given MD5, stored by store when uploaded. */
    public static Task newTask(State state, long userId, String fileMd5, BiFunction<Exchange, byte[], FilesApi.Node> store) {
        Task t = new Task();
        t.taskId = UUID.randomUUID().toString().replace("-", "");
        t.nonce = UUID.randomUUID().toString().substring(0, 8);
        t.fileMd5 = fileMd5;
        t.sign = md5((APP_NAME + t.taskId + t.nonce + fileMd5).getBytes(StandardCharsets.UTF_8));
        t.userId = userId;
        t.store = store;
        synchronized (state) {
            state.area(Tasks.class).byId.put(t.taskId, t);
        }
        return t;
    }

    private Object upload(Exchange x) {
        Tasks tasks = x.state.area(Tasks.class);
        Task t = tasks.byId.get(x.need("taskId"));
        if (t == null) {
            throw fail(1, "上传任务不存在");
        }
        if (!t.nonce.equals(x.param("nonce")) || !t.sign.equals(x.param("sign")) || !APP_NAME.equals(x.param("appName"))) {
            throw fail(1, "签名错误");
        }
        Exchange.Part file = x.part("file");
        if (file == null || file.bytes == null) {
            throw fail(1, "缺少参数file");
        }
        if (!md5(file.bytes).equalsIgnoreCase(t.fileMd5) || !t.fileMd5.equalsIgnoreCase(x.need("fileMd5"))) {
            throw fail(1, "文件校验失败");
        }
        tasks.byId.remove(t.taskId);
        FilesApi.Node n = t.store.apply(x, file.bytes);
        Map<String, Object> data = UploadApi.fileData(n, t.fileMd5, false);
        data.put("fileId", n.id);
        data.put("fileName", n.name);
        data.put("version", n.currentVersion);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("success", true);
        body.put("data", data);
        Map<String, Object> appResponse = new LinkedHashMap<>();
        appResponse.put("body", Exchange.GSON.toJson(body));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appResponseData", appResponse);
        return envelope(m);
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
