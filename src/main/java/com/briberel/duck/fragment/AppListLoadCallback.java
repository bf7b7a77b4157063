/*
 * Handles the outcome of the app list request for AppListFragment. On success it parses the JSON
 * body into a map and turns one entry of that map into a list of maps. It appends that list to the
 * fragment's accumulated list and rebuilds the RecyclerView adapter from it. On error it hides the
 * list and shows the other layout instead. Both paths close the pull-to-refresh view and report
 * whether the load succeeded.
 */
package com.briberel.duck.fragment;

import androidx.navigation.ui.PhotoSetAppSearchTabCallbacks;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.adapter.AppListAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.FragmentAppListBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppListLoadCallback extends BodyConverter {
    /**
     * Holder that gives access to the fragment and its view binding; both callbacks reach the UI
     * only through it.
     */
    public final AppListFragmentFirstPageTarget owner;

    @Override
    public final void onSuccess(Object obj) {
        AppListFragmentFirstPageTarget ref = owner;
        String str = (String) obj;
        FragmentAppListBinding binding = ref.binding;
        AppListFragment fragment = ref.outerFragment;
        try {
            // The views are switched before parsing (GONE is 8, VISIBLE is 0), so a parse failure
            // below still leaves the list shown with whatever it already held.
            binding.layout.setVisibility(8);
            binding.rv.setVisibility(0);
            AppListFragment.setMap(fragment, (HashMap) new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The chosen entry is written back to JSON and parsed again to turn Gson's untyped map
            // value into a list of maps; an absent key gives null, which Gson writes as null and
            // reads back as null.
            AppListFragment.setList(fragment, (ArrayList) new Gson().fromJson(new Gson().toJson(AppListFragment.getMap(fragment).get(decodeText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // New items are appended rather than replacing the old ones, so entries from earlier
            // successful loads stay ahead of them.
            AppListFragment.getListmap(fragment).addAll(AppListFragment.getList(fragment));
            binding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.srl.finishRefresh(false);
        }
        // Runs whatever the outcome of the try, so the adapter always reflects the current
        // accumulated list.
        TransitionManager.beginDelayedTransition(ref.binding.rv, new Slide(80).setDuration(400L));
        BaseAdapter adapter = new AppListAdapter(AppListFragment.getListmap(ref.outerFragment));
        // The click listener is handed this callback and so reaches the fragment through owner.
        adapter.setOnItemClickListener(new PhotoSetAppSearchTabCallbacks(17, this));
        ref.binding.rv.setAdapter(adapter);
    }

    // Decodes an obfuscated string constant.
    public static String decodeText(String encoded) {
        try {
            // Two input characters make one byte; with an odd length the last character is dropped
            // by the integer division.
            int len = encoded.length() / 2;
            byte[] byteArray = new byte[len];
            char[] charArray = encoded.toCharArray();
            for (int i = 0; i < len; i++) {
                // The first character's position in the lookup string gives the high four bits and
                // the second character's position gives the low four.
                byteArray[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[(i * 2) + 1]));
            }

            byte keyByte = (byte) 16;

            // Only the first byte is XORed with the fixed 0x7d; each later byte is XORed with the
            // previous decoded byte and keyByte, so decoding must run in order. For example, raw
            // bytes 0x7d, 0x10 give 0x00, then 0x10 ^ 0x00 ^ 0x10 = 0x00.
            byte state = (byte) (byteArray[0] ^ 0x7d);
            byteArray[0] = state;
            for (int i = 1; i < byteArray.length; i++) {
                state = (byte) (byteArray[i] ^ state ^ keyByte);
                byteArray[i] = state;
            }

            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public AppListLoadCallback(AppListFragmentFirstPageTarget ref) {
        super(2);
        this.owner = ref;
    }

    @Override
    public final void onError(Exception e) {
        AppListFragmentFirstPageTarget ref = owner;
        // This is the reverse of the success path: the layout view is shown and the list is
        // hidden.
        ref.binding.srl.finishRefresh(false);
        FragmentAppListBinding binding = ref.binding;
        binding.layout.setVisibility(0);
        binding.rv.setVisibility(8);
    }
}
