/*
 * Routes calls from many listener interfaces to per-screen handlers: ExoPlayer listener events,
 * window insets, touch-exploration changes, tab setup, adapter item clicks, slider labels,
 * activity results, refresh, load-more and bottom-navigation selection. Each instance pairs a
 * kind, which picks the branch inside a method, with a target that the branch casts to the type it
 * expects. Several methods ignore kind and cast target directly, so the creator must build each
 * instance with the right pair; a mismatch only fails, with a ClassCastException, when the
 * callback fires. Most item-click branches turn a HashMap row into Intent extras and start an
 * activity, or enqueue an HTTP request whose callback carries on the work. The last click branch
 * rebuilds the shared playback queue before starting playback.
 */
package app.dispatch;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvavo.app.LanzouActivity;
import com.briberel.duck.activity.AlertDialogShowDispatcher;
import com.briberel.duck.activity.AppManagerActivity;
import com.briberel.duck.activity.AvatarDetailsActivity;
import com.briberel.duck.activity.AvatarOneActivity;
import com.briberel.duck.activity.AvatarTwoActivity;
import com.briberel.duck.activity.LanzouAppActivity;
import com.briberel.duck.activity.MusicSearchActivity;
import com.briberel.duck.activity.PictureColorActivity;
import com.briberel.duck.activity.PictureSketchActivity;
import com.briberel.duck.activity.StickerSearchActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.AvatarFragment;
import com.briberel.duck.fragment.BottomSheetFragment;
import com.briberel.duck.fragment.MusicTwoFragment;
import com.briberel.duck.fragment.OneFragment;
import com.briberel.duck.fragment.TwoFragment;
import com.briberel.duck.hide.chiguawang.CgwOneList1Fragment;
import com.briberel.duck.hide.chiguawang.ImageDetailCallback;
import com.briberel.duck.hide.wowoshequ.WwCategoryActivity;
import com.briberel.duck.hide.xiangjiao.XjActivity;
import com.briberel.duck.hide.xiangjiao.XjListFragment;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;
import com.briberel.duck.hide.xiangjiao.XjPlayerActivity;
import com.briberel.duck.hide.xiangjiao.XjSearchActivity;
import com.lorvavo.utils.Utils;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.fragment.MusicListFragment;
import com.briberel.music.notification.MediaControllerHolder;
import com.briberel.music.notification.PlaybackQueueHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.lorvavo.utils.HttpRequest;

/**
 * 按 kind 把多种回调接口的调用转发给 target 对应的处理逻辑。
 */
