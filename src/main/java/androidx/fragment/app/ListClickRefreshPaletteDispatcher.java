/*
 * Routes four kinds of callback from one object to screen handlers: a list row click, a song row's
 * "more" click, a pull-to-refresh and a finished palette extraction. The creator passes a kind
 * number and the object the handler acts on. Only onItemClick switches on kind; each of the other
 * three methods casts target to the one type its handler needs. A target of the wrong type
 * therefore fails with a ClassCastException when the event arrives.
 */
package androidx.fragment.app;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;

import com.briberel.duck.activity.MusicSearchResultCallback;
import com.briberel.duck.activity.PictureBingActivity;
import com.briberel.duck.activity.SearchToolActivity;
import com.briberel.duck.adapter.MusicAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemHistoryBinding;
import com.briberel.duck.fragment.HomeThreeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * Dispatcher for list clicks, "more" clicks, pull-to-refresh and palette results: kind picks the
 * handler, target is the object it acts on.
 */
public final class ListClickRefreshPaletteDispatcher implements BaseAdapter.OnItemClickListener, MusicAdapter.OnMoreClickListener, OnRefreshListener, Palette.PaletteAsyncListener {
    /**
     * Read only by onItemClick; the "more", refresh and palette callbacks ignore it.
     */
    public final int kind;
    /**
     * Cast to a different type in each callback, so it must match the role this instance is
     * registered for.
     */
    public final Object target;

    public ListClickRefreshPaletteDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        switch (this.kind) {
            case 16:
                SearchToolActivity.handleItemClick((SearchToolActivity) this.target, view, (HashMap<String, Object>) item, position);
                return;
            // Every kind other than 16 lands here, so an unlisted kind whose target is not a
            // HomeThreeFragment throws ClassCastException.
            default:
                // 23
                HomeThreeFragment.dispatchStarClick((HomeThreeFragment) this.target, view, (HashMap<String, Object>) item, position);
                return;
        }
    }

    @Override
    public final void onMoreClick(HashMap<String, Object> data) {
        // 9: downloads the song (name and link of the item), as the other search list does.
        MusicSearchResultCallback callback = (MusicSearchResultCallback) this.target;
        // Both map keys come from decodeString; String.valueOf turns a missing key into the text
        // "null" instead of throwing.
        callback.activity.downMusic(String.valueOf(data.get(MusicSearchResultCallback.decodeString(""))), String.valueOf(data.get(MusicSearchResultCallback.decodeString(""))));
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 10
        PictureBingActivity.dispatchRefresh((PictureBingActivity) this.target, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void onGenerated(Palette palette) {
        // 21: the history card takes the image's dominant colour, with readable text on it.
        ItemHistoryBinding binding = (ItemHistoryBinding) this.target;
        // A null palette, or one with no dominant swatch, leaves the card's colours as they were.
        Palette.Swatch swatch = palette == null ? null : palette.getDominantSwatch();
        if (swatch != null) {
            // The title and body text colours come from the same swatch, so they are chosen to
            // stand out against its background.
            binding.getRoot().setCardBackgroundColor(swatch.getRgb());
            binding.name.setTextColor(swatch.getTitleTextColor());
            binding.time.setTextColor(swatch.getBodyTextColor());
        }
    }
}
