/*
 * Turns entered text into an image fetched over the network and lets the user save it. Generate
 * builds a URL from a prefix plus the URL-encoded text and has Glide load it into img. A loading
 * dialog stays up until the load succeeds with a bitmap or fails. Save writes the current img
 * bitmap on a worker thread, scans it into the media store and shows a toast on the UI thread.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPlacardBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class PlacardActivity extends BaseActivity<ActivityPlacardBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar font and navigation icons are used unless uiMode is exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 113));
        binding.ctl.setSubtitle(stringDecrypt("", 113));
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        Utils.applyViewOutline(binding.linear, 10);

        binding.button1.setOnClickListener(this::onGenerateClicked);
        binding.button2.setOnClickListener(this::onSaveClicked);

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears any error shown on the input layout.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onGenerateClicked(View v) {
        // Empty text only shows a toast; no request or dialog is started.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 113), Toast.LENGTH_SHORT).show();
        } else {
            Utils.showLoadingDialog(context);
            // Uri.encode escapes the text so spaces or '&' cannot break the URL, for example "a b"
            // becomes "a%20b".
            RequestBuilder<Bitmap> image = Glide.with(context).asBitmap().load(stringDecrypt("", 113) + Uri.encode(String.valueOf(binding.textInputEditText.getText())));
            image.into(new BitmapImageViewTarget(binding.img) {

                @Override
                public final void setResource(Bitmap bitmap) {
                    // A null resource leaves img untouched and the loading dialog open.
                    if (bitmap != null) {
                        Utils.dialog.dismiss();
                        binding.img.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // The super call lets Glide show the error drawable in img, and the dialog is
                    // closed.
                    super.onLoadFailed(errorDrawable);
                    Utils.dialog.dismiss();
                }
            });
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void showSaveMessage(String path) {
        Toast.makeText(context, stringDecrypt("", 113) + Utils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }

    private void saveCardImage() {
        // Before any successful generate, the drawable may not be a BitmapDrawable, and null is
        // then passed on.
        Bitmap imageBitmap = binding.img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) binding.img.getDrawable()).getBitmap() : null;
        String path = Utils.saveBitmapToFile(imageBitmap, stringDecrypt("", 113) + getString(2131820599) + stringDecrypt("", 113), stringDecrypt("", 113) + new SimpleDateFormat(stringDecrypt("", 113)).format(new Date()) + stringDecrypt("", 113));
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (p, u) -> {
                Intent mediaScanIntent = new Intent(stringDecrypt("", 113));
                mediaScanIntent.setData(u);
                context.sendBroadcast(mediaScanIntent);
                Utils.dialog.dismiss();
                // The scan callback is off the UI thread, so the toast is posted back to it.
                runOnUiThread(() -> showSaveMessage(path));
            });
        } else {
            // A null path means nothing was saved, so only the dialog closes.
            Utils.dialog.dismiss();
        }
    }

    private void onSaveClicked(View v) {
        // Unlike generate, saving checks nothing first; the result depends on what img holds.
        Utils.showLoadingDialog(context);
        new Thread(this::saveCardImage).start();
    }

    // Decodes a hex string and reverses the chained XOR over its bytes.
    public static String stringDecrypt(String hexString, int key) {
        try {
            int length = hexString.length() / 2;
            byte[] bytes = new byte[length];
            String hexChars = "";
            char[] hexCharArray = hexString.toCharArray();

            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ((hexChars.indexOf(hexCharArray[2 * i]) << 4) |
                        hexChars.indexOf(hexCharArray[2 * i + 1]));
            }

            // With key 113 the mask is 113 ^ 64 = 49, and the first byte is XORed with 79 instead.
            byte encryptionKey = (byte) (key ^ 64);
            byte previousByte = (byte) (bytes[0] ^ 79);
            bytes[0] = previousByte;

            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (previousByte ^ bytes[i] ^ encryptionKey);
                previousByte = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders that let outside code reach the private handlers through an activity
     * instance.
     */
    public static void onGenerateClicked(PlacardActivity activity, View v) {
        activity.onGenerateClicked(v);
    }

    public static void onNavigationClick(PlacardActivity activity, View v) {
        activity.onBackClicked(v);
    }
}
