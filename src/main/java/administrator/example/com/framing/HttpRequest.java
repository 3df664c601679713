/*
 * Sends form-encoded GET and POST calls off the main thread and reports each result back on it.
 * GET and POST both hand off to send, which copies the fields and then, on a pooled daemon thread,
 * rewrites the URL and runs execute. execute uses the lazily built shared client, which ApiTool2
 * also uses. deliver then posts the listener call onto the main looper with the body or the caught
 * exception. The server property is read again on every call, so changing it affects only later
 * requests.
 */
package administrator.example.com.framing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.Parameter;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Form requests to the backend. Each call runs on a worker thread; its listener is called on the
 * main thread with the reply body, or with "" and the Exception when the request failed (no
 * connection, or a reply that is not 2xx).
 */
public class HttpRequest {

    private static final String TAG = "HttpRequest";

    /**
     * The system property that points every backend URL at another server, e.g.
     * "http://127.0.0.1:8080".
     */
    public static final String SERVER_PROPERTY = "decoratemaster.server";

    /**
     * Stays null until the first client() call; it is touched only inside the synchronized
     * client(), so concurrent first calls still build a single instance.
     */
    private static OkHttpClient client;

    /**
     * The cached pool starts a thread whenever none is idle and reuses idle ones, so calls never
     * queue behind each other; daemon threads do not keep the process alive by themselves.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpRequest");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void POST(Context context, String url, Parameter parameter, ResponseListener listener) {
        send(true, url, parameter, listener);
    }

    public static void GET(Context context, String url, Parameter parameter, ResponseListener listener) {
        send(false, url, parameter, listener);
    }

    /**
     * With the system property decoratemaster.server set, returns the URL with its scheme and
     * host (and port) replaced by the property's value; the path and query are kept. Unset (or
     * for a URL without a scheme), returns the URL as written.
     */
    public static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.trim().length() == 0) {
            return url;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        String trimmed = url.trim();
        int schemeEnd = trimmed.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int rest = trimmed.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int at = trimmed.indexOf(c, schemeEnd + 3);
            if (at >= 0 && at < rest) {
                rest = at;
            }
        }
        return server + trimmed.substring(rest);
    }

    /**
     * The client shared by all calls.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static void send(final boolean post, final String url, final Parameter parameter, final ResponseListener listener) {
        // The fields are copied on the calling thread, so adding to the same Parameter afterwards
        // does not change what is sent; a null Parameter sends no fields.
        final Map<String, String> fields = parameter == null ? null : parameter.toMap();
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = execute(post, rewriteUrl(url), fields);
                } catch (final Exception e) {
                    Log.e(TAG, url + " failed: " + e);
                    deliver(listener, "", e);
                    return;
                }
                deliver(listener, body, null);
            }
        });
    }

    /**
     * POST sends the fields as a urlencoded form in insertion order, or an empty form when there
     * are none. GET appends them as encoded query parameters after any already in the URL.
     * HttpUrl.parse returns null for unreadable text or a non-http(s) scheme, which becomes an
     * IOException here.
     */
    private static String execute(boolean post, String url, Map<String, String> fields) throws IOException {
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            if (fields != null) {
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    form.add(field.getKey(), field.getValue());
                }
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                throw new IOException("Bad URL: " + url);
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (fields != null) {
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    urlBuilder.addQueryParameter(field.getKey(), field.getValue());
                }
            }
            builder.url(urlBuilder.build()).get();
        }
        Response response = client().newCall(builder.build()).execute();
        try {
            ResponseBody responseBody = response.body();
            // The body is read in full whatever the status; a non-2xx reply then throws, so its
            // text never reaches the listener, and finally closes the response even if reading
            // fails.
            String text = responseBody == null ? "" : responseBody.string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            return text;
        } finally {
            response.close();
        }
    }

    /**
     * With no listener the result is dropped; otherwise the callback is posted to the main looper
     * and runs there after the worker is done.
     */
    private static void deliver(final ResponseListener listener, final String body, final Exception error) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(body, error);
            }
        });
    }
}
