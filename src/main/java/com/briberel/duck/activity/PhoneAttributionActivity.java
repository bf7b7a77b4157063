/*
 * Sends the text typed into textInputEditText to a web service and writes five labelled fields
 * from the nested data object of the JSON reply into textview. The clear handler empties both the
 * input and the result, and the copy handler puts the current result text on the clipboard. The
 * static on...Click methods give outside listener classes access to the private handlers.
 * stringDecrypt and the callback's decodeText turn hex-style strings into the titles, messages,
 * request URL and JSON keys.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MenuClickListener;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPhoneAttributionBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class PhoneAttributionActivity extends BaseActivity<ActivityPhoneAttributionBinding> { 

	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark icons are used for every uiMode value except exactly night plus normal type.
		immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
		immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 4));
		binding.ctl.setSubtitle(stringDecrypt("", 4));
		binding.toolbar.setNavigationOnClickListener(new MenuClickListener(17, this));
		Utils.applyViewOutline(binding.linear, 10);
		binding.button1.setOnClickListener(new androidx.navigation.ToolActionClickDispatcher(14, this));
		binding.button2.setOnClickListener(new com.google.android.material.search.DecodeClearBackClickDispatcher(20, this));
		binding.copy.setOnClickListener(new com.google.android.material.datepicker.CopyAndDownloadClickDispatcher(24, this));
	}
	
	
	private void clearInput(View _view) {
		// The transition starts before both texts are cleared so the change animates.
		androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
		binding.textInputEditText.setText("");
		binding.textview.setText("");
	}
	
	
	private void queryAttribution(View _view) {
		// An empty field shows a toast and sends nothing; any other text, even only spaces, is
		// sent.
		if (TextUtils.isEmpty(((ActivityPhoneAttributionBinding) binding).textInputEditText.getText())) {
			Toast.makeText(context, stringDecrypt("", 4), Toast.LENGTH_SHORT).show();
		}
		else {
			HttpRequest _httprequest = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
			// The typed text is appended to the base URL as it is, without URL encoding.
			_httprequest.url = stringDecrypt("", 4) + binding.textInputEditText.getText();
			_httprequest.execute().enqueue(new BodyConverter(2) {
					@SuppressLint("")
					@Override
					public void onSuccess(Object response) {
						String _decode = (String)response;
						// Closed before parsing, so the dialog goes away whatever the reply holds.
						Utils.dialog.dismiss();
						HashMap<String, Object> map = new Gson().fromJson(_decode, new TypeToken<HashMap<String, Object>>(){}.getType());
						// The JSON round trip turns Gson's nested map type into a HashMap. A
						// missing key gives null here, and the result is then cleared instead of
						// showing stale text.
						HashMap<String, Object> _data = new Gson().fromJson(new Gson().toJson(map.get(decodeText(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
						if (_data == null) {
							binding.textview.setText("");
							return;
						}

						TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
						// Each of the five values follows its own label; String.valueOf writes a
						// missing key as "null" and a JSON number as Gson's Double text, such as
						// 10.0 for 10.
						binding.textview.setText(decodeText("")
								.concat(String.valueOf(_data.get(decodeText(""))))
								.concat(decodeText(""))
								.concat(String.valueOf(_data.get(decodeText(""))))
								.concat(decodeText(""))
								.concat(String.valueOf(_data.get(decodeText(""))))
								.concat(decodeText(""))
								.concat(String.valueOf(_data.get(decodeText(""))))
								.concat(decodeText(""))
								.concat(String.valueOf(_data.get(decodeText("")))));
					}

					// Decodes an obfuscated hex string used by this callback.
					public static String decodeText(String a) {
						try {
							int len = a.length() / 2;
							char[] dataArray = a.toCharArray();
							byte[] data = new byte[len];
							for (int i = 0; i < len; i++) {
								data[i] = (byte) (("".indexOf(dataArray[i * 2]) << 4) | "".indexOf(dataArray[i * 2 + 1]));
							}
							byte key = (byte) 92;
							// The first byte is XORed with 0x20 and each later byte with the
							// previous output and key 92 (0x5C). For input bytes 0x30 and 0x10 the
							// first becomes 0x10 and the second 0x10 ^ 0x10 ^ 0x5C = 0x5C.
							byte last = (byte) (data[0] ^ 0x20);
							data[0] = last;
							for (int i = 1; i < len; i++) {
								last = (byte) (last ^ data[i] ^ key);
								data[i] = last;
							}
							return new String(data, "");
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}

					@Override
					public void onError(Exception err) {
						Utils.dialog.dismiss();
						// Failures are shown to the user with the exception text in a confirm
						// dialog.
						Utils.showConfirmDialog(context, "", err.toString());
					}
				});
		}
	}
	

	private void goBack(View _view) {
		onBackPressed();
	}
	
	
	/**
	 * Copies textview exactly as shown, so after a clear or an empty reply the copied text is
	 * empty.
	 */
	private void copyResult(View _view) {
		((ClipboardManager) context.getSystemService(stringDecrypt("", 4))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 4), binding.textview.getText().toString()));
		Toast.makeText(context, stringDecrypt("", 4), Toast.LENGTH_SHORT).show();
	}

	// Decodes an obfuscated hex string.
	public static String stringDecrypt(String a, int b) {
		// Same steps as the callback's decodeText, but the first byte is XORed with 116 and the
		// chaining key is b ^ 0x22; every call here passes b = 4, giving 0x04 ^ 0x22 = 0x26.
		try {
			int len = a.length() / 2;
			char[] dataArray = a.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				data[i] = (byte) (("".indexOf(dataArray[i * 2]) << 4) | "".indexOf(dataArray[i * 2 + 1]));
			}
			byte key = (byte) 116;
			byte last = (byte) (key ^ data[0]);
			data[0] = last;
			byte nextKey = (byte) (b ^ 0x22);
			for (int i = 1; i < len; i++) {
				last = (byte) (nextKey ^ last ^ data[i]);
				data[i] = last;
			}
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// Entry points for the shared click listener classes.
	public static void onActionClick(PhoneAttributionActivity activity, View view) {
		// Routes to goBack.
		activity.goBack(view);
	}

	/**
	 * Routes to clearInput.
	 */
	public static void onClearClick(PhoneAttributionActivity activity, View view) {
		activity.clearInput(view);
	}

	/**
	 * Routes to queryAttribution, which does nothing but show a toast when the field is empty.
	 */
	public static void onQueryClick(PhoneAttributionActivity activity, View view) {
		activity.queryAttribution(view);
	}

	/**
	 * Routes to copyResult.
	 */
	public static void onCopyClick(PhoneAttributionActivity activity, View view) {
		activity.copyResult(view);
	}
	
}
