package com.quatatec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The college routes of the backend stand-in: course chapters and courses, the memory college, the
 * study area questions and study info articles (data/college.json), and the likes and comments of
 * these and of every video.
 */
class CollegeApi {
    /** comment type → resource kind; like type → resource kind */
    private static final Map<String, Object> COMMENT = BackendStub.map("01", "article", "02", "question", "03", "video");
    private static final Map<String, Object> PRESS = BackendStub.map("02", "article", "03", "article", "04", "question");
    private final BackendStub stub;
    private final JsonObject data = BackendStub.data("college.json");
    /** kind + id → ids of the users who liked it */
    private final Map<String, Set<Integer>> presses = new HashMap<>();
    /** kind + id → its comments, newest first */
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>();

    CollegeApi(BackendStub stub) {
        this.stub = stub;
        for (String list : new String[]{"articles", "questions"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                Set<Integer> users = presses(list.substring(0, list.length() - 1) + id(e.getAsJsonObject()));
                for (JsonElement user : e.getAsJsonObject().getAsJsonArray("presses")) users.add(user.getAsInt());
            }
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments(COMMENT.get(c.get("type").getAsString()) + "" + c.get("resourceId").getAsInt()).add(BackendStub.map(
                    "muserName", c.get("muserName").getAsString(), "photo", stub.file(c.get("photo").getAsString()),
                    "createTime", c.get("createTime").getAsString(), "content", c.get("content").getAsString()));
        }
        stub.user("/api/college/getCourseChapter", r -> data.getAsJsonArray("chapters"));
        stub.user("/api/college/getCourse", this::courses);
        stub.user("/api/college/getCollegeList", this::collegeList);
        stub.user("/api/student/getQuestionList", r -> questionList());
        stub.user("/api/student/getQuestionInfo", this::questionInfo);
        stub.user("/api/student/getLearnList", r -> learnList());
        stub.user("/api/student/getLearnInfo", this::learnInfo);
        stub.user("/api/college/press", this::press);
        stub.user("/api/college/addComment", this::addComment);
        stub.user("/api/getCommonList", r -> COMMENT.containsKey(r.string("type"))
                ? comments(COMMENT.get(r.string("type")) + "" + r.integer("resourceId")) : new BackendStub.Reply(1, "参数错误", null));
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static String text(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    private Set<Integer> presses(String key) {
        if (!presses.containsKey(key)) presses.put(key, new HashSet<Integer>());
        return presses.get(key);
    }

    private List<Map<String, Object>> comments(String key) {
        if (!comments.containsKey(key)) comments.put(key, new ArrayList<Map<String, Object>>());
        return comments.get(key);
    }

    /** The resource of a kind ("article", "question", "video") with the id, or null. */
    private JsonObject find(Object kind, int id) {
        if ("video".equals(kind)) return stub.home.video(id);
        for (JsonElement e : data.getAsJsonArray(kind + "s")) {
            if (id(e.getAsJsonObject()) == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The articles of a kind: "college" (memory college) or "info" (study info). */
    private List<JsonObject> articles(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (text(e.getAsJsonObject(), "kind").equals(kind)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private Object courses(BackendStub.Request r) {
        List<Object> list = new ArrayList<>();
        for (JsonObject v : stub.home.videos("course")) {
            if (v.get("chapterId").getAsInt() != r.integer("chapterId")) continue;
            JsonObject course = stub.home.view(v);
            course.addProperty("isCollect", stub.home.collected(r.userId, id(v)) ? 1 : 0);
            list.add(course);
        }
        return list;
    }

    private Object collegeList(BackendStub.Request r) {
        List<Object> videos = new ArrayList<>(), articles = new ArrayList<>();
        for (JsonObject v : stub.home.videos("college")) videos.add(stub.home.view(v));
        for (JsonObject a : articles("college")) {
            articles.add(BackendStub.map("id", id(a), "title", text(a, "title"), "introduce", text(a, "introduce"),
                    "picture", stub.file(text(a, "picture")), "content", text(a, "content"), "pressNum", presses("article" + id(a)).size()));
        }
        return BackendStub.map("videos", videos, "articles", articles);
    }

    private Map<String, Object> question(JsonObject q) {
        return BackendStub.map("id", id(q), "userName", text(q, "userName"), "photo", stub.file(text(q, "photo")),
                "content", text(q, "content"), "createTime", text(q, "createTime"),
                "pressNum", presses("question" + id(q)).size(), "commentNum", comments("question" + id(q)).size());
    }

    private Object questionList() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("questions")) list.add(question(e.getAsJsonObject()));
        return list;
    }

    private Object questionInfo(BackendStub.Request r) {
        JsonObject q = find("question", r.integer("questionId"));
        if (q == null) return new BackendStub.Reply(1, "问题不存在", null);
        List<String> pictures = new ArrayList<>();
        for (JsonElement p : q.getAsJsonArray("pictures")) pictures.add(stub.file(p.getAsString()));
        Map<String, Object> m = question(q);
        m.put("picUrls", pictures);
        m.put("comments", comments("question" + id(q)));
        return m;
    }

    private Object learnList() {
        List<Object> list = new ArrayList<>();
        for (JsonObject a : articles("info")) {
            list.add(BackendStub.map("id", id(a), "title", text(a, "title"), "picture", stub.file(text(a, "picture")),
                    "createTime", text(a, "createTime"), "commentNum", comments("article" + id(a)).size()));
        }
        return list;
    }

    private Object learnInfo(BackendStub.Request r) {
        JsonObject a = find("article", r.integer("id"));
        if (a == null) return new BackendStub.Reply(1, "文章不存在", null);
        return BackendStub.map("id", id(a), "title", text(a, "title"), "content", text(a, "content"),
                "commentNum", comments("article" + id(a)).size(), "pressNum", presses("article" + id(a)).size(),
                "commons", comments("article" + id(a)));
    }

    private Object press(BackendStub.Request r) {
        Object kind = PRESS.get(r.string("type"));
        if (kind == null || find(kind, r.integer("resourceId")) == null) return new BackendStub.Reply(1, "点赞的内容不存在", null);
        if (!presses(kind + "" + r.integer("resourceId")).add(r.userId)) return new BackendStub.Reply(1, "您已经点过赞了", null);
        return null;
    }

    private Object addComment(BackendStub.Request r) {
        Object kind = COMMENT.get(r.string("type"));
        String content = r.string("content") == null ? "" : r.string("content").trim();
        if (kind == null || find(kind, r.integer("resourceId")) == null) return new BackendStub.Reply(1, "评论的内容不存在", null);
        if (content.isEmpty()) return new BackendStub.Reply(1, "评论内容不能为空", null);
        for (JsonElement word : data.getAsJsonArray("forbidden")) {
            if (content.contains(word.getAsString())) return new BackendStub.Reply(10, "存在违禁内容", null);
        }
        JsonObject user = stub.account.users.get(r.userId);
        comments(kind + "" + r.integer("resourceId")).add(0, BackendStub.map("muserName", text(user, "nickName"),
                "photo", stub.account.photo(user), "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                "content", content));
        return null;
    }
}
