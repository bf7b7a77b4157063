/*
 * Handles the refresh response of the first list tab. The body is unwrapped from an outer object,
 * through an inner object, down to an array of row maps, and each step re-serialises the nested
 * value with Gson and parses it with the next type token. The rows become the fragment's list and
 * feed a new adapter, and a row click sends that row as JSON to CgwOneActivity. Syntax errors,
 * null pointers hit while unwrapping, and request errors all end the refresh as failed.
 */
package com.briberel.duck.hide.chiguawang;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.utils.BodyConverter;

import java.util.HashMap;

public final class CgwOneList1RefreshCallback extends BodyConverter {
    public final CgwOneList1Fragment fragment;

    public CgwOneList1RefreshCallback(CgwOneList1Fragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object o) {
        String data = (String) o;
        try {
            HashMap<String, Object> maps = new Gson().fromJson(data, new CgwOneList1RefreshResponseType().getType());
            // If a key is absent, Gson writes null, parses it back as a null map, and the next get
            // throws the NullPointerException caught below.
            String i1 = new Gson().toJson(maps.get(decryptString("")));
            HashMap<String, Object> i2 = new Gson().fromJson(i1, new CgwOneList1RefreshDataType().getType());
            String i3 = new Gson().toJson(i2.get(decryptString("")));
            // The list is stored in the fragment before the adapter is built, so the click handler
            // looks up the current rows by position.
            CgwOneList1Fragment.setListmap(fragment, new Gson().fromJson(i3, new CgwOneList1RefreshListType().getType()));
            CgwOneListAdapter adapter = new CgwOneListAdapter(CgwOneList1Fragment.getListmap(fragment));
            adapter.setOnItemClickListener((view, position, item) -> {
                Bundle bundle = new Bundle();
                bundle.putString(decryptString(""), new Gson().toJson(CgwOneList1Fragment.getListmap(fragment).get(position)));
                fragment.startActivity(new android.content.Intent(fragment.context, CgwOneActivity.class).putExtras(bundle));
            });
            fragment.binding.rv.setAdapter(adapter);
            fragment.binding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            fragment.binding.srl.finishRefresh(false);
        }
    }


    public static String decryptString(String encryptedString) {
        try {
            int len = encryptedString.length();
            byte[] data = new byte[len / 2];
            char[] encryptedChars = encryptedString.toCharArray();

            // 十六进制转字节
            for (int i = 0; i < len/2; i++) {
                data[i] = (byte) (("".indexOf(encryptedChars[i*2])<<4)
                        | "".indexOf(encryptedChars[i*2+1]));
            }

            // 解密循环
            byte key = (byte) (0x4 );
            // The first byte is XORed with 0x4c, and each later byte with the previous decoded
            // byte and 4; for example, 0x10 gives 0x5c, then a following 0x20 gives 0x20^0x5c^0x04
            // = 0x78.
            byte prev = (byte) (data[0] ^ 0x4c);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                byte current = (byte) (prev ^ data[i] ^ key);
                data[i] = current;
                prev = current;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    @Override
    public final void onError(Exception e) {
        fragment.binding.srl.finishRefresh(false);

    }
}
