/*
 * Shows two lists for a game's skins. On create it fetches a JSON array into the upper list,
 * builds a page address from the array's first entry and passes it to getImage. getImage installs
 * a pull-to-refresh listener that downloads that page, cuts a delimited list of skin names out of
 * the body and builds one map per name for the lower list, then starts the first refresh itself.
 * Both requests run only when Utils.hasWifiOrEthernet() is false, and each success handler swaps
 * in a newly built adapter under an AutoTransition.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.SgameImageAdapter;
import com.briberel.duck.adapter.SgameQueryAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivitySgameImageBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class SgameImageActivity extends BaseActivity<ActivitySgameImageBinding> {
	
	/**
	 * Overwritten on every successful refresh in getImage with the split skin names; its length
	 * decides how many rows the lower list gets.
	 */
	private String[] skin_name;
	private ArrayList<HashMap<String,Object>>listmap=new ArrayList<>();
	/**
	 * Rows for the lower list. It is cleared at the start of each successful refresh so repeated
	 * pulls don't append duplicates, then handed to a new SgameImageAdapter.
	 */
	private ArrayList<HashMap<String,Object>>listmap1=new ArrayList<>();
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar.with(this)
		.transparentStatusBar()
		.titleBar(binding.toolbar)
		.statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
		.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
		.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 53));
		binding.ctl.setSubtitle(stringDecrypt("", 53));
		binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
		Utils.applyViewOutline(binding.rv,10);
		Utils.applyViewOutline(binding.rv1,10);
		// Both network paths run only when this check is false; otherwise neither list is filled.
		if(!Utils.hasWifiOrEthernet()){
			HttpRequest httpRequest=new HttpRequest();
			httpRequest.url=(stringDecrypt("", 53));
			httpRequest.addHeader(stringDecrypt("", 53), WebSettings.getDefaultUserAgent(context));
			httpRequest.execute().enqueue(new BodyConverter(2){
				
				@Override
				public void onSuccess(Object o) {
					String body=(String) o;
					try {
						// The adapter is set before the first element is read, so an empty array
						// still shows an empty upper list, but l.get(0) then throws
						// IndexOutOfBoundsException, which the catch prints, and getImage is never
						// called.
						ArrayList<HashMap<String,Object>>l=new Gson().fromJson(body,new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
						TransitionManager.beginDelayedTransition(binding.rv,new AutoTransition());
						BaseAdapter rv=new SgameQueryAdapter(l);
						rv.setOnItemClickListener((view, position, data)->{
						});
						// The cache size equals the item count so every row stays bound while
						// scrolling.
						binding.rv.setItemViewCacheSize(l.size());
						binding.rv.setAdapter(rv);
						// The detail address comes from the first entry only: a decoded prefix,
						// then that entry's value with one decoded substring removed, then a
						// decoded suffix.
						getImage(decryptQueryString("")+String.valueOf(l.get(0).get(decryptQueryString(""))).replace(decryptQueryString(""), "")+decryptQueryString(""));
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				
				// Decodes a hex-encoded string that is XOR-chained with a fixed key.
				private String decryptQueryString(String s) {
					// Hex pairs become bytes by looking up each character's position in the
					// alphabet string, with the high nibble shifted left by 4; an odd trailing
					// character is dropped by the integer division.
					try {
						int length = s.length() / 2;
						char[] chars = s.toCharArray();
						byte[] bytes = new byte[length];
						for (int i = 0; i < length; i++) {
							int pos = i * 2;
							int high = "".indexOf(chars[pos]) << 4;
							bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
						}
						byte mask = (byte) 25;
						// Only the first byte uses the fixed 0x21; each later byte is XORed with
						// the previous decoded byte and the mask 25, so decoding has to run left
						// to right.
						byte current = (byte) (bytes[0] ^ 0x21);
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
				
				@Override
				public void onError(Exception e) {
					if (Utils.dialog != null) Utils.dialog.dismiss();
				}
			});
		}
	}
	
	/**
	 * Registers a refresh listener bound to this path, replacing any earlier one, and
	 * autoRefresh(0) below fires it at once; later pulls download the same path again.
	 */
	private void getImage(String path){
		binding.srl.setOnRefreshListener(refreshLayout->{
			if(!Utils.hasWifiOrEthernet()){
				HttpRequest httpRequest=new HttpRequest();
				httpRequest.url=(path);
				httpRequest.addHeader(stringDecrypt("", 53), WebSettings.getDefaultUserAgent(context));
				httpRequest.execute().enqueue(new BodyConverter(2){
					
					@Override
					public void onSuccess(Object o) {
						String body=(String) o;
						try {
							listmap1.clear();
							// The skin names are the text between two decoded markers, split on a
							// decoded separator; if a marker is missing the call can fail, and the
							// catch reports the refresh as failed.
							skin_name=Utils.substringBetween(body, decryptImageString(""),decryptImageString("")).split(decryptImageString(""));
							for(int i=0;i<skin_name.length;i++){
								HashMap<String,Object>map1=new HashMap<>();
								// The image address for row i combines two substrings cut from
								// path with the 1-based index i+1, so the third name maps to
								// number 3.
								map1.put(decryptImageString(""),decryptImageString("")+Utils.substringBetween(path, decryptImageString(""),decryptImageString(""))+decryptImageString("")+Utils.substringBetween(path, decryptImageString(""),decryptImageString(""))+decryptImageString("")+(i+1)+decryptImageString(""));
								map1.put(decryptImageString(""), skin_name[i]);
								listmap1.add(map1);
							}
							TransitionManager.beginDelayedTransition(binding.rv1,new AutoTransition());
							BaseAdapter adapter1=new SgameImageAdapter(listmap1);
							adapter1.setOnItemClickListener((view, position, data)->{
							});
							binding.rv1.setItemViewCacheSize(listmap1.size());
							binding.rv1.setAdapter(adapter1);
							// The refresh is marked successful only after the adapter is in place;
							// the catch and onError both call finishRefresh(false), so the spinner
							// stops on failure too.
							binding.srl.finishRefresh(true);
						}catch (Exception e){
							e.printStackTrace();
							binding.srl.finishRefresh(false);
						}
					}
					
					// Decodes a hex-encoded string that is XOR-chained with a fixed key.
					private String decryptImageString(String s) {
						try {
							int length = s.length() / 2;
							char[] chars = s.toCharArray();
							byte[] bytes = new byte[length];
							for (int i = 0; i < length; i++) {
								int pos = i * 2;
								int high = "".indexOf(chars[pos]) << 4;
								bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
							}
							byte mask = (byte) 70;
							// Same chained XOR as the query decoder, here with first-byte constant
							// 0x24 and mask 70.
							byte current = (byte) (bytes[0] ^ 0x24);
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
					
					@Override
					public void onError(Exception e) {
						binding.srl.finishRefresh(false);
					}
				});
			}
		});
		binding.srl.autoRefresh(0);
	}
	
	// Decodes a hex-encoded string that is XOR-chained with a key derived from the given value.
	public static String stringDecrypt(String s, int key) {
		// The mask is key ^ 0x20, so key 53 gives 21. With input bytes 0x10 and 0x20, the first
		// decodes to 0x10 ^ 0x2f = 0x3f and the second to 0x3f ^ 0x20 ^ 0x15 = 0x0a.
		try {
			int length = s.length() / 2;
			char[] chars = s.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				int high = "".indexOf(chars[pos]) << 4;
				bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			byte mask = (byte) (key ^ 0x20);
			byte current = (byte) (bytes[0] ^ 0x2f);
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
	 * Static forwarder to onBackPressed, doing the same as the toolbar's navigation listener.
	 */
	public static void onNavigationClick(SgameImageActivity activity, View v) {
		activity.onBackPressed();
	}

	/**
	 * Replaces the refresh listener with one for the new path and starts a refresh right away.
	 */
	public static void loadImage(SgameImageActivity activity, String path) {
		activity.getImage(path);
	}
}
