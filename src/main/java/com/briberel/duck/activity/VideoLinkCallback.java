package com.briberel.duck.activity;

/** Link callback of a VideoParseActivity result; the copy action reaches the screen through its owner. */
public final class VideoLinkCallback {
    public final VideoParseActivity$1 owner;

    public VideoLinkCallback(VideoParseActivity$1 owner) {
        this.owner = owner;
    }

    public static String decode(String s) {
        return VideoParseActivity.stringDecrypt(s, 0);
    }
}
