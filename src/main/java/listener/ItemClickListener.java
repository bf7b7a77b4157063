/*
 * Opens XjPlayerActivity for a clicked video row. The item must be a HashMap, or the cast fails.
 * Two of its values are copied into the intent as text, and a boolean extra is set to false. Extra
 * names and keys come from XjThreeFragment.stringDecrypt.
 */
package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.hide.xiangjiao.XjPlayerActivity;
import com.briberel.duck.hide.xiangjiao.XjThreeFragment;

import java.util.HashMap;

/**
 * List click (kind 8): plays the clicked video in the player screen, with the same extras as the
 * section's other lists.
 */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;

    public ItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        HashMap map = (HashMap) item;
        Context context = view.getContext();
        Intent intent = new Intent(context, XjPlayerActivity.class);
        // A key absent from the row becomes the text "null" through String.valueOf, not a missing
        // extra.
        intent.putExtra(XjThreeFragment.stringDecrypt("", 0), String.valueOf(map.get(XjThreeFragment.stringDecrypt("", 0))));
        intent.putExtra(XjThreeFragment.stringDecrypt("", 0), String.valueOf(map.get(XjThreeFragment.stringDecrypt("", 0))));
        intent.putExtra(XjThreeFragment.stringDecrypt("", 0), false);
        context.startActivity(intent);
    }
}
