/*
 * Runs one of two deferred tasks chosen by the action code. Action 0 adds a short-video item to
 * ShortVideoActivity's adapter, and any other value shows AppManagerActivity's saved snackbar.
 * Text carries the link or message, and extra carries its companion data.
 */
package com.lorvavo.app;

import com.briberel.duck.activity.AppManagerActivity;
import com.lorvavo.utils.UrlEncoder;

import java.util.HashMap;

import apps.AppInfo;

public final class TaskRunnable implements Runnable {
    public final String text;
    public final int action;
    public final Object target;
    public final Object extra;

    public TaskRunnable(int action, String text, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.text = text;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ShortVideoCallback2 callback = (ShortVideoCallback2) target;
                // Needs at least two elements. A shorter array throws
                // ArrayIndexOutOfBoundsException, which is caught and printed, so no item is
                // added.
                String[] parts = (String[]) extra;
                try {
                    HashMap item = new HashMap<>();
                    // The stored link is a decoded prefix plus the text with every occurrence of a
                    // decoded substring removed, all passed through UrlEncoder.encode.
                    item.put(ShortVideoUrlCallback.stringDecrypt("4b627b"), UrlEncoder.encode(ShortVideoUrlCallback.stringDecrypt("56796561") + text.replace(ShortVideoUrlCallback.stringDecrypt("62"), "")));
                    item.put(ShortVideoUrlCallback.stringDecrypt("4a686c70"), parts[0]);
                    item.put(ShortVideoUrlCallback.stringDecrypt("4d7f767a"), parts[1]);
                    ShortVideoActivity.getShortVideoAdapter(callback.activity.host).addData(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            default: {
                AppManagerActivity.showSavedSnackbar((AppManagerActivity) target, text, (AppInfo) extra);
            }
            break;
        }
    }
}
