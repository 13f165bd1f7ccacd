package com.quatatec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The course routes of the backend stand-in (data/course.json): the nine subjects' courses, their
 * units (English: catalogs of words), the filter options, subscriptions per user, keyword and text
 * search over the units, and the words' sounds.
 */
class CourseApi {
    private final BackendStub stub;
    private final JsonObject conditions;
    final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    final Map<Integer, JsonObject> catalogs = new LinkedHashMap<>();
    /** units of the courses and English words (these have "categoryId"), by id */
    final Map<Integer, JsonObject> units = new LinkedHashMap<>();
    /** user id → subscribed "type:id" of courses (type "1"); exercise papers are ExerciseApi's */
    final Map<Integer, Set<String>> subscriptions = new HashMap<>();

    CourseApi(BackendStub stub) {
        this.stub = stub;
        JsonObject data = BackendStub.data("course.json");
        conditions = data.getAsJsonObject("conditions");
        put(courses, data, "courses");
        put(catalogs, data, "catalogs");
        put(units, data, "units");
        put(units, data, "words");
        stub.user("/api/subject/getQueryCondition", request -> conditions);
        stub.user("/api/subject/getSubjectList", this::subjectList);
        stub.user("/api/subject/subscribeSubject", request -> subscribe(request, true));
        stub.user("/api/subject/cancelSubscribe", request -> subscribe(request, false));
        stub.user("/api/subject/getCatalogList", this::catalogList);
        stub.user("/api/subject/getUnitList", this::unitList);
        stub.user("/api/subject/getUnitInfo", this::unitInfo);
        stub.user("/api/subject/getUnitByGjz", this::byKeyword);
        stub.user("/api/getSubjectUnit", this::search);
        stub.user("/api/exercise/youdao", this::sound);
    }

    private static void put(Map<Integer, JsonObject> map, JsonObject data, String name) {
        for (JsonElement e : data.getAsJsonArray(name)) map.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    boolean subscribed(Integer user, String type, int id) {
        return subscriptions.containsKey(user) && subscriptions.get(user).contains(type + ":" + id);
    }

    int subscribers(String type, int id) {
        int n = 0;
        for (Set<String> s : subscriptions.values()) if (s.contains(type + ":" + id)) n++;
        return n;
    }

    private String value(String condition, String code) {
        for (JsonElement e : conditions.getAsJsonArray(condition)) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject().get("value").getAsString();
        }
        return "";
    }

    private String url(JsonObject o, String name) {
        return o.has(name) ? stub.file(o.get(name).getAsString()) : null;
    }

    private Object subjectList(BackendStub.Request request) {
        List<Object> list = new ArrayList<>();
        String subscribe = request.string("subscribe");
        for (JsonObject c : courses.values()) {
            boolean mine = subscribed(request.userId, "1", c.get("id").getAsInt());
            if (!matches(request, c, "courseCode") || !matches(request, c, "grade") || !matches(request, c, "book")
                    || !matches(request, c, "press") || subscribe != null && !subscribe.isEmpty() && subscribe.equals("1") != mine) continue;
            String subject = value("course", c.get("courseCode").getAsString());
            String name = request.string("subjeceName");
            if (name != null && !name.isEmpty() && !name.equals(subject)) continue;
            int id = c.get("id").getAsInt();
            list.add(BackendStub.map("id", id, "courseId", c.get("courseCode").getAsString(), "name", c.get("name").getAsString(),
                    "picUrl", url(c, "picUrl"), "pressName", value("edition", c.get("press").getAsString()),
                    "price", c.get("price").getAsInt(), "subscribeCount", c.get("subscribeCount").getAsInt() + subscribers("1", id),
                    "subCribeStatus", mine ? 1 : 0));
        }
        int limit = request.integer("limit") > 0 ? request.integer("limit") : list.size();
        int from = Math.min(list.size(), (Math.max(request.integer("offset"), 1) - 1) * limit);
        return BackendStub.map("list", list.subList(from, Math.min(list.size(), from + limit)));
    }

    /** A field the request leaves out or empty does not filter. */
    private static boolean matches(BackendStub.Request request, JsonObject course, String field) {
        String wanted = request.string(field);
        return wanted == null || wanted.isEmpty() || wanted.equals(course.get(field).getAsString());
    }

