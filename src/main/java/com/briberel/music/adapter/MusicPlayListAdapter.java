/*
 * Shows a music screen as a list whose first row is a header and whose later rows are playlist
 * entries, since the view type equals the position. Binding the header sends an HTTP request,
 * parses the JSON reply with Gson, pulls a nested list out of it and hands that list to a
 * MusicPlayListTwoAdapter for the header's inner list. Other rows read a name, a listen count and
 * an image address from their item map. Map keys and the request address are kept encoded and
 * turned back into text at runtime by the two static decoders.
 */
package com.briberel.music.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.utils.BodyConverter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemMusicHeaderBinding;
import com.briberel.duck.databinding.ItemMusicSonglistBinding;
import com.briberel.music.activity.MusicActivity;

import java.util.ArrayList;
import java.util.HashMap;

import formatting.CountFormatter;

import com.lorvavo.utils.HttpRequest;

public class MusicPlayListAdapter extends BaseAdapter<HashMap<String,Object>> {
    public MusicPlayListAdapter(ArrayList<HashMap<String,Object>> items) {super(items);}

    /**
     * The adapter's context must be a MusicActivity, or the cast throws ClassCastException; the
     * click moves that activity's pager to its third page (index 2).
     */
    private void onNewGoClick(View view) {((MusicActivity) context).getBinding().viewPager.setCurrentItem(2);}

    /**
     * Returning the position gives each row its own view type, so viewType 0 marks the first row
     * and lets onCreateView and onBindView single it out.
     */
    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return ItemMusicHeaderBinding.class;
        } else {
            return ItemMusicSonglistBinding.class;
        }
    }

    @Override
    public void onBindView(ViewBinding holder, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> list) {
        if (viewType == 0) {
            ItemMusicHeaderBinding binding = (ItemMusicHeaderBinding) holder;
            binding.newGo.setOnClickListener(this::onNewGoClick);
            // A new request is made each time the header is bound, so rebinding it fetches again
            // and replaces the inner adapter.
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 0x47);
            // The header's value is the device's default WebView user agent.
            request.addHeader(stringDecrypt("", 0x47),
                    WebSettings.getDefaultUserAgent(context));
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                public void onSuccess(Object o) {
                    String s = (String) o;
                    try {
                        HashMap<String, Object> rootMap = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // Writing the extracted value back to JSON and parsing it again turns
                        // Gson's untyped value into a typed list of maps; if the key is missing
                        // the value is null, the round trip gives null, and list.get on the next
                        // step throws NullPointerException, which is caught below.
                        ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(rootMap.get(decryptResponseKey(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        // Only the first element's nested list is used, and its entries become the
                        // rows of the inner adapter.
                        ArrayList<HashMap<String, Object>> list2 = new Gson().fromJson(new Gson().toJson(list.get(0).get(decryptResponseKey(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        MusicPlayListTwoAdapter adapter = new MusicPlayListTwoAdapter(list2);
                        adapter.setOnItemClickListener((view, position, data) -> {

                        });
                        // Keeps up to 99 off-screen rows of the inner list cached, so scrolling
                        // back shows them without binding again.
                        binding.rv.setItemViewCacheSize(99);
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // On malformed JSON or a missing key the error is only logged, and the
                        // inner list keeps whatever adapter it had.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception error) {

                }
            });
        } else {
            ItemMusicSonglistBinding binding = (ItemMusicSonglistBinding) holder;
            binding.name.setText(String.valueOf(item.get(stringDecrypt("", 0x47))));
            // The stored count is turned to text, parsed as an int and passed to CountFormatter
            // with false; a value that is not a plain integer string makes parseInt throw
            // NumberFormatException.
            binding.listencnt.setText(CountFormatter.format(Integer.parseInt(String.valueOf(item.get(stringDecrypt("", 0x47)))), false));
            // Glide loads the image address center-cropped; Integer.MIN_VALUE is Glide's
            // original-size marker, so the image is not resized to the view, and IMMEDIATE
            // priority puts the request ahead of others.
            android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true,
                    Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 0x47)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE))
                    .into(binding.image);
        }
    }

    // Turns each pair of alphabet characters into a byte, then undoes a chained XOR.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Two input characters form one byte: the first character's alphabet index gives the
            // high four bits and the second's the low four, and an odd trailing character is
            // dropped by the integer division.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Every caller in this class passes seed 0x47, which gives the key 0x47 ^ 0x30 = 0x77.
            byte key = (byte) (seed ^ 0x30);
            byte last = (byte) (bytes[0] ^ 0x60);
            bytes[0] = last;
            // Each output byte is the previous output XOR the current input XOR the key; for
            // example, bytes 0x10, 0x20 become 0x70 (0x10 ^ 0x60) and then 0x70 ^ 0x20 ^ 0x77 =
            // 0x27, so one wrong byte changes every byte after it.
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is logged and turned into an empty string, so callers get a blank key or
            // address instead of an exception.
            e.printStackTrace();
            return "";
        }
    }

    // Same scheme as stringDecrypt, with the fixed key used for the response map keys.
    private static String decryptResponseKey(String encoded) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The key is fixed at 17 (0x11) rather than taken from a seed, and the first byte is
            // masked with 0x7a; the other steps match stringDecrypt.
            byte key = (byte) 17;
            byte last = (byte) (bytes[0] ^ 0x7a);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static entry point that lets code holding an adapter reference trigger the private page
     * switch.
     */
    public static void onNewGoClick(MusicPlayListAdapter a, View view) {
        a.onNewGoClick(view);
    }
}
