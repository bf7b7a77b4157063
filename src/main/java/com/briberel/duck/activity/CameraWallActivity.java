/*
 * Sets up a page that offers CameraWallpaperService as the live wallpaper. Before that it checks
 * one runtime permission. A card, qxCard, is shown only while that permission is missing. Tapping
 * qx builds a PermissionRequester whose callback hides the card with an animation once access is
 * granted. button1 opens the system wallpaper picker with the service preselected, but only when
 * the permission is held.
 */
package com.briberel.duck.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.ActivityClickListener;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityCameraWallBinding;
import com.briberel.duck.service.CameraWallpaperService;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;

import permission.PermissionCallback;
import permission.PermissionRequester;

public class CameraWallActivity extends BaseActivity<ActivityCameraWallBinding> {

    /**
     * The view argument is not used. Only the permission list and the callback are set up on the
     * requester.
     */
    private void requestPermission(View view) {
        // 第一步：创建申请器
        PermissionRequester requester = new PermissionRequester(this);

        // 第二步：添加要申请的权限
        requester.addPermission(stringDecrypt("",
                107));

        // 第三步：设置回调监听
        requester.setCallback(new PermissionCallback() {
            @Override
            public void onPermissionGranted(@NonNull ArrayList<String> grantedList, boolean isAll) {
                // The card is hidden only when every requested permission was granted.
                if (isAll) {
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.qxCard.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPermissionDenied(@NonNull ArrayList<String> deniedList, boolean isAll) {
                if (isAll) {
                    // The rationale is shown only when every permission was denied.
                    PermissionRequester.showRationale(CameraWallActivity.this, deniedList);
                }
            }
        });
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // The whole uiMode value is compared with 33, so only night mode with the normal device
        // type gets light bar icons.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        // 将 Toolbar 设置为 ActionBar
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",
                107));
        binding.ctl.setSubtitle(stringDecrypt("",
                107));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(4, this));
        Utils.applyViewOutline(binding.linear, 10);
        // Hides the permission card at startup when access was already granted, so it shows only
        // while the permission is missing.
        if (PermissionRequester.hasPermission(this, stringDecrypt("",
                107))) {
            this.binding.qxCard.setVisibility(View.GONE);
        }
        binding.qx.setOnClickListener(new com.google.android.material.sidesheet.MultiScreenClickDispatcher(9, this));
        binding.button1.setOnClickListener(new com.google.android.material.search.DownloadWallpaperBackClickRouter(8, this));
    }

    /**
     * Checks the permission again on every tap, because it can be revoked after the page has
     * opened.
     */
    private void setWallpaper(View v) {
        if (PermissionRequester.hasPermission(this, stringDecrypt("",
                107))) {
            try {
                Intent intent = new Intent(stringDecrypt("",
                        107));
                // The extra names CameraWallpaperService in this app's package, so the picker
                // opens on that wallpaper.
                intent.putExtra(stringDecrypt("",
                        107), new ComponentName(context, CameraWallpaperService.class));
                startActivity(intent);
            } catch (Exception e) {
                // If no activity can handle the intent, the error is printed and the user sees
                // nothing.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, stringDecrypt("",
                    107), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same scheme as in BuyerWelfareActivity but with other masks: qm 107 gives b = 107 ^ 95 = 52,
     * and the first byte is XORed with 40.
     */
    public static String stringDecrypt(String hex, int qm) {
        try {
            String base64Key = "";
            int n = hex.length() / 2;
            char[] chs = hex.toCharArray();   // 把输入转换到 char 数组
            final byte[] result = new byte[n];
            for (int i = 0; i < n; i++) {
                int d = base64Key.indexOf(chs[i * 2]) << 4;  // 得到每个字节高 4 位的值
                d |= base64Key.indexOf(chs[i * 2 + 1]); // 得到每个字节低 4 位的值
                result[i] = (byte) (d);
            }
            byte b = (byte) (qm ^ 95);
            result[0] ^= 40;//异或操作
            for (int i = 1; i < result.length; i++) {
                result[i] = (byte) (result[i - 1] ^ result[i] ^ b);
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Entry points used by the click dispatch classes
    public static void callSetWallpaper(CameraWallActivity activity, View view) {
        activity.setWallpaper(view);
    }

    public static void invokeRequestPermission(CameraWallActivity activity, View view) {
        activity.requestPermission(view);
    }

    public static void invokeOnBack(CameraWallActivity activity, View view) {
        activity.onBackClick(view);
    }

    /**
     * Leads to the same setWallpaper as callSetWallpaper; both entry points are kept for different
     * dispatchers.
     */
    public static void invokeSetWallpaper(CameraWallActivity activity, View view) {
        activity.setWallpaper(view);
    }
}
