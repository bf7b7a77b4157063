/*
 * Requests a remote resource chosen by a random number and passes the response text to
 * ActivityClickListener2, with a button that draws another number. initActivity sets up the bars,
 * seeds the shared Random, min and max, then calls get. get shows the loading dialog, stores the
 * chosen number in s and starts requestNumber on a new thread. requestNumber appends s to a
 * decrypted URL and dismisses the dialog when the request either succeeds or fails.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityBrainsBinding;
import com.lorvavo.app.ActivityClickListener2;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.Random;

import com.lorvavo.utils.HttpRequest;

public class BrainsActivity extends BaseActivity<ActivityBrainsBinding> {

    /**
     * Shared across refreshes; s holds the number from the latest get call and is read by
     * requestNumber on the worker thread.
     */
    private Random random;
    private int min;
    private int max;
    private int s;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 41));
        binding.ctl.setSubtitle(stringDecrypt("", 41));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        Utils.applyViewOutline(binding.linear, 10);
        random = new Random();
        min = 0;
        // With min 0 and max 3642, get produces numbers from 0 to 3641.
        max = 3642;
        get();
        binding.button1.setOnClickListener(v -> onRefreshClick(v));
    }

    private void get() {
        Utils.showLoadingDialog(context);
        // nextInt(max) already returns 0..max-1, which lies inside max - min + 1, so for min 0 the
        // modulo and offset change nothing: a draw of 100 gives s = 100 % 3643 + 0 = 100.
        int randomNumber = random.nextInt(max);
        s = randomNumber % (max - min + 1) + min;
        // s is written before Thread.start, so the new thread is guaranteed to see this value.
        new Thread(this::requestNumber).start();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Each press shows the dialog again and requests a new number; earlier requests are not
     * cancelled.
     */
    private void onRefreshClick(View view) {
        get();
    }

    private void requestNumber() {
        try {
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 41) + s;
            request.execute().enqueue(new BodyConverter(0) {
                @Override
                public void onSuccess(Object result) {
                    String content = (String) result;
                    // The dialog closes on the callback thread first. The raw body then goes to
                    // ActivityClickListener2 on the UI thread, with code 2 and a host wrapping
                    // this activity, and onClick is invoked with a null view.
                    Utils.dialog.dismiss();
                    try {
                        runOnUiThread(() -> new ActivityClickListener2(2, new BrainsAnswerTextHost(BrainsActivity.this), content).onClick(null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Uses the same hex-pair and chained XOR decoding as stringDecrypt, with a fixed
                // xorValue of 90 and a first-byte mask of 0x73.
                public static String decryptText(String input) {
                    try {
                        int length = input.length() / 2;
                        char[] array = input.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            bytes[i] = (byte) (("".indexOf(array[i * 2]) << 4) | "".indexOf(array[i * 2 + 1]));
                        }
                        byte xorValue = (byte) 90;
                        byte xorKey = (byte) (bytes[0] ^ 0x73);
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

                @Override
                public void onError(Exception result) {
                    Utils.dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the decoder in BilibiliCoverActivity except for its constants: the first byte is
     * XORed with 0x2a and the mixing value is key ^ 0x27. Key 41 (0x29) gives 0x0E, so o0 = b0 ^
     * 0x2a and o1 = o0 ^ b1 ^ 0x0E. Failures return an empty string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            int length = input.length() / 2;
            char[] array = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(array[i * 2]) << 4) | "".indexOf(array[i * 2 + 1]));
            }
            byte xorValue = (byte) (key ^ 0x27);
            byte xorKey = (byte) (bytes[0] ^ 0x2a);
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
}
