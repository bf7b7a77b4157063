package com.briberel.duck.strategy;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.briberel.duck.base.BaseActivity;
import com.lorvavo.app.FirstActivity;

import java.util.function.Consumer;

/**
 * Mode 1 launches the app named in the config when it is installed; otherwise, and in mode 0, a
 * toast tells the user.
 */
public final class LaunchOrEditDialogConsumer implements Consumer {
    public final int mode;

    public LaunchOrEditDialogConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Object o) {
        Context context = (Context) o;
        if (mode == 1) {
            String pkg = String.valueOf(FirstActivity.config.get(BaseActivity.stringDecrypt("", 48)));
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (launch != null) {
                context.startActivity(launch);
                return;
            }
        }
        Toast.makeText(context, BaseActivity.stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
    }
}
