/*
 * Runs a page that loads JSON from a server and lets the user reload it or save the picture shown
 * in binding.img to device storage. getImage parses the reply into a map and hands it to
 * ResultRunnable on the UI thread. Button 2 opens the loading dialog and starts a background
 * thread. saveImage writes the bitmap, and on success the media scan callback leads to
 * onImageSaved. Utils.dialog is the shared loading dialog: each path shown here dismisses it when
 * its work ends. Dispatcher objects reach the private handlers through the static entry points at
 * the bottom.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.NavigationClickListener;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityBuyerWeifareBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;
import listener.ViewClickDispatcher;
import runnable.ResultRunnable;
import com.google.android.material.color.MaterialColors;

public class BuyerWelfareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {

    /**
     * Runs only when Utils.hasWifiOrEthernet() returns false. The BodyConverter callbacks run when
     * the request completes, so onSuccess must post UI work back with runOnUiThread.
     */
    private void getImage() {
        if (!Utils.hasWifiOrEthernet()) {
            HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
            request.url = stringDecrypt("",
                    94);
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                public void onSuccess(Object result) {
                    // BodyConverter is built with 2 and is expected to deliver the body as a
                    // String; any other type would throw ClassCastException here, which the catch
                    // below does not handle.
                    String data = (String) result;
                    // The dialog is dismissed before parsing, so it closes even when the body is
                    // not valid JSON.
                    Utils.dialog.dismiss();
                    try {
                        Gson gson = new Gson();
                        // MapTypeToken keeps the generic type HashMap<String, Object>, so Gson
                        // builds that map instead of a raw type.
                        HashMap<String, Object> map = gson.fromJson(data, new MapTypeToken().getType());
                        runOnUiThread(new ResultRunnable(3, BuyerWelfareActivity.this, map));
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // On a malformed or null body the page keeps its current content and only
                        // a stack trace is printed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // On a failed request the dialog closes and no message is shown.
                    Utils.dialog.dismiss();
                }
            });
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // uiMode packs night mode and device type into one value, and 33 is night mode (0x20) plus
        // the normal type (0x01). In that one case the bars get light icons; every other value,
        // including night mode with another device type, gets dark icons.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        binding.toolbar.setTitle(stringDecrypt("",
                94));
        binding.toolbar.setSubtitle(stringDecrypt("",
                94));
        // 将 Toolbar 设置为 ActionBar
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if no action bar exists, so setSupportActionBar must run before
        // this line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true); // 显示返回按钮
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(5, this));
        Utils.setRoundedBackground(context, binding.bottom, MaterialColors.getColor(context, android.R.attr.colorBackground, 2131034858), 3);
        Utils.applyViewOutline(binding.bottom, 10);
        getImage();
        binding.button1.setOnClickListener(new com.google.android.material.search.ToolButtonClickDispatcher(6, this));
        binding.button2.setOnClickListener(new ViewClickDispatcher(10, this));
    }

    private void onNavigationClick(View v) {
        finish();
    }

    private void onButton1Click(View v) {
        getImage();
    }

    /**
     * The message is a fixed prefix plus the part of the saved path that Utils.substringBetween
     * cuts out after the external storage root.
     */
    private void showToast(String result) {
        Toast.makeText(context, stringDecrypt("",
                94) +
                Utils.substringBetween(result, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * The Intent holds the file's uri so that one entry is sent in the broadcast. The argument s
     * is not read.
     */
    private void onImageSaved(String result, String s, Uri uri) {
        Intent mediaScanIntent = new Intent(stringDecrypt("",
                94));

        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        Utils.dialog.dismiss();
        // Posted to the UI thread because this callback can arrive on a thread other than the main
        // one.
        runOnUiThread(new androidx.window.embedding.SavedImageToastRunnable(6, this, result));
    }

    private void saveImage() {
        // The bitmap is null when the ImageView holds no BitmapDrawable, for example before an
        // image is loaded. The file name is stamped with the current time through SimpleDateFormat
        // in the default locale, so later saves get new names.
        String saveImageToGallery = Utils.saveBitmapToFile(binding.img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) binding.img.getDrawable()).getBitmap() : null, stringDecrypt("",
                94) + getString(2131820599) +
                stringDecrypt("",
                        94), stringDecrypt("",
                94) +
                new SimpleDateFormat(stringDecrypt("",
                        94)).format(new Date()) +
                stringDecrypt("",
                        94));

        // A null path means the save failed, so the dialog is closed here. On success it stays
        // open until onImageSaved.
        if (saveImageToGallery != null) {
            String[] paths = new String[]{saveImageToGallery};

            MediaScannerConnection.scanFile(context, paths, null, new MediaScanCompletedListener(this, saveImageToGallery, 0));
        } else {
            Utils.dialog.dismiss();
        }
    }

    /**
     * The save runs on a new plain thread so file writing stays off the main thread, and the
     * loading dialog is opened first.
     */
    private void onButton2Click(View v) {
        Utils.showLoadingDialog(context);
        new Thread(new androidx.lifecycle.AvatarSaveWelfareCleanupTasks(7, this)).start();
    }

    /**
     * Turns each pair of characters into one byte by looking them up in base64Key, high nibble
     * first. The bytes are then unmasked in a chain and read with the named charset. Any exception
     * is caught, and the method returns an empty string.
     */
    public static String stringDecrypt(String hex, int qm) {
        try {
            String base64Key = "";
            // An odd trailing character is ignored because of the integer division.
            int n = hex.length() / 2;
            char[] chs = hex.toCharArray();   // 把输入转换到 char 数组
            final byte[] result = new byte[n];
            for (int i = 0; i < n; i++) {
                int d = base64Key.indexOf(chs[i * 2]) << 4;  // 得到每个字节高 4 位的值
                d |= base64Key.indexOf(chs[i * 2 + 1]); // 得到每个字节低 4 位的值
                result[i] = (byte) (d);
            }
            // Worked example: qm 94 gives b = 94 ^ 112 = 46.
            byte b = (byte) (qm ^ 112);
            result[0] ^= 51;//异或操作
            // Each byte is XORed with the already decoded byte before it and with b. For input
            // bytes x0 and x1, out0 = x0 ^ 51 and out1 = out0 ^ x1 ^ 46, so decoding has to run
            // left to right.
            for (int i = 1; i < result.length; i++) {
                result[i] = (byte) (result[i - 1] ^ result[i] ^ b);
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Entry points used by the click and callback dispatch classes
    public static void callButton1Click(BuyerWelfareActivity activity, View view) {
        activity.onButton1Click(view);
    }

    public static void onNavigationClick(BuyerWelfareActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    public static void callButton2Click(BuyerWelfareActivity activity, View view) {
        activity.onButton2Click(view);
    }

    public static void invokeOnImageSaved(BuyerWelfareActivity activity, String s, String s1, Uri uri) {
        activity.onImageSaved(s, s1, uri);
    }

    public static void callSaveImage(BuyerWelfareActivity activity) {
        activity.saveImage();
    }

    public static void callShowToast(BuyerWelfareActivity activity, String s) {
        activity.showToast(s);
    }

    public static void invokeGetImage(BuyerWelfareActivity activity, View view) {
        activity.getImage();
    }
}
