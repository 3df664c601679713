/*
 * Sends form text and files as one multipart POST and hands the outcome to a BaseView. postApi
 * builds the body on the calling thread. A daemon worker then rewrites the URL, posts it through
 * HttpRequest's shared client and parses the reply with JSONUtils. Every callback is switched back
 * to the main looper.
 */
package alsavo.com.decoratemaster.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import administrator.example.com.framing.HttpRequest;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Multipart upload of form text and files. The reply reaches the BaseView on the main thread,
 * together with the very URL string that was posted: code "1" goes to onComplete with the whole
 * body, any other code to onError with the reply's fields, and a request that did not get through
 * (no connection, or an HTTP status that is not 2xx) to onException.
 */
public class ApiTool2 {

    private static final String TAG = "ApiTool2";

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ApiTool2");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void postApi(final String url, RequestParams params, final BaseView view) {
        // Text values and File references are taken now, but each file's bytes are read only while
        // the request is written, so a file gone by then ends in onException.
        final MultipartBody body = build(params);
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                final String text;
                try {
                    text = post(HttpRequest.rewriteUrl(url), body);
                } catch (final IOException e) {
                    Log.e(TAG, url + " failed: " + e);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.onException(e);
                            }
                        }
                    });
                    return;
                }
                // A body that is not a JSON object parses to an empty map and so reaches onError
                // with code "" and message "请求失败".
                final Map<String, String> map = JSONUtils.parseKeyAndValueToMap(text);
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        if ("1".equals(map.get("code"))) {
                            view.onComplete(url, text);
                        } else {
                            // Fills missing keys in the parsed map that onError receives, so
                            // receivers can read code and message without null checks.
                            if (map.get("code") == null) {
                                map.put("code", "");
                            }
                            if (map.get("message") == null) {
                                map.put("message", "请求失败");
                            }
                            view.onError(url, map);
                        }
                    }
                });
            }
        });
    }

    private static MultipartBody build(RequestParams params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean empty = true;
        if (params != null) {
            // Text parts go first, in the params' map order, then the file parts; a null text
            // value is sent as "".
            for (Map.Entry<String, String> part : params.getTextParams().entrySet()) {
                builder.addFormDataPart(part.getKey(), part.getValue() == null ? "" : part.getValue());
                empty = false;
            }
            for (Map.Entry<String, File> part : params.getFileParams().entrySet()) {
                File file = part.getValue();
                // Null file entries are skipped and do not count against empty.
                if (file == null) {
                    continue;
                }
                // The type comes from the file name, e.g. "a.png" gives image/png; an unknown
                // extension gives null and falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart(part.getKey(), file.getName(), RequestBody.create(mediaType, file));
                empty = false;
            }
        }
        if (empty) {
            // A multipart body needs at least one part.
            builder.addFormDataPart("_", "");
        }
        return builder.build();
    }

    private static String post(String url, MultipartBody body) throws IOException {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse;
            // wrapping it keeps that case on the onException path.
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            throw new IOException("Bad URL: " + url, e);
        }
        Response response = HttpRequest.client().newCall(request).execute();
        try {
            ResponseBody responseBody = response.body();
            // The body is read whatever the status; a non-2xx status then throws, and finally
            // closes the response even when reading fails.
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
     * Each call posts to the main looper, so every BaseView callback runs on the main thread after
     * the worker's part is done.
     */
    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
