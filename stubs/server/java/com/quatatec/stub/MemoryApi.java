package com.quatatec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The memory routes of the backend stand-in: the code charts of numbers and letters (data/memory.json). */
class MemoryApi {
    private final BackendStub stub;
    /** Every chart entry, with its "type": "1" numbers 0-99, "2" letters a-z. */
    private final List<JsonObject> chart = new ArrayList<>();

    MemoryApi(BackendStub stub) {
        this.stub = stub;
        for (JsonElement entry : BackendStub.data("memory.json").getAsJsonArray("chart")) {
            chart.add(entry.getAsJsonObject());
        }
        stub.open("/api/memoryMethod", this::memoryMethod);
    }

    private Object memoryMethod(BackendStub.Request request) {
        List<Object> list = new ArrayList<>();
        for (JsonObject entry : chart) {
            if (entry.get("type").getAsString().equals(request.string("type"))) {
                list.add(BackendStub.map("picture", stub.file(entry.get("picture").getAsString()),
                        "code", entry.get("code").getAsString(), "description", entry.get("description").getAsString()));
            }
        }
        return list;
    }
}
