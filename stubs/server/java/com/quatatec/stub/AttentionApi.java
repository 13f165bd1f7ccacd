package com.quatatec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The attention routes of the backend stand-in: every time posted per user, mode ("type" 1..4) and
 * board ("grade" 22..99); bests and rankings come from them (data/attention.json: other players).
 */
class AttentionApi {
    static final String[] GRADES = {"22", "33", "44", "55", "66", "77", "88", "99"};
    private final BackendStub stub;
    /** players who are not users of the account data: id → nickName, photo */
    final Map<Integer, JsonObject> players = new LinkedHashMap<>();
    /** every posted time: userId, type, grade, time ("mm:ss.SS") */
    final List<JsonObject> times = new ArrayList<>();

    AttentionApi(BackendStub stub) {
        this.stub = stub;
        JsonObject data = BackendStub.data("attention.json");
        for (JsonElement player : data.getAsJsonArray("players")) {
            players.put(player.getAsJsonObject().get("id").getAsInt(), player.getAsJsonObject());
        }
        for (JsonElement time : data.getAsJsonArray("times")) times.add(time.getAsJsonObject());
        stub.user("/api/attentionTrain", this::train);
        stub.user("/api/attentionTrainSelfdSort", this::selfSort);
        stub.user("/api/attentionTrainSort", this::sort);
    }

    static long millis(String time) {
        String[] p = time.split("[:.]");
        return Long.parseLong(p[0]) * 60000 + Long.parseLong(p[1]) * 1000 + Long.parseLong(p[2]) * 10;
    }

    /** Each user's best time of a mode and board, fastest first. */
    List<Map.Entry<Integer, String>> ranking(String type, String grade) {
        Map<Integer, String> best = new LinkedHashMap<>();
        for (JsonObject t : times) {
            if (!t.get("type").getAsString().equals(type) || !t.get("grade").getAsString().equals(grade)) continue;
            int user = t.get("userId").getAsInt();
            String time = t.get("time").getAsString();
            if (!best.containsKey(user) || millis(time) < millis(best.get(user))) best.put(user, time);
        }
        List<Map.Entry<Integer, String>> list = new ArrayList<>(best.entrySet());
        Collections.sort(list, Comparator.comparingLong(e -> millis(e.getValue())));
        return list;
    }

    private Object train(BackendStub.Request request) {
        if (request.string("time") == null || !request.string("time").matches("\\d+:\\d\\d\\.\\d\\d")) {
            return new BackendStub.Reply(1, "时间格式错误", null);
        }
        JsonObject t = new JsonObject();
        t.addProperty("userId", request.userId);
        t.addProperty("type", request.string("type"));
        t.addProperty("grade", request.string("grade"));
        t.addProperty("time", request.string("time"));
        times.add(t);
        return null;
    }

    private Object selfSort(BackendStub.Request request) {
        List<Object> rows = new ArrayList<>();
        for (String grade : GRADES) {
            String self = "";
            List<Map.Entry<Integer, String>> ranking = ranking(request.string("type"), grade);
            for (Map.Entry<Integer, String> e : ranking) {
                if (e.getKey().equals(request.userId)) self = e.getValue();
            }
            rows.add(BackendStub.map("grade", grade, "selfTime", self,
                    "wordTime", ranking.isEmpty() ? "" : ranking.get(0).getValue()));
        }
        return rows;
    }

    private Object sort(BackendStub.Request request) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, String> e : ranking(request.string("type"), request.string("grade"))) {
            JsonObject user = stub.account.users.containsKey(e.getKey()) ? stub.account.users.get(e.getKey()) : players.get(e.getKey());
            rows.add(BackendStub.map("userName", user.get("nickName").getAsString(), "photo", stub.account.photo(user),
                    "time", e.getValue()));
        }
        return rows;
    }
}
