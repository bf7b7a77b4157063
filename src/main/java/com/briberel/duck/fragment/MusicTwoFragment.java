/*
 * Shows a paged list fetched with a form POST-style request whose last parameter is `text`.
 * Pull-to-refresh resets to page 1, parses the reply into `listmap` and builds a new adapter over
 * it; load-more requests the next page and appends it to `listmap`. Tapping a row opens a dialog
 * with fields of that row, and the dialog can copy a value to the clipboard. A `MediaPlayer`, a
 * `Slider` and a self-reposting `Handler` task are kept as fields and reached by other classes
 * only through the static accessors. `seekBar` must be set through `setSeekBar` before the task
 * runs while audio is playing.
 */
package com.briberel.duck.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.adapter.MusicTwoAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentMusicTwoBinding;
import com.lorvavo.utils.BodyConverter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lorvavo.utils.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * `lazyLoad` calls `autoRefresh`, which fires the refresh listener set in `onInitView`, so the
 * first fetch goes through `refreshList`.
 */
public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding>{
	
	/**
	 * Sent as the fourth form parameter on every page request.
	 */
	private String text;

	/**
	 * With this constructor no arguments are set, so `requireArguments` in `onCreate` throws
	 * unless the caller sets arguments itself.
	 */
	public MusicTwoFragment() {
	}

	public MusicTwoFragment(String text) {
		this.text = text;
		// Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
		Bundle arguments = new Bundle();
		arguments.putString("text", text);
		setArguments(arguments);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reread here so that an instance rebuilt from saved arguments has the same value as one
		// made with the one-argument constructor.
		text = requireArguments().getString("text");
	}

	/**
	 * Page numbers start at 1. `refreshList` resets the value, and `loadMore` raises it before
	 * sending and lowers it again if the request fails.
	 */
	private int pageIndex=1;
	/**
	 * Holds the rows currently shown. Click handlers read rows from this field at click time.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
	private Slider seekBar;
	private MediaPlayer mediaPlayer;
	/**
	 * When false, the periodic task still runs but leaves the slider where it is; it is set
	 * through `setSeekEnabled`.
	 */
	private boolean seekEnabled = true;
	private Handler handler = new Handler(Looper.myLooper());
	/**
	 * Reposts itself every 1000 ms with no stop condition, so it keeps running until removed from
	 * `handler`. The player position is in milliseconds, so the slider range must use the same
	 * unit.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer.isPlaying()) {
				long currentPosition = mediaPlayer.getCurrentPosition();
				if (seekEnabled) {
					seekBar.setValue((int) currentPosition);
				}
			}
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity mActivity) {
		// A large view cache keeps built item views instead of recycling them; `loadMore` later
		// raises it to the list size.
		binding.rv.setItemViewCacheSize(9999);
		mediaPlayer = new MediaPlayer();
		binding.srl.setOnRefreshListener(refreshLayout -> refreshList(binding, refreshLayout));
		binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));
	}

	@Override
	public void lazyLoad() {
		binding.srl.autoRefresh();
	}

	public static Slider getSlider(MusicTwoFragment fragment) {
		return fragment.seekBar;
	}

	public static void setSeekBar(MusicTwoFragment fragment, Slider slider) {
		fragment.seekBar = slider;
	}

	public static void setSeekEnabled(MusicTwoFragment fragment, boolean enabled) {
		fragment.seekEnabled = enabled;
	}

	public static MediaPlayer getMediaPlayer(MusicTwoFragment fragment) {
		return fragment.mediaPlayer;
	}

	public static Handler getHandler(MusicTwoFragment fragment) {
		return fragment.handler;
	}

	public static Runnable getRunnable(MusicTwoFragment fragment) {
		return fragment.runnable;
	}

	/**
	 * Returns the same instance as `getRunnable`.
	 */
	public static Runnable getUpdateRunnable(MusicTwoFragment fragment) {
		return fragment.runnable;
	}

	private void refreshList(FragmentMusicTwoBinding binding, RefreshLayout smartLayout) {
		// A refresh always starts again at the first page.
		pageIndex=1;
		HttpRequest.Form request = new HttpRequest.Form();
		request.url = stringDecrypt("", 112);
		request.addParam(stringDecrypt("", 112), stringDecrypt("", 112));
		request.addParam(stringDecrypt("", 112), String.valueOf(pageIndex));
		request.addParam(stringDecrypt("", 112), stringDecrypt("", 112));
		request.addParam(stringDecrypt("", 112), text);
		request.execute().enqueue(new BodyConverter(2) {
			@Override
			public final void onError(Exception e) {
				// Marks the refresh as failed. The previous list and adapter stay on screen.
				binding.getRoot().finishRefresh(false);
			}

			@Override
			public final void onSuccess(Object o) {
				String data = (String) o;
				try {
					// Gson fills untyped map values with Double for JSON numbers. That is why the
					// duration below is read with `Float.parseFloat` on `toString()`: for example
					// "183000.0" becomes 183000 milliseconds.
					listmap = new Gson().fromJson(data, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
					MusicTwoAdapter adapter = new MusicTwoAdapter(listmap);
					adapter.setOnItemClickListener((v, position, map) -> {
						try {
							// When the chosen field equals a fixed value, only a message is shown.
							// Any failure while building the dialog, such as a missing key or an
							// unparsable number, shows a message instead.
							if (!stringDecrypt("", 112).equals(String.valueOf(listmap.get(position).get(stringDecrypt("", 112))))) {
								new MaterialAlertDialogBuilder(context)
										.setTitle(String.valueOf(listmap.get(position).get(stringDecrypt("", 112))))
										.setMessage(stringDecrypt("", 112)+listmap.get(position).get(stringDecrypt("", 112)).toString()+"\n\n"+stringDecrypt("", 112)+listmap.get(position).get(stringDecrypt("", 112)).toString()+"\n\n"
												+stringDecrypt("", 112)+formatTime((int) Float.parseFloat(listmap.get(position).get(stringDecrypt("", 112)).toString()))+"\n\n"+stringDecrypt("", 112)+listmap.get(position).get(stringDecrypt("", 112)).toString())
										.setNegativeButton(stringDecrypt("", 112),null)
										.setPositiveButton(stringDecrypt("", 112),(dialog, which) -> {
											((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(String.valueOf(listmap.get(position).get(stringDecrypt("", 112))),String.valueOf(listmap.get(position).get(stringDecrypt("", 112)))));
											SketchwareUtil.showMessage(getContext(), stringDecrypt("", 112));
										}).show();
							}else {
								SketchwareUtil.showMessage(getContext(), stringDecrypt("", 112));
							}} catch (Exception e) {
							SketchwareUtil.showMessage(getContext(), stringDecrypt("", 112));
						}
					});
					binding.rv.setAdapter(adapter);
					binding.getRoot().finishRefresh(true);
				} catch (JsonSyntaxException | NullPointerException e) {
					e.printStackTrace();
					binding.getRoot().finishRefresh(false);
				}
			}
		});
	}

	private void loadMore(FragmentMusicTwoBinding binding, RefreshLayout smartLayout) {
		// Raised before sending, so the request asks for the next page.
		pageIndex++;
		HttpRequest.Form request = new HttpRequest.Form();
		request.url = stringDecrypt("", 112);
		request.addParam(stringDecrypt("", 112), stringDecrypt("", 112));
		request.addParam(stringDecrypt("", 112), String.valueOf(pageIndex));
		request.addParam(stringDecrypt("", 112), stringDecrypt("", 112));
		request.addParam(stringDecrypt("", 112), text);
		request.execute().enqueue(new BodyConverter(2) {
			@Override
			public final void onError(Exception e) {
				// Lowering the page number again means the next load-more asks for the same page.
				pageIndex--;
				binding.getRoot().finishLoadMore(false);
			}

			@Override
			public final void onSuccess(Object o) {
				String data = (String) o;
				try {
					morelistmap = new Gson().fromJson(data, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// Appends in place. For example, with 20 rows and a 10-row page, the size
					// becomes 30 and the insert starts at 30 − 10 = 20 with a count of 10.
					listmap.addAll(morelistmap);
					binding.rv.setItemViewCacheSize(listmap.size());
					// If no adapter exists yet because no refresh has succeeded, this throws a
					// NullPointerException, and the load-more is then finished as failed.
					Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size() - morelistmap.size()), morelistmap.size());
					binding.getRoot().finishLoadMore(true);
				} catch (JsonSyntaxException | NullPointerException e) {
					e.printStackTrace();
					binding.getRoot().finishLoadMore(false);
				}
			}
		});
	}

	/**
	 * Treats the count as milliseconds since the epoch and formats it with a new formatter on each
	 * call.
	 */
	private String formatTime(int totalMilliseconds) {
		Date date = new Date(totalMilliseconds);
		SimpleDateFormat dateFormat = new SimpleDateFormat(stringDecrypt("", 112));
		return dateFormat.format(date);
	}

	// Decodes a hex-encoded string whose bytes are XOR-chained with a key
	public static String stringDecrypt(String s, int key) {
		try {
			// Two input characters make one output byte; an odd trailing character is ignored.
			int length = s.length() / 2;
			char[] chars = s.toCharArray();
			byte[] bytes = new byte[length];
			for (int index = 0; index < length; index++) {
				int pos = index * 2;
				// Each character's position in the lookup alphabet gives a nibble: the first
				// character is the high four bits and the second the low four bits.
				int high = "".indexOf(chars[pos]) << 4;
				bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// The first byte is XORed with a fixed constant only. Each later byte is XORed with
			// the byte decoded before it and with a mask derived from `key`, so bytes must be
			// decoded strictly in order.
			byte mask = (byte) (key ^ 0x5b);
			byte value = (byte) (bytes[0] ^ 0x26);
			bytes[0] = value;
			for (int index = 1; index < length; index++) {
				value = (byte) (value ^ bytes[index] ^ mask);
				bytes[index] = value;
			}
			// Any failure, such as a bad index or an unknown charset name, is printed and gives an
			// empty string.
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Follows the same paging rules as a load-more triggered by the list.
	 */
	public static void callLoadMore(MusicTwoFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
		fragment.loadMore(binding, refreshLayout);
	}

    /** Item-click target of this screen's list, handed to the shared list dispatcher. */
    public static final class AudioAdapter {
        public static final class OnItemClickListener {
            public final MusicTwoFragment owner;

            public OnItemClickListener(MusicTwoFragment owner) {
                this.owner = owner;
            }

            /**
             * With key 0 the mask is 0x5b itself.
             */
            public static String decryptString(String s) {
                return MusicTwoFragment.stringDecrypt(s, 0);
            }
        }
    }

	/**
	 * Static access to the private formatter.
	 */
	public static String formatTimeOf(MusicTwoFragment fragment, int totalMilliseconds) {
		return fragment.formatTime(totalMilliseconds);
	}
}
