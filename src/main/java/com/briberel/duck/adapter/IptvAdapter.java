/*
 * Renders one group per row: a title, plus a nested RecyclerView that shows the group's entries
 * through a ButtonAdapter. The nested value is round-tripped through Gson (toJson, then fromJson)
 * to turn it into an ArrayList of maps. A new ButtonAdapter with a click handler that does nothing
 * is set on every bind, and each row's view type is its position.
 */
package com.briberel.duck.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemIptvBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class IptvAdapter extends BaseAdapter <HashMap<String , Object>> {
    
    public IptvAdapter(ArrayList<HashMap<String , Object>> sourceData) {
        super(sourceData);
    }
    
    @Override
    public void onBindView (ViewBinding holder , HashMap<String , Object> sourceData , int position , int viewType , ArrayList<HashMap<String , Object>> list) {
        ItemIptvBinding binding = (ItemIptvBinding) holder;
        //標題
        binding.title.setText(String.valueOf(sourceData.get(stringDecrypt("", 81))));
        //資料轉換
        ArrayList <HashMap<String , Object>> listmap = new Gson().fromJson(new Gson().toJson(sourceData.get(stringDecrypt("", 81))),new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());

        // Building the inner adapter inside onBindView ties the nested list to the current row's
        // entries each time the view is rebound.
        BaseAdapter <HashMap<String , Object>> button = new ButtonAdapter(listmap);
        button.setOnItemClickListener(IptvAdapter::onItemClick);
        // The nested RecyclerView keeps up to 999 off-screen item views, instead of the default 2,
        // so those views come back without being rebound.
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setAdapter(button);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView (ViewGroup viewGroup , int viewType) {
        return ItemIptvBinding.class;
    }

    @Override
    public int getItemViewType (int position , HashMap<String , Object> sourceData) {
        return position;
    }

    /**
     * Matches the listener's (View, int, Object) shape and ignores the click.
     */
    private static void onItemClick (View view , int position , Object sourceData) {
        //點擊不做處理
    }
    
    /**
     * Seed 81 gives key 81 ^ 0x20 = 0x71, and the first byte uses 0x58.
     */
    public static String stringDecrypt(String text, int seed) {
    		try {
				int length = text.length() / 2;
				char[] chars = text.toCharArray();
				byte[] bytes = new byte[length];
				for (int i = 0; i < length; i++) {
					int pos = i * 2;
					bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
				}
				byte key = (byte) (seed ^ 0x20);
				byte last = (byte) (bytes[0] ^ 0x58);
				bytes[0] = last;
				for (int i = 1; i < length; i++) {
					last = (byte) (last ^ bytes[i] ^ key);
					bytes[i] = last;
				}
				return new String(bytes, "");
			}catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}
}
