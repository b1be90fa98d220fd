package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static standin.Exchange.envelope;
import static standin.Exchange.fail;

/**
 * Part of the stand-in server: the calendar service. Calendars (labels), schedules with
 * participants (accept, decline, urge, cancel, delete) and alarms, to-dos (calendar events) and
 * tasks (todo) with executors and an operation log. Reminders are pushed at their time over the
 * pomelo channel as "middle" {sendApp, data}: "日历" for schedules (pushType 1) and to-dos
 * (pushType 0), "待办" for tasks (pushType 2); urging pushes at once. A clock checks the due
 * reminders every half second; a reminder whose time had passed when its item was saved is not sent.
 * Times: schedules in milliseconds, list entries and task deadlines as "yyyy-MM-dd HH:mm:ss".
 */
public class CalendarApi implements StandInServer.Api {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** A calendar (label) of one user. */
    static class Tag {
        int id;
        long userId;
        String title;
        String colour;
    }

    static class Schedule {
        int id;
        long userId;
        String title, memo, address, repeatValue, betweenTime, docUrl;
        long beginTime, endTime, createTime, savedAt;
        boolean allDay, isRepeat;
        /** 0 open, 1 cancelled by its creator. */
        int status;
        int lableId;
        List<int[]> callTimes = new ArrayList<>();
        /** Participants (the creator first) and their answer: 1 accepted, 0 declined, 2 none yet. */
        Map<Long, Integer> shares = new LinkedHashMap<>();
    }

    /** A to-do (calendar event). */
    static class Event {
        int id;
        long userId;
        String title, memo, address;
        long eventTime, callTime, createTime, savedAt;
        int finish;
    }

    static class Todo {
        int id;
        long createUserId;
        String title, description, deadline;
        int priority, status, deleteStatus;
        long createTime, updateTime, savedAt;
        List<int[]> todoSets = new ArrayList<>();
        /** Executors: todoUserId to {userId, status (1 finished)}. */
        Map<Integer, long[]> users = new LinkedHashMap<>();
        List<Object[]> logs = new ArrayList<>();
    }

    /** The calendar area's state. */
    public static class CalendarState {
        final Map<Integer, Tag> tags = new LinkedHashMap<>();
        final Map<Integer, Schedule> schedules = new LinkedHashMap<>();
        final Map<Integer, Event> events = new LinkedHashMap<>();
        final Map<Integer, Todo> todos = new LinkedHashMap<>();
        /** Reminders sent: "kind:id:time". */
        final Set<String> sent = new HashSet<>();
        ScheduledExecutorService clock;
    }

