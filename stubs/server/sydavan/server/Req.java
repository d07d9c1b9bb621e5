// Part of the stand-in backend: one request's form fields (url-encoded or multipart) and uploaded files.
package sydavan.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final Map<String, String> params = new HashMap<>();
    /** Uploaded files by part name, as the absolute URLs they are now served under. */
    public final Map<String, List<String>> files = new HashMap<>();
    private final StubServer server;

    Req(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        byte[] body = StubServer.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            String q = ex.getRequestURI().getRawQuery();
            parseForm(new String(body, StandardCharsets.UTF_8) + (q == null ? "" : "&" + q));
        }
    }

    private void parseForm(String s) throws IOException {
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName == null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String stored = server.newId() + "_" + new File(fileName).getName();
                Files.write(new File(server.uploadDir, stored).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(server.urlOf(stored));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    public String p(String name) {
        return params.get(name);
    }

    /** A field that must be there and not be empty, else the answer is the message given. */
    public String need(String name, String msg) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new StubServer.Fail(msg);
        }
        return v.trim();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public long longParam(String name, long def) {
        try {
            return Long.parseLong(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The user of the "token" field (code 2 when the token is not known any more). */
    public User user() {
        return server.userOf(params.get("token"));
    }

    /** The one URL of an uploaded file part, or the text field of the same meaning, or null. */
    public String file(String part, String urlField) {
        List<String> f = files.get(part);
        return f != null && !f.isEmpty() ? f.get(0) : urlField == null ? null : params.get(urlField);
    }
}
