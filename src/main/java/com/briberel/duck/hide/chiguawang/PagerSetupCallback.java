package com.briberel.duck.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public final class PagerSetupCallback extends BodyConverter {

    public final CgwActivityCallback outer;

    public PagerSetupCallback(CgwActivityCallback outer) {
        super(2);
        this.outer = outer;
    }

    @Override
    public final void onError(Exception e) {
        Utils.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object body) {
        final String json = (String) body;
        Utils.dialog.dismiss();
        byte[] keyBytes = android.util.Base64.decode(stringDecrypt(
                ""),
                android.util.Base64.DEFAULT);
        byte[] ivBytes =
                android.util.Base64.decode(stringDecrypt(
                        ""),
                        android.util.Base64.DEFAULT);
        String encryptedData = Utils.substringBetween(
                json, stringDecrypt(
                        ""),
                stringDecrypt(""));
        outer.activity.data = CgwActivity.
                decrypt(encryptedData, keyBytes, ivBytes);
        Gson mainGson = new Gson();
        HashMap<String, Object> responseMap = mainGson.fromJson(
                outer.activity.data, new CgwMapTypeToken().getType());

        Gson serializer = new Gson();
        String key = stringDecrypt("");
        ArrayList<HashMap<String, Object>> videoTypes = serializer.fromJson(
                mainGson.toJson(responseMap.get(key)), new CgwListTypeToken().getType());

        ArrayList<Fragment> fragments = new ArrayList<>();
        Bundle args = new Bundle();
        args.putString(stringDecrypt(""),
                new Gson().toJson(videoTypes));
        Fragment latestFragment = new CgwOneFragment();
        latestFragment.setArguments(args);
        fragments.add(latestFragment);

        Fragment secondFragment = new CgwTwoFragment();
        secondFragment.setArguments(args);
        fragments.add(secondFragment);
        ViewPager2Adapter pagerAdapter = new ViewPager2Adapter(
                (FragmentActivity) outer.activity.context, fragments);
        outer.activity.binding.viewPager.setAdapter(pagerAdapter);
        outer.activity.binding.viewPager.setUserInputEnabled(false);
    }

    public static String stringDecrypt(String duckString) {
        try {
            int len = duckString.length() / 2;
            char[] strChar = duckString.toCharArray();
            byte[] decrypt = new byte[len];
            for (int i = 0; i < len; i++) {
                decrypt[i] = (byte) ((byte) "".indexOf(strChar[2
                        * i]) << 4 | (byte) "".indexOf(strChar[2 * i + 1]));
            }
            byte key = (byte) (98);
            decrypt[0] = (byte) ((decrypt[0]) ^ 43);
            for (int i = 1; i < len; i++) {
                decrypt[i] = (byte) (decrypt[i] ^ (decrypt[i - 1]) ^ key);
            }
            return new String(decrypt, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
