/*
 * Opens XjPlayerActivity for a clicked search result. The item must be the row's HashMap. Two of
 * its values are copied into the intent as text, and a boolean extra is set to false. Every extra
 * name and map key comes from XjSearchActivity.stringDecrypt.
 */
package dispatch;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.hide.xiangjiao.XjPlayerActivity;
import com.briberel.duck.hide.xiangjiao.XjSearchActivity;

import java.util.HashMap;

/**
 * List click (kind 24): plays the clicked search result in the player screen, with the same
 * extras as the section's other lists.
 */
public final class ItemClickDispatcher implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        HashMap map = (HashMap) item;
        // The clicked view's own context launches the player.
        Context context = view.getContext();
        Intent intent = new Intent(context, XjPlayerActivity.class);
        // String.valueOf turns a missing map key into the text "null", so the extra is still
        // present.
        intent.putExtra(XjSearchActivity.stringDecrypt("", 0), String.valueOf(map.get(XjSearchActivity.stringDecrypt("", 0))));
        intent.putExtra(XjSearchActivity.stringDecrypt("", 0), String.valueOf(map.get(XjSearchActivity.stringDecrypt("", 0))));
        intent.putExtra(XjSearchActivity.stringDecrypt("", 0), false);
        context.startActivity(intent);
    }
}
