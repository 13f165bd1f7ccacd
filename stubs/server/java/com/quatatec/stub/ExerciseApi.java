package com.quatatec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The exercise routes of the backend stand-in: papers and their questions (data/exercise.json),
 * who subscribed to each, and each user's latest result per paper.
 */
class ExerciseApi {
    private final BackendStub stub;
    /** paper id → paper: name, pressName, picture, questions */
    private final Map<Integer, JsonObject> papers = new LinkedHashMap<>();
    /** paper id → ids of the users who subscribed to it */
    private final Map<Integer, Set<Integer>> subscribers = new HashMap<>();
    /** user id + "/" + paper id → the latest result: level, time (submits so far), score */
    private final Map<String, Map<String, Object>> results = new HashMap<>();

    ExerciseApi(BackendStub stub) {
        this.stub = stub;
        for (JsonElement e : BackendStub.data("exercise.json").getAsJsonArray("papers")) {
            JsonObject paper = e.getAsJsonObject();
            Set<Integer> users = new LinkedHashSet<>();
            for (JsonElement user : paper.getAsJsonArray("subscribers")) users.add(user.getAsInt());
            papers.put(paper.get("id").getAsInt(), paper);
            subscribers.put(paper.get("id").getAsInt(), users);
        }
        stub.open("/api/exercise/getExerciseList", this::list);
        stub.user("/api/exercise/getExerciseTitleList", this::titles);
        stub.user("/api/exercise/getExerciseUnitList", r -> papers.containsKey(r.integer("unitId"))
                ? papers.get(r.integer("unitId")).getAsJsonArray("questions") : missing());
        stub.user("/api/exercise/getExamResultByUnitId", r -> results.containsKey(r.userId + "/" + r.integer("unitId"))
                ? results.get(r.userId + "/" + r.integer("unitId")) : new BackendStub.Reply(10, "还未做过该试卷", null));
        stub.user("/api/exercise/submitExerciseResult", this::submit);
    }

    private static BackendStub.Reply missing() {
        return new BackendStub.Reply(1, "试卷不存在", null);
    }

    /** All papers, or with subscribe "1" the user's own; open to guests, who subscribed to none. */
    private Object list(BackendStub.Request request) {
        boolean mine = "1".equals(request.string("subscribe"));
        if (request.userId == null && (mine || request.header("token") != null)) return new BackendStub.Reply(88, "请重新登录", null);
        List<Object> list = new ArrayList<>();
        for (JsonObject paper : papers.values()) {
            Set<Integer> users = subscribers.get(paper.get("id").getAsInt());
            if (mine && !users.contains(request.userId)) continue;
            list.add(BackendStub.map("id", paper.get("id").getAsInt(), "name", paper.get("name").getAsString(),
                    "pressName", paper.get("pressName").getAsString(), "picture", stub.file(paper.get("picture").getAsString()),
                    "subscribeCount", users.size(), "subCribeStatus", users.contains(request.userId) ? "1" : "0"));
        }
        int limit = request.integer("limit"), from = Math.min(list.size(), (Math.max(request.integer("offset"), 1) - 1) * limit);
        return BackendStub.map("list", list.subList(from, Math.min(list.size(), from + limit)));
    }

    /** /api/subject/subscribeSubject (on) or cancelSubscribe with subscribeType "2", handed on by CourseApi. */
    Object subscribe(BackendStub.Request request, boolean on) {
        Set<Integer> users = subscribers.get(request.integer("subjectId"));
        if (users == null) return missing();
        if (on ? users.add(request.userId) : users.remove(request.userId)) return null;
        return new BackendStub.Reply(1, on ? "已订阅该试卷" : "未订阅该试卷", null);
    }

    /** The paper's questions grouped by kind, in the order they come, with their count and total. */
    private Object titles(BackendStub.Request request) {
        JsonObject paper = papers.get(request.integer("unitId"));
        if (paper == null) return missing();
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        double total = 0;
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            String type = q.get("type").getAsString();
            String kind = type.equals("2") ? "判断题" : type.equals("3") ? "完形填空"
                    : q.get("answer").getAsString().replace(",", "").length() > 1 ? "多选题" : "单选题";
            if (!groups.containsKey(kind)) groups.put(kind, new ArrayList<>());
            groups.get(kind).add(BackendStub.map("title", q.get("name").getAsString()));
            total += q.get("score").getAsDouble();
        }
        List<Object> titleResults = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) titleResults.add(BackendStub.map("name", g.getKey(), "titles", g.getValue()));
        return BackendStub.map("size", paper.getAsJsonArray("questions").size(), "totalScore", total, "titleResults", titleResults);
    }

    /** Keeps the score as the user's latest result; level 1 from 90%, 2 from 60%, else 3. */
    private Object submit(BackendStub.Request request) {
        if (!papers.containsKey(request.integer("unitId"))) return missing();
        int score = request.integer("getScore"), total = request.integer("totalScore");
        int level = score * 10 >= total * 9 ? 1 : score * 10 >= total * 6 ? 2 : 3;
        String key = request.userId + "/" + request.integer("unitId");
        int time = results.containsKey(key) ? (Integer) results.get(key).get("time") + 1 : 1;
        results.put(key, BackendStub.map("level", level, "time", time, "score", score));
        return BackendStub.map("level", level);
    }
}
