/*
 * Fills the section's home page from one response. The refresh is marked successful and the
 * content container fades in before any parsing. Then the root object's nested object supplies six
 * arrays, one for each horizontal list. The first list shows all of its rows, and the other five
 * show at most six each. Every nested value goes through a Gson round trip to convert it to the
 * next type. If the nested object is missing, the page stays visible and no list is set.
 */
package com.briberel.duck.hide.xiangjiao;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.FragmentXjOneBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class XjOneFragmentHomeResponseCallback extends BodyConverter {
    public XjOneFragmentHomeResponseCallback(XjOneFragment this$0, FragmentXjOneBinding $_binding) {
        super(2);
        outer = this$0;
        this.this$0 = this.outer;
        binding = $_binding;
    }
    
    @Override
    public final void onSuccess(Object $_response) {
        final String response = (String) $_response;
        // The refresh indicator is finished before any parsing, so it stops whatever the body
        // contains.
        binding.srl.finishRefresh(true);
        // beginDelayedTransition animates the visibility change made on the next line.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.linear.setVisibility(View.VISIBLE);
        HashMap<String, Object> map1 = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() { }.getType());
        HashMap<String, Object> map2 = new Gson().fromJson(new Gson().toJson(map1.get(decryptSeed107(""))), new TypeToken<HashMap<String, Object>>() { }.getType());
        // A missing key comes back from the toJson/fromJson round trip as null, and the views keep
        // whatever adapters they already had.
        if (map2 == null) return;
        ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(new Gson().toJson(map2.get(decryptSeed107(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() { }.getType());
        // The first list keeps every row, unlike the five capped lists below.
        BaseAdapter adapt1 = new XjOneListAdapter(listmap);
        ((BaseAdapter) adapt1).setOnItemClickListener((_v, _i, _t) -> {
        });
        binding.ttRv.setAdapter(adapt1);
        ArrayList<HashMap<String, Object>> list1 = new Gson().fromJson(new Gson().toJson(map2.get(decryptSeed107(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() { }.getType());
        // subList is copied into a new list of at most six rows; for example, nine rows show the
        // first six, and four rows show all four.
        BaseAdapter adapt2 = new XjOneListAdapter(new ArrayList<HashMap<String, Object>>(list1.subList(0, Math.min(6, list1.size()))));
        ((BaseAdapter) adapt2).setOnItemClickListener((_v, _i, _t) -> {
        });
        binding.zxRv.setAdapter(adapt2);
        ArrayList<HashMap<String, Object>> list2 = new Gson().fromJson(new Gson().toJson(map2.get(decryptSeed107(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() { }.getType());
        BaseAdapter adapt3 = new XjOneListAdapter(new ArrayList<HashMap<String, Object>>(list2.subList(0, Math.min(6, list2.size()))));
        ((BaseAdapter) adapt3).setOnItemClickListener((_v, _i, _t) -> {
        });
        binding.xhRv.setAdapter(adapt3);
        ArrayList<HashMap<String, Object>> list3 = new Gson().fromJson(new Gson().toJson(map2.get(decryptSeed107(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() { }.getType());
        BaseAdapter adapt4 = new XjOneListAdapter(new ArrayList<HashMap<String, Object>>(list3.subList(0, Math.min(6, list3.size()))));
        ((BaseAdapter) adapt4).setOnItemClickListener((_v, _i, _t) -> {
        });
        binding.tpRv.setAdapter(adapt4);
        ArrayList<HashMap<String, Object>> list4 = new Gson().fromJson(new Gson().toJson(map2.get(decryptSeed107(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() { }.getType());
        BaseAdapter adapt5 = new XjOneListAdapter(new ArrayList<HashMap<String, Object>>(list4.subList(0, Math.min(6, list4.size()))));
        ((BaseAdapter) adapt5).setOnItemClickListener((_v, _i, _t) -> {
        });
        binding.crdmRv.setAdapter(adapt5);
        ArrayList<HashMap<String, Object>> list5 = new Gson().fromJson(new Gson().toJson(map2.get(decryptSeed107(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() { }.getType());
        BaseAdapter adapt6 = new XjOneListAdapter(new ArrayList<HashMap<String, Object>>(list5.subList(0, Math.min(6, list5.size()))));
        ((BaseAdapter) adapt6).setOnItemClickListener((_v, _i, _t) -> {
        });
        binding.rmRv.setAdapter(adapt6);
    }
    
    @Override
    public final void onError(Exception _err) {
        binding.srl.finishRefresh(false);
    }
    
    /**
     * outer and this$0 hold the same fragment.
     */
    public final XjOneFragment outer;
    public final XjOneFragment this$0;
    
    public final FragmentXjOneBinding binding;
    
    /**
     * The first byte is XORed with 0x3b, and each later byte with the already decoded previous
     * byte and 107 (0x6b); for example, 0x10 gives 0x2b, then 0x20 gives 0x20^0x2b^0x6b = 0x60.
     */
    public static String decryptSeed107(String _str) {
        try {
            int length = _str.length() / 2;
            char[] chars = _str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i=0; i< length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }
            byte seed= (byte) (107);
            bytes[0] = (byte) (bytes[0] ^ 0x3b);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^bytes[i - 1] ^ seed);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This alias and the one below return exactly what decryptSeed107 returns.
     */
    public static String decode(String s) {
        return decryptSeed107(s);
    }

    public static String hexXorDecodeAlt(String s) {
        return decryptSeed107(s);
    }
}
