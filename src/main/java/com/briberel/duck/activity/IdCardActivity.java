/*
 * Lets the user enter a value, appends it to a decoded request URL, and shows the response body as
 * text that can be copied to the clipboard or cleared. initActivity sets up the bars and toolbar,
 * rounds the input container's outline, and binds button1 to clearFields, button2 to doQuery and
 * copy to doCopy. doQuery is asynchronous: the result view changes only inside the BodyConverter
 * callbacks, and both of those dismiss Utils.dialog first.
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

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityIdCardBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import com.lorvavo.utils.HttpRequest;

public class IdCardActivity extends BaseActivity<ActivityIdCardBinding> {

	@Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is night mode with the normal UI type; any other value gets dark status-bar
        // text and navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 43));
        binding.ctl.setSubtitle(stringDecrypt("", 43));
        binding.toolbar.setNavigationOnClickListener(n -> onBackPressed());
		// Gives the input container an outline with a radius of 10.
		Utils.applyViewOutline(binding.linear,10);
		binding.button1.setOnClickListener(l -> clearFields(l));
		binding.button2.setOnClickListener(l -> doQuery(l));
		binding.copy.setOnClickListener(l -> doCopy(l));
    }
	
	private void doQuery(View view) {
		// An empty field shows a toast and sends no request.
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			Toast.makeText(context, stringDecrypt("", 43), Toast.LENGTH_SHORT).show();
			return;
		}
		HttpRequest http = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
		// The typed text is appended to the URL as entered, with no encoding step.
		http.url = stringDecrypt("", 43) + binding.textInputEditText.getText();
		http.execute().enqueue(new BodyConverter(2) {
			@Override
			public void onSuccess(Object response) {
				// The converter is built with 2 and hands back the body as a String, so the cast
				// holds only for that mode.
				String body = (String) response;
				Utils.dialog.dismiss();
				// Starting the transition before setText animates the layout change caused by the
				// new text.
				TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
				binding.textview.setText(body);
			}

			@Override
			public void onError(Exception error) {
				Utils.dialog.dismiss();
				// The exception text is shown in a confirm dialog, and the old result stays in
				// place.
				Utils.showConfirmDialog(context, "", error.toString());
			}
		});
	}

	private void doCopy(View view) {
		// The service name is decoded at run time, and the result is cast straight to
		// ClipboardManager.
		ClipboardManager cp =  (ClipboardManager)context.getSystemService(stringDecrypt("", 43));
		// Copies whatever the result view holds right now, even if that is empty.
		cp.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 43), binding.textview.getText().toString()));
		Toast.makeText(context, stringDecrypt("", 43), Toast.LENGTH_SHORT).show();
	}

	private void clearFields(View view) {
		// The transition starts before both fields are cleared, so the shrink is animated.
		androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
		binding.textInputEditText.setText("");
		binding.textview.setText("");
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
			// Seed 43 gives key 0x2B ^ 0x32 = 0x19.
			byte key = (byte) (seed ^ 0x32);
			// The first byte is XORed with 0x0A alone; each later byte is previous output ^ input
			// ^ key.
			byte prev = (byte) (data[0] ^ 0xa);
			data[0] = prev;
			for (int index = 1; index < length; index++) {
				prev = (byte) (prev ^ data[index] ^ key);
				data[index] = prev;
			}
			return new String(data, "");
		} catch (Exception e) {
			// Errors, such as input shorter than two characters, are printed and an empty string
			// is returned.
			e.printStackTrace();
			return "";
		}
	}
	

	/**
	 * Static hook that closes the screen the same way the toolbar's back arrow does.
	 */
	public static void onActionClick(IdCardActivity activity, View view) {
		activity.onBackPressed();
	}
}
