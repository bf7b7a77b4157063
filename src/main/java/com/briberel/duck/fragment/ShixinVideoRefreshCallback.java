/*
 * Handles the response of a video-list refresh for ShixinVideoFragment. onSuccess parses the body
 * into a map, reads the list under a decoded key, stores it in the fragment and installs a new
 * adapter whose clicks pass the tapped row to the host activity, then ends the refresh as success.
 * Parse failures and request errors end it as failed.
 */
package com.briberel.duck.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.activity.ShixinVideoListActivity;
import com.briberel.duck.databinding.FragmentShixinVideoBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.HashMap;

public final class ShixinVideoRefreshCallback extends BodyConverter {
    public final ShixinVideoFragment fragment;
    public final FragmentShixinVideoBinding binding;

    public ShixinVideoRefreshCallback(ShixinVideoFragment fragment, FragmentShixinVideoBinding binding) {
        super(2);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object body) {
        String s = (String) body;
        try {
            HashMap<String, Object> detailMap = new Gson().fromJson(s, new ShixinVideoRefreshResponseType().getType());
            ShixinVideoFragment.setListmap(fragment, new Gson().fromJson(new Gson().toJson(detailMap.get(stringDecrypt(""))), new ShixinVideoRefreshListType().getType()));
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            ShixinVideoListAdapter adapter = new ShixinVideoListAdapter(ShixinVideoFragment.getListmap(fragment));
            // The host activity must be a ShixinVideoListActivity or the click throws
            // ClassCastException; the row is read from the fragment's list at click time.
            adapter.setOnItemClickListener((view, v, item) -> {
                ((ShixinVideoListActivity) fragment.requireActivity()).clickitem(ShixinVideoFragment.getListmap(fragment).get(v));
            });
            binding.rv.setAdapter(adapter);
            binding.getRoot().finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.getRoot().finishRefresh(false);
        }
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s) {
        try {
            int i = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i];
            for (int i1 = 0; i1 < i; i1++) {
                int i2 = i1 * 2;
                // Each character pair forms one byte: the high nibble comes from the first
                // character's index and the low nibble from the second's.
                int i3 = "".indexOf(cs[i2]) << 4;
                bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
            }
            byte b = (byte) 44;
            // The first byte is XORed with 2 and each later byte with the previous decoded byte
            // and 44, so raw 0x10, 0x20 decode to 0x12, then 0x12 ^ 0x20 ^ 0x2C = 0x1E.
            byte b1 = (byte) (bs[0] ^ 2);
            bs[0] = b1;
            for (int i1 = 1; i1 < i; i1++) {
                b1 = (byte) (b1 ^ bs[i1] ^ b);
                bs[i1] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception e) {
        binding.getRoot().finishRefresh(false);
    }
}
