/*
 * Fetches one piece of reading content over HTTP and shows it in a collapsing toolbar layout.
 * initActivity styles the bars, clears the title and subtitle, and calls get. The single toolbar
 * menu item calls get again. On success, get cuts a block out of the response text with
 * Utils.substringBetween, fills the title, subtitle and HTML body from that block, and animates
 * the change. Text constants go through one of two local decoders before use.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;

import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityDayReadBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import com.lorvavo.utils.HttpRequest;

public class DayReadActivity extends BaseActivity<ActivityDayReadBinding> {

    @Override
    public void initActivity(Bundle savedInstanceStance) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used unless uiMode is exactly 33, which is
        // UI_MODE_TYPE_NORMAL plus UI_MODE_NIGHT_YES; any other type bit at night still gives dark
        // icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("");
        binding.ctl.setSubtitle("");
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        Utils.applyViewOutline(binding.linear, 20);
        get();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value onOptionsItemSelected tests, so the two must change together.
        MenuItem refresh = menu.add(0, 0, 0, stringDecrypt("", 64));
        // Flag 2 is SHOW_AS_ACTION_ALWAYS, so the refresh icon stays on the toolbar rather than in
        // the overflow menu.
        refresh.setIcon(R.drawable.ic_refresh_black_24dp).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each selection starts a new request, even if one is still pending; the superclass still
        // receives the event afterwards.
        if (item.getItemId() == 0) {
            get();
        }
        return super.onOptionsItemSelected(item);
    }

    private void get() {
        if (!Utils.hasWifiOrEthernet()) {
            HttpRequest httpRequest = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(this.context);
            httpRequest.url = stringDecrypt("", 64);
            // The header value is the device's default WebView user agent.
            httpRequest.addHeader(stringDecrypt("", 64), WebSettings.getDefaultUserAgent(this.context));
            httpRequest.execute().enqueue(new BodyConverter(2) {
                @Override
                public final void onSuccess(Object stringObject) {
                    final String httpString = (String) stringObject;
                    // Dismissing before parsing means a response that fails to parse still closes
                    // the dialog; onError dismisses it too.
                    Utils.dialog.dismiss();
                    try {
                        // Starting the transition before the text updates lets AutoTransition
                        // animate the resulting layout changes together.
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        // The response is narrowed to one block first, so the title, subtitle and
                        // body searches only look inside it.
                        String substring = Utils.substringBetween(httpString, decodeString(""), decodeString(""));
                        binding.ctl.setTitle(Utils.substringBetween(substring, decodeString(""), decodeString("")));
                        binding.ctl.setSubtitle(decodeString("") + Utils.substringBetween(substring, decodeString(""), decodeString("")));
                        // Flag 63 is FROM_HTML_MODE_COMPACT, so block elements are separated by
                        // single line breaks.
                        binding.linear.setText(HtmlCompat.fromHtml(Utils.substringBetween(substring, decodeString(""), ""), 63));
                        // Scrolling to the top and expanding the app bar make a refreshed article
                        // start at its title, not at the old scroll position.
                        binding.nsv.smoothScrollTo(0, 0);
                        binding.appbar.setExpanded(true);
                    } catch (Exception exception) {
                        // A failure here is only logged, and any view updates made before it stay
                        // in place.
                        exception.printStackTrace();
                    }
                }

                // Decodes an obfuscated hex string with a rolling XOR.
                public static String decodeString(String input) {
                    try {
                        // Each pair of characters yields one byte, high nibble first, from each
                        // character's index in the lookup string; an odd trailing character is
                        // dropped.
                        int length = input.length() / 2;
                        char[] chars = input.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte key = (byte) 72;
                        // The first byte is XORed with 0x25, and each later byte with the previous
                        // decoded byte and key 72. A wrong input byte therefore shifts every byte
                        // after it.
                        byte current = (byte) (bytes[0] ^ 0x25);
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
                public final void onError(Exception exception) {
                    // Only the dialog is closed; the views keep their previous content.
                    Utils.dialog.dismiss();
                }
            });
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Static form of onBackClicked that takes the activity explicitly.
     */
    public static void onNavigationClick(DayReadActivity instance, View view) { instance.onBackClicked(view); }

    // Decodes an obfuscated hex string with a rolling XOR derived from the seed.
    public static String stringDecrypt(String input, int seed) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Uses the same scheme as decodeString with other constants. The first byte is XORed
            // with 0x72, and later bytes use key seed ^ 4, so the seed 64 passed throughout this
            // class gives key 68.
            byte key = (byte) (seed ^ 4);
            byte current = (byte) (bytes[0] ^ 0x72);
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
}
