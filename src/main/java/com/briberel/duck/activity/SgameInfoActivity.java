/*
 * Shows a single list loaded from one JSON request. initActivity styles the bars and toolbar,
 * shows a loading dialog through LoadingRequestHelpers and, only when Utils.hasWifiOrEthernet() is
 * false, fetches an array of maps that is fed to a new SgameQueryAdapter. The shared Utils.dialog
 * is dismissed on both success and error, and stringDecrypt supplies the titles and the request
 * address.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.os.Bundle;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.SgameQueryAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivitySgameQueryBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class SgameInfoActivity extends BaseActivity<ActivitySgameQueryBinding> {
	
	private HashMap<String,Object>map=new HashMap<>();
	private String[] skin_name;
	private ArrayList<HashMap<String,Object>>listmap=new ArrayList<>();
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar.with(this)
		.transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 124));
		binding.ctl.setSubtitle(stringDecrypt("", 124));
		binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
		Utils.applyViewOutline(binding.rv, 10);
		// A fixed cache of 999 views keeps rows bound for any list up to that size; it is set
		// before any adapter exists.
		binding.rv.setItemViewCacheSize(999);
		if(!Utils.hasWifiOrEthernet()){
			HttpRequest request=android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
			request.url=(stringDecrypt("", 124));
			request.execute().enqueue(new BodyConverter(2){
				
				@Override
				public void onSuccess(Object o) {
					String body=(String) o;
					// The dialog is dismissed before parsing so it goes away even when the body
					// can't be parsed.
					Utils.dialog.dismiss();
					try {
						ArrayList<HashMap<String,Object>>l=new Gson().fromJson(body,new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
						TransitionManager.beginDelayedTransition(binding.rv,new AutoTransition());
						BaseAdapter adapter=new SgameQueryAdapter(l);
						adapter.setOnItemClickListener((view, position, data)->{
						});
						binding.rv.setAdapter(adapter);
					}catch (JsonSyntaxException | NullPointerException e){
						e.printStackTrace();
					}
				}
				
				@Override
				public void onError(Exception e) {
					// On failure only the dialog is cleared; the list is left without an adapter.
					Utils.dialog.dismiss();
				}
			});
		}
	}
	
	// Decodes a hex-encoded string that is XOR-chained with a key derived from the given value.
	public static String stringDecrypt(String s, int key) {
		try {
			int length = s.length() / 2;
			char[] chars = s.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				int high = "".indexOf(chars[pos]) << 4;
				bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// Same hex-and-chained-XOR scheme as in SgameImageActivity, with different constants:
			// the mask is key ^ 0x2e, so key 124 gives 0x7c ^ 0x2e = 0x52 = 82.
			byte mask = (byte) (key ^ 0x2e);
			// The first byte is XORed with 0x59 alone; each later byte also folds in the previous
			// decoded byte, so order matters.
			byte current = (byte) (bytes[0] ^ 0x59);
			bytes[0] = current;
			for (int i = 1; i < length; i++) {
				current = (byte) (current ^ bytes[i] ^ mask);
				bytes[i] = current;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Forwards to onBackPressed, the same action as the toolbar's navigation listener.
	 */
	public static void onNavigationClick(SgameInfoActivity activity, View v) {
		activity.onBackPressed();
	}
}
