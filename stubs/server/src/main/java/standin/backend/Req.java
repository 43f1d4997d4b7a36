package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend stand-in: one request, with its parameters gathered from the query string and from a
 * form, multipart or JSON body (body values win).
 */
public final class Req {

    public final String method, path, host;
    public final Map<String, String> params = new LinkedHashMap<>();
    private final HttpExchange exchange;

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath();
        path = decode(p == null ? "/" : p);
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        if (body.length > 0) body(ex.getRequestHeaders().getFirst("Content-Type"), body);
    }

    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String fallback) {
        String v = params.get(name);
        return v == null ? fallback : v;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return s;
        }
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(k, v);
        }
    }

    @SuppressWarnings("unchecked")
    private void body(String type, byte[] body) {
        String t = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (t.startsWith("multipart/form-data")) {
            multipart(type, text);
        } else if (t.contains("json") || text.trim().startsWith("{")) {
            try {
                Object o = Json.parse(text.trim());
                if (o instanceof Map) {
                    for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                        Object v = e.getValue();
                        params.put(e.getKey(), v == null ? null : v instanceof String ? (String) v : Json.write(v));
                    }
                }
            } catch (RuntimeException e) {
                form(text);
            }
        } else {
            form(text);
        }
    }

    private void multipart(String type, String text) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            params.put(name, value);
        }
    }
}
