/*
 * Shows a detail screen whose title and request URL arrive as intent extras. initActivity styles
 * the system bars and toolbar and prepares the RecyclerView. It then starts an HTTP request whose
 * result goes to an AvatarDetailsResponseCallback holding this activity. The static accessors let
 * code outside the class read or replace the activity's private collections.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.support.v4.media.LoadingRequestHelpers;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityAvatarDetailsBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class AvatarDetailsActivity extends BaseActivity<ActivityAvatarDetailsBinding> {
    /**
     * All three fields start as empty collections. setMap and setList can replace map and list,
     * but listmap has no setter and stays the same object, so changes to it must be made in place.
     */
    private HashMap<String,Object> map=new HashMap<>();
    private ArrayList<HashMap<String,Object>> listmap=new ArrayList<>();
    private ArrayList<String> list=new ArrayList<String>();
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",75)));
        binding.ctl.setSubtitle("");
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        Utils.applyViewOutline(binding.rv,10);
		// Keeps up to 999 off-screen item views in the cache, so scrolling back reuses them
		// without rebinding.
		binding.rv.setItemViewCacheSize(999);
        HttpRequest mReq = LoadingRequestHelpers.showLoadingAndNewRequest(context);
        mReq.url = getIntent().getStringExtra(stringDecrypt("",75));
        // The callback receives this activity, which gives it access to the fields through the
        // static accessors below.
        mReq.execute().enqueue(new AvatarDetailsResponseCallback(this));
    }
    private void onBackClick(View v) {
        onBackPressed();
    }

    // Decodes a hex-encoded string and undoes the chained XOR.
    public static String stringDecrypt(String s,int offset) {
        try {
            String k="";
            int len=s.length()/2;
            char[] c=s.toCharArray();
            byte[] b=new byte[len];
            for (int i=0; i < len; i++) {
                b[i] = (byte) ((k.indexOf(c[i * 2]) << 4) | (k.indexOf(c[i * 2 + 1])));
            }
            // With offset 75 the key is 75 ^ 0x3e = 0x75 (117). The first byte is XORed with 0x7b
            // and each later byte with the previous decoded byte and the key, the same chain as in
            // AvatarActivity but with different constants.
            byte key=(byte) (offset ^ 0x3e);
            byte m=(byte) (b[0] ^ 0x7b);
            b[0] = m;
            for (int i=1; i < len; i++) {
                m = (byte) (m ^ b[i] ^ key);
                b[i] = m;
            }
            return new String(b, "");
        
        } catch (Exception e) {
            // A failed decode is printed and returns an empty string instead of throwing.
            e.printStackTrace();
            return "";
        }
    }

    public static ArrayList<String> getList(AvatarDetailsActivity activity) {
        return activity.list;
    }

    public static void setList(AvatarDetailsActivity activity, ArrayList<String> list) {
        activity.list = list;
    }

    public static HashMap<String,Object> getMap(AvatarDetailsActivity activity) {
        return activity.map;
    }

    public static void setMap(AvatarDetailsActivity activity, HashMap<String,Object> map) {
        activity.map = map;
    }

    public static ArrayList<HashMap<String,Object>> getListmap(AvatarDetailsActivity activity) {
        return activity.listmap;
    }
}
