/*
 * Pages a remote list into a RecyclerView inside a refresh layout. lazyLoad starts an auto
 * refresh, whose listener calls refreshData: it resets the page offset, fetches the first page for
 * the stored string, and installs a new adapter over listmap. Load-more calls loadMoreData, which
 * advances the offset by 20, appends the next page to that same listmap and notifies the adapter.
 * A MediaPlayer and a self-reposting runnable can push playback position into a slider, and the
 * string argument survives recreation through the fragment arguments.
 */
package com.briberel.duck.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.adapter.HlxSqAppAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentMusicTwoBinding;
import com.lorvavo.utils.BodyConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class HlxSqAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    private String string;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private MediaPlayer mediaPlayer;

    private Slider seekBar;

    private int pageOffset = 0;


    private boolean sliderEnabled = true;

    private Handler handler = new Handler(Looper.myLooper());

    /**
     * Treats the duration as epoch milliseconds and formats it with the decoded pattern.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);

        SimpleDateFormat formatter = new SimpleDateFormat(stringDecrypt("", 82));
        return formatter.format(date);
    }

        @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // A very large cache keeps bound item views alive instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
    }

    /**
     * Once posted, reposts itself every second even while paused. It reads the position only
     * during playback, and leaves the slider untouched when sliderEnabled is false.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();

                if (sliderEnabled) {
                    seekBar.setValue((int) (currentPosition));
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Used when the system recreates the fragment; onCreate then restores string from the
     * arguments.
     */
    public HlxSqAppFragment() {
    }

    public HlxSqAppFragment(String string) {
        this.string = string;
        // Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were ever set, so this relies on the
        // one-argument constructor having run first.
        string = requireArguments().getString("string");
    }

    private void refreshData(FragmentMusicTwoBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Restarting at zero means the next load-more asks for offset 20.
        pageOffset = 0;

        com.lorvavo.utils.HttpRequest httpRequest = new com.lorvavo.utils.HttpRequest();
        httpRequest.url = stringDecrypt("", 82) + string;
        httpRequest.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String body = (String) o;
                try {
                    // Parses twice: the body into a map, then the value under the decoded key is
                    // re-serialised and parsed as a list of maps. An empty body makes fromJson
                    // return null, so map.get throws a NullPointerException that the catch below
                    // handles.
                    HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = new Gson().fromJson(new Gson().toJson(map.get(listKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A fresh adapter on each refresh; loadMoreData later appends to listmap and
                    // notifies the adapter installed here.
                    BaseAdapter adapter = new HlxSqAppAdapter(listmap);
                    adapter.setOnItemClickListener((view, item, position) -> {
                    });
                    binding.rv.setAdapter(adapter);
                    binding.getRoot().finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.getRoot().finishRefresh(false);
                }
            }

            // Decodes the response key under which the item list is stored
            public static String listKey() {
                // Turns ten hex characters into five bytes. The first byte is masked with 0x4b,
                // and each later byte with the already decoded previous byte XOR 75. Any exception
                // yields an empty string.
                try {
                    char[] chars = "".toCharArray();
                    byte[] b = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        b[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte key = (byte) 75;
                    b[0] ^= 0x4b;
                    for (int i = 1; i < 5; i++) {
                        b[i] ^= b[i - 1] ^ key;
                    }
                    return new String(b, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    private void loadMoreData(FragmentMusicTwoBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Advances the offset before the request, so successive loads ask for 20, 40 and so on;
        // onError rolls it back.
        pageOffset += 20;

        com.lorvavo.utils.HttpRequest httpRequest = new com.lorvavo.utils.HttpRequest();
        // URL is the decoded prefix, the offset, a decoded separator, then string.
        httpRequest.url = stringDecrypt("", 82) + pageOffset + stringDecrypt("", 82) + string;
        httpRequest.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String body = (String) o;
                try {
                    HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    morelistmap = new Gson().fromJson(new Gson().toJson(map.get(moreListKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Appending shifts the insert start to the old size. For example, 20 rows plus
                    // 20 new gives size 40, so the insert notice covers 20 rows starting at
                    // position 20.
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // Throws if no adapter is installed yet, for example when load-more runs
                    // before any successful refresh. The catch below ends the load as failed.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    binding.getRoot().finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.getRoot().finishLoadMore(false);
                }
            }

            // Decodes the response key under which the next page of items is stored
            public static String moreListKey() {
                // Same scheme as listKey, but with first-byte mask 4 and chain key 89.
                try {
                    char[] chars = "".toCharArray();
                    byte[] b = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        b[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte key = (byte) 89;
                    b[0] ^= 4;
                    for (int i = 1; i < 5; i++) {
                        b[i] ^= b[i - 1] ^ key;
                    }
                    return new String(b, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // Undoing the advance makes a retry request the same page again.
                pageOffset -= 20;
                binding.getRoot().finishLoadMore(false);
            }
        });
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given seed
    public static String stringDecrypt(String str, int progress) {
        try {
            // Each pair of characters becomes one byte, using their positions in the alphabet:
            // high nibble first, then low.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] b = new byte[len];
            String all = "";
            for (int i = 0; i < len; i++) {
                b[i] = (byte) (all.indexOf(chars[i * 2]) << 4 | all.indexOf(chars[i * 2 + 1]));
            }
            // The key depends on the seed; for 82 it is 0x52 ^ 0x44 = 0x16, which is 22.
            byte key = (byte) (progress ^ 0x44);
            // The first byte gets a fixed mask; each later byte is XORed with the decoded byte
            // before it and the key.
            b[0] ^= 0x75;
            int i = 1;
            while (i < len) {
                b[i] ^= b[i - 1] ^ key;
                i += 1;
            }

            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
        // Fires the refresh listener set in onInitView, which runs refreshData.
        binding.srl.autoRefresh();
    }

    /**
     * Lets outside callers run this fragment's private load-more path.
     */
    public static void loadMore(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        fragment.loadMoreData(binding, refreshLayout);
    }
}
