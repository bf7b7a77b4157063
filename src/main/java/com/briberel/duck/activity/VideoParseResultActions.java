package com.briberel.duck.activity;

/** Callback object of VideoParseActivity: the shared dispatchers reach the screen through it. */
public final class VideoParseResultActions {
    public final VideoParseActivity this$0;

    public VideoParseResultActions(VideoParseActivity activity) {
        this.this$0 = activity;
    }

    public static String decode(String s) {
        return VideoParseActivity.stringDecrypt(s, 0);
    }

    public static String stringDecrypt(String s) {
        return VideoParseActivity.stringDecrypt(s, 0);
    }
}
