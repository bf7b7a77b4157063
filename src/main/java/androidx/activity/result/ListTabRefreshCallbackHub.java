/*
 * Another multi-interface dispatcher: each instance holds an int kind and a target. Each callback
 * either ignores kind and casts target directly, or switches on kind to pick the screen, adapter
 * or player code that handles the event. Several branches do the work inline: opening dialogs,
 * starting player or browser activities, and filling the shared playback queue before sending
 * play. Some methods read the target for a different purpose, such as a decoder format, a RectF or
 * a player, so a given instance is only valid for the callbacks that match its kind and target
 * class.
 */
package androidx.activity.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvavo.app.AppDetailsActivity;
import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.MainActivity;
import com.briberel.duck.activity.AppManagerActivity;
import com.briberel.duck.activity.AvatarTwoActivity;
import com.briberel.duck.activity.DialogShowListener;
import com.briberel.duck.activity.HomeActivity;
import com.briberel.duck.activity.IconSearchActivity;
import com.briberel.duck.activity.IptvActivity;
import com.briberel.duck.activity.MusicSearchPlainListCallback;
import com.briberel.duck.activity.PictureBingListCallback;
import com.briberel.duck.activity.ProtractorActivity;
import com.briberel.duck.activity.SgameInfoActivity;
import com.briberel.duck.activity.SgameInfoItemClickListener;
import com.briberel.duck.activity.WallpaperSearchLoadingItemActionCallback;
import com.briberel.duck.adapter.HomeOne1Adapter;
import com.briberel.duck.adapter.MusicAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.hide.chiguawang.Cgw1Activity;
import com.briberel.duck.hide.chiguawang.Cgw1TabTitleHost;
import com.briberel.duck.hide.chiguawang.CgwOneListFragment;
import com.briberel.duck.hide.wowoshequ.WwListFragment;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.xiangjiao.XjCategoryActivity;
import com.briberel.duck.hide.xiangjiao.XjCategoryActivityTabTitleSource;
import com.briberel.duck.hide.xiangjiao.XjListFragment;
import com.briberel.duck.hide.xiangjiao.XjListFragmentPlayerClickTarget;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;
import com.briberel.duck.hide.xiangjiao.XjOneFragmentHomeResponseCallback;
import com.briberel.duck.hide.xiangjiao.XjPlayerActivity;
import com.briberel.duck.hide.xiangjiao.XjThreeFragment;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.fragment.MusicListFragment;
import com.briberel.music.fragment.MusicListFragmentBangListCallback;
import com.briberel.music.notification.MediaControllerHolder;
import com.briberel.music.notification.PlaybackQueueHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.Format;

import com.lorvavo.utils.BodyConverter;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import permission.PermissionCallback;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;

import geom.Bounds;

import callback.Receiver;

import apps.AppInfo;



public final class ListTabRefreshCallbackHub implements ActivityResultCallback, ListenerSet.Event, com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator, BaseAdapter.OnItemClickListener, NavigationBarView.OnItemSelectedListener, OnRefreshListener, NavigationView.OnNavigationItemSelectedListener, OnLoadMoreListener, MusicAdapter.OnMoreClickListener, PermissionCallback, TabLayoutMediator.TabConfigurationStrategy {
    // Selects which captured target the shared callback methods dispatch to.
    public final int kind;
    /**
     * Cast anew in each method. Its expected class depends on both kind and the callback being
     * invoked.
     */
    public final Object target;

