/*
 * Shows movie search results in a two-column staggered grid with pull-to-refresh and paging. The
 * base URL and search term come from fragment arguments or from refresh(String). refreshList asks
 * for page 1, parses the JSON reply with Gson into a list of maps and installs a new
 * MovieOneAdapter. loadMoreList asks for the next page and appends its rows to that same list, so
 * it needs a refresh to have set an adapter first. Both paths share the page counter ye, and
 * request parts and JSON keys are decoded at run time by XOR-chained hex decoders.
 */
package com.briberel.movie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.MovieOneAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentMovieBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.briberel.movie.activity.DetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lorvavo.utils.HttpRequest;

public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {
    /**
     * url is the base request address and string the search term; both are joined into every
     * request URL.
     */
    private String url,string;
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> morelistmap = new ArrayList<>();
    /**
     * Current page number; refreshes reset it to 1 and each load-more moves it forward.
     */
    private int ye = 1;
    /**
     * The term is stored before the auto refresh fires, so the refresh listener's refreshList
     * already sees it when it builds the URL.
     */
    public void refresh(String string){
        this.string = string;
        binding.srl.autoRefresh(0);
    }
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding movieBinding, FragmentActivity requireActivity) {
        movieBinding.rv.setItemViewCacheSize(9999);
        // Without arguments both fields stay null, and string concatenation then puts the text
        // "null" into the URL.
        if (getArguments()!=null){
            url = getArguments().getString(stringDecrypt("", 4));
            string = getArguments().getString(stringDecrypt("", 4));
        }
        Utils.applyViewOutline(movieBinding.rv, 15);
        movieBinding.srl.setOnRefreshListener(refreshLayout -> refreshList(movieBinding, refreshLayout));
        movieBinding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreList(movieBinding, refreshLayout));
        // Starts the first load, which the refresh listener above routes to refreshList.
        movieBinding.srl.autoRefresh(0);
    }
    private void refreshList(FragmentMovieBinding movieBinding, RefreshLayout refreshLayout){
        // Reset before building the URL so a new search always starts at the first page, however
        // many pages were loaded before.
        ye = 1;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = url+stringDecrypt("", 4)+string+ stringDecrypt("", 4)+ye;
        httpRequest.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                try {
                    // The whole reply is parsed into a map, then the chosen entry is turned back
                    // into JSON and parsed again as a typed list of maps.
                    HashMap<String,Object> hashMap = new Gson().fromJson(s, new MovieSearchFragmentResponseMapType().getType());
                    // The field is replaced, not filled, so the click listener and later load-more
                    // calls work on this list.
                    listmap = new Gson().fromJson(new Gson().toJson(hashMap.get(decryptText(""))), new MovieSearchFragmentResultListType().getType());
                    TransitionManager.beginDelayedTransition(movieBinding.rv, new AutoTransition());
                    movieBinding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    BaseAdapter adapter = new MovieOneAdapter(listmap);
                    adapter.setOnItemClickListener((view, position, data) -> {
                        Intent intent = new Intent(requireContext(),DetailActivity.class);
                        // The row's value must be a numeric string for parseInt, and the row at
                        // the clicked position must not be null.
                        intent.putExtra(decryptText("5F5F40585E6C6C"),Integer.parseInt((String) Objects.requireNonNull(listmap.get(position)).get(decryptText("5C5C5057"))));
                        startActivity(intent);
                    });
                    movieBinding.rv.setAdapter(adapter);
                    movieBinding.getRoot().finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    movieBinding.getRoot().finishRefresh(false);
                }
            }

            /**
             * Decodes a hex-encoded, XOR-chained string.
             */
            public static String decryptText(String hex) {
                try {
                    // Each byte comes from two hex characters, where a character's index in the
                    // alphabet string is its nibble; indexes 3 and 10 give (3<<4)|10 = 0x3A.
                    int len = hex.length() / 2;
                    byte[] bytes = new byte[len];
                    char[] chars = hex.toCharArray();

                    for (int i = 0; i < len; i++) {
                        int high = "".indexOf(chars[i * 2]);
                        int low = "".indexOf(chars[i * 2 + 1]);
                        bytes[i] = (byte) ((high << 4) | low);
                    }

                    // The first byte is XORed with 0x68, and each later byte with the byte decoded
                    // before it and k = 0x13, so decoding must go left to right. For example, a
                    // decoded 0x41 followed by a raw 0x20 gives 0x41^0x20^0x13 = 0x72.
                    byte k = (byte) 19;
                    bytes[0] = (byte) (bytes[0] ^ 0x68);
                    // Each byte is chained to the previously decoded one
                    for (int i = 1; i < len; i++) {
                        bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ k);
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // A network failure only ends the refresh animation; the shown list is left as it
                // is.
                movieBinding.getRoot().finishRefresh(false);
            }
        });
    }
    private void loadMoreList(FragmentMovieBinding movieBinding, RefreshLayout refreshLayout){
        // The page is advanced before the request, and onError steps it back if the request fails.
        ye ++;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = url + stringDecrypt("", 4) + string + stringDecrypt("", 4) + ye;
        // Only load-more requests send this header, filled with the device's default WebView user
        // agent.
        httpRequest.addHeader(stringDecrypt("", 4), WebSettings.getDefaultUserAgent(context));
        httpRequest.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                try {
                    morelistmap.clear();
                    HashMap<String, Object> hashMap = new Gson().fromJson(s, new MovieSearchFragmentMoreResponseMapType().getType());
                    morelistmap =
                            new Gson().fromJson(
                                    new Gson().toJson(hashMap.get(decryptKey())),
                                    new MovieSearchFragmentMoreResultListType().getType()
                            );
                    // New rows go at the tail, so the insert starts at the new size minus the
                    // added count; 20 rows plus 10 new gives size 30 and an insert of 10 at
                    // position 20.
                    listmap.addAll(morelistmap);
                    Objects.requireNonNull(movieBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    movieBinding.getRoot().finishLoadMore(true);

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    movieBinding.getRoot().finishLoadMore(false);
                }

            }

            /**
             * Decodes the fixed-length, XOR-chained key of the result list.
             */
            public static String decryptKey() {
                try {
                    String keyString = "";
                    // The decoder reads exactly four bytes from eight hex characters, with
                    // first-byte mask 0x57 and chain key k = 23.
                    int len = 4;
                    byte[] bytes = new byte[len];
                    char[] chars = keyString.toCharArray();

                    for (int i = 0; i < len; i++) {
                        int high = "".indexOf(chars[i * 2]);
                        int low = "".indexOf(chars[i * 2 + 1]);
                        bytes[i] = (byte) ((high << 4) | low);
                    }

                    byte k = (byte) 23;
                    bytes[0] = (byte) (bytes[0] ^ 0x57);
                    for (int i = 1; i < len; i++) {
                        bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ k);
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                movieBinding.getRoot().finishLoadMore(false);
                // Rolling back means the next load-more asks for the same page again.
                ye--;
            }
        });
    }
    /**
     * The chain key comes from the seed as k = seed ^ 0x36; seed 4, the only seed used here, gives
     * 0b100 ^ 0b110110 = 0x32. The first byte is XORed with 0x63.
     */
    public static String stringDecrypt(String hex, int seed) {
        try {
            int len = hex.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = hex.toCharArray();

            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]);
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }

            byte k = (byte) (seed ^ 0x36);
            bytes[0] = (byte) (bytes[0] ^ 0x63);

            // Each byte is chained to the previously decoded one
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ k);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Nothing is loaded lazily here; loading starts with the auto refresh in onInitView.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Calls the private refreshList directly, skipping the layout's auto-refresh animation, and
     * reuses the stored term.
     */
    public static void refreshMovies(MovieSearchFragment fragment, FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        fragment.refreshList(binding, refreshLayout);
    }
}
