/*
 * Shows a paged list that grows by pull-to-refresh and load-more, filled from text pages fetched
 * over HTTP. doRefresh resets the page counter to 1, requests that page and cuts the body into
 * items, each turned into a map of four fields. It then builds a fresh PanTwoAdapter over listmap.
 * doLoadMore increments the counter, parses the next page into morelistmap, appends it to listmap
 * and notifies the adapter of the inserted range, so a refresh must have set an adapter first.
 * refresh(String) stores the query text that every request URL embeds, and then starts the
 * refresh.
 */
package com.briberel.duck.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.HomePanLiveFolderItemCallbacks;
import androidx.navigation.ui.FragmentRefreshDispatcher;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentPanBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.callback.ListenerHub;
import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PanThreeFragment extends BaseFragment<FragmentPanBinding> {
    /**
     * Query text placed between the page number and the URL suffix; it is set only by
     * refresh(String), so a request built before that concatenates the text "null".
     */
    private String string;
    /**
     * Rows on screen: cleared and refilled by a refresh, extended by each load-more, and handed to
     * the adapter that doRefresh creates.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest load-more page, so its size gives the count and start of the inserted
     * range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Current page, starting at 1; load-more raises it before requesting and onError lowers it
     * back.
     */
    private int ye = 1;

    private void doRefresh(FragmentPanBinding binding, RefreshLayout layout) {
        // A refresh always restarts from the first page, whatever load-more reached.
        this.ye = 1;
        HttpRequest request = new HttpRequest();
        // URL is prefix, page, middle part, query text and suffix, so page 3 with query q gives
        // prefix + "3" + middle + "q" + suffix.
        request.url = stringDecrypt("", 0x7D) + this.ye + stringDecrypt("", 0x7D) + this.string + stringDecrypt("", 0x7D);
        // Sends the device's default WebView user agent string with the request.
        request.addHeader(stringDecrypt("", 0x7D), WebSettings.getDefaultUserAgent(this.context));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object result) {
                String s = (String)result;
                try {
                    // Cleared before parsing, so a refresh replaces the rows instead of appending
                    // to them.
                    PanThreeFragment.this.listmap.clear();
                    // Narrows the body to one section, trims from a start marker, then splits it
                    // into one string per item; a null from any step surfaces as the
                    // NullPointerException caught below.
                    String[] items = Utils.substringBetween(Utils.substringBetween(s, stringDecrypt(""), stringDecrypt("")), stringDecrypt(""), "").split(stringDecrypt(""));
                    // When nothing is split out, the old adapter stays, yet the refresh is still
                    // reported as successful.
                    if(items.length != 0) {
                        for(String item: items) {
                            HashMap map = new HashMap();
                            // The first field is a constant prefix joined to the extracted value;
                            // the second has a substring replaced after extraction.
                            map.put(stringDecrypt(""), stringDecrypt("") + Utils.substringBetween(item, stringDecrypt(""), stringDecrypt("")));
                            map.put(stringDecrypt(""), Utils.substringBetween(item, stringDecrypt(""), stringDecrypt("")).replace(stringDecrypt(""), stringDecrypt("")));
                            map.put(stringDecrypt(""), Utils.substringBetween(item, stringDecrypt(""), stringDecrypt("")));
                            map.put(stringDecrypt(""), Utils.substringBetween(item, stringDecrypt(""), stringDecrypt("")));
                            PanThreeFragment.this.listmap.add(map);
                        }
                        // Animates the list change caused by swapping in the new adapter.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // Each refresh makes a new adapter over listmap instead of notifying the
                        // existing one.
                        BaseAdapter adapter = new PanTwoAdapter(PanThreeFragment.this.listmap);
                        adapter.setOnItemClickListener(new HomePanLiveFolderItemCallbacks(14, PanThreeFragment.this));
                        binding.rv.setAdapter(adapter);
                    }
                    // Ends the refresh animation on the root refresh layout as a success.
                    binding.getRoot().finishRefresh(true);
                }
                catch(JsonSyntaxException | NullPointerException e) {
                    // A parse failure ends the refresh as failed, with listmap already cleared.
                    e.printStackTrace();
                    binding.getRoot().finishRefresh(false);
                }
            }

            // Decodes a hex-encoded, XOR-chained string.
            public static String stringDecrypt(String s) {
                // Every two characters form one byte, the first as the high nibble and the second
                // as the low one; an odd last character is dropped by the halving.
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for(int i = 0; i < length; ++i) {
                        bytes[i] = (byte)(("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1])));
                    }
                    // Unlike the later bytes, the first is XORed with a fixed constant only.
                    bytes[0] = (byte)(bytes[0] ^ 0x44);
                    // Each byte is XORed with the already decoded byte before it and with 1, so
                    // decoding must run left to right.
                    for(int i = 1; i < length; ++i) {
                        bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ 1);
                    }
                    return new String(bytes, "");
                }
                catch(Exception e) {
                    // Any failure is printed and turned into an empty string, so callers never see
                    // the exception.
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                // On a network error only the indicator stops; the counter was already set to 1.
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    /**
     * Does nothing; data arrives only through refresh(String) and the refresh listeners.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle bundle, FragmentPanBinding binding, FragmentActivity activity) {
        // A cache of 9999 views keeps bound item views off screen instead of sending them to the
        // recycled pool.
        binding.rv.setItemViewCacheSize(0x270F);
        Utils.applyViewOutline(binding.rv, 10);
        // The refresh and load-more listeners are built with this fragment and its binding.
        binding.srl.setOnRefreshListener(new ListenerHub(6, this, binding));
        binding.srl.setOnLoadMoreListener(new FragmentRefreshDispatcher(7, this, binding));
    }

    private void doLoadMore(FragmentPanBinding binding, RefreshLayout layout) {
        // Raised before the request so the URL asks for the next page.
        this.ye++;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 0x7D) + this.ye + stringDecrypt("", 0x7D) + this.string + stringDecrypt("", 0x7D);
        request.addHeader(stringDecrypt("", 0x7D), WebSettings.getDefaultUserAgent(this.context));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object result) {
                String s = (String)result;
                try {
                    // Emptied each time so it holds only this page's items.
                    PanThreeFragment.this.morelistmap.clear();
                    String[] items = Utils.substringBetween(Utils.substringBetween(s, stringDecrypt(""), stringDecrypt("")), stringDecrypt(""), "").split(stringDecrypt(""));
                    if(items.length != 0) {
                        for(String item: items) {
                            HashMap map = new HashMap();
                            map.put(stringDecrypt(""), stringDecrypt("") + Utils.substringBetween(item, stringDecrypt(""), stringDecrypt("")));
                            map.put(stringDecrypt(""), Utils.substringBetween(item, stringDecrypt(""), stringDecrypt("")).replace(stringDecrypt(""), stringDecrypt("")));
                            map.put(stringDecrypt(""), Utils.substringBetween(item, stringDecrypt(""), stringDecrypt("")));
                            map.put(stringDecrypt(""), Utils.substringBetween(item, stringDecrypt(""), stringDecrypt("")));
                            PanThreeFragment.this.morelistmap.add(map);
                        }
                        // With 20 rows and a 10-item page, listmap grows to 30 and the adapter is
                        // told of 10 rows inserted from position 30 - 10 = 20.
                        PanThreeFragment.this.listmap.addAll(PanThreeFragment.this.morelistmap);
                        ((RecyclerView.Adapter)Objects.requireNonNull(binding.rv.getAdapter())).notifyItemRangeInserted(PanThreeFragment.this.listmap.size() - PanThreeFragment.this.morelistmap.size(), PanThreeFragment.this.morelistmap.size());
                    }
                    // Ends the load-more animation as a success, including when the page was
                    // empty.
                    binding.getRoot().finishLoadMore(true);
                }
                catch(JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.getRoot().finishLoadMore(false);
                }
            }

            // Decodes a hex-encoded, XOR-chained string.
            public static String stringDecrypt(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for(int i = 0; i < length; ++i) {
                        bytes[i] = (byte)(("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1])));
                    }
                    // This decoder uses 0x4A for the first byte and 98 in the chained step.
                    bytes[0] = (byte)(bytes[0] ^ 0x4A);
                    for(int i = 1; i < length; ++i) {
                        bytes[i] = (byte)(bytes[i - 1] ^ bytes[i] ^ 98);
                    }
                    return new String(bytes, "");
                }
                catch(Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                binding.getRoot().finishLoadMore(false);
                // Undoes the earlier increment so the next load-more asks for the same page again.
                PanThreeFragment.this.ye--;
            }
        });
    }

    /**
     * Stores the query before autoRefresh(0) starts a refresh, so any request built from that
     * refresh reads the new value.
     */
    public void refresh(String s) {
        this.string = s;
        ((FragmentPanBinding)this.binding).srl.autoRefresh(0);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for(int i = 0; i < length; ++i) {
                bytes[i] = (byte)(("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1])));
            }
            // The chained step XORs with key ^ 0x15; callers here pass 0x7D, giving 0x7D ^ 0x15 =
            // 0x68.
            bytes[0] = (byte)(bytes[0] ^ 1);
            for(int i = 1; i < length; ++i) {
                bytes[i] = (byte)(bytes[i - 1] ^ bytes[i] ^ (key ^ 0x15));
            }
            return new String(bytes, "");
        }
        catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry point into the refresh handler.
    public static void runRefresh(PanThreeFragment fragment, FragmentPanBinding binding, SmartRefreshLayout layout) {
        // Static wrapper that lets other classes reach the private refresh method.
        fragment.doRefresh(binding, layout);
    }

    // Static entry point into the load-more handler.
    public static void runLoadMore(PanThreeFragment fragment, FragmentPanBinding binding, RefreshLayout layout) {
        // Static wrapper that lets other classes reach the private load-more method.
        fragment.doLoadMore(binding, layout);
    }

    public static ArrayList getMorelistmap(PanThreeFragment fragment) {
        // Returns the field itself, so changes made by the caller act on this fragment's list.
        return fragment.morelistmap;
    }

    public static int getYe(PanThreeFragment fragment) {
        return fragment.ye;
    }

    public static ArrayList getListmap(PanThreeFragment fragment) {
        // Returns the live list backing the adapter, not a copy.
        return fragment.listmap;
    }

    public static void setYe(PanThreeFragment fragment, int ye) {
        // Lets outside code move the page counter that doLoadMore and onError adjust.
        fragment.ye = ye;
    }

    public static void refreshData(PanThreeFragment fragment, FragmentPanBinding binding, RefreshLayout layout) {
        // Does the same as runRefresh but accepts any RefreshLayout.
        fragment.doRefresh(binding, layout);
    }
}
