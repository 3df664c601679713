// The stand-in of the app's backend (no copy of the real one can be had). It answers the app's
// calls /index.php/Api/<Controller>/<action> from an in-memory store seeded from seed.json, and
// serves kept files under /uploads/ and plain pages under /pages/. Run it on its own with
//   java -cp <classes>:<gson.jar> backend.Backend [port]     (default 8080, 0 = a free port)
// or from a test with Backend.start(0).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class Backend {

    /** The areas: each registers the actions of its screens. Add one line per area file. */
    private static final List<Consumer<Backend>> AREAS = Arrays.<Consumer<Backend>>asList(
            MainActions::register, AccountActions::register, ShopActions::register, WorksActions::register,
            OrderActions::register, WalletActions::register, SocialActions::register
    );

    private static final String API = "/index.php/Api/";
    private static volatile Backend current;

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    /** "controller/action" in lower case, to the action and its name as registered. */
    private final Map<String, Action> actions = new LinkedHashMap<>();
    private final Map<String, String> names = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private Backend(int port) throws IOException {
        // Seed pictures are drawn with java.awt; no display is wanted.
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + server.getAddress().getPort());
        for (Consumer<Backend> area : AREAS) area.accept(this);
        server.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
    }

    /** Starts a backend on 127.0.0.1 at this port (0 = a free one). */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.server.start();
            current = b;
            System.out.println("[backend] listening on " + b.url() + " (" + b.actions.size() + " actions)");
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the backend on port " + port, e);
        }
    }

    /** Test hook: the backend started last in this process, or null. */
    public static Backend current() {
        return current;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8080". */
    public String url() {
        return store.baseUrl();
    }

    /** Test hook: the state (members, lists, uploads); reset() reloads the seed. */
    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    /** Adds an action, e.g. register("GetList/news", r -> ...). Controller and action match in any case. */
    public void register(String controllerSlashAction, Action action) {
        String key = controllerSlashAction.toLowerCase();
        if (actions.containsKey(key)) {
            throw new IllegalStateException("action registered twice: " + controllerSlashAction);
        }
        actions.put(key, action);
        names.put(key, controllerSlashAction);
    }

    /** Test hook: runs an action without HTTP and returns its reply. */
    public Reply call(String controllerSlashAction, Map<String, String> params) {
        return run(Request.of(store, controllerSlashAction, params));
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        // The server's threads are daemons: keep the process alive until it is killed.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    // ---- serving ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(API)) {
                serveApi(ex, path.substring(API.length()));
            } else if (path.startsWith("/uploads/") && ex.getRequestMethod().matches("GET|HEAD")) {
                Upload f = store.upload(decodePath(path.substring("/uploads/".length())));
                if (f == null) send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType, f.bytes);
            } else if (path.startsWith("/pages/") && ex.getRequestMethod().matches("GET|HEAD")) {
                servePage(ex, decodePath(path.substring("/pages/".length())));
            } else if (path.equals("/")) {
                String text = "backend stand-in\nactions:\n  " + String.join("\n  ", names.values()) + "\n";
                send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        String controller = parts.length > 0 ? decodePath(parts[0]) : "";
        String action = parts.length > 1 ? decodePath(parts[1]) : "";
        Request r = new Request(store, ex.getRequestMethod(), controller, action,
                ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"),
                readAll(ex.getRequestBody()));
        Reply reply = run(r);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("code", reply.code);
        json.put("message", reply.message);
        if (reply.data != null) json.put("data", reply.data);
        String body;
        synchronized (store) {
            body = gson.toJson(json);
        }
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private Reply run(Request r) {
        Action a = actions.get((r.controller + "/" + r.action).toLowerCase());
        Reply reply;
        if (a == null) {
            reply = Reply.fail("0", "暂不支持该功能（" + r.controller + "/" + r.action + "）");
        } else {
            try {
                Object out;
                synchronized (store) {
                    out = a.handle(r);
                }
                reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.fail("0", "服务器出错了：" + e);
            }
        }
        System.out.println("[backend] " + r.describe() + " -> " + reply.code + " " + reply.message);
        return reply;
    }

    private void servePage(HttpExchange ex, String name) throws IOException {
        Row page;
        synchronized (store) {
            Object p = store.obj("pages").get(name);
            page = p instanceof Row ? (Row) p : null;
        }
        if (page == null) {
            send(ex, 404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.str("title")
                + "</title></head><body>" + page.str("html") + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decodePath(String s) {
        try {
            return java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
