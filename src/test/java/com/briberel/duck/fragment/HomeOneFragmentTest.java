package com.briberel.duck.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
}
