/*
 * Looks up the text typed into one field through a web request, cuts a JSON object out of the
 * returned page, and spreads seven of its values over seven text views. initActivity styles the
 * bars, clears the field's error on each edit and binds the fab to doSearch. doSearch checks the
 * input, sends the request with the device's default WebView user agent, and on success parses the
 * cut-out text with Gson through HashMapTypeToken. The decoding helpers supply the URL, header
 * name, markers and map keys.
 */
package com.briberel.duck.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityIdiomBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class IdiomActivity extends BaseActivity<ActivityIdiomBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is night mode with the normal UI type; other values get dark system-bar icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 48));
        binding.ctl.setSubtitle(stringDecrypt("", 48));
        binding.toolbar.setNavigationOnClickListener(n -> goBack(n));
		Utils.applyViewOutline(binding.linear,10);
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { binding.textInputLayout.setErrorEnabled(false);}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}
			@Override
			public void afterTextChanged(Editable s){}
		});
		binding.fab.setOnClickListener(c -> doSearch(c));
    }

	private void doSearch(View view) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText()) ) {
			// The error text is set first and then enabled, so the layout shows the message for an
			// empty query.
			binding.textInputLayout.setError(stringDecrypt("", 48));
			binding.textInputLayout.setErrorEnabled(true);
			return;
		}
		// The request is sent only when Utils.hasWifiOrEthernet() returns false; otherwise a
		// non-empty query does nothing further.
		if (!Utils.hasWifiOrEthernet()) {
			HttpRequest http = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
			http.url = stringDecrypt("", 48) + binding.textInputEditText.getText();
			// Sends the device's default WebView user agent, so the request carries the same
			// browser identity that a page in a WebView would use.
			http.addHeader(stringDecrypt("", 48), android.webkit.WebSettings.getDefaultUserAgent(context));
			http.execute().enqueue(new BodyConverter(2) {
				@Override
				public void onSuccess(Object response) {
					String body = (String) response;
					Utils.dialog.dismiss();
					TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
					// The result layout is made visible before parsing, so it shows even if
					// parsing then fails.
					binding.layout.setVisibility(View.VISIBLE);
					try {
						Gson gson = new Gson();
						Context context = IdiomActivity.this.context;
						// Takes the text between two decoded markers, appends a decoded suffix,
						// and parses the result into a map. For example, if the page holds
						// "x<A>{"k":"v"<B>y", the markers A and B and a suffix "}" would yield
						// {"k":"v"}.
						HashMap<String,Object> _result =(HashMap<String,Object>)gson.fromJson(Utils.substringBetween(body, stringDecrypt22(""), stringDecrypt22("")).concat(stringDecrypt22("")), new HashMapTypeToken().getType());
						// String.valueOf turns a missing key into the text "null", and trim drops
						// surrounding whitespace.
						binding.textview1.setText(String.valueOf(_result.get(stringDecrypt22(""))).trim());
						binding.textview2.setText(String.valueOf(_result.get(stringDecrypt22(""))).trim());
						binding.textview3.setText(String.valueOf(_result.get(stringDecrypt22(""))).trim());
						binding.textview4.setText(String.valueOf(_result.get(stringDecrypt22(""))).trim());
						binding.textview5.setText(String.valueOf(_result.get(stringDecrypt22(""))).trim());
						binding.textview6.setText(String.valueOf(_result.get(stringDecrypt22(""))).trim());
						binding.textview7.setText(String.valueOf(_result.get(stringDecrypt22(""))).trim());
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onError(Exception error) {
					// On failure the loading dialog is closed with no message, and the previous
					// results stay shown.
					Utils.dialog.dismiss();
				}

				// Decodes a hex string whose bytes are chained with XOR.
				public static String stringDecrypt22(String encoded) {
					try {
						int dataSize = encoded.length() / 2;
						char[] encodedChars = encoded.toCharArray();
						byte[] data = new byte[dataSize];
						for (int i = 0; i < dataSize; i++) {
							// Each character pair becomes one byte, high four bits from the first
							// character's position in the lookup string and low four bits from the
							// second.
							data[i] = (byte) (("".indexOf(encodedChars[i * 2]) << 4) | "".indexOf(encodedChars[i * 2 + 1]));
						}
						// This helper uses a fixed key of 1 instead of a seed, and 0x68 for the
						// first byte.
						byte key = (byte) 1;
						byte prev = (byte)(data[0] ^ 0x68);
						data[0] = prev;
						for (int i = 1; i < dataSize; i++) {
							// Chained decoding: each byte depends on the one decoded before it, so
							// the order of the loop matters.
							prev = (byte)(data[i] ^ prev ^ key);
							data[i] = prev;
						}
						return new String(data, "");
					} catch (Exception exception) {
						exception.printStackTrace();
					}
					// Reached only after an exception, for example reading data[0] on input
					// shorter than two characters.
					return "";
				}
			});
		}
	}

	private void goBack(View view) {
		onBackPressed();
	}

	// Decodes a hex string whose bytes are chained with XOR.
	public static String stringDecrypt(String encoded, int seed) {
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] data = new byte[length];
			for (int index = 0; index < length; index++) {
				int pos = index * 2;
				int high = "".indexOf(chars[pos]) << 4;
				data[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// Seed 48 gives key 0x30 ^ 0x27 = 0x17; the first byte uses 0x63.
			byte key = (byte) (seed ^ 0x27);
			byte prev = (byte) (data[0] ^ 0x63);
			data[0] = prev;
			for (int index = 1; index < length; index++) {
				// Each output byte is previous output ^ input ^ key, so a wrong byte spoils every
				// byte after it.
				prev = (byte) (prev ^ data[index] ^ key);
				data[index] = prev;
			}
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Static entry that runs the same search as tapping the fab, with the view passed through.
	 */
	public static void searchIdiom(IdiomActivity activity, View view) {
		activity.doSearch(view);
	}
}
