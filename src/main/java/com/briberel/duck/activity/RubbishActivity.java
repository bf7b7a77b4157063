/*
 * Looks up a search term over HTTP and shows the parsed answer in a card. The keyboard's search
 * action validates the field, builds a URL that embeds the term twice and enqueues the request.
 * The BodyConverter callback's onSuccess then parses the JSON body with Gson and fills two text
 * views. Typing clears the field's error, and a paste handler fills the field from the clipboard.
 * Static dispatch methods forward to the private handlers, and stringDecrypt supplies the screen's
 * strings.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityRubbishBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class RubbishActivity extends BaseActivity<ActivityRubbishBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        final ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 94));
        binding.ctl.setSubtitle(stringDecrypt("", 94));
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.search.DownloadWallpaperBackClickRouter(20, this));
        Utils.applyViewOutline(binding.linear, 10);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including the setText from handlePasteClick, hides the error shown for
                // an empty query.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH. The listener returns true for it whatever the
            // branch, consuming the action, and returns false for other actions so default
            // handling runs.
            if (actionId == 3) {
                if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(stringDecrypt("", 94));
                } else if (!Utils.hasWifiOrEthernet()) {
                    HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
                    // The URL is built as prefix + q + middle + q + suffix, where q is the query
                    // and the other three parts are decoded strings.
                    request.url = stringDecrypt("", 94).concat(String.valueOf(binding.textInputEditText.getText())).concat(stringDecrypt("", 94).concat(String.valueOf(binding.textInputEditText.getText()).concat(stringDecrypt("", 94))));
                    request.execute().enqueue(new BodyConverter(2) {
                                // Decodes hex pairs, then reverses a running XOR with a fixed key
                                public static String decryptText(String s) {
                                    try {
                                        byte[] data = new byte[s.length() / 2];
                                        char[] chars = s.toCharArray();
                                        for (int i = 0; i < data.length; i++) {
                                            data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                                        }
                                        // This differs from stringDecrypt only in using fixed
                                        // constants, so its keyByte does not depend on a caller
                                        // argument.
                                        byte keyByte = (byte) 59;
                                        data[0] ^= 46;
                                        for (int i = 1; i < data.length; i++) {
                                            data[i] ^= (data[i - 1] ^ keyByte);
                                        }
                                        return new String(data, "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return "";
                                }

                                @Override
                                public void onError(Exception e) {
                                    // On failure the loading dialog is dismissed, no message is
                                    // shown, and the card keeps its previous state.
                                    Utils.dialog.dismiss();
                                }

                                @Override
                                public void onSuccess(Object text) {
                                    Utils.dialog.dismiss();//取消 dialog
                                    try {
                                        {
                                            // A null body parses to null, and a malformed body
                                            // throws JsonSyntaxException. Either way the failure
                                            // ends in the catch below.
                                            HashMap<String, Object> jsondata = new Gson().fromJson((String) text,
                                                    new TypeToken<HashMap<String, Object>>() {
                                                    }.getType());
                                            // The nested value comes back as Gson's own map type,
                                            // so it is serialised and parsed again to get a
                                            // HashMap. A missing key turns into JSON null, giving
                                            // a null jsonmap and a NullPointerException at its
                                            // first get.
                                            HashMap<String, Object> jsonmap = new Gson().fromJson(new Gson().toJson(jsondata.get(decryptText(""))),
                                                    new TypeToken<HashMap<String, Object>>() {
                                                    }.getType());
                                            // The card is made visible before any field is read,
                                            // so a later NullPointerException still leaves it
                                            // shown with its old text.
                                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                            binding.cardview.setVisibility(View.VISIBLE);
                                            // The cast assumes the field is a JSON string, because
                                            // Gson maps numbers and objects to other types.
                                            binding.textview1.setText((CharSequence) jsonmap.get(decryptText("")));
                                            // The keyword list goes through the same
                                            // toJson/fromJson round trip to become an
                                            // ArrayList<String>.
                                            ArrayList<String> keywordsList = new Gson().fromJson(new Gson().toJson(jsonmap.get(decryptText(""))),
                                                    new TypeToken<ArrayList<String>>() {
                                                    }.getType());
                                            String[] keywordsArray = keywordsList.toArray(new String[0]);
                                            String result = "";
                                            for (String keyword : keywordsArray) {
                                                // Each keyword is followed by a decoded separator,
                                                // so keywords a and b give a + sep + b + sep. trim
                                                // only strips whitespace, so the last separator is
                                                // removed only if it is whitespace.
                                                result += keyword + decryptText("");
                                            }
                                            binding.textview2.setText(result.trim());
                                        }
                                    } catch (com.google.gson.JsonSyntaxException | NullPointerException e) {
                                        // Only JSON syntax errors and null lookups are caught.
                                        // They are logged, and the views keep whatever was set
                                        // before the failure.
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
                return true;
            }
            return false;
        });
        binding.textInputLayout.setEndIconOnClickListener(new com.google.android.material.search.ToolButtonClickDispatcher(20, this));
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void handlePasteClick(View view) {
        // Replaces the whole field with the clipboard text, which also fires the TextWatcher and
        // clears any error.
        binding.textInputEditText.setText(Utils.getClipboardText(context));
    }

    public static void dispatchBackClick(RubbishActivity activity, View view) {
        activity.handleBackClick(view);
    }

    public static void dispatchPasteClick(RubbishActivity activity, View view) {
        activity.handlePasteClick(view);
    }

// Decodes hex pairs, then reverses a running XOR keyed by the second argument
public static String stringDecrypt(String s, int key) {
	try {
		byte[] data = new byte[s.length() / 2];
		char[] chars = s.toCharArray();
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
		}
		// With key 94 as used in this class, keyByte is 94 ^ 94 = 0, so each byte is unmasked by
		// the previous decoded byte alone.
		byte keyByte = (byte) (key ^ 94);
		data[0] ^= 64;
		for (int i = 1; i < data.length; i++) {
			data[i] ^= (data[i - 1] ^ keyByte);
		}
		return new String(data, "");
	} catch (Exception e) {
		e.printStackTrace();
	}
	return "";
}

    /**
     * This overload forwards to the instance paste handler, as dispatchPasteClick does.
     */
    public static void handlePasteClick(RubbishActivity a, View view) {
        a.handlePasteClick(view);
    }

    public static void handleBackClick(RubbishActivity a, View view) {
        a.handleBackClick(view);
    }
}
