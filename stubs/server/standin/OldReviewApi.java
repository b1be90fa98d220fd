package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.FilesApi.Files;
import standin.FilesApi.Node;

/**
 * Part of the stand-in server: the older client's review of a file, over its pomelo channel. A
 * review flow runs through groups of attenders step by step (netDrive.evaluationHandler.
 * createEvaluationFlow, getEvaluatorsGroup, getEvaluationFlowForFile, createEvaluation,
 * updateEvaluation, setFileEvaluationStatus, restartEvaluation, deleteEvaluationRecordForFile,
 * getAllEvaluationTmpls): each attender of the current step passes (12) or rejects (10); a
 * rejection ends the flow rejected, the last step's passes end it passed. The file carries the
 * status (0 none, 11 under review, 10 rejected, 12 passed) for its readers (its FileInfo's
 * evaluationFlowId, evaluationStatus, currentVersionEvaluation). Its review records
 * (netDrive.fileHandler.getFileReviews) are the texts sent with sendFileReview and the attenders'
 * comments. Flows, templates and texts are kept in {@link Reviews}. The attenders are picked from
 * the file's other readers (netDrive.fileHandler.getFileAccessUsers).
 */
public class OldReviewApi implements StandInServer.Api {

    static final int NONE = 0, REJECTED = 10, UNDER_REVIEW = 11, PASSED = 12;

    /** One attender's place in a flow. */
    public static class Evaluation {
        public long id;
        public long userId;
        public int evaluation;
        public String comment = "";
    }

    /** A file's review flow. */
    public static class Flow {
        public long id;
        public long fileId;
        public long creatorId;
        public String name;
        public String comment;
        public long endTime;
        public String tmplId;
        public int curStep;
        public int status = UNDER_REVIEW;
        public final List<List<Evaluation>> groups = new ArrayList<>();
    }

    /** A saved flow template: attender ids by group. */
    public static class Template {
        public long id;
        public long ownerId;
        public String name;
        public final List<List<String>> groups = new ArrayList<>();
    }

    /** A review record of a file: review is the text the app reads ({Type, Body}). */
    public static class Review {
        public long fileId;
        public long userId;
        public long time;
        public String review;
    }

    public static class Reviews {
        /** Flows by file id. */
        public final Map<Long, Flow> flows = new LinkedHashMap<>();
        public final Map<Long, Template> templates = new LinkedHashMap<>();
        public final List<Review> reviews = new ArrayList<>();

        public static Reviews of(State state) {
            return state.area(Reviews.class);
        }
    }

    @Override
    public void install(StandInServer s) {
        Pomelo.of(s.state).route("netDrive.evaluationHandler.createEvaluationFlow", this::createFlow)
                .route("netDrive.evaluationHandler.getEvaluatorsGroup", this::evaluators)
                .route("netDrive.evaluationHandler.getEvaluationFlowForFile", r -> {
                    flow(r, OldBoardApi.file(r, r.param("fileId"), FilesApi.READ));
                    return Pomelo.answer(0, "ok");
                })
                .route("netDrive.evaluationHandler.createEvaluation", this::evaluate)
                .route("netDrive.evaluationHandler.updateEvaluation", this::evaluate)
                .route("netDrive.evaluationHandler.setFileEvaluationStatus", this::setStatus)
                .route("netDrive.evaluationHandler.restartEvaluation", this::restart)
                .route("netDrive.evaluationHandler.deleteEvaluationRecordForFile", this::deleteFlow)
                .route("netDrive.evaluationHandler.getAllEvaluationTmpls", this::templates)
                .route("netDrive.fileHandler.sendFileReview", r -> {
                    Node n = OldBoardApi.file(r, r.param("fileId"), FilesApi.COMMENT);
                    String text = r.param("text");
                    if (text == null || text.trim().isEmpty()) {
                        throw new Exchange.ApiError(400, 400, "内容不能为空");
                    }
                    addReview(r.state, n.id, r.user().id, text);
                    return Pomelo.answer(0, "ok");
                })
                .route("netDrive.fileHandler.getFileReviews", this::fileReviews)
                .route("netDrive.fileHandler.getFileAccessUsers", this::accessUsers);
    }

    /** The users besides the caller who may read the file, as contacts. */
    private Object accessUsers(Pomelo.Request r) {
        Node n = OldBoardApi.file(r, r.param("fid"), FilesApi.READ);
        List<Object> list = new ArrayList<>();
        for (Account a : OldChatApi.readers(r.state, n)) {
            if (a.id != r.user().id) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", String.valueOf(a.id));
                c.put("name", a.name == null ? "" : a.name);
                c.put("phone", a.phone == null ? "" : a.phone);
                c.put("email", a.email == null ? "" : a.email);
                list.add(c);
            }
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("userList", list);
        return m;
    }