    /**
     * Neither value is checked here. A wrong class is only detected as a ClassCastException when a
     * callback casts the target.
     */
    public ListTabRefreshCallbackHub(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind is ignored here; target must be the Kotlin result callback (a Function1).
     */
    @Override
    public final void onActivityResult(Object obj) {
        ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The cast requires the layout to be a SmartRefreshLayout. Kind 8 refreshes
        // AvatarTwoActivity, and every other kind is treated as WwsqActivity.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        switch (this.kind) {
            case 8:
                AvatarTwoActivity.refreshData((AvatarTwoActivity) this.target, smartRefreshLayout);
                return;
            default:
                WwsqActivity.refreshData((WwsqActivity) this.target, smartRefreshLayout);
                return;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Kinds 18 and 22 read the tab text from the outer screen's titles list at position i, so
        // that list must have more than i entries. Any other kind lets MusicActivity configure the
        // tab itself.
        switch (this.kind) {
            case 18:
                tab.setText((CharSequence) Cgw1Activity.getTitles(((Cgw1TabTitleHost) this.target).this$0).get(i));
                return;
            case 22:
                tab.setText((CharSequence) XjCategoryActivity.getTitles(((XjCategoryActivityTabTitleSource) this.target).this$0).get(i));
                return;
            default:
                MusicActivity.configureTab((MusicActivity) this.target, tab, i);
                return;
        }
    }

    // MediaCodecUtil's decoder score for a format (its ScoreProvider type is private).
    public final int matchPattern(Object obj) {
        Format queryItem = (Format) this.target;
        MediaCodecInfo matchTarget = (MediaCodecInfo) obj;
        // The result starts at -1 and keeps that value only when isFormatSupported throws
        // DecoderQueryException. Otherwise a supported format gives 1 and an unsupported one gives
        // 0.
        int i = -1;
        try {
            if (matchTarget.isFormatSupported(queryItem)) {
                i = 1;
            } else {
                i = 0;
            }
        } catch (MediaCodecUtil.DecoderQueryException ignored) {
        }
        return i;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshHost) {
        // Kinds 10, 19 and 20 pick their screen. Any other kind is treated as XjThreeFragment, and
        // no branch uses the result.
        switch (this.kind) {
            case 10:
                IconSearchActivity.loadMore((IconSearchActivity) this.target, refreshHost);
                return;
            case 19:
                CgwOneListFragment.loadMore((CgwOneListFragment) this.target, refreshHost);
                return;
            case 20:
                WwListFragment.loadMore((WwListFragment) this.target, refreshHost);
                return;
            default:
                XjThreeFragment.loadMore((XjThreeFragment) this.target, refreshHost);
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                Player player = (Player) this.target;
                Player.Listener listener = (Player.Listener) obj;
                // In this branch, target is the player and obj is the listener.
                listener.onTracksChanged(player.getCurrentTracks());
                return;
            // The roles are reversed here: obj is the Receiver and the target is the event passed
            // to it.
            default:
                ((Receiver) obj).handle((Receiver.Event) this.target);
        }
    }

    @Override
    public final CornerSize apply(CornerSize closer) {
        // Ignores kind; the target must be a RectF.
        RectF rect = (RectF) this.target;
        RectF defaultRect = Bounds.bounds;
        // Relative sizes are returned as they are. Every other CornerSize is converted into a
        // fraction of the target rect's shorter side.
        if (closer instanceof RelativeCornerSize) {
            return (RelativeCornerSize) closer;
        }
        // For example, an absolute size that reports 20 on a 200×100 rect becomes 20 / 100 = 0.2.
        // With a zero width or height, float division yields Infinity or NaN rather than throwing.
        return new RelativeCornerSize(closer.getCornerSize(rect) / Math.min(rect.width(), rect.height()));
    }

    @Override
    public final void onDataLoaded(ArrayList arrayList, boolean z) {
        // Ignores kind and forwards the list and flag unchanged to ProtractorActivity.
        ProtractorActivity.handlePermissionResult((ProtractorActivity) this.target, arrayList, z);
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        // Kind 7 receives an AppInfo as the item, while the other kinds expect a HashMap. Kinds 5,
        // 7, 11 and 17 delegate to a static handler with the view, item and position.
        switch (this.kind) {
            case 5:
                AppDetailsActivity.openRelatedApp((AppDetailsActivity) this.target, view, (HashMap) obj, i);
                return;
            case 7:
                AppManagerActivity.onUserItemClick((AppManagerActivity) this.target, view, (AppInfo) obj, i);
                return;
            case 11:
                IptvActivity.onItemClick((IptvActivity) this.target, view, (HashMap) obj, i);
                return;
            case 13:
                PictureBingListCallback pictureBingActivity$1 = (PictureBingListCallback) this.target;
                HashMap hashMap = (HashMap) obj;
                Context context = pictureBingActivity$1.this$0.context;
                // Three buttons with null listeners, which only dismiss. The DialogShowListener
                // set before show() receives this dialog, the item map and the selector 1; kind 16
                // uses the same class with selector 2.
                AlertDialog create = new MaterialAlertDialogBuilder(context).setNeutralButton(PictureBingListCallback.stringDecrypt("bf254d0c095a"), null).setNegativeButton(PictureBingListCallback.stringDecrypt("be3857073164"), null).setPositiveButton(PictureBingListCallback.stringDecrypt("bc0b7e123d58"), null).create();
                create.setTitle(PictureBingListCallback.stringDecrypt("bc117a0d3d451e144b383d57"));
                create.setMessage(String.valueOf(hashMap.get(PictureBingListCallback.stringDecrypt("2f637a"))));
                create.setOnShowListener(new DialogShowListener(pictureBingActivity$1, create, hashMap, 1));
                create.show();
                return;
            case 15:
                SgameInfoItemClickListener sgameInfoActivity$1 = (SgameInfoItemClickListener) this.target;
                HashMap gameItem = (HashMap) obj;
                SgameInfoActivity sgameInfoActivity = sgameInfoActivity$1.this$0;
                // The map value is parsed as a double and rounded: Math.round gives a long, which
                // is cast to int. So "12.6" becomes 13 and "12" stays 12. A missing key becomes
                // "null", and that or any other non-numeric text makes parseDouble throw
                // NumberFormatException. The number is joined between two decoded fragments to
                // form the browser extra.
                sgameInfoActivity.startActivity(new Intent(sgameInfoActivity.context, BrowserActivity.class).putExtra(SgameInfoItemClickListener.stringDecrypt("7b6871"), SgameInfoItemClickListener.stringDecrypt("66736f6b6c267a6f2769636724267c726b652622622e296b63696d7933396e6d7f2a2d2d2d306d6e69686976296b63696d793328627872707665686e7e7a676a2c").concat(String.valueOf((int) Math.round(Double.parseDouble(String.valueOf(gameItem.get(SgameInfoItemClickListener.stringDecrypt("6b64606367")))))).concat(SgameInfoItemClickListener.stringDecrypt("202b7578")))));
                return;
            case 16:
                WallpaperSearchLoadingItemActionCallback wallpaperSearchActivity$3 = (WallpaperSearchLoadingItemActionCallback) this.target;
                HashMap wallpaperItem = (HashMap) obj;
                Context wallpaperContext = wallpaperSearchActivity$3.this$0.context;
                AlertDialog wallpaperDialog = new MaterialAlertDialogBuilder(wallpaperContext).setNeutralButton(WallpaperSearchLoadingItemActionCallback.decryptString("c24c24656033"), null).setNegativeButton(WallpaperSearchLoadingItemActionCallback.decryptString("c3513e6e580d"), null).setPositiveButton(WallpaperSearchLoadingItemActionCallback.decryptString("c162177b5431"), null).create();
                wallpaperDialog.setTitle(WallpaperSearchLoadingItemActionCallback.decryptString("c1781364542c777d2251543e"));
                wallpaperDialog.setMessage(String.valueOf(wallpaperItem.get(WallpaperSearchLoadingItemActionCallback.decryptString("500a"))));
                wallpaperDialog.setOnShowListener(new DialogShowListener(wallpaperSearchActivity$3, wallpaperDialog, wallpaperItem, 2));
                wallpaperDialog.show();
                return;
            case 17:
                HomeOne1Adapter.handleItemClick((HomeOne1Adapter) this.target, view, (HashMap) obj, i);
                return;
            case 23:
                XjListFragmentPlayerClickTarget xjListFragment$2 = (XjListFragmentPlayerClickTarget) this.target;
                HashMap listItem = (HashMap) obj;
                Intent intent = new Intent();
                // Kinds 23 and 24 build the same three-extra intent: two strings copied from the
                // map and a boolean false. Each then starts XjPlayerActivity from its fragment.
                intent.putExtra(XjListFragmentPlayerClickTarget.decodeString("43574e"), String.valueOf(listItem.get(XjListFragmentPlayerClickTarget.decodeString("464c5d48767a574e"))));
                intent.putExtra(XjListFragmentPlayerClickTarget.decodeString("424d4d4859"), String.valueOf(listItem.get(XjListFragmentPlayerClickTarget.decodeString("424d4d4859"))));
                intent.putExtra(XjListFragmentPlayerClickTarget.decodeString("5f4a4f554f43"), false);
                XjListFragment xjListFragment = xjListFragment$2.this$0;
                intent.setClass(xjListFragment.context, XjPlayerActivity.class);
                xjListFragment.startActivity(intent);
                return;
            case 24:
                XjOneFragmentHomeResponseCallback xjOneFragment$1 = (XjOneFragmentHomeResponseCallback) this.target;
                HashMap oneItem = (HashMap) obj;
                Intent oneIntent = new Intent();
                // The same keys as the type 21 branch of ActivityResultItemClickDispatcher,
                // decoded here with decryptSeed107 instead of hexXorDecodeAlt.
                oneIntent.putExtra(XjOneFragmentHomeResponseCallback.decryptSeed107("4e6c75"), String.valueOf(oneItem.get(XjOneFragmentHomeResponseCallback.decryptSeed107("4b7766734d416c75"))));
                oneIntent.putExtra(XjOneFragmentHomeResponseCallback.decryptSeed107("4f76767362"), String.valueOf(oneItem.get(XjOneFragmentHomeResponseCallback.decryptSeed107("4f76767362"))));
                oneIntent.putExtra(XjOneFragmentHomeResponseCallback.decryptSeed107("5271746e7478"), false);
                XjOneFragment xjOneFragment = xjOneFragment$1.this$0;
                oneIntent.setClass(xjOneFragment.context, XjPlayerActivity.class);
                xjOneFragment.startActivity(oneIntent);
                return;
            default:
                MusicListFragmentBangListCallback musicListFragment$3 = (MusicListFragmentBangListCallback) this.target;
                HashMap songItem = (HashMap) obj;
                ArrayList arrayList = new ArrayList();
                MusicListFragment musicListFragment = musicListFragment$3.this$0;
                // Builds one MediaItem per song from the same list that is later stored as
                // playList, so queue positions match list positions and the clicked index i is
                // valid for both.
                Iterator it = MusicListFragment.getListmap(musicListFragment).iterator();
                while (it.hasNext()) {
                    HashMap song = (HashMap) it.next();
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    builder.putString(MusicListFragmentBangListCallback.decryptText("4727223e352e25626b20292520676b20393d2d2d3d3d674225322b3425302e2335353021"), String.valueOf(song.get(MusicListFragmentBangListCallback.decryptText("48272420"))));
                    builder.putString(MusicListFragmentBangListCallback.decryptText("4727223e352e25626b20292520676b20393d2d2d3d3d674225322b3425302e242e3f3e35353021"), String.valueOf(song.get(MusicListFragmentBangListCallback.decryptText("473b2e35322f"))));
                    builder.putString(MusicListFragmentBangListCallback.decryptText("4727223e352e25626b20292520676b20393d2d2d3d3d674b20292520363e25"), String.valueOf(song.get(MusicListFragmentBangListCallback.decryptText("4f25"))));
                    // The flag value 2 is MediaItem.FLAG_PLAYABLE. The item carries only the
                    // description built from the three metadata strings above.
                    arrayList.add(new MediaBrowserCompat.MediaItem(builder.build().getDescription(), 2));
                }
                // The queue items, playList and index are all assigned before play() is sent, so
                // the play request comes after the shared holders hold the new list.
                PlaybackQueueHolder.getInstance().items = arrayList;
                MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
                PlaybackQueueHolder.getInstance().index = i;
                MediaControllerHolder.getInstance().controller.getTransportControls().play();
                return;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Kind 6 routes to MainActivity and any other kind to HomeActivity. The returned boolean
        // is passed back to the navigation view unchanged.
        switch (this.kind) {
            case 6:
                return MainActivity.onBottomNavItemSelected((MainActivity) this.target, menuItem);
            default:
                return HomeActivity.handleBottomNavItemSelected((HomeActivity) this.target, menuItem);
        }
    }

    @Override
    public final void onMoreClick(HashMap hashMap) {
        // Ignores kind; the target must be a MusicSearchPlainListCallback. Two map values are
        // passed to downMusic as strings, and an absent key arrives as the text "null".
        MusicSearchPlainListCallback musicSearchActivity$6 = (MusicSearchPlainListCallback) this.target;
        musicSearchActivity$6.this$0.downMusic(String.valueOf(hashMap.get(MusicSearchPlainListCallback.decodeString("1052515e5f"))), String.valueOf(hashMap.get(MusicSearchPlainListCallback.decodeString("345b"))));
    }
}
