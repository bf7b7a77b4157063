/*
 * Shows a paged list in a RecyclerView, filled from an HTTP endpoint keyed by the id passed in the
 * fragment arguments. A refresh, either automatic on view setup or from the pull gesture, resets
 * the page counter to 1, fetches that page and installs a fresh adapter. A load-more gesture bumps
 * the counter, fetches the next page and appends it. Both paths parse the response with Gson by
 * taking a nested object from the top-level JSON and then a list of row maps inside it. The
 * load-more path rolls the counter back if its request fails.
 */
package com.briberel.duck.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentXjListBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lorvavo.utils.HttpRequest;

public class XjListFragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Current page number; 1 after a refresh and raised by one per load-more.
     */
    int ye = 1;
    /**
     * Identifier read from the arguments and placed into every request URL; it stays empty when no
     * arguments are set.
     */
    String id = "";
    /**
     * Rows for the whole list so far; replaced on refresh and grown on load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the rows of the most recent load-more page, kept so their count gives the inserted
     * range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity activity) {
        // A cache this large keeps off-screen item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.id = arguments.getString(stringDecrypt("", 1));
        }
        binding.srl.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // Starts a refresh with no delay, which runs onRefresh and so loads page 1 as soon as the
        // view is set up.
        binding.srl.autoRefresh(0);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is raised before the request, so a failed load-more has to undo it in
        // onError.
        int i = this.ye + 1;
        this.ye = i;
        getMoreList(i);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        this.ye = 1;
        getList(1);
    }

    private void getList(int p) {
        HttpRequest request = new HttpRequest();
        // The page number and a current-millisecond timestamp go into the URL, so every request
        // URL differs even for the same page.
        request.url = stringDecrypt("", 1) + this.id + stringDecrypt("", 1) + p + stringDecrypt("", 1) + System.currentTimeMillis();
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object o) {
                // The refresh indicator stops before parsing, so an early return below still
                // leaves the layout idle with the old list shown.
                String body = (String) o;
                ((FragmentXjListBinding) XjListFragment.this.binding).srl.finishRefresh(true);
                // Animates whatever layout changes happen in the root view during the next frame,
                // such as the new adapter's rows appearing.
                TransitionManager.beginDelayedTransition(((FragmentXjListBinding) XjListFragment.this.binding).getRoot(), new AutoTransition());
                Gson gson = new Gson();
                HashMap<String, Object> map = (HashMap) gson.fromJson(body, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // The nested value is turned back into JSON and parsed again with an explicit
                // type, so it arrives as a HashMap; a missing field becomes null here.
                HashMap map1 = (HashMap) new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                if (map1 == null) return;
                XjListFragment.this.listmap = (ArrayList) new Gson().fromJson(new Gson().toJson(map1.get(decodeString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                // Each refresh builds a new adapter over the freshly parsed rows instead of
                // changing the old one.
                BaseAdapter adapter1 = new XjOneListAdapter(XjListFragment.this.listmap);
                adapter1.setOnItemClickListener((view, position, data) -> {
                });
                ((FragmentXjListBinding) XjListFragment.this.binding).rv.setAdapter(adapter1);
            }

            // Decodes a hex-encoded, xor-chained string
            public static String decodeString(String str) {
                try {
                    // Two input characters make one byte; with an odd length the last character is
                    // dropped.
                    int iLength = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bArr = new byte[iLength];
                    for (int i = 0; i < iLength; i++) {
                        int i2 = i * 2;
                        bArr[i] = (byte) ("".indexOf(charArray[i2]) << 4 | "".indexOf(charArray[i2 + 1]));
                    }
                    byte b = (byte) 80;
                    // The first byte is XORed with a fixed constant. Each later byte is XORed with
                    // the previous decoded byte and the key b, so every output depends on all
                    // earlier ones.
                    byte b2 = (byte) (54 ^ bArr[0]);
                    bArr[0] = b2;
                    for (int i3 = 1; i3 < iLength; i3++) {
                        b2 = (byte) (bArr[i3] ^ (b2 ^ b));
                        bArr[i3] = b2;
                    }
                    return new String(bArr, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                ((FragmentXjListBinding) XjListFragment.this.binding).srl.finishRefresh(false);
            }
        });
    }

    private void getMoreList(int p) {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 1) + this.id + stringDecrypt("", 1) + p + stringDecrypt("", 1) + System.currentTimeMillis();
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object o) {
                String body = (String) o;
                ((FragmentXjListBinding) XjListFragment.this.binding).srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(((FragmentXjListBinding) XjListFragment.this.binding).getRoot(), new AutoTransition());
                Gson gson = new Gson();
                HashMap<String, Object> map = (HashMap) gson.fromJson(body, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                HashMap map1 = (HashMap) new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                if (map1 == null) return;
                XjListFragment.this.listmap1 = (ArrayList) new Gson().fromJson(new Gson().toJson(map1.get(decodeString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                // The new page goes to the end of the existing rows. Only the load-more path grows
                // the list; refresh replaces it.
                XjListFragment.this.listmap.addAll(XjListFragment.this.listmap1);
                RecyclerView.Adapter adapter1 = ((FragmentXjListBinding) XjListFragment.this.binding).rv.getAdapter();
                Objects.requireNonNull(adapter1);
                // The start index is the old size. For example, 20 rows plus a page of 10 gives a
                // size of 30, so the range notified starts at 30 - 10 = 20 and covers 10 items.
                adapter1.notifyItemRangeInserted(XjListFragment.this.listmap.size() - XjListFragment.this.listmap1.size(), XjListFragment.this.listmap1.size());
            }

            // Decodes a hex-encoded, xor-chained string
            public static String decodeString(String str) {
                try {
                    int iLength = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bArr = new byte[iLength];
                    for (int i = 0; i < iLength; i++) {
                        int i2 = i * 2;
                        bArr[i] = (byte) ("".indexOf(charArray[i2]) << 4 | "".indexOf(charArray[i2 + 1]));
                    }
                    byte b = (byte) 76;
                    byte b2 = (byte) (115 ^ bArr[0]);
                    bArr[0] = b2;
                    for (int i3 = 1; i3 < iLength; i3++) {
                        b2 = (byte) (bArr[i3] ^ (b2 ^ b));
                        bArr[i3] = b2;
                    }
                    return new String(bArr, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                // Undoes the raise from onLoadMore; for example, with the counter at 3, a failed
                // request for page 4 sets it back to 3, so the next attempt asks for page 4 again.
                XjListFragment.this.ye--;
                ((FragmentXjListBinding) XjListFragment.this.binding).srl.finishLoadMore(false);
            }
        });
    }

    // Decodes a hex-encoded, xor-chained string; the key depends on i
    public static String stringDecrypt(String str, int i) {
        try {
            int iLength = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[iLength];
            for (int i2 = 0; i2 < iLength; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ("".indexOf(charArray[i3]) << 4 | "".indexOf(charArray[i3 + 1]));
            }
            // The key depends on i. Every call here passes 1, which gives 1 ^ 67 = 66.
            byte b = (byte) (i ^ 67);
            byte b2 = (byte) (bArr[0] ^ 60);
            bArr[0] = b2;
            for (int i4 = 1; i4 < iLength; i4++) {
                b2 = (byte) (bArr[i4] ^ (b2 ^ b));
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Lets outside code run the private refresh, which loads page 1 again and rebuilds the
     * adapter.
     */
    public static void callRefresh(XjListFragment fragment, RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
