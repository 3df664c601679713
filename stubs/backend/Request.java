// Part of the stand-in of the app's backend (no copy of the real one can be had): it runs on the
// developer's machine and in tests in place of the server that the app calls.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One call of an action: its parameters (from the query string, an x-www-form-urlencoded body, a
 * multipart/form-data body or a JSON object body), its file parts, and the member its token names.
 */
public final class Request {
    public final String method;
    /** As the app wrote them in the URL, e.g. "shop" and "shopRow". */
    public final String controller, action;
    private final Store store;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<Upload>> files = new LinkedHashMap<>();

    Request(Store store, String method, String controller, String action, String query,
            String contentType, byte[] body) {
        this.store = store;
        this.method = method;
        this.controller = controller;
        this.action = action;
        if (query != null) parseForm(query);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (body.length > 0) {
            if (ct.startsWith("multipart/")) {
                parseMultipart(contentType, body);
            } else if (ct.contains("json")) {
                parseJson(new String(body, StandardCharsets.UTF_8));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    /** Test hook: a request made in code, e.g. to call an action without HTTP. */
    public static Request of(Store store, String controllerSlashAction, Map<String, String> params) {
        String[] ca = controllerSlashAction.split("/", 2);
        Request r = new Request(store, "POST", ca[0], ca.length > 1 ? ca[1] : "", null, null, new byte[0]);
        for (Map.Entry<String, String> e : params.entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    // ---- parameters ----

    /** The (first) value of a text parameter, or null if it was not sent. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The (first) value of a text parameter, trimmed, or def if it was not sent or is blank. */
    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    /** Every value sent under this name (e.g. repeated "ids[]"), possibly none. */
    public List<String> params(String name) {
        List<String> v = params.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }

    /** All text parameters, first value each. */
    public Map<String, String> params() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) out.put(e.getKey(), e.getValue().get(0));
        return out;
    }

    /** The (first) file sent under this field name, or null. */
    public Upload file(String name) {
        List<Upload> v = files.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** Every file sent under this field name, possibly none. */
    public List<Upload> files(String name) {
        List<Upload> v = files.get(name);
        return v == null ? Collections.<Upload>emptyList() : v;
    }

    /** Every file part, in the order sent. */
    public List<Upload> files() {
        List<Upload> out = new ArrayList<>();
        for (List<Upload> v : files.values()) out.addAll(v);
        return out;
    }

    /** Keeps the (first) file of this field and returns its URL, or null if none was sent. */
    public String saveFile(String name) {
        Upload f = file(name);
        return f == null ? null : store.saveUpload(f);
    }

    // ---- shared helpers ----

    public Store store() {
        return store;
    }

    /** The "token" parameter, "" if absent. */
    public String token() {
        return param("token", "");
    }

    /** The member the token names, or null (unknown or missing token). */
    public Row member() {
        return store.memberByToken(token());
    }

    /** The page number "p" (from 1; absent or bad = 1). */
    public int page() {
        try {
            return Math.max(1, Integer.parseInt(param("p", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The slice of all for page(), Store.PAGE_SIZE items a page (empty past the end). */
    public <T> List<T> page(List<T> all) {
        int from = (page() - 1) * Store.PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Store.PAGE_SIZE)));
    }

    /** Short form for the log: action, parameters (passwords hidden, long values cut), files. */
    String describe() {
        StringBuilder b = new StringBuilder(method).append(' ').append(controller).append('/').append(action);
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) {
                String k = e.getKey();
                if (k.toLowerCase().contains("password")) v = "***";
                else if (v.length() > 40) v = v.substring(0, 37) + "...";
                b.append(' ').append(k).append('=').append(v);
            }
        }
        for (Upload f : files()) b.append(' ').append(f);
        return b.toString();
    }

    // ---- parsing ----

    private void add(String name, String value) {
        List<String> v = params.get(name);
        if (v == null) {
            v = new ArrayList<>();
            params.put(name, v);
        }
        v.add(value);
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseJson(String s) {
        JsonElement e;
        try {
            e = new JsonParser().parse(s);
        } catch (RuntimeException ex) {
            return;
        }
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
            JsonElement v = f.getValue();
            add(f.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=(?:\"([^\"]*)\"|([^;\\s]*))", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("(?:^|;)\\s*filename=(?:\"([^\"]*)\"|([^;\\s]*))", Pattern.CASE_INSENSITIVE);
    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE);

    /** multipart/form-data: parts between "--boundary" lines, each with headers, a blank line and content. */
    private void parseMultipart(String contentType, byte[] body) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) return;
        byte[] delim = ("--" + (bm.group(1) != null ? bm.group(1) : bm.group(2))).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            else if (start < body.length && body[start] == '\n') start += 1;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sep = 4;
            if (headersEnd < 0) {
                headersEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sep = 2;
            }
            if (headersEnd < 0) break;
            int next = indexOf(body, delim, headersEnd + sep);
            if (next < 0) next = body.length;
            int end = next;
            // The CRLF before the next delimiter belongs to the delimiter.
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            if (end < headersEnd + sep) end = headersEnd + sep;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[end - (headersEnd + sep)];
            System.arraycopy(body, headersEnd + sep, content, 0, content.length);
            addPart(headers, content);
            pos = next < body.length ? next : -1;
        }
    }

    private void addPart(String headers, byte[] content) {
        String disposition = null, type = null;
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String h = line.substring(0, colon).trim().toLowerCase();
            String v = line.substring(colon + 1).trim();
            if (h.equals("content-disposition")) disposition = v;
            else if (h.equals("content-type")) type = v;
        }
        if (disposition == null) return;
        Matcher nm = NAME.matcher(disposition);
        if (!nm.find()) return;
        String name = nm.group(1) != null ? nm.group(1) : nm.group(2);
        Matcher fm = FILENAME.matcher(disposition);
        if (fm.find()) {
            String fileName = fm.group(1) != null ? fm.group(1) : fm.group(2);
            List<Upload> v = files.get(name);
            if (v == null) {
                v = new ArrayList<>();
                files.put(name, v);
            }
            v.add(new Upload(name, fileName, type, content));
        } else {
            add(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
