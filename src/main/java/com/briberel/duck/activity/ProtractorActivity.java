/*
 * Shows a full-screen camera preview behind the layout's surface view, started and paused from a
 * toggle button group and tied to the activity's resume and pause. The preview only starts once a
 * surface exists: startPreview either hands the existing holder to the shared CameraManager
 * singleton or registers this activity as the holder callback, and surfaceCreated then starts it.
 * The hasSurface flag is the state shared by these paths. If the permission check fails, a dialog
 * explains before requesting it; granting starts the preview, and declining finishes the activity.
 */
package com.briberel.duck.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityProtractorBinding;

import camera.CameraManager;
import camera.CameraReflect;
import permission.PermissionChecker;
import permission.PermissionRequester;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProtractorActivity extends BaseActivity<ActivityProtractorBinding> implements SurfaceHolder.Callback {
    /**
     * Created once and reused, so repeated calls to requestPermission never stack a second dialog.
     */
    private AlertDialog mAlertDialog;
    /**
     * True between surfaceCreated and surfaceDestroyed; startPreview reads it to choose between
     * starting at once and waiting for the callback.
     */
    private boolean hasSurface;
    private int screenHeight;
    private int screenWidth;
    private Camera camera;

    /**
     * initView runs before the permission request so that CameraManager.instance exists before
     * handlePermissionResult can call startPreview.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        initView();
        // 判断是否有权限
        if (!checkPermission()) {
            requestPermission();
        }
    }

    /**
     * 检测是否有权限
     */
    private boolean checkPermission() {
        List<String> permissions = new ArrayList<>();
        // The single required permission name is decoded at runtime with key 13.
        permissions.add(stringDecrypt("",13));
        return PermissionChecker.check(this, permissions);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Errors from starting the preview are printed and swallowed, so a failure leaves a blank
     * surface while the activity keeps running.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.instance.startPreview(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first surfaceCreated after a surfaceDestroyed starts the preview, so a repeated
        // callback does not start it twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next startPreview register the callback again and wait for a
        // new surface.
        hasSurface = false;
    }

    /**
     * 暂停预览
     */
    private void stopPreview() {
        // The manager is disabled first, then the reflected flag is cleared, then the camera is
        // released; nulling manager.camera makes a second stop skip this block.
        CameraManager.instance.disable();
        CameraManager manager = CameraManager.instance;
        if (manager.camera != null) {
            Object target = CameraReflect.target;
            if (target != null) {
                try {
                    // A reflection failure is only printed; the camera is still released below.
                    CameraReflect.setField(target, CameraReflect.flag, Boolean.FALSE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            manager.camera.release();
            manager.camera = null;
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        Application application = getApplication();
        // The instance is static and process-wide, built once with the application context and
        // reused by later launches of this activity.
        if (CameraManager.instance == null) {
            CameraManager.instance = new CameraManager(application);
        }
        hasSurface = false;
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        // The listener fires for both the check and the uncheck of each button, so only the newly
        // checked event acts; pressing pause while start is checked fires (start, false), which is
        // ignored, then (pause, true), which stops the preview.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.start && isChecked) {
                if (binding.surface != null) {
                    binding.surface.setVisibility(View.VISIBLE);
                }
                startPreview();
            }
            if (checkedId == R.id.pause && isChecked) {
                if (binding.surface != null) {
                    binding.surface.setVisibility(View.INVISIBLE);
                }
                stopPreview();
            }
        });
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        //提示对话框
        if (mAlertDialog == null) {
            // Title, message and button labels are decoded with key 13 when the dialog is first
            // built.
            mAlertDialog = new MaterialAlertDialogBuilder(this)
                    .setTitle(stringDecrypt("",13))
                    .setMessage(stringDecrypt("",13))
                    .setPositiveButton(stringDecrypt("",13), (dialog, which) -> {
                        dialog.dismiss();
                        //请求权限
                        PermissionRequester requester = new PermissionRequester(this);
                        requester.request(stringDecrypt("",13));
                        // Results from the requester go to handlePermissionResult.
                        requester.setCallback(this::handlePermissionResult);
                    })
                    .setNegativeButton(stringDecrypt("",13), this::finishOnDialogClick)
                    .create();
        }
        //显示提示对话框
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * 处理权限请求结果
     */
    private void handlePermissionResult(List<String> permissions, boolean isAllGranted) {
        //权限请求结果
        if (isAllGranted) {
            Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
            // The preview is started here on grant, as well as by onResume.
            startPreview();
        } else {
            Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 结束Activity（对话框否定按钮点击时）
     */
    private void finishOnDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        supportFinishAfterTransition();
    }

    // 开启相机预览
    private void startPreview() {
        SurfaceHolder surfaceHolder = binding.surface.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // This buffer type is what older platforms need for a camera preview surface; newer
            // ones set it themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * Reads the input two characters at a time, using each character's position in STR_KEY as a
     * 4-bit nibble (high, then low) to form one byte, so an odd trailing character is dropped. The
     * first byte is then XORed with 0x27 and every later byte with the previous result and key ^
     * 0x15; for key 13 that mask is 0x0D ^ 0x15 = 0x18. Any exception is printed and an empty
     * string returned.
     */
    public static String stringDecrypt(String encryptedString, int key) {
        String STR_KEY = "";
        try {
            int len = encryptedString.length() / 2;
            final char[] data = encryptedString.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++)
                result[i] = (byte) ((STR_KEY.indexOf(data[i * 2]) << 4) |
                        STR_KEY.indexOf(data[i * 2 + 1]));
            final byte keyByte = (byte) (key ^ 0x15);
            result[0] = (byte) (result[0] ^ 0x27);
            // Each step uses result[i - 1] already transformed, so the loop must run left to
            // right.
            for (int i = 1; i < len; i++)
                result[i] = (byte) (result[i - 1] ^ result[i] ^ keyByte);
            return new String(result, "");
        } catch (Exception e) { // 捕获关键异常
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Wrapped so that an exception while stopping cannot interrupt the pause.
            stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume; hasSurface decides between an immediate start and waiting for
            // surfaceCreated.
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Only disables the manager; the camera itself is released by stopPreview during onPause.
        CameraManager.instance.disable();
        super.onDestroy();
    }

    /**
     * Static forwarders let outside code reach the private handlers by passing the activity
     * explicitly.
     */
    public static void handlePermissionResult(ProtractorActivity activity, List<String> permissions, boolean isAllGranted) {
        activity.handlePermissionResult(permissions, isAllGranted);
    }

    public static void onDestroyDialogClick(ProtractorActivity activity, DialogInterface dialog, int which) {
        activity.finishOnDialogClick(dialog, which);
    }
}
