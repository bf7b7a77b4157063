package androidx.constraintlayout.core.state;

import android.view.View;

import com.briberel.duck.base.BaseAdapter;

/**
 * List click handler of the sticker grid (kind 10). Its body is not in the tree (the sticker
 * search screen's handlers are empty too), so a click does nothing.
 */
public final class StickerItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;

    public StickerItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
    }
}
