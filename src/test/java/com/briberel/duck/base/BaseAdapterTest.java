/*
 * Exercises the shared RecyclerView adapter base through one concrete adapter and through its
 * static grid helper. The first test lays a list out in a fixed 480x800 frame and reads a bound
 * row back through the base view holder's binding. It then checks what clicks report and what the
 * remove methods do. The second test checks which grid positions take the full span count. The
 * show and layout helpers are needed because view holders exist only after a measure and layout
 * pass.
 */
package com.briberel.duck.base;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briberel.duck.adapter.HotSearchAdapter;
import com.briberel.duck.databinding.ItemHotSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {
    /**
     * The click listener fills these slots in order: the clicked view, its position, then its data
     * item.
     */
    private final Object[] clicked = new Object[3];

    @Test
    public void rowsAreBoundFromTheirBindingAndClicksReportPositionAndItem() {
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("", "item" + i);
            items.add(item);
        }
        HotSearchAdapter adapter = new HotSearchAdapter(items);
        RecyclerView list = show(adapter);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // The base ViewHolder holds the binding only as a general type, so the cast to the row's
        // binding is needed to reach its text view.
        ItemHotSearchBinding binding = (ItemHotSearchBinding) ((BaseAdapter.ViewHolder) row).binding;
        assertEquals("item1", binding.text.getText().toString());

        adapter.setOnItemClickListener((view, position, data) -> {
            clicked[0] = view;
            clicked[1] = position;
            clicked[2] = data;
        });
        // Runs a fresh layout pass after the listener is set, and the row is looked up again
        // afterwards instead of reusing the holder fetched earlier.
        layout(list);
        row = list.findViewHolderForAdapterPosition(1);
        assertTrue(row.itemView.performClick());
        assertSame(row.itemView, clicked[0]);
        assertEquals(1, clicked[1]);
        assertSame(items.get(1), clicked[2]);

        // Removing position 0 moves the clicked item from position 1 to position 0, and the
        // identity check two lines down depends on that.
        adapter.removeData(0);
        assertEquals(2, adapter.getItemCount());
        assertSame(clicked[2], adapter.getItem(0));
        adapter.removeDataAll();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void fullSpanRowsTakeTheWholeGridWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        // In a 3-column grid, listed positions span all 3 columns and the others span 1. Here
        // position 2 gets 3 and position 0 gets 1.
        BaseAdapter.setFullSpan(grid, 1, 2);
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(2));
        // The array form replaces the earlier lookup. Position 4 becomes full width, and position
        // 1, listed only in the first call, drops back to 1.
        BaseAdapter.setFullSpan(grid, new int[]{0, 4});
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(4));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Applies the id that ResourceIdsTest resolves to the app theme, before any row view is
        // inflated.
        activity.setTheme(2131886891);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The frame size matches the exact measure specs used in layout.
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Measures at exactly 480x800 and lays out from the origin. RecyclerView creates and binds
        // holders only during this pass, so findViewHolderForAdapterPosition returns null before
        // it runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