    private static void addReview(State state, long fileId, long userId, String review) {
        Review v = new Review();
        v.fileId = fileId;
        v.userId = userId;
        v.time = System.currentTimeMillis() / 1000;
        v.review = review;
        Reviews.of(state).reviews.add(v);
    }

    /** Sets the status the file shows and the version it was reviewed at. */
    private static void mark(Node n, Flow f, int status) {
        n.extra.put("evaluationFlowId", f == null ? 0 : f.id);
        n.extra.put("evaluationStatus", status);
        n.extra.put("currentVersionEvaluation", status);
        if (f != null) {
            f.status = status;
        }
    }

    private static Flow flow(Pomelo.Request r, Node n) {
        Flow f = Reviews.of(r.state).flows.get(n.id);
        if (f == null) {
            throw new Exchange.ApiError(404, 404, "评阅流程不存在");
        }
        return f;
    }

    private Object createFlow(Pomelo.Request r) {
        Node n = OldBoardApi.file(r, r.param("fileId"), OldBoardApi.EVALUATE);
        JsonElement groups = r.body.get("evaluatorGroups");
        if (groups == null || !groups.isJsonArray() || groups.getAsJsonArray().size() == 0) {
            throw new Exchange.ApiError(400, 400, "请选择评阅人");
        }
        Flow f = new Flow();
        f.id = r.state.nextId();
        f.fileId = n.id;
        f.creatorId = r.user().id;
        f.name = r.param("name");
        f.comment = r.param("comment");
        f.tmplId = r.param("tmplId");
        try {
            f.endTime = Long.parseLong(r.param("endTime"));
        } catch (NumberFormatException | NullPointerException e) {
            throw new Exchange.ApiError(400, 400, "请选择截止日期");
        }
        for (JsonElement g : groups.getAsJsonArray()) {
            List<Evaluation> group = new ArrayList<>();
            for (JsonElement id : g.isJsonArray() ? g.getAsJsonArray() : new JsonArray()) {
                Account a;
                try {
                    a = r.state.accounts.get(Long.parseLong(id.getAsString()));
                } catch (NumberFormatException e) {
                    a = null;
                }
                if (a == null) {
                    throw new Exchange.ApiError(404, 203, "未找到该用户");
                }
                Evaluation e = new Evaluation();
                e.id = r.state.nextId();
                e.userId = a.id;
                group.add(e);
            }
            if (group.isEmpty()) {
                throw new Exchange.ApiError(400, 400, "请选择评阅人");
            }
            f.groups.add(group);
        }
        Reviews.of(r.state).flows.put(n.id, f);
        mark(n, f, UNDER_REVIEW);
        return Pomelo.answer(0, "ok");
    }

