/*
 * Looks up the typed word over HTTP and shows the values of the returned entry as lines of text.
 * The button runs lookup, which checks the field, hides the keyboard, shows the loading dialog and
 * sends the request. LookupCallback closes Utils.dialog on either outcome and passes a body to
 * showEntry. showEntry writes each value of one JSON object in the response on its own line and
 * shows a toast when nothing came out.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityDictionaryBinding;
import com.google.android.material.search.ActivityClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.NavigationClickListener;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.Utils;

import java.util.Map;

/** Looks a word up in the dictionary service and lists every field of the entry. */
public class DictionaryActivity extends BaseActivity<ActivityDictionaryBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 44));
        binding.ctl.setSubtitle(stringDecrypt("", 44));
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(7, this));
        Utils.applyViewOutline(binding.linear, 10);
        binding.fab.setOnClickListener(new ActivityClickListener(9, this));
    }

    private void lookup() {
        // An empty field sets an error and sends nothing; the next lookup that passes this check
        // clears the error.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputEditTextLayout.setError(stringDecrypt("", 44));
            return;
        }
        binding.textInputEditTextLayout.setError(null);
        Utils.hideKeyboard(context, binding.getRoot());
        Utils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 44);
        // Only the sent word is trimmed; the check above uses the untrimmed text, so input of only
        // spaces is sent as an empty value.
        request.addParam(stringDecrypt("", 44), String.valueOf(binding.textInputEditText.getText()).trim());
        request.execute().enqueue(new LookupCallback(this));
    }

    private void showEntry(String body) {
        StringBuilder text = new StringBuilder();
        try {
            JsonObject json = new Gson().fromJson(body, JsonObject.class);
            // Gson returns null for an empty body, hence the guard. A missing field, or one that
            // is not an object, leaves the text empty.
            JsonElement data = json == null ? null : json.get(stringDecrypt("", 44));
            if (data != null && data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    // Primitives are written as their plain value, for example apple without
                    // quotes; arrays and objects are written as JSON text.
                    text.append(value.isJsonPrimitive() ? value.getAsString() : value.toString()).append('\n');
                }
            }
        } catch (RuntimeException e) {
            // Malformed JSON ends the loop, but any lines already appended are still shown.
            e.printStackTrace();
        }
        TransitionManager.beginDelayedTransition(binding.linear, new AutoTransition());
        binding.textview.setText(text.toString().trim());
        // An empty result, whether from no entry, a wrong shape or a parse error, clears the text
        // view and then shows a toast.
        if (text.length() == 0) Toast.makeText(context, stringDecrypt("", 44), Toast.LENGTH_SHORT).show();
    }

    public static void onLookupClick(DictionaryActivity activity, View view) {
        activity.lookup();
    }

    public static void onNavigationClick(DictionaryActivity activity, View view) {
        activity.finish();
    }

    static final class LookupCallback extends BodyConverter<String> {
        private final DictionaryActivity activity;

        LookupCallback(DictionaryActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public void onSuccess(String body) {
            // The dialog is closed on success and on error alike, before the body or the error is
            // handled.
            Utils.dialog.dismiss();
            activity.showEntry(body);
        }

        @Override
        public void onError(Exception error) {
            Utils.dialog.dismiss();
            Toast.makeText(activity.context, stringDecrypt("", 44), Toast.LENGTH_SHORT).show();
        }
    }
}
