/*
 * Serves the PDF tool endpoints. It lists the tools, checks the DES-encrypted nonce and module
 * before staging a netdrive file, runs the chosen conversion with PDFBox inside the convert
 * request itself, and saves each result in the user's tools folder. The convert handler stores a
 * finished job under a fresh fileHash before it answers. The poll handler reads that job back for
 * the same user only. Daily counts kept in PdfState cap how many conversions of each type an
 * unpaid account may run.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.util.Matrix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

import static standin.Exchange.envelope;
import static standin.Exchange.fail;

/**
 * Part of the stand-in server: the PDF tools. The Apps tab's tool list (findByJoin) and its icons,
 * the conversion counts left (statistics/auth), staging a cloud file into the converter
 * (file/uploadYc: the nonce and module are DES-encrypted with the app's key), the conversion itself
 * (composite/asyncConvert, then polled through statistics/fileInfo), the folder the results land in
 * (source/staticFolderId) and the file picker's listing by file kind (listDirByFileExtension).
 *
 * Apache PDFBox does the work for real: PDF to images and to one long image, images to PDF, merge,
 * split, insert pages, encrypt, decrypt and watermarks (text in PDFBox's standard fonts, whose
 * glyphs cover Latin text only; other characters are drawn as '?'). No served package converts PDF
 * to Word, Excel or PowerPoint, or office documents to PDF: those are plain stand-ins that carry the
 * document's text over (PDF to Word/Excel/PPT: the extracted text, as UTF-8 text, under the
 * target's extension; PDF to HTML: the text as paragraphs; office to PDF: the text of the
 * document's XML parts drawn on PDF pages; Word/PPT to long image: those text lines drawn on one
 * image).
 */
public class PdfApi implements StandInServer.Api {

    /** The app's DES key for the converter's nonce and module (EncryptUtils.encryptDES). */
    private static final String DES_KEY = "YoZoDES8";
    private static final String SEPARATOR = "#";
    /** ConvertTime's field for each conversion (originalType). */
    private static final Map<Integer, String> COUNT_FIELDS = new LinkedHashMap<>();

    static {
        Object[] pairs = {1, "Pdf2word", 2, "Word2pdf", 3, "Pdf2ppt", 4, "Ppt2pdf", 5, "Pdf2excel", 6, "Excel2pdf",
                7, "Pdf2pic", 8, "Pdf2html", 9, "Pdfaddstain", 11, "Pdfmerge", 12, "Pdfsplit", 15, "Pic2pdf",
                16, "pdfaddpages", 17, "pdf2lpng", 18, "pdfdecrypt", 19, "pdfencrypt", 24, "pptLongPic",
                25, "wordLongPic"};
        for (int i = 0; i < pairs.length; i += 2) {
            COUNT_FIELDS.put((Integer) pairs[i], (String) pairs[i + 1]);
        }
    }

    /** Why a conversion could not be done; the job reports the message. */
    static class ConvertFailure extends Exception {
        ConvertFailure(String message) {
            super(message);
        }
    }

    /** One output file. */
    static class Output {
        final String name;
        final byte[] bytes;

