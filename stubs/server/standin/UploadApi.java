package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import static standin.Exchange.envelope;
import static standin.Exchange.fail;

/**
 * Part of the stand-in server: uploads into the netdrive (UploadManager). The pre-upload
 * (epdrive/api/v1/file/preUpload) checks the folder, the name and the size and makes a file server
 * task ({@link OcrApi#newTask}) that stores the bytes as a new file of the folder; the file
 * server's check (GET fileserver/api/file/upload) answers errorCode 1000 while it still needs the
 * bytes, or stores at once a file whose bytes it already holds (same MD5); the multipart upload
 * itself is the file server's (OcrApi).
 */
public class UploadApi implements StandInServer.Api {

    @Override
    public void install(StandInServer s) {
        s.route("POST", "/epdrive/api/v1/file/preUpload", this::preUpload);
        s.route("GET", "/fileserver/api/file/upload", this::check);
    }

    private Object preUpload(Exchange x) {
        Account a = x.user();
        long folderId = x.needLong("folderId");
        String name = x.need("fileName");
        long size = x.needLong("fileSize");
        FilesApi.Files files = FilesApi.Files.of(x.state);
        long ownerId = folderId == 0 ? a.id : FilesApi.live(x, folderId, FilesApi.UPLOAD).ownerId;
        State.Corp corp = x.state.corps.get(a.corpId);
        long mb = corp != null ? ("Corp_Experience".equals(corp.payVersion) ? 100 : 2048) : a.isPaid() ? 2048 : 100;
        if (size > mb * 1024 * 1024) {
            throw fail(1, "上传文件不能超过" + mb + "M");
        }
        if (files.child(ownerId, folderId, name) != null) {
            throw fail(314, "文件名已存在");
        }
        OcrApi.Task t = OcrApi.newTask(x.state, a.id, x.need("fileHash"), (up, bytes) -> {
            synchronized (up.state) {
                if (files.child(ownerId, folderId, name) != null) {
                    throw fail(314, "文件名已存在");
                }
                return files.addFile(up.state, a.id, folderId, name, bytes);
            }
        });
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileMd5", t.fileMd5);
        m.put("appName", "appyocloud");
        m.put("taskId", t.taskId);
        m.put("nonce", t.nonce);
        m.put("sign", t.sign);
        return m;
    }

    /** The file server's check: stores at once the bytes it already holds, else asks for them (1000). */
    private Object check(Exchange x) {
        OcrApi.Task t = x.state.area(OcrApi.Tasks.class).byId.get(x.need("taskId"));
        if (t == null || !t.sign.equals(x.need("sign")) || !t.nonce.equals(x.need("nonce"))) {
            throw fail(1, "上传任务不存在");
        }
        byte[] known = null;
        synchronized (x.state) {
            for (FilesApi.Node n : FilesApi.Files.of(x.state).nodes.values()) {
                for (FilesApi.Version v : n.versions) {
                    if (v.bytes != null && OcrApi.md5(v.bytes).equalsIgnoreCase(t.fileMd5)) {
                        known = v.bytes;
                    }
                }
            }
        }
        if (known == null) {
            Map<String, Object> m = envelope(null);
            m.put("errorCode", 1000);
            m.put("msg", "文件需要上传");
            return m;
        }
        x.state.area(OcrApi.Tasks.class).byId.remove(t.taskId);
        return stored(t.store.apply(x, known), t.fileMd5);
    }

    /**
     * The netdrive's record of a file the file server stored (UploadFIleData's data: every field
     * present); secUpload when the bytes were not sent again.
     */
    static Map<String, Object> fileData(FilesApi.Node n, String md5, boolean secUpload) {
        Map<String, Object> data = new LinkedHashMap<>();
        String path = "/" + n.ownerId + "/" + n.id + "/" + n.currentVersion;
        data.put("clickConvert", false);
        data.put("code", 0);
        data.put("committer", String.valueOf(n.creatorId));
        data.put("convertType", "");
        data.put("editionId", 0);
        data.put("enterpriseId", "");
        data.put("fileAbsolutePath", path);
        data.put("fileHash", md5);
        data.put("fileId", n.id);
        data.put("fileName", n.name);
        data.put("fileRefId", String.valueOf(n.id));
        FilesApi.Version v = n.current();
        data.put("fileSize", String.valueOf(v == null || v.bytes == null ? 0 : v.bytes.length));
        data.put("folderId", String.valueOf(n.parentId));
        data.put("needConvert", false);
        data.put("owner", String.valueOf(n.ownerId));
        data.put("pageCount", 0);
        data.put("pageSize", new java.util.ArrayList<>());
        data.put("path", path);
        data.put("pdfHash", "");
        data.put("pdfPassword", "");
        data.put("secUpload", secUpload);
        data.put("sid", "");
        data.put("sourceType", n.sourceType);
        data.put("storagePath", path);
        data.put("tag", "");
        data.put("topic", "");
        data.put("uploadToken", "");
        data.put("uuid", String.valueOf(n.id));
        data.put("version", n.currentVersion);
        data.put("wordHash", "");
        data.put("wordStoragePath", "");
        return data;
    }

    /** The file server's answer for a stored file: the netdrive's reply as a JSON string. */
    private static Object stored(FilesApi.Node n, String md5) {
        Map<String, Object> data = fileData(n, md5, true);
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
}
