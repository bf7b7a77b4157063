package com.briberel.duck.activity;

import com.lorvavo.utils.UrlEncoder;

import java.util.HashMap;

/** UI step of ShortVideoTestActivity's video parse: adds a checked link to the screen's result list. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static final class ThumbnailTask implements Runnable {
        public final ShortVideoTestArrayCallback callback;
        public final String[] info;
        public final String url;
        public final int kind;

        public ThumbnailTask(ShortVideoTestArrayCallback callback, String[] info, String url, int kind) {
            this.callback = callback;
            this.info = info;
            this.url = url;
            this.kind = kind;
        }

        @Override
        public void run() {
            // As the other short-video list's step (TaskRunnable kind 0): the link, its media type
            // and its size become one row of the list. A shorter info array drops the row.
            try {
                HashMap<String, Object> item = new HashMap<>();
                item.put(ShortVideoTestArrayCallback.stringDecrypt(""), UrlEncoder.encode(ShortVideoTestArrayCallback.stringDecrypt("") + url.replace(ShortVideoTestArrayCallback.stringDecrypt(""), "")));
                item.put(ShortVideoTestArrayCallback.stringDecrypt(""), info[0]);
                item.put(ShortVideoTestArrayCallback.stringDecrypt(""), info[1]);
                ShortVideoTestActivity.getAdapter(callback.owner.this$0).addData(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
