/*
 * Routes many unrelated callbacks through one class: each interface method reads the target stored
 * at construction and, where it switches, the kind number, then casts the target and calls into
 * the matching screen or helper. The pair is fixed per instance, so an instance only serves the
 * methods whose kind and target agree. Item clicks open dialogs or start player screens from the
 * clicked map, while refresh, insets and navigation events go to screen helpers. The remaining
 * methods use kind as a width or a state, or ignore it.
 */
package com.google.android.material.sidesheet;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.InsetsOutlineHelpers;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchView;
import com.lorvavo.app.MyCollectionActivity;
import com.briberel.duck.activity.AppManagerActivity;
import com.briberel.duck.activity.AtlasParseLinkDialogHost;
import com.briberel.duck.activity.DebugActivity;
import com.briberel.duck.activity.DialogShowListener3;
import com.briberel.duck.activity.DialogShowListener4;
import com.briberel.duck.activity.HistoryActivity;
import com.briberel.duck.activity.HistoryTodayCallback;
import com.briberel.duck.activity.PictureHideActivity;
import com.briberel.duck.activity.PictureTextActivity;
import com.briberel.duck.activity.RandomBeautiesActivity;
import com.briberel.duck.activity.SgameImageItemDialogListener;
import com.briberel.duck.activity.WallpaperTwoActivity;
import com.briberel.duck.activity.WallpaperTwoRefreshCallback;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.HomeOneFragment;
import com.briberel.duck.fragment.PanTwoListenerHost;
import com.briberel.duck.hide.chiguawang.CgwSearchActivity;
import com.briberel.duck.hide.wowoshequ.WwPlayerActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivityPlayerClickTarget;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;
import com.briberel.duck.hide.xiangjiao.XjOneFragmentHomeResponseCallback;
import com.briberel.duck.hide.xiangjiao.XjPlayerActivity;
import com.lorvavo.utils.PixelWriter;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import common.Callbacks;
import apps.AppInfo;
import com.google.android.exoplayer2.Player;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

