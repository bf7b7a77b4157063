/*
 * Lets the user enter an identifier, fetches a JSON response for it and shows the image whose URL
 * is nested in that response, then can save the shown image to shared storage. initActivity wires
 * the toolbar, the two buttons and the input field. onDownloadClick runs the request and hands the
 * image URL to Glide, while onSaveClick writes the displayed bitmap to a file on a worker thread
 * and then has the media scanner index it. Both paths use the loading dialog held in Utils.dialog.
 * Titles, the error text, the URL prefix, the header name, the file-naming parts and the broadcast
 * action come from stringDecrypt with key 93.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityBilibiliCoverBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class BilibiliCoverActivity extends BaseActivity<ActivityBilibiliCoverBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used unless uiMode equals exactly 33,
        // which is the night-yes flag 0x20 combined with the normal type 0x01; any other value,
        // including night mode with another type bit, keeps them dark.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 93));
        binding.ctl.setSubtitle(stringDecrypt("", 93));
        binding.toolbar.setNavigationOnClickListener(v -> handleBackClick(v));
        Utils.applyViewOutline(binding.linear, 10);
        binding.button1.setOnClickListener(v -> onDownloadClick(v));
        binding.button2.setOnClickListener(v -> onSaveClick(v));
        // Any edit clears the error that onDownloadClick sets for empty input, so the message
        // disappears as soon as the user types.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    private void onDownloadClick(View v) {
        // Empty input stops here with an inline error, and no request is built.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 93));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
            // The input text is appended unchanged to a decrypted URL prefix, and one header
            // carries the device's default WebView user agent.
            request.url = stringDecrypt("", 93) + binding.textInputEditText.getText();
            request.addHeader(stringDecrypt("", 93), WebSettings.getDefaultUserAgent(context));
            request.execute().enqueue(new BodyConverter(2) {

                @Override
                public void onSuccess(Object result) {
                    String content = (String) result;
                    try {
                        HashMap<String, Object> map = new Gson().fromJson(content, new TypeToken<HashMap<String, Object>>(){}.getType());
                        // Gson yields the nested object under the decrypted key as a generic value
                        // rather than a typed HashMap, so it is serialized back to JSON and parsed
                        // again to get a map that can be queried the same way.
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
                        // Glide loads the URL string from the nested map as a Bitmap and delivers
                        // it to CoverImageTarget, together with a host wrapping this activity and
                        // the target ImageView.
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                                .asBitmap()
                                .load(String.valueOf(map.get(decryptText(""))));
                        requestBuilder.into(new CoverImageTarget(new BilibiliCoverImageLoadHost(BilibiliCoverActivity.this), binding.img));
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        Utils.dialog.dismiss();
                    }
                }

                // Uses the same hex-pair and chained XOR scheme as stringDecrypt, but with a fixed
                // xorValue of 42 and a first-byte mask of 0x67. Any exception yields an empty
                // string.
                public static String decryptText(String input) {
                    try {
                        int length = input.length() / 2;
                        char[] array = input.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            bytes[i] = (byte) (("".indexOf(array[i * 2]) << 4) | "".indexOf(array[i * 2 + 1]));
                        }
                        byte xorValue = (byte) 42;
                        byte xorKey = (byte) (bytes[0] ^ 0x67);
                        bytes[0] = xorKey;
                        for (int i = 1; i < length; i++) {
                            xorKey = (byte) (xorKey ^ bytes[i] ^ xorValue);
                            bytes[i] = xorKey;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                // A network or conversion failure only closes the loading dialog, and nothing is
                // shown to the user.
                @Override
                public void onError(Exception result) {
                    Utils.dialog.dismiss();
                }
            });
        }
    }

    private void onSaveClick(View v) {
        Utils.showLoadingDialog(context);
        // The dialog is shown on the UI thread before the worker starts; both branches of
        // saveCover later lead to its dismissal.
        new Thread(this::saveCover).start();
    }

    private void saveCover() {
        // A drawable that is not a BitmapDrawable is passed on as a null bitmap. The directory is
        // built from decrypted parts around the app-name string, and the file name from the
        // current time formatted with a decrypted pattern.
        String imagePath = Utils.saveBitmapToFile(binding.img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) binding.img.getDrawable()).getBitmap() : null, stringDecrypt("", 93) + getString(R.string.duck) + stringDecrypt("", 93), stringDecrypt("", 93) + new SimpleDateFormat(stringDecrypt("", 93)).format(new Date()) + stringDecrypt("", 93));
        if (imagePath != null) {
            // The original imagePath is captured so the toast can report it, while the scanner
            // supplies the content URI.
            MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, (path, uri) -> onMediaScanned(imagePath, path, uri));
        } else {
            Utils.dialog.dismiss();
        }
    }

    private void onMediaScanned(String imagePath, String scannedPath, Uri uri) {
        // The scanner's URI is rebroadcast with a decrypted action before the dialog closes. The
        // toast is posted to the UI thread because this callback may arrive on another thread.
        Intent mediaScanIntent = new Intent(stringDecrypt("", 93));
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        Utils.dialog.dismiss();
        runOnUiThread(() -> showSavedToast(imagePath));
    }

    private void showSavedToast(String path) {
        // Shows a decrypted prefix followed by the piece of the saved path that
        // Utils.substringBetween cuts out after the external storage root.
        Toast.makeText(context, stringDecrypt("", 93) + Utils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns each pair of characters into one byte by looking both up in an alphabet string (high
     * nibble, then low nibble), then undoes a chained XOR. The first byte is XORed with 0x6a, and
     * each later byte becomes the previous output XOR the input byte XOR (key ^ 0x25). With key 93
     * (0x5D) that mixing value is 0x78, so bytes {b0, b1} become o0 = b0 ^ 0x6a and o1 = o0 ^ b1 ^
     * 0x78. Any exception returns an empty string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            int length = input.length() / 2;
            char[] array = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(array[i * 2]) << 4) | "".indexOf(array[i * 2 + 1]));
            }
            byte xorValue = (byte) (key ^ 0x25);
            byte xorKey = (byte) (bytes[0] ^ 0x6a);
            bytes[0] = xorKey;
            for (int i = 1; i < length; i++) {
                xorKey = (byte) (xorKey ^ bytes[i] ^ xorValue);
                bytes[i] = xorKey;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders that take the activity explicitly and call its private handlers;
     * onNavigationClick forwards to onSaveClick.
     */
    public static void handleBackClick(BilibiliCoverActivity activity, View v) {
        activity.handleBackClick(v);
    }

    public static void onDownloadClick(BilibiliCoverActivity activity, View v) {
        activity.onDownloadClick(v);
    }

    public static void onNavigationClick(BilibiliCoverActivity activity, View v) {
        activity.onSaveClick(v);
    }

    public static void onMediaScanned(BilibiliCoverActivity activity, String imagePath, String scannedPath, Uri uri) {
        activity.onMediaScanned(imagePath, scannedPath, uri);
    }
}
