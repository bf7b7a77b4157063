/*
 * Loads recommendation tags over HTTP and builds one PlayListFragment page per tag, plus a
 * vertical button list in the same order. lazyLoad calls getRcmTagList, which shows the shared
 * loading dialog, requests a decoded URL with the device's default WebView user agent, and
 * dismisses the dialog in either callback. On success the reply is parsed step by step with type
 * tokens, and the pages and labels are appended to the two fields. The pager and the button list
 * then get their adapters. The two static helpers decode the URL, the header name, the JSON keys
 * and the bundle key.
 */
package com.briberel.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentPlaylistAllBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.MovieButtonAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.LoadMoreListener;
import com.lorvavo.utils.HttpRequest;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {

    /**
     * Labels from each tag, appended in the same order as fragments. Neither list is ever cleared,
     * so a second load adds to what earlier loads left.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * One page per tag. Index i here matches button i in flRv because both are built from the same
     * list in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onInitView(Bundle saveInstanceState, FragmentPlaylistAllBinding binding, FragmentActivity activity) {}

    @Override
    public void lazyLoad() {
        getRcmTagList();
    }
    public void getRcmTagList() {
        Utils.showLoadingDialog(context);
        HttpRequest req = new HttpRequest();
        // The whole URL is a single decoded constant, with nothing appended.
        req.url = stringDecrypt("", 96);
        // requireContext throws IllegalStateException if the fragment is not attached when this
        // runs.
        req.addHeader(stringDecrypt("", 96), WebSettings.getDefaultUserAgent(requireContext()));
        req.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onError(Exception e) {
                Utils.dialog.dismiss();
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onSuccess(Object o) {
                String cnpjson = (String) o;
                // Dismissed before parsing, so a parse failure below still clears the dialog.
                Utils.dialog.dismiss();
                try {
                    HashMap<String, Object> result = new Gson().fromJson(cnpjson, new PlayListResponseType().getType());
                    // The top-level value is a list of maps. The next line reads its second entry
                    // (index 1) and parses one of that entry's fields again as the tag list.
                    ArrayList<HashMap<String, Object>> list_type = new Gson().fromJson(new Gson().toJson(result.get(decryptString(""))), new PlayListDataType().getType());
                    ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(list_type.get(1).get(decryptString(""))), new PlayListItemType().getType());
                    for (int i = 0; i < list.size(); i++){
                        Bundle bundle = new Bundle();
                        // Each page's argument is the string form of one tag field. Gson parses
                        // untyped JSON numbers as Double, so a value of 5 arrives as "5.0", and a
                        // missing field becomes "null".
                        bundle.putString(decryptString(""), String.valueOf(list.get(i).get(decryptString(""))));
                        Fragment fragment = new PlayListFragment();
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                        strings.add(String.valueOf(list.get(i).get(decryptString(""))));
                    }
                    ViewPager2Adapter pager2Adapter = new ViewPager2Adapter(requireActivity(), fragments);
                    // Keeps up to three pages on each side of the current page alive.
                    binding.viewPager.setOffscreenPageLimit(3);
                    binding.viewPager.setAdapter(pager2Adapter);
                    // Swiping is off, so the pager moves only when code changes its current item.
                    binding.viewPager.setUserInputEnabled(false);
                    MovieButtonAdapter adapter = new MovieButtonAdapter(list);
                    adapter.setOnItemClickListener(new LoadMoreListener(5, PlayListAllFragment.this, adapter));
                    // Marks the first button as selected, matching page 0, which the pager shows
                    // first.
                    adapter.setSelection(0);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    TransitionManager.beginDelayedTransition(binding.flRv, new AutoTransition());
                    binding.flRv.setLayoutManager(manager);
                    binding.flRv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each pair of characters becomes one byte, with high and low nibbles taken from the
     * characters' indexes in an alphabet string. The first byte is XORed with 0x41, and each later
     * byte becomes the previous decoded byte ^ raw byte ^ (key ^ 0x19). For key 96 that term is
     * 0x60 ^ 0x19 = 0x79. Any exception, including input shorter than two characters, prints a
     * trace and returns an empty string.
     */
    public static String stringDecrypt(String encryptedString, int key) {
        try {
            final String password = "";

            int encryptedLength = encryptedString.length();

            int stringLength = encryptedLength / 2;

            char[] encryptedChars = encryptedString.toCharArray();
            byte[] resultBytes = new byte[stringLength];

            for (int i = 0; i < stringLength; ++i)
                resultBytes[i] = (byte) (((password.indexOf(encryptedChars[i * 2])) << 4) | (password.indexOf(encryptedChars[i * 2 + 1])));

            int temp2, temp = key ^ 0x19;
            resultBytes[0] = (byte) (resultBytes[0] ^ 0x41);
            temp2 = resultBytes[0];
            for (int i = 1; i < stringLength; ++i) {
                temp2 = (temp2 ^ resultBytes[i] ^ temp);
                resultBytes[i] = (byte) (temp2);
            }
            // The bytes are decoded with the charset named by the same constant; an unsupported
            // name lands in the catch.
            return new String(resultBytes, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same pair-to-byte decoding with fixed constants: the first byte is XORed with 0x2E
     * and the chain value is 22. onSuccess uses it for the JSON keys and the bundle key.
     */
    private static String decryptString(String encryptedString) {
        try {
            final String password = "";

            int encryptedLength = encryptedString.length();

            int stringLength = encryptedLength / 2;

            char[] encryptedChars = encryptedString.toCharArray();
            byte[] resultBytes = new byte[stringLength];

            for (int i = 0; i < stringLength; ++i)
                resultBytes[i] = (byte) (((password.indexOf(encryptedChars[i * 2])) << 4) | (password.indexOf(encryptedChars[i * 2 + 1])));

            int temp2, temp = 22;
            resultBytes[0] = (byte) (resultBytes[0] ^ 0x2E);
            temp2 = resultBytes[0];
            for (int i = 1; i < stringLength; ++i) {
                temp2 = (temp2 ^ resultBytes[i] ^ temp);
                resultBytes[i] = (byte) (temp2);
            }
            return new String(resultBytes, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
