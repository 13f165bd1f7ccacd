package com.quatatec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The account routes of the backend stand-in: SMS codes, users, login, profile and avatar (data/account.json). */
class AccountApi {
    private static final String[] PROFILE = {"address", "age", "gradeCode", "name", "nickName", "school", "sex"};
    private final BackendStub stub;
    /** user id → the user's fields, as the app sends and reads them */
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final JsonArray provinces;
    private final JsonArray grades;
    /** "type:phone" → the SMS code sent and not yet used */
    private final Map<String, String> codes = new HashMap<>();
    /** phone → the last SMS code sent to it */
    private final Map<String, String> lastCode = new HashMap<>();
    /** "type:phone" whose code was validated, until register or forgetPwd uses it */
    private final Set<String> validated = new HashSet<>();
    /** uploaded file name → its bytes, served under /files/ */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    AccountApi(BackendStub stub) {
        this.stub = stub;
        JsonObject data = BackendStub.data("account.json");
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("id").getAsInt(), user.getAsJsonObject());
        }
        provinces = data.getAsJsonArray("provinces");
        grades = data.getAsJsonArray("grades");
        stub.open("/api/message/getMsg", this::getMsg);
        stub.open("/api/message/validateMsg", this::validateMsg);
        stub.open("/api/register", this::register);
        stub.open("/api/login", this::login);
        stub.open("/api/forgetPwd", this::forgetPwd);
        stub.open("/api/getProvinceList", r -> names(provinces));
        stub.open("/api/getCityList", this::cities);
        stub.open("/api/getGrades", r -> names(grades));
        stub.user("/api/my/getUserInfo", this::userInfo);
        stub.user("/api/my/updateUserInfo", this::updateUserInfo);
        stub.user("/api/upload/uploadImage", this::upload);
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

    String smsCode(String phone) {
        return lastCode.get(phone);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<Object> names(JsonArray items) {
        List<Object> list = new ArrayList<>();
        for (JsonElement item : items) {
            list.add(BackendStub.map("id", item.getAsJsonObject().get("id"), "name", item.getAsJsonObject().get("name")));
        }
        return list;
    }

    private String grade(String code) {
        for (JsonElement g : grades) {
            if (text(g.getAsJsonObject(), "id").equals(code)) return text(g.getAsJsonObject(), "name");
        }
        return null;
    }

    /** The SMS gateway's part: a new code for the phone and type, written to the server's log. */
    private Object getMsg(BackendStub.Request request) {
        String phone = request.string("phone");
        if (phone == null || !phone.matches("\\d{11}")) return new BackendStub.Reply(1, "请输入正确的手机号码", null);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(request.string("type") + ":" + phone, code);
        lastCode.put(phone, code);
        System.out.println("SMS to " + phone + " (type " + request.string("type") + "): " + code);
        return null;
    }

    private Object validateMsg(BackendStub.Request request) {
        String key = request.string("type") + ":" + request.string("phone");
        String code = codes.get(key);
        if (code == null || !code.equals(request.string("code"))) return new BackendStub.Reply(1, "验证码错误", null);
        codes.remove(key);
        validated.add(key);
        return null;
    }

    private Object register(BackendStub.Request request) {
        String phone = request.string("phone");
        if (byPhone(phone) != null) return new BackendStub.Reply(2, "该手机号已注册", null);
        if (!validated.remove("01:" + phone)) return new BackendStub.Reply(1, "请先验证手机号", null);
        JsonObject user = request.body.deepCopy();
        int id = users.isEmpty() ? 1 : Collections.max(users.keySet()) + 1;
        user.addProperty("id", id);
        user.addProperty("nickName", text(user, "name"));
        user.addProperty("grade", grade(text(user, "gradeCode")));
        user.addProperty("photo", "avatar.png");
        user.addProperty("coin", 0);
        users.put(id, user);
        return BackendStub.map("token", stub.newToken(id), "userId", id, "photo", photo(user));
    }

    private Object login(BackendStub.Request request) {
        JsonObject user = byPhone(request.string("account"));
        if (user == null || !user.get("psw").getAsString().equals(request.string("psw"))) {
            return new BackendStub.Reply(1, "账户或密码错误", null);
        }
        int id = user.get("id").getAsInt();
        return BackendStub.map("token", stub.newToken(id), "userId", id, "photo", photo(user));
    }

    private Object forgetPwd(BackendStub.Request request) {
        String phone = request.string("phone");
        if (!validated.remove("02:" + phone)) return new BackendStub.Reply(1, "请先验证手机号", null);
        JsonObject user = byPhone(phone);
        if (user == null) return new BackendStub.Reply(2, "该手机号未注册", null);
        user.addProperty("psw", request.string("psw"));
        return null;
    }

    private Object cities(BackendStub.Request request) {
        for (JsonElement p : provinces) {
            if (text(p.getAsJsonObject(), "id").equals(request.string("provinceCode"))) {
                return names(p.getAsJsonObject().getAsJsonArray("cities"));
            }
        }
        return new ArrayList<>();
    }

    /** The profile as the user page shows it; the address is the full one (province, city, then the rest). */
    private Object userInfo(BackendStub.Request request) {
        JsonObject u = users.get(request.userId);
        String province = text(u, "province"), city = text(u, "city");
        return BackendStub.map("account", text(u, "phone"), "nickName", text(u, "nickName"), "name", text(u, "name"),
                "sex", text(u, "sex"), "age", u.get("age"), "address", (province.equals(city) ? "" : province) + city + text(u, "address"),
                "school", text(u, "school"), "grade", text(u, "grade"), "gradeCode", text(u, "gradeCode"),
                "photo", photo(u), "coin", u.get("coin"));
    }

    /** Stores the profile fields sent; an empty photo keeps the current one. */
    private Object updateUserInfo(BackendStub.Request request) {
        JsonObject u = users.get(request.userId);
        for (String name : PROFILE) {
            if (request.body.has(name)) u.add(name, request.body.get(name));
        }
        if (!text(request.body, "photo").isEmpty()) u.addProperty("photo", request.string("photo"));
        u.addProperty("grade", grade(text(u, "gradeCode")));
        return null;
    }

    /** The multipart part "file": kept in memory and served under /files/. */
    private Object upload(BackendStub.Request request) {
        String type = String.valueOf(request.header("Content-Type"));
        String body = new String(request.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (m.find()) {
                String name = request.userId + "-" + new File(m.group(1)).getName();
                uploads.put(name, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                return BackendStub.map("url", stub.file(name));
            }
        }
        return new BackendStub.Reply(1, "没有上传文件", null);
    }
}
