/*
 * Shows a paged list of wallpapers in a pull-to-refresh list and fetches each page over HTTP. Each
 * request URL is built from an intent extra, the current offset and the current sort value. The
 * first page is requested on start, and a refresh restarts at offset zero; both hand the response
 * to callback objects that receive this activity. Load-more advances the offset by 30, parses the
 * nested JSON itself, appends the rows to `listmap` and notifies the adapter. Two toggle groups
 * change `sort` or `vertical` and then trigger a refresh, so `offset`, `sort`, `vertical` and
 * `listmap` are shared by every path.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityWallpaperTwoBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {
    /**
     * Holds the most recently parsed JSON object; load-more overwrites it twice per page, first
     * with the whole response and then with one nested object.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Accumulated rows shown by the list; load-more appends each page here, so adapter positions
     * match indexes in this list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Only the latest page; its size gives the inserted range, e.g. 30 rows appended to 30
     * existing rows means insertion at 30 with count 30.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Page offset sent in the URL: 0 on refresh, +30 per load-more, and -30 again when a load-more
     * request errors.
     */
    private int offset = 0;

    /**
     * Selects the request branch; the false branch adds two extra parameters and uses separate
     * response types and callbacks.
     */
    private boolean vertical = true;

    /**
     * Last URL segment; replaced by the sort toggle before a refresh.
     */
    private String sort = stringDecrypt("", 98);

    /**
     * Both branches return early without a request when `hasWifiOrEthernet()` is true, which is
     * the same condition that gates the first-page request.
     */
    private void refreshList(RefreshLayout refreshLayout) {
        if (vertical) {
            if (Utils.hasWifiOrEthernet()) return;

            // Reset before the URL is built so the refresh asks for the first page again.
            offset = 0;

            HttpRequest request = new HttpRequest();

            // If the intent extra is absent, `getStringExtra` returns null and Java string
            // concatenation inserts the text "null" into the URL.
            request.url = stringDecrypt("", 98)
                    + getIntent().getStringExtra(stringDecrypt("", 98))
                    + stringDecrypt("", 98)
                    + offset
                    + stringDecrypt("", 98)
                    + sort;

            request.execute()
                    .enqueue(new WallpaperTwoRefreshCallback(this));
        } else {
            if (Utils.hasWifiOrEthernet()) return;

            offset = 0;

            HttpRequest request = new HttpRequest();

            request.url = stringDecrypt("", 98)
                    + getIntent().getStringExtra(stringDecrypt("", 98))
                    + stringDecrypt("", 98)
                    + offset
                    + stringDecrypt("", 98)
                    + sort;

            // These two parameters are sent only when `vertical` is false.
            request.addParam(stringDecrypt("", 98), stringDecrypt("", 98));

            request.addParam(stringDecrypt("", 98), stringDecrypt("", 98));

            request.execute()
                    .enqueue(new WallpaperTwoLandscapeRefreshCallback(this));
        }
    }

    private void loadMore(RefreshLayout refreshLayout) {
        if (vertical) {
            if (Utils.hasWifiOrEthernet()) return;

            // Advanced before the request so the URL names the next page, e.g. 0 becomes 30;
            // `onError` undoes this.
            offset += 30;

            HttpRequest request = new HttpRequest();

            request.url = stringDecrypt("", 98)
                    + getIntent().getStringExtra(stringDecrypt("", 98))
                    + stringDecrypt("", 98)
                    + offset
                    + stringDecrypt("", 98)
                    + sort;

            request.execute()
                    .enqueue(new BodyConverter(2) {

                        @Override
                        public final void onSuccess(Object o) {
                            String result = (String) o;
                            try {
                                // Parses three levels: the response object, one nested object,
                                // then the list inside it. A missing key gives null, Gson
                                // serializes it as "null" and parses that back to null, and the
                                // next `get` then throws a NullPointerException, which the catch
                                // below handles.
                                map = new Gson().fromJson(result, new WallpaperTwoLoadMoreResponseType().getType());

                                map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new WallpaperTwoLoadMoreDataType().getType());

                                listmap1 = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new WallpaperTwoLoadMoreListType().getType());

                                listmap.addAll(listmap1);

                                // Cache size grows to the full row count, so no list item view is
                                // recycled.
                                binding.rv.setItemViewCacheSize(listmap.size());

                                // Start index is the new total minus the page size. If the adapter
                                // is null, `requireNonNull` throws after the rows were already
                                // appended, and the catch then reports failure.
                                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                                binding.srl.finishLoadMore(true);
                            } catch (JsonSyntaxException | NullPointerException e) {
                                e.printStackTrace();
                                // A malformed body or a missing key ends the load-more indicator
                                // as failed.
                                binding.srl.finishLoadMore(false);
                            }
                        }

                        // One-argument decoder used by the `stringDecrypt("")` calls in this
                        // callback, with fixed constants 18 and 21. Each pair of characters
                        // becomes one byte via their positions in a lookup string. Each later byte
                        // is then XORed with the previous decoded byte and 18. Any exception,
                        // including input shorter than two characters, yields an empty string.
                        public static String stringDecrypt(String str) {
                            try {
                                int length = str.length() / 2;
                                char[] charArray = str.toCharArray();
                                byte[] bArr = new byte[length];
                                for (int i = 0; i < length; i++) {
                                    int i2 = i * 2;
                                    bArr[i] = (byte) (("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1]));
                                }
                                byte b = (byte) 18;
                                byte b2 = (byte) (bArr[0] ^ 21);
                                bArr[0] = b2;
                                for (int i3 = 1; i3 < length; i3++) {
                                    b2 = (byte) (b2 ^ bArr[i3] ^ b);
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
                            // Rolling back lets the next load-more request the same page again.
                            offset -= 30;
                            binding.srl.finishLoadMore(false);
                        }
                    });
        } else {
            if (Utils.hasWifiOrEthernet()) return;

            // Same advance as the vertical branch; `onError` below reverts it.
            offset += 30;

            HttpRequest request = new HttpRequest();

            request.url = stringDecrypt("", 98)
                    + getIntent().getStringExtra(stringDecrypt("", 98))
                    + stringDecrypt("", 98)
                    + offset
                    + stringDecrypt("", 98)
                    + sort;

            request.addParam(stringDecrypt("", 98), stringDecrypt("", 98));

            request.addParam(stringDecrypt("", 98), stringDecrypt("", 98));

            request.execute()
                    .enqueue(new BodyConverter(2) {

                        @Override
                        public final void onSuccess(Object o) {
                            String result = (String) o;
                            try {
                                // Same three-level parse as the vertical branch, using the
                                // landscape response types.
                                map = new Gson().fromJson(result, new WallpaperTwoLandscapeLoadMoreResponseType().getType());

                                map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new WallpaperTwoLandscapeLoadMoreDataType().getType());

                                listmap1 = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new WallpaperTwoLandscapeLoadMoreListType().getType());

                                listmap.addAll(listmap1);

                                binding.rv.setItemViewCacheSize(listmap.size());

                                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                                binding.srl.finishLoadMore(true);
                            } catch (JsonSyntaxException | NullPointerException e) {
                                e.printStackTrace();
                                binding.srl.finishLoadMore(false);
                            }
                        }

                        // Same decoding as the vertical callback's decoder, with constants 97 and
                        // 109 instead.
                        public static String stringDecrypt(String str) {
                            try {
                                int length = str.length() / 2;
                                char[] charArray = str.toCharArray();
                                byte[] bArr = new byte[length];
                                for (int i = 0; i < length; i++) {
                                    int i2 = i * 2;
                                    bArr[i] = (byte) (("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1]));
                                }
                                byte b = (byte) 97;
                                byte b2 = (byte) (bArr[0] ^ 109);
                                bArr[0] = b2;
                                for (int i3 = 1; i3 < length; i3++) {
                                    b2 = (byte) (b2 ^ bArr[i3] ^ b);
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
                            // Reverts the advance made before this request.
                            offset -= 30;
                            binding.srl.finishLoadMore(false);
                        }
                    });
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used unless `uiMode` equals exactly 33;
        // any other flag combination counts as unequal.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);

        // Title is the intent extra followed by a fixed suffix.
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 98)) + stringDecrypt("", 98));

        binding.toolbar.setNavigationOnClickListener((view) -> {onBackPressed();});

        Utils.applyViewOutline(binding.rv, (int) 10);

        // The first page is requested only when this returns false; `offset` is still 0 from its
        // initializer, and the helper shows a loading indicator before returning the request.
        if (!Utils.hasWifiOrEthernet()) {
            HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);

            request.url = stringDecrypt("", 98)
                    + getIntent().getStringExtra(stringDecrypt("", 98))
                    + stringDecrypt("", 98)
                    + offset
                    + stringDecrypt("", 98)
                    + sort;

            request.execute()
                    .enqueue(new WallpaperTwoFirstPageCallback(this));
        }

        // The refresh and load-more gestures are routed to the private methods above.
        binding.srl.setOnRefreshListener((refreshLayout) -> {
            refreshList(refreshLayout);
        });

        binding.srl.setOnLoadMoreListener((refreshLayout) -> {
            loadMore(refreshLayout);
        });

        // A toggle group reports both the newly checked and the unchecked button, so `isChecked`
        // limits the action to the selection. `autoRefresh(0)` fires the refresh listener, which
        // resets `offset` and reloads with the new `sort`.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.mostDownloadedButton && isChecked) {
                sort = stringDecrypt("", 98);

                binding.srl.autoRefresh((int) 0);
            }

            if (checkedId == R.id.regionTypeButton && isChecked) {
                sort = stringDecrypt("", 98);

                binding.srl.autoRefresh((int) 0);
            }
        });

        // Switching orientation reloads from offset zero through the other request branch.
        binding.toggle2.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.orientationTypeButton && isChecked) {
                vertical = true;

                binding.srl.autoRefresh((int) 0);
            }

            if (checkedId == R.id.imageRatioTypeButton && isChecked) {
                vertical = false;

                binding.srl.autoRefresh((int) 0);
            }
        });
    }

    // Hex-decodes the input and undoes a chained XOR keyed by the given number.
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) (("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1]));
            }
            // Every call in this class passes 98, so the chain constant is the same for all of
            // them. The first byte is XORed with 4, and each later output is the previous output
            // XOR the raw byte XOR that constant. Decoding therefore has to run left to right.
            byte b = (byte) (key ^ 73);
            byte b2 = (byte) (bArr[0] ^ 4);
            bArr[0] = b2;
            for (int i3 = 1; i3 < length; i3++) {
                b2 = (byte) (b2 ^ bArr[i3] ^ b);
                bArr[i3] = b2;
            }
            // A failing charset lookup is caught and yields an empty string, like any other
            // exception here.
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Field access for the response callbacks.
    public static void setMap(WallpaperTwoActivity activity, HashMap map) {
        activity.map = map;
    }

    /**
     * Raw-typed accessors return the live fields, so callers share the same instances.
     */
    public static HashMap getMap(WallpaperTwoActivity activity) {
        return activity.map;
    }

    public static void setListmap(WallpaperTwoActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static ArrayList getListmap(WallpaperTwoActivity activity) {
        return activity.listmap;
    }

    public static void setListmap1(WallpaperTwoActivity activity, ArrayList listmap1) {
        activity.listmap1 = listmap1;
    }

    public static ArrayList getListmap1(WallpaperTwoActivity activity) {
        return activity.listmap1;
    }

    /**
     * Lets code outside the class start the same refresh as the pull gesture.
     */
    public static void handleRefresh(WallpaperTwoActivity activity, RefreshLayout refreshLayout) {
        activity.refreshList(refreshLayout);
    }

    /**
     * Static wrapper around the instance `loadMore`; the two overloads differ by their first
     * parameter.
     */
    public static void loadMore(WallpaperTwoActivity activity, RefreshLayout refreshLayout) {
        activity.loadMore(refreshLayout);
    }

    /**
     * The view argument is ignored; this matches the toolbar navigation listener.
     */
    public static void onNavigationClick(WallpaperTwoActivity activity, View view) {
        activity.onBackPressed();
    }
}
