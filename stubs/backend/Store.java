// Part of the stand-in of the app's backend (no copy of the real one can be had): it runs on the
// developer's machine and in tests in place of the server that the app calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's state, in memory: the top-level keys of seed.json (lists of {@link Row}s, lists
 * of strings, single Rows), the uploaded files and the id sequences. Actions run one at a time
 * while holding this object's lock; a test that changes the store while the app runs should
 * synchronize on it too.
 *
 * In the seed, a string that starts with "/uploads/" or "/pages/" is a path on this server; it is
 * turned into a full URL (url() + path) when the seed is loaded, and a "/uploads/NAME" that no
 * file was uploaded for gets a plain placeholder picture.
 */
public final class Store {
    public static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final String baseUrl;
    private final Map<String, Object> data = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    /** Forgets every change: reloads seed.json, drops uploads and sequences, follows the clock again. */
    public synchronized void reset() {
        data.clear();
        uploads.clear();
        sequences.clear();
        JsonObject seed = readSeed();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            data.put(e.getKey(), convert(e.getValue()));
        }
    }

    // ---- generic data ----

    /** The list under this top-level key (created empty if absent); change it in place. */
    @SuppressWarnings("unchecked")
    public synchronized List<Row> list(String key) {
        Object v = data.get(key);
        if (v == null) {
            v = new ArrayList<Row>();
            data.put(key, v);
        }
        return (List<Row>) v;
    }

    /** The object under this top-level key (created empty if absent); change it in place. */
    public synchronized Row obj(String key) {
        Object v = data.get(key);
        if (v == null) {
            v = new Row();
            data.put(key, v);
        }
        return (Row) v;
    }

    /** The list of strings under this top-level key (created empty if absent). */
    @SuppressWarnings("unchecked")
    public synchronized List<String> strings(String key) {
        Object v = data.get(key);
        if (v == null) {
            v = new ArrayList<String>();
            data.put(key, v);
        }
        return (List<String>) v;
    }

    /** The first row of the list whose field equals value, or null. */
    public synchronized Row find(String listKey, String field, String value) {
        if (value == null) return null;
        for (Row r : list(listKey)) {
            if (r.is(field, value)) return r;
        }
        return null;
    }

    /** The rows of the list whose field equals value (a new list, same rows). */
    public synchronized List<Row> filter(String listKey, String field, String value) {
        List<Row> out = new ArrayList<>();
        for (Row r : list(listKey)) {
            if (value != null && r.is(field, value)) out.add(r);
        }
        return out;
    }

    /** The next free id for idField in that list: one above the largest there, then counting on. */
    public synchronized String nextId(String listKey, String idField) {
        String k = listKey + "." + idField;
        Integer last = sequences.get(k);
        if (last == null) {
            last = 0;
            for (Row r : list(listKey)) last = Math.max(last, r.num(idField, 0));
        }
        sequences.put(k, last + 1);
        return String.valueOf(last + 1);
    }

    // ---- members ----

    /** The member this token names, or null (also for a null or empty token). */
    public synchronized Row memberByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return find("members", "token", token);
    }

    public synchronized Row memberById(String mId) {
        return find("members", "m_id", mId);
    }

    public synchronized Row memberByAccount(String account) {
        return find("members", "account", account);
    }

    /**
     * Adds a member with a new m_id and a new token, statuses "0" and empty profile figures; part
     * "0" means the role is not chosen yet. Returns the stored row (change it in place).
     */
    public synchronized Row addMember(String account, String password, String part) {
        Row m = Row.of(
                "m_id", nextId("members", "m_id"),
                "account", account,
                "password", password,
                "token", newToken(),
                "part", part,
                "realname", "",
                "nickname", account,
                "head_pic", "",
                "f_money", "0.00",
                "f_star", "5",
                "idcard_status", "0",
                "shop_status", "0",
                "deposit_status", "0",
                "create_time", now());
        list("members").add(m);
        return m;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- files and URLs ----

    /** Keeps a file and returns its URL under /uploads/. */
    public synchronized String saveUpload(Upload file) {
        String ext = "";
        int dot = file.fileName.lastIndexOf('.');
        if (dot >= 0 && file.fileName.length() - dot <= 6) ext = file.fileName.substring(dot).toLowerCase();
        if (ext.isEmpty() && file.contentType.startsWith("image/")) ext = "." + file.contentType.substring(6);
        String name = "u" + nextSeq("uploads") + ext;
        uploads.put(name, new Upload(name, file.fileName, file.contentType, file.bytes));
        return url("/uploads/" + name);
    }

    /** A kept file by its name under /uploads/, or null. */
    public synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    /** This server's address, e.g. "http://127.0.0.1:8080". */
    public String baseUrl() {
        return baseUrl;
    }

    /** A full URL for a path on this server ("/uploads/x.png"); a full URL or "" is kept. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return baseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    // ---- time ----

    /** Today's date. */
    public LocalDate today() {
        return LocalDate.now();
    }

    /** "yyyy-MM-dd HH:mm:ss" of now. */
    public String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- seed ----

    private int nextSeq(String name) {
        Integer last = sequences.get("#" + name);
        int next = last == null ? 1 : last + 1;
        sequences.put("#" + name, next);
        return next;
    }

    private static JsonObject readSeed() {
        try (InputStream in = openSeed(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the backend seed", e);
        }
    }

    /** From the class path (/backend/seed.json), else -Dbackend.seed=FILE, else stubs/backend/seed.json. */
    private static InputStream openSeed() throws IOException {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return new FileInputStream(prop);
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in != null) return in;
        for (String p : new String[]{"stubs/backend/seed.json", "../stubs/backend/seed.json"}) {
            File f = new File(p);
            if (f.isFile()) return new FileInputStream(f);
        }
        throw new IOException("seed.json not found: not on the class path as /backend/seed.json nor at stubs/backend/seed.json");
    }

    /** JSON to store values: objects to Rows, arrays to Lists, every primitive to its String. */
    private Object convert(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonObject()) {
            Row r = new Row();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                r.put(f.getKey(), convert(f.getValue()));
            }
            return r;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            List<Object> out = new ArrayList<>();
            for (JsonElement x : a) out.add(convert(x));
            return out;
        }
        String s = e.getAsString();
        if (s.startsWith("/uploads/")) {
            String name = s.substring("/uploads/".length());
            if (!uploads.containsKey(name)) {
                uploads.put(name, new Upload(name, name, "image/png", placeholder(name)));
            }
            return url(s);
        }
        if (s.startsWith("/pages/")) return url(s);
        return s;
    }

    /** A plain picture whose colour follows the name, for seed pictures. */
    private static byte[] placeholder(String name) {
        int h = name.hashCode();
        Color c = new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f));
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 320, 160);
        g.setColor(c.brighter());
        g.fillRect(20, 20, 280, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
