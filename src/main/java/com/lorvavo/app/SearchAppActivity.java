/*
 * Search screen that sends the typed text to an entry the user picks from FirstActivity.lanzou.
 * When the keyboard's search action fires, it hides the keyboard and shows a single-choice dialog
 * listing those entries. Confirming the dialog gathers URLs from the chosen entry and stores the
 * first one in the url field. It then requests that URL with the default user agent and cuts a
 * value out of the response. That value and the search text go into a form request, whose URL is
 * built from the stored url through getUrl. The form result goes to SearchAppCallback. The static
 * forwarders at the end let other classes reach the private members.
 */
package com.lorvavo.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivitySearchAppBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import com.lorvavo.utils.HttpRequest;

public class SearchAppActivity extends BaseActivity< ActivitySearchAppBinding> {
	
	/**
	 * In this class this map is read and replaced only by getMap and setMap.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Assigned in onPositiveClick before the first request is enqueued. The success callback reads
	 * it back through getUrl to build the form URL, so the assignment must happen first.
	 */
	private String url;
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Index into the array returned by urlLoad. Nothing in this class changes it from 0, so the
	 * first collected URL is always requested.
	 */
	private Integer lastIndex = 0;
	
	
	

	@Override
	public void initActivity(Bundle _savedInstanceState) {
		Integer _color = BaseActivity.getBarColor(context);
		binding.appBarLayout.setBackgroundColor(getResources().getColor(_color, context.getTheme()));
		binding.drawer.setBackgroundColor(getResources().getColor(_color, context.getTheme()));
		ImmersionBar _immersionBar = ImmersionBar.with(this);
		_immersionBar.keyboardEnable(true);
		_immersionBar.statusBarColor(_color);
		_immersionBar.navigationBarColor(2131034186);
		_immersionBar.statusBarDarkFont(false);
		_immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		// ImmersionBar applies the configured settings on init(), so every setter above must run
		// before this call.
		_immersionBar.init();
		binding.back.setOnClickListener((View view) -> onBackClick(view));
		Utils.setCardCorners(context, binding.cardOne, 18, 18, 0, 0);
		Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
		initData();
	}
	
