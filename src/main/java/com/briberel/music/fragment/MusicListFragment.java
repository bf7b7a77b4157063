/*
 * Fills a list of songs from three kinds of HTTP query: a song list, a ranking list and a paged
 * keyword search. Each query shows a loading dialog and hands the response to a callback built
 * with this fragment. The static accessors give those callbacks and the list adapter access to the
 * shared row list. Only search turns on load-more; each further page is appended through
 * handleSearchSong, which moves pageindex forward and back so it tracks the last page loaded.
 */
package com.briberel.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.activity.MusicSearchActivity;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentMusicListBinding;
import com.lorvavo.utils.Utils;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.callback.ListenerHub;
import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {

    /**
     * Rows shown by the list; setListmap replaces the whole list and load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Zero-based page of the current search.
     */
    private int pageindex = 0;

    @Override

    public void onInitView(Bundle savedInstanceState, FragmentMusicListBinding binding, FragmentActivity mActivity) {

        // A large cache keeps built rows alive rather than rebinding them while scrolling.
        binding.rv.setItemViewCacheSize(9999);

    }

    @Override

    public void lazyLoad() {

    }

    /**
     * The request URL is the given path wrapped in fixed pieces from stringDecrypt, and the
     * callback fills the list.
     */
    public void getMusicList(String url) {

        Utils.showLoadingDialog(context);

        HttpRequest httpRequest = new HttpRequest();

        httpRequest.url = stringDecrypt("", 103) + url + stringDecrypt("", 103);

        httpRequest.execute().enqueue(new MusicListFragmentSongListCallback(this));

        // Song lists come in one response, so pull-up paging is switched off.
        binding.srl.setEnableLoadMore(false);

    }

    /**
     * Same flow as getMusicList, with a ranking-list callback.
     */
    public void getBangList(String url2) {

        Utils.showLoadingDialog(context);

        HttpRequest httpRequest = new HttpRequest();

        httpRequest.url = stringDecrypt("", 103) + url2 + stringDecrypt("", 103);

        httpRequest.execute().enqueue(new MusicListFragmentBangListCallback(this));

        binding.srl.setEnableLoadMore(false);

    }

    /**
     * Starts a fresh search from page zero and arms load-more for the same key.
     */
    public void SearchSong(String key) {

        Utils.showLoadingDialog(context);

        pageindex = 0;

        HttpRequest httpRequest = new HttpRequest();

        httpRequest.url = stringDecrypt("", 103) + pageindex + stringDecrypt("", 103) + key + stringDecrypt("", 103);

        httpRequest.execute().enqueue(new MusicListFragmentSearchCallback(this));

        binding.srl.setEnableLoadMore(true);

        // The listener is built with this fragment and the key.
        binding.srl.setOnLoadMoreListener(new ListenerHub(9, this, key));

    }

    // Loads the next result page of a search and appends it to the list
    private void handleSearchSong(String key, RefreshLayout refreshLayout) {

        // Moved forward before the request so the URL asks for the next page.
        pageindex++;

        HttpRequest httpRequest = new HttpRequest();

        httpRequest.url = stringDecrypt("", 103) + pageindex + stringDecrypt("", 103) + key + stringDecrypt("", 103);

        httpRequest.execute().enqueue(new BodyConverter(2) {

            @Override

            public final void onSuccess(Object o) {

                String response = (String) o;

                try {

                    // The response is parsed as a map, and the song array is read from the field
                    // named by decryptText.
                    HashMap stringObjectHashMap =
                            (HashMap) new Gson().fromJson(response, new MusicListFragmentMoreSearchResponseType().getType());

                    // The field is serialized back to JSON and parsed again as the song list type;
                    // a missing field yields null, which ends in the NullPointerException caught
                    // below.
                    String string = new Gson().toJson(stringObjectHashMap.get(decryptText()));

                    ArrayList arrayList =
                            (ArrayList) new Gson().fromJson(string, new MusicListFragmentMoreSearchSongsType().getType());

                    // Animates the inserted rows.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                    listmap.addAll(arrayList);

                    // Signals only the new range: with 20 rows and a page of 10, the list grows to
                    // 30 and rows 20 to 29 are inserted.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - arrayList.size(), arrayList.size());

                    binding.srl.finishLoadMore(true);

                } catch (JsonSyntaxException | NullPointerException e) {

                    e.printStackTrace();

                    // A parse failure ends the load-more spinner as failed.
                    binding.srl.finishLoadMore(false);

                }

            }

            // Builds seven bytes from pairs of characters, then chains each byte with the previous
            // result; any exception yields an empty string.
            public static String decryptText() {

                try {

                    String s = "";

                    int bytesLength = 7;

                    byte[] bytes = new byte[bytesLength];

                    char[] chars = s.toCharArray();

                    for (int i = 0; i < bytesLength; i++) {

                        String str = "";

                        int nbt = ((str.indexOf(chars[i * 2])) << 4) |

                                (str.indexOf(chars[i * 2 + 1]));

                        bytes[i] = (byte) nbt;

                    }

                    byte key = (byte) 0x6D;

                    byte currentBt = (byte) (bytes[0] ^ 0xD);

                    bytes[0] = currentBt;

                    for (int i = 1; i < bytesLength; i++) {

                        currentBt = (byte) (currentBt ^ bytes[i] ^ key);

                        bytes[i] = currentBt;

                    }

                    return new String(bytes, "");

                } catch (Exception e) {

                    e.printStackTrace();

                    return "";

                }

            }

            @Override

            public final void onError(Exception e) {

                // Steps back so the next pull asks for the same page again.
                pageindex--;

                binding.srl.finishLoadMore(false);

            }

        });

    }

    /** Queues the song's link in the download manager. */
    public void downMusic(String name, String url) {
        // Queues the download, then shows a long snackbar.
        MusicSearchActivity.queueSong(context, name, url);
        Snackbar.make(binding.getRoot(), stringDecrypt("", 103), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Each byte comes from two characters read as high and low nibbles through a lookup string.
     * The first byte is XORed with 1, and every later byte with the previous output and a key made
     * from offset. Any exception, such as too short an input, yields an empty string.
     */
    public static String stringDecrypt(String string, int offset) {

        try {

            String str = "";

            int bytesLength = string.length() / 2;

            char[] chars = string.toCharArray();

            byte[] bytes = new byte[bytesLength];

            for (int i = 0; i < bytesLength; i++) {

                bytes[i] = (byte) ((str.indexOf(chars[i * 2]) << 4)

                        | (str.indexOf(chars[i * 2 + 1])));

            }

            // An offset of 103 (0x67) gives key 0x04; an offset of 0 gives 0x63.
            byte key = (byte) (offset ^ 0x63);

            byte currentBt = (byte) (bytes[0] ^ 0x1);

            bytes[0] = currentBt;

            for (int i = 1; i < bytesLength; i++) {

                currentBt = (byte) (currentBt ^ bytes[i] ^ key);

                bytes[i] = currentBt;

            }

            return new String(bytes, "");

        } catch (Exception e) {

            e.printStackTrace();

            return "";

        }

    }

    /**
     * Returns the live list itself, so callers see later appends.
     */
    public static ArrayList getSongList(MusicListFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Returns the same list as getSongList.
     */
    public static ArrayList getListmap(MusicListFragment fragment) {

        return fragment.listmap;

    }

    /**
     * Static entry that lets code outside the fragment reach the private paging method.
     */
    public static void loadMoreSongs(MusicListFragment fragment, String key, RefreshLayout refreshLayout) {

        fragment.handleSearchSong(key, refreshLayout);

    }

    /**
     * Swaps in a new list; the adapter must be told separately.
     */
    public static void setListmap(MusicListFragment fragment, ArrayList listmap) {

        fragment.listmap = listmap;

    }

    /**
     * Same as loadMoreSongs.
     */
    public static void handleSearchSong(MusicListFragment a, String key, RefreshLayout refreshLayout) {
        a.handleSearchSong(key, refreshLayout);
    }

    /** Item-click target of this screen's list, handed to the shared list dispatcher. */
    public static final class AudioAdapter {
        /**
         * Keeps the owning fragment so a click can reach its list and methods.
         */
        public static final class OnItemClickListener {
            public final MusicListFragment owner;

            public OnItemClickListener(MusicListFragment owner) {
                this.owner = owner;
            }

            /**
             * Uses offset 0, so the chain key is 0x63.
             */
            public static String decryptString(String s) {
                return MusicListFragment.stringDecrypt(s, 0);
            }
        }
    }
}
