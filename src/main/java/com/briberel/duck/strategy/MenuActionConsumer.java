/*
 * A raw Consumer that casts its argument to Context in both branches, so any other argument throws
 * ClassCastException. Mode 0 builds a material dialog with two decoded choices, the first
 * preselected, a positive button handled by DialogClickListener and a negative button with no
 * listener. The default branch checks connectivity through NetworkChecker. It then shows a short
 * toast, or starts an activity for an Intent with a decoded action and a decoded, parsed URI.
 */
package com.briberel.duck.strategy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lorvavo.app.DialogClickListener;

import java.util.function.Consumer;

import common.NetworkChecker;

/**
 * Mode 0 shows a single-choice dialog; any other mode opens a link when the
 * network check passes and shows a toast otherwise.
 */
public final class MenuActionConsumer implements Consumer {
    public final int mode;

    public MenuActionConsumer(int i) {
        this.mode = i;
    }

    @Override
    public void accept(Object o) {
        switch (mode) {
            case 0:
                Context context = (Context) o;
                final CharSequence[] items = new CharSequence[]{Actions.decode("be21573d2251380f652d3c770f0e6a2e154a"), Actions.decode("be21573d225137355d2c1c76220e6a2e154a")};
                // The choice listener is null, so picking an item only moves the radio selection.
                // The negative button closes the dialog and does nothing else.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(Actions.decode("be21573d2251"), new DialogClickListener(context,2))
                        .setNegativeButton(Actions.decode("bd2251381876"), null)
                        .setSingleChoiceItems(items, 0, null)
                        .create();
                dialog.setTitle(Actions.decode("be21573d22513b0e6a2e154a"));
                dialog.show();
            break;

            default:
                Context context1 = (Context) o;
                if (!NetworkChecker.isNetworkAvailable(context1)) {
                    Toast.makeText(context1, Actions.decode("be327e040d6b2e1b76262570a948"), Toast.LENGTH_SHORT).show();
                } else {
                    context1.startActivity(new Intent(Actions.decode("3947425e554e45020f4f5259435212074a5f554e49083057445a"), Uri.parse(Actions.decode("3554485859511b5d480141554d5e5b5e03124f561b024f567b674a5f4b47590d1461522a1b634d33327d0841197a2e0553782e1740184a0e647c6c7262452a16405208401b47494f42715a6e7d22296a5a184e533f231f1e2a4c556c7d231f1f1f4612007d6f45424164566e5a401245"))));
                }
            break;

        }
    }

}
