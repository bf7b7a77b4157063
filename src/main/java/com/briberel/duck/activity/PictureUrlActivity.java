/*
 * Lets the user pick a file, shows its resolved path, uploads that file as a multipart form to a
 * decoded URL, and displays the cleaned response text, which can be copied to the clipboard. The
 * path TextView is the state shared between steps: the picker writes it, and the upload button
 * reads it both to refuse an empty path and to build the file part's name and File. Response
 * handling strips every occurrence of replaceTarget() from the string, URL-decodes the rest and
 * animates it into the result view. The static methods forward to instance behaviour or launch the
 * given launcher.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureUrlBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.UrlEncoder;
import com.lorvavo.utils.Utils;

import java.io.File;

import com.lorvavo.utils.HttpRequest;

public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 状态栏适配
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // 页面初始化
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 74));
        binding.ctl.setSubtitle(stringDecrypt("", 74));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Utils.applyViewOutline(binding.linear, 10);
        // 选择文件
       ActivityResultLauncher<String> pickPhoto = registerForActivityResult(new ActivityResultContracts.GetContent(), (activityResult) -> {
           // GetContent delivers null on cancel, leaving the card and the path as they were.
           if (activityResult != null) {
               TransitionManager.beginDelayedTransition(binding.getRoot());
               binding.card.setVisibility(View.VISIBLE);
               // Only the resolved path string is kept, not the Uri; the upload later rebuilds a
               // File from it.
               binding.path.setText(FileUtils.getPath(context, activityResult));
           }
       });
        binding.button1.setOnClickListener(v -> pickPhoto.launch(stringDecrypt("", 74)));
        binding.button2.setOnClickListener(v -> {
            // The upload is attempted only once a path has been set; otherwise a toast is shown.
            if (TextUtils.isEmpty(binding.path.getText())) {
                Toast.makeText(context, stringDecrypt("", 74), Toast.LENGTH_SHORT).show();
            } else {
                Utils.showLoadingDialog(context);
                HttpRequest.Form request = new HttpRequest.Form();
                request.url = stringDecrypt("", 74);
                // The form carries one file part whose filename is the last path segment, e.g.
                // /a/b/photo.jpg gives photo.jpg, under a decoded field name.
                request.files.add(new HttpRequest.FilePart(stringDecrypt("", 74), new File(String.valueOf(binding.path.getText())).getName(), new File(String.valueOf(binding.path.getText()))));
                // The loading dialog shown above is dismissed in both onSuccess and onError, so
                // each outcome ends it.
                request.execute().enqueue(new BodyConverter(2) {
                    @Override
                    public void onSuccess(Object o) {
                        String result = (String) o;
                        Utils.dialog.dismiss();
                        try {
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            // Removal happens before UrlEncoder.decode, so only occurrences in the
                            // raw response are stripped, not characters that decoding produces.
                            binding.textview.setText(UrlEncoder.decode(result.replace(replaceTarget(), "")));
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception exp) {
                        // The dialog shows the exception's toString, that is its class name and
                        // message.
                        Utils.showConfirmDialog(context, "", exp.toString());
                        Utils.dialog.dismiss();
                    }
                });
            }
        });

        // Goes through the static forwarder, which calls copyResult on this activity.
        binding.copy.setOnClickListener(view -> copyResultToClipboard(this, view));
    }

    public static void copyResultToClipboard(PictureUrlActivity activity, View view) {
        activity.copyResult(view);
    }

    /**
     * Copies whatever the result view shows at call time, even before any upload, under a decoded
     * label; the decoded service name must yield a ClipboardManager for the cast to succeed.
     */
    private void copyResult(View view) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 74));
            ClipData clip = ClipData.newPlainText(stringDecrypt("", 74), String.valueOf(binding.textview.getText()));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, stringDecrypt("", 74), Toast.LENGTH_SHORT).show();
    }

    /**
     * Both static handlers only trigger back navigation for the given activity and ignore the
     * view.
     */
    public static void onBackClicked(PictureUrlActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onNavigationClick(PictureUrlActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Launches the given launcher with the decoded MIME-type argument and ignores the view.
     */
    public static void openImagePicker(ActivityResultLauncher<String> launcher, View v) {
        launcher.launch(stringDecrypt("", 74));
    }

    // Decodes the text removed from the response before it is shown
    private static String replaceTarget() {
        // Exactly one character pair is read and its nibbles are combined as in stringDecrypt,
        // then XORed with 0x14, so the result comes from a single byte in the given charset; any
        // failure prints the stack trace and returns the fallback literal.
        try {
            char[] chars = "".toCharArray();
            byte[] bytes = new byte[1];
            for (int index = 0; index < 1; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            bytes[0] ^= 0x14;
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same pair-to-byte and chained-XOR scheme as PictureSketchActivity.stringDecrypt,
     * but with 0x72 for the mask and 0x39 for the first byte.
     */
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            // Worked number: for key 74 (0x4A) the mask is 0x4A ^ 0x72 = 0x38.
            byte mask = (byte) (key ^ 0x72);
            // out0 = b0 ^ 0x39 and each later byte is previous ^ b ^ mask; e.g. b0 = 0x78 gives
            // out0 = 0x41, and b1 = 0x10 with mask 0x38 then gives 0x69.
            byte previous = (byte) (bytes[0] ^ 0x39);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Errors from a bad pair, index or charset are printed, and the fallback literal is
            // returned instead of throwing to callers.
            e.printStackTrace();
            return "";
        }
    }
}
