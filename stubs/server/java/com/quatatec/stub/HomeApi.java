package com.quatatec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The home routes of the backend stand-in: banners, videos and their plays (data/videos.json). */
class HomeApi {
    private final BackendStub stub;
    /** Every playable video: experience courses, college courses and college videos, by "kind". */
    final List<JsonObject> videos = new ArrayList<>();

    HomeApi(BackendStub stub) {
        this.stub = stub;
        for (JsonElement video : BackendStub.data("videos.json").getAsJsonArray("videos")) {
            videos.add(video.getAsJsonObject());
        }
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
}
