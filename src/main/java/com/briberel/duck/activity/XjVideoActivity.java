/*
 * Shows a vertical, page-by-page video feed. getVideos appends fetched entries to listmap, the
 * adapter's backing list. The ViewPagerLayoutManager then calls startPlay as pages are selected,
 * and releases the player when the current page leaves. A single VideoView is created once and
 * moved into whichever page is playing, after a second request returns that entry's playback URL.
 * The pause, resume and destroy lifecycle methods forward to the same player.
 */
package com.briberel.duck.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.TikTokAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityXjVideoBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.EmptyVideoController;
import com.briberel.duck.widget.RenderViewFactory;
import com.briberel.duck.widget.ViewPagerLayoutManager;
import com.briberel.duck.widget.ViewPagerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class XjVideoActivity extends BaseActivity<ActivityXjVideoBinding> {
  /**
   * The adapter holds this same list, so entries must be added to it in place rather than by
   * replacing the list.
   */
  private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
  /**
   * Index of the page that was last handed to startPlay; it is used to skip reselection and to
   * release only the active page.
   */
  private int mCurPos;
  private TikTokAdapter adapter;
  private ViewPagerLayoutManager manager;
  private VideoView mVideoView;

  private EmptyVideoController mController;

  /**
   * Holds the most recently fetched page; its size gives the range reported to the adapter.
   */
  private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

  private void getVideos() {
	HttpRequest request = new HttpRequest();
	request.url = stringDecrypt("",111);
	request.execute().enqueue(
	new BodyConverter(2) {
	  @Override
	  public void onError(Exception error) {}

	  @Override
	  public void onSuccess(Object response) {
		final String _response = (String) response;
		// Animates the layout change caused by the insertion below.
		TransitionManager.beginDelayedTransition(
		binding.getRoot(), new AutoTransition());
		HashMap<String, Object> d = new Gson().fromJson(
				_response, new TypeToken<HashMap<String, Object>>() {}.getType());
		// Gson gives nested objects as generic maps. Round-tripping each one through toJson turns
		// it into the declared HashMap or list type.
		HashMap<String, Object> items = new Gson().fromJson(
				new Gson().toJson(d.get(decryptText(""))),
				new TypeToken<HashMap<String, Object>>() {}.getType());
		listmap1 = new Gson().fromJson(
				new Gson().toJson(items.get(decryptText(""))),
				new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
		listmap.addAll(listmap1);
		// The insert range starts at the new size minus the page size. For example, with 10
		// existing entries and 5 fetched, it inserts 5 items at index 10.
		Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
				(int) (listmap.size() - listmap1.size()), (int) listmap1.size());
	  }

	  // Uses the same pair-to-byte scheme as stringDecrypt, but with its own first-byte and
	  // chaining constants.
	  public static String decryptText(String input) {
		try {
		  int len = input.length() / 2;
		  byte[] bytes = new byte[len];
		  char[] chars = input.toCharArray();
		  for (int i = 0; i < len; i ++) {
			bytes[i] = (byte)((""
					.indexOf(chars[i * 2]) << 4) | ""
					.indexOf(chars[i * 2 + 1]));
		  }
		  byte key = (byte) 34;
		  bytes[0] = (byte) (bytes[0] ^ 74);
		  for (int i = 1; i < len; i ++) {
			bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
		  }
		  return new String(bytes, "");
		} catch (Exception e) {
		  e.printStackTrace();
		  return "";
		}
	  }
	});
  }

  private void startPlay(int pPosition) {
	// Assumes the page to play is the first attached child of the RecyclerView, and takes its
	// holder from the view tag.
	TikTokAdapter.VideoHolder holder = (TikTokAdapter.VideoHolder) binding.rv.getChildAt(0).getTag();
	// Stops the previous playback before the controller is pointed at the new page's view.
	mVideoView.release();
	mController.addControlComponent(holder.mTikTokView, true);
	final HashMap<String, Object> videoInfo = new Gson().fromJson(
			new Gson().toJson(listmap.get((int) pPosition).get(stringDecrypt("",111))),
			new TypeToken<HashMap<String, Object>>() {}.getType());
	holder.title.setText(String.valueOf(videoInfo.get(stringDecrypt("",111))));
	HttpRequest request = new HttpRequest();
	// The playback URL is fetched per entry by joining a decoded prefix with a value from the
	// entry; one decoded header is added.
	request.url = stringDecrypt("",111)+videoInfo.get(stringDecrypt("",111));
	request.addHeader(stringDecrypt("",111), stringDecrypt("",111));
	request.execute().enqueue(
	new BodyConverter(2) {
	  @Override
	  public void onError(Exception error) {}

	  @Override
	  public void onSuccess(Object response) {
		final String _response = (String) response;
		HashMap<String, Object> d = new Gson().fromJson(
				_response, new TypeToken<HashMap<String, Object>>() {}.getType());
		HashMap<String, Object> items = new Gson().fromJson(
				new Gson().toJson(d.get(decryptText(""))),
				new TypeToken<HashMap<String, Object>>() {}.getType());
		mVideoView.setUrl(String.valueOf(items.get(decryptText(""))));
		// The shared player is detached from its previous page first, since Android throws if a
		// view that still has a parent is added again.
		Utils.removeVideoView(mVideoView);
		holder.mPlayerContainer.addView(mVideoView, 0);
		mVideoView.start();
	  }
	  public static String decryptText(String input) {
		try {
		  int len = input.length() / 2;
		  byte[] bytes = new byte[len];
		  char[] chars = input.toCharArray();
		  for (int i = 0; i < len; i ++) {
			bytes[i] = (byte)((""
					.indexOf(chars[i * 2]) << 4) | ""
					.indexOf(chars[i * 2 + 1]));
		  }
		  byte key = (byte) 82;
		  bytes[0] = (byte) (bytes[0] ^ 47);
		  for (int i = 1; i < len; i ++) {
			bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
		  }
		  return new String(bytes, "");
		} catch (Exception e) {
		  e.printStackTrace();
		  return "";
		}
	  }
	});
	// Set before the URL response arrives, so selecting the same page again returns early even
	// while its URL is still loading.
	mCurPos = pPosition;
  }

  @Override
  public void initActivity(Bundle pSavedInstanceState) {
	ImmersionBar mImmersionBar = ImmersionBar.with(this);
	mImmersionBar.transparentStatusBar();
	mImmersionBar.statusBarDarkFont(
			!(getResources().getConfiguration().uiMode
					== (33)));
	mImmersionBar.navigationBarDarkIcon(
			!(getResources().getConfiguration().uiMode
					== (33)));
	mImmersionBar.init();
	Utils.applyViewOutline(binding.rv, 0);
	adapter = new TikTokAdapter(listmap);
	binding.rv.setAdapter(adapter);
	// Keeps up to 9999 off-screen item views cached instead of recycling them.
	binding.rv.setItemViewCacheSize(9999);
	manager = new ViewPagerLayoutManager(context, RecyclerView.VERTICAL);
	binding.rv.setLayoutManager(manager);
	manager.setOnViewPagerListener(new ViewPagerListener() {
		@Override
		public void onPageRelease(final int position) {
		  // Only the playing page releases the player; releasing neighbouring pages leaves
		  // playback untouched.
		  if (mCurPos == position) mVideoView.release();
		}

		@Override
		public void onPageSelected(final int position) {
		  // load the next page shortly before the end of the list
		  if (position == listmap.size() - 3) getVideos();
		  if (mCurPos == position) return;
		  startPlay(position);
		}

		@Override
		public void onInitComplete() {
		  // The first page is started once the layout manager reports its initial layout.
		  startPlay(0);
		}
	});
	// The player and controller are built after the listener is attached; the first callbacks come
	// after layout.
	mVideoView = new VideoView(context);
	mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
	mVideoView.setRenderViewFactory(new RenderViewFactory());
	// Looping makes each clip repeat until the page changes.
	mVideoView.setLooping(true);
	mController = new EmptyVideoController(context);
	mVideoView.setVideoController(mController);
	getVideos();
  }

  /**
   * The chaining key is keyInt XORed with 70; every call here passes 111, giving 41. Empty or
   * one-character input returns the empty string through the catch block.
   */
  public static String stringDecrypt(String input, int keyInt) {
	try {
	  int len = input.length() / 2;
	  byte[] bytes = new byte[len];
	  char[] chars = input.toCharArray();
	  for (int i = 0; i < len; i ++) {
		bytes[i] = (byte)((""
				.indexOf(chars[i * 2]) << 4) | ""
				.indexOf(chars[i * 2 + 1]));
	  }
	  byte key = (byte)(keyInt ^ 70);
	  bytes[0] = (byte) (bytes[0] ^ 55);
	  for (int i = 1; i < len; i ++) {
		bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
	  }
	  return new String(bytes, "");
	} catch (Exception e) {
	  e.printStackTrace();
	  return "";
	}
  }

  @Override
  public void onDestroy() {
	super.onDestroy();
	// Frees the shared player when the screen closes.
	mVideoView.release();
  }

  @Override
  public void onPause() {
	super.onPause();
	// Pausing and resuming go to the same single player, so only the active page is affected.
	mVideoView.pause();
  }

  @Override
  public void onResume() {
	super.onResume();
	mVideoView.resume();
  }
}
