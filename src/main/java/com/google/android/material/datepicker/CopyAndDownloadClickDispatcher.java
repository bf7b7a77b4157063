/*
 * Sends each click to the handler picked by kind. Every case casts target to the type its handler
 * expects, so a dispatcher built with the wrong target type throws ClassCastException on click.
 * Any kind without its own case, not only those named in the default comment, opens DownActivity
 * from the clicked view's context and ignores target.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.activity.Base64Activity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.FloatTimeActivity;
import com.briberel.duck.activity.PhoneAttributionActivity;
import com.briberel.duck.databinding.DialogUnlockBinding;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.AtlasActivity;
import com.lorvavo.app.AtlasActivityGetImageListHost;
import com.lorvavo.app.AtlasCallback;

/**
 * Click dispatcher: kind picks the screen handler, target is the object it acts on.
 */
public final class CopyAndDownloadClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CopyAndDownloadClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // AtlasActivity's floating button downloads every listed image.
                AtlasActivity.downloadAll(((AtlasActivityGetImageListHost) this.target).this$0, AtlasCallback.decode("687f66"), new CopyAndDownloadClickDispatcher(8, this.target));
                return;
            }
            case 3:
                FirstActivity.openUrl((FirstActivity) this.target, view);
                return;
            case 4:
                FirstActivity.appendDigit5_((DialogUnlockBinding) this.target, view);
                return;
            case 9:
                Base64Activity.onCopyClick((Base64Activity) this.target, view);
                return;
            case 15:
                FloatTimeActivity.onPermissionClick((FloatTimeActivity) this.target, view);
                return;
            case 24:
                PhoneAttributionActivity.onCopyClick((PhoneAttributionActivity) this.target, view);
                return;
            default:
                // 8 and 14: the Snackbar action after a download was queued opens the download list.
                Context context = view.getContext();
                context.startActivity(new Intent(context, DownActivity.class));
                return;
        }
    }
}
