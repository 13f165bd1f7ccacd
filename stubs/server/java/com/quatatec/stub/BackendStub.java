package com.quatatec.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend server, which is not to be had: a small HTTP server on this
 * machine that answers the app's /api/... calls from state kept in memory. The state is loaded at
 * start from the plain data files in stubs/server/data, and the pictures, sounds and videos they
 * name are served from stubs/server/files under /files/. Each part of the app has its own class
 * of routes (AccountApi, ...). Start it alone with `mvn -q compile exec:java` (see README).
 */
public class BackendStub {
    public static final int DEFAULT_PORT = 8089;
    static final File DIR = new File(System.getProperty("quatatec.stubDir", "stubs/server"));

    final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** token → user id */
    final Map<String, Integer> tokens = new HashMap<>();
    final AccountApi account;
    final HomeApi home;
    final CourseApi course;
    final CollegeApi college;
    final ExerciseApi exercise;
    final MemoryApi memory;
    final AttentionApi attention;

    /** One endpoint: returns the reply's result, or a Reply for another code. */
    interface Route {
        Object handle(Request request) throws Exception;
    }

    /** What a route gets: the JSON body (an empty object for ""), the user of a valid token. */
    static class Request {
        JsonObject body;
        byte[] raw;
        HttpExchange exchange;
        Integer userId;

        String string(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int integer(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /** A reply with its own code and message. */
    static class Reply {
        final int code;
        final String msg;
        final Object result;

        Reply(int code, String msg, Object result) {
            this.code = code;
            this.msg = msg;
            this.result = result;
        }
    }

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        account = new AccountApi(this);
        home = new HomeApi(this);
        course = new CourseApi(this);
        college = new CollegeApi(this);
        exercise = new ExerciseApi(this);
        memory = new MemoryApi(this);
        attention = new AttentionApi(this);
    }

    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + stub.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last SMS code the stand-in's gateway sent to the phone. */
    public synchronized String smsCode(String phone) {
        return account.smsCode(phone);
    }

    public void stop() {
        server.stop(0);
    }

    /** An endpoint open to all. */
    void open(String path, Route route) {
        routes.put(path, route);
    }

    /** An endpoint that needs a valid token: without one it answers code 88. */
    void user(String path, Route route) {
        routes.put(path, request -> request.userId == null ? new Reply(88, "请重新登录", null) : route.handle(request));
    }

    /** Logs a user in: a new token for the id. */
    synchronized String newToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The address under which a file of stubs/server/files is served. */
    String file(String name) {
        return "http://127.0.0.1:" + port() + "/files/" + name;
    }

    /** A data file of stubs/server/data, parsed. */
    static JsonObject data(String name) {
        try (Reader reader = Files.newBufferedReader(new File(DIR, "data/" + name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data file " + name, e);
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                File f = new File(DIR, "files/" + new File(path.substring(7)).getName());
                byte[] bytes = f.isFile() ? Files.readAllBytes(f.toPath()) : account.uploads.get(f.getName());
                send(exchange, bytes != null ? 200 : 404, bytes != null ? bytes : new byte[0], contentType(f.getName()));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            Request request = new Request();
            request.exchange = exchange;
            request.raw = readAll(exchange.getRequestBody());
            String text = new String(request.raw, StandardCharsets.UTF_8).trim();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            request.body = text.startsWith("{") && (type == null || type.contains("json"))
                    ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            String token = exchange.getRequestHeaders().getFirst("token");
            Object result;
            synchronized (this) {
                request.userId = token == null ? null : tokens.get(token);
                result = route.handle(request);
            }
            Reply reply = result instanceof Reply ? (Reply) result : new Reply(0, "成功", result);
            Map<String, Object> json = map("code", reply.code, "msg", reply.msg, "result", reply.result);
            send(exchange, 200, gson.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".wav")) return "audio/wav";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
