/*
 * Lets the user look up an abbreviation and lists the meanings the server returns. initActivity
 * wires the toolbar, the list and two search triggers (the keyboard action and the end icon) to
 * search(). search() checks the input, opens the loading dialog and enqueues an HttpRequest whose
 * AbbreviationResponseCallback later calls show() with the body. show() converts the array under
 * one key of the JSON object into maps and returns the adapter, so the callback can attach the tap
 * handler.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.briberel.duck.adapter.AbbreviationAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityAbbreviationBinding;
import com.google.android.material.search.SearchViewClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/** Looks up what an abbreviation stands for; each meaning is listed and copied on tap. */
public class AbbreviationActivity extends BaseActivity<ActivityAbbreviationBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // light is true for every uiMode value except 33, and it selects dark status-bar text and
        // dark navigation icons.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 31));
        binding.ctl.setSubtitle(stringDecrypt("", 31));
        binding.toolbar.setNavigationOnClickListener(new SearchViewClickListener(4, this));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.textInputEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning true consumes the event, so any editor action from this field starts a lookup,
        // not only the search action.
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        binding.textInputLayout.setEndIconOnClickListener(v -> search());
    }

    private void search() {
        // Empty input puts an error on the layout and sends nothing; text of only spaces passes
        // this check and is then sent trimmed to an empty value.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 31));
            return;
        }
        // Clears an error left by an earlier empty attempt once there is input.
        binding.textInputLayout.setError(null);
        Utils.hideKeyboard(context, binding.getRoot());
        // The loading dialog stays open here; the response callback dismisses it on success and on
        // error.
        Utils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 31);
        request.addParam(stringDecrypt("", 31), String.valueOf(binding.textInputEditText.getText()).trim());
        request.execute().enqueue(new AbbreviationResponseCallback(this));
    }

    /** Lists the meanings in a response; returns the adapter so the caller can add the tap action. */
    AbbreviationAdapter show(String body) {
        ArrayList<HashMap<String, Object>> meanings = new ArrayList<>();
        try {
            JsonObject json = new Gson().fromJson(body, JsonObject.class);
            // A null parse result, such as from an empty body, or a missing key leaves data null.
            JsonElement data = json == null ? null : json.get(stringDecrypt("", 31));
            // Only a JSON array is converted; any other shape, or a RuntimeException from a
            // malformed body, leaves meanings empty, so an empty list is shown instead of an
            // error.
            if (data != null && data.isJsonArray()) {
                meanings = new Gson().fromJson(data, TypeToken.getParameterized(ArrayList.class,
                        TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        AbbreviationAdapter adapter = new AbbreviationAdapter(meanings);
        // Animates the swap of list contents inside the coordinator.
        TransitionManager.beginDelayedTransition(binding.coordinator, new AutoTransition());
        binding.rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * Static navigation handler that finishes the screen; view is not used.
     */
    public static void navigateBack(AbbreviationActivity activity, View view) {
        activity.finish();
    }
}
