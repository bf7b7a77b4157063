package com.lorvavo.utils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.NetworkManager;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP request over OkHttp. Fill url (and headers, params, body, mediaType, files), then
 * {@code execute().enqueue(callback)} runs it asynchronously. Without a body or files the request
 * is a GET with params in the query string; with body it POSTs body (params stay in the query);
 * with files it sends a multipart form of params and files. A {@link Form} sends its params as a
 * form body. A request that cannot be built (empty or malformed url) fails into the callback.
 */
public class HttpRequest {
    private static OkHttpClient defaultClient;

    public String url;
    public String body;
    public MediaType mediaType;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();
    public ArrayList<FilePart> files = new ArrayList<>();

    private final boolean form;

    public HttpRequest() {
        this(false);
    }

    HttpRequest(boolean form) {
        this.form = form;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    /** Makes the call; nothing is sent before enqueue. */
    public Call execute() {
        try {
            return new Call(client().newCall(build()), null);
        } catch (RuntimeException e) {
            return new Call(null, e);
        }
    }

    private Request build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        RequestBody requestBody = null;
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FilePart part : files) {
                String guessed = URLConnection.guessContentTypeFromName(part.fileName);
                MediaType type = guessed == null ? null : MediaType.parse(guessed);
                multipart.addFormDataPart(part.name, part.fileName, RequestBody.create(part.file, type));
            }
            requestBody = multipart.build();
        } else if (body != null) {
            requestBody = RequestBody.create(body, mediaType);
            addQuery(urlBuilder);
        } else if (form) {
            FormBody.Builder formBody = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                formBody.add(param.getKey(), param.getValue());
            }
            requestBody = formBody.build();
        } else {
            addQuery(urlBuilder);
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // A header without a name cannot be sent; the request goes without it.
            if (header.getKey() != null && !header.getKey().isEmpty()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.method(requestBody == null ? "GET" : "POST", requestBody).build();
    }

    private void addQuery(HttpUrl.Builder urlBuilder) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
    }

    private static OkHttpClient client() {
        OkHttpClient client = NetworkManager.getClient();
        if (client != null) {
            return client;
        }
        synchronized (HttpRequest.class) {
            if (defaultClient == null) {
                defaultClient = new OkHttpClient();
            }
            return defaultClient;
        }
    }

    /** A request that sends its params as a POST form body (multipart when it has files). */
    public static class Form extends HttpRequest {
        public Form() {
            super(true);
        }
    }

    /** A file sent as the multipart field name, under fileName. */
    public static final class FilePart {
        public final String name;
        public final String fileName;
        public final File file;

        public FilePart(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }

    /** A made request; enqueue runs it and hands the converted result or the failure to callback. */
    public static final class Call {
        private final okhttp3.Call call;
        private final Exception error;

        Call(okhttp3.Call call, Exception error) {
            this.call = call;
            this.error = error;
        }

        public void enqueue(BodyConverter<?> callback) {
            if (call == null) {
                callback.fail(error);
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call failedCall, IOException e) {
                    callback.fail(e);
                }

                @Override
                public void onResponse(okhttp3.Call doneCall, Response response) {
                    try (Response done = response) {
                        if (!done.isSuccessful()) {
                            callback.fail(new IOException(done.code() + " " + done.message()));
                            return;
                        }
                        callback.deliver(callback.convert(done));
                    } catch (IOException e) {
                        callback.fail(e);
                    }
                }
            });
        }
    }
}