    @Override
    public void install(StandInServer s) {
        s.route("POST", "/calendar/api/calendar/task/lable", this::addTag);
        s.route("GET", "/calendar/api/calendar/task/lable", this::tags);
        s.route("GET", "/calendar/api/calendar/task/v2/getAllScheduleAndTodo", this::scheduleAndTodo);
        s.route("GET", "/calendar/api/calendar/task", x -> envelope(info(x, schedule(x, false))));
        s.route("POST", "/calendar/api/calendar/task", x -> saveSchedule(x, new Schedule()));
        s.route("PUT", "/calendar/api/calendar/task", x -> saveSchedule(x, schedule(x, true)));
        s.route("DELETE", "/calendar/api/calendar/task", x -> {
            state(x).schedules.remove(schedule(x, true).id);
            return envelope(true);
        });
        s.route("PUT", "/calendar/api/calendar/task/addUser", this::addUsers);
        s.route("PUT", "/calendar/api/calendar/task/accept", this::accept);
        s.route("PUT", "/calendar/api/calendar/task/cancel", this::cancel);
        s.route("PUT", "/calendar/api/calendar/task/urge", this::urgeSchedule);
        s.route("PUT", "/calendar/api/calendar/task/user/delete", this::leaveSchedule);
        s.route("GET", "/calendar/api/calendar/event", this::events);
        s.route("POST", "/calendar/api/calendar/event", x -> saveEvent(x, new Event()));
        s.route("PUT", "/calendar/api/calendar/event", x -> saveEvent(x, event(x)));
        // the to-do detail reads these two through OkGo's AMBasePlusDto, whose success code is 200
        s.route("GET", "/calendar/api/calendar/event/getEvent", x -> plus(eventJson(event(x))));
        s.route("DELETE", "/calendar/api/calendar/event", x -> {
            state(x).events.remove(event(x).id);
            return plus("success");
        });
        s.route("GET", "/calendar/api/todo/list", this::todoList);
        s.route("GET", "/calendar/api/todo/getTodoCount", this::todoCount);
        s.route("GET", "/calendar/api/todo/overdueTodoCount", this::overdue);
        s.route("POST", "/calendar/api/todo", x -> saveTodo(x, null));
        s.route("PUT", "/calendar/api/todo/{taskId}", x -> saveTodo(x, todo(x, x.path("taskId"), true)));
        s.route("GET", "/calendar/api/todo/{taskId}", this::todoDetail);
        s.route("PUT", "/calendar/api/todo/updateStatus", this::deleteTodo);
        s.route("PUT", "/calendar/api/todo/completeOrRedoTodo", this::completeOrRedo);
        s.route("GET", "/calendar/api/todo/user/list", x -> envelope(executors(x, todo(x, x.need("todoId"), false))));
        s.route("PUT", "/calendar/api/todo/user/{todoUserId}", this::tagExecutor);
        s.route("DELETE", "/calendar/api/todo/user/{todoUserId}", this::removeExecutor);
        s.route("PUT", "/calendar/api/todo/user/change", this::changeExecutors);
        s.route("POST", "/calendar/api/todo/urge", this::urgeTodo);
    }

