/*
 * Sets up a screen with a see-through status bar, a collapsing toolbar and a list, then may start
 * a network request whose response is handed to SgameQueryResultCallback. The toolbar title, the
 * subtitle and the request URL all come from stringDecrypt, which decodes a hex string and chains
 * each byte with the one before it. onNavigationClick is a static entry point that takes the
 * activity and forwards to handleBackClick, which calls onBackPressed.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.support.v4.media.LoadingRequestHelpers;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.NavigationClickListener;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivitySgameQueryBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class SgameQueryActivity extends BaseActivity<ActivitySgameQueryBinding> {
	
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private String[] skin_name;
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// uiMode 33 is night mode with a normal UI type
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		// ImmersionBar only applies the options set above once init() runs, so any new bar option
		// must be set before this call.
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 93));
		binding.ctl.setSubtitle(stringDecrypt("", 93));
		binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(21, this));
		Utils.applyViewOutline(binding.rv, 10);
		// Keeps up to 999 offscreen item views ready, so scrolling back reuses them without
		// binding them again.
		binding.rv.setItemViewCacheSize(999);
		// The request is only sent when Utils.hasWifiOrEthernet() returns false; otherwise no
		// request starts here.
		if(!Utils.hasWifiOrEthernet()) {
			HttpRequest call2 = LoadingRequestHelpers.showLoadingAndNewRequest(context);
			call2.url = stringDecrypt("", 93);
			call2.execute().enqueue(new SgameQueryResultCallback(this));
		}
	}
	
	private void handleBackClick(View v) {
		onBackPressed();
	}
	public static void onNavigationClick(SgameQueryActivity activity, View v) {
		activity.handleBackClick(v);
	}
	// Decodes a hex-encoded string whose bytes are XOR-chained with the key
    public static String stringDecrypt(String str, int key) {
		try {
            // Integer division drops an odd trailing character; for example, 5 characters give 2
            // bytes.
            int digit = str.length() / 2;
            char[] buffer = str.toCharArray();
            byte[] data = new byte[digit];
			int ii = 0;
            while (ii < digit) { 
				int index = ii * 2; 
				// Each character's position in the lookup string gives four bits, and the first
				// character of a pair is shifted into the high half.
				int high = "".indexOf(buffer[index]) << 4;
				int low = "".indexOf(buffer[index + 1]); 
				data[ii] = (byte) (high | low); 
				++ii; 
            }
            // For key 93 (0x5D), p is 0x5D ^ 0x74 = 0x29.
            byte p = (byte) (key ^ 0x74);
            data[0] = (byte) (data[0] ^ 0x5f);
            for (int i = 1; i < digit; i++) {
                // data[i - 1] already holds the decoded previous byte, so decoding must run from
                // left to right.
                data[i] = (byte) (data[i] ^ data[i - 1] ^ p);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }		
    }
}
