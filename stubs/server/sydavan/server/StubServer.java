// Stand-in for the app's backend (hosts 203.0.113.1:8080 and 203.0.113.10:8080) and the express-tracking
// service: a small HTTP server on loopback with in-memory state seeded from stubs/server/seed.json.
// The app reaches it through the JVM proxy properties (http.proxyHost/http.proxyPort), so the request line
// carries the absolute URL; only its path is read. Every answer is {code, msg, data}.
package sydavan.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** One backend path, e.g. "user/login" (host, "/app" and doubled slashes taken away). */
    public interface Api {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer {code, msg}. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(1, msg);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Map<String, Api> routes = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    public final JsonObject seed;
    public final File uploadDir;
    public final int port;
    private final HttpServer http;
    private int nextId = 1000;

    public final Accounts accounts;
    public final Shop shop;
    public final Wallet wallet;
    public final Tasks tasks;

    public StubServer(int port) throws IOException {
        try (Reader in = new FileReader(new File("stubs/server/seed.json"))) {
            seed = GSON.fromJson(in, JsonObject.class);
        }
        uploadDir = Files.createTempDirectory("stub-uploads").toFile();
        for (User u : GSON.fromJson(seed.get("users"), User[].class)) {
            users.add(u);
        }
        accounts = new Accounts(this);
        shop = new Shop(this);
        wallet = new Wallet(this);
        tasks = new Tasks(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized int newId() {
        return nextId++;
    }

    /** The logged-in user of a token; an unknown token answers code 2 (signed in elsewhere). */
    public User userOf(String token) {
        for (User u : users) {
            if (token != null && token.equals(u.token)) {
                if (u.disabled) {
                    throw new Fail(3, "用户被禁用，请联系客服");
                }
                return u;
            }
        }
        throw new Fail(2, "您的账号已在其他设备登录，请重新登录");
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User userById(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** The absolute URL under which an uploaded file is served. */
    public String urlOf(String name) {
        return "http://127.0.0.1:" + port + "/upload/" + name;
    }

    /** {list, page, totalPages, totalElements} of one page (1-based) of all; the page asked for is echoed. */
    public static Map<String, Object> page(List<?> all, Req r) {
        int page = r.intParam("page", 1);
        int size = r.intParam("size", 20);
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        m.put("page", page);
        m.put("totalPages", (all.size() + size - 1) / size);
        m.put("totalElements", (long) all.size());
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/upload/")) {
            File f = new File(uploadDir, path.substring(8));
            if (!f.isFile()) { // an image that seed.json names: the placeholder of its kind
                f = new File("stubs/server/upload", path.substring(8).replaceAll("^m\\d.*", "merchant")
                        .replaceAll("^g\\d.*", "goods").replaceAll("[\\d_.].*", "") + ".png");
            }
            out = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
            type = "image/png";
        } else {
            String key = path.startsWith("/app/") ? path.substring(5) : path.substring(1);
            Map<String, Object> answer = new LinkedHashMap<>();
            Object body;
            try {
                Req r = new Req(this, ex);
                Api api = routes.get(key);
                if (api == null) {
                    throw new Fail(404, "no such path: " + key);
                }
                Object data;
                synchronized (this) {
                    data = api.handle(r);
                }
                if (data instanceof RawAnswer) {
                    body = ((RawAnswer) data).json;
                } else {
                    answer.put("code", 0);
                    answer.put("msg", "成功");
                    answer.put("data", data);
                    body = answer;
                }
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("msg", f.getMessage());
                answer.put("data", null);
                body = answer;
            } catch (Exception e) {
                e.printStackTrace();
                answer.put("code", 500);
                answer.put("msg", "服务器错误：" + e);
                answer.put("data", null);
                body = answer;
            }
            out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** An answer sent as it is, without the {code, msg, data} envelope (the express-tracking service). */
    public static class RawAnswer {
        final Object json;

        public RawAnswer(Object json) {
            this.json = json;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    /** Runs the stand-in alone: java sydavan.server.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in server on 127.0.0.1:" + s.port);
    }
}
