/*
 * Screen that starts and stops FloatingTimeService once a single permission has been granted.
 * initActivity hides the permission card if that permission is already held, and wires the toolbar
 * and three buttons to listener objects that call back through the static forwarders.
 * requestFloatPermission hides the card after a full grant and sends the user to system settings
 * after a permanent denial. Start and stop both recheck the permission at click time, so if it is
 * revoked outside the app they only show a toast.
 */
package com.briberel.duck.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.service.FloatingTimeService;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;

import permission.ActivityStarter;
import permission.ContextUtils;
import permission.PermissionCallback;
import permission.PermissionIntents;
import permission.PermissionRequester;

public class FloatTimeActivity extends com.briberel.duck.base.BaseActivity<com.briberel.duck.databinding.ActivityFloatTimeBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0x7a));
        binding.ctl.setSubtitle(stringDecrypt("", 0x7a));
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.search.DecodeClearBackClickDispatcher(14, this));
        Utils.applyViewOutline(binding.linear, 10);
        // Checked on every initialization, so a permission granted in an earlier session hides the
        // card immediately.
        if (PermissionRequester.isGranted(this, stringDecrypt("", 0x7a)))
            binding.qxCard.setVisibility(View.GONE);
        binding.qx.setOnClickListener(new com.google.android.material.datepicker.CopyAndDownloadClickDispatcher(15, this));
        binding.button1.setOnClickListener(new com.lorvavo.app.ActivityClickListener(5, this));
        binding.button2.setOnClickListener(new com.google.android.material.sidesheet.MultiScreenClickDispatcher(10, this));
    }
    
    /**
     * Same decoding scheme as the other activities, but with seed 0x21 and keybyte 1 ^ key. Every
     * call here passes 0x7a, giving keybyte 0x7b. Empty text or any failure yields an empty
     * string.
     */
    public static String stringDecrypt(String text ,int key) {
        try {
            final String initial_box = "";
            int length = text.length() / 2;
            char[] char_data = text.toCharArray();
            byte[] byte_data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                byte_data[i] = (byte)(initial_box.indexOf(char_data[pos]) << 4 | initial_box.indexOf(char_data[pos + 1]));
            }
            byte xor_prev = (byte)(0x21);
            byte keybyte = (byte)(1 ^ key);
            byte_data[0] = (byte) (xor_prev ^ byte_data[0]);
            xor_prev = byte_data[0];
            for (int i = 1; i < length; i++) {
                byte_data[i] = (byte) (byte_data[i] ^ xor_prev ^ keybyte);
                xor_prev = byte_data[i];
            }
            return new String(byte_data, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    // Entry points called by the listener classes.
    public static void onBackClick(FloatTimeActivity activity, View view) {
        activity.handleBackClick(view);
    }

    public static void onStopClick(FloatTimeActivity activity, View view) {
        activity.stopFloatService(view);
    }

    public static void onPermissionClick(FloatTimeActivity activity, View view) {
        activity.requestFloatPermission(view);
    }

    public static void onStartClick(FloatTimeActivity activity, View view) {
        activity.startFloatService(view);
    }

    private void requestFloatPermission(View view) {
        PermissionRequester rq = new PermissionRequester(this);
        // Only one permission is requested, so isAll in onGranted is true exactly when that one is
        // granted.
        rq.addPermission(stringDecrypt("", 0x7a)); 
        rq.request(new PermissionCallback() {
            @Override
            public final void onGranted(@NonNull ArrayList grantedList, boolean isAll) {
                if (isAll) {
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.qxCard.setVisibility(View.GONE);
                }
            }
            @Override
            public final void onDenied(@NonNull ArrayList deniedList, boolean isNever) {
                // Plain denials do nothing and leave the card visible so the user can try again;
                // only a never-ask-again denial leads to settings.
                if (isNever) {
                    Context context = FloatTimeActivity.this.context;
                    // With an Activity found behind the stored context, the requester's own
                    // settings route is used.
                    Activity activity = ContextUtils.findActivity(context);
                    if (activity != null)
                        PermissionRequester.openPermissionSettings(activity, deniedList);
                    else {
                        Intent intent = PermissionIntents.createSettingsIntent(context, deniedList);
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a context that is not an Activity.
                        if (!(context instanceof Activity))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityStarter.start(new ActivityStarter.ContextStarter(context), intent);
                    }
                }
            }
        });
    }
	
    private void handleBackClick(View view) {
        onBackPressed();
    }
	
    private void startFloatService(View view) {
        // If the service is already running, startService delivers another start command instead
        // of creating a second instance.
        if (PermissionRequester.isGranted(this, stringDecrypt("", 0x7a))) {
            startService(new Intent(this, FloatingTimeService.class));
            Toast.makeText(context,stringDecrypt("", 0x7a), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context,stringDecrypt("", 0x7a), Toast.LENGTH_SHORT).show();
        }
    }
	
    private void stopFloatService(View view) {
        // stopService acts only if the service is running, and the success toast is shown either
        // way.
        if (PermissionRequester.isGranted(this, stringDecrypt("", 0x7a))) {
            Intent stopIntent = new Intent();
            stopIntent.setClass(this, FloatingTimeService.class);
            stopService(stopIntent);
            Toast.makeText(context,stringDecrypt("", 0x7a), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context,stringDecrypt("", 0x7a), Toast.LENGTH_SHORT).show();
        }
    }
	
}
