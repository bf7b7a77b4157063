package com.google.android.material.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.activity.CameraWallActivity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.ExtractAudioActivity;
import com.briberel.duck.activity.RubbishActivity;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.AtlasActivity;
import com.lorvavo.app.AtlasActivity$4;
import com.lorvavo.app.AtlasCallback;
import com.lorvavo.app.AtlasCallback2;
import com.lorvavo.app.R;
import com.lorvavo.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Click dispatcher: kind picks the screen handler, target is the object it acts on.
 */
public final class ufeddu641ufef1u647_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ufeddu641ufef1u647_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // AtlasActivity's floating button: queues a download of every listed image, as
                // AtlasParseActivity's down button does (MenuClickListener kind 7).
                AtlasActivity$4 owner = (AtlasActivity$4) this.target;
                AtlasActivity activity = owner.this$0;
                for (int i = 0; i < AtlasActivity.getListmap(activity).size(); i++) {
                    String url = String.valueOf(AtlasActivity.getListmap(activity).get(i).get(AtlasCallback2.stringDecrypt("")));
                    Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(url).setFilePath(FileUtils.getExternalStoragePath() + AtlasCallback.decode("3c") + activity.getString(R.string.app_name) + AtlasCallback.decode("3cc77328546303a56b29010b0f45") + new SimpleDateFormat(AtlasCallback.decode("5b0d684d0d4d530d")).format(new Date()) + i + AtlasCallback.decode("3d531304")).create();
                }
                Snackbar.make(activity.binding.getRoot(), AtlasCallback.decode("f65f08595c0153622748603559513e6e580d556012724404"), 0).setAnchorView(activity.binding.fab).setAction(AtlasCallback.decode("f66109655633"), new ufeddu641ufef1u647_2(6, owner)).show();
                return;
            }
            case 8:
                CameraWallActivity.callSetWallpaper((CameraWallActivity) this.target, view);
                return;
            case 10:
                ExtractAudioActivity.onBackClick((ExtractAudioActivity) this.target, view);
                return;
            case 20:
                RubbishActivity.dispatchBackClick((RubbishActivity) this.target, view);
                return;
            default:
                // 6 and 24: the Snackbar action after a download was queued opens the download
                // list.
                Context context = view.getContext();
                context.startActivity(new Intent(context, DownActivity.class));
                return;
        }
    }
}
