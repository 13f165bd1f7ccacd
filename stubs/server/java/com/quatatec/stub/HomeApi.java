package com.quatatec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home routes of the backend stand-in: banners and messages (data/home.json), videos and their
 * plays (data/videos.json), each user's collection and learning record.
 */
class HomeApi {
    private final BackendStub stub;
    /** Every playable video: experience courses, college courses and college videos, by "kind". */
    final List<JsonObject> videos = new ArrayList<>();
    private final JsonObject home = BackendStub.data("home.json");
    /** user id → ids of the courses collected, latest first */
    final Map<Integer, List<Integer>> collections = new HashMap<>();
    /** user id → ids of the courses played, latest first */
    final Map<Integer, List<Integer>> records = new HashMap<>();

    HomeApi(BackendStub stub) {
        this.stub = stub;
        for (JsonElement video : BackendStub.data("videos.json").getAsJsonArray("videos")) {
            videos.add(video.getAsJsonObject());
        }
        stub.open("/api/getBannerList", this::bannerList);
        stub.user("/api/addExperienceCourse", r -> played(r, r.integer("experienceCourseId"), "experience"));
        stub.user("/api/college/addCoursePayTime", r -> played(r, r.integer("courseId"), "course"));
        stub.user("/api/college/getCourseInfo", this::courseInfo);
        stub.user("/api/college/addCollection", r -> collect(r, true));
        stub.user("/api/college/cancelCollection", r -> collect(r, false));
        stub.user("/api/getPushList", this::pushList);
        stub.user("/api/my/getCollention", r -> courses(r.userId, collections));
        stub.user("/api/my/getLearnRecord", r -> courses(r.userId, records));
    }

    List<JsonObject> videos(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : videos) {
            if (video.get("kind").getAsString().equals(kind)) list.add(video);
        }
        return list;
    }

    JsonObject video(int id) {
        for (JsonObject video : videos) {
            if (video.get("id").getAsInt() == id) return video;
        }
        return null;
    }

    /** A video as the app reads it: picture and video as addresses. */
    JsonObject view(JsonObject video) {
        JsonObject v = video.deepCopy();
        v.addProperty("picture", stub.file(video.get("picture").getAsString()));
        v.addProperty("video", stub.file(video.get("video").getAsString()));
        return v;
    }

    boolean collected(int userId, int courseId) {
        return mine(collections, userId).contains(courseId);
    }

    private static List<Integer> mine(Map<Integer, List<Integer>> lists, int userId) {
        List<Integer> list = lists.get(userId);
        if (list == null) lists.put(userId, list = new ArrayList<>());
        return list;
    }

    private JsonObject course(int id) {
        JsonObject video = video(id);
        return video != null && video.get("kind").getAsString().equals("course") ? video : null;
    }

    private Object bannerList(BackendStub.Request r) {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            banner.addProperty("imgUrl", stub.file(banner.get("imgUrl").getAsString()));
            String link = banner.get("link").getAsString();
            if (!link.isEmpty()) banner.addProperty("link", stub.file(link));
            banners.add(banner);
        }
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject video : videos("experience")) courses.add(view(video));
        return BackendStub.map("banners", banners, "experienceCourses", courses);
    }

    /** One more play; a course goes first in the user's learning record. */
    private Object played(BackendStub.Request r, int id, String kind) {
        JsonObject video = video(id);
        if (video == null || !video.get("kind").getAsString().equals(kind)) return new BackendStub.Reply(1, "视频不存在", null);
        video.addProperty("playTimes", video.get("playTimes").getAsInt() + 1);
        if (kind.equals("course")) {
            mine(records, r.userId).remove((Integer) id);
            mine(records, r.userId).add(0, id);
        }
        return null;
    }

    private Object courseInfo(BackendStub.Request r) {
        JsonObject course = course(r.integer("courseId"));
        if (course == null) return new BackendStub.Reply(1, "课程不存在", null);
        JsonObject info = view(course);
        info.addProperty("isCollect", collected(r.userId, course.get("id").getAsInt()) ? 1 : 0);
        return info;
    }

    private Object collect(BackendStub.Request r, boolean add) {
        Integer id = r.integer("courseId");
        if (course(id) == null) return new BackendStub.Reply(1, "课程不存在", null);
        mine(collections, r.userId).remove(id);
        if (add) mine(collections, r.userId).add(0, id);
        return null;
    }

    private Object pushList(BackendStub.Request r) {
        List<JsonElement> messages = new ArrayList<>();
        for (JsonElement m : home.getAsJsonArray("messages")) {
            JsonElement to = m.getAsJsonObject().get("userId");
            if (to == null || to.getAsInt() == r.userId) messages.add(m);
        }
        return messages;
    }

    private Object courses(int userId, Map<Integer, List<Integer>> lists) {
        List<JsonObject> courses = new ArrayList<>();
        for (int id : mine(lists, userId)) {
            JsonObject course = view(video(id));
            course.addProperty("isCollect", collected(userId, id) ? 1 : 0);
            courses.add(course);
        }
        return courses;
    }
}
