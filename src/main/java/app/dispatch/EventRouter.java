/*
 * Lets one small object stand in for many listener interfaces, each call being handled by code
 * tied to the object held in target. Four callbacks, onGranted, onItemClick, onConfigureTab and
 * onRefresh, switch on tag and send every unlisted tag to a default branch; all other callbacks
 * ignore tag and cast target to one fixed type. Tag and target are never checked when the router
 * is built, so a mismatch surfaces only as a ClassCastException when the callback fires.
 */
package app.dispatch;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.SearchBar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvavo.app.LanzouFolderActivity;
import com.lorvavo.app.SearchActivity;
import com.lorvavo.app.SniffActivity;
import com.briberel.duck.activity.AppManagerActivity;
import com.briberel.duck.activity.AppManagerAppItemClickHost;
import com.briberel.duck.activity.AvatarMakeSaveCallback;
import com.briberel.duck.activity.DecibelActivity;
import com.briberel.duck.activity.DialogShowDispatcher;
import com.briberel.duck.activity.GameSearchActivity;
import com.briberel.duck.activity.HomeActivity;
import com.briberel.duck.activity.HotSearchActivity;
import com.briberel.duck.activity.PictureNineActivity;
import com.briberel.duck.activity.PictureNineSplitListener;
import com.briberel.duck.activity.VideoParseActivity;
import com.briberel.duck.activity.WallpaperSearchItemActionOwner;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityAvatarMakeBinding;
import com.briberel.duck.databinding.ActivityPictureNineBinding;
import com.briberel.duck.fragment.HotSearchFragmentItemClickOwner;
import com.briberel.duck.fragment.SniffAudioFragment;
import com.briberel.duck.hide.chiguawang.CgwOneList1Fragment;
import com.briberel.duck.hide.chiguawang.CgwTwoFragment;
import com.briberel.duck.hide.wowoshequ.WwPlayerActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivityPlayerClickTarget;
import com.briberel.duck.hide.xiangjiao.XjListActivity;
import com.briberel.duck.hide.xiangjiao.XjSearchActivity;
import com.lorvavo.utils.ImageSplitter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.fragment.MusicListFragment;
import com.briberel.music.fragment.MusicListFragmentSearchCallback;
import com.briberel.music.fragment.PlayListFragmentPlaylistClickHost;
import com.briberel.music.notification.MediaControllerHolder;
import com.briberel.music.notification.PlaybackQueueHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import apps.AppInfo;
import com.google.android.material.slider.LabelFormatter;
import androidx.core.util.Consumer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.ListenerSet;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import permission.PermissionCallback;

/**
 * Routes callbacks from adapters, tabs, refresh layouts and other listeners
 * to the owning Activities and Fragments. Each instance holds a dispatch
 * selector and a target and forwards the call to the matching method.
 */
