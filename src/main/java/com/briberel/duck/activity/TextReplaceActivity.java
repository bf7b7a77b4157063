/*
 * Reads the input, search and replacement fields and writes the input, with each literal match
 * replaced, into the result view. A second button copies that result to the clipboard and shows a
 * toast. onActionClick lets code outside the class run replace on a given activity.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityTextReplaceBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MenuClickListener;
import com.lorvavo.utils.Utils;

/** Replaces every occurrence of a search text in the input with the replacement text. */
public class TextReplaceActivity extends BaseActivity<ActivityTextReplaceBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 41));
        binding.ctl.setSubtitle(stringDecrypt("", 41));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        Utils.applyViewOutline(binding.linear, 10);
        binding.button1.setOnClickListener(new MenuClickListener(29, this));
        binding.copy.setOnClickListener(v -> copyResult());
    }

    private void replace() {
        String text = String.valueOf(binding.textInputEditText.getText());
        String find = String.valueOf(binding.find.getText());
        // Checks stop at the first empty field, so only that field's error is set on this pass.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputEditTextLayout.setError(stringDecrypt("", 41));
            return;
        }
        // An empty search is refused here; String.replace with an empty target would insert the
        // replacement between every character.
        if (TextUtils.isEmpty(binding.find.getText())) {
            binding.findLayout.setError(stringDecrypt("", 41));
            return;
        }
        binding.textInputEditTextLayout.setError(null);
        binding.findLayout.setError(null);
        // Literal, not regex: input "a.b.a", find "a" and replacement "x" give "x.b.x"; an empty
        // replacement deletes every match.
        binding.textview.setText(text.replace(find, String.valueOf(binding.replace.getText())));
    }

    private void copyResult() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies whatever the result view holds, empty text included.
        clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 41), binding.textview.getText()));
        Toast.makeText(context, stringDecrypt("", 41), Toast.LENGTH_SHORT).show();
    }

    public static void onActionClick(TextReplaceActivity activity, View view) {
        activity.replace();
    }
}
