// Stands in for the app's backend: one request to the stand-in, as the handlers see it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Path parameters, query, body (JSON, form or multipart) and the signed-in user of a request.
 */
public class Call {

    final BackendServer.Route route;
    private final State state;
    private final Map<String, String> path = new HashMap<>();
    private final Map<String, String> query = new HashMap<>();
    private final String authorization;
    private final String contentType;
    private final byte[] raw;
    private JsonElement body;

    Call(HttpExchange exchange, BackendServer.Route route, Matcher m, State state) throws IOException {
        this.route = route;
        this.state = state;
        for (int i = 0; i < route.names.size(); i++) {
            path.put(route.names.get(i), decode(m.group(i + 1)));
        }
        parsePairs(exchange.getRequestURI().getRawQuery(), query);
        authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = type == null ? "" : type;
        raw = exchange.getRequestBody().readAllBytes();
    }

    public String path(String name) {
        return path.get(name);
    }

    /** The query value, or null when absent or empty. */
    public String query(String name) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public int queryInt(String name, int otherwise) {
        String v = query(name);
        return v == null ? otherwise : Integer.parseInt(v);
    }

    /** The body: a JSON object, or the form fields as one. */
    public JsonObject body() {
        JsonElement b = bodyElement();
        return b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
    }

    public JsonElement bodyElement() {
        if (body == null) {
            String text = new String(raw, StandardCharsets.UTF_8);
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = new HashMap<>();
                parsePairs(text, form);
                JsonObject o = new JsonObject();
                form.forEach(o::addProperty);
                body = o;
            } else if (text.isBlank() || contentType.startsWith("multipart/")) {
                body = JsonNull.INSTANCE;
            } else {
                body = JsonParser.parseString(text);
            }
        }
        return body;
    }

    /** A body field as text, or null when absent, null or empty. */
    public String field(String name) {
        JsonElement e = body().get(name);
        if (e == null || e.isJsonNull()) return null;
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isEmpty() ? null : s;
    }

    public String required(String name) {
        String v = field(name);
        if (v == null) throw new ApiError(400, "invalid_request", name + " is required");
        return v;
    }

    /** The parts of a multipart body, in order: {name, file name or null, content}. */
    public List<Object[]> parts() {
        List<Object[]> parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, boundary, start + boundary.length);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headerEnd + 4)];
            System.arraycopy(raw, headerEnd + 4, content, 0, content.length);
            Matcher name = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(headers);
            Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            parts.add(new Object[]{name.find() ? name.group(1) : "", file.find() ? file.group(1) : null, content});
            start = next;
        }
        return parts;
    }

    /** The files of a multipart body, in order. */
    public List<byte[]> files() {
        List<byte[]> files = new ArrayList<>();
        for (Object[] part : parts()) if (part[1] != null) files.add((byte[]) part[2]);
        return files;
    }

    /** The user the access token belongs to; 401 without a valid token. */
    public JsonObject user() {
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        JsonObject user = state.userOfToken(token);
        if (user == null) throw new ApiError(401, "invalid_token", "sign in first");
        return user;
    }

    /** The signed-in user, who must be the one the path parameter names ("u-" prefix allowed). */
    public JsonObject user(String pathName) {
        JsonObject user = user();
        String id = path(pathName);
        if (id.startsWith("u-")) id = id.substring(2);
        if (!id.equals(State.str(user, "id"))) throw new ApiError(403, "forbidden", "not your account");
        return user;
    }

    private static void parsePairs(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B").replace("%20", " "), StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
