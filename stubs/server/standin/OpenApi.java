package standin;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import standin.FilesApi.Files;
import standin.FilesApi.Node;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: opening files. Download addresses and the bytes behind them (a
 * folder or several files as one zip), the preview and edit pages the app shows in its web views
 * (with the edit lock), the template store (labels, lists, search, the blank and PPT moulds, the
 * template pages with their "use" action). Files and their
 * bytes are the netdrive's ({@link FilesApi.Files}); this part keeps its tickets and the store in
 * {@link Store}. Paid templates answer unpaid: only a test's {@link Store#buy} unlocks one.
 */
public class OpenApi implements StandInServer.Api {

    /** App template types: 0 documents, 1 presentations, 2 spreadsheets. */
    public static final String[] EXT = {"docx", "pptx", "xlsx"};

    /** What a download, preview or edit address stands for. */
    static class Ticket {
        long userId;
        List<Long> fileIds = new ArrayList<>();
        int version = -1;
        String name;
    }

    /** A template of the store. */
    public static class Template {
        public long id;
        public String name;
        public int type;
        public long labelId;
        /** "0": free; else the price in yuan. */
        public String price = "0";
        public boolean recommend;
        public long publishTime;
        public int downloadNum;
        public int sellCount;
        public String[] lines;
    }

    /** A label of the store. */
    public static class Label {
        public long id;
        public String name;
        public int type;
    }

    /** A mould the app creates a new file from (/template/all): the first of an extension is blank. */
    public static class Mould {
        public long id;
        public String name;
        public String ext;
        public int order;
        /** The text a new file of it holds: none for a blank one. */
        public String[] lines;
    }

    /** This part's state. */
    public static class Store {
        final Map<String, Ticket> tickets = new LinkedHashMap<>();
        public final Map<Long, Label> labels = new LinkedHashMap<>();
        public final Map<Long, Template> templates = new LinkedHashMap<>();
        public final Map<Long, Mould> moulds = new LinkedHashMap<>();
        /** Paid templates bought, as "userId/templateId". */
        final Set<String> bought = new HashSet<>();
        boolean seeded;

        public static Store of(State state) {
            Store s = state.area(Store.class);
            synchronized (state) {
                if (!s.seeded) {
                    s.seeded = true;
                    s.seed(state);
                }
            }
            return s;
        }

        public Label addLabel(State state, int type, String name) {
            synchronized (state) {
                Label l = new Label();
                l.id = state.nextId();
                l.type = type;
                l.name = name;
                labels.put(l.id, l);
                return l;
            }
        }

        public Template addTemplate(State state, Label label, String name, String price, boolean recommend) {
            synchronized (state) {
                Template t = new Template();
                t.id = state.nextId();
                t.name = name;
                t.type = label.type;
                t.labelId = label.id;
                t.price = price;
                t.recommend = recommend;
                t.publishTime = System.currentTimeMillis() + templates.size();
                t.lines = new String[]{name, label.name};
                templates.put(t.id, t);
                return t;
            }
        }

        /** Records that a user bought a paid template; only tests call it (billing answers unpaid). */
        public void buy(State state, long userId, long templateId) {
            synchronized (state) {
                bought.add(userId + "/" + templateId);
            }
        }

        boolean mayUse(Account user, Template t) {
            return "0".equals(t.price) || bought.contains(user.id + "/" + t.id);
        }

        private void mould(State state, String name, String ext, String... lines) {
            Mould m = new Mould();
            m.lines = lines;
            m.id = state.nextId();
            m.name = name;
            m.ext = ext;
            m.order = moulds.size();
            moulds.put(m.id, m);
        }

