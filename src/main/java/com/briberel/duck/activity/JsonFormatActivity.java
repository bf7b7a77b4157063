/*
 * Pretty-prints JSON typed into an input field and shows the result in a text view, with actions
 * to copy it or clear both fields. initActivity wires the toolbar and buttons to listener objects
 * that receive this activity, and the static dispatch methods near the end forward their calls to
 * the private handlers. Formatting runs on a worker thread that builds the output in a one-element
 * array, then posts it back to the UI thread, where onFormatResult dismisses the loading dialog
 * opened before the thread started and displays the text.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.oblabex.pianoview.utils.JsonFormatResultPoster;
import com.google.android.material.search.ToolButtonClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MenuClickListener;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityJsonFormatBinding;
import com.lorvavo.utils.Utils;

import java.util.Scanner;

import listeners.NavigationClickListener;

public class JsonFormatActivity extends BaseActivity<ActivityJsonFormatBinding>{

    @Override
    public void initActivity(Bundle savedInstanceState){
        ImmersionBar immersionBar= ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar and navigation icons are used unless uiMode is exactly 33, the value of
        // UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 88));
        binding.ctl.setSubtitle(stringDecrypt("", 88));
        binding.toolbar.setNavigationOnClickListener(new ToolButtonClickDispatcher(10, this));
        Utils.applyViewOutline(binding.linear, 10);
        binding.button1.setOnClickListener(new NavigationClickListener(17, this));
        binding.button2.setOnClickListener(new MenuClickListener(13, this));
        binding.copy.setOnClickListener(new androidx.navigation.ToolActionClickDispatcher(11, this));
    }

    private void onCopyClick(View view){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 88));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 88), binding.textview.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 88), Toast.LENGTH_SHORT).show();
    }

    private void onFormatClick(View view){
        if(TextUtils.isEmpty(binding.textInputEditText.getText())){
            Toast.makeText(context, stringDecrypt("", 88), Toast.LENGTH_SHORT).show();
        }else{
            try {
            char[] text = binding.textInputEditText.getText().toString().toCharArray();
            String newline = System.lineSeparator();
            // Single-element arrays let the lambda below change the quote state and the output,
            // which plain local variables captured by a lambda could not allow.
            boolean[] is_text = new boolean[]{false};
            String[] formattedJSON = new String[]{""};
            // The dialog opened here is dismissed through Utils.dialog in onFormatResult, so every
            // started thread must end by posting a result.
            Utils.showLoadingDialog(context);
            new Thread(()->{
                int indentLevel = 0;
                for (int i = 0; i < text.length; i++) {
                    char c = text[i];
    
                    // A quote is appended as is and toggles whether we are inside a string
                    if (c == '"') {
                        formattedJSON[0] += c;
                        is_text[0] = !is_text[0];
                        continue;
                    }
    
                    if (!is_text[0]) {
                        switch (c) {
                            case '{':
                            case '[':
                                // The level rises before the padding is built, so a member's
                                // content is indented one step deeper; for {"a":[1,2]} the { gives
                                // level 4 and the [ gives level 8.
                                formattedJSON[0] += c + newline + ((indentLevel += 4) > 0 ? String.format(stringDecrypt("", 88) + indentLevel + stringDecrypt("", 88), "") : "");
                                continue;
                            case '}':
                            case ']':
                                // The level drops before the closing bracket is written, so ]
                                // returns to level 4 and the final } to 0, where no padding is
                                // added.
                                indentLevel -= 4;
                                formattedJSON[0] += newline + (indentLevel > 0 ? String.format(stringDecrypt("", 88) + indentLevel + stringDecrypt("", 88), "") : "") + c;
                                continue;
                            case ',':
                                formattedJSON[0] += c + newline + (indentLevel > 0 ? String.format(stringDecrypt("", 88) + indentLevel + stringDecrypt("", 88), "") : "");
                                continue;
                            case ':':
                                formattedJSON[0] += c + stringDecrypt("", 88);
                                continue;
                            default:
                                // Whitespace outside strings is dropped, so the input's own layout
                                // does not change the output.
                                if (Character.isWhitespace(c))
                                    continue;
                                break;
                        }
                    }
    
                    // Inside a string or an ordinary character: append it, keeping the character after a backslash
                    formattedJSON[0] += c + (c == '\\' && i + 1 < text.length ? "" + text[++i] : "");
                }
                // The views can only be updated on the UI thread, so the finished array is handed
                // to a poster that runOnUiThread executes.
                runOnUiThread(new JsonFormatResultPoster(6, this, formattedJSON));
                }).start();
                
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }
    private void onFormatResult(String[] formattedJSON) {
        Utils.dialog.dismiss();
        StringBuilder json=new StringBuilder();
        try{
            // The Scanner splits the text on its delimiter pattern and the loop joins the pieces,
            // so any text matching that pattern is removed from the displayed result.
            Scanner scName = new Scanner(formattedJSON[0]).useDelimiter(stringDecrypt("", 88));
            while (scName.hasNext()) {
                json.append(scName.next());
            }
            // The transition is started before the text changes so that the resize of the layout
            // is animated.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.textview.setText(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View view){
        onBackPressed();
    }

    private void onClearClick(View view){
        // Both fields are cleared under one automatic transition.
        androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }
    
    public static String stringDecrypt(String hexString, int key) {
        try {
            // Every two hex characters become one byte; each character's value is its index in the
            // lookup string, high nibble first.
            int len = hexString.length() / 2;
            byte[] chars = new byte[len];
            char[] hexChars = hexString.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                chars[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
            }
            // With the key 88 used throughout this class, xorKey is 88 ^ 9 = 81.
            byte xorKey = (byte) (key ^ 9);
            chars[0] = (byte) (chars[0] ^ 0x28);
            for (int i = 1; i < len; i++) {
                // Each byte is XORed with the already transformed byte before it, so the bytes
                // must be processed in order from the first.
                chars[i] = (byte) ((chars[i] ^ chars[i - 1]) ^ xorKey);
            }
            return new String(chars, "");
        } catch (Exception e) {
            // On any failure the stack trace is printed and an empty string is returned instead of
            // throwing.
            e.printStackTrace();
            return "";
        }
    }

    // Entry points used by the listener and runnable classes
    public static void dispatchBackClick(JsonFormatActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void dispatchCopyClick(JsonFormatActivity activity, View view) {
        activity.onCopyClick(view);
    }

    public static void dispatchFormatResult(JsonFormatActivity activity, String[] formattedJSON) {
        activity.onFormatResult(formattedJSON);
    }

    /**
     * Despite its name, this forwards to the format handler.
     */
    public static void onActionClick(JsonFormatActivity activity, View view) {
        activity.onFormatClick(view);
    }

    public static void dispatchClearClick(JsonFormatActivity activity, View view) {
        activity.onClearClick(view);
    }

    /**
     * Like dispatchBackClick, this only calls the private back handler.
     */
    public static void onBackClick(JsonFormatActivity activity, View view) {
        activity.onBackClick(view);
    }

    /**
     * Like dispatchFormatResult, this hands the shared array to the private result handler.
     */
    public static void onFormatResult(JsonFormatActivity activity, String[] formattedJSON) {
        activity.onFormatResult(formattedJSON);
    }
}
