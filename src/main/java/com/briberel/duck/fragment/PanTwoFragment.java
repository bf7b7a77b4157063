/*
 * Shows a paged list of results for a query string, fetching each page as text over HTTP and
 * cutting it into rows by extracting the text between markers. Calling refresh stores the query
 * and starts the refresh layout, whose listener rebuilds the list from page 1 and installs a new
 * adapter. The load-more listener requests the next page number and appends its rows to the same
 * list. The query, the page counter and the row list are shared by both paths, so a refresh has to
 * have set an adapter before load-more can add rows.
 */
package com.briberel.duck.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentPanBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PanTwoFragment extends BaseFragment<FragmentPanBinding> {
	/**
	 * Query text placed in every page URL; until refresh is called it is null, which Java string
	 * concatenation writes as "null".
	 */
	private String string;
	public void refresh(String string) {
		this.string = string;
		// A zero-delay autoRefresh makes the layout fire its refresh listener, so refreshList runs
		// with the query just stored.
		binding.srl.autoRefresh(0);
	}

	/**
	 * Converts pairs of characters into bytes, each character's position in the lookup string
	 * giving one nibble, then undoes a chained XOR: the first byte is XORed with 105 and each
	 * later byte with the previous output byte and the adjusted key. An odd trailing character is
	 * ignored, and any exception is printed before an empty result is returned.
	 */
	public static String stringDecrypt(String string, int key) {
		try {
			int len = string.length() / 2;
			char[] chars = string.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				int index = i * 2;
				int high = "".indexOf(chars[index]) << 4;
				int low = "".indexOf(chars[index + 1]);
				bytes[i] = (byte) (high | low);
			}
			byte curr, prev;
			prev = (byte) (bytes[0] ^ 105);
			bytes[0] = prev;
			// The key is folded with 0x34 first, so the 102 passed by every caller here becomes
			// 0x66 ^ 0x34 = 0x52.
			key ^= 0x34;
			for (int i = 1; i < len; i++) {
				curr = bytes[i];
				// Each output byte depends on the one before it, so one wrong byte corrupts the
				// rest; with key 0x52, a previous output of 0x10 and an input byte of 0x42 give
				// 0x10 ^ 0x42 ^ 0x52 = 0x00.
				prev = (byte) (prev ^ curr ^ key);
				bytes[i] = prev;
			}
			return new String(bytes, "");
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
		return "";
	}

	@Override
	public void lazyLoad() {

	}

	/**
	 * Rows currently listed, each a map of four extracted fields stored under decoded key names.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Holds only the page most recently loaded by load-more; it is cleared at the start of each
	 * load-more response.
	 */
	private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
	/**
	 * Number of the page most recently requested, starting at 1.
	 */
	private int ye = 1;

	@Override
	public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity activity) {
		// Caches up to 9999 offscreen item views, so scrolling back to them does not rebind them.
		binding.rv.setItemViewCacheSize(9999);
		Utils.applyViewOutline(binding.rv, 10);
		binding.srl.setOnRefreshListener(refreshLayout -> {
			// 下拉刷新
			refreshList(binding,refreshLayout);
		});
// 设置上拉加载事件
		binding.srl.setOnLoadMoreListener(refreshLayout -> {
			// 上拉加载
			loadMoreList(binding, refreshLayout);
		});

	}

	private void refreshList(FragmentPanBinding binding,RefreshLayout refreshLayout) {
		// 下拉刷新
		ye = 1;
		// The page counter has just been reset to 1, so the next load-more asks for page 2.
		HttpRequest request = new HttpRequest();
		// The URL is assembled from three decoded pieces, with the page number and the query
		// placed between them.
		request.url = stringDecrypt("", 102) + ye + stringDecrypt("", 102) + string + stringDecrypt("", 102);
		// The header value is the WebView default user agent string for this context.
		request.addHeader(stringDecrypt("", 102), WebSettings.getDefaultUserAgent(context));
		request.execute().enqueue(new BodyConverter<String>(2) {
			@Override
			public void onSuccess(String data) {
				try {
					// Old rows are dropped only once a response arrives, so a failed request keeps
					// the current list.
					listmap.clear();

					// Narrows the response to the section between two markers, then to the part
					// after a third marker; the split below cuts that part into one chunk per row.
					data = Utils.substringBetween(Utils.substringBetween(data, decodeRefreshString(""), decodeRefreshString("")), decodeRefreshString(""), "");
					String[] ss = data.split(decodeRefreshString(""));
					// If the split yields no pieces, no adapter is set, yet the refresh is still
					// reported as successful.
					if (ss.length != 0) {
						for (String s : ss) {
							HashMap<String, Object> item = new HashMap<>();
							item.put(decodeRefreshString(""), decodeRefreshString("") + Utils.substringBetween(s, decodeRefreshString(""), decodeRefreshString("")));
							item.put(decodeRefreshString(""), Utils.substringBetween(s, decodeRefreshString(""), decodeRefreshString("")).replace(decodeRefreshString(""), decodeRefreshString("")));
							item.put(decodeRefreshString(""), Utils.substringBetween(s, decodeRefreshString(""), decodeRefreshString("")));
							item.put(decodeRefreshString(""), Utils.substringBetween(s, decodeRefreshString(""), decodeRefreshString("")));
							listmap.add(item);
						}
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						// A new adapter is built on each refresh instead of notifying the existing
						// one.
						BaseAdapter adapter = new PanTwoAdapter(listmap);
						adapter.setOnItemClickListener((view, position, rowData) -> {
						});
						binding.rv.setAdapter(adapter);
					}
					binding.getRoot().finishRefresh(true);
				} catch (JsonSyntaxException | NullPointerException e) {
					e.printStackTrace();
					binding.getRoot().finishRefresh(false);
				}

			}

			// Uses the same pair-to-byte conversion and XOR chain as stringDecrypt, but with a
			// fixed key of 103 and 0x65 on the first byte, so the same input decodes differently.
			public String decodeRefreshString(String s) {
				try {
					int len = s.length() / 2;
					char[] chars = s.toCharArray();
					byte[] bytes = new byte[len];
					for (int i = 0; i < len; i++) {
						int index = i * 2;
						int high = "".indexOf(chars[index]) << 4;
						int low = "".indexOf(chars[index + 1]);
						bytes[i] = (byte) (high | low);
					}
					byte key = (byte) 103;
					byte prev = (byte) (bytes[0] ^ 0x65);
					bytes[0] = prev;
					for (int i = 1; i < len; i++) {
						prev = (byte) (prev ^ bytes[i] ^ key);
						bytes[i] = prev;
					}
					return new String(bytes, "");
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

	private void loadMoreList(FragmentPanBinding binding, RefreshLayout refreshLayout) {
		// 上拉加载
		ye++;

		// The page counter is advanced before the request; onError rolls it back.
		HttpRequest request = new HttpRequest();
		request.url = stringDecrypt("", 102) + ye + stringDecrypt("", 102) + string + stringDecrypt("", 102);
		request.addHeader(stringDecrypt("", 102), WebSettings.getDefaultUserAgent(context));
		request.execute().enqueue(new BodyConverter<String>(2) {
			@Override
			public void onSuccess(String data) {
				try {
					morelistmap.clear();
					data = Utils.substringBetween(Utils.substringBetween(data, decodeLoadMoreString(""), decodeLoadMoreString("")), decodeLoadMoreString(""), "");
					String[] ss = data.split(decodeLoadMoreString(""));
					if (ss.length != 0) {
						for (String s : ss) {
							HashMap<String, Object> item = new HashMap<>();
							item.put(decodeLoadMoreString(""), decodeLoadMoreString("") + Utils.substringBetween(s, decodeLoadMoreString(""), decodeLoadMoreString("")));
							item.put(decodeLoadMoreString(""), Utils.substringBetween(s, decodeLoadMoreString(""), decodeLoadMoreString("")).replace(decodeLoadMoreString(""), decodeLoadMoreString("")));
							item.put(decodeLoadMoreString(""), Utils.substringBetween(s, decodeLoadMoreString(""), decodeLoadMoreString("")));
							item.put(decodeLoadMoreString(""), Utils.substringBetween(s, decodeLoadMoreString(""), decodeLoadMoreString("")));
							morelistmap.add(item);
						}
						listmap.addAll(morelistmap);
						// The inserted range starts at the old row count: with 20 rows and a
						// 10-row page, listmap grows to 30 and positions 20 to 29 are reported.
						// requireNonNull throws a NullPointerException when no refresh has set an
						// adapter, and the catch below reports that as a failed load.
						Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
					}
					binding.getRoot().finishLoadMore(true);
				} catch (JsonSyntaxException | NullPointerException e) {
					e.printStackTrace();
					binding.getRoot().finishLoadMore(false);
				}
			}

			// Same scheme as decodeRefreshString, with a key of 73 and 0x3f on the first byte.
			public String decodeLoadMoreString(String s) {
				try {
					int len = s.length() / 2;
					char[] chars = s.toCharArray();
					byte[] bytes = new byte[len];
					for (int i = 0; i < len; i++) {
						int index = i * 2;
						int high = "".indexOf(chars[index]) << 4;
						int low = "".indexOf(chars[index + 1]);
						bytes[i] = (byte) (high | low);
					}
					byte key = (byte) 73;
					byte prev = (byte) (bytes[0] ^ 0x3f);
					bytes[0] = prev;
					for (int i = 1; i < len; i++) {
						prev = (byte) (prev ^ bytes[i] ^ key);
						bytes[i] = prev;
					}
					return new String(bytes, "");
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}

			@Override
			public void onError(Exception e) {
				binding.getRoot().finishLoadMore(false);
				// Undoes the increment after a network failure, so the next load-more requests
				// this page again.
				ye--;
			}
		});
	}

}
