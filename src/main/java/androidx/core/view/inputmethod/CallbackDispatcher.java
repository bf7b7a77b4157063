/*
 * Routes callbacks from many different interfaces through one class. Each instance pairs an
 * integer kind with a target object. Methods that serve several screens switch on kind, cast
 * target to that screen's type, and call a helper on it. Other methods ignore kind and assume one
 * fixed target type. Whoever creates an instance must pair each kind with a target of the type its
 * branch expects, or the cast throws ClassCastException when the callback fires. Any kind not
 * listed in a switch falls to that switch's default branch.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvavo.app.SearchActivity;
import com.briberel.duck.activity.AbbreviationActivity;
import com.briberel.duck.activity.AbbreviationResponseCallback;
import com.briberel.duck.activity.AppSearchDetailDialogHost;
import com.briberel.duck.activity.AvatarDetailsResponseCallback;
import com.briberel.duck.activity.AvatarDetailsDialogShowListener;
import com.briberel.duck.activity.DiskSearchActivity;
import com.briberel.duck.activity.MovieDetailsActivity;
import com.briberel.duck.activity.PictureHideActivity;
import com.briberel.duck.activity.ShortVideoActivity;
import com.briberel.duck.activity.ShortVideoTestActivity;
import com.briberel.duck.activity.WallpaperTwoActivity;
import com.briberel.duck.activity.WordBoardActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.MusicTwoFragment;
import com.briberel.duck.fragment.ThreeFragment;
import com.briberel.duck.fragment.BottomSheetFragment;
import com.briberel.duck.hide.chiguawang.CgwSearchActivity;
import com.briberel.duck.hide.wowoshequ.WwPlayerActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivityPlayerClickTarget;
import com.briberel.duck.hide.xiangjiao.XjFourFragment;
import com.briberel.duck.hide.xiangjiao.XjFourFragmentPlayerClickTarget;
import com.briberel.duck.hide.xiangjiao.XjPlayerActivity;
import com.briberel.movie.activity.MovieActivity;
import com.briberel.duck.activity.MovieSearchActivity;
import com.briberel.movie.fragment.MovieFragment;
import com.briberel.movie.fragment.MovieFragmentSearchClickTarget;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.adapter.MusicPlayListAdapter;
import com.briberel.music.adapter.MusicPlayListAdapterChartClickTarget;

import java.util.ArrayList;
import java.util.HashMap;

import java.util.function.Function;

import com.google.android.exoplayer2.util.ListenerSet;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;

import com.google.android.material.slider.LabelFormatter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class CallbackDispatcher implements InputConnectionCompat.OnCommitContentListener, LabelFormatter, TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.OnItemClickListener, ViewUtils.OnApplyWindowInsetsListener, ActivityResultCallback, ListenerSet.Event, OnLoadMoreListener, Function {
    /**
     * Selects the switch branch in each kind-dependent callback. It is fixed at construction, so
     * one instance always dispatches the same way.
     */
    public final int kind;
    /**
     * The object each callback casts and acts on. Its required type depends on kind and on which
     * callback fires: an activity, fragment, View, DeviceInfo or click-target object.
     */
    public final Object target;

    /**
     * Stores both values unchecked. A wrong kind and target pairing only fails later, at the cast
     * inside the callback.
     */
    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding initialPadding) {
        // Kind 6 goes to DiskSearchActivity and kind 9 to ShortVideoActivity. Every other kind is
        // treated as a WordBoardActivity target, so a stray kind here fails at that cast.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 6:
                return DiskSearchActivity.applyInsets((DiskSearchActivity) obj, view, windowInsetsCompat, initialPadding);
            case 9:
                return ShortVideoActivity.applyInsets((ShortVideoActivity) obj, view, windowInsetsCompat, initialPadding);
            default:
                return WordBoardActivity.onApplyInsets((WordBoardActivity) obj, view, windowInsetsCompat, initialPadding);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a Bitmap. The result is a list of nine sub-bitmaps in row-major order,
        // so the tile at row r and column c is at index r*3+c.
        Bitmap bitmap = (Bitmap) obj;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The source image is a 3x3 grid of tiles separated by gaps, scaled from a 2049-unit layout.
        int tileWidth = (width * 667) / 2049;
        // Integer division truncates, which keeps the last tile inside the source. For a
        // 1000-pixel-wide bitmap, tileWidth is 325 and gapX is 11. Column 2 then starts at 672 and
        // ends at 997, within the width, so createBitmap does not reject the bounds.
        int tileHeight = (height * 667) / 2049;
        int gapX = (width * 24) / 2049;
        int gapY = (height * 24) / 2049;
        ArrayList arrayList = new ArrayList<>();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                arrayList.add(Bitmap.createBitmap(bitmap, (tileWidth + gapX) * column, (tileHeight + gapY) * row, tileWidth, tileHeight));
            }
        }
        return arrayList;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kind 2 configures tabs for SearchActivity. All other kinds assume a MovieActivity
        // target.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 2:
                SearchActivity.configureTab((SearchActivity) obj, tab, position);
                return;
            default:
                MovieActivity.configureTab((MovieActivity) obj, tab, position);
                return;
        }
    }

    @Override
    public final String getFormattedValue(float f) {
        // Ignores kind and always expects a BottomSheetFragment target, whose outer.this$0 is
        // passed on. The float slider value is truncated toward zero, so 59.9 is formatted as 59.
        return MusicTwoFragment.formatTimeOf(((BottomSheetFragment) this.target).outer.this$0, (int) f);
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        // In every branch the item object must be a HashMap. Values read from it go through
        // String.valueOf, so a missing key becomes the text "null" rather than throwing.
        Object obj2 = this.target;
        switch (this.kind) {
            case 3:
                AbbreviationResponseCallback abbreviationActivity$1 = (AbbreviationResponseCallback) obj2;
                HashMap hashMap = (HashMap) obj;
                // Copies one map value to the system clipboard, using a label from stringDecrypt.
                // It then shows a short toast, all through the activity's context.
                AbbreviationActivity abbreviationActivity = abbreviationActivity$1.this$0;
                ((ClipboardManager) abbreviationActivity.context.getSystemService(AbbreviationResponseCallback.stringDecrypt("7b171d010a15160b0e"))).setPrimaryClip(ClipData.newPlainText(AbbreviationResponseCallback.stringDecrypt("7b171d010a15160b0e"), String.valueOf(hashMap.get(AbbreviationResponseCallback.stringDecrypt("76171410")))));
                Toast.makeText(abbreviationActivity.context, AbbreviationResponseCallback.stringDecrypt("fd59317075264876006d770d"), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                AppSearchDetailDialogHost.showDetailDialog((AppSearchDetailDialogHost) obj2, (HashMap) obj);
                return;
            case 5:
                AvatarDetailsResponseCallback avatarDetailsActivity$1 = (AvatarDetailsResponseCallback) obj2;
                HashMap hashMap3 = (HashMap) obj;
                // All three buttons get null listeners, so pressing one just dismisses the dialog
                // unless the show listener attaches handlers. That listener receives the dialog
                // and the map once the dialog is shown.
                AlertDialog dialog = new MaterialAlertDialogBuilder(avatarDetailsActivity$1.this$0.context).setNeutralButton(AvatarDetailsResponseCallback.stringDecrypt("c02f47060350"), null).setNegativeButton(AvatarDetailsResponseCallback.stringDecrypt("c1325d0d3b6e"), null).setPositiveButton(AvatarDetailsResponseCallback.stringDecrypt("c30174183752"), null).create();
                dialog.setTitle(AvatarDetailsResponseCallback.stringDecrypt("c31b7007374f141e4132375d"));
                dialog.setMessage(String.valueOf(hashMap3.get(AvatarDetailsResponseCallback.stringDecrypt("4c6a64"))));
                dialog.setOnShowListener(new AvatarDetailsDialogShowListener(avatarDetailsActivity$1, dialog, hashMap3));
                dialog.show();
                return;
            case 7:
                MovieDetailsActivity.invokeShowDialog((MovieDetailsActivity) obj2, view, (HashMap) obj, i);
                return;
            case 10:
                ShortVideoTestActivity.onItemClick((ShortVideoTestActivity) obj2, view, (HashMap) obj, i);
                return;
            case 14:
                ThreeFragment.runItemClick((ThreeFragment) obj2, view, (HashMap) obj, i);
                return;
            case 16:
                WwsqActivityPlayerClickTarget wwsqActivity$1 = (WwsqActivityPlayerClickTarget) obj2;
                HashMap hashMap4 = (HashMap) obj;
                // Builds an explicit intent with two string extras copied from the map and one
                // boolean extra set to false. It is started from the WwsqActivity owned by the
                // click target.
                Intent intent = new Intent();
                intent.putExtra(WwsqActivityPlayerClickTarget.stringDecrypt("58120b"), String.valueOf(hashMap4.get(WwsqActivityPlayerClickTarget.stringDecrypt("5b0a18141f2f320b"))));
                intent.putExtra(WwsqActivityPlayerClickTarget.stringDecrypt("5908080d1c"), String.valueOf(hashMap4.get(WwsqActivityPlayerClickTarget.stringDecrypt("5b0a18141f343a191d"))));
                intent.putExtra(WwsqActivityPlayerClickTarget.stringDecrypt("440f0a100a06"), false);
                WwsqActivity wwsqActivity = wwsqActivity$1.this$0;
                intent.setClass(wwsqActivity.context, WwPlayerActivity.class);
                wwsqActivity.startActivity(intent);
                return;
            case 17:
                XjFourFragmentPlayerClickTarget xjFourFragment$2 = (XjFourFragmentPlayerClickTarget) obj2;
                HashMap hashMap5 = (HashMap) obj;
                // Same pattern as the previous branch, but aimed at XjPlayerActivity and started
                // from the XjFourFragment held by the click target.
                Intent intent2 = new Intent();
                intent2.putExtra(XjFourFragmentPlayerClickTarget.stringDecrypt("3e130a"), String.valueOf(hashMap5.get(XjFourFragmentPlayerClickTarget.stringDecrypt("3b08190c323e130a"))));
                intent2.putExtra(XjFourFragmentPlayerClickTarget.stringDecrypt("3f09090c1d"), String.valueOf(hashMap5.get(XjFourFragmentPlayerClickTarget.stringDecrypt("3f09090c1d"))));
                intent2.putExtra(XjFourFragmentPlayerClickTarget.stringDecrypt("220e0b110b07"), false);
                XjFourFragment xjFourFragment = xjFourFragment$2.this$0;
                intent2.setClass(xjFourFragment.context, XjPlayerActivity.class);
                xjFourFragment.startActivity(intent2);
                return;
            case 20:
                MovieFragmentSearchClickTarget movieFragment$2 = (MovieFragmentSearchClickTarget) obj2;
                HashMap hashMap6 = (HashMap) obj;
                MovieFragment movieFragment = movieFragment$2.this$0;
                // Opens MovieSearchActivity with a single string extra taken from the clicked
                // item's map.
                movieFragment.context.startActivity(new Intent(movieFragment.context, MovieSearchActivity.class).putExtra(MovieFragmentSearchClickTarget.stringDecrypt("73303337"), String.valueOf(hashMap6.get(MovieFragmentSearchClickTarget.stringDecrypt("6922222736")))));
                return;
            default:
                MusicPlayListAdapterChartClickTarget musicPlayListAdapter$1 = (MusicPlayListAdapterChartClickTarget) obj2;
                HashMap hashMap2 = (HashMap) obj;
                // The adapter's context must really be a MusicActivity, or both casts below fail.
                MusicPlayListAdapter musicPlayListAdapter = musicPlayListAdapter$1.this$0;
                ((MusicActivity) musicPlayListAdapter.context).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) musicPlayListAdapter.context).musicListFragment.getBangList(String.valueOf(hashMap2.get(MusicPlayListAdapterChartClickTarget.decryptString("090d0b1600171d1c"))));
                return;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Kind 11 pages WallpaperTwoActivity. Every other kind assumes a CgwSearchActivity target.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 11:
                WallpaperTwoActivity.loadMore((WallpaperTwoActivity) obj, refreshLayout);
                return;
            default:
                CgwSearchActivity.loadMore((CgwSearchActivity) obj, refreshLayout);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Ignores kind. The target must be a PictureHideActivity, and the result object must be a
        // Uri.
        PictureHideActivity.onImagePicked((PictureHideActivity) this.target, (Uri) obj);
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The permission request runs only on API 25 and above, and only when the input method set
        // the read-URI grant flag. If the request throws, the method returns false and the content
        // is not delivered.
        if (android.os.Build.VERSION.SDK_INT >= 25 && (i & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try { inputContentInfoCompat.requestPermission(); } catch (Exception e) { return false; }
            // Copies the bundle rather than changing the caller's. It then stores the unwrapped
            // platform InputContentInfo so a receiver can read it back from the extras.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (android.os.Parcelable) inputContentInfoCompat.unwrap());
        }
        // The target must be a View. performReceiveContent returns whatever content the receiver
        // did not consume. A null result means everything was taken, so the method reports true.
        // Any leftover content makes it return false.
        return androidx.core.view.ViewCompat.performReceiveContent((View) this.target, new androidx.core.view.ContentInfoCompat.Builder(new android.content.ClipData(inputContentInfoCompat.getDescription(), new android.content.ClipData.Item(inputContentInfoCompat.getContentUri())), androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build()) == null;
    }

    @Override
    public final void invoke(Object obj) {
        // Used as a ListenerSet event, so it runs once for each registered listener. Each
        // Player.Listener gets the same DeviceInfo held in target.
        DeviceInfo deviceInfo = (DeviceInfo) this.target;
        ((Player.Listener) obj).onDeviceInfoChanged(deviceInfo);
    }
}
