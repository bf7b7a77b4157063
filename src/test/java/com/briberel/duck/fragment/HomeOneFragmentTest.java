package com.briberel.duck.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.MainActivity;
import com.lorvavo.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first home page: its banner shows the config's hot tools, and a tapped page opens its link. */
@RunWith(RobolectricTestRunner.class)
public class HomeOneFragmentTest {
    @Test
    public void aBannerPageOpensItsHotToolsLink() {
        HashMap<String, Object> tool = new HashMap<>();
        tool.put("", "https://example.org/tool"); // its id, type, link and picture all sit under the hidden key ""
        FirstActivity.hotTools1 = new ArrayList<>();
        FirstActivity.hotTools1.add(tool);
        FirstActivity.config1 = new HashMap<>();
        FirstActivity.config1.put("", new ArrayList<>()); // no favourite chips
        MainActivity host = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        HomeOneFragment page = new HomeOneFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View banner = page.binding.banner;
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 600); // lays out the banner's first page
        shadowOf(Looper.getMainLooper()).idle();
        banner.findViewById(R.id.cardview).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.org/tool", opened.getStringExtra(""));
    }

    @Test
    public void aReusedToolRowHidesTheDescriptionOfItsFormerTool() {
        HashMap<String, Object> tool = new HashMap<>();
        tool.put("", "https://example.org/tool.png"); // icon and description sit under the hidden key ""
        FirstActivity.homeTools = new ArrayList<>();
        FirstActivity.homeTools.add(tool);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        OneFragment page = new OneFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView.Adapter adapter = page.binding.rv.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(page.binding.rv, adapter.getItemViewType(0));
        View label = row.itemView.findViewById(R.id.description_textview);
        label.setVisibility(View.VISIBLE); // the row showed the description of the tool it held before
        adapter.bindViewHolder(row, 0); // its icon hasn't loaded, so no description of its own is shown yet
        assertEquals(View.GONE, label.getVisibility());
    }
}