	private void initData() {
		binding.searchText.setOnEditorActionListener((TextView view,int actionId,KeyEvent event) -> onEditorAction(view, actionId, event));
	}
	
	
	private void onBackClick(View view) {
		onBackPressed();
	}
	
	
	/**
	 * Returns true for the search action even when the text is empty, so the key is consumed
	 * without opening the dialog. Any other action returns false and keeps its default handling.
	 */
	private boolean onEditorAction(TextView view,int actionId,KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
				// Hides the keyboard only while the input method is active, so the dialog is not
				// covered.
				InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 31));if (inputMethodManager.isActive()) {inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
				}
				
				// Builds a names array in the same order as FirstActivity.lanzou, so a dialog
				// position maps back to the same list index in onPositiveClick.
				String[] _app_names = new String[FirstActivity.lanzou.size()];
				for (int _repeat7 = 0; _repeat7 < (int)(FirstActivity.lanzou.size()); _repeat7++) {
					_app_names[_repeat7] = String.valueOf(FirstActivity.lanzou.get((int)_repeat7).get(stringDecrypt("", 31)));
				}
				
				// Item 0 is preselected, so confirming without tapping still selects the first
				// entry. The negative button has no listener and only dismisses the dialog.
				AlertDialog s = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 31), (dialog, which) -> onPositiveClick(dialog, which)).setNegativeButton(stringDecrypt("", 31), null).setSingleChoiceItems(_app_names, 0, null).create();
				s.setTitle(stringDecrypt("", 31));
				s.show();
				WindowManager.LayoutParams wlp = s.getWindow().getAttributes();
				// The width is 90% of the screen, and the division happens first. A 1080 px screen
				// gives 108*9 = 972, and 1085 px also gives 972 because the remainder is dropped.
				wlp.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9; 
				s.getWindow().setAttributes(wlp); 
				s.getWindow().setWindowAnimations(2131886393);
			}
			return true;
		}
		return false;
	}
	
	
	private void onPositiveClick(DialogInterface dialog, int which) {
		AlertDialog casted_sd = (AlertDialog) dialog;
		// getCheckedItemPosition returns -1 when no row is checked, and the guard below skips all
		// work in that case.
		int selected = casted_sd.getListView().getCheckedItemPosition();
		if (selected != -1) {
			String[] allUrls = urlLoad(FirstActivity.lanzou.get(selected));
			// If the chosen entry has no matching keys, the user sees a snackbar anchored to
			// snackbarBottom and no request is sent.
			if (allUrls.length == 0) {
				Snackbar s = Snackbar.make(binding.getRoot(), stringDecrypt("", 31), Snackbar.LENGTH_LONG);
				s.setAnchorView(binding.snackbarBottom);
				s.show();
			} else {
				url = allUrls[lastIndex];
				HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
				request.url = url;
				// The header value is the device's default WebView user agent.
				request.addHeader(stringDecrypt("", 31), WebSettings.getDefaultUserAgent(context));
				request.execute().enqueue(new BodyConverter(2) {
					@Override
					public final void onSuccess(Object o) {
						String result = (String) o;
						SearchAppActivity activity = SearchAppActivity.this;
						try {
							// The whole parse-and-post step is inside one try. Any exception
							// thrown while cutting the body or building the form is printed, and
							// the search then ends with no form request.
							String body = Utils.substringBetween(result, stringDecrypt2(""), stringDecrypt2(""));
							HttpRequest.Form httpbuilder84 = new HttpRequest.Form();
							// The form URL is a fixed prefix, plus a segment cut from the url
							// stored above, plus a fixed suffix.
							httpbuilder84.url = stringDecrypt2("") + Utils.substringBetween(SearchAppActivity.getUrl(activity), stringDecrypt2(""), stringDecrypt2("")) + stringDecrypt2("");
							httpbuilder84.addParam(stringDecrypt2(""), Utils.substringBetween(body, stringDecrypt2(""), stringDecrypt2("")));
							// The current search text is read again here, so edits made while the
							// first request runs are included.
							httpbuilder84.addParam(stringDecrypt2(""), String.valueOf(activity.binding.searchText.getText()));
							httpbuilder84.addHeader(stringDecrypt2(""), WebSettings.getDefaultUserAgent(activity.context));
							// The form response is handed to SearchAppCallback through a
							// SearchAppActivityResultHost that wraps this activity.
							httpbuilder84.execute().enqueue(new SearchAppCallback(new SearchAppActivityResultHost(activity)));
						}catch(Exception err) {
							err.printStackTrace();
						}
					}
					// Decodes a hex string whose bytes are XOR-chained.
					public static String stringDecrypt2(String encodedString) {try {int byteLength = encodedString.length() / 2;char[] encodedCharArray = encodedString.toCharArray();byte[] encodedBytes = new byte[byteLength];for (int i = 0; i < byteLength; i++) {encodedBytes[i] = (byte) (("").indexOf(encodedCharArray[i * 2]) << 4 | ("").indexOf(encodedCharArray[i * 2 + 1]));}byte key = 63;byte[] decodedBytes = new byte[byteLength];decodedBytes[0] = (byte) (encodedBytes[0] ^ (0x50));for (int i = 1; i < byteLength; i++) {decodedBytes[i] = (byte) (encodedBytes[i] ^ decodedBytes[i - 1] ^ key);}return new String(decodedBytes, "");} catch (Exception e) {e.printStackTrace();}return "";
					}
					// A failed first request is ignored: no snackbar and no retry.
					@Override
					public final void onError(Exception error) {
						return;
					}
				});
			}
		}
	}
	
	
	// Decodes a hex string whose bytes are XOR-chained with a key derived from the given number.
	public static String stringDecrypt(String encodedString, int key) {try {int byteLength = encodedString.length() / 2;char[] encodedCharArray = encodedString.toCharArray();byte[] encodedBytes = new byte[byteLength];for (int i = 0; i < byteLength; i++) {encodedBytes[i] = (byte) (("").indexOf(encodedCharArray[i * 2]) << 4 | ("").indexOf(encodedCharArray[i * 2 + 1]));}byte chainKey = (byte) (key ^ 0x38);byte[] decodedBytes = new byte[byteLength];decodedBytes[0] = (byte) (encodedBytes[0] ^ 0x59);for (int i = 1; i < byteLength; i++) {decodedBytes[i] = (byte) (encodedBytes[i] ^ decodedBytes[i - 1] ^ chainKey);}return new String(decodedBytes, "");} catch (Exception e) {e.printStackTrace();}return "";
	}
	
	/**
	 * Matches entries by key prefix, so every entry whose key shares that prefix contributes a
	 * URL.
	 */
	private static boolean isLanzouEntry(Map.Entry<String, Object> entry) { return (entry.getKey().startsWith(stringDecrypt("", 31))) ;}
	
	/**
	 * Collects the values of all prefix-matching entries as strings. The order follows the map's
	 * entry-set iteration, which for a plain HashMap is neither key order nor insertion order.
	 */
	private String[] urlLoad(HashMap<String, Object> appIndex){
		String[] allUrls = appIndex.entrySet().stream().filter(SearchAppActivity::isLanzouEntry).map(entry -> String.valueOf(entry.getValue())).collect(Collectors.toList()).toArray(new String[0]);
		return allUrls;
	}
	
	

	
	/**
	 * Static forwarders like this one let code outside the class call private methods and fields,
	 * taking the activity as host.
	 */
	public static void dispatchBackClick(SearchAppActivity host, View view) {
		host.onBackClick(view);
	}
	
	public static boolean handleEditorAction(SearchAppActivity host,final TextView view, final int actionId, final KeyEvent event) {
		return host.onEditorAction(view, actionId, event);
	}
	
	public static void onDialogPositiveClick(SearchAppActivity host,DialogInterface dialog, int which) {
		host.onPositiveClick(dialog, which);
	}
	
	/**
	 * Returns the activity's own list reference, so changes made through it affect this activity.
	 */
	public static ArrayList getListmap(SearchAppActivity host){
		return host.listmap;
	}
	
	public static String getUrl(SearchAppActivity host){
		return host.url;
	}
	
	public static HashMap getMap(SearchAppActivity host){
		return host.map;
	}
	
	public static void setMap(SearchAppActivity host,final HashMap value){
		host.map = value;
	}
	public static void setListmap(SearchAppActivity host,final ArrayList value){
		host.listmap = value;
	}
	

}
