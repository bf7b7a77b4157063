/*
 * Turns typed text into a styled variant chosen from a dropdown and shows the result, which can
 * then be copied or cleared. initActivity sets up the bars, fills the dropdown with ten options
 * decoded by stringDecrypt, and attaches listener objects built from a numeric code and this
 * activity. The public static methods take an activity and a view and forward to its private
 * handlers. Every visible string, including the toast messages, the dropdown entries and the
 * clipboard service name, comes from stringDecrypt with seed 99.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AutoTransitionHelper;

import com.google.android.material.search.ToolButtonClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MenuClickListener;
import com.lorvavo.app.NavigationClickListener;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivitySpecialTextBinding;
import com.lorvavo.utils.Utils;
import com.yalantis.ucrop.R;

import dispatch.ActionClickListener;

public class SpecialTextActivity extends BaseActivity<ActivitySpecialTextBinding> {

	private void onBackClicked(View view) {
		onBackPressed();
	}

	private void onCheckClicked(View view) {
		// An empty input only shows a toast and leaves the previous result on screen.
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			Toast.makeText(context, stringDecrypt(
					"", 99), Toast.LENGTH_SHORT).show();
		} else {
			// Starting the transition before any setText lets the change in the result view
			// animate.
			AutoTransitionHelper.beginAutoTransition(binding.getRoot());

			// The ten checks are independent ifs, not else-ifs, so every matching branch writes
			// textview in turn and the last match wins. If the dropdown text matches no option,
			// the old result stays.
			try {
				if (binding.textInputEditText1.getText().toString()
						.equals(stringDecrypt(
								"", 99))) {
					binding.textview.setText(binding.textInputEditText.getText()
							.toString()
							.replace(
									"",
									stringDecrypt(
											"", 99)));
				}
				if (binding.textInputEditText1.getText().toString()
						.equals(stringDecrypt(
								"", 99))) {
					binding.textview.setText(binding.textInputEditText.getText()
							.toString()
							.replace(
									"",
									stringDecrypt(
											"", 99)));
				}
				// Unlike the replace branches, this one puts a decoded prefix in front of the
				// unchanged input.
				if (binding.textInputEditText1.getText().toString()
						.equals(stringDecrypt(
								"", 99))) {
					binding.textview.setText(
							stringDecrypt(
									"", 99)
									.concat(binding.textInputEditText
											.getText().toString()));
				}
				if (binding.textInputEditText1.getText().toString()
						.equals(stringDecrypt(
								"", 99))) {
					binding.textview.setText(binding.textInputEditText.getText()
							.toString()
							.replace(
									"",
									stringDecrypt(
											"", 99)));
				}
				if (binding.textInputEditText1.getText().toString()
						.equals(stringDecrypt(
								"", 99))) {
					binding.textview.setText(binding.textInputEditText.getText()
							.toString()
							.replace(
									"",
									stringDecrypt(
											"", 99)));
				}
				if (binding.textInputEditText1.getText().toString()
						.equals(stringDecrypt(
								"", 99))) {
					binding.textview.setText(binding.textInputEditText.getText()
							.toString()
							.replace(
									"",
									stringDecrypt(
											"", 99)));
				}
				if (binding.textInputEditText1.getText().toString()
						.equals(stringDecrypt(
								"", 99))) {
					binding.textview.setText(binding.textInputEditText.getText()
							.toString()
							.replace(
									"",
									stringDecrypt(
											"", 99)));
				}
				if (binding.textInputEditText1.getText().toString()
						.equals(stringDecrypt(
								"", 99))) {
					// Two replaces are chained: the output of the first is the input of the
					// second.
					binding.textview.setText(binding.textInputEditText.getText()
							.toString()
							.replace(
									"",
									stringDecrypt(
											"", 99))
							.replace(
									stringDecrypt(
											"", 99),
									""));
				}
				if (binding.textInputEditText1.getText().toString()
						.equals(stringDecrypt(
								"", 99))) {
					binding.textview.setText(binding.textInputEditText.getText()
							.toString()
							.replace(
									"",
									stringDecrypt(
											"", 99)));
				}
				if (binding.textInputEditText1.getText().toString()
						.equals(stringDecrypt(
								"", 99))) {
					// Same two-step replace as above, then a decoded suffix is appended.
					binding.textview.setText(binding.textInputEditText.getText()
							.toString()
							.replace(
									"",
									stringDecrypt(
											"", 99))
							.replace(
									stringDecrypt(
											"", 99),
									"")
							.concat(stringDecrypt(
									"", 99)));
				}
			} catch (Exception e) {
			}
		}
	}

	private void onClearClicked(View view) {
		AutoTransitionHelper.beginAutoTransition(binding.getRoot());
		// Only the input and the result are cleared. The dropdown keeps its chosen option, so
		// Check can run again at once.
		binding.textInputEditText.setText("");
		binding.textview.setText("");
	}

	// Decodes a hex-pair string, then undoes a rolling XOR keyed by the seed.
	public static String stringDecrypt(String encoded, int seed) {
		// Each pair of input characters becomes one byte; n = length / 2, so a trailing odd
		// character is ignored.
		String r;
		try {
			int n = encoded.length() / 2;
			byte[] accum = new byte[n];
			char[] charAccum = encoded.toCharArray();
			String nibbles = "";

			for (int index = 0; index < n; index++) {
				// The first character of the pair gives the high four bits, from its index in
				// nibbles shifted left by 4. The second character gives the low four bits.
				byte b1 = (byte) (32767 & ((nibbles.indexOf(charAccum[index * 2])) << 4));
				byte b2 = (byte) (32767 & nibbles.indexOf(charAccum[(index * 2) + 1]));
				accum[index] = (byte) (b1 | b2);
			}

			// With seed 99 the key is 99 ^ 108 = 15.
			byte key = (byte) (seed ^ 108);
			byte b3s = (byte) (accum[0] ^ 118);
			accum[0] = b3s;

			// Decoding is chained: each output byte is the previous output byte XOR the current
			// byte XOR key. An error in one byte therefore changes every byte after it.
			for (int index = 1; index < n; index++) {
				b3s = (byte) (b3s ^ accum[index] ^ key);
				accum[index] = b3s;
			}

			r = new String(accum, "");
		} catch (Exception e) {
			e.printStackTrace();
			r = "";
		}
		return r;
	}

	// Static entry points used by the click dispatcher classes.
	public static void dispatchCheckClicked(SpecialTextActivity activity, View view) {
		activity.onCheckClicked(view);
	}

	public static void onActionClick(SpecialTextActivity activity, View view) {
		activity.onCopyClicked(view);
	}

	public static void dispatchClearClicked(SpecialTextActivity activity, View view) {
		activity.onClearClicked(view);
	}

	public static void onNavigationClick(SpecialTextActivity activity, View view) {
		activity.onBackClicked(view);
	}

	@Override
	public void initActivity(Bundle s) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status-bar text and dark navigation icons are both chosen whenever uiMode differs
		// from 33.
		immersionBar.statusBarDarkFont(getResources()
				.getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources()
				.getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl
				.setTitle(stringDecrypt(
						"", 99));
		binding.ctl
				.setSubtitle(stringDecrypt(
						"", 99));
		// The navigation listener receives code 23 and this activity. Each button below gets its
		// own listener class and code.
		binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(23,SpecialTextActivity.this));
		Utils.applyViewOutline(binding.linear, 10);

		String S_ARRAY[] = {
				stringDecrypt(
						"", 99),
				stringDecrypt(
						"", 99),
				stringDecrypt(
						"", 99),
				stringDecrypt(
						"", 99),
				stringDecrypt(
						"", 99),
				stringDecrypt(
						"", 99),
				stringDecrypt(
						"", 99),
				stringDecrypt(
						"", 99),
				stringDecrypt(
						"", 99),
				stringDecrypt(
						"", 99) };
		// The adapter feeds the ten decoded options into textInputEditText1. The text shown there
		// is what onCheckClicked compares against.
		ArrayAdapter A_ADAPTER = new ArrayAdapter(
				this,
				R.layout.support_simple_spinner_dropdown_item,
				S_ARRAY);
		binding.textInputEditText1.setAdapter(A_ADAPTER);
		binding.button1.setOnClickListener(new ToolButtonClickDispatcher(21,SpecialTextActivity.this));
		binding.button2.setOnClickListener(new ActionClickListener(28,SpecialTextActivity.this));
		binding.copy.setOnClickListener(new MenuClickListener(27,SpecialTextActivity.this));
	}

	/**
	 * The copied text is the result in textview, not the raw input. The clip label and the
	 * confirmation toast are decoded strings as well.
	 */
	private void onCopyClicked(View view) {
		((ClipboardManager) context.getSystemService(stringDecrypt(
				"", 99)))
				.setPrimaryClip(ClipData.newPlainText(
						stringDecrypt(
								"", 99),
						binding.textview.getText().toString()));
		Toast.makeText(context, stringDecrypt(
				"", 99), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * This overload has the same name as the private onClearClicked(View) handler. The extra
	 * activity parameter keeps the two signatures distinct.
	 */
	public static void onClearClicked(SpecialTextActivity activity, View view) {
		activity.onClearClicked(view);
	}
}
