/*
 * Handles the string body of a response. It closes the shared Utils.dialog, parses the JSON into
 * three nested maps with Gson, and builds a single-choice dialog whose rows depend on which fixed
 * substrings occur in one field of the innermost map. Labels and values are collected in parallel
 * lists. The positive button passes the values, both inner maps and the view to
 * DialogChoiceListener. Errors also close the shared dialog and show nothing.
 */
package com.lorvavo.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

public final class UpdateDialogCallback extends BodyConverter {

    public final Context context;

    public final View view;

    @Override
    public final void onSuccess(Object result) {
        String json = (String) result;
        Context dialogContext = context;
        // The shared dialog is closed before parsing, so it closes even when parsing fails.
        Utils.dialog.dismiss();

        try {
            HashMap responseMap = (HashMap) (new Gson()).fromJson(json, (new UtilsResponseMapType()).getType());
            // Each level is turned back into JSON and parsed again with its own map type, taking
            // the top map's entry under one key and then the data map's entry under another.
            HashMap dataMap = (HashMap) (new Gson()).fromJson((new Gson()).toJson(responseMap.get(decode("28100000"))), (new UtilsDataMapType()).getType());
            HashMap detailMap = (HashMap) (new Gson()).fromJson((new Gson()).toJson(dataMap.get(decode("3f09141c1b121d1c"))), (new UtilsDetailMapType()).getType());
            // A missing field becomes the text null instead of throwing.
            String available = String.valueOf(detailMap.get(decode("2a1c080a190012")));
            ArrayList labels = new ArrayList();
            ArrayList values = new ArrayList();
            // Each substring found adds a label and, at the same index, the value sent later; the
            // listener indexes values by the checked row, so both lists must stay in step. The
            // order of the four checks sets the row order.
            if (available.contains(decode("0d181f1f1817"))) {
                labels.add(decode("aa6422537e07a75e1f1817"));
                values.add(decode("7e171515"));
            }

            if (available.contains(decode("0108766e"))) {
                labels.add(decode("a55726686307b9550856"));
                values.add(decode("7f14174e130856"));
            }

            if (available.contains(decode("01087617161f"))) {
                labels.add(decode("aa5332777714be550856"));
                values.add(decode("7d161f"));
            }

            if (available.contains(decode("0d15176219"))) {
                labels.add(decode("aa4621736705bd591517"));
                values.add(decode("7819"));
            }

            String[] items = (String[]) labels.toArray(new String[0]);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(dialogContext);
            String positiveText = decode("a84926764015");
            Context listenerContext = context;
            View anchor = view;
            // Row 0 starts checked and the list has no click listener, so the choice is read only
            // when the positive button is pressed. The negative button only closes the dialog.
            AlertDialog dialog = builder.setPositiveButton(positiveText, new DialogChoiceListener(this, listenerContext, values, detailMap, dataMap, anchor)).setNegativeButton(decode("a97f0c65452b"), null).setSingleChoiceItems(items, 0, null).create();
            dialog.setTitle(decode("a563394e4909547c1c7a7837"));
            dialog.show();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Set after show to 90 percent of the screen width with integer steps: 1085 px gives
            // 1085 / 10 * 9 = 972.
            attributes.width = dialogContext.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(attributes);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public UpdateDialogCallback(Context context, CoordinatorLayout layout) {
        super(2);
        this.context = context;
        // The layout is kept as a plain View and later handed to DialogChoiceListener.
        view = layout;
    }

    // Hex string with a rolling XOR over its bytes.
    public static String decode(String encoded) {
        try {
            int f = encoded.length();
            int i = f / 2;
            char[] ch = encoded.toCharArray();
            byte[] data = new byte[i];

            for (int n = 0; n < i; ++n) {
                data[n] = (byte) ((byte) "0123456789abcdef".indexOf(ch[n * 2]) << 4 | (byte) "0123456789abcdef".indexOf(ch[n * 2 + 1]));
            }

            // Keys the first byte with 0x4c and later bytes with 21; DialogChoiceListener also
            // uses this method for its URL pieces.
            byte v = (byte) (data[0] ^ 0x4c);
            data[0] = v;

            for (int n = 1; n < i; ++n) {
                data[n] = v = (byte) (v ^ data[n] ^ 21);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception e) {
        // A failed request only closes the shared dialog.
        Utils.dialog.dismiss();
    }
}