        Output(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    @Override
    public void install(StandInServer s) {
        s.route("GET", "/certification/api/app/manage/findByJoin", this::findByJoin);
        s.route("GET", "/certification/api/app/manage/downIcon/{nonce}", this::icon);
        s.route("GET", "/statistics/auth", this::convertTimes);
        s.route("POST", "/file/uploadYc", this::uploadYc);
        s.route("POST", "/composite/asyncConvert", this::convert);
        s.route("POST", "/statistics/fileInfo", this::poll);
        s.route("GET", "/epdrive/api/v1/source/staticFolderId", this::staticFolder);
        s.route("POST", "/epdrive/api/v1/file/file/listDirByFileExtension", this::listByKind);
    }

    private static PdfState pdf(Exchange x) {
        return x.state.area(PdfState.class);
    }

    /** A BaseResp the converter's callers read through errorcode and message. */
    private static Map<String, Object> refuse(int errorcode, String message, Object data) {
        Map<String, Object> m = envelope(data);
        m.put("success", false);
        m.put("errorcode", errorcode);
        m.put("message", message);
        m.put("msg", message);
        return m;
    }

    // ---- tool list ----

    /** PdfSortBean: the catalogue's tools for this joinType, grouped, each with its AppliactionJsonBean. */
    private Object findByJoin(Exchange x) {
        String joinType = x.need("joinType");
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, List<Map<String, Object>>> byGroup = new LinkedHashMap<>();
        for (PdfState.Tool t : pdf(x).tools) {
            if (!joinType.equalsIgnoreCase(t.joinType) || t.viewStatus != 1) {
                continue;
            }
            List<Map<String, Object>> items = byGroup.computeIfAbsent(t.group, g -> {
                List<Map<String, Object>> list = new ArrayList<>();
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", groups.size() + 1);
                group.put("name", g);
                group.put("joinType", joinType);
                group.put("tagNum", 0);
                group.put("sorts", list);
                groups.add(group);
                return list;
            });
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("applyName", t.name);
            json.put("filekey", t.fileKeys);
            json.put("iconType", t.iconType);
            Map<String, Object> convert = new LinkedHashMap<>();
            t.convert.forEach((key, types) -> {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("originalType", types[0]);
                c.put("convertType", types[1]);
                convert.put(key, c);
            });
            json.put("convert", convert);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("appType", "app");
            config.put("url", "");
            config.put("iconNonce", "icon" + t.iconType);
            config.put("json", Exchange.GSON.toJson(json));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", t.name);
            item.put("joinType", t.joinType);
            item.put("sortNum", items.size() + 1);
            item.put("viewStatus", t.viewStatus);
            item.put("configDto", config);
            items.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("sorts", groups);
        bean.put("sideSorts", new ArrayList<>());
        return bean;
    }

    /** A tool's icon: a plain square in its group's colour. */
    private Object icon(Exchange x) throws IOException {
        String nonce = x.path("nonce");
        for (PdfState.Tool t : pdf(x).tools) {
            if (nonce.equals("icon" + t.iconType)) {
                Color c = t.group.equals("PDF转换") ? new Color(0xD85255)
                        : t.group.equals("PDF编辑") ? new Color(0x49A5FD) : new Color(0x4CAF50);
                BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(c);
                g.fillRect(0, 0, 48, 48);
                g.dispose();
                return new Exchange.Raw(image(img, "png"), "image/png");
            }
        }
        throw new Exchange.ApiError(404, 404, "图标不存在");
    }

    // ---- counts ----

    /** ConvertTime: per conversion, [conversions left today (-1: no limit), size cap in MB]. */
    private Object convertTimes(Exchange x) {
        Account a = x.user();
        Map<String, Object> times = new LinkedHashMap<>();
        COUNT_FIELDS.forEach((type, field) -> {
            List<Integer> v = new ArrayList<>();
            v.add(a.isPaid() ? -1 : Math.max(0, PdfState.FREE_DAILY - pdf(x).usedToday(a.id, type)));
            v.add(a.isPaid() ? PdfState.PAID_SIZE_MB : PdfState.FREE_SIZE_MB);
            times.put(field, v);
        });
        return envelope(times);
    }

    // ---- staging ----

    static String decryptDES(String data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies a cloud file into the converter. nonce is the encrypted request time; module the
     * encrypted "originalType#time" of the same request.
     */
    private Object uploadYc(Exchange x) {
        Account a = x.user();
        String time = x.header("nonce") == null ? null : decryptDES(x.header("nonce"));
        String module = x.param("module") == null ? null : decryptDES(x.param("module"));
        String[] parts = module == null ? new String[0] : module.split(SEPARATOR);
        if (time == null || parts.length != 2 || !parts[1].equals(time) || !parts[0].matches("\\d+")) {
            return refuse(1, "请求校验失败", null);
        }
        PdfFiles.CloudFile file = PdfFiles.file(x, a, x.needLong("ycFileId"));
        PdfState.Staged s = new PdfState.Staged();
        s.path = "/yc/" + x.state.token() + "/" + file.name;
        s.name = file.name;
        s.bytes = file.bytes;
        s.userId = a.id;
        s.originalType = Integer.parseInt(parts[0]);
        synchronized (pdf(x)) {
            pdf(x).staged.put(s.path, s);
        }
        Map<String, Object> yc = new LinkedHashMap<>();
        yc.put("data", s.path);
        yc.put("srcFileSize", String.valueOf(s.bytes.length));
        yc.put("destinationName", base(s.name));
        yc.put("index", 0);
        return envelope(yc);
    }

    private static PdfState.Staged staged(Exchange x, Account a, String path) throws ConvertFailure {
        PdfState.Staged s;
        synchronized (pdf(x)) {
            s = path == null ? null : pdf(x).staged.get(path);
        }
        if (s == null || s.userId != a.id) {
            throw new ConvertFailure("源文件不存在，请重新选择");
        }
        return s;
    }

    // ---- conversion ----

    /** Checks the counts and the size cap, converts, saves the results and answers the fileHash. */
    private Object convert(Exchange x) {
        Account a = x.user();
        int type = (int) x.needLong("section");
        JsonObject body = x.jsonObject();
        PdfState p = pdf(x);
        if (!COUNT_FIELDS.containsKey(type)) {
            return refuse(1, "不支持的转换类型", null);
        }
        if (!a.isPaid() && p.usedToday(a.id, type) >= PdfState.FREE_DAILY) {
            return refuse(2, "抱歉，转换次数超出每日限额", null);
        }
        PdfState.Job job = new PdfState.Job();
        job.fileHash = x.state.token();
        job.userId = a.id;
        job.originalType = type;
        try {
            PdfState.Staged src = staged(x, a, string(body, "srcRelativePath"));
            job.srcName = src.name;
            job.srcSize = src.bytes.length;
            long cap = (a.isPaid() ? PdfState.PAID_SIZE_MB : PdfState.FREE_SIZE_MB) * 1024L * 1024;
            if (src.bytes.length > cap) {
                return refuse(3, "抱歉，文件大小超出" + cap / 1024 / 1024 + "M", null);
            }
            List<Output> out = work(x, a, type, src, body);
            for (Output o : out) {
                job.results.add(PdfFiles.saveResult(x, a, o.name, o.bytes));
            }
            p.count(a.id, type);
        } catch (ConvertFailure e) {
            job.ycErrorCode = 1;
            job.message = e.getMessage();
        } catch (IOException | RuntimeException e) {
            if (e instanceof Exchange.ApiError) {
                throw (Exchange.ApiError) e;
            }
            job.ycErrorCode = 2;
            job.message = "文件无法转换：" + e.getMessage();
            StandInServer.log("conversion " + type + " failed: " + e);
        }
        // The job is marked done before it is stored, so a poll never finds it still running: the
        // conversion has already finished or failed inside this request.
        job.done = true;
        synchronized (p) {
            p.jobs.put(job.fileHash, job);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 0);
        r.put("fileHash", job.fileHash);
        r.put("srcFileName", job.srcName);
        r.put("srcFileSize", String.valueOf(job.srcSize));
        return envelope(r);
    }

    /** PdfConvertResult of a job; errorcode 1 while it is unknown or running. */
    private Object poll(Exchange x) {
        Account a = x.user();
        PdfState.Job job = pdf(x).job(x.need("fileHash"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("fileHash", x.param("fileHash"));
        if (job == null || job.userId != a.id || !job.done) {
            return refuse(1, "文件转换中", r);
        }
        r.put("code", 0);
        r.put("ycErrorCode", job.ycErrorCode);
        r.put("ycMessage", job.message);
        r.put("message", job.message);
        r.put("srcFileName", job.srcName);
        r.put("srcFileSize", String.valueOf(job.srcSize));
        if (!job.results.isEmpty()) {
            Map<String, Object> first = job.results.get(0);
            r.put("destFileName", first.get("name"));
            r.put("destFileSize", String.valueOf(first.get("size")));
            r.put("destStoragePath", String.valueOf(first.get("fileId")));
        }
        return envelope(r);
    }

    /** The conversion of one staged file; the body carries the tool's parameters. */
    private List<Output> work(Exchange x, Account a, int type, PdfState.Staged src, JsonObject body)
            throws IOException, ConvertFailure {
        String name = base(src.name);
        List<Output> out = new ArrayList<>();
        switch (type) {
            case 1:
            case 3:
            case 5: {
                String ext = type == 1 ? ".docx" : type == 3 ? ".pptx" : ".xlsx";
                // The .docx, .pptx or .xlsx written here holds plain UTF-8 text, not the zip
                // package that the Office Open XML format prescribes, so office applications may
                // refuse to open it.
                out.add(new Output(name + ext, text(src.bytes).getBytes(StandardCharsets.UTF_8)));
                break;
            }
            case 8: {
                StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                        .append(escape(name)).append("</title></head><body>\n");
                for (String line : text(src.bytes).split("\\r?\\n")) {
                    html.append("<p>").append(escape(line)).append("</p>\n");
                }
                out.add(new Output(name + ".html", html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8)));
                break;
            }
            case 2:
            case 4:
            case 6:
                out.add(new Output(name + ".pdf", textPdf(officeText(src))));
                break;
            case 7:
                try (PDDocument doc = open(src.bytes, null)) {
                    PDFRenderer renderer = new PDFRenderer(doc);
                    for (int i = 0; i < doc.getNumberOfPages(); i++) {
                        out.add(new Output(name + "_" + (i + 1) + ".png",
                                image(renderer.renderImageWithDPI(i, 96, ImageType.RGB), "png")));
                    }
                }
                break;
            case 15:
                out.add(new Output(name + ".pdf", imageToPdf(src.bytes)));
                break;
            case 17: {
                String format = imageFormat(body);
                try (PDDocument doc = open(src.bytes, null)) {
                    List<Integer> pages = ints(body, "page");
                    if (pages.isEmpty()) {
                        for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                            pages.add(i);
                        }
                    }
                    checkPages(pages, doc.getNumberOfPages());
                    PDFRenderer renderer = new PDFRenderer(doc);
                    List<BufferedImage> images = new ArrayList<>();
                    for (int page : pages) {
                        images.add(renderer.renderImageWithDPI(page - 1, 72, ImageType.RGB));
                    }
                    out.add(new Output(name + "." + format, image(stack(images), format)));
                }
                break;
            }
            case 24:
            case 25: {
                String format = imageFormat(body);
                out.add(new Output(name + "." + format, image(textImage(officeText(src)), format)));
                break;
            }
            case 11:
                out.add(new Output(nameOr(string(body, "destinationName"), name + "_合并") + ".pdf",
                        merge(x, a, src, body)));
                break;
            case 12:
                split(src, body, name, out);
                break;
            case 16:
                out.add(new Output(name + "_插入.pdf", insert(x, a, src, body)));
                break;
            case 18:
                out.add(new Output(name + "_解密.pdf", decrypt(src.bytes, string(body, "password"))));
                break;
            case 19:
                out.add(new Output(name + "_加密.pdf", encrypt(src.bytes, string(body, "password"))));
                break;
            case 9:
                out.add(new Output(name + "_水印.pdf", watermark(x, a, src, body)));
                break;
            default:
                throw new ConvertFailure("不支持的转换类型");
        }
        return out;
    }

    // ---- PDF work (PDFBox) ----

    private static PDDocument open(byte[] bytes, String password) throws IOException, ConvertFailure {
        try {
            return password == null ? PDDocument.load(bytes) : PDDocument.load(bytes, password);
        } catch (InvalidPasswordException e) {
            throw new ConvertFailure(password == null ? "文件已加密，请先解密" : "密码错误");
        } catch (IOException e) {
            throw new ConvertFailure("不是有效的PDF文件");
        }
    }

    private static byte[] save(PDDocument doc) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.save(out);
        return out.toByteArray();
    }

    private static String text(byte[] pdf) throws IOException, ConvertFailure {
        try (PDDocument doc = open(pdf, null)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    private static void checkPages(List<Integer> pages, int count) throws ConvertFailure {
        for (int page : pages) {
            if (page < 1 || page > count) {
                throw new ConvertFailure("页码超出范围，文档共" + count + "页");
            }
        }
    }

    private byte[] merge(Exchange x, Account a, PdfState.Staged first, JsonObject body)
            throws IOException, ConvertFailure {
        List<String> inputs = strings(body, "mergeInput");
        if (inputs.isEmpty() || inputs.size() > 4) {
            throw new ConvertFailure("请选择2至5个PDF文件");
        }
        try (PDDocument out = open(first.bytes, null)) {
            PDFMergerUtility merger = new PDFMergerUtility();
            for (String path : inputs) {
                try (PDDocument next = open(staged(x, a, path).bytes, null)) {
                    merger.appendDocument(out, next);
                }
            }
            return save(out);
        }
    }

    /**
     * splitPages[i] > 0: the whole document in parts of that many pages; otherwise the pages
     * splitStartPage[i]..splitEndPage[i] as one file.
     */
    private static void split(PdfState.Staged src, JsonObject body, String name, List<Output> out)
            throws IOException, ConvertFailure {
        List<Integer> every = ints(body, "splitPages");
        List<Integer> from = ints(body, "splitStartPage");
        List<Integer> to = ints(body, "splitEndPage");
        if (every.isEmpty() || from.size() != every.size() || to.size() != every.size()) {
            throw new ConvertFailure("拆分参数有误");
        }
        try (PDDocument doc = open(src.bytes, null)) {
            int count = doc.getNumberOfPages();
            List<int[]> ranges = new ArrayList<>();
            for (int i = 0; i < every.size(); i++) {
                if (every.get(i) > 0) {
                    for (int start = 1; start <= count; start += every.get(i)) {
                        ranges.add(new int[]{start, Math.min(count, start + every.get(i) - 1)});
                    }
                } else {
                    checkPages(List.of(from.get(i), to.get(i)), count);
                    ranges.add(new int[]{from.get(i), to.get(i)});
                }
            }
            for (int[] r : ranges) {
                try (PDDocument part = new PDDocument()) {
                    for (int page = r[0]; page <= r[1]; page++) {
                        part.importPage(doc.getPage(page - 1));
                    }
                    out.add(new Output(name + "_" + (r[0] == r[1] ? r[0] : r[0] + "-" + r[1]) + ".pdf", save(part)));
                }
            }
        }
    }

    /** The chosen pages of the inserted PDF (all when none) go after page sourceMergePage of the target. */
    private byte[] insert(Exchange x, Account a, PdfState.Staged target, JsonObject body)
            throws IOException, ConvertFailure {
        List<String> inputs = strings(body, "mergeInput");
        if (inputs.size() != 1) {
            throw new ConvertFailure("请选择要插入的PDF");
        }
        String at = string(body, "sourceMergePage");
        if (at == null || !at.trim().matches("\\d+")) {
            throw new ConvertFailure("插入位置有误");
        }
        try (PDDocument doc = open(target.bytes, null);
             PDDocument add = open(staged(x, a, inputs.get(0)).bytes, null);
             PDDocument out = new PDDocument()) {
            int position = Integer.parseInt(at.trim());
            if (position > doc.getNumberOfPages()) {
                throw new ConvertFailure("插入位置超出范围，目标PDF共" + doc.getNumberOfPages() + "页");
            }
            List<Integer> pages = ints(body, "targetMergePages");
            if (pages.isEmpty()) {
                for (int i = 1; i <= add.getNumberOfPages(); i++) {
                    pages.add(i);
                }
            }
            checkPages(pages, add.getNumberOfPages());
            for (int i = 0; i < position; i++) {
                out.importPage(doc.getPage(i));
            }
            for (int page : pages) {
                out.importPage(add.getPage(page - 1));
            }
            for (int i = position; i < doc.getNumberOfPages(); i++) {
                out.importPage(doc.getPage(i));
            }
            return save(out);
        }
    }

    private static byte[] encrypt(byte[] pdf, String password) throws IOException, ConvertFailure {
        if (password == null || password.length() < 6) {
            throw new ConvertFailure("密码不可小于6位");
        }
        try (PDDocument doc = open(pdf, null)) {
            StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            return save(doc);
        }
    }

    private static byte[] decrypt(byte[] pdf, String password) throws IOException, ConvertFailure {
        if (password == null || password.isEmpty()) {
            throw new ConvertFailure("请输入密码");
        }
        try (PDDocument doc = open(pdf, password)) {
            if (!doc.isEncrypted()) {
                throw new ConvertFailure("文件未加密");
            }
            doc.setAllSecurityToBeRemoved(true);
            return save(doc);
        }
    }

    /** Font colours by the colour dialog's type codes. */
    private static Color fontColor(String code) {
        switch (code == null ? "" : code) {
            case "13":
                return new Color(0xFED46D);
            case "2":
                return new Color(0x49A5FD);
            case "1":
                return new Color(0x323232);
            case "5":
                return new Color(0xDBDBDB);
            default:
                return new Color(0xD85255);
        }
    }

    /** The watermark fonts offered, by PDFBox's standard fonts. */
    private static PDFont font(String name) {
        switch (name == null ? "" : name) {
            case "楷体":
                return PDType1Font.TIMES_ITALIC;
            case "黑体":
                return PDType1Font.HELVETICA_BOLD;
            case "仿宋":
                return PDType1Font.COURIER;
            default:
                return PDType1Font.TIMES_ROMAN;
        }
    }

    /** Text the font can draw: characters it has no glyph for become '?'. */
    private static String drawable(PDFont font, String text) {
        StringBuilder sb = new StringBuilder();
        text.codePoints().forEach(cp -> {
            String c = new String(Character.toChars(cp));
            try {
                font.encode(c);
                sb.append(c);
            } catch (IOException | IllegalArgumentException e) {
                sb.append('?');
            }
        });
        return sb.toString();
    }

    /** Text (wmContent) or an image (wmPicPath) across the middle of every page. */
    private byte[] watermark(Exchange x, Account a, PdfState.Staged src, JsonObject body)
            throws IOException, ConvertFailure {
        String content = string(body, "wmContent");
        String picture = string(body, "wmPicPath");
        float alpha = 0.5f;
        try {
            alpha = Float.parseFloat(nameOr(string(body, "wmTransparency"), "0.5"));
        } catch (NumberFormatException ignored) {
            // the default
        }
        if ((content == null || content.isEmpty()) && picture == null) {
            throw new ConvertFailure("未设置水印");
        }
        try (PDDocument doc = open(src.bytes, null)) {
            PDImageXObject image = picture == null ? null
                    : PDImageXObject.createFromByteArray(doc, staged(x, a, picture).bytes, "watermark");
            PDFont font = font(string(body, "wmFont"));
            int size = 18;
            try {
                size = Integer.parseInt(nameOr(string(body, "wmSize"), "18"));
            } catch (NumberFormatException ignored) {
                // the default
            }
            for (PDPage page : doc.getPages()) {
                PDRectangle box = page.getMediaBox();
                try (PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                    PDExtendedGraphicsState gs = new PDExtendedGraphicsState();
                    gs.setNonStrokingAlphaConstant(alpha);
                    gs.setStrokingAlphaConstant(alpha);
                    cs.setGraphicsStateParameters(gs);
                    if (image != null) {
                        float w = Math.min(box.getWidth() / 2, image.getWidth());
                        float h = w * image.getHeight() / image.getWidth();
                        cs.drawImage(image, (box.getWidth() - w) / 2, (box.getHeight() - h) / 2, w, h);
                    } else {
                        String text = drawable(font, content);
                        float width = font.getStringWidth(text) / 1000 * size;
                        cs.beginText();
                        cs.setFont(font, size);
                        cs.setNonStrokingColor(fontColor(string(body, "wmColor")));
                        cs.setTextMatrix(Matrix.getRotateInstance(Math.toRadians(45),
                                box.getWidth() / 2 - width * 0.35f, box.getHeight() / 2 - width * 0.35f));
                        cs.showText(text);
                        cs.endText();
                    }
                }
            }
            return save(doc);
        }
    }

    private static byte[] imageToPdf(byte[] picture) throws IOException, ConvertFailure {
        try (PDDocument doc = new PDDocument()) {
            PDImageXObject image;
            try {
                image = PDImageXObject.createFromByteArray(doc, picture, "image");
            } catch (IOException | IllegalArgumentException e) {
                throw new ConvertFailure("不是有效的图片文件");
            }
            PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.drawImage(image, 0, 0);
            }
            return save(doc);
        }
    }

    /** Lines of text on A4 pages in Helvetica. */
    private static byte[] textPdf(List<String> lines) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            PDFont font = PDType1Font.HELVETICA;
            PDPageContentStream cs = null;
            float y = 0;
            for (String line : lines) {
                if (cs == null || y < 50) {
                    if (cs != null) {
                        cs.endText();
                        cs.close();
                    }
                    PDPage page = new PDPage(PDRectangle.A4);
                    doc.addPage(page);
                    cs = new PDPageContentStream(doc, page);
                    cs.beginText();
                    cs.setFont(font, 11);
                    y = PDRectangle.A4.getHeight() - 50;
                    cs.newLineAtOffset(50, y);
                }
                cs.showText(drawable(font, line));
                cs.newLineAtOffset(0, -16);
                y -= 16;
            }
            if (cs == null) {
                doc.addPage(new PDPage(PDRectangle.A4));
            } else {
                cs.endText();
                cs.close();
            }
            return save(doc);
        }
    }

    // ---- images ----

    static byte[] image(BufferedImage img, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(img, format, out)) {
            throw new IOException("no writer for " + format);
        }
        return out.toByteArray();
    }

