/*
 * Shared worker pool and main-thread handler for rich-text work. Pool threads are named with a
 * decoded prefix plus a counter. mainHandler runs any XRichText.Task that arrives as a Message obj
 * on the main looper, so results produced on the pool can be applied on the UI thread.
 */
package com.briberel.duck.widget.xrichtext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class RichTextExecutors {

    public static final ThreadPoolExecutor executor;
    public static final Handler mainHandler;

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        ThreadFactory defaultFactory = new ThreadFactory() {

            // Starts at 1, so the first thread gets suffix 1. getAndIncrement keeps the suffixes
            // distinct across threads.
            public final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public final Thread newThread(Runnable r) {
                String str = "";

                try {
                    char[] chars = ("").toCharArray();
                    byte[] result = new byte[11];
                    byte k = (byte) 12;

                    for (int i = 0; i < 11; i++) {
                        byte high = (byte) (("").indexOf(chars[i * 2]) << 4);
                        result[i] = (byte) (high | (("").indexOf(chars[i * 2 + 1])));
                    }

                    // Uses the same scheme as HttpImageLoader.decrypt, but fixed at 11 bytes, with
                    // key 7 for the first byte and 12 for the chain. If decoding fails, the prefix
                    // stays empty.
                    result[0] = (byte) (result[0] ^ 7);

                    for (int j = 1; j < 11; j++) {
                        result[j] = (byte) (result[j] ^ result[j - 1] ^ k);
                    }

                    str = new String(result, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return new Thread(r, str + counter.getAndIncrement());
            }
        };

        // The core size is cpuCount+1 and the maximum is cpuCount*2+1, for example 5 and 9 on four
        // cores. Because the queue is unbounded, tasks wait in the queue once all core threads are
        // busy. Idle threads beyond the core size end after 10 seconds.
        executor = new ThreadPoolExecutor(cpuCount + 1, cpuCount * 2 + 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), defaultFactory);

        mainHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg == null || msg.obj == null) {
                    return;
                }
                if (msg.obj instanceof XRichText.Task) {
                    ((XRichText.Task) msg.obj).execute();
                }
            }
        };
    }
}
