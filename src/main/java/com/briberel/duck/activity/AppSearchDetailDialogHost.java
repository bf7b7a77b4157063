/*
 * Holds an AppSearchActivity for shared callbacks and builds the detail dialog for one search
 * result map. showDetailDialog creates three buttons with null listeners, fills the title and
 * message from two map entries and hands button wiring to a SearchDialogShowListener registered
 * before show(). decode and decryptString both forward to AppSearchActivity.stringDecrypt with 0.
 */
package com.briberel.duck.activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;

/** Result callback of AppSearchActivity: the shared dispatchers reach the screen through it. */
public final class AppSearchDetailDialogHost {
    public final AppSearchActivity this$0;
    public final AppSearchActivity activity;

    /**
     * Both fields point to the same activity.
     */
    public AppSearchDetailDialogHost(AppSearchActivity activity) {
        this.this$0 = activity;
        this.activity = activity;
    }

    /** Shows one found app: download (positive), copy link (neutral), close (negative). */
    public static void showDetailDialog(AppSearchDetailDialogHost listener, HashMap map) {
        // Buttons are created without actions; the show listener receives the dialog once its
        // buttons exist.
        AlertDialog dialog = new MaterialAlertDialogBuilder(listener.this$0.context)
                .setNeutralButton(decode(""), null)
                .setNegativeButton(decode(""), null)
                .setPositiveButton(decode(""), null).create();
        // String.valueOf turns a missing entry into the text "null" rather than throwing.
        dialog.setTitle(String.valueOf(map.get(decode(""))));
        dialog.setMessage(String.valueOf(map.get(decode(""))));
        // The same map is passed as two constructor arguments.
        dialog.setOnShowListener(new SearchDialogShowListener(listener, dialog, map, map));
        dialog.show();
    }

    public static String decode(String s) {
        return AppSearchActivity.stringDecrypt(s, 0);
    }

    public static String decryptString(String s) {
        return AppSearchActivity.stringDecrypt(s, 0);
    }
}
