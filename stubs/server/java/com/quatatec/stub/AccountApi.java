package com.quatatec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The account routes of the backend stand-in: users, login and profile (data/account.json). */
class AccountApi {
    private final BackendStub stub;
    /** user id → the user's fields, as the app sends and reads them */
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();

    AccountApi(BackendStub stub) {
        this.stub = stub;
        for (JsonElement user : BackendStub.data("account.json").getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("id").getAsInt(), user.getAsJsonObject());
        }
        stub.open("/api/login", this::login);
    }

    JsonObject byPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (user.get("phone").getAsString().equals(phone)) return user;
        }
        return null;
    }

    /** A user's photo as an address the app can load. */
    String photo(JsonObject user) {
        String photo = user.get("photo").getAsString();
        return photo.startsWith("http") ? photo : stub.file(photo);
    }

    private Object login(BackendStub.Request request) {
        JsonObject user = byPhone(request.string("account"));
        if (user == null || !user.get("psw").getAsString().equals(request.string("psw"))) {
            return new BackendStub.Reply(1, "账户或密码错误", null);
        }
        int id = user.get("id").getAsInt();
        return BackendStub.map("token", stub.newToken(id), "userId", id, "photo", photo(user));
    }
}