public final class EventRouter implements
        ListenerSet.Event,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        OnRefreshListener,
        TabLayoutMediator.TabConfigurationStrategy,
        BaseAdapter.OnItemClickListener,
        Consumer,
        LabelFormatter,
        OnLoadMoreListener,
        PermissionCallback {

    /** Selects which target method a callback is forwarded to. */
    public final int tag;
    /**
     * Its required type depends on which callback fires and, for the four switching callbacks, on
     * tag: for example tag 10 in onConfigureTab needs a List, while onTouchExplorationStateChanged
     * always needs a SearchBar.
     */
    public final Object target;

    public EventRouter(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Error path for an ImageSplitter: the throwable is printed, then both the progress and result
     * layouts of the PictureNineActivity are set to GONE so neither stays visible after the error.
     * With no listener set, only the stack trace is printed.
     */
    @Override
    public final void accept(Object p1) {
        ImageSplitter splitter = (ImageSplitter) target;
        Throwable e = (Throwable) p1;
        e.printStackTrace();
        ImageSplitter.Listener listener = splitter.listener;
        if (listener != null) {
            // The listener must be a PictureNineSplitListener. Any other listener type throws
            // ClassCastException here.
            PictureNineActivity activity = ((PictureNineSplitListener) listener).this$0;
            ((ActivityPictureNineBinding) activity.binding).layoutProgress.setVisibility(View.GONE);
            ((ActivityPictureNineBinding) activity.binding).layoutResult.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores tag. The target must be a CueGroup, and p1 is the listener that receives it.
     */
    @Override
    public final void invoke(Object p1) {
        CueGroup cues = (CueGroup) target;
        ((Player.Listener) p1).onCues(cues);
    }

    /**
     * Ignores tag and passes the raw slider value to SniffAudioFragment.formatSeekLabel, which
     * produces the label text.
     */
    @Override public final String getFormattedValue(float k) { return SniffAudioFragment.formatSeekLabel((SniffAudioFragment) target, k); }
    /**
     * Tag 7 hands the list and flag to DecibelActivity.onListLoaded; every other tag, including 0,
     * sends them unchanged to HomeActivity.onPermissionResult, so a DecibelActivity target
     * registered under any other tag fails its cast.
     */
    @Override public final void onGranted(ArrayList data, boolean success) {
        int tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 7:
                DecibelActivity.onListLoaded((DecibelActivity) target, data, success);
                break;
            default:
                HomeActivity.onPermissionResult((HomeActivity) target, data, success);
                break;
        }
    }

    @Override public final void onItemClick(View view, int position, Object item) {
        int tag = this.tag;
        Object target = this.target;
        // Any tag not listed falls to the default branch, which expects a PlayListFragmentPlaylistClickHost
        // target and a HashMap item.
        switch (tag) {
            // The item's value under the key returned by decryptString is turned into text with
            // String.valueOf, so a missing key yields the text null; a sampled bitmap is decoded
            // from that text and shown in image2 of the binding held by adapter.outer.
            case 6: {
                AvatarMakeSaveCallback adapter = (AvatarMakeSaveCallback) target;
                HashMap map = (HashMap) item;
                ((ActivityAvatarMakeBinding) adapter.outer.binding).image2
                        .setImageBitmap(FileUtils.decodeSampledBitmap(String.valueOf(map.get(AvatarMakeSaveCallback.decryptString("4a353632")))));
                break;
            }
            // The item must be an AppInfo; the click goes to AppManagerActivity.onAppItemClick
            // with the activity reached through this$0 and the adapter position.
            case 5: {
                AppManagerAppItemClickHost listener = (AppManagerAppItemClickHost) target;
                AppManagerActivity.onAppItemClick(listener.this$0, (AppInfo) item, position);
                break;
            }
            // Tags 8 and 11 pass the clicked view, the item as a HashMap and the position straight
            // to static handlers of the activity held in target.
            case 8:
                GameSearchActivity.onGameItemClick((GameSearchActivity) target, view, (HashMap) item, position);
                break;
            case 11:
                VideoParseActivity.onParseItemClick((VideoParseActivity) target, view, (HashMap) item, position);
                break;
            // Three buttons are created with null listeners, the title and message are set after
            // create(), and the message is the item's value under a decoded key. The
            // DialogShowDispatcher, given the adapter, dialog, item and its own tag 1, is attached
            // before show() so it runs when the dialog appears.
            case 12: {
                WallpaperSearchItemActionOwner adapter = (WallpaperSearchItemActionOwner) target;
                HashMap map = (HashMap) item;
                AlertDialog dialog = new MaterialAlertDialogBuilder(adapter.this$0.context)
                        .setNeutralButton(WallpaperSearchItemActionOwner.decode("cc4028696c3f"), null)
                        .setNegativeButton(WallpaperSearchItemActionOwner.decode("cd5d32625401"), null)
                        .setPositiveButton(WallpaperSearchItemActionOwner.decode("cf6e1b77583d"), null).create();
                dialog.setTitle(WallpaperSearchItemActionOwner.decode("cf741f6858207b712e5d5832"));
                dialog.setMessage(String.valueOf(map.get(WallpaperSearchItemActionOwner.decode("5e06"))));
                dialog.setOnShowListener(new DialogShowDispatcher(adapter, dialog, map, 1));
                dialog.show();
                break;
            }
            // Sends an Intent whose action comes from decode and whose data is the item's value
            // parsed as a Uri, started from the fragment's context. Any exception, such as no
            // activity handling the Intent, is caught and printed, so the click then has no
            // visible effect.
            case 13: {
                HotSearchFragmentItemClickOwner adapter = (HotSearchFragmentItemClickOwner) target;
                HashMap map = (HashMap) item;
                try {
                    Uri uri = Uri.parse(String.valueOf(map.get(HotSearchFragmentItemClickOwner.decode("36494450"))));
                    Intent intent = new Intent();
                    intent.setAction(HotSearchFragmentItemClickOwner.decode("3f5c59454e555e19145449425849091c51444e5552132b4c5f41"));
                    intent.setData(uri);
                    adapter.this$0.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Starts WwPlayerActivity explicitly with two string extras copied from the item and
            // one boolean extra set to false; a key missing from the item gives its extra the text
            // null.
            case 17: {
                WwsqActivityPlayerClickTarget adapter = (WwsqActivityPlayerClickTarget) target;
                HashMap map = (HashMap) item;
                Intent intent = new Intent();
                intent.putExtra(WwsqActivityPlayerClickTarget.decode("58120b"),
                        String.valueOf(map.get(WwsqActivityPlayerClickTarget.decode("5b0a18141f2f320b"))));
                intent.putExtra(WwsqActivityPlayerClickTarget.decode("5908080d1c"),
                        String.valueOf(map.get(WwsqActivityPlayerClickTarget.decode("5b0a18141f343a191d"))));
                intent.putExtra(WwsqActivityPlayerClickTarget.decode("440f0a100a06"), false);
                WwsqActivity activity = adapter.this$0;
                intent.setClass(activity.context, WwPlayerActivity.class);
                activity.startActivity(intent);
                break;
            }
            // Rebuilds the whole playback queue on each click: every song map from getSongList
            // becomes a MediaItem flagged as playable (flag value 2), carrying three metadata
            // strings, the last with a decoded substring removed by Utils.replaceText.
            case 21: {
                MusicListFragmentSearchCallback adapter = (MusicListFragmentSearchCallback) target;
                ArrayList<MediaBrowserCompat.MediaItem> list = new ArrayList<>();
                MusicListFragment fragment = adapter.this$0;
                for (HashMap song : (ArrayList<HashMap>) MusicListFragment.getSongList(fragment)) {
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    builder.putString(MusicListFragmentSearchCallback.decode("503a3f232833387f763d34383d7a763d2420303020207a5f382f3629382d333e28282d3c"),
                            String.valueOf(song.get(MusicListFragmentSearchCallback.decode("6229343c3c3a393d"))));
                    builder.putString(MusicListFragmentSearchCallback.decode("503a3f232833387f763d34383d7a763d2420303020207a5f382f3629382d333933222328282d3c"),
                            String.valueOf(song.get(MusicListFragmentSearchCallback.decode("702633282f32"))));
                    String key = MusicListFragmentSearchCallback.decode("503a3f232833387f763d34383d7a763d2420303020207a563d34383d2b2338");
                    FragmentActivity activity = fragment.context;
                    builder.putString(key,
                            Utils.replaceText(String.valueOf(song.get(MusicListFragmentSearchCallback.decode("7c2d332f3f242e38"))),
                                    MusicListFragmentSearchCallback.decode("7c2d332f3f29"), ""));
                    MediaMetadataCompat metadata = builder.build();
                    list.add(new MediaBrowserCompat.MediaItem(metadata.getDescription(), 2));
                }
                // The queue, the raw song list and the start index are all stored before play() is
                // sent, and position is used unchanged as the index, so it must point into the
                // same list getSongList returned.
                PlaybackQueueHolder.getInstance().items = list;
                MusicActivity.playList = MusicListFragment.getSongList(fragment);
                PlaybackQueueHolder.getInstance().index = position;
                MediaControllerHolder.getInstance().controller.getTransportControls().play();
                break;
            }
            // Requires the fragment to be attached to a MusicActivity: requireActivity throws
            // IllegalStateException when detached, and any other host activity fails the cast. The
            // pager is moved to page 0 before the music list fragment is asked to load the list
            // for the item's value.
            default: {
                PlayListFragmentPlaylistClickHost adapter = (PlayListFragmentPlaylistClickHost) target;
                HashMap map = (HashMap) item;
                Fragment fragment = adapter.this$0;
                ((MusicActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) fragment.requireActivity()).musicListFragment
                        .getMusicList(String.valueOf(map.get(PlayListFragmentPlaylistClickHost.decode("2670"))));
                break;
            }
        }
    }

    /**
     * Ignores tag; the target must be a LanzouFolderActivity, and the refresh layout is passed
     * through to its load-more handler.
     */
    @Override public final void onLoadMore(RefreshLayout rl) { LanzouFolderActivity.loadMoreData((LanzouFolderActivity) target, rl); }
    /**
     * Tag 10 expects target to be a List handed to HotSearchActivity.setTabTitle, tags 3 and 4
     * expect a SearchActivity or SniffActivity, and every other tag a CgwTwoFragment.
     */
    @Override public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 10:
                HotSearchActivity.setTabTitle((List) target, tab, position);
                break;
            case 3:
                SearchActivity.onTabSelected((SearchActivity) target, tab, position);
                break;
            case 4:
                SniffActivity.onConfigureTab((SniffActivity) target, tab, position);
                break;
            default:
                CgwTwoFragment.onTabSelected((CgwTwoFragment) target, tab, position);
                break;
        }
    }

    /**
     * The layout is cast to SmartRefreshLayout before the switch, so a RefreshLayout of another
     * class fails for every tag. Tag 15 refreshes a CgwOneList1Fragment, 18 an XjListActivity and
     * any other tag an XjSearchActivity.
     */
    @Override public final void onRefresh(RefreshLayout layout) {
        SmartRefreshLayout rl = (SmartRefreshLayout) layout;
        int tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 15:
                CgwOneList1Fragment.refreshList((CgwOneList1Fragment) target, rl);
                break;
            case 18:
                XjListActivity.refreshData((XjListActivity) target, rl);
                break;
            default:
                XjSearchActivity.refreshData((XjSearchActivity) target, rl);
                break;
        }
    }

    /**
     * Ignores tag; the SearchBar is focusable in touch mode exactly while touch exploration is
     * enabled, and loses that when it is turned off.
     */
    @Override public final void onTouchExplorationStateChanged(boolean p1) { ((SearchBar) target).setFocusableInTouchMode(p1); }
}