public final class CallbackDispatcher2 implements ListenerSet.Event,
        ListenerSet.IterationFinishedEvent,
        OnApplyWindowInsetsListener,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        TabLayoutMediator.TabConfigurationStrategy,
        BaseAdapter.OnItemClickListener,
        com.google.android.material.slider.LabelFormatter,
        ActivityResultCallback,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener,
        com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    /**
     * Selects the branch in methods that switch on it, and any value not listed there falls to
     * that method's default branch. Values handled are 1 in invoke; 12 in onActivityResult; 6, 7,
     * 8, 10, 15, 16, 17, 19, 23 and 24 in onItemClick; and 5, 9 and 18 in onConfigureTab.
     */
    public final int kind;
    /**
     * The object the chosen branch casts to, such as a Player, VideoSize, activity, fragment or an
     * adapter's click listener; its runtime type must match what the kind's branch expects.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a wrong kind/target pairing is not detected
     * here but only when the callback runs.
     */
    public CallbackDispatcher2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This method ignores kind: target must always be the Player. A new Events wrapper around
     * flags is created on every call.
     */
    @Override
    public void invoke(Object listener, FlagSet flags) {
        // This two-argument invoke is the ListenerSet.IterationFinishedEvent callback, so
        // listeners receive the flags gathered during one iteration of events.
        Player player = (Player) target;
        Player.Listener cb = (Player.Listener) listener;
        Player.Events events = new Player.Events(flags);
        cb.onEvents(player, events);
    }

    /**
     * This one-argument invoke is the ListenerSet.Event callback; kind 1 sends the player's error,
     * and every other kind treats target as a VideoSize.
     */
    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 1: {
                Player player = (Player) target;
                Player.Listener cb = (Player.Listener) listener;
                // The error is read from the player at dispatch time rather than being captured
                // earlier, and Player.getPlayerError returns null when no error is present.
                cb.onPlayerErrorChanged(player.getPlayerError());
                break;
            }
            // Covers every kind except 1, including 0.
            default: {
                VideoSize vsi = (VideoSize) target;
                Player.Listener cb = (Player.Listener) listener;
                cb.onVideoSizeChanged(vsi);
                break;
            }
        }
    }

    /**
     * The picker result is cast to Uri, which a null result passes, so a null Uri would still
     * reach showPickedImage; kind 12 routes to the colour screen and every other kind routes to
     * the sketch screen.
     */
    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 12: {
                PictureColorActivity ctx = (PictureColorActivity) target;
                Uri uri = (Uri) result;
                PictureColorActivity.showPickedImage(ctx, uri);
                break;
            }
            default: {
                PictureSketchActivity ctx = (PictureSketchActivity) target;
                Uri uri = (Uri) result;
                PictureSketchActivity.showPickedImage(ctx, uri);
                break;
            }
        }
    }

    /**
     * kind is ignored here; target must always be the TextInputLayout of a dropdown field (its
     * end icon is the view whose accessibility importance changes).
     */
    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        com.google.android.material.textfield.TextInputLayout adp = (com.google.android.material.textfield.TextInputLayout) target;
        TextView edit = adp.getEditText();
        // A layout with no attached edit text is left unchanged.
        if (edit == null) return;
        // An input type of 0 means the field accepts no typed input; only in that case is the end
        // icon's accessibility importance changed, and any other field keeps its current setting.
        boolean inputFlagsNotZero = edit.getInputType() != 0;
        if (!inputFlagsNotZero) {
            // For example, when enabled is true the end icon becomes
            // IMPORTANT_FOR_ACCESSIBILITY_NO, and when enabled is false it goes back to
            // IMPORTANT_FOR_ACCESSIBILITY_YES.
            int importance = enabled ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES;
            ViewCompat.setImportantForAccessibility(adp.findViewById(com.google.android.material.R.id.text_input_end_icon), importance);
        }
    }

    /**
     * data is the clicked row and pos its adapter position; each branch casts data to the type its
     * adapter supplies.
     */
    @Override
    public void onItemClick(View view, int pos, Object data) {
        switch (kind) {
            case 6: {
                final AppManagerActivity.SearchQueryListener listener =
                        (AppManagerActivity.SearchQueryListener) target;
                final apps.AppInfo app = (apps.AppInfo) data;
                // Opens the action dialog on the listener's owner activity, passing the app row
                // and its position.
                AppManagerActivity.showActionDialog(listener.owner, app, pos);
                break;
            }
            case 7: {
                final AvatarOneActivity.CategoryAdapter.OnItemClickListener listener =
                        (AvatarOneActivity.CategoryAdapter.OnItemClickListener) target;
                final HashMap map = (HashMap) data;
                final Intent intent = new Intent();
                AvatarOneActivity ctx = listener.owner;
                intent.setClass(ctx.context, AvatarTwoActivity.class);
                // String.valueOf on map.get turns a missing key into the text "null" rather than a
                // null extra, so the next screen always receives a string.
                intent.putExtra(AvatarOneActivity.CategoryAdapter.OnItemClickListener.decryptString("4855"),
                        String.valueOf(map.get(AvatarOneActivity.CategoryAdapter.OnItemClickListener.decryptString("444c4f4b"))));
                intent.putExtra(AvatarOneActivity.CategoryAdapter.OnItemClickListener.decryptString("434e"),
                        String.valueOf(map.get(AvatarOneActivity.CategoryAdapter.OnItemClickListener.decryptString("75754e"))));
                ctx.startActivity(intent);
                break;
            }
            case 8: {
                final AvatarTwoActivity.MaterialAdapter.OnItemClickListener listener =
                        (AvatarTwoActivity.MaterialAdapter.OnItemClickListener) target;
                final HashMap map = (HashMap) data;
                AvatarTwoActivity ctx = listener.owner;
                // The three buttons are given null click listeners.
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ctx.context)
                        .setNeutralButton(AvatarTwoActivity.MaterialAdapter.OnItemClickListener.decryptString("ff6008494c1f"), null)
                        .setNegativeButton(AvatarTwoActivity.MaterialAdapter.OnItemClickListener.decryptString("fe7d12427421"), null)
                        .setPositiveButton(AvatarTwoActivity.MaterialAdapter.OnItemClickListener.decryptString("fc4e3b57781d"), null);
                final AlertDialog dialog = builder.create();
                dialog.setTitle(AvatarTwoActivity.MaterialAdapter.OnItemClickListener.decryptString("fc543f4878005b510e7d7812"));
                dialog.setMessage(String.valueOf(map.get(AvatarTwoActivity.MaterialAdapter.OnItemClickListener.decryptString("6e3d3c392e"))));
                // The dialog, the row map and the click listener are handed to
                // AlertDialogShowDispatcher (with its own kind 0), which runs when the dialog is
                // shown. Title and message are set on the created dialog rather than on the
                // builder.
                dialog.setOnShowListener(new AlertDialogShowDispatcher(listener, dialog, map, 0));
                dialog.show();
                break;
            }
            case 10:
                // The activity itself is the target here, and the whole click is passed to its
                // static handler.
                LanzouAppActivity.handleItemClick((LanzouAppActivity) target, view, (HashMap) data, pos);
                break;
            case 15: {
                final AvatarFragment.MyGalleryAdapter.OnItemClickListener listener =
                        (AvatarFragment.MyGalleryAdapter.OnItemClickListener) target;
                final HashMap map = (HashMap) data;
                final Fragment frg = listener.owner;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                final Intent intent = new Intent(frg.requireContext(), AvatarDetailsActivity.class);
                // Each extra uses the same decoded key for its name and for the map lookup, so the
                // four fields are copied across under unchanged names.
                intent.putExtra(AvatarFragment.MyGalleryAdapter.OnItemClickListener.decryptString("2d010206"),
                        String.valueOf(map.get(AvatarFragment.MyGalleryAdapter.OnItemClickListener.decryptString("2d010206"))));
                intent.putExtra(AvatarFragment.MyGalleryAdapter.OnItemClickListener.decryptString("20020f141f0514"),
                        String.valueOf(map.get(AvatarFragment.MyGalleryAdapter.OnItemClickListener.decryptString("20020f141f0514"))));
                intent.putExtra(AvatarFragment.MyGalleryAdapter.OnItemClickListener.decryptString("2a0a04"),
                        String.valueOf(map.get(AvatarFragment.MyGalleryAdapter.OnItemClickListener.decryptString("2a0a04"))));
                intent.putExtra(AvatarFragment.MyGalleryAdapter.OnItemClickListener.decryptString("360910"),
                        String.valueOf(map.get(AvatarFragment.MyGalleryAdapter.OnItemClickListener.decryptString("360910"))));
                frg.startActivity(intent);
                break;
            }
            case 16: {
                final MusicTwoFragment.AudioAdapter.OnItemClickListener listener =
                        (MusicTwoFragment.AudioAdapter.OnItemClickListener) target;
                final HashMap map = (HashMap) data;
                // The loading dialog is shown before the request is sent, and this branch never
                // dismisses it.
                Utils.showLoadingDialog(listener.owner.context);
                final HttpRequest.Form req = new HttpRequest.Form();
                req.url = MusicTwoFragment.AudioAdapter.OnItemClickListener.decryptString("661a06024c1306441e001c0c4b4e1949524a4b0a044440010c071b51441e001c0c");
                // The id is parsed as a double and rounded, so "123.0" becomes 123.0, then 123
                // from Math.round, then "123". A missing key yields "null", and parseDouble then
                // throws NumberFormatException.
                req.addParam(MusicTwoFragment.AudioAdapter.OnItemClickListener.decryptString("670b"),
                        String.valueOf(Math.round(Double.parseDouble(String.valueOf(map.get(MusicTwoFragment.AudioAdapter.OnItemClickListener.decryptString("670b")))))));
                req.addParam(MusicTwoFragment.AudioAdapter.OnItemClickListener.decryptString("7a0b0f13"),
                        MusicTwoFragment.AudioAdapter.OnItemClickListener.decryptString("600d1717021410"));
                // The request runs asynchronously; BottomSheetFragment is the callback and gets a
                // host wrapping the owner fragment together with the row map.
                req.execute().enqueue(new BottomSheetFragment(new com.briberel.duck.fragment.MusicTwoPlayRequestHost(listener.owner), map));
                break;
            }
            case 17:
                OneFragment.handleItemClick((OneFragment) target, view, (HashMap) data, pos);
                break;
            case 19: {
                final CgwOneList1Fragment.ImageAdapter.OnItemClickListener listener =
                        (CgwOneList1Fragment.ImageAdapter.OnItemClickListener) target;
                final HashMap map = (HashMap) data;
                final CgwOneList1Fragment frg = listener.owner;
                Utils.showLoadingDialog(frg.context);
                final HttpRequest request = new HttpRequest();
                // The id comes from the fragment's own list at pos, not from the clicked map, so
                // pos must index that same list. Math.round returns a long, which is cast to int,
                // so 42.0 is appended as "42".
                request.url = CgwOneList1Fragment.ImageAdapter.OnItemClickListener.decryptString("24180400074d110448000b5c06185e1f1b5b4d1019051e5f4a151d425d431a5b1b180303585d1b08165c") +
                        (int) Math.round(Double.parseDouble(String.valueOf(((HashMap) CgwOneList1Fragment.getListmap(frg).get(pos))
                                .get(CgwOneList1Fragment.ImageAdapter.OnItemClickListener.decryptString("2509")))));
                // The response is handled by ImageDetailCallback, which gets the click listener;
                // the loading dialog shown above is not dismissed in this branch.
                request.execute().enqueue(new ImageDetailCallback(listener));
                break;
            }
            case 23: {
                final XjOneFragment.ImageAdapter.OnItemClickListener listener =
                        (XjOneFragment.ImageAdapter.OnItemClickListener) target;
                final HashMap map = (HashMap) data;
                final Intent intent = new Intent();
                // Two string extras are copied from the row, and the third extra is set to the
                // boolean false.
                intent.putExtra(XjOneFragment.ImageAdapter.OnItemClickListener.decryptSeed107("4e6c75"),
                        String.valueOf(map.get(XjOneFragment.ImageAdapter.OnItemClickListener.decryptSeed107("4b7766734d416c75"))));
                intent.putExtra(XjOneFragment.ImageAdapter.OnItemClickListener.decryptSeed107("4f76767362"),
                        String.valueOf(map.get(XjOneFragment.ImageAdapter.OnItemClickListener.decryptSeed107("4f76767362"))));
                intent.putExtra(XjOneFragment.ImageAdapter.OnItemClickListener.decryptSeed107("5271746e7478"), false);
                final XjOneFragment frg = listener.owner;
                // The class is set after the extras are added, using the owner fragment's context
                // field.
                intent.setClass(frg.context, XjPlayerActivity.class);
                frg.startActivity(intent);
                break;
            }
            case 24: {
                final XjSearchActivity.ImageAdapter.OnItemClickListener listener =
                        (XjSearchActivity.ImageAdapter.OnItemClickListener) target;
                final HashMap map = (HashMap) data;
                final Intent intent = new Intent();
                // This is the same three-extra pattern as kind 23, with the search activity as the
                // owner that starts the player.
                intent.putExtra(XjSearchActivity.ImageAdapter.OnItemClickListener.decryptString("2f4059"),
                        String.valueOf(map.get(XjSearchActivity.ImageAdapter.OnItemClickListener.decryptString("2a5b4a5f616d4059"))));
                intent.putExtra(XjSearchActivity.ImageAdapter.OnItemClickListener.decryptString("2e5a5a5f4e"),
                        String.valueOf(map.get(XjSearchActivity.ImageAdapter.OnItemClickListener.decryptString("2e5a5a5f4e"))));
                intent.putExtra(XjSearchActivity.ImageAdapter.OnItemClickListener.decryptString("335d58425854"), false);
                final XjSearchActivity ctx = listener.owner;
                intent.setClass(ctx.context, XjPlayerActivity.class);
                ctx.startActivity(intent);
                break;
            }
            // Handles every kind not listed above.
            default: {
                final MusicListFragment.AudioAdapter.OnItemClickListener listener =
                        (MusicListFragment.AudioAdapter.OnItemClickListener) target;
                final HashMap map = (HashMap) data;
                ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
                final MusicListFragment frg = listener.owner;
                // 把整个播放列表转成媒体条目，交给通知栏播放队列
                for (HashMap m : (ArrayList<HashMap>) MusicListFragment.getListmap(frg)) {
                    // Each row becomes metadata with three string fields, and its description is
                    // wrapped as a playable MediaItem. Rows are added in list order, so a queue
                    // index equals the row's list position.
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    builder.putString(MusicListFragment.AudioAdapter.OnItemClickListener.decryptString("6a7a7f636873783f367d74787d3a367d6460707060603a1f786f7669786d737e68686d7c"),
                            String.valueOf(m.get(MusicListFragment.AudioAdapter.OnItemClickListener.decryptString("657a797d"))));
                    builder.putString(MusicListFragment.AudioAdapter.OnItemClickListener.decryptString("6a7a7f636873783f367d74787d3a367d6460707060603a1f786f7669786d737973626368686d7c"),
                            String.valueOf(m.get(MusicListFragment.AudioAdapter.OnItemClickListener.decryptString("6a6673686f72"))));
                    builder.putString(MusicListFragment.AudioAdapter.OnItemClickListener.decryptString("6a7a7f636873783f367d74787d3a367d6460707060603a167d74787d6b6378"),
                            String.valueOf(m.get(MusicListFragment.AudioAdapter.OnItemClickListener.decryptString("796e78"))));
                    MediaMetadataCompat compat = builder.build();
                    items.add(new MediaBrowserCompat.MediaItem(compat.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
                }
                // The queue items and MusicActivity.playList are both replaced before the index is
                // set, so index pos must refer to a row in the new list.
                PlaybackQueueHolder.getInstance().items = items;
                MusicActivity.playList = MusicListFragment.getListmap(frg);
                PlaybackQueueHolder.getInstance().index = pos;
                // The controller is read from the singleton at click time, and if that field is
                // null this call throws NullPointerException.
                MediaControllerHolder.getInstance().controller.getTransportControls().play();
                break;
            }
        }
    }

    /**
     * TabLayoutMediator calls this once per tab position. Kinds 5 and 9 go to two different
     * LanzouActivity classes in separate packages.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int pos) {
        switch (kind) {
            case 5:
                LanzouActivity.runTabConfigure((LanzouActivity) target, tab, pos);
                break;
            case 9:
                com.briberel.duck.activity.LanzouActivity.runTabConfigure(
                        (com.briberel.duck.activity.LanzouActivity) target, tab, pos);
                break;
            case 18:
                TwoFragment.runTabConfigure((TwoFragment) target, tab, pos);
                break;
            default: {
                WwCategoryActivity.OtherPagerAdapter ctx = ((WwCategoryActivity.OtherPagerAdapter) target);
                // The owner's string list must hold an entry for every tab position, or get(pos)
                // fails.
                tab.setText((CharSequence) WwCategoryActivity.getStrings(ctx.owner).get(pos));
                break;
            }
        }
    }

    /**
     * kind is ignored here; the slider's float value is turned into a label by the music search
     * activity's SeekValue2Time.
     */
    @Override
    public String getFormattedValue(float value) {
        return MusicSearchActivity.SeekValue2Time((MusicSearchActivity) target, value);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // kind is ignored here, and the handler's return value tells NavigationBarView whether to
        // show the item as selected.
        return XjActivity.handleNavItem((XjActivity) target, item);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout rl) {
        // kind is ignored here; the refresh layout is passed through to the sticker search
        // activity's load-more handler.
        StickerSearchActivity.onLoadMore((StickerSearchActivity) target, rl);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // kind is ignored; v is the SearchView's status bar spacer, sized to the top system
        // inset (SearchView's own inset listener is private). The insets are passed on unchanged.
        android.view.ViewGroup.LayoutParams params = v.getLayoutParams();
        int top = insets.getSystemWindowInsetTop();
        // Layout params are written only when the height changes, because setLayoutParams requests
        // a new layout. For example, a height of 0 with a top inset of 63 becomes 63, and a later
        // dispatch with 63 skips the write.
        if (params.height != top) {
            params.height = top;
            v.setLayoutParams(params);
        }
        return insets;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // kind is ignored here, and the RefreshLayout interface is cast to SmartRefreshLayout
        // before XjListFragment.callRefresh receives it.
        SmartRefreshLayout re = (SmartRefreshLayout) layout;
        XjListFragment.callRefresh((XjListFragment) target, re);
    }

}
