/*
 * Stand-in for OkHttpUtils' RequestCall: sends the built POST through OkHttp 3 on OkHttp's own
 * thread, as multipart/form-data when it has files and as a url-encoded form otherwise, to the URL
 * passed through the app's server setting (HttpRequest.rewriteUrl: the system property
 * decoratemaster.server replaces scheme and host). The callback hears onResponse with the parsed
 * body for a 2xx reply and onError otherwise, on the main thread. Only the members the app calls.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import administrator.example.com.framing.HttpRequest;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    private final Map<String, String> params;
    private final List<PostFormBuilder.FileInput> files;
    private final int id = 0;

    public RequestCall(String url, Map<String, String> params, List<PostFormBuilder.FileInput> files) {
        this.url = url;
        this.params = params;
        this.files = files;
    }

    public <T> void execute(final Callback<T> callback) {
        final Call call;
        try {
            Request request = new Request.Builder()
                    .url(HttpRequest.rewriteUrl(url))
                    .post(body())
                    .build();
            call = OkHttpUtils.getOkHttpClient().newCall(request);
        } catch (final RuntimeException e) {
            // A malformed URL or a missing file: reported like any other failure.
            OkHttpUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(null, e, id);
                    }
                }
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, c, new IOException("request failed, response code is: " + response.code()));
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        for (PostFormBuilder.FileInput input : files) {
            String filename = input.filename != null ? input.filename : input.file.getName();
            multipart.addFormDataPart(input.key, filename, RequestBody.create(mediaType(filename), input.file));
        }
        return multipart.build();
    }

    private static MediaType mediaType(String filename) {
        String type = URLConnection.guessContentTypeFromName(filename);
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    private void deliverError(final Callback<?> callback, final Call call, final Exception e) {
        if (callback == null) {
            return;
        }
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
