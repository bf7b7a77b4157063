/*
 * Bundles many unrelated framework callbacks into one class: each instance pairs an int type with
 * a target object. Each interface method either switches on type or ignores it. It then casts the
 * target and forwards to a screen's static handler, or runs the handler's work inline. Both fields
 * are final and set only in the constructor, so the pair chosen at creation decides every later
 * dispatch. Any type a switch does not list falls to that method's default branch, which casts the
 * target to that branch's class. A target of another class makes that cast throw
 * ClassCastException.
 */
package androidx.activity.result;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.lorvavo.app.IconMakerActivity;
import com.lorvavo.app.MainActivity;
import com.briberel.duck.activity.AppManagerActivity;
import com.briberel.duck.activity.AppSearchActivity;
import com.briberel.duck.activity.AtlasParseActivity;
import com.briberel.duck.activity.AvatarTwoActivity;
import com.briberel.duck.activity.ExtractAudioActivity;
import com.briberel.duck.activity.IconSearchActivity;
import com.briberel.duck.activity.IconSearchItemClickHost;
import com.briberel.duck.activity.PictureCompressActivity;
import com.briberel.duck.activity.ShixinVideoListActivity;
import com.briberel.duck.activity.ShixinVideoListTabConfigurator;
import com.briberel.duck.activity.ShortVideoTestActivity;
import com.briberel.duck.activity.EditDialogShowListener;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.CollectionSoftwareFragment;
import com.briberel.duck.fragment.HcWallFragment;
import com.briberel.duck.fragment.PanFourListenerHost;
import com.briberel.duck.hide.chiguawang.CgwOneListFragment;
import com.briberel.duck.hide.chiguawang.CgwOneListItemClickHost;
import com.briberel.duck.hide.chiguawang.DetailOpenCallback;
import com.briberel.duck.hide.wowoshequ.WwListFragment;
import com.briberel.duck.hide.wowoshequ.WwListFragmentPlayerClickTarget;
import com.briberel.duck.hide.wowoshequ.WwPlayerActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivityPlayerClickTarget;
import com.briberel.duck.hide.xiangjiao.XjFourFragment;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;
import com.briberel.duck.hide.xiangjiao.XjOneFragmentHomeResponseCallback;
import com.briberel.duck.hide.xiangjiao.XjPlayerActivity;
import com.lorvavo.utils.Utils;
import com.briberel.duck.activity.MovieSearchActivity;
import com.briberel.movie.adapter.MovieHotAdapter;
import com.briberel.movie.adapter.MovieHotAdapterSearchClickTarget;
import com.briberel.music.adapter.MusicBangListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import listener.Invokable;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;


import okhttp3.MediaType;

import com.lorvavo.utils.HttpRequest;

import apps.AppInfo;

public final class ActivityResultItemClickDispatcher implements ActivityResultCallback, Interpolator, ListenerSet.Event, BaseAdapter.OnItemClickListener, ViewUtils.OnApplyWindowInsetsListener, Invokable, TabLayoutMediator.TabConfigurationStrategy, OnRefreshListener, OnLoadMoreListener, MusicBangListAdapter.OnMoreClickListener {
    // Selects which of the wrapped callbacks this instance forwards to.
    public final int type;

    /**
     * The object that every branch casts and hands work to. Depending on type and on which
     * interface method runs, it is a Kotlin function, an activity or fragment, an inner helper
     * exposing this$0, a player, a metadata object or an easing name.
     */
    public final Object target;

