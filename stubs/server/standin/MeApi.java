package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Exchange.fail;

/**
 * Part of the stand-in server: the Me area. Feedback (questions with pictures, their answers), the
 * e-mail notification setting (pomelo netDrive.userHandler.*ReceiveEmailType), and the plain web
 * pages the app opens: service terms and privacy, the personal centre (rights and plans), the
 * payment result and the order list. Payment is not rebuilt: every purchase stays unpaid.
 */
public class MeApi implements StandInServer.Api {

    /** The Me area's state, reached through {@code state.area(MeApi.Feedback.class)}. */
    public static class Feedback {
        final Map<String, Map<String, Object>> asks = new LinkedHashMap<>();
        final Map<Long, Integer> mailTypes = new LinkedHashMap<>();
        private int lastAsk;

        /** The questions a user asked, newest first. */
        synchronized List<Map<String, Object>> of(long userId) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> ask : asks.values()) {
                if (((Number) ask.get("userId")).longValue() == userId) {
                    list.add(0, ask);
                }
            }
            return list;
        }

        /** The support staff answers a question; only tests call it. */
        @SuppressWarnings("unchecked")
        public synchronized void answer(String askId, String text) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("feedbackContent", text);
            reply.put("modifyTime", System.currentTimeMillis());
            Map<String, Object> ask = asks.get(askId);
            ((List<Object>) ask.get("feedbacks")).add(reply);
            ask.put("status", 1);
        }

        /** The ids of the questions asked so far, oldest first. */
        public synchronized List<String> askIds() {
            return new ArrayList<>(asks.keySet());
        }

        /** The names of the pictures sent with a question. */
        @SuppressWarnings("unchecked")
        public synchronized List<String> pictures(String askId) {
            return (List<String>) asks.get(askId).get("pictures");
        }
    }

    /** All three mails: uploads (1), comments (4), shares to me (16). */
    private static final int ALL_MAILS = 1 | 4 | 16;

    @Override
    public void install(StandInServer s) {
        s.route("POST", "/feedback/api/ask/commit", this::ask);
        s.route("GET", "/feedback/api/ask/getUserAsks", this::asks);
        s.route("GET", "/feedback/api/ask/getById", this::askById);
        s.route("GET", "/account/terms.html", x -> page("服务条款与隐私政策",
                "<h2 id=\"yozoService\">服务条款</h2><p>使用本服务即表示您同意按约定使用云文档的存储、分享与协作功能。</p>"
                        + "<h2 id=\"yozoPrivacy\">隐私政策</h2><p>我们仅为提供服务收集必要的账号信息，不会向第三方出售您的个人信息。</p>"));
        s.route("GET", "/mIndex", this::personCentre);
        s.route("GET", "/payResult", x -> page("支付结果", "<p>订单未支付：支付服务暂不可用，会员权益未变更。</p>"));
        s.route("GET", "/buyRecord", this::orders);
        Pomelo pomelo = Pomelo.of(s.state);
        pomelo.route("netDrive.userHandler.getReceiveEmailType", r -> {
            Map<String, Object> m = Pomelo.answer(0, "ok");
            m.put("type", feedback(r.state).mailTypes.getOrDefault(r.user().id, ALL_MAILS));
            return m;
        });
        pomelo.route("netDrive.userHandler.setReceiveEmailType", r -> {
            int type = Integer.parseInt(r.param("type"));
            if ((type & ~ALL_MAILS) != 0) {
                return Pomelo.answer(1, "参数错误");
            }
            feedback(r.state).mailTypes.put(r.user().id, type);
            return Pomelo.answer(0, "ok");
        });
    }

    private static Feedback feedback(State state) {
        return state.area(Feedback.class);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Object ask(Exchange x) {
        Account a = x.user();
        String title = x.need("title").trim();
        if (title.isEmpty()) {
            throw fail(1, "反馈问题不能为空");
        }
        List<String> pictures = new ArrayList<>();
        for (Exchange.Part p : x.parts()) {
            if ("files".equals(p.name) && p.bytes.length > 0) {
                pictures.add(p.filename);
            }
        }
        Feedback f = feedback(x.state);
        Map<String, Object> ask = new LinkedHashMap<>();
        String id;
        synchronized (f) {
            id = String.valueOf(++f.lastAsk);
            ask.put("askId", id);
            ask.put("app", x.param("app"));
            ask.put("userId", a.id);
            ask.put("createTime", now());
            ask.put("title", title);
            ask.put("type", x.param("type"));
            ask.put("contact", x.need("contact"));
            ask.put("attachment", String.join(",", pictures));
            ask.put("pictures", pictures);
            ask.put("status", 0);
            ask.put("feedbacks", new ArrayList<>());
            f.asks.put(id, ask);
        }
        StandInServer.log("feedback " + id + " from user " + a.id + " with " + pictures.size() + " pictures");
        return Exchange.envelope(id);
    }

    /** One page of the user's questions, under data and dataList. */
    private Object asks(Exchange x) {
        List<Map<String, Object>> all = feedback(x.state).of(x.user().id);
        int size = (int) Math.max(1, x.needLong("pageSize"));
        int from = (int) Math.max(0, (x.needLong("pageNum") - 1) * size);
        List<Map<String, Object>> page = new ArrayList<>(all.subList(Math.min(from, all.size()),
                Math.min(from + size, all.size())));
        Map<String, Object> m = Exchange.envelope(page);
        m.put("dataList", page);
        return m;
    }

    private Object askById(Exchange x) {
        Map<String, Object> ask = feedback(x.state).asks.get(x.need("askId"));
        if (ask == null || ((Number) ask.get("userId")).longValue() != x.user().id) {
            throw fail(3, "反馈不存在");
        }
        return ask;
    }

    /** The account a web page's one-time ticket (?auth=) signs in; null without one. */
    private static Account pageUser(Exchange x) {
        Long id = x.query("auth") == null ? null : x.state.webTickets.remove(x.query("auth"));
        return id == null ? null : x.state.accounts.get(id);
    }

    private static Exchange.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return new Exchange.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** Rights and plans: the account's membership (unpaid unless a test set a plan) and what buying leads to. */
    private Object personCentre(Exchange x) {
        Account a = pageUser(x);
        if (a == null) {
            return page("个人中心", "<p>请先登录</p>");
        }
        String plan = a.isPaid() ? a.plan + "（有效期至 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(a.planDue)) + "）"
                : "免费用户";
        StringBuilder rights = new StringBuilder();
        for (Object r : ProfileApi.userRights(a).values()) {
            Map<?, ?> m = (Map<?, ?>) r;
            rights.append("<li>").append(m.get("name")).append("：").append(m.get("value")).append("</li>");
        }
        String buy = "<a href=\"/payResult?plan=%s\">开通%s</a><br>";
        return page("会员权益", "<p>" + a.name + "，当前权益：" + plan + "</p><ul>" + rights + "</ul>"
                + String.format(buy, "yozo", "永中会员") + String.format(buy, "super", "超级会员"));
    }

    private Object orders(Exchange x) {
        Account a = pageUser(x);
        return page("我的订单", a == null ? "<p>请先登录</p>" : "<p>暂无购买记录</p>");
    }
}
