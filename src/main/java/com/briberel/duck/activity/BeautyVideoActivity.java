/*
 * A vertically paged video feed in which one shared VideoView is moved into the page that is
 * selected and plays a URL taken from that page's list entry. A RecyclerView shows listmap through
 * BeautyVideoAdapter, and ViewPagerLayoutManager reports page events that drive startPlay and
 * release. listmap, category and mCurPos are shared by the page callbacks, the category toggle and
 * startPlay. The lifecycle overrides pause, resume and release that single player.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.OrientationHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lorvavo.app.R;
import com.briberel.duck.adapter.BeautyVideoAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityXjVideoBinding;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.EmptyVideoController;
import com.briberel.duck.widget.VideoRenderViewFactory;
import com.briberel.duck.widget.ViewPagerLayoutManager;
import com.briberel.duck.widget.ViewPagerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class BeautyVideoActivity extends BaseActivity<ActivityXjVideoBinding> {
    /**
     * This same list instance is given to the adapter, so getVideos can clear and refill it in
     * place and then notify.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private ViewPagerLayoutManager manager;
    private VideoView mVideoView;
    /**
     * Index of the page that is playing now. It starts at 0, which is why onInitComplete calls
     * startPlay(0) itself.
     */
    private int mCurPos;
    private EmptyVideoController mController;

    private String category = stringDecrypt("", 45);
    private BeautyVideoAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.init();
        Utils.applyViewOutline(binding.rv, 0);
        //先去加载page数据
        for (int i = 0; i < 99; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 45), category);
            listmap.add(map);
        }
        adapter = new BeautyVideoAdapter(listmap);
        binding.rv.setAdapter(adapter);
        // With the cache far larger than the 99 items, pages that scroll away are kept in the
        // cache rather than recycled.
        binding.rv.setItemViewCacheSize(9999);
        manager = new ViewPagerLayoutManager(context, OrientationHelper.VERTICAL);
        binding.rv.setLayoutManager(manager);
        manager.setOnViewPagerListener(new ViewPagerListener() {
            @Override
            public void onInitComplete() {
                startPlay(0);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the third page from the end refills the list (with 99 items, position
                // 96). This runs before the mCurPos check, so it happens even when that page is
                // already playing.
                if (position == listmap.size() - 3) {
                    getVideos(category);
                }
                if (mCurPos == position) return;
                startPlay(position);
            }

            @Override
            public void onPageRelease(int position) {
                // Only the page that is playing releases the player, so releasing any other page
                // leaves playback alone.
                if (mCurPos == position) mVideoView.release();
            }
        });

        mVideoView = new VideoView(context);
        mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        mVideoView.setRenderViewFactory(new VideoRenderViewFactory());
        // Looping is off, so a video stops at its end.
        mVideoView.setLooping(false);
        mController = new EmptyVideoController(context);
        mVideoView.setVideoController(mController);

        binding.toggle.addOnButtonCheckedListener(new ButtonCheckedListener(this, 0));
    }

    /**
     * The list keeps its size of 99 and only the stored values change, so the positions the layout
     * manager holds remain valid after the full notify.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getVideos(String category) {
        listmap.clear();
        for (int i = 0; i < 99; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 45), category);
            listmap.add(map);
        }
        Objects.requireNonNull(binding.rv.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Picks the video category for the checked button and reloads the list.
     *
     * @param _visibleButton _visibleButton
     * @param _checkedId     _checkedId
     * @param _isChecked     _isChecked
     */
    private void updateVideoFilter(MaterialButtonToggleGroup _visibleButton, int _checkedId, boolean _isChecked) {
        // An unchecked callback leaves category as it is, but getVideos still runs for every
        // callback, using the last category chosen.
        if (_checkedId == R.id.json && _isChecked) {
            category = stringDecrypt("", 45);
        }
        if (_checkedId == R.id.xml && _isChecked) {
            category = stringDecrypt("", 45);
        }
        if (_checkedId == R.id.vr && _isChecked) {
            category = stringDecrypt("", 45);
        }
        getVideos(category);
    }

    /**
     * The holder comes from the first attached child of the RecyclerView, while the URL comes from
     * listmap entry i. The player is released before it gets a new control component, title and
     * URL.
     */
    private void startPlay(int i) {
        BeautyVideoAdapter.VideoHolder tag = (BeautyVideoAdapter.VideoHolder) binding.rv.getChildAt(0).getTag();
        mVideoView.release();

        mController.addControlComponent(tag.mTikTokView, true);
        tag.title.setText(stringDecrypt("", 45));
        mVideoView.setUrl(String.valueOf(listmap.get(i).get(stringDecrypt("", 45))));
        // The VideoView has to leave its old parent first, because addView throws
        // IllegalStateException for a view that already has a parent.
        Utils.removeVideoView(mVideoView);
        // Index 0 puts the video under the container's other children.
        tag.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = i;
    }

    /**
     * Uses the same chained nibble-and-XOR scheme as Base64Activity.stringDecrypt, with different
     * constants, and also returns an empty string on any failure.
     */
    public static String stringDecrypt(String strIn, int sKey) {
        try {
            int len = strIn.length() / 2;
            char[] chars = strIn.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                int hbi = "".indexOf(chars[i * 2]) << 4;
                int lbi = "".indexOf(chars[i * 2 + 1]);
                int c = (byte) (hbi | lbi);
                bs[i] = (byte) c;
            }
            byte keyByte = (byte) (sKey ^ 43);
            byte pre = (byte) (bs[0] ^ 1);
            bs[0] = pre;
            byte cur;
            for (int i = 1; i < len; i++) {
                cur = (byte) (pre ^ bs[i]);
                cur = (byte) (cur ^ keyByte);
                bs[i] = cur;
                pre = cur;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Lets ButtonCheckedListener, built with this activity, reach the private updateVideoFilter.
     */
    public static void onToggleChecked(BeautyVideoActivity xjVideoActivity, MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean z) {
        xjVideoActivity.updateVideoFilter(materialButtonToggleGroup, i, z);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and frees the single shared player.
        mVideoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.resume();
    }
}
