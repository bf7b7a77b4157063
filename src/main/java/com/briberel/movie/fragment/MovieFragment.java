/*
 * Shows a three-column staggered grid of movie items fetched page by page over HTTP, with
 * pull-to-refresh and load-more. onInitView reads the request URL from the arguments and wires the
 * refresh layout, whose immediate autoRefresh runs onRefresh for the first page. onRefresh resets
 * pageOffset, parses the response into listmap and installs a new adapter over it; onLoadMore
 * advances pageOffset by 30, appends the parsed page to listmap and notifies only the inserted
 * range. Both substitute the offset into the URL and send a User-Agent value, and the static
 * helpers turn hex text into the keys these calls use.
 */
package com.briberel.movie.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentMovieBinding;
import com.lorvavo.utils.BodyConverter;
import com.briberel.movie.adapter.MovieItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lorvavo.utils.HttpRequest;

public class MovieFragment extends BaseFragment<FragmentMovieBinding> {

    private String url;
    /**
     * Every item loaded since the last refresh; it is handed to the adapter, and load-more pages
     * are appended to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Items of the latest load-more page only, used to size the range inserted into the adapter.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity baseActivity) {
        // Caches a very large number of off-screen item views so scrolling back reuses them
        // instead of rebinding.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 32));
        }
        binding.srl.setOnRefreshListener(refreshLayout -> onRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(binding, refreshLayout));
        // Starts a refresh at once, which calls onRefresh through the listener set above, so the
        // first page loads without a pull.
        binding.srl.autoRefresh(0);
    }
    /**
     * Offset of the first item requested: 0 after refresh, then 30, 60 and so on for each
     * load-more.
     */
    private int pageOffset = 0;

            private void onRefresh(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
                pageOffset = 0;
                HttpRequest request = new HttpRequest();
                // Builds the request URL from the template by replacing the decoded token with the
                // current offset.
                request.url = url.replace(stringDecrypt("", 32), String.valueOf(pageOffset));
                // Header value is the platform WebView's default user agent for this context.
                request.addHeader(stringDecrypt("", 32), WebSettings.getDefaultUserAgent(context));
                request.execute().enqueue(new BodyConverter(2) {
                    @Override
                    public final void onSuccess(Object result) {
                        String value = (String) result;
                        try {
                            // Parses the body into a map, takes one entry, serializes it back to
                            // JSON and parses that into a list of item maps.
                            listmap = new Gson().fromJson(new Gson().toJson(((HashMap) new Gson().fromJson(value, new MovieFragmentResponseMapType().getType())).get(decodeHexString(""))), new MovieFragmentMovieListType().getType());
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // Each refresh replaces the layout manager and adapter, discarding items from earlier
            // pages.
            binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
            BaseAdapter movieItemAdapter = new MovieItemAdapter(listmap);
            movieItemAdapter.setOnItemClickListener((view, position, data) -> {

            });
            binding.rv.setAdapter(movieItemAdapter);
                            // finishRefresh(true) only after the adapter is set; malformed JSON or
                            // a null in the chain ends the refresh as failed.
                            binding.srl.finishRefresh(true);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                            binding.srl.finishRefresh(false);
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        binding.srl.finishRefresh(false);
                    }
                });

            }

    private void onLoadMore(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        pageOffset += 30;
        HttpRequest request = new HttpRequest();
        request.url = url.replace(stringDecrypt("", 32), String.valueOf(pageOffset));
        request.addHeader(stringDecrypt("", 32), WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object result) {
                String value = (String) result;
                try {
                    // Clearing the old page list does not touch listmap, since addAll copied its
                    // entries into listmap.
                    morelistmap.clear();
                    morelistmap = new Gson().fromJson(new Gson().toJson(((HashMap) new Gson().fromJson(value, new MovieFragmentMoreResponseMapType().getType())).get(decodeHexKey())), new MovieFragmentMoreMovieListType().getType());
                    listmap.addAll(morelistmap);
                    // Range starts where the new page begins: with 30 old and 30 new items,
                    // listmap has 60 and the insert is at 30 for 30. requireNonNull throws if no
                    // refresh has set an adapter, landing in the catch below.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    binding.getRoot().finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.getRoot().finishLoadMore(false);
                }
            }

            @Override
            public final void onError(Exception e) {
                // Rolls the offset back, so the next load-more requests the same page again.
                pageOffset -= 30;
                binding.getRoot().finishLoadMore(false);
            }
        });

    }


        // Decodes the hex text and undoes the chained XOR, each byte mixed with the previous decoded one.
        public static String stringDecrypt(String encryptedData, int key) {
            // Any failure during decoding is printed and yields an empty string.
            try {
                byte[] encryptedBytes = new byte[encryptedData.length() / 2];
                char[] charArray = encryptedData.toCharArray();
                for (int i = 0; i < encryptedBytes.length; i++) {
                    int high = "".indexOf(charArray[i * 2]) << 4;
                    int low = "".indexOf(charArray[i * 2 + 1]);
                    encryptedBytes[i] = (byte) (high | low);
                }
                // With the key 32 used here, each later byte is mixed with 32 ^ 7 = 39.
                byte decryptionKey = (byte) (key ^ 7);
                byte previous = (byte) (encryptedBytes[0] ^ 0x6f);
                encryptedBytes[0] = previous;
                for (int i = 1; i < encryptedBytes.length; i++) {
                    previous = (byte) (previous ^ encryptedBytes[i] ^ decryptionKey);
                    encryptedBytes[i] = previous;
                }
                return new String(encryptedBytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        // Decodes the fixed 8-byte key used to read the load-more response.
        private static String decodeHexKey() {
            try {
                // Reads exactly 16 hex characters into 8 bytes, the high nibble shifted left by 4.
                byte[] key = new byte[8];
                char[] hexArray = "".toCharArray();
                for (int i = 0; i < key.length; i++) {
                    int high = "".indexOf(hexArray[i * 2]) << 4;
                    int low = "".indexOf(hexArray[i * 2 + 1]);
                    key[i] = (byte) (high | low);
                }
                byte xorKey = 1;
                // First byte is XORed with 20; each later byte with the decoded byte before it and
                // with 1.
                key[0] ^= 20;
                for (int i = 1; i < key.length; i++) {
                    key[i] ^= key[i - 1];
                    key[i] ^= xorKey;
                }
                return new String(key, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        // Decodes the key used to read the refresh response.
        private static String decodeHexString(String hexString) {
            byte xorKey = 63;

            try {
                int len = hexString.length() / 2;
                char[] hexChars = hexString.toCharArray();
                byte[] result = new byte[len];
                String hexChars2 = "";

                int index;
                for(index = 0; index < len; ++index) {
                    int pos = index * 2;
                    result[index] = (byte)(hexChars2.indexOf(hexChars[pos]) << 4 | hexChars2.indexOf(hexChars[pos + 1]));
                }

                // First byte is XORed with 29; each later byte with the decoded byte before it and
                // with 63.
                result[0] = (byte)(result[0] ^ 29);

                for(index = 1; index < len; ++index) {
                    result[index] = (byte)(result[index - 1] ^ result[index] ^ xorKey);
                }

                return new String(result, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

    /**
     * No deferred loading; the first fetch is driven by autoRefresh in onInitView.
     */
    @Override
    public void lazyLoad() {

    }

}