// Shared callback: the kind passed to the constructor selects which target handles the event.
public final class ItemClickInsetsNavigationDispatcher implements AccessibilityViewCommand, PixelWriter.PixelCallback,
    ListenerSet.Event,
    Callbacks.Listener, InsetsOutlineHelpers.InsetsPaddingListener,
    com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener,
    BaseAdapter.OnItemClickListener, ActivityResultCallback, NavigationView.OnNavigationItemSelectedListener,
    OnRefreshListener {
  /**
   * eventTarget's type depends on kind. Each method casts it to what that kind expects, so a mismatched
   * pair throws ClassCastException when the event fires, not at construction.
   */
  public final Object eventTarget;
  /**
   * Serves as the switch selector in the item-click, refresh, insets and navigation methods, as
   * the row width in setPixel and as the sheet state in perform; invoke, onActivityResult and
   * timeUsToTargetTime ignore it.
   */
  public final int kind;

  /**
   * Called once for each registered listener, and each listener must be a Player.Listener or the
   * cast throws.
   */
  @Override
  public void invoke(Object o) {
    // This method ignores the kind; eventTarget must be the cue List given unchanged to every listener.
    List list = (List) eventTarget;
    ((Player.Listener) o).onCues(list);
  }

  @Override
  public void onItemClick(View view, int position, Object item) {
    Object target = eventTarget;
    // The same kind number means a different target in each method (14 is a refresh kind, 4 and 8
    // are insets kinds). Any kind not listed here falls to the default, which requires an
    // XjOneFragmentHomeResponseCallback target.
    switch (kind) {
      // The clicked item must be an AppInfo here; view and position pass straight through.
      case 6:
        AppManagerActivity.onAppItemClick((AppManagerActivity) target, view, (AppInfo) item, position);
        return;
      case 7: {
        AtlasParseLinkDialogHost callback = (AtlasParseLinkDialogHost) target;
        HashMap map = (HashMap) item;
        // The three buttons get null listeners; the dialog, the map and index 0 go to the show
        // listener, which runs once the dialog is displayed.
        AlertDialog dialog = new MaterialAlertDialogBuilder(callback.this$0.context)
            .setNeutralButton(AtlasParseLinkDialogHost.decode("f64c24656033"), null)
            .setNegativeButton(AtlasParseLinkDialogHost.decode("f7513e6e580d"), null)
            .setPositiveButton(AtlasParseLinkDialogHost.decode("f562177b5431"), null).create();
        dialog.setTitle(AtlasParseLinkDialogHost.decode("f5781364542c777d2251543e"));
        // String.valueOf keeps a missing key from failing: the message then reads null.
        dialog.setMessage(String.valueOf(map.get(AtlasParseLinkDialogHost.decode("7a0907"))));
        dialog.setOnShowListener(new DialogShowListener3(callback, dialog, map, 0));
        dialog.show();
        return;
      }
      case 9: {
        HistoryTodayCallback callback = (HistoryTodayCallback) target;
        String title = HistoryTodayCallback.decode("dd2a451b2b79243450131747");
        // This case ignores the item argument and reads the entry at position from the activity's
        // own list, so that list must match what the adapter shows.
        HistoryActivity activity = callback.this$0;
        Utils.showConfirmDialog(activity, title,
            String.valueOf(((HashMap) HistoryActivity.getList(activity).get(position))
                .get(HistoryTodayCallback.decode("5e78"))).trim());
        return;
      }
      case 13: {
        SgameImageItemDialogListener callback = (SgameImageItemDialogListener) target;
        HashMap map = (HashMap) item;
        // The dialog has the same shape as kind 7, but the show listener is DialogShowListener4
        // with index 1; that one class serves kinds 13, 15 and 17 with indices 1 to 3.
        AlertDialog dialog = new MaterialAlertDialogBuilder(callback.this$0.context)
            .setNeutralButton(SgameImageItemDialogListener.decode("c1076f2e2b78"), null)
            .setNegativeButton(SgameImageItemDialogListener.decode("c01a75251346"), null)
            .setPositiveButton(SgameImageItemDialogListener.decode("c2295c301f7a"), null).create();
        dialog.setTitle(SgameImageItemDialogListener.decode("c233582f1f673c36691a1f75"));
        dialog.setMessage(String.valueOf(map.get(SgameImageItemDialogListener.decode("4d424c"))));
        dialog.setOnShowListener(new DialogShowListener4(callback, dialog, map, 1));
        dialog.show();
        return;
      }
      case 15: {
        WallpaperTwoRefreshCallback callback = (WallpaperTwoRefreshCallback) target;
        HashMap map = (HashMap) item;
        // Differs from kind 13 only in its target type, its strings and index 2.
        AlertDialog dialog = new MaterialAlertDialogBuilder(callback.this$0.context)
            .setNeutralButton(WallpaperTwoRefreshCallback.decode("867e16575201"), null)
            .setNegativeButton(WallpaperTwoRefreshCallback.decode("87630c5c6a3f"), null)
            .setPositiveButton(WallpaperTwoRefreshCallback.decode("855025496603"), null).create();
        dialog.setTitle(WallpaperTwoRefreshCallback.decode("854a2156661e454f1063660c"));
        dialog.setMessage(String.valueOf(map.get(WallpaperTwoRefreshCallback.decode("1438"))));
        dialog.setOnShowListener(new DialogShowListener4(callback, dialog, map, 2));
        dialog.show();
        return;
      }
      case 16:
        HomeOneFragment.handleItemClick((HomeOneFragment) target, view, (HashMap) item, position);
        return;
      case 17: {
        PanTwoListenerHost callback = (PanTwoListenerHost) target;
        HashMap map = (HashMap) item;
        // Kind 17 has only neutral and positive buttons.
        AlertDialog dialog = new MaterialAlertDialogBuilder(callback.this$0.context)
            .setNeutralButton(PanTwoListenerHost.decode("80264e0f0a59"), null)
            .setPositiveButton(PanTwoListenerHost.decode("83087d113e5b"), null).create();
        // The title is parsed as HTML, so markup in the stored value renders as styling rather
        // than as raw tags.
        dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(map.get(PanTwoListenerHost.decode("0b686b6f"))), 63));
        // The message is a fixed prefix joined to a map value; a missing key appends the text
        // null.
        dialog.setMessage(PanTwoListenerHost.decode("0d7b6763642e72673f67673e246b696462776b7c272a6b65")
            + map.get(PanTwoListenerHost.decode("106079")));
        dialog.setOnShowListener(new DialogShowListener4(callback, dialog, map, 3));
        dialog.show();
        return;
      }
      case 19: {
        WwsqActivityPlayerClickTarget callback = (WwsqActivityPlayerClickTarget) target;
        HashMap map = (HashMap) item;
        // Builds an explicit intent with two string extras copied from the map and one boolean
        // extra set to false, then starts the player from the activity.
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
      // Makes the same launch as kind 19, but from the fragment and to XjPlayerActivity.
      default: {
        XjOneFragmentHomeResponseCallback callback = (XjOneFragmentHomeResponseCallback) target;
        HashMap map = (HashMap) item;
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
    }
  }

  // Writes the pixel as grey (mean of r, g, b) into the row-major buffer of the given width.
  @Override
  public void setPixel(int x, int y, int a, int r, int g, int b) {
    // Integer mean, truncated: r=30, g=61, b=90 gives 181/3 = 60. With kind 10 as the width, pixel
    // (2, 3) lands at index 2 + 3*10 = 32; alpha is kept.
    int gray = (r + g + b) / 3;
    ((int[]) eventTarget)[x + y * kind] = Color.argb(a, gray, gray, gray);
  }

  /**
   * Scales the argument by sampleRate / 1,000,000 and clamps it to 0..totalSamples-1. For 500000
   * at 44100 Hz that gives 22050, and with only 10000 samples it is clamped to 9999.
   */
  public long timeUsToTargetTime(long sourceChunkSize) {
    FlacStreamMetadata source = (FlacStreamMetadata) eventTarget;
    return Util.constrainValue(sourceChunkSize * source.sampleRate / 1000000L, 0L, source.totalSamples - 1L);
  }

  public ItemClickInsetsNavigationDispatcher(int kind, Object target) {
    this.eventTarget = target;
    this.kind = kind;
  }

  @Override
  public void onActivityResult(Object o) {
    // The result is cast to Uri; a null result passes the cast and reaches the handler as null.
    PictureTextActivity.handlePickedUri((PictureTextActivity) eventTarget, (Uri) o);
  }

  /**
   * The kind itself is the state handed to setState, so each instance moves the sheet to one fixed
   * state; returning true reports the action as handled.
   */
  @Override
  public final boolean perform(View view, CommandArguments arguments) {
    ((SideSheetBehavior) eventTarget).setState(kind); return true;
  }

  @Override
  public void onRefresh(RefreshLayout layout) {
    // The layout must be a SmartRefreshLayout, the concrete type the screen helpers take.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) layout;
    Object target = eventTarget;
    // Kind 14 refreshes WallpaperTwoActivity; every other kind is sent to CgwSearchActivity.
    switch (kind) {
      case 14:
        WallpaperTwoActivity.handleRefresh((WallpaperTwoActivity) target, refreshLayout);
        return;
      default:
        CgwSearchActivity.handleRefresh((CgwSearchActivity) target, refreshLayout);
        return;
    }
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
      InsetsOutlineHelpers.InitialPadding padding) {
    Object target = eventTarget;
    // Kind 4 handles a SearchView here; kind 8 and every other kind go to screen helpers that
    // return their own insets.
    switch (kind) {
      // Start and end swap in right-to-left layouts: with start 16, end 8 and a left inset of 24,
      // LTR sets left padding 40 while RTL sets 32. The padding comes from the values captured
      // when the listener was set, so repeated inset passes never stack.
      case 4:
        // SearchView's toolbar inset handling: relative start/end padding plus the side insets.
        boolean rtl = com.google.android.material.internal.ViewUtils.isLayoutRtl(((SearchView) target).getToolbar());
        ((SearchView) target).getToolbar().setPadding((rtl ? padding.end : padding.start) + insets.getSystemWindowInsetLeft(), padding.top, (rtl ? padding.start : padding.end) + insets.getSystemWindowInsetRight(), padding.bottom);
        // The same insets object is returned unchanged.
        return insets;
      case 8:
        return DebugActivity.applyInsets((DebugActivity) target, view, insets, padding);
      default:
        return PictureHideActivity.applyInsets((PictureHideActivity) target, view, insets, padding);
    }
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    Object target = eventTarget;
    switch (kind) {
      // Kind 5 goes to MyCollectionActivity and any other kind to RandomBeautiesActivity; the
      // helper's boolean decides whether the item is shown as selected.
      case 5:
        return MyCollectionActivity.handleMenuItem((MyCollectionActivity) target, item);
      default:
        return RandomBeautiesActivity.handleMenuItem((RandomBeautiesActivity) target, item);
    }
  }
}
