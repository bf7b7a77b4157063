/*
 * Lets the user type a value, sends it appended to a request URL, and shows fields from the JSON
 * reply in a text view that a copy button puts on the clipboard. The bind button ignores fast
 * repeat clicks and shows an error on the input when it is empty; typing clears that error. The
 * loading dialog opened with the request is closed through the shared Utils.dialog on both success
 * and error. Display strings are decoded at runtime, by stringDecrypt with key 29 and by status
 * with a fixed key.
 */
package com.briberel.duck.activity;
import com.google.android.material.internal.ViewUtils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.internal.InsetsOutlineHelpers;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityQqBindBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import com.lorvavo.utils.HttpRequest;

import java.util.HashMap;

public class QqBindActivity extends BaseActivity<ActivityQqBindBinding> {
    /**
     * The suppression covers calls into Material's internal package used below.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar font is used unless uiMode equals exactly UI_MODE_NIGHT_YES |
        // UI_MODE_TYPE_NORMAL (0x20 | 0x01 = 0x21); night mode with any other type bits still gets
        // dark font.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",29));
        binding.ctl.setSubtitle(stringDecrypt("",29));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Utils.applyViewOutline(binding.linear,10);
        // The margin callback runs again each time window insets are applied, keeping the button
        // above the system bars.
        InsetsOutlineHelpers.doOnApplyWindowInsets(binding.fab, this::applyFabInsets);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the error set by onBindClick for empty input.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        });
        binding.fab.setOnClickListener(this::onBindClick);
        binding.copy.setOnClickListener(this::onCopyClick);
    }

    private void onCopyClick(View v) {
        // The service name is decoded at runtime and the result is cast to ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 29));
        // Copies whatever the text view shows at that moment, whether a lookup result or its
        // initial text.
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 29), binding.textview.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 29), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same nibble-pair scheme as status, but the chained mask is key ^ 6 and the first byte is
     * XORed with 0x5f; for key 29 the mask is 0x1D ^ 0x06 = 0x1B.
     */
    public static String stringDecrypt(String encryptedString, int key) {
        String STR_KEY = "";
        try {
            int len = encryptedString.length() / 2;
            final char[] data = encryptedString.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++)
                result[i] = (byte) ((STR_KEY.indexOf(data[i * 2]) << 4) |
                        STR_KEY.indexOf(data[i * 2 + 1]));
            final byte keyByte = (byte) (key ^ 6);
            result[0] = (byte) (result[0] ^ 0x5f);
            for (int i = 1; i < len; i++)
                result[i] = (byte) (result[i - 1] ^ result[i] ^ keyByte);
            return new String(result,"");
        } catch (Exception e) { // 捕获关键异常
            e.printStackTrace();
        }
        return "";
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onBindClick(View v) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            // A click that Utils.isFastClick reports as too fast sends nothing.
            if (!Utils.isFastClick()) {
                // The helper shows a loading dialog before returning the request; both callbacks
                // below close it.
                HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
                // The entered text is appended as typed to the decoded base address.
                request.url = stringDecrypt("", 29) + binding.textInputEditText.getText();
                request.execute().enqueue(new BodyConverter(2) {
                    @Override
                    @SuppressLint("")
                    public final void onSuccess(Object o) {
                        // The body arrives as an Object and is cast to String.
                        String json = (String) o;
                        // Dismissed before parsing so the loading dialog closes even when the JSON
                        // is malformed.
                        Utils.dialog.dismiss();
                        try {
                            // Gson maps JSON numbers in an Object-valued map to Double, so a
                            // numeric field shows as, for example, 123.0 once concatenated.
                            HashMap<String, Object> mMap = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            // Animates the size change of the result text.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            // When one field's text contains a decoded marker, two fields are
                            // joined with decoded labels; otherwise a single field is shown.
                            if (String.valueOf(mMap.get(status(""))).contains(status("")))
                            {
                                binding.textview.setText(status("") + mMap.get(status(""))
                                +status("") +mMap.get(status("")));
                            }else {
                                binding.textview.setText(String.valueOf(mMap.get(status(""))));
                            }
                        } catch (JsonSyntaxException e) {
                            // On malformed JSON the error is printed and the text view keeps its
                            // previous content.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        // Failures only close the loading dialog; nothing is shown to the user.
                        Utils.dialog.dismiss();
                    }
                });
            }
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 29));
        }
    }

    /**
     * Same scheme as stringDecrypt with fixed keys: the chained mask is 44 and the first byte is
     * XORed with 1; it reads the class constant STR_KEY.
     */
    public static String status(String encryptedString) {
        try {
            int len = encryptedString.length() / 2;
            final char[] data = encryptedString.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++)
                result[i] = (byte) ((STR_KEY.indexOf(data[i * 2]) << 4) |
                        STR_KEY.indexOf(data[i * 2 + 1]));
            final byte keyByte = (byte) 44;
            result[0] = (byte) (result[0] ^ 1);
            for (int i = 1; i < len; i++)
                result[i] = (byte) (result[i - 1] ^ result[i] ^ keyByte);
            return new String(result,"");
        } catch (Exception e) { // 捕获关键异常
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Lookup alphabet for status: a character's index here gives its nibble value.
     */
    private static final String STR_KEY="";

    /**
     * The other three margins are 20dp and the bottom is 20dp plus the system bottom inset; at
     * density 2 with a 48px inset that is 48 + 40 = 88px. The insets are returned unconsumed so
     * other views still receive them.
     */
    private WindowInsetsCompat applyFabInsets(View view, WindowInsetsCompat windowInsetsCompat, InsetsOutlineHelpers.InitialPadding initialPadding) {

        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams())
                .setMargins(
                        (int) InsetsOutlineHelpers.dpToPx(20, context),
                        (int) InsetsOutlineHelpers.dpToPx(20, context),
                        (int) InsetsOutlineHelpers.dpToPx(20, context),
                        windowInsetsCompat.getSystemWindowInsetBottom() + (int) InsetsOutlineHelpers.dpToPx(20, context)
                );
        return windowInsetsCompat;
    }

    public static WindowInsetsCompat applyInsets(QqBindActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding p) {
        // Converts the RelativePadding into an InitialPadding before delegating.
        return activity.applyFabInsets(view, insets, new InsetsOutlineHelpers.InitialPadding(p.start, p.top, p.end, p.bottom));
    }

    public static void onNavigationClick(QqBindActivity activity, View v) {
        activity.onNavigationClick(v);
    }

    /**
     * Despite its name, this forwards to the copy handler.
     */
    public static void onActionClick(QqBindActivity activity, View v) {
        activity.onCopyClick(v);
    }
}