    private static String imageFormat(JsonObject body) {
        String f = nameOr(string(body, "imageType"), "PNG").toLowerCase(Locale.ROOT);
        return f.equals("tiff") ? "tif" : f;
    }

    /** The images one under another, on white. */
    private static BufferedImage stack(List<BufferedImage> images) {
        int width = 1, height = 0;
        for (BufferedImage i : images) {
            width = Math.max(width, i.getWidth());
            height += i.getHeight();
        }
        BufferedImage out = new BufferedImage(width, Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, out.getHeight());
        int y = 0;
        for (BufferedImage i : images) {
            g.drawImage(i, (width - i.getWidth()) / 2, y, null);
            y += i.getHeight();
        }
        g.dispose();
        return out;
    }

    private static BufferedImage textImage(List<String> lines) {
        BufferedImage out = new BufferedImage(800, Math.max(1, lines.size()) * 24 + 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, out.getWidth(), out.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
        for (int i = 0; i < lines.size(); i++) {
            g.drawString(lines.get(i), 20, 36 + i * 24);
        }
        g.dispose();
        return out;
    }

    // ---- office documents (stand-in) ----

    private static final Pattern OFFICE_TEXT = Pattern.compile("<(?:w|a):t(?:\\s[^>]*)?>([^<]*)</(?:w|a):t>|<t(?:\\s[^>]*)?>([^<]*)</t>");

    /**
     * The text of an office document: the text runs of its XML parts (docx, xlsx, pptx), a line per
     * paragraph or cell; a document in another format gives its name only.
     */
    static List<String> officeText(PdfState.Staged src) throws IOException {
        List<String> lines = new ArrayList<>();
        lines.add(src.name);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(src.bytes))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (n.equals("word/document.xml") || n.equals("xl/sharedStrings.xml")
                        || n.matches("ppt/slides/slide\\d+\\.xml")) {
                    String xml = new String(zip.readAllBytes(), StandardCharsets.UTF_8)
                            .replaceAll("</w:p>|</a:p>|</si>", "$0\n");
                    for (String para : xml.split("\n")) {
                        StringBuilder line = new StringBuilder();
                        Matcher m = OFFICE_TEXT.matcher(para);
                        while (m.find()) {
                            line.append(unescape(m.group(1) != null ? m.group(1) : m.group(2)));
                        }
                        if (line.length() > 0) {
                            lines.add(line.toString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            // not a zip: the name stands for the document
        }
        return lines;
    }

    // ---- helpers ----

    static String base(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : String.valueOf(name);
    }

    private static String nameOr(String value, String other) {
        return value == null || value.trim().isEmpty() ? other : value.trim();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) {
                list.add(i.getAsString());
            }
        }
        return list;
    }

    private static List<Integer> ints(JsonObject o, String key) throws ConvertFailure {
        List<Integer> list = new ArrayList<>();
        try {
            for (String s : strings(o, key)) {
                list.add(Integer.parseInt(s.trim()));
            }
        } catch (NumberFormatException e) {
            throw new ConvertFailure("页码格式有误");
        }
        return list;
    }

    // ---- the file picker and the results folder ----

    /** The results folder ("PDF工具集" in the user's files), made on first use. */
    private Object staticFolder(Exchange x) {
        Account a = x.user();
        if (!"application.pdf".equals(x.need("typeOfSource"))) {
            throw fail(1, "目录类型不存在");
        }
        return PdfFiles.toolsFolder(x, a);
    }

    /** The folders and the files of the given kinds (pdf, word, excel, ppt, image) in one folder. */
    private Object listByKind(Exchange x) {
        Account a = x.user();
        JsonObject body = x.jsonObject();
        List<String> kinds = strings(body, "fileExtension");
        JsonElement parent = body.get("parentId");
        JsonElement scope = body.get("scope");
        List<Map<String, Object>> list = PdfFiles.listByKind(x, a,
                parent == null || parent.isJsonNull() ? 0 : parent.getAsLong(),
                scope == null || scope.isJsonNull() ? 0 : scope.getAsInt(), kinds);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("fileArr", list);
        page.put("total", list.size());
        page.put("pageNum", 1);
        page.put("pageSize", list.size());
        page.put("pages", 1);
        page.put("isLastPage", true);
        page.put("hasNextPage", false);
        return page;
    }

    /** The file extensions of each file kind the tools take. */
    static boolean ofKind(String name, List<String> kinds) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        for (String kind : kinds) {
            List<String> exts;
            switch (kind) {
                case "pdf":
                    exts = List.of("pdf");
                    break;
                case "word":
                    exts = List.of("doc", "docx", "dot", "dotx", "docm", "dotm");
                    break;
                case "excel":
                    exts = List.of("xls", "xlsx", "xlt", "xltx", "xlsm", "xltm", "csv");
                    break;
                case "ppt":
                    exts = List.of("ppt", "pptx", "pot", "potx", "pptm", "potm");
                    break;
                case "image":
                    exts = List.of("bmp", "jpg", "gif", "png", "jpeg", "tif");
                    break;
                default:
                    exts = List.of(kind.toLowerCase(Locale.ROOT));
            }
            if (exts.contains(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * What the tools use of the netdrive ({@link FilesApi.Files}): a file's bytes, the results
     * folder, saving a result, and the file picker's listing of my files (scope 0), team files
     * (scope 1: folders of others that another area's access rule opens to the user) and files
     * shared with the user (scope 2).
     */
    static final class PdfFiles {
        static final String APPS = "应用", TOOLS = "PDF工具集";

        /** A cloud file's name and current bytes. */
        static final class CloudFile {
            String name;
            byte[] bytes;
        }

        private PdfFiles() {
        }

        static CloudFile file(Exchange x, Account a, long fileId) {
            FilesApi.Node n = FilesApi.live(x, fileId, FilesApi.DOWNLOAD);
            if (n.isFolder()) {
                throw fail(1, "请选择文件");
            }
            CloudFile f = new CloudFile();
            f.name = n.name;
            f.bytes = FilesApi.Files.of(x.state).bytes(n, -1);
            return f;
        }

        /** The user's 应用/PDF工具集 folder, made when missing. */
        static FilesApi.Node toolsNode(Exchange x, Account a) {
            FilesApi.Files files = FilesApi.Files.of(x.state);
            synchronized (x.state) {
                Long id = pdf(x).toolFolders.get(a.id);
                FilesApi.Node n = id == null ? null : files.node(id);
                if (n == null || files.inTrash(n)) {
                    FilesApi.Node apps = files.child(a.id, 0, APPS);
                    if (apps == null || !apps.isFolder()) {
                        apps = files.addFolder(x.state, a.id, 0, APPS);
                    }
                    n = files.child(a.id, apps.id, TOOLS);
                    if (n == null || !n.isFolder()) {
                        n = files.addFolder(x.state, a.id, apps.id, TOOLS);
                    }
                    pdf(x).toolFolders.put(a.id, n.id);
                }
                return n;
            }
        }

        static Map<String, Object> toolsFolder(Exchange x, Account a) {
            return FilesApi.fileInfo(x.state, a, toolsNode(x, a));
        }

        /** Saves a result into the tools folder; a name taken there gets (1), (2)... */
        static Map<String, Object> saveResult(Exchange x, Account a, String name, byte[] bytes) {
            FilesApi.Files files = FilesApi.Files.of(x.state);
            synchronized (x.state) {
                FilesApi.Node folder = toolsNode(x, a);
                String unique = name;
                for (int i = 1; files.child(folder.ownerId, folder.id, unique) != null; i++) {
                    int dot = name.lastIndexOf('.');
                    unique = dot > 0 ? name.substring(0, dot) + "(" + i + ")" + name.substring(dot) : name + "(" + i + ")";
                }
                return FilesApi.fileInfo(x.state, a, files.addFile(x.state, a.id, folder.id, unique, bytes));
            }
        }

        static List<Map<String, Object>> listByKind(Exchange x, Account a, long parentId, int scope, List<String> kinds) {
            FilesApi.Files files = FilesApi.Files.of(x.state);
            List<FilesApi.Node> nodes = new ArrayList<>();
            synchronized (x.state) {
                if (parentId != 0) {
                    FilesApi.live(x, parentId, FilesApi.READ);
                }
                for (FilesApi.Node n : files.nodes.values()) {
                    boolean in;
                    if (parentId != 0) {
                        in = n.parentId == parentId && !n.trashed;
                    } else if (scope == 0) {
                        in = n.parentId == 0 && n.ownerId == a.id && !n.trashed && !files.inTeam(n);
                    } else if (scope == 2) {
                        in = n.ownerId != a.id && Shares.of(x.state).roleOf(n.id, a) > 0;
                    } else {
                        in = n.parentId == 0 && n.isFolder() && (n.ownerId != a.id || files.inTeam(n)) && Shares.of(x.state).roleOf(n.id, a) == 0;
                    }
                    if (in && files.actions(a, n) != 0 && (n.isFolder() || ofKind(n.name, kinds))) {
                        nodes.add(n);
                    }
                }
                FilesApi.sort(nodes, "name", true);
                List<Map<String, Object>> list = new ArrayList<>();
                for (FilesApi.Node n : nodes) {
                    list.add(FilesApi.fileInfo(x.state, a, n));
                }
                return list;
            }
        }
    }
}
