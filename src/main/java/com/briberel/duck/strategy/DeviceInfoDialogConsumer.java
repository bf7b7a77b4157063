/*
 * Collects the manufacturer, model, Android release, SDK level and this package's versionName into
 * one text and shows it in a Material dialog in the given Context. Its texts come from
 * BaseActivity.stringDecrypt, and it always has a dismissing negative button. Mode 1 adds a
 * positive button that sends the same text through a share chooser.
 */
package com.briberel.duck.strategy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.briberel.duck.base.BaseActivity;

import java.util.function.Consumer;

/**
 * Shows the device and app versions (useful for a support request); in mode 1 they can also be
 * shared.
 */
public final class DeviceInfoDialogConsumer implements Consumer {
    public final int mode;

    public DeviceInfoDialogConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Object o) {
        Context context = (Context) o;
        String version;
        try {
            // The versionName is read for the app's own package. If the lookup throws
            // NameNotFoundException, the last line is left empty and the dialog still shows.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        // Three lines result; for example MANUFACTURER "X", MODEL "Y", release "13" and SDK 33
        // give "X Y", then "13 / 33", then the version.
        String info = Build.MANUFACTURER + " " + Build.MODEL + "\n" + Build.VERSION.RELEASE
                + " / " + Build.VERSION.SDK_INT + "\n" + version;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(BaseActivity.stringDecrypt("", 49))
                .setMessage(info)
                .setNegativeButton(BaseActivity.stringDecrypt("", 49), null);
        if (mode == 1) {
            builder.setPositiveButton(BaseActivity.stringDecrypt("", 49), (dialog, which) ->
                    context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                            .setType(BaseActivity.stringDecrypt("", 49)).putExtra(Intent.EXTRA_TEXT, info), null)));
        }
        builder.show();
    }
}
