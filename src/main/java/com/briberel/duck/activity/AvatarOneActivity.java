/*
 * Shows a collapsing-toolbar screen whose list is filled from a JSON network response, and opens
 * AvatarTwoActivity for the tapped row. initActivity styles the bars and toolbar, then enqueues an
 * HttpRequest only when Utils.hasWifiOrEthernet() returns false. Its onSuccess unwraps the body
 * with Gson in three steps and stores the final array of maps in listmap. The adapter and the
 * click listener share listmap, so a click reads its row by position. Keys and texts come from two
 * static decoders that turn hex pairs into bytes and undo a chained XOR.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.AvatarOneAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityAvatarOneBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import com.lorvavo.utils.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarOneActivity extends BaseActivity<ActivityAvatarOneBinding> {
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle _savedInstanceState) {
		// dark bar icons unless the night ui mode is active
		ImmersionBar.with(this).transparentStatusBar()
				.titleBar(binding.toolbar)
				.statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
				.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
				.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 89));
		binding.ctl.setSubtitle(stringDecrypt("", 89));
		binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
		Utils.applyViewOutline(binding.rv, 10);
		// Keeps up to 999 off-screen rows cached instead of rebinding them while scrolling.
		binding.rv.setItemViewCacheSize(999);
		// When this check returns true, nothing is requested and the list stays without an
		// adapter.
		if (!Utils.hasWifiOrEthernet()) {
			HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
			request.url = stringDecrypt("",
					89);
			request.execute().enqueue(new BodyConverter(2) {
				@Override
				public final void onSuccess(Object o) {
					String response = (String) o;
					// The dialog is dismissed before parsing, so it closes even when parsing
					// fails.
					Utils.dialog.dismiss();
					try {
						map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
						// Gson parses nested values of an Object-typed map into its own map type,
						// so each nested value is serialized again and re-parsed into the wanted
						// type.
						map = new Gson().fromJson(
								new Gson().toJson(map.get(decryptString(""))),
								new TypeToken<HashMap<String, Object>>() {}.getType());
						listmap = new Gson().fromJson(
								new Gson().toJson(map.get(decryptString(""))),
								new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						BaseAdapter recyclerview1 = new AvatarOneAdapter(listmap);
						recyclerview1.setOnItemClickListener((view, position, data) -> {
							int _position = position;
							Intent intent = new Intent();
							// String.valueOf turns a missing value into the text "null" instead of
							// throwing.
							intent.putExtra(stringDecrypt("", 89),
									String.valueOf(listmap.get(_position).get(stringDecrypt("", 89))));
							intent.setClass(context, AvatarTwoActivity.class);
							startActivity(intent);
							// Finishing here means going back from AvatarTwoActivity does not
							// return to this list.
							finish();
						});
						binding.rv.setAdapter(recyclerview1);
					} catch (JsonSyntaxException | NullPointerException _e) {
						_e.printStackTrace();
					}
				}

				@Override
				public final void onError(Exception e) {
					Utils.dialog.dismiss();
				}
			});
		}
	}

	private void onNavigationClick(View v) {
		onBackPressed();
	}

	// Decodes a hex string and undoes the chained XOR derived from the key.
	public static String stringDecrypt(String base64, int key) {
	    try {
	        // Integer division drops a trailing odd character.
	        int len = base64.length() / 2;
	        char[] hexChars = base64.toCharArray();
	        byte[] data = new byte[len];

	        // Each byte is built from two characters: the first one's index in the alphabet is
	        // shifted left four bits, then OR'ed with the second one's index.
	        for (int j = 0; j < len; j++) {
	        	int pos = j * 2;

	        	String base = "";
	        	int g1 = base.indexOf(hexChars[pos]) << 4;
	        	int g2 = base.indexOf(hexChars[pos + 1]);
	            data[j] = (byte) (g1 | g2);
	        }

	        // For example, key 89 gives 89 ^ 9 = 80.
	        byte keyByte = (byte) (key ^ 9);


	        // The first byte is masked with 63 only, without the key.
	        byte decrypted = (byte) (data[0] ^ 63);
	        data[0] = decrypted;


	        for (int i = 1; i < len; i++) {


	        	// Each later byte is XORed with the previous decoded byte and the key byte, so
	        	// changing one input byte alters every byte after it.
	        	decrypted = (byte) (decrypted ^ data[i] ^ keyByte);


	        	data[i] = decrypted;
	        }
	        String base64String = new String(data, "");
	        return base64String;
	    } catch (Exception e) {
	        // Any failure while decoding is logged, and the method then returns its fallback.
	        e.printStackTrace();
	    }
	    return "";

	}

	// Decodes a hex string and undoes the chained XOR with a fixed key.
	private static String decryptString(String hex) {
	    try {
	        int len = hex.length() / 2;
	        char[] hexChars = hex.toCharArray();
	        byte[] data = new byte[len];

	        for (int j = 0; j < len; j++) {
	        	int pos = j * 2;

	        	String base = "";
	        	int g1 = base.indexOf(hexChars[pos]) << 4;
	        	int g2 = base.indexOf(hexChars[pos + 1]);
	            data[j] = (byte) (g1 | g2);
	        }

	        // Uses the same scheme as stringDecrypt, but with a fixed key byte of 67 and a
	        // first-byte mask of 42.
	        byte keyByte = (byte) 67;

	        byte decrypted = (byte) (data[0] ^ 42);
	        data[0] = decrypted;

	        for (int i = 1; i < len; i++) {
	        	decrypted = (byte) (decrypted ^ data[i] ^ keyByte);
	        	data[i] = decrypted;
	        }
	        return new String(data, "");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return "";
	}

    /** Item-click target of this screen's list, handed to the shared list dispatcher. */
    public static final class CategoryAdapter {
        /**
         * Holds the owning activity and exposes a static decoder.
         */
        public static final class OnItemClickListener {
            public final AvatarOneActivity owner;

            public OnItemClickListener(AvatarOneActivity owner) {
                this.owner = owner;
            }

            public static String decryptString(String s) {
                // Key 0 gives a key byte of 0 ^ 9 = 9.
                return AvatarOneActivity.stringDecrypt(s, 0);
            }
        }
    }
}
