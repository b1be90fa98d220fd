package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: what the PDF tools keep. The tool catalogue the Apps tab lists, the
 * files staged into the converter (uploadYc), the conversion jobs by fileHash, and how many
 * conversions each account made a day. Reached through {@code state.area(PdfState.class)}.
 */
public class PdfState {

    /** Free conversions a day per tool for an account without a paid plan, and the size cap. */
    public static final int FREE_DAILY = 3;
    public static final int FREE_SIZE_MB = 10;
    public static final int PAID_SIZE_MB = 100;

    /** One tool of the catalogue: its group, name, icon type and, per file key, its conversion. */
    public static class Tool {
        public String group;
        public String name;
        public String joinType = "Android";
        public int iconType;
        public int viewStatus = 1;
        public List<String> fileKeys = new ArrayList<>();
        /** file key -> {originalType, convertType} */
        public Map<String, int[]> convert = new LinkedHashMap<>();
    }

    /** A cloud file copied into the converter by uploadYc. */
    public static class Staged {
        public String path;
        public String name;
        public byte[] bytes;
        public long userId;
        public int originalType;
    }

    /** A conversion and, once done, its outcome. */
    public static class Job {
        public String fileHash;
        public long userId;
        public int originalType;
        public String srcName;
        public long srcSize;
        public boolean done;
        /** 0 when the conversion worked; otherwise message says why not. */
        public int ycErrorCode;
        public String message;
        /** the files written into the user's PDF tools folder */
        public List<Map<String, Object>> results = new ArrayList<>();
    }

    public final List<Tool> tools = new ArrayList<>();
    final Map<String, Staged> staged = new HashMap<>();
    public final Map<String, Job> jobs = new LinkedHashMap<>();
    /** "userId/day/originalType" -> conversions made */
    final Map<String, Integer> used = new HashMap<>();
    /** user id -> id of the folder the results land in */
    final Map<Long, Long> toolFolders = new HashMap<>();

    public PdfState() {
        tool("PDF转换", "PDF转Word", 1, "pdf", 1, 36);
        tool("PDF转换", "PDF转Excel", 2, "pdf", 5, 81);
        tool("PDF转换", "PDF转PPT", 3, "pdf", 3, 80);
        tool("PDF转换", "PDF转图片", 4, "pdf", 7, 9);
        tool("PDF转换", "PDF转HTML", 5, "pdf", 8, 14);
        tool("PDF转换", "图片转PDF", 6, "image", 15, 42);
        Tool office = tool("PDF转换", "Office转PDF", 7, "word", 2, 37);
        add(office, "excel", 6, 39);
        add(office, "ppt", 4, 38);
        Tool longPic = tool("PDF转换", "转为长图", 8, "pdf", 17, 77);
        add(longPic, "word", 25, 69);
        add(longPic, "ppt", 24, 69);
        tool("PDF编辑", "PDF合并", 9, "pdf", 11, 31);
        tool("PDF编辑", "PDF拆分", 10, "pdf", 12, 82);
        tool("PDF编辑", "PDF加密", 11, "pdf", 19, 79);
        tool("PDF编辑", "PDF解密", 12, "pdf", 18, 78);
        tool("PDF编辑", "PDF插入页面", 13, "pdf", 16, 76);
        tool("PDF编辑", "PDF添加水印", 14, "pdf", 9, 34);
        tool("效率工具", "日历", 15, null, 0, 0);
        tool("效率工具", "待办", 16, null, 0, 0);
        tool("效率工具", "文字识别", 17, null, 0, 0);
    }

    private Tool tool(String group, String name, int iconType, String key, int originalType, int convertType) {
        Tool t = new Tool();
        t.group = group;
        t.name = name;
        t.iconType = iconType;
        if (key != null) {
            add(t, key, originalType, convertType);
        }
        tools.add(t);
        return t;
    }

    private static void add(Tool t, String key, int originalType, int convertType) {
        t.fileKeys.add(key);
        t.convert.put(key, new int[]{originalType, convertType});
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    synchronized int usedToday(long userId, int originalType) {
        return used.getOrDefault(userId + "/" + today() + "/" + originalType, 0);
    }

    public synchronized void count(long userId, int originalType) {
        used.merge(userId + "/" + today() + "/" + originalType, 1, Integer::sum);
    }

    // ---- for tests and manual runs ----

    /** The conversion job of this fileHash, or null. */
    public synchronized Job job(String fileHash) {
        return jobs.get(fileHash);
    }

    /** The jobs of one account, oldest first. */
    public synchronized List<Job> jobs(long userId) {
        List<Job> list = new ArrayList<>();
        for (Job j : jobs.values()) {
            if (j.userId == userId) {
                list.add(j);
            }
        }
        return list;
    }
}
