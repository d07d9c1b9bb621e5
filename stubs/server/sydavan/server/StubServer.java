// Stand-in for the app's backend (hosts 203.0.113.1:8080 and 203.0.113.10:8080) and the express-tracking
// service: a small HTTPS server on loopback with in-memory state seeded from stubs/server/seed.json.
// The app reaches it through the JVM proxy properties (https.proxyHost/https.proxyPort): the port takes the
// proxy's CONNECT and hands the tunnel on to the HTTPS server, whose key is the keystore that the build makes
// and the tests trust (javax.net.ssl.trustStore). Plain HTTP is refused. Only the path is read.
// Every answer is {code, msg, data}.
package sydavan.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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
    private final HttpsServer https;
    private final ServerSocket front;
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
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        front = new ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1"));
        this.port = front.getLocalPort();
        new Thread(this::accept, "stub-front").start();
    }

    /** The server side of TLS: the key in the keystore that the build makes, which the app trusts. */
    private static SSLContext tls() throws IOException {
        try {
            char[] pass = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(new File(System.getProperty("javax.net.ssl.trustStore")).toPath())) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return c;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The proxy port: a CONNECT tunnel goes on to the HTTPS server; a plain request is answered 403. */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                new Thread(() -> tunnel(c)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket c) {
        try (Socket client = c) {
            InputStream in = client.getInputStream();
            java.io.ByteArrayOutputStream head = new java.io.ByteArrayOutputStream();
            for (int b; !head.toString("ISO-8859-1").endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
                head.write(b);
            }
            if (!head.toString("ISO-8859-1").startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 403 Plain HTTP\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (Socket inner = new Socket("127.0.0.1", https.getAddress().getPort())) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                Thread back = new Thread(() -> pipe(inner, client));
                back.start();
                pipe(client, inner);
                back.join();
            }
        } catch (IOException | InterruptedException ignored) {
            // the app closed its connection
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                to.getOutputStream().write(buf, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // either side closed
        }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        https.stop(0);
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
        return "https://203.0.113.10:8080/upload/" + name;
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
