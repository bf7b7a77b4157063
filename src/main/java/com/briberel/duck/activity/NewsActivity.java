/*
 * Shows a news screen: during initActivity it may request a JSON document, keep one nested object
 * of it in the map field, load two images and a joined list of strings from it, and fill the news,
 * name, date and weiyu texts. The same map later supplies the URL and extra field for the download
 * menu item in onOptionsItemSelected, so that action only gets real values after the response has
 * been stored. A button toggle switches between the linear1 and linear2 panels. Static helpers let
 * outside listener classes reach the map and the private back and downloads handlers, and
 * stringDecrypt and decodeText turn hex-style strings into the texts and JSON keys used
 * throughout.
 */
package com.briberel.duck.activity;

import com.lorvavo.app.DownActivity;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.NavigationClickListener;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityNewsBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import listener.ActionClickListener;
import com.lorvavo.utils.HttpRequest;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> { 
	/**
	 * Holds the parsed response: onSuccess replaces it with the nested object,
	 * onOptionsItemSelected reads from it, and setMap and getMap replace or return it. Until a
	 * response arrives it is empty, so the download lookups get null and String.valueOf turns them
	 * into the text "null".
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private void goBack(View _view) {
		onBackPressed();
	}
	
	
	private void openDownloads(View _view) {
		startActivity(new Intent(context, DownActivity.class));
	}
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// The whole uiMode value is compared with the exact night-plus-normal combination, so dark
		// status bar text is chosen for every other value, including night mode with a different
		// UI type.
		immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
		immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 44));
		binding.ctl.setSubtitle(stringDecrypt("", 44));
		binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(10, this));
		Utils.applyViewOutline(binding.linear, 10);
		if (!Utils.hasWifiOrEthernet()) {
			HttpRequest _httprequest = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
			_httprequest.url = stringDecrypt("", 44);
			_httprequest.execute().enqueue(new BodyConverter(2) {
					@Override
					public void onSuccess(Object response) {
						String _decode = (String)response;
						// Dismissing before parsing closes the dialog even when the parsing below
						// throws.
						Utils.dialog.dismiss();
						try {
							map = new Gson().fromJson(_decode, new TypeToken<HashMap<String, Object>>(){}.getType());
							// Gson parses nested JSON objects into its own map type, so the chosen
							// child is serialized back to JSON and parsed again as a HashMap. If
							// the key is missing the child is null, toJson gives "null", fromJson
							// returns null, and the next lookup throws the NullPointerException
							// caught below.
							map = new Gson().fromJson(new Gson().toJson(map.get(decodeText(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
							Glide.with(context).asDrawable().load(map.get(decodeText(""))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.img);
							Glide.with(context).asDrawable().load(map.get(decodeText(""))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
							// beginDelayedTransition records the current layout so the image and
							// text changes that follow animate.
							TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
							// The list value goes through the same JSON round trip into an
							// ArrayList and then a String array. The loop appends the same
							// separator after every element, so two elements a and b give a,
							// separator, b, separator, and the text ends with the separator.
							String[] _来 = new ArrayList<String>(new Gson().fromJson(new Gson().toJson(map.get(decodeText(""))), new TypeToken<ArrayList<String>>(){}.getType())).toArray(new String[0]);
							StringBuilder sb = new StringBuilder();
							for (String s : _来) {
								sb.append(s);
								sb.append(decodeText(""));
							}


							// The date and weiyu values are cast to CharSequence, so they must be
							// JSON strings; Gson would deliver a number as a Double, and the
							// resulting ClassCastException is not one of the two exceptions caught
							// below.
							binding.news.setText(sb.toString());
							((ActivityNewsBinding) binding).name.setText(decodeText(""));
							((ActivityNewsBinding) binding).date.setText((CharSequence) map.get(decodeText("")));
							((ActivityNewsBinding) binding).weiyu.setText((CharSequence) map.get(decodeText("")));
						}
						catch (JsonSyntaxException | NullPointerException e) {
							// After a failure the views keep whatever was set before it, and map
							// may be left null by the second parse.
							e.printStackTrace();
						}
					}

					// Decodes an obfuscated hex string used by this callback.
					public static String decodeText(String a) {
						// Each pair of input characters becomes one byte, the first giving the
						// high four bits and the second the low four, from their positions in the
						// lookup string; a trailing odd character is dropped. An empty input
						// leaves data empty, data[0] throws, and the catch returns an empty
						// string.
						try {
							int len = a.length() / 2;
							char[] dataArray = a.toCharArray();
							byte[] data = new byte[len];
							for (int i = 0; i < len; i++) {
								data[i] = (byte) (("".indexOf(dataArray[i * 2]) << 4) | "".indexOf(dataArray[i * 2 + 1]));
							}
							byte key = (byte) 50;
							// The first byte is XORed with 0x17 and each later byte with the
							// previous decoded byte and key 50, so every output byte depends on
							// all earlier ones. For input bytes 0x20 and 0x40 the first becomes
							// 0x37 and the second 0x37 ^ 0x40 ^ 0x32 = 0x45.
							byte last = (byte) (data[0] ^ 0x17);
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
						// A failed request only closes the dialog; map stays empty and the views
						// keep their layout defaults.
						Utils.dialog.dismiss();
					}
				});
		}
		// The listener also fires for the button being unchecked; the _isChecked tests let only
		// the newly checked button act, so after a switch to sun or cloud exactly one of linear1
		// and linear2 is visible.
		binding.toggle.addOnButtonCheckedListener((group, _checkedId, _isChecked) -> {
			if (_checkedId == R.id.sun && _isChecked) {
				androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
				binding.linear1.setVisibility(View.VISIBLE);
				binding.linear2.setVisibility(View.GONE);
			}
			if (_checkedId == R.id.cloud && _isChecked) {
				androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
				binding.linear1.setVisibility(View.GONE);
				binding.linear2.setVisibility(View.VISIBLE);
			}
		});
	}

	// Decodes an obfuscated hex string.
	public static String stringDecrypt(String a, int b) {
		// Uses the same pair-to-byte step as decodeText; then the first byte is XORed with 115 and
		// each later byte with the previous output and b ^ 0x25. Every call here passes b = 44, so
		// the chaining key is 0x2C ^ 0x25 = 0x09. An empty input throws inside the try and falls
		// through to return an empty string.
		try {
			int len = a.length() / 2;
			char[] dataArray = a.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				data[i] = (byte) (("".indexOf(dataArray[i * 2]) << 4) | "".indexOf(dataArray[i * 2 + 1]));
			}
			byte key = (byte) 115;
			byte last = (byte) (key ^ data[0]);
			data[0] = last;
			byte nextKey = (byte) (b ^ 0x25);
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

	/**
	 * Takes a raw HashMap, so any map is stored without a type check; the download action reads
	 * whatever is stored here.
	 */
	public static void setMap(NewsActivity activity, HashMap map) {
		activity.map = map;
	}

	public static HashMap getMap(NewsActivity activity) {
		return activity.map;
	}

	// Entry points for the shared click listener classes.
	public static void onDownloadsClick(NewsActivity activity, View view) {
		activity.openDownloads(view);
	}

	/**
	 * Same action as onNavigationClick; both call goBack.
	 */
	public static void onBackClick(NewsActivity activity, View view) {
		activity.goBack(view);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the value onOptionsItemSelected checks to start the download.
		menu.add(0, 0, 0, stringDecrypt("", 44)).setIcon(R.drawable.ic_download_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int _id = item.getItemId();
		if (_id == 0) {
			// The URL and extend field both come from map, so they are only meaningful after
			// onSuccess stored the nested object. ignoreCheckPermissions and ignoreFilePathOccupy
			// make Aria skip its permission check and go on even when another task uses the same
			// path. The target path joins the external storage root, the app name and the current
			// time formatted by SimpleDateFormat.
			Aria.download(context)
				     .load(String.valueOf(map.get(stringDecrypt("", 44))))
				     .ignoreCheckPermissions()
				     .ignoreFilePathOccupy() 
				     .setExtendField(String.valueOf(map.get(stringDecrypt("", 44))))
				     .setFilePath(FileUtils.getExternalStoragePath()
				    		.concat(stringDecrypt("", 44))
				    		.concat(getString(R.string.app_name))
				    		.concat(stringDecrypt("", 44))
				    		.concat(new SimpleDateFormat(stringDecrypt("", 44)).format(new Date()))
				    		.concat(stringDecrypt("", 44))) 
				    .create();
			// The Snackbar appears as soon as create() returns, without waiting for the download.
			Snackbar snack = Snackbar.make(binding.getRoot(), stringDecrypt("", 44), Snackbar.LENGTH_LONG);
			snack.setAction(stringDecrypt("", 44),new ActionClickListener(21, this));
			snack.show();
		}
		// Every item, id 0 included, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A third static route to goBack, next to onBackClick.
	 */
	public static void onNavigationClick(NewsActivity activity, View view) {
		activity.goBack(view);
	}
}
