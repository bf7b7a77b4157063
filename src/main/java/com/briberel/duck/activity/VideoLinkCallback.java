package com.briberel.duck.activity;

/** Link callback of a VideoParseActivity result; the copy action reaches the screen through its owner. */
public final class VideoLinkCallback {
    public final VideoParseResultActions owner;

    public VideoLinkCallback(VideoParseResultActions owner) {
        this.owner = owner;
    }

    public static String decode(String s) {
        return VideoParseActivity.stringDecrypt(s, 0);
    }
}
