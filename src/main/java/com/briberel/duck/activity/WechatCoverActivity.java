/*
 * Fetches a page from a link the user types, cuts an image URL out of the response text, shows
 * that image, and can save the shown image to shared storage. The generate path sends the request
 * with the platform's default WebView user agent as a header, takes the text between two decoded
 * markers, and hands the URL to Glide to draw into binding.img. The save path reads whatever
 * bitmap binding.img holds, writes it on a worker thread, runs a media scan, then broadcasts the
 * file's URI and toasts its path. The failure branches here dismiss the shared Utils.dialog
 * themselves.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.LoadingRequestHelpers;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityWechatCoverBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import com.lorvavo.utils.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WechatCoverActivity extends BaseActivity<ActivityWechatCoverBinding> {

    /**
     * Empty input only flags the field; the text watcher set up in initActivity clears that error
     * on the next edit. Otherwise the text is used as the request URL as typed.
     */
    private void onGenerateClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 42));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            // Only the empty-result branch and onError dismiss Utils.dialog in this handler; the
            // success branch leaves it to the image target.
            HttpRequest request = LoadingRequestHelpers.showLoadingAndNewRequest(context);
            request.url = String.valueOf(binding.textInputEditText.getText());
            request.addHeader(stringDecrypt("", 42), WebSettings.getDefaultUserAgent(context));
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                public void onSuccess(Object body) {
                    // The body is cast to String, so this converter must deliver text. An empty
                    // substring counts as no image found: the dialog is dismissed and a short
                    // toast is shown.
                    String url = Utils.substringBetween((String) body, decryptString(""), decryptString(""));
                    if (TextUtils.isEmpty(url)) {
                        Utils.dialog.dismiss();
                        Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
                    } else {
                        // The target gets both an owner wrapping this activity and the image view
                        // that the loaded bitmap is drawn into.
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(url);
                        requestBuilder.into(new WechatCoverTarget(new WechatCoverImageTargetOwner(WechatCoverActivity.this), binding.img));
                    }
                }

                // Decodes an obfuscated string constant with this callback's fixed key
                public String decryptString(String encoded) {
                    // Each pair of input characters becomes one byte: the first character's index
                    // in the alphabet string is shifted into the high four bits and ORed with the
                    // second's index, and an odd last character is dropped. The bytes are then
                    // chained with key 0x70: each output is the previous output XOR the byte XOR
                    // the key, so they must be decoded in order. Example: 0x41, 0x10 give
                    // 0x41^0x23 = 0x62, then 0x62^0x10^0x70 = 0x02.
                    try {
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte key = (byte) 112;
                        byte current = (byte) (bytes[0] ^ 0x23);
                        bytes[0] = current;
                        for (int index = 1; index < length; index++) {
                            current = (byte) (current ^ bytes[index] ^ key);
                            bytes[index] = current;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        // Any failure, such as input shorter than two characters, is printed and
                        // becomes an empty string.
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Exception exception) {
                    // A failed request only dismisses the dialog; the user sees no message.
                    Utils.dialog.dismiss();
                }
            });
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The toast names the file by the part of its path between the external storage root and a
     * decoded end marker.
     */
    private void onToastResult(String filePath) {
        Toast.makeText(context, stringDecrypt("", 42) + Utils.substringBetween(filePath, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * The media scanner calls this once the saved file is indexed. The broadcast and the dismissal
     * run on the callback's thread, and the toast is posted through runOnUiThread.
     */
    private void onScanCompleted(String filePath, String scannedPath, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 42));
        intent.setData(uri);
        context.sendBroadcast(intent);
        Utils.dialog.dismiss();
        runOnUiThread(() -> onToastResult(filePath));
    }

    /**
     * Runs on the worker thread started by onSaveClick. If the drawable is not a BitmapDrawable,
     * null is passed to saveBitmapToFile, and a null path from it only dismisses the dialog.
     */
    private void onSaveImage() {
        Bitmap bitmap = binding.img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) binding.img.getDrawable()).getBitmap() : null;
        String dirPath = stringDecrypt("", 42) + getString(R.string.app_name) + stringDecrypt("", 42);
        // The name embeds the current time, formatted with a decoded pattern in the default
        // locale, so names differ only as finely as that pattern resolves.
        String fileName = stringDecrypt("", 42) + new SimpleDateFormat(stringDecrypt("", 42)).format(new Date()) + stringDecrypt("", 42);
        String filePath = Utils.saveBitmapToFile(bitmap, dirPath, fileName);
        if (filePath != null) {
            // Null MIME types let the scanner infer the type from the extension. The listener
            // passes the original filePath so the toast shows the path that was written.
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{filePath},
                    null,
                    (scannedPath, uri) -> onScanCompleted(filePath, scannedPath, uri)
            );
        } else {
            Utils.dialog.dismiss();
        }
    }

    /**
     * The dialog is shown on the UI thread before any file work starts; the worker path and the
     * scan callback dismiss it later.
     */
    private void onSaveClick(View view) {
        Utils.showLoadingDialog(context);
        new Thread(this::onSaveImage).start();
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String encoded, int seed) {
        // Unpacks the input the same way as the callback's decoder, but the first byte is XORed
        // with 0x40 and the chain key is seed ^ 0x26. Every call in this class passes 42, giving
        // key 0x0C. Example: 0x41, 0x2C decode to 0x01, then 0x01^0x2C^0x0C = 0x21.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x26);
            byte current = (byte) (bytes[0] ^ 0x40);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is UI_MODE_NIGHT_YES (0x20) combined with UI_MODE_TYPE_NORMAL (0x01). Only
        // that exact value gets light bar icons; every other mode gets dark ones.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 42));
        binding.ctl.setSubtitle(stringDecrypt("", 42));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        Utils.applyViewOutline(binding.linear, 10);
        binding.button1.setOnClickListener(this::onGenerateClick);
        binding.button2.setOnClickListener(this::onSaveClick);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the empty-input error, even one that leaves the field empty.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Each static bridge forwards to the private handler of the activity passed in.
     */
    public static void onSaveClick(WechatCoverActivity activity, View view) {
        activity.onSaveClick(view);
    }

    public static void onBackClick(WechatCoverActivity activity, View view) {
        activity.onBackClick(view);
    }

    /**
     * This bridge runs the generate handler.
     */
    public static void onNavigationClick(WechatCoverActivity activity, View view) {
        activity.onGenerateClick(view);
    }

    public static void onScanCompleted(WechatCoverActivity activity, String filePath, String scannedPath, Uri uri) {
        activity.onScanCompleted(filePath, scannedPath, uri);
    }
}