        private void seed(State state) {
            mould(state, "新建空白文字.docx", "docx");
            mould(state, "新建空白表格.xlsx", "xlsx");
            mould(state, "新建空白简报.pptx", "pptx");
            mould(state, "工作汇报.pptx", "pptx", "工作汇报", "汇报人：", "一、工作内容", "二、工作成果", "三、下一步计划");
            mould(state, "商务计划.pptx", "pptx", "商务计划", "项目概述", "市场分析", "盈利模式");
            mould(state, "教学课件.pptx", "pptx", "教学课件", "教学目标", "教学内容", "课后练习");
            String[][] names = {
                    {"简历", "合同", "报告", "通知", "计划", "总结", "证明", "教育"},
                    {"工作汇报", "商务", "教学课件", "毕业答辩", "营销策划", "年终总结", "党政", "培训"},
                    {"财务", "统计", "考勤", "库存", "销售", "工资", "计划", "报价"}};
            for (int type = 0; type < names.length; type++) {
                for (int i = 0; i < names[type].length; i++) {
                    Label l = addLabel(state, type, names[type][i]);
                    addTemplate(state, l, l.name + "模板", "0", i < 4);
                    addTemplate(state, l, "精选" + l.name, i % 2 == 0 ? "9.9" : "0", false);
                }
            }
        }
    }

    @Override
    public void install(StandInServer s) {
        s.route("GET", "/epdrive/api/v1/public/file/download/{fileId}/{version}", this::downloadUrl);
        s.route("POST", "/epdrive/api/v1/public/file/downloadMultiFiles", this::downloadFilesUrl);
        s.route("GET", "/fileserver/download/{ticket}/{name}", this::download);
        s.route("POST", "/epdrive/api/v1/public/filePreviewUrl", this::previewUrl);
        s.route("GET", "/preview/{ticket}", this::previewPage);
        s.route("GET", "/preview/{ticket}/raw", this::raw);
        s.route("POST", "/epdrive/api/v1/file/editUrl", this::editUrl);
        s.route("GET", "/edit/{ticket}", this::editPage);
        s.route("POST", "/edit/{ticket}", this::save);
        s.route("DELETE", "/epdrive/api/v1/file/lock/{fileId}", this::unlock);
        s.route("POST", "/epdrive/api/v1/file/lock/{fileId}", this::unlock);
        s.route("GET", "/epdrive/api/v1/template/all", this::moulds);
        s.route("POST", "/epdrive/api/v1/file/createFileByTemplate", this::createFromMould);
        s.route("GET", "/yomoer/api/office/mobile/template/recommend", this::recommend);
        s.route("GET", "/yomoer/api/office/mobile/template/list", this::templateList);
        s.route("GET", "/yomoer/api/office/mobile/template/label", this::labels);
        s.route("GET", "/yomoer/api/office/mobile/yozocloud/label", this::tags);
        s.route("GET", "/mobile_template_site/preview/{id}", this::templatePage);
        s.route("GET", "/mobile_template_site/img/{id}", this::templateImage);
        s.route("GET", "/epdrive/api/v1/template/img/{id}", this::templateImage);
        s.route("POST", "/mobile_template_site/use", this::useTemplate);
        s.route("GET", "/mobile_template_site/{fileType}", this::templateSite);
    }

    // ---- downloads ----

    private String ticket(Exchange x, Ticket t) {
        String key = x.state.token();
        Store.of(x.state).tickets.put(key, t);
        return key;
    }

    private Ticket ticketOf(Exchange x) {
        Ticket t = Store.of(x.state).tickets.get(x.path("ticket"));
        if (t == null) {
            throw new Exchange.ApiError(404, 404, "链接已失效");
        }
        return t;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The address of one version of a file, as plain text. */
    private Object downloadUrl(Exchange x) {
        Node n = FilesApi.live(x, x.pathLong("fileId"), FilesApi.DOWNLOAD);
        Ticket t = new Ticket();
        t.userId = x.user().id;
        t.fileIds.add(n.id);
        t.version = (int) x.pathLong("version");
        t.name = n.isFolder() ? n.name + ".zip" : n.name;
        if (!n.isFolder() && Files.of(x.state).bytes(n, t.version) == null) {
            throw fail(1, "该版本不存在");
        }
        return x.base() + "/fileserver/download/" + ticket(x, t) + "/" + enc(t.name);
    }

    /** The address of a zip of several files or folders, as plain text. */
    private Object downloadFilesUrl(Exchange x) {
        Ticket t = new Ticket();
        t.userId = x.user().id;
        JsonElement body = x.json();
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            throw fail(1, "请选择文件");
        }
        for (JsonElement e : body.getAsJsonArray()) {
            t.fileIds.add(FilesApi.live(x, e.getAsLong(), FilesApi.DOWNLOAD).id);
        }
        Node first = Files.of(x.state).node(t.fileIds.get(0));
        t.name = t.fileIds.size() == 1 && !first.isFolder() ? first.name : (t.fileIds.size() == 1 ? first.name : "批量下载") + ".zip";
        return x.base() + "/fileserver/download/" + ticket(x, t) + "/" + enc(t.name);
    }

