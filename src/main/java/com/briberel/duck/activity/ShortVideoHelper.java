/*
 * Turns the media type and size reported for a link into a dialog that offers to copy that link.
 * ResultTask carries the callback, the info array, the link and a string index. Its run method
 * reaches the context through the callback's owner, formats the info and shows the dialog.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.format.Formatter;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** UI step of ShortVideoActivity's link check: shows the media type and size the server reported for a link. */
public final class ShortVideoHelper {
    /**
     * The private constructor prevents instances.
     */
    private ShortVideoHelper() {
    }

    public static final class ResultTask implements Runnable {
        public final ShortVideoArrayCallback callback;
        public final String[] info;
        public final String url;
        public final int kind;

        public ResultTask(ShortVideoArrayCallback callback, String[] info, String url, int kind) {
            this.callback = callback;
            this.info = info;
            this.url = url;
            this.kind = kind;
        }

        @Override
        public void run() {
            Context context = callback.owner.this$0.context;
            // info[0] is the type; a missing array or a missing entry gives an empty type.
            String type = info != null && info.length > 0 && info[0] != null ? info[0] : "";
            long size = -1;
            try {
                // info[1] is the size in bytes and is trimmed first, so " 1024 " parses to 1024; a
                // missing or non-numeric value leaves -1.
                if (info != null && info.length > 1 && info[1] != null) size = Long.parseLong(info[1].trim());
            } catch (NumberFormatException e) {
                size = -1;
            }
            // A negative size drops the second line, so {"video/mp4", "abc"} shows only video/mp4.
            String message = type + (size >= 0 ? "\n" + Formatter.formatFileSize(context, size) : "");
            // This builds a dialog, so run has to execute on the main thread.
            new MaterialAlertDialogBuilder(context)
                    .setTitle(ShortVideoActivity.stringDecrypt("", kind))
                    .setMessage(message)
                    .setNegativeButton(ShortVideoActivity.stringDecrypt("", kind), null)
                    .setPositiveButton(ShortVideoActivity.stringDecrypt("", kind), (dialog, which) -> {
                        // The positive button puts the link on the clipboard and confirms with a
                        // toast, while the negative one just closes the dialog.
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(ShortVideoActivity.stringDecrypt("", kind), url));
                        Toast.makeText(context, ShortVideoActivity.stringDecrypt("", kind), Toast.LENGTH_SHORT).show();
                    }).show();
        }
    }
}
