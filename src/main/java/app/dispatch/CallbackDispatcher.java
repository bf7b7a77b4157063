/*
 * Routes many unrelated UI and player callbacks through one class: each instance is built with an
 * integer kind and a target object, and each interface method casts the target to the type its
 * branch expects and forwards the call's arguments to a static helper or to an inner callback
 * object on that target. The invoke, onItemClick, onApplyWindowInsets and onRefresh methods switch
 * on kind. The onActivityResult, perform, onConfigureTab and onNavigationItemSelected methods
 * ignore kind and assume one fixed target type. A kind that does not match the target's type is
 * not caught at construction; it fails with ClassCastException only when the callback fires.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvavo.app.DialogShowHandler;
import com.lorvavo.app.IconMakerActivity;
import com.briberel.duck.activity.AppManagerActivity;
import com.briberel.duck.activity.AppSearchActivity;
import com.briberel.duck.activity.AtlasParseActivity;
import com.briberel.duck.activity.AvatarActivity;
import com.briberel.duck.activity.AvatarMakeActivity;
import com.briberel.duck.activity.AvatarTwoItemDialogHost;
import com.briberel.duck.activity.HistoryActivity;
import com.briberel.duck.activity.HistoryPickedDayCallback;
import com.briberel.duck.activity.IconSearchActivity;
import com.briberel.duck.activity.IconSearchRefreshItemClickHost;
import com.briberel.duck.activity.PictureNineActivity;
import com.briberel.duck.activity.QqBindActivity;
import com.briberel.duck.activity.SearchPictureActivity;
import com.briberel.duck.activity.SgameImageActivity;
import com.briberel.duck.activity.SgameImageListClickListener;
import com.briberel.duck.activity.SgameQueryResultCallback;
import com.briberel.duck.activity.SgameChoiceListener;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.hide.chiguawang.CgwActivity;
import com.briberel.duck.hide.wowoshequ.WwPlayerActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivityPlayerClickTarget;
import com.briberel.duck.hide.xiangjiao.XjFourFragment;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;
import com.briberel.duck.hide.xiangjiao.XjOneFragmentHomeResponseCallback;
import com.briberel.duck.hide.xiangjiao.XjPlayerActivity;
import com.lorvavo.utils.Utils;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.fragment.MusicTwoFragmentPlaylistClickHost;

import com.lorvavo.app.DialogShowListener2;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import apps.AppInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.HashMap;
import java.util.List;

/**
 * Both fields are final and set once, so an instance always takes the same branch in every method;
 * a different kind and target pair needs a new instance.
 */
public final class CallbackDispatcher implements ListenerSet.Event, AccessibilityViewCommand, BaseAdapter.ItemClickListener, OnRefreshListener, ViewUtils.OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback, NavigationBarView.OnItemSelectedListener {
    // Selects which target and which action each callback forwards to.
    public final int kind;
    /**
     * Receiver of the forwarded call; its runtime type must match what the chosen branch casts it
     * to, for example an AppManagerActivity for kind 4 item clicks or an AvatarTwoItemDialogHost
     * for kind 9.
     */
    public final Object target;