    /**
     * Stores the pair without checking it. A mismatch between i and the class of obj only shows up
     * as a ClassCastException when a callback later runs.
     */
    public ActivityResultItemClickDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Type 0 wraps a Kotlin callback and type 9 routes a picked Uri to ExtractAudioActivity.
        // Every other type goes to PictureCompressActivity, so an instance built for another
        // interface fails its cast here.
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // The Kotlin registerForActivityResult(callback) wrapper: calls the callback with the result.
                ((kotlin.jvm.functions.Function1) obj2).invoke(obj);
                return;
            case 9:
                ExtractAudioActivity.handlePickedUri((ExtractAudioActivity) obj2, (Uri) obj);
                return;
            default:
                PictureCompressActivity.handlePickedUri((PictureCompressActivity) obj2, (Uri) obj);
                return;
        }
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        // Ignores type. The target must be an easing name that Easing.getInterpolator accepts, and
        // the double it returns for f is narrowed to float. For example, f = 0.5 yields that
        // curve's value at 0.5.
        return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator((String) this.target).get(f);
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        int i2 = this.type;
        Object obj2 = this.target;
        // Any unlisted type reaches the movie-search branch. That branch assumes the target is
        // MovieHotAdapterSearchClickTarget.
        switch (i2) {
            // Type 5 receives an AppInfo as the clicked item, while the other branches cast it to
            // HashMap. Handing a branch the other item class throws ClassCastException at the
            // cast.
            case 5:
                AppManagerActivity.onAppClick((AppManagerActivity) obj2, view, (AppInfo) obj, i);
                return;
            case 10: {
                IconSearchItemClickHost iconSearchActivity2 = (IconSearchItemClickHost) obj2;
                HashMap map = (HashMap) obj;
                IconSearchActivity activity = iconSearchActivity2.this$0;
                Context context = activity.context;
                // Opens IconMakerActivity with two string extras copied from the clicked map.
                // String.valueOf turns a missing key into the text "null" instead of failing, so
                // the extra is always a non-null string.
                activity.startActivity(new Intent(context, IconMakerActivity.class)
                        .putExtra(IconSearchItemClickHost.hexXorDecodeAlt("6d4a4a4f5e"), String.valueOf(map.get(IconSearchItemClickHost.hexXorDecodeAlt("77585b5f"))))
                        .putExtra(IconSearchItemClickHost.hexXorDecodeAlt("6a5246"), String.valueOf(map.get(IconSearchItemClickHost.hexXorDecodeAlt("6a4c504f7f7b5246")))));
                return;
            }
            case 14:
                CollectionSoftwareFragment.onSoftwareClick((CollectionSoftwareFragment) obj2, view, (HashMap) obj, i);
                return;
            case 16: {
                PanFourListenerHost panFourFragment2 = (PanFourListenerHost) obj2;
                HashMap map = (HashMap) obj;
                FragmentActivity activity = panFourFragment2.this$0.context;
                // Both buttons get null listeners, which for an AlertDialog means a press only
                // dismisses the dialog. Extra behaviour can come only from the
                // EditDialogShowListener attached below, which receives the dialog, the item map
                // and the selector 2.
                AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                        .setNeutralButton(PanFourListenerHost.hexXorDecodeAlt("e6254d0c095a"), null)
                        .setPositiveButton(PanFourListenerHost.hexXorDecodeAlt("e50b7e123d58"), null).create();
                // The flag value 63 is HtmlCompat's FROM_HTML_MODE_COMPACT, so HTML markup in the
                // title value is rendered rather than shown as raw tags.
                dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(map.get(PanFourListenerHost.hexXorDecodeAlt("6d6b686c"))), 63));
                dialog.setMessage(PanFourListenerHost.hexXorDecodeAlt("6b786460672d71643c64643d2b6c7d756b797825296866") + map.get(PanFourListenerHost.hexXorDecodeAlt("76637a")));
                // The show listener must be set before show(), or it would not fire for this
                // showing.
                dialog.setOnShowListener(new EditDialogShowListener(panFourFragment2, dialog, map, 2));
                dialog.show();
                return;
            }
            case 17: {
                CgwOneListItemClickHost cgwOneListFragment3 = (CgwOneListItemClickHost) obj2;
                HashMap map = (HashMap) obj;
                CgwOneListFragment cgwOneListFragment = cgwOneListFragment3.this$0;
                // The loading dialog is shown before the request is built. Everything after the
                // response arrives is left to the DetailOpenCallback passed to enqueue below.
                Utils.showLoadingDialog(cgwOneListFragment.context);
                HashMap lMap2 = new HashMap<>();
                lMap2.put(CgwOneListItemClickHost.hexXorDecodeAlt("1e7c75797c5c59"), String.valueOf(map.get(CgwOneListItemClickHost.hexXorDecodeAlt("1e7c75797c5c59"))));
                // Requires the fragment's list map to hold at least one entry, because get(0) on
                // an empty list throws IndexOutOfBoundsException. This value comes from the first
                // entry, not from the clicked item.
                lMap2.put(CgwOneListItemClickHost.hexXorDecodeAlt("1e7c75797c41597d61"), ((HashMap) CgwOneListFragment.getListmap(cgwOneListFragment).get(0)).get(CgwOneListItemClickHost.hexXorDecodeAlt("1e7c75797c41597d61")));
                // A boxed Integer, so Gson writes it as a JSON number, while the two entries above
                // are written as JSON strings.
                lMap2.put(CgwOneListItemClickHost.hexXorDecodeAlt("0371637a716e6f4f5361617572"), 1);
                HttpRequest requestBuilder = new HttpRequest();
                requestBuilder.url = CgwOneListItemClickHost.hexXorDecodeAlt("1b687470773d61746932756976692d397876363d6069756e2f367c75797c3a3c76654d5c75797c574f4459");
                requestBuilder.addParam(CgwOneListItemClickHost.hexXorDecodeAlt("056763"), CgwOneListItemClickHost.hexXorDecodeAlt("41777676"));
                requestBuilder.addParam(CgwOneListItemClickHost.hexXorDecodeAlt("1c68"), CgwOneListItemClickHost.hexXorDecodeAlt("42"));
                requestBuilder.addParam(CgwOneListItemClickHost.hexXorDecodeAlt("056763756e727579787f75"), CgwOneListItemClickHost.hexXorDecodeAlt("4a"));
                requestBuilder.addParam(CgwOneListItemClickHost.hexXorDecodeAlt("056763756e7275747b787c"), CgwOneListItemClickHost.hexXorDecodeAlt("05336b6a6a63"));
                // The token is read from MainActivity's static field at click time, so the value
                // in place when the item is tapped is the one sent.
                requestBuilder.addParam(CgwOneListItemClickHost.hexXorDecodeAlt("076f707a7f"), MainActivity.cgw_token);
                requestBuilder.addParam(CgwOneListItemClickHost.hexXorDecodeAlt("1e78767463"), CgwOneListItemClickHost.hexXorDecodeAlt("00612273"));
                requestBuilder.addParam(CgwOneListItemClickHost.hexXorDecodeAlt("1f797b7d66607276"), CgwOneListItemClickHost.hexXorDecodeAlt("0966"));
                requestBuilder.addParam(CgwOneListItemClickHost.hexXorDecodeAlt("1775676b7e72626e737c7d"), CgwOneListItemClickHost.hexXorDecodeAlt("082d3b787b6f6773766375736363246c6c2566786a726f7d317a7a25637b494763756e727559587f75336c7c746a7a3f6e5549746f6575326c2873796b623d7a3b767f757d3a6c6c056a1417037b7202107a7a377b7e626972795979126c6c64257572287e7f78207373742276787a612b"));
                // Gson serialises the three-entry lMap2 into a JSON object, and that object
                // becomes the request body. The media type set next describes it.
                requestBuilder.body = new Gson().toJson(lMap2);
                String s = CgwOneListItemClickHost.hexXorDecodeAlt("12657468717e766169727535316d6875216f377f7d677562653d3c75663f61");
                requestBuilder.mediaType = MediaType.Companion.parse(s);
                // enqueue is asynchronous, so onItemClick returns at once and the result arrives
                // later through DetailOpenCallback.
                requestBuilder.execute().enqueue(new DetailOpenCallback(cgwOneListFragment3));
                return;
            }
            case 18: {
                WwListFragmentPlayerClickTarget wwListFragment2 = (WwListFragmentPlayerClickTarget) obj2;
                HashMap map = (HashMap) obj;
                // Types 18, 19 and 21 share one pattern. Two string extras are copied from the
                // map, a boolean extra is set to false, the intent's class is set to a player
                // activity, and the host starts it.
                Intent intent = new Intent();
                intent.putExtra(WwListFragmentPlayerClickTarget.hexXorDecodeAlt("0e2f36"), String.valueOf(map.get(WwListFragmentPlayerClickTarget.hexXorDecodeAlt("0d37252922120f36"))));
                intent.putExtra(WwListFragmentPlayerClickTarget.hexXorDecodeAlt("0f35353021"), String.valueOf(map.get(WwListFragmentPlayerClickTarget.hexXorDecodeAlt("0d3725292209072420"))));
                intent.putExtra(WwListFragmentPlayerClickTarget.hexXorDecodeAlt("1232372d373b"), false);
                WwListFragment fragment = wwListFragment2.this$0;
                // setClass uses the fragment's context field, but the activity is started through
                // the fragment itself.
                intent.setClass(fragment.context, WwPlayerActivity.class);
                fragment.startActivity(intent);
                return;
            }
            case 19: {
                WwsqActivityPlayerClickTarget wwsqActivity1 = (WwsqActivityPlayerClickTarget) obj2;
                HashMap map = (HashMap) obj;
                Intent intent = new Intent();
                intent.putExtra(WwsqActivityPlayerClickTarget.hexXorDecodeAlt("58120b"), String.valueOf(map.get(WwsqActivityPlayerClickTarget.hexXorDecodeAlt("5b0a18141f2f320b"))));
                intent.putExtra(WwsqActivityPlayerClickTarget.hexXorDecodeAlt("5908080d1c"), String.valueOf(map.get(WwsqActivityPlayerClickTarget.hexXorDecodeAlt("5b0a18141f343a191d"))));
                intent.putExtra(WwsqActivityPlayerClickTarget.hexXorDecodeAlt("440f0a100a06"), false);
                WwsqActivity activity = wwsqActivity1.this$0;
                intent.setClass(activity.context, WwPlayerActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 21: {
                XjOneFragmentHomeResponseCallback xjOneFragment1 = (XjOneFragmentHomeResponseCallback) obj2;
                HashMap map = (HashMap) obj;
                Intent intent = new Intent();
                intent.putExtra(XjOneFragmentHomeResponseCallback.hexXorDecodeAlt("4e6c75"), String.valueOf(map.get(XjOneFragmentHomeResponseCallback.hexXorDecodeAlt("4b7766734d416c75"))));
                intent.putExtra(XjOneFragmentHomeResponseCallback.hexXorDecodeAlt("4f76767362"), String.valueOf(map.get(XjOneFragmentHomeResponseCallback.hexXorDecodeAlt("4f76767362"))));
                intent.putExtra(XjOneFragmentHomeResponseCallback.hexXorDecodeAlt("5271746e7478"), false);
                XjOneFragment fragment = xjOneFragment1.this$0;
                intent.setClass(fragment.context, XjPlayerActivity.class);
                fragment.startActivity(intent);
                return;
            }
            default: {
                // Reached by every type not listed above, including types meant for other
                // interfaces. Only a MovieHotAdapterSearchClickTarget passes this cast.
                MovieHotAdapterSearchClickTarget movieHotAdapter1 = (MovieHotAdapterSearchClickTarget) obj2;
                HashMap map = (HashMap) obj;
                MovieHotAdapter adapter = movieHotAdapter1.this$0;
                Context context = adapter.context;
                Context context1 = adapter.context;
                // context and context1 are both the adapter's context. The search activity
                // receives one string extra taken from the clicked map, or "null" when the key is
                // absent.
                context.startActivity(new Intent(context1, MovieSearchActivity.class)
                        .putExtra(MovieHotAdapterSearchClickTarget.hexXorDecodeAlt("79060501"), String.valueOf(map.get(MovieHotAdapterSearchClickTarget.hexXorDecodeAlt("6314141100")))));
                return;
            }
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Ignores type. The target must be a ShixinVideoListTabConfigurator, and its titles list
        // needs at least i + 1 entries; for example, tab position 2 reads the third title.
        tab.setText((CharSequence) ShixinVideoListActivity.getTitles(((ShixinVideoListTabConfigurator) this.target).this$0).get(i));
    }

    @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        // Types 6 and 7 go to AppSearchActivity and AtlasParseActivity. Any other type is treated
        // as ShortVideoTestActivity, and the handler's inset result is returned unchanged.
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 6:
                return AppSearchActivity.applyWindowInsets((AppSearchActivity) obj, view, windowInsetsCompat, relativePadding);
            case 7:
                return AtlasParseActivity.applyWindowInsets((AtlasParseActivity) obj, view, windowInsetsCompat, relativePadding);
            default:
                return ShortVideoTestActivity.applyWindowInsets((ShortVideoTestActivity) obj, view, windowInsetsCompat, relativePadding);
        }
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            // Type 2 delivers the metadata object captured at construction, the same object on
            // every invocation.
            case 2: {
                MediaMetadata mediaMetadata = (MediaMetadata) obj2;
                Player.Listener listener = (Player.Listener) obj;
                listener.onMediaMetadataChanged(mediaMetadata);
                return;
            }
            default: {
                // The default branch reads the player's metadata on each call. The value in place
                // when invoke runs is delivered, not the value at construction.
                Player player = (Player) obj2;
                ((Player.Listener) obj).onMediaMetadataChanged(player.getMediaMetadata());
                return;
            }
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Ignores type. The target must be an AvatarTwoActivity, which receives the layout that
        // asked for more items.
        AvatarTwoActivity.onMoreClicked((AvatarTwoActivity) this.target, refreshLayout);
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        // The cast requires the refreshing layout to be a SmartRefreshLayout, or it throws before
        // any handler runs.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) layout;
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            // Type 15 refreshes HcWallFragment. Every other type is treated as XjFourFragment.
            case 15:
                HcWallFragment.handleRefresh((HcWallFragment) obj, refreshLayout);
                return;
            default:
                XjFourFragment.handleRefresh((XjFourFragment) obj, refreshLayout);
                return;
        }
    }
}