    private Object evaluators(Pomelo.Request r) {
        Node n = OldBoardApi.file(r, r.param("fileId"), FilesApi.READ);
        Flow f = flow(r, n);
        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("id", f.id);
        flow.put("creatorId", f.creatorId);
        flow.put("endTime", f.endTime);
        flow.put("curStep", f.curStep);
        flow.put("status", f.status);
        List<Object> groups = new ArrayList<>();
        for (List<Evaluation> g : f.groups) {
            List<Object> group = new ArrayList<>();
            for (Evaluation e : g) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fileEvaluationId", e.id);
                m.put("evaluation", e.evaluation);
                m.put("comment", e.comment);
                m.put("userInfo", OldBoardApi.contact(r.state, e.userId));
                group.add(m);
            }
            groups.add(group);
        }
        flow.put("evaluationGroups", groups);
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("evaluationFlow", flow);
        return m;
    }

    /**
     * An attender's pass or rejection, new (createEvaluation: fileId) or changed (updateEvaluation:
     * fileEvaluationId), in the flow's current step while it runs.
     */
    private Object evaluate(Pomelo.Request r) {
        Reviews reviews = Reviews.of(r.state);
        Flow f = null;
        Evaluation mine = null;
        String entry = r.param("fileEvaluationId");
        for (Flow candidate : reviews.flows.values()) {
            if (entry == null ? String.valueOf(candidate.fileId).equals(r.param("fileId"))
                    : candidate.groups.stream().flatMap(List::stream).anyMatch(e -> String.valueOf(e.id).equals(entry))) {
                f = candidate;
            }
        }
        if (f == null) {
            throw new Exchange.ApiError(404, 404, "评阅流程不存在");
        }
        Node n = OldBoardApi.file(r, String.valueOf(f.fileId), FilesApi.READ);
        if (f.status != UNDER_REVIEW) {
            throw new Exchange.ApiError(400, 400, "评阅已结束");
        }
        for (Evaluation e : f.groups.get(f.curStep)) {
            if (e.userId == r.user().id && (entry == null || String.valueOf(e.id).equals(entry))) {
                mine = e;
            }
        }
        if (mine == null) {
            throw new Exchange.ApiError(403, 320, "没有操作权限");
        }
        int evaluation;
        try {
            evaluation = Integer.parseInt(r.param("evaluation"));
        } catch (NumberFormatException | NullPointerException e) {
            evaluation = -1;
        }
        if (evaluation != PASSED && evaluation != REJECTED) {
            throw new Exchange.ApiError(400, 400, "无效的评阅结果");
        }
        mine.evaluation = evaluation;
        mine.comment = r.param("commentStr") == null ? "" : r.param("commentStr");
        if (!mine.comment.isEmpty()) {
            Map<String, Object> text = new LinkedHashMap<>();
            text.put("Type", "text");
            text.put("Body", mine.comment);
            addReview(r.state, n.id, r.user().id, Exchange.GSON.toJson(text));
        }
        if (evaluation == REJECTED) {
            mark(n, f, REJECTED);
        } else if (f.groups.get(f.curStep).stream().allMatch(e -> e.evaluation == PASSED)) {
            f.curStep++;
            mark(n, f, f.curStep == f.groups.size() ? PASSED : UNDER_REVIEW);
        }
        return Pomelo.answer(0, "ok");
    }

    /** Ends the review as passed or rejected (12 with no flow: the file is passed as it is). */
    private Object setStatus(Pomelo.Request r) {
        Node n = OldBoardApi.file(r, r.param("fileId"), OldBoardApi.EVALUATE);
        Flow f = Reviews.of(r.state).flows.get(n.id);
        if (f != null && f.creatorId != r.user().id) {
            throw new Exchange.ApiError(403, 320, "没有操作权限");
        }
        String status = r.param("evaluationStatus");
        if (!String.valueOf(PASSED).equals(status) && !String.valueOf(REJECTED).equals(status)) {
            throw new Exchange.ApiError(400, 400, "无效的评阅状态");
        }
        mark(n, f, Integer.parseInt(status));
        return Pomelo.answer(0, "ok");
    }

    /** Runs the flow again from its first step (after a new version or a rejection). */
    private Object restart(Pomelo.Request r) {
        Node n = OldBoardApi.file(r, r.param("fileId"), FilesApi.READ);
        Flow f = flow(r, n);
        if (f.creatorId != r.user().id) {
            throw new Exchange.ApiError(403, 320, "没有操作权限");
        }
        for (List<Evaluation> g : f.groups) {
            for (Evaluation e : g) {
                e.evaluation = 0;
                e.comment = "";
            }
        }
        f.curStep = 0;
        mark(n, f, UNDER_REVIEW);
        return Pomelo.answer(0, "ok");
    }

    private Object deleteFlow(Pomelo.Request r) {
        Node n = OldBoardApi.file(r, r.param("fileId"), FilesApi.READ);
        Flow f = Reviews.of(r.state).flows.get(n.id);
        long actions = Files.of(r.state).actions(r.user(), n);
        if (f != null ? f.creatorId != r.user().id : (actions & OldBoardApi.EVALUATE) == 0) {
            throw new Exchange.ApiError(403, 320, "没有操作权限");
        }
        Reviews.of(r.state).flows.remove(n.id);
        mark(n, null, NONE);
        return Pomelo.answer(0, "ok");
    }

    /** The user's templates, with the attenders they name. */
    private Object templates(Pomelo.Request r) {
        List<Object> list = new ArrayList<>();
        Map<Long, Object> users = new LinkedHashMap<>();
        for (Template t : Reviews.of(r.state).templates.values()) {
            if (t.ownerId != r.user().id) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("name", t.name);
            m.put("evaluatorGroups", t.groups);
            list.add(m);
            for (List<String> g : t.groups) {
                for (String id : g) {
                    long userId = Long.parseLong(id);
                    if (r.state.accounts.containsKey(userId)) {
                        users.put(userId, OldBoardApi.contact(r.state, userId));
                    }
                }
            }
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("list", list);
        m.put("users", new ArrayList<>(users.values()));
        return m;
    }

    /** The newest records first, pageSize of them from before startId's (a position) if given. */
    private Object fileReviews(Pomelo.Request r) {
        Node n = OldBoardApi.file(r, r.param("fileId"), FilesApi.READ);
        List<Object> list = new ArrayList<>();
        List<Review> all = Reviews.of(r.state).reviews;
        int from = all.size() - 1;
        if (r.param("startId") != null) {
            from = Math.min(from, Integer.parseInt(r.param("startId")) - 1);
        }
        int size = r.param("pageSize") == null ? 20 : Integer.parseInt(r.param("pageSize"));
        for (int i = from; i >= 0 && list.size() < size; i--) {
            Review v = all.get(i);
            if (v.fileId != n.id) {
                continue;
            }
            Account a = r.state.accounts.get(v.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i);
            m.put("userId", String.valueOf(v.userId));
            m.put("userName", a == null ? "-1" : a.name);
            m.put("time", v.time);
            m.put("review", v.review);
            m.put("registered", 1);
            list.add(m);
        }
        Map<String, Object> m = Pomelo.answer(0, "ok");
        m.put("reviews", list);
        return m;
    }
}
