/*
 * Shows a full-screen vertical video feed where one shared VideoView moves between pages. A paged
 * layout manager reports page changes, and each selected page triggers a second request that
 * fetches its play address before the player is attached to that page's container. When the user
 * reaches the third-from-last page, the next batch of items is fetched and appended to the same
 * list the adapter holds. The mCurPos field ties these together: it records the page asked for
 * last, so replies for pages already left are dropped.
 */
package com.briberel.duck.hide.xiangjiao;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentXjTwoBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.EmptyVideoController;
import com.briberel.duck.widget.VideoRenderViewFactory;
import com.briberel.duck.widget.ViewPagerLayoutManager;
import com.briberel.duck.widget.ViewPagerListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class XjTwoFragment extends BaseFragment<FragmentXjTwoBinding> {
    /**
     * Shared with the adapter by reference, so appending here and sending an insert notification
     * is how new pages appear.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the last fetched batch, and its size gives the insert range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Starts at 0, which matches the first page that onInitComplete plays.
     */
    private int mCurPos;
    private ViewPagerLayoutManager manager;
    private VideoView mVideoView;
    private EmptyVideoController mController;
    private TikTokAdapter adapter;

    @Override
    public void onInitView(Bundle bundle, FragmentXjTwoBinding viewBinding, FragmentActivity requireActivity) {
        adapter = new TikTokAdapter(listmap);
        viewBinding.rv.setAdapter(adapter);
        // A very large cache keeps every page's views alive, so holders found through view tags
        // stay valid when scrolling back.
        viewBinding.rv.setItemViewCacheSize(9999);

        manager = new ViewPagerLayoutManager(context, OrientationHelper.VERTICAL);
        viewBinding.rv.setLayoutManager(manager);

        manager.setOnViewPagerListener(new ViewPagerListener() {
            @Override
            public void onPageSelected(int position) {
                // Prefetch trigger: with 10 items, selecting index 7 fetches more. It fires every
                // time that index is selected, including on a return visit.
                if (position == listmap.size() - 3) {
                    getVideos();
                }
                // Skips a restart when the page is already playing, for example the first page
                // after onInitComplete has started it.
                if (mCurPos == position) return;
                // 播放
                startPlay(position);
            }

            @Override
            public void onPageRelease(int position) {
                // Only releases the player when the page being dropped is the one it plays on.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onInitComplete() {
                startPlay(0);
            }
        });

        // One player instance is reused for every page, and setLooping makes each clip repeat
        // until the page changes.
        mVideoView = new VideoView(context);
        mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        mVideoView.setRenderViewFactory(new VideoRenderViewFactory());
        mVideoView.setLooping(true);

        mController = new EmptyVideoController(context);
        mVideoView.setVideoController(mController);
    }


    @Override
    public void lazyLoad() {
        getVideos();
    }


    /**
     * Requests the next batch, unwraps a nested data object and then its list field, and appends
     * the items. Errors are ignored, so a failed page simply adds nothing.
     */
    private void getVideos() {
        HttpRequest query = new HttpRequest();
        query.url = stringDecrypt("", 119);
        query.execute().enqueue(new BodyConverter(2) {

            @Override
            public void onSuccess(Object response) {
                String json = (String) response;
                // 如果beginDelayedTransition改变容器内的控件的可见性
                // 就是改变控件的visibility值，那么将会有一个过渡动画。
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());

                HashMap<String, Object> responseMap = (HashMap<String, Object>) new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                HashMap<String, Object> dataMap = (HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(responseMap.get(decrypt(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                // A missing data object leaves the list untouched.
                if (dataMap == null) return;
                String listJson = new Gson().toJson(dataMap.get(decrypt("")));
                listmap1 = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(listJson, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                listmap.addAll(listmap1);

                // The range starts at the old size: with 10 items and 5 received, positions 10 to
                // 14 are inserted.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
            }

            @Override
            public void onError(Exception e) {
            }

            // Turns each pair of characters into one byte by their positions in a lookup string.
            // The first byte is XORed with a constant, and each later byte with the previous
            // decoded byte and a fixed key. Any exception yields an empty string.
            public static String decrypt(String encrypt) {
                try {
                    byte[] b = new byte[encrypt.length() / 2];
                    char[] chars = encrypt.toCharArray();
                    for (int i = 0; i < b.length; i++) {
                        b[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])));
                    }
                    b[0] = (byte) (b[0] ^ 0x13);
                    for (int i = 1; i < b.length; i++) {
                        b[i] = (byte) (b[i - 1] ^ b[i] ^ 109);
                    }
                    return new String(b, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    /**
     * Assumes the page being shown is the first attached child of the list and that its holder is
     * stored in the view's tag.
     */
    private void startPlay(int position) {
        View itemView = binding.rv.getChildAt(0);
        TikTokAdapter.VideoHolder videoHolder = (TikTokAdapter.VideoHolder) itemView.getTag();
        // 释放之前的VideoView
        mVideoView.release();
        mController.addControlComponent(videoHolder.mTikTokView, true);

        // The item's nested info map is round-tripped through JSON to get a typed map, whose
        // fields supply the title and the id for the play-address request.
        HashMap<String, Object> videoInfo = (HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(listmap.get(position).get(stringDecrypt("", 119))), new TypeToken<HashMap<String, Object>>() {}.getType());
        videoHolder.title.setText(String.valueOf(videoInfo.get(stringDecrypt("", 119))));

        HttpRequest query = new HttpRequest();
        query.url = stringDecrypt("", 119) + videoInfo.get(stringDecrypt("", 119));
        query.addParam(stringDecrypt("", 119), stringDecrypt("", 119));
        query.execute().enqueue(new BodyConverter(2) {

            @Override
            public void onSuccess(Object response) {
                String json = (String) response;
                HashMap<String, Object> responseMap = (HashMap<String, Object>) new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                HashMap<String, Object> dataMap = (HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(responseMap.get(decrypt(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                if (dataMap == null || mCurPos != position || !isAdded()) return; // a late reply for a page left or a closed screen
                mVideoView.setUrl(String.valueOf(dataMap.get(decrypt(""))));

                // The player is detached from its previous container before being added at index
                // 0, beneath the page's other views.
                Utils.removeVideoView(mVideoView);
                videoHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
            }

            @Override
            public void onError(Exception e) {

            }

            public static String decrypt(String encrypt) {
                try {
                    byte[] b = new byte[encrypt.length() / 2];
                    char[] chars = encrypt.toCharArray();
                    for (int i = 0; i < b.length; i++) {
                        b[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])));
                    }
                    b[0] = (byte) (b[0] ^ 0xf);
                    for (int i = 1; i < b.length; i++) {
                        b[i] = (byte) (b[i - 1] ^ b[i] ^ 90);
                    }
                    return new String(b, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

        });

        // Set after the request is queued but before its reply can run, so the stale-reply check
        // in onSuccess compares against this page.
        mCurPos = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards the case where the fragment pauses before onInitView has built the player.
        if (mVideoView == null) return;
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Same byte decoding as the callbacks' decrypt, but the chain key is d XOR 0xa; with 119 that
     * is 125.
     */
    public static String stringDecrypt(String encrypt, int d) {
        try {
            byte[] b = new byte[encrypt.length() / 2];
            char[] chars = encrypt.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])));
            }
            b[0] = (byte) (b[0] ^ 0x59);
            for (int i = 1; i < b.length; i++) {
                b[i] = (byte) (b[i - 1] ^ b[i] ^ (d ^ 0xa));
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
