/*
 * Shows a two-column grid of rows fetched page by page over HTTP, with pull-to-refresh and
 * load-more. initActivity styles the status and navigation bars and the toolbar, sends the first
 * request and hooks the refresh layout to refreshData and loadMoreData. All three requests build
 * the same URL from decoded pieces, an intent extra, the shared offset and sort, and parse the
 * JSON reply into listmap. First load and refresh install a new adapter, while load-more appends
 * to listmap and notifies the adapter already set, so it needs one of the other two to have
 * succeeded first.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.AvatarTwoAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityAvatarTwoBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

public class AvatarTwoActivity extends BaseActivity<ActivityAvatarTwoBinding> {

	/**
	 * Holds the parsed reply and is overwritten twice per response: first with the whole body,
	 * then with one nested field of it.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Rows shown in the grid. First load and refresh replace the list; load-more extends it.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Only the page from the latest load-more, kept so the inserted range can be computed.
	 */
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	/**
	 * Paging offset sent in the URL. Refresh sets it to 0, load-more adds 30 before its request,
	 * and a failed load-more request takes the 30 back off.
	 */
	private int offset = 0;
	/**
	 * Appended last to every request URL; computed once when the activity is constructed, using
	 * seed 7.
	 */
	private String sort = stringDecrypt("", 7);

	@Override
	public void initActivity(Bundle bundle) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status-bar text and dark navigation icons are used unless uiMode equals exactly 33,
		// so any other value, including 33 with extra flag bits, gives dark.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 7)));
		binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

		Utils.applyViewOutline(binding.rv, 10);

		// The first page is requested only when Utils.hasWifiOrEthernet() returns false; when it
		// returns true, no request is made here and the grid stays empty.
		if (!Utils.hasWifiOrEthernet()) {
			// This helper also shows the loading dialog, so both onSuccess and onError below
			// dismiss Utils.dialog.
			HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
			request.url = stringDecrypt("", 7) + getIntent().getStringExtra(stringDecrypt("", 7)) + stringDecrypt("", 7) + offset + stringDecrypt("", 7) + sort;
			request.addParam(stringDecrypt("", 7), stringDecrypt("", 7));
			request.addParam(stringDecrypt("", 7), stringDecrypt("", 7));
			request.execute().enqueue(new BodyConverter(2) {
				@SuppressLint("SimpleDateFormat")
				@Override
				public final void onSuccess(Object response) {
					String resData = (String) response;
					// The dialog is dismissed before parsing, so a parse failure caught below
					// still leaves it closed.
					Utils.dialog.dismiss();
					try {
						map = new Gson().fromJson(resData, new TypeToken<HashMap<String, Object>>() {}.getType());
						// After the first parse, nested values are generic objects, so each one is
						// serialised back to JSON and parsed again into the needed type. If a
						// field is missing, the result is null, and the NullPointerException that
						// follows is caught below.
						map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
						listmap = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
						// A cache size equal to the row count keeps every item view once it has
						// been built.
						binding.rv.setItemViewCacheSize(listmap.size());
						AutoTransition atnVerticale = new AutoTransition();
						// Animates the layout change in rv that comes from swapping in the new
						// adapter.
						TransitionManager.beginDelayedTransition(binding.rv, atnVerticale);
						BaseAdapter rvAdapter = new AvatarTwoAdapter(listmap);
						rvAdapter.setOnItemClickListener((view, position, data) -> playlistTrack(2));

						binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
						binding.rv.setAdapter(rvAdapter);
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
					}
				}
				// Unqualified stringDecrypt calls inside this callback resolve to this
				// one-argument version, not the outer one. It uses 0x2e for the first byte and 2
				// as kkk, so the same input decodes differently than elsewhere.
				public static String stringDecrypt(String encryptedHex) {
					try {
						String key = "";
						int len = encryptedHex.length() / 2;
						char[] chars = encryptedHex.toCharArray();
						byte[] result = new byte[len];

						for (int i = 0; i < len; i++) {
							// Each pair of characters gives one byte: the key index of the first
							// character becomes the high nibble and the second the low nibble. A
							// trailing odd character is ignored because len is length / 2.
							int value = (key.indexOf(chars[i * 2]) << 4) | key.indexOf(chars[i * 2 + 1]);
							result[i] = (byte) value;
						}

						byte kkk = (byte) 2;
						result[0] = (byte) (result[0] ^ 0x2e);
						for (int i = 1; i < len; i++) {
							// result[i - 1] has already been decoded, so each byte depends on
							// every byte before it.
							result[i] = (byte) (result[i] ^ result[i - 1] ^ kkk);
						}

						return new String(result, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}
				@Override
				public final void onError(Exception e) {
					// A failed request only closes the dialog; the grid keeps its current
					// contents.
					Utils.dialog.dismiss();
				}
			});
		}

		binding.srl.setOnRefreshListener(this::refreshData);
		binding.srl.setOnLoadMoreListener(this::loadMoreData);
	}
	private void playlistTrack(int index) {}
	
	private void refreshData(RefreshLayout layout) {
		if (!Utils.hasWifiOrEthernet()) {
			//? обновление
			offset = 0;
			// This is a plain request with no loading dialog; progress is shown by the refresh
			// layout and ended with finishRefresh.
			HttpRequest request = new HttpRequest();
			request.url = stringDecrypt("", 7) + getIntent().getStringExtra(stringDecrypt("", 7)) + stringDecrypt("", 7) + offset + stringDecrypt("", 7) + sort;
			request.addParam(stringDecrypt("", 7), stringDecrypt("", 7));
			request.addParam(stringDecrypt("", 7), stringDecrypt("", 7));
			request.execute().enqueue(new BodyConverter(2) {
				@SuppressLint("SimpleDateFormat")
				@Override
				public final void onSuccess(Object response) {
					String resData = (String) response;
					try {
						map = new Gson().fromJson(resData, new TypeToken<HashMap<String, Object>>() {}.getType());
						map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
						listmap = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
						binding.rv.setItemViewCacheSize(listmap.size());
						AutoTransition atnVerticale = new AutoTransition();
						TransitionManager.beginDelayedTransition(binding.rv, atnVerticale);
						BaseAdapter rvAdapter = new AvatarTwoAdapter(listmap);
						rvAdapter.setOnItemClickListener((view, position, data) -> playlistTrack(2));

						binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
						binding.rv.setAdapter(rvAdapter);
						// A successful finish is reported only after the new adapter is set; parse
						// and request errors finish with false.
						binding.srl.finishRefresh(true);
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
						binding.srl.finishRefresh(false);
					}
				}
				public static String stringDecrypt(String encryptedHex) {
					try {
						String key = "";
						int len = encryptedHex.length() / 2;
						char[] chars = encryptedHex.toCharArray();
						byte[] result = new byte[len];

						for (int i = 0; i < len; i++) {
							int value = (key.indexOf(chars[i * 2]) << 4) | key.indexOf(chars[i * 2 + 1]);
							result[i] = (byte) value;
						}

						// The constants here (33 and 0x1a) differ from those of the first-load
						// callback, so the same hex gives different text.
						byte kkk = (byte) 33;
						result[0] = (byte) (result[0] ^ 0x1a);
						for (int i = 1; i < len; i++) {
							result[i] = (byte) (result[i] ^ result[i - 1] ^ kkk);
						}

						return new String(result, "");

					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}
				@Override
				public final void onError(Exception e) {
					binding.srl.finishRefresh(false);
				}
			});
		}
	}
	
	private void loadMoreData(RefreshLayout layout) {
		if (!Utils.hasWifiOrEthernet()) {
			//? загрузка дополнительных данных
			offset = offset + 30;
			HttpRequest request = new HttpRequest();
			request.url = stringDecrypt("", 7) + getIntent().getStringExtra(stringDecrypt("", 7)) + stringDecrypt("", 7) + offset + stringDecrypt("", 7) + sort;
			request.addParam(stringDecrypt("", 7), stringDecrypt("", 7));
			request.addParam(stringDecrypt("", 7), stringDecrypt("", 7));
			request.execute().enqueue(new BodyConverter(2) {
				@Override
				public final void onSuccess(Object response) {
					String resData = (String) response;
					try {
						map = new Gson().fromJson(resData, new TypeToken<HashMap<String, Object>>() {}.getType());
						map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
						listmap1 = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
						// Appends the new page after the rows already shown.
						listmap.addAll(listmap1);
						binding.rv.setItemViewCacheSize(listmap.size());
						// The start is the new size minus the page size. For example, 30 rows plus
						// 30 new ones inserts at 30 with a count of 30. requireNonNull throws if
						// no adapter is set yet, which is caught and reported as a failed load.
						Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
								(listmap.size()) - (listmap1.size()),
								(listmap1.size()));
						binding.srl.finishLoadMore(true);
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
						binding.srl.finishLoadMore(false);
					}
				}
				public static String stringDecrypt(String encryptedHex) {
					try {
						String key = "";
						int len = encryptedHex.length() / 2;
						char[] chars = encryptedHex.toCharArray();
						byte[] result = new byte[len];

						for (int i = 0; i < len; i++) {
							int value = (key.indexOf(chars[i * 2]) << 4) | key.indexOf(chars[i * 2 + 1]);
							result[i] = (byte) value;
						}

						// kkk here is the character code of a backslash, and the first byte is
						// masked with 0x62.
						byte kkk = (byte) '\\';
						result[0] = (byte) (result[0] ^ 0x62);
						for (int i = 1; i < len; i++) {
							result[i] = (byte) (result[i] ^ result[i - 1] ^ kkk);
						}

						return new String(result, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}
				@Override
				public final void onError(Exception e) {
					// Undoes the advance so the next load-more asks for the same offset again. For
					// example, 90 goes back to 60.
					offset = offset - 30;
					binding.srl.finishLoadMore(false);
				}
			});
		}
	}

	/**
	 * Uses kkk = seed ^ 0x74: seed 7 gives 0x73 and seed 0 gives 0x74. The first byte is masked
	 * with 0x28, and any exception yields an empty string.
	 */
	public static String stringDecrypt(String encryptedHex, int seed) {
		try {
			String key = "";
			int len = encryptedHex.length() / 2;
			char[] chars = encryptedHex.toCharArray();
			byte[] result = new byte[len];

			for (int i = 0; i < len; i++) {
				int value = (key.indexOf(chars[i * 2]) << 4) | key.indexOf(chars[i * 2 + 1]);
				result[i] = (byte) value;
			}

			byte kkk = (byte) (seed ^ 0x74);
			result[0] = (byte) (result[0] ^ 0x28);
			for (int i = 1; i < len; i++) {
				result[i] = (byte) (result[i] ^ result[i - 1] ^ kkk);
			}

			return new String(result, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * A static forwarder that lets code holding an activity reference run the private refresh
	 * path, including the offset reset.
	 */
	public static void refreshData(AvatarTwoActivity activity, RefreshLayout layout) {
		activity.refreshData(layout);
	}

	/**
	 * Runs the load-more path, including the 30-step offset advance and its rollback on error.
	 */
	public static void onMoreClicked(AvatarTwoActivity activity, RefreshLayout layout) {
		activity.loadMoreData(layout);
	}

	/**
	 * Behaves the same as the toolbar's navigation click.
	 */
	public static void onBackClick(AvatarTwoActivity activity, View v) {
		activity.onBackPressed();
	}

    /** Item-click target of this screen's list, handed to the shared list dispatcher. */
    public static final class MaterialAdapter {
        /**
         * Keeps the activity it is given. decryptString decodes with seed 0 (kkk 0x74), not the
         * seed 7 used by the activity's own fields and URLs.
         */
        public static final class OnItemClickListener {
            public final AvatarTwoActivity owner;

            public OnItemClickListener(AvatarTwoActivity owner) {
                this.owner = owner;
            }

            public static String decryptString(String s) {
                return AvatarTwoActivity.stringDecrypt(s, 0);
            }
        }
    }
}
