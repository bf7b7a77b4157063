package com.lorvavo.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callback of an {@link HttpRequest}. kind picks what the response is turned into: 1 gives a
 * String[] of the response's Content-Type and Content-Length headers, any other kind gives the
 * body text. The result and any failure reach onSuccess / onError on the main thread.
 */
public abstract class BodyConverter<T> {
    private static Handler mainHandler;

    private final int kind;

    public BodyConverter(int kind) {
        this.kind = kind;
    }

    public abstract void onSuccess(T result);

    public abstract void onError(Exception error);

    /** Runs on OkHttp's thread; the caller closes the response. */
    final Object convert(Response response) throws IOException {
        if (kind == 1) {
            return new String[]{response.header("Content-Type"), response.header("Content-Length")};
        }
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }

    @SuppressWarnings("unchecked")
    final void deliver(Object result) {
        post(() -> onSuccess((T) result));
    }

    final void fail(Exception error) {
        post(() -> onError(error));
    }

    private static synchronized void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }
}
