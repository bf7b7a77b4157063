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
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.AtlasActivity;
import com.lorvavo.app.AtlasActivity$3;
import com.lorvavo.app.AtlasCallback;
import com.lorvavo.app.R;
import com.lorvavo.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Click dispatcher: kind picks the screen handler, target is the object it acts on.
 */
public final class u641ufecdufea5ufed9_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public u641ufecdufea5ufed9_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // AtlasActivity's floating button: queues a download of every listed image, as
                // AtlasParseActivity's down button does (MenuClickListener kind 7).
                AtlasActivity$3 owner = (AtlasActivity$3) this.target;
                AtlasActivity activity = owner.this$0;
                for (int i = 0; i < AtlasActivity.getListmap(activity).size(); i++) {
                    String url = String.valueOf(AtlasActivity.getListmap(activity).get(i).get(AtlasCallback.decode("687f66")));
                    Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(url).setFilePath(FileUtils.getExternalStoragePath() + AtlasCallback.decode("3c") + activity.getString(R.string.app_name) + AtlasCallback.decode("3cc77328546303a56b29010b0f45") + new SimpleDateFormat(AtlasCallback.decode("5b0d684d0d4d530d")).format(new Date()) + i + AtlasCallback.decode("3d531304")).create();
                }
                Snackbar.make(activity.binding.getRoot(), AtlasCallback.decode("f65f08595c0153622748603559513e6e580d556012724404"), 0).setAnchorView(activity.binding.fab).setAction(AtlasCallback.decode("f66109655633"), new u641ufecdufea5ufed9_2(8, owner)).show();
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
