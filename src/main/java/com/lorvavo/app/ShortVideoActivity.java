/*
 * Short-video search screen driven by an API description chosen from FirstActivity.shortvideo_api
 * by an index extra. It reads the URL, method, header JSON and parameter JSON from that
 * description. The query extra is URL-encoded and substituted into the parameter JSON before
 * parsing. getVideoUrl then sends a plain request handled by ShortVideoUrlCallback or a form
 * request handled by ShortVideoListCallback, depending on the method. Both callbacks hold this
 * activity and work with its views.
 */
package com.lorvavo.app;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.ShortVideoAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityShortVideoBinding;
import com.lorvavo.utils.Utils;
import com.lorvavo.utils.UrlEncoder;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import com.lorvavo.utils.HttpRequest;

public class ShortVideoActivity extends BaseActivity< ActivityShortVideoBinding> {
	
	private ShortVideoAdapter shortVideoAdapter;
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	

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
		_immersionBar.init();
		binding.back.setOnClickListener((View view) -> onBackClick(view));
		Utils.setCardCorners(context, binding.cardOne, 18, 18, 0, 0);
		Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
		// A cache size of 9999 keeps nearly every off-screen item view bound instead of recycling
		// it back through the pool.
		binding.rv.setItemViewCacheSize(9999);
		shortVideoAdapter = new ShortVideoAdapter(listmap);
		// Casts the adapter's data to HashMap and reorders the arguments to (view, item, position)
		// for the static onItemClick.
		shortVideoAdapter.setOnItemClickListener((view, position, data) -> onItemClick(view, (HashMap) data, position));
		RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
		animator.setAddDuration(200);
		binding.rv.setItemAnimator(animator);
		binding.rv.setAdapter(shortVideoAdapter);
		// Runs after the adapter and animator are attached, so the request callbacks find
		// binding.rv already set up.
		initData();
	}
	
	private void initData() {
		// A missing index extra falls back to the first API description.
		int index = getIntent().getIntExtra(stringDecrypt("", 70), 0);
		HashMap<String, Object> api = FirstActivity.shortvideo_api.get(index);
		String url = String.valueOf(api.get(stringDecrypt("", 70)));
		String method = String.valueOf(api.get(stringDecrypt("", 70)));
		// If the headers key is absent, String.valueOf gives the text null, which Gson parses to a
		// null map.
		HashMap<String, String> headers = new Gson().fromJson(String.valueOf(api.get(stringDecrypt("", 70))), new HeaderMapTypeToken().getType());
		// The replacement runs on the raw JSON text before Gson parses it. Every occurrence of the
		// placeholder, in keys or values, therefore receives the URL-encoded query.
		HashMap<String, String> params = new Gson().fromJson(String.valueOf(api.get(stringDecrypt("", 70))).replace(stringDecrypt("", 70), UrlEncoder.encode(getIntent().getStringExtra(stringDecrypt("", 70)))), new ParamMapTypeToken().getType());
		getVideoUrl(url, method, headers, params, getIntent().getStringExtra(stringDecrypt("", 70)));
	}
	
	/**
	 * The two method checks are independent ifs. A method matching neither name sends no request
	 * and leaves the list hidden.
	 */
	private void getVideoUrl(String url, String method, HashMap<String, String> headers, HashMap<String, String> params, String query){
		if (method.equals(stringDecrypt("", 70))) {
			HttpRequest builder = new HttpRequest();
			builder.headers = headers;
			builder.params = params;
			// The encoded query is appended directly with no separator, so the configured url must
			// already end where the query belongs.
			builder.url = android.support.v4.media.LoadingRequestHelpers.newStringBuilder(url).append(UrlEncoder.encode(query)).toString();
			builder.execute().enqueue(new ShortVideoUrlCallback(this));
		}
		if (method.equals(stringDecrypt("", 70))) {
			HttpRequest.Form builder = new HttpRequest.Form();
			builder.headers = headers;
			builder.params = params;
			// The form request uses the url unchanged. The query reaches it only through the
			// placeholder replaced in the params.
			builder.url = url;
			builder.execute().enqueue(new ShortVideoListCallback(this));
		}
	}
	
	
	private void onBackClick(View view) {
		onBackPressed();
	}
	
	// Decodes a hex string whose bytes are XOR-chained with a key derived from the given number.
	public static String stringDecrypt(String encodedString, int key) {try {int byteLength = encodedString.length() / 2;char[] encodedCharArray = encodedString.toCharArray();byte[] encodedBytes = new byte[byteLength];for (int i = 0; i < byteLength; i++) {encodedBytes[i] = (byte) (("").indexOf(encodedCharArray[i * 2]) << 4 | ("").indexOf(encodedCharArray[i * 2 + 1]));}byte chainKey = (byte) (key ^ 0x29);byte[] decodedBytes = new byte[byteLength];decodedBytes[0] = (byte) (encodedBytes[0] ^ 0x43);for (int i = 1; i < byteLength; i++) {decodedBytes[i] = (byte) (encodedBytes[i] ^ decodedBytes[i - 1] ^ chainKey);}return new String(decodedBytes, "");} catch (Exception e) {e.printStackTrace();}return "";
	}
	
	

	
	public static void onBackClick(ShortVideoActivity host, View view) {
		host.onBackClick(view);
	}
	
	/**
	 * Forwards the adapter's item clicks to the private static handler, keeping the position
	 * argument last.
	 */
	public static void onItemClick(View view, HashMap item, int position) {
		ShortVideoActivity.handleItemClick(view, item, position);
	}
	
	public static ShortVideoAdapter getShortVideoAdapter(ShortVideoActivity host){
		return host.shortVideoAdapter;
	}
	
	private static void handleItemClick(View view,HashMap item,int position){
		
	}
	
	

}