    static CalendarState state(Exchange x) {
        CalendarState c = x.state.area(CalendarState.class);
        synchronized (c) {
            if (c.clock == null) {
                c.clock = Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread t = new Thread(r, "standin-calendar-reminders");
                    t.setDaemon(true);
                    return t;
                });
                State st = x.state;
                c.clock.scheduleAtFixedRate(() -> remind(st, c), 500, 500, TimeUnit.MILLISECONDS);
            }
        }
        return c;
    }

    // ---------------------------------------------------------------- calendars and schedules

    private Object addTag(Exchange x) {
        Tag t = new Tag();
        t.id = (int) x.state.nextId();
        t.userId = x.user().id;
        t.title = x.need("title");
        t.colour = x.need("colour");
        state(x).tags.put(t.id, t);
        return envelope(tagJson(t));
    }

    /** The user's calendars, oldest first. */
    private Object tags(Exchange x) {
        long me = x.user().id;
        List<Object> list = new ArrayList<>();
        for (Tag t : state(x).tags.values()) {
            if (t.userId == me) {
                list.add(tagJson(t));
            }
        }
        return envelope(list);
    }

    static Map<String, Object> tagJson(Tag t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("colour", t.colour);
        return m;
    }

    /** The schedule of the taskId parameter that the user takes part in (as its creator if owner). */
    private static Schedule schedule(Exchange x, boolean owner) {
        Schedule s = state(x).schedules.get((int) x.needLong("taskId"));
        long me = x.user().id;
        if (s == null || !s.shares.containsKey(me)) {
            throw fail(2004, "日程已被删除");
        }
        if (owner && s.userId != me) {
            throw fail(403, "只有日程的发起人可以操作");
        }
        return s;
    }

    private Object saveSchedule(Exchange x, Schedule s) {
        JsonObject b = x.jsonObject();
        Account me = x.user();
        String title = str(b, "title");
        if (title.trim().isEmpty()) {
            throw fail(1, "请填写日程名称");
        }
        long begin = b.get("beginTime").getAsLong();
        long end = b.get("endTime").getAsLong();
        if (end < begin) {
            throw fail(1, "结束时间不得早于开始时间");
        }
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : array(b, "shareUsers")) {
            ids.add(user(x, e.getAsLong()).id);
        }
        if (s.id == 0) {
            s.id = (int) x.state.nextId();
            s.userId = me.id;
            s.createTime = System.currentTimeMillis();
            state(x).schedules.put(s.id, s);
        }
        s.title = title;
        s.memo = str(b, "memo");
        s.address = str(b, "address");
        s.beginTime = begin;
        s.endTime = end;
        s.allDay = b.has("allDay") && b.get("allDay").getAsBoolean();
        s.repeatValue = str(b, "repeatValue").isEmpty() ? null : str(b, "repeatValue");
        s.isRepeat = s.repeatValue != null;
        s.lableId = b.has("lableId") ? b.get("lableId").getAsInt() : 0;
        s.betweenTime = str(b, "betweenTime");
        s.docUrl = str(b, "docUrl");
        s.callTimes.clear();
        for (JsonElement e : array(b, "callTimes")) {
            JsonObject c = e.getAsJsonObject();
            int n = c.has("begin") && !c.get("begin").isJsonNull() ? c.get("begin").getAsInt() : -1;
            if (n >= 0) {
                s.callTimes.add(new int[]{n, c.has("unit") && !c.get("unit").isJsonNull() ? c.get("unit").getAsInt() : 0});
            }
        }
        Map<Long, Integer> shares = new LinkedHashMap<>();
        shares.put(s.userId, 1);
        for (Long id : ids) {
            shares.putIfAbsent(id, s.shares.getOrDefault(id, 2));
        }
        s.shares = shares;
        s.savedAt = System.currentTimeMillis();
        return envelope(info(x, s));
    }

    private Object addUsers(Exchange x) {
        JsonObject b = x.jsonObject();
        Schedule s = state(x).schedules.get(b.get("taskId").getAsInt());
        if (s == null || s.userId != x.user().id) {
            throw fail(403, "只有日程的发起人可以邀请参与人");
        }
        for (JsonElement e : array(b, "shareUsers")) {
            s.shares.putIfAbsent(user(x, e.getAsLong()).id, 2);
        }
        return envelope(info(x, s));
    }

    private Object accept(Exchange x) {
        Schedule s = schedule(x, false);
        boolean accept = Boolean.parseBoolean(x.need("accept"));
        s.shares.put(x.user().id, accept ? 1 : 0);
        return envelope(accept);
    }

    private Object cancel(Exchange x) {
        Schedule s = schedule(x, false);
        boolean cancel = Boolean.parseBoolean(x.need("cancel"));
        if (s.userId == x.user().id) {
            s.status = cancel ? 1 : 0;
        } else {
            s.shares.put(x.user().id, 0);
        }
        return envelope(true);
    }

    private Object leaveSchedule(Exchange x) {
        Schedule s = schedule(x, false);
        if (s.userId == x.user().id) {
            state(x).schedules.remove(s.id);
        } else {
            s.shares.remove(x.user().id);
        }
        return envelope(true);
    }

    private Object urgeSchedule(Exchange x) {
        Schedule s = schedule(x, true);
        for (Map.Entry<Long, Integer> e : s.shares.entrySet()) {
            if (e.getValue() == 2) {
                push(x.state, e.getKey(), "日历", scheduleMessage(x.state, s, "日程催办",
                        x.user().name + " 提醒你回复日程「" + s.title + "」"));
            }
        }
        return envelope(true);
    }

    /** The schedule as TaskInfoBean. */
    static Map<String, Object> info(Exchange x, Schedule s) {
        Map<String, Object> m = new LinkedHashMap<>();
        Account creator = x.state.accounts.get(s.userId);
        m.put("id", s.id);
        m.put("userId", String.valueOf(s.userId));
        m.put("userName", name(creator));
        m.put("avatar", avatar(creator));
        m.put("title", s.title);
        m.put("memo", s.memo);
        m.put("address", s.address);
        m.put("beginTime", s.beginTime);
        m.put("endTime", s.endTime);
        m.put("createTime", s.createTime);
        m.put("allDay", s.allDay);
        m.put("isRepeat", s.isRepeat);
        m.put("repeatValue", s.repeatValue);
        m.put("status", s.status);
        m.put("lableId", s.lableId);
        m.put("betweenTime", s.betweenTime);
        m.put("docUrl", s.docUrl);
        List<Object> calls = new ArrayList<>();
        for (int[] c : s.callTimes) {
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("begin", c[0]);
            call.put("unit", c[1]);
            call.put("callTimeDate", format(reminder(s, c)));
            calls.add(call);
        }
        m.put("callTimes", calls);
        List<Object> users = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : s.shares.entrySet()) {
            Account a = x.state.accounts.get(e.getKey());
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("userId", String.valueOf(e.getKey()));
            u.put("userName", name(a));
            u.put("avatar", avatar(a));
            u.put("shareId", String.valueOf(s.userId));
            u.put("acceptState", e.getValue());
            u.put("status", s.status);
            users.add(u);
        }
        m.put("shareUsers", users);
        return m;
    }

    /** The user's schedules and tasks between startDate and endDate (yyyy-MM-dd, both days included). */
    private Object scheduleAndTodo(Exchange x) {
        long me = x.user().id;
        long from = parse(x.need("startDate"));
        long to = parse(x.need("endDate")) + 24 * 3600 * 1000L - 1;
        List<Object> list = new ArrayList<>();
        for (Schedule s : state(x).schedules.values()) {
            if (s.shares.containsKey(me) && s.beginTime <= to && (s.endTime >= from || s.isRepeat)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.id);
                m.put("title", s.title);
                m.put("beginTime", format(s.beginTime));
                m.put("endTime", format(s.endTime));
                m.put("type", "SCHEDULE");
                m.put("userId", String.valueOf(s.userId));
                m.put("allDay", s.allDay);
                m.put("labelId", s.lableId);
                m.put("repeatValue", s.repeatValue);
                list.add(m);
            }
        }
        for (Todo t : state(x).todos.values()) {
            long deadline = t.deadline.isEmpty() ? -1 : parse(t.deadline);
            if (involved(t, me) && t.deleteStatus == 0 && deadline >= from && deadline <= to) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.id);
                m.put("title", t.title);
                m.put("deadline", t.deadline);
                m.put("beginTime", t.deadline);
                m.put("endTime", t.deadline);
                m.put("type", "TODO");
                m.put("userId", String.valueOf(t.createUserId));
                list.add(m);
            }
        }
        return envelope(list);
    }

    // ---------------------------------------------------------------- to-dos (calendar events)

    private static Map<String, Object> plus(Object data) {
        Map<String, Object> m = envelope(data);
        m.put("code", 200);
        return m;
    }

    private static Event event(Exchange x) {
        Event e = state(x).events.get((int) x.needLong("id"));
        if (e == null || e.userId != x.user().id) {
            throw fail(2004, "待办已被删除");
        }
        return e;
    }

    private Object events(Exchange x) {
        long me = x.user().id;
        List<Object> list = new ArrayList<>();
        for (Event e : state(x).events.values()) {
            if (e.userId == me) {
                list.add(eventJson(e));
            }
        }
        return envelope(list);
    }

    private Object saveEvent(Exchange x, Event e) {
        String title = x.need("title");
        if (e.id == 0) {
            e.id = (int) x.state.nextId();
            e.userId = x.user().id;
            e.createTime = System.currentTimeMillis();
            state(x).events.put(e.id, e);
        }
        e.title = title;
        e.memo = nonNull(x.param("memo"));
        e.address = nonNull(x.param("address"));
        e.eventTime = parse(x.need("eventTime"));
        e.callTime = nonNull(x.param("callTime")).isEmpty() ? 0 : parse(x.param("callTime"));
        e.finish = x.param("finish") == null ? 2 : Integer.parseInt(x.param("finish"));
        e.savedAt = System.currentTimeMillis();
        return envelope(eventJson(e));
    }

    static Map<String, Object> eventJson(Event e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("userId", String.valueOf(e.userId));
        m.put("title", e.title);
        m.put("memo", e.memo);
        m.put("address", e.address);
        m.put("eventTime", e.eventTime);
        m.put("callTime", e.callTime);
        m.put("createTime", e.createTime);
        m.put("finish", e.finish);
        return m;
    }

    // ---------------------------------------------------------------- tasks

    static boolean involved(Todo t, long userId) {
        if (t.createUserId == userId) {
            return true;
        }
        for (long[] u : t.users.values()) {
            if (u[0] == userId) {
                return true;
            }
        }
        return false;
    }

    /** The task of id: 2002 for a user outside it; a deleted one only where deleted is allowed. */
    private static Todo todo(Exchange x, String id, boolean creator) {
        Todo t;
        try {
            t = state(x).todos.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            t = null;
        }
        long me = x.user().id;
        if (t == null) {
            throw fail(2004, "待办已被删除");
        }
        if (!involved(t, me)) {
            throw fail(2002, "你已不在该待办内");
        }
        if (creator && t.createUserId != me) {
            throw fail(403, "只有待办的发起人可以操作");
        }
        return t;
    }

    private static void log(Exchange x, Todo t, String content) {
        t.logs.add(new Object[]{(int) x.state.nextId(), x.user().id, content, System.currentTimeMillis()});
        t.updateTime = System.currentTimeMillis();
    }

    /** Types: 0 open tasks the user takes part in, 1 tasks the user started, 2 finished ones. */
    private static boolean ofType(Todo t, long me, int type) {
        if (t.deleteStatus != 0) {
            return false;
        }
        switch (type) {
            case 1:
                return t.createUserId == me;
            case 2:
                return involved(t, me) && t.status == 1;
            default:
                return involved(t, me) && t.status == 0;
        }
    }

    private Object todoList(Exchange x) {
        long me = x.user().id;
        int type = Integer.parseInt(nonNull(x.param("type")).isEmpty() ? "0" : x.param("type"));
        String title = nonNull(x.param("title"));
        List<Todo> found = new ArrayList<>();
        for (Todo t : state(x).todos.values()) {
            if (ofType(t, me, type) && t.title.contains(title)) {
                found.add(t);
            }
        }
        Comparator<Todo> order;
        switch (x.param("order") == null ? 0 : Integer.parseInt(x.param("order"))) {
            case 1:
                order = Comparator.comparingLong((Todo t) -> -t.updateTime);
                break;
            case 2:
                order = Comparator.comparingLong((Todo t) -> -t.createTime);
                break;
            case 3:
                order = Comparator.comparingInt((Todo t) -> -t.priority);
                break;
            default:
                order = Comparator.comparingLong((Todo t) -> t.deadline.isEmpty() ? Long.MAX_VALUE : parse(t.deadline));
        }
        found.sort(order);
        int page = Math.max(1, Integer.parseInt(x.need("page")));
        int size = Math.max(1, Integer.parseInt(x.need("size")));
        List<Object> content = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Todo t = found.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("title", t.title);
            m.put("deadline", t.deadline);
            m.put("priority", t.priority);
            m.put("status", t.status);
            m.put("createUserId", String.valueOf(t.createUserId));
            m.put("createUserName", name(x.state.accounts.get(t.createUserId)));
            Map<String, Object> users = new LinkedHashMap<>();
            int finished = 0;
            for (long[] u : t.users.values()) {
                finished += u[1] == 1 ? 1 : 0;
            }
            users.put("total", t.users.size());
            users.put("finishedCount", finished);
            m.put("todoUserMsg", users);
            content.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("content", content);
        r.put("totalElements", found.size());
        r.put("totalPages", (found.size() + size - 1) / size);
        return envelope(r);
    }

    private Object todoCount(Exchange x) {
        long me = x.user().id;
        int[] n = new int[3];
        for (Todo t : state(x).todos.values()) {
            for (int type = 0; type < 3; type++) {
                n[type] += ofType(t, me, type) ? 1 : 0;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type0", n[0]);
        m.put("type1", n[1]);
        m.put("type2", n[2]);
        List<Object> list = new ArrayList<>();
        list.add(m);
        return envelope(list);
    }

    private Object overdue(Exchange x) {
        long me = x.user().id;
        int n = 0;
        for (Todo t : state(x).todos.values()) {
            if (ofType(t, me, 0) && !t.deadline.isEmpty() && parse(t.deadline) < System.currentTimeMillis()) {
                n++;
            }
        }
        return envelope(n);
    }

    private Object saveTodo(Exchange x, Todo t) {
        JsonObject b = x.jsonObject();
        String title = str(b, "title");
        if (title.trim().isEmpty()) {
            throw fail(1, "标题不能为空");
        }
        String deadline = str(b, "deadline");
        if (!deadline.isEmpty()) {
            format(parse(deadline));
        }
        boolean isNew = t == null;
        if (isNew) {
            t = new Todo();
            t.id = (int) x.state.nextId();
            t.createUserId = x.user().id;
            t.createTime = System.currentTimeMillis();
            state(x).todos.put(t.id, t);
        }
        t.title = title;
        t.description = str(b, "description");
        t.deadline = deadline;
        t.priority = b.has("priority") ? b.get("priority").getAsInt() : 3;
        t.todoSets.clear();
        for (JsonElement e : array(b, "todoSets")) {
            JsonObject o = e.getAsJsonObject();
            t.todoSets.add(new int[]{o.get("begin").getAsInt(), o.get("unit").getAsInt()});
        }
        setExecutors(x, t, array(b, "userIds"));
        log(x, t, isNew ? "创建了待办" : "修改了待办");
        t.savedAt = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        return envelope(m);
    }

    /** Makes the executors those of ids; kept executors keep their id and state. */
    private static void setExecutors(Exchange x, Todo t, JsonArray ids) {
        Map<Integer, long[]> users = new LinkedHashMap<>();
        for (JsonElement e : ids) {
            long userId = user(x, e.getAsLong()).id;
            Integer kept = null;
            for (Map.Entry<Integer, long[]> u : t.users.entrySet()) {
                if (u.getValue()[0] == userId) {
                    kept = u.getKey();
                }
            }
            if (kept != null) {
                users.put(kept, t.users.get(kept));
            } else if (!users.values().stream().anyMatch(u -> u[0] == userId)) {
                users.put((int) x.state.nextId(), new long[]{userId, 0});
            }
        }
        t.users = users;
    }

    private Object todoDetail(Exchange x) {
        Todo t = todo(x, x.path("taskId"), false);
        Map<String, Object> m = new LinkedHashMap<>();
        Account creator = x.state.accounts.get(t.createUserId);
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("description", t.description);
        m.put("deadline", t.deadline);
        m.put("priority", t.priority);
        m.put("status", t.status);
        m.put("deleteStatus", t.deleteStatus);
        m.put("createUserId", String.valueOf(t.createUserId));
        m.put("createUserName", name(creator));
        m.put("createUserAvatar", avatar(creator));
        m.put("todoUserDtoList", executors(x, t));
        List<Object> sets = new ArrayList<>();
        for (int[] s : t.todoSets) {
            Map<String, Object> set = new LinkedHashMap<>();
            set.put("begin", s[0]);
            set.put("unit", s[1]);
            sets.add(set);
        }
        m.put("todoSetDtoList", sets);
        List<Object> logs = new ArrayList<>();
        for (Object[] l : t.logs) {
            Account a = x.state.accounts.get((Long) l[1]);
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("id", l[0]);
            log.put("userName", name(a));
            log.put("userAvatar", avatar(a));
            log.put("content", l[2]);
            log.put("createTime", l[3]);
            logs.add(log);
        }
        if ("true".equals(x.query("logDateDesc"))) {
            java.util.Collections.reverse(logs);
        }
        m.put("todoLogDtoList", logs);
        return envelope(m);
    }

    static List<Object> executors(Exchange x, Todo t) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, long[]> u : t.users.entrySet()) {
            Account a = x.state.accounts.get(u.getValue()[0]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.getKey());
            m.put("userId", String.valueOf(u.getValue()[0]));
            m.put("userName", name(a));
            m.put("userAvatar", avatar(a));
            m.put("status", u.getValue()[1]);
            list.add(m);
        }
        return list;
    }

    /** updateStatus: the creator deletes (status 1) or restores (0) the task. */
    private Object deleteTodo(Exchange x) {
        Todo t = todo(x, x.need("todoId"), true);
        t.deleteStatus = Integer.parseInt(x.need("status"));
        log(x, t, t.deleteStatus == 1 ? "删除了待办" : "恢复了待办");
        return envelope("success");
    }

    /** The creator finishes (1) or redoes (0) the task; an executor marks their own part finished. */
    private Object completeOrRedo(Exchange x) {
        Todo t = todo(x, x.need("todoId"), false);
        int status = Integer.parseInt(x.need("status"));
        long me = x.user().id;
        if (t.createUserId == me) {
            t.status = status;
            log(x, t, status == 1 ? "完成了待办" : "重做了待办");
        } else {
            for (long[] u : t.users.values()) {
                if (u[0] == me) {
                    u[1] = status;
                }
            }
            log(x, t, status == 1 ? "标记自己已完成" : "标记自己未完成");
        }
        return envelope("success");
    }

    private static Todo ofExecutor(Exchange x, int todoUserId) {
        for (Todo t : state(x).todos.values()) {
            if (t.users.containsKey(todoUserId)) {
                return todo(x, String.valueOf(t.id), false);
            }
        }
        throw fail(2004, "执行人不存在");
    }

    /** The creator, or the executor themself, marks an executor finished (1) or not (0). */
    private Object tagExecutor(Exchange x) {
        int id = Integer.parseInt(x.path("todoUserId"));
        Todo t = ofExecutor(x, id);
        long[] u = t.users.get(id);
        if (t.createUserId != x.user().id && u[0] != x.user().id) {
            throw fail(403, "只有待办的发起人可以操作");
        }
        u[1] = Integer.parseInt(x.need("status"));
        Account a = x.state.accounts.get(u[0]);
        log(x, t, "将" + name(a) + (u[1] == 1 ? "标记为已完成" : "标记为未完成"));
        return envelope("success");
    }

    private Object removeExecutor(Exchange x) {
        int id = Integer.parseInt(x.path("todoUserId"));
        Todo t = ofExecutor(x, id);
        if (t.createUserId != x.user().id) {
            throw fail(403, "只有待办的发起人可以操作");
        }
        Account a = x.state.accounts.get(t.users.remove(id)[0]);
        log(x, t, "移除了执行人" + name(a));
        return envelope("success");
    }

    private Object changeExecutors(Exchange x) {
        JsonObject b = x.jsonObject();
        Todo t = todo(x, String.valueOf(b.get("todoId").getAsInt()), true);
        setExecutors(x, t, array(b, "userIds"));
        log(x, t, "修改了执行人");
        return envelope("success");
    }

    private Object urgeTodo(Exchange x) {
        Todo t = todo(x, x.need("todoId"), true);
        int n = 0;
        for (long[] u : t.users.values()) {
            if (u[1] == 0) {
                push(x.state, u[0], "待办", todoMessage(x.state, t, "待办催办",
                        x.user().name + " 催你完成待办「" + t.title + "」"));
                n++;
            }
        }
        log(x, t, "催办了" + n + "位执行人");
        return envelope("success");
    }

    // ---------------------------------------------------------------- reminders

    /** When the alarm c of s rings: minutes before the start, or days before it at 9:00 for all-day ones. */
    static long reminder(Schedule s, int[] c) {
        if (!s.allDay) {
            return s.beginTime - c[0] * 60000L;
        }
        return nineOClock(s.beginTime, c[0]);
    }

    static long nineOClock(long time, int daysBefore) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.add(Calendar.DAY_OF_MONTH, -daysBefore);
        cal.set(Calendar.HOUR_OF_DAY, 9);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** Sends every reminder that came due since its item was saved, once. */
    static void remind(State state, CalendarState c) {
        long now = System.currentTimeMillis();
        synchronized (state) {
            for (Schedule s : c.schedules.values()) {
                for (int[] call : s.callTimes) {
                    long at = reminder(s, call);
                    if (s.status == 0 && due(c, "s:" + s.id + ":" + at, at, s.savedAt, now)) {
                        for (Map.Entry<Long, Integer> e : s.shares.entrySet()) {
                            if (e.getValue() != 0) {
                                push(state, e.getKey(), "日历", scheduleMessage(state, s, "日程提醒",
                                        "日程「" + s.title + "」即将开始"));
                            }
                        }
                    }
                }
            }
            for (Event e : c.events.values()) {
                if (e.callTime > 0 && due(c, "e:" + e.id + ":" + e.callTime, e.callTime, e.savedAt, now)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("pushType", 0);
                    m.put("id", e.id);
                    m.put("title", e.title);
                    m.put("eventName", "待办提醒");
                    m.put("content", "待办「" + e.title + "」提醒");
                    m.put("eventTime", e.eventTime);
                    m.put("callTime", e.callTime);
                    m.put("address", e.address);
                    m.put("memo", e.memo);
                    push(state, e.userId, "日历", m);
                }
            }
            for (Todo t : c.todos.values()) {
                if (t.deadline.isEmpty() || t.status == 1 || t.deleteStatus == 1) {
                    continue;
                }
                long deadline = parse(t.deadline);
                for (int[] set : t.todoSets) {
                    long at = set[1] == 1 ? nineOClock(deadline, set[0]) : deadline - set[0] * 60000L;
                    if (due(c, "t:" + t.id + ":" + at, at, t.savedAt, now)) {
                        for (long[] u : t.users.values()) {
                            if (u[1] == 0) {
                                push(state, u[0], "待办", todoMessage(state, t, "待办提醒",
                                        "待办「" + t.title + "」即将截止"));
                            }
                        }
                    }
                }
            }
        }
    }

    private static boolean due(CalendarState c, String key, long at, long savedAt, long now) {
        return at > savedAt && at <= now && c.sent.add(key);
    }

    static Map<String, Object> scheduleMessage(State state, Schedule s, String eventName, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pushType", 1);
        m.put("id", s.id);
        m.put("title", s.title);
        m.put("eventName", eventName);
        m.put("userName", name(state.accounts.get(s.userId)));
        m.put("content", content);
        m.put("beginTime", s.beginTime);
        m.put("endTime", s.endTime);
        m.put("address", s.address);
        m.put("memo", s.memo);
        return m;
    }

    static Map<String, Object> todoMessage(State state, Todo t, String eventName, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pushType", 2);
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("eventName", eventName);
        m.put("userName", name(state.accounts.get(t.createUserId)));
        m.put("content", content);
        if (!t.deadline.isEmpty()) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(parse(t.deadline));
            m.put("deadline", List.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)));
        }
        return m;
    }

    static void push(State state, long userId, String sendApp, Map<String, Object> data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sendApp", sendApp);
        body.put("data", data);
        Pomelo.of(state).push(userId, "middle", body);
    }

    // ---------------------------------------------------------------- helpers

    static Account user(Exchange x, long id) {
        Account a = x.state.accounts.get(id);
        if (a == null) {
            throw fail(1, "用户不存在");
        }
        return a;
    }

    static String name(Account a) {
        return a == null || a.name == null ? "" : a.name;
    }

    /** The avatar as a path on this server (the app puts its base URL before it), or "". */
    static String avatar(Account a) {
        return a == null || a.avatar == null ? "" : "/api/account/avatar?userId=" + a.id + "&v=" + a.avatarVersion;
    }

    static String str(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonArray array(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }

    static String format(long time) {
        return new SimpleDateFormat(TIME).format(time);
    }

    /** Milliseconds, or a time as yyyy-MM-dd or yyyy/MM/dd with an optional HH:mm[:ss]. */
    static long parse(String text) {
        String t = text.trim();
        if (t.matches("\\d{9,}")) {
            return Long.parseLong(t);
        }
        t = t.replace('/', '-');
        for (String p : new String[]{TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            java.text.ParsePosition at = new java.text.ParsePosition(0);
            java.util.Date d = new SimpleDateFormat(p).parse(t, at);
            if (d != null && at.getIndex() == t.length()) {
                return d.getTime();
            }
        }
        throw fail(1, "时间格式错误：" + text);
    }
}