    /**
     * ListenerSet calls this once per registered listener, and obj is that listener. With kind 0
     * the target is the Metadata handed to each Player.Listener. Any other kind only calls
     * getClass on the listener, which throws NullPointerException on null and otherwise has no
     * effect.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    Metadata metadata = (Metadata) this.target;
                    ((Player.Listener) obj).onMetadata(metadata);
                    return;
                }
            default:
                ((Player.Listener) obj).getClass();
                return;
        }
    }

    /**
     * Adapter click entry: position is the clicked row's index and data is its payload. The
     * payload is an AppInfo for kind 4 and a HashMap in every other branch shown.
     */
    @Override
    public final void onItemClick(View v, int position, Object data) {
        int i = this.kind;
        Object obj = this.target;
        // Kinds without a case fall to the default branch, which assumes a MusicTwoFragmentPlaylistClickHost
        // target; a new kind needs its own case.
        switch (i) {
            case 4:
                // The helper takes the row payload before the position, the reverse of this
                // method's parameter order.
                AppManagerActivity.onSystemItemClick((AppManagerActivity) obj, v, (AppInfo) data, position);
                return;
            case 8:
                AvatarMakeActivity.onItemClick((AvatarMakeActivity) obj, v, (HashMap) data, position);
                return;
            case 9:
                {
                    // All three buttons get null listeners here. The callback, the dialog and the
                    // row map go to a DialogShowHandler, created with mode 1, which runs when the
                    // dialog is shown.
                    AvatarTwoItemDialogHost callback = (AvatarTwoItemDialogHost) obj;
                    HashMap map = (HashMap) data;
                    Context context = callback.this$0.context;
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setNeutralButton(AvatarTwoItemDialogHost.decode("cb432b6a6f3c"), null)
                            .setNegativeButton(AvatarTwoItemDialogHost.decode("ca5e31615702"), null)
                            .setPositiveButton(AvatarTwoItemDialogHost.decode("c86d18745b3e"), null).create();
                    dialog.setTitle(AvatarTwoItemDialogHost.decode("c8771c6b5b2378722d5e5b31"));
                    // String.valueOf turns a missing key into the text "null" instead of throwing.
                    dialog.setMessage(String.valueOf(map.get(AvatarTwoItemDialogHost.decode("5a1e1f1a0d"))));
                    dialog.setOnShowListener(new DialogShowHandler(callback, dialog, map, 1));
                    dialog.show();
                    return;
                }
            case 10:
                {
                    // Copies a value from the activity's own history list at the clicked position,
                    // not from the data map. The list and the adapter rows must therefore stay
                    // index-aligned, and an out-of-range position throws. The value is trimmed
                    // before it is copied.
                    HistoryPickedDayCallback callback = (HistoryPickedDayCallback) obj;
                    HashMap map = (HashMap) data;
                    // Called only for its effect: a null target throws NullPointerException here.
                    // The same step recurs in the branches below.
                    callback.getClass();
                    String label = HistoryPickedDayCallback.decode("dc741b4575277a6a0e4d4919");
                    HistoryActivity activity = callback.this$0;
                    Utils.copyText(activity, label,
                            String.valueOf(((HashMap) HistoryActivity.getHistoryList(activity).get(position))
                            .get(HistoryPickedDayCallback.decode("5f26"))).trim());
                    return;
                }
            case 11:
                {
                    IconSearchRefreshItemClickHost callback = (IconSearchRefreshItemClickHost) obj;
                    HashMap map = (HashMap) data;
                    callback.getClass();
                    IconSearchActivity activity = callback.this$0;
                    Context context = activity.context;
                    // Starts IconMakerActivity with two string extras copied from the row map; an
                    // absent key arrives as the string "null".
                    activity.startActivity(new Intent(context, IconMakerActivity.class)
                            .putExtra(IconSearchRefreshItemClickHost.decode("1409090c1d"),
                            String.valueOf(map.get(IconSearchRefreshItemClickHost.decode("0e1b181c"))))
                            .putExtra(IconSearchRefreshItemClickHost.decode("131105"),
                            String.valueOf(map.get(IconSearchRefreshItemClickHost.decode("130f130c3c381105")))));
                    return;
                }
            case 15:
                {
                    SgameImageListClickListener callback = (SgameImageListClickListener) obj;
                    HashMap map = (HashMap) data;
                    callback.getClass();
                    // Builds the address from a fixed prefix, then the row value with every
                    // occurrence of a fixed substring removed (String.replace replaces all
                    // matches), then a fixed suffix. The result goes to the activity's loader.
                    String url = SgameImageListClickListener.decode("4905191d1a500c19461f1f4746194654151b5b410b1e491b181e1f1c035e140e041218080c111c5a5b5b")
                            + String.valueOf(map.get(SgameImageListClickListener.decode("4412161511")))
                            .replace(SgameImageListClickListener.decode("0f07"), "")
                            + SgameImageListClickListener.decode("0f5f050018");
                    SgameImageActivity.loadImage(callback.this$0, url);
                    return;
                }
            case 16:
                {
                    SgameQueryResultCallback callback = (SgameQueryResultCallback) obj;
                    HashMap map = (HashMap) data;
                    callback.getClass();
                    // Two single-choice options, with index 0 preselected. The list's own click
                    // listener is null, so choosing an item only moves the check mark. The
                    // confirmed action goes through the SgameChoiceListener built with the
                    // callback and the row map.
                    CharSequence[] sequences = {SgameQueryResultCallback.decode("e83a561d196fb371c51847"),
                            SgameQueryResultCallback.decode("e83a561d196f072a613b2a6f351847")};
                    Context context = callback.this$0.context;
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setPositiveButton(SgameQueryResultCallback.decode("eb084b3c367c"),
                            new SgameChoiceListener(callback, map))
                            .setNegativeButton(SgameQueryResultCallback.decode("e81b6801214f"), null)
                            .setSingleChoiceItems(sequences, 0, null).create();
                    dialog.setTitle(SgameQueryResultCallback.decode("e418781e1c533d1c7f121847"));
                    dialog.show();
                    return;
                }
            case 18:
                {
                    WwsqActivityPlayerClickTarget callback = (WwsqActivityPlayerClickTarget) obj;
                    HashMap map = (HashMap) data;
                    callback.getClass();
                    // Launches WwPlayerActivity with two string extras taken from the row and one
                    // boolean extra fixed to false. The activity's context field supplies the
                    // package for setClass.
                    Intent intent = new Intent();
                    intent.putExtra(WwsqActivityPlayerClickTarget.decode("58120b"),
                            String.valueOf(map.get(WwsqActivityPlayerClickTarget.decode("5b0a18141f2f320b"))));
                    intent.putExtra(WwsqActivityPlayerClickTarget.decode("5908080d1c"),
                            String.valueOf(map.get(WwsqActivityPlayerClickTarget.decode("5b0a18141f343a191d"))));
                    intent.putExtra(WwsqActivityPlayerClickTarget.decode("440f0a100a06"), false);
                    WwsqActivity activity = callback.this$0;
                    intent.setClass(activity.context, WwPlayerActivity.class);
                    activity.startActivity(intent);
                    return;
                }
            case 20:
                {
                    XjOneFragmentHomeResponseCallback callback = (XjOneFragmentHomeResponseCallback) obj;
                    HashMap map = (HashMap) data;
                    callback.getClass();
                    // Same launch shape as kind 18, but it targets XjPlayerActivity and uses the
                    // fragment's startActivity, which throws IllegalStateException if the fragment
                    // is not attached.
                    Intent intent = new Intent();
                    intent.putExtra(XjOneFragmentHomeResponseCallback.decode("4e6c75"),
                            String.valueOf(map.get(XjOneFragmentHomeResponseCallback.decode("4b7766734d416c75"))));
                    intent.putExtra(XjOneFragmentHomeResponseCallback.decode("4f76767362"),
                            String.valueOf(map.get(XjOneFragmentHomeResponseCallback.decode("4f76767362"))));
                    intent.putExtra(XjOneFragmentHomeResponseCallback.decode("5271746e7478"), false);
                    XjOneFragment fragment = callback.this$0;
                    intent.setClass(fragment.context, XjPlayerActivity.class);
                    fragment.startActivity(intent);
                    return;
                }
            default:
                {
                    MusicTwoFragmentPlaylistClickHost callback = (MusicTwoFragmentPlaylistClickHost) obj;
                    HashMap map = (HashMap) data;
                    // Row 0 does nothing beyond the null check. Any other row switches the host
                    // MusicActivity's pager to page 0 and asks its music list fragment to load the
                    // list named by the row's value. requireActivity throws if the fragment is
                    // detached, and the casts assume the host is a MusicActivity.
                    if (position != 0) {
                        Fragment fragment = callback.this$0;
                        ((MusicActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                        ((MusicActivity) fragment.requireActivity()).musicListFragment
                                .getMusicList(String.valueOf(map.get(MusicTwoFragmentPlaylistClickHost.decode("1d04"))));
                    } else {
                        callback.getClass();
                    }
                    return;
                }
        }
    }

    /**
     * Any kind is accepted without checks; a kind with no case of its own falls to each switching
     * method's default branch.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Ignores kind; the result object is cast to Uri and passed on as it is, including null.
        PictureNineActivity.handlePickedUri((PictureNineActivity) this.target, (Uri) obj);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Runs the drag handle's own click action (expand or collapse its sheet); target must be
        // the drag handle view.
        return ((BottomSheetDragHandleView) this.target).performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Ignores kind; the target must be a List, and it goes with the tab and its position to
        // AvatarActivity's helper.
        AvatarActivity.configureTab((List) this.target, tab, position);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding insetsState) {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 6 and 13 use their own activity's helper. Every other kind, including kinds meant
        // for other callbacks, is treated as SearchPictureActivity. Whatever insets the helper
        // returns are passed back unchanged.
        switch (i) {
            case 6:
                return AtlasParseActivity.applyInsets((AtlasParseActivity) obj, view, windowInsetsCompat, insetsState);
            case 13:
                return QqBindActivity.applyInsets((QqBindActivity) obj, view, windowInsetsCompat, insetsState);
            default:
                return SearchPictureActivity.applyInsets((SearchPictureActivity) obj, view, windowInsetsCompat, insetsState);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Ignores kind; the returned boolean from CgwActivity's helper decides whether the item is
        // shown as selected.
        return CgwActivity.handleNavigationItem((CgwActivity) this.target, item);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Kind 5 hands the refresh to AppSearchActivity; any other kind assumes an XjFourFragment
        // target.
        switch (this.kind) {
            case 5:
                AppSearchActivity.handleRefresh((AppSearchActivity) this.target, refreshLayout);
                return;
            default:
                XjFourFragment.handleRefresh((XjFourFragment) this.target, refreshLayout);
                return;
        }
    }
}
