/*
 * A list click listener for two screens, chosen by kind. Kind 5 keeps a playlist category row and
 * its pager in step; any other kind opens the clicked video in the player. For kind 5, first and
 * second hold the fragment and its button adapter. The player branch uses neither and works only
 * from the clicked item and view.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.adapter.MovieButtonAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.FragmentPlaylistAllBinding;
import com.briberel.duck.hide.xiangjiao.XjPlayerActivity;
import com.briberel.duck.hide.xiangjiao.XjTwoListAdapter;
import com.briberel.music.fragment.PlayListAllFragment;

import java.util.HashMap;

/**
 * List click dispatcher with two captured values: kind picks the handler.
 */
public final class LoadMoreListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object first;
    /**
     * Read only by kind 5, as the MovieButtonAdapter whose selection is moved.
     */
    public final Object second;

    public LoadMoreListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        switch (this.kind) {
            // The row position doubles as the pager's page index, so the category buttons and
            // pages must be in the same order.
            case 5: {
                // Playlist categories: mark the chosen button and show its page.
                PlayListAllFragment fragment = (PlayListAllFragment) this.first;
                ((MovieButtonAdapter) this.second).setSelection(position);
                ((FragmentPlaylistAllBinding) fragment.binding).viewPager.setCurrentItem(position);
                return;
            }
            // Also reached by any unlisted kind, since this is the fallback.
            default: {
                // 3: plays the clicked video in the player screen, with the same extras as the
                // section's other lists.
                HashMap map = (HashMap) item;
                // The clicked view's context starts the player, so no captured screen is needed.
                Context context = view.getContext();
                Intent intent = new Intent(context, XjPlayerActivity.class);
                // Each value comes from the item map through String.valueOf, so a missing key is
                // sent as the text "null".
                intent.putExtra(XjTwoListAdapter.stringDecrypt("", 0), String.valueOf(map.get(XjTwoListAdapter.stringDecrypt("", 0))));
                intent.putExtra(XjTwoListAdapter.stringDecrypt("", 0), String.valueOf(map.get(XjTwoListAdapter.stringDecrypt("", 0))));
                intent.putExtra(XjTwoListAdapter.stringDecrypt("", 0), false);
                context.startActivity(intent);
                return;
            }
        }
    }
}