    private Object download(Exchange x) throws IOException {
        Ticket t = ticketOf(x);
        Files files = Files.of(x.state);
        Account user = x.state.accounts.get(t.userId);
        Node first = files.node(t.fileIds.get(0));
        if (user == null || (files.actions(user, first) & FilesApi.DOWNLOAD) == 0) {
            throw new Exchange.ApiError(404, 404, "文件不存在或已被删除");
        }
        byte[] bytes;
        if (t.fileIds.size() == 1 && !first.isFolder()) {
            bytes = files.bytes(first, t.version);
            counted(x, files, user, first);
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.UTF_8)) {
                for (long id : t.fileIds) {
                    zip(x, files, user, files.node(id), "", zip);
                }
            }
            bytes = out.toByteArray();
        }
        x.responseHeader("Content-Disposition", "attachment; filename*=UTF-8''" + enc(t.name));
        return bytes;
    }

    private void counted(Exchange x, Files files, Account user, Node n) {
        n.downloadCount++;
        files.log(x.state, n, user.id, FilesApi.LOG_DOWNLOAD, "下载了文件");
    }

    private void zip(Exchange x, Files files, Account user, Node n, String dir, ZipOutputStream zip) throws IOException {
        if (n == null || (files.actions(user, n) & FilesApi.DOWNLOAD) == 0) {
            return;
        }
        if (n.isFolder()) {
            zip.putNextEntry(new ZipEntry(dir + n.name + "/"));
            zip.closeEntry();
            for (Node c : files.children(n.ownerId, n.id)) {
                zip(x, files, user, c, dir + n.name + "/", zip);
            }
        } else {
            zip.putNextEntry(new ZipEntry(dir + n.name));
            zip.write(files.bytes(n, -1));
            zip.closeEntry();
            counted(x, files, user, n);
        }
    }

    // ---- preview and edit ----

    private Object previewUrl(Exchange x) {
        Node n = FilesApi.live(x, x.needLong("fileId"), FilesApi.READ);
        Ticket t = new Ticket();
        t.userId = x.user().id;
        t.fileIds.add(n.id);
        t.version = x.param("version") == null ? -1 : Integer.parseInt(x.param("version"));
        t.name = n.name;
        n.accessCount++;
        Files.of(x.state).log(x.state, n, t.userId, FilesApi.LOG_VIEW, "查看了文件");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileId", String.valueOf(n.id));
        m.put("mobile", true);
        m.put("uuid", x.param("uuid"));
        m.put("version", n.currentVersion);
        m.put("url", x.base() + "/preview/" + ticket(x, t));
        return m;
    }

    private Node ticketFile(Exchange x, Ticket t) {
        Files files = Files.of(x.state);
        Node n = files.node(t.fileIds.get(0));
        Account user = x.state.accounts.get(t.userId);
        if (n == null || user == null || files.actions(user, n) == 0) {
            throw new Exchange.ApiError(404, 404, "文件不存在或已被删除");
        }
        return n;
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private Object previewPage(Exchange x) {
        Ticket t = ticketOf(x);
        Node n = ticketFile(x, t);
        byte[] bytes = Files.of(x.state).bytes(n, t.version);
        String ext = ext(n.name);
        String raw = "/preview/" + x.path("ticket") + "/raw";
        String body;
        if (ext.matches("jpg|jpeg|png|gif|bmp|webp")) {
            body = "<img style=\"max-width:100%\" src=\"" + raw + "\">";
        } else if (ext.matches("mp4|mov|3gp|webm")) {
            body = "<video controls style=\"width:100%\" src=\"" + raw + "\"></video>";
        } else if (ext.equals("pdf")) {
            body = "<embed style=\"width:100%;height:90vh\" type=\"application/pdf\" src=\"" + raw + "\">";
        } else {
            body = paragraphs(lines(bytes, ext));
        }
        return html(n.name, "<p style=\"color:#888\">" + esc(n.name) + " · " + bytes.length + " 字节</p>" + body);
    }

    private Object raw(Exchange x) {
        Ticket t = ticketOf(x);
        Node n = ticketFile(x, t);
        return Files.of(x.state).bytes(n, t.version);
    }

    private Object editUrl(Exchange x) {
        Node n = FilesApi.live(x, x.needLong("fileId"), FilesApi.UPLOADVERSION);
        Account user = x.user();
        Object locker = n.extra.get("lockedByUser");
        if (locker != null && ((Number) locker).longValue() != user.id) {
            throw fail(1, "文件正在被" + n.extra.get("lockedByUserName") + "编辑");
        }
        n.extra.put("lockedByUser", user.id);
        n.extra.put("lockerId", (int) user.id);
        n.extra.put("lockedByUserName", user.name);
        Ticket t = new Ticket();
        t.userId = user.id;
        t.fileIds.add(n.id);
        t.name = n.name;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileId", String.valueOf(n.id));
        m.put("openDirect", true);
        m.put("url", x.base() + "/edit/" + ticket(x, t));
        m.put("fileName", n.name);
        return m;
    }

    private Object editPage(Exchange x) {
        Node n = ticketFile(x, ticketOf(x));
        StringBuilder text = new StringBuilder();
        for (String line : lines(Files.of(x.state).bytes(n, -1), ext(n.name))) {
            text.append(esc(line)).append('\n');
        }
        return html(n.name, "<form method=\"post\"><textarea name=\"text\" style=\"width:100%;height:70vh\">" + text
                + "</textarea><button type=\"submit\">保存</button></form>");
    }

    /** Saves the edited text as a new version of the file. */
    private Object save(Exchange x) {
        Ticket t = ticketOf(x);
        Node n = ticketFile(x, t);
        if ((Files.of(x.state).actions(x.state.accounts.get(t.userId), n) & FilesApi.UPLOADVERSION) == 0) {
            throw fail(320, "没有操作权限");
        }
        String[] lines = x.need("text").split("\r?\n");
        String ext = ext(n.name);
        byte[] bytes = office(ext) ? document(ext, lines) : String.join("\n", lines).getBytes(StandardCharsets.UTF_8);
        Files.of(x.state).addVersion(x.state, n, t.userId, bytes);
        return html(n.name, "<p>已保存</p>" + paragraphs(lines));
    }

    private Object unlock(Exchange x) {
        Node n = FilesApi.live(x, x.pathLong("fileId"), FilesApi.READ);
        Object locker = n.extra.get("lockedByUser");
        if (locker != null && ((Number) locker).longValue() == x.user().id) {
            n.extra.remove("lockedByUser");
            n.extra.remove("lockerId");
            n.extra.remove("lockedByUserName");
        }
        return null;
    }

    // ---- file contents ----

    static boolean office(String ext) {
        return ext.equals("docx") || ext.equals("xlsx") || ext.equals("pptx");
    }

    /** A small Office Open XML file of that kind holding these lines as text. */
    static byte[] document(String ext, String[] lines) {
        String part = ext.equals("docx") ? "word/document.xml" : ext.equals("xlsx") ? "xl/sharedStrings.xml" : "ppt/slides/slide1.xml";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        if (ext.equals("docx")) {
            xml.append("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>");
            for (String l : lines) {
                xml.append("<w:p><w:r><w:t>").append(esc(l)).append("</w:t></w:r></w:p>");
            }
            xml.append("</w:body></w:document>");
        } else if (ext.equals("xlsx")) {
            xml.append("<sst xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\">");
            for (String l : lines) {
                xml.append("<si><t>").append(esc(l)).append("</t></si>");
            }
            xml.append("</sst>");
        } else {
            xml.append("<p:sld xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\" "
                    + "xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"><p:cSld><p:spTree><p:sp><p:txBody>");
            for (String l : lines) {
                xml.append("<a:p><a:r><a:t>").append(esc(l)).append("</a:t></a:r></a:p>");
            }
            xml.append("</p:txBody></p:sp></p:spTree></p:cSld></p:sld>");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.UTF_8)) {
            zip.putNextEntry(new ZipEntry("[Content_Types].xml"));
            zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(part));
            zip.write(xml.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The text lines of a file: the text runs of an Office Open XML file, else the bytes as UTF-8. */
    public static List<String> lines(byte[] bytes, String ext) {
        List<String> lines = new ArrayList<>();
        if (office(ext)) {
            Pattern run = Pattern.compile("<(?:w:|a:)?t(?:\\s[^>]*)?>([^<]*)</(?:w:|a:)?t>");
            try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(bytes), StandardCharsets.UTF_8)) {
                for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                    if (e.getName().endsWith(".xml")) {
                        Matcher m = run.matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                        while (m.find()) {
                            lines.add(unesc(m.group(1)));
                        }
                    }
                }
            } catch (IOException e) {
                lines.add("（文件已损坏，无法预览）");
            }
        } else if (ext.matches("txt|csv|md|xml|json|html|log")) {
            for (String l : new String(bytes, StandardCharsets.UTF_8).split("\r?\n")) {
                lines.add(l);
            }
        } else {
            lines.add("此类文件暂不支持预览，请下载后查看");
        }
        return lines;
    }

    private static String paragraphs(Iterable<String> lines) {
        StringBuilder sb = new StringBuilder();
        for (String l : lines) {
            sb.append("<p>").append(esc(l)).append("</p>");
        }
        return sb.toString();
    }

    private static String paragraphs(String[] lines) {
        return paragraphs(java.util.Arrays.asList(lines));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unesc(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    static Exchange.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
        return new Exchange.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---- moulds: new files from the "+" menu ----

    private Object moulds(Exchange x) {
        x.user();
        String ext = x.need("ext");
        List<Object> list = new ArrayList<>();
        for (Mould m : Store.of(x.state).moulds.values()) {
            if (m.ext.equals(ext)) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", m.id);
                o.put("name", m.name);
                o.put("ext", m.ext);
                o.put("order", m.order);
                o.put("fileRefId", m.id);
                o.put("imgSrc", "api/v1/template/img/" + m.id);
                o.put("imgDownloadUrl", x.base() + "/mobile_template_site/img/" + m.id);
                list.add(o);
            }
        }
        return list;
    }

    private Object createFromMould(Exchange x) {
        Mould m = Store.of(x.state).moulds.get(x.needLong("templateId"));
        if (m == null) {
            throw fail(1, "模板不存在");
        }
        return create(x, x.user(), x.needLong("parentFolderId"), x.need("fileName"), document(m.ext, m.lines));
    }

    /** A new file in a folder (0: the user's root), named name or "name (n).ext" when that is taken. */
    private Map<String, Object> create(Exchange x, Account user, long folderId, String name, byte[] bytes) {
        Files files = Files.of(x.state);
        Node folder = files.node(folderId);
        if (folderId != 0 && (folder == null || !folder.isFolder() || files.actions(user, folder) == 0)) {
            throw new Exchange.ApiError(404, 404, "文件夹不存在或已被删除");
        }
        if (folderId != 0 && (files.actions(user, folder) & FilesApi.UPLOAD) == 0) {
            throw fail(320, "没有操作权限");
        }
        long owner = folderId == 0 ? user.id : files.node(folderId).ownerId;
        String free = name;
        int dot = name.lastIndexOf('.');
        for (int i = 1; files.child(owner, folderId, free) != null; i++) {
            free = dot < 0 ? name + " (" + i + ")" : name.substring(0, dot) + " (" + i + ")" + name.substring(dot);
        }
        Node n = files.addFile(x.state, user.id, folderId, free, bytes);
        return FilesApi.fileInfo(x.state, user, n);
    }

    // ---- the template store ----

    private static int type(Exchange x) {
        String t = x.param("type");
        return t == null || t.isEmpty() ? 0 : Integer.parseInt(t);
    }

    private static Map<String, Object> model(Exchange x, Template t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(t.id));
        m.put("name", t.name);
        m.put("catalogID", String.valueOf(t.labelId));
        m.put("imgUrl", x.base() + "/mobile_template_site/img/" + t.id);
        m.put("shrinkUrl", x.base() + "/mobile_template_site/img/" + t.id);
        m.put("price", t.price);
        m.put("nowPrice", t.price);
        m.put("vipType", "0".equals(t.price) ? 0 : 1);
        m.put("isRecommend", t.recommend ? "1" : "0");
        m.put("downloadNum", t.downloadNum);
        m.put("sellCount", t.sellCount);
        m.put("showType", t.type);
        m.put("publishTime", String.valueOf(t.publishTime));
        return m;
    }

    /** showType 2: newest first; 3: most sold first; else (4) most used first. */
    private static Comparator<Template> order(String showType) {
        Comparator<Template> c;
        if ("2".equals(showType)) {
            c = Comparator.comparingLong(t -> t.publishTime);
        } else if ("3".equals(showType)) {
            c = Comparator.comparingInt(t -> t.sellCount);
        } else {
            c = Comparator.comparingInt(t -> t.downloadNum + t.sellCount);
        }
        return c.reversed().thenComparingLong(t -> t.id);
    }

    private Object recommend(Exchange x) {
        int type = type(x);
        int size = x.param("pageSize") == null ? 12 : Integer.parseInt(x.param("pageSize"));
        List<Template> list = new ArrayList<>();
        for (Template t : Store.of(x.state).templates.values()) {
            if (t.type == type && t.recommend) {
                list.add(t);
            }
        }
        list.sort(order(x.param("showType")));
        List<Object> out = new ArrayList<>();
        for (Template t : list.subList(0, Math.min(size, list.size()))) {
            out.add(model(x, t));
        }
        return Exchange.envelope(out);
    }

    private Object templateList(Exchange x) {
        int type = type(x);
        String label = x.param("label");
        String keyword = x.param("keyword");
        boolean freeOnly = "1".equals(x.param("free"));
        int pageSize = Math.max(1, x.param("pageSize") == null ? 12 : Integer.parseInt(x.param("pageSize")));
        int pageNum = Math.max(1, x.param("pageNum") == null ? 1 : Integer.parseInt(x.param("pageNum")));
        List<Template> list = new ArrayList<>();
        for (Template t : Store.of(x.state).templates.values()) {
            if (t.type == type && (label == null || label.isEmpty() || label.equals(String.valueOf(t.labelId)))
                    && (keyword == null || keyword.isEmpty() || t.name.contains(keyword))
                    && (!freeOnly || "0".equals(t.price))) {
                list.add(t);
            }
        }
        list.sort(order(x.param("showType")));
        List<Object> page = new ArrayList<>();
        for (Template t : list.subList(Math.min(list.size(), (pageNum - 1) * pageSize), Math.min(list.size(), pageNum * pageSize))) {
            page.add(model(x, t));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", page);
        m.put("total", list.size());
        m.put("recordsTotal", list.size());
        m.put("recordsFiltered", list.size());
        m.put("pageSize", pageSize);
        m.put("pagerSize", (list.size() + pageSize - 1) / pageSize);
        m.put("offset", (pageNum - 1) * pageSize);
        m.put("draw", pageNum);
        return Exchange.envelope(m);
    }

    private List<Label> labelsOf(Exchange x, int type) {
        List<Label> list = new ArrayList<>();
        for (Label l : Store.of(x.state).labels.values()) {
            if (l.type == type) {
                list.add(l);
            }
        }
        return list;
    }

    /** Labels of a type for the label screen (ModelLabelModel). */
    private Object labels(Exchange x) {
        List<Object> out = new ArrayList<>();
        for (Label l : labelsOf(x, type(x))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(l.id));
            m.put("name", l.name);
            m.put("catalogID", (int) l.id);
            out.add(m);
        }
        return Exchange.envelope(out);
    }

    /** The first count labels of a type for the template home (ModelTagModel). */
    private Object tags(Exchange x) {
        List<Label> labels = labelsOf(x, type(x));
        int count = x.param("count") == null ? labels.size() : Integer.parseInt(x.param("count"));
        List<Object> out = new ArrayList<>();
        for (Label l : labels.subList(0, Math.min(count, labels.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", (int) l.id);
            m.put("name", l.name);
            m.put("type", l.type);
            m.put("icon", x.base() + "/mobile_template_site/img/" + l.id);
            out.add(m);
        }
        return Exchange.envelope(out);
    }

    /** The user a web page's auth ticket stands for, or null. */
    private static Account webUser(Exchange x) {
        Long id = x.param("auth") == null ? null : x.state.webTickets.get(x.param("auth"));
        return id == null ? x.userOrNull() : x.state.accounts.get(id);
    }

    private Template template(Exchange x, String id) {
        Template t;
        try {
            t = Store.of(x.state).templates.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            t = null;
        }
        if (t == null) {
            throw new Exchange.ApiError(404, 404, "模板不存在");
        }
        return t;
    }

    /** A template's page: its text and, when the user may use it, the button that makes a file of it. */
    private Object templatePage(Exchange x) {
        Template t = template(x, x.path("id"));
        Account user = webUser(x);
        String folderId = x.param("folderId") == null ? "0" : x.param("folderId");
        StringBuilder body = new StringBuilder("<img style=\"width:100%\" src=\"/mobile_template_site/img/" + t.id + "\">");
        body.append(paragraphs(t.lines));
        if (user == null) {
            body.append("<p>请先登录</p>");
        } else if (!Store.of(x.state).mayUse(user, t)) {
            body.append("<p id=\"price\">付费模板 ¥").append(esc(t.price)).append("，购买后可使用</p>");
        } else {
            body.append("<button id=\"use\" onclick=\"use()\">使用模板</button><script>function use(){"
                    + "fetch('/mobile_template_site/use?id=" + t.id + "&folderId=" + enc(folderId) + "&auth=" + enc(x.param("auth"))
                    + "',{method:'POST'}).then(function(r){return r.json()}).then(function(d){"
                    + "if(d.fileId){window.JsYouYunFunction.mobileGoToEdit(d.fileId)}else{alert(d.msg)}})}</script>");
        }
        return html(t.name, body.toString());
    }

    /** The page's "use" button: a new file of the template in the folder; paid ones refuse until bought. */
    private Object useTemplate(Exchange x) {
        Template t = template(x, x.need("id"));
        Account user = webUser(x);
        if (user == null) {
            throw new Exchange.ApiError(401, 401, "登录已失效，请重新登录");
        }
        if (!Store.of(x.state).mayUse(user, t)) {
            throw fail(402, "付费模板，请先购买");
        }
        long folderId = x.param("folderId") == null ? 0 : Long.parseLong(x.param("folderId"));
        Map<String, Object> info = create(x, user, folderId, t.name + "." + EXT[t.type], document(EXT[t.type], t.lines));
        t.downloadNum++;
        return info;
    }

    /** The template site of one kind (docx, xlsx, pptx or the app's type number): links to the templates' pages. */
    private Object templateSite(Exchange x) {
        String kind = x.path("fileType");
        int type = kind.matches("\\d") ? Integer.parseInt(kind) : java.util.Arrays.asList(EXT).indexOf(kind);
        StringBuilder body = new StringBuilder();
        for (Template t : Store.of(x.state).templates.values()) {
            if (t.type == type) {
                body.append("<p><a href=\"/mobile_template_site/preview/").append(t.id).append("?folderId=")
                        .append(enc(x.param("folderId") == null ? "0" : x.param("folderId"))).append("&auth=")
                        .append(enc(x.param("auth") == null ? "" : x.param("auth"))).append("\">").append(esc(t.name))
                        .append("</a>").append("0".equals(t.price) ? "" : " ¥" + esc(t.price)).append("</p>");
            }
        }
        return html("模板", body.toString());
    }

    /** A plain picture for a template, mould or label: one colour computed from its id. */
    private Object templateImage(Exchange x) throws IOException {
        long id = x.pathLong("id");
        BufferedImage img = new BufferedImage(140, 200, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id % 12) / 12f, 0.35f, 0.95f));
        g.fillRect(0, 0, 140, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Exchange.Raw(out.toByteArray(), "image/png");
    }
}