    private Object subscribe(BackendStub.Request request, boolean on) {
        String type = request.string("subscribeType");
        int id = request.integer("subjectId");
        if ("2".equals(type)) return stub.exercise.subscribe(request, on);
        if ("1".equals(type) && !courses.containsKey(id)) return new BackendStub.Reply(1, "课程不存在", null);
        if (!subscriptions.containsKey(request.userId)) subscriptions.put(request.userId, new HashSet<String>());
        Set<String> mine = subscriptions.get(request.userId);
        if (on ? !mine.add(type + ":" + id) : !mine.remove(type + ":" + id)) {
            return new BackendStub.Reply(1, on ? "已订阅" : "未订阅", null);
        }
        return null;
    }

    private Object catalogList(BackendStub.Request request) {
        List<Object> list = new ArrayList<>();
        for (JsonObject c : catalogs.values()) {
            if (c.get("subjectId").getAsInt() == request.integer("subjectId")) list.add(BackendStub.map("id", c.get("id"), "name", c.get("name")));
        }
        return list;
    }

    /** The words of an English catalog ("categoryId"), or the units of a course ("subjectId"). */
    private Object unitList(BackendStub.Request request) {
        List<Object> list = new ArrayList<>();
        for (JsonObject u : units.values()) {
            if (request.body.has("categoryId")) {
                if (!u.has("categoryId") || u.get("categoryId").getAsInt() != request.integer("categoryId")) continue;
                Map<String, Object> word = BackendStub.map("id", u.get("id"), "name", u.get("name"), "picUrl", url(u, "picUrl"),
                        "fayinYingUrl", url(u, "fayinYingUrl"), "fayinMeiUrl", url(u, "fayinMeiUrl"));
                for (String f : new String[]{"yinbiaoYing", "yinbiaoMei", "content", "chaifen", "lianxiang"}) word.put(f, u.get(f));
                list.add(word);
            } else if (u.has("subjectId") && u.get("subjectId").getAsInt() == request.integer("subjectId")) {
                list.add(BackendStub.map("id", u.get("id"), "name", u.get("name")));
            }
        }
        return list;
    }

    private Object unitInfo(BackendStub.Request request) {
        JsonObject u = units.get(request.integer("unitId"));
        if (u == null) return new BackendStub.Reply(1, "单元不存在", null);
        return BackendStub.map("name", u.get("name"), "content", u.get("content"), "picUrl", url(u, "picUrl"), "infos", u.get("infos"));
    }

    private Object byKeyword(BackendStub.Request request) {
        List<Object> list = new ArrayList<>();
        for (JsonObject u : units.values()) {
            for (JsonElement info : u.getAsJsonArray("infos")) {
                JsonObject i = info.getAsJsonObject();
                if (i.has("keywords") && i.getAsJsonArray("keywords").contains(new JsonPrimitive(String.valueOf(request.string("keyword"))))) {
                    list.add(BackendStub.map("id", u.get("id"), "name", u.get("name"), "content", u.get("content")));
                    break;
                }
            }
        }
        return list;
    }

    /** Units and words whose name or text holds the searched text, with their subject and press. */
    private Object search(BackendStub.Request request) {
        String text = String.valueOf(request.string("content")).toLowerCase();
        List<Object> list = new ArrayList<>();
        for (JsonObject u : units.values()) {
            String plain = (u.get("name").getAsString() + " " + u.get("content").getAsString().replaceAll("<[^>]*>", "")).toLowerCase();
            if (!plain.contains(text)) continue;
            JsonObject course = courses.get(u.has("subjectId") ? u.get("subjectId").getAsInt()
                    : catalogs.get(u.get("categoryId").getAsInt()).get("subjectId").getAsInt());
            list.add(BackendStub.map("id", u.get("id"), "name", u.get("name"), "content", u.get("content"),
                    "subjectName", value("course", course.get("courseCode").getAsString()),
                    "pressName", value("edition", course.get("press").getAsString())));
        }
        return list;
    }

    /** The pronunciation of a word: type "2" British, "0" American. */
    private Object sound(BackendStub.Request request) {
        String type = request.string("type");
        for (JsonObject u : units.values()) {
            if (u.has("categoryId") && u.get("name").getAsString().equalsIgnoreCase(String.valueOf(request.string("word")).trim())
                    && ("2".equals(type) || "0".equals(type))) {
                return BackendStub.map("wavUrl", url(u, "2".equals(type) ? "fayinYingUrl" : "fayinMeiUrl"));
            }
        }
        return new BackendStub.Reply(1, "暂无发音", null);
    }
}
