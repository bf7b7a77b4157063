/*
 * Loads playlists over HTTP the first time the fragment is lazily shown, and lays them out as a
 * three-column grid under one full-width first row. lazyLoad shows the shared loading dialog and
 * passes a decoded path to getPlayList. getPlayList joins that path to a decoded base URL, sends
 * the device's default WebView user agent and parses the reply in the callback. Both callbacks
 * dismiss the dialog, so the show in lazyLoad must run first. The two static helpers turn encoded
 * constants into the URL, the header name and the JSON keys.
 */
package com.briberel.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentMusicTwoBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.music.adapter.MusicPlayListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.CallbackDispatcher;
import com.lorvavo.utils.HttpRequest;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {

    @Override
    public void onInitView(Bundle saveInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // Lets the list keep up to 9999 off-screen item views cached instead of recycled, so at
        // ordinary list sizes every bound row stays built.
        binding.rv.setItemViewCacheSize(9999);
    }

    @Override
    public void lazyLoad() {
        Utils.showLoadingDialog(context);
        getPlayList(stringDecrypt("", 117));
    }
    public void getPlayList(String url) {
        HttpRequest req = new HttpRequest();
        // The final URL is the decoded base followed by the path passed in, so a caller supplies
        // only the part after the base.
        req.url = stringDecrypt("", 117) + url;
        req.addHeader(stringDecrypt("", 117), WebSettings.getDefaultUserAgent(context));
        req.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onError(Exception e) {
                Utils.dialog.dismiss();
            }

            @Override
            public void onSuccess(Object o) {
                String cnpjson = (String) o;
                // Dismissed before parsing, so a parse failure below still clears the dialog.
                Utils.dialog.dismiss();
                try {
                    HashMap<String, Object> result = new Gson().fromJson(cnpjson, new MusicResponseType().getType());
                    // Gson returns a nested value as a plain Object, so it is serialised back to
                    // JSON and parsed again with its own type token. A missing key gives null,
                    // which parses to null, and the next get throws NullPointerException, which
                    // the catch below handles.
                    HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(result.get(decryptString(""))), new MusicDataType().getType());
                    ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(data.get(decryptString(""))), new MusicItemListType().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A null placeholder at index 0 moves every entry down by one and makes
                    // adapter position 0 the header slot that the span lookup widens.
                    list.add(0, null);
                    BaseAdapter adapter = new MusicPlayListAdapter(list);
                    adapter.setOnItemClickListener(new CallbackDispatcher(21, new MusicTwoFragmentPlaylistClickHost(MusicTwoFragment.this)));
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Position 0 spans all 3 columns and every other position spans 1, so
                            // entries fill rows of three: positions 1 to 3, then 4 to 6, and so
                            // on.
                            if (position == 0) return 3;
                            return 1;
                        }
                    });
                    // Span caching holds because each span size depends only on the position.
                    gridLayoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
                    binding.rv.setLayoutManager(gridLayoutManager);
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns each pair of characters into one byte: the first character's index in an alphabet
     * string gives the high nibble and the second's gives the low nibble. The first byte is XORed
     * with 0x67. Each later byte becomes the previous decoded byte ^ raw byte ^ (key ^ 0x6C); for
     * key 117 that last term is 0x19. An odd trailing character is dropped by the halving. Any
     * exception, including input shorter than two characters, prints a trace and returns an empty
     * string.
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

            int temp2, temp = key ^ 0x6C;
            resultBytes[0] = (byte) (resultBytes[0] ^ 0x67);
            temp2 = resultBytes[0];
            for (int i = 1; i < stringLength; ++i) {
                // Only the low eight bits of temp2 matter, because the cast to byte drops the high
                // bits that sign extension sets.
                temp2 = (temp2 ^ resultBytes[i] ^ temp);
                resultBytes[i] = (byte) (temp2);
            }
            // The bytes are decoded with the charset named by the same constant; an unsupported
            // name throws and ends in the empty-string return.
            return new String(resultBytes, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same pair-to-byte decoding as stringDecrypt, but with fixed constants: the first
     * byte is XORed with 0x74 and the chain value is 9 instead of coming from a key. onSuccess
     * uses it to decode its JSON keys.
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

            int temp2, temp = 9;
            resultBytes[0] = (byte) (resultBytes[0] ^ 0x74);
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
